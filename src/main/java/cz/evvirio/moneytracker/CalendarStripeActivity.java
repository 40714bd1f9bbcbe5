/*
 * Lets the user step a date by day, month or year with buttons and hands the result back to the
 * calling activity. onCreate parses a slash-separated message extra into year, zero-based month, a
 * day value, an id passed through unchanged and an optional mode letter. Each step handler
 * rewrites NYear, NMnth and NDays and refreshes the three label buttons. finish packs those fields
 * back into the same extra. Mode "M" hides the day buttons, and mode "I" allows only day steps
 * that stay inside the current month.
 */
package cz.evvirio.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TableRow;

import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;

import java.util.Calendar;

public class CalendarStripeActivity extends Activity {
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	private String NYear;
	private String NMnth;
	/**
	 * Holds the long used with DateManager.getDateFromLong, not a day of month; a zero in the
	 * incoming message means no date was given.
	 */
	private String NDays;
	private String editedid;
	/**
	 * Mode letter from an optional fifth message part; the empty default makes every mode check
	 * take the plain branch.
	 */
	private String Dat="";
	private Context mContext;
	/**
	 * Stays 0 unless onOK or onCancel sets it, so any other route into finish reports 0, the value
	 * of Activity.RESULT_CANCELED.
	 */
	int resultactivity;
	String resultdata;

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String msgvalues = intent.getStringExtra(EXTRA_MESSAGE);
		
		// The message needs at least four parts, such as year/month/days/id, or the index reads
		// below throw; parts past the fifth are ignored.
		String[] Detail = msgvalues.split("/");
		NYear = Detail[0];
		NMnth = Detail[1];
		NDays = Detail[2];
		editedid=Detail[3];
		if (Detail.length>4) {
			Dat=Detail[4];
		}

		setContentView(R.layout.activity_calendarstripe);

		setContext(this);
		Button bmp = (Button) findViewById(R.id.bmp);
		Button bm = (Button) findViewById(R.id.bm);
		Button bmm = (Button) findViewById(R.id.bmm);
		Button bdp = (Button) findViewById(R.id.bdp);
		Button bd = (Button) findViewById(R.id.bd);
		Button bdm = (Button) findViewById(R.id.bdm);
		Button byp = (Button) findViewById(R.id.byp);
		Button by = (Button) findViewById(R.id.by);
		Button bym = (Button) findViewById(R.id.bym);

		TableManager.adaptButtonExpeCalc(mContext, bmp);
		TableManager.adaptButtonExpeCalc(mContext, bm);
		TableManager.adaptButtonExpeCalc(mContext, bmm);
		TableManager.adaptButtonExpeCalc(mContext, bdp);
		TableManager.adaptButtonExpeCalc(mContext, bd);
		TableManager.adaptButtonExpeCalc(mContext, bdm);
		TableManager.adaptButtonExpeCalc(mContext, byp);
		TableManager.adaptButtonExpeCalc(mContext, by);
		TableManager.adaptButtonExpeCalc(mContext, bym);
		
		// These three show the current day, month and year and take no presses; only the
		// neighbouring buttons change the date.
		bm.setEnabled(false);
		bd.setEnabled(false);
		by.setEnabled(false);
		
		Button bCancel = (Button) findViewById(R.id.bCancel);
		Button bS = (Button) findViewById(R.id.bS);

		TableManager.adaptButtonExpeCalcDark(mContext, bCancel);		
		TableManager.adaptButtonExpeCalcDark(mContext, bS);		

		// The span of bS follows the row layout: 1 when the day buttons are gone in mode "M", 2 in
		// the other modes.
		if (Dat.equalsIgnoreCase("M")) {
			android.widget.TableRow.LayoutParams lp2 = new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT,android.widget.TableRow.LayoutParams.MATCH_PARENT);
			lp2.span=1;
			bS.setLayoutParams(lp2);

