/*
 * Builds one page of a monthly status report by appending rows to a caller-supplied TableLayout,
 * for the active account, the year and month kept in preferences, and the currency picked by the
 * pager section. For each of levels A, B and C, one SQL query merges per-category expense sums
 * from Task/TaskSub with budget sums from TaskExpensesBudget. Each result row becomes a table row
 * of description, expense, budget and balance. Level A also gets a row for amounts filed under
 * LevelA 0, shown only when non-empty, and a total row. Since rows are only appended, call order
 * sets layout: title, column header, then the A, B and C sections in turn.
 */
package cz.evvirio.financialsupport.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * This class builds the subject status report table
 */

public class DataDailySubjectStatus {
	/**
	 * Private constructor prevents instantiation
	 * @throws AssertionError
	 */
	private DataDailySubjectStatus() {
	    // Throwing here, not just keeping the constructor private, also stops instantiation
	    // through reflection; every member is static and is called on the class.
	    throw new AssertionError();
	}

	/**
	 * These strings must match the column names and aliases produced by the SQL below, because
	 * getColumnIndexOrThrow throws IllegalArgumentException when a name is not in the cursor.
	 */
	private static final String KEY_DESCLEVELA= "DescLevelA";
	private static final String KEY_DESCLEVELB= "DescLevelB";
	private static final String KEY_DESCLEVELC= "DescLevelC";
	private static final String KEY_EXPENSE= "Expense";
	private static final String KEY_EXPENSESBUDGET= "ExpensesBudget";
	private static final String KEY_BALANCE= "Balance";
	/**
	 * Aliases given to the single SUM column of the two unfiled level A queries; renaming either
	 * side alone makes the lookup throw.
	 */
	private static final String KEY_UnfiledExpenseA = "UnfiledExpenseA";
	private static final String KEY_UnfiledBudgetA = "UnfiledBudgetA";

/**
 * Fills the table with expense, budget and balance rows for levels A, B and C
 * @param db - SQLite database
 * @param secNr - number of pager section
 * @param tL - table layout
 * @param mContext - running context
 * @param CurrIdArray - currency array
 * @param sharedPref - shared preferences
 * @return the filled table layout
 */
public static TableLayout DailyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {
        // Define decimal symbol
        String decsymbol = NumberManager.getDecSymbol();
		
        //get the active account Id
        String ACC = UtilityManager.getActiveAccount(mContext);
        
        //get  the default number of year
		String DefaultNYear=DateManager.getCurrentYear(mContext);
		// The stored year wins; the current year from DateManager is used only when the "NYear"
		// key is absent. The value is pasted into every query below.
		final String NYear=sharedPref.getString("NYear", DefaultNYear);

		//get  the default number of month
		String DefaultNMnth=DateManager.getCurrentMonth(mContext);
		// Same rule for the month: the stored "NMnth" value, else the current month.
		final String NMnth=sharedPref.getString("NMnth", DefaultNMnth);

		//get the default Id of currency
		int CurrId=CurrIdArray.get(secNr-1);
		// secNr is treated as 1-based, so section 1 reads index 0; a section number of 0 or beyond
		// the list size makes get throw IndexOutOfBoundsException. The id is turned into text for
		// string concatenation into the SQL.
		String CCurrDef=Integer.toString(CurrId);
		
		//define and initialize variables for level C
		
		BigDecimal fl_expenseuC;
		// Declared up front but first used in the Level C loop at the end of the method.
		String expenseuC;
		String budgetuC;
		BigDecimal fl_budgetuC;
		String balanceuC;
		BigDecimal fl_balanceuC;
		
		String QQexpenseuC;
        String QQbudgetuC;
        String QQbalanceuC;

		//define and initialize variables for total of level C
		BigDecimal UTotalExpenseC;
		// Level C totals start at zero and grow by one row's value per cursor row.
		UTotalExpenseC=new BigDecimal(0);
		BigDecimal UTotalBudgetC;
		UTotalBudgetC=new BigDecimal(0);
		BigDecimal UTotalBalanceC;
		UTotalBalanceC=new BigDecimal(0);
		
		//print the report title
		TableManager.writeTitleA(tL,mContext,mContext.getResources().getString(R.string.qsubjectStatus));
		
        // The empty first header cell sits over the description column, which keeps the three
        // right-aligned headers above the three amount columns of the data rows.
        final TextView tt_blanc1u = new TextView(mContext);
		
		final TextView tt_expenseu = new TextView(mContext);
        tt_expenseu.setText(mContext.getResources().getString(R.string.bexpense));
        tt_expenseu.setGravity(Gravity.END);
        
        final TextView tt_budgetu = new TextView(mContext);
        tt_budgetu.setText(mContext.getResources().getString(R.string.bbudget));
        tt_budgetu.setGravity(Gravity.END);
        
        final TextView tt_balanceu = new TextView(mContext);
        tt_balanceu.setText(mContext.getResources().getString(R.string.bbalance));
        tt_balanceu.setGravity(Gravity.END);
        
        // The header row fills the table width and wraps its height, like every data row built
        // later.
        final TableRow rowtt = new TableRow(mContext);
        rowtt.setLayoutParams(new LayoutParams(
    		   LayoutParams.MATCH_PARENT, 
    		   LayoutParams.WRAP_CONTENT));
    	rowtt.addView(tt_blanc1u);
    	rowtt.addView(tt_expenseu);
    	rowtt.addView(tt_budgetu);
    	rowtt.addView(tt_balanceu);

    	tL.addView(rowtt);
    	
    	//    title of Level A      
    	TableManager.writeSubTitleA(tL,mContext,mContext.getResources().getString(R.string.title_activity_level_a));

        //define and initialize variables for Level A       
		BigDecimal fl_expenseuA;
		String expenseuA;
		String budgetuA;
		BigDecimal fl_budgetuA;
		String balanceuA;
		BigDecimal fl_balanceuA;

		String QQexpenseuA;
        String QQbudgetuA;
        String QQbalanceuA;

		//define and initialize variables for Total of Level A
		BigDecimal UTotalExpenseA=new BigDecimal(0);
		BigDecimal UTotalBudgetA=new BigDecimal(0);
		BigDecimal UTotalBalanceA=new BigDecimal(0);

		// Used as the currency comparison operator inside the level A, B and C queries, so each of
		// them keeps only rows whose currency equals CCurrDef.
		String wd="=";
		
		String sqlquA;
		// Balance is computed in SQL as budget minus expense, so an overspent category yields a
		// negative value. The outer select renames the sums to the KEY_EXPENSE, KEY_EXPENSESBUDGET
		// and KEY_BALANCE names that the loop reads.
		sqlquA="SELECT derivedtbl_2.LevelA, TaskLevelA.DescLevelA, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr ";
		sqlquA=sqlquA+"FROM ( ";
		sqlquA=sqlquA+ "SELECT TaskItem1.LevelA, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
		sqlquA=sqlquA+"FROM (SELECT     TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
		// First UNION branch: categories that have both expenses and budget in the chosen account,
		// year, month and currency, matched on category and currency. The values are placed
		// unquoted in the SQL text, so each must be a literal SQLite can parse.
		sqlquA=sqlquA+"FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr "+ wd +" "+CCurrDef+") "; 
		sqlquA=sqlquA+"GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelA, CfAmountSum, CfCCurr ";
		sqlquA=sqlquA+"FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount="+ ACC +") ";
		sqlquA=sqlquA+"AND (CfNYear = "+NYear+") AND (CfNMnth = "+NMnth+") AND (CfCCurr "+ wd +" "+CCurrDef+") GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelA = derivedtbl_1.CfLevelA ";
		sqlquA=sqlquA+"AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
		// Second branch: categories with expenses but no budget row in that month, reported with
		// budget 0. Example: Travel expense 50 with no budget gives 50, 0, balance -50.
		sqlquA=sqlquA+"UNION ";
		sqlquA=sqlquA+"SELECT LevelA, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
		sqlquA=sqlquA+"FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr "+ wd +" "+CCurrDef+") GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 "; 
		sqlquA=sqlquA+"WHERE (LevelA NOT IN ";
		sqlquA=sqlquA+"(SELECT CfLevelA FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA ";
		sqlquA=sqlquA+"FROM TaskExpensesBudget WHERE (CfAccount="+ ACC +") AND (CfNYear = "+NYear+") AND (CfNMnth = "+NMnth+") AND (CfCCurr "+ wd +" "+CCurrDef+") GROUP BY CfLevelA) AS ASExpensesBudget1)) ";
		// Third branch: categories with budget but no expense, reported with expense 0. Example:
		// Gifts budget 30 gives 0, 30, balance 30. Together with the first branch, where Food
		// expense 120 and budget 200 give balance 80, each category with any activity appears
		// once.
		sqlquA=sqlquA+"UNION ";
		sqlquA=sqlquA+"SELECT CfLevelA, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr ";
		sqlquA=sqlquA+"FROM TaskExpensesBudget WHERE (CfAccount="+ ACC +") AND (CfNYear = "+NYear+") AND (CfNMnth = "+NMnth+") AND (CfCCurr "+ wd +" "+CCurrDef+") GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1 ";
		sqlquA=sqlquA+"WHERE (CfLevelA NOT IN (SELECT LevelA FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum ";
		sqlquA=sqlquA+"FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr "+ wd +" "+CCurrDef+") GROUP BY TaskSub.LevelA) AS TaskItem1)) ";
		sqlquA=sqlquA+") AS derivedtbl_2 ";
		// The inner join with TaskLevelA supplies the description; category ids with no matching
		// TaskLevelA row drop out of the list.
		sqlquA=sqlquA+"INNER JOIN\tTaskLevelA ON derivedtbl_2.LevelA = TaskLevelA.Id ";
		// Rows come out in alphabetical order of description, which sets the on-screen order of
		// the category rows.
		sqlquA=sqlquA+"ORDER BY TaskLevelA.DescLevelA; ";

		// Passing null selection args means the query runs exactly as built, with no bound
		// parameters.
		final Cursor cursorquA = db.rawQuery(sqlquA,null);
        
	    // Each cursor row becomes one table row plus a separator line, and its three amounts are
	    // added to the level A totals.
	    while (cursorquA.moveToNext()) {
        	
	    	final TextView tv_expenseuA = new TextView(mContext);
            
	        // The raw column text feeds two paths: quickformatMoney2 builds the display string,
	        // while quickInsertPointToInteger2 yields the string that is parsed for the running
	        // total.
	        expenseuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSE));
	        QQexpenseuA = NumberManager.quickformatMoney2(expenseuA,decsymbol);
	        expenseuA = NumberManager.quickInsertPointToInteger2(expenseuA);
	        tv_expenseuA.setText(QQexpenseuA);
	        tv_expenseuA.setGravity(Gravity.END);
	        // new BigDecimal throws NumberFormatException unless the converted string is a plain
	        // decimal number, so the two NumberManager helpers must keep returning parseable text.
	        fl_expenseuA = new BigDecimal(expenseuA);
	        UTotalExpenseA=UTotalExpenseA.add(fl_expenseuA);
	        
