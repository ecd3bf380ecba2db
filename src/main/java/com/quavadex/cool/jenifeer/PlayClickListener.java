package com.quavadex.cool.jenifeer;

import android.view.View;
import android.widget.Toast;

import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.PreferenceStore;

/**
 * Handles play on a row. The count lives in prefs under "numClick", so it survives new adapters
 * and restarts.
 */
class PlayClickListener implements View.OnClickListener {
    final VideoAdaptercategory adapter;
    final int position;

    PlayClickListener(VideoAdaptercategory videoAdaptercategory, int position) {
        this.adapter = videoAdaptercategory;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reloaded from prefs on each click, so the field's earlier value is never used.
        this.adapter.clickCount = this.adapter.prefs.getInt("numClick");
        if (this.adapter.isNetworkAvailable()) {
            // When the stored click count reaches the threshold it restarts at 1 and an interstitial is shown if one is ready
            if (this.adapter.clickCount == AppConstants.adsCount) {
                this.adapter.prefs.putInt("numClick", 1);
                // If interstitialAd.b() is false, the count is still reset and the detail screen
                // opens directly below.
                if (this.adapter.interstitialAd.b()) {
                    this.adapter.interstitialAd.show();
                    // The listener opens the detail screen, so this path returns without calling
                    // startDetail.
                    this.adapter.interstitialAd.setAdListener(new PlayAdListener(this));
                    return;
                }
            } else {
                PreferenceStore preferenceStore = this.adapter.prefs;
                VideoAdaptercategory videoAdaptercategory = this.adapter;
                // The threshold test is equality, so a stored value above adsCount keeps
                // growing.
                int nextCount = videoAdaptercategory.clickCount + 1;
                videoAdaptercategory.clickCount = nextCount;
                preferenceStore.putInt("numClick", nextCount);
            }
            this.adapter.startDetail(this.position);
            return;
        }
        // Without a network neither the count nor the screen changes, and only a short toast
        // shows.
        Toast.makeText(this.adapter.context, "No internet connection", Toast.LENGTH_SHORT).show();
    }
}
