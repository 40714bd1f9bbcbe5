/*
 * Builds a bar chart of monthly expense totals for the active account, one currency and the year
 * stored in preferences, and appends it to the given table. The single static method first writes
 * a title row. It then reads the months that have a TaskOpening record and asks DatabaseHelper for
 * each month's expense sum. Each sum becomes a bar on a fixed twelve-slot month axis, shown
 * through a ListView with ChartDataAdapterBarData inside one row spanning four columns. The
 * context is stored in a static field before the data set is built, and resource lookups read it
 * back from there.
 */
package cz.evvirio.financialsupport.reports;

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

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltidata.ChartDataAdapterBarData;
import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.util.ArrayList;

/** <b> Class <i>DataMonthlyTotalsChart</i> serves to display monthly totals in reports. </b>
*
* <p>
*  MonthlyDataRefresh
* </p>
*/

public class DataMonthlyTotalsChart {

    /**
     * The constructor throws AssertionError, so the class cannot be instantiated and is used only
     * through its static method, even if the constructor is called by reflection.
     */
    private DataMonthlyTotalsChart() {
        throw new AssertionError();
    }

    private static final String KEY_OpNMnth = "OpNMnth";

    /**
     * Holds the context from the latest MonthlyDataRefresh call, so every call overwrites it; the
     * data set's label and colours are resolved through it.
     */
    public static Context mXContext;

    /**
     * fullheader decides both the currency and the title. When true, it uses the active currency
     * and a long title made of year, account and currency. When false, it uses
     * CurrIdArray[secNr-1], so secNr is 1-based (secNr 2 reads index 1), and 0 or a value past the
     * list size throws IndexOutOfBoundsException.
     */
    public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref, boolean fullheader) {

        String ACC = UtilityManager.getActiveAccount(mContext);

        mXContext = mContext;

        String DefaultNYear = DateManager.getCurrentYear(mContext);
        // The year comes from the "NYear" preference and falls back to the current year when that
        // key is absent.
        String NYear = sharedPref.getString("NYear", DefaultNYear);

        int CurrId;

        if  (fullheader) {
            CurrId = Integer.parseInt( UtilityManager.getActiveCurrency(mContext) );}
        else {
            CurrId = CurrIdArray.get(secNr-1);}

        final String CCurrDef = Integer.toString(CurrId);

        if(fullheader) {

            String mTitle = (DatabaseHelper.getAccDesc(db, UtilityManager.getActiveAccount(mContext)));
            String mTitlea = ( mContext.getResources().getString(R.string.bexpenses) + " - " + UtilityManager.getSharedNYear(sharedPref, mContext)) + " - " + mTitle + " - " + DatabaseHelper.getCurrDesc(db, CCurrDef);
            String mTitleb = ( mContext.getResources().getString(R.string.qmonthlyTotals) + " - " + mTitlea );

            TableManager.writeTitleA(tL, mContext, mTitleb);
        }
        else {
            TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qmonthlyTotals));}

        ArrayList<String> m = new ArrayList<String>();

        ListView lv = new ListView(mContext);

        ArrayList<BarData> list = new ArrayList<BarData>();
        ArrayList<BarDataSet> sets = new ArrayList<BarDataSet>();
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();


        int i;
        // Fixed x-axis labels "1" to "12", so the chart always has twelve month slots even when
        // only some months have data.
        int cntm = 12;

        for (i = 0; i < cntm; i++){
            m.add(Integer.toString(i+1));
        }

        // Account, currency and year are concatenated straight into the SQL, so they must be
        // numeric strings. Sorting by OpNMnth adds the entries in ascending month order.
        String sqlowvq = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE Account="+ACC+" AND OpCCurr="+CCurrDef+" AND OpNYear="+NYear+" ORDER BY OpNMnth;";
        Cursor cursor = db.rawQuery(sqlowvq, null);
        while (cursor.moveToNext()) {
            String RNMnth = cursor.getString(cursor.getColumnIndexOrThrow(KEY_OpNMnth));
            // The monthly total is computed by DatabaseHelper from the expense records, not read
            // from the TaskOpening row; the row only supplies which months exist.
            int v = DatabaseHelper.getSumMonthExpenses(db, NYear, RNMnth, CCurrDef, mContext);
            int vx = NumberManager.getApproxTrimm2( Integer.parseInt(Integer.toString( v )) );

            // The x index is the month minus one, so month "3" becomes index 2 and sits under
            // label "3". Months with no TaskOpening row get no bar at all.
            entries.add(new BarEntry( vx,Integer.parseInt(RNMnth)-1));

        }

        cursor.close();

        BarDataSet d = new BarDataSet(entries, mXContext.getResources().getString(R.string.qmonthlyTotals));

        d.setBarSpacePercent(20f);

        int mAppTheme = sharedPref.getInt("AppTheme",1);

        if (mAppTheme == 0) {
            d.setColor(mXContext.getResources().getColor(R.color.color_harmaa_2));}
        else {
            d.setColor(mXContext.getResources().getColor(R.color.color_harmaa_2));}

        // A shadow colour of 0 is fully transparent ARGB, so no bar shadow is drawn.
        d.setBarShadowColor(0);
        d.setHighLightColor(mXContext.getResources().getColor(R.color.color_punainen_nrd));

        sets.add(d);

        // The twelve labels are paired with a single data set, and list holds one BarData, so the
        // ListView shows exactly one chart.
        BarData cd = new BarData(m, sets);
        list.add(cd);

        ChartDataAdapterBarData cda = new ChartDataAdapterBarData(mContext, list,0);
        lv.setAdapter(cda);

        TableRow row = new TableRow(mContext);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        TableRow.LayoutParams rowSpanLayout = new  TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // A span of 4 lets the chart stretch across all four columns used by the other report
        // rows.
        rowSpanLayout.span = 4;

        row.addView(lv, rowSpanLayout);

        tL.addView(row);

        // Returns the same table that was passed in, now with the title row and the chart row
        // appended.
        return tL;
    }
}
