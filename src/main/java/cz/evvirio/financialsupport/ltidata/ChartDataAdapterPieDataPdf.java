/*
 * Builds pie chart rows for PDF output from PieData items. The rows are styled through
 * TableManager.adaptPieChartPdf, show slice values as percentages, and have no theme-dependent
 * legend.
 */
package cz.evvirio.financialsupport.ltidata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.TableManager;

import java.util.List;

public class ChartDataAdapterPieDataPdf extends ArrayAdapter<PieData> {
 private Context mXContext;

	public ChartDataAdapterPieDataPdf(Context context, List<PieData> objects) {
		super(context, 0, objects);

        mXContext = context;
	}

	@SuppressLint("InflateParams")
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PieData data = getItem(position);
		// No row is recycled: each call creates a holder and inflates a fresh row, ignoring
		// convertView, so the holder lives only for this one call.
		ViewHolder holder = new ViewHolder();

        convertView = LayoutInflater.from(getContext()).inflate(
        		R.layout.list_item_piechart, null);

        holder.chart = (PieChart) convertView.findViewById(R.id.chart);

        TableManager.adaptPieChartPdf(holder.chart, mXContext);

		holder.chart.setDescription("");
        holder.chart.setUsePercentValues(true);
        holder.chart.setData(data);

        // The tag stores the PieChart directly rather than the ViewHolder.
        convertView.setTag(holder.chart);

		return convertView;
	}

	private class ViewHolder {

		PieChart chart;
	}
}
