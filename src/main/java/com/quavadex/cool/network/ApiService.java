package com.quavadex.cool.network;

import d.a.k;

import com.quavadex.cool.model.category.CategoryResponse;
import com.quavadex.cool.model.video.VideoResponse;

import g.b0;

import j.y.a_2;
import j.y.h_2;
import j.y.i_2;
import j.y.l;

public interface ApiService {

    /**
     * Every call is sent form-urlencoded, with the caller's token in the Authorization header.
     */
    @i_2("Content-Type:application/x-www-form-urlencoded")
    @l("JSONMaster.aspx")
    k<CategoryResponse> fetchMaster(
            @h_2("Authorization") String authToken,
            @a_2 b0 body);

    @i_2("Content-Type:application/x-www-form-urlencoded")
    @l("JsonItemDetail.aspx")
    k<VideoResponse> fetchItemDetail(
            @h_2("Authorization") String authToken,
            @a_2 b0 body);

    /**
     * Targets the same JsonItemDetail.aspx path and takes the same parameters as fetchItemDetail.
     */
    @i_2("Content-Type:application/x-www-form-urlencoded")
    @l("JsonItemDetail.aspx")
    k<VideoResponse> fetchItemDetails(@h_2("Authorization") String authToken, @a_2 b0 body);

}
