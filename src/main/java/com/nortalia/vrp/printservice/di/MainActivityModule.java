/*
 * Supplies the per-activity objects: an MvvmDataModel built from the network services,
 * preferences, device serial and models factory, and a ViewModelFactory built on top of that data
 * model with the scheduler, the models factory and the event bus.
 */
package com.nortalia.vrp.printservice.di;

import android.content.SharedPreferences;

import com.nortalia.vrp.printservice.datamodel.MvvmDataModel;
import com.nortalia.vrp.printservice.datamodel.MvvmDataModelImpl;
import com.nortalia.vrp.printservice.datamodel.retrofit.EshopTestRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.JsonRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.RetrofitInterceptor;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;
import com.nortalia.vrp.printservice.viewmodel.ViewModelFactory;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;
import com.nortalia.vrp.printservice.viewmodel.schedulers.SchedulerProvider;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class MainActivityModule {

    /**
     * Arguments go straight to MvvmDataModelImpl in the same order; deviceSn is the String bound
     * under the name deviceSn, which DaggerAppComponent supplies from its device serial provider.
     */
    @Provides
    public MvvmDataModel providesMvvmDataModel(RetrofitInterceptor interceptor, ModelsFactory modelsFactory, JsonRetrofitService jsonretrofitservice, SharedPreferences preferences, @Named("deviceSn") String deviceSn, EshopTestRetrofitService etRetrofitService) {
        return new MvvmDataModelImpl(interceptor, modelsFactory, jsonretrofitservice, preferences, deviceSn, etRetrofitService);
    }

    /**
     * Returns a new ViewModelFactory on each call; sharing within one activity comes from the
     * component's DoubleCheck wrapper, not from this method.
     */
    @Provides
    public ViewModelFactory providesViewModelFactory(MvvmDataModel datamodel, SchedulerProvider scheduler, ModelsFactory modelsFactory, RxBus rxBus) {
        return new ViewModelFactory(datamodel, scheduler, modelsFactory, rxBus);
    }


}
