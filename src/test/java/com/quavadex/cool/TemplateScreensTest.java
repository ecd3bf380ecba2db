/*
 * Covers the theme screen's templates and favourites tabs, the template detail screen and the
 * sample preview. Each test opens the theme screen through openTheme, finds a tab's view by
 * fragment type with tab, and reads that tab's rv_video through rows and row. The store field
 * writes templates and favourites straight into the local database, so the screens are checked
 * against what it holds. click idles the looper after every tap, and each test destroys the theme
 * controller when done.
 */
package com.quavadex.cool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.model.video.Video;
import com.quavadex.cool.neno.FavoriteFragment;
import com.quavadex.cool.neno.TempleteFragment;
import com.vidstatus.videostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9 to 12: the templates and favourites tabs of the theme screen (opened from the home
 * screen's Theme row), the template detail screen and the sample preview they lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateScreensTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own store
     * opened on the application.
     */
    private final VideoDao store = new VideoDao(AppTestSupport.app()).open();

    @Test
    public void templatesTabListsDownloadsOnItsEventAndOpensDetail() throws Exception {
        ActivityController<Alphaactivity> theme = openTheme();
        View tab = tab(theme.get(), TempleteFragment.class);
        click(theme.get().templates);
        // With nothing stored, the templates tab shows the error panel and no rows.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_errorInfo).getVisibility());
        assertEquals(0, rows(tab));

        store.insertVideo(LocalStoreTest.video(101, "love_forever"));
        // Switching tabs after the insert reloads the list, which now shows one row.
        click(theme.get().llMytemplate);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_view).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_errorInfo).getVisibility());
        assertEquals(1, rows(tab));

        click(row(tab, 0).findViewById(R.id.img_useNow));
        Intent detail = AppTestSupport.nextStarted(theme.get());
        assertEquals(SameActivity.class.getName(), detail.getComponent().getClassName());
        // videoInfo is Gson JSON of the template, so parsing it back gives id 101.
        assertEquals(Integer.valueOf(101), new Gson().fromJson(detail.getStringExtra("videoInfo"), Video.class).id);
        theme.pause().stop().destroy();
    }

    @Test
    public void detailTogglesStoredFavouritePreviewsSampleAndAddsPictures() throws Exception {
        store.insertVideo(LocalStoreTest.video(101, "love_forever"));
        ActivityController<Alphaactivity> theme = openTheme();
        View tab = tab(theme.get(), TempleteFragment.class);
        click(theme.get().templates);
        click(row(tab, 0).findViewById(R.id.img_useNow));
        SameActivity detail = AppTestSupport.open(SameActivity.class, AppTestSupport.nextStarted(theme.get()));
        // The sample URL is assetBaseUrl followed by the resUrl and "/sample.mp4".
        assertEquals(AppConstants.assetBaseUrl + "love_forever/sample.mp4", detail.videoplayer.getCurrentUrl());
        assertEquals("Add to Favorite", detail.txtFav.getText().toString());

        // Each tap on llAddFav flips isFavorite in the store, 0 to 1 and back to 0, and updates
        // the label.
        click(detail.llAddFav);
        assertEquals(1, store.getVideoById("101").isFavorite);
        assertEquals("Added in Favorite", detail.txtFav.getText().toString());
        click(detail.llAddFav);
        assertEquals(0, store.getVideoById("101").isFavorite);

        // Add picture starts ImageActivity, sets the static overlayPath to resUrl plus
        // "/overlay.webm" and finishes the detail screen.
        click(detail.llAddpic);
        assertEquals(ImageActivity.class.getName(), AppTestSupport.nextStarted(detail).getComponent().getClassName());
        assertEquals("love_forever/overlay.webm", AppConstants.overlayPath);
        assertTrue(detail.isFinishing());
        theme.pause().stop().destroy();
    }

    @Test
    public void favouritesTabComesBackFromTemplatesReloadsOnResumeAndRemovesRows() throws Exception {
        store.insertVideo(LocalStoreTest.video(101, "love_forever"));
        store.insertVideo(LocalStoreTest.video(201, "happy_birthday"));
        // updateFavorite takes the row's localId rather than the server id, hence the lookup.
        store.updateFavorite(store.getVideoById("101").localId, 1);
        ActivityController<Alphaactivity> theme = openTheme();
        // Home -> My Template -> Favorites, by the icons and by the drawer: the tab comes back.
        click(theme.get().templates);
        click(theme.get().favorites);
        click(theme.get().llMytemplate);
        click(theme.get().llMyfavorite);
        View tab = tab(theme.get(), FavoriteFragment.class);
        assertEquals(1, rows(tab));
        // Only 101 is a favourite at this point, so there is one row, named from
        // LocalStoreTest.video as "Template 101".
        assertEquals("Template 101", ((TextView) row(tab, 0).findViewById(R.id.video_name)).getText().toString());

        // Made a favourite elsewhere (the detail screen); the tab reloads when the screen resumes.
        store.updateFavorite(store.getVideoById("201").localId, 1);
        theme.pause().resume();
        // Resuming reloads the tab, and the second favourite appears as row 1.
        AppTestSupport.waitFor("reload", 5000, () -> rows(tab) == 2 && row(tab, 1) != null);

        // Un-favouriting updates the store at once, while the row goes only after the asynchronous
        // reload, hence the wait.
        click(row(tab, 0).findViewById(R.id.img_isFav));
        assertEquals(0, store.getVideoById("101").isFavorite);
        AppTestSupport.waitFor("one row", 5000, () -> rows(tab) == 1 && row(tab, 0) != null);
        click(row(tab, 0).findViewById(R.id.img_isFav));
        assertTrue(store.getFavoriteVideos().isEmpty());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_errorInfo).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_view).getVisibility());
        theme.pause().stop().destroy();

        // A pager tells its first page it is visible before that page has a view.
        new FavoriteFragment().setUserVisibleHint(true);
    }

    @Test
    public void samplePreviewBuffersThenPlaysKeepsPositionAndGoesBack() throws Exception {
        store.insertVideo(LocalStoreTest.video(101, "love_forever"));
        ActivityController<Alphaactivity> theme = openTheme();
        View tab = tab(theme.get(), TempleteFragment.class);
        click(theme.get().templates);
        click(row(tab, 0).findViewById(R.id.card_play));
        Intent play = AppTestSupport.nextStarted(theme.get());
        theme.pause().stop().destroy();

        // As the system restores it: saved state holding a playback position.
        Bundle saved = new Bundle();
        // The three keys hold playback state, with the saved position set at 4200 ms.
        saved.putBoolean("play_when_ready", true);
        saved.putInt("window", 0);
        saved.putLong("position", 4200L);
        ActivityController<Houseactivity> preview = Robolectric.buildActivity(Houseactivity.class, play).create(saved);
        assertEquals("Template 101", preview.get().txtTitle.getText().toString());
        // The progress overlay is shown from create until the sample has buffered.
        assertEquals(View.VISIBLE, preview.get().flProgress.getVisibility());
        // postCreate receives the same bundle the system would pass.
        preview.start().postCreate(saved).resume().visible();
        AppTestSupport.waitFor("sample ready", 10000, () -> preview.get().flProgress.getVisibility() == View.INVISIBLE);

        // Two seconds played, then rotated: the new screen goes on from where the old one was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        preview.recreate();
        Bundle out = new Bundle();
        preview.saveInstanceState(out);
        // Starting at 4200 ms and playing for 2 s gives at least 6200 ms, so the recreated screen
        // must save a position no earlier than that.
        assertTrue(out.getLong("position") >= 6200L);
        AppTestSupport.waitFor("ready again", 10000, () -> preview.get().flProgress.getVisibility() == View.INVISIBLE);

        click(preview.get().ivBack);
        assertTrue(preview.get().isFinishing());
    }

    private static ActivityController<Alphaactivity> openTheme() throws Exception {
        // Clearing the static field lets the wait detect this run's settings load.
        AppConstants.apiBaseUrl = null;
        HowtoActivity home = AppTestSupport.startApp();
        AppTestSupport.waitFor("settings", 20000, () -> AppConstants.apiBaseUrl != null);
        click(home.findViewById(R.id.ll_theme));
        // setup takes the theme screen through create, start and resume before the tabs are used.
        return Robolectric.buildActivity(Alphaactivity.class, AppTestSupport.nextStarted(home)).setup();
    }

    /** Taps a view and lets the main looper run (this also re-arms ButterKnife's click debounce). */
    private static void click(View view) throws Exception {
        view.performClick();
        // A condition that is already true lets waitFor run the looper once, with 1000 ms as its
        // limit.
        AppTestSupport.waitFor("click", 1000, () -> true);
    }

    private static View tab(Alphaactivity theme, Class<? extends Fragment> cls) {
        // Returns the view of the first fragment of that class, which may be null before it is
        // created, and throws AssertionError when no such fragment exists.
        for (Fragment f : theme.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in the pager");
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.rv_video);
    }

    private static int rows(View tab) {
        // Requires the adapter to be attached already.
        return list(tab).getAdapter().getItemCount();
    }

    private static View row(View tab, int position) {
        RecyclerView.ViewHolder holder = list(tab).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
