/*
 * Single-method listener with no arguments, used to signal a plain action.
 */
package com.quavadex.cool.callback;

public interface VoidCallback {
    void onAction();
}
