package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database) and
 * its server: one in-process tree for the whole app, first filled from database.json beside this
 * file, which stands for the project's server content. Children are kept in key order, objects are
 * stored as their bean properties, and value listeners hear their node on the main thread, once
 * when added and again after each write at, below or above it.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();
    private long lastKeyTime;

    private FirebaseDatabase() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("database.json")) {
            root.putAll((Map<String, Object>) toTree(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("database.json can't be read", e);
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** A key made from the time, so that a key made later sorts after every earlier one. */
    synchronized String nextKey() {
        lastKeyTime = Math.max(System.currentTimeMillis(), lastKeyTime + 1);
        return Long.toString(lastKeyTime, 36);
    }

    void write(String path, Object value) {
        Object tree = toTree(value);
        String[] keys = path.substring(1).split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                node.put(keys[i], next = new TreeMap<String, Object>());
            }
            node = (Map<String, Object>) next;
        }
        if (tree == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], tree);
        }
        for (Map.Entry<String, ValueEventListener> listener : listeners) {
            String at = listener.getKey() + "/";
            if (at.startsWith(path + "/") || (path + "/").startsWith(at)) {
                notify(listener.getKey(), listener.getValue());
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        notify(path, listener);
    }

    void unlisten(String path, ValueEventListener listener) {
        listeners.remove(new AbstractMap.SimpleEntry<>(path, listener));
    }

    private void notify(final String path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(DataSnapshot.find(root, path)));
            }
        });
    }

    /** Strings, booleans and numbers are stored as they are; JSON objects and beans as nodes. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        try {
            if (value instanceof JSONObject) {
                JSONObject json = (JSONObject) value;
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    node.put(key, toTree(json.get(key)));
                }
                return node;
            }
            // Firebase's mapping: getVid_title() is stored as "vid_title", isImgAvailable() as "imgAvailable".
            for (Method getter : value.getClass().getMethods()) {
                String name = getter.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || getter.getParameterTypes().length > 0
                        || getter.getDeclaringClass() == Object.class) {
                    continue;
                }
                Object property = toTree(getter.invoke(value));
                if (property != null) {
                    node.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), property);
                }
            }
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalArgumentException("can't store " + value, e);
        }
        return node;
    }
}
