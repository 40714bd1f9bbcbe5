/*
 * Shows the currencies stored in the TaskCurr table of the current year's database as table rows,
 * and lets the user add, edit, delete or mark one as the default. DataRefresh rebuilds every row
 * from an open database that its caller owns and closes. Each handler (onCreate, onAdd,
 * onActivityResult and the row popup menu) opens the year database, changes it, calls DataRefresh
 * and closes it. Editing is handed to SetupCurrEditActivity with the row Id as a string extra.
 * Deleting is split between the popup menu and a later dialog callback, which share the pending Id
 * through gSId.
 */
package cz.evvirio.moneytracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.CurrencyManager;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class SetupCurrActivity extends MasterActivity {

	/**
	 * Column names in TaskCurr; they build the SELECT in DataRefresh and are looked up again with
	 * getColumnIndexOrThrow, so each must match the selected column exactly.
	 */
	private final static String KEY_ID = "Id";
	private final static String KEY_CurrDesc = "CurrDesc";
	private final static String KEY_CurrSign = "CurrSign";
	/**
	 * Reassigned on every onCreate from this activity's private preferences and held statically.
	 */
	public static SharedPreferences sharedPref;

	public Context getContext() {
		return mContext;
	}

	/**
	 * mContext is reached elsewhere as MasterActivity.mContext, so this call sets the shared
	 * static field that the popup menu and onActivityResult read later.
	 */
	public void setContext(Context c) {
		mContext = c;
	}

	/**
	 * Id of the currency waiting for delete confirmation; the delete branch writes it before the
	 * dialog is shown, and the Yes callback reads it after the database handle from the menu click
	 * has been closed.
	 */
	private String gSId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_curr);
		setContext(this);
		setGAnalyticsWrite("MTSetupCurr");
		
		sharedPref = getPreferences(Context.MODE_PRIVATE);


		tL = (TableLayout) findViewById(R.id.tableLayout);
		tL.removeAllViews();

		// open-close permanent db connection
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
				DateManager.getCurrentYear(mContext));
		
		// The header button only displays the default currency and is disabled; DataRefresh sets
		// its text.
		Button tDc = (Button) findViewById(R.id.tDc);
		TableManager.adaptSubjectButtonDialog(mContext, tDc); 
		TableManager.setButtonDisabled(mContext, tDc);

		Button bAdd = (Button) findViewById(R.id.bAdd);
		TableManager.adaptSubjectButtonDarkCentered(mContext, bAdd);
		
		Button bAddFromList = (Button) findViewById(R.id.bAddFromList);
		TableManager.adaptSubjectButtonDarkCentered(mContext, bAddFromList);

		

		// fill of table layout
		DataRefresh(db);
		// remove focus to new item
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Closed only after DataRefresh, which needs the open handle; DataRefresh closes its own
		// cursor but never the database.
		DatabaseHelper.closeDb(db, mContext);
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP removes the activities above an existing MoneyTrackerActivity.
		// super.onBackPressed is not called, so back never simply finishes this screen.
		Intent intent = new Intent(SetupCurrActivity.this,
				MoneyTrackerActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.close, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// Runs each time the menu is prepared, so the inflated R.menu.close items are replaced by
		// the single close item below.
		recreateMenu(menu);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_close) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void recreateMenu(Menu menu) 
	{
		menu.clear();
		menu.add(0, R.id.action_close, 0, getResources().getString(R.string.xClose)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	/**
	 * Precondition: db is open. Clears the table layout, sets the default-currency header and adds
	 * one row per TaskCurr record, ordered by CurrDesc.
	 */
	public void DataRefresh(SQLiteDatabase db) {

		// define default currency layout
		Button tDc = (Button) findViewById(R.id.tDc);
		// The DefaultCurrency setting holds a TaskCurr Id as text; its description and sign fill
		// the header, e.g. "EUR/€".
		String dc = DatabaseHelper.getSettingValue(db, "DefaultCurrency");
		String DdcD = DatabaseHelper.getCurrDesc(db, dc);
		String DdcS = DatabaseHelper.getCurrSign(db, dc);
		tDc.setText(getResources().getString(R.string.qMyCountryCurrency)
				+ ": " + DdcD + "/" + DdcS);

		// Remove all previous records layout
		tL = (TableLayout) findViewById(R.id.tableLayout);
		tL.removeAllViews();
		// start prepare layout
		TableRow.LayoutParams lp = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

		String sql = "SELECT " + KEY_ID + ", " + KEY_CurrDesc + ", "
				+ KEY_CurrSign + " " + "FROM TaskCurr" + " " + "ORDER BY "
				+ KEY_CurrDesc + ";";

		Cursor cursor = db.rawQuery(sql, null);

		// Read values from cursor and add them to layout
		while (cursor.moveToNext()) {
			// list of layout items
			final String Id = cursor.getString(cursor
					.getColumnIndexOrThrow(KEY_ID));
			final String CurrDesc = cursor.getString(cursor
					.getColumnIndexOrThrow(KEY_CurrDesc));
			String CurrSign = cursor.getString(cursor
					.getColumnIndexOrThrow(KEY_CurrSign));
			final TextView tv_Id = new TextView(this);
			tv_Id.setText(Id);

			// The string Id becomes the button id, both tags and the menu button id; a non-numeric
			// Id would throw NumberFormatException here.
			int IId = Integer.parseInt(Id);

			final Button tv_CurrDesc = TableManager.drawButton(mContext, IId, IId, CurrDesc);
			TableManager.adaptSubjectButtonDark(mContext, tv_CurrDesc);
			// The tag is turned back into text on click, so Id 7 travels to the edit screen as
			// "7".
			tv_CurrDesc.setTag(IId);
						
			TextView tv_CurrencyLongName = new TextView(this);
			tv_CurrencyLongName.setText(CurrencyManager.getCurrencyLongName(CurrDesc, mContext));
			tv_CurrencyLongName.setPadding(20, 0, 20, 0);

			ImageView tv_flag = new ImageView(this);

				// Get currency flag
				tv_flag.setImageDrawable(CurrencyManager
						.getCurrencyFlag(CurrDesc, mContext));
			tv_flag.setPadding(20, 0, 20, 0);
			
			// onClick listener for currency edit
			tv_CurrDesc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String tag = tv_CurrDesc.getTag().toString();
					Intent intent = new Intent(SetupCurrActivity.this,
							SetupCurrEditActivity.class);
					// SetupCurrEditActivity puts this string straight into its WHERE Id= clause.
					intent.putExtra("cz.evvirio.moneytracker.MESSAGE", tag);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}

			});

			TextView tv_CurrSign = new TextView(this);
			String regexStr = "^[0-9]*$";

			// numeric sign is a Unicode code point
			if (CurrSign.trim().matches(regexStr) && CurrSign.trim().length() > 0) {
				// The length check is needed because the pattern also matches an empty string,
				// which parseInt would reject. Example: a stored sign "8364" becomes hex "20ac",
				// and "&#x20ac" renders as the euro character. A stored "36" gives "&#x24", the
				// dollar sign.
				int cs = Integer.parseInt(CurrSign.trim());
				String hex = Integer.toHexString(cs);
				CurrSign = Html.fromHtml("&#x" + hex).toString();
			}
			tv_CurrSign.setPadding(20, 0, 20, 0);
			tv_CurrSign.setText(CurrSign);

			// Both the view id and the tag hold the row Id. The default and delete branches read
			// getId, and the edit branch reads getTag.
			final ImageButton ib_3dots = new ImageButton(mContext);
			ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
			ib_3dots.setBackgroundColor(0);
			ib_3dots.setTag(IId);
			ib_3dots.setId(IId);
			ib_3dots.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// Uses the static context set in onCreate rather than this activity reference.
					PopupMenu popup = new PopupMenu(MasterActivity.mContext, ib_3dots);
					popup.getMenuInflater().inflate(R.menu.m_row_mycurr_edit_del, popup.getMenu());

					
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

						  @Override
						  public boolean onMenuItemClick(MenuItem item) {
							  
							  int pid =item.getItemId();
							  // Stores the row Id as the DefaultCurrency setting and refreshes, so
							  // the header button shows the new default. It opens its own handle
							  // because the one from onCreate is already closed.
							  if (pid == R.id.actionMyCoutry) {
									int id = ib_3dots.getId();
									String SId = Integer.toString(id);
									SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
											DateManager.getCurrentYear(mContext));

									DatabaseHelper.setSettingValue(db,
											"DefaultCurrency", SId);

									DataRefresh(db);

									DatabaseHelper.closeDb(db, mContext);
									
								} else 
									if (pid == R.id.actionEdit) {
									String tag = ib_3dots.getTag().toString();
									Intent intent = new Intent(SetupCurrActivity.this,
											SetupCurrEditActivity.class);
									intent.putExtra("cz.evvirio.moneytracker.MESSAGE", tag);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								} else 
									if (pid == R.id.actionDelete) {
									// delete record
									final String Yes = getResources()
											.getString(R.string.qYES);
									String No = getResources().getString(
											R.string.qNO);
									// A currency still referenced by any task is refused, and the
									// dialog is never built.
									int id = ib_3dots.getId();
									String SId = Integer.toString(id);
									SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
											DateManager.getCurrentYear(mContext));

									// Check if currency is already linked to some task - if yes don't delete
									if (DatabaseHelper.isCurrencyUsed(db,
											SId)) {
										// currency is used
										UtilityManager
												.msgBox(getResources()
														.getString(
																R.string.qCurrIsUsed),
														mContext);
										// Only this branch closes the handle before leaving; the
										// other branch closes it once the description has been
										// read.
										DatabaseHelper.closeDb(db, mContext);
									} else {

										// currency is not used

										String CCurrDesc = DatabaseHelper
												.getCurrDesc(db, SId);

										gSId = SId;
										
										DatabaseHelper.closeDb(db, mContext);

										String message = getResources()
												.getString(R.string.qreallyDelCurr);
										String messageE = getResources()
												.getString(R.string.qreallyDelCurrE);

										// Builds the question from two resource strings around the
										// currency code, then replaces "x?" with "?".
										message = (message + " " + CCurrDesc + " " + messageE)
												.replace("x?", "?");

										AlertDialog.Builder altBx = UtilityManager
												.dlgBox(message, mContext);

										// yes
										
										altBx.setPositiveButton(
												Yes,
												new DialogInterface.OnClickListener() {

													public void onClick(
															DialogInterface dialog,
															int i) {
														// The rows in TaskOpening and TaskOpeningBudget that
														// reference the currency through OpCCurr are deleted
														// before the TaskCurr row itself.
														SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
																DateManager.getCurrentYear(mContext));

														// Delete record from TaskOpening table
														db.delete(
																"TaskOpening",
																"OpCCurr="
																		+ gSId,
																		null);
														// Delete record from TaskOpeningBudget table
														db.delete(
																"TaskOpeningBudget",
																"OpCCurr="
																		+ gSId,
																		null);

														// Delete record from TaskCurr table
														db.delete(
																"TaskCurr",
																"Id="
																		+ gSId,
																		null);
														// refresh active currencies
														MasterActivity.CurrIdArray = DatabaseHelper.getCurrIdByImportance(db);
														// When any currency remains, the active currency is reset
														// to the first Id of the refreshed list, ordered by
														// importance, because the deleted one may have been active.
														if (!MasterActivity.CurrIdArray.isEmpty()) {
															UtilityManager.setActiveCurrency(mContext,MasterActivity.CurrIdArray.get(0));
														}

														// Refreshes while the newly opened handle is still
														// open, then closes it.
														DataRefresh(db);
														DatabaseHelper.closeDb(db, mContext);

													}
												});
										// no
										altBx.setNeutralButton(
												No,
												new DialogInterface.OnClickListener() {

													// No action; the dialog dismisses and nothing is
													// deleted.
													public void onClick(
															DialogInterface dialog,
															int i) {
														// exit without currency
														// delete

													}
												});

										altBx.show();
									}

								}
								
							  return true;
						  }
						});
					
					popup.show();
					
				}
			});

			// Column order in each row is flag, code button, sign, long name, then the menu
			// button.
			TableRow row = new TableRow(this);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setLayoutParams(lp);
			row.addView(tv_flag);
			row.addView(tv_CurrDesc);
			row.addView(tv_CurrSign);
			row.addView(tv_CurrencyLongName);
			row.addView(ib_3dots);
			tL.addView(row);
		}
		cursor.close();
	}

	/**
	 * Opens the global currency picker for a result. The request code comes from the
	 * DLG_OUTPUTCURRENCYGLOBAL resource, and onActivityResult compares against the same value.
	 */
	public void onAddFromList(View view) {

		Intent intent = new Intent(mContext,
				CurrencyGlobalSelectorActivity.class);
		intent.putExtra("cz.evvirio.moneytracker.MESSAGE", "XXX/0/0/S");
		startActivityForResult(intent,
				getResources().getInteger(R.integer.DLG_OUTPUTCURRENCYGLOBAL));
	}
	

	/**
	 * Validation order: the duplicate-code check first, then a code of exactly 3 characters, then
	 * a sign of 1 to 5 characters. For example "EU" fails the length check, while "EUR" with sign
	 * "€" is inserted. Every failure branch shows a message and closes the database.
	 */
	public void onAdd(View view) {

		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
				DateManager.getCurrentYear(mContext));

		EditText et_CurrDesc = (EditText) findViewById(R.id.etCurrDesc);
		EditText et_CurrSign = (EditText) findViewById(R.id.etCurrSign);

		String CurrDesc = et_CurrDesc.getText().toString();
		String CurrSign = et_CurrSign.getText().toString();

		// check if record already exist and check for length of CurrDesc and
		// CurrSign
		if (DatabaseHelper.isExistsCurrDescDefinedExceptCurrent(db, CurrDesc,
				"0")) {
			// CurrDesc is already defined
			UtilityManager.msgBox(
					getResources().getString(R.string.qCurrDescDefined),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
		} else if (CurrDesc.length() != 3) {
			UtilityManager.msgBox(
					getResources().getString(R.string.qCurrDescIsNotValid),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
		} else if (CurrSign.length() > 5) {
			UtilityManager.msgBox(
					getResources().getString(R.string.qCurrSignIsNotValid),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
		} else if (CurrSign.length() == 0) {
			UtilityManager.msgBox(
					getResources().getString(R.string.qCurrSignIsNotValid),
					mContext);
			DatabaseHelper.closeDb(db, mContext);
		} else {
			DatabaseHelper.setNewCurrency(db, CurrDesc, CurrSign);
			// The input fields are cleared only after a successful insert, so the user can correct
			// rejected input.
			et_CurrDesc.setText("");
			et_CurrSign.setText("");
			DataRefresh(db);
			DatabaseHelper.closeDb(db, mContext);
		}
	}
	
	// process saved data in intent
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Check which request we're responding to
		if (requestCode == getResources().getInteger(
				R.integer.DLG_OUTPUTCURRENCYGLOBAL)) {
			// Only result code 2 is acted on; any other result, including a cancelled picker, is
			// ignored.
			switch (resultCode) {
			case (2): {
				// a currency was picked from the global list

				final String resultdata = data.getStringExtra(
						"cz.evvirio.moneytracker.MESSAGE").split("/")[0];

				// resultdata is the text before the first "/" of the returned extra. It is the key
				// for reading the code and sign from the global list.
				SQLiteDatabase db = DatabaseHelper.openYearDb(MasterActivity.mContext,
						DateManager.getCurrentYear(mContext));
				

				String CurrDesc = CurrencyManager.getCurrDescFromGlobal(db,
						resultdata);
				String CurrSign = CurrencyManager.getCurrSignFromGlobal(db,
						resultdata);

				// check if CurrDesc is already defined
				if (DatabaseHelper.isExistsCurrDescDefinedExceptCurrent(db,
						CurrDesc, "0")) {
					// CurrDesc is already defined
					UtilityManager
							.msgBox(getResources().getString(
									R.string.qCurrDescDefined), MasterActivity.mContext);
					DatabaseHelper.closeDb(db, mContext);
				} else {
					// Inserted without the length checks of onAdd; only the duplicate-code check
					// guards values taken from the global list.
					DatabaseHelper.setNewCurrency(db, CurrDesc, CurrSign);
					// Remove all previous records layout
					tL = (TableLayout) findViewById(R.id.tableLayout);
					// DataRefresh clears the layout again itself, so this removal is repeated
					// there.
					tL.removeAllViews();

					DataRefresh(db);
					DatabaseHelper.closeDb(db, MasterActivity.mContext);
				}
				break;
			}
			default:

				break;
			}

		}
	}



}
