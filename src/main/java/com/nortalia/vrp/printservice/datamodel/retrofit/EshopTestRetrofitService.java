/*
 * Describes one Retrofit GET call that fetches an APK by name as a raw body, wrapped in a
 * Response.
 */
package com.nortalia.vrp.printservice.datamodel.retrofit;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EshopTestRetrofitService {
    /**
     * The leading slash makes this path absolute from the host, e.g. "app" requests
     * /api/btpservice/apps/app.apk.
     */
    @GET("/api/btpservice/apps/{name}.apk")
    Observable<Response<ResponseBody>> downloadNewApk(@Path("name") String nameapk);
}
