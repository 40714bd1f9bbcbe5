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

/**
 * Lists the level B entries of one level A and lets the user pick one, or the empty choice, for a
 * detail row or an expenses budget row. New level B entries can also be added here.
 */
public class LevelBActivity extends Activity {

	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private static final String KEY_ID = "Id";
	private static final String KEY_DESCLEVELB = "DescLevelB";

	private Context mContext;
	private String DetailId;
	private String DetailSId;
	private String DetailLevelA;
	private String NYear;
	private String Origin;
	private TableLayout tL;
	/**
	 * This is never set when the user leaves with Back, so it stays 0, which equals
	 * RESULT_CANCELED.
	 */
	int resultactivity;

	public Context getContext() {
		return mContext;
	}
	public void setContext(Context c) {
		mContext = c;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set layout
		setContentView(R.layout.activity_level_b);
		// Get the context
		setContext(this);
		// Get intent data
		Intent intent = getIntent();
		String msgvalues = intent.getStringExtra(EXTRA_MESSAGE);
		// Separate parameters by splitting
		String[] Detail;
		// Only indexes 0, 1, 2, 4 and 7 are read, so the message needs at least eight fields.
		Detail=msgvalues.split("/");
		DetailId=Detail[0];
		DetailSId=Detail[1];
		DetailLevelA=Detail[2];
		NYear=Detail[4];
		Origin=Detail[7];
		// Save model data into the application preferences
		SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("NYear",NYear);
		editor.commit();
		// Get level B data for specified level A
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		// Draw button
		Button bAdd = (Button) findViewById(R.id.bAdd);
		TableManager.adaptButton(this.getContext(), bAdd);
		TableManager.adaptButtonMetric(this.getContext(), bAdd);
		// Refresh data
		DataRefresh(db);
		// Keeps the keyboard closed on entry even though etLevelB can take focus.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Set preferences
		SharedPreferences globalsharedPref = this.getSharedPreferences(this.getContext().getApplicationInfo().loadLabel(this.getContext().getPackageManager()).toString(), Context.MODE_PRIVATE);
		if (globalsharedPref.getInt("RotationStatus",1) == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
		// Close database
		DatabaseHelper.closeDb(db,mContext);
	}
	
	/**
	 * Rebuilds the whole table, so it is safe to call again after an add. The caller opens and
	 * closes db.
	 */
	public void DataRefresh(SQLiteDatabase db) {
		// Remove all table rows
		tL = (TableLayout) findViewById(R.id.tableLayout);
		// Without this, each refresh would append a second copy of every row.
		tL.removeAllViews();
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
		// Create the sql request
		String sql =
				"SELECT Id, DescLevelB"
				+ " FROM TaskLevelB"
				+ " WHERE SId=?"
				+ " ORDER BY DescLevelB;";
		// Level B rows link to their level A through SId. They are sorted by description.
		Cursor cursor = db.rawQuery(sql, new String[] { DetailLevelA });
		// Loop around query results
		while(cursor.moveToNext()) {
			// Create some needed variables
			String Id;
			String DescLevelB;
			// Get the database data
			Id = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));
			DescLevelB = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCLEVELB));
			// Draw value
			TextView tv_Id = new TextView(this);
			tv_Id.setText(Id);
			TextView tv_DescLevelB = new TextView(this);
			tv_DescLevelB.setText(DescLevelB);
			// Id must be numeric or parseInt throws and the list stops building.
			int IId = Integer.parseInt(Id);
			// Draw selection button
			final Button ib_Select = TableManager.drawButtonDarkDialog(this.getContext(), IId, DescLevelB);
			TableManager.adaptButton(this.getContext(), ib_Select);
			TableManager.adaptButtonMetric(this.getContext(), ib_Select);
			// The click handler reads the chosen level B from the button tag, not from the row.
			ib_Select.setOnClickListener(OnClickRowSelect);
			// Draw rows
			TableRow row = new TableRow(this);
			row.setLayoutParams(lp);
			row.addView(ib_Select);
			tL.addView(row);
		}
		// Close cursor
		cursor.close();
		// Add separation row
		TableManager.drawLine(tL, this.getContext());
		// Create null button
		final Button ib_Null = TableManager.drawButtonDarkDialog(this.getContext(), 0, "");
		TableManager.adaptButton(this.getContext(), ib_Null);
		TableManager.adaptButtonMetric(this.getContext(), ib_Null);
		ib_Null.setOnClickListener(OnClickRowSelect);
		TextView tv_blanc2 = new TextView(this);
		TextView tv_blanc3 = new TextView(this);
		// Draw null row
		TableRow row3 = new TableRow(this);
		row3.setLayoutParams(lp);
		row3.addView(ib_Null);
		// Empty cells pad the row after the button.
		row3.addView(tv_blanc2);
		row3.addView(tv_blanc3);
		tL.addView(row3);
	}
	
	// When level B is selected this method is called to set selected level B and closing this activity
	private View.OnClickListener OnClickRowSelect = new View.OnClickListener() {
		public void onClick(View v) {
			// Set the current year
			String NYear = DateManager.getCurrentYear(mContext);
			// Get selected option (this is the level B)
			Button imgBtn = (Button) v;
			String SelectedLevelB = imgBtn.getTag().toString();
			// Open database and store selected level B
			SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
			// If it is called from data entry (Origin=E)
			if (Origin.equalsIgnoreCase("E")) {
				DatabaseHelper.setLevelBValueToDetail(db, DetailId, DetailSId, SelectedLevelB);
				// Close database
				DatabaseHelper.closeDb(db,mContext);
				// Back to calling activity with return value
				resultactivity=getResources().getInteger(R.integer.DLG_DATASTATUS);
				finish();
			}
			// If it is called from expenses budget (Origin=B)
			if (Origin.equalsIgnoreCase("B")) {
				DatabaseHelper.setLevelBValueToExpensesBudget(db, DetailId, SelectedLevelB);
				// Close database
				DatabaseHelper.closeDb(db,mContext);
				// Back to calling activity with return value
				resultactivity=getResources().getInteger(R.integer.DLG_DATASTATUS);
				finish();
			}
		}
	};
	
	public void onAdd(View view) {
		// Get the current year
		String NYear = DateManager.getCurrentYear(mContext);
		// Get the database
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		// Get the level B description
		final EditText et_LevelB = (EditText) findViewById(R.id.etLevelB);
		String LevelBDescription = et_LevelB.getText().toString();
		// Check if this description was already set for this level A
		if (DatabaseHelper.isExistsLevelBDescDefinedExceptCurrent(db, LevelBDescription, DetailLevelA, "0")) {
			// This level B name is already defined, issue a message
			UtilityManager.msgBox(this.getResources().getString(R.string.qLevelDescDefined),mContext);
			// Close database
			DatabaseHelper.closeDb(db,mContext);
		} else if (LevelBDescription.length() > 20) {
			// Level description name is bigger than 20 characters
			UtilityManager.msgBox(this.getResources().getString(R.string.qLevelDescIsTooLong),mContext);
			// Close database
			DatabaseHelper.closeDb(db,mContext);
		} else if (LevelBDescription.length() == 0) {
			// Level description name empty
			UtilityManager.msgBox(this.getResources().getString(R.string.qLevelDescIsNotValid),mContext);
			// Close database
			DatabaseHelper.closeDb(db,mContext);
		} else {
			// You can save this level B entry
			DatabaseHelper.setNewLevelB(db, DetailLevelA, LevelBDescription, "0");
			// Clear description
			et_LevelB.setText("");
			// Refresh data
			DataRefresh(db);
			// Close database
			DatabaseHelper.closeDb(db,mContext);
		}
	}
	
	// Return to calling activity
	@Override
	public void finish() {
		// Data to pass back
		Intent data = new Intent();
		// Pass that data to an extra, so it can be read back from the child
		String msgReturnSQL="";
		// The extra is always empty, so the caller learns only the result code.
		data.putExtra(EXTRA_MESSAGE, msgReturnSQL);
		// Activity finished, return the data
		setResult(resultactivity, data);
		super.finish();
	}

}
