package com.quavadex.cool.jackson.util;

import android.content.Context;
import android.os.Environment;

import com.quavadex.cool.creckom.AppConstants;

import java.io.File;

/**
 * The files of a video export, all in the temp work folder on external storage, where
 * HowtoActivity copies overlay.png and watermark.png and JunggleActivity writes the picks.
 */
public class VideoPaths {

    public static final File workDir = new File(Environment.getExternalStorageDirectory(), AppConstants.tempLogFile);

    // LyricalService encodes the pictures with overlayFile on top into outputFile, which
    // JunggleActivity then muxes with the template's overlay.
    public static final File outputFile = new File(workDir, "video.mp4");
    public static final File overlayFile = new File(workDir, "overlay.png");

    // JunggleActivity's watermark command: inputVideo with overlayImage on top, into outputVideo.
    public static final File inputVideo = new File(workDir, "input.mp4");
    public static final File overlayImage = new File(workDir, "watermark.png");
    public static final File outputVideo = new File(workDir, "output.mp4");

    // Deleted when an export ends. tempVideo is outputFile: ffmpeg without -y will not write
    // over a file left from the last export.
    public static final File tempImage = new File(workDir, "temp.jpg");
    public static final File tempVideo = outputFile;
    public static final File tempAudio = new File(workDir, "temp.aac");

    // Deleted when the app starts: what an unfinished export may have left.
    public static final File historyFile = outputFile;
    public static final File cacheFile = outputVideo;
    public static final File draftFile = new File(workDir, "video.txt");

    /**
     * Where the FFmpeg loader puts the binary.
     */
    public static String getFfmpegPath(Context context) {
        return new File(context.getFilesDir(), "ffmpeg").getAbsolutePath();
    }
}
