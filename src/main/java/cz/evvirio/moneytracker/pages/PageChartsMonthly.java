/*
 * Shows the monthly charts page: it clears the given table, hides the month tabs in rootView,
 * calls the fragment's folieDef with rootView, and then starts PageChartsMonthlyAsync, which fills
 * the table in the background.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TableLayout;

import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;
import cz.evvirio.moneytracker.slidingtab.SlidingTabLayout;

public class PageChartsMonthly {

    private static Context mContext;

    /**
     * Blocks instantiation, including through reflection, because the class only offers a static
     * entry point.
     */
    private PageChartsMonthly() {
        throw new AssertionError();
    }

    public static void pageChartsMonthly(SQLiteDatabase db, Context context, TableLayout tL, View rootView,
                                         MoneyTrackerActivity.PlaceholderFragment fragment) {
        // Cleared before the background task starts, so the old content disappears while the
        // charts load.
        tL.removeAllViews();
        mContext = context;

        // hiding the month tabs
        MoneyTrackerActivity.PlaceholderFragment.mMonthTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.month_tabs);
        MoneyTrackerActivity.PlaceholderFragment.mMonthTabLayout.setVisibility(View.GONE);
        fragment.folieDef(rootView);

        // load the charts in the background
        new PageChartsMonthlyAsync(tL,  rootView, mContext).execute();
    }


}