	        final TextView tv_budgetuA = new TextView(mContext);
	        budgetuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
	        QQbudgetuA = NumberManager.quickformatMoney2(budgetuA,decsymbol);
	        budgetuA = NumberManager.quickInsertPointToInteger2(budgetuA);
	        tv_budgetuA.setText(QQbudgetuA);
	        tv_budgetuA.setGravity(Gravity.END);
	        fl_budgetuA = new BigDecimal(budgetuA);
	        UTotalBudgetA=UTotalBudgetA.add(fl_budgetuA);
			// Theme is read per row from the preferences file named after the app label. Value 0
			// picks the light budget colour; any other value, including the default 1 when the key
			// is missing, picks the dark one. Only the budget cell is tinted.
			SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
			int theme=sharedCf.getInt("AppTheme", 1);
			// Set right theme
			if (theme==0) {
				tv_budgetuA.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
			} else {
				tv_budgetuA.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
			}
	        final TextView tv_balanceuA = new TextView(mContext);
	        balanceuA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_BALANCE));
	        QQbalanceuA = NumberManager.quickformatMoney2(balanceuA, decsymbol);
	        balanceuA = NumberManager.quickInsertPointToInteger2(balanceuA);
	        tv_balanceuA.setText(QQbalanceuA);
	        tv_balanceuA.setGravity(Gravity.END);
	        fl_balanceuA = new BigDecimal(balanceuA);
	        UTotalBalanceA=UTotalBalanceA.add(fl_balanceuA);
	        
	        // The category description is word-wrapped before display so long names do not widen
	        // the first column.
	        String dsclvlA = cursorquA.getString(cursorquA.getColumnIndexOrThrow(KEY_DESCLEVELA));
	        final TextView tv_dsclvlA = new TextView(mContext);
            dsclvlA=NumberManager.WordWrap(dsclvlA);
	        tv_dsclvlA.setText(dsclvlA);
	        
	        // Cell order (description, expense, budget, balance) must match the header row built
	        // above, or the columns misalign.
	        final TableRow row2uA = new TableRow(mContext);
	        row2uA.setLayoutParams(new LayoutParams(
	     		   LayoutParams.MATCH_PARENT, 
	     		   LayoutParams.WRAP_CONTENT));
	        row2uA.addView(tv_dsclvlA);
	    	// Each amount cell passes through TableManager.adaptNegative before it is added to the
	    	// row, the same way in every section.
	    	TableManager.adaptNegative(mContext,tv_expenseuA);
	    	TableManager.adaptNegative(mContext,tv_budgetuA);
	    	TableManager.adaptNegative(mContext,tv_balanceuA);
	        row2uA.addView(tv_expenseuA);
	        row2uA.addView(tv_budgetuA);
	        row2uA.addView(tv_balanceuA);

	        tL.addView(row2uA);
	        // A separator line follows every category row, so the table alternates row and line.
	        TableManager.drawLine(tL,mContext);
	        
	        
	        
	        }
	        // Closed once the loop has consumed all rows; the cursor is not reused.
	        cursorquA.close();

		int thh;
		// Flag set to 1 when the unfiled level A row has something to show; 0 skips that row.
		thh=0;

        //define and initialize variables for unfiled level A

		BigDecimal UnfiledExpenseA;
		UnfiledExpenseA=new BigDecimal(0);
		BigDecimal UnfiledBudgetA;
		UnfiledBudgetA=new BigDecimal(0);
		BigDecimal UnfiledBalanceA;
		UnfiledBalanceA=new BigDecimal(0);
		String SUnfiledExpenseA;
		String sqluun;
		String sqlubg;
		String SUnfiledBudgetA;

		// The unfiled expense sums TaskSub.Amount of the sub rows with LevelA = 0. Each such sub
		// row counts once, and filed sub rows of the same task are not included.
		sqluun="SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (TaskSub.LevelA = 0) AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr = "+CCurrDef+")";

		// An aggregate SUM always returns one row; when no sub rows match, that row holds NULL
		// rather than 0.
		Cursor cursoruun = db.rawQuery(sqluun, null);

        // The loop runs at most once for this single-row result.
        while (cursoruun.moveToNext())
            {
            SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA));
            // A NULL sum leaves UnfiledExpenseA at its initial zero, so the later subtraction and
            // totals still work.
            if (SUnfiledExpenseA==null) {
            	break;
            }
			// The stored sum text is converted to BigDecimal by quickformat2toBigDecimal, not the
			// direct constructor used in the category loops.
			UnfiledExpenseA=NumberManager.quickformat2toBigDecimal(SUnfiledExpenseA);
            }
        cursoruun.close();

		// Budget counterpart of the unfiled expense: sums TaskExpensesBudget amounts filed under
		// CfLevelA 0 for the same account, year, month and currency.
		sqlubg="SELECT SUM(CfAmount) AS UnfiledBudgetA FROM TaskExpensesBudget WHERE CfAccount=" + ACC + " AND CfLevelA=0 AND CfNYear=" + NYear + " AND CfNMnth=" + NMnth + " AND CfCCurr=" + CCurrDef + "";
		Cursor cursorbg = db.rawQuery(sqlubg, null);
		// Same single-row NULL handling as the expense query: no matching budget leaves
		// UnfiledBudgetA at zero.
		while (cursorbg.moveToNext())
		{
			SUnfiledBudgetA = cursorbg.getString(cursorbg.getColumnIndexOrThrow(KEY_UnfiledBudgetA));
			if (SUnfiledBudgetA==null) {
				break;
			}
			UnfiledBudgetA=NumberManager.quickformat2toBigDecimal(SUnfiledBudgetA);
		}
		cursorbg.close();
		
		
		// Example: unfiled budget 500.00 and unfiled expense 120.50 give 379.50; with no budget
		// and 120.50 spent the result is -120.50.
		UnfiledBalanceA=UnfiledBudgetA.subtract(UnfiledExpenseA);

        // The unfiled row is printed when the unfiled expense is not zero, or when the unfiled
        // budget is not "0". The budget comparison is on BigDecimal strings, so it is
        // scale-sensitive: "0" and "0.00" count as different. If there is no unfiled expense and
        // no unfiled budget, the row is skipped.
        if (UnfiledExpenseA.signum() != 0) {
			thh=1;
		}
		if (!UnfiledBudgetA.toString().equalsIgnoreCase("0")) {
			thh=1;
		}
			
