package cz.evvirio.moneytracker;

import static cz.evvirio.moneytracker.MainScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class IncomesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    // ---- shared with StatusTest and ReportsChartsTest ----

    /** Starts the app from its launcher, which creates the year database; returns its intent for main. */
    static Intent launch() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        return shadowOf(start).getNextStartedActivity();
    }

    /** Opens the main screen with the given month selected. */
    static MoneyTrackerActivity startMain(Context ctx, Intent launch, int month) {
        UtilityManager.setCahsFlowSharedPreferences(ctx, "cMonth", month);
        MoneyTrackerActivity main = Robolectric.buildActivity(MoneyTrackerActivity.class, launch).setup().get();
        idle();
        return main;
    }

    /** Saves an expense on a day of a month as the calculator saves one (PageExpensesExpecalcAsync). */
    static void expense(Context ctx, int month, int day, String amount, String levelA) {
        UtilityManager.setCahsFlowSharedPreferences(ctx, "cMonth", month);
        UtilityManager.setCahsFlowSharedPreferences(ctx, "moneytrackerDay", day);
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        long sid = DatabaseHelper.createineTaskDate(db, amount, "1", ctx);
        DatabaseHelper.createineTaskSub(db, sid, amount, levelA, "0", "0");
        DatabaseHelper.closeDb(db, ctx);
    }

    /** Saves an income on a day of a month as a repeated income is saved. */
    static void income(Context ctx, int month, int day, String amount) {
        UtilityManager.setCahsFlowSharedPreferences(ctx, "cMonth", month);
        UtilityManager.setCahsFlowSharedPreferences(ctx, "moneytrackerDay", day);
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        DatabaseHelper.createineTaskIncomeDate(db, amount, "1", "1", "0", "0", ctx);
        DatabaseHelper.closeDb(db, ctx);
    }

    static String query(Context ctx, String sql) {
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        String v = DatabaseUtils.stringForQuery(db, sql, null);
        DatabaseHelper.closeDb(db, ctx);
        return v;
    }

    /** Pages the main screen to a section (1-based) and returns the page's current build. */
    static View openSection(MoneyTrackerActivity main, int section) {
        MasterActivity.mViewPager.setCurrentItem(section - 1, false);
        idle();
        return page(main, section);
    }

    /** The view of a section's current page build. */
    static View page(MoneyTrackerActivity main, int section) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("section_number") == section && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("section " + section + " not shown");
    }

    /** Selects a month (1 to 12) on the page's month tabs. */
    static void selectMonth(View page, int month) {
        ((ViewPager) page.findViewById(R.id.main_month_pager)).setCurrentItem(month - 1);
        idle();
    }

    /** Texts of all text views and buttons in the page's table, in layout order. */
    static List<String> texts(View page) {
        List<String> t = new ArrayList<>();
        for (TextView v : views(page.findViewById(R.id.tableLayout), TextView.class)) t.add(v.getText().toString());
        return t;
    }

    /** The cells after the row label (a month title, a subject) in the page's table. */
    static List<String> rowAfter(View page, String label, int cells) {
        List<String> t = texts(page);
        int i = t.indexOf(label);
        assertTrue(label + " in " + t, i >= 0);
        return t.subList(i + 1, i + 1 + cells);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> views(View root, Class<T> type) {
        List<Object> out = new ArrayList<>();
        collect(root, out, type);
        return (List<T>) out;
    }

    private static void collect(View v, List<Object> out, Class<?> type) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, type);
        }
    }

    /** The first button in the page's table showing the text. */
    static Button button(View page, String text) {
        for (Button b : views(page.findViewById(R.id.tableLayout), Button.class)) {
            if (b.getText().toString().equals(text)) return b;
        }
        return null;
    }

    /** The category button of the row whose amount shows the text. */
    private static Button categoryOf(View page, String amount) {
        return (Button) ((TableRow) button(page, amount).getParent()).getChildAt(0);
    }

    /** The n-th chart list of the page: draws its chart through the page's adapter and returns the data. */
    static ChartData<?> chart(View page, int n) {
        ListView lv = views(page.findViewById(R.id.tableLayout), ListView.class).get(n);
        View item = lv.getAdapter().getView(0, null, lv);
        assertNotNull(item.findViewById(R.id.chart));
        return (ChartData<?>) lv.getAdapter().getItem(0);
    }

    /** Entry values of a chart's data set, by x index. */
    static float[] values(ChartData<?> data, int set) {
        float[] v = new float[data.getXVals().size()];
        for (Entry e : data.getDataSets().get(set).getEntries()) v[e.getXIndex()] = e.getVal();
        return v;
    }

    /**
     * Clicks an amount, types the keys on the EditMoney keypad, confirms, and hands the result back
     * to the main screen; returns the message the page sent.
     */
    static String editAmount(MoneyTrackerActivity main, View amount, int... keys) {
        amount.performClick();
        IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditMoneyActivity.class.getName(), req.intent.getComponent().getClassName());
        EditMoneyActivity edit = Robolectric.buildActivity(EditMoneyActivity.class, req.intent).setup().get();
        for (int k : keys) edit.findViewById(k).performClick();
        edit.findViewById(R.id.bS).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(req.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        return req.intent.getStringExtra(EditMoneyActivity.EXTRA_MESSAGE);
    }

    private IntentForResult lastRequest;

    /** Opens the income category list from a row's category button. */
    private LevelIncAActivity openCategories(MoneyTrackerActivity main, Button category) {
        category.performClick();
        lastRequest = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(LevelIncAActivity.class, lastRequest.intent).setup().get();
    }

    /** Picks the category in the list and hands the result back to the main screen. */
    private void pick(MoneyTrackerActivity main, LevelIncAActivity list, String name) {
        Button b = null;
        for (Button c : views(list.findViewById(R.id.tableLayout), Button.class)) {
            if (c.getText().toString().equals(name)) b = c;
        }
        assertNotNull(name, b);
        b.performClick();
        assertEquals(2, shadowOf(list).getResultCode());
        shadowOf(main).receiveResult(lastRequest.intent, 2, shadowOf(list).getResultIntent());
        idle();
    }

    private static boolean offers(LevelIncAActivity list, String name) {
        for (Button c : views(list.findViewById(R.id.tableLayout), Button.class)) {
            if (c.getText().toString().equals(name)) return true;
        }
        return false;
    }

    @Test
    public void addsIncomeEditsAmountSetsCategoryAndRepeatsLastMonth() {
        MoneyTrackerActivity main = startMain(ctx, launch(), 5);
        View page = openSection(main, 5);
        assertNull("nothing to repeat yet", button(page, "++"));

        button(page, "+").performClick();
        idle();
        page = page(main, 5);
        String id = query(ctx, "SELECT Id FROM TaskIncome WHERE NMnth=5");
        Button amount = button(page, "0.00");
        assertEquals("0/" + id + "/1/2", editAmount(main, amount, R.id.b1, R.id.b2, R.id.b5, R.id.bPoint, R.id.b5));
        assertEquals("12550", query(ctx, "SELECT Total FROM TaskIncome WHERE Id=" + id));
        page = page(main, 5);
        // the row and the month's sum show the new amount
        assertEquals(2, Collections.frequency(texts(page), "125.50"));

        // the row's category button opens the income categories; the one picked is stored and shown
        LevelIncAActivity list = openCategories(main, categoryOf(page, "125.50"));
        assertEquals(id + "/0/0/" + DateManager.getCurrentYear(ctx) + "/5/1/I",
                lastRequest.intent.getStringExtra(LevelIncAActivity.EXTRA_MESSAGE));
        pick(main, list, "Salary");
        String salary = query(ctx, "SELECT Id FROM TaskIncLevelA WHERE DescIncLevelA='Salary'");
        assertEquals(salary, query(ctx, "SELECT LevelIncA FROM TaskIncome WHERE Id=" + id));
        page = page(main, 5);
        assertEquals("Salary", categoryOf(page, "125.50").getText().toString());

        // a category used in the month is not offered to the month's other incomes
        button(page, "+").performClick();
        idle();
        page = page(main, 5);
        list = openCategories(main, categoryOf(page, "0.00"));
        assertFalse(offers(list, "Salary"));
        // the other categories and the empty choice stay
        assertEquals(query(ctx, "SELECT count(*) FROM TaskIncLevelA"),
                String.valueOf(views(list.findViewById(R.id.tableLayout), Button.class).size()));

        // June is empty and May has incomes: "++" repeats May's non-zero incomes into June
        selectMonth(page, 6);
        page = page(main, 5);
        button(page, "++").performClick();
        idle();
        assertEquals("1", query(ctx, "SELECT count(*) FROM TaskIncome WHERE NMnth=6"));
        assertEquals("12550/" + salary, query(ctx, "SELECT Total || '/' || LevelIncA FROM TaskIncome WHERE NMnth=6"));
        page = page(main, 5);
        assertNull("June has incomes now", button(page, "++"));
        assertEquals("Salary", categoryOf(page, "125.50").getText().toString());
    }

    @Test
    public void incomeBudgetLineAddedEditedGivenCategoryAndRepeated() {
        MoneyTrackerActivity main = startMain(ctx, launch(), 5);
        View page = openSection(main, 6);
        assertNull(button(page, "++"));
        button(page, "+").performClick();
        idle();
        page = page(main, 6);
        String id = query(ctx, "SELECT Id FROM TaskIncomesBudget WHERE CfNMnth=5");
        assertEquals("0/" + id + "/1/2", editAmount(main, button(page, "0.00"), R.id.b2, R.id.b0, R.id.b0, R.id.b0));
        assertEquals("200000", query(ctx, "SELECT CfAmount FROM TaskIncomesBudget WHERE Id=" + id));
        page = page(main, 6);
        assertEquals(2, Collections.frequency(texts(page), "2 000.00"));

        LevelIncAActivity list = openCategories(main, categoryOf(page, "2 000.00"));
        assertEquals(id + "/0/0/" + DateManager.getCurrentYear(ctx) + "/5/1/B",
                lastRequest.intent.getStringExtra(LevelIncAActivity.EXTRA_MESSAGE));
        pick(main, list, "Salary");
        String salary = query(ctx, "SELECT Id FROM TaskIncLevelA WHERE DescIncLevelA='Salary'");
        assertEquals(salary, query(ctx, "SELECT CfLevelA FROM TaskIncomesBudget WHERE Id=" + id));

        selectMonth(page(main, 6), 6);
        button(page(main, 6), "++").performClick();
        idle();
        assertEquals("200000/" + salary, query(ctx, "SELECT CfAmount || '/' || CfLevelA FROM TaskIncomesBudget WHERE CfNMnth=6"));
        page = page(main, 6);
        assertNull(button(page, "++"));
        assertEquals("Salary", categoryOf(page, "2 000.00").getText().toString());
    }

    @Test
    public void incomesByMonthSetTheYearsIncomesAgainstTheBudget() {
        Intent launch = launch();
        income(ctx, 4, 2, "900.00");
        income(ctx, 5, 2, "1000.00");
        income(ctx, 5, 20, "250.00");
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        DatabaseHelper.createineTaskIncomesBudget(db, "1100.00", DateManager.getCurrentYear(ctx), "5", "1", "0", "0", "1", ctx);
        DatabaseHelper.closeDb(db, ctx);

        View page = openSection(startMain(ctx, launch, 5), 7);
        assertEquals(Arrays.asList("900.00", "0.00", "900.00"), rowAfter(page, "April", 3));
        assertEquals(Arrays.asList("1 250.00", "1 100.00", "150.00"), rowAfter(page, "May", 3));
        assertEquals(Arrays.asList("0.00", "0.00", "0.00"), rowAfter(page, "June", 3));
        List<String> t = texts(page);
        int dec = t.indexOf("December");
        assertEquals(Arrays.asList("2 150.00", "1 100.00", "1 050.00"), t.subList(dec + 5, dec + 8));

        BarData bar = (BarData) chart(page, 0);
        float[] v = values(bar, 0);
        assertEquals(12, v.length);
        assertEquals(900f, v[3], 0f);
        assertEquals(1250f, v[4], 0f);
        assertEquals(0f, v[5], 0f);
    }
}
