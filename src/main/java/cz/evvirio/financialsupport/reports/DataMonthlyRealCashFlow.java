/*
 * Appends a real cash flow section to the given table for the active account, one currency and the
 * selected year. Opening and closing amounts per month come from TaskOpening, sorted by month
 * number. For each month, the month's income and expense totals are fetched from DatabaseHelper
 * with the same year, month and currency. Every month produces a month-name line, then a row of
 * opening, incomes, expenses and closing, then a separator line. The same table is returned.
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

public class DataMonthlyRealCashFlow {

    private static final String KEY_OpStat = "OpStat";
    private static final String KEY_ClStat = "ClStat";
    private static final String KEY_OpLock = "OpLock";
    private static final String KEY_OpNMnth = "OpNMnth";

    /**
     * The constructor throws, so instances cannot exist and the static method is the only entry
     * point.
     */
    private DataMonthlyRealCashFlow() {
        throw new AssertionError();
    }

    /**
     * secNr is 1-based into CurrIdArray: secNr 3 reads index 2. Values outside 1 to size throw
     * IndexOutOfBoundsException before the title is written.
     */
    public static TableLayout MonthlyDataRefresh (SQLiteDatabase db, int secNr,  TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {

        String decsymbol = NumberManager.getDecSymbol();
        String ACC = UtilityManager.getActiveAccount(mContext);

        String DefaultNYear = DateManager.getCurrentYear(mContext);

        // Get User Config data from memory
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        // Get the appropriate currency ID from array
        int CurrId = CurrIdArray.get(secNr-1);
        // Convert to string to create query
        String CCurrDef = Integer.toString(CurrId);

        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.brealcashflow));

        // The header has no blank leading cell, unlike the status reports, because the month name
        // is placed on its own line rather than inside the value row.
        TextView v_opening = new TextView(mContext);
        v_opening.setText(mContext.getResources().getString(R.string.bopening));
        v_opening.setGravity(Gravity.END);
        TextView v_incomes = new TextView(mContext);
        v_incomes.setText(mContext.getResources().getString(R.string.bincomes));
        v_incomes.setGravity(Gravity.END);
        TextView v_expenses = new TextView(mContext);
        v_expenses.setText(mContext.getResources().getString(R.string.bexpenses));
        v_expenses.setGravity(Gravity.END);
        TextView v_closing = new TextView(mContext);
        v_closing.setText(mContext.getResources().getString(R.string.bclosing));
        v_closing.setGravity(Gravity.END);

        TableRow rowv = new TableRow(mContext);
        rowv.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        rowv.addView(v_opening);
        rowv.addView(v_incomes);
        rowv.addView(v_expenses);
        rowv.addView(v_closing);
        tL.addView(rowv);

        String sqlow = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE" +
                " Account=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY OpNMnth" + ";";
        // The cursor walks months in OpNMnth order. When it is empty, tL gets just the title and
        // the four headings.
        Cursor cursorow = db.rawQuery(sqlow, null);
        while (cursorow.moveToNext()) {

            String OpStat = cursorow.getString(cursorow.getColumnIndexOrThrow(KEY_OpStat));
            String ClStat = cursorow.getString(cursorow.getColumnIndexOrThrow(KEY_ClStat));
            int OpLock = cursorow.getInt(cursorow.getColumnIndexOrThrow(KEY_OpLock));
            // The month value read here is reused both for the displayed title and as the month
            // key for the income and expense sums.
            String RNMnth = cursorow.getString(cursorow.getColumnIndexOrThrow(KEY_OpNMnth));

            String CurrentLongMonth = DateManager.getMonthNumberToLongTitle(RNMnth);

            TextView tv_ndate = new TextView(mContext);
            tv_ndate.setText(CurrentLongMonth);

            String SOpLock;

            if (OpLock == 0) {
                SOpLock = mContext.getResources().getString(R.string.qunlocked);
            } else {
                SOpLock = mContext.getResources().getString(R.string.qlocked);
            }

            TextView tv_OpLock = new TextView(mContext);
            tv_OpLock.setText(SOpLock);

            TextView tv_OpStat = new TextView(mContext);
            OpStat = NumberManager.quickformatMoney2(OpStat, decsymbol);
            tv_OpStat.setText(OpStat);
            tv_OpStat.setGravity(Gravity.END);
            // Check Theme
            SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
            if (sharedCf.getInt("AppTheme",1) == 0) {
                tv_OpStat.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            } else {
                tv_OpStat.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }

            // DatabaseHelper returns the income total as an int. Converting it to a string lets it
            // pass through the same quickformatMoney2 call as the stored OpStat and ClStat
            // strings. For example, RNMnth "3" with the chosen year and currency gives that
            // month's income sum.
            String YIncomes = Integer.toString(DatabaseHelper.getSumMonthIncomes(db, NYear, RNMnth, CCurrDef, mContext));
            TextView tv_YIncomes = new TextView(mContext);
            YIncomes = NumberManager.quickformatMoney2(YIncomes, decsymbol);
            tv_YIncomes.setText(YIncomes);
            tv_YIncomes.setGravity(Gravity.END);

            String YExpenses = Integer.toString(DatabaseHelper.getSumMonthExpenses(db, NYear, RNMnth, CCurrDef, mContext));
            TextView tv_YExpenses = new TextView(mContext);
            YExpenses = NumberManager.quickformatMoney2(YExpenses, decsymbol);
            tv_YExpenses.setText(YExpenses);
            tv_YExpenses.setGravity(Gravity.END);
            // The expenses cell gets the same theme shading as the opening cell, so the first and
            // third amount columns are shaded and the other two are not.
            if (sharedCf.getInt("AppTheme",1) == 0) {
                tv_YExpenses.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            } else {
                tv_YExpenses.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }

            TextView tv_ClStat = new TextView(mContext);
            ClStat = NumberManager.quickformatMoney2(ClStat, decsymbol);
            tv_ClStat.setText(ClStat);
            tv_ClStat.setGravity(Gravity.END);

            TableRow row = new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            TableManager.adaptNegative(mContext, tv_OpStat);
            TableManager.adaptNegative(mContext, tv_YIncomes);
            TableManager.adaptNegative(mContext, tv_YExpenses);
            TableManager.adaptNegative(mContext, tv_ClStat);
            row.addView(tv_OpStat);
            row.addView(tv_YIncomes);
            row.addView(tv_YExpenses);
            row.addView(tv_ClStat);

            // The month name is added to the table itself, ahead of the row, so it takes a line of
            // its own above its four amounts.
            tL.addView(tv_ndate);
            tL.addView(row);
            TableManager.drawLine(tL, mContext);
        }
        // The cursor is closed once all months are written. The caller's tL is returned with the
        // new lines added.
        cursorow.close();
        return tL;
    }
}
