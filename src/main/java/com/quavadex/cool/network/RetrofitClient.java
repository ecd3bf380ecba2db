/*
 * Builds one shared Retrofit instance on first use and returns that same instance afterwards, so
 * every ApiService built from it uses one OkHttp client. The instance resolves relative endpoint
 * paths against AppConstants.apiBaseUrl, parses JSON with Gson and adapts calls to RxJava 2 types.
 */
package com.quavadex.cool.network;

import com.quavadex.cool.creckom.AppConstants;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {
    /**
     * Stays null until the first getRetrofit call; nothing in this class resets it afterwards.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(loggingInterceptor);
            builder.build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.apiBaseUrl)
                    .client(buildHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
    private static OkHttpClient buildHttpClient() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // 6000 seconds is 100 minutes, applied to each of connect, write and read.
        client.connectTimeout(6000, TimeUnit.SECONDS);
        client.writeTimeout(6000, TimeUnit.SECONDS);
        client.readTimeout(6000, TimeUnit.SECONDS);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE this logger records nothing on the client that Retrofit uses.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        client.interceptors().add(logging);
        client.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());

                Response.Builder amBuilder = originalResponse.newBuilder();
                amBuilder.header("Cache-Control", "only-if-cached");
                amBuilder.build();
                return originalResponse;
            }
        });
        return client.build();
    }


}
