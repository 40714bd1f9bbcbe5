/*
 * Builds the budget cash-flow table for the active account, the current year and one currency. It
 * starts with a header row for opening, incomes, expenses and closing, then adds two rows for each
 * month stored in TaskOpeningBudget. The opening and closing balances come straight from that
 * table. The monthly incomes and expenses are summed by DatabaseHelper for each month the cursor
 * returns. All rows are appended to the passed TableLayout, which is returned so the caller can
 * keep adding sections to the same table.
 */
package cz.evvirio.moneytracker.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.R;

import java.util.ArrayList;

/**
 * MonthlyDataRefresh provide a list of monthly cash flow totals across columns. Monthly summaries are based on opening and closing balance as well as on monthly budget incomes and expenses.
 *
 */
public class DataMonthlyBudgetCashFlowMt {
	/**
	 * Only static methods are meant to be used; the constructor always throws, so no instance can
	 * be created.
	 */
	private DataMonthlyBudgetCashFlowMt() { throw new AssertionError(); }
	/**
	 * Column names read from the TaskOpeningBudget cursor; they must match the SELECT list below,
	 * because getColumnIndexOrThrow throws on a missing column.
	 */
	private static final String KEY_OpStat = "OpStat";
	private static final String KEY_OpLock = "OpLock";
	private static final String KEY_OpNMnth = "OpNMnth";
	private static final String KEY_ClStat = "ClStat";

