package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseReference: the address of one node in the tree of the stand-in
 * FirebaseDatabase, as "/a/b" ("" for the root).
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = ("/" + path).replaceAll("/+", "/").replaceAll("/$", "");
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path + "/" + path);
    }

    /** A child under a new unique key that sorts after those made before it. */
    public DatabaseReference push() {
        return child(database.nextKey());
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
