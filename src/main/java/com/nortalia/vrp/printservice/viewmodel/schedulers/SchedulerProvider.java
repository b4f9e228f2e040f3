/*
 * Hands out RxJava's computation scheduler and Android's main-thread scheduler; being non-final, a
 * subclass can return other schedulers.
 */
package com.nortalia.vrp.printservice.viewmodel.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {

    public Scheduler computation() {
        return Schedulers.computation();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
