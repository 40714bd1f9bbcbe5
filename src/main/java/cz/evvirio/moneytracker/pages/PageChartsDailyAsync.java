/*
 * Builds, off the UI thread, a table of ten line charts showing one month's daily incomes,
 * expenses, their budgets and cash flow, then puts it into a given TableLayout. doInBackground
 * opens the current year's database and picks the month from a shared preference, falling back to
 * the current month. It loads six per-day integer lists into static fields, and every
 * chart-builder method below reads those fields to make one dataset over the month's days.
 * onPreExecute shows a progress bar in rootView; onPostExecute nests the new table in a single row
 * of tL and hides that bar. Because all state is static, a newer instance overwrites what an older
 * one still reads.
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
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.R;

import java.util.ArrayList;

/**
 * The TableLayout built by doInBackground is handed to onPostExecute, which runs on the UI thread.
 */
public class PageChartsDailyAsync extends AsyncTask<Double, Void, TableLayout> {

    /**
     * Static fields, so every instance shares them: the constructor and doInBackground overwrite
     * whatever an earlier task left here.
     */
    protected static Context mContext;
    protected static TableLayout tL;
    protected static View rootView;
    /**
     * Per-day totals where index 0 is the first day of the month. The builders read indices 0 to
     * cntdaysinmnth - 1, so each list needs at least that many entries, or ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    protected static ArrayList<Integer> chartVArrayIncomes;
    protected static ArrayList<Integer> chartVArrayIncomesBudget;
    protected static ArrayList<Integer> chartVArrayExpenses;
    protected static ArrayList<Integer> chartVArrayExpensesBudget;
    protected static ArrayList<Integer> chartVArrayFlow;
    protected static ArrayList<Integer> chartVArrayFlowBudget;
    /**
     * Number of days in the selected month; it sets both the number of entries per dataset and the
     * number of x labels. For example, 30 plots indices 0 through 29.
     */
    protected static int cntdaysinmnth;


    /**
     * Only stores references; no database or view work happens until execute is called.
     */
    public PageChartsDailyAsync(TableLayout tableLayout, View root, Context context) {
        mContext = context;
        tL = tableLayout;
        rootView = root;
    }

    // can use UI thread here
    protected void onPreExecute() {
        super.onPreExecute();
        // progressBar1 must exist inside rootView, since findViewById returns null otherwise and
        // setVisibility would then throw.
        ProgressBar pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        pb.setVisibility(ProgressBar.VISIBLE);
    }

    @Override
    protected TableLayout doInBackground(Double... params) {
        // The new table and its rows are built here but only attached to the visible hierarchy
        // later, in onPostExecute.
        TableLayout tLE = new TableLayout(mContext);
        tLE.setStretchAllColumns(true);
        tLE.removeAllViews();

        // The year's database stays open until every list below is loaded and is closed at the end
        // of this method.
        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
                DateManager.getCurrentYear(mContext));

