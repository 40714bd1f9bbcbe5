/*
 * Shows a text editor prefilled from the caller's message and returns the edited text. onCreate
 * splits the incoming EXTRA_MESSAGE on "/" into the text, an id and an optional input mask.
 * finish() joins the current text and the same id back with "/" as the result. onOK and onCancel
 * only set the result code before calling finish().
 */
package cz.evvirio.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cz.evvirio.financialsupport.ltimanager.TableManager;

public class EditTextActivity extends Activity {

	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	int resultactivity;
	String resultdata;
	private Context mContext;
	private String SText;
	private String editedid;
	private String TextMask = "";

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
		// The message must contain at least one "/", or Detail[1] throws. For example,
		// "Rent/12/VEA" gives the text "Rent", the id "12" and the mask "VEA".
		String[] Detail = intent.getStringExtra(EditTextActivity.EXTRA_MESSAGE)
				.split("/");
		SText = Detail[0];
		editedid = Detail[1];

		if (Detail.length > 2) {
			TextMask = Detail[2];
		}

		setContentView(R.layout.activity_edit_text);
		setContext(this);

		SharedPreferences sharedPref = getSharedPreferences(mContext
				.getApplicationInfo().loadLabel(mContext.getPackageManager())
				.toString(), MODE_PRIVATE);

		// The preference file is named after the app label. A missing value defaults to 1, so
		// rotation follows the sensor unless some other value was stored.
		int iRotationStatus = sharedPref.getInt("RotationStatus", 1);
		if (iRotationStatus == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		EditText tText = (EditText) findViewById(R.id.tText);

		// The match ignores case, so "vea" also switches the keyboard to email-address input. Any
		// other mask leaves the layout's input type unchanged.
		if (TextMask.equalsIgnoreCase("VEA")) {
			tText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}

		tText.setText(SText);

		Button bOK = (Button) findViewById(R.id.bOK);
		Button bCancel = (Button) findViewById(R.id.bCancel);

		// texty v dlg boxu v cerne
		TableManager.adaptButtonExpeCalcDark(mContext, bCancel);
		TableManager.adaptButtonExpeCalcDark(mContext, bOK);
		
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/*
	 * res. EXTRA_MESSAGE = puvodni text / idbudget
	 */
	@Override
	public void finish() {
		// pripraveni navratovych dat
		Intent data = new Intent();
		// Callers split this on "/". On cancel, SText still holds the original text, so the caller
		// gets back exactly what it sent.
		data.putExtra(EXTRA_MESSAGE, SText + "/" + editedid);
		setResult(resultactivity, data);
		super.finish();
	}

	public void onOK(View view) {
		EditText tText = (EditText) findViewById(R.id.tText);
		SText = tText.getText().toString();
		// Every slash is removed so that the returned "text/id" pair still splits into exactly two
		// parts; for example, "a/b" comes back as "ab".
		SText = SText.replace("/", "");
		resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS);
		finish();
	}

	public void onCancel(View view) {
		resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
		finish();
	}

}
