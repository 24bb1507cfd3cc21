/* Stand-in for the Firebase Realtime Database's value listener: the callbacks that the app implements. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
