package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TableLayout;

import cz.evvirio.moneytracker.MoneyTrackerActivity;

public class PageSettingAccounts {

	//make unable to instantiate this class
	private PageSettingAccounts(){
			throw new AssertionError();
	}
    
	/**
	 * Only clears tL and calls folieDef. No rows are added here.
	 */
	public static void pageSettingAccounts(SQLiteDatabase db, Context mContext, TableLayout tL,  View rootView, MoneyTrackerActivity.PlaceholderFragment fragment){
		
		 // nejprve vycistine vsechny views z TableLayout
		 tL.removeAllViews();

		 fragment.folieDef(rootView);
	}
}
