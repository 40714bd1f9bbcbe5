/*
 * Appends to a TableLayout one row per date of the selected month, showing the summed Task.Total
 * for the active account and one currency. A two-column total row follows, built from the same
 * values. The month comes from the "NYear" and "NMnth" preferences, falling back to the current
 * year and month. The query has no ORDER BY, so the date rows appear in the order SQLite returns
 * them.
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

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Monthly status
 */
public class DataDailyTotals {

    /**
     * Throws even when called through reflection, so the class is only used through its static
     * method.
     */
    private DataDailyTotals() {
        throw new AssertionError();
    }

    /**
     * Column names read from the cursor. "Total" is the alias of the per-date SUM.
     */
    private final static String KEY_NDATE = "NDate";
    private final static String KEY_TOTAL = "Total";

    /*
    ******************************************************************************************************************
    * Refresh data on screen
    ******************************************************************************************************************
    */

    public static TableLayout DailyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext,
                                               ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref){
        String decsymbol = NumberManager.getDecSymbol();
        String ACC = UtilityManager.getActiveAccount(mContext);

        String DefaultNYear = DateManager.getCurrentYear(mContext);
        // The stored preference wins, and the current date fills in only when the key is absent.
        // The month below works the same way.
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        String DefaultNMnth = DateManager.getCurrentMonth(mContext);
        String NMnth = sharedPref.getString("NMnth", DefaultNMnth);

        // secNr is 1-based, so secNr 1 selects CurrIdArray index 0.
        int CurrId = CurrIdArray.get(secNr - 1);
        String CCurrDef = Integer.toString(CurrId);

        // Completed Variables
        BigDecimal bDataValue = new BigDecimal(0);


        // EXPENSES
        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qdailyTotals));


        // 2y. -----------------------------------------------
        // DESC TOTAL (A)
        // -----------------------------------------------

        BigDecimal CTotal  = new BigDecimal(0);

            // Filtering happens in WHERE, before grouping, and the values are spliced in unquoted,
            // so they must be numeric strings.
            String sql = "SELECT NDate, SUM(Total) as Total FROM Task " +
                    "WHERE Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + NMnth + " " +
                    "GROUP BY NDate;";

            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // Total Expenses
                TextView tv_total = new TextView(mContext);
                String total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_TOTAL));

                //DEFAULT LOCALE TO US
                String QQtotal = NumberManager.quickformatMoney2(total, decsymbol); //from US to Sec lang

                //DEFAULT LOCALE ANY TO US
                total = NumberManager.quickInsertPointToInteger2(total);

                tv_total.setText(QQtotal);
                tv_total.setGravity(Gravity.END);

                // Sum of Expenses
                BigDecimal fl_total = new BigDecimal(total);
                CTotal = CTotal.add(fl_total);

                //-----------------------------------------------------------------------------------------------------
                // DESCRIPTION
                //-----------------------------------------------------------------------------------------------------
                String ndate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NDATE));
                TextView tv_ndate = new TextView(mContext);

                //Change to locale - new Date format
                ndate = DateManager.getDefaultDateToLocale(ndate);
                tv_ndate.setText(ndate);

                // BLANc columns 1
                TextView tv_blanc1 = new TextView(mContext);
                // BLANc columns 2
                TextView tv_blanc2 = new TextView(mContext);

                //CREATE ROWS
                TableRow row = new TableRow(mContext);
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                // The date goes in column 1 and the amount in column 2, followed by two empty
                // cells.
                row.addView(tv_ndate);
                row.addView(tv_total);
                row.addView(tv_blanc1);
                row.addView(tv_blanc2);
                tL.addView(row);

                //Draw line
                TableManager.drawLine(tL, mContext);
            }
            cursor.close();

            // 2. ----------------------------------------------- SUM FOR MONTH (W) ------------------------------------

            // 2A Sum column
            TextView tv_ctotal = new TextView(mContext);
            // The total row is added even when the month has no dates, in which case it shows the
            // formatted zero.
            String ct = NumberManager.quickformatMoney2fromBigDecimal(CTotal.toPlainString(), decsymbol);
            tv_ctotal.setText(ct);
            tv_ctotal.setGravity(Gravity.END);

                TableRow row = new TableRow(mContext);
                row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                // The total spans two columns, the same width as the date and amount cells above
                // it.
                rowSpanLayout.span = 2;
                row.addView(tv_ctotal, rowSpanLayout);
                tL.addView(row);


            //Draw line
            TableManager.drawLine(tL, mContext);

        // The same TableLayout that was passed in is returned, now with the rows appended.
        return tL;
    }

}
