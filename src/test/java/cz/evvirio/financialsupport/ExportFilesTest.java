/*
 * Exercises the ExportManager and FileManager file helpers under Robolectric. exportTask writes a
 * tab-separated expense file that getExportFile then locates. A copied file is checked against MD5
 * lines appended to a list file. Email intents are expected to carry existing files and to be null
 * when a file is missing.
 */
package cz.evvirio.financialsupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import cz.evvirio.financialsupport.ltimanager.ExportManager;
import cz.evvirio.financialsupport.ltimanager.FileManager;
import cz.evvirio.financialsupport.ltimanager.SecurityManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportFilesTest {

    private final Context ctx = SampleYearDb.ctx();

    @Test
    public void exportTaskWritesTabSeparatedExpenses() throws Exception {
        SQLiteDatabase db = SampleYearDb.filled();
        // The date string becomes part of the file name, as exhdr20150101.txt, which getExportFile
        // resolves to the same file.
        ExportManager.exportTask(db, "20150101", ctx);
        File file = ExportManager.getExportFile("exhdr20150101.txt", ctx);
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals("Id\tCDate\tTotal\tNDate\tNDate\tyear\tmonth\tday\tCurrDesc\tCurrSign", lines.get(0));
        // the first expense, 10,00 in the default currency (USD under the test locale)
        assertEquals("1\t2015-01-01 00:00:00\t10.00\t\t2015-01-01\t2015\t1\t1\tUSD\t$", lines.get(1));
        // The header plus one line for each Task row with Account=0.
        assertEquals(1 + SampleYearDb.count(db, "SELECT count(*) FROM Task WHERE Account=0"), lines.size());
    }

    @Test
    public void copyAndMd5LinesCheckTheCopy() throws Exception {
        File source = ExportManager.getFileForWrite("statement", ctx);
        Files.write(source.toPath(), "1\t10.00\r\n".getBytes(StandardCharsets.UTF_8));
        File copy = ExportManager.getTempFileForWrite("statement", ctx);
        FileManager.copyFile(source, copy);
        // The copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));

        File md5 = new File(copy.getParentFile(), "statement.md5");
        FileManager.MD5FileAppend(md5, SecurityManager.calculateMD5(source), ctx);
        FileManager.MD5FileAppend(md5, "0123456789abcdef0123456789abcdef", ctx);
        assertTrue(FileManager.MD5FileCheckLine(md5, SecurityManager.calculateMD5(copy), 0));
        assertTrue(FileManager.MD5FileCheckLine(md5, "0123456789ABCDEF0123456789ABCDEF", 1));
        assertFalse(FileManager.MD5FileCheckLine(md5, SecurityManager.calculateMD5(copy), 1));
    }

    @Test
    public void emailIntentsCarryTheFiles() throws Exception {
        File a = ExportManager.getFileForWrite("statement", ctx);
        File b = ExportManager.getFileForWrite("statement", ctx);
        ArrayList<String> to = new ArrayList<>(Arrays.asList("a@example.com"));
        Intent one = ExportManager.createEmailWithCsv(ctx, a, to, "s", "t");
        // One file gives a CSV intent with the file's Uri as the stream and the recipients as a
        // String array.
        assertEquals("application/csv", one.getType());
        assertEquals(Uri.fromFile(a), one.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(new String[]{"a@example.com"}, one.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Intent two = ExportManager.createEmailWithCsv2(ctx, a, b, to, "s", "t");
        // Two files give ACTION_SEND_MULTIPLE with both Uris in argument order.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, two.getAction());
        assertEquals(Arrays.asList(Uri.fromFile(a), Uri.fromFile(b)), two.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // Once b is gone, both builders return null instead of an intent.
        b.delete();
        assertNull(ExportManager.createEmailWithCsv2(ctx, a, b, to, "s", "t"));
        assertNull(ExportManager.createEmailWithCsv(ctx, b, to, "s", "t"));
    }
}
