/*
 * Lists the database backups kept in the backup directory and creates new ones from the current
 * year's database. onCreate stores this activity in the shared MasterActivity.mContext, shows the
 * source-to-target path pattern and calls DirectoryRefresh. DirectoryRefresh builds one table row
 * per .bak file, each with a popup that deletes the backup and its .log and .md5 companions after
 * confirmation. The backup button starts MyAsyncTask, whose background postData copies the
 * database and its journal, records and verifies their MD5 hashes, and returns a status code.
 * onPostExecute then refreshes the list, hides the progress bar and reports that code to the user.
 */
package cz.evvirio.moneytracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.FileManager;
import cz.evvirio.financialsupport.ltimanager.SecurityManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class SbackupActivity extends MasterActivity {

    /**
     * Static, so every instance shares it; onCreate assigns it from the preferences file named
     * after the app label and then passes it to UtilityManager.initShared.
     */
    public static SharedPreferences sharedPref;
    /**
     * Set from the menu button's tag when Delete is picked, and read later by the confirmation
     * dialog's Yes handler, which runs after the popup listener has returned.
     */
    public String gfiletodelete;
    /**
     * Reassigned for every listed backup; each instance stacks the file name row above the
     * date-and-size row inside one outer table row.
     */
    private TableLayout fileInfoTable;
    private ProgressBar progressBar;

    /**
     * Reads and writes the static MasterActivity.mContext, so whichever activity called setContext
     * last is the context that every helper call in this class receives.
     */
    public Context getContext() {
        return MasterActivity.mContext;
    }

    public void setContext(Context mContext) {
        MasterActivity.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbackup);
        // Must run before mContext is read below, otherwise the preferences and directory helpers
        // would get the context of a previously shown activity.
        setContext(this);
        setGAnalyticsWrite("MTSbackup");
        // The preferences file is named after the application label as loaded through the package
        // manager.
        String shprefsName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
        sharedPref = mContext.getSharedPreferences(shprefsName, Context.MODE_PRIVATE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);
        UtilityManager.initShared(sharedPref, mContext);
        String NYear = DateManager.getCurrentYear(mContext);
        final TextView dir = (TextView) findViewById(R.id.dir);
        dir.setText(getBackupDirDesc(mContext, NYear));
        final Button bBackup = (Button) findViewById(R.id.bBackup);
        TableManager.adaptSubjectButtonDarkCentered(mContext, bBackup);
        // Fills the backup table once at start; later refreshes happen after a delete or after a
        // backup task finishes.
        DirectoryRefresh();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MoneyTrackerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is cleared and rebuilt on every prepare, so the only item shown is the close
        // entry added by recreateMenu, whatever R.menu.close inflated.
        recreateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Close behaves the same as Back; any other item id goes straight to the superclass.
        if (item.getItemId() == R.id.action_close) {
            Intent intent = new Intent(this, MoneyTrackerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    private void recreateMenu(Menu menu) {
        menu.clear();
        menu.add(0, R.id.action_close, 0, getResources().getString(R.string.xClose)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Rebuilds the backup table from scratch by clearing tL, listing names ending in ".bak",
     * sorting them and adding one row per file with an icon, a nested table of name and "date
     * size" text, and a popup-menu button. It runs on create, after a deletion and after each
     * backup task, all on the UI thread, because it creates and attaches views.
     */
    public void DirectoryRefresh() {
        tL = (TableLayout) findViewById(R.id.tableLayout);
        tL.removeAllViews();
        // Used as the view id of each row's menu button, so the buttons are numbered 1, 2, 3 and
        // so on in display order.
        int Id = 0;
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // lp2 spans three columns for the file name row; lp is used for the date row and the outer
        // row.
        TableRow.LayoutParams lp2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        lp2.span = 3;
        File backupDir = UtilityManager.getBackupDirectory(MasterActivity.mContext);
        File iFolder = new File(backupDir, "");
        // The filter is case-sensitive, so a name ending in ".BAK" is not listed; the companion
        // .log and .md5 files never get rows of their own.
        File[] listOfFiles = iFolder.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".bak");
            }
        });
        // Sorts by the text between the fourth character and the first dot, compared as plain
        // strings; for "abcdef.bak" the key is "def", so names are ordered by what follows their
        // first three characters.
        Arrays.sort(listOfFiles, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                String s1 = f1.getName().substring(3, f1.getName().indexOf("."));
                String s2 = f2.getName().substring(3, f2.getName().indexOf("."));
                return s1.compareTo(s2);
            }
        });
        for (int i = 0; i < listOfFiles.length; i++) {
            if (listOfFiles[i].isFile()) {
                String FileName = listOfFiles[i].getName();
                String bb = FileName.substring(FileName.length() - 4);
                if (bb.equalsIgnoreCase(".bak")) {
                    Id++;
                    ImageView iv_FileIcon = new ImageView(this);
                    iv_FileIcon.setImageResource(android.R.drawable.ic_input_get);
                    fileInfoTable = new TableLayout(MasterActivity.mContext);
                    TextView tv_FileName = new TextView(this);
                    tv_FileName.setText(FileName);
                    // File.length returns 0 for a missing file, so a backup without its .log is
                    // still listed, showing just the .bak size.
                    File log = getBackupFile(FileName.substring(0, FileName.length() - 4) + ".log", MasterActivity.mContext);
                    long len = log.length();
                    final File file = getBackupFile(FileName, MasterActivity.mContext);
                    len += file.length();
                    // Integer division truncates to whole kilobytes, and anything under 1024 bytes
                    // shows as 1 KB. For example, a 3000-byte .bak plus a 200-byte .log gives
                    // 3200/1024 = 3, shown as "3 KB", while 300 bytes in all gives 0, which is
                    // raised to 1.
                    len /= 1024;
                    if (len == 0) {
                        len = 1;
                    }
                    String slen = String.valueOf(len) + " KB";
                    TextView tv_Len = new TextView(this);
                    tv_Len.setText(slen);
                    tv_Len.setGravity(Gravity.END);
                    String dat = DateManager.getDefaultDateTimeToLocaleFromLong(file.lastModified());
                    TextView tv_Dat = new TextView(this);
                    tv_Dat.setTextColor(TableManager.getColor(MasterActivity.mContext, R.color.color_sininen_1));
                    tv_Dat.setText(dat + " " + slen);
                    tv_Dat.setGravity(Gravity.START);
                    TableRow rowi = new TableRow(this);
                    rowi.setLayoutParams(lp2);
                    rowi.addView(tv_FileName);
                    fileInfoTable.addView(rowi);
                    TableRow rowk = new TableRow(this);
                    rowk.setLayoutParams(lp);
                    rowk.addView(tv_Dat);
                    fileInfoTable.addView(rowk);
                    final ImageButton ib_3dots = new ImageButton(MasterActivity.mContext);
                    ib_3dots.setImageDrawable(TableManager.getMenuSelector(MasterActivity.mContext));
                    ib_3dots.setBackgroundColor(Color.TRANSPARENT);
                    // The file name is kept in the button's tag, so the click handler finds the
                    // backup its row belongs to from the view itself.
                    ib_3dots.setTag(FileName);
                    ib_3dots.setId(Id);
                    ib_3dots.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final PopupMenu popup = new PopupMenu(MasterActivity.mContext, ib_3dots);
                            popup.getMenuInflater().inflate(R.menu.m_row_del, popup.getMenu());
                            popup.setOnMenuItemClickListener(new android.support.v7.widget.PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    if (item.getItemId() == R.id.actionDelete) {
                                        String title = getResources().getString(R.string.app_name);
                                        String Yes = getResources().getString(R.string.qYES);
                                        String No = getResources().getString(R.string.qNO);
                                        String NYear = DateManager.getCurrentYear(MasterActivity.mContext);
                                        SQLiteDatabase fromYearDb = DatabaseHelper.openYearDb(MasterActivity.mContext, NYear);
                                        String filetodelete = ib_3dots.getTag().toString();
                                        gfiletodelete = filetodelete;
                                        DatabaseHelper.closeDb(fromYearDb, MasterActivity.mContext);
                                        String message = getResources().getString(R.string.qreallyDelFile);
                                        message = message + " " + filetodelete + "?";
                                        AlertDialog.Builder altBx = new AlertDialog.Builder(MasterActivity.mContext, R.style.Theme_UserDialog);
                                        altBx.setTitle(title);
                                        altBx.setMessage(message);
                                        altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Deletes the .md5, then the .log, then the .bak,
                                                // deriving the first two names by replacing the
                                                // four-character ".bak" suffix; for "x_1_2.bak" they
                                                // are "x_1_2.md5" and "x_1_2.log".
                                                // UtilityManager.scanFile is called on each path and
                                                // on the directory before the table is rebuilt.
                                                File backupDir = UtilityManager.getBackupDirectory(MasterActivity.mContext);
                                                File md5File = new File(backupDir, gfiletodelete.substring(0, gfiletodelete.length() - 4) + ".md5");
                                                md5File.delete();
                                                UtilityManager.scanFile(md5File, MasterActivity.mContext);
                                                File logFile = new File(backupDir, gfiletodelete.substring(0, gfiletodelete.length() - 4) + ".log");
                                                logFile.delete();
                                                UtilityManager.scanFile(logFile, MasterActivity.mContext);
                                                File backupFile = new File(backupDir, gfiletodelete);
                                                backupFile.delete();
                                                UtilityManager.scanFile(backupFile, MasterActivity.mContext);
                                                UtilityManager.scanFile(backupDir, MasterActivity.mContext);
                                                DirectoryRefresh();
                                            }
                                        });
                                        // The No button does nothing beyond letting the dialog
                                        // close.
                                        altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        altBx.show();
                                    }
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });
                    TableRow row = new TableRow(this);
                    row.setLayoutParams(lp);
                    row.setVerticalGravity(Gravity.CENTER_VERTICAL);
                    row.addView(iv_FileIcon);
                    row.addView(fileInfoTable);
                    row.addView(ib_3dots);
                    tL.addView(row);
                }
            }
        }
    }

    public void onBackup(View view) {
        String expressionchain = "";
        // The progress bar is shown before the task starts, and MyAsyncTask hides it again in
        // onPostExecute whatever the result.
        progressBar.setVisibility(View.VISIBLE);
        new MyAsyncTask().execute(expressionchain);
    }

    /**
     * Runs postData off the UI thread and hands its numeric status back to the UI thread, where
     * the list is refreshed and the outcome shown.
     */
    private class MyAsyncTask extends AsyncTask<String, Integer, Double> {

        /**
         * Exceptions from postData become status codes instead of ending the worker: 10 for a
         * missing resource and 11 for an I/O failure; otherwise the 0-5 code from postData is
         * passed through unchanged.
         */
        protected Double doInBackground(String... params) {
            double rr = 0;
            try {
                rr = postData(params[0]);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                rr = 10;
            } catch (IOException e) {
                e.printStackTrace();
                rr = 11;
            }
            return rr;
        }

        protected void onPostExecute(Double result) {
            // The list is refreshed before any message, so it already shows a new backup, or no
            // trace of one whose files were removed after a failed check.
            DirectoryRefresh();
            progressBar.setVisibility(View.GONE);
            // Only 0 gives the short success toast at the top end of the screen; 1 reports the
            // missing year database, and 2 to 5 share one checksum error message.
            if (result == 0) {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.cCBackupDone), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.END | Gravity.TOP, 0, 0);
                toast.show();
            }
            if (result == 1) UtilityManager.msgBox(getResources().getString(R.string.qMd5DbBckDEx), mContext);
            if (result == 2) UtilityManager.msgBox(getResources().getString(R.string.qMd5BackupErr), mContext);
            if (result == 3) UtilityManager.msgBox(getResources().getString(R.string.qMd5BackupErr), mContext);
            if (result == 4) UtilityManager.msgBox(getResources().getString(R.string.qMd5BackupErr), mContext);
            if (result == 5) UtilityManager.msgBox(getResources().getString(R.string.qMd5BackupErr), mContext);
            // Codes 10 and 11 close the progress bar, refresh the list and show the backup error message.
            if (result == 10) {
                UtilityManager.msgBox(getResources().getString(R.string.qMd5BackupErr), mContext);
            }
            if (result == 11) {
                UtilityManager.msgBox(getResources().getString(R.string.qMd5BackupErr), mContext);
            }
        }

        protected void onProgressUpdate(Integer... progress) {
            progressBar.setProgress(progress[0]);
        }
    }

    /**
     * Builds the text shown above the table as "database path > backup path pattern", with the
     * year inserted into both the database name and the placeholder backup name.
     */
    public String getBackupDirDesc(Context mContext, String NYear) {
        String text = "";
        text += UtilityManager.getDatabaseDirectory(mContext) + "/";
        text += UtilityManager.getDatabaseBase(mContext) + NYear + ".db";
        text += " > ";
        text += UtilityManager.getBackupDirectory(mContext) + "/";
        text += "backup_" + NYear + "_[TimeStamp].bak";
        return text;
    }

    /**
     * Resolves a name against the backup directory without checking that the file exists.
     */
    public static File getBackupFile(String FileName, Context mContext) {
        File backupDir = UtilityManager.getBackupDirectory(mContext);
        File file = new File(backupDir, FileName);
        return file;
    }

    // Returns 0 on success, 1 if the year database is missing, 2-5 when an MD5 verification step fails.
    public int postData(String valueIWantToSend) throws Resources.NotFoundException, IOException {
        // Holds the status returned at the end; each branch below sets it exactly once.
        int i;
        String NYear = DateManager.getCurrentYear(mContext);
        // The current year's database must exist, as checked by UtilityManager.fileExists;
        // otherwise nothing is written and 1 is returned.
        if (UtilityManager.fileExists(mContext, NYear)) {
            File databaseDir = UtilityManager.getDatabaseDirectory(mContext);
            UtilityManager.scanFile(databaseDir, mContext);
            String dbname = UtilityManager.getDatabaseBase(mContext) + NYear + ".db";
            File source_db = new File(databaseDir, dbname);
            UtilityManager.scanFile(source_db, mContext);
            File source_db_journal = new File(databaseDir, dbname + "-journal");
            UtilityManager.scanFile(source_db_journal, mContext);
            File backupDir = UtilityManager.getBackupDirectory(mContext);
            // One timestamp is shared by all three target names, so the .bak, .log and .md5 from
            // one run differ only in extension, which is what the delete handler and the size sum
            // in DirectoryRefresh rely on.
            String cds = DateManager.getCurrentTimeStamp();
            String bckname = UtilityManager.getDatabaseBase(mContext) + "_" + NYear + "_" + cds + ".bak";
            String bckname_log = UtilityManager.getDatabaseBase(mContext) + "_" + NYear + "_" + cds + ".log";
            String bckname_md5 = UtilityManager.getDatabaseBase(mContext) + "_" + NYear + "_" + cds + ".md5";
            File target_bak = new File(backupDir, bckname);
            File target_log = new File(backupDir, bckname_log);
            File target_md5 = new File(backupDir, bckname_md5);
            // Existing targets with the same names are removed first, because the later line
            // checks expect the database hash at index 0 and the journal hash at index 1 of the
            // .md5 file.
            if (target_bak.exists()) target_bak.delete();
            if (target_log.exists()) target_log.delete();
            if (target_md5.exists()) target_md5.delete();
            FileManager.copyFile(source_db, target_bak);
            // The hash is taken from the source database after copying and then compared with the
            // copy, so a mismatch means the copy differs from the source as it stood when hashed.
            String MD5bak = SecurityManager.calculateMD5(source_db);
            FileManager.MD5FileAppend(target_md5, MD5bak, mContext);
            UtilityManager.scanFile(target_md5, mContext);
            boolean check = SecurityManager.checkMD5(MD5bak, target_bak);
            // Each failed step deletes all three targets and calls scanFile on them, so no
            // incomplete backup set stays in the list; the codes count down from 5 for the first
            // check to 2 for the last.
            if (!check) {
                if (target_bak.exists()) target_bak.delete();
                if (target_log.exists()) target_log.delete();
                if (target_md5.exists()) target_md5.delete();
                UtilityManager.scanFile(target_bak, mContext);
                UtilityManager.scanFile(target_log, mContext);
                UtilityManager.scanFile(target_md5, mContext);
                i = 5;
            } else {
                // The journal is copied only after the database copy has been verified, and its
                // hash is appended as the second entry of the .md5 file.
                FileManager.copyFile(source_db_journal, target_log);
                String MD5log = SecurityManager.calculateMD5(source_db_journal);
                FileManager.MD5FileAppend(target_md5, MD5log, mContext);
                UtilityManager.scanFile(target_md5, mContext);
                check = SecurityManager.checkMD5(MD5log, target_log);
                if (!check) {
                    if (target_bak.exists()) target_bak.delete();
                    if (target_log.exists()) target_log.delete();
                    if (target_md5.exists()) target_md5.delete();
                    UtilityManager.scanFile(target_bak, mContext);
                    UtilityManager.scanFile(target_log, mContext);
                    UtilityManager.scanFile(target_md5, mContext);
                    i = 4;
                } else {
                    // Reads the stored hashes back from the .md5 file to confirm they sit at the
                    // expected positions, the database hash first and the journal hash second.
                    check = FileManager.MD5FileCheckLine(target_md5, MD5bak, 0);
                    if (!check) {
                        if (target_bak.exists()) target_bak.delete();
                        if (target_log.exists()) target_log.delete();
                        if (target_md5.exists()) target_md5.delete();
                        UtilityManager.scanFile(target_bak, mContext);
                        UtilityManager.scanFile(target_log, mContext);
                        UtilityManager.scanFile(target_md5, mContext);
                        i = 3;
                    } else {
                        check = FileManager.MD5FileCheckLine(target_md5, MD5log, 1);
                        if (!check) {
                            if (target_bak.exists()) target_bak.delete();
                            if (target_log.exists()) target_log.delete();
                            if (target_md5.exists()) target_md5.delete();
                            UtilityManager.scanFile(target_bak, mContext);
                            UtilityManager.scanFile(target_log, mContext);
                            UtilityManager.scanFile(target_md5, mContext);
                            i = 2;
                        } else {
                            // On success all three files are kept, and scanFile is called on each.
                            UtilityManager.scanFile(target_bak, mContext);
                            UtilityManager.scanFile(target_log, mContext);
                            UtilityManager.scanFile(target_md5, mContext);
                            i = 0;
                        }
                    }
                }
            }
        } else i = 1;
        return i;
    }
}
