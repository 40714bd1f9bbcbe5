/*
 * Lists the level A descriptions from one year's database, lets the user add a new one, and writes
 * a chosen one into the caller's record. onCreate parses the "/"-separated message for the record
 * ids, the year and an origin flag. It stores the year in this activity's preferences and builds
 * the list through DataRefresh. A click on a list button writes that button's tag to a detail row
 * (origin "E") or to an expenses budget row (origin "B"), then finishes with the data status.
 * onAdd validates and inserts a new description, then rebuilds the list using the same open
 * database.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class LevelAActivity extends Activity {

	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private static final String KEY_ID = "Id";
	private static final String KEY_DESCLEVELA = "DescLevelA";
	int resultactivity;
	private Context mContext;
	private String DetailId;
	private String DetailSId;
	private String NYear;
	private String Origin;
	private TableLayout tL;

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_level_a);
		setContext(this);

		Intent intent = getIntent();
		String[] Detail = intent.getStringExtra(LevelAActivity.EXTRA_MESSAGE)
				.split("/");
		// Indexes 0, 1, 3 and 6 are read, so the message needs at least seven parts; parts 2, 4
		// and 5 are ignored here.
		DetailId = Detail[0];
		DetailSId = Detail[1];
		NYear = Detail[3];
		Origin = Detail[6];

		// document data source
		SharedPreferences sharedPref = getPreferences(MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("NYear", NYear);
		// commit() writes synchronously, so the year is stored before anything below runs.
		editor.commit();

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

		// The list is read from the NYear database, and selecting and adding use the same
		// year's database.
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

		Button bAdd = (Button) findViewById(R.id.bAdd);

		// zakladni tridy
		TableManager.adaptButton(mContext, bAdd);
		// specialni tridy pro metricke ovladaci prvky
		TableManager.adaptButtonMetric(mContext, bAdd);

		// refresh dat
		DataRefresh(db);

		DatabaseHelper.closeDb(db, mContext);

	}

	/**
	 * Clears and rebuilds the whole table on each call, so calling it after an insert shows the
	 * new row. The caller owns db and closes it.
	 */
	public void DataRefresh(SQLiteDatabase db) {

		tL = (TableLayout) findViewById(R.id.tableLayout);

		// vycistim tabulku
		tL.removeAllViews();

		TableRow.LayoutParams lp = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		// The rows are sorted by description, so the buttons appear in alphabetical order.
		String sql = "SELECT Id, DescLevelA FROM TaskLevelA ORDER BY DescLevelA;";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {

			String Id = cursor.getString(cursor
					.getColumnIndexOrThrow(KEY_ID));

			String DescLevelA = cursor.getString(cursor
					.getColumnIndexOrThrow(KEY_DESCLEVELA));

			TextView tv_Id = new TextView(this);
			tv_Id.setText(Id);

			TextView tv_DescLevelA = new TextView(this);
			tv_DescLevelA.setText(DescLevelA);

			// Id must parse as an integer, or parseInt throws NumberFormatException.
			int IId = Integer.parseInt(Id);
			Button ib_Select = TableManager.drawButtonDarkDialog(mContext, IId,
					DescLevelA);
			TableManager.adaptButton(mContext, ib_Select);
			TableManager.adaptButtonMetric(mContext, ib_Select);
			ib_Select.setOnClickListener(OnClickRowSelect);

			TableRow row = new TableRow(this);
			row.setLayoutParams(lp);

			row.addView(ib_Select);

			tL.addView(row);
		}
		cursor.close();

		// preskok radky
		TableManager.drawLine(tL, mContext);

		// radek s moznosti nulovani hodnoty level A
		Button ib_Null = TableManager.drawButtonDarkDialog(mContext, 0, "");
		TableManager.adaptButton(mContext, ib_Null);
		TableManager.adaptButtonMetric(mContext, ib_Null);
		// This last button shares the same listener as the list rows, so choosing it goes through
		// the same E/B write path using the button built with id 0.
		ib_Null.setOnClickListener(OnClickRowSelect);

		TextView tv_blanc2 = new TextView(this);
		TextView tv_blanc3 = new TextView(this);

		TableRow row3 = new TableRow(this);
		row3.setLayoutParams(lp);

		row3.addView(ib_Null);
		// The two empty TextViews fill the remaining cells of this row.
		row3.addView(tv_blanc2);
		row3.addView(tv_blanc3);

		tL.addView(row3);

	}

	/*
	 * res. EXTRA_MESSAGE = prazdne
	 */
	@Override
	public void finish() {
		// pripraveni navratovych dat
		Intent data = new Intent();
		// Callers get no data back; only the result code tells them whether a value was written.
		data.putExtra(EXTRA_MESSAGE, "");
		setResult(resultactivity, data);
		super.finish();
	}

	/*
	 * butoon capture from tablelist
	 */
	private View.OnClickListener OnClickRowSelect = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String NYear = LevelAActivity.this.NYear;
			Button imgBtn = (Button) v;
			String SelectedLevelA = imgBtn.getTag().toString();

			SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

			// Only the origins "E" and "B" write a value and finish. With any other origin, the
			// click only opens and closes the database.
			if (Origin.equalsIgnoreCase("E")) {
				DatabaseHelper.setLevelAValueToDetail(db, DetailId, DetailSId,
						SelectedLevelA);
				resultactivity = getResources().getInteger(
						R.integer.DLG_DATASTATUS);
				// finish() does not return from onClick, so execution continues on to closeDb
				// below.
				finish();
			}

			if (Origin.equalsIgnoreCase("B")) {
				DatabaseHelper.setLevelAValueToExpensesBudget(db, DetailId,
						SelectedLevelA);
				resultactivity = getResources().getInteger(
						R.integer.DLG_DATASTATUS);
				finish();
			}

			DatabaseHelper.closeDb(db, mContext);

		}
	};

	public void onAdd(View view) {
		String NYear = this.NYear;

		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

		EditText et_LevelA = (EditText) findViewById(R.id.etLevelA);
		// The checks run in this order: duplicate, longer than 20 characters, then empty. Each
		// failure shows a message, closes the database and returns without inserting. The
		// duplicate check passes "0" as the id to exclude.
		String LevelADescription = et_LevelA.getText().toString();

		// kontorla duplicity
		if (DatabaseHelper.isExistsLevelADescDefinedExceptCurrent(db,
				LevelADescription, "0")) {
			UtilityManager.msgBox(
					getResources().getString(R.string.qLevelDescDefined),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
			return;
		}

		// kontrola na delku
		if (LevelADescription.length() > 20) {
			UtilityManager.msgBox(
					getResources().getString(R.string.qLevelDescIsTooLong),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
			return;
		}

		// kontrola na prazdnost
		if (LevelADescription.length() == 0) {
			UtilityManager.msgBox(
					getResources().getString(R.string.qLevelDescIsNotValid),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
			return;
		}

		// pripsani noveho level A
		DatabaseHelper.setNewLevelA(db, LevelADescription, "1");
		// The field is cleared after the insert so it is ready for the next description. The
		// refresh below reuses the database that is still open.
		et_LevelA.setText("");

		// refresh dat
		DataRefresh(db);

		DatabaseHelper.closeDb(db, mContext);

	}

}
