package com.quavadex.cool.jackson.engine;

/**
 * Receives download events from JacksonManager.
 */
public interface DownloadListener {
    void onStart();

    void onFinish();

    void onProgress(String url);

    void onCancel();

    void onError(String url);
}
