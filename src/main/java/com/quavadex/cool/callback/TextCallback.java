/*
 * Single-method listener that receives one text string from its caller.
 */
package com.quavadex.cool.callback;

public interface TextCallback {
    void onText(String text);
}
