/*
 * Robolectric tests drive the gallery picker (ImageActivity) through a fake MediaStore. pictures()
 * copies one JPEG per requested album into external storage and registers a provider that answers
 * every query with those rows. It must run before openGallery(), which starts the activity and
 * waits for the picture list to get its adapter. tap, row and click each idle the main looper
 * after acting, so posted work and row binding finish before a test asserts. The tests cover album
 * order, selection marks, the selected strip, the two-to-eight pick limits and the JSON path list
 * handed to the export screen.
 */
package com.quavadex.cool;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vidstatus.videostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13, the gallery picker, and its rules: camera album first, at most 8 picks, at least 2. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** The device's MediaStore: one row per picture (a JPEG on storage, newest first), by album. */
    static List<String> pictures(String... albums) throws Exception {
        // Each row holds the file path and then the album (bucket) name, matching the order of the
        // addRow arrays below.
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < albums.length; i++) {
            // The index makes every file name distinct, so two pictures in one album do not
            // collide: albums ("Camera", "Camera") at i = 1 and 2 give DCIM/Camera/IMG_1.jpg and
            // IMG_2.jpg. A null album becomes the folder DCIM/null.
            File jpeg = new File(Environment.getExternalStorageDirectory(), "DCIM/" + albums[i] + "/IMG_" + i + ".jpg");
            jpeg.getParentFile().mkdirs();
            // REPLACE_EXISTING lets a test call pictures() again over files from an earlier call
            // at the same index, as listsTheCameraAlbumFirst does. Without it, Files.copy throws
            // FileAlreadyExistsException.
            Files.copy(new File("stubs/data/media/banner.jpg").toPath(), jpeg.toPath(), StandardCopyOption.REPLACE_EXISTING);
            rows.addRow(new Object[]{jpeg.getPath(), albums[i]});
            paths.add(jpeg.getPath());
        }
        // Registering again replaces the provider for the authority, so each call decides what the
        // next gallery scan sees.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(rows));
        return paths;
    }

    /** Opens the gallery and waits for its album scan. */
    static ImageActivity openGallery() throws Exception {
        ImageActivity gallery = AppTestSupport.open(ImageActivity.class, new Intent(AppTestSupport.app(), ImageActivity.class));
        // A non-null adapter on the picture list marks the end of the scan; the wait gives up at
        // the 10000 limit.
        AppTestSupport.waitFor("the album scan", 10000, () -> gallery.rvPicture.getAdapter() != null);
        return gallery;
    }

    /** Taps the row at position of a list, as the user would. */
    static void tap(RecyclerView list, int position, int viewId) {
        // A viewId of 0 taps the whole row; any other id taps that child, such as the delete icon
        // in the selected strip.
        View row = row(list, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        idle();
    }

    /** The row shown at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls first and the looper runs the layout that binds the row.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the visibility of the row's ll_select overlay; the tests read VISIBLE as picked and
     * GONE as not picked.
     */
    private static int mark(ImageActivity gallery, int position) {
        return row(gallery.rvPicture, position).findViewById(R.id.ll_select).getVisibility();
    }

    /** A tap on a debounced (ButterKnife) button; the looper then runs its re-enabling post. */
    static void click(View button) {
        // Without the idle, the debounce would still hold the button disabled and a following
        // click would be ignored.
        button.performClick();
        idle();
    }

    /** Lets the main looper run: posted work, and the layout that binds list rows. */
    static void idle() {
        // Runs every task queued on the paused main looper up to the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksPicturesFromAlbumsAndHandsThemToTheExport() throws Exception {
        // In store order, paths are 0 Screenshots, 1 Camera and 2 Camera, so the gallery has two
        // albums and Camera holds paths 1 and 2.
        List<String> paths = pictures("Screenshots", "Camera", "Camera");
        ImageActivity gallery = openGallery();
        // The first album shown is Camera, so the picture list has its two pictures.
        assertEquals(2, gallery.rvData.getAdapter().getItemCount());
        assertEquals(2, gallery.rvPicture.getAdapter().getItemCount());
        // The txtLable hint is shown while nothing is picked and hides once the first pick fills
        // the selected strip.
        assertEquals(View.VISIBLE, gallery.txtLable.getVisibility());

        // Picks Camera's first picture, paths.get(1).
        tap(gallery.rvPicture, 0, 0);
        assertEquals(View.VISIBLE, mark(gallery, 0));
        assertEquals(View.VISIBLE, gallery.rvSelected.getVisibility());
        assertEquals(View.GONE, gallery.txtLable.getVisibility());

        // Album row 1 is Screenshots with one picture; picking it gives selectedPaths in pick
        // order: [1, 0].
        tap(gallery.rvData, 1, 0);
        assertEquals(1, gallery.rvPicture.getAdapter().getItemCount());
        tap(gallery.rvPicture, 0, 0);
        assertEquals(Arrays.asList(paths.get(1), paths.get(0)), gallery.selectedPaths);

        // The delete icon on the strip's first row drops the earliest pick, paths.get(1), leaving
        // [0].
        tap(gallery.rvSelected, 0, R.id.img_delete);
        assertEquals(Arrays.asList(paths.get(0)), gallery.selectedPaths);
        // Back in Camera, row 0 is paths.get(1); its mark is gone because removing it from the
        // strip also unpicks it.
        tap(gallery.rvData, 0, 0);
        assertEquals(View.GONE, mark(gallery, 0));
        // Picks paths.get(2), so the selection becomes [0, 2].
        tap(gallery.rvPicture, 1, 0);

        click(gallery.imgDone);
        Intent export = AppTestSupport.nextStarted(gallery);
        assertEquals(JunggleActivity.class.getName(), export.getComponent().getClassName());
        // The export receives the picks as a Gson JSON array of paths, in pick order.
        assertEquals(new Gson().toJson(Arrays.asList(paths.get(0), paths.get(2))), export.getStringExtra("selectedImages"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void takesTwoToEightPicks() throws Exception {
        // Nine pictures in a single album, one more than the pick limit.
        pictures("Camera", "Camera", "Camera", "Camera", "Camera", "Camera", "Camera", "Camera", "Camera");
        ImageActivity gallery = openGallery();
        // One pick is below the minimum, so Done shows a toast and starts nothing.
        tap(gallery.rvPicture, 0, 0);
        click(gallery.imgDone);
        assertEquals("Please select minimum 2 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Rows 1 to 7 bring the count to 8; row 8 is the ninth attempt, which is refused with the
        // toast and leaves its mark GONE.
        for (int i = 1; i < 9; i++) {
            tap(gallery.rvPicture, i, 0);
        }
        assertEquals("8 images selected", ShadowToast.getTextOfLatestToast());
        assertEquals(8, gallery.selectedPaths.size());
        assertEquals(View.GONE, mark(gallery, 8));
        // Unpicking row 0 drops the count to 7, which frees room for row 8 to be picked.
        tap(gallery.rvPicture, 0, 0);
        assertEquals(7, gallery.selectedPaths.size());
        tap(gallery.rvPicture, 8, 0);
        assertEquals(View.VISIBLE, mark(gallery, 8));
    }

    @Test
    public void listsTheCameraAlbumFirst() throws Exception {
        // Camera appears at indices 1 and 4, so it forms one album of two pictures among four
        // albums.
        List<String> paths = pictures("Screenshots", "Camera", "WhatsApp", "image", "Camera");
        ImageActivity gallery = openGallery();
        // Camera comes first. The rest are not in plain case-sensitive order, in which capitals
        // would sort before "image".
        assertEquals(Arrays.asList("Camera", "image", "Screenshots", "WhatsApp"), titles(gallery));
        // The first album is shown, its pictures in the store's order (newest first).
        assertEquals(2, gallery.rvPicture.getAdapter().getItemCount());
        // ImageActivity.albums is static, so the list is read directly. Its first item is IMG_1
        // rather than IMG_4, which shows the store's row order is kept.
        assertEquals(paths.get(1), ImageActivity.albums.get(0).getItems().get(0).getName());

        // "image" found before the camera album, and a picture with no album name.
        pictures("image", null, "Camera");
        // Each openGallery scans the provider registered just before it. A picture with a null
        // album is listed under an empty title.
        assertEquals(Arrays.asList("Camera", "image", ""), titles(openGallery()));
        pictures("image");
        // Without camera pictures, only the albums actually found are listed.
        assertEquals(Arrays.asList("image"), titles(openGallery()));
    }

    /**
     * Reads each album row's txt_name, scrolling the row into view first through row().
     */
    private static List<String> titles(ImageActivity gallery) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < gallery.rvData.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(gallery.rvData, i).findViewById(R.id.txt_name)).getText().toString());
        }
        return titles;
    }

    /**
     * A minimal provider for MediaStore.AUTHORITY: query ignores its uri, projection, selection
     * and sort arguments and returns the prepared cursor, and every write does nothing.
     */
    static class MediaProvider extends ContentProvider {
        private final Cursor rows;

        MediaProvider(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Because sortOrder is ignored, the "newest first" order is simply the order in which
            // pictures() added the rows.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
