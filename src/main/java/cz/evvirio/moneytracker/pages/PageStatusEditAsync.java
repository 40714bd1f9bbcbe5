/*
 * Builds the month-by-month table of opening and closing statuses for the current year, active
 * account and currency 1, with real and budget columns. Off the UI thread, the task first makes
 * sure the year's opening rows exist and recalculates the real and budget statuses. On the UI
 * thread it then appends a help header, two header rows and twelve month rows to the table passed
 * to the constructor. From each month row, the opening real value and the three-dots menu either
 * open EditMoneyActivity with a slash-separated extra, or show a dialog that locks or unlocks the
 * TaskOpening row together with its TaskOpeningBudget mirror. All state lives in static fields set
 * by the constructor, so every listener created here uses the context, table and fragment stored
 * by the latest instance.
 */
package cz.evvirio.moneytracker.pages;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.EditMoneyActivity;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;

import java.math.BigDecimal;

//*************************************************************************
// % PageStatusEditAsync.java : PageStatusEditAsync
//*************************************************************************

public class PageStatusEditAsync extends AsyncTask<Double, Void, TableLayout> {

	/**
	 * Intent extra key under which both callOpenEdit overloads pass the value/id/tag/2 parameter
	 * string to EditMoneyActivity.
	 */
	protected final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";

	/**
	 * Column names are concatenated into raw SQL strings and also used for cursor column lookups
	 * by name.
	 */
	private final static String KEY_ID = "Id";

	/**
	 * Shared by the TaskOpening and TaskOpeningBudget queries. OpNMnth is matched against the
	 * month string given to OpeningDataRefresh, such as "03", inserted into the WHERE clause
	 * without quotes.
	 */
	private final static String KEY_OpStat = "OpStat";
	private final static String KEY_ClStat = "ClStat";
	private final static String KEY_OpLock = "OpLock";
	private final static String KEY_OpNMnth = "OpNMnth";

	/**
	 * Static, not per instance: the constructor overwrites these for every new task. Click and
	 * dialog listeners read them when they fire, so they act on the table, context, root view and
	 * fragment of the most recently constructed task.
	 */
	protected static TableLayout tL;
	protected static Context mContext;
	protected static View rootView;			// Current ROOT
	protected static MoneyTrackerActivity.PlaceholderFragment fragment;
	
	/**
	 * Working totals for one month row. OpeningDataRefresh overwrites them on each call, so once
	 * onPostExecute finishes they hold the values of month "12".
	 */
	private static BigDecimal OpeningStatusCTotalReal; 
	private static BigDecimal ClosingStatusCTotalReal; 
	private static BigDecimal OpeningStatusCTotalBudget; 
	private static BigDecimal ClosingStatusCTotalBudget; 
	
	/**
	 * Used only to derive ClosingStatusCTotalBudget for the row being drawn.
	 */
	private static BigDecimal IncomesCTotal;				// Sum of budget incomes in month in current currency
	private static BigDecimal ExpensesCTotal;				// Sum of budget expenses in month in current currency

	/**
	 * Id of the TaskOpening row shown in the lock dialog. It is set in callOpenLockUnlock before
	 * the dialog appears and read by the Yes handler, which runs after that method has returned.
	 */
	private static String gSId = null;
	/**
	 * Filled in onPostExecute before any month row is drawn; OpeningDataRefresh passes it to every
	 * money formatting call.
	 */
	private static String decsymbol;

	//*************************************************************************
	// % 		Constructor
	//*************************************************************************
	
    // Constructor
    public PageStatusEditAsync(TableLayout tLx, View root, Context context, 
    					 MoneyTrackerActivity.PlaceholderFragment fra) {
    	// Data Init
    	PageStatusEditAsync.mContext = context;
        // Every argument goes into a static field. A task constructed before an earlier one
        // finishes therefore redirects the earlier task's drawing and listeners to the new table
        // and fragment.
        PageStatusEditAsync.tL = tLx;
        PageStatusEditAsync.rootView = root;
        PageStatusEditAsync.fragment = fra;
    }

	//*************************************************************************
	// % 		onPreExecute
	//*************************************************************************
	
    @Override
    protected void onPreExecute() {
      // Runs on the UI thread before doInBackground.
      super.onPreExecute();
      // find progressbar and make it visible
      ProgressBar pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
      // The progress bar stays visible until onPostExecute has added the last month row.
      pb.setVisibility(View.VISIBLE);
    }

	//*************************************************************************
	// % 		doInBackground
	//*************************************************************************
	
