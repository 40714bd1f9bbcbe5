/*
 * Builds a monthly expense, budget and balance report into a TableLayout for one currency of the
 * active account, covering the current year and the month stored under "cMonth". DailyDataRefresh
 * writes a title and a header row, then runs one SQL query for each category level A, B and C.
 * Each query merges expense sums with budget sums, so a category appears if it has either one.
 * Every result row becomes a table row followed by a drawn line. Level A also gets an optional row
 * for amounts filed under level id 0 and a summary row of its totals. The TableLayout passed in is
 * filled in place and returned.
 */
package cz.evvirio.moneytracker.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/*
*		DESCRIPTION:	Get the data for the daily report
**/

public class DataDailySubjectStatusMt {

	/**
	 * Column aliases produced by the queries below; each name must match an AS alias in the SQL
	 * exactly, or getColumnIndexOrThrow throws IllegalArgumentException.
	 */
	private static final String KEY_EXPENSE = "Expense";
	private static final String KEY_BALANCE = "Balance";
	private static final String KEY_EXPENSESBUDGET = "ExpensesBudget";
	private static final String KEY_UnfiledBudgetA="UnfiledBudgetA";
	private static final String KEY_UnfiledExpenseA="UnfiledExpenseA";
	private static final String KEY_DESCLEVELA = "DescLevelA";
    private static final String KEY_DESCLEVELB = "DescLevelB";
    private static final String KEY_DESCLEVELC = "DescLevelC";

	/**
	 * The class only holds static code, so any instantiation, even through reflection, fails with
	 * AssertionError.
	 */
	private DataDailySubjectStatusMt() {
		throw new AssertionError();
	}


	/**
	 * Appends rows to tL in a fixed order: the title, column headers, level A rows, the optional
	 * level-0 row, the level A totals, then level B rows and level C rows. secNr is 1-based and
	 * selects the currency from CurrIdArray. Every query filters on the same account, year, month
	 * and currency.
	 */
	public static TableLayout DailyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext,  ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {
		
		String NYear = "";
		String NMnth = "";
	    String sqlquA = "";
      	String sqlquB = "";
      	String sqlquC = "";
      	String SUnfiledExpenseA="";
      	String SUnfiledBudgetA="";
		
      	
		//Get the current decimal symbol
		String decsymbol = NumberManager.getDecSymbol();
			
		//Get account settings
	    String ACC = UtilityManager.getActiveAccount(mContext);
        //Get Current Year and Month
	    NYear = DateManager.getCurrentYear(mContext);
	    // The month comes from the cash-flow preference "cMonth", falling back to the current
	    // month. Integer.parseInt throws NumberFormatException if DateManager returns a
	    // non-numeric month. The int is turned back into a string such as "3" and spliced into the
	    // SQL as a bare number.
	    NMnth =  String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
		//Set currency filter
	    int CurrId = CurrIdArray.get(secNr-1);
	    // secNr 2 picks CurrIdArray index 1; secNr 0, or a value past the list size, throws
	    // IndexOutOfBoundsException. This id string is concatenated into every currency filter
	    // below.
	    String CCurrDef = Integer.toString(CurrId);

/******************* level c ****************************************************************************/					

		BigDecimal	UTotalExpenseC=new BigDecimal(0);
		// The level C running totals start at zero here and are fed only inside the level C loop
		// at the end.
		BigDecimal	UTotalBudgetC=new BigDecimal(0);
		BigDecimal	UTotalBalanceC=new BigDecimal(0); 
		
/******************* The main page title ************************************************************************************/
		
		TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qsubjectStatus));

		// An empty first cell keeps the three header labels above the numeric columns, since the
		// first column of every data row holds a description.
		TextView tt_blanc1u = new TextView(mContext);	//blanc

		TextView tt_expenseu = new TextView(mContext);
	    tt_expenseu.setText(mContext.getResources().getString(R.string.bexpense));
	    tt_expenseu.setGravity(Gravity.END);
		
		
		TextView tt_budgetu = new TextView(mContext);
		tt_budgetu.setText(mContext.getResources().getString(R.string.bbudget));
	    tt_budgetu.setGravity(Gravity.END);

		TextView tt_balanceu = new TextView(mContext);
		tt_balanceu.setText(mContext.getResources().getString(R.string.bbalance));
	    tt_balanceu.setGravity(Gravity.END);
	   
	    TableRow rowtt = new TableRow(mContext); //Title table row
	    rowtt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    rowtt.addView(tt_blanc1u);
	    rowtt.addView(tt_expenseu);
	    rowtt.addView(tt_budgetu);
	    rowtt.addView(tt_balanceu);
	    
	    tL.addView(rowtt);

