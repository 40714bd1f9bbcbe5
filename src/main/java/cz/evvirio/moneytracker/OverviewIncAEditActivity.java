/*
 * Lets the user rename or add a top-level income entry in TaskIncLevelA and reports the outcome to
 * the calling screen. onCreate splits the slash-separated extra into id, year and mode, applies
 * the app-wide rotation setting and prefills the text field from the database of that year. onSave
 * checks length and uniqueness and then updates or inserts. onSave opens the database for the
 * current year from DateManager, not the year from the message. The overridden finish returns
 * "text/editedid" with the result code set just before it is called.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class OverviewIncAEditActivity extends Activity
{
	/**
	 * Same key for the incoming message and for the result extra.
	 */
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private final static String KEY_DESCINCLEVELA = "DescIncLevelA";
	private Context mContext;
	/**
	 * Result code for setResult: DLG_DATASTATUS after a save, DLG_CANCELSTATUS after cancel.
	 */
	int resultactivity;
    String resultdata;
    private String DetailLevelA;
    private String tId;
    // 0 = update an existing entry, 1 = insert a new one
    public int mode = 0;
    /**
     * Saved description sent back; stays empty on cancel, giving "/0".
     */
    private String SText = "";
    private String editedid = "0";
    
    public Context getContext()
    {
    	return mContext;
    }
    
    public void setContext(Context mContext)
    {
    	this.mContext = mContext;
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String msgvalues = intent.getStringExtra(EXTRA_MESSAGE);
        String[] Detail = msgvalues.split("/");
        DetailLevelA = Detail[0];
        String NYear = Detail[1];
        String Nmode = Detail[2];
        // Any value other than I (ignoring case) keeps update mode.
        if (Nmode.equalsIgnoreCase("I"))
    	{
    		mode = 1;
    	}
        
        // Stores the year in this activity's private preferences; onSave in this class does not
        // read it back.
        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("NYear", NYear);
        editor.commit();
        
        setContentView(R.layout.activity_overviewincaedit);
        setContext(this);
                    
        // App-wide preferences are named after the application label; RotationStatus 1 (the
        // default) follows the sensor, and other values lock rotation.
        SharedPreferences globalsharedPref = getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        
        final int rotationStatus = globalsharedPref.getInt("RotationStatus", 1);
        if (rotationStatus == 1)
    	{
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    	}  
    	else
    	{
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    	}
        
        tId = DetailLevelA;
        EditText tDescLevelA = (EditText) findViewById(R.id.tDescLevelA);
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		
		Button bS = (Button) findViewById(R.id.bS);
	    TableManager.adaptButtonDarkL(mContext, bS);
	    Button bCancel = (Button) findViewById(R.id.bCancel);
	    TableManager.adaptButtonDarkL(mContext, bCancel);
		
		this.setTitle(getResources().getString(R.string.title_activity_level_aedit) + " - " + NYear);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		String sql = "SELECT Id, DescIncLevelA FROM TaskIncLevelA WHERE Id=?;";
        // No matching row leaves the field empty; with several matches the last one wins.
        Cursor cursor = db.rawQuery(sql, new String[] { DetailLevelA });
        String DescLevelA = ""; 
        while (cursor.moveToNext())
        {
        	DescLevelA = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCINCLEVELA));
        }
        cursor.close();
        tDescLevelA.setText(DescLevelA); 
        
        DatabaseHelper.closeDb(db, mContext);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
		// No options menu is shown.
		return false; 	
    }
    
    public void onSave(View view) 
    {
    	String NYear = DateManager.getCurrentYear(mContext);
    	EditText tDescLevelA = (EditText) findViewById(R.id.tDescLevelA);
		// Slashes are stripped so the text cannot add a field to the slash-joined result.
		String LevelADescription = tDescLevelA.getText().toString().replace("/", "");
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		
		boolean savetodb = true;
		// Counted after slash removal: 21 characters are rejected, 20 are accepted.
		if (LevelADescription.length() > 20)
		{
			UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsTooLong), mContext);
			DatabaseHelper.closeDb(db, mContext);
			savetodb = false;
		}
		
		// Empty input, or input made only of slashes, is rejected.
		if (LevelADescription.length() == 0)
		{
			UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsNotValid), mContext);
			DatabaseHelper.closeDb(db, mContext);
			savetodb = false;
		}
		
		// On failure the screen stays open and the database is already closed.
		if (savetodb)
		{
		
			if (mode == 0)
			{
				// Unlike level C, uniqueness here is not limited to a parent; it leaves out only
				// the row with id tId.
				if (DatabaseHelper.isExistsIncLevelADescDefinedExceptCurrent(db, LevelADescription, tId))
				{
					UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined), mContext);
					DatabaseHelper.closeDb(db, mContext);
					return;
				}
				else
				{	
					DatabaseHelper.setUpdateIncLevelADescription(db, tId, LevelADescription);
				}
			}
			else
			{
				if (DatabaseHelper.isExistsIncLevelADescDefinedExceptCurrent(db, LevelADescription, "0"))
				{
					UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined), mContext);
					DatabaseHelper.closeDb(db, mContext);
					return;
				}
				else
				{
					// The insert passes "1" as its last argument, while the uniqueness check above
					// leaves out id "0".
					DatabaseHelper.setNewIncLevelA(db, LevelADescription, "1");
				}
			}
			
			DatabaseHelper.closeDb(db, mContext);
			
			// Set before finish so the result carries the saved text.
			SText = LevelADescription;
			resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS); 
			finish();
		}
	}
    
    @Override
	public void finish() 
	{
        Intent data = new Intent();
		data.putExtra(EXTRA_MESSAGE, SText + "/" + editedid); //here we will pass the result
		setResult(resultactivity, data); 
		super.finish();
	}
	
    public void onCancel(View view) 
    {
    	// SText stays as it was, so a cancel before any save returns "/0".
    	resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS); 
		finish(); 
	}
    
}
