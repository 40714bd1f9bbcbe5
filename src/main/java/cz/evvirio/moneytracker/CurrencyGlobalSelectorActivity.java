/*
 * Shows a picker of currencies grouped by continent, read from the TaskCurrGlobal table of the
 * current year's database. onCreate parses a slash-separated request from the intent and applies
 * the stored rotation setting. It wires seven continent buttons, then draws the continent that
 * UtilityManager's "continent" setting returns, with the locale's continent passed as the default.
 * Each button calls DR, which saves the choice, clears the table and calls DataRefresh to add one
 * row per currency. Tapping a currency stores its id and finishes, and finish always sends
 * resultdata and editedid back with the current status code.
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
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.CurrencyManager;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class CurrencyGlobalSelectorActivity extends Activity
{  
	private Context mContext;
    /**
     * Key for both the incoming request extra and the outgoing result extra built in finish.
     */
    public static final String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
    public static SharedPreferences sharedPref;
    /**
     * Must match the column names in DataRefresh's SELECT, since getColumnIndexOrThrow throws if a
     * name is not in the cursor.
     */
    private static final String KEY_ID = "Id";
	private static final String KEY_CurrDesc = "CurrDesc";
	private static final String KEY_CurrSign = "CurrSign";
    private TableLayout tableLayout;
    /**
     * Filled from the request fields in onCreate. Origin decides which existence check disables
     * currency rows in DataRefresh.
     */
    String resultdata, editedid, editedtag, Origin;
    /**
     * Result code for setResult; it stays at the cancel status unless a currency row is tapped.
     */
    int resultactivity;

    public Context getContext() {
		return mContext;
	}
	public void setContext(Context context) {
		this.mContext = context;
	}  

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currencyglobalselector);
        setContext(this);

		// Defaults set before parsing the request, so leaving without a selection reports cancel.
		resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
		resultdata = "0";

        Intent intent = getIntent();
		// The extra must hold at least four slash-separated fields, or the indexing below throws.
		// For example "0/12/T/S" gives resultdata "0", editedid "12", editedtag "T" and Origin
		// "S". String.split drops trailing empty fields, so "0/12/T/" yields only three and fails
		// at Detail[3].
		String [] Detail = intent.getStringExtra(CurrencyGlobalSelectorActivity.EXTRA_MESSAGE).split("/");
		resultdata = Detail[0];
		editedid = Detail[1];
		editedtag = Detail[2];
		Origin = Detail[3];
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Preferences file named after the app label. An unset RotationStatus counts as 1, which
		// allows sensor rotation.
		SharedPreferences globalsharedPref = getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(),MODE_PRIVATE);
		if (globalsharedPref.getInt("RotationStatus",1) == 1)
			CurrencyGlobalSelectorActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		else
			CurrencyGlobalSelectorActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        sharedPref = getPreferences (Context.MODE_PRIVATE);

        // One connection serves the initial DataRefresh and is closed at the end of onCreate. DR
        // opens its own.
        SQLiteDatabase LDatabase = DatabaseHelper.openYearDb(mContext,DateManager.getCurrentYear(mContext));

        tableLayout = (TableLayout) findViewById(R.id.tableLayout);

        final ImageView iv = (ImageView) findViewById(R.id.map);
        iv.setPadding(5, 0, 5, 0);

        Button button = (Button) findViewById(R.id.bmp);
		TableManager.adaptSubjectButtonDialog(mContext,button);
		button.setPadding(10, 10, 10, 10);
        // Each button pairs a map image with a continent number: 1, 2, 3, 4, 6, 7 and 8. No button
        // uses 5.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView iv = (ImageView) findViewById(R.id.map);
                iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_asia));
                DR("1");
            }
        });

        Button button2 = (Button) findViewById(R.id.button2);
		TableManager.adaptSubjectButtonDialog(mContext,button2);
		button2.setPadding(10, 10, 10, 10);
           button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView iv = (ImageView) findViewById(R.id.map);
                iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_afri));
                DR("2");
            }
        });

        Button button3 = (Button) findViewById(R.id.button3);
		TableManager.adaptSubjectButtonDialog(mContext,button3);
		button3.setPadding(10, 10, 10, 10);
           button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView iv = (ImageView) findViewById(R.id.map);
                iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_nort));
                DR("3");
            }
        });

        Button button4 = (Button) findViewById(R.id.button4);
		TableManager.adaptSubjectButtonDialog(mContext,button4);
		button4.setPadding(10, 10, 10, 10);
           button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView iv = (ImageView) findViewById(R.id.map);
                iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_sout));
                DR("4");
            }
        });

        Button button6 = (Button) findViewById(R.id.button6);
		TableManager.adaptSubjectButtonDialog(mContext,button6);
		button6.setPadding(10, 10, 10, 10);
           button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView iv = (ImageView) findViewById(R.id.map);
                iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_euro));
                DR("6");
            }
        });

        Button button7 = (Button) findViewById(R.id.button7);
		TableManager.adaptSubjectButtonDialog(mContext,button7);
		button7.setPadding(10, 10, 10, 10);
          button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	final ImageView iv = (ImageView) findViewById(R.id.map);
                iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_aust));
                DR("7");
            }
        });

        Button button8 = (Button) findViewById(R.id.button8);
		TableManager.adaptSubjectButtonDialog(mContext,button8);
		button8.setPadding(10, 10, 10, 10);
          button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView iv = (ImageView) findViewById(R.id.map);
                iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_word));
                DR("8");
            }
        });
        

        // The table starts empty so the title and rows written below are the only content.
        tableLayout.removeAllViews();

        // The locale's continent comes back as a string. A non-numeric value throws
        // NumberFormatException here.
        int cont = Integer.parseInt(CurrencyManager.getLocaleContinent(LDatabase));
        cont = UtilityManager.getCahsFlowSharedPreferences(mContext,"continent",cont);

        // A value outside 1, 2, 3, 4, 6, 7 and 8 matches none of these blocks, leaving the map and
        // table empty until a button is pressed.
        if (cont == 1)
        {
			iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_asia));
			DataRefresh(LDatabase,"1");
        }

        if (cont == 2)
        {
			iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_afri));
			DataRefresh(LDatabase,"2");
        }
        
        if (cont == 3)
        {
			iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_nort));
			DataRefresh(LDatabase,"3");
        }

        if (cont ==4)
        {
			iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_sout));
			DataRefresh(LDatabase,"4");
        }

        if (cont == 6)
        {
			iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_euro));
			DataRefresh(LDatabase,"6");
        }
        
        if (cont == 7)
        {
			iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_aust));
			DataRefresh(LDatabase,"7");
        }
        
        if (cont == 8)
        {
           	iv.setImageDrawable(TableManager.getDrawable(mContext,R.drawable.map_word));
			DataRefresh(LDatabase,"8");
        }
        
        DatabaseHelper.closeDb(LDatabase, mContext);
    }

    /**
     * Saves the continent under the same "continent" key that onCreate reads, then redraws the
     * table for it.
     */
    public void DR(String cont) {
        sharedPref = getPreferences (Context.MODE_PRIVATE);

        SQLiteDatabase LDatabase = DatabaseHelper.openYearDb(mContext,DateManager.getCurrentYear(mContext));

    	UtilityManager.setCahsFlowSharedPreferences(mContext,"continent",Integer.parseInt(cont));
    	
        // Without this clear, each continent's title and rows would be appended below the previous
        // ones.
        tableLayout.removeAllViews();

        DataRefresh(LDatabase,cont);

        DatabaseHelper.closeDb(LDatabase, mContext);
    } 
    
    /**
     * Shared by every currency button. The tag is the Integer row Id set in DataRefresh, so
     * resultdata becomes that id as text, and finish returns it with the data status.
     */
    private OnClickListener OnClickRowSelect = new OnClickListener() {
        public void onClick(View v) {
            resultdata = v.getTag().toString();
			resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS);
			finish();
        }
    };

     /**
      * Writes the continent title and one row per matching currency into tableLayout. The caller
      * must clear the table first and pass SCont as a numeric string.
      */
     @SuppressWarnings("deprecation")
	public void DataRefresh(SQLiteDatabase LDatabase, String SCont) {
         
        int cont = Integer.parseInt(SCont);
        
        // Only the seven known numbers get a title; any other number still runs the query.
        if(cont == 1)
			TableManager.writeTitle(tableLayout,4,mContext,mContext.getResources().getString(R.string.c1Asia));
        if(cont == 2)
			TableManager.writeTitle(tableLayout,4,mContext,mContext.getResources().getString(R.string.c2Africa));        
        if(cont == 3)
			TableManager.writeTitle(tableLayout,4,mContext,mContext.getResources().getString(R.string.c3NorthAmerica));
        if(cont == 4)
			TableManager.writeTitle(tableLayout,4,mContext,mContext.getResources().getString(R.string.c4SouthAmerica));
        if(cont == 6)
			TableManager.writeTitle(tableLayout,4,mContext,mContext.getResources().getString(R.string.c6Europe));        
        if(cont == 7)
			TableManager.writeTitle(tableLayout,4,mContext,mContext.getResources().getString(R.string.c7Australia));
        if(cont == 8)
			TableManager.writeTitle(tableLayout,4,mContext,mContext.getResources().getString(R.string.c8World));
        
        TableRow.LayoutParams lp = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
 
        // ORDER BY CurrDesc lists the rows in order of their currency code text.
        String sql = "SELECT Id, CurrDesc, CurrSign FROM TaskCurrGlobal " +
                "WHERE CurrCont=" + SCont + " ORDER BY CurrDesc;";

        Cursor cursor = LDatabase.rawQuery(sql,null);	

        while (cursor.moveToNext()) { 
            String Id = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));
            String CurrDesc = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CurrDesc));
            // CurrExists starts true, so an Origin other than S, C or A leaves every row disabled.
            // "A" enables all rows; S and C ask the database whether the code is already defined.
            Boolean CurrExists = true;
            if (Origin.equalsIgnoreCase("S"))
            	CurrExists = DatabaseHelper.isExistsCurrDescDefinedExceptCurrent(LDatabase,CurrDesc,"0");
            if (Origin.equalsIgnoreCase("C"))
            	CurrExists = DatabaseHelper.isExistsCurrConverterDescDefinedExceptCurrent(LDatabase,CurrDesc,"0");
            if (Origin.equalsIgnoreCase("A"))
            	CurrExists = false;
            String CurrSign = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CurrSign));

            // a purely numeric sign is a character code; decode it through an HTML entity
            String regexStr = "^[0-9]+$";
            // A sign that is all digits is a decimal character code. For example, 165 becomes hex
            // "a5" and the entity "&#xa5", which Html turns into that character.
            if(CurrSign.trim().matches(regexStr))
            {
            	// The regex allows any number of digits, so a sign too large for an int throws
            	// NumberFormatException here.
            	int cs = Integer.parseInt(CurrSign.trim());
            	String hex = Integer.toHexString(cs);
            	CurrSign = Html.fromHtml("&#x" + hex).toString();
            }
             
            // The numeric Id becomes both the button's id and its tag, which OnClickRowSelect
            // returns.
            int IId = Integer.parseInt(Id);                

           	Button tv_CurrDesc = TableManager.drawButton(mContext,IId,IId,CurrDesc);
			TableManager.adaptSubjectButtonDialog(mContext,tv_CurrDesc);
            tv_CurrDesc.setHeight(100);
			tv_CurrDesc.setTag(IId);    
			
			// The button is only marked disabled here. The click listener below is still attached
			// to it.
			if (CurrExists)
			{
				TableManager.setButtonDisabled(mContext,tv_CurrDesc);
			}
			
			tv_CurrDesc.setOnClickListener(OnClickRowSelect); 
            
        	TextView tv_CurrSign = new TextView(this);                   
        	tv_CurrSign.setText(CurrSign);
        	tv_CurrSign.setPadding(20, 0, 0, 0);
        	
        	TextView tv_CurrencyLongName = new TextView(this);                   
        	tv_CurrencyLongName.setText(CurrencyManager.getCurrencyLongName(CurrDesc,mContext));
        	tv_CurrencyLongName.setPadding(20, 0, 20, 0);

        	ImageView tv_flag = new ImageView(this);                   
        	tv_flag.setImageDrawable(CurrencyManager.getCurrencyFlag(CurrDesc,mContext));
        	tv_flag.setPadding(20, 0, 20, 0);
        	
			// Columns in each row are flag, code button, sign and long name, below the single
			// title row.
			TableRow row = new TableRow(this);
			row.setGravity(Gravity.CENTER_VERTICAL); 
			row.setLayoutParams(lp);
        	row.addView(tv_flag);
			row.addView(tv_CurrDesc);
			row.addView(tv_CurrSign);
			row.addView(tv_CurrencyLongName);

			tableLayout.addView(row);
        }
 
        cursor.close();
    }    

	/**
	 * Runs both after a row tap and when the activity is closed any other way, so a result is
	 * always set. With request "0/12/T/S", tapping currency 45 returns "45/12" with the data
	 * status, while leaving without a tap returns "0/12" with the cancel status.
	 */
	@Override
	public void finish() 
	{
		Intent data = new Intent();
		data.putExtra(EXTRA_MESSAGE,resultdata + "/" + editedid);
		setResult(resultactivity, data);

		super.finish();
	}
}
