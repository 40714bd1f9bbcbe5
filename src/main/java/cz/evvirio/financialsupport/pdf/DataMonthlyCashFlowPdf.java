/*
 * Renders one year of cash-flow data for the active account and one currency into a multi-page
 * PdfDocument. The document is built from Android table views and handed page by page to
 * PdfManager.createPagePDF. A single static method reads SQLite tables, formats amounts through
 * NumberManager and appends TableRows to one shared TableLayout, while private helpers add the
 * repeated title and column-header rows. Four sections follow in a fixed order: real and budgeted
 * monthly balances, monthly expense against budget, expense/budget/balance per level A, B and C,
 * and a nested level A/B/C expense tree. Row and page counters decide when the layout is flushed
 * to a page and rebuilt under a fresh header.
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
 * Suppresses deprecation warnings for the whole class, which covers calls such as
 * Resources.getColor(int) in the grand-total row. The class holds only static members and a
 * constructor that throws.
 */
@SuppressWarnings("deprecation")
public class DataMonthlyCashFlowPdf {
    // various definitions, tags & field names
    private static final String KEY_OpStat = "OpStat";
    /**
     * These and the neighbouring keys are column names or SELECT aliases read back with
     * getColumnIndexOrThrow. Each one must match the text of the query that fills the cursor, or
     * the read throws IllegalArgumentException.
     */
    private static final String KEY_ClStat = "ClStat";
    private static final String KEY_OpLock = "OpLock";
    private static final String KEY_OpNMnth = "OpNMnth";
    /**
     * Alias of SUM(TaskSub.Amount) in the nested level queries of the expense-tree section.
     */
    private static final String KEY_Amount = "Amount";
    /**
     * Aliases of the single SUM column in the two queries for amounts whose level A is 0.
     */
    private static final String KEY_UnfiledExpenseA = "UnfiledExpenseA";
    private static final String KEY_UnfiledBudgetA = "UnfiledBudgetA";
    /**
     * Level keys are spliced into the SQL text as column names and are also read back from the
     * cursors, so one constant governs both sides.
     */
    private static final String KEY_LEVELA = "LevelA";
    private static final String KEY_LEVELB = "LevelB";
    private static final String KEY_DESCLEVELA = "DescLevelA";
    private static final String KEY_DESCLEVELB = "DescLevelB";
    private static final String KEY_DESCLEVELC = "DescLevelC";
    /**
     * Aliases produced by the three-part UNION queries of the level summary section; Balance there
     * is computed in SQL as budget minus expense.
     */
    private static final String KEY_EXPENSE = "Expense";
    private static final String KEY_EXPENSESBUDGET = "ExpensesBudget";
    private static final String KEY_BALANCE = "Balance";

    // Not instantiable
    private DataMonthlyCashFlowPdf() {
        // Throwing, rather than leaving the body empty, also stops instantiation through
        // reflection; every member is static.
        throw new AssertionError();
    }

