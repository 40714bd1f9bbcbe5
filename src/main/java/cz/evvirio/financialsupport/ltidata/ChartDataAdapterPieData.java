/*
 * Shows each PieData result as a pie chart row in a list, reusing the inflated row through a
 * ViewHolder stored in its tag. On every bind TableManager applies shared pie styling, then the
 * data is set, touch rotation is switched off and slice values are shown as percentages. A
 * non-zero stored theme also whitens the legend and moves it to the right of the chart.
 */
package cz.evvirio.financialsupport.ltidata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.Legend;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.TableManager;

import java.util.List;

/**
 * ChartDataAdapterPieData zobrazuje výsledky výpočtů do uživatelského rozhraní
 */
public class ChartDataAdapterPieData extends ArrayAdapter<PieData> {
    private Context mXContext;

    /**
     * ChartDataAdapterPieData konstruktor
     * @param context   Kontext aplikace
     * @param objects   Výsledky výpočtů
     */
    public ChartDataAdapterPieData(Context context, List<PieData> objects) {
        super(context, 0, objects);

        mXContext = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PieData data = getItem(position);
        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_piechart, null);
            holder.chart = (PieChart) convertView.findViewById(R.id.chart);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Styling is reapplied on each bind so that a recycled row carries no settings from the
        // item it showed before.
        TableManager.adaptPieChart(holder.chart, mXContext);

        holder.chart.setDescription("");
        holder.chart.setData(data);
        holder.chart.setRotationEnabled(false);
        // Percent mode shows each slice as its share of the total, so slices of 30 and 10 read 75
        // % and 25 %.
        holder.chart.setUsePercentValues(true);

        // Preferences are read by app label; without an AppTheme entry, the default of 1 takes the
        // themed branch.
        SharedPreferences preferences = mXContext.getSharedPreferences(mXContext.getApplicationInfo().loadLabel(mXContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        int AppTheme = preferences.getInt("AppTheme", 1);

        if (AppTheme != 0) {
            Legend l = holder.chart.getLegend();
            l.setTextColor(mXContext.getResources().getColor(R.color.color_white));
            // Nastavení barva textu podle vybraného motivu
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
            // Umisťuje legendu vpravo od grafu
        }

        return convertView;
    }

    private class ViewHolder {

        PieChart chart;
    }
}
