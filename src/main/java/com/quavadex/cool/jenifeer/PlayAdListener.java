/*
 * Listener attached to the interstitial right after it is shown for a play tap. It reaches the
 * adapter and the tapped position only through the stored PlayClickListener, and it ignores load
 * failures.
 */
package com.quavadex.cool.jenifeer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class PlayAdListener extends AdListener {
    final PlayClickListener clickListener;

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    PlayAdListener(PlayClickListener playClickListener) {
        this.clickListener = playClickListener;
    }

    // Opens the detail screen and preloads the next interstitial
    @Override
    public void a() {
        this.clickListener.adapter.startDetail(this.clickListener.position);
        this.clickListener.adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
