/*
 * Runs the app as a launch would, under Robolectric with native graphics. It resolves the launcher
 * from the manifest, builds that activity, follows the intent it starts to the home screen and
 * waits for that screen to settle. It then prints the visibility and shown text of the home panels
 * and the values AppConstants holds, and draws the window into a PNG. The server call comes first
 * because it also sets the database address system property.
 */
package com.quavadex.cool;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavadex.cool.creckom.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (not a test): starts the app as Android does, from the manifest's launcher,
 * with the template server replacement on loopback and storage granted; prints what the home
 * screen shows and saves a screenshot to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = AppTestSupport.app();
        System.out.println("Template server: " + AppTestSupport.server().baseUrl());
        // Granted before any activity is built, so permission checks made during startup already
        // pass.
        AppTestSupport.grantStorage();
        // Taken from the manifest rather than naming SplashActivity, so the output reports
        // whichever activity is declared as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        // setup() drives the activity from create through resume, so any activity it starts in
        // onCreate is already recorded when the next line asks.
        Activity launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Intent next = AppTestSupport.nextStarted(launcher);
        System.out.println("It opens: " + next.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // The cast assumes the launcher leads to HowtoActivity; any other screen throws
        // ClassCastException here.
        HowtoActivity home = (HowtoActivity) started;
        // Idles the main looper and polls for up to 15 s until the menu panel or the error panel
        // shows, so the printout is taken after one of those two end states appears.
        AppTestSupport.waitFor("settings or the error panel", 15000,
                () -> home.llView.getVisibility() == View.VISIBLE
                        || home.llErrorInfo.getVisibility() == View.VISIBLE);

        System.out.println("Menu panel: " + shown(home.llView) + " " + texts(home.llView));
        System.out.println("Progress panel: " + shown(home.llProgress));
        System.out.println("Error panel: " + shown(home.llErrorInfo) + " " + texts(home.llErrorInfo));
        // The values are printed as they stand once the home screen has settled.
        System.out.println("Settings: base_url=" + AppConstants.apiBaseUrl
                + " asset_base_url=" + AppConstants.assetBaseUrl
                + " templete_base_url=" + AppConstants.templateBaseUrl
                + " upload_url=" + AppConstants.uploadUrl
                + " isHomeAdsShow=" + AppConstants.isHomeAdsShow
                + " adsCount=" + AppConstants.adsCount
                + " isCateShow=" + AppConstants.isCateShow
                + " c_version=" + AppConstants.currentVersion
                + " isUpdate=" + AppConstants.isUpdate
                + " hash=" + AppConstants.hash + " homehash=" + AppConstants.homeHash);

        View decor = home.getWindow().getDecorView();
        DisplayMetrics metrics = home.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Measuring and laying out the decor at exactly the display size gives it a definite size
        // to draw at, and the bitmap is created with that same width and height.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        // mkdirs covers a first run where target does not exist yet; its false result for an
        // existing folder does not matter.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static String shown(View view) {
        return view.isShown() ? "visible" : "hidden";
    }

    /**
     * Collects, depth first, the text of every shown TextView under the view. A hidden TextView
     * adds nothing and is not searched further. For example, a panel holding a shown title and a
     * hidden hint yields only the title.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
