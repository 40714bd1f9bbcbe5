/*
 * Robolectric tests of the main screen. openMain goes through StartActivity to
 * MoneyTrackerActivity, section moves the shared static pager to a page and returns that
 * fragment's view, and find searches visible views for an exact text. Tests seed rows through
 * DatabaseHelper and the cMonth preference before the screen opens, then check every page, the
 * month tabs, paging, the menu targets and an edit round trip through EditMoneyActivity. Each step
 * that can post work is followed by idle, so the views are current when they are read. Other test
 * classes reuse idle, openMain and section.
 */
package cz.evvirio.moneytracker;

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
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Before each test the AsyncTask executor is replaced by one that runs tasks on the calling
     * thread, so any AsyncTask work started by setup or a click has finished before the next
     * assertion.
     */
    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Runs every message queued on the main looper, so posted UI updates have landed before a test
     * reads the views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher and opens the main screen StartActivity asks for. */
    static MoneyTrackerActivity openMain() {
        // StartActivity is set up and the looper idled first, because the main screen is built
        // from the intent StartActivity started; idling again afterwards lets the main screen's
        // posted work run.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        MoneyTrackerActivity main = Robolectric.buildActivity(MoneyTrackerActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        idle();
        return main;
    }

    /** Shows section nr (1-based) and returns its page's root view. */
    static View section(MoneyTrackerActivity main, int nr) {
        // Pager items are 0-based, so section nr is item nr-1, and false jumps there without
        // animation. The loop then takes the fragment whose section_number argument matches and
        // which has a view; every other fragment in the manager is skipped.
        MasterActivity.mViewPager.setCurrentItem(nr - 1, false);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("section_number") == nr && f.getView() != null) {
                return f.getView();
            }
        }
        // Reached only when no fragment for nr has a view.
        throw new AssertionError("section " + nr + " not shown");
    }

    /** The visible view showing exactly this text, or null. */
    static TextView find(View v, String text) {
        // A hidden view hides its whole subtree, so returning here skips its children. The search
        // is depth-first and returns the first match in child order. contentEquals compares
        // against the CharSequence, so styled text matches as well.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static int pref(String key) {
        // The default is -1, so a key that was never stored reads as -1 and can't be mistaken for
        // a stored month or day.
        return UtilityManager.getCahsFlowSharedPreferences(RuntimeEnvironment.getApplication(), key, -1);
    }

    @Test
    public void everySectionBuildsItsPage() {
        MoneyTrackerActivity main = openMain();
        // The pager must hold sixteen pages, and the loop visits each of them by number.
        assertEquals(16, MasterActivity.mViewPager.getAdapter().getCount());
        for (int nr = 1; nr <= 16; nr++) {
            View root = section(main, nr);
            // laid out, the pager shows that section
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The page whose left edge equals the pager's scroll offset is the one in view, so
            // this checks that the pager really shows section nr.
            assertEquals("section " + nr + " shown", MasterActivity.mViewPager.getScrollX(), root.getLeft());
            // rows counts the children of tableLayout, and calc tells whether expLayout is
            // visible. Section 1 must show expLayout, section 15 must have an empty table, and
            // every other section must have rows and hide expLayout.
            int rows = ((TableLayout) root.findViewById(R.id.tableLayout)).getChildCount();
            boolean calc = root.findViewById(R.id.expLayout).getVisibility() == View.VISIBLE;
            if (nr == 1) {
                assertTrue("the calculator shows its keypad", calc);
            } else if (nr == 15) {
                // the accounts page only clears its table
                assertEquals(0, rows);
                assertFalse(calc);
            } else {
                assertTrue("section " + nr + " has rows", rows > 0);
                assertFalse("section " + nr + " hides the calculator", calc);
            }
        }
        // The last page must show the dPinProtection text, which is looked up by its string
        // resource.
        assertNotNull(find(section(main, 16), main.getString(R.string.dPinProtection)));
    }

    @Test
    public void monthTabSelectsTheMonthThePagesShow() {
        Context ctx = RuntimeEnvironment.getApplication();
        // other is the next month, or November when the current month is December, so it always
        // differs from now and stays within 1..12. For example, now 12 gives 11 and now 4 gives 5.
        int now = Integer.parseInt(DateManager.getCurrentMonth(ctx));
        int other = now == 12 ? 11 : now + 1;
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        // cMonth is set to other while the 77.50 income is written, and set back to now before the
        // screen opens. The page therefore starts on the current month without that row.
        UtilityManager.setCahsFlowSharedPreferences(ctx, "cMonth", other);
        DatabaseHelper.createineTaskIncomeDate(db, "77.50", "1", "0", "0", "0", ctx);
        DatabaseHelper.closeDb(db, ctx);
        UtilityManager.setCahsFlowSharedPreferences(ctx, "cMonth", now);

        MoneyTrackerActivity main = openMain();
        View page = section(main, 5);
        assertNull(find(page, "77.50"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.month_tabs)).getChildAt(0);
        assertEquals(12, tabs.getChildCount());
        // Tabs are 0-based, so month other is child other-1. After the click the test expects
        // cMonth stored as other, moneytrackerDay as 1, and the 77.50 row shown.
        tabs.getChildAt(other - 1).performClick();
        idle();

        assertEquals(other, pref("cMonth"));
        assertEquals(1, pref("moneytrackerDay"));
        assertNotNull(find(section(main, 5), "77.50"));
    }

    @Test
    public void pagingToASectionShowsWhatAnotherSectionSaved() {
        MoneyTrackerActivity main = openMain();
        View calc = section(main, 1);
        // The keys type 64.9 and save, then 21 and save. Expenses must then show 64.90, 21.00 and
        // their sum 85.90.
        for (int id : new int[]{R.id.b6, R.id.b4, R.id.bPoint, R.id.b9, R.id.bS, R.id.b2, R.id.b1, R.id.bS}) {
            calc.findViewById(id).performClick();
            idle();
        }
        // swiped on to Expenses, which the pager built beside the calculator before the saves
        ViewPager pager = MasterActivity.mViewPager;
        // A fake drag left by 60% of the width moves to the next page, item 1, without
        // setCurrentItem. The Expenses page that already existed next to the calculator must
        // therefore show the saved amounts.
        pager.beginFakeDrag();
        pager.fakeDragBy(-0.6f * pager.getWidth());
        pager.endFakeDrag();
        idle();
        assertEquals(1, pager.getCurrentItem());
        View page = section(main, 2);
        assertNotNull(find(page, "64.90"));
        assertNotNull(find(page, "21.00"));
        assertNotNull(find(page, "85.90"));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MoneyTrackerActivity main = openMain();
        // onPrepareOptionsMenu fills the RoboMenu, and its seven items must appear in the order of
        // screens.
        Menu menu = new RoboMenu(main);
        main.onPrepareOptionsMenu(menu);
        Class<?>[] screens = {CalendarStripeActivity.class, SetupCurrActivity.class, SbackupActivity.class,
                SrestoreActivity.class, ExportActivity.class, FeedBackActivity.class, AboutActivity.class};
        assertEquals(screens.length, menu.size());
        ShadowActivity shadow = shadowOf(main);
        for (int i = 0; i < screens.length; i++) {
            // Each item must be handled, returning true, and must start exactly its screen. That
            // screen is then built from the intent and must not finish itself at once.
            assertTrue(main.onOptionsItemSelected(menu.getItem(i)));
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            idle();
            assertFalse(screens[i].getSimpleName() + " stays open", screen.isFinishing());
        }
    }

    @Test
    public void editMoneyResultReachesThePageAndTheDatabase() {
        Context ctx = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        UtilityManager.setCahsFlowSharedPreferences(ctx, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(ctx)));
        // The income's id is kept so its stored Total can be read back by Id after the edit.
        long id = DatabaseHelper.createineTaskIncomeDate(db, "10.00", "1", "0", "0", "0", ctx);
        DatabaseHelper.closeDb(db, ctx);

        MoneyTrackerActivity main = openMain();
        find(section(main, 5), "10.00").performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditMoneyActivity.class.getName(), request.intent.getComponent().getClassName());

        EditMoneyActivity edit = Robolectric.buildActivity(EditMoneyActivity.class, request.intent).setup().get();
        // Keys 2 and 5 followed by save set the amount to 25, and the edit screen must finish. Its
        // result code and intent are passed to main with receiveResult so main's result handling
        // runs.
        edit.findViewById(R.id.b2).performClick();
        edit.findViewById(R.id.b5).performClick();
        edit.findViewById(R.id.bS).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();

        db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
        Cursor c = db.rawQuery("SELECT Total FROM TaskIncome WHERE Id=?", new String[]{String.valueOf(id)});
        assertTrue(c.moveToFirst());
        // Total is stored in hundredths, so 25.00 reads back as 2500.
        assertEquals(2500, c.getInt(0));
        c.close();
        DatabaseHelper.closeDb(db, ctx);
        assertNotNull(find(section(main, 5), "25.00"));
    }
}
