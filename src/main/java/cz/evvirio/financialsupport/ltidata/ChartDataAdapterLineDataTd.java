/*
 * Renders LineData items as line chart rows, reusing each inflated row and its chart through a
 * ViewHolder kept as the view tag. Every bind applies centered bottom x labels, five y labels and
 * TableManager line styling with the adapter's decimal count. It then sets the data and attaches a
 * new MyMarkerViewTd for highlights. Unlike the Lb and Mt variants, it does not change the y axis
 * start.
 */
package cz.evvirio.financialsupport.ltidata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.mpcharts.MyMarkerViewTd;

import java.util.List;

public class ChartDataAdapterLineDataTd extends ArrayAdapter<LineData> {
    private Context mXContext;
    /**
     * Decimal count handed to TableManager.adaptLineChart on every bind.
     */
    private int mXdeccnt = 0;

    public ChartDataAdapterLineDataTd(Context context, List<LineData> objects, int deccnt) {
        super(context, 0, objects);
        mXContext = context;
        mXdeccnt = deccnt;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LineData data = getItem(position);
        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_linechart, null);
            holder.chart = (LineChart) convertView.findViewById(R.id.chart);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        XLabels xl = holder.chart.getXLabels();
        xl.setCenterXLabelText(true);
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);

        YLabels ylp = holder.chart.getYLabels();
        ylp.setLabelCount(5);

        TableManager.adaptLineChart(holder.chart, mXContext, mXdeccnt);

        holder.chart.setDescription("");
        holder.chart.setData(data);

        MyMarkerViewTd mv = new MyMarkerViewTd(mXContext, R.layout.custom_marker_view);
        // Offsets of minus half the width and minus the full height put the marker's bottom centre
        // on the selected point, for example (-50, -40) for a 100 by 40 marker.
        mv.setOffsets(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        holder.chart.setMarkerView(mv);
        holder.chart.setHighlightIndicatorEnabled(true);

        // This is read on each bind from preferences named after the app label; a missing AppTheme
        // counts as 1, which means white legend text.
        SharedPreferences preferences = mXContext.getSharedPreferences(mXContext.getApplicationInfo().loadLabel(mXContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        int AppTheme = preferences.getInt("AppTheme", 1);

        if (AppTheme != 0) {
            Legend l = holder.chart.getLegend();
            l.setTextColor(mXContext.getResources().getColor(R.color.color_white));
        }

        return convertView;
    }

    private class ViewHolder {

        LineChart chart;
    }
}
