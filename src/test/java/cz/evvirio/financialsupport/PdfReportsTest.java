/*
 * Checks that the report builders produce multi-page PDFs and that PdfManager wraps finished files
 * in mail intents. Under Robolectric, ShadowPdfDocument renders each page onto a bitmap and writes
 * one image per page. The tests read the saved file back as Latin-1 text. They count page objects
 * with a regex, match the strings the shadow recorded as drawn, and decode a page's image stream
 * to count non-white pixels inside a chart's bounds. Each test builds its own sample database and
 * period preferences through SampleYearDb before calling the builders.
 */
package cz.evvirio.financialsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import cz.evvirio.financialsupport.ltimanager.PdfManager;
import cz.evvirio.financialsupport.pdf.DataDailyCashFlowPdf;
import cz.evvirio.financialsupport.pdf.DataDailyExpecalcPdf;
import cz.evvirio.financialsupport.pdf.DataDailySubjectStatusChartBarPdfViewFull;
import cz.evvirio.financialsupport.pdf.DataDailySubjectStatusChartPiePdfViewFull;
import cz.evvirio.financialsupport.pdf.DataMonthlyCashFlowPdf;
import cz.evvirio.financialsupport.pdf.DataMonthlyExpecalcPdf;
import cz.evvirio.financialsupport.pdf.DataMonthlySubjectStatusChartBarPdfViewFull;
import cz.evvirio.financialsupport.pdf.DataMonthlySubjectStatusChartPiePdfViewFull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

