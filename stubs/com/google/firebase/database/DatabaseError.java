/* Stand-in for a Firebase Realtime Database error: the in-memory tree never cancels a read. */
package com.google.firebase.database;

public class DatabaseError {
    public Exception toException() {
        return new RuntimeException("Database read cancelled");
    }
}
