/*
 * Static file helpers: a byte-for-byte file copy built from private stream copy and close helpers,
 * plus two routines that treat a text file as lines. MD5FileAppend rewrites the file with a new
 * last line added. MD5FileCheckLine compares one zero-based line with a given string. The class
 * cannot be instantiated.
 */
package cz.evvirio.financialsupport.ltimanager;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileManager {
    private FileManager() {
        // Throwing here stops instantiation even through reflection.
        throw new AssertionError();
    }


    // Copy file from one location to another location
    public static void copyFile(File source_db, File target_bak) {
        try {
            // The target is opened first, which creates or truncates it. If the source then cannot
            // be opened, the output is closed and the exception is rethrown to the outer catch,
            // which logs it instead of passing it to the caller.
            OutputStream out = new FileOutputStream(target_bak);
            InputStream in;
            try {
                in = new FileInputStream(source_db);
            } catch (IOException ioe) {
                closeQuietly(out);
                throw ioe;
            }
            copyAndClose(in, out);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }


    // Copy file from input to output
    private static void copyAndClose(InputStream input, OutputStream output)  throws IOException {
        copy(input, output);
        closeQuietly(input);
        closeQuietly(output);
    }


    // Close Input with cath
    private static void closeQuietly(InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ioe) {
        }
    }


    // Close Output with cath
    private static void closeQuietly(OutputStream output) {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ioe) {
        }
    }


    // Copy input to output
    private static void copy(InputStream input, OutputStream output) throws IOException {
        // Set transport buffer
        byte[]buffer = new byte[1024];
        int n;

        // Copy
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
    }


    //Add last line to the File
    public static void MD5FileAppend(File file, String sMD5,Context mContext) throws IOException {
        String snln = "\r\n";
        // A missing file is first created empty so that the read below does not fail.
        if (!file.exists()){
            FileOutputStream fOuti=new FileOutputStream(file);
            OutputStreamWriter oswi = new OutputStreamWriter(fOuti);
            oswi.flush();
            oswi.close();
        }
        InputStream in = new FileInputStream(file);
        InputStreamReader inputreader = new InputStreamReader(in);
        BufferedReader buffreader = new BufferedReader(inputreader);
        StringBuilder text = new StringBuilder();
        String line;
        try{
            // Each line is rewritten with CRLF, whatever its original ending. For example, "a\nb"
            // becomes "a\r\nb\r\n" followed by sMD5 and CRLF.
            while(( line = buffreader.readLine()) != null) {
                text.append(line + snln);
            }
        }
        catch (IOException ex) {
//            do nothing
            return;
        }
        buffreader.close();
        //new MD5 line
        text.append(sMD5+ snln);
        // The whole file is rewritten from the buffered text rather than appended to.
        FileOutputStream fOut=new FileOutputStream(file);
        OutputStreamWriter osw = new OutputStreamWriter(fOut);
        osw.write(text.toString());
        osw.flush();
        osw.close();

    }

    //Compare the given line of the File with the MD5
    public static boolean MD5FileCheckLine(File file, String sMD5,int line) throws IOException {
        InputStream in = new FileInputStream(file);
        InputStreamReader inputreader = new InputStreamReader(in);
        BufferedReader buffreader = new BufferedReader(inputreader);
        StringBuilder text = new StringBuilder();
        String ln;
        int cnt=0;
        boolean bres=false;
        try{
            while(( ln = buffreader.readLine()) != null) {
                // line is zero-based: after MD5FileAppend on a two-line file, the added value is
                // at index 2. If the index is past the end, text stays empty.
                if (line ==cnt) {
                    //check  line
                    text.append(ln);

                }
                cnt ++;
            }
        }
        catch (IOException ex) {
//            do nothing
            return bres;
        }
        buffreader.close();
        // The comparison ignores case, so upper-case and lower-case hex digests are treated as
        // equal.
        bres=text.toString().equalsIgnoreCase(sMD5);
        return bres;
    }
}
