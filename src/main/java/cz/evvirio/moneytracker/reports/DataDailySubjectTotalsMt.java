/*
 * Appends to a given table a three-level breakdown of summed sub-item amounts for the active
 * account, the current year, the selected month and one currency. A first query returns one total
 * per first-level category. For each of those rows a nested query sums the second-level items
 * under that category, and for each second-level row a further query sums the third-level items
 * under both parents. Every row has four cells, and the description moves one column to the right
 * per level. Amounts with first-level id 0 are summed separately into an "empty" row. The grand
 * total of the first-level sums plus that amount is written in one row spanning all four columns,
 * unless its text is "0".
 */
package cz.evvirio.moneytracker.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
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

// ----------------------------------------------------------
public class DataDailySubjectTotalsMt {

	/**
	 * These strings must match the column names and AS aliases in the queries below, because
	 * getColumnIndexOrThrow throws if a name is absent.
	 */
	private static final String KEY_Amount = "Amount";		
	private static final String KEY_DESCLEVELA = "DescLevelA";
	private static final String KEY_DESCLEVELB = "DescLevelB";
	private static final String KEY_DESCLEVELC = "DescLevelC";				

	private static final String KEY_LEVELA = "LevelA";
	private static final String KEY_LEVELB = "LevelB";    		

	private static final String KEY_UnfiledExpenseA = "UnfiledExpenseA";	
	
	/**
	 * Throwing here blocks instantiation even through reflection, so the class is used only
	 * through its static method.
	 */
	private DataDailySubjectTotalsMt() {
		throw new AssertionError();
	} 

	// ----------------------------------------------------------
	
