/*
 * Tests backing up and restoring the current year's database file and the system backup agent's
 * setup. A backup writes a byte copy of the database as .bak, a .log whose bytes hash like the
 * journal's, and a .md5 file. The .md5 holds the database's hash on its first line and the
 * journal's on its second. A restore is checked against those hashes before it replaces the
 * database. The tests change the database after backing up, so a good restore shows as a currency
 * count going from 1 back to 0.
 */
package cz.evvirio.moneytracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TableRow;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.ltmanager.DbBackupAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private String year;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The file names below all use this year, as the app builds them.
        year = DateManager.getCurrentYear(ctx);
    }

    private File yearDb() {
        return new File(UtilityManager.getDatabaseDirectory(ctx), "moneytracker" + year + ".db");
    }

    private void createYearDb() {
        // Starting the app through StartActivity creates the year database; without it a backup
        // has nothing to copy.
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String currencyCount(String code) {
        // The database is opened and closed on each call, so a count read after a restore comes
        // from the replaced file.
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, year);
        String n = DatabaseUtils.stringForQuery(db, "SELECT count(*) FROM TaskCurr WHERE CurrDesc=?", new String[] {code});
        DatabaseHelper.closeDb(db, ctx);
        return n;
    }

    private static String md5(File f) throws Exception {
        // A missing file hashes as zero bytes, so an absent journal still gives a defined line.
        // %032x pads to 32 hex digits, keeping leading zeros such as "0a".
        byte[] d = MessageDigest.getInstance("MD5").digest(f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0]);
        return String.format("%032x", new BigInteger(1, d));
    }

    private File backup(String ext) {
        // Fails with the extension as its message unless exactly one backup file has that ending.
        File[] f = UtilityManager.getBackupDirectory(ctx).listFiles((dir, name) -> name.endsWith(ext));
        assertEquals(ext, 1, f.length);
        return f[0];
    }

    private static String lastMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String m = shadowOf(d).getMessage().toString();
        // The dialog is dismissed after its message is read.
        d.dismiss();
        return m;
    }

    private SbackupActivity runBackup() {
        SbackupActivity screen = Robolectric.buildActivity(SbackupActivity.class).setup().get();
        screen.findViewById(R.id.bBackup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void backupCopiesYearDatabaseAndJournalCheckedByMd5AndListsIt() throws Exception {
        // without a year database nothing is written and the user is told
        runBackup();
        // Without a year database the backup reports qMd5DbBckDEx and leaves the backup directory
        // empty.
        assertEquals(ctx.getString(R.string.qMd5DbBckDEx), lastMessage());
        assertEquals(0, UtilityManager.getBackupDirectory(ctx).list().length);

        createYearDb();
        SbackupActivity screen = runBackup();
        assertEquals(ctx.getString(R.string.cCBackupDone), ShadowToast.getTextOfLatestToast());
        File bak = backup(".bak");
        assertTrue(bak.getName(), bak.getName().startsWith("moneytracker_" + year + "_"));
        // The .bak must match the live database byte for byte.
        assertArrayEquals(Files.readAllBytes(yearDb().toPath()), Files.readAllBytes(bak.toPath()));
        File journal = new File(yearDb().getPath() + "-journal");
        List<String> sums = Files.readAllLines(backup(".md5").toPath());
        assertEquals(Arrays.asList(md5(yearDb()), md5(journal)), sums);
        assertEquals(md5(journal), md5(backup(".log")));

        TableLayout list = screen.findViewById(R.id.tableLayout);
        assertEquals(1, list.getChildCount());
        // In each listed row, the second child is a nested table whose first row's first view
        // shows the backup's file name.
        TableLayout info = (TableLayout) ((TableRow) list.getChildAt(0)).getChildAt(1);
        assertEquals(bak.getName(),
                ((android.widget.TextView) ((TableRow) info.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    private SrestoreActivity restoreListed() {
        SrestoreActivity screen = Robolectric.buildActivity(SrestoreActivity.class).setup().get();
        TableLayout list = screen.findViewById(R.id.tableLayout);
        assertEquals(1, list.getChildCount());
        ((TableRow) list.getChildAt(0)).getChildAt(2).performClick();
        CurrencyScreensTest.clickPopupItem(R.id.actionRestore);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void restoreReplacesYearDatabaseAfterMd5ChecksAndRefusesABadCopy() throws Exception {
        createYearDb();
        runBackup();
        File bak = backup(".bak");
        byte[] good = Files.readAllBytes(bak.toPath());
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, year);
        // A CZK currency added after the backup shows whether a restore took place: the count
        // stays 1 if refused and drops to 0 if restored.
        DatabaseHelper.setNewCurrency(db, "CZK", "Kč");
        DatabaseHelper.closeDb(db, ctx);

        // a backup that no longer matches its MD5 line is refused and the database kept
        try (FileOutputStream out = new FileOutputStream(bak, true)) {
            // Appending one byte changes the file's MD5, so it no longer matches the first line of
            // the .md5 file.
            out.write(1);
        }
        // Clearing the dialog list makes getLatestAlertDialog return the dialog from this restore
        // attempt.
        ShadowAlertDialog.reset();
        restoreListed();
        assertEquals(ctx.getString(R.string.qMd5RestoredDb), lastMessage());
        assertEquals("1", currencyCount("CZK"));

        // a backup without its .md5 can't be checked: the restore is refused and the user told
        Files.write(bak.toPath(), good);
        File sums = backup(".md5");
        File moved = new File(sums.getPath() + ".away");
        assertTrue(sums.renameTo(moved));
        ShadowAlertDialog.reset();
        restoreListed();
        assertEquals(ctx.getString(R.string.qMd5RestoredDb), lastMessage());
        assertEquals("1", currencyCount("CZK"));
        // The .md5 is put back so the final restore can pass its checks.
        assertTrue(moved.renameTo(sums));

        SrestoreActivity screen = restoreListed();
        assertEquals(ctx.getString(R.string.cCRestoreDone), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(good, Files.readAllBytes(yearDb().toPath()));
        assertEquals("0", currencyCount("CZK"));
        // Checks that no ".temp" file is left next to the database after the restore.
        assertFalse(new File(yearDb().getPath() + ".temp").exists());

        // leaving the screen reopens the main screen on the restored database
        screen.onBackPressed();
        assertEquals(MoneyTrackerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void systemBackupAgentRegistersDatabaseAndJournalHelpers() throws Exception {
        DbBackupAgent agent = Robolectric.setupBackupAgent(DbBackupAgent.class);
        // The dispatcher and its helper map are private, so they are read by reflection.
        Map<String, Object> helpers = ReflectionHelpers.getField(
                ReflectionHelpers.getField(agent, "mDispatcher"), "mHelpers");
        // Exactly two helpers are registered, keyed by the database file name and then its journal
        // name.
        assertEquals(Arrays.asList("moneytracker" + year + ".db", "moneytracker" + year + ".db-journal"),
                Arrays.asList(helpers.keySet().toArray()));
        for (Map.Entry<String, Object> h : helpers.entrySet()) {
            File dir = ReflectionHelpers.getField(h.getValue(), "mFilesDir");
            String[] files = ReflectionHelpers.getField(h.getValue(), "mFiles");
            assertEquals(1, files.length);
            // Canonical paths make the comparison hold even if the two paths are spelled
            // differently for the same file.
            assertEquals(new File(UtilityManager.getDatabaseDirectory(ctx), h.getKey()).getCanonicalPath(),
                    new File(dir, files[0]).getCanonicalPath());
        }
    }
}
