/*
 * Builds a multi-page PDF report of one account's money movements for a chosen month and currency,
 * reading from the app's SQLite tables. DailyDataRefresh runs three sections in turn, each
 * rendered into one reused TableLayout. The first lists daily income and expense with a running
 * balance that starts from the opening amount. The second compares expense with budget for each
 * LevelA, LevelB and LevelC entry. The third is a nested LevelA/LevelB/LevelC breakdown of expense
 * amounts. A shared line counter caps each page at 41 counted rows; at the cap the table becomes
 * the next page through PdfManager.createPagePDF and is cleared, the private write helpers redraw
 * the section title and column headers, and each section ends by padding and emitting its last
 * page, so every section starts on a new page.
 */
package cz.evvirio.financialsupport.pdf;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.PdfManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Holds only static members: the one public method assembles the whole report, and the private
 * helpers append title, header and subject-label rows to the TableLayout it passes in.
 */
public class DataDailyCashFlowPdf {

    /**
     * Throwing rather than leaving the constructor empty means even a reflective call cannot
     * produce an instance.
     */
    private DataDailyCashFlowPdf() { throw new AssertionError(); } // it can never be instantiated

    //1 Define keys
    private static final String KEY_NDATE 			= "NDate";
    /**
     * Column names and SQL aliases read back from the cursors below. Expense, Income, Balance,
     * ExpensesBudget, Amount and the two Unfiled keys match AS aliases written in the query
     * strings, so renaming an alias in a query means changing the key too; otherwise
     * getColumnIndexOrThrow throws IllegalArgumentException at run time.
     */
    private static final String KEY_BALANCE 		= "Balance";
    private static final String KEY_Income			= "Income";
    private static final String KEY_EXPENSE 		= "Expense";
    private static final String KEY_Amount 			= "Amount";
    private static final String KEY_EXPENSESBUDGET 	= "ExpensesBudget";
    private static final String KEY_UnfiledBudgetA 	= "UnfiledBudgetA";
    private static final String KEY_UnfiledExpenseA = "UnfiledExpenseA";
    /**
     * The description keys name columns of the TaskLevelA, TaskLevelB and TaskLevelC tables joined
     * into the queries. LevelA and LevelB are the ids carried from one query of the nested walk
     * into the next.
     */
    private static final String KEY_DESCLEVELA 		= "DescLevelA";
    private static final String KEY_DESCLEVELB 		= "DescLevelB";
    private static final String KEY_DESCLEVELC 		= "DescLevelC";
    private static final String KEY_LEVELA 			= "LevelA";
    private static final String KEY_LEVELB 			= "LevelB";