/******************* level A ****************************************************************************/
	    
	    TableManager.writeSubTitleA(tL, mContext, mContext.getResources().getString(R.string.title_activity_level_a));

       	// These level A running totals build up over the category rows and later receive the
       	// level-0 amounts for the summary row.
       	BigDecimal	UTotalExpenseA=new BigDecimal(0);
		BigDecimal	UTotalBudgetA=new BigDecimal(0);
		BigDecimal	UTotalBalanceA=new BigDecimal(0);
		
		// The operator text is spliced between each currency column and the id, so every currency
		// filter becomes an equality test such as "(Task.CCurr = 3)".
		String wd="=";

		 // The outer SELECT computes Balance as budget minus expense in SQL; for example, budget
		 // 500 and expense 320 give 180. It reads from a derived table built from three UNION
		 // branches.
		 sqlquA="SELECT derivedtbl_2.LevelA, TaskLevelA.DescLevelA, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
        // The first branch keeps level A ids that have both expenses and a budget this month. It
        // inner-joins the per-level expense sums to the per-level budget sums on both level id and
        // currency.
        sqlquA +="SELECT TaskItem1.LevelA, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
        sqlquA +="FROM (SELECT     TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquA +="FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd +" "+ CCurrDef +") ";
        sqlquA +="GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelA, CfAmountSum, CfCCurr ";
        sqlquA +="FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd +" "+ CCurrDef +") ";
        sqlquA +="GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelA = derivedtbl_1.CfLevelA AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";

        // The second branch keeps ids with expenses but no budget, reporting their budget as 0.
        // The NOT IN subquery excludes every id that has a budget this month.
        sqlquA +="UNION ";
        sqlquA +="SELECT LevelA, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquA +="FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd +" "+ CCurrDef +") ";
        sqlquA +="GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 WHERE (LevelA NOT IN (SELECT CfLevelA ";
        sqlquA +="FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd +" "+ CCurrDef +") ";
        sqlquA +="GROUP BY CfLevelA) AS ASExpensesBudget1)) ";
        
        // The third branch keeps ids with a budget but no expenses, reporting their expense as 0.
        // Together the three branches give each id at most one row per currency.
        sqlquA +="UNION ";
        sqlquA +="SELECT CfLevelA, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr ";
        sqlquA +="FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd +" "+ CCurrDef +") GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1 ";
        sqlquA +="WHERE (CfLevelA NOT IN (SELECT LevelA FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum ";
        sqlquA +="FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd +" "+ CCurrDef +") ";
        sqlquA +="GROUP BY TaskSub.LevelA) AS TaskItem1)) ";
        
        sqlquA +=") AS derivedtbl_2 ";
        // The inner join supplies DescLevelA. A level id with no matching TaskLevelA row drops out
        // of the result. Rows are sorted by description.
        sqlquA +="INNER JOIN\tTaskLevelA ON derivedtbl_2.LevelA = TaskLevelA.Id ";
        sqlquA +="ORDER BY TaskLevelA.DescLevelA; ";
		
		//Get cursor query
		Cursor cursorquA = db.rawQuery(sqlquA, null);
		
		// When there are no result rows, no category rows are added, but the summary row below is
		// still written with whatever totals apply.
		while (cursorquA.moveToNext()) {
	    	//Get the columns values
			TextView tv_expenseuA = new TextView(mContext);
			// The same raw column string is converted twice: quickformatMoney2 gives the display
			// text with the locale decimal symbol, and quickInsertPointToInteger2 gives the string
			// parsed into a BigDecimal for the totals.
			String expenseuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSE));
			String QQexpenseuA = NumberManager.quickformatMoney2(expenseuA,decsymbol);
			expenseuA=NumberManager.quickInsertPointToInteger2(expenseuA);
			tv_expenseuA.setText(QQexpenseuA);
			tv_expenseuA.setGravity(Gravity.END);
			
			//Add to totals
			BigDecimal fl_expenseuA=new BigDecimal(expenseuA);
			// BigDecimal is immutable, so add returns a new value that must be assigned back.
			UTotalExpenseA=UTotalExpenseA.add(fl_expenseuA);
			
			TextView tv_budgetuA = new TextView(mContext);
			String budgetuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
			String QQbudgetuA = NumberManager.quickformatMoney2(budgetuA,decsymbol);
			budgetuA=NumberManager.quickInsertPointToInteger2(budgetuA);
			tv_budgetuA.setText(QQbudgetuA);
			tv_budgetuA.setGravity(Gravity.END);
			
			BigDecimal fl_budgetuA=new BigDecimal(budgetuA);
			UTotalBudgetA=UTotalBudgetA.add(fl_budgetuA);
			
			// GET TAKSREPORT SETTINGS                   
	  		SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
	  		// SET THEME
	        if (sharedCf.getInt("AppTheme", 1)== 0) {
	            // AppTheme is read from preferences named after the app's label, and is looked up
	            // again on every row. A value of 0 picks the light tint; any other value,
	            // including the default 1 when the key is absent, picks the dark tint. Only the
	            // budget cell is tinted.
	            tv_budgetuA.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_forlight));
	        } else {
	            tv_budgetuA.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_fordark));
	        }
			
			TextView tv_balanceuA = new TextView(mContext);
			// Balance comes from the SQL subtraction, not from the two values above. Its total is
			// summed separately.
			String balanceuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_BALANCE)); 
			String QQbalanceuA = NumberManager.quickformatMoney2(balanceuA,decsymbol);
			balanceuA=NumberManager.quickInsertPointToInteger2(balanceuA);
			tv_balanceuA.setText(QQbalanceuA);
			tv_balanceuA.setGravity(Gravity.END);
			
			BigDecimal fl_balanceuA=new BigDecimal(balanceuA);
			UTotalBalanceA=UTotalBalanceA.add(fl_balanceuA);
			
			//Description Data
        	String dsclvlA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_DESCLEVELA)); 
			TextView tv_dsclvlA = new TextView(mContext);
		    // The description is word-wrapped before display, so long category names wrap inside
		    // the first column.
		    dsclvlA=NumberManager.WordWrap(dsclvlA);
		    tv_dsclvlA.setText(dsclvlA);

		    TableRow row2uA = new TableRow(mContext); //Details table row
		    row2uA.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		    row2uA.addView(tv_dsclvlA);

		    // adaptNegative is applied to all three value cells before they are added to the row.
		    TableManager.adaptNegative(mContext,tv_expenseuA);
		    TableManager.adaptNegative(mContext,tv_budgetuA);
		    TableManager.adaptNegative(mContext,tv_balanceuA);

		    row2uA.addView(tv_expenseuA);
		    row2uA.addView(tv_budgetuA);
		    row2uA.addView(tv_balanceuA);

		    tL.addView(row2uA);
		    
		    // A separator line follows every category row.
		    TableManager.drawLine(tL,mContext);
		    
		}
		cursorquA.close();
		
		//level A - data of unfiled

	    BigDecimal	UnfiledExpenseA=new BigDecimal(0);
		// The level-0 amounts start at zero and stay zero when their queries find nothing to sum.
		BigDecimal	UnfiledBudgetA=new BigDecimal(0);
		BigDecimal	UnfiledBalanceA=new BigDecimal(0);
		
		//Get total for expenses
		String sqluun = "SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (TaskSub.LevelA = 0) AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr = " + CCurrDef + ")";
		// An aggregate with no GROUP BY always returns exactly one row. When no level-0 expense
		// matches, SUM yields NULL, getString returns null, and the loop breaks, leaving the value
		// at zero.
		Cursor cursoruun = db.rawQuery(sqluun, null);
		while (cursoruun.moveToNext()) {
			SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA)); 
			//If no unfiled expenses records
			if (SUnfiledExpenseA == null) {
				break;
			}
			//Otherwise
			UnfiledExpenseA=NumberManager.quickformat2toBigDecimal(SUnfiledExpenseA);
		}
		cursoruun.close();
		
		//Get total for budgets
		String sqlubg = "SELECT SUM(CfAmount) AS UnfiledBudgetA FROM TaskExpensesBudget WHERE CfAccount=" + ACC + " AND CfLevelA=0 AND CfNYear=" + NYear + " AND CfNMnth=" + NMnth + " AND CfCCurr=" + CCurrDef + "";
		// Budgets filed under CfLevelA=0 follow the same one-row, NULL-means-none pattern as the
		// expense query above.
		Cursor cursorbg = db.rawQuery(sqlubg, null);
		while (cursorbg.moveToNext()) {
			SUnfiledBudgetA = cursorbg.getString(cursorbg.getColumnIndexOrThrow(KEY_UnfiledBudgetA)); 
			//If no unfiled budgets records
			if (SUnfiledBudgetA == null) {
				break;
			}
			//Otherwise
			UnfiledBudgetA=NumberManager.quickformat2toBigDecimal(SUnfiledBudgetA);
		}
		cursorbg.close();
		
		// The balance is budget minus expense; for example, a budget of 0 with an expense of 40
		// gives -40.
		UnfiledBalanceA=UnfiledBudgetA.subtract(UnfiledExpenseA);
	
		// The unfiled row is shown when there is any unfiled expense,
		// or when there is any unfiled budget. This check must run before the unfiled amounts are
		// added into the totals below.
		boolean thh=false;
		
		// The comparison is by sign, so a zero with any scale, such as 0.00, does not show the
		// row.
		if (UnfiledExpenseA.signum() != 0) {
			thh=true;
		}
		// The budget is tested by its string form. The initial BigDecimal(0), left in place when
		// no level-0 budget exists, prints exactly "0" and fails this test.
		if(!(UnfiledBudgetA.toString()).equalsIgnoreCase("0")) {
			thh=true;
		}

		// This row uses the qEmpty text as its label and carries the level-0 expense, budget and
		// balance, with the budget cell themed like the category rows.
		if (thh) {

			TextView tv_rtotalexpensesa = new TextView(mContext);
			String rtotalexpensesa = UnfiledExpenseA.toString();
			// Values held as BigDecimal are formatted through quickformatMoney2fromBigDecimal,
			// while cursor strings go through quickformatMoney2.
			String QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal(rtotalexpensesa,decsymbol);
			rtotalexpensesa=NumberManager.quickInsertPointToInteger2(rtotalexpensesa );
			tv_rtotalexpensesa.setText(QQrtotalexpensesa);
			tv_rtotalexpensesa.setGravity(Gravity.END);
			
			TextView tv_rtotalbudgeta = new TextView(mContext);
			String rtotalbudgeta = UnfiledBudgetA.toString();

			String QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal(rtotalbudgeta,decsymbol);
			rtotalbudgeta=NumberManager.quickInsertPointToInteger2(rtotalbudgeta);
			tv_rtotalbudgeta.setText(QQrtotalbudgeta);
			tv_rtotalbudgeta.setGravity(Gravity.END);
			
			// GET TAKSREPORT SETTINGS
	  		SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
	  		// SET THEME
	  		if (sharedCf.getInt("AppTheme", 1)== 0) {
	  			// The tint rule is the same as for category rows: AppTheme 0 gives light, anything
	  			// else gives dark.
	  			tv_rtotalbudgeta.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_forlight));
	  		} else {
	  			tv_rtotalbudgeta.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_fordark));
	  		}
			
			TextView tv_rtotalbalancea = new TextView(mContext);
			String rtotalbalancea = UnfiledBalanceA.toString();
			String QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal(rtotalbalancea,decsymbol);
			rtotalbalancea=NumberManager.quickInsertPointToInteger2(rtotalbalancea);
			tv_rtotalbalancea.setText(QQrtotalbalancea);
			tv_rtotalbalancea.setGravity(Gravity.END);
			
			//Description Data
			String dscEmpty = mContext.getResources().getString(R.string.qEmpty);
	    	TextView tv_dscEmpty = new TextView(mContext);
	    	dscEmpty=NumberManager.WordWrap(dscEmpty);
	    	tv_dscEmpty.setText(dscEmpty);
		    TableRow row2tA = new TableRow(mContext); //Details table row
		    row2tA.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		    row2tA.addView(tv_dscEmpty);
		    
		    TableManager.adaptNegative(mContext,tv_rtotalexpensesa);
		    TableManager.adaptNegative(mContext,tv_rtotalbudgeta);
		    TableManager.adaptNegative(mContext,tv_rtotalbalancea); 
		    
		    row2tA.addView(tv_rtotalexpensesa);
		    row2tA.addView(tv_rtotalbudgeta);
		    row2tA.addView(tv_rtotalbalancea);
		    
		    tL.addView(row2tA);
		    
		    TableManager.drawLine(tL,mContext);
		}
		
		//level A - Data of summary unified A

		UTotalExpenseA=UTotalExpenseA.add(UnfiledExpenseA);
		
		// The expense total now includes the level-0 expense, so the summary covers both
		// categorized and level-0 amounts.
		TextView tv_rtotalexpensesa = new TextView(mContext);
		String rtotalexpensesa = UTotalExpenseA.toString();
		String QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal(rtotalexpensesa,decsymbol);
		tv_rtotalexpensesa.setText(QQrtotalexpensesa);
		tv_rtotalexpensesa.setGravity(Gravity.END);
		
		UTotalBudgetA=UTotalBudgetA.add(UnfiledBudgetA);
		
		TextView tv_rtotalbudgeta = new TextView(mContext);
		String rtotalbudgeta = UTotalBudgetA.toString();
		String QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal(rtotalbudgeta,decsymbol);
		tv_rtotalbudgeta.setText(QQrtotalbudgeta);
		tv_rtotalbudgeta.setGravity(Gravity.END);
		
		// For example, one category with expense 320, budget 500 and balance 180, plus a level-0
		// expense of 40 with balance -40, gives totals of 360, 500 and 140.
		UTotalBalanceA=UTotalBalanceA.add(UnfiledBalanceA);
		
		TextView tv_rtotalbalancea = new TextView(mContext);
		String rtotalbalancea = UTotalBalanceA.toString();
		String QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal(rtotalbalancea,decsymbol);
		tv_rtotalbalancea.setText(QQrtotalbalancea);
		tv_rtotalbalancea.setGravity(Gravity.END);
		
		//Description Data
		String dscEmpty = mContext.getResources().getString(R.string.qEmpty);
    	TextView tv_dscEmpty = new TextView(mContext);
    	dscEmpty=NumberManager.WordWrap(dscEmpty);
    	tv_dscEmpty.setText(dscEmpty);
    	
    	// The summary row starts with an empty cell instead of a description. Unlike the rows
    	// above, its budget cell gets no theme tint.
    	TextView tv_blanc001 = new TextView(mContext);	//blanc element

	    TableRow row2tA = new TableRow(mContext); //Details table row
	    row2tA.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    row2tA.addView(tv_blanc001);
	    
	    TableManager.adaptNegative(mContext,tv_rtotalexpensesa);
	    TableManager.adaptNegative(mContext,tv_rtotalbudgeta);
	    TableManager.adaptNegative(mContext,tv_rtotalbalancea); 
	    
	    row2tA.addView(tv_rtotalexpensesa);
	    row2tA.addView(tv_rtotalbudgeta);
	    row2tA.addView(tv_rtotalbalancea);
	    
	    // The summary row is always added, even when it shows only zeros, and it is followed by a
	    // separator line.
	    tL.addView(row2tA);
	    
	    TableManager.drawLine(tL,mContext);
		
		// The level B section starts only after the level A summary, so its subtitle sits below
		// those totals.
		TableManager.writeSubTitleA(tL, mContext, mContext.getResources().getString(R.string.title_activity_level_b));
		
		//NEXT LEVEL B
		BigDecimal	UTotalExpenseB=new BigDecimal(0);
		// The level B running totals build up inside the loop below. This level gets no level-0
		// row and no summary row.
		BigDecimal	UTotalBudgetB=new BigDecimal(0);
		BigDecimal	UTotalBalanceB=new BigDecimal(0); 
		
		// The query has the same three-branch structure as level A, keyed on LevelB and CfLevelB,
		// with descriptions joined from TaskLevelB and rows sorted by them.
		sqlquB="SELECT derivedtbl_2.LevelB, TaskLevelB.DescLevelB, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
        sqlquB +="SELECT TaskItem1.LevelB, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
        sqlquB +="FROM (SELECT     TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquB +="FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd +" "+ CCurrDef +") ";
        sqlquB +="GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelB, CfAmountSum, CfCCurr ";
        sqlquB +="FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd +" "+ CCurrDef +") ";
        sqlquB +="GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelB = derivedtbl_1.CfLevelB AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";

        sqlquB +="UNION ";
        sqlquB +="SELECT LevelB, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquB +="FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd +" "+ CCurrDef +") ";
        sqlquB +="GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 WHERE (LevelB NOT IN (SELECT CfLevelB ";
        sqlquB +="FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd +" "+ CCurrDef +") ";
        sqlquB +="GROUP BY CfLevelB) AS ASExpensesBudget1)) ";
        
        sqlquB +="UNION ";
        sqlquB +="SELECT CfLevelB, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr ";
        sqlquB +="FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd +" "+ CCurrDef +") GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1 ";
        sqlquB +="WHERE (CfLevelB NOT IN (SELECT LevelB FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum ";
        sqlquB +="FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd +" "+ CCurrDef +") ";
        sqlquB +="GROUP BY TaskSub.LevelB) AS TaskItem1)) ";
        
        sqlquB +=") AS derivedtbl_2 ";
        sqlquB +="INNER JOIN\tTaskLevelB ON derivedtbl_2.LevelB = TaskLevelB.Id ";
        sqlquB +="ORDER BY TaskLevelB.DescLevelB; ";
        
            
        Cursor cursorquB = db.rawQuery(sqlquB, null);
        
        // Each result row becomes one table row with a description, expense, budget and balance,
        // in the same order as the header cells.
        while (cursorquB.moveToNext()) {

        	//Get the columns values
        	String expenseuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSE));
        	// As in level A, the display text and the BigDecimal string come from two different
        	// conversions of the same raw value.
        	TextView tv_expenseuB = new TextView(mContext);
        	String QQexpenseuB = NumberManager.quickformatMoney2(expenseuB,decsymbol);
    		expenseuB=NumberManager.quickInsertPointToInteger2(expenseuB);
        	tv_expenseuB.setText(QQexpenseuB);
        	tv_expenseuB.setGravity(Gravity.END);
        	
        	//Add to totals
			BigDecimal fl_expenseuB=new BigDecimal(expenseuB);
			// new BigDecimal throws NumberFormatException here if the converted string is not
			// numeric.
			UTotalExpenseB=UTotalExpenseB.add(fl_expenseuB);
        	
			String budgetuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
        	TextView tv_budgetuB = new TextView(mContext);
        	String QQbudgetuB = NumberManager.quickformatMoney2(budgetuB,decsymbol);
    		budgetuB=NumberManager.quickInsertPointToInteger2(budgetuB);
        	tv_budgetuB.setText(QQbudgetuB);
        	tv_budgetuB.setGravity(Gravity.END);
        	
        	BigDecimal fl_budgetuB=new BigDecimal(budgetuB);
			UTotalBudgetB=UTotalBudgetB.add(fl_budgetuB);
			
			// GET TAKSREPORT SETTINGS                   
	  		SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
	  		// SET THEME
	        if (sharedCf.getInt("AppTheme", 1)== 0) {
	            // The theme preference is looked up again on each row; AppTheme 0 gives the light
	            // tint, and any other value or a missing key gives the dark tint.
	            tv_budgetuB.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_forlight));
	        } else {
	            tv_budgetuB.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_fordark));
	        }
			
			// Balance is read from the SQL column, which is budget minus expense, rather than
			// recomputed in Java.
			String balanceuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_BALANCE));
        	TextView tv_balanceuB = new TextView(mContext);
        	String QQbalanceuB = NumberManager.quickformatMoney2(balanceuB,decsymbol);
        	balanceuB=NumberManager.quickInsertPointToInteger2(balanceuB);
        	tv_balanceuB.setText(QQbalanceuB);
        	tv_balanceuB.setGravity(Gravity.END);
			
			BigDecimal fl_balanceuB=new BigDecimal(balanceuB);
			UTotalBalanceB=UTotalBalanceB.add(fl_balanceuB);
			
        	//Description Data
        	String dsclvlB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_DESCLEVELB)); 
	    	TextView tv_dsclvlB = new TextView(mContext);
	    	dsclvlB=NumberManager.WordWrap(dsclvlB);
	    	tv_dsclvlB.setText(dsclvlB);
		    
	    	TableRow row2uB = new TableRow(mContext); //Details table row
		    row2uB.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		    row2uB.addView(tv_dsclvlB);
		    
		    TableManager.adaptNegative(mContext,tv_expenseuB);
		    TableManager.adaptNegative(mContext,tv_budgetuB);
		    TableManager.adaptNegative(mContext,tv_balanceuB);
		    
		    row2uB.addView(tv_expenseuB);
		    row2uB.addView(tv_budgetuB);
		    row2uB.addView(tv_balanceuB);
	    

	        tL.addView(row2uB);
	        
	        // A separator line follows every level B row.
	        TableManager.drawLine(tL,mContext);
	    }
	    cursorquB.close();	    

