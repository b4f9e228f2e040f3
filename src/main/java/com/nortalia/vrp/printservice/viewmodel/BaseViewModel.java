/*
 * Holds two observable values for screens, a receipts list and an API response. Both setters use
 * setValue, which LiveData accepts only on the main thread.
 */
package com.nortalia.vrp.printservice.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.nortalia.vrp.printservice.datamodel.ApiResponse;
import com.nortalia.vrp.printservice.datamodel.Receipts;

import java.util.List;

public class BaseViewModel extends ViewModel {
    private MutableLiveData<List<Receipts>> liveReceipts = new MutableLiveData<>();
    private MutableLiveData<ApiResponse> liveApiResponse = new MutableLiveData<>();

    public void setLiveReceipts(List<Receipts> liveReceipts) {
        this.liveReceipts.setValue(liveReceipts);
    }

    /**
     * The getter hands out the mutable object itself, so holders can also set or post values on
     * it.
     */
    public MutableLiveData<List<Receipts>> getLiveReceipts() {
        return liveReceipts;
    }

    public void setLiveApiResponse(ApiResponse liveApiResponse) {
        this.liveApiResponse.setValue(liveApiResponse);
    }

    public MutableLiveData<ApiResponse> getLiveApiResponse() {
        return liveApiResponse;
    }
}
