/*
 * Lists monthly totals from the Task table for the active account, one currency and the preference
 * year, followed by a grand total. A grouped SUM query yields one row per month that has records.
 * Each row's total is formatted for display, and separately converted to a decimal string that is
 * accumulated in a BigDecimal for the closing total. Month rows put the month name in column one
 * and the amount in column four, with a separator line after each row.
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

/** <b> Class <i>DataMonthlyTotalsEC</i> serves to display monthly totals. </b>
*
* <p>
*  MonthlyDataRefresh
* </p>
*/

public class DataMonthlyTotalsEC {

    /**
     * The constructor throws AssertionError, so the class cannot be instantiated and is used only
     * statically.
     */
    private DataMonthlyTotalsEC() {
        throw new AssertionError();
    }

    private static final String KEY_NYear = "NYear";
    private static final String KEY_NMnth = "NMnth";
    private static final String KEY_TOTAL = "Total";

    /**
     * secNr is a 1-based position into CurrIdArray; secNr 1 reads index 0, and an out-of-range
     * value throws IndexOutOfBoundsException.
     */
    public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {

        // The decimal symbol is read once and used for every month row and for the grand total.
        final String decsymbol = NumberManager.getDecSymbol();

        String ACC = UtilityManager.getActiveAccount(mContext);

        String DefaultNYear = DateManager.getCurrentYear(mContext);
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        int CurrId = CurrIdArray.get(secNr-1);

        final String CCurrDef = Integer.toString(CurrId);

        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qmonthlyTotals));

        // The sum is kept in BigDecimal so that adding many decimal amounts gathers no binary
        // floating-point rounding error.
        BigDecimal CTotal = new BigDecimal(0);

        // With NYear fixed, grouping by year and month gives one row per month that has Task
        // records. Months without records produce no row. The values are concatenated into the
        // SQL, so they must be numeric strings.
        String sql = "SELECT NYear, NMnth, SUM(Total) as Total FROM Task WHERE Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " GROUP BY NYear, NMnth;";

        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {

            String total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_TOTAL));
            TextView tv_total = new TextView(mContext);

            // The display text is formatted from the raw stored value before total is overwritten
            // on the next step, so these two lines must stay in this order.
            String QQtotal = NumberManager.quickformatMoney2(total,decsymbol);

            // The converted string must parse as a BigDecimal, otherwise the constructor below
            // throws NumberFormatException.
            total = NumberManager.quickInsertPointToInteger2(total);
            tv_total.setText(QQtotal);
            tv_total.setGravity(Gravity.END);

            BigDecimal fl_total = new BigDecimal(total);
            CTotal = CTotal.add(fl_total);

            String nyear = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NYear));
            String nmnth = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NMnth));

            nmnth = DateManager.getMonthNumberToLongTitle(nmnth);

            TextView tv_ndate = new TextView(mContext);
            tv_ndate.setText(nyear + " "+ nmnth);
            // Two empty TextViews fill columns two and three, so the amount lands in column four,
            // aligned with the total row.
            TextView tv_blanc1 = new TextView(mContext);
            TextView tv_blanc2 = new TextView(mContext);

            TableRow row = new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            row.addView(tv_ndate);
            row.addView(tv_blanc1);
            row.addView(tv_blanc2);
            row.addView(tv_total);

            tL.addView(row);

            TableManager.drawLine(tL, mContext);

        }

        cursor.close();

        TextView tv_ctotal = new TextView(mContext);
        // toPlainString never uses exponent notation, which keeps the string in the plain digit
        // form passed to the money formatter.
        String Ctotal = CTotal.toPlainString();

        String ct = NumberManager.quickformatMoney2fromBigDecimal(Ctotal,decsymbol);
        tv_ctotal.setText(ct);
        tv_ctotal.setGravity(Gravity.END);

        TableRow row = new TableRow(mContext);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        TableRow.LayoutParams rowSpanLayout = new  TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // The grand total spans all four columns and is right-aligned. With no matching records it
        // shows the formatted zero from the initial BigDecimal.
        rowSpanLayout.span = 4;

        row.addView(tv_ctotal, rowSpanLayout);

        tL.addView(row);

        return tL;
    }
}
