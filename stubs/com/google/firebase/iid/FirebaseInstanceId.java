package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for firebase-iid's FirebaseInstanceId, whose token comes from Google's servers through
 * Google Play services, which can't be had here: this install's token, made once at random and kept.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
