/*
 * Replaces PdfDocument's page and output methods under Robolectric. startPage backs each page with
 * a fresh white bitmap and a canvas that logs every text it draws. finishPage records the page's
 * size. writeTo pairs the recorded sizes with the bitmaps by index and builds the file by hand.
 * Tests read the logged texts through Shadow.extract and the images by decoding the written file.
 */
package cz.evvirio.financialsupport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the host's native PDF writer, which Robolectric lacks (PdfDocument.startPage throws
 * "document is closed!"). Each page is drawn on a bitmap canvas; writeTo writes a plain PDF that
 * holds one image per page. Use with @Config(shadows = ShadowPdfDocument.class) and
 * @GraphicsMode(NATIVE).
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Sizes are added on finishPage and bitmaps on startPage, so index i refers to the same page
     * in both lists only while pages are finished in the order they were started and none is left
     * unfinished.
     */
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /** The texts drawn on the pages, in drawing order. */
    final List<String> texts = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // One bitmap pixel per PDF unit, because writeTo later scales the image to exactly the
        // page's MediaBox.
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        // A new ARGB bitmap is transparent, which would come out black once alpha is dropped in
        // rgb. Erasing it to white keeps unpainted areas white, so only drawn pixels count as ink.
        bitmap.eraseColor(Color.WHITE);
        bitmaps.add(bitmap);
        // The Page constructor is not public, so the page is built by reflection around the
        // recording canvas.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap) {
                    @Override
                    public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                        // Records only the start..end slice that is actually drawn, then draws it
                        // normally so the bitmap shows it too.
                        texts.add(text.subSequence(start, end).toString());
                        super.drawText(text, start, end, x, y, paint);
                    }
                }),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Only the PageInfo is kept, because the drawing already lives in the bitmap.
        pages.add(page.getInfo());
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return Collections.unmodifiableList(pages);
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        int n = pages.size();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        // Objects are numbered 1 for the catalog, 2 for the page tree, then three per page: 3+3i
        // for the page, +1 for its content and +2 for its image. With two pages the kids are "3 0
        // R 6 0 R".
        for (int i = 0; i < n; i++) kids.append(3 + 3 * i).append(" 0 R ");
        // Each offset is taken just before its object is written and in object-number order,
        // because the xref table lists them in that order.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + n + " >> endobj\n");
        for (int i = 0; i < n; i++) {
            int w = pages.get(i).getPageWidth(), h = pages.get(i).getPageHeight(), page = 3 + 3 * i;
            offsets.add(pdf.size());
            write(pdf, page + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h
                    + "] /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >> endobj\n");
            // The cm matrix scales the unit image square to w by h at the origin, so the image
            // fills the whole page.
            String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
            offsets.add(pdf.size());
            // The string's length equals its byte count, because write encodes one byte per char.
            write(pdf, (page + 1) + " 0 obj << /Length " + draw.length() + " >> stream\n" + draw + "\nendstream endobj\n");
            byte[] image = rgb(bitmaps.get(i));
            offsets.add(pdf.size());
            write(pdf, (page + 2) + " 0 obj << /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.length + " >> stream\n");
            pdf.write(image);
            write(pdf, "\nendstream endobj\n");
        }
        int xref = pdf.size();
        // The entry count includes the free object 0. Each entry is a fixed 20 bytes: a 10-digit
        // offset, a 5-digit generation and the type letter.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) write(pdf, String.format("%010d 00000 n \n", offset));
        // startxref gives the byte offset where the xref table begins.
        write(pdf, "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    private static byte[] rgb(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the deflater in try-with-resources finishes the zlib stream before toByteArray
        // reads it, and zlib data is what /FlateDecode expects.
        try (DeflaterOutputStream z = new DeflaterOutputStream(bytes)) {
            int w = bitmap.getWidth();
            int[] px = new int[w];
            byte[] row = new byte[3 * w];
            // Rows go top to bottom with alpha dropped, 3 bytes per pixel, which matches the image
            // layout the header declares.
            for (int y = 0; y < bitmap.getHeight(); y++) {
                bitmap.getPixels(px, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    row[3 * x] = (byte) Color.red(px[x]);
                    row[3 * x + 1] = (byte) Color.green(px[x]);
                    row[3 * x + 2] = (byte) Color.blue(px[x]);
                }
                z.write(row);
            }
        }
        return bytes.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        // One byte per char keeps the offsets and /Length values measured in chars equal to the
        // byte positions in the file.
        out.write(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
