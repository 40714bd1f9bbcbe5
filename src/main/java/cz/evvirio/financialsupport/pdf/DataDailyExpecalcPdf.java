/*
 * Builds a PDF report for one account, one currency and one year and month. It has two sections:
 * per-day totals with a grand total, then sub-item amounts broken down by a three-level category
 * tree A, B and C with nested sums. DailyDataRefresh fills one shared TableLayout row by row and
 * counts data rows in line. Each time 41 rows are counted it passes the layout to
 * PdfManager.createPagePDF as the next page, empties it, and adds the title and column header
 * again. writeTitTotals builds the daily header; writeHeader followed by writeTit builds the
 * category header, and writeHeader empties the layout first, so it must run before writeTit. Each
 * section pads its last page with blank rows up to 41 before emitting it.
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
 * <p>
 * Práce s daty pro sestavu:
 * <ul>
 * <li>Denní součty a součty dle kategorií A-B-C</li>
 * </ul>
 *
 */
public class DataDailyExpecalcPdf {

    /**
     * Alias for the summed TaskSub amount in the category queries; the getColumnIndexOrThrow
     * lookups must use the same name or they throw.
     */
    private static final String KEY_Amount = "Amount";

    /**
     * Description columns of the TaskLevelA, B and C tables; their text is printed in the category
     * rows.
     */
    private static final String KEY_DESCLEVELA = "DescLevelA";
    private static final String KEY_DESCLEVELB = "DescLevelB";
    private static final String KEY_DESCLEVELC = "DescLevelC";
    /**
     * Day column of Task; the daily query groups and labels its rows by it.
     */
    private static final String KEY_NDATE = "NDate";
    private static final String KEY_LEVELA = "LevelA";
    private static final String KEY_LEVELB = "LevelB";
    private static final String KEY_TOTAL = "Total";
    /**
     * Alias of the single sum in the unfiled-expense query, read back under the same name.
     */
    private static final String KEY_UnfiledExpenseA = "UnfiledExpenseA";

    /**
     * Třída obsahuje pouze statické metody.
     */
    private DataDailyExpecalcPdf() {
        // Throwing here also stops reflective construction, not only ordinary calls, which the
        // private modifier already blocks.
        throw new AssertionError();
    }


