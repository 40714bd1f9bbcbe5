package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TableLayout;

import cz.evvirio.moneytracker.MoneyTrackerActivity;

/**
 * A holder for a static method only. The constructor throws to block instantiation.
 */
public class PageStatusList {

	//make unable to instantiate this class
	private PageStatusList(){
			throw new AssertionError();
	}
    

    // statusbar vnitrni stranka
    public static void pageStatusList(SQLiteDatabase db, Context mContext, TableLayout tL, View rootView, MoneyTrackerActivity.PlaceholderFragment fragment) {

        // nejprve vycistine vsechny views z TableLayout
        tL.removeAllViews();

        fragment.folieDef(rootView);
        // Unlike the edit page, no fragment is passed to the async task. Rows appear after it
        // completes.
        new PageStatusListAsync(tL, rootView, mContext).execute();
    }
}
