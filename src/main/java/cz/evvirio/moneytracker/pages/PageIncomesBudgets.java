/*
 * Renders the income budget table for the selected month and wires its buttons to editing,
 * deleting, adding and repeating budget rows. The entry point stores the context and fragment in
 * static fields, clears the table and rebuilds it from TaskIncomesBudget rows for the active
 * account, currency 1, the current year and the month kept under the "cMonth" preference. Each row
 * gets a category button, an amount button and a menu button, and the amounts are summed into a
 * total row. Handlers open their own year database, read or change it, close it, and then either
 * start an activity for a result or call the fragment's RefreshFragment.
 */
package cz.evvirio.moneytracker.pages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.EditMoneyActivity;
import cz.evvirio.moneytracker.LevelIncAActivity;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;

import java.math.BigDecimal;

/**
 * Static-only helper: all state lives in static fields, so only one incomes budget page can be
 * bound at a time, and every click handler uses the context and fragment from the latest call.
 */
public class PageIncomesBudgets {

	/* Column names of table TaskIncomesBudget*/
	private static final String KEY_ID 					= "Id";
	private static final String KEY_CfLevelA 			= "CfLevelA";
	private static final String KEY_CfAmount 			= "CfAmount";

	/* extra tags for intent*/
	protected final static String EXTRA_MESSAGE 		= "cz.evvirio.moneytracker.MESSAGE";

	/**
	 * Set by pageIncomesBudgets and read by every handler to start activities or refresh, so a
	 * handler that runs before the first call sees null.
	 */
	private static MoneyTrackerActivity.PlaceholderFragment fragment;
	/**
	 * Running sum of the amounts shown. It is reset to zero at each rebuild and written to the sum
	 * row after the loop.
	 */
	private static BigDecimal IncomesCTotal;
	private static Context mContext ; 	

	//store string Id of selected item
	private static String gSId ;

	//Prevent from instantiate
	private PageIncomesBudgets() {
		// Throwing here also blocks creation through reflection, not only calls from outside the
		// class.
		throw new AssertionError();
	}		

	/**
	 * Must run before any handler fires, because it sets mContext and fragment. The table is
	 * cleared first so the new rows are not appended to an older render, and the section number is
	 * fixed at 1.
	 */
	public static void pageIncomesBudgets(SQLiteDatabase db, Context context, TableLayout tL, View rootView, MoneyTrackerActivity.PlaceholderFragment frag) {
		mContext = context;
		fragment = frag;
		tL.removeAllViews();
		IncomesBudgetDataRefresh( db, 1, tL );
		fragment.folieDef(rootView);
	}

