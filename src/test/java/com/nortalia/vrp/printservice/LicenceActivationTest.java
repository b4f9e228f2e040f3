/*
 * Robolectric tests of licence activation against a local HTTPS MockWebServer that the app's data
 * model is redirected to. A 403 must send one POST with the key, business id and serial number,
 * then show the refusal dialog and store "0" and "0000-0000". A stopped server must emit Receipts
 * on the bus and leave no dialog and no stored licence.
 */
package com.nortalia.vrp.printservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nortalia.vrp.printservice.datamodel.Receipts;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenceActivationTest {
    private MockWebServer server;
    private ActivationActivity activity;
    private SharedPreferences prefs;

    @Before
    public void openActivation() throws Exception {
        activity = Robolectric.setupActivity(ActivationActivity.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Creating the server also installs its certificate as the JVM's trust store, so it comes
        // before the app's first HTTPS call.
        server = TestServers.https();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void activate() {
        ((EditText) activity.findViewById(R.id.merchico)).setText("12345678");
        ((EditText) activity.findViewById(R.id.lickey)).setText("ABCD-1234");
        activity.findViewById(R.id.button).performClick();
    }

    @Test
    public void refusedLicenceShowsDialogAndStoresNoLicence() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"code\":403}"));
        // Enqueued before redirecting so the response is ready for the first request.
        TestServers.pointAt(activity.mViewModelFactory, server);

        activate();

        // takeRequest returns null after 10 seconds without a request, which then fails at
        // getMethod.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        String body = request.getBody().readUtf8();
        // The body is checked as text, so these JSON field names and values must appear exactly,
        // without spaces around the colon.
        assertTrue(body, body.contains("\"licenceKey\":\"ABCD-1234\""));
        assertTrue(body, body.contains("\"businessId\":\"12345678\""));
        assertTrue(body, body.contains("\"serialNumber\":"));
        // A refusal is expected to store the placeholder values "0" and "0000-0000", not to leave
        // the keys unset.
        TestWait.until(() -> ShadowDialog.getLatestDialog() != null && "0".equals(prefs.getString("merchantIco", null)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.licence_no),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        TestWait.until(() -> "0000-0000".equals(prefs.getString("licenceKey", null)));
        // Exactly one request: a retry would show up here.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void unreachableServerShowsNothingAndStoresNothing() throws Exception {
        TestServers.pointAt(activity.mViewModelFactory, server);
        // Redirect first, then stop, so the app targets a port that refuses connections.
        server.shutdown();
        AtomicBoolean failed = new AtomicBoolean();
        // Each bus event overwrites the flag, so it is true only while the last event seen was
        // Receipts.
        activity.rxBus.asFlowable().subscribe(o -> failed.set(o instanceof Receipts));

        activate();

        TestWait.until(failed::get);
        // Waits 300 ms so a late dialog or preference write would still be caught by the checks
        // below.
        TestWait.idleFor(300);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(prefs.contains("merchantIco"));
        assertFalse(prefs.contains("licenceKey"));
    }
}