//    Print row of unfiled level A items


		if (thh==1) {
			// The unfiled row uses the same four-column layout and theme tinting as a category
			// row, with a fixed label instead of a category description.
			final TextView tv_rtotalexpensesa = new TextView(mContext);
		        String rtotalexpensesa;
		        String QQrtotalexpensesa;
		        rtotalexpensesa=UnfiledExpenseA.toString();
		        // Its values are BigDecimal strings, not raw column text, so the fromBigDecimal
		        // formatter builds the display text.
		        QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal(rtotalexpensesa,decsymbol);
		        rtotalexpensesa = NumberManager.quickInsertPointToInteger2(rtotalexpensesa);
		        tv_rtotalexpensesa.setText(QQrtotalexpensesa);
		        tv_rtotalexpensesa.setGravity(Gravity.END);
		        
		        final TextView tv_rtotalbudgeta = new TextView(mContext);
		        String rtotalbudgeta;
		        String QQrtotalbudgeta;
		        rtotalbudgeta=UnfiledBudgetA.toString();
		        QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal(rtotalbudgeta,decsymbol);
		        rtotalbudgeta = NumberManager.quickInsertPointToInteger2(rtotalbudgeta);
		        tv_rtotalbudgeta.setText(QQrtotalbudgeta);
		        tv_rtotalbudgeta.setGravity(Gravity.END);
        		SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        		int theme=sharedCf.getInt("AppTheme", 1);
        		// Set right theme
        		if (theme==0) {
        			tv_rtotalbudgeta.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
        		} else {
        			tv_rtotalbudgeta.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
        		}
		        final TextView tv_rtotalbalancea = new TextView(mContext);
		        String rtotalbalancea;
		        String QQrtotalbalancea;
		        rtotalbalancea=UnfiledBalanceA.toString();
		        QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal(rtotalbalancea,decsymbol);
		        rtotalbalancea = NumberManager.quickInsertPointToInteger2(rtotalbalancea);
		        tv_rtotalbalancea.setText(QQrtotalbalancea);
		        tv_rtotalbalancea.setGravity(Gravity.END);

		        // The qEmpty resource string labels this row in place of a category name.
		        String dscEmpty=mContext.getResources().getString(R.string.qEmpty);
		        final TextView tv_dscEmpty = new TextView(mContext);
		        dscEmpty=NumberManager.WordWrap(dscEmpty);
		        tv_dscEmpty.setText(dscEmpty);
		        
		        final TableRow row2tA = new TableRow(mContext);
		        row2tA.setLayoutParams(new LayoutParams(
		     		   LayoutParams.MATCH_PARENT, 
		     		   LayoutParams.WRAP_CONTENT));
		        row2tA.addView(tv_dscEmpty);
		    	TableManager.adaptNegative(mContext,tv_rtotalexpensesa);
		    	TableManager.adaptNegative(mContext,tv_rtotalbudgeta);
		    	TableManager.adaptNegative(mContext,tv_rtotalbalancea);
		        row2tA.addView(tv_rtotalexpensesa);
		        row2tA.addView(tv_rtotalbudgeta);
		        row2tA.addView(tv_rtotalbalancea);
		
		        // Added right after the last level A category row and before the level A total
		        // row.
		        tL.addView(row2tA);
		        TableManager.drawLine(tL,mContext);

		}
		
