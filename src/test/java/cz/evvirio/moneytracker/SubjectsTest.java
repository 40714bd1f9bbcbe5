/*
 * Robolectric tests for the category settings page: each opens the main screen, goes to section 14
 * and drives the edit screens that add or rename income categories and the three nested levels of
 * expense categories. Every change goes through save(), which clicks a button, fills the name
 * field of the launched edit activity, presses save and, only if that screen finishes, hands its
 * result back to the main activity. Outcomes are checked on the rebuilt page and directly in the
 * database through query(). Refused duplicates and over-long names leave the edit screen open with
 * a message.
 */
package cz.evvirio.moneytracker;

import static cz.evvirio.moneytracker.ExpensesTestSupport.click;
import static cz.evvirio.moneytracker.ExpensesTestSupport.ctx;
import static cz.evvirio.moneytracker.ExpensesTestSupport.deliver;
import static cz.evvirio.moneytracker.ExpensesTestSupport.has;
import static cz.evvirio.moneytracker.ExpensesTestSupport.lastWithText;
import static cz.evvirio.moneytracker.MainScreenTest.openMain;
import static cz.evvirio.moneytracker.ExpensesTestSupport.query;
import static cz.evvirio.moneytracker.ExpensesTestSupport.rowOf;
import static cz.evvirio.moneytracker.ExpensesTestSupport.section;
import static cz.evvirio.moneytracker.ExpensesTestSupport.started;
import static cz.evvirio.moneytracker.ExpensesTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Settings section 14: the income and expense categories. */
@RunWith(RobolectricTestRunner.class)
public class SubjectsTest {

    /**
     * Index passed to section(). The tests call section() again after each save rather than
     * reusing an earlier page view.
     */
    private static final int SUBJECTS = 14;

