// Stand-in for FFmpeg for Android (com.github.hiteshsondhi88.libffmpeg.FFmpeg). Its Android
// binary cannot run on this machine, so it hands on to the machine's ffmpeg: loadBinary links
// the ffmpeg found on PATH at VideoPaths.getFfmpegPath, and execute runs that binary with the
// given arguments (which, as with the library, do not include the binary itself).
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.quavadex.cool.jackson.util.VideoPaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library, there is no way to kill a running command or set a timeout, so running stays
 * true until the ffmpeg process exits by itself.
 */
public class FFmpeg {

    private static FFmpeg instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean running;

    private FFmpeg(Context context) {
        this.context = context;
    }

    public static synchronized FFmpeg getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new FFmpeg(app);
        } else {
            instance.context = app;
        }
        return instance;
    }

    public void loadBinary(final l handler) throws FFmpegNotSupportedException {
        File found = findOnPath();
        if (found == null) {
            throw new FFmpegNotSupportedException("no ffmpeg on PATH");
        }
        boolean linked;
        try {
            Path link = new File(VideoPaths.getFfmpegPath(context)).toPath();
            Files.createDirectories(link.getParent());
            Files.deleteIfExists(link);
            Files.createSymbolicLink(link, found.toPath());
            linked = true;
        } catch (IOException e) {
            linked = false;
        }
        final boolean success = linked;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    handler.b();
                } else {
                    handler.c();
                }
                handler.a();
            }
        });
    }

    public void execute(String[] args, final d_2 handler) throws FFmpegCommandAlreadyRunningException {
        synchronized (this) {
            if (running) {
                throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
            }
            running = true;
        }
        final List<String> command = new ArrayList<>();
        // This works without a prior loadBinary by taking PATH's ffmpeg, unlike the library, which
        // runs only the binary that loadBinary copied. With no ffmpeg at all, the bare name makes
        // start throw, and onFailure gets the message.
        command.add(binary());
        command.addAll(Arrays.asList(args));
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.n();
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                runCommand(command, handler);
            }
        }, "ffmpeg");
        worker.setDaemon(true);
        worker.start();
    }

    private void runCommand(List<String> command, final d_2 handler) {
        final StringBuilder output = new StringBuilder();
        boolean ok;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    final String progress = line;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.d(progress);
                        }
                    });
                }
            }
            ok = process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            output.append(e.getMessage()).append('\n');
            ok = false;
        }
        synchronized (this) {
            running = false;
        }
        final boolean success = ok;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    handler.c(output.toString());
                } else {
                    handler.b(output.toString());
                }
                handler.a();
            }
        });
    }

    // The binary loadBinary linked, else the one on PATH.
    private String binary() {
        File linked = new File(VideoPaths.getFfmpegPath(context));
        if (linked.exists()) {
            return linked.getAbsolutePath();
        }
        File found = findOnPath();
        return found != null ? found.getAbsolutePath() : "ffmpeg";
    }

    private static File findOnPath() {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File candidate = new File(dir, "ffmpeg");
            if (!dir.isEmpty() && candidate.isFile() && candidate.canExecute()) {
                return candidate;
            }
        }
        return null;
    }
}
