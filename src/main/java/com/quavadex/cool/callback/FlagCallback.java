package com.quavadex.cool.callback;

/**
 * Callback that receives a URL plus whether it points at a GIF.
 */
public interface FlagCallback {
    void onResult(String url, boolean isGif);
}
