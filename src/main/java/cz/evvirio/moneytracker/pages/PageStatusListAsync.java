/*
 * Refreshes the yearly report screen in the background. It shows a progress bar, then on a worker
 * thread opens the current year's database and recalculates opening and closing balances and
 * budget balances from month 1. It fills a new detached table with four monthly reports, closes
 * the database, and on the UI thread swaps that table into the screen and hides the bar. The
 * constructor stores its arguments in static fields, so every instance shares the views passed by
 * the most recent construction.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;
import cz.evvirio.moneytracker.reports.DataMonthlyBudgetCashFlowMt;
import cz.evvirio.moneytracker.reports.DataMonthlyOpenCloseBudgetStatusMt;
import cz.evvirio.moneytracker.reports.DataMonthlyOpenCloseStatusMt;
import cz.evvirio.moneytracker.reports.DataMonthlyRealCashFlowMt;

import java.util.ArrayList;

//--------------------------------------------------------
public class PageStatusListAsync extends AsyncTask<Double, Void, TableLayout> {

	/**
	 * These are static, so a new task constructed before an earlier one finishes makes the earlier
	 * task's onPostExecute write into the newer views.
	 */
	protected static Context mContext;
	protected static TableLayout tL;
	protected static View rootView;

	public PageStatusListAsync(TableLayout tableLayout, View root, Context context) {
		mContext = context;
		tL = tableLayout;
		rootView = root;
	}

	// can use UI thread here
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ProgressBar progressbar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		// The value 0 equals View.VISIBLE, and the bar stays visible until onPostExecute sets it
		// to GONE.
		progressbar.setVisibility(0);
	}

	// automatically done on worker thread (separate from UI thread)
	@Override
	protected TableLayout doInBackground(final Double... args) {		
		
		// The table is built detached from the window, so the worker thread never touches the
		// attached view tree. It is attached only in onPostExecute.
		TableLayout tLE = new TableLayout(mContext);
		tLE.setStretchAllColumns(true);		
		tLE.removeAllViews();
		
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
		String NYear = DateManager.getCurrentYear(mContext);		
		
		// recalculate opening status from the beginning of the year
		DatabaseHelper.initOpeningStatus(db, NYear, "1", mContext);		
		
		// Budget from the beginning of the year
		DatabaseHelper.initOpeningBudgetStatus(db, NYear, "1", mContext);
		// Balances are initialised and recalculated from month "1" before any report reads them,
		// so the reports below use figures computed in this same pass.
		DatabaseHelper.recalculateOpeningAndClosingStatus(db, NYear, "1", mContext);
		DatabaseHelper.recalculateOpeningAndClosingBudgetStatus(db, NYear, "1", mContext);

		// This one-entry list, together with section number 1, is what each report receives as its
		// currency selection.
		ArrayList<Integer> CurrIdArray = new ArrayList<Integer>();
		CurrIdArray.add(1);

		// Each report appends its rows to tLE in call order: balances, real cash flow, budget
		// balances, then budget cash flow.
		DataMonthlyOpenCloseStatusMt.MonthlyDataRefresh(
				db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag);
		DataMonthlyRealCashFlowMt.MonthlyDataRefresh(
				db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag);
		DataMonthlyOpenCloseBudgetStatusMt.MonthlyDataRefresh(
				db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag);
		DataMonthlyBudgetCashFlowMt.MonthlyDataRefresh(
				db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag);				

		// The database is closed before returning, and the returned table holds only views.
		DatabaseHelper.closeDb(db, mContext);
		return tLE;
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(final TableLayout tLE) {

		super.onPostExecute(tLE);
		// Earlier results are cleared first so that repeated refreshes do not stack tables.
		tL.removeAllViews();

		TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		 
		
		// The whole report table is nested as a single child of one full-width row.
		TableRow rowLOCA = new TableRow(mContext);
		rowLOCA.setLayoutParams(lp);
		rowLOCA.addView(tLE);			
		tL.addView(rowLOCA);	
		
		ProgressBar progressbar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		// GONE hides the bar and also frees its layout space.
		progressbar.setVisibility(View.GONE);
	}
}
//<<--------------------------------------------------------
