/*
 * Fills a pie chart with one slice per TaskLevelA subject and returns the same chart it was given.
 * MonthlyDataRefresh picks the currency, asks getDataSbjExpensesPie for the slice data, then sets
 * the chart's description, legend layout and one paint colour. Each slice's value comes from
 * DatabaseHelper.getSumYearLAExpenses for that subject and currency.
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
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.util.ArrayList;

public class DataMonthlySubjectStatusChartPiePdfViewFull {

    /**
     * Throws even when called through reflection, so the class can never be instantiated and is
     * used only through its static methods.
     */
    private DataMonthlySubjectStatusChartPiePdfViewFull() {
        throw new AssertionError();
    }

    private final static String KEY_ID      = "Id";
    private final static String KEY_DESCLEVELA    = "DescLevelA";

    /**
     * Static and overwritten on every MonthlyDataRefresh call, so it always holds the context from
     * the latest call.
     */
    public static Context mXContext;


    /*
    ******************************************************************************************************************
    * Refresh data on screen
    ******************************************************************************************************************
    */

    public static PieChart MonthlyDataRefresh(SQLiteDatabase db,  int secNr, TableLayout tL, Context mContext,
                                           ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref, boolean fullheader,
                                           PieChart mChapi, boolean writeaccdesc){

        String ACC = UtilityManager.getActiveAccount(mContext);
        String AccDesc = DatabaseHelper.getAccDesc(db, ACC);

        mXContext = mContext;

        // secNr is 1-based: secNr 1 reads CurrIdArray index 0, and secNr 0 or above the list size
        // throws IndexOutOfBoundsException.
        String CCurrDef = Integer.toString(CurrIdArray.get(secNr - 1));

        String CUR = DatabaseHelper.getCurrDesc(db,CCurrDef);

        mChapi.setData(getDataSbjExpensesPie(db, CCurrDef, mContext));

        // writeaccdesc decides whether the account description appears, giving "title -
        // AccDesc/CUR/year" when true and "title - CUR/year" when false.
        if (writeaccdesc) {
            mChapi.setDescription(mContext.getResources().getString(R.string.mchSbjExpensesPie) + " - " + AccDesc + "/" + CUR + "/" + UtilityManager.getSharedNYear(sharedPref, mContext) + "");
        }
        else{
            mChapi.setDescription(mContext.getResources().getString(R.string.mchSbjExpensesPie) + " - " + CUR + "/" + UtilityManager.getSharedNYear(sharedPref, mContext) + "");
        }

        Legend l = mChapi.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);

        // Takes the chart paint selected by the library constant 13 and recolours it with the
        // color_white resource.
        Paint p = mChapi.getPaint(13);
        p.setColor(mContext.getResources().getColor(R.color.color_white));

        // The chart passed in is changed in place, and that same instance is returned.
        return mChapi;
    }




    // PIE EXPENSES BY SUBJECT(GROUP-A)
    private static PieData getDataSbjExpensesPie(SQLiteDatabase db,  String curr, Context mContext) {
        // entries and q grow together, one item per cursor row, so slice i and label i always
        // describe the same subject.
        ArrayList<Entry> entries = new ArrayList<Entry>();
        int i=0;
        ArrayList<String> q = new ArrayList<String>();

        // SELECT DATA
        String sql = "SELECT " + KEY_ID + ", " + KEY_DESCLEVELA + " FROM TaskLevelA " + "" + "ORDER BY DescLevelA;";
        // Every TaskLevelA row becomes a slice, even when its total is zero, and an empty table
        // yields empty lists.
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // The subject id is read as text because the yearly sum helper takes it as a String.
            String LevelA = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            // HDR
            q.add(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCLEVELA)));
            int total = DatabaseHelper.getSumYearLAExpenses(db, curr, LevelA, mContext);
            // The total is passed through getApproxTrimm2 before it becomes the slice value.
            total = NumberManager.getApproxTrimm2(total);
            // The second argument is the x-index, which pairs this value with the label at
            // position i in q.
            entries.add(new Entry(total, i));
            i++;
        }
        cursor.close();

        PieDataSet d = new PieDataSet(entries, "");
        // space between slices
        d.setSliceSpace(5f);
        d.setColors(ColorTemplate.PASTEL_COLORS);

        // Labels and data set are joined here, and this relies on q and entries having the same
        // length.
        PieData cd = new PieData(q, d);

        return cd;
    }



}
