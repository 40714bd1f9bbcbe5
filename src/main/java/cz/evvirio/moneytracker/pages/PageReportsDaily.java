/*
 * Shows the daily report page: it clears the table, applies the fragment's default setup to the
 * root view and leaves filling the table to PageReportsDailyAsync, which runs in the background.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TableLayout;

import cz.evvirio.moneytracker.MoneyTrackerActivity;

public class PageReportsDaily {


    private PageReportsDaily() {
        throw new AssertionError();
    }

    public static void pageReportsDaily(SQLiteDatabase db, Context mContext,
                                               TableLayout tL, View rootView, MoneyTrackerActivity.PlaceholderFragment fragment) {


        tL.removeAllViews();

        fragment.folieDef(rootView);

        /** report data are loaded in the background */
        new PageReportsDailyAsync(tL, rootView, mContext).execute();


    }


}
