/*
 * Shows the level C entries that belong to one level B value, lets the user add a new one, and
 * writes the chosen entry into an expense detail or an expenses budget record. onCreate splits the
 * slash-separated intent message into fields and saves the year in preferences. It then fills the
 * table through DataRefresh while the year database is open, and closes that database. onAdd and
 * the row listener each open their own database handle and close it again. The listener sets
 * resultactivity before calling finish, and the overridden finish returns that code to the caller.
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

public class LevelCActivity extends Activity {
	
	private static final String KEY_ID = "Id";
    private static final String KEY_DESCLEVELC = "DescLevelC";
	/**
	 * Key of the slash-separated string extra read in onCreate; LevelCEditActivity builds its
	 * message under the same key.
	 */
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE"; 
	 
    private String DetailId, DetailSId, NYear;
    private String DetailLevelB, Origin;
    /**
     * Result code handed back by finish; it stays 0, the value of Activity.RESULT_CANCELED, unless
     * a row is selected and it becomes DLG_DATASTATUS.
     */
    int resultactivity;
    private Context mContext;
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
        setContentView(R.layout.activity_level_c);
        setContext(this);
        
        Intent intent = getIntent();
        String msgvalues = intent.getStringExtra(EXTRA_MESSAGE);

        // The message needs at least nine slash-separated parts, or reading Detail[8] throws; for
        // a/b/c/d/e/f/g/h/i this keeps DetailId=a, DetailSId=b, DetailLevelB=d, NYear=f and
        // Origin=i, and ignores the rest.
        String [] Detail = msgvalues.split("/");
        DetailId = Detail[0]; DetailSId = Detail[1];
        DetailLevelB = Detail[3]; NYear = Detail[5]; Origin = Detail[8];
        
        // Set Initial Year from calling Activity to Settings
        SharedPreferences sharedPref = this.getPreferences(0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("NYear", NYear);
        editor.commit();
        
        // Opened for the year taken from the message and closed at the end of onCreate, after
        // DataRefresh has finished reading from it.
        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

        // Button Style Adaptation
        final Button bAdd = (Button) findViewById(R.id.bAdd);
    	TableManager.adaptButton(mContext, bAdd);
    	TableManager.adaptButtonMetric(mContext, bAdd);

        //Populate
        DataRefresh(db);
        
        // Keep the soft keyboard hidden
        this.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // Global preferences are named after the application's label; a missing RotationStatus
        // counts as 1, so rotation follows the sensor unless another value was stored.
        SharedPreferences globalsharedPref = this.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        
    	if (globalsharedPref.getInt("RotationStatus", 1) == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
	    
        DatabaseHelper.closeDb(db, mContext);
    }

    public void DataRefresh(SQLiteDatabase db) {
 	
        tL = (TableLayout) findViewById(R.id.tableLayout);
        // Clearing the table first lets onAdd call this again without duplicating rows.
        tL.removeAllViews();
        
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
 
        // Lists only the level C rows whose SId equals the level B value from the message, sorted
        // by description.
        String sql = "SELECT Id, DescLevelC FROM TaskLevelC WHERE SId=" + DetailLevelB + " ORDER BY DescLevelC;";
        Cursor cursor = db.rawQuery(sql, null);

        while(cursor.moveToNext()){            
        	String Id=cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));
        	String DescLevelC=cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCLEVELC));
        	//DataRefreshAdapter -> Text Values
            TextView tv_Id = new TextView(this);
            tv_Id.setText(Id);
            TextView tv_DescLevelC = new TextView(this);
            tv_DescLevelC.setText(DescLevelC);
            // DataRefreshAdapter -> Button Select
            int IId = Integer.parseInt(Id);
            Button ib_Select = TableManager.drawButtonDarkDialog(mContext,IId,DescLevelC);
        	TableManager.adaptButton(mContext, ib_Select);
        	TableManager.adaptButtonMetric(mContext, ib_Select);
    		ib_Select.setOnClickListener(OnClickRowSelect);    	
        	//Set Row
        	TableRow row = new TableRow(this);
        	row.setLayoutParams(lp);
			row.addView(ib_Select);
        	tL.addView(row); 	
        }
        cursor.close();
        
        // DataRefreshAdapter Line
        TableManager.drawLine(tL, mContext);

        // DataRefreshAdapter -> Button Null
        Button ib_Null = TableManager.drawButtonDarkDialog(mContext,0,"");
    	TableManager.adaptButton(mContext, ib_Null);
    	TableManager.adaptButtonMetric(mContext, ib_Null);
		ib_Null.setOnClickListener(OnClickRowSelect);
        // DataRefreshAdapter -> Blank Columns
        TextView tv_blanc2 = new TextView(this);
        TextView tv_blanc3 = new TextView(this);
		//Set row
		TableRow row3 = new TableRow(this);
		row3.setLayoutParams(lp);
		row3.addView(ib_Null);
		row3.addView(tv_blanc2);
		row3.addView(tv_blanc3);
		tL.addView(row3);
    }

    public void onAdd(View view) {
    	// Uses the year from DateManager.getCurrentYear, not the NYear field set in onCreate.
    	String NYear = DateManager.getCurrentYear(mContext);
    	SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
    	EditText et_LevelC = (EditText) findViewById(R.id.etLevelC);
    	//1 - Check Data Consistency
    	String LevelCDescription = et_LevelC.getText().toString();
    	// Checks run in order: duplicate description under this level B, then longer than 20
    	// characters, then empty. Each failure shows a message, closes the database and returns. A
    	// new entry has no Id yet, so "0" fills the argument where LevelCEditActivity passes the
    	// edited row's Id.
    	if(  DatabaseHelper.isExistsLevelCDescDefinedExceptCurrent(db, LevelCDescription, DetailLevelB, "0"))
		  { 
			   UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined),mContext);  // Description already defined
    		   DatabaseHelper.closeDb(db, mContext);
			   return;
		  }
    	// A 20-character description passes; one with 21 characters is rejected.
    	if ( LevelCDescription.length()>20 )
        { 
        	UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsTooLong),mContext);  // Description is too long
     		DatabaseHelper.closeDb(db, mContext);
            return;
        }         
	    if ( LevelCDescription.length()==0 )
	    { 
	    	UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsNotValid),mContext);  // Description is blank
    		DatabaseHelper.closeDb(db, mContext);
	        return;
	    }         
	    // After the insert, the field is cleared and the table is rebuilt from the same open
	    // database before it is closed.
	    DatabaseHelper.setNewLevelC(db, DetailLevelB, LevelCDescription , "0");
	    et_LevelC.setText("");
	    //Populate
	    DataRefresh(db);
	    DatabaseHelper.closeDb(db, mContext);
    }

    private View.OnClickListener OnClickRowSelect = new View.OnClickListener() {
 		public void onClick(View v) {
 			//Open Year Database
		 	 String NYear = DateManager.getCurrentYear(mContext);
		     Button imgBtn = (Button)v;
		     // The selected Id is the clicked button's tag, as built by
		     // TableManager.drawButtonDarkDialog.
		     String SelectedLevelC = imgBtn.getTag().toString();
		     SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		     // Origin "E" writes the choice into the detail record given by DetailId and
		     // DetailSId, and "B" writes it into the expenses budget record DetailId. Either way
		     // the result code becomes DLG_DATASTATUS before finishing; any other Origin writes
		     // nothing and the screen stays open.
		     if(Origin.equalsIgnoreCase("E"))
		     {
		     	DatabaseHelper.setLevelCValueToDetail(db,DetailId, DetailSId, SelectedLevelC);
		     	DatabaseHelper.closeDb(db, mContext);
    		 	resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS);
    	        finish();
		     }
		     if(Origin.equalsIgnoreCase("B"))
		     {
		     	DatabaseHelper.setLevelCValueToExpensesBudget(db,DetailId, SelectedLevelC);
		     	DatabaseHelper.closeDb(db, mContext);
    		 	resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS);
    	        finish();
		     }
	}};

    /**
     * Closing the screen by the back key also goes through this method, so the caller always
     * receives resultactivity together with an empty message extra.
     */
    public void finish()
     {
    	   Intent data = new Intent();
           // Return no result
           data.putExtra("cz.evvirio.moneytracker.MESSAGE", "");
           setResult(resultactivity, data);
           super.finish();
    }

}
