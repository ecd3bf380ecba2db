/*
 * Runs on the IntentService worker thread to turn the image paths of the app's download items into
 * an MP4 with ffmpeg. It writes a concat list of those paths, launches ffmpeg with that list and
 * an overlay file, and reads ffmpeg's stderr to work out progress. Progress and completion are
 * posted to the main looper, where the app's ExportListener, if one is set, is told. After
 * encoding it adds the file to MediaStore, asks the media scanner to index it, calls
 * app.clearCache() and stops itself.
 */
package com.quavadex.cool.jackson;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.quavadex.cool.MariyaApp;
import com.quavadex.cool.jackson.util.ProcessHelper;
import com.quavadex.cool.jackson.util.VideoPaths;
import com.vidstatus.videostatusmaker.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LyricalService extends IntentService {
    /**
     * Set to the finished video's path when a CompletionNotifier is built; it is static, so it
     * stays readable after the service has stopped.
     */
    public static String outputPath;
    MariyaApp app;
    /**
     * Matches ffmpeg stats text such as time=00:00:49.50, which parseProgress then splits on the
     * colons.
     */
    String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Progress from the last line that contained time=, returned again for lines that carry no
     * timing.
     */
    int lastProgress = 0;
    /**
     * Expected output length in seconds, set at the start of encodeVideo before parseProgress
     * divides by it.
     */
    private float totalDuration;

    public LyricalService() {
        this(LyricalService.class.getName());
    }

    public LyricalService(String name) {
        super(name);
    }

    private void encodeVideo() {
        long Start_time = System.currentTimeMillis();
        // For example, 20 pictures at a scale factor of 5 give 100, so totalDuration is 99
        // seconds, which is also passed to ffmpeg as -t.
        float scaleFactorSeconds = app.getDownloadItems().size() * app.getScaleFactor();
        totalDuration = scaleFactorSeconds - 1;
        final File concatFile = new File(VideoPaths.workDir, "video.txt");
        // appendToConcatFile opens the list in append mode, so deleting it first keeps entries
        // from an earlier run out of this one.
        concatFile.delete();
        for (int i = 0; i < app.getDownloadItems().size(); i++) {
            // Each line takes the concat form file '<path>', one per picture in list order.
            final String imageFilename = String.format("file '%s'", app.getDownloadItems().get(i).imagePath);
            appendToConcatFile(imageFilename);
        }
        final String videoFile = VideoPaths.outputFile.getAbsolutePath();
        final String ffmpegPath = VideoPaths.getFfmpegPath(this);
        // For example, a scale factor of 5 gives 6.0, used as the -r value both before the concat
        // input and for the output.
        final float concatIterations = 30 / app.getScaleFactor();
        String[] arr = {ffmpegPath, "-r",
                String.valueOf(concatIterations), "-f", "concat", "-safe", "0", "-i", concatFile.getAbsolutePath(),
                "-i", VideoPaths.overlayFile.getAbsolutePath(), "-filter_complex", "overlay= 0:0", "-strict", "experimental", "-r",
                String.valueOf(concatIterations),
                "-t", String.valueOf(totalDuration), "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac", "2", videoFile
        };

        System.gc();

        Process process = null;
        try {
            // exec takes the array as separate arguments, so paths containing spaces stay whole
            // without shell quoting.
            process = Runtime.getRuntime().exec(arr);
            // ffmpeg writes its progress lines to stderr, so that stream is read here rather than
            // stdout.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            // Reads one line per pass until ProcessHelper.pollProcess returns true; readLine
            // blocks, so each pass waits for the next stderr line.
            while (!ProcessHelper.pollProcess(process)) {

                String line = reader.readLine();
                if (line != null) {
                    logLine(line);
                    int currentProgress = parseProgress(line);
                    // Every non-null stderr line posts one update to the main looper, even when
                    // the value has not changed.
                    new Handler(Looper.getMainLooper()).post(new ProgressUpdater(currentProgress));
                }
            }
            ProcessHelper.pollProcess(process);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether exec succeeded or threw; process is still null here when exec itself
            // failed.
            ProcessHelper.closeProcess(process);
        }

        try {
            // The MediaStore row is written even when ffmpeg produced nothing; length() gives 0
            // for a missing file.
            long length = new File(videoFile).length();
            String artistName = getResources().getString(R.string.artist_name);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, videoFile);
            values.put(MediaStore.MediaColumns.SIZE, length);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.ARTIST, artistName);
            // For example, 99 seconds is stored as 99000.
            values.put(MediaStore.Video.Media.DURATION, totalDuration * 1000.0F); // Milliseconds
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The scan broadcast sits in its own try block, so a failed insert does not prevent
            // it.
            final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(videoFile)));
            sendBroadcast(scanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        app.clearCache();
        // outputPath is assigned here, before the service stops.
        new Handler(Looper.getMainLooper()).post(new CompletionNotifier(videoFile));

        this.stopSelf();
    }

    public static void logLine(String line) {
    }

    /**
     * Creates the work directory and list file on demand, then opens the file in append mode on
     * each call, adds one line and closes it.
     */
    public static void appendToConcatFile(String filename) {
        if (!VideoPaths.workDir.exists())
            VideoPaths.workDir.mkdirs();
        File concatFile = new File(VideoPaths.workDir, "video.txt");
        Log.d("FFMPEG", "File append " + filename);
        if (!concatFile.exists()) {
            try {
                concatFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedWriter buf = new BufferedWriter(new FileWriter(concatFile, true));
            buf.append(filename);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the worker thread and run on the main thread; the listener is read when the
     * runnable runs, not when it is posted, and is skipped if null.
     */
    class ProgressUpdater implements Runnable {
        private final int progress;

        ProgressUpdater(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            ExportListener exportListener = app.getExportListener();
            if (exportListener != null) {
                exportListener.onProgress(progress);
            }
        }
    }

    /**
     * run() reports 100 before handing over the path, so a listener sees full progress before the
     * file-ready call.
     */
    class CompletionNotifier implements Runnable {
        CompletionNotifier(String videoFile) {
            outputPath = videoFile;
        }

        @Override
        public void run() {
            ExportListener exportListener = app.getExportListener();
            if (exportListener != null) {
                exportListener.onProgress(100f);
                exportListener.onFileReady(outputPath);
            }
        }
    }

    /**
     * With totalDuration 99, time=00:00:49.50 gives 49.5 seconds, and 49.5*100/99 = 50; if a line
     * holds several matches the last one wins, and values above 100 pass through as they are.
     */
    private int parseProgress(String line) {
        int currentProgress;
        Pattern p = Pattern.compile(timePattern);
        Matcher m = p.matcher(line);

        // Empty lines, and lines without time=, return lastProgress unchanged.
        if (!TextUtils.isEmpty(line)) {
            if (line.contains("time=")) {
                // A line that contains time= but has no full match resets progress, and
                // lastProgress, to 0.
                currentProgress = 0;
                while (m.find()) {
                    String timer = m.group();
                    String timeStr = timer.substring(timer.lastIndexOf('=') + 1);
                    String[] timeArr = timeStr.split(":");
                    // Hours, minutes and seconds are summed into seconds, and the seconds part
                    // keeps its fraction.
                    float timeInSecond = Float.valueOf(timeArr[0]) * 3600 + Float.valueOf(timeArr[1]) * 60 + Float.valueOf(timeArr[2]);
                    currentProgress = (int) (timeInSecond * 100 / totalDuration);
                    Log.i("time", "progress:" + currentProgress);
                }
                lastProgress = currentProgress;
            } else {
                currentProgress = lastProgress;
            }

        } else {
            currentProgress = lastProgress;
        }
        return currentProgress;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // app must be set before encodeVideo runs, because both encodeVideo and the runnables it
        // posts read it.
        app = MariyaApp.getInstance();
        encodeVideo();
    }

}
