// Stands in for AdMob's MobileAds (play-services-ads): not served here; plain stand-in.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    // No ad service here: nothing to set up.
    public static void initialize(Context context) {
    }
}
