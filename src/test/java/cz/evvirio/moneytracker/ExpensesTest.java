/*
 * Drives the main screen pages through clicks and checks both the views and the rows of Task,
 * TaskSub, TaskExpensesBudget and the level tables in the current year's database. A screen that a
 * click starts is taken with started, driven through its own views, and its result handed back
 * with deliver. After that the page is looked up again with section instead of reusing the view
 * held before. Amounts are stored in hundredths, so 12.50 is stored as 1250. The @Before hook runs
 * AsyncTasks inline so saves finish before the queries.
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
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Main screen sections 1 to 4: calculator, transactions, budgets and the year by month. */
@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private static void keys(View calc, int... ids) {
        // Presses the keypad keys in the order given.
        for (int id : ids) click(calc.findViewById(id));
    }

    @Test
    public void calculatorSavesExpressionUnderCategoryPickedInTree() {
        MoneyTrackerActivity main = openMain();
        View calc = section(main, 1);

        // nothing typed: only a notice, nothing saved
        click(calc.findViewById(R.id.bS));
        // Saving with nothing typed shows only the wNdata notice and writes no Task row.
        assertEquals(ctx().getString(R.string.wNdata), ShadowToast.getTextOfLatestToast());
        assertEquals("0", query("SELECT count(*) FROM Task"));

        // the tree: open a level A folder and pick one of its level B categories
        String a = query("SELECT Sid FROM TaskLevelB ORDER BY Id LIMIT 1");
        String b = query("SELECT Id FROM TaskLevelB ORDER BY Id LIMIT 1");
        String descA = query("SELECT DescLevelA FROM TaskLevelA WHERE Id=?", a);
        String descB = query("SELECT DescLevelB FROM TaskLevelB WHERE Id=?", b);
        click(calc.findViewById(R.id.b30));
        ExpensesTestSupport.Dialog<TreeActivity> tree = started(main, TreeActivity.class);
        // The first child of the level A row opens its folder, which lists its level B buttons.
        click(rowOf(tree.screen.getWindow().getDecorView(), descA).getChildAt(0));
        View pick = withText(tree.screen.getWindow().getDecorView(), Button.class, descB);
        // A level B button's tag is "A/B/C" with level C 0.
        assertEquals(a + "/" + b + "/0", pick.getTag());
        click(pick);
        deliver(main, tree);
        calc = section(main, 1);
        // Once the pick is delivered, the save button is labeled with the picked category.
        assertEquals(descB, ((Button) calc.findViewById(R.id.bS)).getText().toString());

        // 12.5 + 97 saved on the app date as one expense of two parts
        keys(calc, R.id.b1, R.id.b2, R.id.bPoint, R.id.b5, R.id.bPlus, R.id.b9, R.id.b7);
        // After plus, lV holds the finished term and its operator. The 97 being typed is not shown
        // there yet.
        assertEquals("12.50+", ((TextView) calc.findViewById(R.id.lV)).getText().toString());
        click(calc.findViewById(R.id.bS));
        assertEquals(ctx().getString(R.string.wSdatd), ShadowToast.getTextOfLatestToast());
        String month = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(ctx(), "cMonth", 0));
        String day = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(ctx(), "moneytrackerDay", 0));
        // 12.50 + 97.00 gives a total of 10950 hundredths, saved on the month and day kept in the
        // cMonth and moneytrackerDay preferences.
        assertEquals("10950|" + month + "|" + day, query("SELECT Total||'|'||NMnth||'|'||NDays FROM Task"));
        // Each term becomes its own part, stored as 1250 and 9700 under the picked levels.
        assertEquals("1250/9700", query("SELECT group_concat(Amount,'/') FROM TaskSub WHERE LevelA=? AND LevelB=? AND LevelC=0", a, b));
        // A successful save clears the expression back to 0.00.
        assertEquals("0.00", ((TextView) calc.findViewById(R.id.lV)).getText().toString());

        // the category's balance now holds the expense, its minus sign right before the digits
        ExpensesTestSupport.fragment(main, 1).RefreshFragment();
        calc = section(main, 1);
        String balance = ((TextView) calc.findViewById(R.id.dBLNC)).getText().toString();
        // The balance is shown negative: 0 - 109.50.
        assertTrue(balance, balance.contains("-109.50"));
    }

    @Test
    public void calculatorKeysMultiplySubtractAndTakeBackTheLastTerm() {
        MoneyTrackerActivity main = openMain();
        View calc = section(main, 1);
        TextView lV = calc.findViewById(R.id.lV);
        TextView rV = calc.findViewById(R.id.rV);
        // 3 x 1.5, then minus: the product becomes the first term
        keys(calc, R.id.b3, R.id.bMultiple, R.id.b1, R.id.bPoint, R.id.b5, R.id.bMinus);
        assertEquals("4.50-", lV.getText().toString());
        keys(calc, R.id.b2, R.id.bPlus);
        assertEquals("4.50-2.00+", lV.getText().toString());
        // The running result 4.50 - 2.00 = 2.50 is shown in rV.
        assertTrue(rV.getText().toString(), rV.getText().toString().contains("2.50"));
        // back drops the last term
        keys(calc, R.id.bBack);
        assertEquals("4.50-", lV.getText().toString());
        keys(calc, R.id.b1, R.id.bS);
        // After back, typing 1 gives 4.50 - 1 = 3.50, so 350. The subtracted term is stored as a
        // negative part, -100.
        assertEquals("350", query("SELECT Total FROM Task"));
        assertEquals("450/-100", query("SELECT group_concat(Amount,'/') FROM TaskSub"));

        // a multiplier of only the decimal point leaves the number as it is
        keys(calc, R.id.b3, R.id.bMultiple, R.id.bPoint, R.id.bPlus);
        assertEquals("3.00+", lV.getText().toString());
        // back on the only term clears it, and the page built again stays clear
        keys(calc, R.id.bBack);
        // After back clears the only term, the rebuilt page must also show 0.00.
        ExpensesTestSupport.fragment(main, 1).RefreshFragment();
        assertEquals("0.00", ((TextView) section(main, 1).findViewById(R.id.lV)).getText().toString());
    }

    /**
     * Taps a level button of a row and picks name on the list screen it opens. With a field, name
     * is first added there as a new level, and adding it a second time is refused.
     */
    private static void pickLevel(MoneyTrackerActivity main, View levelButton, Class<? extends Activity> screen,
            int newField, String name) {
        click(levelButton);
        ExpensesTestSupport.Dialog<?> levels = started(main, screen);
        View window = levels.screen.getWindow().getDecorView();
        if (newField != 0) {
            // Adding the same name twice makes the second add show the qLevelDescDefined refusal.
            for (int i = 0; i < 2; i++) {
                ((EditText) window.findViewById(newField)).setText(name);
                click(window.findViewById(R.id.bAdd));
            }
            assertEquals(ctx().getString(R.string.qLevelDescDefined), ExpensesTestSupport.lastMessage());
        }
        click(withText(window, Button.class, name));
        // The list screen returns code 2 on a pick, which deliver then hands back to the main
        // screen.
        assertEquals(2, shadowOf(levels.screen).getResultCode());
        deliver(main, levels);
    }

    /** The row of the first part of the expense, under its opened row. */
    private static ViewGroup part(MoneyTrackerActivity main) {
        // The last match is taken because, with one part, the expense row's total above it shows
        // the same 42.50.
        return (ViewGroup) lastWithText(section(main, 2), Button.class, "42.50").getParent();
    }

    @Test
    public void transactionRowAddedEditedGivenLevelsAndDeleted() {
        MoneyTrackerActivity main = openMain();
        View page = section(main, 2);
        click(lastWithText(page, Button.class, "+"));
        String day = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(ctx(), "moneytrackerDay", 0));
        // The plus button adds an empty expense: total 0 on the app day.
        assertEquals("0|" + day, query("SELECT Total||'|'||NDays FROM Task"));

        // the row opens; its first part is added and its amount typed on the keypad
        click(withText(section(main, 2), Button.class, "0.00"));
        click(withText(section(main, 2), Button.class, "+"));
        click(lastWithText(section(main, 2), Button.class, "0.00"));
        ExpensesTestSupport.Dialog<EditMoneyActivity> keypad = started(main, EditMoneyActivity.class);
        for (int key : new int[] {R.id.b4, R.id.b2, R.id.bPoint, R.id.b5, R.id.bS}) {
            click(keypad.screen.findViewById(key));
        }
        deliver(main, keypad);
        // 42.50 is stored as 4250 on the part, and the expense total follows it.
        assertEquals("4250|4250", query("SELECT Amount||'|'||Total FROM TaskSub JOIN Task ON Task.Id=Sid"));

        // levels A, B and C: each a new one, added on its list screen
        pickLevel(main, part(main).getChildAt(0), LevelAActivity.class, R.id.etLevelA, "Pet care");
        assertEquals("Pet care", ((Button) part(main).getChildAt(0)).getText().toString());
        pickLevel(main, part(main).getChildAt(1), LevelBActivity.class, R.id.etLevelB, "Dog");
        pickLevel(main, part(main).getChildAt(2), LevelCActivity.class, R.id.etLevelC, "Kibble");
        assertEquals("Pet care/Dog/Kibble", query("SELECT DescLevelA||'/'||DescLevelB||'/'||DescLevelC FROM TaskSub "
                + "JOIN TaskLevelA ON TaskLevelA.Id=LevelA JOIN TaskLevelB ON TaskLevelB.Id=LevelB "
                + "JOIN TaskLevelC ON TaskLevelC.Id=LevelC"));
        assertEquals("Kibble", ((Button) part(main).getChildAt(2)).getText().toString());

        // a second part of 9.00, deleted by its own menu: the totals shown drop back at once
        click(withText(section(main, 2), Button.class, "+"));
        click(lastWithText(section(main, 2), Button.class, "0.00"));
        keypad = started(main, EditMoneyActivity.class);
        click(keypad.screen.findViewById(R.id.b9));
        click(keypad.screen.findViewById(R.id.bS));
        deliver(main, keypad);
        // The expense total becomes 42.50 + 9.00 = 51.50.
        assertTrue(has(section(main, 2), Button.class, "51.50"));
        // The fifth child of a part row opens its menu, and deleting needs the confirmation.
        click(((ViewGroup) lastWithText(section(main, 2), Button.class, "9.00").getParent()).getChildAt(4));
        ExpensesTestSupport.clickPopupItem(R.id.actionDelete);
        ExpensesTestSupport.confirm();
        assertFalse(has(section(main, 2), TextView.class, "51.50"));

        // the row's menu deletes it with its parts
        click(rowOf(section(main, 2), "42.50").getChildAt(3));
        ExpensesTestSupport.clickPopupItem(R.id.actionDelete);
        ExpensesTestSupport.confirm();
        assertEquals("0/0", query("SELECT (SELECT count(*) FROM Task)||'/'||(SELECT count(*) FROM TaskSub)"));
        assertFalse(has(section(main, 2), Button.class, "42.50"));
    }

    @Test
    public void budgetLineAddedEditedGivenLevelsAndRepeatedNextMonth() {
        MoneyTrackerActivity main = openMain();
        // February, or March when the app month is February, so the page shown is not the app
        // month, and month + 1 stays at most April.
        int month = UtilityManager.getCahsFlowSharedPreferences(ctx(), "cMonth", 0) == 2 ? 3 : 2;
        View page = ExpensesTestSupport.showMonth(main, 3, month);
        assertFalse("nothing to repeat yet", has(page, Button.class, "++"));
        click(lastWithText(page, Button.class, "+"));
        // Plus adds an empty budget line for that month.
        assertEquals(month + "|0", query("SELECT CfNMnth||'|'||CfAmount FROM TaskExpensesBudget"));

        click(withText(section(main, 3), Button.class, "0.00"));
        ExpensesTestSupport.Dialog<EditMoneyActivity> keypad = started(main, EditMoneyActivity.class);
        // Typing 300 stores 30000 hundredths.
        for (int key : new int[] {R.id.b3, R.id.b0, R.id.b0, R.id.bS}) {
            click(keypad.screen.findViewById(key));
        }
        deliver(main, keypad);
        assertEquals("30000", query("SELECT CfAmount FROM TaskExpensesBudget"));
        TextView sum = lastWithText(section(main, 3), TextView.class, "300.00");
        // The last 300.00 belongs to the sum row, a plain TextView, while the line's own amount is
        // a Button.
        assertFalse("the sum row, not the line", sum instanceof Button);

        // levels A and B picked from their lists
        String a = query("SELECT Sid FROM TaskLevelB ORDER BY Id LIMIT 1");
        String b = query("SELECT Id FROM TaskLevelB ORDER BY Id LIMIT 1");
        String descB = query("SELECT DescLevelB FROM TaskLevelB WHERE Id=?", b);
        // A field of 0 means an existing level is picked and nothing new is added.
        pickLevel(main, rowOf(section(main, 3), "300.00").getChildAt(0), LevelAActivity.class, 0,
                query("SELECT DescLevelA FROM TaskLevelA WHERE Id=?", a));
        pickLevel(main, rowOf(section(main, 3), "300.00").getChildAt(1), LevelBActivity.class, 0, descB);
        assertEquals(a + "/" + b + "/0", query("SELECT CfLevelA||'/'||CfLevelB||'/'||CfLevelC FROM TaskExpensesBudget"));
        assertEquals(descB, ((Button) rowOf(section(main, 3), "300.00").getChildAt(1)).getText().toString());

        // the next month repeats it once
        page = ExpensesTestSupport.showMonth(main, 3, month + 1);
        // The repeat button copies the previous month's line with its amount and levels. Once
        // done, the button is gone and the table holds two lines.
        click(withText(page, Button.class, "++"));
        assertEquals("30000|" + a + "|" + b, query("SELECT CfAmount||'|'||CfLevelA||'|'||CfLevelB FROM TaskExpensesBudget WHERE CfNMnth=?",
                String.valueOf(month + 1)));
        assertFalse(has(section(main, 3), Button.class, "++"));
        assertEquals("2", query("SELECT count(*) FROM TaskExpensesBudget"));
    }

    @Test
    public void monthlyTableAndChartShowTheYearsExpensesAgainstBudgets() {
        MoneyTrackerActivity main = openMain();
        // March: expenses of 12.50 in two parts and a budget of 20.00
        String year = DateManager.getCurrentYear(ctx());
        SQLiteDatabase db = DatabaseHelper.openYearDb(ctx(), year);
        // Data for month 3 is written straight through DatabaseHelper before the page is built.
        // The expense gets two parts, 10.00 and 2.50, and its total is recalculated to 12.50.
        long task = DatabaseHelper.createemptyTask(db, year, "3", "1", "1", ctx());
        DatabaseHelper.createineTaskSub(db, task, "10.00+2.50");
        DatabaseHelper.recalculateTaskTotal(db, String.valueOf(task));
        long budget = DatabaseHelper.createemptyTaskExpensesBudgetMonth(db, year, "3", "1", ctx());
        DatabaseHelper.updateTaskExpensesBudgetTotal(db, String.valueOf(budget), "20.00", ctx());
        DatabaseHelper.closeDb(db, ctx());

        View page = section(main, 4);
        assertEquals(View.GONE, page.findViewById(R.id.month_tabs).getVisibility());
        // The expected March columns: expenses 12.50, budget 20.00, and their difference 20.00 -
        // 12.50 = 7.50.
        String[] march = {"12.50", "20.00", "7.50"};
        ViewGroup row = rowOf(page, DateManager.getMonthNumberToLongTitle("3"));
        // The last 7.50 is the year total row. March is the only month with data, so the total row
        // equals March's values.
        ViewGroup total = (ViewGroup) lastWithText(page, TextView.class, "7.50").getParent();
        for (int c = 0; c < 3; c++) {
            assertEquals(march[c], ((TextView) row.getChildAt(c + 1)).getText().toString());
            assertEquals(march[c], ((TextView) total.getChildAt(c + 1)).getText().toString());
            assertEquals("0.00", ((TextView) rowOf(page, DateManager.getMonthNumberToLongTitle("4")).getChildAt(c + 1))
                    .getText().toString());
        }

        // the chart: the twelve months on its axis, March's bar in whole units
        BarData chart = (BarData) ExpensesTestSupport.first(page, ListView.class).getAdapter().getItem(0);
        assertEquals(12, chart.getXVals().size());
        // -1 remains if no entry has index 2, so a missing March bar fails the assertion.
        float marchBar = -1;
        for (Entry e : chart.getDataSets().get(0).getEntries()) {
            // X indexes start at 0, so index 2 is March.
            if (e.getXIndex() == 2) marchBar = e.getVal();
        }
        // March's 12.50 is charted as 12.
        assertEquals(12f, marchBar, 0f);
    }
}
