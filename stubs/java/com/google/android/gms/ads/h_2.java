// Stands in for AdMob's interstitial ad under its shrunk name h_2 (play-services-ads): not served
// here; plain stand-in. No ad ever loads: b() is always false, so every gated action goes
// straight on, and each load tells the listener it failed.
package com.google.android.gms.ads;

import android.content.Context;

public class h_2 {

    // AdRequest.ERROR_CODE_NO_FILL
    private static final int NO_FILL = 3;

    private b_2 listener;

    public h_2(Context context) {
    }

    // Whether an ad is loaded: never.
    public boolean b() {
        return false;
    }

    // Shows the loaded ad: there is none.
    public void c() {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    // Loads an ad: none is served, so the listener hears of the failure.
    public void a(AdRequest request) {
        if (listener != null) {
            listener.a(NO_FILL);
        }
    }
}