        String NYear = DateManager.getCurrentYear(mContext);
        // The month comes from the "cMonth" preference, defaulting to the current month parsed as
        // an int. The year is always the current one, so only the month can differ from today.
        String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences
                (mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
        // This must be set before any builder runs, because each builder loops up to this count.
        cntdaysinmnth = DateManager.getCountOfDaysInMonth(NYear, NMnth);

        // All six lists are loaded before any chart is built, because the builders read these
        // static fields and not the database.
        chartVArrayIncomes = DatabaseHelper.getDailyTaskIncomeCrTotals(db, NYear, NMnth, "1", mContext);
        chartVArrayIncomesBudget = DatabaseHelper.getDailyTaskIncomesBudgetCrTotals(db, NYear, NMnth, "1", mContext);
        chartVArrayExpenses = DatabaseHelper.getDailyTaskCrTotals(db, NYear, NMnth, "1", mContext);
        chartVArrayExpensesBudget = DatabaseHelper.getDailyTaskExpensesBudgetCrTotals(db, NYear, NMnth, "1", mContext);
        chartVArrayFlow = DatabaseHelper.getDailyFlowCrTotals(db, NYear, NMnth, "1", mContext);
        chartVArrayFlowBudget = DatabaseHelper.getDailyFlowBudgetCrTotals(db, NYear, NMnth, "1", mContext);


        // One layout object with span 4 is reused for the single ListView in every row, so
        // changing it here changes all ten rows.
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 4;


        /*
        ================================================================================================================================
        ============================================================   CHART   =========================================================
        ================================================================================================================================
        */
        // Cash flow
        ListView lv0 = new ListView(mContext);
        // Each chart is a ListView whose adapter holds a one-element list containing that chart's
        // LineData.
        LineData cd0 = getDataCashFlowLines(db, "1");
        ArrayList<LineData> list0 = new ArrayList<LineData>();
        list0.add(cd0);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda0 = new ChartDataAdapterLineDataMt(mContext, list0, 0);
        // The same steps (build data, wrap in adapter, add to a row, add the row) repeat below for
        // each of the other nine charts, so the table rows follow this order.
        lv0.setAdapter(cda0);

        TableRow row0 = new TableRow(mContext);
        row0.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row0.addView(lv0, rowSpanLayout);
        // Row 0 holds cash flow against its budget; rows 1 to 4 show single series, rows 5 to 8
        // show pairs, and row 9 shows all four income and expense series.
        tLE.addView(row0);

        // Incomes
        ListView lv1 = new ListView(mContext);
        LineData cd1 = getDataIncomesBar(db, "1");
        ArrayList<LineData> list1 = new ArrayList<LineData>();
        list1.add(cd1);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda1 = new ChartDataAdapterLineDataMt(mContext, list1, 0);
        lv1.setAdapter(cda1);

        TableRow row1 = new TableRow(mContext);
        row1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row1.addView(lv1, rowSpanLayout);
        tLE.addView(row1);

        // Expenses
        ListView lv2 = new ListView(mContext);
        LineData cd2 = getDataExpensesBar(db, "1");
        ArrayList<LineData> list2 = new ArrayList<LineData>();
        list2.add(cd2);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda2 = new ChartDataAdapterLineDataMt(mContext, list2, 0);
        lv2.setAdapter(cda2);

        TableRow row2 = new TableRow(mContext);
        row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row2.addView(lv2, rowSpanLayout);
        tLE.addView(row2);

        // Incomes Budget
        ListView lv3 = new ListView(mContext);
        LineData cd3 = getDataIncomesBgBar(db, "1");
        ArrayList<LineData> list3 = new ArrayList<LineData>();
        list3.add(cd3);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda3 = new ChartDataAdapterLineDataMt(mContext, list3, 0);
        lv3.setAdapter(cda3);

        TableRow row3 = new TableRow(mContext);
        row3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row3.addView(lv3, rowSpanLayout);
        tLE.addView(row3);

        // Expenses Budget
        ListView lv4 = new ListView(mContext);
        LineData cd4 = getDataExpensesBgBar(db, "1");
        ArrayList<LineData> list4 = new ArrayList<LineData>();
        list4.add(cd4);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda4 = new ChartDataAdapterLineDataMt(mContext, list4, 0);
        lv4.setAdapter(cda4);

        TableRow row4 = new TableRow(mContext);
        row4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row4.addView(lv4, rowSpanLayout);
        tLE.addView(row4);

        // Incomes & Expenses
        ListView lv5 = new ListView(mContext);
        LineData cd5 = getDataInExLines(db, "1");
        ArrayList<LineData> list5 = new ArrayList<LineData>();
        list5.add(cd5);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda5 = new ChartDataAdapterLineDataMt(mContext, list5, 0);
        lv5.setAdapter(cda5);

        TableRow row5 = new TableRow(mContext);
        row5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row5.addView(lv5, rowSpanLayout);
        tLE.addView(row5);

        // Incomes & Expenses Budget
        ListView lv6 = new ListView(mContext);
        LineData cd6 = getDataInExBgLines(db, "1");
        ArrayList<LineData> list6 = new ArrayList<LineData>();
        list6.add(cd6);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda6 = new ChartDataAdapterLineDataMt(mContext, list6, 0);
        lv6.setAdapter(cda6);

        TableRow row6 = new TableRow(mContext);
        row6.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row6.addView(lv6, rowSpanLayout);
        tLE.addView(row6);

        // Incomes & Incomes Budget
        ListView lv7 = new ListView(mContext);
        LineData cd7 = getDataInInBgLines(db, "1");
        ArrayList<LineData> list7 = new ArrayList<LineData>();
        list7.add(cd7);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda7 = new ChartDataAdapterLineDataMt(mContext, list7, 0);
        lv7.setAdapter(cda7);

        TableRow row7 = new TableRow(mContext);
        row7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row7.addView(lv7, rowSpanLayout);
        tLE.addView(row7);

        // Expenses & Expenses Budget
        ListView lv8 = new ListView(mContext);
        LineData cd8 = getDataExExBgLines(db, "1");
        ArrayList<LineData> list8 = new ArrayList<LineData>();
        list8.add(cd8);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda8 = new ChartDataAdapterLineDataMt(mContext, list8, 0);
        lv8.setAdapter(cda8);

        TableRow row8 = new TableRow(mContext);
        row8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row8.addView(lv8, rowSpanLayout);
        tLE.addView(row8);

        // Expenses, Incomes and Budget
        ListView lv9 = new ListView(mContext);
        LineData cd9 = getDataAllStatusLines(db, "1");
        ArrayList<LineData> list9 = new ArrayList<LineData>();
        list9.add(cd9);

        // initialize the ChartDataAdapter
        ChartDataAdapterLineDataMt cda9 = new ChartDataAdapterLineDataMt(mContext, list9, 0);
        lv9.setAdapter(cda9);

        TableRow row9 = new TableRow(mContext);
        row9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row9.addView(lv9, rowSpanLayout);
        tLE.addView(row9);


        // Closing here is possible because the builders above only read the static lists, even
        // though db is passed to them.
        DatabaseHelper.closeDb(db, mContext);

        return tLE;
    }


