package com.quavadex.cool.callback;

/**
 * Callback that receives a picture's path plus whether it is now selected.
 */
public interface FlagCallback {
    void onResult(String path, boolean selected);
}
