// Stand-in for FFmpeg for Android's FFmpegCommandAlreadyRunningException: execute while a
// command still runs.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {

    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
