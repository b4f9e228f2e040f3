/*
 * Test helpers for a local HTTPS server and for redirecting the app to it. https() creates a
 * localhost certificate and writes it to a temporary PKCS12 file. It installs that file as the
 * JVM's trust store through system properties, and has the server present that certificate.
 * pointAt reaches into ViewModelFactory by reflection to get its MvvmDataModelImpl and calls
 * setRetrofit with the server's port.
 */
package com.nortalia.vrp.printservice;

import com.nortalia.vrp.printservice.datamodel.MvvmDataModelImpl;
import com.nortalia.vrp.printservice.viewmodel.ViewModelFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/** A test's own HTTPS server, and the app's servers pointed at it through MvvmDataModelImpl.setRetrofit. */
public final class TestServers {

    /** Serves HTTPS for localhost with a new certificate, which the JVM's default trust store then holds alone. */
    public static MockWebServer https() throws Exception {
        // The subject alternative name "localhost" matches the host clients connect to, so
        // hostname checks against this certificate pass.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("localhost", certificate.certificate());
        File trustStore = File.createTempFile("trusted", ".p12");
        trustStore.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trustStore)) {
            // The password "test" must match trustStorePassword set below, or the store cannot be
            // read.
            trusted.store(out, "test".toCharArray());
        }
        // These properties are process-wide, so every later default TLS setup in this JVM trusts
        // only this certificate.
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "test");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        MockWebServer server = new MockWebServer();
        // false: the server answers directly instead of acting as a CONNECT-tunnel proxy.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        return server;
    }

    public static void pointAt(ViewModelFactory factory, MockWebServer server) throws Exception {
        // Reads the private field mDataModel by name: renaming it gives NoSuchFieldException, and
        // a data model that is not MvvmDataModelImpl gives ClassCastException; e.g. port 54321
        // passes "localhost:54321".
        Field dataModel = ViewModelFactory.class.getDeclaredField("mDataModel");
        dataModel.setAccessible(true);
        ((MvvmDataModelImpl) dataModel.get(factory)).setRetrofit("localhost:" + server.getPort());
    }
}
