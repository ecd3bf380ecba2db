/*
 * Fills the exported-videos folder with copies of a sample clip under chosen names, then opens
 * Makingactivity, which lists them. Rows are tapped through GalleryTest helpers. One test covers
 * list order, opening a creation, sharing and the delete confirmation. The other opens
 * MunaActivity from a row and checks the player, the media scan and three share buttons. Every
 * expected share URI is SHARED followed by the file name.
 */
package com.quavadex.cool;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.vidstatus.videostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.jzvd.JZVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15, the share screen, and job 16, My creations. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndCreationsTest {

    private static final String SHARED = "content://com.vidstatus.videostatusmaker.provider/external/VidStatusCreation/";

    /** Exported videos in the creations folder, and the My Creation screen once it has listed them. */
    private static Makingactivity creations(String... names) throws Exception {
        // Storage is granted before the folder is touched; an empty names array leaves the folder
        // empty, which is what the error-panel check below relies on.
        AppTestSupport.grantStorage();
        File folder = new File(ExportTest.storage(), AppTestSupport.app().getString(R.string.folder_name_two));
        folder.mkdirs();
        // Emptying the folder first makes the list hold exactly the given names, and assertTrue
        // fails rather than leaving stale files behind; it also keeps Files.copy from hitting an
        // existing target.
        for (File old : folder.listFiles()) {
            assertTrue(old.delete());
        }
        for (String name : names) {
            Files.copy(new File("stubs/data/media/sample.mp4").toPath(), new File(folder, name).toPath());
        }
        Makingactivity list = AppTestSupport.open(Makingactivity.class, new Intent(AppTestSupport.app(), Makingactivity.class));
        // Listing finishes when loadingDialog is no longer showing, so that is what the wait polls
        // for.
        AppTestSupport.waitFor("the creations", 10000, () -> !list.loadingDialog.isShowing());
        return list;
    }

    private static String name(Makingactivity list, int position) {
        // The img_size view holds the file name without its extension, for example "vidStatus_200"
        // for vidStatus_200.mp4.
        return ((TextView) GalleryTest.row(list.rvMycreation, position).findViewById(R.id.img_size)).getText().toString();
    }

    private static void answerDelete(Makingactivity list, int answer) {
        // Always targets row 0's delete icon; the answer id picks which dialog button is pressed,
        // and the dialog must close either way.
        GalleryTest.tap(list.rvMycreation, 0, R.id.imgDelete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(answer).performClick();
        assertFalse(dialog.isShowing());
        GalleryTest.idle();
    }

    @Test
    public void listsCreationsNewestFirstToOpenShareAndDelete() throws Exception {
        Makingactivity list = creations("vidStatus_100.mp4", "vidStatus_200.mp4");
        assertEquals(View.VISIBLE, list.rlData.getVisibility());
        // vidStatus_200 is listed above vidStatus_100.
        assertEquals("vidStatus_200", name(list, 0));
        assertEquals("vidStatus_100", name(list, 1));

        GalleryTest.tap(list.rvMycreation, 1, R.id.iv_creationimage);
        Intent open = AppTestSupport.nextStarted(list);
        assertEquals(MunaActivity.class.getName(), open.getComponent().getClassName());
        // The "url" extra equals filePaths at the tapped position, so filePaths follows the list's
        // order.
        assertEquals(list.filePaths.get(1), open.getStringExtra("url"));

        GalleryTest.tap(list.rvMycreation, 0, R.id.imgShare);
        // Share starts a chooser; the send intent is wrapped in its EXTRA_INTENT.
        Intent send = AppTestSupport.nextStarted(list).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(SHARED + "vidStatus_200.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        File newest = new File(list.filePaths.get(0));
        // txt_exit cancels and leaves the file in place; txt_rate confirms, which deletes the file
        // and removes the row.
        answerDelete(list, R.id.txt_exit);
        assertTrue(newest.exists());
        answerDelete(list, R.id.txt_rate);
        assertFalse(newest.exists());
        assertEquals(1, list.rvMycreation.getAdapter().getItemCount());
        assertEquals("vidStatus_100", name(list, 0));
        answerDelete(list, R.id.txt_rate);
        // Deleting the last row replaces the list with the error panel.
        assertEquals(View.VISIBLE, list.llErrorInfo.getVisibility());
        assertEquals(View.GONE, list.rlData.getVisibility());

        assertEquals(View.VISIBLE, creations().llErrorInfo.getVisibility());
        // A name with no "vidStatus_" prefix and no extension is shown as given.
        assertEquals("clip", name(creations("clip"), 0));
    }

    @Test
    public void shareScreenPlaysTheVideoAndSharesItThroughTheFileProvider() throws Exception {
        Makingactivity list = creations("vidStatus_300.mp4");
        GalleryTest.tap(list.rvMycreation, 0, R.id.iv_creationimage);
        MunaActivity share = AppTestSupport.open(MunaActivity.class, AppTestSupport.nextStarted(list));
        String path = list.filePaths.get(0);
        // The player is loaded with the file path and left preparing, and the same path is handed
        // to the media scanner.
        assertEquals(path, share.videoplayer.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, share.videoplayer.currentState);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Uri video = Uri.parse(SHARED + "vidStatus_300.mp4");

        GalleryTest.click(share.imgWa);
        // This button sends through a chooser whose inner intent targets one fixed package and
        // carries a read grant on the URI.
        Intent whatsApp = AppTestSupport.nextStarted(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(video, whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((whatsApp.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        GalleryTest.click(share.imgMore);
        Intent chooser = AppTestSupport.nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(video, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Instagram is started directly: missing, the screen says so; installed, it gets the video.
        shadowOf(AppTestSupport.app()).checkActivities(true);
        GalleryTest.click(share.imgInsta);
        assertEquals("Please install instagram first", ShadowToast.getTextOfLatestToast());
        ShadowPackageManager packages = shadowOf(AppTestSupport.app().getPackageManager());
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.share.ShareActivity");
        packages.addActivityIfNotPresent(instagram);
        IntentFilter sendVideo = new IntentFilter(Intent.ACTION_SEND);
        sendVideo.addCategory(Intent.CATEGORY_DEFAULT);
        sendVideo.addDataType("video/*");
        packages.addIntentFilterForActivity(instagram, sendVideo);
        GalleryTest.click(share.imgInsta);
        Intent post = AppTestSupport.nextStarted(share);
        assertEquals("com.instagram.android", post.getPackage());
        assertEquals(video, post.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