	public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref){
		TextView tv_ndate;
		TableRow row;
		String RNMnth;
		String CurrentLongMonth;

		String decsymbol = NumberManager.getDecSymbol();

		String ACC = UtilityManager.getActiveAccount(mContext);
		String NYear = DateManager.getCurrentYear(mContext);
		// secNr counts from 1, so section 1 reads index 0 of CurrIdArray; a secNr outside 1..size
		// throws IndexOutOfBoundsException.
		int CurrId = CurrIdArray.get(secNr-1);
		String CCurrDef = Integer.toString(CurrId);

		TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.bbudgetcashflow));

			// Header labels are right-aligned like the amount cells, so each title sits above its
			// figure in the four amount columns.
			TextView vq_opening = new TextView(mContext);
			vq_opening.setText(mContext.getResources().getString(R.string.bopening));
			vq_opening.setGravity(Gravity.END);

			TextView vq_incomes = new TextView(mContext);									
			vq_incomes.setText(mContext.getResources().getString(R.string.bincomes));
			vq_incomes.setGravity(Gravity.END);

			TextView vq_expenses = new TextView(mContext);									
			vq_expenses.setText(mContext.getResources().getString(R.string.bexpenses));
			vq_expenses.setGravity(Gravity.END);

			TextView vq_closing = new TextView(mContext);									
			vq_closing.setText(mContext.getResources().getString(R.string.bclosing));
			vq_closing.setGravity(Gravity.END);

			TableRow rowvv = new TableRow(mContext);
			rowvv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

			TableManager.adaptNegative(mContext, vq_opening);
			TableManager.adaptNegative(mContext, vq_incomes);
			TableManager.adaptNegative(mContext, vq_expenses);
			TableManager.adaptNegative(mContext, vq_closing);

			rowvv.addView(vq_opening);
			rowvv.addView(vq_incomes);
			rowvv.addView(vq_expenses);
			rowvv.addView(vq_closing);

			tL.addView(rowvv);

			// Months appear in OpNMnth order; a month with no stored row is absent from the table,
			// and with no rows only the title and header remain.
			String sqlowv = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpeningBudget WHERE CfAccount="+ACC+" AND OpCCurr="+CCurrDef+" AND OpNYear="+NYear+" ORDER BY OpNMnth;";
			Cursor cursorowv  = db.rawQuery(sqlowv, null);

		while (cursorowv.moveToNext()) {
	
			String OpStat = cursorowv.getString(cursorowv.getColumnIndexOrThrow(KEY_OpStat));
			String ClStat = cursorowv.getString(cursorowv.getColumnIndexOrThrow(KEY_ClStat));
			// OpLock is read as an int: 0 shows the unlocked label, and any other value shows the
			// locked label.
			int OpLock = cursorowv.getInt(cursorowv.getColumnIndexOrThrow(KEY_OpLock));
			RNMnth = cursorowv.getString(cursorowv.getColumnIndexOrThrow(KEY_OpNMnth));
			CurrentLongMonth = DateManager.getMonthNumberToLongTitle(RNMnth);

			tv_ndate = new TextView(mContext);
			tv_ndate.setText(CurrentLongMonth);																								/* Month name */
						
			String SOpLock;
			if (OpLock == 0) {  SOpLock = mContext.getResources().getString(R.string.qunlocked); }
				else { SOpLock = mContext.getResources().getString(R.string.qlocked);}
				
			TextView tv_OpLock;
			tv_OpLock = new TextView(mContext);
			tv_OpLock.setText(SOpLock);
			
			TextView tv_OpStat;
			tv_OpStat = new TextView(mContext);
			// Stored balances are read as strings and formatted with the decimal symbol fetched
			// once above the loop.
			OpStat = NumberManager.quickformatMoney2(OpStat, decsymbol);
			tv_OpStat.setText(OpStat);																															/* Opening balance amount */
			tv_OpStat.setGravity(Gravity.END);

			// The theme is read from the preferences file named after the app label, not from the
			// sharedPref argument; a missing AppTheme counts as 1 and so picks the dark-theme
			// colour.
			SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
			
			if( sharedCf.getInt("AppTheme", 1)==0 ) {  tv_OpStat.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_forlight)); }
				else { tv_OpStat.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_fordark)); }
			
			// Incomes and expenses are not stored per month in this table; they are summed from
			// budget entries for this year, month and currency as whole integers, then formatted.
			String YIncomes = Integer.toString(DatabaseHelper.getSumMonthIncomesBudget(db, NYear, RNMnth, CCurrDef, mContext));
			TextView tv_YIncomes = new TextView(mContext);
			YIncomes = NumberManager.quickformatMoney2(YIncomes, decsymbol);
			tv_YIncomes.setText(YIncomes);																															/* Month incomes */
			tv_YIncomes.setGravity(Gravity.END);
							
			String YExpenses = Integer.toString(DatabaseHelper.getSumMonthExpensesBudget(db, NYear, RNMnth, CCurrDef, mContext));
			TextView tv_YExpenses = new TextView(mContext);
			YExpenses = NumberManager.quickformatMoney2(YExpenses, decsymbol);
			tv_YExpenses.setText(YExpenses);																															/* Month expenses */
			tv_YExpenses.setGravity(Gravity.END);

			// Only the opening balance and expenses cells get the summary background, so shading
			// alternates across the four amount cells.
			if( sharedCf.getInt("AppTheme", 1)==0 ) {  tv_YExpenses.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_forlight)); }
				else { tv_YExpenses.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_fordark)); }
								
			TextView tv_ClStat = new TextView(mContext);
			ClStat = NumberManager.quickformatMoney2(ClStat, decsymbol);
			tv_ClStat.setText(ClStat);																																	/* Closing balance amount */
			tv_ClStat.setGravity(Gravity.END);

			row = new TableRow(mContext);
			row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

			TableManager.adaptNegative(mContext, tv_OpStat);
			TableManager.adaptNegative(mContext, tv_YIncomes);
			TableManager.adaptNegative(mContext, tv_YExpenses);
			TableManager.adaptNegative(mContext, tv_ClStat);

			// The month row is added before the amounts row, even though the amounts row was
			// created first. Each month therefore reads as a name and lock line, then four
			// figures, then a separator line.
			TableRow rowm = new TableRow(mContext);
			rowm.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
			rowm.addView(tv_ndate);
			rowm.addView(tv_OpLock);
			tL.addView(rowm);

			row.addView(tv_OpStat);
			row.addView(tv_YIncomes);
			row.addView(tv_YExpenses);
			row.addView(tv_ClStat);

			tL.addView(row);

			TableManager.drawLine(tL, mContext);
		}/* while*/
		cursorowv.close();
/*-----------------------------------------------------*/
		return tL;
	}
}
