package com.google.firebase.auth;

/** Stand-in for Firebase Auth's FirebaseUser: a signed-in account and its email. */
public class FirebaseUser {
    private final String email;

    public FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