    /**
     * Objekt pro sestavu denních součtů
     *
     * @param db            : Databáze
     * @param secNr         : Index národní měny
     * @param CurrIdArray   : Pole národních měn
     * @param mContext      : Kontext volající třídy
     * @param sharedPref    : SharedPreference pro roky a měsíce
     *
     * @return PdfDocument  : Dokument PDF
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static PdfDocument DailyDataRefresh(SQLiteDatabase db, int secNr, Context mContext,
                                                ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref){

        // Fetched once and passed to every money-formatting call, so all amounts in the report use
        // the same decimal separator.
        String decsymbol = NumberManager.getDecSymbol();

        // Inicializační metoda Document
        PdfDocument document = PdfManager.documentInit(mContext);

        // PdfDocument needs API 19, so on older devices none of the body runs and the document
        // from documentInit is returned without pages.
        int api = android.os.Build.VERSION.SDK_INT;
        if (api >= Build.VERSION_CODES.KITKAT) {

            // Count of data rows on the current page; header, title and separator rows are not
            // counted, so the real height of a page is larger than TableRows alone.
            int line = 0;
            // Page-break threshold used by every section; the blank-row padding loops also fill up
            // to this number.
            int TableRows = 41;             // Počet řádků na stránku
            // Page number, incremented just before each createPagePDF call, so the first page
            // emitted is 1.
            int page = 0;
            // Cell width and, below, row height passed through to drawPdfColumn and createPagePDF;
            // titles use a width of 20 instead.
            int bWidth= 55;
            int maxColumns = 4;             // Počet sloupců
            int bHeight = 72;               // Výška řádku

            // Font
            Typeface font_osr = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
            // Bold is used for titles, headers and grand totals, italic for level B and C amounts,
            // regular for the rest.
            Typeface font_osb = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Bold.ttf");
            Typeface font_osi = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Italic.ttf");

            // A single layout holds one page at a time; after createPagePDF has rendered it, it is
            // emptied and reused for the next page.
            TableLayout tL = new TableLayout(mContext);
            tL.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            tL.removeAllViews();

            String ACC = UtilityManager.getActiveAccount(mContext);
            String DefaultNYear = DateManager.getCurrentYear(mContext);
            // Year and month come from preferences, falling back to the current ones, and go into
            // the SQL text unquoted, so they are compared as numbers; for example NMnth "3" yields
            // NMnth=3.
            String NYear = sharedPref.getString("NYear", DefaultNYear);

            String DefaultNMnth = DateManager.getCurrentMonth(mContext);
            String NMnth = sharedPref.getString("NMnth", DefaultNMnth);

            // Zvolená měna
            String CCurrDef = Integer.toString(CurrIdArray.get(secNr-1));

            // Popisek aktuální-Kódu měny |PDT|
            String CCurrDesc = DatabaseHelper.getCurrDesc(db, CCurrDef);

            // Nadpis
            TextView tv_title1 = PdfManager.drawPdfColumn(mContext,
                    mContext.getResources().getString(R.string.qdailyTotals)
                            + " - " + CCurrDesc +
                            "/" + NYear + "/" +
                            DateManager.getMonthNumberToLongTitle(NMnth),
                    Gravity.START, font_osb, 20, bHeight);

            // Definice řádků
            TableRow rowc1 = new TableRow(mContext);
            // Span 4 lets the title cell cover all four table columns instead of sitting in the
            // first one.
            TableRow.LayoutParams rowSpanLayout3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            rowSpanLayout3.span = 4;
            rowc1.addView(tv_title1, rowSpanLayout3);
            // The title row is added before the header, so each page starts with the title line.
            tL.addView(rowc1);


            // Column header for the daily section: period label, two empty cells, total.
            writeTitTotals(mContext, tL, font_osb, bWidth, bHeight, maxColumns);

            // -----------------------------------------------------------------------------
            // Údaje denní spotřeby - podklady
            // -----------------------------------------------------------------------------

            // Položka - součet
            BigDecimal CTotal = new BigDecimal(0);

            // One result row per distinct NDate, with Total summed over the matching Task rows.
            // For example, two tasks on the same day with 100 and 50 give a single row with 150.
            // Days without tasks produce no row.
            String sql = "SELECT " +
                           KEY_NDATE + ", SUM(" + KEY_TOTAL + ")" +
                           " as " + KEY_TOTAL +
                          " FROM Task WHERE Account=" + ACC +
                           " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth="
                            + NMnth + " GROUP BY " + KEY_NDATE + ";";
            // Closed after the loop, once every day has been read.
            Cursor cursor = db.rawQuery(sql, null );

            while (cursor.moveToNext()) {

                // Display text is formatted from the raw string, while the sum uses the form
                // returned by quickInsertPointToInteger2. new BigDecimal throws
                // NumberFormatException if that form is not plain decimal text.
                String total =  cursor.getString(cursor.getColumnIndexOrThrow(KEY_TOTAL));
                String QQtotal = NumberManager.quickformatMoney2(total, decsymbol);
                // Řeším číselné hodnoty s Tečkou k několikerému provedení kalkulace
                total = NumberManager.quickInsertPointToInteger2(total);
                BigDecimal fl_total = new BigDecimal(total);
                // The running sum is kept as BigDecimal, so adding many amounts gives exact
                // decimal results with no binary rounding.
                CTotal = CTotal.add(fl_total);

                TextView tv_total = PdfManager.drawPdfColumn(mContext,QQtotal, Gravity.END, font_osr, bWidth, bHeight);

                String ndate = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NDATE));
                // NDate is stored in a default format and converted to the locale's date form for
                // printing.
                String ndate_def = DateManager.getDefaultDateToLocale(ndate);

                TextView tv_ndate = PdfManager.drawPdfColumn(mContext, ndate_def, Gravity.START, font_osr, bWidth, bHeight);

                // Two empty cells keep the amount in the fourth column, under the total header.
                TextView tv_blanc1 = PdfManager.drawPdfColumn(mContext, "", Gravity.END,  font_osr, bWidth, bHeight);
                TextView tv_blanc2 = PdfManager.drawPdfColumn(mContext, "", Gravity.END,  font_osr, bWidth, bHeight);

                // Definice řádků
                TableRow row = new TableRow(mContext);
                row.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                // Cell order must match writeTitTotals: date, blank, blank, total.
                row.addView(tv_ndate);
                row.addView(tv_blanc1);
                row.addView(tv_blanc2);
                row.addView(tv_total);

                tL.addView(row);
                // Separator drawn after each data row; it does not count toward line.
                TableManager.drawLinePdfBlack(tL, mContext, maxColumns);
                line++;
                // Page break: the 41st counted row closes the page. The page is emitted, the
                // layout emptied, and title and header re-added, so row 42 becomes the first data
                // row of the next page with line back at 0.
                if (line == TableRows) {
                    line = 0;
                    page++;
                    // createPagePDF renders whatever the layout holds right now as page number
                    // page.
                    PdfManager.createPagePDF(document, tL, page, maxColumns, font_osr, font_osi, font_osb, bWidth, bHeight, mContext);
                    // Emptied so the next page does not repeat the rows just emitted.
                    tL.removeAllViews();

                    // Nadpis
                    TextView tv_title5 = PdfManager.drawPdfColumn(mContext,
                            mContext.getResources().getString(R.string.qdailyTotals)
                                + " - " + CCurrDesc +
                                    "/" + NYear +
                                    "/" + DateManager.getMonthNumberToLongTitle(NMnth),
                            Gravity.START, font_osb, 20, bHeight);
                    TableRow rowc5 = new TableRow(mContext);
                    TableRow.LayoutParams rowSpanLayout5 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    rowSpanLayout5.span = 4;
                    rowc5.addView(tv_title5, rowSpanLayout5);
                    tL.addView(rowc5);

                    writeTitTotals(mContext, tL, font_osb, bWidth, bHeight, maxColumns);

                }
            }

            // Closed before the category queries open their own cursors.
            cursor.close();

            // -----------------------------------------------------------------------------
            // Celkové součty
            // -----------------------------------------------------------------------------

            String ct = CTotal.toPlainString();

            // Formatted from the plain string of the exact sum, so no exponent notation reaches
            // the formatter.
            ct = NumberManager.quickformatMoney2fromBigDecimal(ct, decsymbol);

            TextView tv_ctotal = PdfManager.drawPdfColumn(mContext, ct,  Gravity.END, font_osb, bWidth, bHeight);

            // Definice řádků
            TableRow row = new TableRow(mContext);
            row.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            // The grand total spans all four columns and, with END gravity, sits at the right
            // edge.
            TableRow.LayoutParams rowSpanLayout1 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            rowSpanLayout1.span = 4;
            row.addView(tv_ctotal, rowSpanLayout1);
            tL.addView(row);
            TableManager.drawLinePdfWhite(tL, mContext, maxColumns);
            // The total row counts as a row. line is at most 40 before it, because it resets at
            // 41, so after this it is at most 41.
            line++;

            while (line < TableRows) {
                TextView tvblanc = PdfManager.drawPdfColumn(mContext, "", Gravity.START, font_osr, bWidth, bHeight);
                TableRow rowb = new TableRow(mContext);
                rowb.addView(tvblanc);
                tL.addView(rowb);
                TableManager.drawLinePdfWhite(tL, mContext, maxColumns);
                line++;
            }
            // Emits the last daily page, so the category breakdown always starts on a fresh page.
            page++;
            PdfManager.createPagePDF(document, tL, page, maxColumns, font_osr, font_osi, font_osb, bWidth, bHeight, mContext);

            // ------------------------------------------------------------------------------
            // Sumace spotřeby dle Level A-B-C
            // ------------------------------------------------------------------------------
            tL.removeAllViews();

            @SuppressWarnings("UnusedAssignment")BigDecimal stlevelA = new BigDecimal(0);
            @SuppressWarnings("UnusedAssignment")BigDecimal stlevelB = new BigDecimal(0);
            @SuppressWarnings("UnusedAssignment")BigDecimal stlevelC = new BigDecimal(0);

            // Stays zero unless unfiled expenses exist. It is added to WTotalA for the category
            // grand total.
            BigDecimal RTotal = new BigDecimal(0);
            // Reset because the previous page was just emitted and the layout is empty.
            line = 0;

            // writeHeader empties the layout and adds the title; writeTit then adds the
            // four-column header. This order is required because writeHeader would erase anything
            // added before it.
            writeHeader(mContext, tL, CCurrDesc, NYear, NMnth, font_osb, bHeight);
            writeTit(mContext, tL, font_osb, bWidth, bHeight, maxColumns);

            // Položka - součet
            // Celkové součty kategorie A
            BigDecimal WTotalA = new BigDecimal(0);
            String totalw, QQtotalw;
            BigDecimal fl_totalw;
            // Sums TaskSub amounts per level-A description for the chosen account, currency, year
            // and month. Sub-items whose LevelA matches no TaskLevelA row drop out of this inner
            // join. The HAVING filters only use grouping columns, so they remove whole groups,
            // just as WHERE would. Grouping is by description, not Id, and the LevelA value read
            // back is taken from a row of each group, as SQLite allows for ungrouped columns.
            String sqlqc = "SELECT TaskSub." + KEY_LEVELA + ", TaskLevelA." + KEY_DESCLEVELA +
                    ", SUM(TaskSub." + KEY_Amount +") AS " + KEY_Amount +
                    ", Task.CCurr, Task.Account FROM Task ";
            sqlqc += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
            sqlqc += "INNER JOIN TaskLevelA ON TaskSub." + KEY_LEVELA + " = TaskLevelA.Id ";
            sqlqc += "GROUP BY Task.Account" +
                    ", Task.CCurr" +
                    ", TaskLevelA." + KEY_DESCLEVELA +
                    ", Task.NYear" +
                    ", Task.NMnth ";
            sqlqc += "HAVING (Task.Account=" + ACC + ") AND " +
                    "(Task.NYear = " + NYear +") AND " +
                    "(Task.NMnth = " + NMnth + ") AND " +
                    "(Task.CCurr = " + CCurrDef + ") ";
            // Level-A rows are printed in alphabetical order of their description.
            sqlqc += "ORDER BY TaskLevelA." + KEY_DESCLEVELA;

            // This cursor stays open for the whole nested loop; the B and C queries run while it
            // is still positioned.
            Cursor cursorqc = db.rawQuery(sqlqc, null );

            while (cursorqc.moveToNext()) {

                // Id of the current level-A category; it restricts the nested B and C queries to
                // this parent.
                String levelA =  cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_LEVELA));

                // Výpočet celkové částky spotřeby
                totalw =  cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_Amount));
                QQtotalw = NumberManager.quickformatMoney2(totalw, decsymbol);
                // Řeším číselné hodnoty s Tečkou k několikerému provedení kalkulace
                totalw = NumberManager.quickInsertPointToInteger2(totalw);
                fl_totalw = new BigDecimal(totalw);

                    // Inkrement součtů
                    WTotalA = WTotalA.add(fl_totalw);

                TextView tv_totalw = PdfManager.drawPdfColumn(mContext,QQtotalw, Gravity.END, font_osr, bWidth, bHeight);
                // Popisek Kategorie A
                String dsclvlA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_DESCLEVELA));

                // Sloupec  DescLevelA
                TextView tv_dsclvlA = PdfManager.drawPdfColumn(mContext,dsclvlA, Gravity.START, font_osr, bWidth, bHeight);

                // Empty sloupec
                TextView tv_blanc1w = new TextView(mContext);
                // Empty sloupec
                TextView tv_blanc2w = new TextView(mContext);


                // Definice řádků
                TableRow row2w = new TableRow(mContext);

                // Level-A description in the first column and its amount in the fourth; plain
                // TextViews fill the two middle columns.
                row2w.addView(tv_dsclvlA);
                row2w.addView(tv_blanc1w);
                row2w.addView(tv_blanc2w);
                row2w.addView(tv_totalw);

                tL.addView(row2w);
                // Separator after the row; not counted in line.
                TableManager.drawLinePdfBlack(tL, mContext, maxColumns);
                line++;

                // Same page-break rule as the daily section, but writeHeader does the emptying. A
                // page can therefore break between a level-A row and its own B rows.
                if (line == TableRows) {
                    line = 0;
                    page++;
                    PdfManager.createPagePDF(document, tL, page, maxColumns, font_osr, font_osi, font_osb, bWidth, bHeight, mContext);
                    writeHeader(mContext, tL, CCurrDesc, NYear, NMnth, font_osb, bHeight);
                    writeTit(mContext, tL, font_osb, bWidth, bHeight, maxColumns);
                }

                // Kategorie B
                BigDecimal WTotalB = new BigDecimal(0);
                // Level-B sums for the current level-A category. Joining TaskLevelB on both the
                // sub-item's LevelB and Sid equal to TaskLevelA.Id keeps only B entries that
                // belong to that A parent. HAVING adds TaskSub.LevelA equal to the current levelA.
                String sqlqcB = "SELECT TaskSub." + KEY_LEVELB + ", TaskLevelB." + KEY_DESCLEVELB +
                       ", SUM(TaskSub." + KEY_Amount +") AS " + KEY_Amount + ", Task.Account, Task.CCurr FROM Task ";
                sqlqcB += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                sqlqcB += "INNER JOIN TaskLevelA ON TaskSub." + KEY_LEVELA + " = TaskLevelA.Id ";
                sqlqcB += "INNER JOIN TaskLevelB ON TaskSub." + KEY_LEVELB + " = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
                sqlqcB += "GROUP BY Task.Account" +
                           ", Task.CCurr" +
                           ", Task.NYear" +
                           ", Task.NMnth" +
                           ", TaskLevelB." + KEY_DESCLEVELB +
                           ", TaskSub." + KEY_LEVELA + " ";
                sqlqcB += "HAVING (Task.Account=" + ACC + ") AND " +
                                 "(Task.NYear = " + NYear +") AND " +
                                 "(Task.NMnth = " + NMnth + ") AND " +
                                 "(Task.CCurr = " + CCurrDef + ") AND " +
                                 "(TaskSub." + KEY_LEVELA + " = " + levelA + ") ";
                sqlqcB += "ORDER BY TaskLevelB." + KEY_DESCLEVELB;

                // Runs once per level-A row, so the number of queries grows with the number of A
                // categories.
                Cursor cursorqcB = db.rawQuery(sqlqcB, null );

                while (cursorqcB.moveToNext()){

                    // Level-B id that, with levelA, filters the C query.
                    String levelB =  cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_LEVELB));
                    // Výpočet celkové částky mezisoučtu B
                    String totalwB =  cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_Amount));
                    String QQtotalwB = NumberManager.quickformatMoney2(totalwB, decsymbol);
                    // Řeším číselné hodnoty s Tečkou k několikerému provedení kalkulace
                    totalwB = NumberManager.quickInsertPointToInteger2(totalwB);
                    // Same normalize-then-parse step as for level A; a value that is not plain
                    // decimal text throws here.
                    BigDecimal fl_totalwB = new BigDecimal(totalwB);

                        // Inkrement mezisoučtů
                        WTotalB = WTotalB.add(fl_totalwB);

                    // B amounts are italic, which sets them apart from the regular level-A
                    // amounts.
                    TextView tv_totalwB = PdfManager.drawPdfColumn(mContext,QQtotalwB, Gravity.END, font_osi, bWidth, bHeight);
                    // Popisek Kategorie B
                    String dsclvlB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_DESCLEVELB));
                    // Sloupec  DescLevelB
                    TextView tv_dsclvlB = PdfManager.drawPdfColumn(mContext,dsclvlB, Gravity.START, font_osr, bWidth, bHeight);
                    // Empty sloupec
                    TextView tv_blanc0wB = new TextView(mContext);
                    // Empty sloupec
                    TextView tv_blanc2wB = new TextView(mContext);
                    // Definice řádků
                    TableRow row2wB = new TableRow(mContext);
                    row2wB.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.FILL_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    // Blank first cell indents the B description into the second column, under the
                    // level-B header.
                    row2wB.addView(tv_blanc0wB);
                    row2wB.addView(tv_dsclvlB);
                    row2wB.addView(tv_blanc2wB);
                    row2wB.addView(tv_totalwB);

                    tL.addView(row2wB);
                    TableManager.drawLinePdfBlack(tL, mContext, maxColumns);
                    line++;

                    // Page break inside the B loop; the next B or C rows continue under a fresh
                    // title and header.
                    if (line == TableRows) {
                        line = 0;
                        page++;
                        PdfManager.createPagePDF(document, tL, page, maxColumns, font_osr, font_osi, font_osb, bWidth, bHeight, mContext);
                        writeHeader(mContext, tL, CCurrDesc, NYear, NMnth, font_osb, bHeight);
                        writeTit(mContext, tL, font_osb, bWidth, bHeight, maxColumns);
                    }

                    // Kategorie C
                    // Celkové součty kategorie C
                    BigDecimal WTotalC = new BigDecimal(0);
                    // Level-C sums restricted to the current A and B pair. The joins require
                    // TaskLevelB.Sid to equal the A id and TaskLevelC.Sid to equal the B id. For
                    // example, with levelA 3 and levelB 7, only sub-items with LevelA 3 and LevelB
                    // 7 whose C entry belongs to B 7 are summed.
                    String sqlqcC = "SELECT TaskSub.LevelC, TaskLevelC." + KEY_DESCLEVELC +
                            ", SUM(TaskSub." + KEY_Amount +") AS " + KEY_Amount + ", Task.Account, Task.CCurr FROM Task ";
                    sqlqcC += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
                    sqlqcC += "INNER JOIN TaskLevelA ON TaskSub." + KEY_LEVELA + " = TaskLevelA.Id ";
                    sqlqcC += "INNER JOIN TaskLevelB ON TaskSub." + KEY_LEVELB  + " = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
                    sqlqcC += "INNER JOIN TaskLevelC ON TaskSub.LevelC = TaskLevelC.Id AND TaskLevelB.Id = TaskLevelC.Sid ";
                    sqlqcC += "GROUP BY Task.Account" +
                            ", Task.CCurr" +
                            ", Task.NYear" +
                            ", Task.NMnth" +
                            ", TaskLevelC." + KEY_DESCLEVELC +
                            ", TaskSub." + KEY_LEVELA +
                            ", TaskSub." + KEY_LEVELB + " ";
                    sqlqcC += "HAVING (Task.Account=" + ACC + ") AND " +
                            "(Task.NYear = " + NYear +") AND " +
                            "(Task.NMnth = " + NMnth + ") AND " +
                            "(Task.CCurr = " + CCurrDef + ") AND " +
                            "(TaskSub." + KEY_LEVELA + " = " + levelA + ") AND " +
                            "(TaskSub." + KEY_LEVELB + " = " + levelB + ") ";
                    sqlqcC += "ORDER BY TaskLevelC." + KEY_DESCLEVELC;

                    // One query per level-B row, so the total query count is roughly the number of
                    // B categories across all A categories.
                    Cursor cursorqcC = db.rawQuery(sqlqcC, null );

                    while (cursorqcC.moveToNext()) {

                        // Výpočet celkové částky C
                        String totalwC =  cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_Amount));
                        String QQtotalwC = NumberManager.quickformatMoney2(totalwC, decsymbol);
                        // Řeším číselné hodnoty s Tečkou k několikerému provedení kalkulace
                        totalwC = NumberManager.quickInsertPointToInteger2(totalwC);
                        // Same normalize-then-parse step as for A and B.
                        BigDecimal fl_totalwC = new BigDecimal(totalwC);

                            // Inkrement mezisoučtů
                            WTotalC = WTotalC.add(fl_totalwC);

                        TextView tv_totalwC = PdfManager.drawPdfColumn(mContext,QQtotalwC, Gravity.END, font_osi, bWidth, bHeight);
                        // Popisek Kategorie C
                        String dsclvlC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_DESCLEVELC));
                        // Sloupec  DescLevelC
                        TextView tv_dsclvlC = PdfManager.drawPdfColumn(mContext,dsclvlC, Gravity.START, font_osr, bWidth, bHeight);
                        // Empty sloupec
                        TextView tv_blanc0wC = new TextView(mContext);
                        // Empty sloupec
                        TextView tv_blanc1wC = new TextView(mContext);
                        // Definice řádků
                        TableRow row2wC = new TableRow(mContext);
                        row2wC.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.FILL_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        // Two blank cells put the C description in the third column, under the
                        // level-C header.
                        row2wC.addView(tv_blanc0wC);
                        row2wC.addView(tv_blanc1wC);
                        row2wC.addView(tv_dsclvlC);
                        row2wC.addView(tv_totalwC);

                        tL.addView(row2wC);
                        TableManager.drawLinePdfBlack(tL, mContext, maxColumns);
                        line++;
                        // Same page-break rule as for A and B rows.
                        if (line == TableRows) {
                            line = 0;
                            page++;
                            PdfManager.createPagePDF(document, tL, page, maxColumns, font_osr, font_osi, font_osb, bWidth, bHeight, mContext);
                            writeHeader(mContext, tL, CCurrDesc, NYear, NMnth, font_osb, bHeight);
                            writeTit(mContext, tL, font_osb, bWidth, bHeight, maxColumns);
                        }
                    }

                    // Closed inside the B loop so each B row's C cursor is released before the
                    // next one opens.
                    cursorqcC.close();
                }

                // Closed after all C queries for this A row have finished.
                cursorqcB.close();
            }

            // Closed only after every nested B and C cursor has been closed.
            cursorqc.close();

            // -----------------------------------------------------------------------------
            // Nezařazené výdaje Level A (LevelId 0)
            // -----------------------------------------------------------------------------

            BigDecimal UnfiledExpenseA = new BigDecimal(0);

            //noinspection SpellCheckingInspection
            String sqluun = "SELECT SUM(TaskSub." + KEY_Amount + ") AS " + KEY_UnfiledExpenseA + " FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid " +
                    "WHERE (TaskSub." + KEY_LEVELA + " = 0) AND " +
                    "(Task.Account=" + ACC + ") AND " +
                    "(Task.NYear = " + NYear +") AND " +
                    "(Task.NMnth = " + NMnth + ") AND " +
                    "(Task.CCurr = " + CCurrDef + ")";

            // An aggregate SUM without GROUP BY always returns exactly one row, with NULL when no
            // rows match.
            Cursor cursoruun = db.rawQuery( sqluun, null );

            while (cursoruun.moveToNext()){

                String SUnfiledExpenseA =  cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));

                // NULL means no unfiled sub-items matched, so the loop stops and the value stays
                // zero.
                if (SUnfiledExpenseA == null){break;}
                SUnfiledExpenseA = NumberManager.quickInsertPointToInteger2(SUnfiledExpenseA);
                UnfiledExpenseA = new BigDecimal(SUnfiledExpenseA);

            }

            cursoruun.close();


            // Nezařazený součet se tiskne pouze pokud je nenulový !
            //noinspection ConstantConditions
            if (UnfiledExpenseA.signum() != 0) {

                // RTotal is set only here, so it adds to the grand total only when the unfiled row
                // was printed.
                RTotal = UnfiledExpenseA;
                String QQtotalwC = NumberManager.quickformatMoney2fromBigDecimal(RTotal.toPlainString(), decsymbol);

                TextView tv_rtotal = PdfManager.drawPdfColumn(mContext,QQtotalwC, Gravity.END,  font_osr, bWidth, bHeight);
                // Label for the unfiled row comes from the qEmpty string resource, in the level-A
                // column.
                TextView xtv_dscEmpty = PdfManager.drawPdfColumn(mContext,mContext.getResources().getString(R.string.qEmpty),
                        Gravity.START,  font_osr, bWidth, bHeight);

                // Empty sloupec
                TextView tv_blanc1wC = new TextView(mContext);
                // Empty sloupec
                TextView tv_blanc2wC = new TextView(mContext);
                // Definice řádků
                TableRow row2wC = new TableRow(mContext);
                row2wC.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.FILL_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));

                // Same cell layout as a level-A row: label first, amount fourth.
                row2wC.addView(xtv_dscEmpty);
                row2wC.addView(tv_blanc1wC);
                row2wC.addView(tv_blanc2wC);
                row2wC.addView(tv_rtotal);

                tL.addView(row2wC);
                TableManager.drawLinePdfBlack(tL, mContext, maxColumns);
                line++;
                // Same page-break rule, so the grand total may start on a new page.
                if (line == TableRows) {
                    line = 0;
                    page++;

                    PdfManager.createPagePDF(document, tL, page, maxColumns, font_osr, font_osi, font_osb, bWidth, bHeight, mContext);
                    writeHeader(mContext, tL, CCurrDesc, NYear, NMnth, font_osb, bHeight);
                    writeTit(mContext, tL, font_osb, bWidth, bHeight, maxColumns);
                }

            }

            // Category grand total is the sum of level-A amounts plus the unfiled amount. For
            // example, A sums of 300 and 200 plus 50 unfiled give 550.
            TextView tv_ctotalw = new TextView(mContext);
            // RTotal is zero here unless the unfiled row was printed.
            String ctw = (WTotalA.add(RTotal)).toPlainString();


                   // The check compares text. A sum built only from the zero constants reads "0"
                   // and is skipped, while a zero with decimal places, such as "0.00", is not
                   // equal to "0" and is printed.
                   if (!ctw.equalsIgnoreCase("0")) {

                       // This cell is styled directly instead of through drawPdfColumn: bold,
                       // right-aligned, padded and black.
                       ctw = NumberManager.quickformatMoney2fromBigDecimal(ctw, decsymbol);
                       tv_ctotalw.setText(ctw);
                       tv_ctotalw.setTypeface(font_osb);
                       tv_ctotalw.setGravity(Gravity.END);
                       tv_ctotalw.setPadding(10, 5, 10, 5);

                       // Definice řádků
                       TableRow row1w = new TableRow(mContext);
                       row1w.setLayoutParams(new TableRow.LayoutParams(
                               TableRow.LayoutParams.FILL_PARENT,
                               TableRow.LayoutParams.WRAP_CONTENT));
                       // Span 4 lets the grand total cover the whole row width.
                       TableRow.LayoutParams rsLayout = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                       rsLayout.span = 4;
                       tv_ctotalw.setTextColor(mContext.getResources().getColor(R.color.color_black));
                       row1w.addView(tv_ctotalw, rsLayout);
                       tL.addView(row1w);
                       // Counted as a row; unlike data rows, no separator line follows it before
                       // the page-break check.
                       line++;

                       if (line == TableRows) {
                           line = 0;
                           page++;
                           PdfManager.createPagePDF(document, tL, page, maxColumns, font_osr, font_osi, font_osb, bWidth, bHeight, mContext);
                           writeHeader(mContext, tL, CCurrDesc, NYear, NMnth, font_osb, bHeight);
                           writeTit(mContext, tL, font_osb, bWidth, bHeight, maxColumns);
                       }
                   }

            // Closing white line after the last content of the section.
            TableManager.drawLinePdfWhite(tL, mContext, maxColumns);

            // Doplnění prázdných řádků do konce stránky
            while (line < TableRows) {

                // Blank padding rows up to TableRows. For example, with line at 12 after the grand
                // total, 29 blank rows are added.
                TextView tvblanc = PdfManager.drawPdfColumn(mContext, "", Gravity.START,  font_osr, bWidth, bHeight);
                TableRow  rowb = new TableRow(mContext);
                rowb.addView(tvblanc);
                tL.addView(rowb);
                TableManager.drawLinePdfWhite(tL, mContext, maxColumns);
                line++;
            }

            // Emits the final category page; the document now holds both sections.
            page++;
            PdfManager.createPagePDF(document, tL, page, maxColumns, font_osr, font_osi, font_osb, bWidth, bHeight, mContext);

        }

        // All pages are already finished when the document is returned; nothing here writes or
        // closes it.
        return document;
    }

    // =============================================================
    // Metody pro zápisy tabulky
    // =============================================================

    private static void writeTit(Context mContext, TableLayout tL, Typeface font_osb, int bWidth, int bHeight, int maxColumns) {
        // Hlavička tabulky
        TableRow rows = new TableRow(mContext);
        // Header labels for the three category levels get an upper-case first letter; the total
        // label is used as stored and right-aligned like the amounts.
        TextView tv_1 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelA)),
                Gravity.START, font_osb, bWidth, bHeight);
        TextView tv_2 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelB)),
                Gravity.START, font_osb, bWidth, bHeight);
        TextView tv_3 = PdfManager.drawPdfColumn(mContext,
                UtilityManager.setUpperFirstLetter(mContext.getResources().getString(R.string.sqlcDescLevelC)),
                Gravity.START, font_osb, bWidth, bHeight);
        TextView tv_4 = PdfManager.drawPdfColumn(mContext,mContext.getResources().getString(R.string.gTTotal),
                Gravity.END, font_osb, bWidth, bHeight);

        // Column order must match the data rows: A, B, C, total.
        rows.addView(tv_1);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);

        tL.addView(rows);
        // Black separator under the header; header rows are never counted in line.
        TableManager.drawLinePdfBlack(tL, mContext, maxColumns);

    }

    /**
     * Daily-section header: period label first, two empty cells, total last, matching the day
     * rows. It adds rows without emptying the layout, so callers empty it first or add the title
     * before it.
     */
    private static void writeTitTotals(Context mContext, TableLayout tL, Typeface font_osb, int bWidth, int bHeight, int maxColumns) {
        // Hlavička tabulky
        TableRow rows = new TableRow(mContext);
        TextView tv_1 = PdfManager.drawPdfColumn(mContext,mContext.getResources().getString(R.string.gpPaymentPeriod),
                Gravity.START, font_osb, bWidth, bHeight);
        // Empty cells keep the total label in the fourth column.
        TextView tv_2 = PdfManager.drawPdfColumn(mContext,"", Gravity.START, font_osb, bWidth, bHeight);
        TextView tv_3 = PdfManager.drawPdfColumn(mContext,"", Gravity.START, font_osb, bWidth, bHeight);
        TextView tv_4 = PdfManager.drawPdfColumn(mContext,mContext.getResources().getString(R.string.gTTotal),
                Gravity.END, font_osb, bWidth, bHeight);

        rows.addView(tv_1);
        rows.addView(tv_2);
        rows.addView(tv_3);
        rows.addView(tv_4);

        tL.addView(rows);
        TableManager.drawLinePdfBlack(tL, mContext, maxColumns);

    }

    /**
     * Starts each category page: empties the layout, then adds the title row built from the
     * qsubjectTotals string, the currency, year and month name. writeTit must be called after it,
     * not before.
     */
    private static void writeHeader(Context mContext, TableLayout tL,
                                    String CCurrDesc, String NYear, String NMnth,
                                    Typeface font_osb, int bHeight) {
        // Header
        tL.removeAllViews();
        // Nadpis
        TextView tv_title8 = PdfManager.drawPdfColumn(mContext,
                mContext.getResources().getString(R.string.qsubjectTotals)
                        + " - " + CCurrDesc +
                        "/" + NYear +
                        "/" + DateManager.getMonthNumberToLongTitle(NMnth),
                Gravity.START,  font_osb, 20, bHeight);
        TableRow rowc8 = new TableRow(mContext);
        // Span 4 lets the title cover all four table columns instead of only the first.
        TableRow.LayoutParams rowSpanLayout8 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout8.span = 4;
        rowc8.addView(tv_title8, rowSpanLayout8);
        tL.addView(rowc8);
    }
}