/******************* level c ****************************************************************************/					
		
	    TableManager.writeSubTitleA(tL, mContext, mContext.getResources().getString(R.string.title_activity_level_c));	   					
		
		// The query has the same structure again, keyed on LevelC and CfLevelC, with descriptions
		// from TaskLevelC. Ids with neither expenses nor a budget this month do not appear.
		sqlquC="SELECT derivedtbl_2.LevelC, TaskLevelC.DescLevelC, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
        sqlquC +="SELECT TaskItem1.LevelC, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
        sqlquC +="FROM (SELECT     TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquC +="FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd +" "+ CCurrDef +") ";
        sqlquC +="GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelC, CfAmountSum, CfCCurr ";
        sqlquC +="FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd +" "+ CCurrDef +") ";
        sqlquC +="GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelC = derivedtbl_1.CfLevelC AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";

        sqlquC +="UNION ";
        sqlquC +="SELECT LevelC, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
        sqlquC +="FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd +" "+ CCurrDef +") ";
        sqlquC +="GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 WHERE (LevelC NOT IN (SELECT CfLevelC ";
        sqlquC +="FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd +" "+ CCurrDef +") ";
        sqlquC +="GROUP BY CfLevelC) AS ASExpensesBudget1)) ";
        
        sqlquC +="UNION ";
        sqlquC +="SELECT CfLevelC, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr ";
        sqlquC +="FROM TaskExpensesBudget WHERE (CfAccount=" + ACC + ") AND (CfNYear = " + NYear + ") AND (CfNMnth = " + NMnth + ") AND (CfCCurr " + wd +" "+ CCurrDef +") GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1 ";
        sqlquC +="WHERE (CfLevelC NOT IN (SELECT LevelC FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum ";
        sqlquC +="FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account=" + ACC + ") AND (Task.NYear = " + NYear + ") AND (Task.NMnth = " + NMnth + ") AND (Task.CCurr " + wd +" "+ CCurrDef +") ";
        sqlquC +="GROUP BY TaskSub.LevelC) AS TaskItem1)) ";
        
        sqlquC +=") AS derivedtbl_2 ";
        sqlquC +="INNER JOIN\tTaskLevelC ON derivedtbl_2.LevelC = TaskLevelC.Id ";
        sqlquC +="ORDER BY TaskLevelC.DescLevelC; ";
            
        Cursor cursorquC = db.rawQuery(sqlquC, null);
        
        // After this loop the report ends, with no level-0 or summary row for level C.
        while (cursorquC.moveToNext()) {

        	//Get the columns values
        	String expenseuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSE));
        	TextView tv_expenseuC = new TextView(mContext);
        	String QQexpenseuC = NumberManager.quickformatMoney2(expenseuC,decsymbol);
    		expenseuC=NumberManager.quickInsertPointToInteger2(expenseuC);
        	tv_expenseuC.setText(QQexpenseuC);
        	tv_expenseuC.setGravity(Gravity.END);
        	
        	//Add to totals
			BigDecimal fl_expenseuC=new BigDecimal(expenseuC);
			// The expense is accumulated into the level C totals declared near the top of the
			// method.
			UTotalExpenseC=UTotalExpenseC.add(fl_expenseuC);
        	
			String budgetuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
        	TextView tv_budgetuC = new TextView(mContext);
        	String QQbudgetuC = NumberManager.quickformatMoney2(budgetuC,decsymbol);
    		budgetuC=NumberManager.quickInsertPointToInteger2(budgetuC);
        	tv_budgetuC.setText(QQbudgetuC);
        	tv_budgetuC.setGravity(Gravity.END);
        	
        	BigDecimal fl_budgetuC=new BigDecimal(budgetuC);
			UTotalBudgetC=UTotalBudgetC.add(fl_budgetuC);
			
			// GET TAKSREPORT SETTINGS                   
	  		SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
	  		// SET THEME
	        if (sharedCf.getInt("AppTheme", 1)== 0) {
	            tv_budgetuC.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_forlight));
	        } else {
	            // The tint rule is the same as for the other levels, keyed on AppTheme.
	            tv_budgetuC.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_fordark));
	        }
			
			String balanceuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_BALANCE));
        	TextView tv_balanceuC = new TextView(mContext);
        	String QQbalanceuC = NumberManager.quickformatMoney2(balanceuC,decsymbol);
        	balanceuC=NumberManager.quickInsertPointToInteger2(balanceuC);
        	tv_balanceuC.setText(QQbalanceuC);
        	tv_balanceuC.setGravity(Gravity.END);
			
			BigDecimal fl_balanceuC=new BigDecimal(balanceuC);
			// The balance total grows independently of the expense and budget totals, using the
			// SQL-computed values.
			UTotalBalanceC=UTotalBalanceC.add(fl_balanceuC);
			
        	//Description Data
        	String dsclvlC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_DESCLEVELC)); 
	    	TextView tv_dsclvlC = new TextView(mContext);
	    	dsclvlC=NumberManager.WordWrap(dsclvlC);
	    	tv_dsclvlC.setText(dsclvlC);
		    
	    	TableRow row2uC = new TableRow(mContext); //Details table row
		    row2uC.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		    row2uC.addView(tv_dsclvlC);
		    
		    TableManager.adaptNegative(mContext,tv_expenseuC);
		    TableManager.adaptNegative(mContext,tv_budgetuC);
		    TableManager.adaptNegative(mContext,tv_balanceuC);
		    
		    row2uC.addView(tv_expenseuC);
		    row2uC.addView(tv_budgetuC);
		    row2uC.addView(tv_balanceuC);
	    

	        tL.addView(row2uC);
	        
	        TableManager.drawLine(tL,mContext);
	    }
	    // The cursor is closed only after the loop has read every row.
	    cursorquC.close();	    
		
        // The same tL instance passed in is returned, now holding every row added above.
        return tL;
		   		
	}

}
