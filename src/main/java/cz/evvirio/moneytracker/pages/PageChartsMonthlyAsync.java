/*
 * Reads six monthly totals lists from the current year's database in the background (incomes,
 * expenses and flow, each with a budget counterpart) and draws them as ten line charts stacked in
 * a detached table. doInBackground fills the six list fields first. The private get* series
 * builders then read those fields by month index, and the getData* builders combine one to four
 * series into a LineData. Each LineData goes into a one-item adapter on its own ListView row.
 * onPostExecute runs on the UI thread, puts the finished table into tL and hides the progress bar
 * that onPreExecute showed.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import cz.evvirio.financialsupport.ltidata.ChartDataAdapterLineDataMt;
import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.moneytracker.R;

import java.util.ArrayList;

/**
 * Started with execute from the UI thread. doInBackground reads none of its Double arguments, and
 * the TableLayout it returns is passed to onPostExecute.
 */
public class PageChartsMonthlyAsync extends AsyncTask<Double, Void, TableLayout> {
    /**
     * All fields belong to the instance and the constructor assigns them through this. A new
     * instance therefore leaves the context, views and monthly lists of every other instance
     * untouched, including one still running.
     */
    protected Context mContext;
    /**
     * On-screen table that receives the result; only onPostExecute touches it, after the
     * background work has finished.
     */
    protected TableLayout tL;

    /**
     * Searched for progressBar1 in both onPreExecute and onPostExecute, so it must contain a view
     * with that id or the visibility calls fail with a NullPointerException.
     */
    protected View rootView;

    /**
     * Each of the six lists is read at indexes 0 to 11 by its series builder. A list with fewer
     * than twelve elements makes get(i) throw IndexOutOfBoundsException inside doInBackground.
     */
    protected ArrayList<Integer> chartVArrayExpenses;
    protected ArrayList<Integer> chartVArrayExpensesBudget;
    protected ArrayList<Integer> chartVArrayIncomes;
    protected ArrayList<Integer> chartVArrayIncomesBudget;
    protected ArrayList<Integer> chartVArrayFlow;
    protected ArrayList<Integer> chartVArrayFlowBudget;

    /**
     * Only stores the references. No database or view work happens until execute runs onPreExecute
     * and then doInBackground.
     */
    public PageChartsMonthlyAsync (TableLayout tL, View rootView, Context mContext) {
        this.mContext = mContext;
        this.tL = tL;
        this.rootView = rootView;
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();

        //---------------image progressive start---------------
        ProgressBar img = (ProgressBar) rootView
                .findViewById(R.id.progressBar1);
        // Runs on the UI thread before doInBackground starts, so the spinner is visible for the
        // whole load.
        img.setVisibility(View.VISIBLE);
        //---------------END image progressive start---------------
    }