/**
 * NATIVE graphics mode makes the bitmap canvases really hold pixels, which inkedPixels needs. The
 * shadow config swaps in ShadowPdfDocument's page and output methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPdfDocument.class)
public class PdfReportsTest {

    private final Context ctx = SampleYearDb.ctx();
    /**
     * A one-element list holding 1, passed unchanged to every report builder below.
     */
    private final ArrayList<Integer> curr = new ArrayList<>(Arrays.asList(1));

    @Test
    public void cashFlowAndExpecalcReportsWritePdfPages() throws Exception {
        SQLiteDatabase db = SampleYearDb.filled();
        SharedPreferences sp = SampleYearDb.january2015();
        // The builders return finished documents, in the same order as the expected page counts in
        // the next array.
        PdfDocument[] docs = {
                DataDailyCashFlowPdf.DailyDataRefresh(db, 1, ctx, curr, sp),
                DataMonthlyCashFlowPdf.MonthlyDataRefresh(db, 1, ctx, curr, sp),
                DataDailyExpecalcPdf.DailyDataRefresh(db, 1, ctx, curr, sp),
                DataMonthlyExpecalcPdf.MonthlyDataRefresh(db, 1, ctx, curr, sp)};
        // Expected page counts, by index: daily cash flow, monthly cash flow, daily expecalc,
        // monthly expecalc.
        int[] pages = {4, 6, 2, 3};
        for (int i = 0; i < docs.length; i++) {
            // savePDF writes the document through the shadow's writeTo, and text reads the file
            // back so the regexes can scan it.
            String pdf = text(PdfManager.savePDF(docs[i], "report", ctx));
            assertTrue(pdf.startsWith("%PDF"));
            assertEquals(pages[i], pages(pdf));
        }
        // the monthly totals page formats its month rows as its totals row
        String drawn = String.join("|", ((ShadowPdfDocument) Shadow.extract(docs[1])).texts);
        assertTrue(drawn, drawn.contains("|July|7 746.07|2 600.00|-5 146.07|"));
        // the daily reports' level B rows hold the month's amounts, as their level A row does
        for (int i : new int[] {0, 2}) {
            drawn = String.join("|", ((ShadowPdfDocument) Shadow.extract(docs[i])).texts);
            assertTrue(drawn, drawn.contains("|Car|||524.00||Fuel||127.00||Service||250.00|"));
        }
    }

    @Test
    public void subjectStatusChartsAreDrawnIntoThePdf() throws Exception {
        SQLiteDatabase db = SampleYearDb.filled();
        SharedPreferences sp = SampleYearDb.january2015();
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "OpenSans-Regular.ttf");
        // documentInit returns a PdfDocument, so the shadow records the pages drawn on it below.
        PdfDocument doc = PdfManager.documentInit(ctx);
        View[] charts = {
                DataDailySubjectStatusChartBarPdfViewFull.DailyDataRefresh(db, 1, null, ctx, curr, sp, true, new BarChart(ctx), true),
                DataMonthlySubjectStatusChartBarPdfViewFull.MonthlyDataRefresh(db, 1, null, ctx, curr, sp, true, new BarChart(ctx), true),
                DataDailySubjectStatusChartPiePdfViewFull.DailyDataRefresh(db, 1, null, ctx, curr, sp, true, new PieChart(ctx), true),
                DataMonthlySubjectStatusChartPiePdfViewFull.MonthlyDataRefresh(db, 1, null, ctx, curr, sp, true, new PieChart(ctx), true)};
        for (int i = 0; i < charts.length; i++) {
            TableLayout tL = new TableLayout(ctx);
            TableRow row = new TableRow(ctx);
            // Each chart gets a 2000 by 1500 row in its own table, so its size is known when the
            // pixels are counted later.
            row.addView(charts[i], new TableRow.LayoutParams(2000, 1500));
            tL.addView(row);
            // The four charts become pages 1 to 4 of a four-page document, drawn with the same
            // font in all three font slots.
            PdfManager.createPagePDF(doc, tL, i + 1, 4, font, font, font, 55, 72, ctx);
        }
        File file = PdfManager.savePDF(doc, "charts", ctx);
        String pdf = text(file);
        assertEquals(4, pages(pdf));
        for (int i = 0; i < charts.length; i++) {
            View c = charts[i];
            // The chart's offset within its row is added to the row's offset within the table. The
            // table's own offset is not added, so the rectangle is measured from the page image's
            // top-left corner.
            int left = ((View) c.getParent()).getLeft() + c.getLeft();
            int top = ((View) c.getParent()).getTop() + c.getTop();
            int ink = inkedPixels(file, pdf, i, left, top, c.getWidth(), c.getHeight());
            // The threshold is about 3.3 percent of the 2000 by 1500 = 3,000,000 pixels the chart
            // occupies, so a blank or barely drawn chart fails.
            assertTrue("chart " + i + " drawn", ink > 100000);
        }
    }

    @Test
    public void emailIntentsCarryThePdf() throws Exception {
        File pdf = PdfManager.getFileForWrite("mail", ctx);
        // A second file from the same base name, used as the second attachment and later deleted
        // to reach the null case.
        File other = PdfManager.getFileForWrite("mail", ctx);
        ArrayList<String> to = new ArrayList<>(Arrays.asList("a@example.com"));
        Intent one = PdfManager.createEmailWithPdf(ctx, pdf, to, "s", "t");
        assertEquals(Uri.fromFile(pdf), one.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("application/pdf", one.getType());
        // The "1" variant attaches a content URI whose authority is the app's file provider, with
        // the file name at the end of its path.
        Intent shared = PdfManager.createEmailWithPdf1(ctx, pdf, to, "s", "t");
        Uri content = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("cz.evvirio.moneytracker.provider", content.getAuthority());
        assertTrue(content.getPath().endsWith(pdf.getName()));
        Intent two = PdfManager.createEmailWithPdf2(ctx, pdf, other, to, "s", "t");
        // The two-file variant attaches both URIs as a list, in argument order.
        assertEquals(Arrays.asList(Uri.fromFile(pdf), Uri.fromFile(other)), two.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        other.delete();
        // Once the second file is gone, the two-file variant returns null instead of an intent.
        assertNull(PdfManager.createEmailWithPdf2(ctx, pdf, other, to, "s", "t"));
    }

    private static String text(File file) throws Exception {
        // ISO-8859-1 maps each byte to exactly one char, so an index in this string is also a byte
        // offset in the file; inkedPixels depends on that.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    private static int pages(String pdf) {
        // Counts "/Type /Page" objects but not the "/Type /Pages" tree node, so a two-page file
        // counts 2.
        Matcher m = Pattern.compile("/Type /Page\\b(?!s)").matcher(pdf);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    // Non-white pixels of page `page` inside the given rectangle of its page image
    private static int inkedPixels(File file, String pdf, int page, int x0, int y0, int w, int h) throws Exception {
        // The header of each image object sits on one line, and "." does not cross a newline, so
        // every match stays within one object. m.end() lands on the first compressed byte right
        // after "stream\n".
        Matcher m = Pattern.compile("/Width (\\d+) .*?/Length (\\d+) >> stream\n").matcher(pdf);
        // The shadow writes exactly one image per page, so the (page+1)th match is that page's
        // image.
        for (int i = 0; i <= page; i++) assertTrue(m.find());
        int width = Integer.parseInt(m.group(1));
        byte[] raw = Files.readAllBytes(file.toPath());
        Inflater inflater = new Inflater();
        // Inflation starts at the match's byte offset and is bounded by the declared /Length.
        inflater.setInput(raw, m.end(), Integer.parseInt(m.group(2)));
        // Only the rows down to the rectangle's bottom edge are needed, at 3 bytes per pixel. For
        // example, width 600, y0 100 and h 1500 give 600*1600*3 = 2,880,000 bytes.
        byte[] rgb = new byte[width * (y0 + h) * 3];
        int got = 0;
        while (got < rgb.length && !inflater.finished()) got += inflater.inflate(rgb, got, rgb.length - got);
        int ink = 0;
        for (int y = y0; y < y0 + h; y++) {
            for (int x = x0; x < x0 + w; x++) {
                int p = 3 * (y * width + x);
                // The AND of the three channels equals 0xff only when every channel is 0xff, that
                // is pure white. A pixel of (0xff, 0xff, 0xfe) gives 0xfe and is counted.
                if ((rgb[p] & rgb[p + 1] & rgb[p + 2] & 0xff) != 0xff) ink++;
            }
        }
        return ink;
    }
}