    @Before
    public void runTasksInline() {
        // Robolectric's inline executor runs every AsyncTask on the calling thread, so work
        // started by a click has finished before the next assertion runs.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Taps the button, types the name into the edit screen it opens, saves and returns. */
    private static <T extends Activity> ExpensesTestSupport.Dialog<T> save(MoneyTrackerActivity main,
            View button, Class<T> screen, int field, String name) {
        click(button);
        // started() yields the activity that the click launched, which is the one whose field is
        // filled next.
        ExpensesTestSupport.Dialog<T> edit = started(main, screen);
        ((EditText) edit.screen.findViewById(field)).setText(name);
        click(edit.screen.findViewById(R.id.bS));
        // Only an accepted save finishes the screen, and only then is its result delivered to
        // main. A refused save leaves the screen open and delivers nothing, which the tests check
        // with isFinishing().
        if (edit.screen.isFinishing()) deliver(main, edit);
        return edit;
    }

    /** The first "+" button below the row of the named category: the one that adds to its list. */
    private static Button plusAfter(View page, String name) {
        View row = rowOf(page, name);
        // Assumes the category row and the rows after it are direct children of one table.
        ViewGroup table = (ViewGroup) row.getParent();
        // Scans the siblings after the row in order and stops at the first one holding a "+"
        // button. This skips the rows of other categories only if none of them contains a "+".
        for (int i = table.indexOfChild(row) + 1; i < table.getChildCount(); i++) {
            if (has(table.getChildAt(i), Button.class, "+")) return withText(table.getChildAt(i), Button.class, "+");
        }
        throw new AssertionError("no + after " + name);
    }

    @Test
    public void incomeCategoryAddedRenamedAndDuplicateRefused() {
        MoneyTrackerActivity main = openMain();
        View page = section(main, SUBJECTS);
        // The alphabetically first income category serves as the anchor whose "+" adds to the
        // income list.
        String first = query("SELECT DescIncLevelA FROM TaskIncLevelA ORDER BY DescIncLevelA LIMIT 1");
        Button add = plusAfter(page, first);

        ExpensesTestSupport.Dialog<OverviewIncAEditActivity> edit =
                save(main, add, OverviewIncAEditActivity.class, R.id.tDescLevelA, "Lottery");
        assertEquals(2, shadowOf(edit.screen).getResultCode());
        // The result carries the new name followed by "/0" under EXTRA_MESSAGE.
        assertEquals("Lottery/0", shadowOf(edit.screen).getResultIntent().getStringExtra(OverviewIncAEditActivity.EXTRA_MESSAGE));
        page = section(main, SUBJECTS);
        assertTrue(has(page, Button.class, "Lottery"));

        // the same name again: refused, the screen stays open
        edit = save(main, plusAfter(page, first), OverviewIncAEditActivity.class, R.id.tDescLevelA, "Lottery");
        assertFalse(edit.screen.isFinishing());
        assertEquals(ctx().getString(R.string.qLevelDescDefined), ExpensesTestSupport.lastMessage());
        // The refused attempt wrote nothing, so "Lottery" still occurs exactly once.
        assertEquals("1", query("SELECT count(*) FROM TaskIncLevelA WHERE DescIncLevelA='Lottery'"));

        // a name over 20 characters is refused as well
        edit = save(main, plusAfter(section(main, SUBJECTS), first), OverviewIncAEditActivity.class,
                R.id.tDescLevelA, "Twenty-one characters");
        assertFalse(edit.screen.isFinishing());
        assertEquals(ctx().getString(R.string.qLevelDescIsTooLong), ExpensesTestSupport.lastMessage());

        // renamed from its own button
        save(main, withText(section(main, SUBJECTS), Button.class, "Lottery"), OverviewIncAEditActivity.class,
                R.id.tDescLevelA, "Prize");
        // The two counts are joined into one string. "0|1" means the old name is gone and the new
        // one exists, so the row was renamed rather than copied.
        assertEquals("0|1", query("SELECT (SELECT count(*) FROM TaskIncLevelA WHERE DescIncLevelA='Lottery')||'|'"
                + "||(SELECT count(*) FROM TaskIncLevelA WHERE DescIncLevelA='Prize')"));
        assertTrue(has(section(main, SUBJECTS), Button.class, "Prize"));
    }

    @Test
    public void expenseCategoriesAddedAtLevelsABCAndRenamed() {
        MoneyTrackerActivity main = openMain();
        View page = section(main, SUBJECTS);
        // The last "+" on the page is the one that adds a level A expense category.
        save(main, lastWithText(page, Button.class, "+"), OverviewAEditActivity.class, R.id.tDescLevelA, "Pet care");
        // The level A Id is kept so that later levels can be checked against it after every name
        // has changed.
        String a = query("SELECT Id FROM TaskLevelA WHERE DescLevelA='Pet care'");

        // opening the folder shows its "+" for level B
        click(rowOf(section(main, SUBJECTS), "Pet care").getChildAt(0));
        save(main, plusAfter(section(main, SUBJECTS), "Pet care"), OverviewBEditActivity.class, R.id.tDescLevelB, "Dog");
        // Sid links the level B row to its level A parent. The query finds "Dog" only if it was
        // stored under "Pet care".
        String b = query("SELECT Id FROM TaskLevelB WHERE DescLevelB='Dog' AND Sid=?", a);

        // a second "Dog" under the same level A is refused
        ExpensesTestSupport.Dialog<OverviewBEditActivity> again = save(main,
                plusAfter(section(main, SUBJECTS), "Pet care"), OverviewBEditActivity.class, R.id.tDescLevelB, "Dog");
        assertFalse(again.screen.isFinishing());
        assertEquals(ctx().getString(R.string.qLevelDescDefined), ExpensesTestSupport.lastMessage());

        // Opens "Dog" as a folder so that its level C "+" appears.
        click(rowOf(section(main, SUBJECTS), "Dog").getChildAt(0));
        save(main, plusAfter(section(main, SUBJECTS), "Dog"), OverviewCEditActivity.class, R.id.tDescLevelC, "Kibble");
        // "Kibble" must point at "Dog" through Sid.
        assertEquals(b, query("SELECT Sid FROM TaskLevelC WHERE DescLevelC='Kibble'"));

        // each level renamed from its button
        save(main, withText(section(main, SUBJECTS), Button.class, "Kibble"), OverviewCEditActivity.class,
                R.id.tDescLevelC, "Treats");
        save(main, withText(section(main, SUBJECTS), Button.class, "Dog"), OverviewBEditActivity.class,
                R.id.tDescLevelB, "Puppy");
        save(main, withText(section(main, SUBJECTS), Button.class, "Pet care"), OverviewAEditActivity.class,
                R.id.tDescLevelA, "Animals");
        // Follows the Sid chain from C to B to A, starting at the saved level A Id. The result
        // "Animals/Puppy/Treats" shows that all three renames kept their links.
        assertEquals("Animals/Puppy/Treats", query("SELECT DescLevelA||'/'||DescLevelB||'/'||DescLevelC "
                + "FROM TaskLevelC JOIN TaskLevelB ON TaskLevelB.Id=TaskLevelC.Sid JOIN TaskLevelA ON TaskLevelA.Id=TaskLevelB.Sid "
                + "WHERE TaskLevelA.Id=?", a));
        page = section(main, SUBJECTS);
        assertTrue(has(page, Button.class, "Animals") && has(page, Button.class, "Puppy") && has(page, Button.class, "Treats"));
    }
}