    // Rendering a PDF document
    // Make sure it is being run on SDK 19(KitKat) or greater.
    // Create the package with the clicked data
    @TargetApi(19)
    public static PdfDocument DailyDataRefresh (SQLiteDatabase db,
                                                int secNr,
                                                Context mContext,
                                                ArrayList<Integer> CurrIdArray,
                                                SharedPreferences sharedPref)
    {

        // The decimal symbol is fetched once and passed to every money formatter, so all amounts
        // in the document use the same separator.
        String decsymbol =  NumberManager.getDecSymbol();
        // line counts only data rows on the current page; title, column header and divider rows
        // are not counted. page is incremented just before each createPagePDF call, so the first
        // page emitted is page 1.
        int line = 0;
        // With linelimit 41, a page is emitted as soon as the 41st counted row is added. The
        // padding at the end of each section fills a page up to this same count.
        int linelimit = 41;
        int page = 0;
        // colwidth, lineheight and maxcolumns are passed unchanged to every drawPdfColumn, divider
        // and createPagePDF call. maxcolumns 4 matches the four cells that each row holds and the
        // span of the title rows.
        int colwidth = 55;
        int maxcolumns = 4;
        int lineheight = 72;

        // The document is created before the API check. On older platforms it is returned by the
        // final return without any page added by this method.
        PdfDocument document = PdfManager.documentInit(mContext);

        // API 19 and higher only!
        int api = Build.VERSION.SDK_INT;
        // PdfDocument exists only from API 19, which @TargetApi(19) also declares. Everything that
        // builds pages lives inside this block.
        if (api >= 19) {

            // Define typeface
            Typeface font_osr = Typeface.createFromAsset(mContext.getAssets(),"OpenSans-Regular.ttf");
            Typeface font_osb = Typeface.createFromAsset(mContext.getAssets(),"OpenSans-Bold.ttf");
            Typeface font_osi = Typeface.createFromAsset(mContext.getAssets(),"OpenSans-Italic.ttf");

            // Create a table layout
            TableLayout tL = new TableLayout(mContext);
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT);
            tL.setLayoutParams(params);
            tL.removeAllViews();

            //
            // Totals by day
            //
            String ACC = UtilityManager.getActiveAccount(mContext);
            String AccDesc = DatabaseHelper.getAccDesc(db,ACC);
            String DefaultNYear = DateManager.getCurrentYear(mContext);
            String NYear = sharedPref.getString("NYear", DefaultNYear);
            String DefaultNMnth = DateManager.getCurrentMonth(mContext);
            String NMnth = sharedPref.getString("NMnth", DefaultNMnth);
            // secNr is 1-based: secNr 1 reads CurrIdArray index 0. It must lie between 1 and the
            // list size, or get throws IndexOutOfBoundsException.
            String CCurrDef = Integer.toString(CurrIdArray.get(secNr-1));
            String CCurrDesc = DatabaseHelper.getCurrDesc (db,CCurrDef);

            // Draw title in first row
            TextView tv_title1 = PdfManager.drawPdfColumn(mContext,
                    mContext.getResources().getString(R.string.qdailyTotals) + " - " +
                                    AccDesc + "/" +
                                    CCurrDesc + "/" +
                                    NYear + "/" +
                                    DateManager.getMonthNumberToLongTitle(NMnth),
                    Gravity.START, font_osb, 20, lineheight);

            TableRow rowc1 = new TableRow(mContext);
            TableRow.LayoutParams rowSpanLayout3 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            // A span of 4 lets the title cell stretch across the date, income, expense and balance
            // columns instead of widening the first column.
            rowSpanLayout3.span = 4;
            rowc1.addView(tv_title1, rowSpanLayout3);
            tL.addView(rowc1);

            // Adds the date/income/expense/balance header and a black divider; neither counts
            // toward line.
            writeTitTotals(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);

            // fl_income and fl_expense hold the amounts of the current cursor row. CIncome and
            // CExpense are the sums for the footer, and CBalance starts at the opening balance and
            // moves with each row.
            BigDecimal fl_income;
            BigDecimal fl_expense;
            BigDecimal CBalance;
            BigDecimal CExpense = new BigDecimal(0);
            BigDecimal CIncome = new BigDecimal(0);

            // Get Opening balance
            String sope = String.valueOf(DatabaseHelper.getAmountOpening(db,NYear,NMnth,CCurrDef,mContext));
            String QQsope = NumberManager.quickformatMoney2(sope,decsymbol);
            sope = NumberManager.quickInsertPointToInteger2(sope);
            TextView tt_balanceopen = PdfManager.drawPdfColumn(mContext,
                    QQsope,
                    Gravity.END, font_osr, colwidth, lineheight);
            // CBalance is seeded from the converted string, not from the formatted text, so locale
            // separators never reach the BigDecimal parser.
            CBalance = new BigDecimal(sope);

            // The opening row leaves its first three cells as empty TextViews so the amount lands
            // in the balance column.
            TextView tt_bla1 = new TextView(mContext);
            TextView tt_bla2 = new TextView(mContext);
            TextView tt_bla3 = new TextView(mContext);
            TableRow rowttt = new TableRow(mContext);
            rowttt.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            rowttt.addView(tt_bla1);
            rowttt.addView(tt_bla2);
            rowttt.addView(tt_bla3);
            rowttt.addView(tt_balanceopen);
            tL.addView(rowttt);

            // Draw Black divider
            TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

            // Increase line counter
            line++;

            // Check line and create page
            if (line == linelimit)
            {
                // Page break: render the full table as the next page, clear it, and redraw the
                // title and header so the new page starts like the first. line is reset so the
                // next 41 counted rows fill that page.
                line = 0;
                page++;
                PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                tL.removeAllViews();
                TextView tv_title5 = PdfManager.drawPdfColumn(mContext,
                        mContext.getResources().getString(R.string.qdailyTotals) + " - " +
                                AccDesc + "/" +
                                CCurrDesc + "/" +
                                NYear + "/" +
                                DateManager.getMonthNumberToLongTitle(NMnth),
                        Gravity.START, font_osb, 20, lineheight);

                TableRow rowc5 = new TableRow(mContext);
                TableRow.LayoutParams rowSpanLayout5 = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowSpanLayout5.span = 4;
                rowc5.addView(tv_title5, rowSpanLayout5);
                tL.addView(rowc5);
                writeTitTotals(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
            }

            // Two grouped selects feed this query: one over Task for expenses and one over
            // TaskIncome for income, each filling the other amount with 0. They are combined by
            // UNION rather than merged per date, so a day with both kinds yields two rows, for
            // example Expense 30/Income 0 and Expense 0/Income 50 for the same NDate. There is no
            // ORDER BY, so the running balance follows the row order SQLite returns.
            String sql = "SELECT NDate, SUM(Total) as Expense, 0 as Income FROM Task ";
            sql += "WHERE (Account=" + ACC + ") AND (CCurr=" + CCurrDef + ") AND (NYear=" + NYear + ") AND (NMnth=" + NMnth + ") ";
            sql += "GROUP BY NDate ";
            sql += "UNION ";
            sql += "SELECT NDate, 0 as Expense, SUM(Total) as Income FROM TaskIncome " ;
            sql += "WHERE (Account=" + ACC + ") AND (CCurr=" + CCurrDef + ") AND (NYear=" + NYear + ") AND (NMnth=" + NMnth + ") ";
            sql += "GROUP BY NDate;";
            Cursor cursor = db.rawQuery(sql, null);

            // Each result row adds one counted line with date, income, expense and running
            // balance.
            while (cursor.moveToNext()) {

                // Income
                TextView tt_bl2 = new TextView(mContext);
                String income = cursor.getString(cursor.getColumnIndexOrThrow(KEY_Income));
                // The raw string is kept in in, and expense in ex, before conversion. The zero
                // test below then compares exactly what the database returned, such as the literal
                // 0 of the filled column.
                String in = income;
                String QQincome = NumberManager.quickformatMoney2(income, decsymbol);
                income = NumberManager.quickInsertPointToInteger2(income);
                TextView tv_income = PdfManager.drawPdfColumn(mContext,
                        QQincome,
                        Gravity.END, font_osr, colwidth, lineheight);
                // Income is added to the month total here and to the running balance below.
                fl_income = new BigDecimal(income);
                CIncome = CIncome.add(fl_income);

                // Expense
                TextView tt_bl1 = new TextView(mContext);
                String expense = cursor.getString(cursor.getColumnIndexOrThrow(KEY_EXPENSE));
                String ex = expense;
                String QQexpense = NumberManager.quickformatMoney2(expense, decsymbol);
                expense = NumberManager.quickInsertPointToInteger2(expense);
                TextView tv_expense = PdfManager.drawPdfColumn(mContext,
                        QQexpense,
                        Gravity.END, font_osr, colwidth, lineheight);
                // Expense is converted and summed in the same way as income.
                fl_expense = new BigDecimal(expense);
                CExpense = CExpense.add(fl_expense);

                // Balance
                CBalance = CBalance.add(fl_income);
                CBalance = CBalance.subtract(fl_expense);
                String balance = CBalance.toString();
                String QQbalance = NumberManager.quickformatMoney2fromBigDecimal(balance, decsymbol);
                TextView tv_balance = PdfManager.drawPdfColumn(mContext,
                        QQbalance,
                        Gravity.END, font_osr, colwidth, lineheight);

                // Date
                String ndate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NDATE));
                // The stored NDate text is converted by DateManager into the locale's date form
                // before display.
                ndate = DateManager.getDefaultDateToLocale(ndate);
                TextView tv_ndate = PdfManager.drawPdfColumn(mContext,
                        ndate,
                        Gravity.START, font_osr, colwidth, lineheight);

                // Add table row to the table layout
                TableRow row = new TableRow(mContext);
                // MATCH_PARENT width lets the row fill the table, with the four cells laid out in
                // the same columns as the header.
                row.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                row.addView(tv_ndate);
                // Zero amounts are left blank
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
                TableManager.adaptNegative(mContext, tv_balance);
                row.addView(tv_balance);
                tL.addView(row);

                // Draw Black divider
                TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                // Increase line counter
                line++;

                // Check line and create page
                if (line == linelimit)
                {
                    // The same page-break sequence as after the opening row: render, clear, redraw
                    // title and header, restart the count.
                    line = 0;
                    page++;
                    PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                    tL.removeAllViews();
                    TextView tv_title5 = PdfManager.drawPdfColumn(mContext,
                            mContext.getResources().getString(R.string.qdailyTotals) + " - " +
                                    AccDesc + "/" +
                                    CCurrDesc + "/" +
                                    NYear + "/" +
                                    DateManager.getMonthNumberToLongTitle(NMnth),
                            Gravity.START, font_osb, 20, lineheight);

                    TableRow rowc5 = new TableRow(mContext);
                    TableRow.LayoutParams rowSpanLayout5 = new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT);
                    rowSpanLayout5.span = 4;
                    rowc5.addView(tv_title5, rowSpanLayout5);
                    tL.addView(rowc5);
                    writeTitTotals(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                }
            }
            cursor.close();

            //
            // Totals footer
            // Income
            String ci = CIncome.toPlainString();
            ci = NumberManager.quickformatMoney2fromBigDecimal(ci, decsymbol);
            TextView tv_cincome = PdfManager.drawPdfColumn(mContext,
                    ci,
                    Gravity.END, font_osb, colwidth, lineheight);

            // Expense
            String ct = CExpense.toPlainString();
            ct = NumberManager.quickformatMoney2fromBigDecimal(ct, decsymbol);
            TextView tv_cexpense = PdfManager.drawPdfColumn(mContext,
                    ct,
                    Gravity.END, font_osb, colwidth, lineheight);

            // Balance
            String cb = CBalance.toPlainString();
            cb = NumberManager.quickformatMoney2fromBigDecimal(cb, decsymbol);
            TextView tv_cbalance = PdfManager.drawPdfColumn(mContext,
                    cb,
                    Gravity.END, font_osb, colwidth, lineheight);

            // Add table row to the table layout
            TextView tv_blanc = new TextView(mContext);
            // The first cell is left blank so the three totals line up under the income, expense
            // and balance columns.
            TableRow row = new TableRow(mContext);
            row.addView(tv_blanc);
            row.addView(tv_cincome);
            row.addView(tv_cexpense);
            row.addView(tv_cbalance);
            tL.addView(row);