    @Override
    protected void onPostExecute(TableLayout tLE) {
        // Runs on the UI thread, so views may be changed here.
        super.onPostExecute(tLE);
        // show it

        tL.removeAllViews();
        // then transfer the views
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // The whole background-built table becomes the single child of one row, replacing whatever
        // tL showed before.
        TableRow rowLOCA = new TableRow(mContext);
        rowLOCA.setLayoutParams(lp);
        rowLOCA.addView(tLE);
        tL.addView(rowLOCA);
        ProgressBar pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        // Hidden only on the normal path; there is no onCancelled override, so a cancelled task
        // leaves the bar visible.
        pb.setVisibility(ProgressBar.GONE);
    }

    /*
    ================================================================================================================================
    ============================================================   CHART   =========================================================
    ================================================================================================================================
    */

    //  LINE GRAPH
    private LineDataSet getFlow(SQLiteDatabase db, String curr) {

        // One Entry per day, using the day index i as the x position; day 1 maps to x index 0.
        // Each value first passes through NumberManager.getApproxTrimm2.
        ArrayList<Entry> e1 = new ArrayList<Entry>();
        for (int i = 0; i < cntdaysinmnth; i++) {
            int vx = chartVArrayFlow.get(i);
            vx = NumberManager.getApproxTrimm2(vx);
            e1.add(new Entry(vx, i));
        }
        // Label text comes from resources, and styling is left to TableManager.adaptLineDataSet,
        // unlike the budget sets, which set their style inline.
        LineDataSet d1 = new LineDataSet(e1, mContext.getResources().getString(R.string.pFlow));

        TableManager.adaptLineDataSet(d1, mContext);

        return d1;
    }

    /**
     * Builds a new dataset on every call, so charts that use the same series get separate objects
     * and styling one does not affect the other.
     */
    private LineDataSet getFlowBudget(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e2 = new ArrayList<Entry>();
        for (int i = 0; i < cntdaysinmnth; i++) {
            int vx = chartVArrayFlowBudget.get(i);
            vx = NumberManager.getApproxTrimm2(vx);
            e2.add(new Entry(vx, i));
        }
        LineDataSet d2 = new LineDataSet(e2, mContext.getResources().getString(R.string.pFlowBudget));
        // Width 2, no point circles, a reddish highlight and the green resource colour; getIncomes
        // uses the same settings.
        d2.setLineWidth(2.0f);
        d2.setCircleSize(0f);
        d2.setHighLightColor(Color.rgb(244, 117, 117));
        d2.setColor(TableManager.getColor(mContext, R.color.color_green_2));
        return d2;
    }

    /**
     * Same shape as getFlow but reads the expense list, and it is also styled by
     * TableManager.adaptLineDataSet.
     */
    private LineDataSet getExpenses(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e1 = new ArrayList<Entry>();
        for (int i = 0; i < cntdaysinmnth; i++) {
            int vx = chartVArrayExpenses.get(i);
            vx = NumberManager.getApproxTrimm2(vx);
            e1.add(new Entry(vx, i));
        }
        LineDataSet d1 = new LineDataSet(e1, mContext.getResources().getString(R.string.bexpenses));

        TableManager.adaptLineDataSet(d1, mContext);

        return d1;
    }


