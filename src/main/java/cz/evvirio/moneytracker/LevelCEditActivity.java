/*
 * Edits the description of one level C row and then returns to the level C list. onCreate reads
 * the row Id and the year from the slash-separated intent message and loads the current
 * description into the text field. onSave validates the text and updates the row. It then starts
 * LevelCActivity with a rebuilt message, so that the list shows the change.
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
import android.widget.Button;
import android.widget.EditText;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class LevelCEditActivity extends Activity {

	private static final String KEY_DESCLEVELC = "DescLevelC";
	
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
    /**
     * Parts of the incoming message that are kept only to rebuild the message sent to
     * LevelCActivity in onSave.
     */
    private String DetailId, DetailSId, DetailLevelA, DetailLevelB, DetailLevelC, CfCCurr, Origin;
    private String tId;
    
    private Context mContext;
	
    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

 	@Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        String msgvalues = intent.getStringExtra(EXTRA_MESSAGE);
        // Needs at least nine parts: index 5 is the Id of the row to edit and index 6 the year, so
        // for a/b/c/d/e/f/g/h/i Id=f and NYear=g.
        String [] Detail = msgvalues.split("/");
        DetailId = Detail[0]; DetailSId = Detail[1]; DetailLevelA = Detail[2];
        DetailLevelB = Detail[3]; DetailLevelC = Detail[4]; String Id = Detail[5];
        String NYear = Detail[6]; CfCCurr = Detail[7]; Origin = Detail[8];
        
		// Set Initial Year from calling Activity to Settings
        SharedPreferences sharedPref = this.getPreferences(0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("NYear", NYear);
        editor.commit();
        
	    setContentView(R.layout.activity_level_cedit);    
        setContext(this);
        
        SharedPreferences globalsharedPref = this.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        
    	if (globalsharedPref.getInt("RotationStatus", 1) == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
	    
		// The row being edited; onSave updates it and passes it to the duplicate check.
		tId = Id;
		EditText tDescLevelC = (EditText) findViewById(R.id.tDescLevelC);
	    
        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
	    
        // Button Style Adaptation
        final Button bS = (Button) findViewById(R.id.bS);
    	TableManager.adaptButtonDarkL(mContext, bS);

        String sql = "SELECT Id, DescLevelC FROM TaskLevelC WHERE Id="+ Id +";";
        Cursor cursor = db.rawQuery(sql, null);
        // The query expects exactly one row; if the Id has none, reading the column throws an
        // exception.
        cursor.moveToNext();
		    	
        String DescLevelC = cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCLEVELC));
	    
        cursor.close();
        tDescLevelC.setText(DescLevelC);
	    
        DatabaseHelper.closeDb(db, mContext);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}
	
	public void onSave(View view)   {	    
	
	    String NYear = DateManager.getCurrentYear(mContext);
	    
		EditText tDescLevelC = (EditText) findViewById(R.id.tDescLevelC);
	    String LevelCDescription = tDescLevelC.getText().toString();
	    SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		 
	    // Checks run in the same order as LevelCActivity.onAdd (duplicate, over 20 characters,
	    // empty). Here tId goes in the argument where onAdd passes "0".
	    if( DatabaseHelper.isExistsLevelCDescDefinedExceptCurrent(db, LevelCDescription, DetailLevelB , tId) )
		  { 
			   UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined),mContext);  // Description already defined
	    		DatabaseHelper.closeDb(db, mContext);
			   return;
		  }
	    if ( LevelCDescription.length()>20 )
        { 
        	UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsTooLong),mContext);  // Description is too long
        	DatabaseHelper.closeDb(db, mContext);
            return;
        }         
		 //1.Check Data Consistency
		 if ( LevelCDescription.length()==0 )
		 { 
		    	UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsNotValid),mContext);  // Description is blank
	    		DatabaseHelper.closeDb(db, mContext);
			 return;
		 }         
		// Stores the new description on row tId.
		DatabaseHelper.setUpdateLevelCDescription(db, tId, LevelCDescription);
	    DatabaseHelper.closeDb(db, mContext);
	    
	    Intent intent = new Intent(this, LevelCActivity.class);
	    // The rebuilt message keeps the layout LevelCActivity reads: DetailLevelB at index 3, the
	    // year at 5 and Origin at 8. The year now comes from DateManager, and index 6 carries the
	    // cMonth preference, with the current month as its default.
	    intent.putExtra(EXTRA_MESSAGE, DetailId + "/" + DetailSId + "/" + DetailLevelA + "/" + DetailLevelB + "/" + DetailLevelC +  "/" + NYear + "/" + UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))) + "/" + CfCCurr + "/" + Origin);
	    // With CLEAR_TOP, if a LevelCActivity is already in the back stack, the activities above
	    // it, this editor included, are removed.
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	}
}
