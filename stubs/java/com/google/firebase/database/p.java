// Stand-in for the Firebase Realtime Database ValueEventListener (shrunk name p):
// a(snapshot) is onDataChange, a(error) onCancelled.
package com.google.firebase.database;

public interface p {

    void a(a_2 snapshot);

    void a(b_2 error);
}
