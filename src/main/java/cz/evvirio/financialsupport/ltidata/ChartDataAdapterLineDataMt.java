/*
 * Binds LineData items to reusable line chart rows, caching each row's chart in a ViewHolder held
 * in the view tag. Each bind resets the label layout, applies TableManager line styling with the
 * decimal count and sets the data. It then lets the y axis float off zero and hides the numbers
 * drawn at each point, leaving values to the MyMarkerView shown on highlight. Legend text is white
 * whenever the stored theme is not zero.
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
import cz.evvirio.financialsupport.mpcharts.MyMarkerView;

import java.util.List;

public class ChartDataAdapterLineDataMt extends ArrayAdapter<LineData> {
    private Context mXContext;
    /**
     * Decimal count given to TableManager.adaptLineChart; it is fixed after construction.
     */
    private int mXdeccnt = 0;

    public ChartDataAdapterLineDataMt(Context context, List<LineData> objects, int deccnt) {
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
        holder.chart.setStartAtZero(false);
        // With per-point value labels hidden, a value is shown only through the marker when a
        // point is highlighted.
        holder.chart.setDrawYValues(false);

        MyMarkerView mv = new MyMarkerView(mXContext, R.layout.custom_marker_view);
        // For a 100 by 40 marker the offsets are (-50, -40), which centres it horizontally above
        // the highlighted point.
        mv.setOffsets(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        holder.chart.setMarkerView(mv);
        holder.chart.setHighlightIndicatorEnabled(true);

        // The preferences file is named after the app label; without a stored AppTheme, the
        // default of 1 gives a white legend.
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
