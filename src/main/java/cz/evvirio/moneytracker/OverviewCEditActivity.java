/*
 * Lets the user rename an existing level-C entry or add a new one under a level-B parent in a
 * per-year database, then hands the result back to the calling screen. onCreate splits the
 * slash-separated extra, stores the year in this activity's own preferences, applies the app-wide
 * rotation setting and prefills the text field from TaskLevelC. onSave reads that stored year
 * back, checks length and uniqueness, then updates or inserts. Every path out of this screen goes
 * through the overridden finish, which packs the text and id into the result using the code set
 * just before it.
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

public class OverviewCEditActivity extends Activity
{
	/**
	 * Same key for the incoming message and for the result extra written in finish.
	 */
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private final static String KEY_DESCLEVELC = "DescLevelC";
	private Context mContext;
	/**
	 * Result code given to setResult in finish: DLG_DATASTATUS after a save, DLG_CANCELSTATUS
	 * after cancel.
	 */
	int resultactivity;
    String resultdata;
    private String DetailLevelB;
    private String DetailLevelC;
    private String tId;
    // 0 = update an existing entry, 1 = insert a new one
    public int mode = 0;
    /**
     * Saved description returned to the caller; stays empty on cancel, so the returned message is
     * then "/0".
     */
    private String SText = "";
    /**
     * Second field of the returned message, after the slash.
     */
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
        // Needs at least five fields; field 0 is not read here. For "a/5/9/yr/U", level B is 5,
        // level C id is 9, yr is the year and U means update mode. Fewer fields throw
        // ArrayIndexOutOfBoundsException.
        String[] Detail = msgvalues.split("/");
        DetailLevelB = Detail[1];
        DetailLevelC = Detail[2];
        String NYear = Detail[3];
        String Nmode = Detail[4];
        // Any value other than I (ignoring case) keeps update mode.
        if (Nmode.equalsIgnoreCase("I"))
    	{
    		mode = 1;
    	}
        
        // The year is kept in this activity's private preferences so onSave can reopen the same
        // year's database.
        SharedPreferences sharedPref = this.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("NYear", NYear);
        editor.commit();
        
        setContentView(R.layout.activity_overviewcedit);
        setContext(this);
                    
        // App-wide preferences are named after the application label; a RotationStatus of 1 (also
        // the default) follows the sensor, and any other value locks rotation.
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
        
        // In update mode this id picks the row that onSave overwrites.
        tId = DetailLevelC;
        EditText tDescLevelC = (EditText) findViewById(R.id.tDescLevelC);
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		
		Button bS = (Button) findViewById(R.id.bS);
	    TableManager.adaptButtonDarkL(mContext, bS);
	    Button bCancel = (Button) findViewById(R.id.bCancel);
	    TableManager.adaptButtonDarkL(mContext, bCancel);
		
		this.setTitle(getResources().getString(R.string.title_activity_level_cedit) + " - " + NYear);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		String sql = "SELECT Id, DescLevelC FROM TaskLevelC WHERE Id=?;";
        // If no row matches, the field stays empty; if several match, the last one wins.
        Cursor cursor = db.rawQuery(sql, new String[] { DetailLevelC });
        String DescLevelC = ""; 
        while (cursor.moveToNext())
        {
        	DescLevelC = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCLEVELC));
        }
        cursor.close();
        tDescLevelC.setText(DescLevelC); 
        
        // Closed right after the prefill; onSave opens its own connection.
        DatabaseHelper.closeDb(db, mContext);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
		// Returning false means no options menu is shown.
		return false; 	
    }
    
    public void onSave(View view) 
    {
    	// Falls back to the current year when no year was stored.
    	String NYear = this.getPreferences(Context.MODE_PRIVATE).getString("NYear", DateManager.getCurrentYear(mContext));
    	EditText tDescLevelC = (EditText) findViewById(R.id.tDescLevelC);
		// Slashes are removed because finish joins the text and id with a slash, and one in the
		// text would add a field to the returned message.
		String LevelCDescription = tDescLevelC.getText().toString().replace("/", "");
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		
		boolean savetodb = true;
		// Length is counted after slash removal, so 21 characters are rejected while "ab/" counts
		// as 2.
		if (LevelCDescription.length() > 20)
		{
			UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsTooLong), mContext);
			DatabaseHelper.closeDb(db, mContext);
			savetodb = false;
		}
		
		// Input made only of slashes, such as "//", also ends up empty here.
		if (LevelCDescription.length() == 0)
		{
			UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsNotValid), mContext);
			DatabaseHelper.closeDb(db, mContext);
			savetodb = false;
		}
		
		// On a failed check the screen stays open for correction; the database was already closed
		// in that branch.
		if (savetodb)
		{
		
			if (mode == 0)
			{
				// Uniqueness is checked only among entries under the same level B, leaving out the
				// row being edited.
				if (DatabaseHelper.isExistsLevelCDescDefinedExceptCurrent(db, LevelCDescription, DetailLevelB, tId))
				{
					UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined), mContext);
					DatabaseHelper.closeDb(db, mContext);
					return;
				}
				else
				{	
					DatabaseHelper.setUpdateLevelCDescription(db, tId, LevelCDescription);
				}
			}
			else
			{
				if (DatabaseHelper.isExistsLevelCDescDefinedExceptCurrent(db, LevelCDescription, DetailLevelB, "0"))
				{
					UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined), mContext);
					DatabaseHelper.closeDb(db, mContext);
					return;
				}
				else
				{
					// The new row goes under DetailLevelB; the id passed for the uniqueness check
					// here is "0".
					DatabaseHelper.setNewLevelC(db, DetailLevelB, LevelCDescription, "0");
				}
			}
			
			DatabaseHelper.closeDb(db, mContext);
			
			// Must be set before finish, which reads SText to build the result.
			SText = LevelCDescription;
			resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS); 
			finish();
		}
	}
    
    @Override
	public void finish() 
	{
        Intent data = new Intent();
		// For a saved "Food" this sends "Food/0".
		data.putExtra(EXTRA_MESSAGE, SText + "/" + editedid); //here we will pass the result
		setResult(resultactivity, data); 
		super.finish();
	}
	
    public void onCancel(View view) 
    {
    	// SText is left unchanged, so a cancel before any save returns "/0".
    	resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS); 
		finish(); 
	}
    
}
