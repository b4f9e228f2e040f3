/*
 * Declares the data operations its callers rely on: reading the device serial, stored licence and
 * Bluetooth address, saving these to storage, and validating a licence or downloading and saving
 * an APK through reactive streams.
 */
package com.nortalia.vrp.printservice.datamodel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface MvvmDataModel {
    String getDeviceSn();

    /**
     * Yields a Response with a Void body, so callers can inspect only the status and headers.
     */
    Observable<Response<Void>> validateLicenseFromUrl(ValidateLicenseRequest requestjson);

    String getLicenceKey();

    String getMerchantIco();

    void saveLicenseToPref(String MerchantIco, String LicenceKey);

    void saveBTadddressToPref(String BTaddress);

    String getBTaddress();

    Observable<Response<ResponseBody>> downloadNewApk(String nameapk);

    /**
     * The Boolean reports whether the bytes were written.
     */
    Observable<Boolean> saveDownloadedApk(byte[] body, String nameapk);
}
