/*
 * Asks for the app PIN and records whether it was entered correctly. onCreate loads the stored PIN
 * from the app-wide preferences, using the default "init8sQ" when no PIN is stored, and applies
 * the rotation setting. onOK compares the typed text with it. A match writes einloggen = 1 and
 * finishes with DLG_DATASTATUS; a mismatch shows a message, writes einloggen = 0 and keeps the
 * screen open. onCancel writes 0 and finishes with DLG_CANCELSTATUS; the PIN extra is null in
 * every result.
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

import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class ProtectionActivity extends Activity
{
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private Context mContext;
	/**
	 * Result code for setResult in finish.
	 */
	int resultactivity;
    String resultdata;
    String PIN;
    String ValidPIN;
    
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
       
        setContentView(R.layout.activity_protection);
        setContext(this);
        
        // Cancel is the default, so leaving without a correct PIN reports cancel.
        resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
        resultdata = "0";
        PIN = null;
        SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        // Read once here; a PIN changed while this screen is open is not seen.
        ValidPIN = sharedCf.getString("PwnCod", "init8sQ");
        
        // Same preferences file as sharedCf above, also named after the application label.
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
		// PIN is set to null on every path in this class, so the caller gets its answer from the
		// result code.
		data.putExtra(EXTRA_MESSAGE, PIN); //here we will pass the result
		setResult(resultactivity, data); 
		super.finish();
	}
    
    public void onOK(View view) 
    {
    	SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
    	
    	resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS);
    	PIN = null;
    	EditText PIN1 = (EditText) findViewById(R.id.PIN1);
    	// The match ignores case, so "abcd" is accepted for a stored "ABCD".
    	if (!PIN1.getText().toString().equalsIgnoreCase(ValidPIN))
    	{
    		UtilityManager.msgBox(getResources().getString(R.string.dPinErr), mContext);
    		// Resets the code set above, so any later exit still reports cancel.
    		resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
    		SharedPreferences.Editor editor = sharedCf.edit();
    	    editor.putInt("einloggen", 0);
    	    editor.commit();
    	}
    	else
    	{
    		SharedPreferences.Editor editor = sharedCf.edit();
    	    editor.putInt("einloggen", 1);
    	    editor.commit();
    		// The screen closes only on a match.
    		finish();
    	}
    }
    
	public void onCancel(View view) 
	{
		SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedCf.edit();
	    // A cancel also clears the flag that a correct PIN sets to 1.
	    editor.putInt("einloggen", 0);
	    editor.commit();
    	resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
    	PIN = null;
    	finish(); 
	}   
    
}
