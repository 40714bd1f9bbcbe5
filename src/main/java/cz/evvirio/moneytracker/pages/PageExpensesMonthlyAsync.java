/*
 * Builds the monthly expense page off the UI thread. It first runs the four opening and closing
 * status updates on the current year's database, then has DataMonthlyExpense and
 * DataMonthlyExpenseChart write their rows into a fresh table. onPostExecute places that table
 * into tL and hides the progress bar.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;
import cz.evvirio.moneytracker.reports.DataMonthlyExpense;
import cz.evvirio.moneytracker.reports.DataMonthlyExpenseChart;

import java.util.ArrayList;

/**
 * Builds the monthly expense list and its chart into a detached table in the background, then
 * swaps that table into tL on the UI thread. Each instance keeps its own fields.
 */
public class PageExpensesMonthlyAsync
        extends AsyncTask<Double, Void, TableLayout> {

    protected Context mContext;
    protected TableLayout tL;

    /**
     * Must contain progressBar1; both onPreExecute and onPostExecute look it up here.
     */
    protected View rootView;

    public PageExpensesMonthlyAsync (TableLayout tL, View rootView, Context mContext) {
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
        img.setVisibility(View.VISIBLE);
        //---------------END image progressive start---------------
    }

    @Override
    protected TableLayout doInBackground(Double... params) {

        TableLayout tLE = new TableLayout(mContext);
        tLE.setStretchAllColumns(true);
        tLE.removeAllViews();

        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));

        //initial opening status revision helper
        String NYear = DateManager.getCurrentYear(mContext);

        // These four updates run before the two refresh calls, so the list and the chart read the
        // statuses as recalculated here. Initialisation of both status kinds comes before their
        // recalculation.
        DatabaseHelper.initOpeningStatus(db, NYear, "1", mContext);
        DatabaseHelper.initOpeningBudgetStatus(db, NYear, "1", mContext);
        DatabaseHelper.recalculateOpeningAndClosingStatus(db, NYear, "1", mContext);
        DatabaseHelper.recalculateOpeningAndClosingBudgetStatus(db, NYear, "1", mContext);

        // A list holding only the value 1, passed to both refresh calls along with the same 1.
        ArrayList<Integer> CurrIdArray = new ArrayList<Integer>();
        CurrIdArray.add(1);

        // Both calls add to tLE. The list is written first, so the chart rows appear below it. The
        // fragment passed in is the static sharedFrag, not this task's caller.
        DataMonthlyExpense.MonthlyDataRefresh(db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag);
        DataMonthlyExpenseChart.MonthlyDataRefresh(db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag, false);

        DatabaseHelper.closeDb(db, mContext);

        return tLE;
    }

    @Override
    protected void onPostExecute(TableLayout tLE) {
        super.onPostExecute(tLE);
        // Removes the earlier content so repeated runs replace the page instead of appending to
        // it.
        tL.removeAllViews();

        TableRow.LayoutParams lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );

        TableRow rowLOCA = new TableRow(mContext);
        rowLOCA.setLayoutParams(lp);
        rowLOCA.addView(tLE);
        tL.addView(rowLOCA);

        //---------------image progressive finish---------------
        ProgressBar img = (ProgressBar) rootView
                .findViewById(R.id.progressBar1);
        img.setVisibility(View.GONE);
        //---------------END image progressive finish---------------
    }
}
