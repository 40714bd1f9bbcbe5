/*
 * Sends results from dialogs and sub-screens started by the main fragment back into that fragment,
 * matching request codes read from integer resources. Most branches only call RefreshFragment so
 * the fragment redraws. The edit-amount dialogs return result code 2 with an "amount/id" string in
 * the MESSAGE extra, and that amount is written into the current year's database before the
 * refresh. The data-status dialog stores detail levels in shared preferences instead. Each
 * database branch opens the year database, writes, and closes it before refreshing.
 */
package cz.evvirio.moneytracker.pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;

public class ActivityResults {

	/**
	 * Throws even when reached through reflection, so the class can only be used through its
	 * static method.
	 */
	private ActivityResults() {
		throw new AssertionError();
	}
	
	@SuppressLint("NewApi") 
	public static void activityResult(int requestCode, int resultCode, Intent data, Context mContext, View rootView, MoneyTrackerActivity.PlaceholderFragment fragment) {
		// The four subject dialogs refresh only on result code 2; any other result falls through
		// to the checks below.
		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_SUBJINC_A)) {
			switch (resultCode) {
			case 2:
				fragment.RefreshFragment();
				return;
			}
		}
		
		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_SUBJ_A)) {
			switch (resultCode) {
			case 2:
				fragment.RefreshFragment();
				return;
			}
		}
		
		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_SUBJ_B)) {
			switch (resultCode) {
			case 2:
				fragment.RefreshFragment();
				return;
			}
		}

		
		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_SUBJ_C)) {
			switch (resultCode) {
			case 2:
				fragment.RefreshFragment();
				return;
			}
		}
		
		// Transfer, conversion and subject-view codes refresh for any result code and read no
		// data.
		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_ACTIONTRANSFER)) {
			fragment.RefreshFragment();
		}

		else if (requestCode == mContext.getResources().getInteger(R.integer.DLG_ACTIONCONVERSION)) {
			fragment.RefreshFragment();
		}

		else if (requestCode == mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELINCA)) {
			fragment.RefreshFragment();
		}
		
		else if (requestCode == mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELA)) {
			fragment.RefreshFragment();
		}

		else if (requestCode == mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELB)) {
			fragment.RefreshFragment();
		}
		
		else if (requestCode == mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELC)) {
			fragment.RefreshFragment();
		}		

		else if (requestCode == mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELINCA)) {
			fragment.RefreshFragment();
		}
		
		else {
		// This block runs only when none of the request codes in the chain above matched.
		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_INCOME)) {
			switch (resultCode) {
			case 2:		
				// The message must have the form "amount/id": "150.00/42" gives resultdata
				// "150.00" and editedid "42". A message with no slash makes Detail[1] throw
				// ArrayIndexOutOfBoundsException.
				String[] Detail = data.getStringExtra("cz.evvirio.moneytracker.MESSAGE").split("/");
				String resultdata = Detail[0];
				String editedid = Detail[1];
				// The year from DateManager.getCurrentYear selects which yearly database is
				// opened, so the edit is written to the current year's data.
				SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
				DatabaseHelper.updateTaskIncomeTotal(db, editedid, resultdata,mContext);
				DatabaseHelper.closeDb(db, mContext);
				fragment.RefreshFragment();
				return;
			}
		}

		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_BUDGET_OPENING)) {
			switch (resultCode) {
			case 2:		
				String[] Detail = data.getStringExtra("cz.evvirio.moneytracker.MESSAGE").split("/");
				String resultdata = Detail[0];
				String editedid = Detail[1];
				SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
				DatabaseHelper.updateTaskOpeningTotal(db, editedid, resultdata,mContext);
				// editedid is replaced by the id that getMirrorIdFromTaskOpeningBudget returns.
				// The same resultdata is then written a second time, through
				// updateTaskOpeningBudgetTotal, to that linked row.
				editedid = DatabaseHelper.getMirrorIdFromTaskOpeningBudget(db,editedid,mContext);
				DatabaseHelper.updateTaskOpeningBudgetTotal(db, editedid, resultdata,mContext);
				DatabaseHelper.closeDb(db, mContext);
				fragment.RefreshFragment();
				return;
			}
		}

		
		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_BUDGET_INCOME)) {
			switch (resultCode) {
			case 2:		
				String[] Detail = data.getStringExtra("cz.evvirio.moneytracker.MESSAGE").split("/");
				String resultdata = Detail[0];
				String editedid = Detail[1];
				SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
				DatabaseHelper.updateTaskIncomesBudgetTotal(db, editedid, resultdata,mContext);
				DatabaseHelper.closeDb(db, mContext);
				fragment.RefreshFragment();
				return;
			}
		}
		
		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_BUDGET_EXPENSE)) {
			switch (resultCode) {
			case 2:		
				String[] Detail = data.getStringExtra("cz.evvirio.moneytracker.MESSAGE").split("/");
				String resultdata = Detail[0];
				String editedid = Detail[1];
				SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
				DatabaseHelper.updateTaskExpensesBudgetTotal(db, editedid, resultdata,mContext);
				DatabaseHelper.closeDb(db, mContext);
				fragment.RefreshFragment();
				return;
			}
		}		

		// Result 1 clears the saved subject selection and resets all three levels to "0". Result 2
		// saves the three levels sent by the dialog.
		if (requestCode == mContext.getResources().getInteger(R.integer.DLG_DATASTATUS)) {
			switch (resultCode) {
			case 1:		
				UtilityManager.setCahsFlowSharedPreferences(mContext,"cVsubjectsave",false);
				UtilityManager.setCahsFlowSharedPreferences(mContext,"cVDetailLevelA","0");
				UtilityManager.setCahsFlowSharedPreferences(mContext,"cVDetailLevelB","0");
				UtilityManager.setCahsFlowSharedPreferences(mContext,"cVDetailLevelC","0");
				fragment.RefreshFragment();
				return;
			case 2:		
				// The message needs at least three slash-separated parts. For example, "3/7/0"
				// stores level A "3", level B "7" and level C "0".
				String[] Detail = data.getStringExtra("cz.evvirio.moneytracker.MESSAGE").split("/");
				UtilityManager.setCahsFlowSharedPreferences(mContext,"cVsubjectsave",true);
				UtilityManager.setCahsFlowSharedPreferences(mContext,"cVDetailLevelA",Detail[0]);
				UtilityManager.setCahsFlowSharedPreferences(mContext,"cVDetailLevelB",Detail[1]);
				UtilityManager.setCahsFlowSharedPreferences(mContext,"cVDetailLevelC",Detail[2]);
				fragment.RefreshFragment();
				return;
			}
		}			

		if (requestCode == mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELA)) {
			fragment.RefreshFragment();
		}

		else if (requestCode == mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELB)) {
			fragment.RefreshFragment();
		}
		
		else if (requestCode == mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELC)) {
			fragment.RefreshFragment();
		}		

		else if (requestCode == mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_EXPENSE_DETAIL)) {
			switch (resultCode) {
			case 2:		
				String[] Detail = data.getStringExtra("cz.evvirio.moneytracker.MESSAGE").split("/");
				String resultdata = Detail[0];
				String editedid = Detail[1];
				SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
				// The amount of the sub row is updated first. Its parent is then looked up so that
				// the parent's total can be recalculated from the new value.
				DatabaseHelper.updateTaskSubAmount(db, editedid, resultdata,mContext);
				Cursor cursor = null;				
				// SId stays "0" when no TaskSub row has the edited Id, and that "0" is then passed
				// to recalculateTaskTotal.
				String SId = "0";				
				cursor = db.rawQuery("SELECT Sid FROM TaskSub WHERE Id=?;", new String[] { editedid });
				// When several rows match, the loop keeps the Sid of the last one.
				while (cursor.moveToNext()) {
				  SId = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
				}
				cursor.close();
				DatabaseHelper.recalculateTaskTotal(db, SId);
				DatabaseHelper.closeDb(db, mContext);
				fragment.RefreshFragment();
				// This break has the same effect as the return statements in the other branches,
				// because it is the last step of the method.
				break;
			}
		}			
		}
	}
}
