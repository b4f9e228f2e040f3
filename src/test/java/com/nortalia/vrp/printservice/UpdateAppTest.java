/*
 * Checks the update button's download against a mock HTTPS server. Before each test the activity
 * is pointed at the server; a click then makes it fetch the app package. The outcome is read from
 * the latest toast and from the package file in the public Downloads folder. One test expects the
 * served bytes to be saved and the downloaded message shown. The other expects a 404 and an
 * unwritable target to leave no file and no toast.
 */
package com.nortalia.vrp.printservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    private MockWebServer server;
    private MainActivity activity;
    private File apk;

    @Before
    public void openMainScreen() throws Exception {
        server = TestServers.https();
        server.start();
        activity = Robolectric.setupActivity(MainActivity.class);
        TestServers.pointAt(activity.mViewModelFactory, server);
        // The file the app is expected to write; the first test reads it back byte for byte.
        apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "btpservice.apk");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void updateSavesServedApkAndTellsUser() throws Exception {
        // Arbitrary bytes, one of them above 0x7f, so the saved file must match the body exactly
        // rather than as decoded text.
        byte[] served = {0x50, 0x4b, 3, 4, 1, 2, 3, (byte) 0xff};
        server.enqueue(new MockResponse().setBody(new Buffer().write(served)));

        activity.findViewById(R.id.updateApp).performClick();

        assertEquals("/api/btpservice/apps/btpservice.apk", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        TestWait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.apk_downloaded), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void missingOrUnsavableApkIsNotReportedAsDownloaded() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));

        activity.findViewById(R.id.updateApp).performClick();

        server.takeRequest(10, TimeUnit.SECONDS);
        // Absence can't be waited for with TestWait.until, so the looper runs for a fixed half
        // second after the request arrives before the test checks that nothing happened.
        TestWait.idleFor(500);
        assertFalse(apk.exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        assertTrue(apk.mkdirs());  // a folder in the file's place: the download can't be written
        server.enqueue(new MockResponse().setBody("apk"));

        activity.findViewById(R.id.updateApp).performClick();

        server.takeRequest(10, TimeUnit.SECONDS);
        TestWait.idleFor(500);
        // The latest toast is still null here, so neither click showed one.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
