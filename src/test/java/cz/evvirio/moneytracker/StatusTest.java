/*
 * Robolectric tests of the status pages. Section 8 lists each month's lock, opening and closing
 * for the real and the budgeted cash flow, and section 9 edits openings and locks months. Data are
 * written through IncomesTest helpers and DatabaseHelper before startMain, rows are found by month
 * name and read cell by cell, and query reads the opening tables directly.
 */
package cz.evvirio.moneytracker;

import static cz.evvirio.moneytracker.IncomesTest.editAmount;
import static cz.evvirio.moneytracker.IncomesTest.expense;
import static cz.evvirio.moneytracker.MainScreenTest.idle;
import static cz.evvirio.moneytracker.IncomesTest.income;
import static cz.evvirio.moneytracker.IncomesTest.launch;
import static cz.evvirio.moneytracker.IncomesTest.openSection;
import static cz.evvirio.moneytracker.IncomesTest.page;
import static cz.evvirio.moneytracker.IncomesTest.query;
import static cz.evvirio.moneytracker.IncomesTest.rowAfter;
import static cz.evvirio.moneytracker.IncomesTest.startMain;
import static cz.evvirio.moneytracker.IncomesTest.texts;
import static cz.evvirio.moneytracker.IncomesTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void statusListChainsOpeningAndClosingThroughTheYear() {
        Intent launch = launch();
        // Incomes are 900 in April and 1000 in May, and expenses are 40 and 25.50 in May and 7 in
        // June. May also gets budgets of 1100 in and 300 out.
        income(ctx, 4, 2, "900.00");
        income(ctx, 5, 2, "1000.00");
        expense(ctx, 5, 3, "40.00", "1");
        expense(ctx, 5, 10, "25.50", "1");
        expense(ctx, 6, 1, "7.00", "1");
        String year = DateManager.getCurrentYear(ctx);
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, year);
        DatabaseHelper.createineTaskIncomesBudget(db, "1100.00", year, "5", "1", "0", "0", "1", ctx);
        DatabaseHelper.createineTaskExpensesBudget(db, "300.00", year, "5", "1", "0", "0", "1", ctx);
        DatabaseHelper.closeDb(db, ctx);

        View page = openSection(startMain(ctx, launch, 5), 8);
        // The row after each month name holds its lock state, opening and closing, with thousands
        // grouped by a space. January, with nothing in it, is unlocked at 0.00, and April closes
        // at 900.00. May opens at 900.00 and closes at 900 + 1000 - 65.50 = 1 834.50. June closes
        // 7.00 lower at 1 827.50, which carries through to December.
        assertEquals(Arrays.asList("unlocked", "0.00", "0.00"), rowAfter(page, "January", 3));
        assertEquals(Arrays.asList("locked", "0.00", "900.00"), rowAfter(page, "April", 3));
        assertEquals(Arrays.asList("locked", "900.00", "1 834.50"), rowAfter(page, "May", 3));
        assertEquals(Arrays.asList("locked", "1 834.50", "1 827.50"), rowAfter(page, "June", 3));
        assertEquals(Arrays.asList("locked", "1 827.50", "1 827.50"), rowAfter(page, "December", 3));

        List<String> t = texts(page);
        // real cash flow: each month's name and lock, then opening, incomes, expenses, closing
        int real = t.indexOf("Real cash flow");
        // Searching only from the heading finds that section's May rather than the May in the
        // status list above it. Adding real back turns the sublist index into a page index.
        int may = t.subList(real, t.size()).indexOf("May") + real;
        assertEquals(Arrays.asList("May", "locked", "900.00", "1 000.00", "65.50", "1 834.50"), t.subList(may, may + 6));
        // the budget status and budgeted cash flow follow the month's budget lines
        int budget = t.indexOf("Opening/closing budget status");
        int bMay = t.subList(budget, t.size()).indexOf("May") + budget;
        // The budgeted May opens at 0.00 and closes at 1100 - 300 = 800.00. June, with no budget
        // lines, carries 800.00. bMay + 4 is June because June's name directly follows May's three
        // cells.
        assertEquals(Arrays.asList("locked", "0.00", "800.00"), t.subList(bMay + 1, bMay + 4));
        int bJun = bMay + 4;
        assertEquals(Arrays.asList("June", "locked", "800.00", "800.00"), t.subList(bJun, bJun + 4));
        int budgeted = t.indexOf("Budgeted cash flow");
        may = t.subList(budgeted, t.size()).indexOf("May") + budgeted;
        assertEquals(Arrays.asList("May", "locked", "0.00", "1 100.00", "300.00", "800.00"), t.subList(may, may + 6));
    }

    /** The cells of a month's row on the status edit page: opening, closing, budget opening, budget closing, menu. */
    private static TableRow month(View page, String shortTitle) {
        // Button extends TextView, so buttons are excluded and only a plain label's row is
        // returned.
        for (TextView v : views(page.findViewById(R.id.tableLayout), TextView.class)) {
            if (!(v instanceof Button) && v.getText().toString().equals(shortTitle)) return (TableRow) v.getParent();
        }
        throw new AssertionError(shortTitle);
    }

    private static String text(TableRow row, int cell) {
        return ((TextView) row.getChildAt(cell)).getText().toString();
    }

    /** Taps the month's menu item and answers Yes to the question it asks; returns the question. */
    private static String lockOrUnlock(View page, String month, int item) {
        // Child 5 of the row, after the label and the four amounts, opens the month's popup. item
        // picks lock or unlock there, and the Yes button of the resulting dialog is then clicked.
        month(page, month).getChildAt(5).performClick();
        CurrencyScreensTest.clickPopupItem(item);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String question = shadowOf(d).getMessage().toString();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return question;
    }

    @Test
    public void openingOfAnUnlockedMonthIsEditedAndClosingsFollow() {
        Intent launch = launch();
        expense(ctx, 3, 5, "20.00", "1");
        MoneyTrackerActivity main = startMain(ctx, launch, 3);
        View page = openSection(main, 9);
        TableRow mar = month(page, "Mar");
        // A March expense of 20.00 makes March close at -20.00. March starts locked, so its
        // opening cell is disabled.
        assertFalse("a locked month's opening can't be edited", mar.getChildAt(1).isEnabled());
        assertEquals("-20.00", text(mar, 2));

        // Unlocking asks a question that starts with the month's full name. It must set OpLock to
        // 0 in both TaskOpening and TaskOpeningBudget for month 3, and the row's Id is kept to
        // check the edit's result.
        assertTrue(lockOrUnlock(page, "Mar", R.id.actionUnlock).startsWith("March"));
        String id = query(ctx, "SELECT Id FROM TaskOpening WHERE OpNMnth=3");
        assertEquals("0/0", query(ctx, "SELECT o.OpLock || '/' || b.OpLock FROM TaskOpening o, TaskOpeningBudget b WHERE o.OpNMnth=3 AND b.OpNMnth=3"));
        page = page(main, 9);
        mar = month(page, "Mar");
        assertTrue(mar.getChildAt(1).isEnabled());

        // Keys 5, 0 and 0 enter 500, and editAmount's returned string must be "0/<id>/1/2".
        assertEquals("0/" + id + "/1/2", editAmount(main, mar.getChildAt(1), R.id.b5, R.id.b0, R.id.b0));
        page = page(main, 9);
        // real and budget openings take the amount; the closings and the next month's opening follow
        mar = month(page, "Mar");
        // March now opens at 500.00 and closes at 500 - 20 = 480.00, and its budget opening and
        // closing are both 500.00. April opens at March's 480.00 and, with nothing in April,
        // closes there too.
        assertEquals(Arrays.asList("500.00", "480.00", "500.00", "500.00"),
                Arrays.asList(text(mar, 1), text(mar, 2), text(mar, 3), text(mar, 4)));
        TableRow apr = month(page, "Apr");
        assertEquals(Arrays.asList("480.00", "480.00", "500.00"), Arrays.asList(text(apr, 1), text(apr, 2), text(apr, 3)));

        // locked again, March opens with February's closing
        assertTrue(lockOrUnlock(page, "Mar", R.id.actionLock).startsWith("March"));
        page = page(main, 9);
        mar = month(page, "Mar");
        // Once locked again, March opens at February's closing of 0.00, so it closes at -20.00
        // once more and April opens at -20.00.
        assertEquals(Arrays.asList("0.00", "-20.00", "0.00"), Arrays.asList(text(mar, 1), text(mar, 2), text(mar, 3)));
        assertEquals("-20.00", text(month(page, "Apr"), 1));
    }
}
