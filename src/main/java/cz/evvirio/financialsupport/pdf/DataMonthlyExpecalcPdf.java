/*
 * Builds a PDF report of one account's spending in one currency for one year, read from the SQLite
 * tables Task, TaskSub and TaskLevelA/B/C. Rows are built as Android TableRow views inside one
 * TableLayout that acts as a page buffer. Each time 41 data rows have gathered, the buffer goes to
 * PdfManager.createPagePDF as the next page number, is cleared, and gets its section title and
 * column header again. The first section lists per-month totals and their sum. The second lists
 * category amounts nested three levels deep, each level queried once per parent row, followed by
 * entries without a level A and a grand total. Each section ends by padding with blank rows and
 * emitting one last page, so the second section starts on a fresh page.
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
 * Holds no instance state; everything happens inside MonthlyDataRefresh and its three private row
 * helpers, which get all their values as arguments.
 */
@SuppressWarnings("MagicConstant")
public class DataMonthlyExpecalcPdf {

    /**
     * Column and alias names used to build the SQL and to read cursors; KEY_NYear is also the
     * SharedPreferences key that holds the chosen year.
     */
    private static final String KEY_NMnth = "NMnth";
    private static final String KEY_NYear = "NYear";
    private static final String KEY_LEVELA = "LevelA";
    private static final String KEY_LEVELB = "LevelB";
    private static final String KEY_Amount = "Amount";
    private static final String KEY_DESCLEVELA = "DescLevelA";
    private static final String KEY_DESCLEVELB = "DescLevelB";
    private static final String KEY_DESCLEVELC = "DescLevelC";
    private static final String KEY_Total = "Total";
    /**
     * Alias for the sum of TaskSub amounts whose LevelA is 0, read back from the unfiled-expense
     * query.
     */
    private static final String KEY_UnfiledExpenseA = "UnfiledExpenseA";

    /** Private constructor prevents instantiation */
    private DataMonthlyExpecalcPdf() {
        // Throwing here makes even a reflective call to the constructor fail.
        throw new AssertionError();
    }

