/*
 * Appends to the given table a titled section that lists, month by month, the opening and closing
 * budget status of the active account for one currency and the selected year. The caller's section
 * number picks the currency from CurrIdArray, and the "NYear" preference gives the year. Both feed
 * a query on TaskOpeningBudget, filtered by CfAccount and sorted by month number. Each result row
 * becomes one table row of month name, lock state and the two formatted amounts, followed by a
 * separator line. The same table object is returned.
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
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.util.ArrayList;

public class DataMonthlyOpenCloseBudgetStatus {

    private static final String KEY_OpStat = "OpStat";
    private static final String KEY_ClStat = "ClStat";
    private static final String KEY_OpLock = "OpLock";
    private static final String KEY_OpNMnth = "OpNMnth";

/**
 * The constructor throws, so the class cannot be instantiated, not even by reflection, and is used
 * only through its static method.
 */
private DataMonthlyOpenCloseBudgetStatus() {
    throw new AssertionError();
}

    /**
     * secNr is 1-based: section 1 reads CurrIdArray index 0. A secNr of 0, or one past the list
     * size, throws IndexOutOfBoundsException before anything is added to tL.
     */
    public static  TableLayout MonthlyDataRefresh (SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {

        // The decimal symbol is fetched once and reused for every amount formatted in the loop.
        String decsymbol = NumberManager.getDecSymbol();
        String ACC = UtilityManager.getActiveAccount(mContext);

        String DefaultNYear = DateManager.getCurrentYear(mContext);

        // Get User Config data from memory
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        // Get the appropriate currency ID from array
        int CurrId = CurrIdArray.get(secNr-1);
        // Convert to string to create query
        String CCurrDef = Integer.toString(CurrId);

        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qopeningClosingBudgetStatus));

        // The empty first header cell sits above the month-name column of the data rows, so the
        // three headings line up over the lock, opening and closing columns.
        TextView v_blanc1uw = new TextView(mContext);

        TextView v_unlockedw = new TextView(mContext);
        v_unlockedw.setText(mContext.getResources().getString(R.string.qunlockedTitle));

        TextView v_openingw = new TextView(mContext);
        v_openingw.setText(mContext.getResources().getString(R.string.bopening));
        v_openingw.setGravity(Gravity.END);
        TextView v_closingw = new TextView(mContext);
        v_closingw.setText(mContext.getResources().getString(R.string.bclosing));
        v_closingw.setGravity(Gravity.END);

        TableRow rowvw = new TableRow(mContext);
        rowvw.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        rowvw.addView(v_blanc1uw);
        rowvw.addView(v_unlockedw);
        rowvw.addView(v_openingw);
        rowvw.addView(v_closingw);
        tL.addView(rowvw);

        String sqlos = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpeningBudget WHERE" +
                " CfAccount=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY OpNMnth" + ";";
        // If no rows match, the loop body never runs and tL gets only the title and the header
        // row.
        Cursor cursoros = db.rawQuery(sqlos, null);
        while (cursoros.moveToNext()) {

            // getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing
            // from the result.
            String OpStat = cursoros.getString(cursoros.getColumnIndexOrThrow(KEY_OpStat));
            String ClStat = cursoros.getString(cursoros.getColumnIndexOrThrow(KEY_ClStat));
            int OpLock = cursoros.getInt(cursoros.getColumnIndexOrThrow(KEY_OpLock));
            String OpNMonth = cursoros.getString(cursoros.getColumnIndexOrThrow(KEY_OpNMnth));

            String CurrentLongMonth = DateManager.getMonthNumberToLongTitle(OpNMonth);

            TextView tv_ndate = new TextView(mContext);
            tv_ndate.setText(CurrentLongMonth);

            String SOpLock;

            // Only a stored 0 shows as unlocked; any other value, such as 1 or -1, shows as
            // locked.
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

            TextView tv_ClStat = new TextView(mContext);
            ClStat = NumberManager.quickformatMoney2(ClStat, decsymbol);
            tv_ClStat.setText(ClStat);
            tv_ClStat.setGravity(Gravity.END);

            TableRow row = new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            row.addView(tv_ndate);
            TableManager.adaptNegative(mContext, tv_OpLock);
            TableManager.adaptNegative(mContext, tv_OpStat);
            TableManager.adaptNegative(mContext, tv_ClStat);
            row.addView(tv_OpLock);
            row.addView(tv_OpStat);
            row.addView(tv_ClStat);

            tL.addView(row);
            TableManager.drawLine(tL, mContext);
        }
        // The cursor is closed after the last row. The returned tL is the caller's own table, now
        // holding the added rows.
        cursoros.close();
        return tL;
    }
}