//	Print total row of level A
		
	     	UTotalExpenseA=UTotalExpenseA.add(UnfiledExpenseA);
	        // Level A expense total equals the category sums plus the unfiled expense. With the
	        // examples above: 120 + 50 + 0 = 170, plus 120.50 gives 290.50.
	        final TextView tv_rtotalexpensesa = new TextView(mContext);
	        String rtotalexpensesa;
	        String QQrtotalexpensesa;
	        // Totals are shown from BigDecimal.toString through the fromBigDecimal formatter, as
	        // in the unfiled row.
	        rtotalexpensesa=UTotalExpenseA.toString();
	        QQrtotalexpensesa = NumberManager.quickformatMoney2fromBigDecimal(rtotalexpensesa,decsymbol);
	        tv_rtotalexpensesa.setText(QQrtotalexpensesa);
	        tv_rtotalexpensesa.setGravity(Gravity.END);
	        
	     	// Budget total likewise: 200 + 0 + 30 = 230, plus unfiled 500.00 gives 730.00.
	     	UTotalBudgetA=UTotalBudgetA.add(UnfiledBudgetA);
	        final TextView tv_rtotalbudgeta = new TextView(mContext);
	        String rtotalbudgeta;
	        String QQrtotalbudgeta;
	        rtotalbudgeta=UTotalBudgetA.toString();
	        QQrtotalbudgeta = NumberManager.quickformatMoney2fromBigDecimal(rtotalbudgeta,decsymbol);
	        tv_rtotalbudgeta.setText(QQrtotalbudgeta);
	        tv_rtotalbudgeta.setGravity(Gravity.END);
	        
	     	// Balance total is the sum of row balances plus the unfiled balance: 80 - 50 + 30 =
	     	// 60, plus 379.50 gives 439.50, which equals 730.00 minus 290.50 in this example.
	     	UTotalBalanceA=UTotalBalanceA.add(UnfiledBalanceA);	       
	        final TextView tv_rtotalbalancea = new TextView(mContext);
	        String rtotalbalancea;
	        String QQrtotalbalancea;
	        rtotalbalancea=UTotalBalanceA.toString();
	        QQrtotalbalancea = NumberManager.quickformatMoney2fromBigDecimal(rtotalbalancea,decsymbol);
	        tv_rtotalbalancea.setText(QQrtotalbalancea);
	        tv_rtotalbalancea.setGravity(Gravity.END);
	        
	        String dscEmpty=mContext.getResources().getString(R.string.qEmpty);
	        final TextView tv_dscEmpty = new TextView(mContext);
	        dscEmpty=NumberManager.WordWrap(dscEmpty);
	        tv_dscEmpty.setText(dscEmpty);
	        
	        // An empty first cell leaves the total row without a description.
	        final TextView tv_blanc001 = new TextView(mContext);
	        
	        final TableRow row2tA = new TableRow(mContext);
	        row2tA.setLayoutParams(new LayoutParams(
	     		   LayoutParams.MATCH_PARENT, 
	     		   LayoutParams.WRAP_CONTENT));
	        // The total row is built even when level A had no rows, so it then shows zeros.
	        row2tA.addView(tv_blanc001);
	    	TableManager.adaptNegative(mContext,tv_rtotalexpensesa);
	    	TableManager.adaptNegative(mContext,tv_rtotalbudgeta);
	    	TableManager.adaptNegative(mContext,tv_rtotalbalancea);
	        row2tA.addView(tv_rtotalexpensesa);
	        row2tA.addView(tv_rtotalbudgeta);
	        row2tA.addView(tv_rtotalbalancea);

	        // The level A block ends with this total row and a separator line; the level B
	        // subtitle follows directly.
	        tL.addView(row2tA);
	        TableManager.drawLine(tL,mContext);
	     	
	        
