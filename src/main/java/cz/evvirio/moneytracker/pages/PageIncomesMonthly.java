/*
 * Shows the monthly income report: it clears the table, hides the month tabs, applies folieDef to
 * the root view and hands the building of the report to PageIncomesMonthlyAsync.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TableLayout;

import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;
import cz.evvirio.moneytracker.slidingtab.SlidingTabLayout;

public class PageIncomesMonthly {

	//Prevent from instantiate
	private PageIncomesMonthly() {
		throw new AssertionError();
	}

	public static void pageIncomesMonthly(SQLiteDatabase db, Context mContext, TableLayout tL, View rootView, MoneyTrackerActivity.PlaceholderFragment fragment) {

		tL.removeAllViews();

		// The tab strip is stored in the fragment class's static field before it is hidden, so
		// later readers of that field get this page's view.
		MoneyTrackerActivity.PlaceholderFragment.mMonthTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.month_tabs);
		MoneyTrackerActivity.PlaceholderFragment.mMonthTabLayout.setVisibility(View.GONE);
		fragment.folieDef(rootView);

		// Returns at once. The table stays empty until the task's onPostExecute fills it.
		new PageIncomesMonthlyAsync(tL, rootView, mContext).execute ();
	}

}
