/*
 * Same marker as MyMarkerView, but it formats values with two decimals. For candle entries it
 * shows the high, otherwise the entry value. Thousands separators become spaces and the decimal
 * comma becomes the app's decimal symbol.
 */
package cz.evvirio.financialsupport.mpcharts;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MarkerView;
import com.github.mikephil.charting.utils.Utils;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.NumberManager;

public class MyMarkerViewTd extends MarkerView {

    private TextView tvContent;

    public MyMarkerViewTd(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        String symb = NumberManager.getDecSymbol();
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            String ss = "" + Utils.formatNumber(ce.getHigh(), 2, true);
            // Example with symbol ",": "12.345,67" first becomes "12 345,67", and the comma is
            // then kept as the symbol. Dots go first so that a "." symbol survives, and an empty
            // symbol makes charAt throw.
            ss = ss.replace('.',' ');
            ss = ss.replace(',',symb.charAt(0));
            tvContent.setText(ss);
            
        } else {

            String ss = "" + Utils.formatNumber(e.getVal(), 2, true);
            ss = ss.replace('.',' ');
            ss = ss.replace(',',symb.charAt(0));
            tvContent.setText(ss);

        }
    }
}
