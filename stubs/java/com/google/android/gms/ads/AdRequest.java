// Stands in for AdMob's AdRequest (play-services-ads): not served here; plain stand-in.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
