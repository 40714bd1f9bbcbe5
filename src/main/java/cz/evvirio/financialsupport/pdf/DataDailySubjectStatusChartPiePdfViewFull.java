/*
 * Fills a caller-supplied pie chart with one slice per TaskLevelA row. Each slice is that
 * subject's expense total for the month stored in preferences, in the currency at the 1-based
 * position secNr of CurrIdArray. The description joins a title string, an optional account
 * description, the currency, the year and the long month name. Slices and labels come from one
 * cursor pass, so label i always belongs to entry i.
 */
package cz.evvirio.financialsupport.pdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.widget.TableLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Legend;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.util.ArrayList;

public class DataDailySubjectStatusChartPiePdfViewFull {

    // KEYS
    private static final String KEY_ID = "Id";
    private static final String KEY_DESCLEVELA = "DescLevelA";

    // CONTEXT
    public static Context mXContext;
    

// ---- CONSTRUCTOR -----------------------------------------------------------------------------

    private DataDailySubjectStatusChartPiePdfViewFull() {
        throw new AssertionError();
    }

// ---- PUBLIC STATIC METHODS -------------------------------------------------------------------
//
// REFRESH
//
/**
 * Refresh chart
 */
    public static PieChart DailyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref, boolean fullheader, PieChart mChapi,boolean writeaccdesc) {

        // ACCOUNT DESCRIPTION
        String ACC = UtilityManager.getActiveAccount(mContext);
        // The account description is looked up even when writeaccdesc is false; it is only added
        // to the text when that flag is set.
        String AccDesc = DatabaseHelper.getAccDesc(db, ACC);

        mXContext = mContext;

        // secNr is 1-based, as in the bar chart classes; secNr 0 throws.
        String CCurrDef = Integer.toString(CurrIdArray.get(secNr - 1));

        String CUR = DatabaseHelper.getCurrDesc(db,CCurrDef);

        String DefaultNMnth = DateManager.getCurrentMonth(mXContext);
        String NMnth = sharedPref.getString("NMnth", DefaultNMnth);

        // Only the month is passed to the data query. The year appears only in the description,
        // through getSharedNYear.
        mChapi.setData(getDataSbjExpensesPie(db, CCurrDef, NMnth, mContext));
        if (writeaccdesc) {
            // Example with the flag set: "<title> - <account>/<currency>/<year>/<month name>";
            // without it the account part and its slash are dropped.
            mChapi.setDescription(mContext.getResources().getString(R.string.mchSbjExpensesPie) + " - " + AccDesc + "/" + CUR + "/" + UtilityManager.getSharedNYear(sharedPref,mContext) + "/" + DateManager.getMonthNumberToLongTitle(NMnth));
        } else {
            mChapi.setDescription(mContext.getResources().getString(R.string.mchSbjExpensesPie) + " - " + CUR + "/" + UtilityManager.getSharedNYear(sharedPref,mContext) + "/" + DateManager.getMonthNumberToLongTitle(NMnth));
        }

        // R - L
        Legend l = mChapi.getLegend();
        // The legend sits to the right of the pie; x and y spacing separate its entries.
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);



        // BG - ve frame
        Paint p = mChapi.getPaint(13);
        p.setColor(mContext.getResources().getColor(R.color.color_white));
        
        return(mChapi);

    }

// ---- PRIVATE STATIC METHODS ------------------------------------------------------------------
// Chart data
    // expenses,
    private static PieData getDataSbjExpensesPie(SQLiteDatabase db, String curr, String NMnth, Context mContext) {

        ArrayList<Entry> entries = new ArrayList<Entry>();
        int i = 0;
        ArrayList<String> q = new ArrayList<String>();

        String sql = "SELECT" + " "
                + KEY_ID + "," + " "
                + KEY_DESCLEVELA
                + " " + "FROM TaskLevelA ORDER BY " + KEY_DESCLEVELA + ";";
        Cursor cursor = db.rawQuery(sql, null);
        // Ordering by DescLevelA makes labels and slices alphabetical. Subjects with a zero total
        // still get an entry, and an empty table gives an empty pie.
        while (cursor.moveToNext()) {
            String LevelA = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));

            // subject text array
            q.add(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCLEVELA)));

            // subject amount
            int total = DatabaseHelper.getSumMonthLAExpenses(db,curr,LevelA,NMnth,mContext);
            total = NumberManager.getApproxTrimm2(total);
            // The running index i is the entry's x index, matching label i in q.
            entries.add(new Entry(total, i));
            i++;
        }
        // The cursor is closed after the loop, so it stays open if a column lookup or the sum
        // query throws.
        cursor.close();

        PieDataSet d = new PieDataSet(entries, "");

        // space between slices
        d.setSliceSpace(5f);
        d.setColors(ColorTemplate.PASTEL_COLORS);

        // Labels and the data set are paired here; the equal list lengths come from adding to both
        // in each loop pass.
        PieData cd = new PieData(q, d);
        return cd;
    }

}
