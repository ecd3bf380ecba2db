package com.quavadex.cool.network;

import c.d.a.a.a.g_2;

import com.quavadex.cool.creckom.AppConstants;

import g.c0;
import g.u;
import g.x;

import j.s;

import java.util.concurrent.TimeUnit;

/**
 * Holds one shared instance that is built on the first getRetrofit call and reused afterwards.
 */
public class RetrofitClient {
    private static s retrofit = null;

    public static s getRetrofit() {
        // Only the first call builds the client; later calls return the cached instance unchanged.
        if (retrofit == null) {
            g.i0.a_2 loggingInterceptor = new g.i0.a_2();
            loggingInterceptor.a(g.i0.a_2.a_3.BODY);
            x.b_2 x = new x.b_2();
            x.a(loggingInterceptor);
            x.a();
            retrofit = new s.b_2()
                    .a(AppConstants.appDirectory)
                    .a(buildHttpClient())
                    .a(j.x.a.a_2.a())
                    .a(g_2.a())
                    .a();
        }
        return retrofit;
    }
    private static x buildHttpClient() {
        x.b_2 client = new x.b_2();
        // Each timeout is 6000 seconds, which is 100 minutes.
        client.b(6000, TimeUnit.SECONDS);
        client.d(6000, TimeUnit.SECONDS);
        client.c(6000, TimeUnit.SECONDS);

        g.i0.a_2 logging = new g.i0.a_2();
        // Logging level NONE, so this client logs no request or response content.
        logging.a(g.i0.a_2.a_3.NONE);
        client.b().add(logging);
        client.b().add(new u() {
            @Override
            public c0 a(u.a_2 chain) {
                // Proceeds with the unmodified request, and this interceptor returns that
                // response.
                c0 originalResponse = chain.a(chain.n());

                c0.a_2 amBuilder = originalResponse.r();
                amBuilder.b("Cache-Control", "only-if-cached");
                amBuilder.a();
                return originalResponse;
            }
        });
        return client.a();
    }


}
