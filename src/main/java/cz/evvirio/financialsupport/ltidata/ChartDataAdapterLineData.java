/*
 * Renders each LineData item as a line chart row, recycling the inflated row through a ViewHolder
 * in its tag. Every bind re-applies centered bottom x labels, five y labels and TableManager line
 * styling with the adapter's decimal count. It then sets the data, attaches a fresh MyMarkerView
 * for highlighted values and tints the legend white when the stored theme is not zero.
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

public class ChartDataAdapterLineData extends ArrayAdapter<LineData> {
    private Context mXContext;
    /**
     * Decimal count forwarded to TableManager.adaptLineChart; it is set once in the constructor.
     */
    private int mXdeccnt = 0;

	public ChartDataAdapterLineData(Context context, List<LineData> objects, int deccnt) {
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

        // A new marker is created on every bind. The offsets move it left by half its measured
        // width and up by its full height, so a 100 by 40 marker gets (-50, -40) and its bottom
        // centre sits on the highlighted point.
        MyMarkerView mv = new MyMarkerView(mXContext, R.layout.custom_marker_view);
        mv.setOffsets(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        holder.chart.setMarkerView(mv);
        holder.chart.setHighlightIndicatorEnabled(true);

        // A missing AppTheme key defaults to 1, which selects the white legend.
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
