/*
 * Gson envelope for a video list response: a success flag and the videos array read from the JSON
 * key Key.
 */
package com.quavadex.cool.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse {

    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("Key")
    public List<Video> videos = null;

}
