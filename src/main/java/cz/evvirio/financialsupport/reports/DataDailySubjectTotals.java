/*
 * Appends to a TableLayout a three-level breakdown of one month's TaskSub amounts for the active
 * account and one currency. Each LevelA subject row is followed by its LevelB rows, and each
 * LevelB row by its LevelC rows. The description moves one column to the right per level, and the
 * amount always sits in the fourth column. After the tree come a row for TaskSub amounts with
 * LevelA 0, added only when that sum is nonzero, and a four-column grand-total row. The month
 * comes from the "NYear" and "NMnth" preferences, falling back to the current year and month.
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

/**
 * Monthly status
 */
public class DataDailySubjectTotals {

    /**
     * Throws even when called through reflection, so the class is only used through its static
     * method.
     */
    private DataDailySubjectTotals() {
        throw new AssertionError();
    }

    /**
     * Column names and SUM aliases read back from the cursors by name. KEY_Amount is the alias
     * used in all three level queries.
     */
    private final static String KEY_LEVELA = "LevelA";
    private final static String KEY_LEVELB = "LevelB";

    private final static String KEY_DESCLEVELA = "DescLevelA";
    private final static String KEY_DESCLEVELB = "DescLevelB";
    private final static String KEY_DESCLEVELC = "DescLevelC";

    private final static String KEY_Amount = "Amount";

    /**
     * Alias of the single SUM column in the unassigned-amount query.
     */
    private final static String KEY_UnfiledExpenseA = "UnfiledExpenseA";

    /*
    ******************************************************************************************************************
    * Refresh data on screen
    ******************************************************************************************************************
    */