	private static void IncomesBudgetDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL){

		String NYear = DateManager.getCurrentYear(mContext);
		// The month comes from the "cMonth" preference and falls back to the current month, while
		// the year is always the current one. For example, when cMonth is 3 the page lists month 3
		// of this year.
		String NMnth	= String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

		// The currency id is fixed at 1 and goes straight into the query text.
		int CurrId = 1;

		TableManager.writeTitle(tL, 5, mContext, mContext.getResources().getString(R.string.bincomesbudget));

		IncomesCTotal = new BigDecimal(0);
		// Values are concatenated into the SQL rather than bound. Each matching row becomes one
		// table row below.
		String sql = "SELECT " + KEY_ID + ", " + KEY_CfAmount + ", " + KEY_CfLevelA + ", CfRemin, CfNDays, CfTransfer" + 
				" FROM TaskIncomesBudget WHERE CfAccount=" + UtilityManager.getActiveAccount(mContext) +
				" AND CfCCurr=" + Integer.toString(CurrId) +
				" AND CfNYear=" + NYear +
				" AND CfNMnth=" + NMnth + ";";

		Cursor cursor = db.rawQuery(sql, null);
		while( cursor.moveToNext() ) {
			TableRow row = new TableRow(mContext);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// The category button spans three columns, so the amount and menu buttons fall into
			// the two columns after it.
			TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rowSpanLayout.span = 3;
			// The row Id becomes the view id of the row's buttons, which is how every handler
			// finds its database row again.
			int IId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID)));
			int  LevelA = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CfLevelA));

			DatabaseHelper.getDescLevelA(db, LevelA);
			row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// Level 0 gets an empty label and no description lookup. Any other level is labelled
			// with the text from getDescIncLevelA.
			if(LevelA == 0) {
				// The tag text has the form level/section, e.g. "7/1". OnClickRowIncLevelA splits
				// the tag on "/" and forwards only the part before the slash.
				Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + Integer.toString(secNr), IId, "");
				TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
				ib_LevelA.setOnClickListener(OnClickRowIncLevelA);

				row.addView(ib_LevelA, rowSpanLayout);
			}else {
				String  DescLevelA = DatabaseHelper.getDescIncLevelA(db, LevelA);

				Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + Integer.toString(secNr), IId, DescLevelA);
				TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
				ib_LevelA.setOnClickListener(OnClickRowIncLevelA);

				row.addView(ib_LevelA, rowSpanLayout);
			}
			// The stored amount passes through the NumberManager chain to a rounded two-decimal
			// string. formatToThousand2 then adds grouping for the label only.
			String total = NumberManager.fillToPoint2(NumberManager.roundToPoint2 (NumberManager.getPointToLocale(NumberManager.getInsertPointToInteger2(cursor.getString(cursor.getColumnIndexOrThrow((KEY_CfAmount))))))); 
			String QQtotal = NumberManager.formatToThousand2(total);			

			Button tv_total = TableManager.drawButton(mContext, secNr, IId, QQtotal);
			TableManager.adaptSubjectButtonDark(mContext, tv_total);
			tv_total.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			tv_total.setPadding(5, 0, 5, 0);
			// Re-reads the amount from the database instead of using the label text. If no row
			// matches, "0" is sent, and if several match, the last one wins.
			tv_total.setOnClickListener(new OnClickListener() {
				@Override             
				public void onClick(View v) {

					String NYear = DateManager.getCurrentYear(mContext);

					// Getting the value of Id from the clicked amount button
					String editedid = String.valueOf(v.getId());
					String editedtag = v.getTag().toString();			

					SQLiteDatabase db;
					// Opens the current year's database on its own connection and closes it before
					// starting the activity.
					db = DatabaseHelper.openYearDb(mContext, NYear);

					String sql = "SELECT " + KEY_ID + ", " + KEY_CfAmount +
							" FROM TaskIncomesBudget WHERE Id=" + editedid + 
							";";

					Cursor cursor = db.rawQuery(sql, null);
					String total = "0";
					while( cursor.moveToNext() ) {

						total = cursor.getString(cursor.getColumnIndexOrThrow((KEY_CfAmount)));
					}
					cursor.close();
					DatabaseHelper.closeDb(db, mContext);

					//EditMoney message: total/IdToChange/tag => id of Section
					Intent intent = new Intent(mContext, EditMoneyActivity.class);
					// Message layout is amount/id/section/2. The menu's Edit item sends the same
					// layout, so both paths reach EditMoneyActivity with the same request code.
					intent.putExtra(EXTRA_MESSAGE, total + "/" + editedid + "/" + editedtag + "/2");
					fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_BUDGET_INCOME));

				}
			});

			// Store total value into variable for Total calculation
			total = NumberManager.getLocaleToPoint(total);
			BigDecimal fl_total = new BigDecimal( total );
			// BigDecimal is immutable, so the result of add must be assigned back or the sum stays
			// zero.
			IncomesCTotal=IncomesCTotal.add(fl_total);
			ImageButton ib_3dots = new ImageButton(mContext);
			ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
			ib_3dots.setBackgroundColor(Color.TRANSPARENT);
			// Tag and id match the amount button (section and row Id), so the menu's Edit item can
			// build the same message.
			ib_3dots.setTag(secNr);
			ib_3dots.setId(IId);
			ib_3dots.setOnClickListener(new OnClickListener() {
				@Override             
				public void onClick(View v) {

					PopupMenu popup = new PopupMenu(mContext, ib_3dots);
					//Inflating the Popup using xml file
					popup.getMenuInflater().inflate(R.menu.m_row_edit_del_rem, popup.getMenu());

					//registering popup with OnMenuItemClickListener
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {

							// Only Edit and Delete are handled. Any other item in this menu does
							// nothing and is still reported as consumed by returning true.
							int pid = item.getItemId();
							if (pid==R.id.actionEdit) {
								String NYear = DateManager.getCurrentYear(mContext);

								// Getting the value of Id from the menu button
								String editedid = String.valueOf(ib_3dots.getId());
								String editedtag = ib_3dots.getTag().toString();			

								SQLiteDatabase db;
								db = DatabaseHelper.openYearDb(mContext, NYear);

								String sql = "SELECT " + KEY_ID + ", " + KEY_CfAmount +
										" FROM TaskIncomesBudget WHERE Id=" + editedid + 
										";";

								Cursor cursor = db.rawQuery(sql, null);
								String total = "0";
								while( cursor.moveToNext() ) {

									total = cursor.getString(cursor.getColumnIndexOrThrow((KEY_CfAmount)));
								}
								cursor.close();
								DatabaseHelper.closeDb(db, mContext);

								//EditMoney message: total/IdToChange/tag => id of Section
								Intent intent = new Intent(mContext, EditMoneyActivity.class);
								intent.putExtra(EXTRA_MESSAGE, total + "/" + editedid + "/" + editedtag + "/" + "2");
								fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_BUDGET_INCOME));

							}
							if (pid ==R.id.actionDelete){

								String NYear = DateManager.getCurrentYear(mContext);

								String title = mContext.getResources().getString(R.string.app_name);
								String Yes = mContext.getResources().getString(R.string.qYES);
								String No = mContext.getResources().getString(R.string.qNO);

								// Getting the value Id
								String editedid = String.valueOf(ib_3dots.getId());

								SQLiteDatabase db;
								db = DatabaseHelper.openYearDb(mContext, NYear);

								// Reads the row's level only to name its category in the question.
								// levela stays 0 if the row is no longer there.
								String sql = "SELECT " + KEY_ID + ", " + KEY_CfLevelA +
										" FROM TaskIncomesBudget WHERE Id=" + editedid + 
										";";

								Cursor cursor = db.rawQuery(sql, null);
								int levela = 0;
								while( cursor.moveToNext() ) {
									levela = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CfLevelA));
								}
								cursor.close();

								String DescIncLevelA = DatabaseHelper.getDescIncLevelA(db, levela);

								gSId = editedid;

								// The connection is closed before the dialog shows. The Yes
								// handler opens a new one to delete.
								DatabaseHelper.closeDb(db, mContext);

								//yes - delete record
								// no  -  nothing

								String message;
								// A description equal to "notfind", in any letter case, selects
								// the generic question. Otherwise the description is placed
								// between the two message parts.
								if( DescIncLevelA.equalsIgnoreCase("notfind") ) {
									message = mContext.getResources().getString(R.string.qreallyDelThisRec);
								} else {
									message = mContext.getResources().getString(R.string.qreallyDelRec);
									String messageE = mContext.getResources().getString(R.string.qreallyDelRecE);
									message = message + " " + DescIncLevelA + " " + messageE;
									message = message.replace("x?", "?");
								}

								AlertDialog.Builder altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
								altBx.setTitle(title);
								altBx.setMessage(message);            
								altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										String NYear = DateManager.getCurrentYear(mContext);
										SQLiteDatabase db;
										db = DatabaseHelper.openYearDb(mContext, NYear);
										//yes
										db.delete("TaskIncomesBudget", "Id=" + gSId, null);
										DatabaseHelper.closeDb(db, mContext);

										fragment.RefreshFragment();
									}
								});
								// No only closes the dialog and leaves the row in place.
								altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										//no
									}});
								altBx.show(); 
							}

							return true;
						}
					});

					//showing popup menu
					popup.show();
				}
			});

			row.addView(tv_total);
			row.addView(ib_3dots);
			tL.addView(row);								
		}

		// Only the cursor is closed here. db belongs to the caller and is used again below for the
		// repeat checks.
		cursor.close();

		//Write sum of budget incomes
		TableManager.writeSumD(tL, mContext, IncomesCTotal);		

		TableManager.writeTitle(tL, 5, mContext, mContext.getResources().getString(R.string.baddincome));

		// The plus button carries no row id (0). Its tag 1 is the section number that the handlers
		// pass on.
		Button ib_plus = TableManager.drawButton(mContext, "", 0, "+");
		TableManager.adaptSubjectButtonDark(mContext, ib_plus);
		ib_plus.setTag(1);

		//add new income record
		ib_plus.setOnClickListener(new OnClickListener() {
			@Override             
			public void onClick(View v) {
				String editedtag = v.getTag().toString();			

				String NYear = DateManager.getCurrentYear(mContext);
				String NMnth	= String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

				SQLiteDatabase db;
				db = DatabaseHelper.openYearDb(mContext, NYear);
				// Inserts an empty budget row for the chosen month. The section is passed as text,
				// whereas the repeat handlers parse it to an int.
				DatabaseHelper.createemptyTaskIncomesBudgetMonth(db, NYear, NMnth, editedtag, mContext);
				DatabaseHelper.closeDb(db, mContext);
				fragment.RefreshFragment();
			}
		});		

		//repeat income record
		Button ib_repeat = TableManager.drawButton(mContext, "", 0, "++");
		TableManager.adaptSubjectButtonDark(mContext, ib_repeat);
		ib_repeat.setTag(1);
		ib_repeat.setOnClickListener(new OnClickListener() {
			@Override             
			public void onClick(View v) {
				String editedtag = v.getTag().toString();			

				String NYear = DateManager.getCurrentYear(mContext);
				String NMnth	= String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

				SQLiteDatabase db;
				db = DatabaseHelper.openYearDb(mContext, NYear);
				// Copies last month's budget rows into the chosen month for section 1.
				DatabaseHelper.repeatLastMonthIncomesBudget(db, NYear, NMnth, Integer.parseInt(editedtag), mContext);
				DatabaseHelper.closeDb(db, mContext);
				fragment.RefreshFragment();
			}
		});	

		ImageButton ib_3dots = new ImageButton(mContext);
		ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
		ib_3dots.setBackgroundColor(Color.TRANSPARENT);
		ib_3dots.setTag(1);
		// This button's id is a flag, not a row Id: it is 1 when last month's budget can be
		// repeated and 0 otherwise. The popup below picks its menu from this flag.
		ib_3dots.setId(0);
		if( DatabaseHelper.isRepeableLastMonthIncomesBudget(db, NYear, NMnth, 1, mContext) == true ){
			ib_3dots.setId(1);
		} else {
			ib_3dots.setId(0);
		}

		ib_3dots.setOnClickListener(new OnClickListener() {
			@Override             
			public void onClick(View v) {

				PopupMenu popup = new PopupMenu(mContext, ib_3dots);
				//Inflating the Popup using xml file
				if( ib_3dots.getId() == 0 ){
					popup.getMenuInflater().inflate(R.menu.m_row_add, popup.getMenu());
				} else {
					popup.getMenuInflater().inflate(R.menu.m_row_add_rec, popup.getMenu());
				}

				//registering popup with OnMenuItemClickListener
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {

						int pid = item.getItemId();
						// Add does the same as the plus button, and Add recurring does the same as
						// the "++" button.
						if (pid==R.id.actionAdd) {
							String editedtag = ib_3dots.getTag().toString();			

							String NYear = DateManager.getCurrentYear(mContext);
							String NMnth	= String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

							SQLiteDatabase db;
							db = DatabaseHelper.openYearDb(mContext, NYear);
							DatabaseHelper.createemptyTaskIncomesBudgetMonth(db, NYear, NMnth, editedtag, mContext);
							DatabaseHelper.closeDb(db, mContext);
							fragment.RefreshFragment();
						}

						if (pid ==R.id.actionAddRec){
							String editedtag = ib_3dots.getTag().toString();			

							String NYear = DateManager.getCurrentYear(mContext);
							String NMnth	= String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

							SQLiteDatabase db;
							db = DatabaseHelper.openYearDb(mContext, NYear);
							DatabaseHelper.repeatLastMonthIncomesBudget(db, NYear, NMnth, Integer.parseInt(editedtag), mContext);
							DatabaseHelper.closeDb(db, mContext);
							fragment.RefreshFragment();
						}

						return true;
					}
				});
				//showing popup menu
				popup.show();
			}
		});			

		// The blank cell keeps the menu button in the last column when the repeat button is left
		// out.
		TextView tv_blanc1 = new TextView(mContext);

		TableRow row = new TableRow(mContext);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rowSpanLayout.span = 3;
		row.addView(ib_plus, rowSpanLayout);

		// The repeat check runs again, so the "++" button appears exactly when the menu flag above
		// is 1.
		if( DatabaseHelper.isRepeableLastMonthIncomesBudget(db, NYear, NMnth, 1, mContext) == true ){
			row.addView(ib_repeat);
		} else {
			row.addView(tv_blanc1);
		}

		row.addView(ib_3dots);

		tL.addView(row);								

	}

	//selection of row in incomes budget page
	private static View.OnClickListener OnClickRowIncLevelA = new View.OnClickListener() {
		@Override             
		public void onClick(View v) {

			// This single static listener serves every category button. It reads mContext and
			// fragment at click time, so it works only after pageIncomesBudgets has run.
			String NYear = DateManager.getCurrentYear(mContext);
			String NMnth	= String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

			Button imgBtn = (Button)v;
			String temp = imgBtn.getTag().toString();
			String[] split = temp.split("/");
			String LevelA = split[0];

			String id = String.valueOf(imgBtn.getId());

			int CurrId	= 1;

			Intent intent = new Intent(mContext, LevelIncAActivity.class);
			// Message layout is id/0/level/year/month/currency/B. For example, row 12 with level 7
			// in month 3 gives 12/0/7/<year>/3/1/B.
			intent.putExtra(EXTRA_MESSAGE, id + "/" + "0" + "/" + LevelA + "/" + NYear + "/" + NMnth + "/" + Integer.toString(CurrId) + "/" + "B");
			fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELINCA));

		}
	};	
}
