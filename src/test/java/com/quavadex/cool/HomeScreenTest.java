/*
 * Robolectric tests cover the start flow (SplashActivity to HowtoActivity) and the home menu,
 * backed by a local TemplateServer from AppTestSupport. Tests clear the AppConstants statics they
 * check before starting, so a passing assert shows that this run's settings load wrote the value.
 * The helpers wait on llView becoming visible as the sign that settings are loaded. The local
 * click helper asserts that a listener exists and then idles the looper so debounced buttons
 * accept the next click. The permission test calls onRequestPermissionsResult directly with each
 * grant array, and the offline test switches the shadow network off and back on.
 */
package com.quavadex.cool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.quavadex.cool.creckom.AppConstants;
import com.vidstatus.videostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.TemplateServer;

import static com.quavadex.cool.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (start) and 2 (home menu); the permission result branches and an offline start. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherOpensHomeWhichLoadsSettingsAndPreparesFolders() throws Exception {
        // The server's baseUrl is later compared with the assetBaseUrl the load stores.
        TemplateServer server = server();
        grantStorage();
        File ext = Environment.getExternalStorageDirectory();
        // One file in the work folder .vidstatustemp and one in VidStatusCreation; the asserts
        // show that start clears only the work folder.
        File stale = new File(ext, ".vidstatustemp/stale.txt");
        File kept = new File(ext, "VidStatusCreation/kept.mp4");
        stale.getParentFile().mkdirs();
        kept.getParentFile().mkdirs();
        Files.write(stale.toPath(), new byte[1]);
        Files.write(kept.toPath(), new byte[1]);
        // With these reset, the asserts below can pass only if this start's load writes them.
        AppConstants.assetBaseUrl = null;
        AppConstants.adsCount = 0;
        AppConstants.isHomeAdsShow = 0;

        // setup() runs create, start and resume; the splash then forwards to home and finishes
        // itself.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = nextStarted(splash);
        assertEquals(HowtoActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HowtoActivity home = open(HowtoActivity.class, intent);
        waitLoaded(home);

        assertEquals(View.GONE, home.llProgress.getVisibility());
        assertEquals(server.baseUrl(), AppConstants.assetBaseUrl);
        // These values come from the server's settings response.
        assertEquals(4, AppConstants.adsCount);
        assertEquals(1, AppConstants.isHomeAdsShow);
        assertEquals("master-hash-7f3a", AppConstants.hash);
        assertFalse(stale.exists());
        assertTrue(kept.exists());
        File log = new File(ext, ".vidstatustemp/.log");
        // Folder preparation copies the assets appLogo.png and overlay.png byte for byte into .log
        // as watermark.png and overlay.png.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/appLogo.png")),
                Files.readAllBytes(new File(log, "watermark.png").toPath()));
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/overlay.png")),
                Files.readAllBytes(new File(log, "overlay.png").toPath()));
    }

    @Test
    public void menuRowsOpenTheirScreensAndBackOffersExitOrRate() throws Exception {
        HowtoActivity home = startApp();
        waitLoaded(home);
        AppConstants.isHomeAdsShow = 1;
        click(home.llCreation);
        assertEquals(Makingactivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home.llTheme);
        assertEquals(Alphaactivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home.llShare);
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with this package's id, so the link points at the app itself.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
        String market = "market://details?id=" + home.getPackageName();
        click(home.llRate);
        // Rate opens the market details URI for this package.
        assertEquals(market, nextStarted(home).getDataString());
        click(home.llAllapp);
        assertEquals("https", nextStarted(home).getData().getScheme());

        // Back does not finish the screen; it shows a dialog. Its rate button opens the market and
        // keeps home open, while its exit button finishes home.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        click(exit.findViewById(R.id.txt_rate));
        assertEquals(market, nextStarted(home).getDataString());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit));
        assertTrue(home.isFinishing());
    }

    @Test
    public void permissionResultPreparesFoldersOnlyWhenGrantedAndAsksNoMore() throws Exception {
        // No grantStorage here, so opening home asks for permissions under request code 1.
        server();
        File work = new File(Environment.getExternalStorageDirectory(), ".vidstatustemp");
        // The work folder is removed so that watermark.png appearing proves the folders were
        // prepared.
        delete(work);
        File watermark = new File(work, ".log/watermark.png");
        HowtoActivity home = open(HowtoActivity.class, new Intent(app(), HowtoActivity.class));
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        String[] both = asked.requestedPermissions;
        assertFalse(watermark.exists());

        // An empty grant array, as for a cancelled request, prepares nothing; assertSame shows
        // that no new request was made.
        home.onRequestPermissionsResult(1, both, new int[0]);
        assertSame(asked, shadow.getLastRequestedPermission());
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; a single denial is enough to skip
        // preparation.
        home.onRequestPermissionsResult(1, both, new int[]{0, -1});
        assertSame(asked, shadow.getLastRequestedPermission());
        assertFalse(watermark.exists());
        // Folders are prepared only when both permissions are granted.
        home.onRequestPermissionsResult(1, both, new int[]{0, 0});
        assertTrue(watermark.exists());
    }

    @Test
    public void offlineStartShowsErrorPanelWhoseRetryLoadsOnceOnline() throws Exception {
        TemplateServer server = server();
        grantStorage();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppConstants.assetBaseUrl = null;
        HowtoActivity home = open(HowtoActivity.class, new Intent(app(), HowtoActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.llErrorInfo.getVisibility());
        assertEquals(View.GONE, home.llInfo.getVisibility());
        // Offline, no settings load runs, so the URL stays null.
        assertNull(AppConstants.assetBaseUrl);

        shadowOf(cm).setActiveNetworkInfo(online);
        // The retry hides the error panel at once; the load then completes in the background.
        click(home.txtErrorAction);
        assertEquals(View.GONE, home.llErrorInfo.getVisibility());
        waitLoaded(home);
        assertEquals(server.baseUrl(), AppConstants.assetBaseUrl);
    }

    private static void waitLoaded(HowtoActivity home) throws Exception {
        waitFor("settings", 10000, () -> home.llView.getVisibility() == View.VISIBLE);
    }

    // Butter Knife's debouncing listener re-enables clicks from a main-looper post.
    private static void click(View view) {
        // performClick returns true only when a click listener is set, so an unwired view fails
        // here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty folder. listFiles returns null
     * for a plain file or a missing path, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
