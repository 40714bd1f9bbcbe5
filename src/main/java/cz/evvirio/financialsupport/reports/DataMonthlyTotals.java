/*
 * Builds a month-by-month table of expense, budget and balance for the active account, the
 * selected year and one currency, appends its rows to the given TableLayout and returns that
 * layout. After a title and a four-column header, it reads the TaskOpening rows for that account,
 * currency and year in month order. For each one it asks DatabaseHelper for the month's expense
 * and budget sums, computes the balance as budget minus expense, and writes one row. Three running
 * BigDecimal totals then form a final unlabelled totals row under the same columns.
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

import java.math.BigDecimal;
import java.util.ArrayList;

public class DataMonthlyTotals {

    /**
     * Only static members are used; the constructor throws so that no instance can exist.
     */
    private DataMonthlyTotals() {
        throw new AssertionError();
    }

    private static final String KEY_OpNMnth = "OpNMnth";

    /**
     * secNr is 1-based and selects the currency id at index secNr - 1 of CurrIdArray. The result
     * is the same tableLayout, with rows appended.
     */
    public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tableLayout, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {

        // special string format for decimal number
        String decsymbol = NumberManager.getDecSymbol();


        String ACC = UtilityManager.getActiveAccount(mContext);

        String DefaultNYear = DateManager.getCurrentYear(mContext);
        // The year comes from the "NYear" preference, or the current year when that key is absent.
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        // currency id read from ArrayList
        int CurrId = CurrIdArray.get(secNr - 1);

        // string value from Integer
        String CCurrDef = Integer.toString(CurrId);

        // money summary
        BigDecimal WTotalA = new BigDecimal(0);
        // WTotalA collects expenses, WTotalB budgets and WTotalC balances across all listed
        // months.
        BigDecimal WTotalB = new BigDecimal(0);
        BigDecimal WTotalC = new BigDecimal(0);



        // title section
        TableManager.writeTitleA(tableLayout, mContext, mContext.getResources().getString(R.string.qmonthlyTotals));



        // monthly totals section
        // central title section
        // prepare blank lines
        TextView ttt_blanc1u = new TextView(mContext);

        // load text into textview
        TextView ttt_expenseu = new TextView(mContext);
        ttt_expenseu.setText(mContext.getResources().getString(R.string.bexpense));
        ttt_expenseu.setGravity(Gravity.END);

        // load text into textview
        TextView ttt_budgetu = new TextView(mContext);
        ttt_budgetu.setText(mContext.getResources().getString(R.string.bbudget));
        ttt_budgetu.setGravity(Gravity.END);

        // load text into textview
        TextView ttt_balanceu = new TextView(mContext);
        ttt_balanceu.setText(mContext.getResources().getString(R.string.bbalance));
        ttt_balanceu.setGravity(Gravity.END);

        // load text into table row
        TableRow rowttt = new TableRow(mContext);
        rowttt.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        // The header's blank first cell lines up with the month-name column of the data rows and
        // the totals row.
        rowttt.addView(ttt_blanc1u);
        rowttt.addView(ttt_expenseu);
        rowttt.addView(ttt_budgetu);
        rowttt.addView(ttt_balanceu);

        // add row to out table layout
        tableLayout.addView(rowttt);



        // Only OpNMnth is read. Each TaskOpening row yields one report row, so a month without an
        // opening row is not listed at all.
        String sqlowvq = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening " +
                "WHERE Account=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear +
                " ORDER BY OpNMnth;";

        Cursor cursorowvq = db.rawQuery(sqlowvq, null);
        while (cursorowvq.moveToNext()) {
            String RNMnth = cursorowvq.getString(cursorowvq.getColumnIndexOrThrow(KEY_OpNMnth));

            String CurrentLongMonth = DateManager.getMonthNumberToLongTitle(RNMnth);
            TextView tv_ndate = new TextView(mContext);
            tv_ndate.setText(CurrentLongMonth);


            // month expenses sum
            int iexp = DatabaseHelper.getSumMonthExpenses(db, NYear, RNMnth, CCurrDef, mContext);
            String YExpenses = Integer.toString(iexp);

            // The month sums arrive as ints; their decimal text goes through getLocaleToPoint
            // before BigDecimal parses it into the running total.
            BigDecimal fl_YExpenses = new BigDecimal(NumberManager.getLocaleToPoint(YExpenses));
            WTotalA = WTotalA.add(fl_YExpenses);

            TextView tv_YExpenses = new TextView(mContext);
            YExpenses = NumberManager.quickformatMoney2(YExpenses, decsymbol);
            tv_YExpenses.setText(YExpenses);
            tv_YExpenses.setGravity(Gravity.END);




            // month budget sum
            int iexpb = DatabaseHelper.getSumMonthExpensesBudget(db, NYear, RNMnth, CCurrDef, mContext);
            String YExpensesB = Integer.toString(iexpb);

            BigDecimal fl_YExpensesB = new BigDecimal(NumberManager.getLocaleToPoint(YExpensesB));
            WTotalB = WTotalB.add(fl_YExpensesB);

            TextView tv_YExpensesB = new TextView(mContext);
            YExpensesB = NumberManager.quickformatMoney2(YExpensesB, decsymbol);
            // Below, the budget cell also gets a theme background. The AppTheme value 0 picks the
            // light colour, and any other value, including the default 1, picks the dark one. The
            // preference file is named after the app label and is read again for every month.
            tv_YExpensesB.setText(YExpensesB);
            tv_YExpensesB.setGravity(Gravity.END);


            // online reading of active theme
            SharedPreferences sharedCf = mContext.getSharedPreferences(
                    mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(),
                    Context.MODE_PRIVATE);

            // default parameter with 1 for pre-set "Dark Theme", 0 for "Light Theme"
            int app_theme = sharedCf.getInt("AppTheme", 1);

            // check if dark or light theme
            if (app_theme == 0) {
                // light theme colors
                tv_YExpensesB.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            } else{
                // dark theme colors
                tv_YExpensesB.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }



            // month balance
            String YBalance = Integer.toString(iexpb - iexp);
            // Balance is budget minus expense. A budget of 5000 with expense 3200 gives 1800,
            // while an expense of 6000 gives -1000. Summed over the months, WTotalC therefore
            // equals WTotalB minus WTotalA.
            BigDecimal fl_YBalance = new BigDecimal(NumberManager.getLocaleToPoint(YBalance));
            WTotalC = WTotalC.add(fl_YBalance);

            TextView tv_Balance = new TextView(mContext);
            YBalance = NumberManager.quickformatMoney2(YBalance, decsymbol);
            tv_Balance.setText(YBalance);
            tv_Balance.setGravity(Gravity.END);



            // write Report * totals for the month
            TableRow rowa = new TableRow(mContext);
            rowa.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            rowa.addView(tv_ndate);

            // adapt negative Red highlight
            TableManager.adaptNegative(mContext, tv_YExpenses);

            TableManager.adaptNegative(mContext, tv_YExpensesB);

            TableManager.adaptNegative(mContext, tv_Balance);

            // The cell order (month, expense, budget, balance) must match the header row written
            // above.
            rowa.addView(tv_YExpenses);
            rowa.addView(tv_YExpensesB);
            rowa.addView(tv_Balance);

            tableLayout.addView(rowa);


            // draw line between rows
            TableManager.drawLine(tableLayout, mContext);

            // end of cursor loop
        }

        cursorowvq.close();



        // write Report * totals row

        // sum money amounts
        TextView tv_rtotalA = new TextView(mContext);

        // The totals are BigDecimal text passed through the same quickformatMoney2 formatting as
        // the monthly cells.
        String rtotalA = NumberManager.quickformatMoney2(WTotalA.toString(), decsymbol);
        tv_rtotalA.setText(rtotalA);
        tv_rtotalA.setGravity(Gravity.END);

        // sum money amounts
        TextView tv_rtotalB = new TextView(mContext);

        String rtotalB = NumberManager.quickformatMoney2(WTotalB.toString(), decsymbol);
        tv_rtotalB.setText(rtotalB);
        tv_rtotalB.setGravity(Gravity.END);

        // sum money amounts
        TextView tv_rtotalC = new TextView(mContext);

        String rtotalC = NumberManager.quickformatMoney2(WTotalC.toString(), decsymbol);
        tv_rtotalC.setText(rtotalC);
        tv_rtotalC.setGravity(Gravity.END);


        // adapt negative Red highlight

        TableManager.adaptNegative(mContext, tv_rtotalA);

        TableManager.adaptNegative(mContext, tv_rtotalB);

        TableManager.adaptNegative(mContext, tv_rtotalC);

        // add blank period at the beginning
        TextView tv_blanc10 = new TextView(mContext);

        // The totals row has a blank first cell instead of a label, and no separator line is drawn
        // after it.
        TableRow roww = new TableRow(mContext);
        roww.addView(tv_blanc10);
        roww.addView(tv_rtotalA);
        roww.addView(tv_rtotalB);
        roww.addView(tv_rtotalC);

        tableLayout.addView(roww);


        // querry return
        return tableLayout;
    }


}
