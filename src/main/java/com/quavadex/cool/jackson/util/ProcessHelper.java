package com.quavadex.cool.jackson.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Polls and closes an external process such as ffmpeg.
 */
public class ProcessHelper {

    /**
     * True once the process has ended (or there is none).
     */
    public static boolean pollProcess(Process process) {
        if (process == null) {
            return true;
        }
        try {
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    /**
     * Closes the process's streams and ends it.
     */
    public static void closeProcess(Process process) {
        if (process == null) {
            return;
        }
        close(process.getOutputStream());
        close(process.getInputStream());
        close(process.getErrorStream());
        process.destroy();
    }

    private static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
