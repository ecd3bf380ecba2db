// Stand-in for a Firebase Realtime Database DatabaseError (shrunk name b_2): why a read failed.
package com.google.firebase.database;

public class b_2 {

    private final String message;

    b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
