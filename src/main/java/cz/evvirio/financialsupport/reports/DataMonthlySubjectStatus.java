/*
 * Builds a subject-status report into a caller-supplied TableLayout for the active account, the
 * chosen year and one currency, comparing the expense sums from Task/TaskSub with the budget sums
 * from TaskExpensesBudget for each category. The single static method MonthlyDataRefresh works in
 * a fixed order: a title and column header, then level A category rows, then an optional unfiled
 * level A row, then a level A total row, then level B rows and finally level C rows. Each category
 * query merges expenses and budgets per category id, so every row shows expense, budget and
 * balance (budget minus expense). Every cursor is read to its end and closed before the next query
 * runs, and the table is returned with all rows appended.
 */
package cz.evvirio.financialsupport.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Static-only report builder; all work happens in MonthlyDataRefresh and nothing is kept between
 * calls.
 */
public class DataMonthlySubjectStatus {

    /**
     * Cursor column names read below; each must match an alias or column name in the SQL text
     * exactly, because getColumnIndexOrThrow throws IllegalArgumentException when a name is absent
     * from the result.
     */
    private static final String KEY_EXPENSE = "Expense";
    private static final String KEY_DESCLEVELA = "DescLevelA";
    private static final String KEY_DESCLEVELB = "DescLevelB";
    private static final String KEY_DESCLEVELC = "DescLevelC";
    private static final String KEY_EXPENSESBUDGET = "ExpensesBudget";
    private static final String KEY_BALANCE = "Balance";
    /**
     * Aliases of the two single-value unfiled queries, one for expenses and one for budget.
     */
    private static final String KEY_UnfiledExpenseA = "UnfiledExpenseA";
    private static final String KEY_UnfiledBudgetA = "UnfiledBudgetA";

	/**
	 * Throwing AssertionError stops instantiation even from inside the class or through
	 * reflection, so the class is used only through its static method.
	 */
	private DataMonthlySubjectStatus(){
		// this class is not publicly instantiable
		throw new AssertionError();
	}

