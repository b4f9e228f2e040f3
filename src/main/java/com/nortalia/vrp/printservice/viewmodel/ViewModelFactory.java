package com.nortalia.vrp.printservice.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.nortalia.vrp.printservice.datamodel.MvvmDataModel;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;
import com.nortalia.vrp.printservice.viewmodel.schedulers.SchedulerProvider;

/**
 * Builds MvvmViewModel for ViewModelProvider and passes in the four dependencies it was given. It
 * does not set mPrefs, so a viewmodel made here has a null mPrefs until members injection runs.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    MvvmDataModel mDataModel;

    SchedulerProvider mScheduler;
    ModelsFactory mModelsFactory;
    RxBus mRxBus;

    public ViewModelFactory(MvvmDataModel dataModel, SchedulerProvider scheduler,
                            ModelsFactory modelsFactory, RxBus rxBus) {
        this.mDataModel = dataModel;
        this.mScheduler = scheduler;
        this.mModelsFactory = modelsFactory;
        this.mRxBus = rxBus;
    }
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts MvvmViewModel and its supertypes, so a request for
        // BaseViewModel or ViewModel also gets an MvvmViewModel; any other class throws.
        if (modelClass.isAssignableFrom(MvvmViewModel.class)) {
            // The unchecked cast holds because the check above makes T a supertype of
            // MvvmViewModel.
            return (T) new MvvmViewModel(mDataModel,mScheduler,mModelsFactory,mRxBus);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
