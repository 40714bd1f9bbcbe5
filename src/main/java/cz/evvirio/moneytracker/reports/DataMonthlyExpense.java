/*
 * Builds a monthly expense comparison for the active account, the current year and one currency.
 * Each month found in TaskOpening gets one row showing real expenses, budgeted expenses and their
 * difference, and a totals row follows the months. Both monthly sums come from DatabaseHelper.
 * Three running totals are kept as BigDecimal while the loop walks the cursor. The rows go into
 * the passed TableLayout, which is returned.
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

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * MonthlyDataRefresh provide a list of monthly expense totals across columns. Monthly expenses are based on real expenses and budget expenses.
 *
 */
public class DataMonthlyExpense {

	/**
	 * The class is a static helper only; construction always throws.
	 */
	private DataMonthlyExpense() { throw new AssertionError(); }
	private static final String KEY_OpNMnth = "OpNMnth";

	public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref){
		TextView tv_ndate;
		TableRow rowa;
		String RNMnth;
		String CurrentLongMonth;

		String decsymbol = NumberManager.getDecSymbol();
			
		String ACC = UtilityManager.getActiveAccount(mContext);
		String NYear = DateManager.getCurrentYear(mContext);
		// secNr counts from 1, so section 2 uses CurrIdArray index 1; a value outside 1..size
		// throws IndexOutOfBoundsException.
		int CurrId = CurrIdArray.get(secNr-1);
		String CCurrDef = Integer.toString(CurrId);

		// Running totals for the real, budget and balance columns start at zero, so a year with no
		// month rows shows zeros in the totals row.
		BigDecimal WTotalA = new BigDecimal(0);
		BigDecimal WTotalB = new BigDecimal(0);
		BigDecimal WTotalC = new BigDecimal(0);

		TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qmonthlyTotals) + " - " + mContext.getResources().getString(R.string.bexpense));
			// The empty first cell fills the month-name column, so the three titles sit above the
			// amount columns.
			TextView ttt_blanc1u = new TextView(mContext);
			TextView ttt_expenseu = new TextView(mContext);
			ttt_expenseu.setText(mContext.getResources().getString(R.string.bexpense));
			ttt_expenseu.setGravity(Gravity.END);

			TextView ttt_budgetu = new TextView(mContext);
			ttt_budgetu.setText(mContext.getResources().getString(R.string.bbudget));
			ttt_budgetu.setGravity(Gravity.END);

			TextView ttt_balanceu = new TextView(mContext);
			ttt_balanceu.setText(mContext.getResources().getString(R.string.bbalance));
			ttt_balanceu.setGravity(Gravity.END);

			TableRow rowttt = new TableRow(mContext);
			rowttt.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

			rowttt.addView(ttt_blanc1u);
			rowttt.addView(ttt_expenseu);
			rowttt.addView(ttt_budgetu);
			rowttt.addView(ttt_balanceu);

			tL.addView(rowttt);
