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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

/**
 * Edits the description of one level B entry, then returns to LevelBActivity.
 */
public class LevelBEditActivity extends Activity {

	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private final static String KEY_DESCLEVELB = "DescLevelB";

	private Context mContext;
	
	private String tId;
	private String DetailId;
	private String DetailSId;
	private String DetailLevelA;
	private String DetailLevelB;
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
		// Eight fields are read here, indexes 0 to 7. The edited level B id is at 4 and the year
		// at 5.
		Detail=msgvalues.split("/");
		DetailId=Detail[0];
		DetailSId=Detail[1];
		DetailLevelA=Detail[2];
		DetailLevelB=Detail[3];
		String Id=Detail[4];
		String NYear=Detail[5];
		CfCCurr=Detail[6];
		Origin=Detail[7];
		// Save model data into the application preferences
		SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("NYear",NYear);
		editor.commit();
		// Set layout
		setContentView(R.layout.activity_level_bedit);
		// Get the context
		setContext(this);
		// Set preferences
		SharedPreferences globalsharedPref = this.getSharedPreferences(this.getContext().getApplicationInfo().loadLabel(this.getContext().getPackageManager()).toString(), Context.MODE_PRIVATE);
		if (globalsharedPref.getInt("RotationStatus",1) == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
		// Remember the edited level B id
		tId = Id;
		final EditText tDescLevelB = (EditText) findViewById(R.id.tDescLevelB);
		// Open database file and get data level B entry
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		// Draw button
		final Button bS = (Button) findViewById(R.id.bS);
		TableManager.adaptButtonDarkL(this.getContext(), bS);
		// **** LEVEL B DESCRIPTION
		// Create the sql request with binding the id parameter
		String sql =
				"SELECT Id, DescLevelB"
				+ " FROM TaskLevelB"
				+ " WHERE Id=?"
				+ ";";
		// The row for Id must exist. With no row, the cursor stays before the first row and
		// getString throws.
		Cursor cursor = db.rawQuery(sql, new String[] { Id });
		// Read the matching entry
		cursor.moveToNext();
		// Get the database data
		String DescLevelB = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCLEVELB));
		cursor.close();
		// Draw value
		tDescLevelB.setText(DescLevelB);
		// Close datababase
		DatabaseHelper.closeDb(db,mContext);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}
	
	// When save button is clicked
	public void onSave(View view) {
		// Get the current year
		String NYear = DateManager.getCurrentYear(mContext);
		// Check if description will not have conflict with existing description
		final EditText tDescLevelB = (EditText) findViewById(R.id.tDescLevelB);
		// Length counts UTF-16 chars: 20 is accepted, 21 is rejected.
		String LevelBDescription = tDescLevelB.getText().toString();
		// Open database file
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		// Uniqueness is checked only within this level A, excluding the edited entry, so saving an
		// unchanged name passes.
		if (DatabaseHelper.isExistsLevelBDescDefinedExceptCurrent(db, LevelBDescription, DetailLevelA, tId)) {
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
			DatabaseHelper.setUpdateLevelBDescription(db, tId, LevelBDescription);
			// Close database
			DatabaseHelper.closeDb(db,mContext);
			// Back to level B without any other change (saving is done by DatabaseHelper)
			Intent intent = new Intent(LevelBEditActivity.this,LevelBActivity.class);
			// The year placed at position 4 is the current year, which is where LevelBActivity
			// reads it.
			intent.putExtra(EXTRA_MESSAGE, DetailId+"/"+DetailSId+"/"+DetailLevelA+"/"+DetailLevelB+"/"+NYear+"/"+UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext)))+"/"+CfCCurr+"/"+Origin);
			// CLEAR_TOP removes this edit screen if LevelBActivity is already in the task.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			LevelBEditActivity.this.startActivity(intent);
		}
	}

}
