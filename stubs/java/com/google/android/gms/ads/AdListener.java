// Stands in for AdMob's AdListener (play-services-ads): not served here; plain stand-in.
// It is the shrunk listener b_2 under its real name; a(int) is onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener extends b_2 {

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