	/**
	 * Appends rows to tL and returns that same instance. secNr is 1-based and selects the currency
	 * id from CurrIdArray; sharedPref supplies the report year. Account, year and currency are
	 * concatenated straight into each SQL string, so all three must already be numeric text.
	 */
	public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {

        // One decimal symbol is fetched up front and passed to every formatting call, so all cells
        // use the same separator.
        String decsymbol = NumberManager.getDecSymbol();
        String ACC = UtilityManager.getActiveAccount(mContext);
        String DefaultNYear = DateManager.getCurrentYear(mContext);
        // The report year comes from the "NYear" preference, falling back to the current year from
        // DateManager when the key is not set.
        String NYear = sharedPref.getString("NYear", DefaultNYear);
        // secNr is 1-based: section 1 reads index 0, and a secNr of 0 or above the list size
        // throws IndexOutOfBoundsException.
        int CurrId = CurrIdArray.get(secNr-1);

        // The currency id is turned into text once so it can be concatenated into every WHERE
        // clause below.
        String CCurrDef = Integer.toString(CurrId);

        // Per-row parsed values, overwritten on each cursor iteration; they exist only to feed the
        // running totals.
        BigDecimal fl_expenseuA;
        BigDecimal fl_expenseuB;
        BigDecimal fl_expenseuC;
        BigDecimal fl_budgetuA;
        BigDecimal fl_budgetuB;
        BigDecimal fl_budgetuC;
        BigDecimal fl_balanceuA;
        BigDecimal fl_balanceuB;
        BigDecimal fl_balanceuC;
        // Running totals start at zero, so a level whose query returns no rows keeps a zero total
        // instead of null.
        BigDecimal UTotalExpenseA = new BigDecimal(0);
        BigDecimal UTotalBudgetA = new BigDecimal(0);
        BigDecimal UTotalBudgetC = new BigDecimal(0);
        BigDecimal UTotalBalanceA = new BigDecimal(0);

        BigDecimal UTotalExpenseB = new BigDecimal(0);
        BigDecimal UTotalBudgetB = new BigDecimal(0);
        BigDecimal UTotalBalanceB = new BigDecimal(0);
        BigDecimal UTotalExpenseC = new BigDecimal(0);
        BigDecimal UTotalBalanceC = new BigDecimal(0);

        // The report title goes in before the header row, so it is the first thing in the table.
        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qsubjectStatus));

        // The header's first cell is empty so the three amount captions line up above the expense,
        // budget and balance columns of the data rows, whose first cell holds the category
        // description.
        TextView tt_blanc1u = new TextView(mContext);
        TextView tt_expenseu = new TextView(mContext); tt_expenseu.setText(mContext.getResources().getString(R.string.bexpense));
        tt_expenseu.setGravity(Gravity.END);
        TextView tt_budgetu = new TextView(mContext); tt_budgetu.setText(mContext.getResources().getString(R.string.bbudget));
        tt_budgetu.setGravity(Gravity.END);
        TextView tt_balanceu = new TextView(mContext); tt_balanceu.setText(mContext.getResources().getString(R.string.bbalance));
        tt_balanceu.setGravity(Gravity.END);
        TableRow rowtt = new TableRow(mContext);
        rowtt.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        rowtt.addView(tt_blanc1u);
        rowtt.addView(tt_expenseu);
        rowtt.addView(tt_budgetu);
        rowtt.addView(tt_balanceu);
        // The header is added before any data query runs, so it stays above every section.
        tL.addView(rowtt);
        //
        // EXPENSES LEVELS  A   %%%%%%%%%
        //
        TableManager.writeSubTitleA(tL, mContext, mContext.getResources().getString(R.string.title_activity_level_a));
        // Three UNION branches cover every category: ones with both expenses and a budget, ones
        // with expenses only (budget 0), and ones with a budget only (expense 0). Balance is
        // computed in SQL as budget minus expense, e.g. budget 200 and expense 120 give 80, and
        // expense only 50 gives -50.
        String sqlquA ="SELECT derivedtbl_2.LevelA, TaskLevelA.DescLevelA, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
        sqlquA = sqlquA+ "SELECT TaskItem1.LevelA, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
        sqlquA = sqlquA+ "FROM (SELECT     TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
