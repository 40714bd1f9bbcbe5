/*
 * Writes a tab-separated UTF-8 text export of the tasks with Account 0, each joined to its
 * currency row, into the app's export directory, then hands the finished file to
 * UtilityManager.scanFile. The other helpers work in the same export directory: one builds a path
 * without creating anything, and two create uniquely named empty files. The last two wrap one file
 * or two files in an email send Intent for the caller to start.
 */
package cz.evvirio.financialsupport.ltimanager;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Html;

import cz.evvirio.financialsupport.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

public class ExportManager {
    /**
     * These keys must match the column names that the join query returns. getColumnIndexOrThrow
     * throws when a name is missing, which ends the export through the catch.
     */
    private static final String KEY_ID = "Id";
    private static final String KEY_TOTAL = "Total";
    private static final String KEY_NDATE = "NDate";
    private static final String KEY_NYear = "NYear";
    private static final String KEY_NMnth = "NMnth";
    private static final String KEY_NDays = "NDays";
    private static final String KEY_CurrDesc = "CurrDesc";
    private static final String KEY_CurrSign = "CurrSign";
    private static final String KEY_CDATE = "CDate";

    /**
     * ts only makes the file name unique: for example, ts "_1" gives "exhdr_1.txt". Every
     * exception is swallowed, so callers get no signal of failure, and the finally block closes
     * whatever was opened.
     */
    public static void exportTask(SQLiteDatabase db, String ts,Context mContext) {
        String stab = "\t";
        String snln = "\r\n";
        String CurrSign,hex;
        Cursor cursorq = null;
        Writer fileout = null;
        File exportDir = UtilityManager.getExportDirectory(mContext);
        // FileOutputStream truncates an existing file of the same name, so repeating an export
        // with the same ts replaces it.
        File file = new File(exportDir, "exhdr"+ts+".txt");
        try {

            fileout = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(file), "UTF8"));
            // Because of the inner join, a task whose CCurr matches no TaskCurr.Id is left out of
            // the export.
            cursorq = db.rawQuery(
                    "SELECT Task.Id, Total, NDate, NYear, NMnth, NDays, CCurr, CDate, CurrDesc, CurrSign FROM Task INNER JOIN TaskCurr ON Task.CCurr = TaskCurr.Id WHERE Account=0 ;", null
            );
            String cs = "";
            int ics;
            // The header has ten tab-separated labels with no tab after the last one, then CRLF.
            // Each data row below writes its fields in the same order.
            cs=cs+mContext.getResources().getString(R.string.sqlcId)+stab;
            cs=cs+mContext.getResources().getString(R.string.sqlcCDate)+stab;
            cs=cs+mContext.getResources().getString(R.string.sqlcTotal)+stab;
            cs=cs+mContext.getResources().getString(R.string.sqlcNDate)+stab;
            cs=cs+mContext.getResources().getString(R.string.sqlcNDate)+stab;
            cs=cs+mContext.getResources().getString(R.string.sqlcNYear)+stab;
            cs=cs+mContext.getResources().getString(R.string.sqlcNMnth)+stab;
            cs=cs+mContext.getResources().getString(R.string.sqlcNDays)+stab;
            cs=cs+mContext.getResources().getString(R.string.sqlcCurrDesc)+stab;
            cs=cs+mContext.getResources().getString(R.string.sqlcCurrSign);
            cs=cs+snln;
            fileout.append(cs);