/*--- real and budget expense -----------------------------------------------*/
			String sqlowvq = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE Account="+ACC+" AND OpCCurr="+CCurrDef+" AND OpNYear="+NYear+" ORDER BY OpNMnth;";
			Cursor cursorowvq  = db.rawQuery(sqlowvq, null);

		while (cursorowvq.moveToNext()) {
			RNMnth = cursorowvq.getString(cursorowvq.getColumnIndexOrThrow(KEY_OpNMnth));
			CurrentLongMonth = DateManager.getMonthNumberToLongTitle(RNMnth);

			tv_ndate = new TextView(mContext);
			tv_ndate.setText(CurrentLongMonth);
			
			// Each integer sum is turned to a string, passed through getLocaleToPoint and parsed
			// as a BigDecimal only to add it to a total; the cell shows the separately formatted
			// string.
			int iexp = DatabaseHelper.getSumMonthExpenses(db, NYear, RNMnth, CCurrDef, mContext);
			String YExpenses = Integer.toString(iexp);
			BigDecimal fl_YExpenses = new BigDecimal(NumberManager.getLocaleToPoint(YExpenses));
			WTotalA=WTotalA.add(fl_YExpenses);
			TextView tv_YExpenses = new TextView(mContext);
			YExpenses = NumberManager.quickformatMoney2(YExpenses, decsymbol);
			tv_YExpenses.setText(YExpenses);
			tv_YExpenses.setGravity(Gravity.END);									
		
			int iexpb = DatabaseHelper.getSumMonthExpensesBudget(db, NYear, RNMnth, CCurrDef, mContext);
			String YExpensesB = Integer.toString(iexpb);
			BigDecimal fl_YExpensesB = new BigDecimal(NumberManager.getLocaleToPoint(YExpensesB));
			WTotalB=WTotalB.add(fl_YExpensesB);	
			TextView tv_YExpensesB = new TextView(mContext);
			YExpensesB = NumberManager.quickformatMoney2(YExpensesB, decsymbol);
			tv_YExpensesB.setText(YExpensesB);
			tv_YExpensesB.setGravity(Gravity.END);

			// The theme is read from the preferences file named after the app label; a missing
			// AppTheme counts as 1 and gives the dark-theme colour. Only the budget column is
			// shaded.
			SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
				
			if( sharedCf.getInt("AppTheme", 1)==0 ) {  tv_YExpensesB.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_forlight)); }
				else { tv_YExpensesB.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_fordark)); }

			// Balance is budget minus real. A budget of 500 against real 320 gives 180, while real
			// 600 against budget 500 gives -100, a negative cell.
			String YBalance = Integer.toString(iexpb-iexp);
			BigDecimal fl_YBalance = new BigDecimal(NumberManager.getLocaleToPoint(YBalance));
			WTotalC=WTotalC.add(fl_YBalance);
			TextView tv_Balance = new TextView(mContext);
			YBalance = NumberManager.quickformatMoney2(YBalance, decsymbol);
			tv_Balance.setText(YBalance);
			tv_Balance.setGravity(Gravity.END);							
									/* Month balance*/
							
			rowa = new TableRow(mContext);
			rowa.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
			rowa.addView(tv_ndate);				

			TableManager.adaptNegative(mContext, tv_YExpenses);
			TableManager.adaptNegative(mContext, tv_YExpensesB);
			TableManager.adaptNegative(mContext, tv_Balance);

			rowa.addView(tv_YExpenses);
			rowa.addView(tv_YExpensesB);
			rowa.addView(tv_Balance);

			tL.addView(rowa);

			TableManager.drawLine(tL, mContext);
		}/*--end while*/
		cursorowvq.close();
/*-------------- Total ----------------------------------*/

		TextView tv_rtotalA = new TextView(mContext);
		String rtotalA = WTotalA.toString();
			rtotalA = NumberManager.quickformatMoney2(rtotalA, decsymbol);
		tv_rtotalA.setText(rtotalA);
		tv_rtotalA.setGravity(Gravity.END);

		TextView tv_rtotalB = new TextView(mContext);
		String rtotalB = WTotalB.toString();
			rtotalB = NumberManager.quickformatMoney2(rtotalB, decsymbol);
		tv_rtotalB.setText(rtotalB);
		tv_rtotalB.setGravity(Gravity.END);

		TextView tv_rtotalC = new TextView(mContext);
		String rtotalC = WTotalC.toString();
			rtotalC = NumberManager.quickformatMoney2(rtotalC, decsymbol);
		tv_rtotalC.setText(rtotalC);
		tv_rtotalC.setGravity(Gravity.END);

		TableManager.adaptNegative(mContext, tv_rtotalA);
		TableManager.adaptNegative(mContext, tv_rtotalB);
		TableManager.adaptNegative(mContext, tv_rtotalC);

		// A blank first cell keeps the three totals under their columns, past the month-name
		// column.
		TextView tv_blanc10 = new TextView(mContext);
		TableRow roww = new TableRow(mContext);
		roww.addView(tv_blanc10);
		roww.addView(tv_rtotalA);
		roww.addView(tv_rtotalB);
		roww.addView(tv_rtotalC);

		tL.addView(roww);
			
		return tL;
	}/*DataMonthlyExpense - end*/
}/*-- end class---*/
