/*
 * Tests VideoAdaptercategory in three ways. A stored template is rendered as a row on the theme
 * screen. The static formatCount and the instance timeAgo are checked on fixed inputs. The
 * numClick counter in PreferenceStore is advanced by the play button and reset at
 * AppConstants.adsCount. LOVE_FOREVER is both stored locally, so that its row offers "use now"
 * instead of download, and used as the adapter's only item.
 */
package com.quavadex.cool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.PreferenceStore;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.jenifeer.VideoAdaptercategory;
import com.quavadex.cool.model.video.Video;
import com.vidstatus.videostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** Job 6 (a video row), formatCount and timeAgo, and the play-click count with its reset. */
@RunWith(RobolectricTestRunner.class)
public class VideoRowTest {

    /**
     * The counts cover each format: 15230 gives "15.2k", 842 gives "842+" and 1290 gives "1.3k".
     */
    private static final String LOVE_FOREVER = "{\"Id\":101,\"Name\":\"Love Forever\",\"ResURL\":\"love_forever\","
            + "\"ItemView\":15230,\"ItemShare\":842,\"ItemDownload\":1290,\"Date\":\"2024-02-14T09:30:00\"}";

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowShowsBannerCountsAgeAndOpensPlayAndUseNow() throws Exception {
        AppConstants.apiBaseUrl = null;
        HowtoActivity home = AppTestSupport.startApp();
        AppTestSupport.waitFor("settings", 10000, () -> AppConstants.apiBaseUrl != null);
        // Storing id 101 before the theme screen opens makes its row show "use now" and hide
        // download.
        new VideoDao(home).open().insertVideo(new Gson().fromJson(LOVE_FOREVER, Video.class));
        home.findViewById(R.id.ll_theme).performClick();
        Alphaactivity a = AppTestSupport.open(Alphaactivity.class, AppTestSupport.nextStarted(home));
        RecyclerView rv = a.findViewById(R.id.rv_video);
        // The theme screen's list is expected to hold 4 rows once loaded.
        AppTestSupport.waitFor("videos", 10000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        AppTestSupport.waitFor("banner", 10000, () -> ((ImageView) row.findViewById(R.id.video_image)).getDrawable() != null);

        assertEquals("Love Forever", text(row, R.id.video_name));
        assertEquals("15.2k", text(row, R.id.txt_watch));
        assertEquals("842+", text(row, R.id.txt_cntshare));
        assertEquals("1.3k", text(row, R.id.txt_download));
        // The fixed date keeps growing older, so only the unit is checked, not the number.
        assertTrue(text(row, R.id.txt_duration).matches("\\d+ (Years|Months) Ago"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_useNow).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_downloadNow).getVisibility());

        row.findViewById(R.id.card_play).performClick();
        Intent play = AppTestSupport.nextStarted(a);
        assertEquals(Houseactivity.class.getName(), play.getComponent().getClassName());
        assertEquals(101, (int) new Gson().fromJson(play.getStringExtra("videoInfo"), Video.class).id);
        // One play tap leaves numClick at 2.
        assertEquals(2, new PreferenceStore(a).getInt("numClick"));

        row.findViewById(R.id.img_useNow).performClick();
        Intent use = AppTestSupport.nextStarted(a);
        assertEquals(SameActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("love_forever", new Gson().fromJson(use.getStringExtra("videoInfo"), Video.class).resUrl);
    }

    @Test
    public void formatCountAndTimeAgo() {
        // Values below 1000 get a "+" suffix; 1000 gives "1.0k"; millions use "M"; 3e9 needs a
        // long argument and gives "3.0G".
        assertEquals("0+", VideoAdaptercategory.formatCount(0));
        assertEquals("999+", VideoAdaptercategory.formatCount(999));
        assertEquals("1.0k", VideoAdaptercategory.formatCount(1000));
        assertEquals("2.5M", VideoAdaptercategory.formatCount(2500000));
        assertEquals("3.0G", VideoAdaptercategory.formatCount(3000000000L));

        // timeAgo needs only a context, so every other constructor argument is null.
        VideoAdaptercategory adapter = new VideoAdaptercategory(null, AppTestSupport.app(), null, null, null, null);
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        long minute = 60_000L;
        long day = 24 * 60 * minute;
        // The server's time has whole seconds, so up to one more second may have passed.
        assertTrue(adapter.timeAgo(server.format(new Date(now - 10_000))).matches("1[01] Seconds Ago"));
        assertEquals("5 Minutes Ago", adapter.timeAgo(server.format(new Date(now - 5 * minute - 10_000))));
        // 181 minutes gives "3 Hours", and 6 days plus a minute gives "6 Days". 15 days gives "2
        // Week", 65 days "2 Months" and 800 days "2 Years". Text that does not parse gives null.
        assertEquals("3 Hours Ago", adapter.timeAgo(server.format(new Date(now - 180 * minute - minute))));
        assertEquals("6 Days Ago", adapter.timeAgo(server.format(new Date(now - 6 * day - minute))));
        assertEquals("2 Week Ago", adapter.timeAgo(server.format(new Date(now - 15 * day))));
        assertEquals("2 Months Ago", adapter.timeAgo(server.format(new Date(now - 65 * day))));
        assertEquals("2 Years Ago", adapter.timeAgo(server.format(new Date(now - 800 * day))));
        assertNull(adapter.timeAgo("yesterday"));
    }

    @Test
    public void playClicksAreCountedAndResetAtColumnCount() {
        // adsCount is static and sets the point at which the counter resets.
        AppConstants.adsCount = 4;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore prefs = new PreferenceStore(activity);
        VideoAdaptercategory adapter = new VideoAdaptercategory(Collections.singletonList(new Gson().fromJson(LOVE_FOREVER, Video.class)),
                activity, new InterstitialAd(activity), null, prefs, new VideoDao(activity).open());
        // A FrameLayout is enough as the parent, and view type 0 is used for the single row.
        VideoAdaptercategory.DataObjectHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        View play = holder.itemView.findViewById(R.id.card_play);

        play.performClick();
        assertEquals(2, prefs.getInt("numClick"));
        // At the threshold of 4, the next tap resets numClick to 1 and queues two activity starts.
        prefs.putInt("numClick", 4);
        play.performClick();
        assertEquals(1, prefs.getInt("numClick"));
        assertNotNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertNotNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // With no active network the tap leaves the counter unchanged and starts nothing.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        play.performClick();
        assertEquals(1, prefs.getInt("numClick"));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