    @Override
    protected TableLayout doInBackground(Double... params) {

        // The charts are built into this fresh table rather than into tL, so the visible page
        // keeps its old content until onPostExecute swaps the new table in.
        TableLayout tLE = new TableLayout(mContext);
        tLE.setStretchAllColumns(true);
        tLE.removeAllViews();

        //---------------------Charts Derivation---------------------------------------------------------------------------------------------------------------------------------

        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));

        // The same current-year string is passed to all six totals queries below, together with
        // the constant "1".
        String NYear = DateManager.getCurrentYear(mContext);


        // All six lists must be loaded before the first getData call below, because the series
        // builders read these fields rather than querying db.
        chartVArrayIncomes = DatabaseHelper.getMonthlyTaskIncomeCrTotals(db, NYear, "1", mContext);
        chartVArrayIncomesBudget = DatabaseHelper.getMonthlyTaskIncomesBudgetCrTotals(db, NYear, "1", mContext);

        chartVArrayExpenses = DatabaseHelper.getMonthlyTaskCrTotals(db, NYear, "1", mContext);
        chartVArrayExpensesBudget = DatabaseHelper.getMonthlyTaskExpensesBudgetCrTotals(db, NYear, "1", mContext);

        chartVArrayFlow = DatabaseHelper.getMonthlyFlowCrTotals(db, NYear, "1", mContext);
        chartVArrayFlowBudget = DatabaseHelper.getMonthlyFlowBudgetCrTotals(db, NYear, "1", mContext);

        //---------------------END Charts Derivation---------------------------------------------------------------------------------------------------------------------------------

        //---------------------Charts Actual/Budget-----------------------------------------------------------------------------------------------------------------------

        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT);
        // Every chart row below reuses this single LayoutParams object, so each chart ListView
        // spans four columns of its row.
        rowSpanLayout.span = 4;

        final ListView lv0 = new ListView (
                mContext
        );

        // Top chart: flow and flow budget on one set of axes. Each of the ten blocks that follow
        // repeats the same steps (build LineData, wrap it in a one-element list, attach the
        // adapter, add the ListView to a new row). The order of the blocks is the order of the
        // charts on screen.
        LineData cd0 = getDataCashFlowLines(db, "1");

        ArrayList<LineData> list0 = new ArrayList<LineData>();
        list0.add(cd0);

        // The adapter gets a list holding exactly one LineData, so each ListView shows one chart.
        ChartDataAdapterLineDataMt cda0 = new ChartDataAdapterLineDataMt(mContext, list0, 0);
        lv0.setAdapter(cda0);

        TableRow rowLNo0 = new TableRow(
                mContext
        );
        rowLNo0.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo0.addView(lv0, rowSpanLayout);
        // The row goes into the detached tLE, not into tL; nothing is attached to the live
        // hierarchy during doInBackground.
        tLE.addView(rowLNo0);

        final ListView lv1 = new ListView (
                mContext
        );

        // Second chart: incomes alone.
        LineData cd1 = getDataIncomesBar(db, "1");

        ArrayList<LineData> list1 = new ArrayList<LineData>();
        list1.add(cd1);

        ChartDataAdapterLineDataMt cda1 = new ChartDataAdapterLineDataMt(mContext, list1, 0);
        lv1.setAdapter(cda1);

        TableRow rowLNo1 = new TableRow(
                mContext
        );
        rowLNo1.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo1.addView(lv1, rowSpanLayout);
        tLE.addView(rowLNo1);

        final ListView lv2 = new ListView (
                mContext
        );

        // Third chart: expenses alone.
        LineData cd2 = getDataExpensesBar(db, "1");

        ArrayList<LineData> list2 = new ArrayList<LineData>();
        list2.add(cd2);

        ChartDataAdapterLineDataMt cda2 = new ChartDataAdapterLineDataMt(mContext, list2, 0);
        lv2.setAdapter(cda2);

        TableRow rowLNo2 = new TableRow(
                mContext
        );
        rowLNo2.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo2.addView(lv2, rowSpanLayout);
        tLE.addView(rowLNo2);

        final ListView lv3 = new ListView (
                mContext
        );

        // Fourth chart: incomes budget alone.
        LineData cd3 = getDataIncomesBgBar(db, "1");

        ArrayList<LineData> list3 = new ArrayList<LineData>();
        list3.add(cd3);

        ChartDataAdapterLineDataMt cda3 = new ChartDataAdapterLineDataMt(mContext, list3, 0);
        lv3.setAdapter(cda3);

        TableRow rowLNo3 = new TableRow(
                mContext
        );
        rowLNo3.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo3.addView(lv3, rowSpanLayout);
        tLE.addView(rowLNo3);

        final ListView lv4 = new ListView (
                mContext
        );

        // Fifth chart: expenses budget alone.
        LineData cd4 = getDataExpensesBgBar(db, "1");

        ArrayList<LineData> list4 = new ArrayList<LineData>();
        list4.add(cd4);

        ChartDataAdapterLineDataMt cda4 = new ChartDataAdapterLineDataMt(mContext, list4, 0);
        lv4.setAdapter(cda4);

        TableRow rowLNo4 = new TableRow(
                mContext
        );
        rowLNo4.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo4.addView(lv4, rowSpanLayout);
        tLE.addView(rowLNo4);

        final ListView lv5 = new ListView (
                mContext
        );

        // Sixth chart: expenses and incomes together, with expenses as data set 0.
        LineData cd5 = getDataInExLines(db, "1");


        ArrayList<LineData> list5 = new ArrayList<LineData>();
        list5.add(cd5);

        ChartDataAdapterLineDataMt cda5 = new ChartDataAdapterLineDataMt(mContext, list5, 0);
        lv5.setAdapter(cda5);

        TableRow rowLNo5 = new TableRow(
                mContext
        );
        rowLNo5.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo5.addView(lv5, rowSpanLayout);
        tLE.addView(rowLNo5);

        final ListView lv6 = new ListView (
                mContext
        );

        // Seventh chart: expenses budget and incomes budget together.
        LineData cd6 = getDataInExBgLines(db, "1");

        ArrayList<LineData> list6 = new ArrayList<LineData>();
        list6.add(cd6);

        ChartDataAdapterLineDataMt cda6 = new ChartDataAdapterLineDataMt(mContext, list6, 0);
        lv6.setAdapter(cda6);

        TableRow rowLNo6 = new TableRow(
                mContext
        );
        rowLNo6.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo6.addView(lv6, rowSpanLayout);
        tLE.addView(rowLNo6);

        final ListView lv7 = new ListView (
                mContext
        );

        // Eighth chart: incomes against incomes budget.
        LineData cd7 = getDataInInBgLines(db, "1");


        ArrayList<LineData> list7 = new ArrayList<LineData>();
        list7.add(cd7);

        ChartDataAdapterLineDataMt cda7 = new ChartDataAdapterLineDataMt(mContext, list7, 0);
        lv7.setAdapter(cda7);

        TableRow rowLNo7 = new TableRow(
                mContext
        );
        rowLNo7.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo7.addView(lv7, rowSpanLayout);
        tLE.addView(rowLNo7);

        final ListView lv8 = new ListView (
                mContext
        );

        // Ninth chart: expenses against expenses budget.
        LineData cd8 = getDataExExBgLines(db, "1");

        ArrayList<LineData> list8 = new ArrayList<LineData>();
        list8.add(cd8);

        ChartDataAdapterLineDataMt cda8 = new ChartDataAdapterLineDataMt(mContext, list8, 0);
        lv8.setAdapter(cda8);

        TableRow rowLNo8 = new TableRow(
                mContext
        );
        rowLNo8.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo8.addView(lv8, rowSpanLayout);
        tLE.addView(rowLNo8);

        final ListView lv9 = new ListView (
                mContext
        );

        // Tenth and last chart: all four actual and budget series of incomes and expenses. The
        // flow series appear only in the first chart.
        LineData cd9 = getDataAllStatusLines(db, "1");

        ArrayList<LineData> list9 = new ArrayList<LineData>();
        list9.add(cd9);

        ChartDataAdapterLineDataMt cda9 = new ChartDataAdapterLineDataMt(mContext, list9, 0);
        lv9.setAdapter(cda9);

        TableRow rowLNo9 = new TableRow(
                mContext
        );
        rowLNo9.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        rowLNo9.addView(lv9, rowSpanLayout);
        tLE.addView(rowLNo9);

        //---------------------END Charts Actual/Budget-----------------------------------------------------------------------------------------------------------------------

        DatabaseHelper.closeDb(db, mContext);

        // The database has been closed by this point, so everything the charts need must already
        // be in the LineData objects built above.
        return tLE;
    }

    @Override
    protected void onPostExecute(TableLayout tLE) {
        super.onPostExecute(tLE);
        // Clearing tL first means a repeated run replaces the previous charts instead of stacking
        // a second set below them.
        tL.removeAllViews();

        TableRow.LayoutParams lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );

        TableRow rowLOCA = new TableRow(mContext);
        rowLOCA.setLayoutParams(lp);
        // The whole result table is nested as a single child of one row in tL.
        rowLOCA.addView(tLE);
        tL.addView(rowLOCA);

        //---------------image progressive finish---------------
        ProgressBar img = (ProgressBar) rootView
                .findViewById(R.id.progressBar1);
        // Hidden only here, so if doInBackground throws, the spinner stays visible.
        img.setVisibility(View.GONE);
        //---------------END image progressive finish---------------
    }

    /**
     * Builds the actual-flow series as twelve entries. The month index i is the x index into the
     * month titles, and the trimmed total is the y value. For example, chartVArrayFlow.get(2)
     * becomes the point at the third month label. Styling comes from
     * TableManager.adaptLineDataSet, unlike the budget series, which set their style inline.
     */
    private LineDataSet getFlow(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e1 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {

            int vx = chartVArrayFlow.get(i);

            // The plotted value is whatever getApproxTrimm2 returns for the stored total, not the
            // raw total itself.
            vx = NumberManager.getApproxTrimm2(vx);

            e1.add(new Entry(vx, i));
        }

        // The legend label comes from a string resource, so it follows the device locale.
        LineDataSet d1 = new LineDataSet(e1, mContext.getResources().getString(R.string.pFlow));

        TableManager.adaptLineDataSet(d1, mContext);

        return d1;
    }

    /**
     * Same loop as getFlow but over chartVArrayFlowBudget. It is styled inline: 2-pixel line, no
     * point circles, a fixed highlight colour and a green line colour from TableManager.
     */
    private LineDataSet getFlowBudget(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e2 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {

            int vx = chartVArrayFlowBudget.get(i);

            vx = NumberManager.getApproxTrimm2(vx);

            e2.add(new Entry(vx, i));
        }

        LineDataSet d2 = new LineDataSet(e2, mContext.getResources().getString(R.string.pFlowBudget));
        d2.setLineWidth(2.0f);
        d2.setCircleSize(0f);
        d2.setHighLightColor(Color.rgb(244, 117, 117));
        d2.setColor(TableManager.getColor(mContext, R.color.color_green_2));

        return d2;
    }

    /**
     * Actual-expenses series. It takes the shared adaptLineDataSet styling, like getFlow and
     * getIncomes.
     */
    private LineDataSet getExpenses(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e1 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {

            int vx = chartVArrayExpenses.get(i);

            vx = NumberManager.getApproxTrimm2(vx);

            e1.add(new Entry(vx, i));
        }

        LineDataSet d1 = new LineDataSet(e1, mContext.getResources().getString(R.string.bexpenses));

        TableManager.adaptLineDataSet(d1, mContext);

        return d1;
    }

    /**
     * Actual-incomes series. Each call creates a new LineDataSet, so the four charts that use
     * incomes each get their own object rather than a shared one.
     */
    private LineDataSet getIncomes(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e2 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {

            int vx = chartVArrayIncomes.get(i);

            vx = NumberManager.getApproxTrimm2(vx);

            e2.add(new Entry(vx, i));
        }

        LineDataSet d2 = new LineDataSet(e2, mContext.getResources().getString(R.string.bincomes));
        d2.setLineWidth(2.0f);
        d2.setCircleSize(0f);
        d2.setHighLightColor(Color.rgb(244, 117, 117));
        d2.setColor(TableManager.getColor(mContext, R.color.color_green_2));

        return d2;
    }

    /**
     * Expenses-budget series, drawn with the color_sininen_1 resource colour and otherwise the
     * same inline style as the other budget series.
     */
    private LineDataSet getExpensesBudget(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e3 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {

            int vx = chartVArrayExpensesBudget.get(i);

            vx = NumberManager.getApproxTrimm2(vx);

            e3.add(new Entry(vx, i));
        }

        LineDataSet d3 = new LineDataSet(e3, mContext.getResources().getString(R.string.bexpensesbudget));
        d3.setLineWidth(2.0f);
        d3.setCircleSize(0f);
        d3.setHighLightColor(Color.rgb(244, 117, 117));
        d3.setColor(TableManager.getColor(mContext, R.color.color_sininen_1));

        return d3;
    }

    /**
     * Incomes-budget series, with the same width, circle and highlight settings as the other
     * budget series. It makes no setColor call of its own.
     */
    private LineDataSet getIncomesBudget(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e4 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {

            int vx = chartVArrayIncomesBudget.get(i);

            vx = NumberManager.getApproxTrimm2(vx);

            e4.add(new Entry(vx, i));
        }

        LineDataSet d4 = new LineDataSet(e4, mContext.getResources().getString(R.string.bincomesbudget));
        d4.setLineWidth(2.0f);
        d4.setCircleSize(0f);
        d4.setHighLightColor(Color.rgb(244, 117, 117));

        return d4;
    }

    /**
     * Pairs flow (data set 0) with flow budget (data set 1). All getData* builders label the x
     * axis with DateManager.getMonthShortTitles, so entry index i lines up with the i-th title.
     */
    private LineData getDataCashFlowLines(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getFlow(db, curr));
        sets.add(getFlowBudget(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }

    /**
     * Single-series chart of incomes, despite the Bar in the name; it returns LineData like every
     * other builder here.
     */
    private LineData getDataIncomesBar(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getIncomes(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }

    private LineData getDataExpensesBar(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpenses(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }

    /**
     * Single-series chart of the incomes budget.
     */
    private LineData getDataIncomesBgBar(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getIncomesBudget(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }

    private LineData getDataExpensesBgBar(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpensesBudget(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }

    /**
     * Expenses first, then incomes. The add order fixes each series' index within the LineData.
     */
    private LineData getDataInExLines(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpenses(db, curr));
        sets.add(getIncomes(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }

    private LineData getDataInExBgLines(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpensesBudget(db, curr));
        sets.add(getIncomesBudget(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }

    /**
     * Incomes and incomes budget; both series are rebuilt from the fields on each call.
     */
    private LineData getDataInInBgLines(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getIncomes(db, curr));
        sets.add(getIncomesBudget(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }

    private LineData getDataExExBgLines(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpenses(db, curr));
        sets.add(getExpensesBudget(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }

    /**
     * Combines all four income and expense series in the order expenses, expenses budget, incomes,
     * incomes budget. Together with getDataInExLines, getDataExExBgLines and getDataExpensesBar,
     * this means getExpenses runs four times per load.
     */
    private LineData getDataAllStatusLines(SQLiteDatabase db, String curr) {

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpenses(db, curr));
        sets.add(getExpensesBudget(db, curr));
        sets.add(getIncomes(db, curr));
        sets.add(getIncomesBudget(db, curr));

        LineData cd = new LineData(DateManager.getMonthShortTitles(), sets);

        return cd;
    }
}
