/*
 * Plays a finished video whose file path arrives in the "url" extra and lets the user share it to
 * WhatsApp, Facebook, Instagram or a general chooser. initViews registers the file with the media
 * scanner, builds a thumbnail and starts the player. Every share method reads the file from
 * shareFile. Each share icon stores a target number in shareTarget and calls showAdThenShare,
 * which shares at once or defers shareToTarget to an ad listener callback. shareTarget must
 * therefore be set before that call. The lifecycle overrides manage the banner ad and release the
 * player on pause.
 */
package com.quavadex.cool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vidstatus.videostatusmaker.R;

import java.io.File;

public class MunaActivity extends BaseActivity {

    /**
     * 1 selects WhatsApp, 2 Facebook, 3 Instagram and 4 the general chooser; other values make
     * shareToTarget do nothing. The default is 1.
     */
    private int shareTarget = 1;

    /**
     * Read by every share method to build a FileProvider content URI for the video.
     */
    private File shareFile;

    JZVideoPlayerStandard videoplayer;
    ImageView imgWa, imgFa, imgInsta, imgMore;

    private AdView adView;

    /**
     * Asks the media scanner to index the file so other apps can find it; the completion callback
     * does nothing.
     */
    private void scanMedia(Context context, String path) {

        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    // Loads the banner ad
    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Sets up the banner ad, the screen brightness and the player for the shared video
    private void initViews() {

        loadBannerAd();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window brightness ranges from 0 to 1, so 0.8 sets this window to 80% brightness while
        // the screen is shown.
        lp.screenBrightness = 0.8f;
        getWindow().setAttributes(lp);
        if (getIntent().getExtras() != null) {
            String url = getIntent().getStringExtra("url");
            shareFile = new File(url);
            // The scan runs only for a non-null path.
            if (url != null) {
                scanMedia(this, url);
            }
            // A MINI_KIND frame taken from the video is shown in the player as its still image
            // before playback.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(shareFile.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            videoplayer.setUp(getIntent().getStringExtra("url"), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            Glide.with(this).load(thumb).into(videoplayer.thumbImageView);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            videoplayer.startVideo();
        }
    }

    // Shares the video through any app
    private void shareWithChooser() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The authority string must match the app's declared FileProvider, or getUriForFile
            // throws and the catch shows the toast.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.vidstatus.videostatusmaker.provider", shareFile));
            share.setType("video/*");
            startActivity(Intent.createChooser(share, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    // Shares the video to Facebook
    private void shareToFacebook() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            // Restricts the intent to the Facebook app package; any exception on the way shows the
            // install toast.
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.vidstatus.videostatusmaker.provider", shareFile));
            startActivity(Intent.createChooser(shareIntent, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Please install facebook first", Toast.LENGTH_SHORT).show();

        }
    }

    // Shares the video to Instagram
    private void shareToInstagram() {

        try {
            Intent urlToShare = new Intent(Intent.ACTION_SEND);
            urlToShare.setPackage("com.instagram.android");
            urlToShare.setType("video/mp4");
            urlToShare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.vidstatus.videostatusmaker.provider", shareFile));
            // Started directly with no chooser, so when no app matches, startActivity throws
            // ActivityNotFoundException and the catch shows the toast.
            startActivity(urlToShare);
        } catch (Exception e) {
            Toast.makeText(this, "Please install instagram first", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Runs the share method chosen by shareTarget, which the last icon click set.
     */
    private void shareToTarget() {
        switch (shareTarget) {
            case 1:
                shareToWhatsApp();
                break;
            case 2:
                shareToFacebook();
                break;
            case 3:
                shareToInstagram();
                break;
            case 4:
                shareWithChooser();
                break;
        }
    }

    private void shareToWhatsApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");

            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.vidstatus.videostatusmaker.provider", shareFile));
            intent.setType("video/*");
            // Grants the receiving app read access to the content URI; of the four share methods,
            // only this one adds the flag itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When interstitialAd.b() is true, this calls c() and sets a listener whose a() callback
     * shares and passes a fresh AdRequest to interstitialAd.a; otherwise it shares at once.
     */
    private void showAdThenShare() {
        if (interstitialAd.b()) {
            interstitialAd.c();

            interstitialAd.a(new AdListener() {
                @Override
                public void a() {
                    shareToTarget();
                    interstitialAd.a(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void c() {

                }

                @Override
                public void d() {

                }

                @Override
                public void e() {

                }
            });
        } else {
            shareToTarget();
        }
    }

    @Override
    public void onBackPressed() {
        // When backPress() returns true, the player has taken the back press and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Each branch sets shareTarget before showAdThenShare, because the share may run later from
     * the ad callback and reads the field then.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_wa:

                shareTarget = 1;
                showAdThenShare();


                break;
            case R.id.img_fa:
                shareTarget = 2;
                showAdThenShare();

                break;
            case R.id.img_insta:
                shareTarget = 3;
                showAdThenShare();

                break;
            case R.id.img_more:
                shareTarget = 4;
                showAdThenShare();


                break;


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        // The ad pauses before super.onPause, and JZVideoPlayer.releaseAllVideos() runs after it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        // Releasing all players after super.onPause stops playback once the screen leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }
}
