package com.google.firebase.database;

/** Stand-in for Firebase's ValueEventListener: hears the value of a node. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
