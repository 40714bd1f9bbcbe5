/*
 * Draws a bar chart of real monthly expenses for the active account and the current year, with one
 * bar for each month found in TaskOpening. The currency is either the app's active one, with a
 * long title naming year, account and currency, or the one for the given section with a short
 * title. Entries are collected into one BarDataSet and then one BarData with twelve month labels.
 * That data goes to ChartDataAdapterBarData inside a ListView placed in a single table row.
 */
package cz.evvirio.moneytracker.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import cz.evvirio.financialsupport.ltidata.ChartDataAdapterBarData;
import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.R;

import java.util.ArrayList;

/**
 * MonthlyDataRefresh provide a bar chart of monthly expense totals. Monthly values are based on real expenses.
 *
 */
public class DataMonthlyExpenseChart {

	private DataMonthlyExpenseChart() { throw new AssertionError(); }
	private static final String KEY_OpNMnth = "OpNMnth";
	/**
	 * This is set on every call before the chart styling below reads it, so it always holds the
	 * application context of the latest call.
	 */
	public static Context mXContext;

	public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref, boolean fullheader){
		String RNMnth;
		
		String ACC = UtilityManager.getActiveAccount(mContext);
		mXContext = mContext.getApplicationContext();
		String NYear = DateManager.getCurrentYear(mContext);
		
		// With fullheader, the active currency string is parsed as an int, so a non-numeric value
		// throws NumberFormatException. Otherwise secNr picks from CurrIdArray counting from 1.
		int CurrId;
		if(fullheader) {CurrId = Integer.parseInt( UtilityManager.getActiveCurrency(mContext) ); /* active currency */ }
			else {CurrId = CurrIdArray.get(secNr-1); } /* currency of the selected section */
		String CCurrDef = Integer.toString(CurrId);

		if(fullheader) { 
			String acc = DatabaseHelper.getAccDesc(db, UtilityManager.getActiveAccount(mContext));
			String c =  mContext.getResources().getString(R.string.bexpenses)+" - "+DateManager.getCurrentYear(mContext)+" - "+acc+" - "+DatabaseHelper.getCurrDesc(db, CCurrDef);
			TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qmonthlyTotals) + " - " + c );
		} else {
			TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qmonthlyTotals) + " - " + mContext.getResources().getString(R.string.bexpense));
		}/* if fullheader */

			ArrayList<String> m = new ArrayList<String>();
			ListView lv = new ListView(mContext);	
			ArrayList<BarData> list = new ArrayList<BarData>();			
			ArrayList<BarDataSet> sets;
			sets = new ArrayList<BarDataSet>() ;
			ArrayList<BarEntry> entries;
			entries = new ArrayList<BarEntry>() ;

		// The x labels are always the twelve strings 1 to 12, whichever months have data.
		int cntm = 12;
		for (int i = 0; i < cntm; i++) {
			m.add(Integer.toString(i+1));
		}
/*--- real expense -----------------------------------------------*/
			String sqlowvq = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE Account="+ACC+" AND OpCCurr="+CCurrDef+" AND OpNYear="+NYear+" ORDER BY OpNMnth;";
			Cursor cursor  = db.rawQuery(sqlowvq, null);

		// Each month adds one entry whose x index is the month minus 1, so month "3" gives index
		// 2, shown under label "3". Months without a TaskOpening row get no bar, and each sum
		// passes through getApproxTrimm2 before charting.
		while (cursor.moveToNext()) {
			RNMnth = cursor.getString(cursor.getColumnIndexOrThrow(KEY_OpNMnth));
			
			int vx = NumberManager.getApproxTrimm2(Integer.parseInt(Integer.toString(DatabaseHelper.getSumMonthExpenses(db, NYear, RNMnth, CCurrDef, mContext))));
			entries.add(new BarEntry( vx, Integer.parseInt(RNMnth)-1) );
		}
	 	cursor.close();

/*-----------------------------------*/
        BarDataSet  d = new BarDataSet(entries, mXContext.getResources().getString(R.string.qmonthlyTotals)  );
         	d.setBarSpacePercent(20f);
		if( sharedPref.getInt("AppTheme", 1)==0 ) { d.setColor(TableManager.getColor(mXContext, R.color.color_harmaa_2)); }
			else { d.setColor(TableManager.getColor(mXContext, R.color.color_harmaa_2)); }
		d.setBarShadowColor(0);	// transparent bar shadow
		d.setHighLightColor(TableManager.getColor(mXContext, R.color.color_punainen_nrd));
			
        sets.add(d);

		BarData cd = new BarData (m, sets  )  ;				
				
		list.add(cd);

		// The adapter receives a one-element list holding this chart's data, with 0 as its last
		// argument.
		ChartDataAdapterBarData cda = new ChartDataAdapterBarData(mContext, list, 0);
		lv.setAdapter(cda);

		TableRow row = new TableRow(mContext);
		row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

		// A span of 4 lets the single ListView cell stretch across four table columns.
		TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
			rowSpanLayout.span = 4;							
		row.addView(lv,rowSpanLayout);
		tL.addView(row);

		return tL;
	}/*DataMonthlyExpenseChart - end*/
}/*-- end class---*/
