/*
 * Retrofit call that posts a ValidateLicenseRequest as JSON and emits the whole Response, leaving
 * callers to judge the HTTP status.
 */
package com.nortalia.vrp.printservice.datamodel.retrofit;

import com.nortalia.vrp.printservice.datamodel.ValidateLicenseRequest;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JsonRetrofitService {
    @POST("/api/btpservice/licence/validate")
    Observable<Response<Void>> validateLicense(@Body ValidateLicenseRequest request);
}
