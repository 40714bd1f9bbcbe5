/*
 * Chart marker that shows the value under the touched point in a single TextView. For candle
 * entries it shows the high; for other entries it shows the value, with no decimals and with
 * thousands grouping. The library's separators are rewritten to a space for thousands and to the
 * app's decimal symbol.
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

public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // The layout passed to the constructor must contain a TextView with id tvContent, or the
        // later setText calls fail.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        String symb = NumberManager.getDecSymbol();
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            String ss = "" + Utils.formatNumber(ce.getHigh(), 0, true);
            ss = ss.replace('.',' ');
            // Dots are replaced before commas, so a decimal symbol that is itself a dot is not
            // turned into a space. Example: "12.345" becomes "12 345". symb must be non-empty, or
            // charAt throws.
            ss = ss.replace(',',symb.charAt(0));
            tvContent.setText(ss);
            
        } else {

            String ss = "" + Utils.formatNumber(e.getVal(), 0, true);
            ss = ss.replace('.',' ');
            ss = ss.replace(',',symb.charAt(0));
            tvContent.setText(ss);

        }
    }
}
