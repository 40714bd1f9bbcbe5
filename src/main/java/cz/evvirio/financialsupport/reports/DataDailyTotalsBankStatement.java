/*
 * Builds the daily bank-statement section of a monthly report and appends it to the given
 * TableLayout. It adds a header row, then an opening-balance row, then one row per day and entry
 * kind with a running balance, then a closing totals row. The opening amount comes from
 * DatabaseHelper. The daily sums come from one UNION query over Task (expenses) and TaskIncome
 * (incomes), filtered by active account, currency, year and month. Each amount string is formatted
 * for display and, separately, converted to BigDecimal for the running sums, so the display text
 * never feeds the arithmetic.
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

/**
 * A holder for a static method only; the private constructor throws AssertionError, so no instance
 * can be made.
 */
public class DataDailyTotalsBankStatement {

    private static final String KEY_NDATE = "NDate";
    private static final String KEY_Income = "Income";
    private static final String KEY_Expense = "Expense";


    private DataDailyTotalsBankStatement() throws AssertionError {
        throw new AssertionError();
    }

    /**
     * Adds rows to tL and returns the same layout. secNr is a one-based section number used to
     * pick the currency from CurrIdArray, so secNr 0 or a value past the list size throws
     * IndexOutOfBoundsException.
     */
    public static TableLayout DailyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref){

        String decsymbol = NumberManager.getDecSymbol();

        String ACC = UtilityManager.getActiveAccount(mContext);

        String NYear = UtilityManager.getSharedNYear(sharedPref, mContext);
        String NMnth = UtilityManager.getSharedNMnth(sharedPref, mContext);

        int CurrId = CurrIdArray.get(secNr-1);
        String CCurrDef = Integer.toString(CurrId);

        // CIncome and CExpense add up the day columns. CBalance is replaced by the opening amount
        // before the loop and then moves with every row.
        BigDecimal CExpense = new BigDecimal(0);
        BigDecimal CIncome = new BigDecimal(0);
        BigDecimal CBalance = new BigDecimal(0);

        /** TITLE 0 **/
        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qdailyTotals));

        /**ROW TT0**/
        TextView tt_blanc1u = new TextView(mContext);
        TextView tt_bincomeu = new TextView(mContext);
        tt_bincomeu.setText(mContext.getResources().getString(R.string.bincome));
        tt_bincomeu.setGravity(Gravity.END);
        TextView tt_expenseu = new TextView(mContext);
        tt_expenseu.setText(mContext.getResources().getString(R.string.bexpense));
        tt_expenseu.setGravity(Gravity.END);
        TextView tt_balanceu = new TextView(mContext);
        tt_balanceu.setText(mContext.getResources().getString(R.string.bbalance));
        tt_balanceu.setGravity(Gravity.END);
        TableRow rowtt = new TableRow(mContext);
        rowtt.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        // The blank first cell keeps the three headings over the income, expense and balance
        // columns, because data rows put the date in column one.
        rowtt.addView(tt_blanc1u);
        rowtt.addView(tt_bincomeu);
        rowtt.addView(tt_expenseu);
        rowtt.addView(tt_balanceu);
        tL.addView(rowtt);
        /**ROW TT0*/

        /**ROW TT1 INITIAL BALANCE**/
        int ope = DatabaseHelper.getAmountOpening(db, NYear, NMnth, CCurrDef, mContext);
        // The three empty cells push the opening amount into the fourth column, the balance
        // column.
        TextView tt_bla1 = new TextView(mContext);
        TextView tt_bla2 = new TextView(mContext);
        TextView tt_bla3 = new TextView(mContext);
        TextView tt_balanceopen = new TextView(mContext);
        String sope = String.valueOf(ope);
        String QQsope = NumberManager.quickformatMoney2(sope, decsymbol);
        // The same int is formatted once for display and converted once into the decimal text that
        // seeds CBalance.
        sope = NumberManager.quickInsertPointToInteger2(sope);
        tt_balanceopen.setText(QQsope);
        tt_balanceopen.setGravity(Gravity.END);
        CBalance = new BigDecimal(sope);
        TableRow rowttt = new TableRow(mContext);
        rowttt.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        rowttt.addView(tt_bla1);
        rowttt.addView(tt_bla2);
        rowttt.addView(tt_bla3);
        rowttt.addView(tt_balanceopen);
        tL.addView(rowttt);
        /**ROW TT1*/

        /** SQL **/
        String sql = "SELECT " + KEY_NDATE + ", SUM(Total) as " + KEY_Expense + ", 0 as " + KEY_Income + " FROM Task WHERE Account=" + ACC +  " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + NMnth + " GROUP BY " + KEY_NDATE + " ";
        sql = sql + "UNION ";
        sql = sql + "SELECT " + KEY_NDATE + ", 0 as " + KEY_Expense + ", SUM(Total) as " + KEY_Income + " FROM TaskIncome WHERE Account=" + ACC +  " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + NMnth + " GROUP BY " + KEY_NDATE + ";";

        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {

            TextView tt_bl2 = new TextView(mContext);
            String income = cursor.getString(cursor.getColumnIndexOrThrow("Income"));
            TextView tv_income = new TextView(mContext);
            // The raw sum text is kept in `in` before conversion, so the later zero check compares
            // against the literal 0 that the query supplied for the other side of the union.
            String in = income;
            String QQincome = NumberManager.quickformatMoney2(income, decsymbol);
            income = NumberManager.quickInsertPointToInteger2(income);
            tv_income.setText(QQincome); //income
            tv_income.setGravity(Gravity.END);
            // The converted text must be numeric, otherwise the BigDecimal constructor throws
            // NumberFormatException.
            BigDecimal fl_income = new BigDecimal(income);
            CIncome = CIncome.add(fl_income);

            TextView tt_bl1 = new TextView(mContext);
            String expense = cursor.getString(cursor.getColumnIndexOrThrow("Expense"));
            TextView tv_expense = new TextView(mContext);
            String ex = expense;
            String QQexpense = NumberManager.quickformatMoney2(expense, decsymbol);
            expense = NumberManager.quickInsertPointToInteger2(expense);
            tv_expense.setText(QQexpense); //expense
            tv_expense.setGravity(Gravity.END);
            BigDecimal fl_expense = new BigDecimal(expense);
            CExpense = CExpense.add(fl_expense);

            /** BALANCE **/
            CBalance = CBalance.add(fl_income); //balance
            // Balance after each row is the previous balance plus income minus expense, taken in
            // cursor order. For example, a converted opening of 10.00 followed by an income row of
            // 5.00 and an expense row of 2.00 shows 15.00, then 13.00.
            CBalance = CBalance.subtract(fl_expense); //balance

            /** Balance **/
            TextView tv_balance = new TextView(mContext);
            // The running balance uses the BigDecimal variant of the formatter, because this value
            // comes from BigDecimal arithmetic rather than a raw database integer.
            String balance = CBalance.toString();
            String QQbalance = NumberManager.quickformatMoney2fromBigDecimal(balance, decsymbol);
            tv_balance.setText(QQbalance);
            tv_balance.setGravity(Gravity.END);

            /**NDate**/
            String ndate = cursor.getString(cursor.getColumnIndexOrThrow("NDate"));
            TextView tv_ndate = new TextView(mContext);
            ndate = DateManager.getDefaultDateToLocale(ndate);
            tv_ndate.setText(ndate);

            /**NEXT ROW**/
            TableRow row= new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            row.addView(tv_ndate);

            // The zero side of the union is shown as an empty TextView instead of 0, so each row
            // visibly holds only its income or its expense.
            if (in.equalsIgnoreCase("0")) {
                row.addView(tt_bl2);
            } else {
                row.addView(tv_income);
            }

            if (ex.equalsIgnoreCase("0")) {
                row.addView(tt_bl1);
            } else {
                row.addView(tv_expense);
            }

            // Only the balance cell passes through adaptNegative, and this happens before it is
            // added to the row.
            TableManager.adaptNegative(mContext, tv_balance);
            row.addView(tv_balance);
            tL.addView(row);

            TableManager.drawLine(tL, mContext);
        }
        // If the month has no rows, the loop does not run and the totals row shows zero income,
        // zero expense and a balance equal to the opening amount.
        cursor.close();

        /** END SUM **/
        TextView tv_cincome = new TextView(mContext);
        // toPlainString keeps BigDecimal from printing exponent notation. The final balance shown
        // here equals the opening amount plus all incomes minus all expenses.
        String ci = CIncome.toPlainString();
        ci = NumberManager.quickformatMoney2fromBigDecimal(ci, decsymbol);
        tv_cincome.setText(ci);
        tv_cincome.setGravity(Gravity.END);

        TextView tv_cexpense = new TextView(mContext);
        String ct = CExpense.toPlainString();
        ct = NumberManager.quickformatMoney2fromBigDecimal(ct, decsymbol);
        tv_cexpense.setText(ct);
        tv_cexpense.setGravity(Gravity.END);

        TextView tv_cbalance = new TextView(mContext);
        String cb = CBalance.toPlainString();
        cb = NumberManager.quickformatMoney2fromBigDecimal(cb, decsymbol);
        tv_cbalance.setText(cb);
        tv_cbalance.setGravity(Gravity.END);

        // The empty first cell lines the totals up under the income, expense and balance columns.
        TextView tv_blanc = new TextView(mContext);

        TableRow row= new TableRow(mContext);
        row.addView(tv_blanc);

        row.addView(tv_cincome);
        row.addView(tv_cexpense);

        row.addView(tv_cbalance);

        tL.addView(row);
        TableManager.drawLine(tL, mContext);

        return tL;

    }

}
