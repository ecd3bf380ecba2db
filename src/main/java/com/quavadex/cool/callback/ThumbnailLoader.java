package com.quavadex.cool.callback;

import android.widget.ImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.quavadex.cool.model.video.Video;

/**
 * Told of a tap on a row's download button: the template URL, the row's use and download buttons,
 * its progress ring and the video.
 */
public interface ThumbnailLoader {
    void loadThumbnail(String url, ImageView useButton, ImageView downloadButton, DonutProgress progress, Video video);
}