    public static TableLayout DailyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext,
                                               ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref){
        // Decimal symbol passed to every money formatting call, so all displayed amounts use the
        // same separator.
        String decsymbol = NumberManager.getDecSymbol();
        String ACC = UtilityManager.getActiveAccount(mContext);

        String DefaultNYear = DateManager.getCurrentYear(mContext);
        // The stored preference wins, and the current year is used only when "NYear" has never
        // been saved. The same rule applies to the month below.
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        String DefaultNMnth = DateManager.getCurrentMonth(mContext);
        String NMnth = sharedPref.getString("NMnth", DefaultNMnth);

        // secNr is 1-based, so secNr 1 selects CurrIdArray index 0.
        int CurrId = CurrIdArray.get(secNr - 1);
        String CCurrDef = Integer.toString(CurrId);

        // Completed Variables
        BigDecimal bDataValue = new BigDecimal(0);
        BigDecimal bResultA = new BigDecimal(0); // Not filed
        BigDecimal bResultLINK= new BigDecimal(0); // Not filed
        // Stays zero unless the unassigned sum is nonzero, and it is added to the grand total at
        // the end.
        BigDecimal RTotal = new BigDecimal(0);


        // EXPENSES

        String sqlqc;

        // The title is added before any query runs, so it always comes first in the table, even
        // when the month has no data.
        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qsubjectTotals));


        String levelA;
        String levelB;

        // Only LevelA amounts feed the grand total. Each LevelA sum already covers the LevelB and
        // LevelC amounts listed under it, so adding those as well would count them twice.
        BigDecimal WTotalA = new BigDecimal(0);

        // -----------------------------------------------------
        // LevelA
        // -----------------------------------------------------

        sqlqc = "SELECT TaskSub.LevelA, TaskLevelA.DescLevelA, SUM(TaskSub.Amount) AS Amount, Task.CCurr, Task.Account FROM Task ";
        sqlqc += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
        sqlqc += "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
        // NYear and NMnth are in GROUP BY so the HAVING clause below can filter on them.
        sqlqc += "GROUP BY Task.Account, Task.CCurr, TaskLevelA.DescLevelA, Task.NYear, Task.NMnth ";
        // The values are spliced in as unquoted SQL literals, so ACC, NYear, NMnth and CCurrDef
        // must be numeric strings.
        sqlqc += "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr = " + CCurrDef + ") ";
        sqlqc += "ORDER BY TaskLevelA.DescLevelA";

        Cursor cursorqc = db.rawQuery(sqlqc, null);
        while (cursorqc.moveToNext()) {
            // The subject id is kept so the nested LevelB query can select only this subject's
            // rows.
            levelA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_LEVELA));

            // Total Expenses
            String totalw = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_Amount));
            TextView tv_totalw = new TextView(mContext);
            // The display text is built from the raw database value first. Only after that is the
            // string converted for the BigDecimal sum.
            String QQtotalw = NumberManager.quickformatMoney2(totalw, decsymbol); //from US to Sec lang
            // The converted string must parse as a BigDecimal, or the constructor two lines below
            // throws NumberFormatException.
            totalw = NumberManager.quickInsertPointToInteger2(totalw);
            tv_totalw.setText(QQtotalw);
            tv_totalw.setGravity(Gravity.END);

            // Sum of Expenses
            BigDecimal fl_totalw = new BigDecimal(totalw);
            WTotalA = WTotalA.add(fl_totalw);

            // DESCRIPTION
            String dsclvlA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_DESCLEVELA));

            TextView tv_dsclvlA = new TextView(mContext);
            dsclvlA = NumberManager.WordWrap(dsclvlA);
            tv_dsclvlA.setText(dsclvlA);

            // BLANc columns 1
            TextView tv_blanc1w = new TextView(mContext);

            // BLANc columns 2
            TextView tv_blanc2w = new TextView(mContext);

            //CREATE ROWS
            TableRow row2w = new TableRow(mContext);
            row2w.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            // LevelA rows put the description in column 1.
            row2w.addView(tv_dsclvlA);
            row2w.addView(tv_blanc1w);
            row2w.addView(tv_blanc2w);
            row2w.addView(tv_totalw);
            tL.addView(row2w);
            TableManager.drawLine(tL, mContext);

            //-----------------------------------------------------------------------------------
            // LevelB
            //-----------------------------------------------------------------------------------
            // RESET Result variables
            BigDecimal WTotalB = new BigDecimal(0);

            String sqlqcB = "SELECT TaskSub.LevelB, TaskLevelB.DescLevelB, SUM(TaskSub.Amount) AS Amount, Task.CCurr, Task.Account FROM Task ";
            sqlqcB += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
            sqlqcB += "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
            // The extra condition TaskLevelA.Id = TaskLevelB.Sid keeps only LevelB entries that
            // belong to this LevelA.
            sqlqcB += "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
            sqlqcB += "GROUP BY Task.Account, Task.CCurr, Task.NYear, Task.NMnth, TaskLevelB.DescLevelB, TaskSub.LevelA ";
            // TaskSub.LevelA = levelA ties these rows to the LevelA row that was just written.
            sqlqcB += "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr = " + CCurrDef + ") AND (TaskSub.LevelA = " + levelA + ") ";
            sqlqcB += "ORDER BY TaskLevelB.DescLevelB";

            // The LevelB cursor stays open while the outer cursor is still being read, and it is
            // closed after its own loop ends.
            Cursor cursorqcB = db.rawQuery(sqlqcB, null);
            while (cursorqcB.moveToNext()) {
                // The LevelB id is kept for the LevelC query nested inside this loop.
                levelB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_LEVELB));

                // Total Expenses
                TextView tv_totalwB = new TextView(mContext);
                String totalwB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_Amount));
                String QQtotalwB = NumberManager.quickformatMoney2(totalwB, decsymbol); //from US to Sec lang
                totalwB = NumberManager.quickInsertPointToInteger2(totalwB);
                tv_totalwB.setText(QQtotalwB);
                tv_totalwB.setGravity(Gravity.END);
                // LevelB and LevelC amounts are italic, while LevelA amounts keep the normal
                // typeface.
                tv_totalwB.setTypeface(null, Typeface.ITALIC);

                // Sum of Expenses
                BigDecimal fl_totalwB = new BigDecimal(totalwB);
                WTotalB = WTotalB.add(fl_totalwB);

                // DESCRIPTION
                String dsclvlB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_DESCLEVELB));
                TextView tv_dsclvlB = new TextView(mContext);
                dsclvlB = NumberManager.WordWrap(dsclvlB);
                tv_dsclvlB.setText(dsclvlB);

                // BLANc columns 0
                TextView tv_blanc0wB = new TextView(mContext);
                // BLANc columns 2
                TextView tv_blanc2wB = new TextView(mContext);

                //CREATE ROWS
                TableRow row2wB = new TableRow(mContext);
                row2wB.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                // One blank cell comes first, so LevelB descriptions sit in column 2.
                row2wB.addView(tv_blanc0wB);
                row2wB.addView(tv_dsclvlB);
                row2wB.addView(tv_blanc2wB);
                row2wB.addView(tv_totalwB);
                tL.addView(row2wB);
                TableManager.drawLine(tL, mContext);

                //-----------------------------------------------------------------------------------
                // LevelC
                //-----------------------------------------------------------------------------------

                // RESET Result variables
                BigDecimal WTotalC = new BigDecimal(0);

                String sqlqcC = "SELECT TaskSub.LevelC, TaskLevelC.DescLevelC, SUM(TaskSub.Amount) AS Amount, Task.CCurr, Task.Account FROM Task ";
                sqlqcC += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                sqlqcC += "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
                sqlqcC += "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
                // The join chains TaskLevelC.Sid to TaskLevelB.Id, so only LevelC entries of this
                // LevelB match.
                sqlqcC += "INNER JOIN TaskLevelC ON TaskSub.LevelC = TaskLevelC.Id AND TaskLevelB.Id = TaskLevelC.Sid ";
                sqlqcC += "GROUP BY Task.Account, Task.CCurr, Task.NYear, Task.NMnth, TaskLevelC.DescLevelC, TaskSub.LevelA, TaskSub.LevelB ";
                // The filter needs both the current levelA and the current levelB.
                sqlqcC += "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr = " + CCurrDef + ") AND (TaskSub.LevelA = " + levelA + ") AND (TaskSub.LevelB = " + levelB + ") ";
                sqlqcC += "ORDER BY TaskLevelC.DescLevelC";

                Cursor cursorqcC = db.rawQuery(sqlqcC, null);
                while (cursorqcC.moveToNext()) {
                    // Total Expenses
                    TextView tv_totalwC = new TextView(mContext);
                    String totalwC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_Amount));
                    String QQtotalwC = NumberManager.quickformatMoney2(totalwC, decsymbol); //from US to Sec lang
                    totalwC = NumberManager.quickInsertPointToInteger2(totalwC);
                    tv_totalwC.setText(QQtotalwC);
                    tv_totalwC.setGravity(Gravity.END);
                    tv_totalwC.setTypeface(null, Typeface.ITALIC);

                    // Sum of Expenses
                    BigDecimal fl_totalwC = new BigDecimal(totalwC);
                    WTotalC = WTotalC.add(fl_totalwC);

                    // DESCRIPTION
                    String dsclvlC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_DESCLEVELC));
                    TextView tv_dsclvlC = new TextView(mContext);
                    dsclvlC = NumberManager.WordWrap(dsclvlC);
                    tv_dsclvlC.setText(dsclvlC);

                    // BLANc columns 0
                    TextView tv_blanc0wC = new TextView(mContext);
                    // BLANc columns 1
                    TextView tv_blanc1wC = new TextView(mContext);

                    //CREATE ROWS
                    TableRow row2wC = new TableRow(mContext);
                    row2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                    // Two leading blank cells put LevelC descriptions in column 3.
                    row2wC.addView(tv_blanc0wC);
                    row2wC.addView(tv_blanc1wC);
                    row2wC.addView(tv_dsclvlC);
                    row2wC.addView(tv_totalwC);
                    tL.addView(row2wC);
                    TableManager.drawLine(tL, mContext);

                }
                cursorqcC.close();
            }
            cursorqcB.close();
        }
        // Cursors close from the innermost outward as each loop finishes.
        cursorqc.close();
            //---------------------------------------------------------------------------------------
            //DETECT IF THERE ARE SOMETHING NOT ASSIGNED (UnAssignedExpenses)
            //---------------------------------------------------------------------------------------

        BigDecimal UnfiledExpenseA = new BigDecimal(0);

            // TaskSub.Amount is summed over the matching TaskSub rows with LevelA 0, so only the
            // unassigned part of each task is counted.
            String sqluun = "SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid " +
                    "WHERE (TaskSub.LevelA = 0) AND (Task.Account=" + ACC + ")" +
                    " AND (Task.NYear = " + NYear + ")" +
                    " AND (Task.NMnth = " + NMnth + ")" +
                    " AND (Task.CCurr = " + CCurrDef + ")";

            // With no matching rows, SUM still returns one row holding NULL. getString then gives
            // null, the loop breaks, and UnfiledExpenseA stays zero.
            Cursor cursoruun = db.rawQuery(sqluun, null);
            while (cursoruun.moveToNext()) {
                String SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));
                if (SUnfiledExpenseA == null) {
                    break;
                }

                SUnfiledExpenseA = NumberManager.quickInsertPointToInteger2(SUnfiledExpenseA);
                // A non-null sum replaces the zero start value.
                UnfiledExpenseA = new BigDecimal(SUnfiledExpenseA);

            }
            cursoruun.close();

            //IF exists difference between real and subactivity detailed print out NOT assigned VALUE
            if (UnfiledExpenseA.signum() != 0) {

                    // Stored in RTotal so the grand total includes the unassigned amount.
                    RTotal = UnfiledExpenseA;

                TextView tv_rtotal = new TextView(mContext);
                // The BigDecimal formatter is used here because the text comes from
                // BigDecimal.toString, not straight from the database.
                String QQtotalwC = NumberManager.quickformatMoney2fromBigDecimal(RTotal.toString(), decsymbol);
                tv_rtotal.setText(QQtotalwC);
                tv_rtotal.setGravity(Gravity.END);

                //--------------------------------------------------
                // B) Description
                String xdscEmpty = mContext.getResources().getString(R.string.qEmpty);
                TextView xtv_dscEmpty = new TextView(mContext);
                xdscEmpty = NumberManager.WordWrap(xdscEmpty);
                xtv_dscEmpty.setText(xdscEmpty);

                // BLANc columns 1
                TextView tv_blanc1wC = new TextView(mContext);
                // BLANc columns 2
                TextView tv_blanc2wC = new TextView(mContext);

                //CREATE ROWS
                TableRow row2wC = new TableRow(mContext);
                row2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                // The unassigned row is laid out like a LevelA row, with the description in column
                // 1 and the amount in column 4.
                row2wC.addView(xtv_dscEmpty);
                row2wC.addView(tv_blanc1wC);
                row2wC.addView(tv_blanc2wC);
                row2wC.addView(tv_rtotal);
                tL.addView(row2wC);
                TableManager.drawLine(tL, mContext);

            }

            // 6 ----------------------------------------------- SUM FOR MONTH (W) ------------------------------------
            // 6A) Sum column
            TextView tv_ctotalw = new TextView(mContext);
        // Grand total = LevelA sums + unassigned amount. For example, LevelA rows of 120.50 and
        // 30.00 plus 10.00 unassigned give 160.50.
        String ctw = WTotalA.add(RTotal).toPlainString();

            // The row is skipped when the plain string is exactly "0", as happens when no subject
            // rows and no unassigned amount were found.
            if (!ctw.equalsIgnoreCase("0")) {
                ctw = NumberManager.quickformatMoney2fromBigDecimal(ctw, decsymbol);
                tv_ctotalw.setText(ctw);
                tv_ctotalw.setGravity(Gravity.END);

                TableRow row1w = new TableRow(mContext);
                row1w.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                TableRow.LayoutParams rsLayout = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                // Spanning all four columns lets the total cell stretch across the whole table
                // row.
                rsLayout.span = 4;

                row1w.addView(tv_ctotalw, rsLayout);
                tL.addView(row1w);
            }
            // The closing line is drawn even when the total row is skipped.
            TableManager.drawLine(tL, mContext);


        // The same TableLayout that was passed in is returned, now with the rows appended.
        return tL;
    }

}