    // build the monthly cash flow PDF
    @TargetApi(19)
    public static PdfDocument MonthlyDataRefresh(SQLiteDatabase database_ltibudget, int secNr, Context mContext,
                                          ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {
        //PdfDocument Variables

        String CurrentLongMonth, SOpLock, RNMnth, OpStat, ClStat;
        // Reused for the real and then the budgeted monthly query. Account, currency and year are
        // concatenated directly into the SQL text, and rawQuery receives no selection arguments.
        String sqlow;

        // Decimal symbol handed to every NumberManager formatting call, so all amounts in the
        // document share one separator.
        String decsymbol = NumberManager.getDecSymbol();

        //PdfDocument
        PdfDocument myPdfDocument = PdfManager.documentInit(mContext);

        // PdfDocument in Android 4.4.x ++
        int api = Build.VERSION.SDK_INT;

        //  not valid less than 4.4
        if (api >= Build.VERSION_CODES.KITKAT) {

        // ###########################################################
        int mln = 0; //line counter
        // Everything inside the KitKat check (API 19) runs only where
        // android.graphics.pdf.PdfDocument is available. mlu counts pages already handed to
        // createPagePDF and is passed as the page number. Each flush increments it first, so the
        // first page is number 1 and later sections continue the numbering.
        int mlu = 0; //page variable
        // wln is the number of counted rows per page: a page is flushed when mln reaches exactly
        // this value, and each section pads with blank rows up to it before its last flush.
        // Separator lines from the drawLinePdf helpers are never counted, and header rows written
        // right after a flush are not counted either.
        int wln = 41; //Records per page
        // wc and hc are passed to PdfManager.drawPdfColumn for every cell and to createPagePDF;
        // full-width titles pass 20 instead of wc.
        int wc = 44; //column width
        // mc must equal the five cells that each data and header row adds. It is also the span of
        // full-width title rows and is passed to the line helpers and to createPagePDF.
        int mc = 5; // maximum number of columns
        int hc = 72; //column height

        // font .ttf OpenSans
        Typeface osr = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
        // Together with osr above: regular is used for data cells, bold for titles and totals, and
        // italic for subject rows and level B/C amounts in the expense tree.
        Typeface osb = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Bold.ttf");
        Typeface osi = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Italic.ttf");

        // PDF
        TableLayout   tL = new TableLayout(mContext);
        // One TableLayout is reused for every page: rows are appended, createPagePDF renders it,
        // and then it is emptied and refilled.
        tL.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT));
        // Starts empty. The first section empties it with removeAllViews after each flush, while
        // the later sections rely on the header helpers, which clear it themselves.
        tL.removeAllViews();

        // Account id as text; it goes unquoted into every query below, so it has to be a literal
        // SQLite accepts in a comparison.
        String ACC = UtilityManager.getActiveAccount(mContext);

        // Get CCurr
        String AccDesc = DatabaseHelper.getAccDesc(database_ltibudget, ACC);

        // The current year is only the fallback; a stored NYear preference takes precedence and is
        // used both in titles and in every query.
        String DefaultNYear = DateManager.getCurrentYear(mContext);
        String NYear = sharedPref.getString("NYear", DefaultNYear);
        // secNr is 1-based: secNr 1 selects CurrIdArray element 0. A value of 0, or one above the
        // list size, makes get throw IndexOutOfBoundsException.
        String CCurrDef = Integer.toString(CurrIdArray.get(secNr - 1));
        // The currency and account descriptions only feed title text; CCurrDef is the id used in
        // all queries.
        String CCurrDesc = DatabaseHelper.getCurrDesc(database_ltibudget, CCurrDef);


        //Real Cash Flow
        TextView tv_title1 = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.brealcashflow) + " - " + AccDesc + "/" + CCurrDesc + "/" + NYear, Gravity.START | Gravity.LEFT, osb, 20, hc);
        TableRow rowc1 = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout3 = new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        // The span lets the title cell cover all mc columns instead of widening the first column.
        rowSpanLayout3.span = mc; // mc is the maximum number of columns
        rowc1.addView(tv_title1, rowSpanLayout3);
        tL.addView(rowc1);

        // Column header for the monthly tables: blank, opening, incomes, expenses, closing. Like
        // the title above, it is not counted in mln.
        writeTitdd(mContext, tL, osb, wc, hc, mc);

        // One row per opening record of the account, currency and year, listed in OpNMnth order. A
        // month without a TaskOpening record produces no row.
        sqlow = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE Account=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY OpNMnth;";

        Cursor cursorow = database_ltibudget.rawQuery(sqlow, null);

        // read cursor & create a new page
        while (cursorow.moveToNext()) {
            // OpStat and ClStat are stored amounts read as text and formatted directly, while
            // incomes and expenses are recomputed for each month by the DatabaseHelper sum
            // methods.
            OpStat = cursorow.getString(cursorow.getColumnIndexOrThrow(KEY_OpStat));
            ClStat = cursorow.getString(cursorow.getColumnIndexOrThrow(KEY_ClStat));
            RNMnth = cursorow.getString(cursorow.getColumnIndexOrThrow(KEY_OpNMnth));

            // RNMnth keeps the raw month value because the monthly sum helpers below need it;
            // CurrentLongMonth is used only for display.
            CurrentLongMonth = DateManager.getMonthNumberToLongTitle(RNMnth);

            // Column 1 - drawPDFColumn
            int OpLock = cursorow.getInt(cursorow.getColumnIndexOrThrow(KEY_OpLock));
            // Only unlocked months (OpLock 0) get the qunlocked text appended in parentheses after
            // the month name. Any other OpLock value leaves the name unchanged.
            if (OpLock == 0) {
                SOpLock = mContext.getResources().getString(R.string.qunlocked);
                CurrentLongMonth = CurrentLongMonth + " (" + SOpLock + ")";

            } else {
                SOpLock = mContext.getResources().getString(R.string.qlocked);
            }
            // The month cell is left-aligned; the four amount cells are right-aligned so the
            // figures line up under their titles.
            TextView tv_ndate = PdfManager.drawPdfColumn(mContext, CurrentLongMonth, Gravity.START | Gravity.LEFT, osr, wc, hc);

            // Column 2 - drawPDFColumn
            OpStat = NumberManager.quickformatMoney2(OpStat, decsymbol);

            TextView tv_OpStat = PdfManager.drawPdfColumn(mContext, OpStat, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // Column 3 - drawPDFColumn

            int IncomesYear = DatabaseHelper.getSumMonthIncomes(database_ltibudget, NYear, RNMnth, CCurrDef, mContext);
            // The monthly income sum comes back as an int and is turned into text, so it goes
            // through the same formatter as the stored balances.
            String YIncomes = Integer.toString(IncomesYear);

            YIncomes = NumberManager.quickformatMoney2(YIncomes, decsymbol);

            TextView tv_YIncomes = PdfManager.drawPdfColumn(mContext, YIncomes, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // Column 4 - drawPDFColumn

            int ExpensesYear = DatabaseHelper.getSumMonthExpenses(database_ltibudget, NYear, RNMnth, CCurrDef, mContext);
            String YExpenses = Integer.toString(ExpensesYear);

            YExpenses = NumberManager.quickformatMoney2(YExpenses, decsymbol);

            TextView tv_YExpenses = PdfManager.drawPdfColumn(mContext, YExpenses, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // Column 5 - drawPDFColumn
            ClStat = NumberManager.quickformatMoney2(ClStat, decsymbol);
            // The closing value is the stored ClStat as it is, not opening plus incomes minus
            // expenses worked out here.
            TextView tv_ClStat = PdfManager.drawPdfColumn(mContext, ClStat, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // TableRow
            TableRow row = new TableRow(mContext);
            // MATCH_PARENT width lets the row stretch across the table.
            row.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            // add columns
            TableManager.adaptNegative(mContext, tv_OpStat);
            // Each amount cell goes through TableManager.adaptNegative after its text is set; the
            // month cell does not.
            TableManager.adaptNegative(mContext, tv_YIncomes);
            TableManager.adaptNegative(mContext, tv_YExpenses);
            TableManager.adaptNegative(mContext, tv_ClStat);

            // Cells are added in header order, so each value falls under the matching writeTitdd
            // title. The five cells equal mc.
            row.addView(tv_ndate);
            row.addView(tv_OpStat);
            row.addView(tv_YIncomes);
            row.addView(tv_YExpenses);
            row.addView(tv_ClStat);

            // add row
            tL.addView(row);
            // The black line under each row is a separate table row and is not counted in mln.
            TableManager.drawLinePdfBlack(tL, mContext, mc);

            // page break
            mln=mln+1;
            // An exact equality test: mln restarts at 0 after each flush, so a page carries wln
            // counted rows. With wln = 41, the 41st counted row ends the page.
            if (mln == wln) {
                mln=0;

                //Pdf - Create New Page
                mlu = mlu + 1;

                // Renders the current layout as page mlu before clearing it. The order matters,
                // because the clear discards the rows just drawn.
                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);
                tL.removeAllViews();

                // Header
                //Real Cash Flow
                TextView tv_title5 = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.brealcashflow) + " - " + AccDesc + "/" + CCurrDesc + "/" + NYear, Gravity.START | Gravity.LEFT, osb, 20, hc);
                // Rebuilds the section title and column header at the top of the new page; these
                // rows are not counted.
                TableRow rowc5 = new TableRow(mContext);
                TableRow.LayoutParams rowSpanLayout4 = new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
                rowSpanLayout4.span = mc; // mc is the maximum number of columns
                // The title row reuses rowSpanLayout3, whose span is already mc.
                rowc5.addView(tv_title5, rowSpanLayout3);
                tL.addView(rowc5);
                writeTitdd(mContext, tL, osb, wc, hc, mc);

            }
        }
        // Closed before the budget query opens its own cursor on the same database.
        cursorow.close();

        //Separator
        TableManager.drawLinePdfWhite(tL, mContext, mc);
        // Three white lines and a blank full-width row separate the real table from the budgeted
        // one on the same page; only the blank row is counted below.
        TableManager.drawLinePdfWhite(tL, mContext, mc);
        TableManager.drawLinePdfWhite(tL, mContext, mc);
        TextView tv_title10 = PdfManager.drawPdfColumn(mContext, "", Gravity.START | Gravity.LEFT, osb, 20, hc);
        TableRow rowc10 = new TableRow(mContext);

        rowc10.addView(tv_title10, rowSpanLayout3);
        tL.addView(rowc10);
        TableManager.drawLinePdfWhite(tL, mContext, mc);
        mln=mln+1; //Row

        //Budgeted Cash Flow
        TextView tv_title11 = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.bbudgetcashflow) + " - " + AccDesc + "/" + CCurrDesc + "/" + NYear, Gravity.START | Gravity.LEFT, osb, 20, hc);
        // The budgeted table continues on the same page as the real one, so mln is not reset. Its
        // title row and column header are counted here, unlike the first table's.
        TableRow rowc11 = new TableRow(mContext);
        rowc11.addView(tv_title11, rowSpanLayout3);
        tL.addView(rowc11);

        mln=mln+1;

        writeTitdd(mContext, tL, osb, wc, hc, mc);

        mln=mln+1; //Row

        // Budget openings come from TaskOpeningBudget, filtered by CfAccount instead of Account,
        // with the same currency, year and month order.
        sqlow = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpeningBudget WHERE CfAccount=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY OpNMnth;";
                Cursor cursorowbg = database_ltibudget.rawQuery(sqlow, null);

        // read cursor & create a new page
        while (cursorowbg.moveToNext()) {
            // Same cell layout as the real loop; only the income and expense sums differ, as they
            // come from the budget variants of the DatabaseHelper methods.
            OpStat = cursorowbg.getString(cursorowbg.getColumnIndexOrThrow(KEY_OpStat));
            ClStat = cursorowbg.getString(cursorowbg.getColumnIndexOrThrow(KEY_ClStat));
            RNMnth = cursorowbg.getString(cursorowbg.getColumnIndexOrThrow(KEY_OpNMnth));

            CurrentLongMonth = DateManager.getMonthNumberToLongTitle(RNMnth);


            // Column 1 - drawPDFColumn
            int OpLock = cursorowbg.getInt(cursorowbg.getColumnIndexOrThrow(KEY_OpLock));
            if (OpLock == 0) {
                SOpLock = mContext.getResources().getString(R.string.qunlocked);
                CurrentLongMonth = CurrentLongMonth + " (" + SOpLock + ")";

            } else {
                SOpLock = mContext.getResources().getString(R.string.qlocked);
            }
            TextView tv_ndate = PdfManager.drawPdfColumn(mContext, CurrentLongMonth, Gravity.START | Gravity.LEFT, osr, wc, hc);

            // Column 2 - drawPDFColumn
            OpStat = NumberManager.quickformatMoney2(OpStat, decsymbol);

            TextView tv_OpStat = PdfManager.drawPdfColumn(mContext, OpStat, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // Column 3 - drawPDFColumn

            int IncomesYear = DatabaseHelper.getSumMonthIncomesBudget(database_ltibudget, NYear, RNMnth, CCurrDef, mContext);
            // The budgeted income sum for the month is converted and formatted exactly like the
            // real one.
            String YIncomes = Integer.toString(IncomesYear);

            YIncomes = NumberManager.quickformatMoney2(YIncomes, decsymbol);

            TextView tv_YIncomes = PdfManager.drawPdfColumn(mContext, YIncomes, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // Column 4 - drawPDFColumn

            int ExpensesYear = DatabaseHelper.getSumMonthExpensesBudget(database_ltibudget, NYear, RNMnth, CCurrDef, mContext);
            String YExpenses = Integer.toString(ExpensesYear);

            YExpenses = NumberManager.quickformatMoney2(YExpenses, decsymbol);

            TextView tv_YExpenses = PdfManager.drawPdfColumn(mContext, YExpenses, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // Column 5 - drawPDFColumn
            ClStat = NumberManager.quickformatMoney2(ClStat, decsymbol);
            TextView tv_ClStat = PdfManager.drawPdfColumn(mContext, ClStat, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // TableRow
            TableRow row = new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            // add columns
            TableManager.adaptNegative(mContext, tv_OpStat);
            TableManager.adaptNegative(mContext, tv_YIncomes);
            TableManager.adaptNegative(mContext, tv_YExpenses);
            TableManager.adaptNegative(mContext, tv_ClStat);

            row.addView(tv_ndate);
            row.addView(tv_OpStat);
            row.addView(tv_YIncomes);
            row.addView(tv_YExpenses);
            row.addView(tv_ClStat);

            // add row
            tL.addView(row);
            // Black rule under each budget row, as in the real table; it is not counted.
            TableManager.drawLinePdfBlack(tL, mContext, mc);

            // page break
            mln=mln+1;
            // Same page-break rule as the real loop; the rebuilt header repeats the budget title,
            // not the real one.
            if (mln == wln) {
                mln=0;

                //Pdf - Create New Page
                mlu = mlu + 1;

                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);
                // Header
                //Budgeted Cash Flow
                tL.removeAllViews();
                TextView tv_title5 = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.bbudgetcashflow) + " - " + AccDesc + "/" + CCurrDesc + "/" + NYear, Gravity.START | Gravity.LEFT, osb, 20, hc);
                TableRow rowc5 = new TableRow(mContext);
                TableRow.LayoutParams rowSpanLayout4 = new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
                rowSpanLayout4.span = mc; // mc is the maximum number of columns
                rowc5.addView(tv_title5, rowSpanLayout3);
                tL.addView(rowc5);

                writeTitdd(mContext, tL, osb, wc, hc, mc);
            }
        }
        cursorowbg.close();
        // This closing white line is not counted, so the filler below starts from mln as the
        // budget loop left it.
        TableManager.drawLinePdfWhite(tL, mContext, mc);

        // Rows filler
        for (int iz = mln; iz < wln; iz++) {
            // Pads the page with wln - mln blank rows so the last page has the same number of
            // counted rows as full ones; for example, mln 28 adds 13 rows. When mln is already wln
            // or more, nothing is added.
            TextView tvblanc = PdfManager.drawPdfColumn(mContext, "", Gravity.START | Gravity.LEFT, osr, wc, hc);
            TableRow rowb = new TableRow(mContext);
            // Each filler row holds one empty cell plus a white line, mirroring a data row with
            // its rule.
            rowb.addView(tvblanc);
            tL.addView(rowb);
            TableManager.drawLinePdfWhite(tL, mContext, mc);

        }

        // The first section's last page is always emitted here, even when both monthly queries
        // returned no rows.
        mlu = mlu + 1;

        PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

        // #########################################################
        // #####  Page 2 Summary Annual
        // #########################################################

        tL.removeAllViews();

        // The row counter restarts for the monthly summary, while mlu keeps counting so page
        // numbers run on across sections.
        mln = 0;
        // Running BigDecimal totals of expense (A), budget (B) and balance (C) over all listed
        // months.
        BigDecimal WTotalA = new BigDecimal(0);
        BigDecimal WTotalB = new BigDecimal(0);
        BigDecimal WTotalC = new BigDecimal(0);

        // writeHeaderst clears tL before adding its title, which is also what empties the layout
        // after each page break in this section.
        writeHeaderst(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
        // Column header: two blank cells, then expense, budget and balance.
        writeTitss(mContext, tL, osb, wc, hc, mc);

        // Uses the same month list as the real table, so months without a TaskOpening record are
        // left out of this summary and its totals.
        String sqlowvq = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE Account=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY OpNMnth;";
                Cursor cursorowvq = database_ltibudget.rawQuery(sqlowvq, null);

        while (cursorowvq.moveToNext()) {
            //Date
            RNMnth = cursorowvq.getString(cursorowvq.getColumnIndexOrThrow(KEY_OpNMnth));
            // Only the month name is shown here, without the lock marker.
            CurrentLongMonth = DateManager.getMonthNumberToLongTitle(RNMnth);

            // Column 1 - drawPDFColumn
            TextView tv_ndate = PdfManager.drawPdfColumn(mContext, CurrentLongMonth, Gravity.START | Gravity.LEFT, osr, wc, hc);

            // Column 2 - drawPDFColumn - A
            int iexp = DatabaseHelper.getSumMonthExpenses(database_ltibudget, NYear, RNMnth, CCurrDef, mContext);
            // Real expense for the month. The text passes through NumberManager.getLocaleToPoint
            // before new BigDecimal, which throws NumberFormatException on text that is not a
            // plain decimal number.
            String YExpenses = Integer.toString(iexp);
            BigDecimal fl_YExpenses = new BigDecimal(NumberManager.getLocaleToPoint(YExpenses));
            // Accumulated as BigDecimal, so each column total is the exact sum of the monthly
            // values.
            WTotalA = WTotalA.add(fl_YExpenses);

            // The monthly cells go through quickformatMoney2, as the totals row below does.
            TextView tv_YExpenses = PdfManager.drawPdfColumn(mContext, NumberManager.quickformatMoney2(YExpenses, decsymbol), Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // Column 3 - drawPDFColumn
            int iexpb = DatabaseHelper.getSumMonthExpensesBudget(database_ltibudget, NYear, RNMnth, CCurrDef, mContext);
            // Budgeted expense for the same month, from the budget sum method.
            String YExpensesB = Integer.toString(iexpb);

            BigDecimal fl_YExpensesB = new BigDecimal(NumberManager.getLocaleToPoint(YExpensesB));
            WTotalB = WTotalB.add(fl_YExpensesB);

            TextView tv_YExpensesB = PdfManager.drawPdfColumn(mContext, NumberManager.quickformatMoney2(YExpensesB, decsymbol), Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // Column 4 - drawPDFColumn
            String YBalance = Integer.toString(iexpb - iexp);
            // Balance is budget minus expense, computed as an int before conversion: budget 15000
            // and expense 12050 give 2950, and overspending gives a negative value.
            BigDecimal fl_YBalance = new BigDecimal(NumberManager.getLocaleToPoint(YBalance));
            WTotalC = WTotalC.add(fl_YBalance);

            TextView tv_Balance = PdfManager.drawPdfColumn(mContext, NumberManager.quickformatMoney2(YBalance, decsymbol), Gravity.END | Gravity.RIGHT, osr, wc, hc);

            //TableRow
            TableRow rowa = new TableRow(mContext);
            // b1 is an empty TableRow used as a filler cell, so the three amounts land in columns
            // 3 to 5 under their titles.
            TableRow b1 = new TableRow(mContext);
            rowa.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // add columns
            rowa.addView(tv_ndate);
            TableManager.adaptNegative(mContext, tv_YExpenses);
            TableManager.adaptNegative(mContext, tv_YExpensesB);
            TableManager.adaptNegative(mContext, tv_Balance);
            rowa.addView(b1);
            rowa.addView(tv_YExpenses);
            rowa.addView(tv_YExpensesB);
            rowa.addView(tv_Balance);

            // add row
            tL.addView(rowa);
            TableManager.drawLinePdfBlack(tL, mContext, mc);

            // page break
            mln=mln+1;
            // Same page-break rule. writeHeaderst clears the flushed rows, so no separate
            // removeAllViews is needed here.
            if (mln == wln) {
                mln=0;
                //Pdf - Create New Page
                mlu = mlu + 1;
                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);
                writeHeaderst(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                writeTitss(mContext, tL, osb, wc, hc, mc);
            }
        }

        // End Query  >>>>>>>>>>
        // Totalizing
        cursorowvq.close();

        // Totals are BigDecimal text formatted with quickformatMoney2, the same routine as the
        // monthly cells, so they are shown in the same form.
        String rtotalA = WTotalA.toString();
        rtotalA = NumberManager.quickformatMoney2(rtotalA, decsymbol);
        TextView tv_rtotalA = PdfManager.drawPdfColumn(mContext, rtotalA, Gravity.END | Gravity.RIGHT, osb, wc, hc);

        String rtotalB = WTotalB.toString();
        rtotalB = NumberManager.quickformatMoney2(rtotalB, decsymbol);
        TextView tv_rtotalB = PdfManager.drawPdfColumn(mContext, rtotalB, Gravity.END | Gravity.RIGHT, osb, wc, hc);

        String rtotalC = WTotalC.toString();
        rtotalC = NumberManager.quickformatMoney2(rtotalC, decsymbol);
        TextView tv_rtotalC = PdfManager.drawPdfColumn(mContext, rtotalC, Gravity.END | Gravity.RIGHT, osb, wc, hc);

        //Color Negative
        TableManager.adaptNegative(mContext, tv_rtotalA);
        TableManager.adaptNegative(mContext, tv_rtotalB);
        TableManager.adaptNegative(mContext, tv_rtotalC);

        // Two plain TextViews fill the month and spacer columns so the totals sit under expense,
        // budget and balance.
        TextView tv_blanc10 = new TextView(mContext);
        TextView tv_blanc11 = new TextView(mContext);

        TableRow roww = new TableRow(mContext);
        roww.addView(tv_blanc10);
        roww.addView(tv_blanc11);
        roww.addView(tv_rtotalA);
        roww.addView(tv_rtotalB);
        roww.addView(tv_rtotalC);
        tL.addView(roww);

        TableManager.drawLinePdfWhite(tL, mContext, mc);

        // The totals row counts as one row; its white line does not.
        mln=mln+1;

        // Rows filler
        for (int iz = mln; iz < wln; iz++) {
            // Same filler as in the first section: blank rows up to wln, none when mln has already
            // reached it.
            TextView tvblanc = PdfManager.drawPdfColumn(mContext, "", Gravity.START | Gravity.LEFT, osr, wc, hc);
            TableRow rowb = new TableRow(mContext);
            rowb.addView(tvblanc);
            tL.addView(rowb);
            TableManager.drawLinePdfWhite(tL, mContext, mc);
        }

        // The monthly summary always ends with its own page.
        mlu = mlu + 1;

        PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

        // #########################################################
        // #####  Page 3 Summary Total Level A, Level B, Level C
        // #########################################################

        tL.removeAllViews();

        // Level summary section: for each level, expense, budget and balance. Level A also gets a
        // row for amounts without a level and a total row.
        String sqlquA;
        BigDecimal UnfiledBudgetA;
        BigDecimal UnfiledExpenseA;
        BigDecimal UnfiledBalanceA;

        // Accumulators for the level A rows. They are set to zero again just before the query, so
        // these first values play no part.
        BigDecimal UTotalExpenseA = new BigDecimal(0);
        BigDecimal UTotalBudgetA = new BigDecimal(0);
        BigDecimal UTotalBalanceA = new BigDecimal(0);

        BigDecimal UTotalExpenseB = new BigDecimal(0);
        BigDecimal UTotalBudgetB = new BigDecimal(0);
        BigDecimal UTotalBalanceB = new BigDecimal(0);


        mln = 0;

        // writeHeaderss clears tL and writes the status title; writeTitss then adds the
        // expense/budget/balance header.
        writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
        writeTitss(mContext, tL, osb, wc, hc, mc);

        // Level A Summary >>>>>
        writeSubjectI(mContext, tL, R.string.title_activity_level_a, osi, wc, hc, mc);
        // The italic level A subject row is counted like a data row, so the usual page check
        // follows it.
        mln=mln+1;
        if (mln == wln) {
            mln=0;
            mlu = mlu + 1;
            PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

            writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
            writeTitss(mContext, tL, osb, wc, hc, mc);
        }

        // First Query
        UTotalExpenseA = new BigDecimal(0);
        UTotalBudgetA = new BigDecimal(0);
        UTotalBalanceA = new BigDecimal(0);

        // wd is the comparison operator spliced between each currency column and CCurrDef. With
        // "=", every part of the query keeps only the selected currency.
        String wd="=";
        // A three-part UNION with one row per level A id. The first part joins per-level expense
        // sums (Task joined to TaskSub) with per-level budget sums from TaskExpensesBudget. The
        // second keeps levels with expenses but no budget and sets their budget to 0. The third
        // keeps budgeted levels without expenses and sets their expense to 0. The outer select
        // joins TaskLevelA for the description, computes Balance as budget minus expense and sorts
        // by description. Expense 300 with budget 500 gives Balance 200.
        sqlquA = "SELECT derivedtbl_2." + KEY_LEVELA + ", TaskLevelA." + KEY_DESCLEVELA + ", derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
        sqlquA = sqlquA + "SELECT TaskItem1." + KEY_LEVELA + ", TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
        sqlquA = sqlquA + "FROM (SELECT     TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquA = sqlquA + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
        sqlquA = sqlquA + "GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelA, CfAmountSum, CfCCurr ";
        sqlquA = sqlquA + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
        sqlquA = sqlquA + "GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelA = derivedtbl_1.CfLevelA AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
        sqlquA = sqlquA + "UNION ";
        sqlquA = sqlquA + "SELECT " + KEY_LEVELA +", AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquA = sqlquA + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
        sqlquA = sqlquA + "GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 WHERE (LevelA NOT IN (SELECT CfLevelA ";
        sqlquA = sqlquA + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
        sqlquA = sqlquA + "GROUP BY CfLevelA) AS ASExpensesBudget1)) ";
        sqlquA = sqlquA + "UNION ";
        sqlquA = sqlquA + "SELECT CfLevelA, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr ";
        sqlquA = sqlquA + "FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfCCurr " + wd + " " + CCurrDef + ") GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1 ";
        sqlquA = sqlquA + "WHERE (CfLevelA NOT IN (SELECT LevelA FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum ";
        sqlquA = sqlquA + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
        sqlquA = sqlquA + "GROUP BY TaskSub.LevelA) AS TaskItem1)) ";
        sqlquA = sqlquA + ") AS derivedtbl_2 ";
        sqlquA = sqlquA + "INNER JOIN\tTaskLevelA ON derivedtbl_2." + KEY_LEVELA +" = TaskLevelA.Id ";
        sqlquA = sqlquA + "ORDER BY TaskLevelA." + KEY_DESCLEVELA + "; ";

        //Cursor
        Cursor cursorquA = database_ltibudget.rawQuery(sqlquA, null);

        // Each row's cells show the formatted cursor text. The totals are built from the same text
        // converted by quickInsertPointToInteger2 and parsed with new BigDecimal, which throws
        // NumberFormatException if the converted text is not a plain number.
        while (cursorquA.moveToNext()) {
            //Level A
            String expenseuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSE));
            // Display text and summing text are derived separately from the same raw value, so the
            // formatted cell never sees the converted form.
            String QQexpenseuA = NumberManager.quickformatMoney2(expenseuA, decsymbol);

            // convert
            expenseuA = NumberManager.quickInsertPointToInteger2(expenseuA);

            TextView tv_expenseuA = PdfManager.drawPdfColumn(mContext, QQexpenseuA, Gravity.END | Gravity.RIGHT, osr, wc, hc);
            BigDecimal fl_expenseuA = new BigDecimal(expenseuA);
            UTotalExpenseA = UTotalExpenseA.add(fl_expenseuA);

            //Budget
            String budgetuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
            String QQbudgetuA = NumberManager.quickformatMoney2(budgetuA, decsymbol);

            // convert
            budgetuA = NumberManager.quickInsertPointToInteger2(budgetuA);

            TextView tv_budgetuA = PdfManager.drawPdfColumn(mContext, QQbudgetuA, Gravity.END | Gravity.RIGHT, osr, wc, hc);
            BigDecimal fl_budgetuA = new BigDecimal(budgetuA);
            UTotalBudgetA = UTotalBudgetA.add(fl_budgetuA);

            // Balance comes from the SQL expression rather than being computed here, so its total
            // is the sum of the per-level budget-minus-expense values.
            String balanceuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_BALANCE));
            String QQbalanceuA = NumberManager.quickformatMoney2(balanceuA, decsymbol);

            // convert
            balanceuA = NumberManager.quickInsertPointToInteger2(balanceuA);
            TextView tv_balanceuA = PdfManager.drawPdfColumn(mContext, QQbalanceuA, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            BigDecimal fl_balanceuA = new BigDecimal(balanceuA);
            UTotalBalanceA = UTotalBalanceA.add(fl_balanceuA);


            // Column 1 - drawPDFColumn - A
            String dsclvlA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_DESCLEVELA));
            // The description goes in the first column; the row is assembled after all its cells
            // are built.
            TextView tv_dsclvlA = PdfManager.drawPdfColumn(mContext, dsclvlA, Gravity.START | Gravity.LEFT, osr, wc, hc);

            // TableRow A
            TableRow row2uA = new TableRow(mContext);
            row2uA.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            row2uA.addView(tv_dsclvlA);
            TableManager.adaptNegative(mContext, tv_expenseuA);
            TableManager.adaptNegative(mContext, tv_budgetuA);
            TableManager.adaptNegative(mContext, tv_balanceuA);
            // An empty TableRow fills the second column, matching the blank second title in
            // writeTitss.
            TableRow b1 = new TableRow(mContext);
            row2uA.addView(b1);
            row2uA.addView(tv_expenseuA);
            row2uA.addView(tv_budgetuA);
            row2uA.addView(tv_balanceuA);

            tL.addView(row2uA);
            TableManager.drawLinePdfBlack(tL, mContext, mc);

            // Same page-break rule. writeHeaderss clears the layout, and the new page starts with
            // its title and column header.
            mln=mln+1;
            if (mln == wln) {
                mln=0;
                mlu = mlu + 1;
                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

                writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                writeTitss(mContext, tL, osb, wc, hc, mc);
            }
        }

        cursorquA.close();

            // thh becomes 1 when the empty-level row below has to be printed.
            int thh=0;

        // Payments Without Level >>>>>>>>>>>>
        UnfiledExpenseA = new BigDecimal(0);
        // These start at zero, so when nothing matches, the unfiled values stay 0 and add nothing
        // to the totals.
        UnfiledBudgetA = new BigDecimal(0);
        UnfiledBalanceA = new BigDecimal(0);

        // Sums all expenses whose level A is 0 for this account, year and currency. An aggregate
        // without GROUP BY returns exactly one row, and its SUM is NULL when nothing matches, so
        // the loop breaks and the value stays 0.
        String sqluun = "SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (TaskSub.LevelA = 0) AND (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr = " + CCurrDef + ")";

        Cursor cursoruun = database_ltibudget.rawQuery(sqluun, null);
        while (cursoruun.moveToNext()) {
            String SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));
            if (SUnfiledExpenseA == null) {
                break;
            }
            // quickformat2toBigDecimal turns the stored sum into the BigDecimal used for the
            // unfiled balance and the level A total.
            UnfiledExpenseA = NumberManager.quickformat2toBigDecimal(SUnfiledExpenseA);
        }
        cursoruun.close();

        // The same approach for budget entries with CfLevelA 0: a NULL sum leaves UnfiledBudgetA
        // at 0.
        String sqlubg = "SELECT SUM(CfAmount) AS UnfiledBudgetA FROM TaskExpensesBudget  WHERE (CfAccount=" + ACC + ") AND CfLevelA=0 AND CfNYear=" + NYear + " AND CfCCurr=" + CCurrDef;

        Cursor cursorbg = database_ltibudget.rawQuery(sqlubg, null);
        while (cursorbg.moveToNext()) {
            String SUnfiledBudgetA = cursorbg.getString(cursorbg.getColumnIndexOrThrow(KEY_UnfiledBudgetA));
            if (SUnfiledBudgetA == null) {
                break;
            }
            UnfiledBudgetA = NumberManager.quickformat2toBigDecimal(SUnfiledBudgetA);
        }
        cursorbg.close();

        // The unfiled balance follows the same rule as the SQL Balance column: budget 100 and
        // expense 250 give -150.
        UnfiledBalanceA = UnfiledBudgetA.subtract(UnfiledExpenseA);

        // The empty-level row is printed when there is any unfiled expense, or when the unfiled
        // budget is anything but the text "0". Comparing BigDecimal text depends on scale: "0"
        // and "0.00" count as different.
        if (UnfiledExpenseA.signum() != 0) {
            thh=1;
        }
        if (!UnfiledBudgetA.toString().equalsIgnoreCase("0")) {
            thh=1;
        }

        // The empty-level row shows the unfiled values under the qEmpty label, in the same
        // five-column layout as the level rows.
        if  (thh==1) {
        // TableRow A
            // Expense to String
        String rtotalexpensesa = UnfiledExpenseA.toString();
        // BigDecimal text is formatted with quickformatMoney2fromBigDecimal, whereas raw cursor
        // text goes through quickformatMoney2.
        String QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal(rtotalexpensesa, decsymbol);

        // Converting
        rtotalexpensesa = NumberManager.quickInsertPointToInteger2(rtotalexpensesa);
        TextView tv_rtotalexpensesa = PdfManager.drawPdfColumn(mContext, QQrtotalexpensesa, Gravity.END | Gravity.RIGHT, osr, wc, hc);

        // Budget to String
        String rtotalbudgeta = UnfiledBudgetA.toString();
        String QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal(rtotalbudgeta, decsymbol);

        // Converting
        rtotalbudgeta = NumberManager.quickInsertPointToInteger2(rtotalbudgeta);
        TextView tv_rtotalbudgeta = PdfManager.drawPdfColumn(mContext, QQrtotalbudgeta, Gravity.END | Gravity.RIGHT, osr, wc, hc);

        // Balance to String
        String rtotalbalancea = UnfiledBalanceA.toString();
        String QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal(rtotalbalancea, decsymbol);

        // Converting
        rtotalbalancea = NumberManager.quickInsertPointToInteger2(rtotalbalancea);
        TextView tv_rtotalbalancea = PdfManager.drawPdfColumn(mContext, QQrtotalbalancea, Gravity.END | Gravity.RIGHT, osr, wc, hc);

        //Empty Level
        TextView tv_dscEmpty = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.qEmpty), Gravity.START | Gravity.LEFT, osr, wc, hc);

        TableRow row2tA = new TableRow(mContext);
        row2tA.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        row2tA.addView(tv_dscEmpty);
        TableManager.adaptNegative(mContext, tv_rtotalexpensesa);
        TableManager.adaptNegative(mContext, tv_rtotalbudgeta);
        TableManager.adaptNegative(mContext, tv_rtotalbalancea);
        TableRow b2 = new TableRow(mContext);
        row2tA.addView(b2);
        row2tA.addView(tv_rtotalexpensesa);
        row2tA.addView(tv_rtotalbudgeta);
        row2tA.addView(tv_rtotalbalancea);

        // Counted as one row; the page check follows.
        tL.addView(row2tA);
        TableManager.drawLinePdfBlack(tL, mContext, mc);

        mln=mln+1;
            if (mln == wln) {
                mln=0;
                mlu = mlu + 1;
                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

                writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                writeTitss(mContext, tL, osb, wc, hc, mc);
        }
        }

        // Print total Level A
        //Total
        // string to String
        String rtotalexpensesa = UTotalExpenseA.add(UnfiledExpenseA).toString();
        // The level A total is the sum of the listed level rows plus the unfiled amounts: listed
        // expenses 800 and unfiled 200 print 1000. The row is printed in bold every time, even
        // when all values are 0.
        String QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal(rtotalexpensesa, decsymbol);

        TextView tv_rtotalexpensesa = PdfManager.drawPdfColumn(mContext, QQrtotalexpensesa, Gravity.END | Gravity.RIGHT, osb, wc, hc);

        // string to String
        String rtotalbudgeta = UTotalBudgetA.add(UnfiledBudgetA).toString();
        String QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal(rtotalbudgeta, decsymbol);

        TextView tv_rtotalbudgeta = PdfManager.drawPdfColumn(mContext, QQrtotalbudgeta, Gravity.END | Gravity.RIGHT, osb, wc, hc);

        //string to String
        String rtotalbalancea = UTotalBalanceA.add(UnfiledBalanceA).toString();
        String QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal(rtotalbalancea, decsymbol);

        TextView tv_rtotalbalancea = PdfManager.drawPdfColumn(mContext, QQrtotalbalancea, Gravity.END | Gravity.RIGHT, osb, wc, hc);

        // Empty Space
        TextView tv_blanc001 = new TextView(mContext);
        // A blank first cell and an empty TableRow in the second column push the bold totals under
        // their headers.
        TableRow row2tA001 = new TableRow(mContext);
        row2tA001.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        row2tA001.addView(tv_blanc001);
        TableManager.adaptNegative(mContext, tv_rtotalexpensesa);
        TableManager.adaptNegative(mContext, tv_rtotalbudgeta);
        TableManager.adaptNegative(mContext, tv_rtotalbalancea);
        TableRow b3 = new TableRow(mContext);
        row2tA001.addView(b3);
        row2tA001.addView(tv_rtotalexpensesa);
        row2tA001.addView(tv_rtotalbudgeta);
        row2tA001.addView(tv_rtotalbalancea);

        tL.addView(row2tA001);
        TableManager.drawLinePdfBlack(tL, mContext, mc);

        // The total row counts toward the page and can trigger the break below.
        mln=mln+1;

        if (mln == wln) {
            mln=0;
            mlu = mlu + 1;
            PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

            writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
            writeTitss(mContext, tL, osb, wc, hc, mc);
        }

        // Level B Summary >>>>>
        writeSubjectI(mContext, tL, R.string.title_activity_level_b, osi, wc, hc, mc);

        // The level B subject row is counted the same way as level A's.
        mln=mln+1;
        if (mln == wln) {
            mln=0;
            mlu = mlu + 1;
            PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

            writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
            writeTitss(mContext, tL, osb, wc, hc, mc);
        }

        // First Query
        UTotalExpenseB = new BigDecimal(0);
        UTotalBudgetB = new BigDecimal(0);
        UTotalBalanceB = new BigDecimal(0);

        // The same three-part UNION as for level A, keyed on LevelB/CfLevelB and joined to
        // TaskLevelB for the description and sort order. Level B gets neither an empty-level row
        // nor a total row.
        String sqlquB = "SELECT derivedtbl_2." + KEY_LEVELB + ", TaskLevelB." + KEY_DESCLEVELB + ", derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
        sqlquB = sqlquB + "SELECT TaskItem1." + KEY_LEVELB + ", TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
        sqlquB = sqlquB + "FROM (SELECT     TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquB = sqlquB + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
        sqlquB = sqlquB + "GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelB, CfAmountSum, CfCCurr ";
        sqlquB = sqlquB + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
        sqlquB = sqlquB + "GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelB = derivedtbl_1.CfLevelB AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
        sqlquB = sqlquB + "UNION ";
        sqlquB = sqlquB + "SELECT " + KEY_LEVELB + ", AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquB = sqlquB + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
        sqlquB = sqlquB + "GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 WHERE (LevelB NOT IN (SELECT CfLevelB ";
        sqlquB = sqlquB + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
        sqlquB = sqlquB + "GROUP BY CfLevelB) AS ASExpensesBudget1)) ";
        sqlquB = sqlquB + "UNION ";
        sqlquB = sqlquB + "SELECT CfLevelB, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr ";
        sqlquB = sqlquB + "FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfCCurr " + wd + " " + CCurrDef + ") GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1 ";
        sqlquB = sqlquB + "WHERE (CfLevelB NOT IN (SELECT LevelB FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum ";
        sqlquB = sqlquB + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
        sqlquB = sqlquB + "GROUP BY TaskSub.LevelB) AS TaskItem1)) ";
        sqlquB = sqlquB + ") AS derivedtbl_2 ";
        sqlquB = sqlquB + "INNER JOIN\tTaskLevelB ON derivedtbl_2." + KEY_LEVELB + " = TaskLevelB.Id ";
        sqlquB = sqlquB + "ORDER BY TaskLevelB." + KEY_DESCLEVELB + "; ";

        //Cursor
        Cursor cursorquB = database_ltibudget.rawQuery(sqlquB, null);

        // Rows are built exactly as for level A: formatted text for display, converted text for
        // the running sums.
        while (cursorquB.moveToNext()) {
            //Level B
            String expenseuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSE));
            String QQexpenseuB = NumberManager.quickformatMoney2(expenseuB, decsymbol);

            // convert
            expenseuB = NumberManager.quickInsertPointToInteger2(expenseuB);
            TextView tv_expenseuB = PdfManager.drawPdfColumn(mContext, QQexpenseuB, Gravity.END | Gravity.RIGHT, osr, wc, hc);
            BigDecimal fl_expenseuB = new BigDecimal(expenseuB);
            UTotalExpenseB = UTotalExpenseB.add(fl_expenseuB);

            // Budget Level B
            String budgetuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
            String QQbudgetuB = NumberManager.quickformatMoney2(budgetuB, decsymbol);

            // convert
            budgetuB = NumberManager.quickInsertPointToInteger2(budgetuB);
            TextView tv_budgetuB = PdfManager.drawPdfColumn(mContext, QQbudgetuB, Gravity.END | Gravity.RIGHT, osr, wc, hc);
            BigDecimal fl_budgetuB = new BigDecimal(budgetuB);
            UTotalBudgetB = UTotalBudgetB.add(fl_budgetuB);

            // Balance Level B
            String balanceuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_BALANCE));
            String QQbalanceuB = NumberManager.quickformatMoney2(balanceuB, decsymbol);

            // convert
            balanceuB = NumberManager.quickInsertPointToInteger2(balanceuB);
            TextView tv_balanceuB = PdfManager.drawPdfColumn(mContext, QQbalanceuB, Gravity.END | Gravity.RIGHT, osr, wc, hc);
            BigDecimal fl_balanceuB = new BigDecimal(balanceuB);
            UTotalBalanceB = UTotalBalanceB.add(fl_balanceuB);


            //Level B
            String dsclvlB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_DESCLEVELB));
            TextView tv_dsclvlB = PdfManager.drawPdfColumn(mContext, dsclvlB, Gravity.START | Gravity.LEFT, osr, wc, hc);

            // TableRow B
            TableRow row2uB = new TableRow(mContext);
            row2uB.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            row2uB.addView(tv_dsclvlB);
            TableManager.adaptNegative(mContext, tv_expenseuB);
            TableManager.adaptNegative(mContext, tv_budgetuB);
            TableManager.adaptNegative(mContext, tv_balanceuB);

            // Adjustment for Level B
            TableRow b4 = new TableRow(mContext);
            row2uB.addView(b4);
            row2uB.addView(tv_expenseuB);
            row2uB.addView(tv_budgetuB);
            row2uB.addView(tv_balanceuB);

            tL.addView(row2uB);
            TableManager.drawLinePdfBlack(tL, mContext, mc);

            // Same page-break rule as in the level A loop.
            mln=mln+1;
            if (mln == wln) {
                mln=0;
                mlu = mlu + 1;
                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

                writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                writeTitss(mContext, tL, osb, wc, hc, mc);
           }
        }
        cursorquB.close();

        // End Level B
        // Level C Summary >>>>>
        writeSubjectI(mContext, tL, R.string.title_activity_level_c, osi, wc, hc, mc);

        // The level C subject row is counted the same way.
        mln=mln+1;
        if (mln == wln) {
            mln=0;
            mlu = mlu + 1;
            PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

            writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
            writeTitss(mContext, tL, osb, wc, hc, mc);
        }

        // First Query
        BigDecimal UTotalExpenseC = new BigDecimal(0);
        BigDecimal UTotalBudgetC = new BigDecimal(0);
        BigDecimal UTotalBalanceC = new BigDecimal(0);
         // The level C variant of the UNION query. Here the LevelC column name is written
         // literally rather than through a key constant, so a rename has to change both the SQL
         // and this text.
         String sqlquC = "SELECT derivedtbl_2.LevelC, TaskLevelC." + KEY_DESCLEVELC + ", derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
        sqlquC = sqlquC + "SELECT TaskItem1.LevelC, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
        sqlquC = sqlquC + "FROM (SELECT     TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquC = sqlquC + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
        sqlquC = sqlquC + "GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelC, CfAmountSum, CfCCurr ";
        sqlquC = sqlquC + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
        sqlquC = sqlquC + "GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelC = derivedtbl_1.CfLevelC AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
        sqlquC = sqlquC + "UNION ";
        sqlquC = sqlquC + "SELECT LevelC, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquC = sqlquC + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
        sqlquC = sqlquC + "GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 WHERE (LevelC NOT IN (SELECT CfLevelC ";
        sqlquC = sqlquC + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfCCurr " + wd + " " + CCurrDef + ") ";
        sqlquC = sqlquC + "GROUP BY CfLevelC) AS ASExpensesBudget1)) ";
        sqlquC = sqlquC + "UNION ";
        sqlquC = sqlquC + "SELECT CfLevelC, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr ";
        sqlquC = sqlquC + "FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfCCurr " + wd + " " + CCurrDef + ") GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1 ";
        sqlquC = sqlquC + "WHERE (CfLevelC NOT IN (SELECT LevelC FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum ";
        sqlquC = sqlquC + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr " + wd + " " + CCurrDef + ") ";
        sqlquC = sqlquC + "GROUP BY TaskSub.LevelC) AS TaskItem1)) ";
        sqlquC = sqlquC + ") AS derivedtbl_2 ";
        sqlquC = sqlquC + "INNER JOIN\tTaskLevelC ON derivedtbl_2.LevelC = TaskLevelC.Id ";
        sqlquC = sqlquC + "ORDER BY TaskLevelC." + KEY_DESCLEVELC + "; ";

        //Cursor
        Cursor cursorquC = database_ltibudget.rawQuery(sqlquC, null);

        // Level C rows follow the same pattern, with the description taken from TaskLevelC.
        while (cursorquC.moveToNext()) {
            //Expenses
            String expenseuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSE));
            String QQexpenseuC = NumberManager.quickformatMoney2(expenseuC, decsymbol);
            expenseuC = NumberManager.quickInsertPointToInteger2(expenseuC);
            TextView tv_expenseuC = PdfManager.drawPdfColumn(mContext, QQexpenseuC, Gravity.END | Gravity.RIGHT, osr, wc, hc);
            BigDecimal fl_expenseuC = new BigDecimal(expenseuC);
            UTotalExpenseC = UTotalExpenseC.add(fl_expenseuC);

            //Budget
            String budgetuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
            String QQbudgetuC = NumberManager.quickformatMoney2(budgetuC, decsymbol);
            // convert
            budgetuC = NumberManager.quickInsertPointToInteger2(budgetuC);
            TextView tv_budgetuC = PdfManager.drawPdfColumn(mContext, QQbudgetuC, Gravity.END | Gravity.RIGHT, osr, wc, hc);
            BigDecimal fl_budgetuC = new BigDecimal(budgetuC);
            UTotalBudgetC = UTotalBudgetC.add(fl_budgetuC);

            //Balance
            String balanceuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_BALANCE));
            String QQbalanceuC = NumberManager.quickformatMoney2(balanceuC, decsymbol);

            // convert
            balanceuC = NumberManager.quickInsertPointToInteger2(balanceuC);
            TextView tv_balanceuC = PdfManager.drawPdfColumn(mContext, QQbalanceuC, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            BigDecimal fl_balanceuC = new BigDecimal(balanceuC);
            UTotalBalanceC = UTotalBalanceC.add(fl_balanceuC);

            //Level C
            String dsclvlC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_DESCLEVELC));
            TextView tv_dsclvlC = PdfManager.drawPdfColumn(mContext, dsclvlC, Gravity.START | Gravity.LEFT, osr, wc, hc);

            // TableRow C
            TableRow row2uC = new TableRow(mContext);
            row2uC.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            row2uC.addView(tv_dsclvlC);
            TableManager.adaptNegative(mContext, tv_expenseuC);
            TableManager.adaptNegative(mContext, tv_budgetuC);
            TableManager.adaptNegative(mContext, tv_balanceuC);

            // Adjustment for Level C
            TableRow b5 = new TableRow(mContext);
            row2uC.addView(b5);
            row2uC.addView(tv_expenseuC);
            row2uC.addView(tv_budgetuC);
            row2uC.addView(tv_balanceuC);

            tL.addView(row2uC);
            TableManager.drawLinePdfBlack(tL, mContext, mc);

            mln=mln+1;
            if (mln == wln) {
                mln=0;
                mlu = mlu + 1;
                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

                writeHeaderss(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                writeTitss(mContext, tL, osb, wc, hc, mc);
            }
        }
        cursorquC.close();

        //Separator
        TableManager.drawLinePdfWhite(tL, mContext, mc);

        // Rows filler
            for (int iz = mln; iz < wln; iz++) {
            // Filler up to wln before the section's last page; nothing is added once mln has
            // reached wln.
            TextView tvblanc = PdfManager.drawPdfColumn(mContext, "", Gravity.START | Gravity.LEFT, osr, wc, hc);
            TableRow rowb = new TableRow(mContext);
            rowb.addView(tvblanc);
            tL.addView(rowb);
            TableManager.drawLinePdfWhite(tL, mContext, mc);
        }

        // The level summary section always ends with its own page.
        mlu = mlu + 1;
        PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);

        // #########################################################
        // #####  Page 4 Level A,B and C
        // #########################################################

        tL.removeAllViews();

        // Last section: a tree of expense sums, with level A rows, their level B children and each
        // B's level C children, under the totals title.
        mln = 0;

        // RTotal stays 0 unless the empty-level row below is printed; in that case it holds the
        // unfiled expense that is added to the grand total.
        BigDecimal RTotal = new BigDecimal(0);

        // writeHeader clears tL and writes the totals title; writeTit adds the level A/B/C and
        // total column titles.
        writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
        writeTit(mContext, tL, osb, wc, hc, mc);

        // Get Level A
        BigDecimal WTotalA1 = new BigDecimal(0);
        // Level A sums. The inner join to TaskLevelA drops TaskSub rows whose LevelA has no
        // TaskLevelA record. Rows are grouped by account, currency, level A description and year,
        // and HAVING then keeps only the selected account, year and currency.
        String sqlqc = "SELECT TaskSub." + KEY_LEVELA + ", TaskLevelA." + KEY_DESCLEVELA + ", SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
        sqlqc = sqlqc + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
        sqlqc = sqlqc + "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
        sqlqc = sqlqc + "GROUP BY Task.Account, Task.CCurr, TaskLevelA." + KEY_DESCLEVELA + ", Task.NYear ";
        sqlqc = sqlqc + "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr = " + CCurrDef + ") ";
        sqlqc = sqlqc + "ORDER BY TaskLevelA." + KEY_DESCLEVELA + "";

        Cursor cursorqc = database_ltibudget.rawQuery(sqlqc, null);


        // Each level A row is written, then its level B rows are queried and written right below
        // it, each followed by its level C rows, so the order on the page follows the tree.
        while (cursorqc.moveToNext()) {
            //Level Subtotals
            String levelA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_LEVELA));

            // The amount is formatted for display and separately converted and parsed into
            // WTotalA1, the sum of all level A rows.
            String totalw = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_Amount));

            String QQtotalw = NumberManager.quickformatMoney2(totalw, decsymbol);

            // convert Amount
            totalw = NumberManager.quickInsertPointToInteger2(totalw);
            BigDecimal fl_totalw = new BigDecimal(totalw);
            WTotalA1 = WTotalA1.add(fl_totalw);

            TextView tv_totalw = PdfManager.drawPdfColumn(mContext, QQtotalw, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            // Column 1 - drawPDFColumn level A
            String dsclvlA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_DESCLEVELA));
            TextView tv_dsclvlA = PdfManager.drawPdfColumn(mContext, dsclvlA, Gravity.START | Gravity.LEFT, osr, wc, hc);

            // adjustments level A
            TextView tv_blanc0w = new TextView(mContext);
            // Three empty TextViews fill columns 2 to 4, so the amount sits in the last column
            // under the total title.
            TextView tv_blanc1w = new TextView(mContext);
            TextView tv_blanc2w = new TextView(mContext);

            // TableRow level A
            TableRow row2w = new TableRow(mContext);
            row2w.addView(tv_dsclvlA);
            row2w.addView(tv_blanc0w);
            row2w.addView(tv_blanc1w);
            row2w.addView(tv_blanc2w);
            row2w.addView(tv_totalw);

            tL.addView(row2w);
            TableManager.drawLinePdfBlack(tL, mContext, mc);

            // A flush in the middle of the tree continues it on the next page below a fresh title
            // and column header.
            mln=mln+1;
            if (mln == wln) {
                mln=0;
                mlu = mlu + 1;
                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);
                writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                writeTit(mContext, tL, osb, wc, hc, mc);
            }

            // Get Level B
            BigDecimal WTotalB1 = new BigDecimal(0);
            // Level B sums restricted to the current level A. The join condition TaskLevelA.Id =
            // TaskLevelB.Sid keeps only level B records whose Sid is that level A, and levelA is
            // spliced in from the outer cursor's text.
            String sqlqcB = "SELECT TaskSub." + KEY_LEVELB + ", TaskLevelB." + KEY_DESCLEVELB + ", SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
            sqlqcB = sqlqcB + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
            sqlqcB = sqlqcB + "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
            sqlqcB = sqlqcB + "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
            sqlqcB = sqlqcB + "GROUP BY Task.Account, Task.CCurr, Task.NYear, TaskLevelB." + KEY_DESCLEVELB + ", TaskSub." + KEY_LEVELA +" ";
            sqlqcB = sqlqcB + "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr = " + CCurrDef + ") AND (TaskSub." + KEY_LEVELA +" = " + levelA + ") ";
            sqlqcB = sqlqcB + "ORDER BY TaskLevelB." + KEY_DESCLEVELB + "";

            Cursor cursorqcB = database_ltibudget.rawQuery(sqlqcB, null);

            while (cursorqcB.moveToNext()) {
                //Level B Subtotals
               String levelB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_LEVELB));

                String totalwB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_Amount));

                String QQtotalwB = NumberManager.quickformatMoney2(totalwB, decsymbol);

                totalwB = NumberManager.quickInsertPointToInteger2(totalwB);
                BigDecimal fl_totalwB = new BigDecimal(totalwB);
                WTotalB1 = WTotalB1.add(fl_totalwB);

                // Level B and C amounts use the italic face; level A amounts use the regular one.
                TextView tv_totalwB = PdfManager.drawPdfColumn(mContext, QQtotalwB, Gravity.END | Gravity.RIGHT, osi, wc, hc);

                // Column 1 - drawPDFColumn
                String dsclvlB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_DESCLEVELB));
                TextView tv_dsclvlB = PdfManager.drawPdfColumn(mContext, dsclvlB, Gravity.START | Gravity.LEFT, osr, wc, hc);

                // adjustments level B
                TextView tv_blanc0wB = new TextView(mContext);
                TextView tv_blanc1wB = new TextView(mContext);
                TextView tv_blanc2wB = new TextView(mContext);

                //TableRow
                TableRow row2wB = new TableRow(mContext);
                row2wB.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                // A blank first cell and the description in the second show level B indented under
                // level A.
                row2wB.addView(tv_blanc0wB);
                row2wB.addView(tv_dsclvlB);
                row2wB.addView(tv_blanc1wB);
                row2wB.addView(tv_blanc2wB);
                row2wB.addView(tv_totalwB);

                tL.addView(row2wB);
                TableManager.drawLinePdfBlack(tL, mContext, mc);

                // Counted and checked like the level A rows.
                mln=mln+1;
                if (mln == wln) {
                    mln=0;
                    mlu = mlu + 1;
                    PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);
                    writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                    writeTit(mContext, tL, osb, wc, hc, mc);
                }

                // Get Level C
                BigDecimal WTotalC1 = new BigDecimal(0);
                // Level C sums for the current levelA and levelB pair, joined through
                // TaskLevelB.Sid and TaskLevelC.Sid, so each C row belongs to that B and that A.
                String sqlqcC = "SELECT TaskSub.LevelC, TaskLevelC." + KEY_DESCLEVELC + ", SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
                sqlqcC = sqlqcC + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                sqlqcC = sqlqcC + "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
                sqlqcC = sqlqcC + "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
                sqlqcC = sqlqcC + "INNER JOIN TaskLevelC ON TaskSub.LevelC = TaskLevelC.Id AND TaskLevelB.Id = TaskLevelC.Sid ";
                sqlqcC = sqlqcC + "GROUP BY Task.Account, Task.CCurr, Task.NYear, TaskLevelC." + KEY_DESCLEVELC + ", TaskSub." + KEY_LEVELA + ", TaskSub." + KEY_LEVELB + " ";
                sqlqcC = sqlqcC + "HAVING (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr = " + CCurrDef + ") AND (TaskSub." + KEY_LEVELA+ " = " + levelA + ") AND (TaskSub." + KEY_LEVELB +" = " + levelB + ") ";
                sqlqcC = sqlqcC + "ORDER BY TaskLevelC." + KEY_DESCLEVELC + "";

                Cursor cursorqcC = database_ltibudget.rawQuery(sqlqcC, null);

                while (cursorqcC.moveToNext()) {
                    //Level C Subtotals
                    String totalwC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_Amount));

                    String QQtotalwC = NumberManager.quickformatMoney2(totalwC, decsymbol);

                    totalwC = NumberManager.quickInsertPointToInteger2(totalwC);
                    BigDecimal fl_totalwC = new BigDecimal(totalwC);
                    WTotalC1 = WTotalC1.add(fl_totalwC);

                    // convert Amount
                    TextView tv_totalwC = PdfManager.drawPdfColumn(mContext, QQtotalwC, Gravity.END | Gravity.RIGHT, osi, wc, hc);

                    // Column 1 - drawPDFColumn
                    String dsclvlC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_DESCLEVELC));
                    TextView tv_dsclvlC = PdfManager.drawPdfColumn(mContext, dsclvlC, Gravity.START | Gravity.LEFT, osr, wc, hc);

                    // adjustments level C
                    TextView tv_blanc0wC = new TextView(mContext);
                    TextView tv_blanc1wC = new TextView(mContext);
                    TextView tv_blanc2wC = new TextView(mContext);

                    //TableRow
                    TableRow row2wC = new TableRow(mContext);
                    row2wC.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                    // Two blank cells before the description place level C in the third column.
                    row2wC.addView(tv_blanc0wC);
                    row2wC.addView(tv_blanc1wC);
                    row2wC.addView(tv_dsclvlC);
                    row2wC.addView(tv_blanc2wC);
                    row2wC.addView(tv_totalwC);

                    tL.addView(row2wC);
                    TableManager.drawLinePdfBlack(tL, mContext, mc);

                    // A page break can fall at any depth of the tree; the nested loops carry on
                    // writing into the cleared layout.
                    mln=mln+1;
                    if (mln == wln) {
                        mln=0;
                        mlu = mlu + 1;
                        PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);
                        writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                        writeTit(mContext, tL, osb, wc, hc, mc);
                    }
                }
                // Each inner cursor is closed as soon as its loop ends, before the next parent row
                // opens a new one.
                cursorqcC.close();
            }
            cursorqcB.close();
        }
        cursorqc.close();

        //Filler Unlevel A from A-Level Query
            BigDecimal UnfiledExpenseA1 = new BigDecimal(0);
                // The same unfiled-expense query as in the level summary, run again here; a SUM
                // over no rows gives NULL, so UnfiledExpenseA1 stays 0.
                sqluun = "SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (TaskSub.LevelA = 0) AND (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.CCurr = " + CCurrDef + ")";

        cursoruun = database_ltibudget.rawQuery(sqluun, null);
        while (cursoruun.moveToNext()) {
            String SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));
            if (SUnfiledExpenseA == null) {
                break;
            }
            // The text goes through quickInsertPointToInteger2 and new BigDecimal, the same path
            // as the level A amounts, so WTotalA1 and UnfiledExpenseA1 are built the same way.
            SUnfiledExpenseA = NumberManager.quickInsertPointToInteger2(SUnfiledExpenseA);
            UnfiledExpenseA1 = new BigDecimal(SUnfiledExpenseA);
        }

        cursoruun.close();
        // The empty-level row is printed whenever the texts of the level A total and the unfiled
        // sum differ; both being "0" (no expenses at all) skips it. The comparison is on
        // BigDecimal text, so equal values with different scales, such as "0" and "0.00", also
        // count as different.
        if (!WTotalA1.toString().equalsIgnoreCase(UnfiledExpenseA1.toString())) {

            // RTotal then carries the unfiled sum into the grand total.
            RTotal=UnfiledExpenseA1;

            // Formatted from BigDecimal text, like the unfiled values in the level summary.
            String QQtotalwC = NumberManager.quickformatMoney2fromBigDecimal(RTotal.toString(), decsymbol);
            TextView tv_rtotal = PdfManager.drawPdfColumn(mContext, QQtotalwC, Gravity.END | Gravity.RIGHT, osr, wc, hc);

            //Empty Level
            TextView xtv_dscEmpty = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.qEmpty), Gravity.START | Gravity.LEFT, osr, wc, hc);

            // adjustment columns
            TextView tv_blanc0wC = new TextView(mContext);
            TextView tv_blanc1wC = new TextView(mContext);
            TextView tv_blanc2wC = new TextView(mContext);

            //TableRow
            TableRow row2wC = new TableRow(mContext);
            row2wC.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            // The qEmpty label goes in the first column and the amount in the last, like a level A
            // row.
            row2wC.addView(xtv_dscEmpty);
            row2wC.addView(tv_blanc0wC);
            row2wC.addView(tv_blanc1wC);
            row2wC.addView(tv_blanc2wC);
            row2wC.addView(tv_rtotal);

            tL.addView(row2wC);
            TableManager.drawLinePdfBlack(tL, mContext, mc);

            // Counted like any tree row; the page check follows.
            mln=mln+1;
            if (mln == wln) {
                mln=0;
                mlu = mlu + 1;
                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);
                writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                writeTit(mContext, tL, osb, wc, hc, mc);
            }

        }

        // Grand total
        TextView   tv_ctotalw = new TextView(mContext);
        // Grand total = level A sum + printed unfiled sum. toPlainString avoids exponent notation,
        // so the text can be compared with "0" and formatted: 1200 + 300 gives "1500".
        String ctw = WTotalA1.add(RTotal).toPlainString();

        // The grand-total row is skipped only when its text is exactly "0"; a value such as "0.00"
        // is still printed.
        if (!ctw.equalsIgnoreCase("0")) {
                ctw = NumberManager.quickformatMoney2fromBigDecimal(ctw, decsymbol);
                tv_ctotalw.setText(ctw);
                tv_ctotalw.setTypeface(osb);
                tv_ctotalw.setGravity(Gravity.END | Gravity.RIGHT);
                // Styled by hand rather than through drawPdfColumn, so padding, face and black
                // colour are set here.
                tv_ctotalw.setPadding(10, 5, 10, 5);
            TableRow row1w = new TableRow(mContext);
            row1w.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            TableRow.LayoutParams rsLayout = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            rsLayout.span = mc; // mc is the maximum number of columns
            tv_ctotalw.setTextColor(mContext.getResources().getColor(R.color.color_black));
            // rsLayout's span makes the single total cell cover all mc columns, with its text
            // aligned right.
            row1w.addView(tv_ctotalw, rsLayout);
            tL.addView(row1w);

            mln=mln+1;
            if (mln == wln) {
                mln=0;
                mlu = mlu + 1;
                // If the grand total fills the page, the next page holds only the fresh header and
                // the filler rows.
                PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);
                writeHeader(mContext, tL, AccDesc, CCurrDesc, NYear, osb, hc, mc);
                writeTit(mContext, tL, osb, wc, hc, mc);
            }
        }

        //Separator
        TableManager.drawLinePdfWhite(tL, mContext, mc);

        // Rows filler
        for (int iz = mln; iz <  wln; iz++) {
            // Filler up to wln before the final page, as in the earlier sections.
            TextView tvblanc = PdfManager.drawPdfColumn(mContext, "", Gravity.START | Gravity.LEFT, osr, wc, hc);
            TableRow rowb = new TableRow(mContext);
            rowb.addView(tvblanc);
            tL.addView(rowb);
            TableManager.drawLinePdfWhite(tL, mContext, mc);
        }

        // The tree section always ends with its own page.
        mlu = mlu + 1;
        PdfManager.createPagePDF(myPdfDocument, tL, mlu, mc, osr, osi , osb, wc, hc, mContext);
        }

        // Below API 19 the guarded block is skipped, and the document is returned without any page
        // added by this method.
        return myPdfDocument;
    }
    // write table header
    private static void writeTit(Context mContext,TableLayout tL,Typeface osb, int wc, int hc, int mc) {
        // Column titles for the tree section: the level A, B and C descriptions with their first
        // letter upper-cased, a blank fourth column and a right-aligned total title, followed by a
        // black line. Unlike the header helpers, it does not clear tL, so it must come after
        // writeHeader.
        TableRow rowc1a = new TableRow(mContext);

        TextView tv_1 = PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelA)), Gravity.START | Gravity.LEFT, osb, wc, hc);
        TextView tv_2 =PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelB)), Gravity.START | Gravity.LEFT, osb, wc, hc);
        TextView tv_3 =PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelC)), Gravity.START | Gravity.LEFT, osb, wc, hc);
        TextView tv_1a = PdfManager.drawPdfColumn(mContext, "", Gravity.START | Gravity.LEFT, osb, wc, hc);
        TextView tv_4 =PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.gTTotal), Gravity.END | Gravity.RIGHT, osb, wc, hc);

        // add columns
        rowc1a.addView(tv_1);
        rowc1a.addView(tv_2);
        rowc1a.addView(tv_3);
        rowc1a.addView(tv_1a);
        rowc1a.addView(tv_4);
        tL.addView(rowc1a);

        //Lines
        TableManager.drawLinePdfBlack(tL, mContext, mc);
    }

    /**
     * Clears the layout and adds the totals title spanning mc columns, built from qsubjectTotals,
     * account, currency and year. Calling it is what starts a fresh page in the tree section.
     */
    private static void writeHeader(Context mContext,TableLayout tL, String AccDesc, String CCurrDesc, String NYear, Typeface osb, int hc, int mc) {
        tL.removeAllViews();
        TextView tv_title8 = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.qsubjectTotals) + " - " + AccDesc + "/" + CCurrDesc + "/" + NYear, Gravity.START | Gravity.LEFT, osb, 20, hc);
        TableRow rowc8 = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout8 = new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        rowSpanLayout8.span = mc; // mc is the maximum number of columns
        rowc8.addView(tv_title8, rowSpanLayout8);
        tL.addView(rowc8);
    }

    /**
     * The same as writeHeader but with the qsubjectStatus title; used by the level summary section
     * to clear the layout and start each page.
     */
    private static void writeHeaderss(Context mContext,TableLayout tL, String AccDesc, String CCurrDesc, String NYear, Typeface osb, int hc, int mc) {
        tL.removeAllViews();
        TextView tv_title8 = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.qsubjectStatus) + " - " + AccDesc + "/" + CCurrDesc + "/" + NYear, Gravity.START | Gravity.LEFT, osb, 20, hc);
        TableRow rowc8 = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout8 = new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        rowSpanLayout8.span = mc; // mc is the maximum number of columns
        rowc8.addView(tv_title8, rowSpanLayout8);
        tL.addView(rowc8);
    }

    /**
     * The same pattern with the qmonthlyTotals title, for the monthly summary section.
     */
    private static void writeHeaderst(Context mContext,TableLayout tL, String AccDesc, String CCurrDesc, String NYear, Typeface osb, int hc, int mc) {
        tL.removeAllViews();
        TextView tv_title8 = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(R.string.qmonthlyTotals) + " - " + AccDesc + "/" + CCurrDesc + "/" + NYear, Gravity.START | Gravity.LEFT, osb, 20, hc);
        TableRow rowc8 = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout8 = new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        rowSpanLayout8.span = mc; // mc is the maximum number of columns
        rowc8.addView(tv_title8, rowSpanLayout8);
        tL.addView(rowc8);
    }

    /**
     * Five-column header for the two summary sections: two blank cells, then expense, budget and
     * balance, bold and right-aligned, followed by a black line. It appends without clearing.
     */
    private static void writeTitss(Context mContext,TableLayout tL,Typeface osb, int wc, int hc, int mc) {
        TableRow rows = new TableRow(mContext);
        // Titles

        TextView tv_1 = PdfManager.drawPdfColumn(mContext, "", Gravity.START | Gravity.LEFT, osb, wc, hc);
        TextView tv_1a = PdfManager.drawPdfColumn(mContext, "", Gravity.START | Gravity.LEFT, osb, wc, hc);
        TextView tv_2 = PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bexpense)), Gravity.END | Gravity.RIGHT, osb, wc, hc);
        TextView tv_3 = PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bbudget)), Gravity.END | Gravity.RIGHT, osb, wc, hc);
        TextView tv_4 = PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bbalance)), Gravity.END | Gravity.RIGHT, osb, wc, hc);

        // add columns
        rows.addView(tv_1);
        rows.addView(tv_1a);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);
        tL.addView(rows);
        TableManager.drawLinePdfBlack(tL, mContext, mc);
    }

    /**
     * Adds a subject row: the title from the given string resource id, in italics in the first
     * column, and four bare TextViews so the row has mc cells, then a white line.
     */
    private static void writeSubjectI(Context mContext, TableLayout tL, int title, Typeface osi,int wc, int hc, int mc) {

        TableRow rows = new TableRow(mContext);
        TextView tv_1 = PdfManager.drawPdfColumn(mContext, mContext.getResources().getString(title), Gravity.START | Gravity.LEFT, osi, wc, hc);
        TextView tv_2 = new TextView(mContext);
        TextView tv_3 = new TextView(mContext);
        TextView tv_4 = new TextView(mContext);
        TextView tv_5 = new TextView(mContext);
        // add columns
        rows.addView(tv_1);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);
        rows.addView(tv_5);
        tL.addView(rows);
        TableManager.drawLinePdfWhite(tL, mContext, mc);

    }

    /**
     * Column header for the real and budgeted monthly tables: a blank month title, then opening,
     * incomes, expenses and closing, right-aligned to match the amounts, then a white separator.
     * Like the other title helpers, it appends without clearing.
     */
    private static void writeTitdd(Context mContext, TableLayout tL,Typeface osb, int wc, int hc, int mc) {
        TextView v_mnth = PdfManager.drawPdfColumn(mContext, "", Gravity.START | Gravity.LEFT,osb, wc ,hc);
        TextView v_opening = PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bopening)), Gravity.END | Gravity.RIGHT,osb, wc ,hc);
        TextView v_incomes = PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bincomes)), Gravity.END | Gravity.RIGHT,osb, wc ,hc);
        TextView v_expenses = PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bexpenses)), Gravity.END | Gravity.RIGHT,osb, wc ,hc);
        TextView v_closing = PdfManager.drawPdfColumn(mContext, UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.bclosing)), Gravity.END | Gravity.RIGHT,osb, wc ,hc);
        TableRow rowv = new TableRow(mContext);
        rowv.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        rowv.addView(v_mnth);
        rowv.addView(v_opening);
        rowv.addView(v_incomes);
        rowv.addView(v_expenses);
        rowv.addView(v_closing);
        tL.addView(rowv);
        // Separator
        TableManager.drawLinePdfWhite(tL, mContext, mc);

    }

}
