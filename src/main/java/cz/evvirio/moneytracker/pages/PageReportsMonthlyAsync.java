/*
 * Builds the monthly report page in the background in the same three stages as the daily page. It
 * shows the progress bar, recalculates opening and closing statuses in the current year's
 * database, and builds a detached table. That table holds the monthly subject status, then an
 * expenses pie per TaskLevelA category when any category's yearly sum is positive, then the
 * monthly totals. Finally it places the table into the page's layout and hides the bar. The
 * layout, root view and context are static fields shared by all instances.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import cz.evvirio.financialsupport.ltidata.ChartDataAdapterPieData;
import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.reports.DataMonthlySubjectStatus;
import cz.evvirio.financialsupport.reports.DataMonthlySubjectTotals;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;

import java.util.ArrayList;

/**
 * The Double parameters go unused; the built TableLayout is passed from doInBackground to
 * onPostExecute.
 */
public class PageReportsMonthlyAsync extends AsyncTask<Double, Void, TableLayout> {
    /**
     * Static, so a newer task's constructor replaces these values for any task still running.
     */
    protected static Context mContext;
    protected static TableLayout tL;
    protected static View rootView;

    private static final String KEY_ID = "Id";
    private static final String KEY_DESCLEVELA = "DescLevelA";

    public PageReportsMonthlyAsync(TableLayout tableLayout , View root, Context context){
        mContext = context;
        tL = tableLayout;
        rootView = root;
    }
    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        // ladi progress bar
        ProgressBar progressBar1 = (ProgressBar)rootView. findViewById(R.id.progressBar1);
        progressBar1.setVisibility(View.VISIBLE);
    }

    @Override
    protected TableLayout doInBackground(Double... params){
        // Rows are collected in this new table, so the visible table changes only once, in
        // onPostExecute.
        TableLayout tLE = new TableLayout(mContext);
        tLE.setStretchAllColumns(true);
        tLE.removeAllViews();
        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
        String NYear = DateManager.getCurrentYear(mContext);
        // Opening values are initialised before opening and closing totals are recalculated, for
        // status and then for budget, all for id "1"; the later calls use the same id as 1 and as
        // a one-element list.
        DatabaseHelper.initOpeningStatus(db, NYear, "1", mContext);
        DatabaseHelper.initOpeningBudgetStatus(db, NYear, "1", mContext);
        DatabaseHelper.recalculateOpeningAndClosingStatus (db, NYear, "1", mContext);
        DatabaseHelper.recalculateOpeningAndClosingBudgetStatus (db, NYear, "1", mContext);

        ArrayList<Integer> CurrIdArray = new ArrayList<Integer>();
        CurrIdArray.add(1);
        // The subject status section comes first, so the pie and totals follow it.
        DataMonthlySubjectStatus.MonthlyDataRefresh(db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag) ;
        // v pripade, ze existuji nejake data pro pie, tak zobrazuju, kdyz ne, tak predstiram, ze neexistuji
        if (IsDataSbjExpensesPieExists(db, "1")){
            TableManager.writeTitleA(tLE, mContext, mContext.getResources().getString(R.string.qsubjectStatus)+"/"+mContext.getResources().getString(R.string.title_activity_level_a));
            TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            // A span of 4 lets the chart cell fill four columns.
            rowSpanLayout.span = 4;
            ListView lv0 = new ListView(mContext);
            PieData cd0;
            cd0 = getDataSbjExpensesPie(db, "1");
            ArrayList<PieData> list0 = new ArrayList<>();
            list0.add(cd0);
            ChartDataAdapterPieData cda0 = new ChartDataAdapterPieData(mContext, list0);
            lv0.setAdapter(cda0);
            TableRow row0 = new TableRow(mContext);
            row0.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
            row0.addView(lv0,rowSpanLayout);
            tLE.addView(row0);
        }

        // The totals are added last, and the database is closed only after this final read.
        DataMonthlySubjectTotals.MonthlyDataRefresh(db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag);
        DatabaseHelper.closeDb(db, mContext);

        return(tLE);

    }

    @Override
    protected void onPostExecute(TableLayout tLE){
        super.onPostExecute(tLE);

        // Runs on the UI thread: it empties the target layout and then adds the finished table as
        // a single row.
        tL.removeAllViews();
        TableRow.LayoutParams lp = new TableRow.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        TableRow rowLOCA = new TableRow(mContext);
        rowLOCA.setLayoutParams(lp);

        rowLOCA.addView(tLE);
        tL.addView(rowLOCA);
        // hide progress bar
        ProgressBar progressBar1 = (ProgressBar)rootView. findViewById(R.id.progressBar1);
        progressBar1.setVisibility(View.GONE);
    }

    // pomocna metoda - vytahuju jaka je suma v jednotlivych kategoriich za dany rok
    private boolean IsDataSbjExpensesPieExists(SQLiteDatabase db, String curr)
    {
        // Unlike the daily page, the sums here take no month and use getSumYearLAExpenses for the
        // whole year.
        String LevelA;
        ArrayList<Entry> entries = new ArrayList<>();
        int i = 0;
        boolean exists = false;

        ArrayList<String> q = new ArrayList<>();
        int total;

        String sql = "SELECT "+KEY_ID+", "+KEY_DESCLEVELA+" FROM TaskLevelA ORDER BY DescLevelA;";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            LevelA = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));
            q.add(cursor.getString(cursor.getColumnIndexOrThrow("DescLevelA")));
            total = DatabaseHelper.getSumYearLAExpenses(db, curr, LevelA, mContext);
            // Totals are rounded by getApproxTrimm2 to an int before the positivity test.
            total = NumberManager.getApproxTrimm2(total);
            entries.add(new Entry(total,i));
            i++;
            // One positive category makes the result true; no categories, or only zero or negative
            // sums, give false.
            if (total > 0){
                exists = true;
            }
        }
        cursor.close();

        return exists;
    }

    // pomocna metoda - vytahuju jaka je suma v jednotlivych kategoriich za dany rok
    private PieData getDataSbjExpensesPie(SQLiteDatabase db, String curr)
    {
        // Builds the pie from the same yearly sums, one slice per TaskLevelA row in DescLevelA
        // order.
        String LevelA;
        ArrayList<Entry> entries = new ArrayList<>();
        int i = 0;

        ArrayList<String> q = new ArrayList<>();
        int total;

        String sql = "SELECT "+KEY_ID+", "+KEY_DESCLEVELA+" FROM TaskLevelA ORDER BY DescLevelA;";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            LevelA = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));
            q.add(cursor.getString(cursor.getColumnIndexOrThrow("DescLevelA")));
            total = DatabaseHelper.getSumYearLAExpenses(db, curr, LevelA, mContext);
            total = NumberManager.getApproxTrimm2(total);
            // The label and entry are added together, so the i-th label matches Entry(total, i).
            // Two rows, for example, give x-indices 0 and 1.
            entries.add(new Entry(total,i));
            i++;
        }
        cursor.close();

        // Empty dataset label, 5 units between slices, and pastel template colours.
        PieDataSet d = new PieDataSet(entries, "");
        d.setSliceSpace(5f);

        // add a lot of colors
        d.setColors(ColorTemplate.PASTEL_COLORS);

        // The labels and the dataset are paired by index.
        PieData cd = new PieData(q, d);
        return(cd);
    }
}
