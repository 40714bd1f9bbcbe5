/*
 * Lets the user pick an income level A category for an income record or an income budget record,
 * and add new categories. onCreate splits the slash-separated intent message into the record Id,
 * year, month, currency and origin. It saves the year in preferences and fills the table through
 * DataRefresh while the year database is open. DataRefresh's query depends on Origin, leaving out
 * categories already used for the same year, month and currency. Selecting a row writes its Id
 * through DatabaseHelper and sets resultactivity before finish returns it to the caller.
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

public class LevelIncAActivity extends Activity {
	
	private static final String KEY_ID = "Id";
    private static final String KEY_DESCINCLEVELA = "DescIncLevelA";
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE"; 
	 
    /**
     * Filled from the intent message in onCreate; DataRefresh and the row listener read them
     * later.
     */
    private String DetailId, NYear, NMnth, CfCCurr, Origin;
    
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
        setContentView(R.layout.activity_level_inca);
        setContext(this);

        Intent intent = getIntent();
        String msgvalues = intent.getStringExtra(EXTRA_MESSAGE);

        // Needs at least seven parts: for a/b/c/d/e/f/g this keeps DetailId=a, NYear=d, NMnth=e,
        // CfCCurr=f and Origin=g, and parts 1 and 2 are not used.
        String [] Detail = msgvalues.split("/");
        DetailId = Detail[0]; 
        NYear = Detail[3]; NMnth = Detail[4]; CfCCurr = Detail[5];
        Origin = Detail[6];
        
        // Set Initial Year from calling Activity to Settings
        SharedPreferences sharedPref = this.getPreferences(0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("NYear", NYear);
        editor.commit();

        // Keep the soft keyboard hidden
        this.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        SharedPreferences globalsharedPref = this.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        
    	// A missing RotationStatus counts as 1, which lets rotation follow the sensor.
    	if (globalsharedPref.getInt("RotationStatus", 1) == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
    	
        // Opened for the year from the message and closed once DataRefresh has built the table.
        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

        // Button Style Adaptation
        final Button bAdd = (Button) findViewById(R.id.bAdd);
    	TableManager.adaptButton(mContext, bAdd);
        TableManager.adaptButtonMetric(mContext, bAdd);

        //Populate
        DataRefresh(db);
        
        DatabaseHelper.closeDb(db, mContext);
    }

    public void DataRefresh(SQLiteDatabase db) {
 	
        tL = (TableLayout) findViewById(R.id.tableLayout);
        tL.removeAllViews();
        
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
 
        // Default query for any Origin other than "I" or "B": every category, sorted by
        // description.
        String sql = "SELECT Id, DescIncLevelA FROM TaskIncLevelA ORDER BY DescIncLevelA;";
        
        if(Origin.equalsIgnoreCase("I"))
        {
            // With Origin "I" (either case), a category whose Id already appears as LevelIncA in a
            // TaskIncome row with the same NYear, NMnth and CCurr is left out, so categories
            // already used for that period and currency are not offered again.
            sql = "SELECT Id, DescIncLevelA FROM TaskIncLevelA WHERE Id NOT IN (SELECT LevelIncA FROM TaskIncome WHERE NYear = " + NYear + " AND NMnth = " + NMnth + " AND CCurr = " + CfCCurr + ") ORDER BY DescIncLevelA;";
        }
        if(Origin.equalsIgnoreCase("B"))
        {
            // Origin "B" applies the same exclusion against CfLevelA in TaskIncomesBudget,
            // matching CfNYear, CfNMnth and CfCCurr.
            sql = "SELECT Id, DescIncLevelA FROM TaskIncLevelA WHERE Id NOT IN (SELECT CfLevelA FROM TaskIncomesBudget WHERE CfNYear = " + NYear + " AND CfNMnth = " + NMnth + " AND CfCCurr = " + CfCCurr + ") ORDER BY DescIncLevelA;";
        }
        
        Cursor cursor = db.rawQuery(sql, null);

        while(cursor.moveToNext()){            
        	String Id=cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));
        	String DescLevelA=cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCINCLEVELA));
        	//DataRefreshAdapter -> Text Values
            TextView tv_Id = new TextView(this);
            tv_Id.setText(Id);
            TextView tv_DescLevelA = new TextView(this);
            tv_DescLevelA.setText(DescLevelA);
            // DataRefreshAdapter -> Button Select
            int IId = Integer.parseInt(Id);
            Button ib_Select = TableManager.drawButtonDarkDialog(mContext,IId,DescLevelA);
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
    	// Uses DateManager's current year, not the NYear field from the message.
    	String NYear = DateManager.getCurrentYear(mContext);
    	SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
    	EditText et_LevelA = (EditText) findViewById(R.id.etLevelA);
    	//1 - Check Data Consistency
    	String LevelADescription = et_LevelA.getText().toString();
    	// Checks run in order: duplicate description, then longer than 20 characters, then empty.
    	// Each failure shows a message, closes the database and returns. Unlike level C, the
    	// duplicate check takes no parent level.
    	if(  DatabaseHelper.isExistsIncLevelADescDefinedExceptCurrent(db, LevelADescription , "0"))
		  { 
			   UtilityManager.msgBox(getResources().getString(R.string.qLevelDescDefined),mContext);  // Description already defined
			   DatabaseHelper.closeDb(db, mContext);
			   return;
		  }
    	if ( LevelADescription.length()>20 )
        { 
        	UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsTooLong),mContext);  // Description is too long
         	DatabaseHelper.closeDb(db, mContext);
            return;
        }         
	    if ( LevelADescription.length()==0 )
	    { 
	    	UtilityManager.msgBox(getResources().getString(R.string.qLevelDescIsNotValid),mContext);  // Description is blank
         	DatabaseHelper.closeDb(db, mContext);
	        return;
	    }         
	    // Inserts with "1" as the last argument, then clears the field and rebuilds the table from
	    // the still-open database before closing it.
	    DatabaseHelper.setNewIncLevelA(db, LevelADescription, "1");
	    et_LevelA.setText("");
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
		     String SelectedLevelA = imgBtn.getTag().toString();
		     SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		     // Origin "I" writes the choice into income record DetailId, and "B" writes it into
		     // income budget record DetailId. Both set the result code to DLG_DATASTATUS and call
		     // finish.
		     if(Origin.equalsIgnoreCase("I"))
		     {
		    	DatabaseHelper.setIncLevelAValueToIncomes(db,DetailId, SelectedLevelA);
		    	DatabaseHelper.closeDb(db, mContext);
		    	resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS);
		    	finish();
		     }
		     else if(Origin.equalsIgnoreCase("B"))
		     {
		    	DatabaseHelper.setIncLevelAValueToIncomesBudget(db,DetailId, SelectedLevelA);
		    	DatabaseHelper.closeDb(db, mContext);
		    	resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS);
		    	finish();
		     }
		     // Runs after either branch and also when Origin matches neither letter; in that last
		     // case nothing is written and the screen stays open.
		     DatabaseHelper.closeDb(db, mContext);
	}};

    /**
     * Closing by the back key also ends here, so the caller gets resultactivity, which is 0
     * (RESULT_CANCELED) when no row was chosen, with an empty message extra.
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
