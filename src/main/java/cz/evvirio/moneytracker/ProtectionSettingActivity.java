/*
 * Sets a new app PIN or changes the existing one. onCreate treats a stored value still equal to
 * the default "init8sQ" as first-time setup: it sets panna and hides the old-PIN rows, and
 * otherwise keeps the stored PIN to check against. onOK then requires the old PIN (unless panna is
 * set), two matching new entries and at least four characters. Only then does it store the new PIN
 * and set einloggen and PcfIN to 1 before finishing. Each failed check shows a message and leaves
 * the screen open.
 */
package cz.evvirio.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class ProtectionSettingActivity extends Activity
{
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private Context mContext;
	int resultactivity;
    String resultdata;
    String PIN;
    String OldPIN;
    /**
     * True when no PIN is stored yet; onOK then skips the old-PIN check.
     */
    boolean panna;
    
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
       
        setContentView(R.layout.activity_protectionsetting);
        setContext(this);
        
        // Cancel is the default, so leaving without saving reports cancel.
        resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
        resultdata = "0";
        PIN = null;
        OldPIN = null;
        panna = false;
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        String initpwv = sharedPref.getString("PwnCod", "init8sQ");
    	// The comparison ignores case.
    	if (initpwv.equalsIgnoreCase("init8sQ"))
    	{
    		panna = true;
    		
    		// No PIN set yet: hide the old PIN rows
    		TableRow g1 = (TableRow) findViewById(R.id.g1);
			TableRow g2 = (TableRow) findViewById(R.id.g2);
			g1.setVisibility(View.GONE);
			g2.setVisibility(View.GONE);
    	}
    	else
    	{
    		// Reads the same key again; only used by onOK when panna is false.
    		OldPIN = sharedPref.getString("PwnCod", "init8sQ");
    	} 
        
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
        
        Button bCancel = (Button) findViewById(R.id.bCancel);
	    TableManager.adaptButtonDarkL(mContext, bCancel);
	    Button bOK = (Button) findViewById(R.id.bOK);
	    TableManager.adaptButtonDarkL(mContext, bOK);        
    }
    
    @Override
	public void finish() 
	{    			
        Intent data = new Intent();
		// PIN is null on every path here, so the caller relies on the result code.
		data.putExtra(EXTRA_MESSAGE, PIN); //here we will pass the result
		setResult(resultactivity, data); 
		super.finish();
	}
    
    public void onOK(View view) 
    {
    	// Set before the checks; it reaches setResult only when a save succeeds and finish runs.
    	resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS);
    	PIN = null;
    	EditText PIN0 = (EditText) findViewById(R.id.PIN0);
    	EditText PIN1 = (EditText) findViewById(R.id.PIN1);
    	EditText PIN2 = (EditText) findViewById(R.id.PIN2);
    	String tOldPIN;
    	if (!panna)
    	{
    		//=== CHECK OLD PIN ==========================================
        	tOldPIN = PIN0.getText().toString();
        	// OldPIN is not null here because it is assigned whenever panna is false. The match
        	// ignores case.
        	if (!OldPIN.equalsIgnoreCase(tOldPIN))
        	{
        		UtilityManager.msgBox(getResources().getString(R.string.dPinOldWrong), mContext);
        		return; //Stop
        	}	
    	}
    	
    	//=== CHECK BOTH NEW PIN =====================================
    	if (!PIN1.getText().toString().equalsIgnoreCase(PIN2.getText().toString()))
    	{
    		// The two entries are compared ignoring case, so "abCD" and "ABcd" count as equal.
    		UtilityManager.msgBox(getResources().getString(R.string.dPinBothWrong), mContext);
    	}
    	else
    	{
    		//=== CHECK THE MINIMUM LENGTH OF NEW PIN ====================
    		if (PIN1.getText().toString().length() < 4)
    		{
    			// Only the first entry's length is checked: "123" is rejected and "1234" is
    			// accepted.
    			UtilityManager.msgBox(getResources().getString(R.string.dPinMin4), mContext);
    		}
    		else
    		{
    			SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
    	    	SharedPreferences.Editor editor = sharedCf.edit();
    	    	// The first entry is stored exactly as typed, with its case preserved.
    	    	editor.putString("PwnCod", PIN1.getText().toString());
    	    	editor.putInt("einloggen", 1);
    	    	// Written in the same commit as the PIN, so all three values are saved together.
    	    	editor.putInt("PcfIN", 1);
    			editor.commit();
    			finish();
    		}
    	}    	
	}
    
    public void onCancel(View view) 
    {
    	// Nothing is written to preferences, so the stored PIN stays as it was.
    	resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
    	PIN = null;
    	finish(); 
	}   
    
}
