/*
 * Builds and shares PDF reports: documentInit creates the PdfDocument, createPagePDF appends a
 * footer to a caller-filled TableLayout and renders it as one page, and savePDF or saveAddPDF
 * write the result into the directory returned by UtilityManager.getPdfDirectory. The
 * createEmailWithPdf variants then wrap existing files in send intents. The PDF steps must run in
 * order: init, then one createPagePDF per page with rising page numbers, then save. savePDF closes
 * the document itself; closePdf is for the other paths. Below API 19 the PDF methods do nothing
 * and return null where they return a value.
 */
package cz.evvirio.financialsupport.ltimanager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("CheckStyle")
public class PdfManager {

// ---- CONSTRUCTOR -----------------------------------------------------------------------------

    private PdfManager() {
        // Throwing here makes even reflective construction fail; the class is used only through
        // its static methods.
        throw new AssertionError();
    }

// ---- PUBLIC STATIC METHODS -------------------------------------------------------------------

    /**
     * Check if API is ok to create PDF
     */
    public static boolean isPDFApplicable() {
        // The methods that build or take a PdfDocument repeat this same API 19 check and skip
        // their work below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }


    /**
     * Changes the caller's table: it appends a blank spacer row and then a footer row before
     * drawing. Calling it twice on the same table would add two footers. pg is both the page
     * number in the PageInfo and the printed page label.
     */
    @TargetApi(19)
    public static void createPagePDF(PdfDocument document,
                                     TableLayout tL,
                                     int pg,
                                     int span,
                                     Typeface font_osr,
                                     Typeface font_osi,
                                     Typeface font_osb,
                                     int colwidth,
                                     int lineheight,
                                     Context mContext) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // The page is 2480 by 3508 units, portrait; the canvas size read below comes from
            // these values.
            PageInfo pageInfo = new PageInfo.Builder(2480, 3508, pg).create();
            Page page = document.startPage(pageInfo);

            // AT_MOST lets the table be smaller than the canvas but never wider or taller than it.
            int measureWidth = MeasureSpec.makeMeasureSpec(page.getCanvas().getWidth(), MeasureSpec.AT_MOST);
            int measuredHeight = MeasureSpec.makeMeasureSpec(page.getCanvas().getHeight(), MeasureSpec.AT_MOST);

            // An empty cell in its own row gives one line of space between the table body and the
            // footer.
            TextView tvblanc = PdfManager.drawPdfColumn(mContext, "", Gravity.END, font_osi, colwidth, lineheight);
            TableRow rowb = new TableRow(mContext);
            rowb.addView(tvblanc);
            tL.addView(rowb);

            TextView tvblanc2 = PdfManager.drawPdfColumn(mContext, "", Gravity.END, font_osi, colwidth, lineheight);

            ImageView iv = new ImageView(mContext);
            Bitmap bm_budget = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.cf_pdf_ft_51);
            iv.setImageBitmap(bm_budget);

            // footer row: logo spanning two columns, blank cell, page number
            TableRow rowc = new TableRow(mContext);
            rowc.setGravity(Gravity.START);
            TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Each footer cell's span is chosen so the row fills the table's span columns. With
            // span 7, the logo takes 2, the blank cell takes 1 and the page number takes 7-3=4,
            // giving 2+1+4=7. A span below 4 leaves the page number cell with zero or negative
            // span.
            rowSpanLayout.span = 2;
            rowSpanLayout.gravity = Gravity.START;
            TextView tv_page = PdfManager.drawPdfColumn(mContext, String.valueOf(pg), Gravity.END, font_osi, colwidth, lineheight);
            rowc.addView(iv,rowSpanLayout);
            rowc.addView(tvblanc2);
            TableRow.LayoutParams rowSpanLayoutPage = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rowSpanLayoutPage.span = span-3;
            rowc.addView(tv_page,rowSpanLayoutPage);
            tL.addView(rowc);

            View content = (View) tL;
            // Padding is set before measure so the measured size already includes the 130-unit
            // left and 100-unit other insets.
            content.setPadding(130, 100, 100, 100);
            content.measure(measureWidth, measuredHeight);

