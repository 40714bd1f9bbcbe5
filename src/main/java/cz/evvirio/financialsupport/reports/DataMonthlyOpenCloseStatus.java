/*
 * Adds to the given table a titled section with the monthly opening and closing status of the
 * active account for one currency and year. It reads TaskOpening filtered by Account, whereas the
 * budget report uses TaskOpeningBudget and CfAccount. The currency comes from CurrIdArray through
 * the caller's section number, and the year comes from the "NYear" preference, defaulting to the
 * current year. Each month found becomes a row of month name, lock state, opening and closing
 * amount, with a separator line drawn after it.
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

public class DataMonthlyOpenCloseStatus {

    private static final String KEY_OpStat = "OpStat";
    private static final String KEY_ClStat = "ClStat";
    private static final String KEY_OpLock = "OpLock";
    private static final String KEY_OpNMnth = "OpNMnth";

    /**
     * The constructor always throws, so this helper is never instantiated and only its static
     * method is called.
     */
    private DataMonthlyOpenCloseStatus() {
        throw new AssertionError();
    }

    /**
     * secNr counts from 1, so section 2 uses CurrIdArray.get(1). A secNr below 1, or above the
     * list size, throws IndexOutOfBoundsException.
     */
    public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {

        String decsymbol = NumberManager.getDecSymbol();
        String ACC = UtilityManager.getActiveAccount(mContext);

        String DefaultNYear = DateManager.getCurrentYear(mContext);

        // Get User Config data from memory
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        // Get the appropriate currency ID from array
        int CurrId = CurrIdArray.get(secNr - 1);
        // Convert to string to create query
        String CCurrDef = Integer.toString(CurrId);

        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qopeningClosingStatus));

        // The blank leading header cell matches the month-name cell that starts every data row,
        // which keeps the headings aligned with their columns.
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

        String sqlos = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE" +
                " Account=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY OpNMnth" + ";";
        // The cursor yields months in OpNMnth order. An empty result leaves only the title and the
        // header row in tL.
        Cursor cursoros = db.rawQuery(sqlos, null);
        while (cursoros.moveToNext()) {

            String OpStat = cursoros.getString(cursoros.getColumnIndexOrThrow(KEY_OpStat));
            String ClStat = cursoros.getString(cursoros.getColumnIndexOrThrow(KEY_ClStat));
            int OpLock = cursoros.getInt(cursoros.getColumnIndexOrThrow(KEY_OpLock));
            String OpNMonth = cursoros.getString(cursoros.getColumnIndexOrThrow(KEY_OpNMnth));

            String CurrentLongMonth = DateManager.getMonthNumberToLongTitle(OpNMonth);

            TextView tv_ndate = new TextView(mContext);
            tv_ndate.setText(CurrentLongMonth);

            String SOpLock;

            // The lock column is binary here: 0 reads as unlocked, and every other integer reads
            // as locked.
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
            if (sharedCf.getInt("AppTheme", 1) == 0) {
                tv_OpStat.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            } else {
                tv_OpStat.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }

            TextView tv_ClStat = new TextView(mContext);
            ClStat = NumberManager.quickformatMoney2(ClStat, decsymbol);
            tv_ClStat.setText(ClStat);
            tv_ClStat.setGravity(Gravity.END);

            TableRow row = new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            row.addView(tv_ndate);
            // Each value cell is passed to TableManager.adaptNegative after its text is set and
            // before it joins the row.
            TableManager.adaptNegative(mContext, tv_OpLock);
            TableManager.adaptNegative(mContext, tv_OpStat);
            TableManager.adaptNegative(mContext, tv_ClStat);
            row.addView(tv_OpLock);
            row.addView(tv_OpStat);
            row.addView(tv_ClStat);

            tL.addView(row);
            TableManager.drawLine(tL, mContext);
        }
        // The cursor is closed only after the loop finishes. The method returns the tL it was
        // given.
        cursoros.close();
        return tL;
    }
}
