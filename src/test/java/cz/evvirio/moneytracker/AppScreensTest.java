/*
 * Drives the app's screens under Robolectric: the calendar that sets the app date, the settings
 * switches and app tiles, the export pager, the about table and the feedback form. Each test opens
 * the main screen through MainScreenTest's helpers, triggers a menu item or a view, and then
 * builds the activity from the intent that was started. It then checks views, preferences, started
 * intents or database rows. AsyncTask work runs inline, so results are ready once the main looper
 * is idled.
 */
package cz.evvirio.moneytracker;

import static cz.evvirio.moneytracker.MainScreenTest.find;
import static cz.evvirio.moneytracker.MainScreenTest.idle;
import static cz.evvirio.moneytracker.MainScreenTest.openMain;
import static cz.evvirio.moneytracker.MainScreenTest.pref;
import static cz.evvirio.moneytracker.MainScreenTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Runs AsyncTask background work on the calling thread, so work started by a click has
        // finished before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private static void click(Activity a, int... ids) {
        // Clicks happen in argument order, which matters because later steps build on earlier
        // ones.
        for (int id : ids) a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void calendarSetsTheAppDateThatPagesAndNewExpensesFollow() {
        MoneyTrackerActivity main = openMain();
        // The date menu item starts the calendar for a result, and that same request intent is
        // used to build the calendar activity.
        shadowOf(main).clickMenuItem(MoneyTrackerActivity.MENU_DATE);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity cal = Robolectric.buildActivity(CalendarStripeActivity.class, request.intent).setup().get();
        // month +1 and year +1 (each puts the day back to the 1st), day +1
        click(cal, R.id.bmp, R.id.bmp, R.id.bmm, R.id.bdp, R.id.byp, R.id.byp);
        assertEquals("1", text(cal, R.id.bd));
        // Day +1, then year -1: the net change is year +1, and the year step resets the day to 1
        // again.
        click(cal, R.id.bdp, R.id.bym);
        assertEquals("1", text(cal, R.id.bd));
        // Day +2 then -1 leaves day 2.
        click(cal, R.id.bdp, R.id.bdp, R.id.bdm);
        // The expected date is built the way the clicks moved it: the 1st of the current month at
        // midnight, then +1 month, +1 year, then day 2. Starting in December, the month step rolls
        // into January of next year and the year step adds one more year.
        Calendar want = Calendar.getInstance();
        want.set(want.get(Calendar.YEAR), want.get(Calendar.MONTH), 1, 0, 0, 0);
        want.set(Calendar.MILLISECOND, 0);
        want.add(Calendar.MONTH, 1);
        want.add(Calendar.YEAR, 1);
        want.set(Calendar.DAY_OF_MONTH, 2);
        String year = String.valueOf(want.get(Calendar.YEAR));
        // Calendar months count from 0 and the app's month strings from 1.
        String month = String.valueOf(want.get(Calendar.MONTH) + 1);
        assertEquals("2", text(cal, R.id.bd));
        assertEquals(DateManager.getMonthNumberToLongTitle(month), text(cal, R.id.bm));
        assertEquals(year, text(cal, R.id.by));
        click(cal, R.id.bS);
        // Hands the calendar's result back to the main screen as if the calendar had returned to
        // it.
        shadowOf(main).receiveResult(request.intent, shadowOf(cal).getResultCode(), shadowOf(cal).getResultIntent());
        idle();
        // the main screen is built again on the chosen date: the pages open that year's database, in that month
        MoneyTrackerActivity again = (MoneyTrackerActivity) MasterActivity.mContext;
        assertTrue(main.isDestroyed() && again != main);
        assertTrue(new File(UtilityManager.getDatabaseDirectory(ctx), "moneytracker" + year + ".db").exists());
        View page = section(again, 2);
        // The month pager's item index is the 0-based month.
        assertEquals(want.get(Calendar.MONTH), ((ViewPager) page.findViewById(R.id.main_month_pager)).getCurrentItem());

        assertEquals(year, DateManager.getCurrentYear(ctx));
        assertEquals(month, DateManager.getCurrentMonth(ctx));
        assertEquals("2", DateManager.getCurrentDay(ctx));
        assertEquals(want.get(Calendar.MONTH) + 1, pref("cMonth"));
        assertEquals(2, pref("moneytrackerDay"));

        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        // A new expense row takes its year, month, day and timestamp from the app date just set.
        long id = DatabaseHelper.createineTaskDate(db, "12.00", "1", ctx);
        Cursor c = db.rawQuery("SELECT NYear, NMnth, NDays, IDate FROM Task WHERE Id=?", new String[]{String.valueOf(id)});
        assertTrue(c.moveToFirst());
        assertEquals(year, c.getString(0));
        assertEquals(month, c.getString(1));
        assertEquals("2", c.getString(2));
        // IDate is the chosen day at midnight in milliseconds, which is the same instant as want.
        assertEquals(want.getTimeInMillis(), c.getLong(3));
        c.close();
        DatabaseHelper.closeDb(db, ctx);
    }

    @Test
    public void settingsThemeAndRotationReachTheRestartedMainAndTheStart() {
        MoneyTrackerActivity main = openMain();
        assertEquals(R.style.AppTheme_BaseDark, (int) shadowOf(main).callGetThemeResId());
        List<Switch> switches = new ArrayList<>();
        collect(section(main, 16), Switch.class, switches);
        // collect walks the view tree in order, so the first switch found is the dark theme switch
        // and the second is rotation.
        Switch dark = switches.get(0), rotation = switches.get(1);
        assertTrue(dark.isChecked());
        assertFalse(rotation.isChecked());

        rotation.performClick();
        // Turning rotation on locks the screen with SCREEN_ORIENTATION_NOSENSOR straight away.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, main.getRequestedOrientation());
        // a tile of the next apps opens its store listing
        List<ImageButton> tiles = new ArrayList<>();
        collect(section(main, 16), ImageButton.class, tiles);
        // they flow several to a line across the screen
        assertEquals(((View) tiles.get(0).getParent()).getTop(), ((View) tiles.get(1).getParent()).getTop());
        tiles.get(0).performClick();
        Intent listing = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertTrue(listing.getDataString().contains("/store/apps/details?id="));
        // Toggling the theme restarts the main screen through an intent with
        // FLAG_ACTIVITY_CLEAR_TOP instead of changing it in place.
        dark.performClick();
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MoneyTrackerActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The rebuilt main screen reads the stored theme and orientation when it starts, so it
        // comes up light and locked.
        MoneyTrackerActivity light = Robolectric.buildActivity(MoneyTrackerActivity.class, restart).setup().get();
        assertEquals(R.style.AppTheme_BaseLight, (int) shadowOf(light).callGetThemeResId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, light.getRequestedOrientation());
        // StartActivity reads the same preferences file
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(R.style.AppTheme_BaseLight, (int) shadowOf(start).callGetThemeResId());
    }

    /**
     * Depth-first and pre-order, so the output follows the on-screen tree order and includes the
     * root itself when it matches.
     */
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    @Test
    public void exportHasOnePagePerUsedVehicleAndHidesTheTabsForOne() {
        MoneyTrackerActivity main = openMain();
        shadowOf(main).clickMenuItem(MoneyTrackerActivity.MENU_EXPORT);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExportActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(ExportActivity.class, intent).setup();
        idle();
        // With the default data the pager has a single page and the tab strip is hidden.
        assertEquals(1, ExportActivity.mExportPager.getAdapter().getCount());
        assertEquals(View.GONE, ExportActivity.mExportTabLayout.getVisibility());

        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        // Van is marked used and Sold is not, so only Van adds a page: one page from before plus
        // Van gives 2.
        db.execSQL("INSERT INTO TaskLogBookVehicle (Id, Title, IsUsed) VALUES (?, ?, ?)", new Object[]{7, "Van", 1});
        db.execSQL("INSERT INTO TaskLogBookVehicle (Id, Title, IsUsed) VALUES (?, ?, ?)", new Object[]{8, "Sold", 0});
        DatabaseHelper.closeDb(db, ctx);
        // A fresh export screen reads the vehicles again and replaces the static pager and tab
        // fields.
        Robolectric.buildActivity(ExportActivity.class, intent).setup();
        idle();
        assertEquals(2, ExportActivity.mExportPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, ExportActivity.mExportTabLayout.getVisibility());
        // The tab strip's first child holds one view per tab.
        assertEquals(2, ((ViewGroup) ExportActivity.mExportTabLayout.getChildAt(0)).getChildCount());
    }

    @Test
    public void aboutShowsTheAppsFactsAndStartsAndStops() throws Exception {
        MoneyTrackerActivity main = openMain();
        shadowOf(main).clickMenuItem(MoneyTrackerActivity.MENU_ABOUT);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class, intent).setup();
        AboutActivity about = controller.get();
        View table = about.findViewById(R.id.tableLayout);
        PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        assertNotNull(find(table, about.getString(R.string.mH_Home)));
        // The version is shown as versionName and versionCode joined by a dot.
        assertNotNull(find(table, info.versionName + "." + info.versionCode));
        assertNotNull(find(table, about.getString(R.string.abDbName) + DateManager.getCurrentYear(ctx) + about.getString(R.string.abDbSuffix)));
        assertNotNull(find(table, UtilityManager.getDatabaseDirectory(ctx).getPath()));

        about.onBackPressed();
        // Going back starts the main screen.
        assertEquals(MoneyTrackerActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        assertTrue(about.isDestroyed());
    }

    @Test
    public void feedbackSendsItsTextToAMailAppAndRefusesAnEmptyOne() {
        MoneyTrackerActivity main = openMain();
        shadowOf(main).clickMenuItem(MoneyTrackerActivity.MENU_FEEDBACK);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();

        // With an empty text the screen shows the dFbEmpty alert, starts nothing and stays open.
        click(feedback, R.id.bOK);
        assertEquals(feedback.getString(R.string.dFbEmpty),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(feedback.isFinishing());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.editText1)).setText("Nice app");
        click(feedback, R.id.bOK);
        // A filled form starts a chooser that wraps a send intent carrying the text and one
        // recipient. The screen then finishes with the DLG_DATASTATUS result code.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        assertTrue(feedback.isFinishing());
        assertEquals(ctx.getResources().getInteger(R.integer.DLG_DATASTATUS), shadowOf(feedback).getResultCode());
    }
}