            while (cursorq.moveToNext()) {
                String total = cursorq.getString(cursorq.getColumnIndexOrThrow(KEY_TOTAL));

                total = NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(NumberManager.getInsertPointToInteger2(total))));

                CurrSign = cursorq.getString(cursorq.getColumnIndexOrThrow(KEY_CurrSign));
                // A sign made only of digits is treated as a decimal code point. For example,
                // "8364" becomes hex "20ac", and "&#x20ac" renders as the euro sign.
                String regexStr = "^[0-9]+$";

                // A numeric currency sign is a code point; turn it into the character
                if (CurrSign.trim().matches(regexStr)){
                    // A digit string too large for an int makes parseInt throw. The outer catch
                    // then ends the export, and the rows written so far stay in the file.
                    ics = Integer.parseInt(CurrSign.trim());
                    hex = Integer.toHexString(ics);
                    // Html.fromHtml decodes the hexadecimal character reference, so the column
                    // gets the character itself instead of its number.
                    CurrSign = Html.fromHtml("&#x"+hex).toString();
                }

                cs="";
                String sidate="";
                cs=cs+cursorq.getString(cursorq.getColumnIndexOrThrow(KEY_ID))+stab;
                cs=cs+cursorq.getString(cursorq.getColumnIndexOrThrow(KEY_CDATE)) +stab;
                cs=cs+total+stab;
                // The fourth field is always empty. This keeps each row at ten fields, matching
                // the header.
                cs=cs+sidate+stab;
                cs=cs+cursorq.getString(cursorq.getColumnIndexOrThrow(KEY_NDATE)) +stab;
                cs=cs+cursorq.getString(cursorq.getColumnIndexOrThrow(KEY_NYear)) +stab;
                cs=cs+cursorq.getString(cursorq.getColumnIndexOrThrow(KEY_NMnth)) +stab;
                cs=cs+cursorq.getString(cursorq.getColumnIndexOrThrow(KEY_NDays)) +stab;
                cs=cs+cursorq.getString(cursorq.getColumnIndexOrThrow(KEY_CurrDesc)) +stab;
                cs=cs+CurrSign;
                cs=cs+snln;
                fileout.append(cs);
            }
            // The writer is flushed and closed before scanning so that the scanner sees the
            // complete content. scanFile runs only when no exception occurred.
            fileout.flush();
            fileout.close();
            cursorq.close();
            UtilityManager.scanFile(file, mContext);
        } catch (Exception sqlEx) {        } finally {
            if (cursorq != null) cursorq.close();
            if (fileout != null) {
                try {
                    fileout.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only builds the path. The file is not created, and it may or may not exist.
     */
    public static File getExportFile(String FileName,Context mContext) {
        File exportDir = UtilityManager.getExportDirectory(mContext);
        File file = new File(exportDir, FileName);
        return file;
    }

    //Create File for write statement
    public static File getFileForWrite(String filename,Context mContext) {
        File file=null;
        File csvDir = UtilityManager.getExportDirectory(mContext);
        try{
            // createTempFile puts a generated unique part between the prefix and ".csv". A prefix
            // shorter than three characters, or any I/O error, leaves file as null, so callers
            // must check the result for null.
            file = File.createTempFile(filename, ".csv", csvDir);
        } catch (Exception e){
        }
        return file;
    }

    //Create File for write statement
    public static File getTempFileForWrite(String filename,Context mContext) {
        File file=null;
        File csvDir = UtilityManager.getExportDirectory(mContext);
        try{
            // Same as getFileForWrite but with a ".tmp" suffix, and also returns null on failure.
            file = File.createTempFile(filename, ".tmp", csvDir);
        } catch (Exception e){
        }
        return file;
    }

    public static Intent createEmailWithCsv(Context mContext,File file, ArrayList<String> recipients, String subj, String text){
        Intent Email = null;
        if (file.exists()) {
            Email = new Intent(Intent.ACTION_SEND);
            Email.setType("application/csv");
            String[] rec = recipients.toArray(new String[0]);
            Email.putExtra(Intent.EXTRA_EMAIL, rec);
            Email.putExtra(Intent.EXTRA_SUBJECT, subj);
            Email.putExtra(Intent.EXTRA_TEXT, text);
            Uri uri = Uri.fromFile(file);
            Email.putExtra(Intent.EXTRA_STREAM, uri);
        }
        return Email;
    }

    public static Intent createEmailWithCsv2(Context mContext,File file1,File file2, ArrayList<String> recipients, String subj, String text){
        Intent Email = null;
        // Both files must exist, or the method returns null. ACTION_SEND_MULTIPLE takes
        // EXTRA_STREAM as a list of Uris, so both attachments go in one ArrayList.
        if (file1.exists() && file2.exists()) {
            Email = new Intent(Intent.ACTION_SEND_MULTIPLE);
            Email.setType("text/plain");
            String[] rec = recipients.toArray(new String[0]);
            Email.putExtra(Intent.EXTRA_EMAIL, rec);
            Email.putExtra(Intent.EXTRA_SUBJECT, subj);
            Email.putExtra(Intent.EXTRA_TEXT, text);
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(Uri.fromFile(file1));
            uris.add(Uri.fromFile(file2));
            Email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        return Email;
    }
}
