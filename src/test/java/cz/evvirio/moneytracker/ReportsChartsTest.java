/*
 * Robolectric tests of the report and chart pages, sections 10 to 13. Data are written through
 * IncomesTest helpers and DatabaseHelper before startMain opens the main screen with month 5.
 * Report tests read row cells, status totals and pie slices, while chart tests read line data
 * values per day or per month. Month tabs are changed with selectMonth, and the page is fetched
 * again before it is read.
 */
package cz.evvirio.moneytracker;

import static cz.evvirio.moneytracker.IncomesTest.chart;
import static cz.evvirio.moneytracker.IncomesTest.expense;
import static cz.evvirio.moneytracker.IncomesTest.income;
import static cz.evvirio.moneytracker.IncomesTest.launch;
import static cz.evvirio.moneytracker.IncomesTest.openSection;
import static cz.evvirio.moneytracker.IncomesTest.page;
import static cz.evvirio.moneytracker.IncomesTest.rowAfter;
import static cz.evvirio.moneytracker.IncomesTest.selectMonth;
import static cz.evvirio.moneytracker.IncomesTest.startMain;
import static cz.evvirio.moneytracker.IncomesTest.texts;
import static cz.evvirio.moneytracker.IncomesTest.values;
import static cz.evvirio.moneytracker.IncomesTest.views;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ReportsChartsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** May: income 1000 on the 2nd, Personal 40 on the 3rd, House 25.50 on the 10th (budget 100); June: House 7. */
    private MoneyTrackerActivity mayAndJune() {
        // The launch intent is taken before any rows are written and is only passed to startMain
        // at the end.
        Intent launch = launch();
        income(ctx, 5, 2, "1000.00");
        expense(ctx, 5, 3, "40.00", "5");
        expense(ctx, 5, 10, "25.50", "1");
        expense(ctx, 6, 1, "7.00", "1");
        String year = DateManager.getCurrentYear(ctx);
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, year);
        DatabaseHelper.createineTaskExpensesBudget(db, "100.00", year, "5", "1", "0", "0", "1", ctx);
        DatabaseHelper.closeDb(db, ctx);
        return startMain(ctx, launch, 5);
    }

    /** A pie's slice values by subject name. */
    private static float slice(PieData pie, String subject) {
        // The slice is the value of data set 0 at the subject's index among the pie's x labels. A
        // subject that is not on the pie gives index -1, and the array access throws.
        return values(pie, 0)[pie.getXVals().indexOf(subject)];
    }

    /** The three cells before the first text after the subject status rows: the status totals. */
    private static List<String> statusTotals(View page) {
        List<String> t = texts(page);
        // The totals are the three texts just before Subject B. For May these are 65.50 spent
        // (40.00 + 25.50), 100.00 budgeted and 34.50 left.
        int b = t.indexOf("Subject B");
        return t.subList(b - 3, b);
    }

    @Test
    public void dailyReportsShowTheMonthsSubjectsAndFollowTheMonthTabs() {
        MoneyTrackerActivity main = mayAndJune();
        View page = openSection(main, 10);
        // House spends 25.50 of a 100.00 budget, leaving 74.50. Personal has no budget, so its
        // 40.00 leaves -40.00.
        assertEquals(Arrays.asList("25.50", "100.00", "74.50"), rowAfter(page, "House", 3));
        assertEquals(Arrays.asList("40.00", "0.00", "-40.00"), rowAfter(page, "Personal", 3));
        assertEquals(Arrays.asList("65.50", "100.00", "34.50"), statusTotals(page));
        PieData pie = (PieData) chart(page, 0);
        // Slices are expected as whole numbers: House's 25.50 shows as 25.
        assertEquals(25f, slice(pie, "House"), 0f);
        assertEquals(40f, slice(pie, "Personal"), 0f);
        List<String> t = texts(page);
        // The last text on the page is the month's expense total, 40.00 + 25.50 = 65.50.
        assertEquals("65.50", t.get(t.size() - 1));

        // July has no expenses: no pie, zero totals
        selectMonth(page, 7);
        page = page(main, 10);
        assertEquals(0, views(page, ListView.class).size());
        assertEquals(Arrays.asList("0.00", "0.00", "0.00"), statusTotals(page));
    }

    @Test
    public void monthlyReportsShowTheYearsSubjects() {
        View page = openSection(mayAndJune(), 11);
        // Over the year House adds May's 25.50 and June's 7.00 to 32.50, leaving 67.50 of its
        // 100.00 budget. The totals are 72.50 = 32.50 + 40.00, and the House slice is 32.
        assertEquals(Arrays.asList("32.50", "100.00", "67.50"), rowAfter(page, "House", 3));
        assertEquals(Arrays.asList("40.00", "0.00", "-40.00"), rowAfter(page, "Personal", 3));
        assertEquals(Arrays.asList("72.50", "100.00", "27.50"), statusTotals(page));
        PieData pie = (PieData) chart(page, 0);
        assertEquals(32f, slice(pie, "House"), 0f);
        assertEquals(40f, slice(pie, "Personal"), 0f);
        List<String> t = texts(page);
        assertEquals("72.50", t.get(t.size() - 1));
    }

    @Test
    public void subjectReportsCountEachUnfiledPartOnce() {
        Intent launch = launch();
        expense(ctx, 5, 3, "40.00", "5");
        // one expense of 30, split into parts of 10 and 20 that have no subject
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        // The expense of 30.00 gets two parts with no subject, 10.00 and 20.00. The unfiled row
        // must show 30.00 and the total 70.00 = 40.00 + 30.00, so the parts are not counted on top
        // of their expense, which would give 100.00.
        long sid = DatabaseHelper.createineTaskDate(db, "30.00", "1", ctx);
        DatabaseHelper.createineTaskSub(db, sid, "10.00", "0", "0", "0");
        DatabaseHelper.createineTaskSub(db, sid, "20.00", "0", "0", "0");
        DatabaseHelper.closeDb(db, ctx);
        MoneyTrackerActivity main = startMain(ctx, launch, 5);
        // Both the daily report (10) and the monthly report (11) must give the same figures.
        for (int section : new int[] {10, 11}) {
            View page = openSection(main, section);
            List<String> t = texts(page);
            // The unfiled row's label is qEmpty passed through NumberManager.WordWrap, as the page
            // shows it, and its three cells follow that label.
            int unfiled = t.indexOf(NumberManager.WordWrap(ctx.getString(R.string.qEmpty)));
            assertEquals(Arrays.asList("30.00", "0.00", "-30.00"), t.subList(unfiled + 1, unfiled + 4));
            assertEquals(Arrays.asList("70.00", "0.00", "-70.00"), statusTotals(page));
            assertEquals("70.00", t.get(t.size() - 1));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dailyChartsPlotTheMonthsDays() {
        MoneyTrackerActivity main = mayAndJune();
        View page = openSection(main, 12);
        assertEquals(10, views(page, ListView.class).size());
        // each chart is as wide as the 1080 px screen, so all days show
        for (ListView lv : views(page, ListView.class)) assertEquals(1080, lv.getWidth());
        // Chart 2 holds May's expenses per day, 31 values indexed by day - 1: 40 on day 3 at v[2],
        // and 25 for 25.50 on day 10 at v[9]. Chart 1 has the 1000 income of day 2 at index 1.
        LineData expenses = (LineData) chart(page, 2);
        float[] v = values(expenses, 0);
        assertEquals(31, v.length);
        assertEquals(40f, v[2], 0f);
        assertEquals(25f, v[9], 0f);
        assertEquals(1000f, values(chart(page, 1), 0)[1], 0f);
        // the cash flow runs through the days
        float[] flow = values(chart(page, 0), 0);
        // The flow starts at 0, reaches 1000 on day 2 and 960 after day 3's 40. It ends at 934 on
        // day 31, since 960 - 25.50 = 934.50 shows as 934.
        assertEquals(Arrays.asList(0f, 1000f, 960f, 934f),
                Arrays.asList(flow[0], flow[1], flow[2], flow[30]));

        // June has 30 days, and its 7.00 expense of the 1st is at index 0.
        selectMonth(page, 6);
        v = values(chart(page(main, 12), 2), 0);
        assertEquals(30, v.length);
        assertEquals(7f, v[0], 0f);
    }

    @Test
    public void monthlyChartsPlotTheYearsMonths() {
        View page = openSection(mayAndJune(), 13);
        assertEquals(10, views(page, ListView.class).size());
        float[] v = values(chart(page, 2), 0);
        // There are twelve values indexed by month - 1. May at index 4 has 65 for 65.50, and June
        // at index 5 has 7.
        assertEquals(12, v.length);
        assertEquals(65f, v[4], 0f);
        assertEquals(7f, v[5], 0f);
        assertEquals(1000f, values(chart(page, 1), 0)[4], 0f);
        ChartData<?> flows = chart(page, 0);
        // Chart 0 holds two data sets. Set 0 is the real flow, 934 at May. Set 1 is the budgeted
        // flow, -100 at May, from no income budget and 100.00 of expense budget.
        assertEquals(934f, values(flows, 0)[4], 0f);
        // May's budget: nothing in, 100 out
        assertEquals(-100f, values(flows, 1)[4], 0f);
    }
}
