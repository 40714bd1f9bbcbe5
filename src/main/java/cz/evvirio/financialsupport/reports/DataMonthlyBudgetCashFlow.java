/*
 * Builds the yearly budget cash-flow section and appends it to a TableLayout. It adds a header
 * row, then, for each TaskOpeningBudget row matching the active account, chosen currency and year,
 * a month title and a row of opening, budgeted incomes, budgeted expenses and closing amounts.
 * Opening and closing are read directly from the budget row, while incomes and expenses are
 * fetched per month through DatabaseHelper. Every amount is formatted with NumberManager and
 * passed through TableManager.adaptNegative. Opening and expense cells also get a background
 * chosen from the app theme setting.
 */
package cz.evvirio.financialsupport.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.util.ArrayList;

public class DataMonthlyBudgetCashFlow {

    private static final String KEY_OpStat = "OpStat";
    private static final String KEY_ClStat = "ClStat";
    private static final String KEY_OpLock = "OpLock";
    private static final String KEY_OpNMnth = "OpNMnth";

    /**
     * A holder for a static method only; the private constructor throws AssertionError, so no
     * instance can be made.
     */
    private DataMonthlyBudgetCashFlow() throws AssertionError {
        throw new AssertionError();
    }

    /**
     * Adds rows to tL and returns the same layout. secNr is a one-based index into CurrIdArray, so
     * secNr 0 throws. Only the year is read from sharedPref, defaulting to the current year; the
     * months come from the query.
     */
    public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref){

        String decsymbol = NumberManager.getDecSymbol();

        String ACC = UtilityManager.getActiveAccount(mContext);

        String DefaultNYear = DateManager.getCurrentYear(mContext);
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        int CurrId = CurrIdArray.get(secNr-1);
        String CCurrDef = Integer.toString(CurrId);

        /* TITLE **/
        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.bbudgetcashflow));

        /* Header row */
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

        // The header labels go through the same adaptNegative step as the amount cells below them.
        TableManager.adaptNegative(mContext, vq_opening);
        TableManager.adaptNegative(mContext, vq_incomes);
        TableManager.adaptNegative(mContext, vq_expenses);
        TableManager.adaptNegative(mContext, vq_closing);

        rowvv.addView(vq_opening);
        rowvv.addView(vq_incomes);
        rowvv.addView(vq_expenses);
        rowvv.addView(vq_closing);

        tL.addView(rowvv);

        // Rows come back sorted by OpNMnth. Months without a budget row do not appear, and a year
        // with none leaves only the title and header.
        String sqlowv = "SELECT Id, " + KEY_OpStat + ", " + KEY_ClStat + ", " + KEY_OpLock + ", " + KEY_OpNMnth + " FROM TaskOpeningBudget WHERE CfAccount=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY " + KEY_OpNMnth + ";";
        Cursor cursorowv = db.rawQuery(sqlowv, null);
        while (cursorowv.moveToNext()){

            String OpStat = cursorowv.getString(cursorowv.getColumnIndexOrThrow("OpStat"));
            String ClStat = cursorowv.getString(cursorowv.getColumnIndexOrThrow("ClStat"));
            int OpLock = cursorowv.getInt(cursorowv.getColumnIndexOrThrow("OpLock"));
            String RNMnth = cursorowv.getString(cursorowv.getColumnIndexOrThrow("OpNMnth"));

            /**Month**/
            String CurrentLongMonth = DateManager.getMonthNumberToLongTitle(RNMnth);
            TextView tv_ndate = new TextView(mContext);
            tv_ndate.setText(CurrentLongMonth);

            String SOpLock;
            // An OpLock of 0 gives the unlocked text; any other value gives the locked text.
            if (OpLock == 0) {
                SOpLock = mContext.getResources().getString(R.string.qunlocked);
            } else {
                SOpLock = mContext.getResources().getString(R.string.qlocked);
            }
            TextView tv_OpLock = new TextView(mContext);
            tv_OpLock.setText(SOpLock);

            TextView tv_OpStat = new TextView(mContext);
            // OpStat and ClStat are formatted straight from the stored column text, with no
            // numeric conversion in between.
            OpStat = NumberManager.quickformatMoney2(OpStat, decsymbol);
            tv_OpStat.setText(OpStat); //opening
            tv_OpStat.setGravity(Gravity.END);

            // The theme is read from a preferences file named after the app label, not from the
            // sharedPref argument. AppTheme 0 picks the light background; any other value,
            // including the default 1 when unset, picks the dark one.
            final SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
            if (sharedCf.getInt("AppTheme", 1) == 0) {
                tv_OpStat.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            } else {
                tv_OpStat.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }

            // The monthly budget sums are ints turned into text so they pass through the same
            // string formatter as the stored amounts. Each month listed adds two more database
            // calls.
            String YIncomes = Integer.toString(DatabaseHelper.getSumMonthIncomesBudget(db, NYear, RNMnth, CCurrDef, mContext));
            TextView tv_YIncomes = new TextView(mContext);
            YIncomes = NumberManager.quickformatMoney2(YIncomes, decsymbol);
            tv_YIncomes.setText(YIncomes); //incomes
            tv_YIncomes.setGravity(Gravity.END);

            String YExpenses = Integer.toString(DatabaseHelper.getSumMonthExpensesBudget(db, NYear, RNMnth, CCurrDef, mContext));
            TextView tv_YExpenses = new TextView(mContext);
            YExpenses = NumberManager.quickformatMoney2(YExpenses, decsymbol);
            tv_YExpenses.setText(YExpenses); //expenses
            tv_YExpenses.setGravity(Gravity.END);

            // The expense cell repeats the opening cell's theme choice, so both columns share the
            // same highlight.
            if (sharedCf.getInt("AppTheme", 1) == 0) {
                tv_YExpenses.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            } else {
                tv_YExpenses.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }

            TextView tv_ClStat = new TextView(mContext);
            ClStat = NumberManager.quickformatMoney2(ClStat, decsymbol);
            tv_ClStat.setText(ClStat); //closing
            tv_ClStat.setGravity(Gravity.END);

            TableRow row= new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            TableManager.adaptNegative(mContext, tv_OpStat);
            TableManager.adaptNegative(mContext, tv_YIncomes);
            TableManager.adaptNegative(mContext, tv_YExpenses);
            TableManager.adaptNegative(mContext, tv_ClStat);

            row.addView(tv_OpStat);
            row.addView(tv_YIncomes);
            row.addView(tv_YExpenses);
            row.addView(tv_ClStat);

            // The month title is added straight to the TableLayout rather than to a row, so it
            // sits on its own line above that month's amount row, with a separator line drawn
            // after.
            tL.addView(tv_ndate);
            tL.addView(row);

            TableManager.drawLine(tL, mContext);
        }
        cursorowv.close();

        return tL;

    }
}
