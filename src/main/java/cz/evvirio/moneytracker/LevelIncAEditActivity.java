/*
 * Lets the user rename one income level-A row in a per-year database. onCreate splits the
 * slash-separated start extra, saves its year in this activity's preferences, applies the app-wide
 * rotation setting and loads the row's description into the text field. onSave checks the edited
 * text, updates the row if it passes, and reopens LevelIncAActivity; choosing a menu item reopens
 * it without saving. Both exits rebuild the same seven-part message from fields kept in onCreate,
 * with the current year and month in place of the ones received.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class LevelIncAEditActivity extends Activity {

	/**
	 * Key of the slash-joined message, both read in onCreate and passed to LevelIncAActivity.
	 */
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private static final String KEY_DESCINCLEVELA = "DescIncLevelA";

	private Context mContext;
	/**
	 * Id of the row being edited, taken from the fourth part of the message; onSave updates this
	 * row and leaves it out of the duplicate check.
	 */
	private String tId;
	/**
	 * This field and the three below are not used for the edit itself; they are only passed back
	 * to LevelIncAActivity unchanged.
	 */
	private String DetailId;
	private String DetailSId;
	private String DetailLevelA;
	private String CfCCurr;
	private String Origin;

	/**
	 * @return the mContext
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * @param mContext the mContext to set
	 */
	public void setContext(Context mContext) {
		this.mContext = mContext;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get the Intent that started this activity and extract the string
		Intent intent = getIntent();
		String msgvalues = intent.getStringExtra(EXTRA_MESSAGE);
		// Seven parts are needed: a message "3/5/2/17/Y/C/O" gives DetailId 3, DetailSId 5,
		// DetailLevelA 2, Id 17, year Y, CfCCurr C and Origin O. Fewer parts throw
		// ArrayIndexOutOfBoundsException.
		String[] Detail = msgvalues.split("/");
		DetailId = Detail[0];
		DetailSId = Detail[1];
		DetailLevelA = Detail[2];
		String Id = Detail[3];
		String NYear = Detail[4];
		CfCCurr = Detail[5];
		Origin = Detail[6];
		
		// Aktualisieren der SharedPreferenz
		SharedPreferences sharedPref = getPreferences(android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// getPreferences is private to this activity, so this value is not seen by other
		// activities.
		editor.putString("NYear", NYear);
		editor.commit();

		// Im StandardLayout anzeigen lassen
		setContentView(R.layout.activity_level_incaedit);
		setContext(this);

		// Erfragen des RotationsStatus
	    SharedPreferences globalsharedPref = getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), android.content.Context.MODE_PRIVATE);
		// The preferences file is named after the app label; an unset RotationStatus counts as 1
		// and follows the sensor.
		if (globalsharedPref.getInt("RotationStatus", 1)==1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);			
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);			
		}
		
		// Id für die weitere Verarbeitung merken
		tId=Id;	
		
		// Verbindung zur Datenbank
		EditText tDescLevelA = (EditText)findViewById(R.id.tDescLevelA);

		// Opens the database of the year from the message; it is closed at the end of onCreate.
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,NYear);
		
		// Farbe der Buttons dem Hintergrund anpassen
    	Button bS = (Button)findViewById(R.id.bS);
    	TableManager.adaptButtonDarkL(mContext,bS);
		
		// Daten einlesen
		String CategoryDescription ="";
		String sql = "SELECT Id, " + KEY_DESCINCLEVELA + " FROM TaskIncLevelA WHERE Id=?;"; 
        Cursor cursor = db.rawQuery(sql, new String[] { Id });

		// Only the first matching row is read.
		cursor.moveToNext();
		CategoryDescription = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCINCLEVELA));
		cursor.close();
		
		tDescLevelA.setText(CategoryDescription);
		
		// Datenbank wieder schließen
		DatabaseHelper.closeDb(db, mContext);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	// Returning false means no options menu is shown.
    	return false;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Uses the current year, not the year received in onCreate.
		String NYear = DateManager.getCurrentYear(mContext);
    	Intent intent = new Intent(this, LevelIncAActivity.class);
    	// The order must match what LevelIncAActivity splits.
    	intent.putExtra(EXTRA_MESSAGE, DetailId + "/" + DetailSId + "/" + DetailLevelA + "/" + NYear + "/" + UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))) + "/" + CfCCurr + "/" + Origin);
    	// If LevelIncAActivity is already in the task, it is brought forward and the activities
    	// above it, this one included, are finished.
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // Eine neue Activity starten
    	startActivity(intent);    	
 
    	return true;
	}

	public void onSave(View view) {
		
		// Opens the current year's database, which can differ from the year whose row onCreate
		// loaded.
		String NYear = DateManager.getCurrentYear(mContext);
		
		EditText tDescLevelA = (EditText)findViewById(R.id.tDescLevelA);

		String LevelADescription = tDescLevelA.getText().toString();
		
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,NYear);
		
		// Prüfen ob Beschreibung schon vorhanden ist
		if (DatabaseHelper.isExistsIncLevelADescDefinedExceptCurrent(db, LevelADescription, tId)) {
			// Because tId is excluded, saving the unchanged text does not count as a duplicate.
			UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined), mContext);
			// Datenbank wieder schließen
			DatabaseHelper.closeDb(db, mContext);

		// Gültigkeit der Beschreibung prüfen (max. Zeichen)
		} else if (LevelADescription.length() > 20) {
			// Limit is 20 characters: 20 is accepted, 21 is rejected.
			UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsTooLong), mContext);
			// Datenbank wieder schließen
			DatabaseHelper.closeDb(db, mContext);
			
		// Gültigkeit der Beschreibung prüfen (min. Zeichen = 1)
		} else if (LevelADescription.length()==0) {
			UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsNotValid), mContext);
			// Datenbank wieder schließen
			DatabaseHelper.closeDb(db, mContext);
					
		} else {
			// Datensatz ändern
			DatabaseHelper.setUpdateIncLevelADescription(db,tId,LevelADescription);
			// Datenbank wieder schließen
			DatabaseHelper.closeDb(db, mContext);

        	// Main Activity aufrufen
			Intent intent = new Intent(this, LevelIncAActivity.class);
			// The month part comes from the cash-flow preference "cMonth", with the current month
			// as default.
			intent.putExtra(EXTRA_MESSAGE, DetailId + "/" + DetailSId + "/" + DetailLevelA + "/" + NYear + "/" + UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))) + "/" + CfCCurr + "/" + Origin);					
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		}
		
	} 
	
}
