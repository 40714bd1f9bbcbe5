package cz.evvirio.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

/**
 * Edit screen for one TaskCurr row. The row Id arrives as a string in the
 * "cz.evvirio.moneytracker.MESSAGE" extra and is kept in tId for onSave.
 */
public class SetupCurrEditActivity extends Activity {

	// id of writing item from list of currencies
	private String tId;

	private final static String KEY_CurrDesc = "CurrDesc";
	
	private final static String KEY_CurrSign = "CurrSign";
	private Context mContext;
	
	public Context getContext() {
		return mContext;
	}

	public void setContext(Context c) {
		mContext = c;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Get the Intent that started this activity and extract the string
		Intent intent = getIntent();
		final String Id = intent
				.getStringExtra("cz.evvirio.moneytracker.MESSAGE");
		
		setContentView(R.layout.activity_setup_curr_edit);
		setContext(this);

		// block screen orientation
		SharedPreferences globalsharedPref = this.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), MODE_PRIVATE);

		// find rotation data
		int ro = globalsharedPref
				.getInt("RotationStatus", 1);

		// Normal rotation
		if (ro == 1) {
			// A missing RotationStatus defaults to 1, so the sensor decides orientation. Any other
			// value locks it.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		// ignore the sensor
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}

		// grab tid
		tId = Id;
		final EditText tCurrDesc = (EditText) findViewById(R.id.tCurrDesc);
		final EditText tCurrSign = (EditText) findViewById(R.id.tCurrSign);
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
				DateManager.getCurrentYear(mContext));
		final Button bS = (Button) findViewById(R.id.bS);
		TableManager.adaptButtonDarkL(mContext, bS); 
		// load table data values
		String sql = "SELECT Id, " + KEY_CurrDesc + ", " + KEY_CurrSign + " "
				+ "FROM TaskCurr WHERE Id=" + Id + ";";

		Cursor cursor = db.rawQuery(sql, null);
		// get first value
		cursor.moveToNext();
		// Only the first row is read, and the Id is expected to match one TaskCurr row.
		String CurrDesc = cursor.getString(cursor
				.getColumnIndexOrThrow(KEY_CurrDesc));
		String CurrSign = cursor.getString(cursor
				.getColumnIndexOrThrow(KEY_CurrSign));
		cursor.close();
		// always show the soft keyboard
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// set values to form
		tCurrDesc.setText(CurrDesc);

		String regexStr = "^[0-9]*$";
		// numeric sign is a Unicode code point
		if (CurrSign.trim().matches(regexStr) && CurrSign.trim().length() > 0) {
			// This is the same code point conversion as on the list screen, so "36" shows as "$".
			// The field then holds the character, so saving without changes writes the character,
			// not the number.
			int cs = Integer.parseInt(CurrSign.trim());
			String hex = Integer.toHexString(cs);
			CurrSign = Html.fromHtml("&#x" + hex).toString();
		}
		tCurrSign.setText(CurrSign);
		DatabaseHelper.closeDb(db, mContext);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Checks run in this order: duplicate CurrDesc, then duplicate sign (both excluding this row's
	 * tId), then code length of 3 and sign length of 1 to 5. Each refusal closes db. On success
	 * the list screen is reopened with CLEAR_TOP.
	 */
	public void onSave(View view) {
		final EditText tCurrDesc = (EditText) findViewById(R.id.tCurrDesc);

		final EditText tCurrSign = (EditText) findViewById(R.id.tCurrSign);
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
				DateManager.getCurrentYear(mContext));

		String CurrDesc = tCurrDesc.getText().toString();
		String CurrSign = tCurrSign.getText().toString();

		// Check if exists other currency with the same ISO desc and check for
		// ISO
		// Desc length and CurrSign length

		if (DatabaseHelper.isExistsCurrDescDefinedExceptCurrent(db, CurrDesc,
				tId)) {
			// Other currency is already registered with the same ISO desc
			UtilityManager.msgBox(
					getResources().getString(R.string.qCurrDescDefined),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
		} else if (DatabaseHelper.isExistsCurrSignDefinedExceptCurrent(db,
				CurrSign, tId)) {
			// Other currency is already registered with the same Symbol
			UtilityManager.msgBox(
					getResources().getString(R.string.qCurrSignDefined),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
		} else if (CurrDesc.length() != 3) {
			UtilityManager.msgBox(
					getResources().getString(R.string.qCurrDescIsNotValid),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
		} else if (CurrSign.length() > 5) {
			UtilityManager.msgBox(
					getResources().getString(R.string.qCurrSignIsNotValid),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
		} else if (CurrSign.length() == 0) {
			UtilityManager.msgBox(
					getResources().getString(R.string.qCurrSignIsNotValid),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
		} else {
			DatabaseHelper.setUpdateCurrency(db, tId, CurrDesc,
					CurrSign);
			DatabaseHelper.closeDb(db, mContext);

			Intent intent = new Intent(SetupCurrEditActivity.this,
					SetupCurrActivity.class); 

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
