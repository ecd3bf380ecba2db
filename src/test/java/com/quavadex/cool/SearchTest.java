/*
 * Walks the search screen from start to finish in a single test. It starts the app, waits for the
 * settings load to fill apiBaseUrl, and opens the theme screen from home. searchFrom types into
 * the theme screen's box and opens the Fuseactivity it starts. Results are read through rows,
 * which gives 0 while no adapter is set, and row, which gives null until a holder is laid out,
 * both polled with waitFor because loading is asynchronous. Paging, refresh, download, an empty
 * result, clearing and an offline retry then run in that order against the same theme screen,
 * which is destroyed at the end.
 */
package com.quavadex.cool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.VideoDao;
import com.vidstatus.videostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 8: the search screen, opened from the theme screen's search box. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchShowsPagesRefreshesClearsDownloadsAndRetriesOffline() throws Exception {
        // apiBaseUrl is static, so clearing it first makes the wait below see this run's settings
        // load rather than a value left over from an earlier test.
        AppConstants.apiBaseUrl = null;
        HowtoActivity home = AppTestSupport.startApp();
        AppTestSupport.waitFor("settings", 20000, () -> AppConstants.apiBaseUrl != null);
        home.findViewById(R.id.ll_theme).performClick();
        ActivityController<Alphaactivity> themeScreen =
                Robolectric.buildActivity(Alphaactivity.class, AppTestSupport.nextStarted(home)).setup();
        Alphaactivity theme = themeScreen.get();

        // "e" matches five templates: the first page holds four, the list's end asks for the fifth.
        Fuseactivity search = searchFrom(theme, "e");
        RecyclerView list = search.rvVideo;
        // Both conditions are needed: the count can reach 4 before position 0 has a bound holder,
        // and the next line reads from that holder's view.
        AppTestSupport.waitFor("first page", 10000, () -> rows(list) == 4 && row(list, 0) != null);
        assertEquals("Love Forever", ((TextView) row(list, 0).findViewById(R.id.video_name)).getText().toString());
        assertEquals(View.VISIBLE, search.rlView.getVisibility());
        assertEquals(View.GONE, search.llErrorInfo.getVisibility());
        // Scrolling to index 3, the last row of the first page, asks for the next page, and the
        // count goes from 4 to 5.
        list.scrollToPosition(3);
        AppTestSupport.waitFor("second page", 10000, () -> rows(list) == 5);

        // Pull to refresh repeats the search from page 1.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(search.swipetorefresh)).onRefresh();
        AppTestSupport.waitFor("refreshed", 10000, () -> rows(list) == 4 && row(list, 0) != null);

        // Download: source.cnt comes from the server, then the template is stored and shows "use now".
        row(list, 0).findViewById(R.id.img_downloadNow).performClick();
        VideoDao store = new VideoDao(AppTestSupport.app()).open();
        // The id "101" matches the Id of the first result, so this poll ends once that row's
        // download has been stored.
        AppTestSupport.waitFor("download", 10000, () -> store.isVideoSaved("101"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_useNow).getVisibility());
        // Extracted into the template's own folder, where the detail screen and the export read it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConstants.downloadLogFile + "/love_forever/overlay.webm").exists());

        // Searching "zzz" from the search screen's own box swaps the list for the error panel with
        // the "No Search Result" title.
        search.etSearch.setText("zzz");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor("no result", 10000, () -> search.llErrorInfo.getVisibility() == View.VISIBLE);
        assertEquals("No Search Result", search.txtErrorTitle.getText().toString());
        assertEquals(View.GONE, search.rlView.getVisibility());

        search.imgCancel.performClick();
        // A condition that is already true still lets waitFor run the main looper, so the clear
        // tap's posted work completes before the checks.
        AppTestSupport.waitFor("clear", 1000, () -> true);
        assertEquals("", search.etSearch.getText().toString());
        assertEquals(View.INVISIBLE, search.imgCancel.getVisibility());

        // Offline the screen shows the retry panel; back online, its action runs the search.
        ConnectivityManager manager = (ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored after the offline part.
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = Shadows.shadowOf(manager);
        network.setActiveNetworkInfo(null);
        // With no active network, the new search screen opens straight on the "No Internet" panel.
        Fuseactivity offline = searchFrom(theme, "love");
        assertEquals(View.VISIBLE, offline.llErrorInfo.getVisibility());
        assertEquals("No Internet", offline.txtErrorTitle.getText().toString());
        network.setActiveNetworkInfo(online);
        // The retry action runs the search again; the wait needs refreshing to have stopped and
        // the two "love" results to be in place.
        offline.txtErrorAction.performClick();
        AppTestSupport.waitFor("results for love", 10000,
                () -> !offline.swipetorefresh.isRefreshing() && rows(offline.rvVideo) == 2);
        assertTrue(offline.rlView.getVisibility() == View.VISIBLE && offline.llErrorInfo.getVisibility() == View.GONE);
        // The theme controller is torn down last, because the offline search was also opened from
        // it.
        themeScreen.pause().stop().destroy();
    }

    private static Fuseactivity searchFrom(Alphaactivity theme, String text) {
        EditText box = theme.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return AppTestSupport.open(Fuseactivity.class, AppTestSupport.nextStarted(theme));
    }

    private static int rows(RecyclerView list) {
        // Returns 0 before any adapter is attached, so polling can start before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Gives null when the position has no laid-out holder, which lets polls wait for binding.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