			bdp.setVisibility(View.GONE);
			bd.setVisibility(View.GONE);
			bdm.setVisibility(View.GONE);
		} else if (Dat.equalsIgnoreCase("I")) {
			android.widget.TableRow.LayoutParams lp2 = new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT,android.widget.TableRow.LayoutParams.MATCH_PARENT);
			lp2.span=2;
			bS.setLayoutParams(lp2);

			// In mode "I" the month and year steps are blanked and disabled, so the date can move
			// only by day.
			bmp.setText("");
			bmm.setText("");
			byp.setText("");
			bym.setText("");

			bmp.setEnabled(false);
			bmm.setEnabled(false);
			byp.setEnabled(false);
			bym.setEnabled(false);
		} else {
			android.widget.TableRow.LayoutParams lp2 = new android.widget.TableRow.LayoutParams(android.widget.TableRow.LayoutParams.MATCH_PARENT,android.widget.TableRow.LayoutParams.MATCH_PARENT);
			lp2.span=2;
			bS.setLayoutParams(lp2);
		}

		// Returning true consumes the long press, so holding a step button does nothing extra.
		bmp.setOnLongClickListener(new Button.OnLongClickListener() {	
			public boolean onLongClick(View version) {
				return true;
			}
		});

		bmm.setOnLongClickListener(new Button.OnLongClickListener() {	
			public boolean onLongClick(View version) {
				return true;
			}
		});

		bdp.setOnLongClickListener(new Button.OnLongClickListener() {	
			public boolean onLongClick(View version) {
				return true;
			}
		});

		bdm.setOnLongClickListener(new Button.OnLongClickListener() {	
			public boolean onLongClick(View version) {
				return true;
			}
		});

		byp.setOnLongClickListener(new Button.OnLongClickListener() {	
			public boolean onLongClick(View version) {
				return true;
			}
		});

		bym.setOnLongClickListener(new Button.OnLongClickListener() {	
			public boolean onLongClick(View version) {
				return true;
			}
		});
		
		// Preferences are shared under the app's label; RotationStatus 1, also the default when
		// unset, lets the screen rotate with the sensor, any other value ignores the sensor.
		SharedPreferences globalsharedPref = getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
		
		if (globalsharedPref.getInt("RotationStatus", 1)==1) {
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
		
		// The CalendarView only carries the date; setDate takes milliseconds since the epoch and
		// getDate returns the value as a Calendar.
		CalendarView cv = new CalendarView(mContext);
		long lf=Long.parseLong(NDays);
		long lg=lf;
		// A zero day value is replaced by the current time, and lg keeps the original so the
		// fields below are rebuilt only in that case.
		if (lf==0) lf=DateManager.getSystemINow();
		cv.setDate(lf);
		Calendar cal = DateManager.getDateFromLong(cv.getDate());
		if (lg==0) {
			NYear = String.valueOf(cal.get(Calendar.YEAR));
			// Calendar.MONTH is zero-based, which is why every title lookup adds 1.
			NMnth = String.valueOf(cal.get(Calendar.MONTH));
			NDays= String.valueOf(DateManager.getLongFromDates(
					cal.get(Calendar.YEAR), cal
					.get(Calendar.MONTH), cal
					.get(Calendar.DAY_OF_MONTH)));
		}

		int nmnth = Integer.parseInt(NMnth);

		// In mode "M" the day button is hidden, so its text is left alone.
		if (!Dat.equalsIgnoreCase("M")) {
			bd.setText(String.valueOf(cal
					.get(Calendar.DAY_OF_MONTH)));
		}
		bm.setText(DateManager.getMonthNumberToLongTitle(String.valueOf(nmnth + 1)));
		by.setText(NYear);
	}

	/**
	 * Every exit builds the reply here; the mode letter is not sent back, only the four parts that
	 * came in.
	 */
	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra(EXTRA_MESSAGE, NYear+"/"+NMnth+"/"+NDays+"/"+editedid);
		setResult(resultactivity,data);
		super.finish();
	}	

	public void onOK(View view) {
		resultactivity=this.getResources().getInteger(R.integer.DLG_DATASTATUS);
		finish();
	}

	public void onCancel(View view) {
		resultactivity=this.getResources().getInteger(R.integer.DLG_CANCELSTATUS);
		finish();
	}

	public void onbdp (View v) {
		cbdp();
	}

	public void cbdp () {
		// A day step that would change the month is refused: from the last day of a month the next
		// day lies in another month, so the method returns with nothing changed.
		if (Dat.equalsIgnoreCase("I")) {   //Interval
			long ndays=Long.parseLong(NDays);
			Calendar cal = DateManager.getDateFromLong(ndays);
			int nowmnth=cal.get(Calendar.MONTH);
			cal.add(Calendar.DAY_OF_MONTH, 1);	
			int newmnth=cal.get(Calendar.MONTH);
			if (nowmnth!=newmnth) return;
		}


		// The new day value is rebuilt from year, month and day through getLongFromDates rather
		// than kept from cal, so it has the same form as the other handlers produce.
		long ndays=Long.parseLong(NDays);
		Calendar cal = DateManager.getDateFromLong(ndays);
		cal.add(Calendar.DAY_OF_MONTH, 1);	
		NYear = String.valueOf(cal.get(Calendar.YEAR));
		NMnth = String.valueOf(cal.get(Calendar.MONTH));
		long dd=DateManager.getLongFromDates(cal.get(Calendar.YEAR), cal
				.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		NDays = String.valueOf(dd);

		Button bd = (Button) findViewById(R.id.bd);
		bd.setText(String.valueOf(cal
				.get(Calendar.DAY_OF_MONTH)));
		Button bm = (Button) findViewById(R.id.bm);
		bm.setText(DateManager.getMonthNumberToLongTitle(String.valueOf(cal.get(Calendar.MONTH)+1)));
		Button by = (Button) findViewById(R.id.by);
		by.setText(NYear);
	}

	public void onbmp (View v) {
		cbmp();
	}

	public void cbmp () {
		int nmnth=Integer.parseInt(NMnth);
		int nyear=Integer.parseInt(NYear);

		// Month 11 wraps to 0 with the year raised by one; the day always resets to 1.
		if (++nmnth == 12) {
			nmnth = 0;
			nyear += 1;
		}
		NMnth=String.valueOf(nmnth);
		NYear=String.valueOf(nyear);
		long dd=DateManager.getLongFromDates(nyear, nmnth, 1);
		NDays = String.valueOf(dd);
		Calendar cal = DateManager.getDateFromLong(dd);

		Button bd = (Button) findViewById(R.id.bd);
		bd.setText(String.valueOf(cal
				.get(Calendar.DAY_OF_MONTH)));
		Button bm = (Button) findViewById(R.id.bm);
		bm.setText(DateManager.getMonthNumberToLongTitle(String.valueOf(nmnth+1)));
		Button by = (Button) findViewById(R.id.by);
		by.setText(NYear);
	}

	public void onbdm (View v) {
		cbdm();
	}

	/**
	 * Mirrors cbdp with a step of -1; in mode "I" a step back from the first day of a month is
	 * refused.
	 */
	public void cbdm () {
		if (Dat.equalsIgnoreCase("I")) {   //Interval
			long ndays=Long.parseLong(NDays);
			Calendar cal = DateManager.getDateFromLong(ndays);
			int nowmnth=cal.get(Calendar.MONTH);
			cal.add(Calendar.DAY_OF_MONTH, -1);	
			int newmnth=cal.get(Calendar.MONTH);
			if (nowmnth!=newmnth) return;
		}

		long ndays=Long.parseLong(NDays);
		Calendar cal = DateManager.getDateFromLong(ndays);
		cal.add(Calendar.DAY_OF_MONTH, -1);	
		NYear = String.valueOf(cal.get(Calendar.YEAR));
		NMnth = String.valueOf(cal.get(Calendar.MONTH));
		long dd=DateManager.getLongFromDates(cal.get(Calendar.YEAR), cal
				.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		NDays = String.valueOf(dd);

		Button bd = (Button) findViewById(R.id.bd);
		bd.setText(String.valueOf(cal
				.get(Calendar.DAY_OF_MONTH)));
		Button bm = (Button) findViewById(R.id.bm);
		bm.setText(DateManager.getMonthNumberToLongTitle(String.valueOf(cal.get(Calendar.MONTH)+1)));
		Button by = (Button) findViewById(R.id.by);
		by.setText(NYear);
	}

	public void onbmm (View v) {
		cbmm();
	}

	public void cbmm () {
		int nmnth=Integer.parseInt(NMnth);
		int nyear=Integer.parseInt(NYear);

		// Month 0 wraps to 11 with the year lowered by one, and the day resets to 1.
		if (--nmnth == -1) {
			nmnth = 11;
			nyear -= 1;
		}
		NMnth=String.valueOf(nmnth);
		NYear=String.valueOf(nyear);
		long dd=DateManager.getLongFromDates(nyear, nmnth, 1);
		NDays = String.valueOf(dd);
		Calendar cal = DateManager.getDateFromLong(dd);

		Button bd = (Button) findViewById(R.id.bd);
		bd.setText(String.valueOf(cal
				.get(Calendar.DAY_OF_MONTH)));
		Button bm = (Button) findViewById(R.id.bm);
		bm.setText(DateManager.getMonthNumberToLongTitle(String.valueOf(nmnth+1)));
		Button by = (Button) findViewById(R.id.by);
		by.setText(NYear);
	}

	public void onbyp (View v) {
		cbyp();
	}
	
	public void cbyp () {
		int nmnth=Integer.parseInt(NMnth);
		int nyear=Integer.parseInt(NYear);

		// The year stops at 2150: from there the increment gives 2151 and nothing changes. The
		// month is kept and the day resets to 1.
		if (++nyear != 2151) {
			NMnth=String.valueOf(nmnth);
			NYear=String.valueOf(nyear);
			long dd=DateManager.getLongFromDates(nyear, nmnth, 1);
			NDays = String.valueOf(dd);

			((Button) findViewById(R.id.bd)).setText("1");
			Button bm = (Button) findViewById(R.id.bm);
			bm.setText(DateManager.getMonthNumberToLongTitle(String.valueOf(nmnth+1)));
			Button by = (Button) findViewById(R.id.by);
			by.setText(NYear);
		}
	}

	public void onbym (View v) {
		cbym();
	}
	
	public void cbym () {
		int nmnth=Integer.parseInt(NMnth);
		int nyear=Integer.parseInt(NYear);

		// The year stops at 1900: from there the decrement gives 1899 and the fields and labels
		// stay as they were.
		if (--nyear != 1899) {
			NMnth=String.valueOf(nmnth);
			NYear=String.valueOf(nyear);
			long dd=DateManager.getLongFromDates(nyear, nmnth, 1);
			NDays = String.valueOf(dd);

			((Button) findViewById(R.id.bd)).setText("1");
			Button bm = (Button) findViewById(R.id.bm);
			bm.setText(DateManager.getMonthNumberToLongTitle(String.valueOf(nmnth+1)));
			Button by = (Button) findViewById(R.id.by);
			by.setText(NYear);
		}
	}
	
}
