/*
 * Opens each dialog-like screen directly with an intent whose MESSAGE extra is a slash-separated
 * string, acts on it, and compares what the screen returns or starts next. Most screens are driven
 * by one table of Case records in a single test. Dedicated tests cover the email mask and cancel
 * of EditTextActivity, the logbook lists of GlobalListSelectorActivity, and the level edit screens
 * that save and then reopen their list screen. The cases share one year database, so edits made by
 * earlier cases remain for later cases and assertions.
 */
package cz.evvirio.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogActivitiesTest {

    /**
     * Extra key both for the message a screen is given and for the reply it returns.
     */
    private static final String MSG = "cz.evvirio.moneytracker.MESSAGE";
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Current app year, whose database every query and screen uses.
     */
    private String y;

    @Before
    public void createYearDatabase() {
        y = DateManager.getCurrentYear(ctx);
        // Opening and closing once creates the year database, so queries can run before any screen
        // has opened it.
        DatabaseHelper.closeDb(DatabaseHelper.openYearDb(ctx, y), ctx);
    }

    private String query(String sql) {
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, y);
        String v = DatabaseUtils.stringForQuery(db, sql, null);
        DatabaseHelper.closeDb(db, ctx);
        return v;
    }

    private static Activity open(Class<? extends Activity> screen, String extra) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extra != null) i.putExtra(MSG, extra);
        // setup() runs create, start and resume, so the screen has read its message before the
        // action runs.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** "code:reply" of a finished dialog, or the screen it went on to. */
    private static String outcome(Activity a) {
        if (a.isFinishing()) {
            return shadowOf(a).getResultCode() + ":" + shadowOf(a).getResultIntent().getStringExtra(MSG);
        }
        // A screen that started another one gives "-> " and the short class name, such as "->
        // .SetupCurrActivity". A screen that did neither gives "still open".
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? "still open" : "-> " + next.getComponent().getShortClassName();
    }

    /**
     * Clicks the ids in order, as keypad keys would be pressed.
     */
    private static Consumer<Activity> click(int... ids) {
        return a -> {
            for (int id : ids) a.findViewById(id).performClick();
        };
    }

    private static Consumer<Activity> type(String text, int field, int ok) {
        return a -> {
            ((EditText) a.findViewById(field)).setText(text);
            a.findViewById(ok).performClick();
        };
    }

    /** The first enabled row button (one carrying a tag) of the screen's list. */
    private static Button firstRow(View v) {
        // Depth first: the first Button that carries a tag and is enabled. Disabled rows, such as
        // currencies already defined, are skipped.
        if (v instanceof Button && v.getTag() != null && v.isEnabled()) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = firstRow(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    private static Button rowNamed(View v, String text) {
        // Matches on the exact text of the button, searching depth first.
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = rowNamed(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    private static final Consumer<Activity> PICK_FIRST_ROW = a -> firstRow(a.findViewById(R.id.tableLayout)).performClick();

    /**
     * A screen, its message (null for none), the action that confirms it, and the outcome expected
     * from outcome().
     */
    private record Case(Class<? extends Activity> screen, String extra, Consumer<Activity> ok, String expected) {}

    @Test
    public void eachDialogReturnsItsResultOnOk() {
        String m = DateManager.getCurrentMonth(ctx);
        // 15 February of the app year as the long the calendar screen takes and returns.
        long day = DateManager.getLongFromDates(Integer.parseInt(y), 2, 15);
        // The Id of the European currency first by code, which is what the picker lists first once
        // Europe is shown.
        String firstEuropean = query("SELECT Id FROM TaskCurrGlobal WHERE CurrCont=6 ORDER BY CurrDesc LIMIT 1");
        Case[] cases = {
                new Case(EditMoneyActivity.class, "12.5/7/8/2", click(R.id.b4, R.id.b2, R.id.bPoint, R.id.b5, R.id.bS), "2:42.50/7/8"),
                new Case(EditTextActivity.class, "Old/5", type("New/Name", R.id.tText, R.id.bOK), "2:NewName/5"),
                new Case(CalendarStripeActivity.class, y + "/2/" + day + "/9", click(R.id.bS), "2:" + y + "/2/" + day + "/9"),
                new Case(FeedBackActivity.class, null, type("Works well", R.id.editText1, R.id.bOK), "2:"),
                // the PIN set here is the one the next screen asks for
                new Case(ProtectionSettingActivity.class, null, a -> {
                    ((EditText) a.findViewById(R.id.PIN1)).setText("2468");
                    // The PIN goes in the first field and again in the second before OK. The next
                    // case must then pass with the same PIN.
                    type("2468", R.id.PIN2, R.id.bOK).accept(a);
                }, "2:null"),
                new Case(ProtectionActivity.class, null, type("2468", R.id.PIN1, R.id.bOK), "2:null"),
                new Case(LevelAActivity.class, "0/0/2/" + y + "/" + m + "/0/E", PICK_FIRST_ROW, "2:"),
                new Case(LevelBActivity.class, "0/0/1/0/" + y + "/" + m + "/0/E", PICK_FIRST_ROW, "2:"),
                new Case(LevelCActivity.class, "0/0/5/24/0/" + y + "/" + m + "/0/E", PICK_FIRST_ROW, "2:"),
                new Case(LevelIncAActivity.class, "0/0/1/" + y + "/" + m + "/1/I", PICK_FIRST_ROW, "2:"),
                new Case(OverviewAEditActivity.class, "1/" + y + "/U", type("Home", R.id.tDescLevelA, R.id.bS), "2:Home/0"),
                new Case(OverviewBEditActivity.class, "1/1/" + y + "/U", type("Flat rent", R.id.tDescLevelB, R.id.bS), "2:Flat rent/0"),
                new Case(OverviewCEditActivity.class, "0/24/1/" + y + "/U", type("GP", R.id.tDescLevelC, R.id.bS), "2:GP/0"),
                new Case(OverviewIncAEditActivity.class, "1/" + y + "/U", type("Wages", R.id.tDescLevelA, R.id.bS), "2:Wages/0"),
                new Case(SetupCurrEditActivity.class, "3", type("GBX", R.id.tCurrDesc, R.id.bS), "-> .SetupCurrActivity"),
                new Case(CurrencyGlobalSelectorActivity.class, "XXX/4/0/A", click(R.id.button6).andThen(PICK_FIRST_ROW), "2:" + firstEuropean + "/4"),
                new Case(GlobalListSelectorActivity.class, "9/7/0/101", PICK_FIRST_ROW, "2:0/7"),
                new Case(TreeActivity.class, null, PICK_FIRST_ROW, "2:6/0/0"),
        };
        // Cases run in order on one database, so ProtectionActivity depends on the PIN set just
        // before it, and the edits are checked together after the loop.
        for (Case c : cases) {
            Activity a = open(c.screen(), c.extra());
            c.ok().accept(a);
            // The screen's name labels the failing case.
            assertEquals(c.screen().getSimpleName(), c.expected(), outcome(a));
        }
        // One query joins the names of Id 1 in the four level tables and currency Id 3, so all
        // five saved edits are checked at once.
        assertEquals("Home|Flat rent|GP|Wages|GBX", query("SELECT (SELECT DescLevelA FROM TaskLevelA WHERE Id=1)"
                + " || '|' || (SELECT DescLevelB FROM TaskLevelB WHERE Id=1) || '|' || (SELECT DescLevelC FROM TaskLevelC WHERE Id=1)"
                + " || '|' || (SELECT DescIncLevelA FROM TaskIncLevelA WHERE Id=1) || '|' || (SELECT CurrDesc FROM TaskCurr WHERE Id=3)"));
    }

    @Test
    public void editTextMaskSetsEmailKeyboardAndCancelReturnsTheTextItGot() {
        // The third field "VEA" is the mask that selects the email keyboard.
        Activity a = open(EditTextActivity.class, "me@mail.example/3/VEA");
        EditText field = a.findViewById(R.id.tText);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field.getInputType());
        field.setText("changed");
        a.findViewById(R.id.bCancel).performClick();
        // Cancel returns code 1 with the text and number it was given. The mask field is dropped,
        // and the typed change is not returned.
        assertEquals("1:me@mail.example/3", outcome(a));
    }

    @Test
    public void globalListSelectorListsEachLogbookTableAndBackReturnsTheValueItGot() {
        String[] tables = {"TaskLogBookCategory", "TaskLogBookFuel", "TaskLogBookDriver", "TaskLogBookPurpose", "TaskLogBookVehicle"};
        // Codes 100 to 104 select the five logbook tables in the order of tables, at index code -
        // 100.
        for (int code = 100; code <= 104; code++) {
            Activity a = open(GlobalListSelectorActivity.class, "9/7/0/" + code);
            TableLayout list = a.findViewById(R.id.tableLayout);
            // The list must have exactly one child per row of its table, with the table name
            // labeling a failure.
            assertEquals(tables[code - 100], query("SELECT count(*) FROM " + tables[code - 100]), String.valueOf(list.getChildCount()));
            a.finish();
            // Finishing without a pick returns code 1 and only the first two fields, "9/7".
            assertEquals("1:9/7", outcome(a));
        }
        Activity vehicle = open(GlobalListSelectorActivity.class, "9/7/0/104");
        Button car = firstRow(vehicle.findViewById(R.id.tableLayout));
        // The first row of the vehicle list is the vehicle with Id 0.
        assertEquals(query("SELECT Title FROM TaskLogBookVehicle WHERE Id=0"), car.getText().toString());
    }

    /**
     * An edit screen and its message, the field it edits, a name another entry already has, the
     * new name, the table, column and Id it writes, the list screen it reopens, and where that
     * screen's message holds the year and the origin.
     */
    private record LevelEdit(Class<? extends Activity> edit, String extra, int field, String duplicate, String renamed,
            String table, String column, String id, Class<? extends Activity> list, int yearAt, int originAt) {}

    @Test
    public void levelEditScreensSaveAndReopenTheirListScreenWithItsFields() {
        LevelEdit[] cases = {
                new LevelEdit(LevelAEditActivity.class, "11/12/2/2/" + y + "/0/E", R.id.tDescLevelA, "House", "Meals",
                        "TaskLevelA", "DescLevelA", "2", LevelAActivity.class, 3, 6),
                new LevelEdit(LevelBEditActivity.class, "11/12/2/10/10/" + y + "/0/E", R.id.tDescLevelB, "Car insurance", "Market",
                        "TaskLevelB", "DescLevelB", "10", LevelBActivity.class, 4, 7),
                new LevelEdit(LevelCEditActivity.class, "11/12/5/24/1/1/" + y + "/0/E", R.id.tDescLevelC, "Yoghurt", "GP",
                        "TaskLevelC", "DescLevelC", "1", LevelCActivity.class, 5, 8),
                new LevelEdit(LevelIncAEditActivity.class, "11/0/1/1/" + y + "/1/I", R.id.tDescLevelA, "Bonus", "Wages",
                        "TaskIncLevelA", "DescIncLevelA", "1", LevelIncAActivity.class, 3, 6),
        };
        for (LevelEdit c : cases) {
            String name = c.edit().getSimpleName();
            // The field must open on the stored name.
            String before = query("SELECT " + c.column() + " FROM " + c.table() + " WHERE Id=" + c.id());
            Activity edit = open(c.edit(), c.extra());
            EditText field = edit.findViewById(c.field());
            assertEquals(name, before, field.getText().toString());

            // a name another entry has is refused
            type(c.duplicate(), c.field(), R.id.bS).accept(edit);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(name, ctx.getString(R.string.qLevelDescDefined), shadowOf(d).getMessage().toString());
            d.dismiss();
            // A refused name starts no screen.
            assertNull(name, shadowOf(edit).getNextStartedActivity());

            type(c.renamed(), c.field(), R.id.bS).accept(edit);
            assertEquals(name, c.renamed(), query("SELECT " + c.column() + " FROM " + c.table() + " WHERE Id=" + c.id()));
            Intent reopen = shadowOf(edit).getNextStartedActivity();
            assertEquals(name, c.list().getName(), reopen.getComponent().getClassName());
            // For LevelAEditActivity with "11/12/2/2/y/0/E", the reopened message must carry y at
            // index 3, "E" at index 6, and "11/12" as its first two fields.
            String[] sent = reopen.getStringExtra(MSG).split("/");
            String[] got = c.extra().split("/");
            assertEquals(name, y, sent[c.yearAt()]);
            assertEquals(name, got[got.length - 1], sent[c.originAt()]);
            assertEquals(name, got[0] + "/" + got[1], sent[0] + "/" + sent[1]);

            // the list screen opens on those fields and a pick there is returned under its origin
            Activity list = Robolectric.buildActivity(c.list(), reopen).setup().get();
            Button row = rowNamed(list.findViewById(R.id.tableLayout), c.renamed());
            assertNotNull(name, row);
            row.performClick();
            // Picking the renamed row on the reopened list returns code 2 with an empty reply.
            assertEquals(name, "2:", outcome(list));
        }
    }
}
