/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: one
 * in-memory tree per process, each path holding its value as JSON.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, String> tree = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Paths are flat keys, so reading a parent misses its children.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(tree, path);
    }
}