            int cwidth = page.getCanvas().getWidth();
            int cheight = page.getCanvas().getHeight();
            // The table is laid out over the whole canvas and drawn onto it. finishPage must come
            // after draw and before the next startPage on the same document.
            content.layout(0, 0, cwidth, cheight);
            content.draw(page.getCanvas());
            document.finishPage(page);


        }


    }

    /**
     * Writes the document to a new uniquely named ".pdf" file and then closes the document even if
     * writing failed, so the document cannot be reused. Returns null if the file could not be
     * created or written. createTempFile inserts random digits between filename and ".pdf" and throws
     * IllegalArgumentException for a filename shorter than 3 characters, which the IOException
     * catch does not handle.
     */
    @TargetApi(19)
    public static File savePDF(PdfDocument document, String filename, Context mContext) {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            File pdfDir = UtilityManager.getPdfDirectory(mContext);
            try {
                file = File.createTempFile(filename, ".pdf", pdfDir);
                FileOutputStream stream = new FileOutputStream(file);
                document.writeTo(stream);
                stream.close();
            } catch (IOException e) {
                if (file != null) {
                    file.delete();
                }
                file = null;
            }

            if (document != null) {
                document.close();
            }



        }
        return (file);
    }

    /**
     * Overwrites the given file with the document and returns the same File object whether or not
     * writing succeeded, because an IOException is swallowed. Unlike savePDF it leaves the
     * document open, so the caller must still call closePdf. Below API 19 nothing is written.
     */
    @TargetApi(19)
    public static File saveAddPDF(PdfDocument document, File file, Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                FileOutputStream stream1 = new FileOutputStream(file);
                try {
                    document.writeTo(stream1);
                } finally {
                    // The finally block closes the stream even when writeTo throws; that exception
                    // then reaches the outer catch.
                    stream1.close();
                }
            } catch (IOException e) {
                //nothing
            }
        }
        return (file);
    }


    /**
     * Creates an empty, uniquely named ".pdf" file for later use with saveAddPDF. It returns null
     * on any exception or below API 19.
     */
    @TargetApi(19)
    public static File getFileForWrite(String filename, Context mContext) {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File pdfDir = UtilityManager.getPdfDirectory(mContext);
            try {
                file = File.createTempFile(filename, ".pdf", pdfDir);
            } catch ( Exception e) {
                //nothing
            }

        }
        return (file);
    }

    /**
     * Works like getFileForWrite but with a ".tmp" suffix, so the file is still created in the PDF
     * directory.
     */
    @TargetApi(19)
    public static File getTempFileForWrite(String filename, Context mContext) {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File pdfDir = UtilityManager.getPdfDirectory(mContext);
            try {
                file = File.createTempFile(filename, ".tmp", pdfDir);
            } catch (Exception e) {
                //nothing
            }
        }
        return (file);
    }

    @TargetApi(19)
    public static void closePdf(PdfDocument document) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The null check lets callers pass the null that documentInit returns below API 19.
            if (document != null) {
                document.close();
            }

        }
    }



    public static Intent createEmailWithPdf(Context mContext, File file, ArrayList<String> recipients,String subj, String text) {
        Intent Email = null;
        if (file.exists()) {
            Email = new Intent(Intent.ACTION_SEND);
            Email.setType("application/pdf");

            String[] rec = recipients.toArray(new String[0]);
            Email.putExtra(Intent.EXTRA_EMAIL, rec);
            Email.putExtra(Intent.EXTRA_SUBJECT, subj);

            Email.putExtra(Intent.EXTRA_TEXT, text);
            Uri uri = Uri.fromFile(file);
            Email.putExtra(Intent.EXTRA_STREAM, uri);
        }

        return Email;

    }


    public static Intent createEmailWithPdf1(Context mContext, File file, ArrayList<String> recipients,String subj, String text) {
        Intent Email = null;
        if (file.exists()) {
            Email = new Intent(Intent.ACTION_SEND);
            Email.setType("application/pdf");

            String[] rec = recipients.toArray(new String[0]);
            Email.putExtra(Intent.EXTRA_EMAIL, rec);
            Email.putExtra(Intent.EXTRA_SUBJECT, subj);

            Email.putExtra(Intent.EXTRA_TEXT, text);
            String auth = mContext.getApplicationContext().getPackageName();
            // The authority is the package name plus ".provider", so a provider must be declared
            // with exactly that authority, or getUriForFile throws.
            Uri data = FileProvider.getUriForFile(mContext,
                    auth + ".provider", file);
            // Without this flag the receiving app could not open the content URI.
            Email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Email.putExtra(Intent.EXTRA_STREAM, data);
        }

        return Email;

    }


    public static Intent createEmailWithPdf2(Context mContext, File file1, File file2, ArrayList<String> recipients,String subj, String text) {
        Intent Email = null;
        if (file1.exists() && file2.exists()) {
            Email = new Intent(Intent.ACTION_SEND_MULTIPLE);
            Email.setType("text/plain");

            String[] rec = recipients.toArray(new String[0]);
            Email.putExtra(Intent.EXTRA_EMAIL, rec);
            Email.putExtra(Intent.EXTRA_SUBJECT, subj);

            Email.putExtra(Intent.EXTRA_TEXT, text);

            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(Uri.fromFile(file1));
            uris.add(Uri.fromFile(file2));
            Email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        }

        return Email;

    }

    /**
     * Builds one fixed-size table cell in black text. Width is colwidth times 10, so colwidth 25
     * gives 250. Height is lineheight, and 10/5 padding sits inside that box.
     */
    @TargetApi(19)
    public static TextView drawPdfColumn(Context mContext, String text, int g, Typeface t, int colwidth, int lineheight) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(g);
        tv.setTypeface(t);
        tv.setHeight(lineheight);
        tv.setTextColor(mContext.getResources().getColor(R.color.color_black));
        tv.setWidth(colwidth * 10);
        tv.setPadding(10, 5, 10, 5);

        return tv;
    }


    @TargetApi(19)
    public static TextView drawPdfColumn(Context mContext, String text, int g, Typeface t, int colwidth, int lineheight, int textsize) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(g);
        tv.setTypeface(t);
        // The int is passed to setTextSize(float), which reads it as scaled pixels.
        tv.setTextSize(textsize);
        tv.setHeight(lineheight);
        tv.setTextColor(mContext.getResources().getColor(R.color.color_black));
        tv.setWidth(colwidth * 10);
        tv.setPadding(10, 5, 10, 5);

        return tv;
    }

    /**
     * Returns null below API 19, so callers must check it before use. The print attributes
     * describe an A4 portrait medium at 300 by 300 resolution with no minimum margins;
     * createPagePDF still sets its own page size for each page.
     */
    @TargetApi(19)
    public static PdfDocument documentInit(Context mContext) {

        PrintedPdfDocument document = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //nothing
        } else {
            PrintAttributes pdfPrintAttrs = new PrintAttributes.Builder()
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4.asPortrait())
                    .setResolution(new PrintAttributes.Resolution("RId", "print", 300, 300))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();

            PrintedPdfDocument pdfdocument = new PrintedPdfDocument(mContext,
                        pdfPrintAttrs);
            document = pdfdocument;

        }
        return document;
    }

}