//	Substitute title of Level B       
	        TableManager.writeSubTitleA(tL,mContext,mContext.getResources().getString(R.string.title_activity_level_b));
	        
//	        define and initialize variables for Level B     
			BigDecimal fl_expenseuB;
	     	// Level B repeats the level A category loop, but no unfiled row or total row is added
	     	// for it.
	     	String expenseuB;
	     	String budgetuB;
			BigDecimal fl_budgetuB;
	     	String balanceuB;
			BigDecimal fl_balanceuB;
	    	String QQexpenseuB;
	        String QQbudgetuB;
	        String QQbalanceuB;
			
//	        define and initialize variables for Total of Level B
			BigDecimal UTotalExpenseB=new BigDecimal(0);
			BigDecimal UTotalBudgetB=new BigDecimal(0);
			BigDecimal UTotalBalanceB=new BigDecimal(0);

			String sqlquB;
			// Same three-branch UNION as level A, applied to LevelB, CfLevelB and TaskLevelB, with
			// the same account, year, month and currency filters.
			sqlquB="SELECT derivedtbl_2.LevelB, TaskLevelB.DescLevelB, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr ";
			sqlquB=sqlquB+"FROM ( ";
			sqlquB=sqlquB+ "SELECT TaskItem1.LevelB, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
			sqlquB=sqlquB+"FROM (SELECT     TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
			sqlquB=sqlquB+"FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr "+ wd +" "+CCurrDef+") "; 
			sqlquB=sqlquB+"GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelB, CfAmountSum, CfCCurr ";
			sqlquB=sqlquB+"FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount="+ ACC +") ";
			sqlquB=sqlquB+"AND (CfNYear = "+NYear+") AND (CfNMnth = "+NMnth+") AND (CfCCurr "+ wd +" "+CCurrDef+") GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelB = derivedtbl_1.CfLevelB ";
			sqlquB=sqlquB+"AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
			sqlquB=sqlquB+"UNION ";
			sqlquB=sqlquB+"SELECT LevelB, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
			sqlquB=sqlquB+"FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr "+ wd +" "+CCurrDef+") GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 "; 
			sqlquB=sqlquB+"WHERE (LevelB NOT IN ";
			sqlquB=sqlquB+"(SELECT CfLevelB FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB ";
			sqlquB=sqlquB+"FROM TaskExpensesBudget WHERE (CfAccount="+ ACC +") AND (CfNYear = "+NYear+") AND (CfNMnth = "+NMnth+") AND (CfCCurr "+ wd +" "+CCurrDef+") GROUP BY CfLevelB) AS ASExpensesBudget1)) ";
			sqlquB=sqlquB+"UNION ";
			sqlquB=sqlquB+"SELECT CfLevelB, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr ";
			sqlquB=sqlquB+"FROM TaskExpensesBudget WHERE (CfAccount="+ ACC +") AND (CfNYear = "+NYear+") AND (CfNMnth = "+NMnth+") AND (CfCCurr "+ wd +" "+CCurrDef+") GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1 ";
			sqlquB=sqlquB+"WHERE (CfLevelB NOT IN (SELECT LevelB FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum ";
			sqlquB=sqlquB+"FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr "+ wd +" "+CCurrDef+") GROUP BY TaskSub.LevelB) AS TaskItem1)) ";
			sqlquB=sqlquB+") AS derivedtbl_2 ";
			sqlquB=sqlquB+"INNER JOIN\tTaskLevelB ON derivedtbl_2.LevelB = TaskLevelB.Id ";
			sqlquB=sqlquB+"ORDER BY TaskLevelB.DescLevelB; ";

			// Read and closed the same way as the level A cursor.
			final Cursor cursorquB = db.rawQuery(sqlquB,null);
               
	        // One table row and one separator line per level B category, in description order.
	        while (cursorquB.moveToNext()) {
	            
	            expenseuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSE));
		        final TextView tv_expenseuB = new TextView(mContext);
		        QQexpenseuB = NumberManager.quickformatMoney2(expenseuB, decsymbol);
		        expenseuB = NumberManager.quickInsertPointToInteger2(expenseuB);
		        tv_expenseuB.setText(QQexpenseuB);
		        tv_expenseuB.setGravity(Gravity.END);
		        // As in level A, the parsed value must be a plain decimal string or the
		        // constructor throws.
		        fl_expenseuB = new BigDecimal(expenseuB);
		        UTotalExpenseB=UTotalExpenseB.add(fl_expenseuB);
		        
	            budgetuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
		        final TextView tv_budgetuB = new TextView(mContext);
		        QQbudgetuB = NumberManager.quickformatMoney2(budgetuB,decsymbol);
		        budgetuB = NumberManager.quickInsertPointToInteger2(budgetuB);
		        tv_budgetuB.setText(QQbudgetuB);
		        tv_budgetuB.setGravity(Gravity.END);
		        fl_budgetuB = new BigDecimal(budgetuB);
		        UTotalBudgetB=UTotalBudgetB.add(fl_budgetuB);
        		// Theme lookup repeats per row with the same rule: 0 gives the light tint,
        		// anything else the dark one.
        		SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        		int theme=sharedCf.getInt("AppTheme", 1);
        		// Set right theme
        		if (theme==0) {
        			tv_budgetuB.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
        		} else {
        			tv_budgetuB.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
        		}

		        balanceuB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_BALANCE));
		        final TextView tv_balanceuB = new TextView(mContext);
		        QQbalanceuB = NumberManager.quickformatMoney2(balanceuB,decsymbol);
		        balanceuB = NumberManager.quickInsertPointToInteger2(balanceuB);
		        tv_balanceuB.setText(QQbalanceuB);
		        tv_balanceuB.setGravity(Gravity.END);
		        fl_balanceuB = new BigDecimal(balanceuB);
		        UTotalBalanceB=UTotalBalanceB.add(fl_balanceuB);
		        
		        // Description read from the DescLevelB column that the query joins from
		        // TaskLevelB.
		        String dsclvlB = cursorquB.getString(cursorquB.getColumnIndexOrThrow(KEY_DESCLEVELB));
		        final TextView tv_dsclvlB = new TextView(mContext);
                dsclvlB=NumberManager.WordWrap(dsclvlB);
		        tv_dsclvlB.setText(dsclvlB);
		        
		        final TableRow row2uB = new TableRow(mContext);
		        row2uB.setLayoutParams(new LayoutParams(
		     		   LayoutParams.MATCH_PARENT, 
		     		   LayoutParams.WRAP_CONTENT));
		        row2uB.addView(tv_dsclvlB);
		    	TableManager.adaptNegative(mContext,tv_expenseuB);
		    	TableManager.adaptNegative(mContext,tv_budgetuB);
		    	TableManager.adaptNegative(mContext,tv_balanceuB);
		        row2uB.addView(tv_expenseuB);
		        row2uB.addView(tv_budgetuB);
		        row2uB.addView(tv_balanceuB);

		        tL.addView(row2uB);
		        TableManager.drawLine(tL,mContext);
	            
           }

           // Closed before the level C query opens its own cursor.
           cursorquB.close();

