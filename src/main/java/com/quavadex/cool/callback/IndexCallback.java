/*
 * Single-method listener that hands a chosen position back as an int.
 */
package com.quavadex.cool.callback;

public interface IndexCallback {
    void onIndexSelected(int index);
}
