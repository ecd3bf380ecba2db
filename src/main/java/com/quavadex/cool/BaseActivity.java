/*
 * Gives every screen that extends it an interstitial ad that starts loading in onCreate, a
 * PreferenceStore, a loading dialog, a connectivity check and a way to hide the keyboard. The
 * fields are public and set only in onCreate, so a subclass must call super.onCreate before it
 * touches them.
 */
package com.quavadex.cool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quavadex.cool.creckom.PreferenceStore;
import com.vidstatus.videostatusmaker.R;

/**
 * Base of every screen: the interstitial ad, the click-count store, the loading dialog and the
 * network check.
 */
public class BaseActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public PreferenceStore adHelper;
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        // loadAd starts the request at once, before the subclass's own onCreate code runs.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adHelper = new PreferenceStore(this);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_progress);
        // Not cancelable, so back or a tap outside does not dismiss it; only code can close it.
        loadingDialog.setCancelable(false);
    }

    /**
     * True when the active network is connected.
     */
    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, and a null manager or no active network both count as
        // offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
