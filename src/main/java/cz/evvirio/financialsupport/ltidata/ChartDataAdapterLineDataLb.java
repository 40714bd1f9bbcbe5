/*
 * Shows each LineData item as a line chart row in a list, reusing the inflated row and chart
 * through a ViewHolder stored in the view tag. Each bind applies the same label setup and
 * TableManager line styling as the other line adapters. Unlike them, it lets the y axis start away
 * from zero and uses MyMarkerViewTd for highlighted values. The legend is tinted white for any
 * non-zero stored theme.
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

public class ChartDataAdapterLineDataLb extends ArrayAdapter<LineData> {
    private Context mXContext;
    /**
     * Decimal count passed to TableManager.adaptLineChart on each bind.
     */
    private int mXdeccnt = 0;

    public ChartDataAdapterLineDataLb(Context context, List<LineData> objects, int deccnt) {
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
        // With the zero start turned off, the y range follows the data, so values between, say,
        // 950 and 1000 fill the chart instead of being squeezed near its top.
        holder.chart.setStartAtZero(false);

        MyMarkerViewTd mv = new MyMarkerViewTd(mXContext, R.layout.custom_marker_view);
        // Shifting the marker left by half its measured width and up by its full height places the
        // marker's bottom centre on the touched point.
        mv.setOffsets(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        holder.chart.setMarkerView(mv);
        holder.chart.setHighlightIndicatorEnabled(true);

        // Preferences are looked up by app label each time; an absent AppTheme counts as 1.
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
