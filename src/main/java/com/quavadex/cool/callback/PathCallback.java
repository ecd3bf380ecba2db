/*
 * Single-method listener that receives one path string from its caller.
 */
package com.quavadex.cool.callback;

public interface PathCallback {
    void onPath(String path);
}
