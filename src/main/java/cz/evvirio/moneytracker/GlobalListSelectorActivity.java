/*
 * Lets the user pick one entry from a lookup list (category, fuel, driver, purpose or vehicle) and
 * returns it to the caller. onCreate parses a four-part "/"-separated message and opens the
 * current year's database. pageGlobalList then fills the table with one button per row of the
 * chosen table before the database is closed. A button click stores that button's tag as the
 * result and calls finish(), which sends "value/editedid" back with the data status. Leaving any
 * other way returns the incoming value with the cancel status.
 */
package cz.evvirio.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;

public class GlobalListSelectorActivity extends Activity {

	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private static final String KEY_ID = "Id";
	private static final String KEY_Title = "Title";
	/**
	 * These action codes arrive as the fourth message part, and each one selects the table queried
	 * in pageGlobalList.
	 */
	private static final String GLA_Category = "100";
	private static final String GLA_Fuel = "101";
	private static final String GLA_Driver = "102";
	private static final String GLA_Purpose = "103";
	private static final String GLA_Vehicle = "104";

	int resultactivity;
	String resultdata;
	String editedid;
	String preselectedrow;
	String gla_action;
	private Context mContext;
	private TableLayout tL;
	public static SharedPreferences sharedPref;

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_globallistselector);
		setContext(this);

		resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
		resultdata = "0";

		Intent intent = getIntent();
		// The message needs at least four "/"-separated parts, or the index reads below throw. For
		// example, "3/7/0/101" means current value 3, edited id 7, preselected row 0 and the fuel
		// list.
		String[] Detail = intent.getStringExtra(
				GlobalListSelectorActivity.EXTRA_MESSAGE).split("/");
		// Because the result starts out as the incoming value, a cancel hands the caller back what
		// it sent.
		resultdata = Detail[0];
		editedid = Detail[1];
		preselectedrow = Detail[2];
		gla_action = Detail[3];

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		SharedPreferences sharedPref2 = getSharedPreferences(mContext
				.getApplicationInfo().loadLabel(mContext.getPackageManager())
				.toString(), MODE_PRIVATE);

		int iRotationStatus = sharedPref2.getInt("RotationStatus", 1);
		if (iRotationStatus == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		// document data source
		sharedPref = getPreferences(MODE_PRIVATE);

		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
				DateManager.getCurrentYear(mContext));

		// load global list
		pageGlobalList(db);

		DatabaseHelper.closeDb(db, mContext);

	}

	private void pageGlobalList(SQLiteDatabase db) {
		tL = (TableLayout) findViewById(R.id.tableLayout);

		// vycistim tabulku
		tL.removeAllViews();

		TableRow.LayoutParams lp = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		TableRow.LayoutParams lpForine = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		lpForine.span = 3;

		String Sql = "";
		if (gla_action.equalsIgnoreCase(GLA_Category))
			Sql = "SELECT Id, Title FROM TaskLogBookCategory;";
		if (gla_action.equalsIgnoreCase(GLA_Fuel))
			Sql = "SELECT Id, Title FROM TaskLogBookFuel;";
		// Driver first and last names are joined with a space and aliased as Title, so the same
		// column lookup below works for every table.
		if (gla_action.equalsIgnoreCase(GLA_Driver))
			Sql = "SELECT Id, FirstName || ' ' || LastName AS Title FROM TaskLogBookDriver;";
		if (gla_action.equalsIgnoreCase(GLA_Purpose))
			Sql = "SELECT Id, Title FROM TaskLogBookPurpose;";
		if (gla_action.equalsIgnoreCase(GLA_Vehicle))
			Sql = "SELECT Id, Title FROM TaskLogBookVehicle;";

		Cursor cursor = db.rawQuery(Sql, null);

		while (cursor.moveToNext()) {
			String Id = cursor.getString(cursor
					.getColumnIndexOrThrow(KEY_ID));

			String Title = cursor.getString(cursor
					.getColumnIndexOrThrow(KEY_Title));

			// sestavim button a zapisu do nej polozku
			Button tv_row = TableManager.drawButton(mContext, Id, 0, Title);
			TableManager.adaptSubjectButtonDark(mContext, tv_row);
			tv_row.setPadding(7, 10, 7, 10);
			tv_row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					resultdata = v.getTag().toString();
					resultactivity = getResources().getInteger(
							R.integer.DLG_DATASTATUS);
					// finish() builds the result intent from the fields, so resultdata and
					// resultactivity must both be set before it is called.
					finish();
				}
			});

			// drawovani radku ve tride
			TableRow rowLOC = new TableRow(mContext);
			rowLOC.setLayoutParams(lp);
			rowLOC.setGravity(Gravity.CENTER_VERTICAL);

			rowLOC.addView(tv_row);
			tL.addView(rowLOC);
		}
		// The cursor is closed after all rows are drawn; the caller closes the database itself.
		cursor.close();
	}

	/*
	 * res. EXTRA_MESSAGE = vybrane id / editedid
	 */
	@Override
	public void finish() {
		// pripraveni navratovych dat
		Intent data = new Intent();
		// Callers split this on "/". resultdata holds either the clicked tag or, when nothing was
		// chosen, the original value.
		data.putExtra(EXTRA_MESSAGE, resultdata + "/" + editedid);
		setResult(resultactivity, data);
		super.finish();
	}

}
