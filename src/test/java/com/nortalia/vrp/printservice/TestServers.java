package com.nortalia.vrp.printservice;

import com.nortalia.vrp.printservice.datamodel.MvvmDataModelImpl;
import com.nortalia.vrp.printservice.viewmodel.ViewModelFactory;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockWebServer;

/** Points the app's servers at a test's own server through MvvmDataModelImpl.setRetrofit. */
public final class TestServers {

    public static void pointAt(ViewModelFactory factory, MockWebServer server) throws Exception {
        Field dataModel = ViewModelFactory.class.getDeclaredField("mDataModel");
        dataModel.setAccessible(true);
        ((MvvmDataModelImpl) dataModel.get(factory)).setRetrofit(server.getHostName() + ":" + server.getPort());
    }
}
