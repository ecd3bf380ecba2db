// Stand-in for FFmpeg for Android's FFmpegNotSupportedException: here, no ffmpeg on this machine.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {

    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