    @Override
    protected TableLayout doInBackground(Double... params) {

        // initialize table layout and a new row
        TableLayout tLE = new TableLayout (mContext);
		// This layout is only returned to satisfy the AsyncTask result type. onPostExecute ignores
		// it and draws into the static tL instead.
		tLE.setStretchAllColumns(true);
		// Clear Current Table Layout
        tLE.removeAllViews();
        
	    // Database init
		SQLiteDatabase db;
		// Opens the database file of the current year. The same year string becomes NYear for the
		// status calls below.
		db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
		// Initialization and recalculation below work on currency "1" only, matching CurrId in
		// OpeningDataRefresh. They must complete here, before onPostExecute reads the TaskOpening
		// and TaskOpeningBudget rows.
		String NYear = DateManager.getCurrentYear(mContext);

		// Initialize opening statuses
		DatabaseHelper.initOpeningStatus (db, NYear, "1", mContext);
		DatabaseHelper.initOpeningBudgetStatus (db, NYear, "1", mContext);
		
		// Recalculation follows initialization, so rows just created are included when opening and
		// closing statuses are derived for the year.
		DatabaseHelper.recalculateOpeningAndClosingStatus (db, NYear, "1", mContext);
		DatabaseHelper.recalculateOpeningAndClosingBudgetStatus (db, NYear, "1", mContext);
		
		// This connection is closed before returning; onPostExecute opens its own connection for
		// drawing the month rows.
		DatabaseHelper.closeDb(db, mContext);

		return tLE;
    }

	//*************************************************************************
	// % 		onPostExecute
	//*************************************************************************
	
