/*
 * Drives the currency setup screens through Robolectric the way a user would. Each test reaches
 * SetupCurrActivity through the launcher and the main menu, types or picks values, and then checks
 * both the views and the rows of the current year's database through query. The @Before hook runs
 * AsyncTasks inline, so work started by a click is done before the next assertion. Refusals are
 * read from the latest AlertDialog with lastMessage. Row popup menus are reached by searching the
 * window manager's root views with clickPopupItem and findList.
 */
package cz.evvirio.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CurrencyScreensTest {

    /**
     * Application context used to open the same year database the screens write to.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // With the inline executor, an AsyncTask started by a click runs to completion on the
        // calling thread before performClick returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Starts the app from its launcher and opens the currencies screen from the main menu. */
    private SetupCurrActivity openFromMainMenu() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idling the main looper runs work the launcher posted, so the intent it starts is
        // recorded before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen is built from the very intent the launcher fired, so it gets whatever
        // extras the launcher set.
        Activity main = Robolectric.buildActivity(MoneyTrackerActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(MoneyTrackerActivity.MENU_CURRENCIES);
        // The menu click only records the intent, and the currencies screen is then built from it
        // by hand.
        Intent opened = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SetupCurrActivity.class, opened).setup().get();
    }

    private String query(String sql) {
        // Opens the database of the current app year and closes it again after each single read,
        // so every call sees what the screens have saved so far.
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        // Returns the first column of the first row. A query that matches no row throws rather
        // than returning null, so a lookup by value also asserts that the row exists.
        String v = android.database.DatabaseUtils.stringForQuery(db, sql, null);
        DatabaseHelper.closeDb(db, ctx);
        return v;
    }

    private static String lastMessage() {
        // Expects a dialog to have been shown by the last action.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String m = shadowOf(d).getMessage().toString();
        d.dismiss();
        // Clearing the shadow's record keeps the next call from seeing this same dialog again if a
        // case shows none.
        ShadowAlertDialog.reset();
        return m;
    }

    /** The row of the currency table whose code button reads code. */
    static TableRow rowOf(Activity a, String code) {
        TableLayout t = a.findViewById(R.id.tableLayout);
        for (int i = 0; i < t.getChildCount(); i++) {
            View v = t.getChildAt(i);
            // A row matches only if its second child is a Button whose text equals the code.
            // Header rows or rows with a single child are skipped, and null is returned when
            // nothing matches.
            if (v instanceof TableRow && ((TableRow) v).getChildCount() > 1
                    && ((TableRow) v).getChildAt(1) instanceof Button
                    && ((Button) ((TableRow) v).getChildAt(1)).getText().toString().equals(code)) {
                return (TableRow) v;
            }
        }
        return null;
    }

    /** Taps an item of the support PopupMenu the last click opened, through its list window. */
    @SuppressWarnings("unchecked")
    static void clickPopupItem(int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        // WindowManagerGlobal's mViews holds the root view of every attached window. The popup's
        // list lives in its own window, not in the activity's view tree.
        Object wmg = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(CurrencyScreensTest.class.getClassLoader(), "android.view.WindowManagerGlobal"),
                "getInstance");
        List<View> roots = ReflectionHelpers.getField(wmg, "mViews");
        // Windows are searched from the most recently added one backwards, so the popup the last
        // click opened is found before older ones.
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView list = findList(roots.get(r));
            if (list == null) continue;
            ListAdapter adapter = list.getAdapter();
            for (int p = 0; p < adapter.getCount(); p++) {
                if (((android.view.MenuItem) adapter.getItem(p)).getItemId() == itemId) {
                    // A click with a null view still reaches the list's item click listener with
                    // the position and adapter id, which is how the popup dispatches the menu
                    // item.
                    list.performItemClick(null, p, adapter.getItemId(p));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + itemId);
    }

    private static ListView findList(View v) {
        // A ListView is accepted only when its adapter holds MenuItems, starting with a non-empty
        // first item. Other lists in the same window are passed over, and the search goes depth
        // first through view groups.
        if (v instanceof ListView && ((AdapterView<?>) v).getAdapter() != null
                && ((ListView) v).getAdapter().getCount() > 0
                && ((ListView) v).getAdapter().getItem(0) instanceof android.view.MenuItem) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void addsCurrencyByCodeAndSignRefusingBadInputAndSetsDefault() {
        SetupCurrActivity setup = openFromMainMenu();
        Button header = setup.findViewById(R.id.tDc);
        // On fresh data the header names USD with its sign as the default currency.
        assertTrue(header.getText().toString(), header.getText().toString().endsWith(": USD/$"));

        EditText code = setup.findViewById(R.id.etCurrDesc);
        EditText sign = setup.findViewById(R.id.etCurrSign);
        // Each case gives the code, the sign and the expected message: a two-letter code, an empty
        // sign, a six-character sign, and a code that is already defined.
        String[][] refused = {
                {"EU", "€", setup.getString(R.string.qCurrDescIsNotValid)},
                {"CZK", "", setup.getString(R.string.qCurrSignIsNotValid)},
                {"CZK", "Kčkčkč", setup.getString(R.string.qCurrSignIsNotValid)},
                {"EUR", "E", setup.getString(R.string.qCurrDescDefined)}};
        for (String[] c : refused) {
            code.setText(c[0]);
            sign.setText(c[1]);
            setup.findViewById(R.id.bAdd).performClick();
            assertEquals(c[0] + "/" + c[1], c[2], lastMessage());
            // Each refusal must leave the table at the five rows it starts with.
            assertEquals("5", query("SELECT count(*) FROM TaskCurr"));
        }

        code.setText("CZK");
        sign.setText("Kč");
        setup.findViewById(R.id.bAdd).performClick();
        String id = query("SELECT Id FROM TaskCurr WHERE CurrDesc='CZK' AND CurrSign='Kč'");
        // A successful add clears the code field.
        assertEquals("", code.getText().toString());
        TableRow row = rowOf(setup, "CZK");
        assertNotNull(row);
        // The third child of the row shows the sign.
        assertEquals("Kč", ((TextView) row.getChildAt(2)).getText().toString());

        // the row's menu makes it the default currency, which the header then shows
        row.getChildAt(4).performClick();
        // The fifth child of the row opens its popup, and the item sets the default currency.
        clickPopupItem(R.id.actionMyCoutry);
        // The setting stores the currency's Id, not its code.
        assertEquals(id, query("SELECT SetValue FROM TaskSetting WHERE SetKey='DefaultCurrency'"));
        assertTrue(header.getText().toString().endsWith(": CZK/Kč"));
    }

    @Test
    public void addsCurrencyFromAContinentsList() {
        SetupCurrActivity setup = openFromMainMenu();
        setup.findViewById(R.id.bAddFromList).performClick();
        Intent request = shadowOf(setup).getNextStartedActivity();
        // The picker is asked with "XXX/0/0/S" as its message.
        assertEquals("XXX/0/0/S", request.getStringExtra(CurrencyGlobalSelectorActivity.EXTRA_MESSAGE));

        CurrencyGlobalSelectorActivity picker =
                Robolectric.buildActivity(CurrencyGlobalSelectorActivity.class, request).setup().get();
        picker.findViewById(R.id.button6).performClick(); // Europe
        // EUR is already defined, so its button in the picker is disabled.
        assertFalse("a defined currency can't be picked again", rowOf(picker, "EUR").getChildAt(1).isEnabled());
        TableRow czk = rowOf(picker, "CZK");
        czk.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        Intent reply = shadowOf(picker).getResultIntent();
        // A result code of 2 is what these screens return on a pick. DialogActivitiesTest shows 1
        // on cancel.
        assertEquals(2, shadowOf(picker).getResultCode());
        // The reply is the picked button's tag followed by "/0".
        assertEquals(czk.getChildAt(1).getTag() + "/0", reply.getStringExtra(CurrencyGlobalSelectorActivity.EXTRA_MESSAGE));
        // the next opening remembers the continent
        assertEquals(6, cz.evvirio.financialsupport.ltimanager.UtilityManager.getCahsFlowSharedPreferences(ctx, "continent", 0));

        // Handing the reply back to the setup screen is what inserts the currency. Exactly one CZK
        // row must result.
        shadowOf(setup).receiveResult(request, shadowOf(picker).getResultCode(), reply);
        assertEquals("1", query("SELECT count(*) FROM TaskCurr WHERE CurrDesc='CZK'"));
        assertNotNull(rowOf(setup, "CZK"));
    }

    @Test
    public void editsCurrencyRefusingDuplicatesAndBadInput() {
        SetupCurrActivity setup = openFromMainMenu();
        // The second child of a row, its code button, opens the edit screen for that currency.
        rowOf(setup, "GBP").getChildAt(1).performClick();
        Intent open = shadowOf(setup).getNextStartedActivity();
        assertEquals(SetupCurrEditActivity.class.getName(), open.getComponent().getClassName());
        SetupCurrEditActivity edit = Robolectric.buildActivity(SetupCurrEditActivity.class, open).setup().get();
        EditText code = edit.findViewById(R.id.tCurrDesc);
        EditText sign = edit.findViewById(R.id.tCurrSign);
        assertEquals("GBP", code.getText().toString());
        assertEquals("£", sign.getText().toString());

        // Cases in order: a code another currency has, a sign another currency has, a two-letter
        // code, and an empty sign.
        String[][] refused = {
                {"EUR", "£", edit.getString(R.string.qCurrDescDefined)},
                {"GBP", "€", edit.getString(R.string.qCurrSignDefined)},
                {"GB", "£", edit.getString(R.string.qCurrDescIsNotValid)},
                {"GBP", "", edit.getString(R.string.qCurrSignIsNotValid)}};
        for (String[] c : refused) {
            code.setText(c[0]);
            sign.setText(c[1]);
            edit.findViewById(R.id.bS).performClick();
            assertEquals(c[0] + "/" + c[1], c[2], lastMessage());
            // Id 3 is GBP with £, and every refusal must leave it as it was.
            assertEquals("GBP£", query("SELECT CurrDesc || CurrSign FROM TaskCurr WHERE Id=3"));
        }

        code.setText("GBX");
        sign.setText("p");
        edit.findViewById(R.id.bS).performClick();
        assertEquals("GBXp", query("SELECT CurrDesc || CurrSign FROM TaskCurr WHERE Id=3"));
        // After a save, the edit screen starts a new SetupCurrActivity rather than returning a
        // result. The new instance must list GBX.
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertEquals(SetupCurrActivity.class.getName(), back.getComponent().getClassName());
        assertNotNull(rowOf(Robolectric.buildActivity(SetupCurrActivity.class, back).setup().get(), "GBX"));
    }
}
