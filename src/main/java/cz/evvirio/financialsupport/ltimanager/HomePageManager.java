/*
 * Builds settings rows for a TableLayout. Each public static method reads one stored value from
 * the private SharedPreferences file named after the app's label, then appends a row to the given
 * table: a padded label, a Switch set from that value, and two empty TextViews. Each method then
 * returns that Switch. Most methods read int keys with their own default and on/off mapping, while
 * bool reads a boolean key, default and label chosen by the caller. Only drawCloudBackup and
 * drawMinimalStyle write toggles back, through listeners added after the initial state is set.
 * Rows appear in the order the methods are called.
 */
package cz.evvirio.financialsupport.ltimanager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.R;

/**
 * This class is used for Home (main) screen initialization. It consists of a
 * list of functions which add rows to a table, each row holding a label and a
 * Switch whose state is read from the shared preferences.
 */
public class HomePageManager {

	/**
	 * Private constructor.
	 */
	private HomePageManager() {
		// Throwing here also stops construction through reflection; all members are static, so no
		// instance is needed.
		throw new AssertionError();
	}

	/**
	 * Adds the expense quick-select row. Unlike most methods here, the switch is on only when the
	 * stored int is exactly 1, and a missing key defaults to 1, so it shows on. A stored 0, or any
	 * other value such as 2, shows it off.
	 */
	public static Switch drawExpenseQuickSelect(final Context mContext, TableLayout tL) {
		// MODE_PRIVATE opens the file named after the app's display label; every method here
		// computes the same name, so they all see one set of values.
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.tExpenseQuickSelect));
		// Padding is in pixels: 15 on the left, none on the other sides.
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("ExpQuickSelect", 1) == 1) {
			switchView.setChecked(true);
		} else {
			switchView.setChecked(false);
		}
		// The two empty TextViews fill the third and fourth cells, so each row built here has four
		// children.
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		// Appends at the end of tL; calling the same method twice adds a second row with a second,
		// independent switch.
		tL.addView(row);
		// The Switch is returned so the caller can react to it; this method attaches no listener
		// and saves nothing on toggle.
		return switchView;
	}

	/**
	 * Adds the cloud backup row. CloudBackup defaults to 0, so a missing key shows the switch off,
	 * and any nonzero value, not just 1, shows it on. Toggling it is written back at once.
	 */
	public static Switch drawCloudBackup(final Context mContext, TableLayout tL) {
		final SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.cCloudBackup));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		// The state is restored before the listener below is attached, so setting it here does not
		// fire onCheckedChanged and write the value straight back.
		if (sharedPref.getInt("CloudBackup", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		// Persist the new state immediately whenever the switch is toggled
		switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Context hands back the same SharedPreferences object for a given name within
					// the process, so this lookup reaches the same file as sharedPref.
					SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo()
							.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedCf.edit();
					// Stores 1 for on and 0 for off, which the nonzero check above reads back as
					// checked and unchecked.
					editor.putInt("CloudBackup", 1);
					// commit() writes synchronously on the thread that changes the switch,
					// normally the UI thread, and its boolean result is not checked here.
					editor.commit();
				} else {
					SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo()
							.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedCf.edit();
					editor.putInt("CloudBackup", 0);
					editor.commit();
				}
			}
		});
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Adds a self-saving row for the MinimalStyle int, labelled with R.string.qadd. It works like
	 * drawCloudBackup: a missing key or 0 means off, any other value means on, and toggles are
	 * saved at once as 1 or 0.
	 */
	public static Switch drawMinimalStyle(final Context mContext, TableLayout tL) {
		final SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.qadd));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		// As in drawCloudBackup, restoring the state before the listener is set keeps the initial
		// setChecked from triggering a write.
		if (sharedPref.getInt("MinimalStyle", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		// Persist the new state immediately whenever the switch is toggled
		switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo()
							.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedCf.edit();
					// Writes the same 1/0 encoding that the read above expects, so the switch
					// reopens in the state the user left it.
					editor.putInt("MinimalStyle", 1);
					editor.commit();
				} else {
					SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo()
							.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedCf.edit();
					editor.putInt("MinimalStyle", 0);
					editor.commit();
				}
			}
		});
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Adds the Unit row. The default is 0, so a missing key shows off and any nonzero value shows
	 * on; nothing here saves later changes.
	 */
	public static Switch drawUnit(final Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.qUnit));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("Unit", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Same shape for the Metric int: a missing key or 0 gives off, anything else on, and saving is
	 * left to whoever holds the returned Switch.
	 */
	public static Switch drawMetric(final Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.qMetric));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("Metric", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Reads the key "3D" with default 0; only a stored 0 or a missing key leaves the switch off.
	 */
	public static Switch draw3D(final Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.q3D));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("3D", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Adds the rotation-lock row. RotationStatus defaults to 1, so a missing key leaves the switch
	 * off, and only an exact 0 turns it on; a stored 1 or 2 both show off.
	 */
	public static Switch drawDisableRotation(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.qLockRotation));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		// The switch means "locked", so it is on when the rotation status is 0
		if (sharedPref.getInt("RotationStatus", 1) == 0) {
			switchView.setChecked(true);
		} else {
			switchView.setChecked(false);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Reads AppTheme with default 1, so a missing key shows the switch on; only an exact 0 shows
	 * it off.
	 */
	public static Switch drawDarkDisplayMode(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.dDarkDisplayMode));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("AppTheme", 1) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Reminder row for IncomeReminder: default 0, so it shows off until a nonzero value is stored.
	 */
	public static Switch drawIncomeReminder(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.tIncomeReminders));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("IncomeReminder", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Reminder row for ExpenseReminder, with the same default-0 mapping as the income reminder
	 * row.
	 */
	public static Switch drawExpenseReminder(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.tExpenseReminders));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("ExpenseReminder", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Reminder row for TextReminder; a missing key or 0 shows off, any other int shows on.
	 */
	public static Switch drawTextReminder(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.tTextReminders));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("TextReminder", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Adds a chart row whose label joins two strings with " - "; if the resources read A and B,
	 * the label is "A - B". DataDailyTotalsChart defaults to 1, so unlike the monthly row it shows
	 * on when no value is stored.
	 */
	public static Switch drawDataDailyTotalsChart(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.xCharts) + " - "
				+ mContext.getResources().getString(R.string.xDsum));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("DataDailyTotalsChart", 1) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Uses the same label format as the daily chart row, but DataMonthlyTotalsChart defaults to 0,
	 * so a missing key shows off.
	 */
	public static Switch drawDataMonthlyTotalsChart(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.xCharts) + " - "
				+ mContext.getResources().getString(R.string.qMonthlyE));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("DataMonthlyTotalsChart", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Navigator defaults to 1: a missing key shows on, and only an exact 0 shows off.
	 */
	public static Switch drawNavigator(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.hpNavigation));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("Navigator", 1) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * The col rows share one shape and differ only in key and default. colFlag and colDesc default
	 * to 1, so they show on when missing; colSign, colExPs and colExRt default to 0, so they show
	 * off.
	 */
	public static Switch drawcolFlag(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.colFlag));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("colFlag", 1) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * colSign defaults to 0, so the switch is off until a nonzero value is stored.
	 */
	public static Switch drawcolSign(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.colSign));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("colSign", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * colDesc defaults to 1, so a missing key shows on, and only 0 turns it off.
	 */
	public static Switch drawcolDesc(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.colDesc));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("colDesc", 1) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * colExPs defaults to 0; any nonzero stored int shows the switch on.
	 */
	public static Switch drawcolExPs(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.colExPs));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("colExPs", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * colExRt defaults to 0, with the same mapping as colExPs.
	 */
	public static Switch drawcolExRt(Context mContext, TableLayout tL) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		label.setText(mContext.getResources().getString(R.string.colExRt));
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		if (sharedPref.getInt("colExRt", 0) == 0) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		return switchView;
	}

	/**
	 * Generic row for a boolean preference: Key names the value, def is used when it is absent,
	 * and resource is the label's string id. It reads with getBoolean, so Key must have been
	 * stored as a boolean; if the key holds an int, SharedPreferences throws ClassCastException.
	 */
	public static Switch bool(Context mContext, TableLayout tL, final String Key, boolean def, int resource) {
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo()
				.loadLabel(mContext.getPackageManager()).toString(), Activity.MODE_PRIVATE);
		TextView label = new TextView(mContext);
		// The string must be non-empty: for length 0, the substring call below gets index -1 and
		// throws StringIndexOutOfBoundsException.
		String r = mContext.getResources().getString(resource);
		// Make sure the label always ends with a colon
		if (!r.substring(r.length() - 1).equalsIgnoreCase(":")) {
			// For example, "Sound" becomes "Sound:" while "Sound:" is left as is; equalsIgnoreCase
			// behaves like equals for a colon.
			r = r + ":";
		}
		label.setText(r);
		label.setPadding(15, 0, 0, 0);
		Switch switchView = new Switch(mContext);
		// The negated test maps false to unchecked and true to checked, so the switch mirrors the
		// stored boolean, or def when Key is missing.
		if (!sharedPref.getBoolean(Key, def)) {
			switchView.setChecked(false);
		} else {
			switchView.setChecked(true);
		}
		TextView spacer1 = new TextView(mContext);
		TextView spacer2 = new TextView(mContext);
		TableRow row = new TableRow(mContext);
		row.addView(label);
		row.addView(switchView);
		row.addView(spacer1);
		row.addView(spacer2);
		tL.addView(row);
		// No listener is set, so saving a toggle under Key is up to the caller.
		return switchView;
	}

}
