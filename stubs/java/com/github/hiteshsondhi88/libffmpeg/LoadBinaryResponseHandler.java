// Stand-in for FFmpeg for Android's LoadBinaryResponseHandler: the load callbacks of l, empty.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler implements l {

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
