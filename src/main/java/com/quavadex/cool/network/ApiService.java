/*
 * Declares three Retrofit POST calls resolved against the base URL set in RetrofitClient. Each
 * call sends a form-urlencoded body with a caller-supplied Authorization header and returns an
 * RxJava Single that Gson fills from the JSON reply.
 */
package com.quavadex.cool.network;

import com.quavadex.cool.model.category.CategoryResponse;
import com.quavadex.cool.model.video.VideoResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("JSONMaster.aspx")
    Single<CategoryResponse> fetchMaster(
            @Header("Authorization") String authToken,
            @Body RequestBody body);

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("JsonItemDetail.aspx")
    Single<VideoResponse> fetchItemDetail(
            @Header("Authorization") String authToken,
            @Body RequestBody body);

    /**
     * Uses the same endpoint, header and body as fetchItemDetail; the two differ only in name.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("JsonItemDetail.aspx")
    Single<VideoResponse> fetchItemDetails(@Header("Authorization") String authToken, @Body RequestBody body);

}
