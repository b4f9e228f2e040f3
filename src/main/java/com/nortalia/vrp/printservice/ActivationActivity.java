/*
 * Collects a merchant id and a licence key from two text fields, asks the view model to validate
 * them when the button is tapped, and reacts to the ApiResponse events that arrive on the shared
 * RxBus. onCreate injects dependencies, looks up the fields, obtains the view model and binds the
 * bus before wiring the button. The bus handler reads the same two fields again, so the values it
 * saves are whatever the fields hold when the response arrives. Message number
 * activationActivity1111 shows the licence_ok dialog and saves the entered values;
 * activationActivity2400 shows the licence_no dialog and saves fixed values. Every bus
 * subscription goes into one CompositeDisposable that onDestroy releases.
 */
package com.nortalia.vrp.printservice;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nortalia.vrp.printservice.datamodel.ApiResponse;
import com.nortalia.vrp.printservice.viewmodel.MvvmViewModel;
import com.nortalia.vrp.printservice.viewmodel.ViewModelFactory;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.flowables.ConnectableFlowable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Esta actividad es para introducir el código de activación de la app
 * El flow es:
 *
 * - Pedimos el código de activación
 * - Validar los datos con el servicio de activación de licencias
 * - Si la licencia es válida listo. Si no, avisar
 *
 * */

public class ActivationActivity extends AppCompatActivity {

    /**
     * Set by AndroidInjection.inject in onCreate; rxBus feeds bind and mViewModelFactory builds
     * the view model.
     */
    @Inject RxBus rxBus;
    @Inject ViewModelFactory mViewModelFactory;
    @Inject SharedPreferences mPrefs;

    private MvvmViewModel viewModel;
    /**
     * Created only in bind, so onDestroy depends on bind having run during onCreate.
     */
    private CompositeDisposable disposables;
    private Button button;
    private EditText merchico, lickey;


    private final Observer<ApiResponse> apiResponseObserver = new Observer<ApiResponse>() {
        @Override
        public void onChanged(final ApiResponse mApiReponse) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before createViewModel and bind, which read mViewModelFactory and rxBus; until
        // this call those fields are null.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        merchico = findViewById(R.id.merchico);
        lickey = findViewById(R.id.lickey);
        // The view model must exist before observing it and before bind, whose handler calls
        // saveLicence; merchico and lickey are looked up first because that handler reads them.
        createViewModel();
        subscribeApiResponseObserver();
        bind();



        button = findViewById(R.id.button);


        // Capture button clicks
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ask the view model to validate the entered merchant id and licence key
                viewModel.validateLicense(merchico.getText().toString(), lickey.getText().toString());

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends both bus subscriptions and the upstream connection made by connect, so no handler
        // touches this activity after destruction.
        disposables.dispose();
    }

    private void createViewModel() {
        // Scoped to this activity, so the same MvvmViewModel instance is returned after a
        // configuration change.
        viewModel = ViewModelProviders.of(this, mViewModelFactory)
                .get(MvvmViewModel.class);
    }

    private void subscribeApiResponseObserver() {
        // Tied to this activity's lifecycle, so the observer only receives changes while the
        // activity is active and is removed when it is destroyed.
        viewModel.getLiveApiResponse().observe(this, apiResponseObserver);
    }

    private void bind() {
        disposables = new CompositeDisposable();
        // publish turns the bus into a ConnectableFlowable: nothing is emitted until connect, so
        // both subscribers below are attached first and share one upstream subscription.
        ConnectableFlowable<Object> busObservable = rxBus.asFlowable().publish();
        // Rx Bus subscription
        disposables.add(busObservable.subscribe(((Object mObject) -> {
            // Events of any other type are ignored; the two message checks are independent ifs, so
            // an unknown message number does nothing.
            if (mObject instanceof ApiResponse) {
                ApiResponse apiResponse = (ApiResponse) mObject;
                if (apiResponse.getMessnum().equals("activationActivity1111")) {
                    Log.d("Http licencia ok ", "activationActivity1111");
                    // The dialog is shown before saving; its OK button finishes the activity, so
                    // the entered values are read while the fields still exist.
                    this.getOkLicenceDialog();
                    // Guardamos los datos de la licencia (id unidad/licencia)
                    viewModel.saveLicence(merchico.getText().toString(), lickey.getText().toString());

                }
                if (apiResponse.getMessnum().equals("activationActivity2400")) {
                    Log.d("Http licencia not ok ", "activationActivity2400");
                    this.getNoLicenceDialog();
                    // Instead of the entered values, stores the fixed pair "0" and "0000-0000"
                    // through the same saveLicence call.
                    viewModel.saveLicence("0", "0000-0000");
                }
            }
        })));
        // Debouncing for 1 seconds
        disposables
                .add(busObservable
                        .publish(stream -> stream.buffer(stream.debounce(1, TimeUnit.SECONDS)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(taps -> {
                        }));

        // Called last so both subscribers are already attached; the returned Disposable is kept so
        // onDestroy also drops the connection.
        disposables.add(busObservable.connect());

    }

    /**
     * Not cancelable, so only OK dismisses it; the activity stays open and the user can edit the
     * fields and tap the button again.
     */
    private void getNoLicenceDialog() {

        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.licence_no)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // user closes dialog
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Not cancelable, so back presses and outside taps do not dismiss it; OK finishes the
     * activity.
     */
    private void getOkLicenceDialog() {

        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.licence_ok)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // user returns
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

}
