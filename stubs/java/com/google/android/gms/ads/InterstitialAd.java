// Stands in for AdMob's InterstitialAd (play-services-ads): not served here; plain stand-in.
// It is the shrunk interstitial h_2 under its real name.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends h_2 {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void show() {
        c();
    }

    public void setAdListener(AdListener listener) {
        a(listener);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
