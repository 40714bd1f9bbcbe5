/*
 * Builds a three-level subject breakdown of expense amounts for the active account, the selected
 * year and one currency, appends its rows to the given TableLayout and returns that layout. An
 * outer query sums TaskSub amounts per LevelA subject. For each such row a nested query sums the
 * LevelB entries under that subject, and for each LevelB row a third query sums the LevelC entries
 * under both, so every A row is followed by its B rows and each B row by its C rows, sorted by
 * description at every level. After that, amounts whose LevelA is 0 are summed into a separate
 * labelled row, and a final row spanning the table shows the LevelA sums plus that amount.
 */
package cz.evvirio.financialsupport.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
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

public class DataMonthlySubjectTotals {

    /**
     * Only static members are used; the constructor throws, so even a reflective call cannot
     * create an instance.
     */
    private DataMonthlySubjectTotals() {
        throw new AssertionError();
    }

    private static final String KEY_LEVELA = "LevelA";
    private static final String KEY_DESCLEVELA = "DescLevelA";
    private static final String KEY_Amount = "Amount";
    private static final String KEY_UnfiledExpenseA = "UnfiledExpenseA";

    private static final String KEY_LEVELB = "LevelB";
    private static final String KEY_DESCLEVELB = "DescLevelB";

    private static final String KEY_DESCLEVELC = "DescLevelC";

    /**
     * secNr is 1-based and picks the currency id from CurrIdArray, so secNr 1 reads index 0 and
     * secNr 0 throws IndexOutOfBoundsException. Rows are appended to the caller's tableLayout,
     * which is also the return value.
     */
    public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tableLayout, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {

        // special string format for decimal number
        String decsymbol = NumberManager.getDecSymbol();

        // ACC, NYear and CCurrDef are spliced directly into the SQL text below, so each must
        // already be a plain number.
        String ACC = UtilityManager.getActiveAccount(mContext);

        String DefaultNYear = DateManager.getCurrentYear(mContext);
        // The year comes from the "NYear" preference and falls back to the current year when that
        // key is absent.
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        // currency id read from ArrayList
        int CurrId = CurrIdArray.get(secNr - 1);

        // string value from Integer
        String CCurrDef = Integer.toString(CurrId);

        // money summary
        BigDecimal WTotalA = new BigDecimal(0);

        // RTotal stays zero unless the unfiled-amount query below finds a non-zero sum.
        BigDecimal RTotal = new BigDecimal(0);

        // title section
        TableManager.writeTitleA(tableLayout, mContext, mContext.getResources().getString(R.string.qsubjectTotals));

        // expenses grouped by Subject : LevelA
        String sqlqc = "";
        // HAVING filters on Account, NYear and CCurr, which are all GROUP BY columns, so only
        // groups for the chosen account, year and currency remain.
        sqlqc = "SELECT TaskSub.LevelA, TaskLevelA.DescLevelA, SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
        sqlqc = sqlqc + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
        sqlqc = sqlqc + "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
        sqlqc = sqlqc + "GROUP BY Task.Account, Task.CCurr, TaskLevelA.DescLevelA, Task.NYear ";
        sqlqc = sqlqc + "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr = " + CCurrDef + ") ";
        sqlqc = sqlqc + "ORDER BY TaskLevelA.DescLevelA";

        Cursor cursorqc = db.rawQuery(sqlqc, null);
        while (cursorqc.moveToNext()) {
            // subject
            String levelA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_LEVELA));

            // sum money amounts
            TextView tv_totalw = new TextView(mContext);

