package com.quavadex.cool.callback;

import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.quavadex.cool.model.video.Video;

/**
 * Loads a thumbnail for a Video into target, with its GIF indicator and progress view.
 */
public interface ThumbnailLoader {
    void loadThumbnail(String url, ImageView target, ImageView gifIndicator, DonutProgress progress, Video video);
}
