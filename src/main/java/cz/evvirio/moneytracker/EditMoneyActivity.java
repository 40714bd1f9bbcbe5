/*
 * Shows an on-screen keypad for editing one amount and returns the result to the calling activity.
 * onCreate splits a slash-separated request into a value, id, tag, decimal count and optional
 * bounds and conversion code. It can convert the value for display, restores the keypad views
 * saved in the current year's database, and formats the value into rV. Key handlers edit the rV
 * and dV views and, after changing rV, pass rV and cV to NumberManager.setrVtocV. onSend evaluates
 * rV and checks its bounds; finish reverses any conversion and returns "value/id/tag" with the
 * data or cancel status.
 */
package cz.evvirio.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class EditMoneyActivity extends Activity 
{
	public static final boolean conditionalMenuDebug=false;
    /**
     * Intent extra key used twice: the caller's request is read from it, and the "value/id/tag"
     * reply is written under it.
     */
    public static final String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	/**
	 * Set to this activity in onCreate before any preference or database access; every such call
	 * in this class goes through it.
	 */
	private Context mContext;
	public Context getContext() {
		return mContext;
	  }
	public void setContext(Context mContext) {
		this.mContext = mContext;
	  }   
    
    private static final String zeroText="0";
    /**
     * Defaults for a '.' separator; onCreate replaces them all with NumberManager's locale
     * strings. onReversePlusMinus compares rV against the zero forms, so they must match what the
     * key handlers type.
     */
    private String decimalSeparator=".";
    private String zeroPoint="0.";
    private String zeroPointOne="0.0";
    private String zeroPointTwo="0.00";
    private String zeroPointThree="0.000";
    private String zeroPointFour="0.0000";
    
    /**
     * Result code for setResult. Starts as the cancel status so a finish from any path other than
     * a successful onSend reports cancel.
     */
    int resultactivity=0;
    String resultdata;
    /**
     * True until the first key of any kind is handled, so only the first digit key pressed clears
     * the preloaded value.
     */
    boolean firsttouch=true;
    String editedid;
    String editedtag;
    String title;
    String Ok;
    
    /**
     * Decimal places. It picks the default bounds and the rounding scale, and at 0 onPoint is
     * disabled.
     */
    int deccnt=2;
    /**
     * Both bounds stay 0 if deccnt is outside 0 to 4 and the request carries no explicit bounds.
     */
    BigDecimal ulimit=new BigDecimal("0");
    BigDecimal llimit=new BigDecimal("0");
    
	/**
	 * Conversion code from the request: 0 means none, 1 is checked against the "Metric"
	 * preference, 2 against the "Unit" preference.
	 */
	int recode=0;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        // Set before parsing so the activity already reports cancel whatever happens next.
        resultactivity=getResources().getInteger(R.integer.DLG_CANCELSTATUS);
        resultdata="0";
        Intent intent=getIntent();
        String msgvalues=intent.getStringExtra(EXTRA_MESSAGE);
        String[] Detail;
        // At least four fields are required: value, id, tag and decimal count; a shorter message
        // makes the indexing below throw.
        Detail=msgvalues.split("/");
        resultdata=Detail[0];
        editedid=Detail[1];
        editedtag=Detail[2];
        deccnt=Integer.parseInt(Detail[3]);
        // The default bounds are the same digits with the decimal point moved left by deccnt
        // places, e.g. deccnt 2 gives ±11529215046068469.75.
        if (deccnt==0){ulimit=new BigDecimal("1152921504606846975");}
        if (deccnt==1){ulimit=new BigDecimal("115292150460684697.5");}
        if (deccnt==2){ulimit=new BigDecimal("11529215046068469.75");}
        if (deccnt==3){ulimit=new BigDecimal("1152921504606846.975");}
        if (deccnt==4){ulimit=new BigDecimal("115292150460684.6975");}
        if (deccnt==0){llimit=new BigDecimal("-1152921504606846975");}
        if (deccnt==1){llimit=new BigDecimal("-115292150460684697.5");}
        if (deccnt==2){llimit=new BigDecimal("-11529215046068469.75");}
        if (deccnt==3){llimit=new BigDecimal("-1152921504606846.975");}
        if (deccnt==4){llimit=new BigDecimal("-115292150460684.6975");}

        // Optional fields 4 to 6 override the upper bound, lower bound and conversion code, in
        // that order; a later field can only be given if the earlier ones are present.
        if (Detail.length > 4) { ulimit=new BigDecimal(Detail[4]);}
        if (Detail.length > 5) { llimit=new BigDecimal(Detail[5]);}
        if (Detail.length > 6) { recode=Integer.parseInt(Detail[6]);}
 
        setContentView(R.layout.activity_editmoney);
        setContext(EditMoneyActivity.this);
        
    	// Preferences are stored in a file named after the application label. A stored 0 (also the
    	// default when missing) converts the incoming value before it is shown; finish applies the
    	// reverse factor.
    	if (recode == 1)
			{
    		SharedPreferences sharedPref;
        	sharedPref = mContext.getSharedPreferences(
    	      	  mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(),
    	      	  Context.MODE_PRIVATE);
    	    	int unitvalue=sharedPref.getInt("Metric",0);
    	    	if (unitvalue == 0)
    	    	{
    	    		resultdata=NumberManager.toMiles(resultdata);
    	    	}
			}
    	if (recode == 2)
			{
    		SharedPreferences sharedPref;
        	sharedPref = mContext.getSharedPreferences(
    	      	  mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(),
    	      	  Context.MODE_PRIVATE);
    	    	int unitvalue=sharedPref.getInt("Unit",0);
    	    	if (unitvalue == 0)
    	    	{
    	    		resultdata=NumberManager.toGalons(resultdata);
    	    	}
			}
        title =  getResources().getString(R.string.app_name) ;
        Ok =  getResources().getString(R.string.qOK) ;
        SharedPreferences globalsharedPref;
    	globalsharedPref = getSharedPreferences(
    	      	  mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(),
    	      	  Context.MODE_PRIVATE);
    	// A missing RotationStatus counts as 1, which follows the sensor; any other value fixes
    	// the orientation.
    	int rotationstatus=globalsharedPref.getInt("RotationStatus", 1);        
    	if (rotationstatus == 1)
    	{
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    	}   	
    	else
    	{
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    	}
    	
        // The database stays open until the end of onCreate and is closed there.
        SQLiteDatabase db=DatabaseHelper.openYearDb(mContext,DateManager.getCurrentYear(mContext));
       
        File file=DatabaseHelper.getDbFile(mContext);
    	UtilityManager.scanFile(file, mContext);
    	
    	// Must run before the locale conversions and the zero-form comparisons that rely on these
    	// strings.
    	this.decimalSeparator=NumberManager.getDecSymbol();
    	this.zeroPoint = NumberManager.getOdP();
    	this.zeroPointOne = NumberManager.getOdPO();
    	this.zeroPointTwo = NumberManager.getOdPOO();
    	this.zeroPointThree = NumberManager.getOdPOOO();
    	this.zeroPointFour = NumberManager.getOdPOOOO();
    	
    	String vDispcV=DatabaseHelper.getSettingValue(db, "vDlgDispcV");
    	String vDisprV=DatabaseHelper.getSettingValue(db, "vDlgDisprV");
    	String vDispdV=DatabaseHelper.getSettingValue(db, "vDlgDispdV");
    	

    	// "notfind" is the marker for a missing setting. Stored values are converted to the
    	// current locale and written back, so later reads match the current separator.
    	if (!vDispcV.equalsIgnoreCase("notfind"))
    	{
    		vDispcV=NumberManager.getAnythingToLocale(vDispcV);
    		vDisprV=NumberManager.getAnythingToLocale(vDisprV);
    		vDispdV=NumberManager.getAnythingToLocale(vDispdV);
    		DatabaseHelper.setSettingValue(db,"vDlgDispcV",vDispcV);
    		DatabaseHelper.setSettingValue(db,"vDlgDisprV",vDisprV);
    		DatabaseHelper.setSettingValue(db,"vDlgDispdV",vDispdV);
    	}
    	
		TextView cV=(TextView) findViewById(R.id.cV);
		TextView rV=(TextView) findViewById(R.id.rV);
		// rV is kept hidden; cV is the visible counterpart, refreshed by setrVtocV.
		rV.setVisibility(View.INVISIBLE);
		TextView dV=(TextView) findViewById(R.id.dV);

		if (!vDispcV.equalsIgnoreCase("notfind"))
		{
		cV.setText(vDispcV);
		rV.setText(vDisprV);
		dV.setText(vDispdV);
		}
		else
		{
		cV.setText(zeroText);
		rV.setText(zeroText);
		dV.setText("");
		}
	    
		// The restored rV text is overwritten here by the caller's value, formatted to deccnt
		// places in local notation; only cV and dV keep the saved state.
		String total=resultdata;
		total=NumberManager.getInsertPointToInteger(total, deccnt);
		total = NumberManager.getPointToLocale(total);
		total=NumberManager.roundToPoint(total,deccnt);
		total=NumberManager.fillToPoint(total,deccnt);
		rV.setText(total);
		
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);

		Button bMinus = (Button) findViewById(R.id.bMinus);
		Button bBck = (Button) findViewById(R.id.bBck);
		// The minus key is shown blank and disabled, so onReversePlusMinus cannot be reached from
		// it here.
		bMinus.setText("");
		bMinus.setEnabled(false);

		Button bCancel = (Button) findViewById(R.id.bCancel);
		Button bClear = (Button) findViewById(R.id.bClear);
		Button bS = (Button) findViewById(R.id.bS);
		Button b0 = (Button) findViewById(R.id.b0);
		Button b1 = (Button) findViewById(R.id.b1);
		Button b2 = (Button) findViewById(R.id.b2);
		Button b3 = (Button) findViewById(R.id.b3);
		Button b4 = (Button) findViewById(R.id.b4);
		Button b5 = (Button) findViewById(R.id.b5);
		Button b6 = (Button) findViewById(R.id.b6);
		Button b7 = (Button) findViewById(R.id.b7);
		Button b8 = (Button) findViewById(R.id.b8);
		Button b9 = (Button) findViewById(R.id.b9);
		Button bPoint = (Button) findViewById(R.id.bPoint);
		bPoint.setText(decimalSeparator);
		b0.setMaxWidth(30);

		TableManager.adaptButtonExpeCalcDark(mContext,bCancel);
		TableManager.adaptButtonExpeCalcDark(mContext,bS);
		TableManager.adaptButtonExpeCalcDark(mContext,bClear);
		TableManager.adaptButtonExpeCalcDark(mContext,bBck);
		TableManager.adaptButtonExpeCalcDark(mContext,bMinus);
		TableManager.adaptButtonExpeCalc(mContext,b0);
		TableManager.adaptButtonExpeCalc(mContext,b1);
		TableManager.adaptButtonExpeCalc(mContext,b2);
		TableManager.adaptButtonExpeCalc(mContext,b3);
		TableManager.adaptButtonExpeCalc(mContext,b4);
		TableManager.adaptButtonExpeCalc(mContext,b5);
		TableManager.adaptButtonExpeCalc(mContext,b6);
		TableManager.adaptButtonExpeCalc(mContext,b7);
		TableManager.adaptButtonExpeCalc(mContext,b8);
		TableManager.adaptButtonExpeCalc(mContext,b9);
		TableManager.adaptButtonExpeCalc(mContext,bPoint);
		
		// The views have been filled by now, so nothing below needs the database.
		DatabaseHelper.closeDb(db,mContext);
		
	}
	@Override
	protected void onStart() 
	{
		super.onStart();
	}
	
	@Override
	protected void onRestart() 
	{
		super.onRestart();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}
	
	/**
	 * Saves the three views to the year database each time the system saves instance state, so the
	 * next onCreate can restore them.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) 
	{
	  super.onSaveInstanceState(savedInstanceState);
	  SaveStatus();
	}

	/**
	 * Opens and closes its own database connection, so it can be called at any time after
	 * onCreate.
	 */
	public void SaveStatus()
	{
		TextView cV=(TextView) findViewById(R.id.cV);
		TextView rV=(TextView) findViewById(R.id.rV);
		TextView dV=(TextView) findViewById(R.id.dV);
		SQLiteDatabase db=DatabaseHelper.openYearDb(mContext,DateManager.getCurrentYear(mContext));
		DatabaseHelper.setSettingValue(db,"vDlgDispcV",cV.getText().toString());
		DatabaseHelper.setSettingValue(db,"vDlgDisprV",rV.getText().toString());
		DatabaseHelper.setSettingValue(db,"vDlgDispdV",dV.getText().toString());
		DatabaseHelper.closeDb(db,mContext);
	}
	   
	/**
	 * Adds at most one separator. Typing goes into dV when it holds text, otherwise into rV; only
	 * a change to rV is followed by setrVtocV.
	 */
	public void onPoint(View view)
	{
	 if (deccnt!=0)
	 {
	  // Clearing firsttouch means that typing a point first keeps the preloaded value instead of
	  // wiping it.
	  firsttouch=false;
	  TextView dV=(TextView) findViewById(R.id.dV);
	  if (dV.getText().toString().length()>0)
	  {
		int pointIndex=dV.getText().toString().indexOf(decimalSeparator);
		if (pointIndex == -1)
		{
		  dV.setText(dV.getText().toString()+decimalSeparator);
		}
	  }
	  else
	  {
		  TextView rV=(TextView) findViewById(R.id.rV);
		  int pointIndex=rV.getText().toString().indexOf(decimalSeparator);
			if (pointIndex == -1)
			{
			  rV.setText(rV.getText().toString()+decimalSeparator);
				NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
			}  
	  }
	  
	 }
	}

	/**
	 * Resets all three views without calling setrVtocV, leaving cV at the same "0" as rV.
	 */
	public void onClear(View view)
	{
		firsttouch=false;
				
		TextView cV=(TextView) findViewById(R.id.cV);
		TextView rV=(TextView) findViewById(R.id.rV);
		TextView dV=(TextView) findViewById(R.id.dV);

		cV.setText(zeroText);
		rV.setText(zeroText);
		dV.setText("");

	}
	
	// The first key press after opening replaces the shown value instead of appending to it
	private void clearOnFirstTouch()
	{
		if (firsttouch)
		{
		firsttouch=false;
		TextView cV=(TextView) findViewById(R.id.cV);
		TextView rV=(TextView) findViewById(R.id.rV);
		TextView dV=(TextView) findViewById(R.id.dV);
		
		cV.setText(zeroText);
		rV.setText(zeroText);
		dV.setText("");
		}
	}
	
	/**
	 * Every digit key first clears the preloaded value on the first touch, then lets NumberManager
	 * place the digit using dV and rV, then passes rV and cV to setrVtocV.
	 */
	public void on0(View view)
	{
		clearOnFirstTouch();
	
		NumberManager.setNumberZero((TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}

	public void on1(View view)
	{
		clearOnFirstTouch();
		
		NumberManager.setNumber("1",(TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}
	
	public void on2(View view)
	{
		clearOnFirstTouch();
		
		NumberManager.setNumber("2",(TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}
	public void on3(View view)
	{
		clearOnFirstTouch();
		
		NumberManager.setNumber("3",(TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}
	
	public void on4(View view)
	{
		clearOnFirstTouch();
		
		NumberManager.setNumber("4",(TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}
	
	public void on5(View view)
	{
		clearOnFirstTouch();
		
		NumberManager.setNumber("5",(TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}
	
	public void on6(View view)
	{
		clearOnFirstTouch();
		
		NumberManager.setNumber("6",(TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}
	
	public void on7(View view)
	{
		clearOnFirstTouch();
		
		NumberManager.setNumber("7",(TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
	    NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}
	
	public void on8(View view)
	{
		clearOnFirstTouch();
		
		NumberManager.setNumber("8",(TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}
	
	public void on9(View view)
	{
		clearOnFirstTouch();
		
		NumberManager.setNumber("9",(TextView) findViewById(R.id.dV), (TextView) findViewById(R.id.rV),deccnt);
		NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
		
	}
	
	/**
	 * Removes one character from rV. For example "12.5" becomes "12.", a single "7" becomes "0",
	 * and "0" stays as it is. dV is always emptied.
	 */
	public void onBck(View view)
	{
		firsttouch=false;
		
		TextView dV=(TextView) findViewById(R.id.dV);

		dV.setText("");
		TextView rV=(TextView) findViewById(R.id.rV);
		
			if (rV.getText().toString().equalsIgnoreCase(zeroText)) 
			{
				NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
			}
			else if (rV.getText().toString().length() == 1) 
			{
				rV.setText(zeroText);
				NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
			}
			else 
			{
				rV.setText(rV.getText().toString().substring(0, rV.getText().length()-1));
				NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
			}

	}

	
	/**
	 * Flips the sign of rV. Zero forms such as "0", "0." or "0.00" are toggled as text, because
	 * negating them as BigDecimal would give 0 and drop the minus sign.
	 */
	public void onReversePlusMinus(View view)
	{
		firsttouch=false;
		TextView rV=(TextView) findViewById(R.id.rV);
		// The || stops before substring(1) on empty text. Otherwise this is false only for
		// two-character text whose second character is "-".
		if ((rV.getText().toString().length() <= 0 ) || (!rV.getText().toString().substring(1).equalsIgnoreCase("-"))) 
				{
					if (rV.getText().toString().equalsIgnoreCase(zeroText)) 
					  {
						rV.setText("-"+zeroText);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if (rV.getText().toString().equalsIgnoreCase(zeroPoint)) 
					  {
						rV.setText("-"+zeroPoint);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if (rV.getText().toString().equalsIgnoreCase(zeroPointOne)) 
					  {
						rV.setText("-"+zeroPointOne);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if (rV.getText().toString().equalsIgnoreCase(zeroPointTwo)) 
					  {
						rV.setText("-"+zeroPointTwo);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if ((deccnt > 2) && (rV.getText().toString().equalsIgnoreCase(zeroPointThree))) 
					  {
						rV.setText("-"+zeroPointThree);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if ((deccnt > 3) && (rV.getText().toString().equalsIgnoreCase(zeroPointFour))) 
					  {
						rV.setText("-"+zeroPointFour);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if (rV.getText().toString().equalsIgnoreCase("-"+zeroText)) 
					  {
						rV.setText(zeroText);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if (rV.getText().toString().equalsIgnoreCase("-"+zeroPoint)) 
					  {
						rV.setText(zeroPoint);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if (rV.getText().toString().equalsIgnoreCase("-"+zeroPointOne)) 
					  {
						rV.setText(zeroPointOne);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if (rV.getText().toString().equalsIgnoreCase("-"+zeroPointTwo)) 
					  {
						rV.setText(zeroPointTwo);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if ((deccnt > 2) && (rV.getText().toString().equalsIgnoreCase("-"+zeroPointThree))) 
					  {
						rV.setText(zeroPointThree);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else if ((deccnt > 3) && (rV.getText().toString().equalsIgnoreCase("-"+zeroPointFour))) 
					  {
						rV.setText(zeroPointFour);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
					else 
					  {
						// Non-zero values are negated as BigDecimal and reformatted to deccnt
						// places. For example "12.5" with deccnt 2 becomes "-12.50" in local
						// notation.
						BigDecimal cmin = new BigDecimal(-1);
						
						String rVV=rV.getText().toString();
						rVV=NumberManager.getLocaleToPoint(rVV);
						BigDecimal rVF=new BigDecimal(rVV);
					
						rVF=rVF.multiply(cmin);
						rVV=rVF.setScale(deccnt,RoundingMode.HALF_UP).toPlainString();
						rVV=NumberManager.getPointToLocale(rVV);
						rVV=NumberManager.fillToPoint(rVV,deccnt);
					
						rV.setText(rVV);
						NumberManager.setrVtocV((TextView) findViewById(R.id.rV), (TextView) findViewById(R.id.cV), deccnt);
					  }
				}

	}
	


	/**
	 * Every exit from the activity runs here, through onSend, onCancel or the system, so the
	 * conversion and reply are built in one place.
	 */
	@Override
	public void finish() 
	{
		Intent data = new Intent();
		if (recode == 1)
		{
		SharedPreferences sharedPref;
    	sharedPref = mContext.getSharedPreferences(
	      	  mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(),
	      	  Context.MODE_PRIVATE);
	    	int unitvalue=sharedPref.getInt("Metric",0);
	    	// Reverses the display conversion from onCreate when the "Metric" preference is 0. For
	    	// example "10" times 1.609344 gives 16.09344, which becomes "16.09" at deccnt 2.
	    	if (unitvalue == 0)
	    	{
    		    BigDecimal rd;
    		    BigDecimal D0 = new BigDecimal("0");
    		    BigDecimal D1 = new BigDecimal("1");
    		    rd = new BigDecimal(resultdata);
    		    BigDecimal co = new BigDecimal("1.609344");
    		    rd = rd.multiply(co);
    				// An exact zero stays the unscaled 0 instead of becoming "0.00"; dividing by 1
    				// with deccnt places only sets the scale and rounds half up.
    				if (rd.compareTo(D0) == 0) {
    					rd = D0;
    				}
    				else {
    					rd = rd.divide(D1,deccnt,RoundingMode.HALF_UP);
    				}
    			resultdata=rd.toString();	
    	    }
		}
		if (recode == 2)
		{
		SharedPreferences sharedPref;
    	sharedPref = mContext.getSharedPreferences(
	      	  mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(),
	      	  Context.MODE_PRIVATE);
	    	int unitvalue=sharedPref.getInt("Unit",0);
	    	// Same as the branch above, for code 2 and the "Unit" preference, with the factor
	    	// 3.785411784.
	    	if (unitvalue == 0)
	    	{
    		    BigDecimal rd;
    		    BigDecimal D0 = new BigDecimal("0");
    		    BigDecimal D1 = new BigDecimal("1");
    		    rd = new BigDecimal(resultdata);
    		    BigDecimal co = new BigDecimal("3.785411784");
    		    rd = rd.multiply(co);
    				if (rd.compareTo(D0) == 0) {
    					rd = D0;
    				}
    				else {
    					rd = rd.divide(D1,deccnt,RoundingMode.HALF_UP);
    				}
    			resultdata=rd.toString();	
    	    }
		}
		// Only the first three request fields go back, with the value always in '.' notation; the
		// decimal count and bounds are not returned.
		String context=resultdata+"/"+editedid+"/"+editedtag;
		data.putExtra(EXTRA_MESSAGE, context);
    	// resultactivity is still the cancel status here unless onSend has just set the data
    	// status.
    	setResult(resultactivity, data);
		super.finish();
		
	}
	/**
	 * Ends the edit: evaluates the text in rV and returns only if it passes the caller's bounds
	 * and the fixed range for deccnt.
	 */
	public void onSend(View view)
	{
		firsttouch=false;
		
		TextView rV=(TextView) findViewById(R.id.rV);
		String expressionchain=rV.getText().toString();
		String total=NumberManager.parseExpression(expressionchain,deccnt);
		total = NumberManager.getLocaleToPoint(total);
		// resultdata is set before the bounds checks, so it keeps a rejected value while the
		// activity stays open.
		resultdata=total;
		BigDecimal bd_total=new BigDecimal(total);
    	// compareTo gives 1 or -1 here, so the checks are strict: a value exactly equal to a bound
    	// is accepted.
    	if (bd_total.compareTo(ulimit) == 1)
    	{
   		 UtilityManager.msgBox(getResources().getString(R.string.qOwu)+" "+ulimit.toString(),mContext);
    	}
    	else if  (bd_total.compareTo(llimit) == -1)
    	{
   		 UtilityManager.msgBox(getResources().getString(R.string.qOwl)+" "+llimit.toString(),mContext);
    	}
		else
		{
			BigDecimal bd_addnum=new BigDecimal(total);
			
			// The fixed range always uses the deccnt-based default, even when the request set its
			// own bounds; deccnt outside 0 to 4 falls back to the two-decimal value.
			String ddd="11529215046068469.75";
			  if (deccnt==0){ddd="1152921504606846975";}
			  if (deccnt==1){ddd="115292150460684697.5";}
			  if (deccnt==2){ddd="11529215046068469.75";}
			  if (deccnt==3){ddd="1152921504606846.975";}
			  if (deccnt==4){ddd="115292150460684.6975";}
			BigDecimal bd_maxtotal=new BigDecimal(ddd);
			BigDecimal bd_mintotal=new BigDecimal("-"+ddd);
		
			// With this year total fixed at zero, CTotal always equals the entered value.
			String yeartotal="0";
			BigDecimal bd_yeartotal=new BigDecimal(yeartotal);
	
			BigDecimal CTotal=new BigDecimal(0);
			CTotal=CTotal.add(bd_addnum).add(bd_yeartotal);
			int dd=CTotal.compareTo(bd_maxtotal);
			if (dd > 0)
			{
			UtilityManager.msgBox(getResources().getString(R.string.qOverflow),mContext);
			}
			else if (CTotal.compareTo(bd_mintotal) < 0)
			{
			UtilityManager.msgBox(getResources().getString(R.string.qOverflow),mContext);
			}
			else
			{
			// The only place the data status is set, just before the reply is sent.
			resultactivity=getResources().getInteger(R.integer.DLG_DATASTATUS);
			finish();
    	}
		}
	}

	/**
	 * Sets the cancel status explicitly, since an earlier path could have changed it, then sends
	 * the reply through finish.
	 */
	public void onCancel(View view)
	{
		resultactivity=getResources().getInteger(R.integer.DLG_CANCELSTATUS);
		finish();
	}

}
