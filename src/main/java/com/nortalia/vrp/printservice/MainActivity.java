/*
 * Runs the main screen: it fills a text field with the saved printer Bluetooth address, saves an
 * edited, trimmed address through the view model, opens ActivationActivity and asks the view model
 * to update the app. Dagger injection in onCreate must come first, because fetching the view model
 * and subscribing to the bus both read injected fields. The bus subscription lives in a
 * CompositeDisposable from onCreate until onDestroy, and while it lives each ApkDownloaded event
 * shows a toast.
 */
package com.nortalia.vrp.printservice;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nortalia.vrp.printservice.datamodel.ApkDownloaded;
import com.nortalia.vrp.printservice.viewmodel.MvvmViewModel;
import com.nortalia.vrp.printservice.viewmodel.ViewModelFactory;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Main screen: the Bluetooth address of the receipt printer, licence activation and app update.
 */
public class MainActivity extends AppCompatActivity {

    @Inject RxBus rxBus;
    @Inject ViewModelFactory mViewModelFactory;
    @Inject SharedPreferences mPrefs;

    private MvvmViewModel viewModel;
    private CompositeDisposable disposables;
    private EditText btaddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Asking ViewModelProviders with this activity as owner returns the same MvvmViewModel
        // again after a configuration change, so its work survives a rotation.
        viewModel = ViewModelProviders.of(this, mViewModelFactory).get(MvvmViewModel.class);
        bind();

        btaddress = findViewById(R.id.btaddress);
        // The key "btaddress" is the one the tests read back from the default SharedPreferences;
        // an unsaved address shows as empty text.
        btaddress.setText(mPrefs.getString("btaddress", ""));

        findViewById(R.id.saveBtaddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.saveBtaddress(btaddress.getText().toString().trim());
            }
        });

        findViewById(R.id.activation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActivationActivity.class));
            }
        });

        findViewById(R.id.updateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.updateApp();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposables is never null here because onCreate always calls bind().
        disposables.dispose();
    }

    private void bind() {
        disposables = new CompositeDisposable();
        // Every bus event reaches this lambda; types other than ApkDownloaded are ignored.
        disposables.add(rxBus.asFlowable().subscribe(mObject -> {
            if (mObject instanceof ApkDownloaded) {
                Toast.makeText(this, R.string.apk_downloaded, Toast.LENGTH_LONG).show();
            }
        }));
    }
}
