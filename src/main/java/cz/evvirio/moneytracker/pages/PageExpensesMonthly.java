package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TableLayout;

import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;
import cz.evvirio.moneytracker.slidingtab.SlidingTabLayout;

/**
 * Page containing ListView with monthly record list and appropriate chart
 */
public class PageExpensesMonthly  {
    // Constructor of utility class
    private PageExpensesMonthly() {
        // Thrown even when the constructor is reached through reflection, so the class is never
        // instantiated.
        throw new AssertionError();
    }

    /**
     * @param db database reference
     * @param mContext of the object
     * @param tL TableLayout where to insert the new items
     * @param rootView View set up in the caller PlaceholderFragment
     * @param fragment the caller PlaceholderFragment
     */
    public static void pageExpensesMonthly(SQLiteDatabase db, Context mContext, TableLayout tL, View rootView, MoneyTrackerActivity.PlaceholderFragment fragment) {
        tL.removeAllViews();

        // The month tab strip is kept on the fragment's static field and hidden on this page.
        MoneyTrackerActivity.PlaceholderFragment.mMonthTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.month_tabs);
        MoneyTrackerActivity.PlaceholderFragment.mMonthTabLayout.setVisibility(View.GONE);

        fragment.folieDef(rootView);

        // The task takes no input, so an empty array fills the varargs parameter.
        new PageExpensesMonthlyAsync(tL, rootView, mContext).execute(new Double[0]);
    }
}
