/*
 * Gson model of one category, mapping JSON keys Id, CategoryName and SmallImg onto public fields,
 * plus an unannotated selected flag.
 */
package com.quavadex.cool.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @Expose
    @SerializedName("Id")
    public Integer id;
    @Expose
    @SerializedName("CategoryName")
    public String categoryName;
    @Expose
    @SerializedName("SmallImg")
    public String smallImg;

    public boolean selected;

}
