/*
 * Robolectric tests cover the theme screen (Alphaactivity) and template downloads, each run
 * against a TemplateServer. openTheme starts the app, waits for the settings load, runs a test's
 * change and then opens the screen the way the home Theme row does. Lists are read through count
 * and row without scrolling, and pullDown sends a real swipe-to-refresh gesture. A test that needs
 * to see server answers installs an RxJavaPlugins hook that records what each
 * DisposableSingleObserver receives. resetRx removes that hook after every test. CategoryAdapter
 * is also exercised on its own for the click-count cap, as is a malicious zip whose entry points
 * outside its folder.
 */
package com.quavadex.cool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.PreferenceStore;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.jenifeer.CategoryAdapter;
import com.quavadex.cool.model.category.Category;
import com.quavadex.cool.model.category.CategoryResponse;
import com.quavadex.cool.model.video.VideoResponse;
import com.vidstatus.videostatusmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.TemplateServer;

/** Jobs 5 (home tab) and 7 (template download), the category click cap, the zip entry check and a refused call. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * The RxJavaPlugins hook is global static state, so it is cleared to keep it from wrapping
     * Singles in later tests.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** Starts the app, waits for its settings and opens the Theme row as the user does. */
    private static Alphaactivity openTheme(Runnable beforeTheme) throws Exception {
        // Clearing this first makes the wait below end only after this start's settings load has
        // set it.
        AppConstants.apiBaseUrl = null;
        HowtoActivity home = AppTestSupport.startApp();
        AppTestSupport.waitFor("settings", 10000, () -> AppConstants.apiBaseUrl != null);
        // Runs after the load has written its values but before the theme screen starts, so a
        // change here (going offline, a different URL or hash) is in place when the screen loads.
        beforeTheme.run();
        home.findViewById(R.id.ll_theme).performClick();
        return AppTestSupport.open(Alphaactivity.class, AppTestSupport.nextStarted(home));
    }

    private static int count(RecyclerView rv) {
        // An empty list has no adapter yet, so waits can poll before the first page arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        // Does not scroll, so it works only for rows that are already laid out.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger pulling the list down from its top. */
    private static void pullDown(View v) throws Exception {
        // All events share t as both down time and event time.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // Twenty moves, from y = 55 to y = 1005 in steps of 50, make a 1000 pixel drag down from
        // the top edge.
        for (int y = 55; y <= 1005; y += 50) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1005, 0));
        // Robolectric's legacy graphics draw no frames, so the spinner's view animation started by
        // the release never reports its end; end it as the last drawn frame would.
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            // The spinner is matched by its simple class name rather than by type.
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                // View.onAnimationEnd is protected, so it is called through reflection.
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
    }

    @Test
    public void homeTabRetriesOfflineLoadsPagesRefreshesAndSwitchesCategory() throws Exception {
        ShadowConnectivityManager net = Shadows.shadowOf((ConnectivityManager)
                AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Going offline in beforeTheme makes the theme screen start without a network.
        Alphaactivity a = openTheme(() -> net.setActiveNetworkInfo(null));
        RecyclerView rv = a.findViewById(R.id.rv_video);
        RecyclerView cate = a.findViewById(R.id.rv_cate);
        AppTestSupport.waitFor("offline panel", 5000, () -> a.findViewById(R.id.ll_errorInfo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_data).getVisibility());

        net.setActiveNetworkInfo(online);
        a.findViewById(R.id.txt_errorAction).performClick();
        // Page 1 returns 4 videos and 3 categories, with Love shown first.
        AppTestSupport.waitFor("Love page 1", 10000, () -> count(rv) == 4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_data).getVisibility());
        assertEquals(3, count(cate));
        assertEquals("Love Forever", ((TextView) row(rv, 0).findViewById(R.id.video_name)).getText().toString());

        // Scrolling past the end asks for page 2, which adds one video for a total of 5.
        rv.scrollBy(0, 100000);
        AppTestSupport.waitFor("Love page 2", 10000, () -> count(rv) == 5);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // fb_btn returns the list to the top; idling 3 seconds lets the scroll finish.
        a.findViewById(R.id.fb_btn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, lm.findFirstVisibleItemPosition());

        // Keeping the old adapter proves that the refresh installs a new one starting from page 1.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        pullDown(a.findViewById(R.id.swipetorefresh));
        AppTestSupport.waitFor("reload from page 1", 10000, () -> rv.getAdapter() != before && count(rv) == 4);

        // Category row 1 is Birthday, which has a single video.
        row(cate, 1).performClick();
        AppTestSupport.waitFor("Birthday videos", 10000, () -> count(rv) == 1);
        assertEquals("Happy Birthday", ((TextView) row(rv, 0).findViewById(R.id.video_name)).getText().toString());
    }

    @Test
    public void categoryClickCountStopsAtColumnCount() throws Exception {
        // The stored numClick counter stops rising once it reaches adsCount, here 4.
        AppConstants.adsCount = 4;
        PreferenceStore prefs = new PreferenceStore(AppTestSupport.app());
        List<String> opened = new ArrayList<>();
        Category love = new Category();
        love.id = 1;
        Category birthday = new Category();
        birthday.id = 2;
        // opened::add records the id string the adapter passes for each click.
        CategoryAdapter adapter = new CategoryAdapter(Arrays.asList(love, birthday), AppTestSupport.app(), opened::add, prefs);
        CategoryAdapter.CategoryViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(AppTestSupport.app()), 0);
        // Binds position 1, so this holder stands for birthday.
        adapter.onBindViewHolder(holder, 1);

        // A missing key reads as 1, so the first click stores 2.
        holder.itemView.performClick();
        assertEquals(2, prefs.getInt("numClick"));
        prefs.putInt("numClick", 3);
        // From 3, one click gives 4 and the next stays at 4; every click still reports "2" and
        // marks only birthday as selected.
        holder.itemView.performClick();
        holder.itemView.performClick();
        assertEquals(4, prefs.getInt("numClick"));
        assertEquals(Arrays.asList("2", "2", "2"), opened);
        assertTrue(birthday.selected);
        assertFalse(love.selected);
    }

    @Test
    public void templateDownloadExtractsStoresAndRowShowsUseNow() throws Exception {
        Alphaactivity a = openTheme(() -> { });
        RecyclerView rv = a.findViewById(R.id.rv_video);
        AppTestSupport.waitFor("videos", 10000, () -> count(rv) == 4);
        View row = row(rv, 0);
        // The tap shows the cv_progress card immediately; when the download ends, the row shows
        // img_useNow.
        row.findViewById(R.id.img_downloadNow).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.cv_progress).getVisibility());
        AppTestSupport.waitFor("download done", 10000, () -> row.findViewById(R.id.img_useNow).getVisibility() == View.VISIBLE);

        // The template extracts into downloadLogFile/love_forever, and VideoDao then holds video
        // 101.
        File dir = new File(Environment.getExternalStorageDirectory(), AppConstants.downloadLogFile + "/love_forever");
        assertTrue(new File(dir, "overlay.webm").length() > 0);
        assertTrue(new VideoDao(a).open().isVideoSaved("101"));
        // Rebinding reads the saved state back: download hidden, use now shown.
        rv.getAdapter().notifyDataSetChanged();
        AppTestSupport.waitFor("rebind", 2000, () -> row(rv, 0).findViewById(R.id.img_downloadNow).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.img_useNow).getVisibility());
    }

    @Test
    public void zipWithEntryLeavingTheFolderIsNotExtracted() throws Exception {
        // A temporary server folder holds copies of the three JSON files plus a media/source.cnt
        // zip with two one-byte entries, one of them named "../outside.txt".
        File data = Files.createTempDirectory("badzip").toFile();
        for (String name : new String[]{"database.json", "categories.json", "videos.json"}) {
            Files.copy(new File("stubs/data", name).toPath(), new File(data, name).toPath());
        }
        new File(data, "media").mkdir();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "media/source.cnt")))) {
            for (String name : new String[]{"inside.txt", "../outside.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(1);
            }
        }
        TemplateServer bad = new TemplateServer(data);
        bad.start();
        try {
            // Set after the settings load, so the download is fetched from the bad server.
            Alphaactivity a = openTheme(() -> AppConstants.templateBaseUrl = bad.baseUrl());
            RecyclerView rv = a.findViewById(R.id.rv_video);
            AppTestSupport.waitFor("videos", 10000, () -> count(rv) == 4);
            View row = row(rv, 0);
            row.findViewById(R.id.img_downloadNow).performClick();
            // The download button coming back marks the refusal.
            AppTestSupport.waitFor("download refused", 10000, () -> row.findViewById(R.id.img_downloadNow).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, row.findViewById(R.id.img_useNow).getVisibility());
            assertFalse(new VideoDao(a).open().isVideoSaved("101"));

            File dir = new File(Environment.getExternalStorageDirectory(), AppConstants.downloadLogFile + "/love_forever");
            // The archive is kept as source.zip, but no entry is extracted, not even inside.txt,
            // and nothing is written above the folder.
            assertTrue(new File(dir, "source.zip").exists());
            assertFalse(new File(dir, "inside.txt").exists());
            assertFalse(new File(dir.getParentFile(), "outside.txt").exists());
        } finally {
            // Stopped in finally so that a failed assert does not leave the server running.
            bad.stop();
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void refusedCallsShowNoVideosAndRefreshAsksForCategoriesAgain() throws Exception {
        List<Object> answers = new CopyOnWriteArrayList<>();
        // Only DisposableSingleObserver subscribers are wrapped; others pass through unchanged.
        // The wrapper forwards each result first and records it afterwards, so once an answer is
        // seen, the app has already handled it.
        RxJavaPlugins.setOnSingleSubscribe((single, observer) -> !(observer instanceof DisposableSingleObserver) ? observer
                : new SingleObserver() {
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    public void onSuccess(Object value) {
                        observer.onSuccess(value);
                        answers.add(value);
                    }

                    public void onError(Throwable e) {
                        observer.onError(e);
                        answers.add(e);
                    }
                });
        // A wrong homeHash makes the video call answer with success false, while categories still
        // load.
        Alphaactivity a = openTheme(() -> AppConstants.homeHash = "wrong-hash");
        RecyclerView rv = a.findViewById(R.id.rv_video);
        AppTestSupport.waitFor("video answer", 10000, () -> answers.stream().anyMatch(o -> o instanceof VideoResponse));
        VideoResponse refused = (VideoResponse) answers.stream().filter(o -> o instanceof VideoResponse).findFirst().get();
        assertFalse(refused.success);
        assertEquals(3, count((RecyclerView) a.findViewById(R.id.rv_cate)));
        // The refused answer leaves the video list empty and the screen open.
        assertEquals(0, count(rv));
        assertFalse(a.isFinishing());

        // The categories refused at first: the spinner stops, and a refresh asks for them again
        // (called as the layout calls it: an empty list without an adapter passes no pull on).
        String[] hash = {null};
        // The real hash is saved so it can be restored before the refresh.
        Alphaactivity b = openTheme(() -> {
            hash[0] = AppConstants.hash;
            AppConstants.hash = "wrong-hash";
        });
        SwipeRefreshLayout refresh = b.findViewById(R.id.swipetorefresh);
        // Two answers: the first screen's accepted categories and this screen's refused ones.
        AppTestSupport.waitFor("refused categories", 10000, () -> answers.stream().filter(o -> o instanceof CategoryResponse).count() == 2);
        assertFalse(refresh.isRefreshing());
        AppConstants.hash = hash[0];
        // mListener is private in SwipeRefreshLayout, so reflection fetches the listener the
        // layout itself would call.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        RecyclerView videos = b.findViewById(R.id.rv_video);
        // Once the hash is restored, one refresh loads both the 3 categories and the 4 videos.
        AppTestSupport.waitFor("categories and videos", 10000, () -> count(videos) == 4
                && count((RecyclerView) b.findViewById(R.id.rv_cate)) == 3);
    }
}
