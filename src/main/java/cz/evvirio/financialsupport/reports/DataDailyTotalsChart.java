/*
 * Draws a bar chart of daily expense totals for one month, account and currency, and appends it to
 * a TableLayout as a single row holding a ListView. Task amounts are summed per NDate, each sum
 * goes through NumberManager.getApproxTrimm2, and the result is placed at the bar index of its day
 * of month. The x labels run from 1 to the month's day count. The chart reaches the screen as a
 * one-item BarData list handed to ChartDataAdapterBarData.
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

public class DataDailyTotalsChart {

    private static final String KEY_NDATE = "NDate";
    private static final String KEY_TOTAL = "Total";

    /**
     * Set on every call to the application context, then used for the dataset label and colours.
     * Because it is static, it holds the context from the most recent call.
     */
    public static Context mXContext;

    private DataDailyTotalsChart() throws AssertionError {
        throw new AssertionError();
    }

    /**
     * fullheader chooses both the currency and the title. When true, the active currency is used
     * and the title adds the header text, account description and currency description. When
     * false, the currency is the CurrIdArray entry at one-based index secNr.
     */
    public static TableLayout DailyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref, boolean fullheader){

        String ACC = UtilityManager.getActiveAccount(mContext);

        /* Save Context */
        mXContext = mContext.getApplicationContext();

        String DefaultNYear = DateManager.getCurrentYear(mContext);
        // Year and month fall back to the current ones when sharedPref holds no value.
        String NYear = sharedPref.getString("NYear", DefaultNYear);
        String DefaultNMnth = DateManager.getCurrentMonth(mContext);
        String NMnth = sharedPref.getString("NMnth", DefaultNMnth);

        int CurrId;
        if (fullheader) {
            CurrId = Integer.parseInt(UtilityManager.getActiveCurrency(mContext));
        } else {
            CurrId = CurrIdArray.get(secNr-1);
        }
        String CCurrDef = Integer.toString(CurrId);

        if (fullheader) {
            String acc = DatabaseHelper.getAccDesc(db, UtilityManager.getActiveAccount(mContext));
            String c = mContext.getResources().getString(R.string.bexpenses) + " - " + UtilityManager.getDefaultHeader(sharedPref, mContext) + " - " + acc + " - " + DatabaseHelper.getCurrDesc(db, CCurrDef);
            TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qdailyTotals) + " - " + c);
        } else {
            TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.qdailyTotals));
        }

        ArrayList<String> m = new ArrayList<>();

        ListView lv = new ListView(mContext);

        ArrayList<BarData> list = new ArrayList<BarData>();

        ArrayList<BarDataSet> sets = new ArrayList<BarDataSet>();

        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();

        // There is one label per day, so label index i stands for day i+1, and each bar's x index
        // must be its day minus one.
        int cntm = DateManager.getCountOfDaysInMonth(NYear, NMnth);

        /** Day numbers **/
        for (int i = 0; i < cntm; i++) {
            m.add(Integer.toString(i+1));
        }

        /** SQL **/
        String sql = "SELECT " + KEY_NDATE + ", SUM(" + KEY_TOTAL + ") as " + KEY_TOTAL + " FROM Task WHERE Account=" + ACC +  " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + NMnth + " GROUP BY " + KEY_NDATE + ";";

        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()){

            String q = cursor.getString(cursor.getColumnIndexOrThrow("Total"));
            // Integer.parseInt needs the summed Total to be integer text; decimal text or a null
            // sum throws.
            int vx = Integer.parseInt(q);

            String ndate = cursor.getString(cursor.getColumnIndexOrThrow("NDate"));
            // Characters 8 and 9 of NDate are read as the day of month. For example, if those
            // characters are "07", ix is 7 and the bar lands at index 6, under label "7".
            String firstx = ndate.substring(8, 10);
            int ix = Integer.parseInt(firstx);

            ndate = DateManager.getDefaultDateToLocale(ndate);

            vx = NumberManager.getApproxTrimm2(vx);

            // Days with no Task rows get no entry and therefore no bar.
            entries.add(new BarEntry(vx, ix-1));
        }
        cursor.close();

        BarDataSet d = new BarDataSet(entries, mXContext.getResources().getString(R.string.qdailyTotals));

        d.setBarSpacePercent(20f);

        if (sharedPref.getInt("AppTheme", 1) == 0) {
            d.setColor(mXContext.getResources().getColor(R.color.color_harmaa_2));
        } else {
            d.setColor(mXContext.getResources().getColor(R.color.color_harmaa_2));
        }

        d.setBarShadowColor(0);

        d.setHighLightColor(mXContext.getResources().getColor(R.color.color_punainen_nrd));

        sets.add(d);

        // Pairs the day labels with the single dataset; list then holds exactly this one chart for
        // the adapter.
        BarData cd = new BarData(m, sets);
        list.add(cd);

        ChartDataAdapterBarData cda = new ChartDataAdapterBarData(mContext, list, 0);

        lv.setAdapter(cda);

        TableRow row = new TableRow(mContext);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        TableRow.LayoutParams rowSpanLayout =  new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // A span of 4 lets the ListView holding the chart stretch across four table columns.
        rowSpanLayout.span = 4;

        row.addView(lv, rowSpanLayout);
        tL.addView(row);

        return tL;

    }

}
