/*
 * Gson model of one video, mapping JSON keys Id, Name, ResURL, ItemView, ItemShare, ItemDownload
 * and Date onto public fields. localId and isFavorite have no annotations; VideoDao fills them
 * from the _id and isVideoFavorite columns.
 */
package com.quavadex.cool.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {

    public long localId;
    @Expose
    @SerializedName("Id")
    public Integer id;
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("ResURL")
    public String resUrl;
    @Expose
    @SerializedName("ItemView")
    public Integer itemView;
    @Expose
    @SerializedName("ItemShare")
    public Integer itemShare;
    @Expose
    @SerializedName("ItemDownload")
    public Integer itemDownload;
    @Expose
    @SerializedName("Date")
    public String date;

    public int isFavorite;

}
