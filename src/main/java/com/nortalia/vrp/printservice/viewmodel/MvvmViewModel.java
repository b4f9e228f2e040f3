/*
 * Runs license checks, preference saves and an app-update download as RxJava chains and reports
 * results as RxBus events, not through the inherited LiveData. Each chain subscribes on the
 * computation scheduler, observes on the UI scheduler, and adds its Disposable to mDisposable,
 * which onCleared clears. mPrefs is not set by the constructor but assigned later by
 * MvvmViewModel_MembersInjector, so validateLicense checks it for null before writing.
 */
package com.nortalia.vrp.printservice.viewmodel;

import android.content.SharedPreferences;
import android.util.Log;

import com.nortalia.vrp.printservice.datamodel.ApiResponse;
import com.nortalia.vrp.printservice.datamodel.ApkDownloaded;
import com.nortalia.vrp.printservice.datamodel.MvvmDataModel;
import com.nortalia.vrp.printservice.datamodel.Receipts;
import com.nortalia.vrp.printservice.datamodel.ValidateLicenseRequest;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;
import com.nortalia.vrp.printservice.viewmodel.schedulers.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

public class MvvmViewModel extends BaseViewModel {
    String LOG_TAG = "QrkasaViewModel";

    MvvmDataModel mDataModel;

    SchedulerProvider mScheduler;

    ModelsFactory mModelsFactory;

    RxBus mRxBus;

    /**
     * This field is assigned only by members injection, after construction, and stays null until
     * then.
     */
    @Inject
    SharedPreferences mPrefs;

    /**
     * Collects the subscriptions so onCleared can dispose them all at once.
     */
    private CompositeDisposable mDisposable;

    public MvvmViewModel(MvvmDataModel dataModel, SchedulerProvider scheduler, ModelsFactory modelsFactory,
                              RxBus rxBus) {
        this.mDataModel = dataModel;
        this.mScheduler = scheduler;
        this.mModelsFactory = modelsFactory;
        this.mRxBus = rxBus;
        mDisposable = new CompositeDisposable();
    }

    public void validateLicense(String merchico,String lickey){
        ValidateLicenseRequest body = new ValidateLicenseRequest();
        body.setBusinessId(merchico);
        body.setLicenceKey(lickey);
        // The request sends the device serial number from the data model along with the business
        // id and license key.
        body.setSerialNumber(mDataModel.getDeviceSn());
        mDisposable.add(mDataModel.validateLicenseFromUrl(body)
                .subscribeOn(mScheduler.computation())
                .observeOn(mScheduler.ui())
                .doOnError(throwable -> {
                    // On a failed request this logs and posts an empty Receipts on the bus; the
                    // error consumer at the end of the chain is empty, so this is the only visible
                    // reaction.
                    Log.e("ContentValues", "Http Error " + throwable.getMessage());
                    Receipts receipts = new Receipts();
                    mRxBus.send(receipts);
                })
                .subscribe(response -> {
                    ApiResponse apir = new ApiResponse();
                        // Only HTTP 200 counts as valid; for example a 201 goes to the else branch
                        // and posts activationActivity2400.
                        if (response.code() == 200 ) {
                            if (mPrefs != null) {
                                //save to shared preferences
                                Completable licencePref = Completable.create(e -> {
                                    SharedPreferences.Editor prefsEditor = mPrefs.edit();
                                    prefsEditor.putString("merchantIco", merchico);
                                    prefsEditor.putString("licenceKey", lickey);
                                    prefsEditor.apply();
                                    e.onComplete();
                                });
                                licencePref.subscribeOn(Schedulers.io()).subscribe();

                            }
                            Log.d("Http licencia ok ", " code " + response.code() );
                            // The success event carries the code activationActivity1111 with
                            // licenceOk set to true.
                            apir.setMessnum("activationActivity1111");
                            apir.setLicenceOk(true);
                            mRxBus.send(apir);
                        }else {
                            // string() reads and consumes the error body, so the body cannot be
                            // read again after this log line.
                            Log.d("Http response"," code " +response.code()+" "+ response.errorBody().string());
                            // The failure event sets only the message code and leaves licenceOk
                            // unset.
                            apir.setMessnum("activationActivity2400");
                            mRxBus.send(apir);
                        }

                }, throwable -> {
                }));

    }

    /**
     * This path saves through the data model's saveLicenseToPref instead of writing mPrefs
     * directly as validateLicense does.
     */
    public void saveLicence( String merchico,String lickey){
        mDisposable.add(saveLicenceToPreferences(merchico, lickey)
                .subscribeOn(mScheduler.computation())
                .observeOn(mScheduler.ui())
                .subscribe(() -> {
                            Log.d("merch save","completed");
                        },
                        throwable -> {
                            Log.e("ContentValues", "Error ViewModel " + throwable.getMessage());
                        }));
    }
    private Completable saveLicenceToPreferences(String merchico, String lickey) {
        // fromAction defers the data-model call until subscription, so it runs on the computation
        // scheduler.
        return Completable.fromAction(() -> mDataModel.saveLicenseToPref(merchico,lickey));
    }

    public void saveBtaddress( String btaddreess){
        mDisposable.add(saveBTaddressToPreferences(btaddreess)
                .subscribeOn(mScheduler.computation())
                .observeOn(mScheduler.ui())
                .subscribe(() -> {
                            Log.d("merch save","completed");
                        },
                        throwable -> {
                            Log.e("ContentValues", "Error ViewModel " + throwable.getMessage());
                        }));
    }
    private Completable saveBTaddressToPreferences(String btaddreess) {
        // Deferred like the licence save, so the write runs on the computation scheduler.
        return Completable.fromAction(() -> mDataModel.saveBTadddressToPref(btaddreess));
    }

    public void updateApp(){
        // The same name, btpservice, is used for the download request and for the saved file name.
        mDisposable.add(mDataModel.downloadNewApk("btpservice")
                .subscribeOn(mScheduler.computation())
                .observeOn(mScheduler.ui())
                .doOnError(throwable -> Log.e("ContentValues", "Http Error " + throwable.getMessage()))
                .subscribe(response -> {
                           // Only a 200 response goes on to be saved; any other code ends the
                           // chain with no bus event.
                           if (response.code() == 200){
                               // bytes() reads the whole APK into memory before it is saved.
                               byte[] body = response.body().bytes();
                               mDisposable.add(saveApkToDownloadFolder(body,"btpservice")
                                       .subscribeOn(mScheduler.computation())
                                       .observeOn(mScheduler.ui())
                                       .subscribe(() -> {
                                                   Log.d("Http Logand ","completed");
                                                   Log.d("Http Logand download ", "btpservice.apk ok");
                                                   // ApkDownloaded is posted only after the save
                                                   // completes, not when the download finishes.
                                                   mRxBus.send(new ApkDownloaded());

                                               },
                                               throwable -> {
                                                   Log.e("ContentValues", "Error ViewModel " + throwable.getMessage());
                                               }));
                           }

                }, throwable -> {
                }));
    }
    private Completable saveApkToDownloadFolder(byte[] apparray, String apkname) {
        return Completable.fromAction(() -> {
            // blockingFirst waits for the data model's first boolean; a false result becomes an
            // IOException, which the error consumer logs as "btpservice.apk not saved".
            if (!mDataModel.saveDownloadedApk(apparray,apkname).blockingFirst()) {
                throw new IOException(apkname + ".apk not saved");
            }
        });
    }

    public void onDestroy() {

    }

    @Override
    protected void onCleared() {
        // clear() disposes every collected subscription, so no callback runs after the viewmodel
        // is cleared.
        mDisposable.clear();
    }

}