//	        substitute title of Level C       
	        
	        TableManager.writeSubTitleA(tL,mContext,mContext.getResources().getString(R.string.title_activity_level_c));

			String sqlquC;
			// Same query shape again for LevelC, CfLevelC and TaskLevelC; it uses the level C
			// variables declared at the top of the method.
			sqlquC="SELECT derivedtbl_2.LevelC, TaskLevelC.DescLevelC, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr ";
			sqlquC=sqlquC+"FROM ( ";
			sqlquC=sqlquC+ "SELECT TaskItem1.LevelC, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
			sqlquC=sqlquC+"FROM (SELECT     TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
			sqlquC=sqlquC+"FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr "+ wd +" "+CCurrDef+") "; 
			sqlquC=sqlquC+"GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelC, CfAmountSum, CfCCurr ";
			sqlquC=sqlquC+"FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr FROM TaskExpensesBudget WHERE (CfAccount="+ ACC +") ";
			sqlquC=sqlquC+"AND (CfNYear = "+NYear+") AND (CfNMnth = "+NMnth+") AND (CfCCurr "+ wd +" "+CCurrDef+") GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelC = derivedtbl_1.CfLevelC ";
			sqlquC=sqlquC+"AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
			sqlquC=sqlquC+"UNION ";
			sqlquC=sqlquC+"SELECT LevelC, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
			sqlquC=sqlquC+"FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr "+ wd +" "+CCurrDef+") GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 "; 
			sqlquC=sqlquC+"WHERE (LevelC NOT IN ";
			sqlquC=sqlquC+"(SELECT CfLevelC FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC ";
			sqlquC=sqlquC+"FROM TaskExpensesBudget WHERE (CfAccount="+ ACC +") AND (CfNYear = "+NYear+") AND (CfNMnth = "+NMnth+") AND (CfCCurr "+ wd +" "+CCurrDef+") GROUP BY CfLevelC) AS ASExpensesBudget1)) ";
			sqlquC=sqlquC+"UNION ";
			sqlquC=sqlquC+"SELECT CfLevelC, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr ";
			sqlquC=sqlquC+"FROM TaskExpensesBudget WHERE (CfAccount="+ ACC +") AND (CfNYear = "+NYear+") AND (CfNMnth = "+NMnth+") AND (CfCCurr "+ wd +" "+CCurrDef+") GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1 ";
			sqlquC=sqlquC+"WHERE (CfLevelC NOT IN (SELECT LevelC FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum ";
			sqlquC=sqlquC+"FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.Account="+ ACC +") AND (Task.NYear = "+NYear+") AND (Task.NMnth = "+NMnth+") AND (Task.CCurr "+ wd +" "+CCurrDef+") GROUP BY TaskSub.LevelC) AS TaskItem1)) ";
			sqlquC=sqlquC+") AS derivedtbl_2 ";
			sqlquC=sqlquC+"INNER JOIN\tTaskLevelC ON derivedtbl_2.LevelC = TaskLevelC.Id ";
			sqlquC=sqlquC+"ORDER BY TaskLevelC.DescLevelC; ";

			// Last of the three report queries; its rows end the table.
			final Cursor cursorquC = db.rawQuery(sqlquC,null);
               
	        // One table row and one separator line per level C category; like level B, no unfiled
	        // or total row follows.
	        while (cursorquC.moveToNext()) {
	            
	            expenseuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSE));
		        final TextView tv_expenseuC = new TextView(mContext);
		        QQexpenseuC = NumberManager.quickformatMoney2(expenseuC, decsymbol);
		        expenseuC = NumberManager.quickInsertPointToInteger2(expenseuC);
		        tv_expenseuC.setText(QQexpenseuC);
		        tv_expenseuC.setGravity(Gravity.END);
		        // Parsing follows the same rule as the other levels: a non-decimal converted
		        // string throws NumberFormatException.
		        fl_expenseuC = new BigDecimal(expenseuC);
		        UTotalExpenseC=UTotalExpenseC.add(fl_expenseuC);
		        
	            budgetuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_EXPENSESBUDGET));
		        final TextView tv_budgetuC = new TextView(mContext);
		        QQbudgetuC = NumberManager.quickformatMoney2(budgetuC,decsymbol);
		        budgetuC = NumberManager.quickInsertPointToInteger2(budgetuC);
		        tv_budgetuC.setText(QQbudgetuC);
		        tv_budgetuC.setGravity(Gravity.END);
		        fl_budgetuC = new BigDecimal(budgetuC);
		        UTotalBudgetC=UTotalBudgetC.add(fl_budgetuC);
        		// Same per-row theme lookup and budget-cell tint as the other levels.
        		SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        		int theme=sharedCf.getInt("AppTheme", 1);
        		// Set right theme
        		if (theme==0) {
        			tv_budgetuC.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_forlight));
        		} else {
        			tv_budgetuC.setBackgroundColor(mContext.getResources().getColor(R.color.cf_summary_fordark));
        		}

		        balanceuC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_BALANCE));
		        final TextView tv_balanceuC = new TextView(mContext);
		        QQbalanceuC = NumberManager.quickformatMoney2(balanceuC, decsymbol);
		        balanceuC = NumberManager.quickInsertPointToInteger2(balanceuC);
		        tv_balanceuC.setText(QQbalanceuC);
		        tv_balanceuC.setGravity(Gravity.END);
		        fl_balanceuC = new BigDecimal(balanceuC);
		        UTotalBalanceC=UTotalBalanceC.add(fl_balanceuC);
		        
		        String dsclvlC = cursorquC.getString(cursorquC.getColumnIndexOrThrow(KEY_DESCLEVELC));
		        final TextView tv_dsclvlC = new TextView(mContext);
                dsclvlC=NumberManager.WordWrap(dsclvlC);
		        tv_dsclvlC.setText(dsclvlC);
		        
		        
                final TableRow row2uC = new TableRow(mContext);
		        row2uC.setLayoutParams(new LayoutParams(
		     		   LayoutParams.MATCH_PARENT, 
		     		   LayoutParams.WRAP_CONTENT));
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

	        // Last cursor of the method; all three category cursors and both unfiled cursors are
	        // closed by this point.
	        cursorquC.close();
	        
			// Returns the same TableLayout that was passed in, now holding every appended row, so
			// the caller may use either reference.
			return tL;
}
}