	public static TableLayout DailyDataRefresh(
					SQLiteDatabase db,  
					int secNr, TableLayout tL, Context mContext,
		           	ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) { 		 
		 
		
		// DailyDataRefresh appends rows to tL in query order and returns that same tL. The caller
		// must pass an open database, and secNr must be 1-based.
		String decsymbol = NumberManager.getDecSymbol(); 		 

		String ACC = UtilityManager.getActiveAccount(mContext); 
		String NYear = DateManager.getCurrentYear(mContext); 
		// The month comes from the "cMonth" cash-flow preference and falls back to the current
		// month parsed as an int. It is inserted into the SQL as a bare number.
		String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", 
				Integer.parseInt(DateManager.getCurrentMonth(mContext))));		
		// With secNr 1, element 0 is read. A list shorter than secNr throws
		// IndexOutOfBoundsException.
		int CurrId = CurrIdArray.get(secNr-1);		
		String CCurrDef = Integer.toString(CurrId); 			 
		
		BigDecimal ctotalw = new BigDecimal(0);
		BigDecimal cctotal = new BigDecimal(0);			
		BigDecimal cExpenses = new BigDecimal(0);		

		// RTotal stays 0 unless an unfiled amount is found below. It is then added into the grand
		// total.
		BigDecimal RTotal = new BigDecimal(0);		
		
		TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qsubjectTotals) );

		// WTotalA accumulates only the first-level sums, and these are what the grand total uses.
		BigDecimal WTotalA = new BigDecimal(0);
		
		String sqlqc = "SELECT TaskSub.LevelA, TaskLevelA.DescLevelA, SUM(TaskSub.Amount) AS Amount, Task.CCurr, Task.Account FROM Task ";
			sqlqc += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
			sqlqc += "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
			// The filter columns are included in GROUP BY so that HAVING can refer to them. The
			// result is one row per first-level description.
			sqlqc += "GROUP BY Task.Account, Task.CCurr, TaskLevelA.DescLevelA, Task.NYear, Task.NMnth ";
			// Account, year, month and currency are concatenated into the SQL text as unquoted
			// numbers.
			sqlqc += "HAVING (Task.Account=" +ACC+ ") " + "AND (Task.NYear = "+NYear+") " + "AND (Task.NMnth = "+NMnth+") " + 
					"AND (Task.CCurr = "+ CCurrDef + ") ";
			sqlqc += "ORDER BY TaskLevelA.DescLevelA";			

		// This cursor stays open across all nested queries and is closed only after the outer loop
		// ends.
		Cursor cursorqc = db.rawQuery(sqlqc, null);

		while (cursorqc.moveToNext()) {			
			
			// The first-level id is kept so that the nested query can select only that category's
			// second-level items.
			String levelA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_LEVELA));

			String totalw = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_Amount));
			TextView tv_totalw = new TextView(mContext);  			
		   	// Display text is formatted from the raw stored string. Separately,
		   	// quickInsertPointToInteger2 turns that raw string into the decimal form parsed into
		   	// BigDecimal.
		   	final String QQtotalw = NumberManager.quickformatMoney2(totalw, decsymbol);
		   	totalw = NumberManager.quickInsertPointToInteger2(totalw);
		   	tv_totalw.setText(QQtotalw);			
		   	tv_totalw.setGravity(Gravity.END);		   	
		   	// If the converted text is not numeric, the BigDecimal constructor throws
		   	// NumberFormatException.
		   	BigDecimal fl_totalw = new BigDecimal(totalw);
		   	WTotalA = WTotalA.add(fl_totalw);
	
		   	String dsclvlA = cursorqc.getString(cursorqc.getColumnIndexOrThrow(KEY_DESCLEVELA));
			TextView tv_dsclvlA = new TextView(mContext);
			dsclvlA = NumberManager.WordWrap(dsclvlA);
			tv_dsclvlA.setText(dsclvlA);

			// The two blank cells fill columns 2 and 3, so the description sits in column 1 and
			// the amount in column 4.
			TextView tv_blanc1w = new TextView(mContext);
			TextView tv_blanc2w = new TextView(mContext);

			TableRow row2w = new TableRow(mContext);          	
			row2w.setLayoutParams( new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) );

			row2w.addView(tv_dsclvlA);
			row2w.addView(tv_blanc1w);

			row2w.addView(tv_blanc2w);					
			row2w.addView(tv_totalw);		
			tL.addView(row2w);				
			TableManager.drawLine(tL, mContext);
		   			   	
		   	//============================================================
			BigDecimal WTotalB = new BigDecimal(0);
		   	
			String sqlqcB = "SELECT TaskSub.LevelB, TaskLevelB.DescLevelB, SUM(TaskSub.Amount) AS Amount, Task.CCurr, Task.Account FROM Task ";
			sqlqcB += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
			sqlqcB += "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
			// A second-level item joins only when its Sid points to the same first-level category
			// as the sub-item.
			sqlqcB += "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";			

			sqlqcB += "GROUP BY Task.Account, Task.CCurr, Task.NYear, Task.NMnth, TaskLevelB.DescLevelB, TaskSub.LevelA ";
			sqlqcB += "HAVING (Task.Account=" +ACC+ ") "
					+ "AND (Task.NYear = "+NYear+") " + "AND (Task.NMnth = "+NMnth+") " + "AND (Task.CCurr = "+ CCurrDef + ") "
					+ "AND (TaskSub.LevelA = "+ levelA + ") ";
			sqlqcB += "ORDER BY TaskLevelB.DescLevelB";
			Cursor cursorqcB = db.rawQuery(sqlqcB, null);

			while (cursorqcB.moveToNext()) {
				
			   	String levelB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_LEVELB));
			   			   	
			   	TextView tv_totalwB = new TextView(mContext);			
				String totalwB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_Amount));
				final String QQtotalwB = NumberManager.quickformatMoney2(totalwB, decsymbol);
				totalwB = NumberManager.quickInsertPointToInteger2(totalwB);
				tv_totalwB.setText(QQtotalwB);			
				tv_totalwB.setGravity(Gravity.END);
				// Italic text marks the second-level and third-level amounts as nested under the
				// upright first-level rows.
				tv_totalwB.setTypeface(null, Typeface.ITALIC);

				BigDecimal fl_totalwB = new BigDecimal(totalwB);
				WTotalB = WTotalB.add(fl_totalwB);
				
				String dsclvlB = cursorqcB.getString(cursorqcB.getColumnIndexOrThrow(KEY_DESCLEVELB));
				TextView tv_dsclvlB = new TextView(mContext);
				dsclvlB = NumberManager.WordWrap(dsclvlB);
				tv_dsclvlB.setText(dsclvlB);

				TextView tv_blanc0wB = new TextView(mContext);
				TextView tv_blanc2wB = new TextView(mContext);

				TableRow row2wB = new TableRow(mContext);          	
				row2wB.setLayoutParams( new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) );

				// A leading blank cell moves the second-level description into column 2.
				row2wB.addView(tv_blanc0wB);
				row2wB.addView(tv_dsclvlB);

				row2wB.addView(tv_blanc2wB);					
				row2wB.addView(tv_totalwB);					
				tL.addView(row2wB);				
				TableManager.drawLine(tL, mContext);						
		
				//============================================================

				BigDecimal WTotalC = new BigDecimal(0);
				
				String sqlqcC = "SELECT TaskSub.LevelC, TaskLevelC.DescLevelC, SUM(TaskSub.Amount) AS Amount, Task.CCurr, Task.Account FROM Task ";
				sqlqcC += "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
				sqlqcC += "INNER JOIN TaskLevelA ON TaskSub.LevelA = TaskLevelA.Id ";
				sqlqcC += "INNER JOIN TaskLevelB ON TaskSub.LevelB = TaskLevelB.Id AND TaskLevelA.Id = TaskLevelB.Sid ";
				// A third-level item joins only when its Sid matches the second-level item, which
				// in turn must match the first level.
				sqlqcC += "INNER JOIN TaskLevelC ON TaskSub.LevelC = TaskLevelC.Id AND TaskLevelB.Id = TaskLevelC.Sid ";			
				sqlqcC += "GROUP BY Task.Account, Task.CCurr, Task.NYear, Task.NMnth, TaskLevelC.DescLevelC, TaskSub.LevelA, TaskSub.LevelB ";
				sqlqcC += "HAVING (Task.Account=" +ACC+ ") "
						+ "AND (Task.NYear = "+NYear+") " + "AND (Task.NMnth = "+NMnth+") " + "AND (Task.CCurr = "+ CCurrDef + ") "
						+ "AND (TaskSub.LevelA = "+ levelA + ") " + "AND (TaskSub.LevelB = "+ levelB + ") ";
				sqlqcC += "ORDER BY TaskLevelC.DescLevelC";
				Cursor cursorqcC = db.rawQuery(sqlqcC, null);
	
				while (cursorqcC.moveToNext()) {
				   					
				   	TextView tv_totalwC = new TextView(mContext);			
					String totalwC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_Amount));
					final String QQtotalwC = NumberManager.quickformatMoney2(totalwC, decsymbol);
					totalwC = NumberManager.quickInsertPointToInteger2(totalwC);
					tv_totalwC.setText(QQtotalwC);			
					tv_totalwC.setGravity(Gravity.END);
					tv_totalwC.setTypeface(null, Typeface.ITALIC);

					BigDecimal fl_totalwC = new BigDecimal(totalwC);
					WTotalC = WTotalC.add(fl_totalwC);
					
					String dsclvlC = cursorqcC.getString(cursorqcC.getColumnIndexOrThrow(KEY_DESCLEVELC));
					TextView tv_dsclvlC = new TextView(mContext);
					dsclvlC = NumberManager.WordWrap(dsclvlC);
					tv_dsclvlC.setText(dsclvlC);

					TextView tv_blanc0wC = new TextView(mContext);
					TextView tv_blanc1wC = new TextView(mContext);

					TableRow row2wC = new TableRow(mContext);          	
					row2wC.setLayoutParams( new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) );

					// Two leading blanks move the third-level description into column 3.
					row2wC.addView(tv_blanc0wC);
					row2wC.addView(tv_blanc1wC);
					row2wC.addView(tv_dsclvlC);					
					row2wC.addView(tv_totalwC);					
					tL.addView(row2wC);				
					TableManager.drawLine(tL, mContext);	
				} // while cursorqcC
		
				// Each third-level cursor is closed before the next second-level row is processed,
				// so only one is open at a time.
				cursorqcC.close();	
				//============================================================
				
			} // while cursorqcB
	
			cursorqcB.close();

			//============================================================		   
		}
		cursorqc.close();

		
		// uncategorized total
		BigDecimal UnfiledExpenseA = new BigDecimal(0); 
		// This sums TaskSub.Amount over the joined TaskSub rows with LevelA 0.
		String sqluun = "SELECT SUM(TaskSub.Amount) AS UnfiledExpenseA FROM Task " + "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid ";
		// There is no GROUP BY here, so SUM yields exactly one row. That value is NULL when no
		// sub-item has LevelA 0.
		sqluun += "WHERE (TaskSub.LevelA = 0) " + "AND (Task.Account=" +ACC+ ") " + "AND (Task.NYear = "+NYear+") " 
		+ "AND (Task.NMnth = "+NMnth+") " + "AND (Task.CCurr = "+ CCurrDef + ")"; 		
		Cursor cursoruun = db.rawQuery(sqluun, null);
		while (cursoruun.moveToNext()) {

	    	String SUnfiledExpenseA = cursoruun.getString(cursoruun.getColumnIndexOrThrow(KEY_UnfiledExpenseA)); 
	   		// A NULL sum exits the loop and leaves UnfiledExpenseA at 0, which also suppresses the
	   		// "empty" row.
	   		if ( SUnfiledExpenseA == null ) { break; }
			else {						
				SUnfiledExpenseA = NumberManager.quickInsertPointToInteger2(SUnfiledExpenseA);
				UnfiledExpenseA = new BigDecimal(SUnfiledExpenseA);				
			}									
		}
		cursoruun.close();

		// When the unfiled amount is zero, no unfiled row is added and RTotal stays 0.
		if ( UnfiledExpenseA.signum() != 0 ) { 
			RTotal = UnfiledExpenseA;

			TextView tv_rtotal = new TextView(mContext);
		   	// This amount is formatted from a BigDecimal string, unlike the category rows, which
		   	// are formatted from the raw cursor text.
		   	String QQtotalw = NumberManager.quickformatMoney2fromBigDecimal(RTotal.toString(), decsymbol); 
		   	tv_rtotal.setText(QQtotalw);			
		   	tv_rtotal.setGravity(Gravity.END);

			// The "empty" label occupies column 1, the same position as a first-level description.
			String xdscEmpty = mContext.getResources().getString(R.string.qEmpty); 
			TextView xtv_dscEmpty = new TextView(mContext);
			xdscEmpty = NumberManager.WordWrap(xdscEmpty);
			xtv_dscEmpty.setText(xdscEmpty);		

			TextView tv_blanc1wC = new TextView(mContext);			
			TextView tv_blanc2wC = new TextView(mContext);

			TableRow row2wC = new TableRow(mContext);          	
			row2wC.setLayoutParams( new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) );

			row2wC.addView(xtv_dscEmpty);
			row2wC.addView(tv_blanc1wC);
			row2wC.addView(tv_blanc2wC);					
			row2wC.addView(tv_rtotal);					
			tL.addView(row2wC);				
			TableManager.drawLine(tL, mContext);
		}		
		
		
		// using totalA
		TextView tv_ctotalw = new TextView(mContext);
		// The zero test compares text. For example, with no category rows and no unfiled amount, 0
		// plus 0 gives "0" and the total row is skipped.
		String ctw = WTotalA.add(RTotal).toPlainString();									
		if ( !(ctw.equalsIgnoreCase("0")) ) { 
		  	ctw = NumberManager.quickformatMoney2fromBigDecimal(ctw, decsymbol);
		   	tv_ctotalw.setText(ctw);			
		   	tv_ctotalw.setGravity(Gravity.END);

		   	TableRow row1w = new TableRow(mContext);
		   	row1w.setLayoutParams( new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) );
		   	TableRow.LayoutParams rsLayout = new TableRow.LayoutParams(
		   			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);    						
			// A span of 4 lets the total cell cover all four columns of the rows above.
			rsLayout.span = 4; // column span
			row1w.addView(tv_ctotalw, rsLayout); 						

			tL.addView(row1w);						
		}   
	  	// The closing line is drawn even when the total row was skipped.
	  	TableManager.drawLine(tL, mContext);				
	   	 
		// The same table that was passed in is returned, now with the new rows appended.
		return tL;
	}
	
	// ----------------------------------------------------------
}
