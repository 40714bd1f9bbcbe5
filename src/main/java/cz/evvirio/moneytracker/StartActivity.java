/*
 * Starts the app by applying the stored theme, resetting a few cash flow settings and making sure
 * the current year's database is ready before MoneyTrackerActivity opens. CreateUpdateDb picks one
 * of three paths. If the year's file is missing, MyAsyncTaskCreateDB builds it. If the version
 * stored under "DB" plus the year differs from the app's version code, MyAsyncTaskUpdateDB runs
 * the database init again on the existing file. Otherwise MoneyTrackerActivity opens at once. Both
 * tasks show a progress dialog, record the version code, close the database and then open
 * MoneyTrackerActivity and finish this activity.
 */
package cz.evvirio.moneytracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.io.File;

/*
 * Entry activity: prepares the current year's database, then opens MoneyTrackerActivity
 */
public class StartActivity extends Activity
{
	// member variables
	protected static SharedPreferences sharedPref;
	/**
	 * Set to this activity in onCreate; both tasks use it for their progress dialogs, paths and
	 * database calls.
	 */
	private Context mContext;

	//getter and setter for the mContext variable
	public Context getContext()
	{
		return mContext;
	}
	public void setContext(Context mContext)
	{
		this.mContext = mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// set sharedPref
		sharedPref = getSharedPreferences(
				"Moneytracker", Context.MODE_PRIVATE);

		// 99 marks a theme that has never been stored; the default saved is 1, so the first run
		// uses the dark theme.
		if (sharedPref.getInt("AppTheme",99) == 99) {
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt("AppTheme",1);
			editor.commit();
		}
		// Only 0 selects the light theme; any other stored value gives the dark one.
		if (sharedPref.getInt("AppTheme",1) == 0) {
			setTheme(R.style.AppTheme_BaseLight);
		}else{
			setTheme(R.style.AppTheme_BaseDark);
		}

		// The theme is set before super.onCreate and setContentView, so the layout is inflated
		// with it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		setContext(StartActivity.this);

		DateManager.initMoneytrackerDate(mContext);

		// These cash flow view settings go back to their defaults on every start.
		UtilityManager.setCahsFlowSharedPreferences(mContext, "cVsubjectsave", false);
		UtilityManager.setCahsFlowSharedPreferences(mContext, "cVDetailLevelA", "0");
		UtilityManager.setCahsFlowSharedPreferences(mContext, "cVDetailLevelB", "0");
		UtilityManager.setCahsFlowSharedPreferences(mContext, "cVDetailLevelC", "0");
		// A new start asks for the PIN again, however the app was left.
		UtilityManager.setCahsFlowSharedPreferences(mContext, "einloggen", 0);

		CreateUpdateDb(mContext, DateManager.getCurrentYear(mContext));
	}

	/**
	 * A year with no recorded version reads as 0, so an existing file takes the update path unless
	 * the version code is itself 0.
	 */
	public void CreateUpdateDb(Context mContext, String Year) {

		if (!UtilityManager.fileExists(mContext, Year)) {

			new MyAsyncTaskCreateDB(Year).execute("");

		} else if (sharedPref.getInt("DB"+Year,0) != UtilityManager.getVersionCode(mContext)) {

			new MyAsyncTaskUpdateDB(Year).execute("");

		} else {

			// Database present and recorded for this version: the activity goes straight on, and
			// finish keeps back from returning to this screen.
			Intent intent = new Intent(this,MoneyTrackerActivity.class);
			//Clear the stack down to MoneyTrackerActivity
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Runs the database init again on an existing year database after the app version changes,
	 * then records the new version.
	 */
	private class MyAsyncTaskUpdateDB  extends AsyncTask<String, String, String> {

		String yearL;
		ProgressDialog dialog;

		public MyAsyncTaskUpdateDB(String Year) {
			this.yearL = Year;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Indeterminate dialog shown on the UI thread before doInBackground starts;
			// onPostExecute dismisses it.
			dialog = ProgressDialog.show(mContext,
					getResources().getString(R.string.staDbUpgrade),
					getResources().getString(R.string.staPleaseWait), true);
		}

		@Override
		protected String doInBackground(String... params) {

			File databaseDir = UtilityManager.getDatabaseDirectory(mContext);
			String dbname = UtilityManager.getDatabaseBase(mContext);
			dbname = dbname + yearL + ".db";
			File file = new File(databaseDir, dbname);

			SQLiteDatabase db = mContext.openOrCreateDatabase(file.getAbsolutePath(), 0, null);

			DatabaseHelper.databaseInit(db,mContext);

			SharedPreferences.Editor editor = sharedPref.edit();
			// Recording the version code makes the next start skip this task until the version
			// changes again.
			editor.putInt("DB"+yearL, UtilityManager.getVersionCode(mContext));
			editor.commit();

			DatabaseHelper.closeDb(db, mContext);
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();

			Intent intent = new Intent(StartActivity.this,MoneyTrackerActivity.class);
			//Clear the stack down to MoneyTrackerActivity
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			StartActivity.this.startActivity(intent);
			StartActivity.this.finish();
		}
	}

	/**
	 * Creates the year's database file when none exists, then initialises it the same way as the
	 * update task.
	 */
	private class MyAsyncTaskCreateDB  extends AsyncTask<String, String, String> {

		String yearL;
		ProgressDialog dialog;

		public MyAsyncTaskCreateDB(String Year) {
			this.yearL = Year;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = ProgressDialog.show(mContext,
					getResources().getString(R.string.staDbCreate),
					getResources().getString(R.string.staPleaseWait), true);
		}

		@Override
		protected String doInBackground(String... params) {
			File databaseDir = UtilityManager.getDatabaseDirectory(mContext);
			String dbname = UtilityManager.getDatabaseBase(mContext);
			dbname = dbname + yearL + ".db";
			File file = new File(databaseDir, dbname);

			SQLiteDatabase db = mContext.openOrCreateDatabase(file.getAbsolutePath(), 0, null);

			// scanFile is called for the new database file and its "-journal" path right after the
			// database is created.
			UtilityManager.scanFile(file, mContext);
			File filejournal = new File(databaseDir, dbname+"-journal");
			UtilityManager.scanFile(filejournal, mContext);

			DatabaseHelper.databaseInit(db,mContext);

			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt("DB"+yearL, UtilityManager.getVersionCode(mContext));
			editor.commit();

			DatabaseHelper.closeDb(db, mContext);
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();

			Intent intent = new Intent(StartActivity.this,MoneyTrackerActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			StartActivity.this.startActivity(intent);
			StartActivity.this.finish();
		}
	}
}
