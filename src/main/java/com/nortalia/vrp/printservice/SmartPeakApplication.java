/*
 * Builds the Dagger app component and injects itself, so activityInjector() can return the
 * dispatching injector that each activity's AndroidInjection.inject call looks up; it then
 * initialises PdfBox-Android's resource loader.
 */
package com.nortalia.vrp.printservice;

import android.app.Activity;
import android.app.Application;

import com.nortalia.vrp.printservice.di.DaggerAppComponent;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

public class SmartPeakApplication extends Application implements HasActivityInjector {

    @Inject DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Activities are created only after this runs, so activityInjector() is already filled
        // when they ask for it.
        DaggerAppComponent.builder().application(this).build().inject(this);
        // PdfBox-Android reads its glyph lists and fonts from the assets; the print service's
        // text step needs them.
        PDFBoxResourceLoader.init(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityDispatchingAndroidInjector;
    }
}
