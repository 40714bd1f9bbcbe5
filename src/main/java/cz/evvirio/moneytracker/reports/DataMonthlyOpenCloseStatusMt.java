/*
 * Appends an opening and closing status table for one currency to the given TableLayout. It reads
 * the same month rows from TaskOpening, by Account, currency and current year, that the monthly
 * income reports use. For each month it shows the month name, a locked or unlocked label from
 * OpLock, and the stored opening and closing values formatted as money. There is one header row
 * and one data row per month, with no totals. The currency is selected by the 1-based secNr from
 * CurrIdArray.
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
public class DataMonthlyOpenCloseStatusMt {

    /**
     * Keys for the columns read from each row. They match the names in the SELECT list exactly.
     */
    private static final String KEY_OpLock = "OpLock";
    private static final String KEY_OpStat = "OpStat";
    private static final String KEY_ClStat = "ClStat";
    private static final String KEY_OpNMnth = "OpNMnth";

    private DataMonthlyOpenCloseStatusMt() {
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

        // Both values are taken from app state rather than the arguments and are placed straight
        // into the query text.
        String ACC = UtilityManager.getActiveAccount(mContext);
        String NYear = DateManager.getCurrentYear(mContext);

        // current currency (identifier) used by keys parameters
        int CurrId = CurrIdArray.get(secNr - 1); // mena ID
        // The currency id becomes a string because it is concatenated into the SQL. For example,
        // secNr 2 uses CurrIdArray.get(1).
        String CCurrDef = Integer.toString(CurrId);

        // labels
        String label_OpLock, label_OpStat, label_ClStat, label_OpNMnth;
        // The header texts are fetched once. label_OpNMnth is assigned per row inside the loop.
        label_OpLock = mContext.getResources().getString(R.string.qunlockedTitle);
        label_OpStat = mContext.getResources().getString(R.string.bopening);
        label_ClStat = mContext.getResources().getString(R.string.bclosing);

        //-----------------------------------------------
        // OpenCloseStatusMt title
        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qopeningClosingStatus));
        // contents
        TextView v_blanc1uw = new TextView(mContext);

        // The header starts with a blank cell so its headings line up with the lock, opening and
        // closing cells of each month row.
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
        // Header cells are added in the same order as the data row cells: blank, lock, opening,
        // closing.
        rowvw.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        rowvw.addView(v_blanc1uw);
        rowvw.addView(v_unlockedw);
        rowvw.addView(v_openingw);
        rowvw.addView(v_closingw);
        tL.addView(rowvw);

        //-----------------------------------------------
        // tab OpenCloseStatusMt  lock status

        // account,year,currency depandant:
        String sqlos = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE Account=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY OpNMnth;";

        // One cursor row per month opening for the account, currency and year, in ascending month
        // order.
        Cursor cursoros = dbDx.rawQuery(sqlos, null);
        while (cursoros.moveToNext()) {

            // OpStat and ClStat are taken as text from the cursor and passed to quickformatMoney2
            // unchanged.
            String OpStat = cursoros.getString(cursoros.getColumnIndexOrThrow(DataMonthlyOpenCloseStatusMt.KEY_OpStat));
            String ClStat = cursoros.getString(cursoros.getColumnIndexOrThrow(DataMonthlyOpenCloseStatusMt.KEY_ClStat));

            // Only OpLock 0 shows the unlocked text, and every other value shows the locked text.
            int OpLock = cursoros.getInt(cursoros.getColumnIndexOrThrow(DataMonthlyOpenCloseStatusMt.KEY_OpLock));
            // The empty initial value is replaced by one of the two branches below before use.
            String SOpLock = "";

            label_OpNMnth = cursoros.getString(cursoros.getColumnIndexOrThrow(DataMonthlyOpenCloseStatusMt.KEY_OpNMnth));
            // The month number becomes the long month title for the first column.
            String CurrentLongMonth = DateManager.getMonthNumberToLongTitle(label_OpNMnth);
            // --------------------------------------------------------------------------------------------------------------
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

            // This preferences file is named after the application label and is separate from the
            // sharedPref argument. A missing AppTheme key defaults to 1.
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
            // Every cell, the lock text included, goes through adaptNegative after its text has
            // been set.
            TableManager.adaptNegative(mContext, tv_OpStat);
            TableManager.adaptNegative(mContext, tv_ClStat);

            row.addView(tv_OpLock);
            row.addView(tv_OpStat);
            row.addView(tv_ClStat);
            tL.addView(row);
            // A separator line is drawn beneath each month row.
            TableManager.drawLine(tL, mContext);

        } // end cursor
        // The cursor is released after the last month row, and nothing else is appended
        // afterwards.
        cursoros.close();

        // The caller gets back the same TableLayout it passed in, with the new rows added at its
        // end.
        return tL;

    } //refresh



}
