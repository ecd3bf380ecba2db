/*
 * Runs a home screen whose content stays hidden until remote settings arrive, then routes menu
 * taps to other screens. onCreate binds the views and calls initialize, which loads a banner ad,
 * notes whether the launch intent carries a video flagged for display, starts loadConfig, and then
 * either asks for storage permissions or calls prepareFolders directly. loadConfig shows a
 * progress panel and calls fetchConfig, whose callback copies the settings into static
 * AppConstants fields and, if a video is pending, opens showVideoDialog, which builds its
 * thumbnail URL from one of those fields and can hand the video on to Houseactivity.
 * prepareFolders is reached from initialize or from onRequestPermissionsResult; it resets the app
 * folders and copies two bundled images out through setupHelpers and copyStream.
 */
package com.quavadex.cool;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.d_2;
import com.google.firebase.database.g_2;
import com.google.firebase.database.p;
import com.google.gson.Gson;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.jackson.util.VideoPaths;
import com.quavadex.cool.model.video.Video;
import com.vidstatus.videostatusmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class HowtoActivity extends BaseActivity {
    /**
     * Menu rows and the error, content and progress panels, all assigned by
     * HowtoActivity_ViewBinding when onCreate binds the layout and set back to null by its unbind.
     */
    LinearLayout llAllapp;
    LinearLayout llShare;
    LinearLayout llRate;
    LinearLayout llInfo;
    LinearLayout llTheme;
    LinearLayout llCreation;
    ImageView imgError;
    TextView txtErrorTitle;
    TextView txtErrorInfo;
    TextView txtErrorAction;
    LinearLayout llErrorInfo;
    LinearLayout llView;
    LinearLayout llProgress;
    /**
     * Set in initialize before loadConfig runs; fetchConfig calls e() on it, so it has to be
     * assigned by then.
     */
    private d_2 databaseRef;
    private AdView adView;
    /**
     * Both are taken from the launch intent in initialize and read in the fetchConfig callback;
     * pendingVideoInfo holds the JSON text of a Video and is null if the flag came without the
     * data extra.
     */
    private boolean hasPendingVideo;
    private String pendingVideoInfo;

    /**
     * Pumps input into output in chunks of up to 1024 bytes until read returns -1, writing only
     * the bytes actually read; a 2500-byte asset goes out as 1024, 1024 and 452. Neither stream is
     * closed here, so the caller owns both.
     */
    private void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read != -1) {
                output.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * Parses the JSON into a Video with Gson and shows a non-cancelable dialog with its banner and
     * name, so the user has to pick an action. The thumbnail frame and the create button both
     * dismiss and call openVideo with the same JSON; the close button clears the intent extras so
     * that a recreated activity reading this intent does not find the video again.
     */
    private void showVideoDialog(final String videoInfo) {
        final Dialog dialog = new Dialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_notification, null);
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.ll_play);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img_thumb);
        TextView textView = (TextView) inflate.findViewById(R.id.txt_vidName);
        TextView textView2 = (TextView) inflate.findViewById(R.id.txt_close);
        TextView textView3 = (TextView) inflate.findViewById(R.id.txt_create);
        Video video = new Gson().fromJson(videoInfo, Video.class);
        // The URL is assetBaseUrl, then resUrl, then /banner.jpg, so assetBaseUrl must already
        // hold the fetched value; fetchConfig assigns it before it calls this method.
        Glide.with(this).load(AppConstants.assetBaseUrl + video.resUrl + "/banner.jpg").into(imageView);
        textView.setText(video.name);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HowtoActivity.this.openVideo(videoInfo);
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HowtoActivity.this.openVideo(videoInfo);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HowtoActivity.this.clearIntentExtras();
                dialog.dismiss();
            }
        });
        // getWindow can return null, so the transparent background and the enter and exit
        // animation are applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        dialog.show();
    }

    /**
     * Clears the notification extras before leaving so this intent no longer offers the video,
     * then passes the JSON unchanged to Houseactivity under the videoInfo key.
     */
    private void openVideo(String str) {
        clearIntentExtras();
        Intent intent = new Intent(this, Houseactivity.class);
        intent.putExtra("videoInfo", str);
        startActivity(intent);
    }

    private void loadBannerAd() {
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * When isOnline() returns true, the info and progress panels are shown and the content and
     * error panels hidden until the fetchConfig callback swaps progress for content. Otherwise
     * only the info panel is hidden and the error panel shown, leaving llView and llProgress as
     * they were. txt_errorAction calls this again as a retry.
     */
    private void loadConfig() {
        if (isOnline()) {
            this.llInfo.setVisibility(View.VISIBLE);
            this.llErrorInfo.setVisibility(View.GONE);
            this.llView.setVisibility(View.GONE);
            this.llProgress.setVisibility(View.VISIBLE);
            fetchConfig();
            return;
        }
        this.llInfo.setVisibility(View.GONE);
        this.llErrorInfo.setVisibility(View.VISIBLE);
    }

    // Copies the bundled logo and overlay images into the app folder on external storage.
    private void setupHelpers() {
        // A failed asset listing leaves strArr null and copies nothing. appLogo.png is written as
        // watermark.png and overlay.png keeps its name, both in the tempLogFile folder; every
        // other asset is skipped. An IOException on one asset is logged and the loop goes on with
        // the next, and the finally block closes whichever streams were opened.
        String[] strArr;
        AssetManager assets = getAssets();
        try {
            strArr = assets.list("");
        } catch (IOException ignored) {
            strArr = null;
        }
        if (strArr != null) {
            for (String str : strArr) {
                if (str.equals("appLogo.png") || str.equals("overlay.png")) {
                    OutputStream outputStream = null;
                    InputStream inputStream = null;
                    try {
                        inputStream = assets.open(str);
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.tempLogFile);
                        // mkdir creates only the last folder level; if the folder is still
                        // missing, the FileOutputStream constructor throws and the catch below
                        // logs it.
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        File file2 = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.tempLogFile, str.equals("overlay.png") ? "overlay.png" : "watermark.png");
                        outputStream = new FileOutputStream(file2);
                        copyStream(inputStream, outputStream);
                    } catch (IOException e) {
                        Log.e("tag", "Failed to copy asset file: " + str, e);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes three VideoPaths files, wipes and recreates the folder_name folder so it starts
     * empty, creates the folder_name_two folder only when missing and so keeps its contents, then
     * copies the helper images. initialize and onRequestPermissionsResult call it only after their
     * own permission checks.
     */
    private void prepareFolders() {
        VideoPaths.historyFile.delete();
        VideoPaths.cacheFile.delete();
        VideoPaths.draftFile.delete();
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folder_name));
        File file2 = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folder_name_two));
        if (file.exists()) {
            deleteRecursive(file);
        }
        file.mkdir();
        if (!file2.exists()) {
            file2.mkdir();
        }
        setupHelpers();
    }

    /**
     * Depth first: a directory's children are deleted before the directory itself, because
     * File.delete removes only empty directories.
     */
    void deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                deleteRecursive(file2);
            }
        }
        file.delete();
    }

    /**
     * Cancelable, so back or a tap outside just closes the dialog and keeps the activity; Exit
     * finishes the activity and Rate opens the store page for this package through a market: URI.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.txt_exit);
        TextView textView2 = (TextView) inflate.findViewById(R.id.txt_rate);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HowtoActivity.this.finish();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                HowtoActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + HowtoActivity.this.getPackageName())));
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        dialog.show();
    }

    /**
     * Back does not finish the activity directly; it defers to the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * ButterKnife.bind has to follow setContentView, since it looks up the views in the layout
     * just set; initialize then relies on those fields being filled.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        initialize();
    }

    // Loads the remote settings into AppConstants.
    private void fetchConfig() {
        // The a() override taking a snapshot shows the content panel, hides progress, copies each
        // named child value into its AppConstants field, and only then opens the pending video
        // dialog, whose banner URL needs assetBaseUrl. The a() override taking an error hides the
        // info panel and shows the error panel, from which txt_errorAction retries.
        this.databaseRef.e().a("vidstatus").a(new p() {
            @Override
            public void a(com.google.firebase.database.a_2 snapshot) {
                HowtoActivity.this.llView.setVisibility(View.VISIBLE);
                HowtoActivity.this.llProgress.setVisibility(View.GONE);
                AppConstants.apiBaseUrl = snapshot.a("base_url").a(String.class);
                String token = snapshot.a("token").a(String.class);
                AppConstants.isUpdate = snapshot.a("isUpdate").a(Integer.class).intValue();
                AppConstants.currentVersion = snapshot.a("c_version").a(Integer.class).intValue();
                AppConstants.isCateShow = snapshot.a("isCateShow").a(Integer.class).intValue();
                AppConstants.adsCount = snapshot.a("adsCount").a(Integer.class).intValue();
                AppConstants.jsonId = snapshot.a("JsonId").a(String.class);
                AppConstants.type = snapshot.a("type").a(String.class);
                AppConstants.hash = snapshot.a("hash").a(String.class);
                AppConstants.searchHash = snapshot.a("seachhash").a(String.class);
                AppConstants.searchAuth = snapshot.a("seachauth").a(String.class);
                AppConstants.auth = snapshot.a("auth").a(String.class);
                AppConstants.homeHash = snapshot.a("homehash").a(String.class);
                AppConstants.homeAuthVideo = snapshot.a("homeauthvideo").a(String.class);
                AppConstants.assetBaseUrl = snapshot.a("asset_base_url").a(String.class);
                AppConstants.templateBaseUrl = snapshot.a("templete_base_url").a(String.class);
                AppConstants.isHomeAdsShow = snapshot.a("isHomeAdsShow").a(Integer.class).intValue();
                AppConstants.uploadUrl = snapshot.a("upload_url").a(String.class);
                if (HowtoActivity.this.hasPendingVideo) {
                    HowtoActivity.this.showVideoDialog(HowtoActivity.this.pendingVideoInfo);
                }
            }

            @Override
            public void a(com.google.firebase.database.b_2 error) {
                HowtoActivity.this.llInfo.setVisibility(View.GONE);
                HowtoActivity.this.llErrorInfo.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * databaseRef has to be assigned before loadConfig, because fetchConfig uses it as soon as the
     * device is online.
     */
    private void initialize() {
        loadBannerAd();
        // The notification extras are read before loadConfig starts the fetch, so the callback
        // already sees hasPendingVideo.
        this.databaseRef = g_2.c().a();
        // getExtras is checked first and the flag defaults to false, so a plain launch leaves
        // hasPendingVideo false.
        if (getIntent().getExtras() != null && getIntent().getBooleanExtra(AppConstants.dataFlagKey, false)) {
            this.pendingVideoInfo = getIntent().getStringExtra(AppConstants.notiDataKey);
            this.hasPendingVideo = true;
        } else {
            this.hasPendingVideo = false;
        }
        // loadConfig runs before the permission check, so the settings fetch starts whether or not
        // storage access is granted.
        loadConfig();
        // From API 23 storage permissions are granted at run time, so if either is missing a
        // request is made and prepareFolders waits for onRequestPermissionsResult; on older
        // versions they are granted at install and folders are prepared at once.
        if (Build.VERSION.SDK_INT >= 23 && !hasStoragePermissions()) {
            requestPermissions();
        } else {
            prepareFolders();
        }
    }

    /**
     * Removes both notification keys from the activity's own intent, so a later getIntent() in
     * this activity no longer sees a pending video.
     */
    private void clearIntentExtras() {
        getIntent().removeExtra(AppConstants.dataFlagKey);
        getIntent().removeExtra(AppConstants.notiDataKey);
    }

    /**
     * Request code 1 is the value onRequestPermissionsResult checks for.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    /**
     * Overwrites the defaults with each returned permission's result and calls prepareFolders only
     * when both read and write end up granted. Example: names [READ, WRITE] with results [0, -1]
     * leave WRITE at -1, so nothing is prepared. An empty result array, which Android returns when
     * the request is interrupted, also prepares nothing.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i == 1) {
            HashMap hashMap = new HashMap();
            // Both permissions default to 0 (granted), so a permission missing from the result
            // does not block prepareFolders.
            hashMap.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            if (iArr.length > 0) {
                for (int i2 = 0; i2 < strArr.length; i2++) {
                    hashMap.put(strArr[i2], iArr[i2]);
                }
                // A denial asks nothing more here; the next start asks again.
                if (((Integer) hashMap.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() == PackageManager.PERMISSION_GRANTED && ((Integer) hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() == PackageManager.PERMISSION_GRANTED) {
                    prepareFolders();
                }
            }
        }
    }

    /**
     * adView stays null until loadBannerAd runs in initialize, hence the null checks here and in
     * onPause and onDestroy; pause is called before super.onPause, resume after super.onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The ad view is destroyed after super.onDestroy and is not touched again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Tells apart the taps forwarded by HowtoActivity_ViewBinding by view id; ids it does not list
     * do nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_allapp:
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app-policy.example/p/privacypolicy.html")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // When isHomeAdsShow is 1 and interstitialAd.b() returns true, c() is called and a
            // listener is attached whose a() starts Makingactivity and calls interstitialAd.a with
            // a new AdRequest; the method then returns without starting anything, so on that path
            // the screen opens only from the callback. In every other case Makingactivity starts
            // at once.
            case R.id.ll_creation:
                if (AppConstants.isHomeAdsShow == 1) {
                    if (this.interstitialAd.b()) {
                        this.interstitialAd.c();
                        this.interstitialAd.a(new com.google.android.gms.ads.b_2() {
                            @Override
                            public void c() {
                            }

                            @Override
                            public void e() {
                            }

                            @Override
                            public void d() {
                            }

                            @Override
                            public void a(int i) {
                            }

                            @Override
                            public void a() {
                                HowtoActivity.this.startActivity(new Intent(HowtoActivity.this, Makingactivity.class));
                                HowtoActivity.this.interstitialAd.a(new AdRequest.Builder().build());
                            }
                        });
                        return;
                    } else {
                        intent = new Intent(this, Makingactivity.class);
                    }
                } else {
                    intent = new Intent(this, Makingactivity.class);
                }
                startActivity(intent);
                return;
            case R.id.ll_rate:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                return;
            case R.id.ll_share:
                shareApp();
                return;
            // Same flow as ll_creation, with Alphaactivity as the screen that opens.
            case R.id.ll_theme:
                if (AppConstants.isHomeAdsShow == 1) {
                    if (this.interstitialAd.b()) {
                        this.interstitialAd.c();
                        this.interstitialAd.a(new com.google.android.gms.ads.b_2() {
                            @Override
                            public void c() {
                            }

                            @Override
                            public void e() {
                            }

                            @Override
                            public void d() {
                            }

                            @Override
                            public void a(int i) {
                            }

                            @Override
                            public void a() {
                                HowtoActivity.this.startActivity(new Intent(HowtoActivity.this, Alphaactivity.class));
                                HowtoActivity.this.interstitialAd.a(new AdRequest.Builder().build());
                            }
                        });
                        return;
                    } else {
                        intent = new Intent(this, Alphaactivity.class);
                    }
                } else {
                    intent = new Intent(this, Alphaactivity.class);
                }
                startActivity(intent);
                return;
            // Retries the settings load from the error panel.
            case R.id.txt_errorAction:
                loadConfig();
                return;
            default:
                return;
        }
    }

    /**
     * Sends a plain-text share with a fixed subject and a store link built from the package name,
     * through a chooser; any exception is only logged, so the user sees nothing on failure.
     */
    private void shareApp() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "VidStatus App");
            intent.putExtra("android.intent.extra.TEXT", "Create an amazing video status with your gallery photos by using this app\n\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            Log.d("HowtoActivity", "shareApp: " + e);
        }
    }

    /**
     * True only when both read and write external storage are granted; initialize uses it to
     * choose between asking and calling prepareFolders.
     */
    public boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
