package cz.evvirio.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

/**
 * Edits the description of one level A entry in the year database, then returns to LevelAActivity
 * with the same context it was opened with.
 */
public class LevelAEditActivity extends Activity {

	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private final static String KEY_DESCLEVELA = "DescLevelA";

	private Context mContext;
	
	private String tId;
	private String DetailId;
	private String DetailSId;
	private String DetailLevelA;
	private String CfCCurr;
	private String Origin;
	
	public Context getContext() {
		return mContext;
	}
	
	public void setContext(Context c) {
		mContext = c;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String msgvalues = intent.getStringExtra(EXTRA_MESSAGE);
		String[] Detail;
		// The message holds slash-separated fields: detail id, detail sid, level A, edited id,
		// year, currency, origin. Fewer than seven fields throws here, and a "/" inside a value
		// shifts every later field.
		Detail=msgvalues.split("/");
		DetailId=Detail[0];
		DetailSId=Detail[1];
		DetailLevelA=Detail[2];
		String Id=Detail[3];
		String NYear=Detail[4];
		CfCCurr = Detail[5];
		Origin=Detail[6];
		// Save model data into the application preferences
		SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// getPreferences is private to this activity, so this year is not visible to other
		// screens.
		editor.putString("NYear",NYear);
		editor.commit();
		// Set layout
		setContentView(R.layout.activity_level_aedit);
		// Get the context
		setContext(this);
		// Set preferences
		SharedPreferences globalsharedPref = this.getSharedPreferences(this.getContext().getApplicationInfo().loadLabel(this.getContext().getPackageManager()).toString(), Context.MODE_PRIVATE);
		// A missing RotationStatus reads as 1, so rotation follows the sensor by default.
		if (globalsharedPref.getInt("RotationStatus",1) == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
		// Remember the edited level A id
		tId = Id;
		final EditText tDescLevelA = (EditText) findViewById(R.id.tDescLevelA);
		// Open database file and get data level A entry
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		// Draw button
		final Button bS = (Button) findViewById(R.id.bS);
		TableManager.adaptButtonDarkL(this.getContext(), bS);
		// **** LEVEL A DESCRIPTION
		// Create the sql request with binding the id parameter
		String sql =
				"SELECT Id, DescLevelA"
				+ " FROM TaskLevelA"
				+ " WHERE Id=?"
				+ ";";
		// The id is bound as a parameter, not concatenated into the SQL.
		Cursor cursor = db.rawQuery(sql, new String[] { Id });
		// Read the matching entry
		cursor.moveToNext();
		// Get the database data
		String DescLevelA = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCLEVELA));
		cursor.close();
		// Draw value
		tDescLevelA.setText(DescLevelA);
		// Close datababase
		DatabaseHelper.closeDb(db,mContext);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown for this screen.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Get the current year
		String NYear = DateManager.getCurrentYear(mContext);
		// Go to detail
		Intent intent = new Intent(LevelAEditActivity.this,LevelAActivity.class);
		// LevelAActivity reads this message by position: the fields it was opened with, the year
		// being the current one from DateManager.
		intent.putExtra(EXTRA_MESSAGE, DetailId+"/"+DetailSId+"/"+DetailLevelA+"/"+NYear+"/"+UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext)))+"/"+CfCCurr+"/"+Origin);
		LevelAEditActivity.this.startActivity(intent);
		return true;
	}
	
	// When save button is clicked
	public void onSave(View view) {
		// Get the current year
		String NYear = DateManager.getCurrentYear(mContext);
		// Check if description will not have conflict with existing description
		final EditText tDescLevelA = (EditText) findViewById(R.id.tDescLevelA);
		// Length counts UTF-16 chars: 20 is accepted, 21 is rejected.
		String LevelADescription = tDescLevelA.getText().toString();
		// Open database file
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		// Checks run in order: duplicate, too long, empty. Each branch closes the database itself,
		// so a new branch must do the same.
		if (DatabaseHelper.isExistsLevelADescDefinedExceptCurrent(db, LevelADescription, tId)) {
			// This level A name is already defined, issue a message
			UtilityManager.msgBox(this.getResources().getString(R.string.qLevelDescDefined),mContext);
			// Close database
			DatabaseHelper.closeDb(db,mContext);
		} else if (LevelADescription.length() > 20) {
			// Level description name is bigger than 20 characters
			UtilityManager.msgBox(this.getResources().getString(R.string.qLevelDescIsTooLong),mContext);
			// Close database
			DatabaseHelper.closeDb(db,mContext);
		} else if (LevelADescription.length() == 0) {
			// Level description name empty
			UtilityManager.msgBox(this.getResources().getString(R.string.qLevelDescIsNotValid),mContext);
			// Close database
			DatabaseHelper.closeDb(db,mContext);
		} else {
			// You can save this level A entry
			DatabaseHelper.setUpdateLevelADescription(db, tId, LevelADescription);
			// Close database
			DatabaseHelper.closeDb(db,mContext);
			// Back to level A without any other change (saving is done by DatabaseHelper)
			Intent intent = new Intent(LevelAEditActivity.this,LevelAActivity.class);
			intent.putExtra(EXTRA_MESSAGE, DetailId+"/"+DetailSId+"/"+DetailLevelA+"/"+NYear+"/"+UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext)))+"/"+CfCCurr+"/"+Origin);
			// CLEAR_TOP removes this edit screen if LevelAActivity is already in the task, so Back
			// does not return here.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			LevelAEditActivity.this.startActivity(intent);
		}
	}

}
