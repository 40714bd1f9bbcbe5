/*
 * Builds the monthly income report off the UI thread and puts it into the page's table when done.
 * onPreExecute shows the progress bar. doInBackground opens the current year database, prepares
 * opening and closing statuses for section 1, lets the income table and chart builders fill a new
 * detached TableLayout, and closes the database. onPostExecute swaps that layout in and hides the
 * progress bar.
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
import cz.evvirio.moneytracker.reports.DataMonthlyIncome;
import cz.evvirio.moneytracker.reports.DataMonthlyIncomeChart;

import java.util.ArrayList;

/**
 * Builds the monthly income table and chart in the background, then swaps them into tL. Fields belong
 * to each task, so a newer task does not replace the views used by a running one.
 */
public class PageIncomesMonthlyAsync extends AsyncTask<Double, Void, TableLayout> {

	protected TableLayout tL;
	protected Context mContext;
	protected View rootView;

	public PageIncomesMonthlyAsync( TableLayout mTl, View mRootView, Context context ) {	
		mContext = context;
		tL = mTl;
		rootView = mRootView;
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();		
		ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.VISIBLE);		
	}


	@Override
	protected TableLayout doInBackground(Double... params) {
		final TableLayout tLE = new TableLayout(mContext);
		tLE.setStretchAllColumns(true);
		tLE.removeAllViews();

		SQLiteDatabase db; 
		db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
		String NYear = DateManager.getCurrentYear(mContext);
		// Statuses are initialised before they are recalculated, and both steps finish on this
		// connection before the report builders run.
		DatabaseHelper.initOpeningStatus(db, NYear, "1", mContext);
		DatabaseHelper.initOpeningBudgetStatus(db, NYear, "1", mContext);

		DatabaseHelper.recalculateOpeningAndClosingStatus(db, NYear, "1", mContext);
		DatabaseHelper.recalculateOpeningAndClosingBudgetStatus(db, NYear, "1", mContext);

		final ArrayList<Integer> CurrIdArray = new ArrayList<Integer>();
		// Only currency 1 is passed to the builders.
		CurrIdArray.add(1);

		DataMonthlyIncome.MonthlyDataRefresh( db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag );
		DataMonthlyIncomeChart.MonthlyDataRefresh( db, 1, tLE, mContext, CurrIdArray, MoneyTrackerActivity.PlaceholderFragment.sharedFrag, false );
		DatabaseHelper.closeDb(db, mContext);

		return tLE;
	}

	@Override
	protected void onPostExecute( TableLayout tLE ) {
		super.onPostExecute(tLE);

		// Runs on the UI thread. Earlier content is dropped, and the whole report is added as one
		// row that holds the built table.
		tL.removeAllViews();

		TableRow.LayoutParams lp = new TableRow.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TableRow rowLOCA = new TableRow(mContext);
		rowLOCA.setLayoutParams(lp);
		rowLOCA.addView(tLE);
		tL.addView(rowLOCA); 

		ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.GONE);

	}
}
