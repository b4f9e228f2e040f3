/*
 * Backs the data-model interface with two Retrofit services, one SharedPreferences instance and a
 * device serial, all received through the constructor. Network calls are passed straight to the
 * services, and their Observables are returned unchanged. Licence fields and the Bluetooth address
 * are read from and written to preferences under fixed keys that the getters and savers must
 * share. Downloaded APK bytes are written to the public Downloads directory. setRetrofit, which
 * the interface does not declare, hands a new base URL to the interceptor.
 */
package com.nortalia.vrp.printservice.datamodel;

import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.nortalia.vrp.printservice.datamodel.retrofit.EshopTestRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.JsonRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.RetrofitInterceptor;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MvvmDataModelImpl implements MvvmDataModel {
    JsonRetrofitService mJsonretrofitservice;
    EshopTestRetrofitService mEtRetrofitService;
    ModelsFactory mModelsFactory;
    SharedPreferences mPreferences;
    private RetrofitInterceptor mInterceptor;
    String mDeviceSn;

    public MvvmDataModelImpl(RetrofitInterceptor interceptor, ModelsFactory modelsfactory, JsonRetrofitService jsonretrofit, SharedPreferences preferences, String DeviceSn, EshopTestRetrofitService eshopTestRetrofitService) {
        this.mInterceptor = interceptor;
        this.mModelsFactory = modelsfactory;
        this.mJsonretrofitservice = jsonretrofit;
        this.mPreferences = preferences;
        this.mDeviceSn = DeviceSn;
        this.mEtRetrofitService = eshopTestRetrofitService;
    }


    public void setRetrofit(String servername) {
        String baseUrl = "https://" + servername;
        mInterceptor.setInterceptor(baseUrl);
    }

    @Override
    public String getDeviceSn() {
        return mDeviceSn;
    }

    @Override
    public Observable<Response<Void>> validateLicenseFromUrl(ValidateLicenseRequest requestjson) {
        return mJsonretrofitservice.validateLicense(requestjson);
    }

    @Override
    public String getLicenceKey() {
        // Falls back to "0000-0000" when no key has been saved; the key names here must match
        // those written in saveLicenseToPref.
        return mPreferences.getString("licenceKey", "0000-0000");
    }

    @Override
    public String getMerchantIco() {
        // Falls back to "0" when no value has been saved under merchantIco.
        return mPreferences.getString("merchantIco", "0");
    }

    @Override
    public void saveLicenseToPref(String MerchantIco, String LicenceKey) {
        // Each apply() queues an asynchronous write of the editor's pending changes, and the final
        // commit() writes synchronously on the calling thread.
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("merchantIco", MerchantIco).apply();
        editor.putString("licenceKey", LicenceKey).apply();
        editor.commit();
    }

    @Override
    public void saveBTadddressToPref(String BTaddress) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString("btaddress", BTaddress).apply();
        editor.commit();
    }

    @Override
    public String getBTaddress() {
        // Returns an empty string when no address has been saved.
        return mPreferences.getString("btaddress", "");
    }

    @Override
    public Observable<Response<ResponseBody>> downloadNewApk(String nameapk) {
        return mEtRetrofitService.downloadNewApk(nameapk);
    }

    @Override
    public Observable<Boolean> saveDownloadedApk(byte[] body, String nameapk) {
        Log.d("Http Logand save ", "btpservice.apk is saving");
        // The target is <public Downloads>/<nameapk>.apk, e.g. nameapk "btpservice" gives
        // btpservice.apk in that directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), nameapk + ".apk");
        // The file is written at once on the calling thread, before any subscriber exists; the
        // returned Observable only reports the outcome.
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so an earlier APK with the same name is
            // replaced; try-with-resources closes the stream even when write throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(body);
            }
        } catch (Exception e) {
            // Any exception from creating or writing the file is printed and reported as a single
            // false item instead of an error signal.
            e.printStackTrace();
            return Observable.just(false);
        }
        return Observable.just(true);
    }
}
