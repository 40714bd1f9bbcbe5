/*
 * Clears the table, prepares the fragment view with folieDef, then starts PageChartsDailyAsync
 * with the table, view and context.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TableLayout;

import cz.evvirio.moneytracker.MoneyTrackerActivity;

public class PageChartsDaily {

	private PageChartsDaily() {
		throw new AssertionError();
	}
	
	public static void pageChartsDaily(SQLiteDatabase db, Context mContext, TableLayout tableLayout, View rootView, MoneyTrackerActivity.PlaceholderFragment fragment) {
		// The table is emptied before the async task starts, so it begins from no rows.
		tableLayout.removeAllViews();																		

		fragment.folieDef(rootView);
		new PageChartsDailyAsync(tableLayout,rootView,mContext).execute();	
	}
}
