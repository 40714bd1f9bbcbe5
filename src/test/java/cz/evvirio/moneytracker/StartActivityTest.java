/*
 * Robolectric tests of StartActivity. It must create this year's database with the Task and
 * TaskLevelA tables, rebuild it when the version code stored under "DB"+year differs from the
 * app's, and start MoneyTrackerActivity each time. start runs StartActivity and returns the intent
 * it started, and collect gathers the visible texts of a view tree for the printed main screen.
 */
package cz.evvirio.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * The looper is idled after setup so that StartActivity's posted work, and the start of the
     * next screen, run before the started intent is taken.
     */
    private Intent start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstStartCreatesYearDatabaseAndOpensMain() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        String year = DateManager.getCurrentYear(ctx);
        Intent main = start();
        assertEquals(MoneyTrackerActivity.class.getName(), main.getComponent().getClassName());
        // The year database is moneytracker<year>.db in the app's database directory. It must hold
        // both Task and TaskLevelA, so the count over sqlite_master must be 2.
        File db = new File(UtilityManager.getDatabaseDirectory(ctx), "moneytracker" + year + ".db");
        assertTrue(db.exists());
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = sql.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN ('Task','TaskLevelA')", null);
        c.moveToFirst();
        assertEquals(2, c.getInt(0));
        c.close();
        sql.close();
        // the second start finds the database and opens the main screen directly
        assertEquals(MoneyTrackerActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void changedVersionCodeReinitialisesTheYearDatabase() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        String year = DateManager.getCurrentYear(ctx);
        start();
        File db = new File(UtilityManager.getDatabaseDirectory(ctx), "moneytracker" + year + ".db");
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Dropping TaskLevelA and storing a version code one below the current one under "DB"+year
        // sets up a database the next start has to rebuild.
        sql.execSQL("DROP TABLE TaskLevelA");
        sql.close();
        android.content.SharedPreferences prefs = ctx.getSharedPreferences("Moneytracker", 0);
        prefs.edit().putInt("DB" + year, UtilityManager.getVersionCode(ctx) - 1).commit();

        // That start must still open the main screen, write the current version code back, and
        // recreate TaskLevelA with at least one row.
        assertEquals(MoneyTrackerActivity.class.getName(), start().getComponent().getClassName());
        assertEquals(UtilityManager.getVersionCode(ctx), prefs.getInt("DB" + year, 0));
        sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = sql.rawQuery("SELECT count(*) FROM TaskLevelA", null);
        c.moveToFirst();
        assertTrue(c.getInt(0) > 0);
        c.close();
        sql.close();
    }

    @Test
    public void showsMainScreen() {
        Intent main = start();
        MoneyTrackerActivity activity = Robolectric.buildActivity(MoneyTrackerActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // The visible texts are printed to the test output for reading; the assertion only
        // requires that there is some text.
        System.out.println("Main screen shows:\n" + texts);
        assertTrue(texts.length() > 0);
    }

    private static void collect(View v, StringBuilder out) {
        // Invisible views are skipped together with their children. Empty texts are left out, and
        // each remaining text takes one line.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
