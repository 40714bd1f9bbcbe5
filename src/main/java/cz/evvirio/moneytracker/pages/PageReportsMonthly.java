/*
 * Shows the monthly report page. It clears the table, hides the month tab strip, lets the fragment
 * prepare the root view, and starts PageReportsMonthlyAsync, which fills the table in the
 * background.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TableLayout;

import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;
import cz.evvirio.moneytracker.slidingtab.SlidingTabLayout;

public class PageReportsMonthly {


	//make unable to instantiate this class
	private PageReportsMonthly(){
		// Throwing here means even a reflective call to the private constructor cannot create an
		// instance.
		throw new AssertionError();
	}
    
    // statusbar vnitrni stranka - reporty vnitrni mesicni 
    public static void pageReportsMonthly(SQLiteDatabase db, Context mContext, TableLayout tL, View rootView, MoneyTrackerActivity.PlaceholderFragment fragment){
		
		 // nejprve vycistine vsechny views z TableLayout
		 tL.removeAllViews();

        // The tab layout is stored in a static field of PlaceholderFragment and then hidden, so no
        // month selection shows on this page.
        MoneyTrackerActivity.PlaceholderFragment.mMonthTabLayout = (SlidingTabLayout)rootView.findViewById(R.id.month_tabs);
        MoneyTrackerActivity.PlaceholderFragment.mMonthTabLayout.setVisibility(View.GONE);

        fragment.folieDef(rootView);

        // execute returns at once, and the table stays empty until the task's onPostExecute adds
        // the report.
        new PageReportsMonthlyAsync(tL, rootView, mContext).execute();
    }
}
