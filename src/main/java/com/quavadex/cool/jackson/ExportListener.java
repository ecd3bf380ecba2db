/*
 * Receives an export's finished file path, its progress updates and duration changes.
 */
package com.quavadex.cool.jackson;

public interface ExportListener {
    void onFileReady(String path);

    void onProgress(float progress);

    void onDurationChanged(float duration);
}