sqlquA = sqlquA+      "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr =";
sqlquA = sqlquA+ " "+CCurrDef+") ";
sqlquA = sqlquA+ "GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelA, CfAmountSum, CfCCurr ";
sqlquA = sqlquA+ "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount="+ACC+") AND (CfNYear = "+NYear+") AND (CfCCurr =";
sqlquA = sqlquA+ " "+CCurrDef+") ";
// The first branch inner-joins per-category expense sums with per-category budget sums on both the
// level id and the currency, so only categories present in both tables come out of it.
sqlquA = sqlquA+ "GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelA = derivedtbl_1.CfLevelA AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
sqlquA = sqlquA+ "UNION ";
// The second branch takes expense categories whose id is absent from the budget sums and sets
// their budget to 0, so spending with no budget still shows up.
sqlquA = sqlquA+ "SELECT LevelA, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
sqlquA = sqlquA+      "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr =";
sqlquA = sqlquA+ " "+CCurrDef+") ";
sqlquA = sqlquA+      "GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 WHERE (LevelA NOT IN (SELECT CfLevelA ";
sqlquA = sqlquA+ "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA FROM TaskExpensesBudget WHERE (CfAccount="+ACC+") AND (CfNYear = "+NYear+") AND (CfCCurr =";
sqlquA = sqlquA+ " "+CCurrDef+") ";
sqlquA = sqlquA+ "GROUP BY CfLevelA) AS ASExpensesBudget1)) ";
sqlquA = sqlquA+ "UNION ";
// The third branch takes budget categories with no expenses and sets their expense to 0; together
// the three branches do not overlap, and UNION also drops any fully duplicate rows.
sqlquA = sqlquA+ "SELECT CfLevelA, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr ";
sqlquA = sqlquA+ "FROM TaskExpensesBudget WHERE (CfAccount="+ACC+") AND (CfNYear = "+NYear+") AND (CfCCurr = "+CCurrDef+") GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1 ";
sqlquA = sqlquA+ "WHERE (CfLevelA NOT IN (SELECT LevelA FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum ";
sqlquA = sqlquA+ "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr =";
sqlquA = sqlquA+ " "+CCurrDef+") ";
sqlquA = sqlquA+ "GROUP BY TaskSub.LevelA) AS TaskItem1)) ";
sqlquA = sqlquA+ ") AS derivedtbl_2 ";
// The merged rows are joined to TaskLevelA to get the description, so a level id with no matching
// TaskLevelA.Id row is left out of the list and of the level A totals.
sqlquA = sqlquA+ "INNER JOIN\tTaskLevelA ON derivedtbl_2.LevelA = TaskLevelA.Id ";
// Rows come out in alphabetical order of description, which is the order they are added to the
// table.
sqlquA = sqlquA+ "ORDER BY TaskLevelA.DescLevelA; ";
        Cursor cursorquA = db.rawQuery(sqlquA, null);
        // One table row per category; each amount is formatted for display and also parsed into a
        // BigDecimal for the level total.
        while (cursorquA.moveToNext()) {
            //
            //actual select(n)
            //
            String expenseuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSE));
            TextView tv_expenseuA = new TextView(mContext);
            // The display text is built from the raw column value before expenseuA is overwritten
            // by the converted string on the next line, so this order must be kept.
            String QQexpenseuA = NumberManager.quickformatMoney2(expenseuA,decsymbol);
            expenseuA = NumberManager.quickInsertPointToInteger2(expenseuA);
            // The converted string must be plain numeric text, because the BigDecimal constructor
            // throws NumberFormatException otherwise.
            fl_expenseuA = new BigDecimal(expenseuA);
            UTotalExpenseA = UTotalExpenseA.add(fl_expenseuA);
            tv_expenseuA.setText(QQexpenseuA);tv_expenseuA.setGravity(Gravity.END);

            String budgetuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
            TextView tv_budgetuA = new TextView(mContext);
            String QQbudgetuA = NumberManager.quickformatMoney2(budgetuA, decsymbol);
            budgetuA = NumberManager.quickInsertPointToInteger2(budgetuA);
            fl_budgetuA = new BigDecimal(budgetuA);
            UTotalBudgetA = UTotalBudgetA.add(fl_budgetuA);
            tv_budgetuA.setText(QQbudgetuA);tv_budgetuA.setGravity(Gravity.END);
            // The theme setting lives in a preferences file named after the app label, not in
            // sharedPref; it is read again on every row.
            SharedPreferences sharedCf = mContext.getSharedPreferences( mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
            int design = sharedCf.getInt("AppTheme", 1);
            // A stored "AppTheme" of 0 gives the budget cell the light summary background; any
            // other value, including the default 1 when the key is missing, gives the dark one.
            if(design == 0){
                tv_budgetuA.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            }
            else{
                tv_budgetuA.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }

            String balanceuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_BALANCE));
            TextView tv_balanceuA = new TextView(mContext);
            String QQbalanceuA = NumberManager.quickformatMoney2(balanceuA, decsymbol);
            balanceuA = NumberManager.quickInsertPointToInteger2(balanceuA);
            fl_balanceuA = new BigDecimal(balanceuA);
            UTotalBalanceA = UTotalBalanceA.add(fl_balanceuA);
            tv_balanceuA.setText(QQbalanceuA);tv_balanceuA.setGravity(Gravity.END);

            String dsclvlA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_DESCLEVELA));
            TextView tv_dsclvlA = new TextView(mContext);
            dsclvlA = NumberManager.WordWrap(dsclvlA);
            tv_dsclvlA.setText(dsclvlA);

            TableRow row2uA = new TableRow(mContext);
            row2uA.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            // adaptNegative is applied to all three amount cells before they are added to the row.
            TableManager.adaptNegative(mContext, tv_expenseuA);
            TableManager.adaptNegative(mContext, tv_budgetuA);
            TableManager.adaptNegative(mContext, tv_balanceuA);

            row2uA.addView(tv_dsclvlA);
            row2uA.addView(tv_expenseuA);
            row2uA.addView(tv_budgetuA);
            row2uA.addView(tv_balanceuA);
            tL.addView(row2uA);
            // A separator line follows every category row.
            TableManager.drawLine(tL, mContext);
        } //while
        // The cursor is closed before the unfiled queries open their own.
        cursorquA.close();
        //
        // EXPENSES [UNFILED] LEVEL  A
        //
        int thh = 0;
        // Both unfiled amounts default to zero, and they still take part in the level A totals
        // below when no unfiled data exists.
        BigDecimal UnfiledExpenseA = new BigDecimal(0);
        BigDecimal UnfiledBudgetA = new BigDecimal(0);
        BigDecimal UnfiledBalanceA;

        // Unfiled expenses are TaskSub rows with LevelA 0. This query sums TaskSub.Amount for
        // those rows.
        String sqluun =    "SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (TaskSub.LevelA = 0) AND (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr = "+CCurrDef+")";
        Cursor cursoruun = db.rawQuery(sqluun, null);
        while (cursoruun.moveToNext()) {
            //
            //actual select(n)
            //
            String SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));
            if(SUnfiledExpenseA == null){
                break;
            }
            // The text sum is converted with quickformat2toBigDecimal, not with the formatter and
            // parser used in the category loop.
            UnfiledExpenseA = NumberManager.quickformat2toBigDecimal(SUnfiledExpenseA);
        }
        cursoruun.close();

        //
        // BUDGET [UNFILED] LEVEL  A
        //
        String sqlubg =    "SELECT SUM(CfAmount) AS UnfiledBudgetA FROM TaskExpensesBudget " +
                " WHERE (CfAccount="+ACC+") AND CfLevelA=0 AND CfNYear="+NYear+" AND CfCCurr="+CCurrDef+"";
        // The unfiled budget is the CfAmount sum of budget rows with CfLevelA 0 for the same
        // account, year and currency; like the expense query it returns one row, and a NULL sum
        // keeps the zero default.
        Cursor cursorbg = db.rawQuery(sqlubg, null);
        while (cursorbg.moveToNext()) {
            //
            //actual select(n)
            //
            String SUnfiledBudgetA = cursorbg.getString(cursorbg.getColumnIndexOrThrow(KEY_UnfiledBudgetA));
            if(SUnfiledBudgetA == null){
                break;
            }
            UnfiledBudgetA = NumberManager.quickformat2toBigDecimal(SUnfiledBudgetA);
        }
        cursorbg.close();

        // Same sign rule as the SQL Balance column: unfiled budget 30 and unfiled expense 50 give
        // -20.
        UnfiledBalanceA = UnfiledBudgetA.subtract(UnfiledExpenseA);
        //
        // %%%%%%%%%%%%%%%%     Subtotal _UnFiled_ Category_A  %%%%%%%%%%%%%%%
        //
        if(UnfiledExpenseA.signum() != 0){
            thh =1;
        }
        if(!UnfiledBudgetA.toString().equalsIgnoreCase("0")){
            thh =1;
        }

        // The unfiled row uses the qEmpty resource text as its description and the same background
        // rule for its budget cell as the category rows.
        if (thh == 1){
            String rtotalexpensesa; String QQrtotalexpensesa;

            TextView tv_rtotalexpensesa = new TextView(mContext);
            rtotalexpensesa = UnfiledExpenseA.toString();
            QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal(rtotalexpensesa,decsymbol);
            tv_rtotalexpensesa.setText(QQrtotalexpensesa);tv_rtotalexpensesa.setGravity(Gravity.END);

            String rtotalbudgeta; String QQrtotalbudgeta;

            TextView tv_rtotalbudgeta = new TextView(mContext);
            rtotalbudgeta = UnfiledBudgetA.toString();
            QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal(rtotalbudgeta,decsymbol);
            tv_rtotalbudgeta.setText(QQrtotalbudgeta);tv_rtotalbudgeta.setGravity(Gravity.END);
            // Same theme lookup as in the category loop: 0 selects the light background, anything
            // else the dark one.
            SharedPreferences sharedCf = mContext.getSharedPreferences( mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);

            int design = sharedCf.getInt("AppTheme", 1);
            if(design == 0){
                tv_rtotalbudgeta.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            }
            else{
                tv_rtotalbudgeta.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }

            String rtotalbalancea; String QQrtotalbalancea;

            TextView tv_rtotalbalancea = new TextView(mContext);
            rtotalbalancea = UnfiledBalanceA.toString();
            QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal(rtotalbalancea,decsymbol);
            tv_rtotalbalancea.setText(QQrtotalbalancea);tv_rtotalbalancea.setGravity(Gravity.END);

            // The description is word-wrapped the same way as category descriptions, so the row
            // height matches the others.
            String dscEmpty; dscEmpty = mContext.getResources().getString(R.string.qEmpty);
            TextView tv_dscEmpty = new TextView(mContext);
            dscEmpty = NumberManager.WordWrap(dscEmpty);
            tv_dscEmpty.setText(dscEmpty);

            TableRow row2tA = new TableRow(mContext);
            row2tA.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            row2tA.addView(tv_dscEmpty);
            row2tA.addView(tv_rtotalexpensesa);
            row2tA.addView(tv_rtotalbudgeta);
            row2tA.addView(tv_rtotalbalancea);
            tL.addView(row2tA);
            TableManager.drawLine(tL, mContext);
        } // if thh=1
        // The level A total row is always drawn, even when no category or unfiled amount exists,
        // in which case it shows zeros.
        String rtotalexpensesa; String QQrtotalexpensesa;

        TextView tv_rtotalexpensesa = new TextView(mContext);
        // Filed and unfiled expenses are added here, e.g. category expenses 300 plus unfiled 50
        // show 350.
        rtotalexpensesa = UTotalExpenseA.add(UnfiledExpenseA).toString();
        QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal(rtotalexpensesa,decsymbol);
        tv_rtotalexpensesa.setText(QQrtotalexpensesa);tv_rtotalexpensesa.setGravity(Gravity.END);
        //
        // THbudget
        //
        String rtotalbudgeta; String QQrtotalbudgeta;

        TextView tv_rtotalbudgeta = new TextView(mContext);
        // The budget total adds the unfiled budget to the sum of the category budgets in the same
        // way.
        rtotalbudgeta = UTotalBudgetA.add(UnfiledBudgetA).toString();
        QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal(rtotalbudgeta,decsymbol);
        tv_rtotalbudgeta.setText(QQrtotalbudgeta);tv_rtotalbudgeta.setGravity(Gravity.END);

        String rtotalbalancea; String QQrtotalbalancea;

        TextView tv_rtotalbalancea = new TextView(mContext);
        // Each balance is budget minus expense, so this total equals the total budget minus the
        // total expense as shown in the two cells before it.
        rtotalbalancea = UTotalBalanceA.add(UnfiledBalanceA).toString();
        QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal(rtotalbalancea,decsymbol);
        tv_rtotalbalancea.setText(QQrtotalbalancea);tv_rtotalbalancea.setGravity(Gravity.END);

        String dscEmpty; dscEmpty = mContext.getResources().getString(R.string.qEmpty);
        TextView tv_dscEmpty = new TextView(mContext);
        dscEmpty = NumberManager.WordWrap(dscEmpty);
        tv_dscEmpty.setText(dscEmpty);

        // The total row starts with an empty cell rather than a description, so its amounts line
        // up under the amount columns.
        TextView tv_blanc001 = new TextView(mContext);
        TableRow row2tA = new TableRow(mContext);
        row2tA.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row2tA.addView(tv_blanc001);
        // Negative totals get the same adaptNegative treatment as the category cells.
        TableManager.adaptNegative(mContext, tv_rtotalexpensesa);
        TableManager.adaptNegative(mContext, tv_rtotalbudgeta);
        TableManager.adaptNegative(mContext, tv_rtotalbalancea);

        row2tA.addView(tv_rtotalexpensesa);
        row2tA.addView(tv_rtotalbudgeta);
        row2tA.addView(tv_rtotalbalancea);
        tL.addView(row2tA);
        TableManager.drawLine(tL, mContext);

        // Level B and level C each get a subtitle and category rows only; neither has an unfiled
        // row or a total row.
        TableManager.writeSubTitleA(tL, mContext, mContext.getResources().getString(R.string.title_activity_level_b));
        //
        // EXPENSES LEVELS   B
        //
        String sqlquB ="SELECT derivedtbl_2.LevelB, TaskLevelB.DescLevelB, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
        // Same three-branch merge as level A, keyed by LevelB and CfLevelB and joined to
        // TaskLevelB for the description, again filtered by account, year and currency.
        sqlquB = sqlquB+ "SELECT TaskItem1.LevelB, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
        sqlquB = sqlquB+      "FROM (SELECT     TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
