/*
 * Collects free-text feedback and hands it to an email app through the system chooser. onCreate
 * presets the result to the cancel status. onOK either rejects empty text with a message box,
 * leaving the screen open, or launches the send intent and closes. finish() always returns an
 * empty EXTRA_MESSAGE, so callers can only read the result code.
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

public class FeedBackActivity extends Activity {

	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	int resultactivity;
	String resultdata;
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

		setContentView(R.layout.activity_feedback);
		setContext(this);

		// This is preset so that leaving by any path other than a successful onOK reports the
		// cancel status.
		resultactivity = getResources()
				.getInteger(R.integer.DLG_CANCELSTATUS);
		resultdata = "0";

		SharedPreferences sharedPref = getSharedPreferences(mContext
				.getApplicationInfo().loadLabel(mContext.getPackageManager())
				.toString(), MODE_PRIVATE);
		int iRotationStatus = sharedPref.getInt("RotationStatus", 1);
		if (iRotationStatus == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		Button bCancel = (Button) findViewById(R.id.bCancel);
		TableManager.adaptButtonDarkL(mContext, bCancel);

		Button bOK = (Button) findViewById(R.id.bOK);
		TableManager.adaptButtonDarkL(mContext, bOK);

	}

	/*
	 * res. EXTRA_MESSAGE = prazdne
	 */
	@Override
	public void finish() {
		// pripraveni navratovych dat
		Intent data = new Intent();
		data.putExtra(EXTRA_MESSAGE, "");
		setResult(resultactivity, data);
		super.finish();
	}

	public void onOK(View view) {
		EditText tx = (EditText) findViewById(R.id.editText1);
		
		// Only a completely empty field is rejected; text made only of spaces passes this check
		// and is sent.
		if (tx.getText().toString().length() == 0){
			// The screen is not closed here, so the user can type something and press OK again.
			resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
			UtilityManager.msgBox(getResources().getString(R.string.dFbEmpty), mContext);
		}	else

		{
			resultactivity = getResources()	.getInteger(R.integer.DLG_DATASTATUS);
			
			// Sent feedback
			Intent Email = new Intent(Intent.ACTION_SEND);
			Email.setType("text/email");
			Email.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
			Email.putExtra(Intent.EXTRA_SUBJECT, "Money Tracker Feedback");
			Email.putExtra(Intent.EXTRA_TEXT, tx.getText().toString());
			// The chooser lets the user pick a mail app. finish() runs right after starting it, so
			// this screen does not wait for the send to complete.
			startActivity(Intent.createChooser(Email, "Send Feedback:"));
			finish();
		}
		

	}

	public void onCancel(View view) {
		resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
		finish();
	}

}
