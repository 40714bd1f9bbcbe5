package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TableLayout;

import cz.evvirio.moneytracker.MoneyTrackerActivity;

/**
 * A holder for a static method only. The constructor throws to block instantiation.
 */
public class PageStatusEdit {

	//make unable to instantiate this class
	private PageStatusEdit(){
			throw new AssertionError();
	}
    
    // statusbar vnitrni stranka
    public static void pageStatusEdit(SQLiteDatabase db, Context mContext, TableLayout tL, View rootView, MoneyTrackerActivity.PlaceholderFragment fragment) {

        // nejprve vycistine vsechny views z TableLayout
        tL.removeAllViews();
        fragment.folieDef(rootView);
        // The fragment is also handed to the async task. Rows appear only after
        // PageStatusEditAsync completes.
        new PageStatusEditAsync(tL, rootView, mContext, fragment).execute();
    }
}
