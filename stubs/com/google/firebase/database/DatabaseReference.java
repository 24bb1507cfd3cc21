/*
 * Stand-in for a Firebase Realtime Database reference: writes a value as JSON (null removes it)
 * and hands a single read to its listener on the main thread, as the real client does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.Map;

public class DatabaseReference {
    private final Map<String, String> tree;
    private final String path;

    DatabaseReference(Map<String, String> tree, String path) {
        this.tree = tree;
        this.path = path;
    }

    /**
     * Stores the value at once and returns nothing, while the real setValue returns a Task that
     * completes after the write.
     */
    public void setValue(Object value) {
        if (value == null) {
            tree.remove(path);
        } else {
            tree.put(path, new Gson().toJson(value));
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(tree.get(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