    /**
     * Returns the document from PdfManager.documentInit; on API levels below KitKat it comes back
     * without any pages added here, because all page work sits inside the API check.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static PdfDocument MonthlyDataRefresh(
            SQLiteDatabase db,
            int secNr,
            Context mContext,
            ArrayList<Integer> CurrIdArray,
            SharedPreferences sharedPref){

        // Fetched once and passed to every money-formatting call, so all amounts in the report use
        // the same decimal symbol.
        String decsymbol = NumberManager.getDecSymbol();

        // Created before the API check, so the caller gets a non-null document on any API level.
        PdfDocument document = PdfManager.documentInit(mContext);

        // PdfDocument exists only from KitKat on, which is why the whole body is gated on this
        // value.
        int api = android.os.Build.VERSION.SDK_INT;

        if (api >= Build.VERSION_CODES.KITKAT) {

            // line counts only the data rows placed since the last page flush; titles and column
            // headers are not counted.
            int line = 0;
            // A page flush happens the moment line reaches this limit, so each page holds at most
            // 41 counted rows.
            int linelimit = 41;
            // page is raised before every createPagePDF call, so numbering starts at 1 and runs on
            // from the first section into the second.
            int page = 0;
            // colwidth and lineheight go to every drawPdfColumn and createPagePDF call.
            int colwidth = 55;
            // Must match the four cells each row gets and the span of 4 that title and total rows
            // use.
            int maxcolumns = 4;
            int lineheight = 72;

            // Regular is used for labels and values, bold for titles, headers and totals, italic
            // for level B and C amounts; all three also go to createPagePDF.
            Typeface font_osr = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
            Typeface font_osb = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Bold.ttf");
            Typeface font_osi = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Italic.ttf");


            // This single layout is reused as the buffer for every page of both sections.
            TableLayout tL = new TableLayout(mContext);
            tL.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tL.removeAllViews();



            // The account id, the currency id and the year are joined straight into every query
            // below.
            String ACC = UtilityManager.getActiveAccount(mContext);
            String DefaultNYear = DateManager.getCurrentYear(mContext);
            // The stored year filters every query and appears in every title; without a stored
            // value it falls back to the current year.
            String NYear = sharedPref.getString(KEY_NYear, DefaultNYear);
            // secNr is 1-based: secNr 1 reads CurrIdArray.get(0), and 0 or a value above the list
            // size throws IndexOutOfBoundsException.
            String CCurrDef = Integer.toString(CurrIdArray.get(secNr - 1));
            // The currency id filters the queries, while this description is shown only in the
            // titles.
            String CCurrDesc = DatabaseHelper.getCurrDesc(db, CCurrDef);



        //Title
            TextView tv_title1 = PdfManager.drawPdfColumn(mContext,
                    mContext.getResources().getString(R.string.qmonthlyTotals) + " - " + CCurrDesc + "/" + NYear,
                    Gravity.START, font_osb, 20, lineheight);

            // The title cell spans all four columns so it does not widen the first column; it is
            // drawn with width 20 instead of colwidth.
            TableRow rowc1 = new TableRow(mContext);
            TableRow.LayoutParams rowSpanLayout3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            rowSpanLayout3.span = 4;

            rowc1.addView(tv_title1, rowSpanLayout3);
            tL.addView(rowc1);

            // Column header for the monthly section: period, two empty cells, total.
            writeTitTotals(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);

        //Totals_datas
        BigDecimal CTotal = new BigDecimal(0);

        // Groups Task rows of the chosen account, currency and year by year and month, giving one
        // row per month with its summed Total.
        String sql = "SELECT " + KEY_NYear + ", " + KEY_NMnth + ", SUM(" + KEY_Total + ") as " + KEY_Total + " FROM Task " +
                "WHERE Account=" + ACC +
                " AND CCurr=" + CCurrDef +
                " AND " + KEY_NYear + "=" + NYear +
                " GROUP BY " + KEY_NYear + ", " + KEY_NMnth + ";";


        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {

            // The raw string is formatted for display first, and only then replaced by the
            // converted form that BigDecimal parses; swapping these steps would format the
            // converted value instead.
            String total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_Total));
            String QQtotal = NumberManager.quickformatMoney2(total,decsymbol);
            total = NumberManager.quickInsertPointToInteger2(total);
            BigDecimal fl_total = new BigDecimal(total);
            // CTotal adds up the months shown, so the closing row equals the sum of the printed
            // month totals.
            CTotal = CTotal.add(fl_total);

            TextView tv_total = PdfManager.drawPdfColumn(mContext,QQtotal,
                    Gravity.END,font_osr,colwidth,lineheight);

            String nyear = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NYear));
            String nmnth = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NMnth));
            // The month number from the database is replaced by its long title before it is
            // printed next to the year.
            nmnth = DateManager.getMonthNumberToLongTitle(nmnth);

            TextView tv_ndate = PdfManager.drawPdfColumn(mContext,nyear+" "+nmnth,
                    Gravity.START,font_osr,colwidth,lineheight);


            // Two empty cells keep the amount in the fourth column under the Total header.
            TextView tv_blanc1 = PdfManager.drawPdfColumn(mContext,"",
                    Gravity.END,font_osr,colwidth,lineheight);

            TextView tv_blanc2 = PdfManager.drawPdfColumn(mContext,"",
                    Gravity.END,font_osr,colwidth,lineheight);


            TableRow row = new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            row.addView(tv_ndate);
            row.addView(tv_blanc1);
            row.addView(tv_blanc2);
            row.addView(tv_total);
            tL.addView(row);
            // Each data row is followed by a black rule drawn across maxcolumns.
            TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

            line += 1;
            if (line == linelimit) {
                line = 0;
                page += 1;
                // createPagePDF receives the table while it still holds this page's rows; only
                // after it returns is the table cleared and given the title and header again.
                PdfManager.createPagePDF(document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);

                //Title2
                tL.removeAllViews();

                TextView tv_title5 = PdfManager.drawPdfColumn(mContext,
                        mContext.getResources().getString(R.string.qmonthlyTotals) + " - " + CCurrDesc + "/" + NYear,
                        Gravity.START, font_osb, 20, lineheight);

                TableRow rowc5 = new TableRow(mContext);
                TableRow.LayoutParams rowSpanLayout5 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                rowSpanLayout5.span = 4;

                rowc5.addView(tv_title5, rowSpanLayout5);
                tL.addView(rowc5);

                writeTitTotals(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
            }

        }

        // The monthly cursor is closed before the grand total is built; nothing reads it after the
        // loop.
        cursor.close();

        // The plain string of the sum is formatted by the BigDecimal-specific formatter, not the
        // one used for raw database strings.
        String ct = CTotal.toPlainString();
        ct = NumberManager.quickformatMoney2fromBigDecimal(ct,decsymbol);

        TextView tv_ctotal = PdfManager.drawPdfColumn(mContext,ct,
                Gravity.END,font_osb,colwidth,lineheight);


        // Unlike month rows, the total row puts one cell spanning all four columns, right-aligned.
        TableRow row = new TableRow(mContext);
        row.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        TableRow.LayoutParams rowSpanLayout1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout1.span = 4;

        row.addView(tv_ctotal, rowSpanLayout1);
        tL.addView(row);

        // The closing total row counts as a line, so the padding below accounts for it.
        TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);
        line += 1;

        // Pads the page with blank rows up to the limit; for example 12 month rows plus the total
        // leave line at 13, so 28 blank rows follow. If line is already at 41, nothing is added.
        for (int x = line; x < linelimit; x++) {

            TextView tvblanc = PdfManager.drawPdfColumn(mContext, "", Gravity.START, font_osr, colwidth, lineheight);
            TableRow rowb = new TableRow(mContext);
            rowb.addView(tvblanc);
            tL.addView(rowb);
            TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);
        }

        // The monthly section always ends with its own page, even when it has fewer rows than the
        // limit.
        page += 1;

        PdfManager.createPagePDF(document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);

        //second page totals
        tL.removeAllViews();

        // Running sums for the category section; only WTotalA and RTotal reach the printed grand
        // total.
        BigDecimal WTotalA = new BigDecimal(0);
        BigDecimal WTotalB = new BigDecimal(0);
        BigDecimal WTotalC = new BigDecimal(0);
        BigDecimal RTotal = new BigDecimal(0);

        // The category section starts on a new page, so the counter restarts; writeHeader clears
        // the buffer left from the first section.
        line = 0;
        writeHeader(mContext, tL, CCurrDesc, NYear, font_osb, lineheight);
        writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);

        WTotalA = new BigDecimal(0);
        // One row per level-A description with the summed TaskSub amounts; account, year and
        // currency are filtered in HAVING after grouping. The inner joins drop TaskSub rows whose
        // LevelA has no matching TaskLevelA id, and these are not in WTotalA.
        String sqlqc = "SELECT TaskSub.LevelA, TaskLevelA.DescLevelA, SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
        sqlqc = sqlqc + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
        sqlqc = sqlqc + "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
        sqlqc = sqlqc + "GROUP BY Task.Account, Task.CCurr, TaskLevelA.DescLevelA, Task.NYear ";
        sqlqc = sqlqc + "HAVING (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr = "+CCurrDef+") ";
        sqlqc = sqlqc + "ORDER BY TaskLevelA.DescLevelA";

        Cursor cursorqc = db.rawQuery(sqlqc, null);
        while (cursorqc.moveToNext()) {
            // The level-A id is kept so the level-B query for this row can be limited to it.
            String levelA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_LEVELA));
            String totalw = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_Amount));
            String QQtotalw = NumberManager.quickformatMoney2(totalw,decsymbol);
            // As in the monthly loop, the display string is built from the raw value before it is
            // replaced for BigDecimal parsing.
            totalw = NumberManager.quickInsertPointToInteger2(totalw);

            BigDecimal fl_totalw = new BigDecimal(totalw);
            WTotalA = WTotalA.add(fl_totalw);

            TextView tv_totalw = PdfManager.drawPdfColumn(mContext,QQtotalw,
                    Gravity.END,font_osr,colwidth,lineheight);

            String dsclvlA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_DESCLEVELA));
            TextView tv_dsclvlA = PdfManager.drawPdfColumn(mContext,dsclvlA,
                    Gravity.START,font_osr,colwidth,lineheight);

        // Empty cells without drawPdfColumn styling keep the level-A amount in the fourth column.
        TextView tv_blanc1w = new TextView(mContext);
        TextView tv_blanc2w = new TextView(mContext);


        // The level-A description sits in the first column; level B and C rows shift theirs one
        // and two columns right to show nesting.
        TableRow row2w = new TableRow(mContext);
            row2w.addView(tv_dsclvlA);
            row2w.addView(tv_blanc1w);
            row2w.addView(tv_blanc2w);
            row2w.addView(tv_totalw);

            tL.addView(row2w);
            TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

            // This break, like the later ones, does no removeAllViews of its own; writeHeader
            // clears the buffer before it adds the title.
            line += 1;
            if (line == linelimit) {
                line = 0;
                page += 1;
                PdfManager.createPagePDF(document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                writeHeader(mContext, tL, CCurrDesc, NYear, font_osb, lineheight);
                writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
            }
            // Runs once per level-A row, so its rows are printed right under their parent.
            WTotalB = new BigDecimal(0);
            String sqlqcB = "SELECT TaskSub.LevelB, TaskLevelB.DescLevelB, SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
            sqlqcB = sqlqcB + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
            sqlqcB = sqlqcB + "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
            // The extra join term keeps only level-B entries whose Sid is the current level-A id,
            // so a level B filed under another parent does not show up.
            sqlqcB = sqlqcB + "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
            sqlqcB = sqlqcB + "GROUP BY Task.Account, Task.CCurr, Task.NYear, TaskLevelB.DescLevelB, TaskSub.LevelA ";
            // Besides the account, year and currency filter, HAVING limits the groups to the
            // current level-A id.
            sqlqcB = sqlqcB + "HAVING (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr = "+CCurrDef+") AND (TaskSub.LevelA = "+levelA+") ";
            sqlqcB = sqlqcB + "ORDER BY TaskLevelB.DescLevelB";

            //LEVEL_B
            Cursor cursorqcB = db.rawQuery(sqlqcB, null);
            while (cursorqcB.moveToNext()) {
                // The level-B id limits the level-C query run for this row.
                String levelB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_LEVELB));
                String totalwB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_Amount));
                String QQtotalwB = NumberManager.quickformatMoney2(totalwB,decsymbol);
                totalwB = NumberManager.quickInsertPointToInteger2(totalwB);
                BigDecimal fl_totalwB = new BigDecimal(totalwB);
                WTotalB = WTotalB.add(fl_totalwB);

                // Level-B and level-C amounts are italic, telling them apart from the regular
                // level-A amounts.
                TextView tv_totalwB = PdfManager.drawPdfColumn(mContext,QQtotalwB,
                        Gravity.END,font_osi,colwidth,lineheight);

                String dsclvlB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_DESCLEVELB));
                TextView tv_dsclvlB = PdfManager.drawPdfColumn(mContext,dsclvlB,
                        Gravity.START,font_osr,colwidth,lineheight);

                TextView tv_blanc0wB = new TextView(mContext);
                TextView tv_blanc2wB = new TextView(mContext);


                // First cell empty, description second, amount fourth: the level-B indent.
                TableRow row2wB = new TableRow(mContext);
                row2wB.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                row2wB.addView(tv_blanc0wB);
                row2wB.addView(tv_dsclvlB);
                row2wB.addView(tv_blanc2wB);
                row2wB.addView(tv_totalwB);
                tL.addView(row2wB);
                TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                // Nested rows share the same line counter, so a page break can fall between a
                // parent row and its children.
                line += 1;
                if (line == linelimit) {
                    line = 0;
                    page += 1;
                    PdfManager.createPagePDF(document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                    writeHeader(mContext, tL, CCurrDesc, NYear, font_osb, lineheight);
                    writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                }

                // Runs once per level-B row; the joins chain C to B through TaskLevelC.Sid and B
                // to A through TaskLevelB.Sid.
                WTotalC = new BigDecimal(0);
                String sqlqcC = "SELECT TaskSub.LevelC, TaskLevelC.DescLevelC, SUM(TaskSub.Amount) AS Amount, Task.Account, Task.CCurr FROM Task ";
                sqlqcC = sqlqcC + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                sqlqcC = sqlqcC + "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
                sqlqcC = sqlqcC + "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
                sqlqcC = sqlqcC + "INNER JOIN TaskLevelC ON TaskSub.LevelC = TaskLevelC.Id AND TaskLevelB.Id = TaskLevelC.Sid ";
                sqlqcC = sqlqcC + "GROUP BY Task.Account, Task.CCurr, Task.NYear, TaskLevelC.DescLevelC, TaskSub.LevelA, TaskSub.LevelB ";
                // Filters on both parent ids, so each level-C row belongs to the current A and B
                // pair.
                sqlqcC = sqlqcC + "HAVING (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr = "+CCurrDef+") AND (TaskSub.LevelA = "+levelA+") AND (TaskSub.LevelB = "+levelB+") ";
                sqlqcC = sqlqcC + "ORDER BY TaskLevelC.DescLevelC";

                //LEVEL_C
                Cursor cursorqcC = db.rawQuery(sqlqcC, null);
                // Level-C rows are the deepest; they start no further query.
                while (cursorqcC.moveToNext()) {
                    String totalwC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_Amount));
                    String QQtotalwC = NumberManager.quickformatMoney2(totalwC,decsymbol);
                    totalwC = NumberManager.quickInsertPointToInteger2(totalwC);
                    BigDecimal fl_totalwC = new BigDecimal(totalwC);
                    WTotalC = WTotalC.add(fl_totalwC);

                    TextView tv_totalwC = PdfManager.drawPdfColumn(mContext,QQtotalwC,
                            Gravity.END,font_osi,colwidth,lineheight);

                    String dsclvlC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_DESCLEVELC));
                    TextView tv_dsclvlC = PdfManager.drawPdfColumn(mContext,dsclvlC,
                            Gravity.START,font_osr,colwidth,lineheight);

                    TextView tv_blanc0wC = new TextView(mContext);
                    TextView tv_blanc1wC = new TextView(mContext);


                    // Two empty cells then the description: the level-C indent.
                    TableRow row2wC = new TableRow(mContext);
                    row2wC.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                    row2wC.addView(tv_blanc0wC);
                    row2wC.addView(tv_blanc1wC);
                    row2wC.addView(tv_dsclvlC);
                    row2wC.addView(tv_totalwC);
                    tL.addView(row2wC);
                    TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

                    line += 1;
                    if (line == linelimit) {
                        line = 0;
                        page += 1;
                        PdfManager.createPagePDF(document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                        writeHeader(mContext, tL, CCurrDesc, NYear, font_osb, lineheight);
                        writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
                    }
                }
                // Each level-C cursor is closed before the next level-B row opens a new one, so at
                // most one cursor per level is open.
                cursorqcC.close();
            }//while cursorqcB
            // Closed once per level-A row, after all its level-B rows are written.
            cursorqcB.close();

        }//while qc
        // All nested cursors are closed by now; only the outer one remains.
        cursorqc.close();

        //RTotal
        String sqluun = "SELECT SUM(TaskSub." + KEY_Amount + ") AS " + KEY_UnfiledExpenseA + " FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (TaskSub.LevelA = 0) AND (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr = "+CCurrDef+")";

        // Sums amounts filed with LevelA 0 for the same account, year and currency; the result
        // stays zero if the query adds nothing.
        BigDecimal UnfiledExpenseA = new BigDecimal(0);
        Cursor cursoruun = db.rawQuery(sqluun, null);
        // An aggregate without GROUP BY returns one row even when nothing matches, so this loop
        // runs at most once.
        while (cursoruun.moveToNext()) {
            String SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));

            // SUM over no matching rows gives NULL, and breaking here leaves UnfiledExpenseA at
            // zero instead of parsing null.
            if (SUnfiledExpenseA == null){
                break;
            }

            SUnfiledExpenseA = NumberManager.quickInsertPointToInteger2(SUnfiledExpenseA);
            UnfiledExpenseA = new BigDecimal(SUnfiledExpenseA);
        }
        cursoruun.close();

        // The row for entries without a level A is written only when they sum to something other
        // than zero.
        if(UnfiledExpenseA.signum() != 0){

            // RTotal is set only here, so the grand total includes unfiled amounts only when they
            // are non-zero.
            RTotal = UnfiledExpenseA;
            String QQtotalwC = NumberManager.quickformatMoney2fromBigDecimal(RTotal.toPlainString(), decsymbol);

            TextView tv_rtotal = PdfManager.drawPdfColumn(mContext,QQtotalwC,
                    Gravity.END,font_osr,colwidth,lineheight);

            // The unfiled row uses the qEmpty string as its label in the first column.
            TextView xtv_dscEmpty = PdfManager.drawPdfColumn(mContext,
                    mContext.getResources().getString(R.string.qEmpty),
                    Gravity.START,font_osr,colwidth,lineheight);

            TextView tv_blanc1wC = new TextView(mContext);
            TextView tv_blanc2wC = new TextView(mContext);


            TableRow row2wC = new TableRow(mContext);
            row2wC.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            row2wC.addView(xtv_dscEmpty);
            row2wC.addView(tv_blanc1wC);
            row2wC.addView(tv_blanc2wC);
            row2wC.addView(tv_rtotal);
            tL.addView(row2wC);
            TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

            // The unfiled row counts as a line and can trigger a page break like any other data
            // row.
            line += 1;
            if (line == linelimit) {
                line = 0;
                page += 1;
                PdfManager.createPagePDF(document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                writeHeader(mContext, tL, CCurrDesc, NYear, font_osb, lineheight);
                writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
            }
        }


        TextView tv_ctotalw = new TextView(mContext);
        // Grand total of the category section: all level-A sums plus the unfiled amount.
        String ctw = WTotalA.add(RTotal).toPlainString();

        // The check is on text. With nothing added, both sums keep their scale-0 zero and print as
        // "0", so the row is skipped. A zero with decimal places such as "0.00" does not match and
        // is still printed.
        if(!ctw.equalsIgnoreCase("0")){

            ctw = NumberManager.quickformatMoney2fromBigDecimal(ctw,decsymbol);

            tv_ctotalw.setText(ctw);
            tv_ctotalw.setTypeface(font_osb);
            tv_ctotalw.setGravity(Gravity.END);

            // Styled by hand rather than through drawPdfColumn, so padding, bold face, gravity and
            // color are set here.
            tv_ctotalw.setPadding(10, 5, 10, 5);

            TableRow row1w = new TableRow(mContext);
            row1w.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // The grand-total cell spans all four columns, as the monthly total row does.
            TableRow.LayoutParams rsLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            rsLayout.span = 4;

            tv_ctotalw.setTextColor(mContext.getResources().getColor(R.color.color_black));

            row1w.addView(tv_ctotalw, rsLayout);
            tL.addView(row1w);

            // Counted as a line so the padding below fills the page to the limit.
            line += 1;
            if (line == linelimit) {
                line = 0;
                page += 1;
                PdfManager.createPagePDF(document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);
                writeHeader(mContext, tL, CCurrDesc, NYear, font_osb, lineheight);
                writeTit(mContext, tL, font_osb, colwidth, lineheight, maxcolumns);
            }
        }

        // A white rule closes the data before the blank padding rows.
        TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);

        // Same padding as the first section; for example 30 counted rows leave 11 blank rows.
        for (int x = line; x < linelimit; x++) {

            TextView tvblanc = PdfManager.drawPdfColumn(mContext, "", Gravity.START, font_osr, colwidth, lineheight);
            TableRow rowb = new TableRow(mContext);
            rowb.addView(tvblanc);
            tL.addView(rowb);
            TableManager.drawLinePdfWhite(tL, mContext, maxcolumns);
        }

        // The category section always ends with its own page, even when short.
        page += 1;

        PdfManager.createPagePDF(document, tL, page, maxcolumns, font_osr, font_osi, font_osb, colwidth, lineheight, mContext);


        } // if api
        // Returned for any API level; the caller owns the document.
        return document;

    }

    /**
     * Adds the category section's column header (level A, B and C labels with the first letter
     * upper-cased, then a right-aligned total label) followed by a black rule; writeHeader is
     * always called first so the table is empty above it.
     */
    private static void writeTit(Context mContext,TableLayout tL,Typeface font_osb,int colwidth,int lineheight,int maxcolumns) {

        //TITLE
        TableRow rows = new TableRow(mContext);

        TextView tv_1 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelA)),
                Gravity.START,font_osb,colwidth,lineheight);

        TextView tv_2 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelB)),
                Gravity.START,font_osb,colwidth,lineheight);

        TextView tv_3 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelC)),
                Gravity.START,font_osb,colwidth,lineheight);

        TextView tv_4 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.gTTotal),
                Gravity.END,font_osb,colwidth,lineheight);

        rows.addView(tv_1);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);

        tL.addView(rows);

        TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

    }


    /**
     * Adds the monthly section's column header: the payment-period label, two empty bold cells and
     * the right-aligned total label, followed by a black rule, so the four cells line up with the
     * month rows.
     */
    private static void writeTitTotals(Context mContext,TableLayout tL,Typeface font_osb,int colwidth,int lineheight,int maxcolumns) {

        //TITLE
        TableRow rows = new TableRow(mContext);

        TextView tv_1 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.gpPaymentPeriod),
                Gravity.START,font_osb,colwidth,lineheight);

        TextView tv_2 = PdfManager.drawPdfColumn(mContext,
                "",
                Gravity.START,font_osb,colwidth,lineheight);

        TextView tv_3 = PdfManager.drawPdfColumn(mContext,
                "",
                Gravity.START,font_osb,colwidth,lineheight);

        TextView tv_4 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.gTTotal),
                Gravity.END,font_osb,colwidth,lineheight);


        rows.addView(tv_1);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);

        tL.addView(rows);

        TableManager.drawLinePdfBlack(tL, mContext, maxcolumns);

    }

    /**
     * Clears the whole table and adds the category section title, with currency description and
     * year, in a cell spanning four columns; every page break in the second section relies on this
     * clear, so the finished page's rows do not carry over to the next.
     */
    private static void writeHeader(Context mContext,TableLayout tL,String CCurrDesc,String NYear,Typeface font_osb,int lineheight) {

        //Title2
        tL.removeAllViews();

        TextView tv_title8 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.qsubjectTotals) + " - " + CCurrDesc + "/" + NYear,
                Gravity.START, font_osb, 20, lineheight);

        TableRow rowc8 = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout8 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout8.span = 4;

        rowc8.addView(tv_title8, rowSpanLayout8);
        tL.addView(rowc8);

    }

}
