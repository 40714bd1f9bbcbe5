/*
 * Builds bar chart rows for PDF output from BarData items. It uses a separate PDF layout and
 * TableManager.adaptBarChartPdf in place of the screen styling, and reads no theme preference.
 */
package cz.evvirio.financialsupport.ltidata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.TableManager;

import java.util.List;

public class ChartDataAdapterBarDataPdf extends ArrayAdapter<BarData> {
    private Context mXContext;
    private ViewHolder holder = null;

	public ChartDataAdapterBarDataPdf(Context context, List<BarData> objects) {
		super(context, 0, objects);

        mXContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BarData data = getItem(position);

        // convertView is never reused, because every call inflates a fresh row. The holder field
        // is overwritten each time, so it only points at the chart of the last row built.
        holder = new ViewHolder();

        convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_barchart_pdf, null);
        holder.chart = (BarChart) convertView.findViewById(R.id.chart);

        XLabels xl = holder.chart.getXLabels();
        xl.setCenterXLabelText(true);
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);

        YLabels ylp = holder.chart.getYLabels();
        ylp.setLabelCount(5);

        TableManager.adaptBarChartPdf(holder.chart, mXContext);

		holder.chart.setDescription("");

		holder.chart.setData(data);

        // The tag holds the BarChart itself, not the ViewHolder.
        convertView.setTag(holder.chart);

		return convertView;
	}

	private class ViewHolder {


		BarChart chart;
	}
}
