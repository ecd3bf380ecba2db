package com.quavadex.cool;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quavadex.cool.creckom.PreferenceStore;
import com.vidstatus.videostatusmaker.R;

/**
 * Base of the tabs: the same interstitial ad, click-count store, loading dialog and network
 * check as BaseActivity.
 */
public class BaseFragment extends Fragment {

    public InterstitialAd interstitialAd;
    public PreferenceStore adHelper;
    public Dialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adHelper = new PreferenceStore(context);
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dialog_progress);
        loadingDialog.setCancelable(false);
    }

    /**
     * The host screen's network check.
     */
    public boolean isOnline() {
        return ((BaseActivity) requireActivity()).isOnline();
    }
}
