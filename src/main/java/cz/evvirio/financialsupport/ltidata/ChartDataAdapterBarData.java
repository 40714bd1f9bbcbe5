/*
 * Turns each BarData item into a bar chart row for a list. A row and its chart are inflated once
 * and then reused through a ViewHolder kept in the view tag. Labels, TableManager styling with the
 * decimal count, data and legend colour are still applied on every bind, so a recycled row never
 * keeps the previous item's settings.
 */
package cz.evvirio.financialsupport.ltidata;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.TableManager;

import java.util.List;

public class ChartDataAdapterBarData extends ArrayAdapter<BarData> {
    private Context mXContext;
    /**
     * Decimal count passed unchanged to TableManager.adaptBarChart for every row.
     */
    private int mXdeccnt = 0;

	public ChartDataAdapterBarData(Context context, List<BarData> objects, int deccnt) {
		super(context, 0, objects);

        mXContext = context;
        mXdeccnt = deccnt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BarData data = getItem(position);
		ViewHolder holder = null;

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.list_item_barchart, null);

			holder.chart = (BarChart) convertView.findViewById(R.id.chart);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        XLabels xl = holder.chart.getXLabels();
        xl.setCenterXLabelText(true);
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);

        YLabels ylp = holder.chart.getYLabels();
        ylp.setLabelCount(5);

        TableManager.adaptBarChart(holder.chart, mXContext, mXdeccnt);

		holder.chart.setDescription("");

		holder.chart.setData(data);

        // The preferences file is named after the app label and is read on each bind; a missing
        // AppTheme key counts as 1, so legend text is white unless 0 is stored.
        SharedPreferences preferences = mXContext.getSharedPreferences(mXContext.getApplicationInfo().loadLabel(mXContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        int AppTheme = preferences.getInt("AppTheme", 1);

        if (AppTheme != 0) {
            Legend l = holder.chart.getLegend();
            l.setTextColor(mXContext.getResources().getColor(R.color.color_white));
        }

		return convertView;
	}

	private class ViewHolder {

		BarChart chart;
	}
}
