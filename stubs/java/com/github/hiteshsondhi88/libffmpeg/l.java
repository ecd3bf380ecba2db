// Stand-in for FFmpeg for Android's FFmpegLoadBinaryResponseHandler (shrunk name l):
// a() is onFinish, b() onSuccess, c() onFailure.
package com.github.hiteshsondhi88.libffmpeg;

public interface l {

    void a();

    void b();

    void c();
}