sqlquB = sqlquB+      "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr =";
sqlquB = sqlquB+ " "+CCurrDef+") ";
sqlquB = sqlquB+ "GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelB, CfAmountSum, CfCCurr ";
sqlquB = sqlquB+ "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount="+ACC+") AND (CfNYear = "+NYear+") AND (CfCCurr =";
sqlquB = sqlquB+ " "+CCurrDef+") ";
sqlquB = sqlquB+ "GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelB = derivedtbl_1.CfLevelB AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
sqlquB = sqlquB+ "UNION ";
sqlquB = sqlquB+ "SELECT LevelB, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
sqlquB = sqlquB+      "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr =";
sqlquB = sqlquB+ " "+CCurrDef+") ";
sqlquB = sqlquB+      "GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 WHERE (LevelB NOT IN (SELECT CfLevelB ";
sqlquB = sqlquB+ "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB FROM TaskExpensesBudget WHERE (CfAccount="+ACC+") AND (CfNYear = "+NYear+") AND (CfCCurr =";
sqlquB = sqlquB+ " "+CCurrDef+") ";
sqlquB = sqlquB+ "GROUP BY CfLevelB) AS ASExpensesBudget1)) ";
sqlquB = sqlquB+ "UNION ";
sqlquB = sqlquB+ "SELECT CfLevelB, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr ";
sqlquB = sqlquB+ "FROM TaskExpensesBudget WHERE (CfAccount="+ACC+") AND (CfNYear = "+NYear+") AND (CfCCurr = "+CCurrDef+") GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1 ";
sqlquB = sqlquB+ "WHERE (CfLevelB NOT IN (SELECT LevelB FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum ";
sqlquB = sqlquB+ "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr =";
sqlquB = sqlquB+ " "+CCurrDef+") ";
sqlquB = sqlquB+ "GROUP BY TaskSub.LevelB) AS TaskItem1)) ";
sqlquB = sqlquB+ ") AS derivedtbl_2 ";
// As for level A, a LevelB id with no TaskLevelB row is left out, and rows are ordered by
// description.
sqlquB = sqlquB+ "INNER JOIN\tTaskLevelB ON derivedtbl_2.LevelB = TaskLevelB.Id ";
sqlquB = sqlquB+ "ORDER BY TaskLevelB.DescLevelB; ";
        Cursor cursorquB = db.rawQuery(sqlquB, null);
        // Same per-row steps as level A, and the level B totals are accumulated as well.
        while (cursorquB.moveToNext()) {
            //
            //actual select (n)
            //
            TextView tv_expenseuB = new TextView(mContext);
            String expenseuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSE));
            // The display text is taken before expenseuB is replaced by its converted form.
            String QQexpenseuB = NumberManager.quickformatMoney2(expenseuB,decsymbol);
            expenseuB = NumberManager.quickInsertPointToInteger2(expenseuB);
            fl_expenseuB = new BigDecimal(expenseuB);
            UTotalExpenseB = UTotalExpenseB.add(fl_expenseuB);
            tv_expenseuB.setText(QQexpenseuB);tv_expenseuB.setGravity(Gravity.END);

            TextView tv_budgetuB = new TextView(mContext);
            String budgetuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
            String QQbudgetuB = NumberManager.quickformatMoney2(budgetuB,decsymbol);
            budgetuB = NumberManager.quickInsertPointToInteger2(budgetuB);
            fl_budgetuB = new BigDecimal(budgetuB);
            UTotalBudgetB = UTotalBudgetB.add(fl_budgetuB);
            tv_budgetuB.setText(QQbudgetuB);tv_budgetuB.setGravity(Gravity.END);
            // The budget cell background follows the same "AppTheme" rule as level A.
            SharedPreferences sharedCf = mContext.getSharedPreferences( mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
            int design = sharedCf.getInt("AppTheme", 1);
            if(design == 0){
                tv_budgetuB.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            }
            else{
                tv_budgetuB.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }

            TextView tv_balanceuB = new TextView(mContext);
            String balanceuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_BALANCE));
            String QQbalanceuB = NumberManager.quickformatMoney2(balanceuB,decsymbol);
            balanceuB = NumberManager.quickInsertPointToInteger2(balanceuB);
            fl_balanceuB = new BigDecimal(balanceuB);
            UTotalBalanceB = UTotalBalanceB.add(fl_balanceuB);
            tv_balanceuB.setText(QQbalanceuB);tv_balanceuB.setGravity(Gravity.END);

            String dsclvlB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_DESCLEVELB));
            TextView tv_dsclvlB = new TextView(mContext);
            dsclvlB = NumberManager.WordWrap(dsclvlB);
            tv_dsclvlB.setText(dsclvlB);

            TableRow row2uB = new TableRow(mContext);
            row2uB.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            row2uB.addView(tv_dsclvlB);
            // Negative amounts are adapted before the cells are added, as in level A.
            TableManager.adaptNegative(mContext, tv_expenseuB);
            TableManager.adaptNegative(mContext, tv_budgetuB);
            TableManager.adaptNegative(mContext, tv_balanceuB);

            row2uB.addView(tv_expenseuB);
            row2uB.addView(tv_budgetuB);
            row2uB.addView(tv_balanceuB);
            tL.addView(row2uB);
            TableManager.drawLine(tL, mContext);
        }// while
        // The level B cursor is closed before the level C query starts.
        cursorquB.close();
        // The level C subtitle follows directly after the last level B row.
        TableManager.writeSubTitleA(tL, mContext, mContext.getResources().getString(R.string.title_activity_level_c));
        //
        // EXPENSES LEVELS   C
        //
        String sqlquC ="SELECT derivedtbl_2.LevelC, TaskLevelC.DescLevelC, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
        // Same three-branch merge keyed by LevelC and CfLevelC, with descriptions from TaskLevelC;
        // only matched ids appear, ordered by description.
        sqlquC = sqlquC+ "SELECT TaskItem1.LevelC, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
        sqlquC = sqlquC+      "FROM (SELECT     TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
