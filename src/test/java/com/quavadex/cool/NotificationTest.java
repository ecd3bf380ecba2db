/*
 * Drives OneSignal's notification-open handler with a hand-built open result and checks the intent
 * the app starts in response. A launch URL yields a view intent for that URL, while a payload
 * under "data" leads to the home screen, which shows a video dialog whose buttons either start the
 * player or just close. The helper opened sends each case through handleNotificationOpen and takes
 * the next activity started on the application. The helper homeFromNotification opens the home
 * screen from that intent and waits for its settings load before the dialog is checked.
 */
package com.quavadex.cool;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.onesignal.y0;
import com.quavadex.cool.creckom.AppConstants;
import com.vidstatus.videostatusmaker.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quavadex.cool.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a notification opened through the handler MariyaApp registered; its payload stripping. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * This string is both the payload sent and the exact "videoInfo" extra expected back, so the
     * two must stay character for character the same.
     */
    private static final String VIDEO = "{\"Name\":\"Love Forever\",\"ResURL\":\"love_forever\",\"Id\":101}";

    @Test
    public void openedNotificationOpensViewerOrHomeWithVideoDialog() throws Exception {
        server();
        grantStorage();
        // A URL with no data makes the handler start a VIEW intent on exactly that URL.
        Intent viewer = opened("https://example.com/news", null);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://example.com/news", viewer.getDataString());

        HowtoActivity home = homeFromNotification();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Love Forever", ((TextView) dialog.findViewById(R.id.txt_vidName)).getText().toString());
        // Play starts Houseactivity carrying the payload unchanged, dismisses the dialog and
        // removes notiDataKey from the home screen's intent.
        click(dialog.findViewById(R.id.ll_play));
        Intent play = nextStarted(home);
        assertEquals(Houseactivity.class.getName(), play.getComponent().getClassName());
        assertEquals(VIDEO, play.getStringExtra("videoInfo"));
        assertFalse(dialog.isShowing());
        assertFalse(home.getIntent().hasExtra(AppConstants.notiDataKey));

        // Each round opens a fresh home screen from a new notification, because the previous
        // dialog has already been dismissed.
        home = homeFromNotification();
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.txt_create));
        assertEquals(VIDEO, nextStarted(home).getStringExtra("videoInfo"));

        home = homeFromNotification();
        dialog = ShadowDialog.getLatestDialog();
        // Close only dismisses: no activity is started, and dataFlagKey is gone from the home
        // intent.
        click(dialog.findViewById(R.id.txt_close));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.getIntent().hasExtra(AppConstants.dataFlagKey));
    }

    @Test
    public void payloadIsStrippedToTheDataString() throws Exception {
        // A plain string under "data" comes back unchanged as the notiDataKey extra.
        assertEquals("abc", opened(null, new JSONObject("{\"data\":\"abc\"}")).getStringExtra(AppConstants.notiDataKey));
        // org.json writes "/" as "\/"; the stripping of backslashes gives the slash back.
        String json = "{\"Name\":\"Love Day\",\"ResURL\":\"love/day\",\"Id\":7}";
        Intent withData = opened(null, new JSONObject().put("data", json));
        // A JSON object string under "data" also sets dataFlagKey to true.
        assertTrue(withData.getBooleanExtra(AppConstants.dataFlagKey, false));
        assertEquals(json, withData.getStringExtra(AppConstants.notiDataKey));

        // With neither URL nor data, HowtoActivity is still started with new-task, clear-top and
        // clear-task flags, dataFlagKey false and no data extra.
        Intent none = opened(null, null);
        assertEquals(HowtoActivity.class.getName(), none.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK, none.getFlags());
        assertFalse(none.getBooleanExtra(AppConstants.dataFlagKey, true));
        assertFalse(none.hasExtra(AppConstants.notiDataKey));
    }

    /** The device's part: the user opens a notification; returns what the app started. */
    private static Intent opened(String url, JSONObject data) {
        y0 result = new y0();
        result.a.a.f = url;
        result.a.a.e = data;
        OneSignal.handleNotificationOpen(result);
        // The started intent is read from the application's shadow, because that is where the
        // handler's start is queued here; assertNotNull fails the test when nothing was started.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static HowtoActivity homeFromNotification() throws Exception {
        // The home screen is built from the handler's intent for VIDEO and is polled for up to 10
        // s until llView is visible; callers then read the dialog through
        // ShadowDialog.getLatestDialog.
        HowtoActivity home = open(HowtoActivity.class, opened(null, new JSONObject().put("data", VIDEO)));
        waitFor("settings", 10000, () -> home.llView.getVisibility() == View.VISIBLE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return home;
    }

    private static void click(View view) {
        // performClick returns true only when a click listener is attached, so a button without
        // one fails here; the idle lets posted dismissals and starts finish before the assertions
        // run.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
