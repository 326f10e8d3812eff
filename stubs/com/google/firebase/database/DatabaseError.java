package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseError; the in-process stand-in database cancels no listener. */
public class DatabaseError {
}
