/*
 * Drives the video export end to end under Robolectric. It picks pictures, opens JunggleActivity,
 * catches the LyricalService start it requests, runs that service by hand and follows the result
 * to the share screen. Two tests replace the device's ffmpeg with a shell script that prints
 * chosen lines, pinning how the service and the mux turn time= values into percentages. Others
 * cover an unreadable pick and a binary path that is blocked. The end-to-end test needs real
 * ffmpeg and ffprobe on the PATH and the stub data under stubs/data.
 */
package com.quavadex.cool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.gson.Gson;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.jackson.ExportListener;
import com.quavadex.cool.jackson.ImageModel;
import com.quavadex.cool.jackson.LyricalService;
import com.quavadex.cool.jackson.util.VideoPaths;
import com.vidstatus.videostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14, the video export, and its rules: the service's progress parsing, the mux progress and its 30 s cap. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    /**
     * VideoPaths (and FileProvider's path cache) fix the external storage root when first used in
     * this JVM, while Robolectric gives each test a new one: the test's storage is that first one.
     */
    static File storage() {
        // The root comes from workDir, which was fixed on first use, and is then made this test's
        // storage too, so the files the test places and the files the app writes share one tree.
        File root = VideoPaths.workDir.getParentFile().getParentFile();
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        return root;
    }

    /** The device's ffmpeg replaced by one printing these lines (stderr, one at a time) and exiting so. */
    private static void ffmpegPrinting(int exit, String... lines) throws Exception {
        // Each line goes to stderr, where ffmpeg writes its progress, followed by a 0.3 s pause so
        // the reader gets lines one at a time. Each line is wrapped in single quotes, so a line
        // must not contain one.
        StringBuilder script = new StringBuilder("#!/bin/sh\n");
        for (String line : lines) {
            script.append("printf '%s\\n' '").append(line).append("' >&2; sleep 0.3\n");
        }
        File ffmpeg = new File(VideoPaths.getFfmpegPath(AppTestSupport.app()));
        // Removes the binary or script left by an earlier test before this script is written in
        // its place.
        Files.deleteIfExists(ffmpeg.toPath());
        Files.write(ffmpeg.toPath(), script.append("exit ").append(exit).append('\n').toString().getBytes());
        assertTrue(ffmpeg.setExecutable(true));
    }

    /** The intent of the LyricalService start the app asks for, once it has. */
    private static Intent serviceStart() throws Exception {
        // A one-element array lets the lambda keep the intent. Each poll pops one recorded service
        // start, so other services are passed over and only a LyricalService start ends the wait.
        final Intent[] start = {null};
        AppTestSupport.waitFor("the service start", 20000, () -> {
            Intent next = shadowOf(AppTestSupport.app()).getNextStartedService();
            if (next != null && next.getComponent().getClassName().equals(LyricalService.class.getName())) {
                start[0] = next;
            }
            return start[0] != null;
        });
        return start[0];
    }

    private static JunggleActivity exportOfTwoPicks() throws Exception {
        List<String> picks = GalleryTest.pictures("Camera", "Camera");
        JunggleActivity export = AppTestSupport.open(JunggleActivity.class, new Intent(AppTestSupport.app(),
                JunggleActivity.class).putExtra("selectedImages", new Gson().toJson(picks)));
        // Returns only after the export has requested the service, so callers get an activity
        // already past that point.
        serviceStart();
        return export;
    }

    @Test
    public void exportsThePicksWithTheTemplateOverlayIntoTheCreationsFolderTwiceAndFromSmallPictures() throws Exception {
        // Storage is set before startApp, so the overlay copied at startup lands in the tree this
        // test checks.
        File storage = storage();
        AppTestSupport.startApp();
        assertTrue(VideoPaths.overlayFile.exists());
        // The template as HomeFragment extracts it, chosen in SameActivity.
        File template = new File(storage, AppConstants.downloadLogFile + "/love_forever");
        template.mkdirs();
        try (ZipFile zip = new ZipFile("stubs/data/media/source.cnt");
             InputStream webm = zip.getInputStream(zip.getEntry("overlay.webm"))) {
            Files.copy(webm, new File(template, "overlay.webm").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Relative to the download folder, matching where the file was placed above.
        AppConstants.overlayPath = "love_forever/overlay.webm";

        // Puts two pictures in Camera before the gallery opens, so it lists them.
        GalleryTest.pictures("Camera", "Camera");
        JunggleActivity export = twoPicksFromTheGallery();
        Intent service = serviceStart();
        // By the time the service start is requested, the first pick is in the temp folder's
        // Images as IMG_001.jpg.
        assertTrue(new File(storage, AppConstants.tempLogFile + "/Images/IMG_001.jpg").exists());

        // Back asks first; "no" keeps the export going.
        export.onBackPressed();
        // The back confirmation is a plain Dialog, so it is fetched through ShadowDialog, not
        // ShadowAlertDialog.
        Dialog back = ShadowDialog.getLatestDialog();
        back.findViewById(R.id.txt_exit).performClick();
        assertFalse(back.isShowing());

        encodesAndShares(storage, export, service);
        // After success the title still reads the second of the two steps.
        assertEquals("Video Exporting...(2/2)", export.txtTitProcess.getText().toString());

        // A second export in the same run, from pictures smaller than the template's video.
        for (String picture : GalleryTest.pictures("Camera", "Camera")) {
            // Overwrites each picture with a single 60x80 frame from ffmpeg's lavfi color source.
            // -y is required because the files already exist.
            assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=s=60x80",
                    "-frames:v", "1", picture).start().waitFor());
        }
        JunggleActivity again = twoPicksFromTheGallery();
        encodesAndShares(storage, again, serviceStart());
    }

    /** Picks the gallery's first two pictures and taps done, which opens the export. */
    private static JunggleActivity twoPicksFromTheGallery() throws Exception {
        ImageActivity gallery = GalleryTest.openGallery();
        GalleryTest.tap(gallery.rvPicture, 0, 0);
        GalleryTest.tap(gallery.rvPicture, 1, 0);
        GalleryTest.click(gallery.imgDone);
        return AppTestSupport.open(JunggleActivity.class, AppTestSupport.nextStarted(gallery));
    }

    /** Runs the export's service; the share screen gets the slideshow's video with the template overlay's sound. */
    private static void encodesAndShares(File storage, JunggleActivity export, Intent service) throws Exception {
        // Robolectric only records service starts, so the service is created and started by hand
        // with the captured intent.
        Robolectric.buildService(LyricalService.class, service).create().startCommand(0, 1);
        // peek, not next, leaves the intent for nextStarted to take. 120 s allows for a real
        // encode.
        AppTestSupport.waitFor("the share screen", 120000, () -> shadowOf(export).peekNextStartedActivity() != null);
        Intent share = AppTestSupport.nextStarted(export);
        assertEquals(MunaActivity.class.getName(), share.getComponent().getClassName());
        File video = new File(share.getStringExtra("url"));
        // The video must sit in the folder named by folder_name_two directly under the storage
        // root.
        assertEquals(new File(storage, AppTestSupport.app().getString(R.string.folder_name_two)), video.getParentFile());
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name",
                "-of", "csv=p=0", video.getPath()).start();
        // ffprobe prints one codec per stream, so exactly h264 then aac means one video stream and
        // one audio stream. The \A delimiter reads the whole output as a single token.
        assertEquals("h264\naac\n", new Scanner(probe.getInputStream()).useDelimiter("\\A").next());
        // Afterwards no slideshow file is left in the work folder, and the export screen is
        // finishing.
        assertFalse(VideoPaths.outputFile.exists());
        assertTrue(export.isFinishing());
    }

    @Test
    public void serviceReportsFfmpegTimeAsAShareOfTheSlideshow() throws Exception {
        MariyaApp app = MariyaApp.getInstance();
        // Two download items make a two-picture slideshow. The service takes its pictures from
        // these items, not from the intent.
        app.addDownload(new ImageModel());
        app.addDownload(new ImageModel());
        // Two pictures make 2 * 3.3 - 1 = 5.6 s.
        ffmpegPrinting(0, "frame=1 time=00:00:01.00 bitrate=1k", "Input #0, concat", "time=00:00:01.00 time=00:00:04.00",
                "", "time=N/A bitrate=N/A", "time=00:01:00.00");
        final List<Float> progress = new ArrayList<>();
        final String[] ready = {null};
        app.setExportListener(new ExportListener() {
            @Override
            public void onFileReady(String path) {
                ready[0] = path;
            }

            @Override
            public void onProgress(float value) {
                progress.add(value);
            }

            @Override
            public void onDurationChanged(float duration) {
            }
        });
        Robolectric.buildService(LyricalService.class, new Intent(app, LyricalService.class)).create().startCommand(0, 1);
        AppTestSupport.waitFor("the encode", 20000, () -> ready[0] != null);
        // Each value is the last time= on a line divided by 5.6 s, truncated. 1/5.6 gives 17, and
        // 4/5.6 gives 71 because the second time= on the line counts. 60/5.6 gives 1071 and is not
        // capped. A line without time= repeats the previous value, N/A gives 0, and a successful
        // exit adds 100.
        assertEquals(Arrays.asList(17f, 17f, 71f, 71f, 0f, 1071f, 100f), progress);
        // onFileReady receives the slideshow file's path after the final 100.
        assertEquals(VideoPaths.outputFile.getPath(), ready[0]);
    }

    @Test
    public void muxProgressIsAShareOfThirtySecondsCappedAtAHundred() throws Exception {
        JunggleActivity export = exportOfTwoPicks();
        final List<String> shown = new ArrayList<>();
        export.txtProgress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // Against 30 s, truncated: N/A gives 0%, 12.5 s gives 41%, 29.99 s gives 99%, and 75 s
        // gives 250%, which is capped at 100%. 20 s would be 66%, yet no 66% is expected: the line
        // carrying speed= instead of bitrate= must leave the text unchanged.
        ffmpegPrinting(1, "size=0kB time=N/A bitrate=N/A", "frame=3 time=00:00:12.50 bitrate=9.1kbits/s", "time=00:00:20.00 speed=1x",
                "time=00:00:29.99 bitrate=9.1kbits/s", "time=00:01:15.00 bitrate=9.1kbits/s");
        // Calling onFileReady directly starts the mux as if the service had just finished.
        export.onFileReady(VideoPaths.outputFile.getPath());
        // The script exits 1, so the mux must end with the failure toast and start no share
        // screen.
        AppTestSupport.waitFor("ffmpeg's end", 20000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Arrays.asList("0%", "41%", "99%", "100%"), shown);
        assertEquals("Please Try Latter", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(export).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leavesOutAPickThatCannotBeRead() throws Exception {
        storage();
        List<String> picks = GalleryTest.pictures("Camera", "Camera");
        // The second pick is deleted after its path is listed, so the export receives one path it
        // cannot read and must keep only the first as a download item.
        assertTrue(new File(picks.get(1)).delete());
        AppTestSupport.open(JunggleActivity.class, new Intent(AppTestSupport.app(), JunggleActivity.class)
                .putExtra("selectedImages", new Gson().toJson(picks)));
        serviceStart();
        assertEquals(1, MariyaApp.getInstance().getDownloadItems().size());
        assertTrue(new File(MariyaApp.getInstance().getDownloadItems().get(0).imagePath).exists());
    }

    @Test
    public void saysNotSupportedWhenFfmpegCannotBeInstalled() throws Exception {
        // Something that is not ffmpeg sits where the binary goes.
        File blocked = new File(VideoPaths.getFfmpegPath(AppTestSupport.app()));
        Files.deleteIfExists(blocked.toPath());
        // A directory holding a file now sits at the binary's path, so no ffmpeg can be written
        // there. The export must then show the "Device not supported" alert, and its positive
        // button must finish the screen.
        assertTrue(new File(blocked, "lock").mkdirs());
        JunggleActivity export = exportOfTwoPicks();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Device not supported", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GalleryTest.idle();
        assertTrue(export.isFinishing());
    }
}
