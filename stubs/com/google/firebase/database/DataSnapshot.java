package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase's DataSnapshot: the value of one node of the stand-in database. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value at path below tree, or null where nothing is stored. */
    static Object find(Object tree, String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                tree = tree instanceof Map ? ((Map<?, ?>) tree).get(key) : null;
            }
        }
        return tree;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(find(value, path));
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