sqlquC = sqlquC+      "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr =";
sqlquC = sqlquC+ " "+CCurrDef+") ";
sqlquC = sqlquC+ "GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelC, CfAmountSum, CfCCurr ";
sqlquC = sqlquC+ "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount="+ACC+") AND (CfNYear = "+NYear+") AND (CfCCurr =";
sqlquC = sqlquC+ " "+CCurrDef+") ";
sqlquC = sqlquC+ "GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelC = derivedtbl_1.CfLevelC AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
sqlquC = sqlquC+ "UNION ";
sqlquC = sqlquC+ "SELECT LevelC, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
sqlquC = sqlquC+      "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr =";
sqlquC = sqlquC+ " "+CCurrDef+") ";
sqlquC = sqlquC+      "GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 WHERE (LevelC NOT IN (SELECT CfLevelC ";
sqlquC = sqlquC+ "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC FROM TaskExpensesBudget WHERE (CfAccount="+ACC+") AND (CfNYear = "+NYear+") AND (CfCCurr =";
sqlquC = sqlquC+ " "+CCurrDef+") ";
sqlquC = sqlquC+ "GROUP BY CfLevelC) AS ASExpensesBudget1)) ";
sqlquC = sqlquC+ "UNION ";
sqlquC = sqlquC+ "SELECT CfLevelC, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr ";
sqlquC = sqlquC+ "FROM TaskExpensesBudget WHERE (CfAccount="+ACC+") AND (CfNYear = "+NYear+") AND (CfCCurr = "+CCurrDef+") GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1 ";
sqlquC = sqlquC+ "WHERE (CfLevelC NOT IN (SELECT LevelC FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum ";
sqlquC = sqlquC+ "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ACC+") AND (Task.NYear = "+NYear+") AND (Task.CCurr =";
sqlquC = sqlquC+ " "+CCurrDef+") ";
sqlquC = sqlquC+ "GROUP BY TaskSub.LevelC) AS TaskItem1)) ";
sqlquC = sqlquC+ ") AS derivedtbl_2 ";
sqlquC = sqlquC+ "INNER JOIN\tTaskLevelC ON derivedtbl_2.LevelC = TaskLevelC.Id ";
sqlquC = sqlquC+ "ORDER BY TaskLevelC.DescLevelC; ";
        Cursor cursorquC = db.rawQuery(sqlquC, null);
        // Same per-row steps again: the formatted text goes to the cell, the parsed value to the
        // level C totals, and the budget cell gets the theme background.
        while (cursorquC.moveToNext()) {
            //
            //actual select(n)
            //
            TextView tv_expenseuC = new TextView(mContext);
            String expenseuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSE));
            // Formatting happens before expenseuC is overwritten with the converted string that
            // BigDecimal parses.
            String QQexpenseuC = NumberManager.quickformatMoney2(expenseuC, decsymbol);
            expenseuC = NumberManager.quickInsertPointToInteger2(expenseuC);
            fl_expenseuC = new BigDecimal(expenseuC);
            UTotalExpenseC = UTotalExpenseC.add(fl_expenseuC);
            tv_expenseuC.setText(QQexpenseuC);tv_expenseuC.setGravity(Gravity.END);

            TextView tv_budgetuC = new TextView(mContext);
            String budgetuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
            String QQbudgetuC = NumberManager.quickformatMoney2(budgetuC, decsymbol);
            budgetuC = NumberManager.quickInsertPointToInteger2(budgetuC);
            fl_budgetuC = new BigDecimal(budgetuC);
            UTotalBudgetC = UTotalBudgetC.add(fl_budgetuC);
            tv_budgetuC.setText(QQbudgetuC);tv_budgetuC.setGravity(Gravity.END);
            // Theme lookup for the budget cell, with 0 selecting the light background and any
            // other value the dark one.
            SharedPreferences sharedCf = mContext.getSharedPreferences( mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
            int design = sharedCf.getInt("AppTheme", 1);
            if(design == 0){
                tv_budgetuC.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
            }
            else{
                tv_budgetuC.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
            }

            TextView tv_balanceuC = new TextView(mContext);
            String balanceuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_BALANCE));
            String QQbalanceuC = NumberManager.quickformatMoney2(balanceuC, decsymbol);
            balanceuC = NumberManager.quickInsertPointToInteger2(balanceuC);
            fl_balanceuC = new BigDecimal(balanceuC);
            UTotalBalanceC = UTotalBalanceC.add(fl_balanceuC);
            tv_balanceuC.setText(QQbalanceuC);tv_balanceuC.setGravity(Gravity.END);

            String dsclvlC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_DESCLEVELC));
            TextView tv_dsclvlC = new TextView(mContext);
            dsclvlC = NumberManager.WordWrap(dsclvlC);
            tv_dsclvlC.setText(dsclvlC);

            TableRow row2uC = new TableRow(mContext);
            row2uC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            row2uC.addView(tv_dsclvlC);
            TableManager.adaptNegative(mContext, tv_expenseuC);
            TableManager.adaptNegative(mContext, tv_budgetuC);
            TableManager.adaptNegative(mContext, tv_balanceuC);

            row2uC.addView(tv_expenseuC);
            row2uC.addView(tv_budgetuC);
            row2uC.addView(tv_balanceuC);
            tL.addView(row2uC);
            // Each level C row is followed by a separator line, like the other levels.
            TableManager.drawLine(tL, mContext);
        }// while
        cursorquC.close();
		// The caller's table is returned with every section appended in order. The cursors have
		// all been closed, but db is left open for the caller.
		return tL;
    } //function
}
