/*
 * Lists the backup files (".bak") in the backup directory and restores a chosen one over the
 * database for the year named in that backup's file name. DirectoryRefresh builds one row per
 * backup, and its popup menu asks for confirmation before starting MyAsyncTask. The task runs
 * postData off the UI thread, which returns a numeric status that onPostExecute turns into a toast
 * or a message box. postData checks the backup's hashes, keeps verified ".temp" copies of the live
 * database and journal, copies the backup in, and copies the ".temp" files back if a copy fails
 * its check. The chosen file name passes from the popup to the dialog through gfiletorestore, and
 * pb stays visible while the task runs.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class SrestoreActivity extends MasterActivity {

    /**
     * Hidden in onCreate, shown by the Yes handler just before the restore task starts, and hidden
     * again in onPostExecute.
     */
    private ProgressBar pb;

    /**
     * Loaded in onCreate from the preferences file named after the application label, then handed
     * to UtilityManager.initShared.
     */
    public static SharedPreferences sharedPref;

    /**
     * Set to the file name of the row whose Restore item was picked; the Yes handler reads it back
     * to build the path and start the task.
     */
    public String gfiletorestore;

    /**
     * Nested table holding the name row and the date/size row of one entry; DirectoryRefresh
     * assigns a new one for each file, so after a refresh it refers to the last row built.
     */
    private TableLayout tLi;

    public Context getContext() {
        return mContext;
    }
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srestore);
        setContext(SrestoreActivity.this);

        setGAnalyticsWrite("MTSrestore");

        // The preferences file name is the application label text resolved through the package
        // manager.
        sharedPref = mContext.getSharedPreferences(
                mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);

        pb=(ProgressBar)findViewById(R.id.progressBar2);
        pb.setVisibility(View.GONE);

        UtilityManager.initShared(sharedPref, mContext);

        String NYear;
        NYear = DateManager.getCurrentYear(mContext);

        TextView dir = (TextView) findViewById(R.id.dir);
        // The label shows the backup name pattern for the current year, then " > ", then the
        // database path it would replace.
        String d = getRestoreDirDesc(mContext, NYear);
        dir.setText(d);

        DirectoryRefresh();
    }

    @Override
    public void onBackPressed() {

        // Instead of the default finish, this returns to MoneyTrackerActivity; with
        // FLAG_ACTIVITY_CLEAR_TOP, if that activity is already in the task, the activities above
        // it, this one included, are closed.
        Intent intent = new Intent(this,MoneyTrackerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Rebuilds the menu on every prepare, so it holds only the close item whatever
        // onCreateOptionsMenu inflated.
        recreateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Close goes back the same way as the back button.
        if (id == R.id.action_close) {

            Intent intent = new Intent(this,MoneyTrackerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }

        return super.onOptionsItemSelected(item);
    }

    private void recreateMenu(Menu menu) {
        // Clearing first keeps repeated prepare calls from adding a second close item.
        menu.clear();
        menu.add(Menu.NONE, R.id.action_close, Menu.NONE, getResources().getString(R.string.xClose)).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Rebuilds the whole list from disk; called from onCreate, from the confirmation dialog and
     * again when the restore task finishes.
     */
    public void DirectoryRefresh() {
        tL = (TableLayout) findViewById(R.id.tableLayout);
        // Removing the old rows lets every call rebuild the list without duplicating entries.
        tL.removeAllViews();
        // Running counter that gives the menu buttons ids 1, 2, 3 in list order.
        int Id = 0;

        TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams lp2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The file name row spans three columns, so a long name is not squeezed into one cell.
        lp2.span = 3;

        File backupDir = UtilityManager.getBackupDirectory(mContext);
        File iFolder = new File(backupDir, "");

        File[] listOfFiles = iFolder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The suffix test is case-sensitive, so only names ending in lower-case ".bak" are
                // listed.
                return name.endsWith(".bak");
            }
        });

        // Orders files by the text from the fourth character up to the first dot, so
        // "backup_X_T.bak" is compared as "kup_X_T"; names sharing the "backup_" prefix sort by
        // year field, then by time stamp text.
        Arrays.sort(listOfFiles, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                String s1 = f1.getName().substring(3,f1.getName().indexOf("."));
                String s2 = f2.getName().substring(3,f2.getName().indexOf("."));
                return s1.compareTo(s2);
            }
        });

        for (int i = 0; i < listOfFiles.length; i++) {
            // Since we're only looking for files, lets make sure that's what
            // the current object represents.
            if (listOfFiles[i].isFile()) {
                String FileName = listOfFiles[i].getName();
                String bb = FileName.substring(FileName.length() - 4);

                if (bb.equalsIgnoreCase(".bak") ) {

                    Id = Id + 1;

                    ImageView iv_FileIcon = new ImageView(this);
                    iv_FileIcon.setImageResource(android.R.drawable.ic_input_get);

                    tLi = new TableLayout(mContext);

                    TextView tv_FileName = new TextView(this);
                    tv_FileName.setText(FileName);

                    // Size shown is the ".log" file plus the ".bak" file; File.length gives 0 for
                    // a file that does not exist, so a missing log adds nothing.
                    long len = getBackupFile(FileName.substring(0,FileName.length() - 4)+".log", mContext).length();
                    File file = getBackupFile(FileName, mContext);
                    len = len + file.length();

                    // Integer division truncates, and anything under 1 KB shows as 1 KB: 800 bytes
                    // gives 0 and is raised to 1, while 3000 bytes gives 2.
                    len = len / 1024;
                    if (len == 0) {len = 1;}
                    String slen = String.valueOf(len) + " KB";

                    TextView tv_Len = new TextView(this);
                    tv_Len.setText(slen);
                    tv_Len.setGravity(Gravity.END);

                    // Date and time come from the ".bak" file's last-modified time and are shown
                    // together with the size in one line.
                    String dat = DateManager.getDefaultDateTimeToLocaleFromLong(file.lastModified());
                    TextView tv_Dat = new TextView(this);
                    tv_Dat.setTextColor(TableManager.getColor(mContext, R.color.color_sininen_1));
                    tv_Dat.setText(dat + " " + slen);
                    tv_Dat.setGravity(Gravity.START);

                    TableRow rowi = new TableRow(this);
                    rowi.setLayoutParams(lp2);
                    rowi.addView(tv_FileName);

                    tLi.addView(rowi);
                    TableRow rowk = new TableRow(this);
                    rowk.setLayoutParams(lp);
                    rowk.addView(tv_Dat);
                    tLi.addView(rowk);

                    final ImageButton ib_3dots = new ImageButton(mContext);
                    ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
                    ib_3dots.setBackgroundColor(Color.TRANSPARENT);
                    // The tag carries the file name, so each button's click handler restores the
                    // file of its own row.
                    ib_3dots .setTag(FileName);
                    ib_3dots.setId(Id);
                    ib_3dots.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopupMenu popup = new PopupMenu(mContext, ib_3dots);
                            popup.getMenuInflater().inflate(R.menu.m_restore, popup.getMenu());

                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Only the Restore item starts anything; every item click is
                                    // reported as handled by returning true.
                                    if(item.getItemId() == R.id.actionRestore) {

                                        final String title  = getResources().getString(R.string.app_name);
                                        String Yes = getResources().getString(R.string.qYES);
                                        String No = getResources().getString(R.string.qNO);

                                        String NYear;
                                        NYear = DateManager.getCurrentYear(mContext);

                                        SQLiteDatabase db;
                                        db = DatabaseHelper.openYearDb(mContext, NYear);
                                        String filetorestore = ib_3dots.getTag().toString();
                                        // Kept in the field because the dialog's Yes handler runs
                                        // later and reads the name from there.
                                        gfiletorestore = filetorestore;
                                        DatabaseHelper.closeDb(db, mContext);

                                        String message = getResources().getString(R.string.qreallyResFile);
                                        // The question ends with the file name, such as "<question
                                        // text> backup_X_T.bak?".
                                        message = message + " " + filetorestore + "?";

                                        AlertDialog.Builder altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
                                        altBx.setTitle(title);
                                        altBx.setMessage(message);
                                        altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                File backupDir = UtilityManager.getBackupDirectory(mContext);
                                                File file = new File(backupDir, gfiletorestore);
                                                // The bar is shown before the task starts and is
                                                // hidden again only in onPostExecute.
                                                pb.setVisibility(View.VISIBLE);
                                                // execute returns at once; postData runs on a
                                                // background thread and its status arrives in
                                                // onPostExecute.
                                                new MyAsyncTask().execute(gfiletorestore);
                                                UtilityManager.scanFile(file, mContext);
                                                // This refresh runs while the restore may still be
                                                // in progress; onPostExecute refreshes the list
                                                // again once it ends.
                                                DirectoryRefresh();
                                            }
                                        });
                                        // No does nothing beyond closing the dialog, which alert
                                        // dialog buttons do by themselves.
                                        altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int i) {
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
                    row.addView(tLi);
                    row.addView(ib_3dots);

                    tL.addView(row);
                }
            }
        }
    }

    /**
     * Builds the help text for the top label, such as "<backup dir>/backup_X_[TimeStamp].bak > <db
     * dir>/<base>X.db" for year X.
     */
    public String getRestoreDirDesc(Context mContext, String NYear) {

        String text = "";
        text = text + UtilityManager.getBackupDirectory(mContext) + "/";
        text = text + "backup_" + NYear + "_[TimeStamp].bak";
        text = text + " > ";

        text = text + UtilityManager.getDatabaseDirectory(mContext) + "/";
        return text + UtilityManager.getDatabaseBase(mContext) + NYear + ".db";
    }

    /**
     * Resolves a bare file name against the backup directory; used for both the ".bak" and ".log"
     * sizes in the list.
     */
    public static File getBackupFile(String FileName, Context mContext) {
        File backupDir = UtilityManager.getBackupDirectory(mContext);
        File file = new File(backupDir, FileName);
        return file;
    }

    /**
     * Restores one backup and returns a status: 0 done, 1 or 2 backup or log hash mismatch, 3 or 4
     * safety copy of the live database or journal failed, 5 or 6 restored database or journal copy
     * failed and the safety copies were copied back.
     */
    public int postData(String bckname) throws Resources.NotFoundException, IOException {
        int i;
        // Drops the four-character ".bak" suffix to name the companions: "backup_X_T.bak" gives
        // "backup_X_T.log" and "backup_X_T.md5".
        String bckname_log = bckname.substring(0, bckname.length()-4) + ".log";
        String bckname_md5 = bckname.substring(0, bckname.length()-4) + ".md5";
        // The year is the second underscore-separated field, "X" in "backup_X_T.bak", and it
        // selects which year's database is replaced.
        String NYear = bckname.split("_")[1];

        File backupDir = UtilityManager.getBackupDirectory(mContext);

        File restored_db = new File(backupDir, bckname);
        File restored_db_journal = new File(backupDir, bckname_log);
        File restored_md5 = new File(backupDir, bckname_md5);

        // Both hashes are taken before anything is touched, so a mismatch leaves the live database
        // as it was.
        String MD5bak = cz.evvirio.financialsupport.ltimanager.SecurityManager.calculateMD5(restored_db);
        String MD5log = cz.evvirio.financialsupport.ltimanager.SecurityManager.calculateMD5(restored_db_journal);

        // The ".bak" hash is checked against the ".md5" file at position 0 and the ".log" hash at
        // position 1; the log is checked only if the database hash passes.
        if (!FileManager.MD5FileCheckLine(restored_md5, MD5bak,0)) {
            i = 1;
        } else if (!FileManager.MD5FileCheckLine(restored_md5, MD5log,1)) {
            i = 2;
        } else {

            File databaseDir = UtilityManager.getDatabaseDirectory(mContext);
            String dbname = UtilityManager.getDatabaseBase(mContext) + NYear + ".db";
            // The live database and its "-journal" file, both replaced by the restore.
            File forremove_db = new File(databaseDir, dbname);

            UtilityManager.scanFile(forremove_db, mContext);
            File forremove_db_journal = new File(databaseDir, dbname+"-journal");

            UtilityManager.scanFile(forremove_db_journal, mContext);

            // Safety copies of the live database and journal, kept beside them with a ".temp"
            // suffix.
            File target_db_temp = new File(databaseDir, UtilityManager.getDatabaseBase(mContext) + NYear + ".db.temp");
            File target_db_temp_journal = new File(databaseDir, UtilityManager.getDatabaseBase(mContext) + NYear + ".db-journal.temp");

            if (target_db_temp.exists()) {target_db_temp.delete();}
            // A leftover ".temp" file is deleted first, so the hash check below compares against a
            // fresh copy.
            FileManager.copyFile(forremove_db, target_db_temp);

            String MD5xbak = cz.evvirio.financialsupport.ltimanager.SecurityManager.calculateMD5(forremove_db);
            // The copy must hash the same as the live database; otherwise it is deleted and the
            // restore stops with status 3 before the live files change.
            if (!cz.evvirio.financialsupport.ltimanager.SecurityManager.checkMD5(MD5xbak, target_db_temp)) {
                if (target_db_temp.exists()) {
                    target_db_temp.delete();
                }
                UtilityManager.scanFile(target_db_temp, mContext);

                i = 3;

            } else {
                if (target_db_temp_journal.exists()) {
                    target_db_temp_journal.delete();
                }
                // The journal gets the same copy-and-check treatment; a failure removes both
                // ".temp" files and gives status 4.
                FileManager.copyFile(forremove_db_journal, target_db_temp_journal);

                String MD5xlog = cz.evvirio.financialsupport.ltimanager.SecurityManager.calculateMD5(forremove_db_journal);
                if (!cz.evvirio.financialsupport.ltimanager.SecurityManager.checkMD5(MD5xlog, target_db_temp_journal)) {
                    if (target_db_temp.exists()) {
                        target_db_temp.delete();
                    }
                    UtilityManager.scanFile(target_db_temp, mContext);

                    if (target_db_temp_journal.exists()) {
                        target_db_temp_journal.delete();
                    }
                    UtilityManager.scanFile(target_db_temp_journal, mContext);

                    i = 4;
                } else {

                    // From here both safety copies are verified; the live files are deleted before
                    // the backup is copied in, so until this method ends the ".temp" files hold
                    // the only copy of the previous data.
                    forremove_db.delete();
                    UtilityManager.scanFile(forremove_db, mContext);
                    forremove_db_journal.delete();
                    UtilityManager.scanFile(forremove_db_journal, mContext);
                    File new_db = new File(databaseDir, dbname);
                    FileManager.copyFile(restored_db, new_db);

                    // The backup is hashed again and compared with the new copy to confirm that
                    // the copy is complete.
                    String MD5rbak = cz.evvirio.financialsupport.ltimanager.SecurityManager.calculateMD5(restored_db);
                    // When the restored db or journal fails its check, the new file is deleted.
                    // The .temp copies of the previous database are then copied back and left in
                    // place, not removed.
                    if (!cz.evvirio.financialsupport.ltimanager.SecurityManager.checkMD5(MD5rbak, new_db)) {
                        if (new_db.exists()) {
                            new_db.delete();
                        }
                        UtilityManager.scanFile(new_db, mContext);
                        FileManager.copyFile(target_db_temp, forremove_db);
                        FileManager.copyFile(target_db_temp_journal, forremove_db_journal);

                        i = 5;
                    } else {

                        UtilityManager.scanFile(new_db, mContext);
                        File new_db_journal = new File(databaseDir, dbname + "-journal");
                        // The backup's ".log" file becomes the database's "-journal" file.
                        FileManager.copyFile(restored_db_journal, new_db_journal);
                        String MD5rlog = cz.evvirio.financialsupport.ltimanager.SecurityManager.calculateMD5(restored_db_journal);
                        // A journal mismatch removes both new files and copies the ".temp" files
                        // back, giving status 6.
                        if (!cz.evvirio.financialsupport.ltimanager.SecurityManager.checkMD5(MD5rlog, new_db_journal)) {
                            if (new_db.exists()) {
                                new_db.delete();
                            }
                            UtilityManager.scanFile(new_db, mContext);
                            if (new_db_journal.exists()) {
                                new_db_journal.delete();
                            }
                            UtilityManager.scanFile(new_db_journal, mContext);
                            FileManager.copyFile(target_db_temp, forremove_db);
                            FileManager.copyFile(target_db_temp_journal, forremove_db_journal);

                            i = 6;
                        } else {
                            UtilityManager.scanFile(new_db_journal, mContext);

                            // After the backup's database and journal both pass, the safety copies
                            // are removed and the status is 0.
                            target_db_temp.delete();
                            UtilityManager.scanFile(target_db_temp, mContext);
                            target_db_temp_journal.delete();
                            UtilityManager.scanFile(target_db_temp_journal, mContext);

                            i = 0;
                        }
                    }
                }
            }

        }

        return i;
    }

    /**
     * Takes the backup file name and returns postData's status as a Double, which onPostExecute
     * compares with the numeric codes.
     */
    private class MyAsyncTask  extends AsyncTask<String, Integer, Double> {

        @Override
        protected Double doInBackground(String... params) {
            double rr = 0;
            try {
                // The status from postData is widened to double, so 0 through 6 come back as 0.0
                // through 6.0.
                rr = postData(params[0]);
            } catch (Resources.NotFoundException e) {
                // A missing resource gives 10 and a file error gives 11; both are shown with the
                // same message as a backup hash mismatch.
                rr = 10;
                e.printStackTrace();
            } catch (IOException e) {
                rr = 11;
                e.printStackTrace();
            }
            return rr;

        }
        @Override
        protected void onPostExecute(Double result) {

            // The list is rebuilt before any message, so it already shows the files as they stand
            // after the restore.
            DirectoryRefresh();
            pb.setVisibility(View.GONE);

            // Each status maps to one message. Codes 3 and 4 share the same text, and so do 1, 10
            // and 11, where the backup could not be read or checked.
            if (result == 0) {
                Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.cCRestoreDone), Toast.LENGTH_SHORT);
                // The success toast appears at the top end corner of the screen.
                toast.setGravity(Gravity.END | Gravity.TOP, 0, 0);
                toast.show();
            }
            if (result == 1) {UtilityManager.msgBox(getResources().getString(R.string.qMd5RestoredDb), mContext);}
            if (result == 2) {UtilityManager.msgBox(getResources().getString(R.string.qMd5RestoredLg), mContext);}

            if (result == 3) {UtilityManager.msgBox(getResources().getString(R.string.qMd5BackupErr), mContext);}
            if (result == 4) {UtilityManager.msgBox(getResources().getString(R.string.qMd5BackupErr), mContext);}

            if (result == 5) {UtilityManager.msgBox(getResources().getString(R.string.qMd5RestoredDbC), mContext);}
            if (result == 6) {UtilityManager.msgBox(getResources().getString(R.string.qMd5RestoredLgC), mContext);}

            if (result == 10) {
                UtilityManager.msgBox(getResources().getString(R.string.qMd5RestoredDb), mContext);
            }
            if (result == 11) {
                UtilityManager.msgBox(getResources().getString(R.string.qMd5RestoredDb), mContext);
            }

        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            pb.setProgress(progress[0]);
        }
    }
}
