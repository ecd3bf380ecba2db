// Stands in for AdMob's ad request under its shrunk name d_2 (play-services-ads): not served
// here; plain stand-in. AdRequest extends it, so either name goes where a request is taken.
package com.google.android.gms.ads;

public class d_2 {

    // The request builder: a() builds.
    public static class a_2 {

        public d_2 a() {
            return new d_2();
        }
    }
}