            // The display text is built from the raw SUM text before totalw is overwritten with
            // the quickInsertPointToInteger2 result. That result is what BigDecimal parses, so it
            // must be plain decimal text or a NumberFormatException is thrown.
            String totalw = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_Amount));
            String QQtotalw = NumberManager.quickformatMoney2(totalw, decsymbol);
            totalw = NumberManager.quickInsertPointToInteger2(totalw);

            tv_totalw.setText(QQtotalw);
            tv_totalw.setGravity(Gravity.END);

            // global summary
            BigDecimal fl_totalw = new BigDecimal(totalw);
            // Only LevelA sums feed the grand total, because the LevelB and LevelC rows sum the
            // same TaskSub amounts again at a finer grain and adding them would count those
            // amounts twice.
            WTotalA = WTotalA.add(fl_totalw);

            // DescLevelA
            String dsclvlA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_DESCLEVELA));
            TextView tv_dsclvlA = new TextView(mContext);
            dsclvlA = NumberManager.WordWrap(dsclvlA);
            tv_dsclvlA.setText(dsclvlA);

            // prepare blank lines
            TextView tv_blanc1w = new TextView(mContext);
            TextView tv_blanc2w = new TextView(mContext);

            // load text into table row
            TableRow row2w = new TableRow(mContext);
            row2w.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            // Every row has four cells. The description moves one column right per level (column 0
            // for A, 1 for B, 2 for C), blank TextViews fill the other slots, and the amount
            // always sits in the last column.
            row2w.addView(tv_dsclvlA);
            row2w.addView(tv_blanc1w);
            row2w.addView(tv_blanc2w);
            row2w.addView(tv_totalw);

            tableLayout.addView(row2w);

            // draw line between rows
            TableManager.drawLine(tableLayout, mContext);


            // expenses grouped by Subject : LevelB
            BigDecimal WTotalB = new BigDecimal(0);

            String sqlqcB = "";
            sqlqcB = "SELECT TaskSub.LevelB, TaskLevelB.DescLevelB, SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
            sqlqcB = sqlqcB + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
            sqlqcB = sqlqcB + "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
            // Requiring TaskLevelB.Sid to equal the LevelA id keeps a LevelB entry under its own
            // parent subject only.
            sqlqcB = sqlqcB + "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
            sqlqcB = sqlqcB + "GROUP BY Task.Account, Task.CCurr, Task.NYear, TaskLevelB.DescLevelB, TaskSub.LevelA ";
            // levelA comes from the current outer cursor row, so this query lists only the LevelB
            // groups of that subject.
            sqlqcB = sqlqcB + "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr = " + CCurrDef + ") AND (TaskSub.LevelA = " + levelA + ") ";
            sqlqcB = sqlqcB + "ORDER BY TaskLevelB.DescLevelB";

            Cursor cursorqcB = db.rawQuery(sqlqcB, null);
            while (cursorqcB.moveToNext()) {
                // subject
                String levelB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_LEVELB));

                // sum money amounts
                TextView tv_totalwB = new TextView(mContext);

                String totalwB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_Amount));
                String QQtotalwB = NumberManager.quickformatMoney2(totalwB, decsymbol);
                totalwB = NumberManager.quickInsertPointToInteger2(totalwB);

                tv_totalwB.setText(QQtotalwB);
                tv_totalwB.setGravity(Gravity.END);
                // Italic amounts set LevelB and LevelC rows apart from the upright LevelA sums.
                tv_totalwB.setTypeface(null, Typeface.ITALIC);

                // global summary
                BigDecimal fl_totalwB = new BigDecimal(totalwB);
                WTotalB = WTotalB.add(fl_totalwB);

                // DescLevelB
                String dsclvlB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_DESCLEVELB));
                TextView tv_dsclvlB = new TextView(mContext);
                dsclvlB = NumberManager.WordWrap(dsclvlB);
                tv_dsclvlB.setText(dsclvlB);

                // prepare blank lines
                TextView tv_blanc0wB = new TextView(mContext);
                TextView tv_blanc2wB = new TextView(mContext);

                // load text into table row
                TableRow row2wB = new TableRow(mContext);
                row2wB.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                row2wB.addView(tv_blanc0wB);
                row2wB.addView(tv_dsclvlB);
                row2wB.addView(tv_blanc2wB);
                row2wB.addView(tv_totalwB);

                tableLayout.addView(row2wB);

                // draw line between rows
                TableManager.drawLine(tableLayout, mContext);


                // expenses grouped by Subject : LevelC
                BigDecimal WTotalC = new BigDecimal(0);

                String sqlqcC = "";
                sqlqcC = "SELECT TaskSub.LevelC, TaskLevelC.DescLevelC, SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
                sqlqcC = sqlqcC + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                sqlqcC = sqlqcC + "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
                sqlqcC = sqlqcC + "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
                // TaskLevelC.Sid must match the LevelB id, just as LevelB is tied to LevelA, so
                // each C entry is listed only under its own B and A.
                sqlqcC = sqlqcC + "INNER JOIN TaskLevelC ON TaskSub.LevelC = TaskLevelC.Id AND TaskLevelB.Id = TaskLevelC.Sid ";
                sqlqcC = sqlqcC + "GROUP BY Task.Account, Task.CCurr, Task.NYear, TaskLevelC.DescLevelC, TaskSub.LevelA, TaskSub.LevelB ";
                // Both parent ids come from the two enclosing cursors and narrow the result to the
                // LevelC groups of the current A/B pair.
                sqlqcC = sqlqcC + "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr = " + CCurrDef + ") AND (TaskSub.LevelA = " + levelA + ") AND (TaskSub.LevelB = " + levelB + ") ";
                sqlqcC = sqlqcC + "ORDER BY TaskLevelC.DescLevelC";

                Cursor cursorqcC = db.rawQuery(sqlqcC, null);
                while (cursorqcC.moveToNext()) {
                    // sum money amounts
                    TextView tv_totalwC = new TextView(mContext);

                    String totalwC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_Amount));
                    String QQtotalwC = NumberManager.quickformatMoney2(totalwC, decsymbol);
                    totalwC = NumberManager.quickInsertPointToInteger2(totalwC);

                    tv_totalwC.setText(QQtotalwC);
                    tv_totalwC.setGravity(Gravity.END);
                    tv_totalwC.setTypeface(null, Typeface.ITALIC);

                    // global summary
                    BigDecimal fl_totalwC = new BigDecimal(totalwC);
                    WTotalC = WTotalC.add(fl_totalwC);

                    // DescLevelC
                    String dsclvlC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_DESCLEVELC));
                    TextView tv_dsclvlC = new TextView(mContext);
                    dsclvlC = NumberManager.WordWrap(dsclvlC);
                    tv_dsclvlC.setText(dsclvlC);

                    // prepare blank lines
                    TextView tv_blanc0wC = new TextView(mContext);
                    TextView tv_blanc1wC = new TextView(mContext);

                    // load text into table row
                    TableRow row2wC = new TableRow(mContext);
                    row2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                    row2wC.addView(tv_blanc0wC);
                    row2wC.addView(tv_blanc1wC);
                    row2wC.addView(tv_dsclvlC);
                    row2wC.addView(tv_totalwC);

                    tableLayout.addView(row2wC);

                    // draw line between rows
                    TableManager.drawLine(tableLayout, mContext);

                    // end of cursor loop
                }

                // Each inner cursor is closed after its own loop and before the enclosing cursor
                // moves on, so only one cursor per level is open at a time.
                cursorqcC.close();

                // end of cursor loop
            }

            cursorqcB.close();

            // end of cursor loop
        }

        cursorqc.close();




        // prepare cross-check lines
        BigDecimal UnfiledExpenseA = new BigDecimal(0);

        // This sums TaskSub.Amount over sub-rows whose LevelA is 0. It filters
        // with WHERE because nothing is grouped.
        String sqluun = "SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (TaskSub.LevelA = 0) AND (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr = " + CCurrDef + ")";

        // An aggregate without GROUP BY returns exactly one row. When nothing matches, SUM is
        // NULL, getString returns null and the loop breaks, which leaves UnfiledExpenseA at zero.
        Cursor cursoruun = db.rawQuery(sqluun, null);
        while (cursoruun.moveToNext()) {
            String SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));
            if (SUnfiledExpenseA == null) {
                break;
            }
            // The conversion chain ends with getLocaleToPoint, and BigDecimal parses the result of
            // that last step.
            SUnfiledExpenseA = NumberManager.getInsertPointToInteger2(SUnfiledExpenseA);
            SUnfiledExpenseA = NumberManager.getPointToLocale(SUnfiledExpenseA);
            SUnfiledExpenseA = NumberManager.roundToPoint2(SUnfiledExpenseA);
            SUnfiledExpenseA = NumberManager.fillToPoint2(SUnfiledExpenseA);
            SUnfiledExpenseA = NumberManager.getLocaleToPoint(SUnfiledExpenseA);

            UnfiledExpenseA = new BigDecimal(SUnfiledExpenseA);
        }
        cursoruun.close();

        // write Report * total for Not Filed Expenses (R)
         if (UnfiledExpenseA.signum() != 0) {
            // A zero or missing sum skips this whole block, so the unfiled row appears only when
            // amounts exist with LevelA 0.
            RTotal = UnfiledExpenseA;


            String rtotal = NumberManager.getInsertPointToInteger2(RTotal.toString());
            rtotal = NumberManager.getPointToLocale(rtotal);
            rtotal = NumberManager.roundToPoint2(rtotal);
            rtotal = NumberManager.fillToPoint2(rtotal);

            TextView tv_rtotal = new TextView(mContext);

            // formatToThousand2 produces the display text only; the value that is added into the
            // grand total is RTotal itself.
            String QQtotalwC = NumberManager.formatToThousand2(rtotal);
            tv_rtotal.setText(QQtotalwC);
            tv_rtotal.setGravity(Gravity.END);
            


            rtotal = NumberManager.getLocaleToPoint(rtotal);


            // The qEmpty label takes the description column, matching the position of a LevelA
            // row.
            String xdscEmpty = mContext.getResources().getString(R.string.qEmpty);
            TextView xtv_dscEmpty = new TextView(mContext);
            xdscEmpty = NumberManager.WordWrap(xdscEmpty);
            xtv_dscEmpty.setText(xdscEmpty);


            // prepare blank lines
            TextView tv_blanc1wC = new TextView(mContext);
            TextView tv_blanc2wC = new TextView(mContext);

            // load text into table row
            TableRow row2wC = new TableRow(mContext);
            row2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            row2wC.addView(xtv_dscEmpty);
            row2wC.addView(tv_blanc1wC);
            row2wC.addView(tv_blanc2wC);
            row2wC.addView(tv_rtotal);

            tableLayout.addView(row2wC);

            // draw line between rows
            TableManager.drawLine(tableLayout, mContext);

        }


        // sum money amounts   WTotalA + RTotal
        TextView tv_ctotalw = new TextView(mContext);

        // The grand total is the LevelA sums plus the unfiled amount. For example, LevelA rows of
        // 120.50 and 79.50 plus an unfiled 10.00 give 210.00.
        String ctw = WTotalA.add(RTotal).toPlainString();

        // When nothing was added, the sum stays the zero BigDecimal whose plain string is "0", and
        // no total row is written.
        if(!ctw.equalsIgnoreCase("0")){
        ctw = NumberManager.getPointToLocale(ctw);
        ctw = NumberManager.roundToPoint2(ctw);
        ctw = NumberManager.fillToPoint2(ctw);

        ctw = NumberManager.formatToThousand2(ctw);
        tv_ctotalw.setText(ctw);
        tv_ctotalw.setGravity(Gravity.END);

        // write Report * total amount
        TableRow row1w = new TableRow(mContext);
        row1w.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TableRow.LayoutParams rsLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // A span of 4 lets the single total cell cover all four columns, and END gravity pushes
        // the number under the amount column.
        rsLayout.span = 4;
        row1w.addView(tv_ctotalw, rsLayout);
        tableLayout.addView(row1w);
        }

        // draw line between rows
        TableManager.drawLine(tableLayout, mContext);

        // Two separator lines close the section whether or not a total row was written.
        TableManager.drawLine(tableLayout, mContext);

        // querry return
        return tableLayout;
    }


}
