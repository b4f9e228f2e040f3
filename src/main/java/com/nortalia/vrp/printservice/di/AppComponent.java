/*
 * A singleton root component that combines the Android injection, application and activity-builder
 * modules. Its builder takes the Application instance as a binding, and inject fills the
 * application's fields. Two provision methods expose ModelsFactory and SchedulerProvider to code
 * outside field injection.
 */
package com.nortalia.vrp.printservice.di;

import android.app.Application;

import com.nortalia.vrp.printservice.SmartPeakApplication;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;
import com.nortalia.vrp.printservice.viewmodel.schedulers.SchedulerProvider;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AndroidInjectionModule.class, AppModule.class, ActivityBuilder.class})
public interface AppComponent {
    void inject(SmartPeakApplication mainApp);

    ModelsFactory providesModelsFactory();

    SchedulerProvider providesSchedulerProvider();
    @Component.Builder
    interface Builder {
        /**
         * build() needs this instance supplied first; otherwise the builder throws.
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
