// Stand-in for FFmpeg for Android's FFmpegExecuteResponseHandler (shrunk name d_2): n() is
// onStart, d(line) onProgress, c(output) onSuccess, b(output) onFailure, a() onFinish.
package com.github.hiteshsondhi88.libffmpeg;

public interface d_2 {

    void n();

    void d(String line);

    void c(String output);

    void b(String output);

    void a();
}
