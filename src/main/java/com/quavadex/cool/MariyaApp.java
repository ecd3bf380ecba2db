/*
 * Process-wide Application that starts the SDKs at launch and holds state shared by the
 * video-making screens. onCreate publishes the instance for getInstance and registers an empty
 * download listener with JacksonManager. It then initializes Mobile Ads and Firebase Analytics,
 * loads the FFmpeg binary and starts OneSignal with an opened-notification handler. Other code
 * reads and changes the public static video size and flags and the instance lists selectedPaths
 * and downloadItems; clearCache empties both lists.
 */
package com.quavadex.cool;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.l;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.quavadex.cool.jackson.ExportListener;
import com.quavadex.cool.jackson.ImageModel;
import com.quavadex.cool.jackson.TransitionStyle;
import com.quavadex.cool.jackson.engine.DownloadListener;
import com.quavadex.cool.jackson.engine.JacksonManager;
import com.quavadex.cool.jackson.error.JacksonException;
import com.quavadex.cool.notification.OpenedNotificationHandler;

import java.util.ArrayList;

public class MariyaApp extends Application {

    /**
     * Default output size is 720 wide by 1280 high, a portrait 9:16 frame.
     */
    public static int videoWidth = 720;
    public static int videoHeight = 1280;
    public static boolean isReady = false;
    private static MariyaApp instance;
    private final ArrayList<ImageModel> downloadItems = new ArrayList<>();
    public boolean isLoading = false;
    public int maxDownloads = Integer.MAX_VALUE;
    public TransitionStyle theme = TransitionStyle.Shine;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    private ExportListener exportListener;
    private float scaleFactor = 3.3f;


    /**
     * Returns null until onCreate has run and set instance.
     */
    public static MariyaApp getInstance() {
        return instance;
    }

    /**
     * A JacksonException while registering is swallowed, so app startup goes on without the
     * listener.
     */
    private void initJackson() {
        try {
            registerListener();
        } catch (JacksonException ignored) {
        }
    }

    private void registerListener() throws JacksonException {
        JacksonManager.getInstance(this).setListener(new EmptyDownloadListener());
    }

    /**
     * Both lists are emptied in place, so any holder of them sees them empty; System.gc is only a
     * request to the runtime.
     */
    public void clearCache() {
        this.selectedPaths.clear();
        getDownloadItems().clear();
        System.gc();
    }

    /**
     * Adding the same model twice stores it twice and raises its imageCount by two.
     */
    public void addDownload(ImageModel url) {
        downloadItems.add(url);
        url.imageCount++;
    }

    public void setExportListener(ExportListener exportListener) {
        this.exportListener = exportListener;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext loads the secondary dex files before onCreate
        // touches any classes in them.
        MultiDex.install(this);
    }

    /**
     * Reads key "current_theme" from the private "theme" preferences and falls back to the name of
     * TransitionStyle.Shine; it never reads the theme field.
     */
    public String getCurrentTheme() {
        SharedPreferences sp = getSharedPreferences("theme", MODE_PRIVATE);
        return sp.getString("current_theme", TransitionStyle.Shine.toString());
    }

    public ExportListener getExportListener() {
        return exportListener;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public ArrayList<ImageModel> getDownloadItems() {
        return downloadItems;
    }

    /**
     * Unlike clearCache this swaps in a new list, so code still holding the old reference keeps
     * its contents.
     */
    public void resetSelectedPaths(){
        this.selectedPaths = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run by the later startup steps can already reach the app through
        // getInstance.
        instance = this;
        initJackson();
        MobileAds.initialize(this);
        FirebaseAnalytics.getInstance(this);
        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        try {
            // All three callbacks are empty, so nothing here reacts to how the binary load turns
            // out.
            ffmpeg.loadBinary(new l() {
                @Override
                public void a() {

                }

                @Override
                public void b() {

                }

                @Override
                public void c() {

                }
            });
        } catch (FFmpegNotSupportedException e) {
            // Handle if FFmpeg is not supported by device
            e.printStackTrace();
        }

        // Notifications that arrive while the app is in front are shown as system notifications;
        // the builder is configured fully before init.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(new OpenedNotificationHandler(this));
        builder.init();

    }


    /**
     * Gives every DownloadListener callback an empty body, so download events are accepted and
     * ignored.
     */
    class EmptyDownloadListener implements DownloadListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(String url) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(String url) {
        }
    }

}
