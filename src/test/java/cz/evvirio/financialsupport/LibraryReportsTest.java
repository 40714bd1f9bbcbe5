/*
 * Renders each report class's TableLayout from the sample 2015 database and checks selected rows.
 * Each chart adapter's first view is drawn onto a bitmap canvas, and the labels drawn are checked.
 * rows and collect flatten a table into one string per row, with cells joined by "|". drawn
 * measures and lays out the view at 1200x900 and reads Robolectric's record of the text drawn.
 * Amounts in the rows are money values, while the database stores hundredths.
 */
package cz.evvirio.financialsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import cz.evvirio.financialsupport.ltidata.ChartDataAdapterBarDataPdf;
import cz.evvirio.financialsupport.ltidata.ChartDataAdapterLineDataLb;
import cz.evvirio.financialsupport.ltidata.ChartDataAdapterLineDataTd;
import cz.evvirio.financialsupport.ltidata.ChartDataAdapterPieDataPdf;
import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.reports.DataDailySubjectStatus;
import cz.evvirio.financialsupport.reports.DataDailySubjectTotals;
import cz.evvirio.financialsupport.reports.DataDailyTotals;
import cz.evvirio.financialsupport.reports.DataDailyTotalsBankStatement;
import cz.evvirio.financialsupport.reports.DataMonthlyBudgetCashFlow;
import cz.evvirio.financialsupport.reports.DataMonthlyOpenCloseBudgetStatus;
import cz.evvirio.financialsupport.reports.DataMonthlyOpenCloseStatus;
import cz.evvirio.financialsupport.reports.DataMonthlyRealCashFlow;
import cz.evvirio.financialsupport.reports.DataMonthlyTotals;
import cz.evvirio.financialsupport.reports.DataMonthlyTotalsEC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryReportsTest {

    private final Context ctx = SampleYearDb.ctx();

    // each table row's texts joined by "|", no-break spaces as spaces
    private static List<String> rows(TableLayout t) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < t.getChildCount(); i++) {
            List<String> cells = new ArrayList<>();
            collect(t.getChildAt(i), cells);
            // Locale number formatting groups thousands with no-break spaces. Replacing them lets
            // expected rows write 1 765.97 with an ordinary space.
            rows.add(String.join("|", cells).replace('\u00a0', ' ').replace('\u202f', ' '));
        }
        return rows;
    }

    /**
     * Depth-first in child order, so cells join in their on-screen order. Empty TextViews add ""
     * and produce "||".
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void assertRow(TableLayout t, String row) {
        // On failure, the message shows every row of the table.
        assertTrue(row + " in " + rows(t), rows(t).contains(row));
    }

    // texts the adapter's first chart draws
    private List<String> drawn(ArrayAdapter<?> adapter) {
        // Measured with exact specs and laid out by hand, because the view is never attached to a
        // window.
        View v = adapter.getView(0, null, new FrameLayout(ctx));
        v.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1200, 900);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        List<String> texts = new ArrayList<>();
        // The shadow records each drawText call's text, but not its position.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        return texts;
    }

    @Test
    public void reportsAndChartAdaptersFillFromTheYearDatabase() {
        SQLiteDatabase db = SampleYearDb.filled();
        SharedPreferences sp = SampleYearDb.january2015();
        // The reports are asked for currency id 1 only.
        ArrayList<Integer> curr = new ArrayList<>(Arrays.asList(1));
        // as the report pages do before their reports
        DatabaseHelper.recalculateOpeningAndClosingStatus(db, "2015", "1", ctx);
        DatabaseHelper.recalculateOpeningAndClosingBudgetStatus(db, "2015", "1", ctx);

        TableLayout t = DataDailySubjectStatus.DailyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp);
        // Each subject row shows the real amount, the budget and the budget minus real: 200.00 -
        // 524.00 = -324.00. In the total row, 2 600.00 - 1 765.97 = 834.03.
        assertRow(t, "Car|524.00|200.00|-324.00");
        assertRow(t, "|1 765.97|2 600.00|834.03");
        assertRow(DataDailySubjectTotals.DailyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp), "|Service||250.00");
        assertRow(DataDailyTotals.DailyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp), "1 765.97");
        t = DataDailyTotalsBankStatement.DailyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp);
        // The statement row for 10 January has no withdrawal cell. In the total row, 5 446.70 - 1
        // 765.97 = 3 680.73.
        assertRow(t, DateManager.getDefaultDateToLocale("2015-01-10") + "|2 452.00||1 905.93");
        assertRow(t, "|5 446.70|1 765.97|3 680.73");
        // Opening plus incomes minus expenses: 32 120.00 + 5 520.00 - 2 600.00 = 35 040.00.
        assertRow(DataMonthlyBudgetCashFlow.MonthlyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp), "32 120.00|5 520.00|2 600.00|35 040.00");
        // The January budget closes at 5 520.00 - 2 600.00 = 2 920.00 from an opening of 0.00.
        assertRow(DataMonthlyOpenCloseBudgetStatus.MonthlyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp), "January|unlocked|0.00|2 920.00");
        assertRow(DataMonthlyOpenCloseStatus.MonthlyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp), "December|locked|39 415.32|42 826.46");
        List<String> real = rows(DataMonthlyRealCashFlow.MonthlyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp));
        // The month's name is the row just before its figures: 23 944.73 + 5 604.80 - 7 746.07 =
        // 21 803.46.
        assertEquals("July", real.get(real.indexOf("23 944.73|5 604.80|7 746.07|21 803.46") - 1));
        t = DataMonthlyTotals.MonthlyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp);
        // Budget minus real: 2 600.00 - 7 746.07 = -5 146.07. The year's budget total is 12 x 2
        // 600.00 = 31 200.00, and 31 200.00 - 28 048.94 = 3 151.06.
        assertRow(t, "July|7 746.07|2 600.00|-5 146.07");
        assertRow(t, "|28 048.94|31 200.00|3 151.06");
        assertRow(DataMonthlyTotalsEC.MonthlyDataRefresh(db, 1, new TableLayout(ctx), ctx, curr, sp), "2015 December|||6 412.16");

        // the chart adapters draw the year's monthly and January's daily expenses
        ArrayList<BarEntry> months = new ArrayList<>();
        ArrayList<Entry> monthLine = new ArrayList<>();
        // Monthly totals in hundredths, divided by 100 for the chart, with the month index 0..11
        // as x.
        ArrayList<Integer> monthly = DatabaseHelper.getMonthlyTaskCrTotals(db, "2015", "1", ctx);
        for (int i = 0; i < 12; i++) {
            months.add(new BarEntry(monthly.get(i) / 100f, i));
            monthLine.add(new Entry(monthly.get(i) / 100f, i));
        }
        ArrayList<Entry> days = new ArrayList<>();
        // One value per day of January, with indexes 0..30.
        ArrayList<Integer> daily = DatabaseHelper.getDailyTaskCrTotals(db, "2015", "1", "1", ctx);
        for (int i = 0; i < 31; i++) days.add(new Entry(daily.get(i) / 100f, i));
        ArrayList<String> subjects = new ArrayList<>();
        ArrayList<Entry> slices = new ArrayList<>();
        // One slice per level-A category in description order. The x index is taken before the
        // name is added, so slices and labels stay aligned.
        Cursor c = db.rawQuery("SELECT Id, DescLevelA FROM TaskLevelA ORDER BY DescLevelA", null);
        while (c.moveToNext()) {
            slices.add(new Entry(DatabaseHelper.getSumMonthLAExpenses(db, "1", c.getString(0), "1", ctx) / 100f, subjects.size()));
            subjects.add(c.getString(1));
        }
        c.close();

        BarData bars = new BarData(DateManager.getMonthShortTitles(), new ArrayList<>(Arrays.asList(new BarDataSet(months, "expenses 2015"))));
        List<String> texts = drawn(new ChartDataAdapterBarDataPdf(ctx, Arrays.asList(bars)));
        // The bar chart must draw its legend label and December's short month title.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("expenses 2015", DateManager.getMonthNumberToShortTitle("12"))));
        LineData line = new LineData(DateManager.getMonthShortTitles(), new ArrayList<>(Arrays.asList(new LineDataSet(monthLine, "monthly 2015"))));
        assertTrue(drawn(new ChartDataAdapterLineDataLb(ctx, Arrays.asList(line), 2)).contains("monthly 2015"));
        line = new LineData(DateManager.getDaysInMonth(31), new ArrayList<>(Arrays.asList(new LineDataSet(days, "January 2015"))));
        texts = drawn(new ChartDataAdapterLineDataTd(ctx, Arrays.asList(line), 2));
        // The daily line chart must draw its legend and the last day label, "31".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("January 2015", "31")));
        PieData pie = new PieData(subjects, new PieDataSet(slices, ""));
        // The pie must draw every category name as a label.
        assertTrue(drawn(new ChartDataAdapterPieDataPdf(ctx, Arrays.asList(pie))).containsAll(subjects));
    }
}
