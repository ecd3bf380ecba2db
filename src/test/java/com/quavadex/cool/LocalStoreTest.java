/*
 * Robolectric tests check VideoDao against SQLite and check PreferenceStore. video() builds a
 * Video with fixed counts so a stored row can be compared field by field. Each test inserts rows,
 * looks them up by server id string and flips the favourite flag by localId, which is read back
 * from a lookup. Further tests show that lookups of absent ids return an empty Video rather than
 * null, that a row without a name does not count as saved, and that a missing preference key reads
 * as 1.
 */
package com.quavadex.cool;

import com.quavadex.cool.creckom.PreferenceStore;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.model.video.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 17: VideoDao on Robolectric's SQLite (lyrical.DB through DatabaseHelper), and PreferenceStore. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    /**
     * Only id, name and resUrl vary; the fixed counts and date check that every field survives a
     * round trip.
     */
    static Video video(int id, String resUrl) {
        Video v = new Video();
        v.id = id;
        v.name = "Template " + id;
        v.resUrl = resUrl;
        v.itemView = 15230;
        v.itemShare = 842;
        v.itemDownload = 1290;
        v.date = "2024-02-14T09:30:00";
        return v;
    }

    @Test
    public void storesLooksUpAndFlagsFavouriteVideos() {
        VideoDao dao = new VideoDao(AppTestSupport.app()).open();
        dao.insertVideo(video(101, "love_forever"));
        dao.insertVideo(video(201, "happy_birthday"));

        // The lookup takes the server id as a string.
        Video stored = dao.getVideoById("201");
        assertEquals(Integer.valueOf(201), stored.id);
        assertEquals("Template 201", stored.name);
        assertEquals("happy_birthday", stored.resUrl);
        assertEquals(Integer.valueOf(15230), stored.itemView);
        assertEquals("2024-02-14T09:30:00", stored.date);
        // New rows start with isFavorite 0.
        assertEquals(0, stored.isFavorite);
        assertEquals(2, dao.getAllVideos().size());
        assertTrue(dao.isVideoSaved("101"));
        assertFalse(dao.isVideoSaved("301"));

        // updateFavorite matches on localId and returns the number of rows changed, here 1.
        assertEquals(1, dao.updateFavorite(stored.localId, 1));
        List<Video> favourites = dao.getFavoriteVideos();
        assertEquals(1, favourites.size());
        assertEquals(Integer.valueOf(201), favourites.get(0).id);
        assertEquals(1, dao.getVideoById("201").isFavorite);
    }

    /** Lookups never return null, only rows flagged 1 are favourites, and a missing row changes nothing. */
    @Test
    public void lookupsAndFavouriteFlagRules() {
        VideoDao dao = new VideoDao(AppTestSupport.app()).open();
        // An absent id gives an empty Video with localId 0 and a null name, not null.
        Video missing = dao.getVideoById("999");
        assertNotNull(missing);
        assertEquals(0, missing.localId);
        assertNull(missing.name);
        assertFalse(dao.isVideoSaved(null));
        assertTrue(dao.getAllVideos().isEmpty());

        Video incomplete = video(102, "heart_beats");
        incomplete.name = null;
        // A row inserted without a name does not count as saved.
        dao.insertVideo(incomplete);
        assertFalse(dao.isVideoSaved("102"));

        dao.insertVideo(video(101, "love_forever"));
        long localId = dao.getVideoById("101").localId;
        // localId + 1 matches no row, so nothing changes and 0 is returned.
        assertEquals(0, dao.updateFavorite(localId + 1, 1));
        assertTrue(dao.getFavoriteVideos().isEmpty());
        // Setting the flag to 1 and then back to 0 leaves no favourites.
        dao.updateFavorite(localId, 1);
        dao.updateFavorite(localId, 0);
        assertTrue(dao.getFavoriteVideos().isEmpty());
        assertEquals(0, dao.getVideoById("101").isFavorite);
    }

    @Test
    public void preferenceStoreReadsMissingKeysAsOne() {
        // A missing key reads as 1, not 0, which is why CategoryAdapter's first click stores 2.
        // Separate instances show that the value persists between them.
        assertEquals(1, new PreferenceStore(AppTestSupport.app()).getInt("numClick"));
        new PreferenceStore(AppTestSupport.app()).putInt("numClick", 3);
        assertEquals(3, new PreferenceStore(AppTestSupport.app()).getInt("numClick"));
    }
}
