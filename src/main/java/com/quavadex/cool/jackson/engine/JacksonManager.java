/*
 * Keeps one lazily created instance for the whole process, together with the last listener it was
 * given. getInstance is synchronized, so concurrent first calls still create a single object, and
 * its context argument is not used. setListener refuses null with a JacksonException and leaves
 * any earlier listener in place.
 */
package com.quavadex.cool.jackson.engine;

import android.content.Context;

import com.quavadex.cool.jackson.error.JacksonException;

/**
 * App-wide holder of the download listener.
 */
public class JacksonManager {

    private static JacksonManager instance;
    private DownloadListener listener;

    public static synchronized JacksonManager getInstance(Context context) {
        if (instance == null) {
            instance = new JacksonManager();
        }
        return instance;
    }

    public void setListener(DownloadListener listener) throws JacksonException {
        if (listener == null) {
            throw new JacksonException("No download listener given");
        }
        this.listener = listener;
    }
}
