/*
 * Appends a budget opening and closing status table for one currency to the given TableLayout. It
 * adds a title, a header row, and one row per month from TaskOpeningBudget for the active account
 * (matched on CfAccount), the currency and the current year. Each row shows the month name, a
 * locked or unlocked label derived from OpLock, and the stored opening and closing values
 * formatted as money. The values are shown as stored, with no sums or differences computed. The
 * currency is chosen by the 1-based secNr from CurrIdArray.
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

import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.R;

import java.util.ArrayList;

//------------------------------------------------------------------------------------------
public class DataMonthlyOpenCloseBudgetStatusMt {

    /**
     * These column keys must match the names in the SELECT list, or getColumnIndexOrThrow throws.
     */
    private static final String KEY_OpLock = "OpLock";
    private static final String KEY_OpStat = "OpStat";
    private static final String KEY_ClStat = "ClStat";
    private static final String KEY_OpNMnth = "OpNMnth";

    private DataMonthlyOpenCloseBudgetStatusMt() {
        // This utility class is not publicly instantiable
        throw new AssertionError();
    }

    // ----------------------------
    public static TableLayout MonthlyDataRefresh(
            SQLiteDatabase dbDx, int secNr, TableLayout tL, Context mContext,
            ArrayList<Integer> CurrIdArray,
            SharedPreferences sharedPref
    ) {

        // *******************************************
        // globals :
        String decsymbol = NumberManager.getDecSymbol();

        // The account and year come from app state and are concatenated into the query text.
        String ACC = UtilityManager.getActiveAccount(mContext);
        String NYear = DateManager.getCurrentYear(mContext);

        // current currency (identifier) used by keys parameters
        int CurrId = CurrIdArray.get(secNr - 1); // mena ID
        // secNr 1 maps to CurrIdArray.get(0). A value outside 1..size throws
        // IndexOutOfBoundsException.
        String CCurrDef = Integer.toString(CurrId);

        // labels
        String label_OpLock, label_OpStat, label_ClStat, label_OpNMnth;
        // The header labels are resolved once before the loop. label_OpNMnth is filled per row
        // with the month number instead.
        label_OpLock = mContext.getResources().getString(R.string.qunlockedTitle);
        label_OpStat = mContext.getResources().getString(R.string.bopening);
        label_ClStat = mContext.getResources().getString(R.string.bclosing);

        //-----------------------------------------------
        // OpenCloseBudgetStatusMt title
        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qopeningClosingBudgetStatus));
        // contents
        TextView v_blanc1uw = new TextView(mContext);

        // The header cells follow the order of the data rows: blank, lock state, opening, closing.
        TextView v_unlockedw = new TextView(mContext);
        v_unlockedw.setText(label_OpLock);

        TextView v_openingw = new TextView(mContext);
        v_openingw.setText(label_OpStat);
        v_openingw.setGravity(Gravity.END);

        TextView v_closingw = new TextView(mContext);
        v_closingw.setText(label_ClStat);
        v_closingw.setGravity(Gravity.END);

        //----------
        TableRow rowvw = new TableRow(mContext);
        rowvw.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        // The empty first cell sits above the month-name column.
        rowvw.addView(v_blanc1uw);
        rowvw.addView(v_unlockedw);
        rowvw.addView(v_openingw);
        rowvw.addView(v_closingw);
        tL.addView(rowvw);

        //-----------------------------------------------
        // tab OpenCloseBudgetStatusMt  lock status

        // account,year,currency depandant:
        String sqlos = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpeningBudget WHERE CfAccount=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY OpNMnth;";

        // Rows come back ordered by OpNMnth, so months appear in ascending order.
        Cursor cursoros = dbDx.rawQuery(sqlos, null);
        while (cursoros.moveToNext()) {

            // Opening and closing values are read as text and formatted directly, with no numeric
            // conversion or totals.
            String OpStat = cursoros.getString(cursoros.getColumnIndexOrThrow(DataMonthlyOpenCloseBudgetStatusMt.KEY_OpStat));
            String ClStat = cursoros.getString(cursoros.getColumnIndexOrThrow(DataMonthlyOpenCloseBudgetStatusMt.KEY_ClStat));

            // OpLock 0 shows the unlocked text, and any other value shows the locked text.
            int OpLock = cursoros.getInt(cursoros.getColumnIndexOrThrow(DataMonthlyOpenCloseBudgetStatusMt.KEY_OpLock));
            // This empty initial value is always replaced by the branch below before it is used.
            String SOpLock = "";

            label_OpNMnth = cursoros.getString(cursoros.getColumnIndexOrThrow(DataMonthlyOpenCloseBudgetStatusMt.KEY_OpNMnth));
            // The month number text is turned into the long month title shown in the first cell.
            String CurrentLongMonth = DateManager.getMonthNumberToLongTitle(label_OpNMnth);
            // ----------------------------------------------------------------------
            // TextView contents :
            //---------
            TextView tv_ndate = new TextView(mContext);

            tv_ndate.setText(CurrentLongMonth);

            if (OpLock == 0)
                SOpLock = mContext.getResources().getString(R.string.qunlocked);
            else
                SOpLock = mContext.getResources().getString(R.string.qlocked);

            TextView tv_OpLock = new TextView(mContext);
            tv_OpLock.setText(SOpLock);

            TextView tv_OpStat = new TextView(mContext);
            OpStat = NumberManager.quickformatMoney2(OpStat,decsymbol);

            tv_OpStat.setText(OpStat);
            tv_OpStat.setGravity(Gravity.END);

            // The theme is read from a preferences file named after the application label, not
            // from the sharedPref argument. The default of 1 selects the non-light background.
            SharedPreferences sharedCf = mContext.getSharedPreferences(
                    mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);

            int mTheme = sharedCf.getInt("AppTheme", 1);
            // opening column background depends on the app theme (0 = light)

            if (mTheme == 0)
                tv_OpStat.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_forlight));
            else
                tv_OpStat.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_fordark));


            TextView tv_ClStat = new TextView(mContext);
            ClStat = NumberManager.quickformatMoney2(ClStat,decsymbol);

            tv_ClStat.setText(ClStat);
            tv_ClStat.setGravity(Gravity.END);

            //---------
            TableRow row = new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            //Month
            row.addView(tv_ndate);

            // unblocked, opending, closing
            TableManager.adaptNegative(mContext, tv_OpLock);
            // adaptNegative runs on all three cells after their texts are set, including the
            // lock-state text.
            TableManager.adaptNegative(mContext, tv_OpStat);
            TableManager.adaptNegative(mContext, tv_ClStat);

            row.addView(tv_OpLock);
            row.addView(tv_OpStat);
            row.addView(tv_ClStat);
            tL.addView(row);
            // A separator line follows every month row.
            TableManager.drawLine(tL, mContext);

        } // end cursor
        // The cursor is closed once all rows are drawn. No totals row follows in this report.
        cursoros.close();

        // Returns the same TableLayout instance that was passed in, now with the title, header and
        // month rows appended.
        return tL;

    } //refresh



}
