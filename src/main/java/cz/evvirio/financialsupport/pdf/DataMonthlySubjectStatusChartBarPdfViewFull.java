/*
 * Fills a caller-supplied bar chart with twelve monthly expense totals for the year stored in
 * preferences, defaulting to the current year. The currency comes from CurrIdArray at the 1-based
 * position secNr. MonthlyDataRefresh stores the totals in a static field, and the private builders
 * then read it. Those builders only work after a refresh, and overlapping refreshes would replace
 * each other's data.
 */
package cz.evvirio.financialsupport.pdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.widget.TableLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Legend;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;

import java.util.ArrayList;

public class DataMonthlySubjectStatusChartBarPdfViewFull {

    // CONTEXT
    public static Context mXContext;

    // DATA
    private static ArrayList<Integer> chartVArrayExpenses;

// ---- CONSTRUCTOR -----------------------------------------------------------------------------

    private DataMonthlySubjectStatusChartBarPdfViewFull() {
        throw new AssertionError();
    }

// ---- PUBLIC STATIC METHODS -------------------------------------------------------------------
//
// REFRESH
//
/**
 * Refresh chart data
 */
    public static BarChart MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref, boolean fullheader, BarChart mChaba,boolean writeaccdesc) {

        mXContext = mContext;
        String DefaultNYear = DateManager.getCurrentYear(mXContext);
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        // secNr is 1-based: secNr 2 reads CurrIdArray index 1.
        String CCurrDef = Integer.toString(CurrIdArray.get(secNr - 1));
        // The totals list must hold at least 12 values, one per month, or the bar loop throws
        // IndexOutOfBoundsException.
        chartVArrayExpenses = DatabaseHelper.getMonthlyTaskCrTotals(db, NYear, CCurrDef, mContext);

        // Must run after the static totals are set, because getExpensesBB reads them rather than
        // taking them as a parameter.
        mChaba.setData(getDataExpensesBBar(db,CCurrDef,mContext));
        mChaba.setDescription("");
        // R - L
        Legend l = mChaba.getLegend();
        l.setForm(Legend.LegendForm.LINE);

        // BG
        Paint p = mChaba.getPaint(4);
        p.setColor(mContext.getResources().getColor(R.color.color_white));
        // x-line
        p = mChaba.getPaint(8);
        p.setColor(mContext.getResources().getColor(R.color.color_black));
        // y-line
        p = mChaba.getPaint(11);
        p.setColor(mContext.getResources().getColor(R.color.color_black));
        return(mChaba);
    }


// ---- PRIVATE STATIC METHODS ------------------------------------------------------------------

// Chart data

    // expenses,
    private static BarData getDataExpensesBBar(SQLiteDatabase db, String curr, Context mContext) {

        ArrayList<BarDataSet> sets = new ArrayList<BarDataSet>();
        sets.add(getExpensesBB(db,curr,mContext));
        // X labels are the month short titles. Bar i goes under label i, so there must be at least
        // 12 titles.
        BarData cd = new BarData(DateManager.getMonthShortTitles(), sets);
        return cd;

    }


    // expenses,
    private static BarDataSet getExpensesBB(SQLiteDatabase db, String curr, Context mContext) {

        ArrayList<BarEntry> Sales = new ArrayList<>();

        // The fixed count of 12 ties bar i to month i+1; for example, index 0 is the first month's
        // total.
        for (int i = 0; i < 12; i++) {
            int vx = chartVArrayExpenses.get(i);
            vx = NumberManager.getApproxTrimm2(vx);
            Sales.add(new BarEntry(vx, i));
        }
        BarDataSet d1 = new BarDataSet(Sales, mContext.getResources().getString(R.string.bexpenses));
        d1.setBarSpacePercent(20f);
        d1.setColor(mContext.getResources().getColor(R.color.color_black));
        // Color 0 is fully transparent, so the bar shadow does not show.
        d1.setBarShadowColor(0);

        return d1;
    }

}
