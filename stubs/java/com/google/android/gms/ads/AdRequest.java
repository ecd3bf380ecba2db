// Stands in for AdMob's AdRequest (play-services-ads): not served here; plain stand-in.
// It is the shrunk request d_2 under its real name.
package com.google.android.gms.ads;

public class AdRequest extends d_2 {

    // Builder joined with the shrunk d_2.a_2: build() and a() both give an AdRequest.
    public static class Builder extends d_2.a_2 {

        @Override
        public AdRequest a() {
            return new AdRequest();
        }

        public AdRequest build() {
            return a();
        }
    }
}
