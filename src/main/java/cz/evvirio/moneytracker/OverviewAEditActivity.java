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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

/**
 * Editor for a TaskLevelA description that edits an existing row (mode 0) or inserts a new one
 * (mode 1). It always reports back through setResult in finish.
 */
public class OverviewAEditActivity extends Activity {

	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private static final String KEY_DESCLEVELA = "DescLevelA";
	
	private Context mContext;
	private String tId;
	private String DetailLevelA;
	public int mode = 0;
	// ResultData
	int resultactivity;
	String resultdata;
	private String SText = "";
	private String editedid="0";

	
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
		// The extra reads levelA/NYear/mode. Only "I", in any case, selects insert; any other
		// value edits.
		String[] Detail = msgvalues.split("/");
		DetailLevelA = Detail[0];
		String NYear = Detail[1];
		String Nmode = Detail[2];
		if (Nmode.equalsIgnoreCase("I")) mode = 1;
		
		// Aktualisieren der SharedPreferenz
		SharedPreferences sharedPref = getPreferences(android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("NYear", NYear);
		editor.commit();

		// Im StandardLayout anzeigen lassen
		setContentView(R.layout.activity_overviewaedit);
		setContext(this);

		// Erfragen des RotationsStatus
	    SharedPreferences globalsharedPref = getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), android.content.Context.MODE_PRIVATE);
		if (globalsharedPref.getInt("RotationStatus", 1)==1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);			
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);			
		}
		
		// Id für die weitere Verarbeitung merken
		tId=DetailLevelA;	
		
		// Verbindung zur Datenbank
		EditText tDescLevelA = (EditText)findViewById(R.id.tDescLevelA);

		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,NYear);
		
		// Farbe der Buttons dem Hintergrund anpassen
    	Button bS = (Button)findViewById(R.id.bS);
    	TableManager.adaptButtonDarkL(mContext,bS);
    	Button bCancel = (Button)findViewById(R.id.bCancel);
    	TableManager.adaptButtonDarkL(mContext,bCancel);

    	// Title ändern
		setTitle(getResources().getString(R.string.title_activity_level_aedit) + " - " + NYear);
		
    	// Tastatur immer anzeigen
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		
		// Daten einlesen
		String CategoryDescription ="";
		String sql = "SELECT Id, " + KEY_DESCLEVELA + " FROM TaskLevelA WHERE Id=?;"; 
        Cursor cursor = db.rawQuery(sql, new String[] { DetailLevelA });

        // The loop keeps the last matching row. With no match the field stays empty, which is the
        // starting state for insert mode.
        while (cursor.moveToNext()) {
			CategoryDescription = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCLEVELA));
		};
		cursor.close();
		
		tDescLevelA.setText(CategoryDescription);
		
		// Datenbank wieder schließen
		DatabaseHelper.closeDb(db, mContext);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	return false;
    }
		
	public void onSave(View view) {
		
		// The database opened is the NYear from the start extra, kept in the preferences.
		String NYear = getPreferences(android.content.Context.MODE_PRIVATE).getString("NYear", DateManager.getCurrentYear(mContext));
		
		EditText tDescLevelA = (EditText)findViewById(R.id.tDescLevelA);

		// Slashes are stripped because the result travels back "/"-joined in finish. For example,
		// "Food/Drink" is saved as "FoodDrink".
		String LevelADescription = tDescLevelA.getText().toString().replace("/", "");
		
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,NYear);
		
		// Gültigkeit der Beschreibung prüfen (max. Zeichen)
		if (LevelADescription.length() > 20) {
			UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsTooLong), mContext);
			// Datenbank wieder schließen
			DatabaseHelper.closeDb(db, mContext);
			
		// Gültigkeit der Beschreibung prüfen (min. Zeichen = 1)
		} else if (LevelADescription.length()==0) {
			UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsNotValid), mContext);
			// Datenbank wieder schließen
			DatabaseHelper.closeDb(db, mContext);
					
		} else {
			if (mode==0) {
				// Prüfen ob Beschreibung schon vorhanden ist
				if (DatabaseHelper.isExistsLevelADescDefinedExceptCurrent(db, LevelADescription, tId)) {
					UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined), mContext);
					// Datenbank wieder schließen
					DatabaseHelper.closeDb(db, mContext);
					return;
				}
				// Datensatz ändern
				DatabaseHelper.setUpdateLevelADescription(db,tId,LevelADescription);
			} else {
				// Prüfen ob Beschreibung schon vorhanden ist
				if (DatabaseHelper.isExistsLevelADescDefinedExceptCurrent(db, LevelADescription,"0")) {
					UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined), mContext);
					// Datenbank wieder schließen
					DatabaseHelper.closeDb(db, mContext);
					return;
				}
				// Datensatz neu einfügen
				DatabaseHelper.setNewLevelA(db,LevelADescription,"1");
			}
			// Datenbank wieder schließen
			DatabaseHelper.closeDb(db, mContext);
			
			SText=LevelADescription;		
			// The back key also goes through finish with resultactivity still 0, which equals
			// RESULT_CANCELED.
			resultactivity  = getResources().getInteger(R.integer.DLG_DATASTATUS); 

			finish();			
		}
		
	}
	
	/**
	 * Every exit, including back, returns "SText/editedid". SText is empty unless a save
	 * succeeded, and editedid stays "0".
	 */
	@Override
	public void finish() {
		// Ergebnis an die aufrufende Activity zurückgeben
		Intent data = new Intent();

		data.putExtra(EXTRA_MESSAGE, SText + "/" + editedid);
		setResult(resultactivity, data);
		super.finish();
	}
	public void onCancel(View view) {
		resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
		finish();
	}
}
