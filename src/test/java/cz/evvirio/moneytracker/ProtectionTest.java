/*
 * Robolectric tests of PIN protection, driven through the Moneytracker preferences and the
 * screens' buttons. One test sets a PIN through the sv2 switch and ProtectionSettingActivity, then
 * turns it off and on again to check the old-PIN step and cancel. The other seeds a stored PIN and
 * checks the ProtectionActivity gate that the main screen opens at start. Results from the built
 * PIN screens reach main through receiveResult, and ok reports which dialog, if any, a click on OK
 * raised.
 */
package cz.evvirio.moneytracker;

import static cz.evvirio.moneytracker.MainScreenTest.idle;
import static cz.evvirio.moneytracker.MainScreenTest.openMain;
import static cz.evvirio.moneytracker.MainScreenTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ProtectionTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file named Moneytracker, where the tests seed and check PwnCod,
     * PcfIN and einloggen.
     */
    private final SharedPreferences prefs = ctx.getSharedPreferences("Moneytracker", Context.MODE_PRIVATE);

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks OK and returns the message of the dialog it shows, or null when it shows none. */
    private static String ok(Activity a) {
        // The reset comes first so that a dialog from an earlier click is not taken for this one;
        // null then means this click showed no dialog.
        ShadowAlertDialog.reset();
        a.findViewById(R.id.bOK).performClick();
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Reads an integer resource, used to compare result codes with DLG_DATASTATUS and
     * DLG_CANCELSTATUS.
     */
    private static int code(int res) {
        return RuntimeEnvironment.getApplication().getResources().getInteger(res);
    }

    @Test
    public void settingsSwitchStoresAPinOfFourDigitsAfterTheChecks() {
        MoneyTrackerActivity main = openMain();
        section(main, 16);
        // Section 16 must be shown before sv2 is clicked. The click must request
        // ProtectionSettingActivity for a result.
        MoneyTrackerActivity.sv2.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProtectionSettingActivity.class.getName(), request.intent.getComponent().getClassName());

        Activity set = Robolectric.buildActivity(ProtectionSettingActivity.class, request.intent).setup().get();
        // On this first setting g1 is gone. On the second setting below it is visible, and PIN0
        // takes the old PIN.
        assertEquals(View.GONE, set.findViewById(R.id.g1).getVisibility());
        // Three matching digits are refused with dPinMin4, and four digits that differ between
        // PIN1 and PIN2 are refused with dPinBothWrong. Neither case stores anything, so PcfIN
        // stays 0.
        type(set, R.id.PIN1, "123");
        type(set, R.id.PIN2, "123");
        assertEquals(set.getString(R.string.dPinMin4), ok(set));
        type(set, R.id.PIN1, "1234");
        type(set, R.id.PIN2, "1243");
        assertEquals(set.getString(R.string.dPinBothWrong), ok(set));
        assertFalse(set.isFinishing());
        assertEquals(0, prefs.getInt("PcfIN", 0));
        type(set, R.id.PIN2, "1234");
        // Matching four-digit PINs close the screen with no dialog and the DLG_DATASTATUS result,
        // store the PIN as text, and set PcfIN to 1.
        assertNull(ok(set));
        assertTrue(set.isFinishing());
        assertEquals(code(R.integer.DLG_DATASTATUS), shadowOf(set).getResultCode());
        assertEquals("1234", prefs.getString("PwnCod", ""));
        assertEquals(1, prefs.getInt("PcfIN", 0));
        // sv2 is expected to be checked only after the result has been handed back to main.
        shadowOf(main).receiveResult(request.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertTrue(MoneyTrackerActivity.sv2.isChecked());

        // switched off and on again: the old PIN is asked for; a wrong one is refused, cancel turns the switch off
        MoneyTrackerActivity.sv2.performClick();
        // The default of 1 makes this fail if PcfIN were merely missing, so turning the switch off
        // must actually write 0.
        assertEquals(0, prefs.getInt("PcfIN", 1));
        MoneyTrackerActivity.sv2.performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        set = Robolectric.buildActivity(ProtectionSettingActivity.class, request.intent).setup().get();
        assertEquals(View.VISIBLE, set.findViewById(R.id.g1).getVisibility());
        // The old PIN 9999 doesn't match the stored 1234, so dPinOldWrong is shown even though the
        // new PINs match each other.
        type(set, R.id.PIN0, "9999");
        type(set, R.id.PIN1, "5678");
        type(set, R.id.PIN2, "5678");
        assertEquals(set.getString(R.string.dPinOldWrong), ok(set));
        set.findViewById(R.id.bCancel).performClick();
        // Cancel returns DLG_CANCELSTATUS. Main must then uncheck sv2, keep PcfIN at 0 and keep
        // the stored PIN 1234.
        assertEquals(code(R.integer.DLG_CANCELSTATUS), shadowOf(set).getResultCode());
        shadowOf(main).receiveResult(request.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertFalse(MoneyTrackerActivity.sv2.isChecked());
        assertEquals(0, prefs.getInt("PcfIN", 1));
        assertEquals("1234", prefs.getString("PwnCod", ""));
    }

    @Test
    public void pinGateAtStartRefusesAWrongPinAndLeavesOnCancel() {
        // A stored PIN with PcfIN 1 and einloggen 0 must make the main screen request
        // ProtectionActivity for a result as soon as it opens.
        prefs.edit().putString("PwnCod", "2468").putInt("PcfIN", 1).putInt("einloggen", 0).commit();
        MoneyTrackerActivity main = openMain();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProtectionActivity.class.getName(), request.intent.getComponent().getClassName());

        Activity gate = Robolectric.buildActivity(ProtectionActivity.class, request.intent).setup().get();
        type(gate, R.id.PIN1, "1111");
        // A wrong PIN shows dPinErr and leaves einloggen at 0. The right PIN closes the gate
        // without a dialog and sets einloggen to 1.
        assertEquals(gate.getString(R.string.dPinErr), ok(gate));
        assertFalse(gate.isFinishing());
        assertEquals(0, prefs.getInt("einloggen", -1));
        type(gate, R.id.PIN1, "2468");
        assertNull(ok(gate));
        assertTrue(gate.isFinishing());
        assertEquals(1, prefs.getInt("einloggen", -1));
        shadowOf(main).receiveResult(request.intent, shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        assertFalse(main.isFinishing());

        // the theme switch opens the main screen again without the gate
        ExpensesTestSupport.first(section(main, 16), Switch.class).performClick();
        Intent themed = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        Robolectric.buildActivity(MoneyTrackerActivity.class, themed).setup();
        assertNull(shadowOf(main).getNextStartedActivity());

        // a new start asks again, though the app was not left with Back, and cancel leaves
        main = openMain();
        request = shadowOf(main).getNextStartedActivityForResult();
        gate = Robolectric.buildActivity(ProtectionActivity.class, request.intent).setup().get();
        gate.findViewById(R.id.bCancel).performClick();
        shadowOf(main).receiveResult(request.intent, shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        idle();
        assertTrue(main.isFinishing());
    }
}