            // Draw white divider
            TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);

            // Increase line counter
            line++;

            //
            // Complete the rest of the  page
            //
            for (int i = line; i < linelimit; i++ )
            {
                TextView tvblanc =  PdfManager.drawPdfColumn(mContext,
                        "",
                        Gravity.START, font_osr, colwidth, lineheight);
                TableRow rowb = new TableRow(mContext);
                rowb.addView(tvblanc);
                tL.addView(rowb);

                // Draw white divider
                TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);
            }

            // Finish for line
            page++;
            // Emits the last page of the daily section. The layout is cleared next so the
            // subject-status section starts on a fresh page.
            PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
            tL.removeAllViews();

            //
            // Subject status
            //
            BigDecimal UTotalExpenseC = new BigDecimal(0);
            BigDecimal UTotalBudgetC = new BigDecimal(0);
            BigDecimal UTotalBalanceC = new BigDecimal(0);

            // Draw table header
            line = 0;
            // writeHeaderss clears the layout itself before adding the subject-status title, and
            // writeTitss adds the blank/expense/budget/balance header. line was reset to 0 just
            // above, so this section counts its own rows from the top of a page.
            writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
            writeTitss(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);

            // Subject I. Cash Flow ...
            writeSubjectI(mContext, tL, R.string.title_activity_level_a, font_osi, colwidth, lineheight, maxcolumns);
            // The italic subject-label row counts as a line, unlike the header rows.
            line++;

            // Check line and create page
            if (line == linelimit)
            {
                // Page breaks in this section need no explicit removeAllViews, because
                // writeHeaderss clears the layout first. createPagePDF has to run before it so the
                // page is rendered before its rows are dropped.
                line = 0;
                page++;
                PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                writeTitss(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
            }

            //
            // Subject level A
            //
            BigDecimal UTotalExpenseA = new BigDecimal(0);
            // Sums of the expense, budget and balance columns over the listed LevelA rows.
            // Together with the unfiled amounts they make the grand-total row.
            BigDecimal UTotalBudgetA = new BigDecimal(0);
            BigDecimal UTotalBalanceA = new BigDecimal(0);

            // Query status by level A
            String wd = "=";
            // Builds one row per LevelA that has spending, a budget, or both for the account,
            // month and currency. wd supplies the comparison operator in every currency condition.
            // The derived table is a UNION of three parts, and Balance is budget minus expense:
            // budget 500 and expense 320 give 180, budget 0 and expense 40 give −40.
            String sqlquA = "SELECT derivedtbl_2.LevelA, TaskLevelA.DescLevelA, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, " +
                    "derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
                // First part: an inner join of per-level spending (Task joined with TaskSub) and
                // per-level budget (TaskExpensesBudget). A level appears here only when both sides
                // have a sum for the same level and currency.
                sqlquA += "SELECT TaskItem1.LevelA, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
                    sqlquA += "FROM (SELECT     TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
                    sqlquA += "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                    sqlquA += "WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
                    sqlquA += "GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 INNER JOIN ";
                    sqlquA += "(SELECT CfLevelA, CfAmountSum, CfCCurr ";
                    sqlquA += "FROM  (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr FROM TaskExpensesBudget ";
                    sqlquA += "WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
                    sqlquA += "GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON ";
                        sqlquA += "TaskItem1.LevelA = derivedtbl_1.CfLevelA AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
                sqlquA += "UNION ";
                // Second part: spending levels whose id is not among the budgeted levels, with
                // CfAmountSum fixed to 0 so the balance equals the negated expense.
                sqlquA += "SELECT LevelA, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
                    sqlquA += "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                    sqlquA += "WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
                    sqlquA += "GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 WHERE (LevelA NOT IN (SELECT CfLevelA ";
                    sqlquA += "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA FROM TaskExpensesBudget ";
                    sqlquA += "WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
                    sqlquA += "GROUP BY CfLevelA) AS ASExpensesBudget1)) ";
                sqlquA += "UNION ";
                // Third part: budgeted levels that have no spending, with AmountSum fixed to 0 and
                // CfCCurr renamed to CCurr so all three parts share column names for the UNION.
                sqlquA += "SELECT CfLevelA, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM ";
                    sqlquA += "(SELECT     SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr ";
                    sqlquA += "FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd + " " + CCurrDef + ") GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1 ";
                    sqlquA += "WHERE (CfLevelA NOT IN (SELECT LevelA FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum ";
                    sqlquA += "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                    sqlquA += "WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
                    sqlquA += "GROUP BY TaskSub.LevelA) AS TaskItem1)) ";
                sqlquA += ") AS derivedtbl_2 ";
                // The outer inner join with TaskLevelA supplies DescLevelA and keeps only levels
                // that have a row there. Results are sorted by description, and spending filed
                // under LevelA 0 is summed by its own query further down.
                sqlquA += "INNER JOIN	TaskLevelA ON derivedtbl_2.LevelA = TaskLevelA.Id ";
                sqlquA += "ORDER BY TaskLevelA.DescLevelA; ";

            Cursor cursorquA = db.rawQuery(sqlquA, null);
            // Each status row is displayed and its three amounts are added to the LevelA totals;
            // every row counts one line.
            while (cursorquA.moveToNext())
            {

                // Expenses
                String expenseuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSE));
                // Expense, budget and balance each follow the same split: display text from
                // quickformatMoney2, BigDecimal from quickInsertPointToInteger2.
                String QQexpenseuA = NumberManager.quickformatMoney2(expenseuA, decsymbol);
                expenseuA = NumberManager.quickInsertPointToInteger2(expenseuA);
                TextView tv_expenseuA = PdfManager.drawPdfColumn(mContext,
                        QQexpenseuA,
                        Gravity.END, font_osr, colwidth, lineheight);
                BigDecimal fl_expenseuA = new BigDecimal(expenseuA);
                UTotalExpenseA = UTotalExpenseA.add(fl_expenseuA);

                // Expenses budget
                String budgetuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
                String QQbudgetuA = NumberManager.quickformatMoney2(budgetuA, decsymbol);
                budgetuA = NumberManager.quickInsertPointToInteger2(budgetuA);
                TextView tv_budgetuA = PdfManager.drawPdfColumn(mContext,
                        QQbudgetuA,
                        Gravity.END, font_osr, colwidth, lineheight);
                BigDecimal fl_budgetuA = new BigDecimal(budgetuA);
                UTotalBudgetA = UTotalBudgetA.add(fl_budgetuA);

                // Balance
                String balanceuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_BALANCE));
                // The balance comes from the query's computed column rather than being recomputed
                // here, so UTotalBalanceA is the sum of the per-level balances.
                String QQbalanceuA = NumberManager.quickformatMoney2(balanceuA, decsymbol);
                balanceuA = NumberManager.quickInsertPointToInteger2(balanceuA);
                TextView tv_balanceuA = PdfManager.drawPdfColumn(mContext,
                        QQbalanceuA,
                        Gravity.END, font_osr, colwidth, lineheight);
                BigDecimal fl_balanceuA = new BigDecimal(balanceuA);
                UTotalBalanceA = UTotalBalanceA.add(fl_balanceuA);

                // Description
                String dsclvlA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_DESCLEVELA));
                TextView tv_dsclvlA = PdfManager.drawPdfColumn(mContext,
                        dsclvlA,
                        Gravity.START, font_osr, colwidth, lineheight);

                // Add table row to the table layout
                TableRow row2uA = new TableRow(mContext);
                row2uA.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                row2uA.addView(tv_dsclvlA);
                // All three amount cells of a status row go through adaptNegative, since any of
                // them can come out negative; for instance, a level with spending but no budget
                // has a negative balance such as −40.
                TableManager.adaptNegative(mContext, tv_expenseuA);
                TableManager.adaptNegative(mContext, tv_budgetuA);
                TableManager.adaptNegative(mContext, tv_balanceuA);
                row2uA.addView(tv_expenseuA);
                row2uA.addView(tv_budgetuA);
                row2uA.addView(tv_balanceuA);
                tL.addView(row2uA);

                // Draw Black divider
                TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                // Increase line counter
                line++;

                // Check line and create page
                if (line == linelimit)
                {
                    // Page break during the level rows: the status title and column header are
                    // redrawn on the new page before the next row is added.
                    line = 0;
                    page++;
                    PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                    writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                    writeTitss(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                }

            }
            cursorquA.close();

            //
            // Unfiled budget & expenses
            //
            int thh = 0; // don't do the block of UnfiledBudget & UnfiledExpense
            // The unfiled amounts start at zero and keep that value when the sums below come back
            // NULL.
            BigDecimal UnfiledExpenseA = new BigDecimal(0);
            BigDecimal UnfiledBudgetA = new BigDecimal(0);
            BigDecimal UnfiledBalanceA;

            // Sums TaskSub amounts filed under LevelA 0 for the account, month and currency. An
            // aggregate without GROUP BY returns exactly one row, and SQLite's SUM gives NULL when
            // no rows match.
            String sqluun = "SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (TaskSub.LevelA = 0) AND " +
                    "(Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr = " + CCurrDef + ")";
            Cursor cursoruun = db.rawQuery(sqluun, null);
            while (cursoruun.moveToNext())
            {
                String SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));
                // A NULL sum means nothing is unfiled, so the loop stops and UnfiledExpenseA stays
                // 0.
                if (SUnfiledExpenseA == null){
                    break; }
                // quickformat2toBigDecimal turns the raw sum straight into a BigDecimal here,
                // without the two-string split used for displayed rows.
                UnfiledExpenseA = NumberManager.quickformat2toBigDecimal(SUnfiledExpenseA);
            }
            cursoruun.close();

            // The same idea on the budget side: budget entries with CfLevelA 0 for the same
            // account, month and currency.
            String sqlubg = "SELECT SUM(CfAmount) AS UnfiledBudgetA FROM TaskExpensesBudget " +
                            "WHERE CfAccount=" + ACC + " AND CfLevelA=0 AND CfNYear=" + NYear + " AND CfNMnth=" + NMnth + " AND CfCCurr=" + CCurrDef;
            Cursor cursorbg = db.rawQuery(sqlubg, null);
            while (cursorbg.moveToNext())
            {
                String SUnfiledBudgetA = cursorbg.getString(cursorbg.getColumnIndexOrThrow(KEY_UnfiledBudgetA));
                // A NULL budget sum leaves UnfiledBudgetA at 0.
                if (SUnfiledBudgetA == null){break;}
                UnfiledBudgetA = NumberManager.quickformat2toBigDecimal(SUnfiledBudgetA);
            }
            cursorbg.close();

            // The unfiled balance follows the rule of the query's Balance column, budget minus
            // expense; for example 0 − 25.00 = −25.00.
            UnfiledBalanceA = UnfiledBudgetA.subtract(UnfiledExpenseA);

            // The unfiled row is shown when there is any unfiled expense, or when any unfiled
            // budget exists. The budget test compares BigDecimal strings, so a zero written with
            // a scale, such as 0.00, counts as a budget.
            if (UnfiledExpenseA.signum() != 0) {
                thh = 1;
            }
            // Do the Unfiled Budget & Expenses block
            if (!UnfiledBudgetA.toString().equalsIgnoreCase("0")){
                thh =1;
            }

            // display unfiledA only
            if (thh == 1){
                // The unfiled row mirrors a level row: expense, budget and balance are formatted
                // from their BigDecimal strings, and the qEmpty string fills the description
                // column.
                String rtotalexpensesa = UnfiledExpenseA.toString();
                String QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal (rtotalexpensesa, decsymbol);
                rtotalexpensesa = NumberManager.quickInsertPointToInteger2(rtotalexpensesa);
                TextView tv_rtotalexpensesa = PdfManager.drawPdfColumn(mContext,
                        QQrtotalexpensesa,
                        Gravity.END, font_osr, colwidth, lineheight);

                String rtotalbudgeta = UnfiledBudgetA.toString();
                String QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal (rtotalbudgeta, decsymbol);
                rtotalbudgeta = NumberManager.quickInsertPointToInteger2(rtotalbudgeta);
                TextView tv_rtotalbudgeta = PdfManager.drawPdfColumn(mContext,
                        QQrtotalbudgeta,
                        Gravity.END, font_osr, colwidth, lineheight);

                String rtotalbalancea = UnfiledBalanceA.toString();
                String QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal (rtotalbalancea, decsymbol);
                rtotalbalancea = NumberManager.quickInsertPointToInteger2(rtotalbalancea);
                TextView tv_rtotalbalancea = PdfManager.drawPdfColumn(mContext,
                        QQrtotalbalancea,
                        Gravity.END, font_osr, colwidth, lineheight);

                // The description cell uses a localized resource string because unfiled amounts
                // have no TaskLevelA entry to take a name from.
                TextView tv_dscEmpty = PdfManager.drawPdfColumn(mContext,
                        mContext.getResources().getString(R.string.qEmpty),
                        Gravity.START, font_osr, colwidth, lineheight);

                TableRow row2tA = new TableRow(mContext);
                row2tA.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                row2tA.addView(tv_dscEmpty);
                TableManager.adaptNegative(mContext, tv_rtotalexpensesa);
                TableManager.adaptNegative(mContext, tv_rtotalbudgeta);
                TableManager.adaptNegative(mContext, tv_rtotalbalancea);
                row2tA.addView(tv_rtotalexpensesa);
                row2tA.addView(tv_rtotalbudgeta);
                row2tA.addView(tv_rtotalbalancea);
                tL.addView(row2tA);

                // Draw Black divider
                TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                // Increase line counter
                line++;

                // Check line and create page
                if (line == linelimit)
                {
                    // A page break after the unfiled row behaves like one inside the level loop.
                    line = 0;
                    page++;
                    PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                    writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                    writeTitss(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                }
            } // close thh

            //
            // Grand total
            //
            // Total expense & budget
            //
            String rtotalexpensesa = UTotalExpenseA.add(UnfiledExpenseA).toString();
            // The LevelA grand total adds the unfiled amounts to the sums of the listed levels.
            // For example, level expenses of 320 plus unfiled 25 give 345; budget and balance are
            // combined in the same way.
            String QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal (rtotalexpensesa, decsymbol);
            TextView tv_rtotalexpensesa = PdfManager.drawPdfColumn(mContext,
                    QQrtotalexpensesa,
                    Gravity.END, font_osb, colwidth, lineheight);

            String rtotalbudgeta = UTotalBudgetA.add(UnfiledBudgetA).toString();
            String QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal (rtotalbudgeta, decsymbol);
            TextView tv_rtotalbudgeta = PdfManager.drawPdfColumn(mContext,
                    QQrtotalbudgeta,
                    Gravity.END, font_osb, colwidth, lineheight);

            String rtotalbalancea = UTotalBalanceA.add(UnfiledBalanceA).toString();
            String QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal (rtotalbalancea, decsymbol);
            TextView tv_rtotalbalancea = PdfManager.drawPdfColumn(mContext,
                    QQrtotalbalancea,
                    Gravity.END, font_osb, colwidth, lineheight);

            // An empty first cell keeps the bold totals under the expense, budget and balance
            // columns.
            TextView tv_blanc001 = new TextView(mContext);

            TableRow row2tA = new TableRow(mContext);
            row2tA.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            row2tA.addView(tv_blanc001);
            TableManager.adaptNegative(mContext, tv_rtotalexpensesa);
            TableManager.adaptNegative(mContext, tv_rtotalbudgeta);
            TableManager.adaptNegative(mContext, tv_rtotalbalancea);
            row2tA.addView(tv_rtotalexpensesa);
            row2tA.addView(tv_rtotalbudgeta);
            row2tA.addView(tv_rtotalbalancea);
            tL.addView(row2tA);

            // Draw Black divider
            TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

            // Increase line counter
            line++;

            // Check line and create page
            if (line == linelimit)
            {
                // The grand-total row is counted, and a page break here redraws the status header
                // like the others.
                line = 0;
                page++;
                PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                writeTitss(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
            }

            //
            // Subject level B
            //
            writeSubjectI(mContext, tL, R.string.title_activity_level_b, font_osi, colwidth, lineheight, maxcolumns);
            // Level B follows the same layout as level A, starting with its own subject-label row,
            // but no unfiled row or grand-total row follows its rows.
            line++;

            // Check line and create page
            if (line == linelimit)
            {
                line = 0;
                page++;
                PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                writeTitss(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
            }

            //
            // Level B
            //
            BigDecimal UTotalExpenseB = new BigDecimal(0);
            // Sums over the level B rows.
            BigDecimal UTotalBudgetB = new BigDecimal(0);
            BigDecimal UTotalBalanceB = new BigDecimal(0);

            // Query status by level B
            String sqlquB = "SELECT derivedtbl_2.LevelB, TaskLevelB.DescLevelB, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, " +
                    "derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
                // The same three-part UNION as the level A query, using the LevelB and CfLevelB
                // columns, joined to TaskLevelB for descriptions and sorted by DescLevelB.
                sqlquB += "SELECT TaskItem1.LevelB, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
                    sqlquB += "FROM (SELECT     TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
                    sqlquB += "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                    sqlquB += "WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
                    sqlquB += "GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 INNER JOIN ";
                    sqlquB += "(SELECT CfLevelB, CfAmountSum, CfCCurr ";
                    sqlquB += "FROM  (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr FROM TaskExpensesBudget ";
                    sqlquB += "WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
                    sqlquB += "GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON ";
                        sqlquB += "TaskItem1.LevelB = derivedtbl_1.CfLevelB AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
                    sqlquB += "UNION ";
                sqlquB += "SELECT LevelB, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
                    sqlquB += "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                    sqlquB += "WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
                    sqlquB += "GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 WHERE (LevelB NOT IN (SELECT CfLevelB ";
                    sqlquB += "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB FROM TaskExpensesBudget ";
                    sqlquB += "WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
                    sqlquB += "GROUP BY CfLevelB) AS ASExpensesBudget1)) ";
                sqlquB += "UNION ";
                sqlquB += "SELECT CfLevelB, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM ";
                    sqlquB += "(SELECT     SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr ";
                    sqlquB += "FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd + " " + CCurrDef + ") GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1 ";
                    sqlquB += "WHERE (CfLevelB NOT IN (SELECT LevelB FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum ";
                    sqlquB += "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                    sqlquB += "WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
                    sqlquB += "GROUP BY TaskSub.LevelB) AS TaskItem1)) ";
                sqlquB += ") AS derivedtbl_2 ";
                sqlquB += "INNER JOIN	TaskLevelB ON derivedtbl_2.LevelB = TaskLevelB.Id ";
                sqlquB += "ORDER BY TaskLevelB.DescLevelB; ";

            Cursor cursorquB = db.rawQuery(sqlquB, null);
            // Level B rows get the same per-row handling, negative-value treatment and page-break
            // rule as level A.
            while (cursorquB.moveToNext())
            {

                // Expenses
                String expenseuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSE));
                String QQexpenseuB = NumberManager.quickformatMoney2(expenseuB, decsymbol);
                expenseuB = NumberManager.quickInsertPointToInteger2(expenseuB);
                TextView tv_expenseuB = PdfManager.drawPdfColumn(mContext,
                        QQexpenseuB,
                        Gravity.END, font_osr, colwidth, lineheight);
                BigDecimal fl_expenseuB = new BigDecimal(expenseuB);
                UTotalExpenseB = UTotalExpenseB.add(fl_expenseuB);

                // Expenses budget
                String budgetuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
                String QQbudgetuB = NumberManager.quickformatMoney2(budgetuB, decsymbol);
                budgetuB = NumberManager.quickInsertPointToInteger2(budgetuB);
                TextView tv_budgetuB = PdfManager.drawPdfColumn(mContext,
                        QQbudgetuB,
                        Gravity.END, font_osr, colwidth, lineheight);
                BigDecimal fl_budgetuB = new BigDecimal(budgetuB);
                UTotalBudgetB = UTotalBudgetB.add(fl_budgetuB);

                // Balance
                String balanceuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_BALANCE));
                String QQbalanceuB = NumberManager.quickformatMoney2(balanceuB, decsymbol);
                balanceuB = NumberManager.quickInsertPointToInteger2(balanceuB);
                TextView tv_balanceuB = PdfManager.drawPdfColumn(mContext,
                        QQbalanceuB,
                        Gravity.END, font_osr, colwidth, lineheight);
                BigDecimal fl_balanceuB = new BigDecimal(balanceuB);
                UTotalBalanceB = UTotalBalanceB.add(fl_balanceuB);

                // Description
                String dsclvlB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_DESCLEVELB));
                TextView tv_dsclvlB = PdfManager.drawPdfColumn(mContext,
                        dsclvlB,
                        Gravity.START, font_osr, colwidth, lineheight);

                // Add table row to the table layout
                TableRow row2uB = new TableRow(mContext);
                row2uB.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                row2uB.addView(tv_dsclvlB);
                TableManager.adaptNegative(mContext, tv_expenseuB);
                TableManager.adaptNegative(mContext, tv_budgetuB);
                TableManager.adaptNegative(mContext, tv_balanceuB);
                row2uB.addView(tv_expenseuB);
                row2uB.addView(tv_budgetuB);
                row2uB.addView(tv_balanceuB);
                tL.addView(row2uB);

                // Draw Black divider
                TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                // Increase line counter
                line++;

                // Check line and create page
                if (line == linelimit)
                {
                    // Page break inside the level B rows.
                    line = 0;
                    page++;
                    PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                    writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                    writeTitss(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                }

            }
            cursorquB.close();

            //
            // Level C
            //
            writeSubjectI(mContext, tL, R.string.title_activity_level_c, font_osi, colwidth, lineheight, maxcolumns);
            // The level C label row is counted like the other label rows.
            line++;

            // Check line and create page
            if (line == linelimit)
            {
                line = 0;
                page++;
                PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                writeTitss(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
            }

            // Query status by level C
            String sqlquC = "SELECT derivedtbl_2.LevelC, TaskLevelC.DescLevelC, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, " +
                    "derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
            // The level C query has the same three-part structure over LevelC and CfLevelC, joined
            // to TaskLevelC for descriptions.
            sqlquC += "SELECT TaskItem1.LevelC, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
            sqlquC += "FROM (SELECT     TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
            sqlquC += "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
            sqlquC += "WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
            sqlquC += "GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 INNER JOIN ";
            sqlquC += "(SELECT CfLevelC, CfAmountSum, CfCCurr ";
            sqlquC += "FROM  (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr FROM TaskExpensesBudget ";
            sqlquC += "WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
            sqlquC += "GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON ";
            sqlquC += "TaskItem1.LevelC = derivedtbl_1.CfLevelC AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
            sqlquC += "UNION ";
            sqlquC += "SELECT LevelC, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
            sqlquC += "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
            sqlquC += "WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
            sqlquC += "GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 WHERE (LevelC NOT IN (SELECT CfLevelC ";
            sqlquC += "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC FROM TaskExpensesBudget ";
            sqlquC += "WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
            sqlquC += "GROUP BY CfLevelC) AS ASExpensesBudget1)) ";
            sqlquC += "UNION ";
            sqlquC += "SELECT CfLevelC, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM ";
            sqlquC += "(SELECT     SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr ";
            sqlquC += "FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd + " " + CCurrDef + ") GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1 ";
            sqlquC += "WHERE (CfLevelC NOT IN (SELECT LevelC FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum ";
            sqlquC += "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
            sqlquC += "WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
            sqlquC += "GROUP BY TaskSub.LevelC) AS TaskItem1)) ";
            sqlquC += ") AS derivedtbl_2 ";
            sqlquC += "INNER JOIN	TaskLevelC ON derivedtbl_2.LevelC = TaskLevelC.Id ";
            sqlquC += "ORDER BY TaskLevelC.DescLevelC; ";

            Cursor cursorquC = db.rawQuery(sqlquC, null);
            // Level C rows add to the C accumulators declared at the start of this section.
            while (cursorquC.moveToNext())
            {

                // Expenses
                String expenseuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSE));
                String QQexpenseuC = NumberManager.quickformatMoney2(expenseuC, decsymbol);
                expenseuC = NumberManager.quickInsertPointToInteger2(expenseuC);
                TextView tv_expenseuC = PdfManager.drawPdfColumn(mContext,
                        QQexpenseuC,
                        Gravity.END, font_osr, colwidth, lineheight);
                BigDecimal fl_expenseuC = new BigDecimal(expenseuC);
                UTotalExpenseC = UTotalExpenseC.add(fl_expenseuC);

                // Expenses budget
                String budgetuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
                String QQbudgetuC = NumberManager.quickformatMoney2(budgetuC, decsymbol);
                budgetuC = NumberManager.quickInsertPointToInteger2(budgetuC);
                TextView tv_budgetuC = PdfManager.drawPdfColumn(mContext,
                        QQbudgetuC,
                        Gravity.END, font_osr, colwidth, lineheight);
                BigDecimal fl_budgetuC = new BigDecimal(budgetuC);
                UTotalBudgetC = UTotalBudgetC.add(fl_budgetuC);

                // Balance
                String balanceuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_BALANCE));
                String QQbalanceuC = NumberManager.quickformatMoney2(balanceuC, decsymbol);
                balanceuC = NumberManager.quickInsertPointToInteger2(balanceuC);
                TextView tv_balanceuC = PdfManager.drawPdfColumn(mContext,
                        QQbalanceuC,
                        Gravity.END, font_osr, colwidth, lineheight);
                BigDecimal fl_balanceuC = new BigDecimal(balanceuC);
                UTotalBalanceC = UTotalBalanceC.add(fl_balanceuC);

                // Description
                String dsclvlC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_DESCLEVELC));
                TextView tv_dsclvlC = PdfManager.drawPdfColumn(mContext,
                        dsclvlC,
                        Gravity.START, font_osr, colwidth, lineheight);

                // Add table row to the table layout
                TableRow row2uC = new TableRow(mContext);
                row2uC.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                row2uC.addView(tv_dsclvlC);
                TableManager.adaptNegative(mContext, tv_expenseuC);
                TableManager.adaptNegative(mContext, tv_budgetuC);
                TableManager.adaptNegative(mContext, tv_balanceuC);
                row2uC.addView(tv_expenseuC);
                row2uC.addView(tv_budgetuC);
                row2uC.addView(tv_balanceuC);
                tL.addView(row2uC);

                // Draw Black divider
                TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                // Increase line counter
                line++;

                // Check line and create page
                if (line == linelimit)
                {
                    // Page break inside the level C rows.
                    line = 0;
                    page++;
                    PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                    writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                    writeTitss(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                }

            }
            cursorquC.close();

            // A white divider closes the status table before padding; it is not counted as a line.
            TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);
            //
            // Complete the rest of the  page
            //
            for (int i = line; i < linelimit; i++ )
            {
                // Pads the last status page to linelimit rows, as at the end of the daily section.
                TextView tvblanc =  PdfManager.drawPdfColumn(mContext,
                        "",
                        Gravity.START, font_osr, colwidth, lineheight);
                TableRow rowb = new TableRow(mContext);
                rowb.addView(tvblanc);
                tL.addView(rowb);

                // Draw white divider
                TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);
            }

            // Finish for line
            page++;
            // Emits the last status page and clears the layout for the subject-totals section.
            PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
            tL.removeAllViews();

            //
            // End Level C
            //
            //
            // Draw table header
            //
            BigDecimal RTotal = new BigDecimal(0);
            // The third section starts its own line count. writeHeader clears the layout and
            // writes the subject-totals title, and writeTit adds the LevelA/LevelB/LevelC/Total
            // column titles.
            line = 0;
            writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
            writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);

            // Sc A
            BigDecimal WTotalA = new BigDecimal(0);
            // One row per LevelA description with the month's summed TaskSub amounts. The filters
            // sit in HAVING after GROUP BY; they can do so because Account, CCurr, NYear and NMnth
            // are all grouping columns. Only TaskSub rows whose LevelA has a TaskLevelA entry take
            // part, because of the inner join.
            String sqlqc = "SELECT TaskSub.LevelA, TaskLevelA.DescLevelA, SUM(TaskSub.Amount) AS Amount, Task.CCurr, Task.Account FROM Task ";
            sqlqc += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
            sqlqc += "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
            sqlqc += "GROUP BY Task.Account, Task.CCurr, TaskLevelA.DescLevelA, Task.NYear, Task.NMnth ";
            sqlqc += "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr = " + CCurrDef + ") ";
            sqlqc += "ORDER BY TaskLevelA.DescLevelA";

            Cursor cursorqc = db.rawQuery(sqlqc, null);
            // The outer loop of a three-level walk: each LevelA row is followed by its LevelB
            // rows, and each of those by its LevelC rows, which gives an indented tree in the
            // table.
            while (cursorqc.moveToNext())
            {
                // The LevelA id is kept for the HAVING filter of the LevelB query below.
                String levelA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_LEVELA));
                String totalw = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_Amount));
                String QQtotalw = NumberManager.quickformatMoney2(totalw, decsymbol);
                totalw = NumberManager.quickInsertPointToInteger2(totalw);
                BigDecimal fl_totalw = new BigDecimal(totalw);
                // Only LevelA amounts are added to WTotalA, which feeds the grand total.
                WTotalA = WTotalA.add(fl_totalw);
                TextView tv_totalw = PdfManager.drawPdfColumn(mContext,
                        QQtotalw,
                        Gravity.END, font_osr, colwidth, lineheight);
                String dsclvlA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_DESCLEVELA));
                TextView tv_dsclvlA = PdfManager.drawPdfColumn(mContext,
                        dsclvlA,
                        Gravity.START, font_osr, colwidth, lineheight);
                // LevelA row: description in column 1, two blank cells, and the amount in column 4
                // in the regular face.
                TextView tv_blanc1w = new TextView(mContext);
                TextView tv_blanc2w = new TextView(mContext);

                TableRow row2w = new TableRow(mContext);
                row2w.addView(tv_dsclvlA);
                row2w.addView(tv_blanc1w);
                row2w.addView(tv_blanc2w);
                row2w.addView(tv_totalw);
                tL.addView(row2w);

                // Draw Black divider
                TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                // Increase line counter
                line++;

                // Check line and create page
                if (line == linelimit)
                {
                    // A page break inside the tree gives the new page the subject-totals title and
                    // column header again; the walk then continues from the current row.
                    line = 0;
                    page++;
                    PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                    writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                    writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                }

                // Sc B
                BigDecimal WTotalB = new BigDecimal(0);
                // LevelB rows for the current LevelA. TaskLevelB is joined through its Sid to the
                // parent TaskLevelA id, and HAVING restricts the rows to the current levelA. Rows
                // are sorted by DescLevelB.
                String sqlqcB = "SELECT TaskSub.LevelB, TaskLevelB.DescLevelB, SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
                sqlqcB += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                sqlqcB += "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
                sqlqcB += "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
                sqlqcB += "GROUP BY Task.Account, Task.CCurr, Task.NYear, Task.NMnth, TaskLevelB.DescLevelB, TaskSub.LevelA ";
                sqlqcB += "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr = " + CCurrDef + ") AND (TaskSub.LevelA = " + levelA + ") ";
                sqlqcB += "ORDER BY TaskLevelB.DescLevelB";

                // A new cursor is opened for each LevelA row; for example, 3 LevelA rows with 2
                // LevelB rows each run 1 + 3 + 6 = 10 queries across the walk.
                Cursor cursorqcB = db.rawQuery(sqlqcB, null);
                while (cursorqcB.moveToNext())
                {
                    // The LevelB id is kept for the LevelC query.
                    String levelB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_LEVELB));
                    String totalwB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_Amount));
                    String QQtotalwB = NumberManager.quickformatMoney2(totalwB, decsymbol);
                    totalwB = NumberManager.quickInsertPointToInteger2(totalwB);
                    BigDecimal fl_totalwB = new BigDecimal(totalwB);
                    WTotalB = WTotalB.add(fl_totalwB);
                    // Nested amounts use the italic face, which sets them apart from the LevelA
                    // amount they sit under.
                    TextView tv_totalwB = PdfManager.drawPdfColumn(mContext,
                            QQtotalwB,
                            Gravity.END, font_osi, colwidth, lineheight);
                    String  dsclvlB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_DESCLEVELB));
                    TextView tv_dsclvlB = PdfManager.drawPdfColumn(mContext,
                            dsclvlB ,
                            Gravity.START, font_osr, colwidth, lineheight);
                    TextView tv_blanc0wB = new TextView(mContext);
                    TextView tv_blanc2wB = new TextView(mContext);

                    TableRow row2wB = new TableRow(mContext);
                    row2wB.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    // Indentation comes from cell position: a blank first cell, the description in
                    // column 2, a blank third cell and the amount in column 4.
                    row2wB.addView(tv_blanc0wB);
                    row2wB.addView(tv_dsclvlB);
                    row2wB.addView(tv_blanc2wB);
                    row2wB.addView(tv_totalwB);
                    tL.addView(row2wB);

                    // Draw Black divider
                    TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                    // Increase line counter
                    line++;

                    // Check line and create page
                    if (line == linelimit)
                    {
                        line = 0;
                        page++;
                        // Page break between LevelB rows, handled like the LevelA one.
                        PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                        writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                        writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                    }

                    // Sc C
                    BigDecimal WTotalC = new BigDecimal(0);
                    // LevelC rows for the current LevelA and LevelB, with TaskLevelC chained to
                    // TaskLevelB by Sid in the same way as LevelB to LevelA.
                    String sqlqcC = "SELECT TaskSub.LevelC, TaskLevelC.DescLevelC, SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
                    sqlqcC += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                    sqlqcC += "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
                    sqlqcC += "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
                    sqlqcC += "INNER JOIN TaskLevelC ON TaskSub.LevelC = TaskLevelC.Id AND TaskLevelB.Id = TaskLevelC.Sid ";
                    sqlqcC += "GROUP BY Task.Account, Task.CCurr, Task.NYear, Task.NMnth, TaskLevelC.DescLevelC, TaskSub.LevelA, TaskSub.LevelB ";
                    sqlqcC += "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr = " + CCurrDef + ") AND (TaskSub.LevelA = " + levelA + ") AND (TaskSub.LevelB = " + levelB + ") ";
                    sqlqcC += "ORDER BY TaskLevelC.DescLevelC";

                    Cursor cursorqcC = db.rawQuery(sqlqcC, null);

                    while (cursorqcC.moveToNext())
                    {
                        String totalwC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_Amount));
                        String QQtotalwC = NumberManager.quickformatMoney2(totalwC, decsymbol);
                        totalwC = NumberManager.quickInsertPointToInteger2(totalwC);
                        BigDecimal fl_totalwC = new BigDecimal(totalwC);
                        WTotalC = WTotalC.add(fl_totalwC);
                        TextView tv_totalwC = PdfManager.drawPdfColumn(mContext,
                                QQtotalwC,
                                Gravity.END, font_osi, colwidth, lineheight);
                        String  dsclvlC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_DESCLEVELC));
                        TextView tv_dsclvlC = PdfManager.drawPdfColumn(mContext,
                                dsclvlC ,
                                Gravity.START, font_osr, colwidth, lineheight);
                        TextView tv_blanc0wC = new TextView(mContext);
                        TextView tv_blanc1wC = new TextView(mContext);

                        TableRow row2wC = new TableRow(mContext);
                        row2wC.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        // The LevelC description goes in column 3 after two blank cells, one step
                        // deeper than LevelB.
                        row2wC.addView(tv_blanc0wC);
                        row2wC.addView(tv_blanc1wC);
                        row2wC.addView(tv_dsclvlC);
                        row2wC.addView(tv_totalwC);
                        tL.addView(row2wC);

                        // Draw Black divider
                        TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                        // Increase line counter
                        line++;

                        // Check line and create page
                        if (line == linelimit)
                        {
                            line = 0;
                            page++;
                            PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                            writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                            writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                        }

                    }
                    // Inner cursors are closed at the end of each outer iteration, before the next
                    // parent row opens a new one.
                    cursorqcC.close();
                }
                cursorqcB.close();
            }
            cursorqc.close();

        //
        // Unfiled expenses
        //
            BigDecimal UnfiledExpenseA1 = new BigDecimal(0);
            // Recomputes the LevelA 0 sum for this section, reusing the sqluun and cursoruun
            // variables from the status section. It returns the same single row, with NULL when
            // nothing matches.
            sqluun = "SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (TaskSub.LevelA = 0) AND " +
                    "(Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr = " + CCurrDef + ")";
            cursoruun = db.rawQuery(sqluun, null);
            while (cursoruun.moveToNext())
            {
                String SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));
                if (SUnfiledExpenseA == null){
                    break; }
                // Here the raw sum goes through quickInsertPointToInteger2 and new BigDecimal, the
                // same conversion used for the tree amounts above.
                SUnfiledExpenseA = NumberManager.quickInsertPointToInteger2(SUnfiledExpenseA);
                UnfiledExpenseA1 = new BigDecimal(SUnfiledExpenseA);
            }
            cursoruun.close();
            // The unfiled row is printed only when there is an unfiled amount. Otherwise RTotal
            // stays 0, and the grand total equals WTotalA.
            if (UnfiledExpenseA1.signum() != 0) {

                // RTotal carries the unfiled amount into the grand total.
                RTotal = UnfiledExpenseA1;
                // Format money R total
                String QQtotalwC = NumberManager.quickformatMoney2fromBigDecimal(RTotal.toString(), decsymbol);
                TextView tv_rtotal = PdfManager.drawPdfColumn(mContext,
                        QQtotalwC,
                        Gravity.END, font_osr, colwidth, lineheight);

                // Description
                TextView xtv_dscEmpty = PdfManager.drawPdfColumn(mContext,
                        mContext.getResources().getString(R.string.qEmpty),
                        Gravity.START, font_osr, colwidth, lineheight);

                TextView tv_blanc1wC = new TextView(mContext);
                TextView tv_blanc2wC = new TextView(mContext);

                TableRow row2wC = new TableRow(mContext);
                row2wC.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                // The unfiled row puts the qEmpty description in column 1 and the amount in column
                // 4, laid out like a LevelA row.
                row2wC.addView(xtv_dscEmpty);
                row2wC.addView(tv_blanc1wC);
                row2wC.addView(tv_blanc2wC);
                row2wC.addView(tv_rtotal);
                tL.addView(row2wC);

                // Draw Black divider
                TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                // Increase line counter
                line++;

                // Check line and create page
                if (line == linelimit)
                {
                    // Page break after the unfiled row.
                    line = 0;
                    page++;
                    PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                    writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                    writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                }
            }

            //
            // Grand total
            //
            TextView tv_ctotalw = new TextView(mContext);
            // The grand total is the LevelA sum plus the unfiled amount, for example 345.00 +
            // 25.00 = 370.00. The row is skipped when the plain string is exactly "0", as it is
            // for the untouched starting values; a zero with a scale, such as 0.00, still prints.
            String ctw = WTotalA.add(RTotal).toPlainString();
            if (!ctw.equalsIgnoreCase("0")) {
                ctw = NumberManager.quickformatMoney2fromBigDecimal(ctw, decsymbol);
                tv_ctotalw.setText(ctw);
                tv_ctotalw.setTypeface(font_osb);
                tv_ctotalw.setGravity(Gravity.END);
                // This cell is built directly instead of through drawPdfColumn: bold face, end
                // gravity and 10/5 padding.
                tv_ctotalw.setPadding(10, 5, 10, 5);

                // First column
                TableRow row1w = new TableRow(mContext);
                row1w.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                TableRow.LayoutParams rsLayout = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                // Spanning four columns lets the end-aligned total stretch across the whole row.
                rsLayout.span = 4;
                // Define row color
                tv_ctotalw.setTextColor(mContext.getResources().getColor(R.color.color_black));
                row1w.addView(tv_ctotalw, rsLayout);
                tL.addView(row1w);
                // Increase line counter
                line++;
                // Check line and create page
                if (line == linelimit)
                {
                    line = 0;
                    page++;
                    // The grand-total row counts as a line and can trigger one more page break.
                    PdfManager.createPagePDF(document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                    writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, NMnth, font_osb, lineheight);
                    writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                }
            }

            //
            // Complete the rest of the  page
            //
            TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);
            // After a white divider, pads the final page to linelimit rows so it keeps its full
            // height.
            for (int i = line; i < linelimit; i++ )
            {
                TextView tvblanc =  PdfManager.drawPdfColumn(mContext,
                        "",
                        Gravity.START, font_osr, colwidth, lineheight);
                TableRow rowb = new TableRow(mContext);
                rowb.addView(tvblanc);
                tL.addView(rowb);

                // Draw white divider
                TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);
            }

            // Finish for line
            page++;
            // The last page of the report; page now equals the number of pages this method has
            // emitted.
            PdfManager.createPagePDF (document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
            return document;
           }
        return document;
        }


    // Write table title
    private static void writeTit(Context mContext,
                                 TableLayout tL,
                                 Typeface font_osb,
                                 int colwidth,
                                 int lineheight,
                                 int maxcolumns) {
        // Table header
        TableRow rows = new TableRow(mContext);

        // Column header for the subject-totals tree: the LevelA, LevelB and LevelC labels, each
        // with its first letter raised by setUpperFirstLetter, start-aligned, then the total label
        // end-aligned, followed by a black divider. Callers do not count it toward line.
        TextView tv_1 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelA)),
                Gravity.START, font_osb, colwidth, lineheight);
        TextView tv_2 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelB)),
                Gravity.START, font_osb, colwidth, lineheight);
        TextView tv_3 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelC)),
                Gravity.START, font_osb, colwidth, lineheight);
        TextView tv_4 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.gTTotal),
                Gravity.END, font_osb, colwidth, lineheight);

        // Add table row to the table layout
        rows.addView(tv_1);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);

        // Add table row to table layout
        tL.addView(rows);
        // Draw horizontal black divider
        TableManager.drawLinePdfBlack (tL, mContext, maxcolumns);
    }

    // Write table title
    private static void writeTitss(Context mContext,
                                 TableLayout tL,
                                 Typeface font_osb,
                                 int colwidth,
                                 int lineheight,
                                 int maxcolumns) {
        // Table header
        TableRow rows = new TableRow(mContext);

        // Column header for the status section: an empty first cell over the description column,
        // then the expense, budget and balance labels aligned to the end like the amounts below
        // them, followed by a black divider.
        TextView tv_1 = new TextView(mContext);
        TextView tv_2 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bexpense)),
                Gravity.END, font_osb, colwidth, lineheight);
        TextView tv_3 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bbudget)),
                Gravity.END, font_osb, colwidth, lineheight);
        TextView tv_4 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bbalance)),
                Gravity.END, font_osb, colwidth, lineheight);

        // Add table row to the table layout
        rows.addView(tv_1);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);

        // Add table row to table layout
        tL.addView(rows);
        // Draw horizontal black divider
        TableManager.drawLinePdfBlack (tL, mContext, maxcolumns);
    }

    // Write table title
    private static void writeTitTotals(Context mContext,
                                   TableLayout tL,
                                   Typeface font_osb,
                                   int colwidth,
                                   int lineheight,
                                   int maxcolumns) {
        // Table header
        TableRow rows = new TableRow(mContext);

        // Column header for the daily section: payment-period, income, expense and balance labels,
        // with the three amount labels end-aligned, then a black divider. Unlike the other two
        // column-header helpers it uses the label strings without setUpperFirstLetter.
        TextView tv_1 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.gpPaymentPeriod),
                Gravity.START, font_osb, colwidth, lineheight);
        TextView tv_2 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.bincome),
                Gravity.END, font_osb, colwidth, lineheight);
        TextView tv_3 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.bexpense),
                Gravity.END, font_osb, colwidth, lineheight);
        TextView tv_4 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.bbalance),
                Gravity.END, font_osb, colwidth, lineheight);

        // Add table row to the table layout
        rows.addView(tv_1);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);

        // Add table row to table layout
        tL.addView(rows);
        // Draw horizontal black divider
        TableManager.drawLinePdfBlack (tL, mContext, maxcolumns);
    }

    // Write subject title
    private static void writeSubjectI(Context mContext,
                                  TableLayout tL,
                                  int title,
                                  Typeface font_osi,
                                  int colwidth,
                                  int lineheight,
                                  int maxcolumns) {
        // Table header
        TableRow rows = new TableRow(mContext);

        // Subject-label row: the given string resource in italic in the first column, three empty
        // cells so the row has four, and a white divider beneath. Callers count this row as a
        // line.
        TextView tv_1 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(title),
                Gravity.START, font_osi, colwidth, lineheight);
        TextView tv_2 = new TextView(mContext);
        TextView tv_3 = new TextView(mContext);
        TextView tv_4 = new TextView(mContext);

        // Add table row to the table layout
        rows.addView(tv_1);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);

        // Add table row to table layout
        tL.addView(rows);
        // Draw horizontal white divider
        TableManager.drawLinePdfWhite (tL, mContext, maxcolumns);
    }

    // Write table header
    private static void writeHeader(
            Context mContext,
            TableLayout tL,
            String AccDesc,
            String CCurrDesc,
            String NYear,
            String NMnth,
            Typeface font_osb,
            int lineheight) {
        //
        // Draw table header
        //
        tL.removeAllViews();
        // The layout has just been emptied, so this title becomes the first row of a new page; a
        // caller must therefore run createPagePDF before calling this, or the unrendered rows are
        // lost. The title uses the subject-totals label and spans four columns.
        TextView tv_title8 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.qsubjectTotals) + " - " +
                        AccDesc + "/" +
                        CCurrDesc + "/" +
                        NYear + "/" +
                        DateManager.getMonthNumberToLongTitle(NMnth),
                Gravity.START, font_osb, 20, lineheight);
        TableRow rowc8 = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout8 = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout8.span = 4;
        rowc8.addView(tv_title8, rowSpanLayout8);
        tL.addView(rowc8);
    }

    // Write table header
    private static void writeHeaderss(
            Context mContext,
            TableLayout tL,
            String AccDesc,
            String CCurrDesc,
            String NYear,
            String NMnth,
            Typeface font_osb,
            int lineheight) {
        //
        // Draw table header
        //
        tL.removeAllViews();
        // Same as writeHeader but titled with the subject-status label. It also clears the layout
        // first, which is why the page breaks of the status section need no separate
        // removeAllViews.
        TextView tv_title8 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.qsubjectStatus) + " - " +
                        AccDesc + "/" +
                        CCurrDesc + "/" +
                        NYear + "/" +
                        DateManager.getMonthNumberToLongTitle(NMnth),
                Gravity.START, font_osb, 20, lineheight);
        TableRow rowc8 = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout8 = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout8.span = 4;
        rowc8.addView(tv_title8, rowSpanLayout8);
        tL.addView(rowc8);
    }

}
