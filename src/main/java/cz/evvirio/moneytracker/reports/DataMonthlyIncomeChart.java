/*
 * Appends a bar chart of monthly actual income to the given TableLayout. The currency comes either
 * from the active currency (fullheader) or from CurrIdArray indexed by the 1-based secNr. After
 * writing a title, it reads the month rows from TaskOpening, sums the actual income of each month,
 * and turns each sum into one bar whose x index is the zero-based month. All bars form a single
 * BarDataSet inside a BarData labelled "1" to "12". That BarData is wrapped in an adapter on a
 * ListView, which is placed in a table row spanning four columns. The static mXContext is
 * overwritten on each call and is used for the chart's resource lookups.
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

public class DataMonthlyIncomeChart {

    /**
     * Static and shared by every caller. It holds the application context from the latest
     * MonthlyDataRefresh call and serves the dataset label and colour lookups.
     */
    public static Context mXContext;

    private static final String KEY_OpNMnth = "OpNMnth";

    private DataMonthlyIncomeChart() {
        // This utility class is not publicly instantiable
        throw new AssertionError();
    }
  // ------------------------------------------------
  public static TableLayout MonthlyDataRefresh (
      SQLiteDatabase dbDx, int secNr,
      TableLayout tL, Context mContext,
      ArrayList<Integer> CurrIdArray,
      SharedPreferences sharedPref,
      boolean fullheader
  )
  {

      // Globally:
      String ACC = UtilityManager.getActiveAccount(mContext);
      // Storing the application context rather than the passed context means the static field
      // refers to the application-wide context.
      mXContext = mContext.getApplicationContext();
      String NYear = DateManager.getCurrentYear(mContext);

      // current currency (identifier)
      int CurrId;
      // fullheader picks the currency source. If set, the active currency string is parsed as an
      // int and a non-numeric value throws NumberFormatException. Otherwise secNr 1 reads
      // CurrIdArray.get(0).
      if (fullheader) {
            CurrId = Integer.parseInt(UtilityManager.getActiveCurrency(mContext));
        } else {
            CurrId = CurrIdArray.get(secNr - 1);   // currency ID (used by keys parameters)
        }
        String CCurrDef = Integer.toString(CurrId);

      // With fullheader the title also names the year, the account description and the currency
      // description. Without it the title only adds the generic income label.
      if (fullheader) {
          String acc =  DatabaseHelper.getAccDesc(dbDx,UtilityManager.getActiveAccount(mContext));
          String c = mContext.getResources().getString(R.string.bincomes)+ " - " +     DateManager.getCurrentYear(mContext)+ " - " +
                  acc+" - "+DatabaseHelper.getCurrDesc(dbDx,CCurrDef)  ;
          TableManager.writeTitleA(tL, mContext,
                  mContext.getResources().getString(R.string.qmonthlyTotals) + " - " + c);
      }
      else // label + 'Summary'
        TableManager.writeTitleA(tL, mContext,
                mContext.getResources().getString(R.string.qmonthlyTotals) + " - " + mContext.getResources().getString(R.string.bincome)
                                );

      //======================
      // 1. data collection :...
      //======================
      // array of months
      ArrayList<String> m = new ArrayList<>();
      // The chart is shown through this ListView, which receives a one-item adapter further down.
      ListView lv = new ListView(mContext);

      ArrayList<BarData> list = new ArrayList<>();
      ArrayList<BarDataSet> sets = new ArrayList<>();

      // Declaration of inputs variables (Barchart)
      ArrayList<BarEntry> entries = new ArrayList<>();

      // There are always twelve x labels, "1" to "12", however many month rows the query returns.
      // A month without a TaskOpening row simply has no bar.
      int cntm = 12;

      for (int i = 0; i < cntm; i++)
          m.add(Integer.toString(i + 1));

      // ----------------------------------------------------------------------------------

      String sqlowvq = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE Account=" + ACC + " AND OpCCurr=" + CCurrDef + " AND OpNYear=" + NYear + " ORDER BY OpNMnth;";
      // This is the same account, currency and year query as the income table, ordered by month.
      Cursor cursor = dbDx.rawQuery(sqlowvq, null);
      while (cursor.moveToNext()) {
          String RNMnth = cursor.getString(cursor.getColumnIndexOrThrow(DataMonthlyIncomeChart.KEY_OpNMnth));

          // summary incomes, actual (velocity)
          int iexp = DatabaseHelper.getSumMonthIncomes(dbDx, NYear, RNMnth, CCurrDef, mContext);

          int vix = Integer.parseInt(Integer.toString(iexp));
          // The bar height is the result of getApproxTrimm2 applied to the monthly sum, not the
          // raw sum.
          int vx = NumberManager.getApproxTrimm2(vix);

          // x index is the zero-based month
          BarEntry ex = new BarEntry(vx, Integer.parseInt(RNMnth) - 1);
          // The entry takes the value first and the x index second. For example, month "3" with a
          // value of 250 gives BarEntry(250, 2), which places the bar under label "3".
          entries.add(ex);

      }
      cursor.close();

      //-------------------------------------------------------------------------------------------------

      // one color per dataset
      BarDataSet d = new BarDataSet(entries, mXContext.getResources().getString(R.string.qmonthlyTotals));
      // Bars take 20 percent of each slot as spacing.
      d.setBarSpacePercent(20f);

        int mTheme = sharedPref.getInt("AppTheme", 1);
        // This theme comes from the sharedPref argument, with a default of 1 when AppTheme is
        // unset.
        if (mTheme == 0) {
            d.setColor(TableManager.getColor(mXContext,R.color.color_harmaa_2));
        } else {
            d.setColor(TableManager.getColor(mXContext,R.color.color_harmaa_2));
        }

      // Colour int 0 is fully transparent, so no shadow shows behind the bars.
      d.setBarShadowColor(0); // shadow
        d.setHighLightColor(TableManager.getColor(mXContext,R.color.color_punainen_nrd));

      sets.add(d);

      // Pairs the twelve x labels with the single dataset. The x indices of the entries refer to
      // positions in m.
      BarData cd = new BarData(m, sets);
      list.add(cd);

      // Copying BAR chart data to the List
      ChartDataAdapterBarData cda = new ChartDataAdapterBarData(mContext, list, 0);
      lv.setAdapter(cda);

      // End ListView ========================================
      TableRow row = new TableRow(mContext);
      row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

      // add span
      TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
      // A span of 4 lets the chart cell cover the four columns used by the table reports.
      rowSpanLayout.span = 4; // number of columns to span
      row.addView(lv,rowSpanLayout);
      tL.addView(row);

      return tL;

  } // MonthlyDataRefresh
} // --------------
