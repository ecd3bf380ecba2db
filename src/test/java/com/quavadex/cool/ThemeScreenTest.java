/*
 * Opens Alphaactivity from the home screen's Theme row after settings load, with static
 * AppConstants fields set so that an update is offered. It then checks, in order, the delayed
 * update dialog, the pager page and title each tab button gives, the intent every drawer row
 * starts, and the search box. click taps and idles the looper, and tap also returns the next
 * started intent. viewUrl and chosen check the action and then unwrap a view intent's URL or a
 * chooser's inner intent.
 */
package com.quavadex.cool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.quavadex.cool.creckom.AppConstants;
import com.vidstatus.videostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 4: the Theme screen's tabs, drawer, search box and delayed update dialog. */
@RunWith(RobolectricTestRunner.class)
public class ThemeScreenTest {

    /** Taps a view and lets the main looper run (ButterKnife takes one click per looper pass). */
    private static void click(Alphaactivity a, int id) {
        // The idle after the tap lets the next tap register.
        a.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent tap(Alphaactivity a, int id) {
        click(a, id);
        return AppTestSupport.nextStarted(a);
    }

    private static String viewUrl(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void themeScreenSwitchesTabsServesDrawerSearchesAndOffersUpdate() throws Exception {
        AppConstants.apiBaseUrl = null;
        HowtoActivity home = AppTestSupport.startApp();
        AppTestSupport.waitFor("settings", 10000, () -> AppConstants.apiBaseUrl != null);
        // As settings naming a newer version (isUpdate 1, c_version above the installed one) set them.
        AppConstants.isUpdate = 1;
        AppConstants.currentVersion = 2;
        AppConstants.updateDialogPending = true;
        home.findViewById(R.id.ll_theme).performClick();
        Alphaactivity a = AppTestSupport.open(Alphaactivity.class, AppTestSupport.nextStarted(home));
        String store = "https://play.google.com/store/apps/details?id=" + a.getPackageName();

        Dialog before = ShadowDialog.getLatestDialog();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The update dialog waits for a delay: a plain idle leaves the latest dialog unchanged,
        // and only advancing the clock 1500 ms brings up a new one that is showing.
        assertSame(before, ShadowDialog.getLatestDialog());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotSame(before, update);
        assertTrue(update.isShowing());
        assertEquals("Update", ((TextView) update.findViewById(R.id.txt_exit)).getText().toString());
        update.findViewById(R.id.txt_exit).performClick();
        // The dialog's Update button opens the store page for this package.
        assertEquals(store, viewUrl(AppTestSupport.nextStarted(a)));

        ViewPager pager = a.findViewById(R.id.videoPager);
        EditText search = a.findViewById(R.id.et_search);
        TextView title = a.findViewById(R.id.txt_title);
        // The pager starts on page 1. Favorites goes to page 0 and hides search, My Template goes
        // to page 2, and Home returns to page 1 with search visible again.
        assertEquals(1, pager.getCurrentItem());
        click(a, R.id.favorites);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("My Favorite", title.getText().toString());
        assertEquals(View.GONE, search.getVisibility());
        click(a, R.id.ll_mytemplate);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("My Template", title.getText().toString());
        click(a, R.id.homeall);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, search.getVisibility());

        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        click(a, R.id.img_action);
        // Legacy graphics draw no frames: run the drawer's slide as drawn frames would.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(Makingactivity.class.getName(), tap(a, R.id.ll_mycreation).getComponent().getClassName());
        // Feedback sends a SENDTO through a chooser, and the mail address is the URI's
        // scheme-specific part.
        Intent mail = chosen(tap(a, R.id.ll_feedback));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contact@mailbox.example", mail.getData().getSchemeSpecificPart());
        assertEquals("https://policies.example/p/privacypolicy.html", viewUrl(tap(a, R.id.ll_privacy)));
        assertEquals(store, viewUrl(tap(a, R.id.check_update)));
        // Each remaining drawer row is checked by what it starts: Upload starts SplashActivity,
        // while Check update and Rate open the same store page as the dialog.
        assertEquals(SplashActivity.class.getName(), tap(a, R.id.ll_upload).getComponent().getClassName());
        assertTrue(chosen(tap(a, R.id.ll_share)).getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + a.getPackageName()));
        assertEquals(store, viewUrl(tap(a, R.id.ll_rate)));

        search.setText("love");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting the box starts Fuseactivity with the text under searchKey and then clears the
        // box.
        Intent find = AppTestSupport.nextStarted(a);
        assertEquals(Fuseactivity.class.getName(), find.getComponent().getClassName());
        assertEquals("love", find.getStringExtra(AppConstants.searchKey));
        assertEquals("", search.getText().toString());
    }
}
