/*
 * OkHttp interceptor that moves requests to another server at run time, keeping path and query and
 * swapping only scheme, host and port.
 */
package com.nortalia.vrp.printservice.datamodel.retrofit;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the scheme, host and port last given to setInterceptor; until then
 * requests pass unchanged.
 */
public class RetrofitInterceptor implements Interceptor {
    /**
     * volatile so a target set on one thread is seen by requests running on OkHttp's threads.
     */
    private volatile HttpUrl host;

    public void setInterceptor(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException for text that is not an http or https URL.
        this.host = HttpUrl.get(baseUrl);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = this.host;
        if (target != null) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
