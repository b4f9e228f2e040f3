/*
 * Robolectric tests of app start. They check that the main screen is created with injected fields,
 * that its buttons show and that Activation opens ActivationActivity. They also check that a saved
 * printer address lands in the default preferences under "btaddress", and that the add-printers
 * screen shows its button.
 */
package com.nortalia.vrp.printservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsInjectedMainScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // The manifest's application class must be used, or no Dagger component exists to inject
        // the activity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmartPeakApplication);
        assertNotNull(activity.mViewModelFactory);
        assertNotNull(activity.rxBus);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btaddress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.updateApp).getVisibility());

        activity.findViewById(R.id.activation).performClick();
        // Robolectric records the started intent rather than launching it, so the check is on the
        // intent's target class.
        assertEquals(ActivationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedPrinterAddressIsWhereThePrinterReadsIt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        ((EditText) activity.findViewById(R.id.btaddress)).setText("00:11:22:33:44:55");
        activity.findViewById(R.id.saveBtaddress).performClick();

        // Polls because the save goes through the view model; the address must appear under the
        // same key MainActivity reads at start.
        TestWait.until(() -> "00:11:22:33:44:55".equals(PreferenceManager
                .getDefaultSharedPreferences(activity).getString("btaddress", "")));
    }

    @Test
    public void addPrintersScreenOpens() {
        AddPrintersActivity activity = Robolectric.setupActivity(AddPrintersActivity.class);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.addPrintersButton).getVisibility());
    }
}