    /**
     * Styled inline like getFlowBudget, so in the combined charts it looks different from the
     * expense line.
     */
    private LineDataSet getIncomes(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e2 = new ArrayList<Entry>();
        for (int i = 0; i < cntdaysinmnth; i++) {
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
     * Like getIncomes but coloured with the color_sininen_1 resource.
     */
    private LineDataSet getExpensesBudget(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e3 = new ArrayList<Entry>();
        for (int i = 0; i < cntdaysinmnth; i++) {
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

    private LineDataSet getIncomesBudget(SQLiteDatabase db, String curr) {

        ArrayList<Entry> e4 = new ArrayList<Entry>();
        for (int i = 0; i < cntdaysinmnth; i++) {
            int vx = chartVArrayIncomesBudget.get(i);
            vx = NumberManager.getApproxTrimm2(vx);
            e4.add(new Entry(vx, i));
        }
        // No colour is set here, so this dataset keeps the charting library's default colour.
        LineDataSet d4 = new LineDataSet(e4, mContext.getResources().getString(R.string.bincomesbudget));
        d4.setLineWidth(2.0f);
        d4.setCircleSize(0f);
        d4.setHighLightColor(Color.rgb(244, 117, 117));
        return d4;
    }

    /*
    =================================================================================================================================
    ===========================================================   SELF CONTAINE   ===================================================
    =================================================================================================================================
    */
    private LineData getDataCashFlowLines(SQLiteDatabase db, String curr) {

        // Combines the actual flow with the budgeted flow on the same day axis.
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getFlow(db, curr));
        sets.add(getFlowBudget(db, curr));
        // The x labels come from DateManager.getDaysInMonth with the same day count as the
        // entries, so labels and points line up one to one.
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }


    /**
     * Wraps the single incomes dataset in its own chart.
     */
    private LineData getDataIncomesBar(SQLiteDatabase db, String curr) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getIncomes(db, curr));
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }

    /**
     * Wraps the single expenses dataset in its own chart.
     */
    private LineData getDataExpensesBar(SQLiteDatabase db, String curr) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpenses(db, curr));
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }

    /**
     * Wraps the single incomes-budget dataset in its own chart.
     */
    private LineData getDataIncomesBgBar(SQLiteDatabase db, String curr) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getIncomesBudget(db, curr));
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }

    /**
     * Wraps the single expenses-budget dataset in its own chart.
     */
    private LineData getDataExpensesBgBar(SQLiteDatabase db, String curr) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpensesBudget(db, curr));
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }

    /**
     * Datasets are added expenses first, then incomes, and the chart keeps them in this list
     * order.
     */
    private LineData getDataInExLines(SQLiteDatabase db, String curr) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpenses(db, curr));
        sets.add(getIncomes(db, curr));
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }

    /**
     * Pairs the two budget series without the actual figures.
     */
    private LineData getDataInExBgLines(SQLiteDatabase db, String curr) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpensesBudget(db, curr));
        sets.add(getIncomesBudget(db, curr));
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }

    /**
     * Puts actual incomes next to the income budget for the same days.
     */
    private LineData getDataInInBgLines(SQLiteDatabase db, String curr) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getIncomes(db, curr));
        sets.add(getIncomesBudget(db, curr));
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }

    /**
     * Puts actual expenses next to the expense budget for the same days.
     */
    private LineData getDataExExBgLines(SQLiteDatabase db, String curr) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpenses(db, curr));
        sets.add(getExpensesBudget(db, curr));
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }

    /**
     * Holds four datasets in the order expenses, expense budget, incomes, income budget. Each one
     * is freshly built, so it does not share objects with the earlier charts.
     */
    private LineData getDataAllStatusLines(SQLiteDatabase db, String curr) {
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

        sets.add(getExpenses(db, curr));
        sets.add(getExpensesBudget(db, curr));
        sets.add(getIncomes(db, curr));
        sets.add(getIncomesBudget(db, curr));
        LineData cd = new LineData(DateManager.getDaysInMonth(cntdaysinmnth), sets);
        return cd;
    }


}