    @Override
    protected void onPostExecute(TableLayout tLE) {
      // Runs on the UI thread once doInBackground has finished, so the status rows it reads are
      // already recalculated.
      super.onPostExecute(tLE);
	
      	// Decimal Symbol
  		decsymbol = NumberManager.getDecSymbol ();	
      	
  		// Help Header - Subject Q
		CompoundButton cbx = TableManager.writeHelpHeader (tL, mContext, 6,
	                      			false, "ClsStat", R.string.qopeningClosingStat);
		// Help Header - Q Set On Click Listener
		cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			// The returned CompoundButton toggles the help text of this page.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Both branches store the help flag (1 when checked, 0 when unchecked) under
				// help_ClsStat. They then rebuild the fragment so the page is drawn again with the
				// new setting.
				if ( isChecked ) {
					// Updates Data
		  			UtilityManager.setCahsFlowSharedPreferences(mContext, "help_ClsStat", 1);
		  			// Refreshes the View
			    	fragment.RefreshFragment();
				} else {
					// Updates Data
		  			UtilityManager.setCahsFlowSharedPreferences(mContext, "help_ClsStat", 0);
		  			// Refreshes the View
			    	fragment.RefreshFragment();
				    
				}
			}
		});
		
		// Help Header - Answer Text TextView
		TableManager.writeHelpText(tL, mContext, 6, false, "ClsStat", R.string.qopeningClosingStatusTextd);
				
		// Table Head Budget/Real
		TextView tv_blanc000 = new TextView (mContext);		// Blanc
        // First header row: a blank cell, the real title and the budget title each spanning two
        // columns, and a blank cell over the menu column. That gives six columns, matching each
        // month row and the width of 6 passed to the help header.
        TextView tv_real = new TextView (mContext);
		tv_real.setText(mContext.getResources().getString(R.string.bopeningstatusr));
		tv_real.setPadding(10, 0, 0, 0);
		tv_real.setGravity(Gravity.START);

        TextView tv_budget = new TextView (mContext);
		tv_budget.setText(mContext.getResources().getString(R.string.bopeningstatusb));
		tv_budget.setPadding(10, 0, 0, 0);
		tv_budget.setGravity(Gravity.START);

		TextView tv_blanc001 = new TextView (mContext);		// Blanc
		
		TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(
		        TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		// A span of 2 lets each title cover its opening and closing column. The same params object
		// is used for both titles.
		rowSpanLayout.span = 2;
				
		TableRow rowc = new TableRow (mContext);
        rowc.addView(tv_blanc000);
        rowc.addView(tv_real, rowSpanLayout);
        rowc.addView(tv_budget, rowSpanLayout);
        rowc.addView(tv_blanc001);
		
		// Add
        tL.addView(rowc);
		
		// Table Head Column Lables
		TextView tv_blanc00 = new TextView (mContext);		// Blanc
        // Second header row labels the four value columns: opening and closing for real, then
        // opening and closing for budget. This is the order in which OpeningDataRefresh adds its
        // buttons.
        TextView tv_or = new TextView (mContext);
		tv_or.setText(mContext.getResources().getString(R.string.bopening));
		tv_or.setPadding(10, 0, 0, 0);
		tv_or.setGravity(Gravity.START);

        TextView tv_cr = new TextView (mContext);
		tv_cr.setText(mContext.getResources().getString(R.string.bclosing));
		tv_cr.setPadding(10, 0, 0, 0);
		tv_cr.setGravity(Gravity.START);
		
        TextView tv_ob = new TextView (mContext);
		tv_ob.setText(mContext.getResources().getString(R.string.bopening));
		tv_ob.setPadding(10, 0, 0, 0);
		tv_ob.setGravity(Gravity.START);

        TextView tv_cb = new TextView (mContext);
		tv_cb.setText(mContext.getResources().getString(R.string.bclosing));
		tv_cb.setPadding(10, 0, 0, 0);
		tv_cb.setGravity(Gravity.START);
		
		TextView tv_blanc01 = new TextView (mContext);		// Blanc
		
		TableRow rowd = new TableRow (mContext);
        rowd.addView(tv_blanc00);
        rowd.addView(tv_or);
        rowd.addView(tv_cr);
        rowd.addView(tv_ob);
        rowd.addView(tv_cb);
        rowd.addView(tv_blanc01);
		
		// Add
        tL.addView(rowd);		
		
        // Database Start
		SQLiteDatabase db;
		// One connection serves all twelve OpeningDataRefresh calls and is closed after the
		// December row. Months are passed as two-digit strings, and table rows appear in call
		// order.
		db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));

		// Open Data Refresh - Months 01 - 12
		OpeningDataRefresh(db, tL, 1, "01");
		OpeningDataRefresh(db, tL, 1, "02");
		OpeningDataRefresh(db, tL, 1, "03");
		OpeningDataRefresh(db, tL, 1, "04");
		OpeningDataRefresh(db, tL, 1, "05");
		OpeningDataRefresh(db, tL, 1, "06");
		OpeningDataRefresh(db, tL, 1, "07");
		OpeningDataRefresh(db, tL, 1, "08");
		OpeningDataRefresh(db, tL, 1, "09");
		OpeningDataRefresh(db, tL, 1, "10");
		OpeningDataRefresh(db, tL, 1, "11");
		OpeningDataRefresh(db, tL, 1, "12");
		DatabaseHelper.closeDb(db, mContext);
	        
        // hide progressbar
        ProgressBar pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        // The progress bar is hidden only after all month rows have been appended to tL.
        pb.setVisibility(View.GONE);
    }
        
	//*************************************************************************
	// % 		OpeningDataRefresh
	//*************************************************************************
	/**
	 * OpeningDataRefresh
	 * @param db
	 * @param tL
	 * @param secNr
	 * @param NMnth
	 */
    private static void OpeningDataRefresh (SQLiteDatabase db, TableLayout tL, int secNr, String NMnth) {
		
		// Variable Inits by Fragment		
		String NYear = DateManager.getCurrentYear(mContext);
		// Only currency 1 is read. secNr becomes the tag of the row's buttons and ends up as the
		// third field of the edit extra.
		int CurrId = 1;								// Default
		// Totals Inits
		OpeningStatusCTotalReal = new BigDecimal (0);
	    // SQL Build
		String sql = "SELECT " + KEY_ID + ", "
	    		+ KEY_OpStat + ", " + KEY_ClStat + ", " + KEY_OpLock
				+ " FROM TaskOpening "
				+ "WHERE Account=" + UtilityManager.getActiveAccount(mContext) + " AND OpCCurr="
				+ Integer.toString(CurrId) + " AND OpNYear=" + NYear + " AND "
				+ KEY_OpNMnth + "=" + NMnth 
				+ ";";
		// SQL Execute
		int OpStat = 0, ClStat = 0, OpLock = 0;
		// Defaults hold when no TaskOpening row matches: values show as zero, and the buttons get
		// id 0.
		int IId = 0;
		// When several rows match, the loop keeps the values of the last row.
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			  // Data SQL: SELECT Id, OpStat, ClStat, OpLock
			  OpStat = cursor.getInt(
					  cursor.getColumnIndexOrThrow(KEY_OpStat));
			  ClStat = cursor.getInt(
					  cursor.getColumnIndexOrThrow(KEY_ClStat));
			  OpLock = cursor.getInt(
					  cursor.getColumnIndexOrThrow(KEY_OpLock));
			  IId = 
					Integer.parseInt(
					  cursor.getString(
					      cursor.getColumnIndexOrThrow(KEY_ID)));
		} // WHILE
	    cursor.close();
	    // Numeric month, used to single out January (1), whose opening value is always editable
	    // and whose menu offers only Edit.
	    int OpMnth = Integer.parseInt(NMnth);
		// StringToPoint & Format Data
	    String total = Integer.toString(OpStat);
		// OpStat and ClStat are read as integers and converted through quickformat2toBigDecimal.
		// The real closing value comes straight from the database, unlike the budget closing value
		// computed further down.
		OpeningStatusCTotalReal = NumberManager.quickformat2toBigDecimal (total);
		String totalr = Integer.toString(ClStat);
		ClosingStatusCTotalReal = NumberManager.quickformat2toBigDecimal (totalr);
		String ct = OpeningStatusCTotalReal.toPlainString();
    	// Formats the opening real value for the button with the decimal symbol fetched in
    	// onPostExecute.
    	ct = NumberManager.quickformatMoney2fromBigDecimal(ct, decsymbol);
		
		// Table Blok - Opening total Column
        final Button tv_title = TableManager.drawButton(mContext, 0, 0, ct);
        TableManager.adaptSubjectButtonDark(mContext, tv_title);
		tv_title.setGravity(Gravity.END | Gravity.CENTER_VERTICAL); 
		tv_title.setPadding(5, 0, 5, 0);
		// The button starts disabled and gray; only the enabling branches below make it clickable.
		tv_title.setEnabled(false);
		// Saves the themed text colors before the gray override, so the enabling branches can
		// restore them.
		ColorStateList csl = tv_title.getTextColors();

		tv_title.setTextColor(TableManager.getColor(mContext, R.color.color_harmaa_10));	// Gray Locked
		// January is editable whatever its OpLock; any other month only while OpLock is 0. A
		// locked month keeps a disabled gray button with no listener, id or tag.
		if ( OpMnth == 1 ) {
			// Enables Button && OnClickListener - January is always editable
			tv_title.setEnabled(true);
			tv_title.setTextColor(csl);
            tv_title.setTag(secNr);
            // The id and tag carry the TaskOpening row id and secNr; callOpenEdit reads them back
            // from the view.
            tv_title.setId(IId);
			tv_title.setOnClickListener(new View.OnClickListener() {
	             @Override
				public void onClick(View v) {
                    callOpenEdit (tv_title);
				}
			});
		} else if (OpLock == 0) {
			// Element Activated (Unlocked)
			tv_title.setEnabled(true);
			tv_title.setTextColor(csl);
            tv_title.setTag(secNr);
            tv_title.setId(IId);
			tv_title.setOnClickListener(new View.OnClickListener() {
	             @Override
				public void onClick(View v) {
                    callOpenEdit (tv_title);
				}
			});
		}
		// PopUp Menu
		final ImageButton ib_3dots = new ImageButton(mContext);
		ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
		ib_3dots.setBackgroundColor(0x00000000);
        ib_3dots.setTag(secNr);
        ib_3dots.setId(IId);
        
        	// The menu resource depends on month and lock state: January offers Edit only, an
        	// unlocked month Edit and Lock, a locked month Edit and Unlock.
        	if ( OpMnth == 1 ) {
        		ib_3dots.setOnClickListener(new View.OnClickListener() {
        			@SuppressLint("DefaultLocale")
        			@Override
        			public void onClick(View v) {
                        //creating a popup menu
                        PopupMenu popup = new PopupMenu(mContext, ib_3dots);
                        //inflating menu from xml resource
                        popup.getMenuInflater().inflate(R.menu.m_row_edit, popup.getMenu());
                        //adding click listener
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Only actionEdit is handled. Returning true reports every item click
                            // as consumed.
                            switch (item.getItemId()) {
                                case R.id.actionEdit:
                                	// Feed
                                	callOpenEdit (ib_3dots);
                                    break;
                            	}
                            return true;
                        }	// OnMenuItemClick
                        
                        });	// OnMenuItemClickListener
                        //displaying the popup
                        popup.show();
        			}
        		});
			} else if (OpLock == 0) {
				ib_3dots.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
	                    //creating a popup menu
	                    PopupMenu popup = new PopupMenu(mContext, ib_3dots);
	                    //inflating menu from xml resource
	                    popup.getMenuInflater().inflate(R.menu.m_row_edit_lock, popup.getMenu());
	                    //adding click listener
	                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
	                    
	                    @SuppressLint("DefaultLocale")
						@Override
	                    public boolean onMenuItemClick(MenuItem item) {
	                        // Lock goes to callOpenLockUnlock, which rereads the flag from the
	                        // database to decide between locking and unlocking.
	                        int pid = item.getItemId();
	                        if ( pid == R.id.actionEdit ) {
	                        	// Feed
	                        	callOpenEdit (ib_3dots);
							} else if ( pid == R.id.actionLock ) {
								// Feed
								callOpenLockUnlock (ib_3dots);
							}
	                        return true;
	                    }	// OnMenuItemClick
	                    
	                    });	// OnMenuItemClickListener
	                    //displaying the popup
	                    popup.show();
					}
				});
			} else {
				ib_3dots.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
	                    //creating a popup menu
	                    PopupMenu popup = new PopupMenu(mContext, ib_3dots);
	                    //inflating menu from xml resource
	                    popup.getMenuInflater().inflate(R.menu.m_row_unlock, popup.getMenu());
	                    //adding click listener
	                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
	                    
	                    @SuppressLint("DefaultLocale")
						@Override
	                    public boolean onMenuItemClick(MenuItem item) {
	                        // Unlock uses the same callOpenLockUnlock entry point as Lock. The
	                        // dialog it shows depends on the stored OpLock, not on which item was
	                        // picked.
	                        int pid = item.getItemId();
	                        if ( pid == R.id.actionEdit ) {
	                        	// Feed
	                        	callOpenEdit (ib_3dots);
							} else if ( pid == R.id.actionUnlock ) {
								// Feed
								callOpenLockUnlock (ib_3dots);
							}
	                        return true;
	                    }	// OnMenuItemClick
	                    
	                    });	// OnMenuItemClickListener
	                    //displaying the popup
	                    popup.show();
					}
				});
		}
    
	    // SQL Build
		sql = "SELECT " + KEY_ID + ", "
	    		+ KEY_OpStat + ", " + KEY_ClStat + ", " + KEY_OpLock
				+ " FROM TaskOpeningBudget "
				+ "WHERE CfAccount=" + UtilityManager.getActiveAccount(mContext) + " AND OpCCurr="
				+ Integer.toString(CurrId) + " AND OpNYear=" + NYear + " AND "
				+ KEY_OpNMnth + "=" + NMnth 
				+ ";";
		
		// Clean
		OpStat = 0;
		
		// Same filter on TaskOpeningBudget, which keys the account by CfAccount. Only OpStat was
		// reset, so with no matching row OpStat is 0 while the other variables keep their
		// TaskOpening values. IId may change here, but the buttons above already received their
		// ids.
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			  // Data SQL: SELECT Id, OpStat, ClStat, OpLock
			  OpStat = cursor.getInt(
					  cursor.getColumnIndexOrThrow(KEY_OpStat));
			  // Unused
			  ClStat = cursor.getInt(
					  cursor.getColumnIndexOrThrow(KEY_ClStat));
			  OpLock = cursor.getInt(
					  cursor.getColumnIndexOrThrow(KEY_OpLock));
			  IId = 
					Integer.parseInt(
					  cursor.getString(
					      cursor.getColumnIndexOrThrow(KEY_ID)));
		} // WHILE
	    cursor.close();
		// StringToPoint & Format Data
	    total = Integer.toString(OpStat);
	    OpMnth = Integer.parseInt(NMnth);
		// The budget opening value comes from the budget row's OpStat and is formatted for the
		// budget opening button.
		OpeningStatusCTotalBudget = NumberManager.quickformat2toBigDecimal (total);
		ct = OpeningStatusCTotalBudget.toPlainString();
    	ct = NumberManager.quickformatMoney2fromBigDecimal(ct, decsymbol);

		// Get Incomes Totals
    	String Smib = NumberManager.MoneyFromInt2(
						  String.valueOf(
								  DatabaseHelper.getSumMonthIncomesBudget(
										  db, NYear, NMnth, "1", mContext)));
    	// MoneyFromInt2 output is converted to a dot-decimal string because new BigDecimal(String)
    	// does not accept a comma as separator.
    	Smib = NumberManager.getLocaleToPoint(Smib);		// Locale to Point
		IncomesCTotal = new BigDecimal (Smib);

		// Get Expenses Totals
		String Smeb = NumberManager.MoneyFromInt2(
						  String.valueOf(
								  DatabaseHelper.getSumMonthExpensesBudget(
										  db, NYear, NMnth, "1", mContext)));
    	// Same conversion for the month's summed budget expenses.
    	Smeb = NumberManager.getLocaleToPoint(Smeb);		// Locale to Point
		ExpensesCTotal = new BigDecimal (Smeb);
    	
		// Calculate Closing Total
		ClosingStatusCTotalBudget = new BigDecimal (0);
    	// Budget closing = budget opening + budget incomes - budget expenses. For example, 1000.00
    	// + 250.00 - 400.00 gives 850.00.
    	ClosingStatusCTotalBudget = ClosingStatusCTotalBudget.add(OpeningStatusCTotalBudget);
    	ClosingStatusCTotalBudget = ClosingStatusCTotalBudget.add(IncomesCTotal);
    	ClosingStatusCTotalBudget = ClosingStatusCTotalBudget.subtract(ExpensesCTotal);
    	
    	// Closing Total Formating
    	String ctr = ClosingStatusCTotalReal.toPlainString();
    	// The real closing value, taken from ClStat, is formatted with the same decimal symbol.
    	ctr = NumberManager.quickformatMoney2fromBigDecimal(ctr, decsymbol);

    	// Table Blok - Closing Value - Real
        final Button tv_titlec = TableManager.drawButton(mContext, 0, 0, ctr);
        TableManager.adaptSubjectButtonDark(mContext, tv_titlec);
		tv_titlec.setGravity(Gravity.END | Gravity.CENTER_VERTICAL); 
		tv_titlec.setPadding(5, 0, 5, 0);
		// Closing real, opening budget and closing budget are always disabled and gray; only the
		// opening real value can be clicked.
		tv_titlec.setEnabled(false);
		tv_titlec.setTextColor(TableManager.getColor(mContext, R.color.color_harmaa_10));	// Gray Locked

    	// Table Blok - Opening Value - Budget
        final Button tv_titleb = TableManager.drawButton(mContext, 0, 0, ct);
        TableManager.adaptSubjectButtonDark(mContext, tv_titleb);
		tv_titleb.setGravity(Gravity.END | Gravity.CENTER_VERTICAL); 
		tv_titleb.setPadding(5, 0, 5, 0);
		tv_titleb.setEnabled(false);
		tv_titleb.setTextColor(TableManager.getColor(mContext, R.color.color_harmaa_10));	// Gray Locked
    	String ctrb = ClosingStatusCTotalBudget.toPlainString();
    	// The computed budget closing value is formatted the same way as the values read from the
    	// database.
    	ctrb = NumberManager.quickformatMoney2fromBigDecimal(ctrb, decsymbol);
		
		// Table Blok - Closing Value - Budget
        final Button tv_titlebc = TableManager.drawButton(mContext, 0, 0, ctrb);
        TableManager.adaptSubjectButtonDark(mContext, tv_titlebc);
        tv_titlebc.setGravity(Gravity.END | Gravity.CENTER_VERTICAL); 
        tv_titlebc.setPadding(5, 0, 5, 0);
        tv_titlebc.setEnabled(false);
        tv_titlebc.setTextColor(TableManager.getColor(mContext, R.color.color_harmaa_10));	// Gray Locked

        // Table Blok - Month Column Name
		TextView tv_months = new TextView (mContext);
		tv_months.setPadding(5, 0, 5, 0);
		// The month label is derived from the two-digit month string passed in, for example "01"
		// for January.
		String CurrentLongMonth = DateManager.getMonthNumberToShortTitle(NMnth);
		tv_months.setText(CurrentLongMonth);
				
		// Month Column
		TableRow rowc = new TableRow (mContext);
		// Cells are added in the same order as the two header rows: month, opening real, closing
		// real, opening budget, closing budget, menu.
		rowc.setLayoutParams(new TableRow.LayoutParams(
		          TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)); 
        rowc.addView(tv_months);
        rowc.addView(tv_title);
        rowc.addView(tv_titlec);
        rowc.addView(tv_titleb);
        rowc.addView(tv_titlebc);
        rowc.addView(ib_3dots);
        
        // Center
        rowc.setGravity(Gravity.CENTER_VERTICAL);

        // Add
        tL.addView(rowc);
	}

	//*************************************************************************
	// % 		Open Edit Activity - IMAGEBUTTON - Param Overload
	//*************************************************************************
	/**
	 * callOpenEdit
	 * @param ib_3dots
	 */
	private static void callOpenEdit (ImageButton ib_3dots) {

	    // Id Extract
	    String editedid = String.valueOf(ib_3dots.getId());
	    // Tag Extra
	    String editedtag = ib_3dots.getTag().toString();

	    // Database Init
	    SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, 
	    								DateManager.getCurrentYear(mContext));

	    // Get DbRow for Edit
	    String sql = "SELECT " + KEY_ID + ", " + KEY_OpStat + 
	    		" FROM TaskOpening WHERE Id=" + editedid + ";";
	    
	    // Stays "0" when no TaskOpening row has the view's id, for example on buttons that got id
	    // 0 because their month had no row.
	    String total = "0";
	    
	    // OpStat is read as text from TaskOpening using the id stored on the view; the last
	    // matching row wins.
	    Cursor cursor = db.rawQuery(sql, null);
	    while (cursor.moveToNext()) {
			  total =  // Read SQL Query
					cursor.getString(
						cursor.getColumnIndexOrThrow(KEY_OpStat));
	    } // WHILE
	    cursor.close();
	    
	    // Database Close
	    DatabaseHelper.closeDb(db, mContext);	

	    //** ** ** ** ** ** ** ** Params to Intent ** **** ** ** ** ** ** *
	    Intent intent = new Intent (mContext, EditMoneyActivity.class);
		  
	    // Param Concatenation
	    String params = total + "/" 		// Opening Value, Edited
	    				+ editedid + "/"
	    				+ editedtag + "/2";	// Opening Value = 2
	    // Example: OpStat 150000, id 37 and tag 1 give "150000/37/1/2". The receiving activity
	    // splits this string on slashes.
	    intent.putExtra(EXTRA_MESSAGE, params);
	    // Started through the fragment, so the fragment's onActivityResult receives the result
	    // under the request code taken from resources.
	    fragment.startActivityForResult(intent, 
	    		mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_BUDGET_OPENING));
	}

	//*************************************************************************
	// % 		Open Edit Activity - BUTTON - Param Overloaded
	//*************************************************************************
	/**
	 * callOpenEdit
	 * @param ib_3dots
	 */
	private static void callOpenEdit (Button ib_3dots) {

	    // Id Extract
	    String editedid = String.valueOf(ib_3dots.getId());
	    // Tag Extra
	    String editedtag = ib_3dots.getTag().toString();

	    // Database Init
	    SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, 
	    								DateManager.getCurrentYear(mContext));

	    // Get DbRow for Edit
	    String sql = "SELECT " + KEY_ID + ", " + KEY_OpStat + 
	    		" FROM TaskOpening WHERE Id=" + editedid + ";";
	    
	    // Same steps as the ImageButton overload. This one serves the value button's click, the
	    // other serves the popup menu's Edit item.
	    String total = "0";
	    
	    Cursor cursor = db.rawQuery(sql, null);
	    while (cursor.moveToNext()) {
			  total =  // Read SQL Query
					cursor.getString(
						cursor.getColumnIndexOrThrow(KEY_OpStat));
	    } // WHILE
	    cursor.close();
	    
	    // Database Close
	    DatabaseHelper.closeDb(db, mContext);	

	    //** ** ** ** ** ** ** ** Params to Intent ** **** ** ** ** ** ** *
	    Intent intent = new Intent (mContext, EditMoneyActivity.class);
		  
	    // Param Concatenation
	    String params = total + "/" 		// Opening Value, Edited
	    				+ editedid + "/"
	    				+ editedtag + "/2";	// Opening Value = 2
	    // Produces the same value/id/tag/2 extra and request code as the ImageButton version, so
	    // both entry points send identical requests.
	    intent.putExtra(EXTRA_MESSAGE, params);
	    fragment.startActivityForResult(intent, 
	    		mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_BUDGET_OPENING));
	}

	//*************************************************************************
	// % 		Open Lock Unlock Alert Dialog Box
	//*************************************************************************
	/**
	 * callOpenLockUnlock
	 * @param ib_3dots
	 */
	@SuppressLint("DefaultLocale")
	private static void callOpenLockUnlock (ImageButton ib_3dots) {
		
		// SQL to Extract date ...
		
		String NYear = DateManager.getCurrentYear(mContext);
	    // Id Extract
	    final String editedid = String.valueOf(ib_3dots.getId());

	    // Database Init
	    SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
		
	    // Extract Date Param for Locking/Unlocking
	    String NMnth = "01";
	    // Finds the month of the selected row by its id, defaulting to "01" if no row matches.
	    // That month then selects the lock flag for the active account, currency 1 and year.
	    String sql = "SELECT " + KEY_OpNMnth +
				" FROM TaskOpening"
				+ " WHERE Id=" + editedid + ";";
	    
	    Cursor cursor = db.rawQuery(sql, null);
	    while (cursor.moveToNext()) {
			  // Data SQL: SELECT OpNMnth
			  NMnth = cursor.getString(
					  cursor.getColumnIndexOrThrow(KEY_OpNMnth));
		} // WHILE
	    cursor.close();
	    
	    
	    // **** ****  Get Opening Status Lock Value from Database **** **** 
	    
		int CurrId = 1;								// Default
	    // SQL Build
		sql = "SELECT " + KEY_ID + ", "
	    		+ KEY_OpStat + ", " + KEY_ClStat + ", " + KEY_OpLock
				+ " FROM TaskOpening "
				+ "WHERE Account=" + UtilityManager.getActiveAccount(mContext) + " AND OpCCurr="
				+ Integer.toString(CurrId) + " AND OpNYear=" + NYear + " AND "
				+ KEY_OpNMnth + "=" + NMnth 
				+ ";";
		// SQL Execute
		int OpLock = 0;
		
		// When several rows match, the last row's OpLock decides. With none, OpLock stays 0 and
		// the lock dialog is shown.
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			  OpLock = cursor.getInt(
					  cursor.getColumnIndexOrThrow(KEY_OpLock));
		}
		// **** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
		cursor.close();
	    String title, message;
	    // Popup Creation
	    	title = mContext.getResources().getString(R.string.app_name);
	    	String Yes = mContext.getResources().getString(R.string.qYES);
	    	String No = mContext.getResources().getString(R.string.qNO);
	    	// Long month title for the message. Each branch capitalizes its first letter, for
	    	// example "march" becomes "March"; @SuppressLint covers the locale-less toUpperCase.
	    	String CurrentLongMonth = DateManager.getMonthNumberToLongTitle(NMnth);
	    	
	    	// Locking Id to Global Variable
	    	gSId = editedid;

		    // Database Finish
		    DatabaseHelper.closeDb(db, mContext);	

		    // Dialog Box init
		    AlertDialog.Builder altBx;

	    	// Lock / Unlock Decision
	    	if ( OpLock == 0 ) {
	    		// Values Init
	    		
	    		// String
		    	CurrentLongMonth = CurrentLongMonth.substring(0,1).toUpperCase() + 
		    			CurrentLongMonth.substring(1);
	    		// The message joins the capitalized month and the unlocked text with a space.
	    		message = CurrentLongMonth 
	    				+ " " +
	    				mContext.getResources().getString(R.string.qisUnLocked);
				// Locking
				altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
				// The dialog is themed with Theme_UserDialog. Yes locks; No only closes the
				// dialog.
				altBx.setTitle(title);
				altBx.setMessage(message);
				// ***** ***** ***** Lock Button Actions
				altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							    // Database Init
							    String NYear = DateManager.getCurrentYear(mContext);
							    // The handler opens a fresh connection because the outer one was
							    // closed before the dialog was shown. It locks the row in gSId,
							    // then locks its TaskOpeningBudget mirror found through
							    // getMirrorIdFromTaskOpeningBudget, so real and budget share one
							    // lock state.
							    SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

							    // Lock Date
								DatabaseHelper.updateTaskOpeningLock 
									(db, gSId, mContext);
								
								// Find Budget mirror Id by Date in TaskOpeningBudget
								String editedid = DatabaseHelper.getMirrorIdFromTaskOpeningBudget
										(db, gSId, mContext);								
								
								// Lock mirror
								DatabaseHelper.updateTaskOpeningBudgetLock 
									(db, editedid, mContext);
								
								// Update Opening Status & Closing Status
								DatabaseHelper.recalculateOpeningAndClosingStatus 
									(db, NYear, "1", mContext);		// Aktual 
								
								// Real and budget statuses of currency 1 are recalculated for the
								// year before the fragment is rebuilt to show the new values.
								DatabaseHelper.recalculateOpeningAndClosingBudgetStatus 
									(db, NYear, "1", mContext);		// Aktual 
								
							    // Database Finish
							    DatabaseHelper.closeDb(db, mContext);
							    
								// Refreshes the View
						    	fragment.RefreshFragment();								
							}						
						});
				// No is a neutral button whose handler is empty, so pressing it only dismisses the
				// dialog.
				altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// This button does nothing
							}						
						});
				// show() returns at once; the database is already closed, and the row id for the
				// handler sits in gSId.
				altBx.show();
	    	} else {
	    		// Values Init
	    		// String
		    	CurrentLongMonth = CurrentLongMonth.substring(0,1).toUpperCase() + 
		    			CurrentLongMonth.substring(1);
	    		// In the locked case the month is followed directly by the locked text, with no
	    		// space added.
	    		message = CurrentLongMonth +  
	    				mContext.getResources().getString(R.string.qisLocked);
				// UnLocking
				altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
				altBx.setTitle(title);
				altBx.setMessage(message);
				// ***** ***** ***** Unlock Button Actions
				altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Database Init
							    String NYear = DateManager.getCurrentYear(mContext);
							    // Unlocking clears the flag of the TaskOpening row and of its
							    // budget mirror, then rebuilds the fragment without calling the
							    // recalculation methods.
							    SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

							    // UnLock Date
								DatabaseHelper.updateTaskOpeningUnLock 
									(db, gSId, mContext);

								// Find Budget mirror Id by Date in TaskOpeningBudget
								String editedid = DatabaseHelper.getMirrorIdFromTaskOpeningBudget
										(db, gSId, mContext);
								
								// UnLock mirror
								DatabaseHelper.updateTaskOpeningBudgetUnLock 
									(db, editedid, mContext);
								
							    // Database Finish
							    DatabaseHelper.closeDb(db, mContext);
							    
								// Refreshes the View
						    	fragment.RefreshFragment();								
							}						
						});
				// Same neutral No button as in the lock dialog.
				altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// This button does nothing
							}
						});
				// Like the lock dialog, the Yes handler runs later and reads the row id from gSId
				// rather than from this method.
				altBx.show();
	    	}
	}
}
