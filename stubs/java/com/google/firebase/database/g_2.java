// Stand-in for the Firebase Realtime Database (FirebaseDatabase under its shrunk name g_2):
// c() is getInstance(), a() getReference(). The data is read over HTTP, see d_2.
package com.google.firebase.database;

public class g_2 {

    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    public static g_2 c() {
        return INSTANCE;
    }

    public d_2 a() {
        return new d_2(new String[0]);
    }
}
