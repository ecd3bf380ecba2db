/*
 * Gson envelope for a category list response: a success flag and the categories array read from
 * the JSON key Key.
 */
package com.quavadex.cool.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("Key")
    public List<Category> categories = null;

}
