package cz.evvirio.moneytracker;

import static cz.evvirio.moneytracker.MainScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Drives the main screen's sections and the dialog screens they start, as a user would. */
final class ExpensesTestSupport {

    private ExpensesTestSupport() {
        throw new AssertionError();
    }

    /** The application of the running test (a new one for each test). */
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** A dialog screen started for a result by a section, with the request that started it. */
    static final class Dialog<T extends Activity> {
        final IntentForResult request;
        final T screen;

        Dialog(IntentForResult request, T screen) {
            this.request = request;
            this.screen = screen;
        }
    }

    /** Pages to section nr (1-based) and returns its fragment. */
    static MoneyTrackerActivity.PlaceholderFragment fragment(MoneyTrackerActivity main, int nr) {
        MasterActivity.mViewPager.setCurrentItem(nr - 1, false);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("section_number") == nr && f.getView() != null) {
                return (MoneyTrackerActivity.PlaceholderFragment) f;
            }
        }
        throw new AssertionError("section " + nr + " not shown");
    }

    /** Pages to section nr (1-based) and returns its view, as built now. */
    static View section(MoneyTrackerActivity main, int nr) {
        return fragment(main, nr).getView();
    }

    /** Taps the month's tab on section nr; the app then stores the month and rebuilds the pages. */
    static View showMonth(MoneyTrackerActivity main, int nr, int month) {
        click(withText(section(main, nr).findViewById(R.id.month_tabs), TextView.class,
                DateManager.getMonthNumberToShortTitle(String.valueOf(month))));
        return section(main, nr);
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** The first shown view under root (depth first) of the given type that shows text. */
    static <T extends TextView> T withText(View root, Class<T> type, String text) {
        T v = find(root, type, text, false);
        if (v == null) throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\"");
        return v;
    }

    /** The last such view, e.g. the "+" row that closes a list. */
    static <T extends TextView> T lastWithText(View root, Class<T> type, String text) {
        T v = find(root, type, text, true);
        if (v == null) throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\"");
        return v;
    }

    private static <T extends TextView> T find(View v, Class<T> type, String text, boolean last) {
        T found = null;
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v) && text.equals(((TextView) v).getText().toString())) {
            found = type.cast(v);
            if (!last) return found;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type, text, last);
                if (f != null) {
                    found = f;
                    if (!last) return found;
                }
            }
        }
        return found;
    }

    /** The first view of the type under root, depth first. */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    static boolean has(View root, Class<? extends TextView> type, String text) {
        return find(root, type, text, false) != null;
    }

    /** The row (direct parent) of the view showing text. */
    static ViewGroup rowOf(View root, String text) {
        return (ViewGroup) withText(root, TextView.class, text).getParent();
    }

    /** Builds the screen the last click started for a result. */
    static <T extends Activity> Dialog<T> started(MoneyTrackerActivity main, Class<T> type) {
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return new Dialog<>(request, Robolectric.buildActivity(type, request.intent).setup().get());
    }

    /** Hands the closed screen's result back to the main screen, which routes it to the section. */
    static void deliver(MoneyTrackerActivity main, Dialog<?> d) {
        shadowOf(main).receiveResult(d.request.intent, shadowOf(d.screen).getResultCode(),
                shadowOf(d.screen).getResultIntent());
        idle();
    }

    /** Taps an item of the support PopupMenu the last click opened, through its list window. */
    static void clickPopupItem(int itemId) {
        idle();
        Object wmg = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                ExpensesTestSupport.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(wmg, "mViews");
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView list = menuList(roots.get(r));
            if (list == null) continue;
            ListAdapter adapter = list.getAdapter();
            for (int p = 0; p < adapter.getCount(); p++) {
                if (((MenuItem) adapter.getItem(p)).getItemId() == itemId) {
                    list.performItemClick(null, p, adapter.getItemId(p));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + itemId);
    }

    private static ListView menuList(View v) {
        if (v instanceof ListView && ((ListView) v).getAdapter() != null
                && ((ListView) v).getAdapter().getCount() > 0
                && ((ListView) v).getAdapter().getItem(0) instanceof MenuItem) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = menuList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Answers the open yes/no question with its positive button. */
    static void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The message of the latest message box, which is then closed. */
    static String lastMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String m = shadowOf(d).getMessage().toString();
        d.dismiss();
        ShadowAlertDialog.reset();
        return m;
    }

    /** First column of the first row of sql in the year database. */
    static String query(String sql, String... args) {
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx(), DateManager.getCurrentYear(ctx()));
        try {
            return DatabaseUtils.stringForQuery(db, sql, args);
        } finally {
            DatabaseHelper.closeDb(db, ctx());
        }
    }
}
