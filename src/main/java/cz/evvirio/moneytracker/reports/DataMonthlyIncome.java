/*
 * Appends a monthly income table for one currency to the given TableLayout. It adds a title, a
 * header row, one row per month found in TaskOpening for the active account and current year, and
 * a final totals row. For each month it asks DatabaseHelper for the actual income sum and the
 * budgeted income sum. The row shows both sums and their difference, and each value is added to a
 * running BigDecimal total. The totals row is built only after the cursor is exhausted, so it
 * covers every month row drawn above it.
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

//------------------------------------------------------------------------------------------
public class DataMonthlyIncome {

    /**
     * Column name read from each TaskOpening row. The SELECT lists the column under this exact
     * name, so getColumnIndexOrThrow finds it.
     */
    private static final String KEY_OpNMnth = "OpNMnth";

    /**
     * Throwing here makes even reflective instantiation fail. The report is reached only through
     * the static MonthlyDataRefresh.
     */
    private DataMonthlyIncome() {
        // This utility class is not publicly instantiable
        throw new AssertionError();
    }
    // ------------------------------------------------
    public static TableLayout MonthlyDataRefresh(
            SQLiteDatabase dbDx, int secNr, TableLayout tL, Context mContext,
            ArrayList<Integer> CurrIdArray,
            SharedPreferences sharedPref
    ) {

        // globalne:
        String decsymbol = NumberManager.getDecSymbol();
        // The active account and year are taken from app state, not from the arguments. Both are
        // later concatenated into the query text as they are.
        String ACC = UtilityManager.getActiveAccount(mContext);
        String NYear = DateManager.getCurrentYear(mContext);

        // aktualni mena (identifikator)
        int CurrId = CurrIdArray.get(secNr-1);
        // secNr is 1-based: secNr 1 reads CurrIdArray.get(0). A secNr of 0, or one larger than the
        // list size, throws IndexOutOfBoundsException.
        String CCurrDef= Integer.toString(CurrId);


        // Running totals over all month rows: A holds actual income, B holds budget and C holds
        // actual minus budget. They start at zero, so a year with no TaskOpening rows still gets a
        // totals row showing zeros.
        BigDecimal WTotalA = new BigDecimal(0);
        BigDecimal WTotalB = new BigDecimal(0);
        BigDecimal WTotalC = new BigDecimal(0);

        // Monthly incomes:
        //--------------------------
        TableManager.writeTitleA(tL,
                mContext,
                mContext.getResources().getString(R.string.qmonthlyTotals)+" - "+mContext.getResources().getString(R.string.bincome));

        // This empty cell sits above the month-name column, so the three headings line up with the
        // numeric cells of the data rows.
        TextView ttt_blanc1u = new TextView(mContext);

        TextView ttt_incomeu = new TextView(mContext);
        ttt_incomeu.setText(mContext.getResources().getString(R.string.bincome));
        ttt_incomeu.setGravity(Gravity.END);

        TextView ttt_budgetu = new TextView(mContext);
        ttt_budgetu.setText(mContext.getResources().getString(R.string.bbudget));
        ttt_budgetu.setGravity(Gravity.END);

        TextView ttt_balanceu = new TextView(mContext);
        ttt_balanceu.setText(mContext.getResources().getString(R.string.bbalance));
        ttt_balanceu.setGravity(Gravity.END);

        // The header cell order is blank, income, budget, balance. It must match the order in
        // which the data rows and the totals row add their cells.
        TableRow rowttt = new TableRow(mContext);
        rowttt.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        rowttt.addView(ttt_blanc1u);
        rowttt.addView(ttt_incomeu);
        rowttt.addView(ttt_budgetu);
        rowttt.addView(ttt_balanceu);

        tL.addView(rowttt);

        // Selects the month openings for this account, currency and year, ordered by OpNMnth so
        // the rows appear in month order. Only OpNMnth is read from the result.
        String sqlowvq = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE Account="+ACC+" AND OpCCurr="+CCurrDef+" AND OpNYear="+NYear+" ORDER BY OpNMnth;";

        //----------------------------------------------------------

        Cursor cursorowvq = dbDx.rawQuery(sqlowvq, null);
        // Each iteration appends one data row followed by a separator line to tL.
        while (cursorowvq.moveToNext()) {

            // RNMnth is the month number as text. It is passed both to the month-title lookup and
            // to the two sum queries.
            String RNMnth = cursorowvq.getString(cursorowvq.getColumnIndexOrThrow(DataMonthlyIncome.KEY_OpNMnth));
            String CurrentLongMonth =  DateManager.getMonthNumberToLongTitle(RNMnth);
            // -------------------------------------------------------------------------------------------------------------------------------
            TextView tv_ndate = new TextView(mContext);
            tv_ndate.setText(CurrentLongMonth);

            // summary incomes, actual (velocity)
            int iexp = DatabaseHelper.getSumMonthIncomes(dbDx, NYear, RNMnth, CCurrDef, mContext);
            // The int sum goes through getLocaleToPoint before BigDecimal parses it, because
            // BigDecimal accepts only '.' as a decimal point.
            String YIncomes = Integer.toString(iexp);
            BigDecimal fl_YIncomes = new BigDecimal(NumberManager.getLocaleToPoint(YIncomes));
            WTotalA = WTotalA.add(fl_YIncomes);

            TextView tv_YIncomes = new TextView(mContext);
            // Formatting happens after the BigDecimal was built, so the running total works on the
            // unformatted value.
            YIncomes = NumberManager.quickformatMoney2(YIncomes,decsymbol);
            tv_YIncomes.setText(YIncomes);
            tv_YIncomes.setGravity(Gravity.END);

            // Summary incomes, Budget version
            int iexpb = DatabaseHelper.getSumMonthIncomesBudget(dbDx, NYear, RNMnth, CCurrDef, mContext);
            // The budget sum follows the same path as the actual sum: convert to string, normalise
            // to a point, add to WTotalB, then format for display.
            String YIncomesB = Integer.toString(iexpb);
            BigDecimal fl_YIncomesB = new BigDecimal(NumberManager.getLocaleToPoint(YIncomesB));
            WTotalB = WTotalB.add(fl_YIncomesB);

            TextView tv_YIncomesB = new TextView(mContext);
            YIncomesB = NumberManager.quickformatMoney2(YIncomesB,decsymbol);
            tv_YIncomesB.setText(YIncomesB);
            tv_YIncomesB.setGravity(Gravity.END);

            // The theme is read from a preferences file named after the application label, not
            // from the sharedPref argument. When AppTheme is missing it defaults to 1 and takes
            // the non-light colour.
            SharedPreferences sharedCf = mContext.getSharedPreferences(
                    mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);

            int mTheme = sharedCf.getInt("AppTheme", 1);
            // budget column background depends on the app theme (0 = light)
            if (mTheme == 0)
                tv_YIncomesB.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_forlight));
            else
                tv_YIncomesB.setBackgroundColor(TableManager.getColor(mContext,R.color.cf_summary_fordark));

            // SUM Balance, Actual vs Budget
            String YBalance = Integer.toString(iexp-iexpb);
            // Balance is computed in int arithmetic before conversion. For example, income 1200
            // and budget 1500 give -300, and that -300 is added to WTotalC.
            BigDecimal fl_YBalance = new BigDecimal(NumberManager.getLocaleToPoint(YBalance));
            WTotalC = WTotalC.add(fl_YBalance);

            TextView tv_Balance = new TextView(mContext);
            YBalance = NumberManager.quickformatMoney2(YBalance,decsymbol);
            tv_Balance.setText(YBalance);
            tv_Balance.setGravity(Gravity.END);

            //---------
            TableRow rowa = new TableRow(mContext);
            rowa.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            rowa.addView(tv_ndate);

            // adaptNegative is called after each cell's text is set, so it sees the formatted
            // value.
            TableManager.adaptNegative(mContext, tv_YIncomes);
            TableManager.adaptNegative(mContext, tv_YIncomesB);
            TableManager.adaptNegative(mContext, tv_Balance);

            rowa.addView(tv_YIncomes);
            rowa.addView(tv_YIncomesB);
            rowa.addView(tv_Balance);

            tL.addView(rowa);
            // A separator line follows every month row. The totals row below therefore comes after
            // the last line.
            TableManager.drawLine(tL, mContext);
            //---------
            // loop end.

        } // while2

        cursorowvq.close();

        // TOTAL SUMARY
        //----------

        TextView tv_rtotalA = new TextView(mContext);
        // WTotalA.toString gives a plain point-decimal string, such as "3600". quickformatMoney2
        // then formats it in the same way as the per-month cells.
        String rtotalA = WTotalA.toString();
        rtotalA = NumberManager.quickformatMoney2(rtotalA,decsymbol);
        tv_rtotalA.setText(rtotalA);
        tv_rtotalA.setGravity(Gravity.END);

        TextView tv_rtotalB = new TextView(mContext);
        String rtotalB = WTotalB.toString();
        rtotalB = NumberManager.quickformatMoney2(rtotalB,decsymbol);
        tv_rtotalB.setText(rtotalB);
        tv_rtotalB.setGravity(Gravity.END);

        TextView tv_rtotalC = new TextView(mContext);
        String rtotalC = WTotalC.toString();
        rtotalC = NumberManager.quickformatMoney2(rtotalC,decsymbol);
        tv_rtotalC.setText(rtotalC);
        tv_rtotalC.setGravity(Gravity.END);

        TableManager.adaptNegative(mContext, tv_rtotalA);
        TableManager.adaptNegative(mContext, tv_rtotalB);
        TableManager.adaptNegative(mContext, tv_rtotalC);

        //---------
        TextView tv_blanc10 = new TextView(mContext);

        TableRow roww = new TableRow(mContext);

        // The blank first cell keeps the three totals under the income, budget and balance
        // columns.
        roww.addView(tv_blanc10); // empty
        roww.addView(tv_rtotalA);
        roww.addView(tv_rtotalB);
        roww.addView(tv_rtotalC);

        // The totals row is the last row added. The returned TableLayout is the same instance that
        // was passed in.
        tL.addView(roww);
        //---------

        return tL;

    } //refresh
}
