/*
 * Builds the Android widgets for the app's table-based screens and restyles buttons, texts and
 * charts to match the user's stored look. Static helpers create TextViews, Buttons, ImageButtons
 * and thin View separators, wrap them in TableRows and append each row to the caller's
 * TableLayout, so rows appear in the order the helpers are called. Most helpers open a private
 * SharedPreferences file named after the application label and branch on the int "AppTheme" (read
 * with default 1) and often on "3D" (default 0) to pick drawables and text colors. Chart helpers
 * configure MPAndroidChart line, bar and pie charts and install the inner MyValueFormatter, while
 * getColor and getDrawable cover API-level differences in resource lookups.
 */
package cz.evvirio.financialsupport.ltimanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.controls.FlowLayout;
import cz.evvirio.financialsupport.mpcharts.MyMarkerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Holds only static helpers and no instance state; within this class it is instantiated just so
 * the non-static inner MyValueFormatter can be created through an enclosing instance.
 */
public class TableManager {

    private static final boolean stylesOff = false;

    /**
     * Appends a full-width header row holding the help title and a Switch, and returns that Switch
     * so the caller can attach a listener. The Switch starts checked when the stored int
     * "help_"+shelpKey is non-zero. ShowDefault only supplies the value used when that key has
     * never been written: true acts as 1 and false as 0. For example, shelpKey "loan" with nothing
     * stored and ShowDefault true reads 1, so the Switch starts checked. The title and Switch sit
     * in a nested TableLayout, so their two cells use its stretched columns rather than the outer
     * table's columns.
     */
    public static Switch writeHelpHeader (TableLayout tL, Context mContext, int SpanCount, boolean ShowDefault, String shelpKey, int helpTitle){
        // The preferences file name is the application label loaded at call time, so these helpers
        // share stored settings only while that label resolves to the same string.
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        String shelpTitle=mContext.getResources().getString(helpTitle);
        TableLayout tLL = new TableLayout(mContext);
        tLL.setStretchAllColumns(true);
        TableRow rowgLL = new TableRow(mContext);

        Switch cb = new Switch(mContext);
        cb.setTextOff("?");
        cb.setTextOn("x");
        // Passed to addView for the Switch below, where it replaces any params the Switch had; the
        // title TextView keeps the MATCH_PARENT params set on it directly.
        TableRow.LayoutParams rowSpanLL = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);

        // Both branches treat a stored 0 as unchecked and any other value as checked; they differ
        // only in the default that getInt returns when the key is absent.
        if(ShowDefault){
            if (sharedPref.getInt("help_"+shelpKey,1) == 0){
                cb.setChecked(false);
            }else{
                cb.setChecked(true);
            }
        }else {
            if (sharedPref.getInt("help_" + shelpKey, 0) == 0) {
                cb.setChecked(false);
            } else {
                cb.setChecked(true);
            }
        }

        cb.setGravity(Gravity.END);

        TextView tv_title=new TextView(mContext);
        tv_title.setText(shelpTitle);
        tv_title.setGravity(Gravity.START);
        // The title text is color_white_1 under every theme; only the row background below depends
        // on AppTheme.
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        tv_title.setPadding(10,5,10,5);
        tv_title.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));

        // AppTheme is read with default 1, so a missing setting takes the else branch and the
        // drshd background.
        if (sharedPref.getInt("AppTheme", 1)==0){
            rowgLL.setBackgroundResource(R.drawable.lrshd);
        }else {
            rowgLL.setBackgroundResource(R.drawable.drshd);
        }
        rowgLL.addView(tv_title);
        rowgLL.addView(cb, rowSpanLL);

        tLL.addView(rowgLL);

        // The whole nested table goes into a single outer cell that spans SpanCount columns, so
        // the header reaches across that many columns of the caller's table.
        TableRow rowgl = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = SpanCount;
        rowgl.addView(tLL, rowSpanLayout);
        tL.addView(rowgl);
        return cb;
    }


    /**
     * Appends the help text row only when "help_"+shelpKey reads exactly 1, using 1 as the default
     * when ShowDefault is true and 0 otherwise; any other stored value, such as 0 or 2, leaves the
     * table unchanged. The text and background colors follow AppTheme. The returned Switch is a
     * new unchecked instance that this method does not add to any layout.
     */
    public static Switch writeHelpText (TableLayout tL, Context mContext,int SpanCount, boolean ShowDefault, String shelpKey, int helpText){
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        Switch cb = new Switch(mContext);
        cb.setChecked(false);

        // Uses the same defaults as writeHelpHeader, so for a key never written the header starts
        // checked exactly when this text is shown.
        int def=0;
        if(ShowDefault){
            def=1;
        }
        if (sharedPref.getInt("help_" + shelpKey, def) == 1) {
            String shelpText = mContext.getResources().getString(helpText);
            TextView tv_title = new TextView(mContext);
            tv_title.setText(shelpText);
            tv_title.setGravity(Gravity.START);
            tv_title.setPadding(10, 5, 10, 5);

            if (sharedPref.getInt("AppTheme", 1)==0){
                tv_title.setTextColor(getColor(mContext, R.color.color_black));
                tv_title.setBackgroundResource(R.drawable.lcrshl);
            }else {
                tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
                tv_title.setBackgroundResource(R.drawable.dcrshl);
            }

            // The text goes into one cell spanning SpanCount columns, so it wraps within the full
            // width of those columns instead of a single column.
            TableRow rowc = new TableRow(mContext);
            TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
            rowSpanLayout.span = SpanCount;
            rowc.addView(tv_title, rowSpanLayout);
            tL.addView(rowc);
        }
        return cb;
    }



    /**
     * Appends a separator row whose single cell spans span columns and is color_black for AppTheme
     * 0 or color_white otherwise. The params given to addView replace the 1-pixel-high params set
     * on the view in either branch, so the height comes from measuring the empty view with
     * WRAP_CONTENT and its 1-pixel minimum height. The row's own 5-pixel params are set before the
     * row is added to the table.
     */
    public static void drawLineBW (TableLayout tL, Context mContext, int span) {
        TableRow row = new TableRow(mContext);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,5));
        View line = new View(mContext);
        line.setMinimumHeight(1);
        line.setPadding(7,7,7,7);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            line.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line.setBackgroundColor(getColor(mContext, R.color.color_black));
        }else{
            line.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line.setBackgroundColor(getColor(mContext, R.color.color_white));
        }
        // These WRAP_CONTENT params with the span are the ones the line finally keeps, because
        // addView with params overrides the view's earlier params.
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = span;
        row.addView(line, rowSpanLayout);
        tL.addView(row);
    }

    /**
     * Appends a span-wide separator in color_harmaa_11 whatever AppTheme holds. As in drawLineBW,
     * the WRAP_CONTENT params passed to addView replace the 5-pixel height set on the view, so the
     * final height comes from measuring the empty view.
     */
    public static void drawLine (TableLayout tL, Context mContext, int span) {
        TableRow row = new TableRow(mContext);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,5));
        View line = new View(mContext);
        line.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,5));
        line.setBackgroundColor(getColor(mContext, R.color.color_harmaa_11));
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = span;
        row.addView(line, rowSpanLayout);
        tL.addView(row);
    }

    /**
     * Appends a separator row for a four-column table as one 1-pixel view per column rather than
     * one spanning cell. Because addView is called without params, each view keeps its own 1-pixel
     * TableRow.LayoutParams. AppTheme 0 colors them color_harmaa_9 and any other value
     * color_black. A table with more than four columns gets no line under its extra columns from
     * this row.
     */
    public static void drawLine (TableLayout tL, Context mContext) {

        TableRow row5C = new TableRow(mContext);
        row5C.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));

        View line1wC = new View(mContext);
        View line2wC = new View(mContext);
        View line3wC = new View(mContext);
        View line4wC = new View(mContext);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            line1wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line1wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
            line2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line2wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
            line3wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line3wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
            line4wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line4wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
        }else{
            line1wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line1wC.setBackgroundColor(getColor(mContext, R.color.color_black));
            line2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line2wC.setBackgroundColor(getColor(mContext, R.color.color_black));
            line3wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line3wC.setBackgroundColor(getColor(mContext, R.color.color_black));
            line4wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line4wC.setBackgroundColor(getColor(mContext, R.color.color_black));
        }

        row5C.addView(line1wC);
        row5C.addView(line2wC);
        row5C.addView(line3wC);
        row5C.addView(line4wC);
        tL.addView(row5C);
    }

    /**
     * Black separator one pixel high that spans span columns and ignores AppTheme. Both the view's
     * params and those passed to addView give height 1, so unlike drawLineBW its height does not
     * depend on measuring the view.
     */
    public static void drawLinePdfBlack (TableLayout tL, Context mContext, int span) {
        TableRow row = new TableRow(mContext);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
        View line = new View(mContext);
        line.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
        line.setBackgroundColor(getColor(mContext, R.color.color_black));
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1);
        rowSpanLayout.span = span;
        row.addView(line, rowSpanLayout);
        tL.addView(row);
    }

    /**
     * Identical to drawLinePdfBlack except that the line is color_white.
     */
    public static void drawLinePdfWhite (TableLayout tL, Context mContext, int span) {
        TableRow row = new TableRow(mContext);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
        View line = new View(mContext);
        line.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
        line.setBackgroundColor(getColor(mContext, R.color.color_white));
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1);
        rowSpanLayout.span = span;
        row.addView(line, rowSpanLayout);
        tL.addView(row);
    }

    /**
     * Four-cell 1-pixel separator like drawLine(TableLayout, Context), but always color_white with
     * no AppTheme lookup.
     */
    public static void drawLineWhite (TableLayout tL, Context mContext) {

        TableRow row5C = new TableRow(mContext);
        row5C.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));

        View line1wC = new View(mContext);
        View line2wC = new View(mContext);
        View line3wC = new View(mContext);
        View line4wC = new View(mContext);
        line1wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
        line1wC.setBackgroundColor(getColor(mContext, R.color.color_white));
        line2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
        line2wC.setBackgroundColor(getColor(mContext, R.color.color_white));
        line3wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
        line3wC.setBackgroundColor(getColor(mContext, R.color.color_white));
        line4wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
        line4wC.setBackgroundColor(getColor(mContext, R.color.color_white));

        row5C.addView(line1wC);
        row5C.addView(line2wC);
        row5C.addView(line3wC);
        row5C.addView(line4wC);
        tL.addView(row5C);
    }

    /**
     * Five-cell version of the four-cell separator for five-column tables, with the same colors:
     * color_harmaa_9 for AppTheme 0, color_black otherwise.
     */
    public static void drawLine5 (TableLayout tL, Context mContext) {

        TableRow row5C = new TableRow(mContext);
        row5C.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));

        View line1wC = new View(mContext);
        View line2wC = new View(mContext);
        View line3wC = new View(mContext);
        View line4wC = new View(mContext);
        View line5wC = new View(mContext);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            line1wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line1wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
            line2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line2wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
            line3wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line3wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
            line4wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line4wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
            line5wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line5wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
        }else{
            line1wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line1wC.setBackgroundColor(getColor(mContext, R.color.color_black));
            line2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line2wC.setBackgroundColor(getColor(mContext, R.color.color_black));
            line3wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line3wC.setBackgroundColor(getColor(mContext, R.color.color_black));
            line4wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line4wC.setBackgroundColor(getColor(mContext, R.color.color_black));
            line5wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line5wC.setBackgroundColor(getColor(mContext, R.color.color_black));
        }

        row5C.addView(line1wC);
        row5C.addView(line2wC);
        row5C.addView(line3wC);
        row5C.addView(line4wC);
        row5C.addView(line5wC);
        tL.addView(row5C);
    }

    /**
     * Three-cell version of the four-cell separator for three-column tables, using the same
     * AppTheme colors.
     */
    public static void drawLine3 (TableLayout tL, Context mContext) {

        TableRow row5C = new TableRow(mContext);
        row5C.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));

        View line1wC = new View(mContext);
        View line2wC = new View(mContext);
        View line3wC = new View(mContext);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            line1wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line1wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
            line2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line2wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
            line3wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line3wC.setBackgroundColor(getColor(mContext, R.color.color_harmaa_9));
        }else{
            line1wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line1wC.setBackgroundColor(getColor(mContext, R.color.color_black));
            line2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line2wC.setBackgroundColor(getColor(mContext, R.color.color_black));
            line3wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,1));
            line3wC.setBackgroundColor(getColor(mContext, R.color.color_black));
        }

        row5C.addView(line1wC);
        row5C.addView(line2wC);
        row5C.addView(line3wC);
        tL.addView(row5C);
    }



    /**
     * Appends a title row whose text spans Span columns, with color_white_1 text and a row
     * background of lrshd for AppTheme 0 or drshd otherwise. The background is set on the row
     * rather than on the TextView, so it fills the row's full width even when Span covers fewer
     * columns than the table has.
     */
    public static void writeTitle (TableLayout tL, int Span, Context mContext, String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        tv_title.setPadding(10,5,10,5);
        TableRow rowc = new TableRow(mContext);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            rowc.setBackgroundResource(R.drawable.lrshd);
        }else {
            rowc.setBackgroundResource(R.drawable.drshd);
        }
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = Span;
        rowc.addView(tv_title, rowSpanLayout);
        tL.addView(rowc);
    }

    /**
     * Gives a row and title built by the caller the same gravity, padding, text color and AppTheme
     * background as writeTitle, but sets no text or span and adds nothing to a table; the caller
     * must still add tv_title to rowc and rowc to its table.
     */
    public static void adaptTitle (TableRow rowc, TextView tv_title, Context mContext){

        tv_title.setGravity(Gravity.START);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        tv_title.setPadding(10,5,10,5);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            rowc.setBackgroundResource(R.drawable.lrshd);
        }else {
            rowc.setBackgroundResource(R.drawable.drshd);
        }
    }


    /**
     * Returns a resolved color int rather than a resource id (color_white for AppTheme 0,
     * color_harmaa_12 otherwise), so callers can pass it straight to setBackgroundColor or
     * setTextColor.
     */
    public static int getRowSubColor (Context mContext){
        int themeColor;
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            themeColor = getColor(mContext, R.color.color_white);
        }else {
            themeColor = getColor(mContext, R.color.color_harmaa_12);
        }
        return themeColor;
    }

    /**
     * Fixed-span form of writeTitle for four-column tables; it behaves like writeTitle(tL, 4,
     * mContext, Title).
     */
    public static void writeTitleA (TableLayout tL, Context mContext, String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        tv_title.setPadding(10,5,10,5);
        TableRow rowc = new TableRow(mContext);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            rowc.setBackgroundResource(R.drawable.lrshd);
        }else {
            rowc.setBackgroundResource(R.drawable.drshd);
        }
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 4;
        rowc.addView(tv_title, rowSpanLayout);
        tL.addView(rowc);
    }

    /**
     * Italic subtitle over four columns. Unlike writeTitleA it sets no row background, so its
     * color_white_1 text is drawn on whatever lies behind the table under both themes.
     */
    public static void writeSubTitleA (TableLayout tL, Context mContext, String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        tv_title.setPadding(10,5,10,5);
        tv_title.setTypeface(null,Typeface.ITALIC);

        TableRow rowc = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 4;
        rowc.addView(tv_title, rowSpanLayout);
        tL.addView(rowc);
    }

    /**
     * Six-column form of writeTitle, the same as writeTitle with Span 6.
     */
    public static void writeTitleBudget (TableLayout tL, Context mContext, String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        tv_title.setPadding(10,5,10,5);
        TableRow rowc = new TableRow(mContext);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            rowc.setBackgroundResource(R.drawable.lrshd);
        }else {
            rowc.setBackgroundResource(R.drawable.drshd);
        }
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 6;
        rowc.addView(tv_title, rowSpanLayout);
        tL.addView(rowc);
    }

    /**
     * Title row over four columns on the lrshl or drshl background chosen by AppTheme. No text
     * color is set, so the TextView keeps its default text color under both themes.
     */
    public static void writeAddTitleA (TableLayout tL, Context mContext, String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        tv_title.setPadding(10,5,10,5);
        TableRow rowc = new TableRow(mContext);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            rowc.setBackgroundResource(R.drawable.lrshl);
        }else {
            rowc.setBackgroundResource(R.drawable.drshl);
        }
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 4;
        rowc.addView(tv_title, rowSpanLayout);
        tL.addView(rowc);
    }

    /**
     * Six-column form of writeAddTitleA with the same backgrounds and default text color.
     */
    public static void writeAddTitleBudget (TableLayout tL, Context mContext, String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        tv_title.setPadding(10,5,10,5);
        TableRow rowc = new TableRow(mContext);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            rowc.setBackgroundResource(R.drawable.lrshl);
        }else {
            rowc.setBackgroundResource(R.drawable.drshl);
        }
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 6;
        rowc.addView(tv_title, rowSpanLayout);
        tL.addView(rowc);
    }

    /**
     * Five-column form of writeAddTitleA with the same backgrounds and default text color.
     */
    public static void writeAddTitleADetail (TableLayout tL, Context mContext, String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        tv_title.setPadding(10,5,10,5);
        TableRow rowc = new TableRow(mContext);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            rowc.setBackgroundResource(R.drawable.lrshl);
        }else {
            rowc.setBackgroundResource(R.drawable.drshl);
        }
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 5;
        rowc.addView(tv_title, rowSpanLayout);
        tL.addView(rowc);
    }

    /**
     * Plain text row spanning four columns with the smaller 5/3 padding and no theme handling; the
     * overload below takes the span from the caller.
     */
    public static void writeTextA (TableLayout tL, Context mContext, String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        tv_title.setPadding(5,3,5,3);
        TableRow rowc = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 4;
        rowc.addView(tv_title, rowSpanLayout);
        tL.addView(rowc);

    }

    /**
     * Same as the four-column writeTextA, but the text cell spans the given number of columns.
     */
    public static void writeTextA (TableLayout tL, Context mContext, int span,String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        tv_title.setPadding(5,3,5,3);
        TableRow rowc = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = span;
        rowc.addView(tv_title, rowSpanLayout);
        tL.addView(rowc);

    }

    /**
     * Appends a label and value pair, with the label in the first column and the value in one cell
     * spanning the next three, for a four-column table. Both TextViews turn off horizontal
     * scrolling and ellipsizing and allow up to 100 lines, so long text wraps instead of being
     * cut. The label's margins live in its own params, which it keeps because addView is called
     * without params for it.
     */
    public static void setAboutLineRow (TableLayout tL, Context mContext, String qLabel, String qData){

        TableRow row0=new TableRow(mContext);
        TextView ab=new TextView(mContext);
        ab.setText(qLabel);
        TableRow.LayoutParams lpy = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        lpy.setMargins(5,3,5,3);
        ab.setLayoutParams(lpy);
        ab.setHorizontallyScrolling(false);
        ab.setEllipsize(null);
        ab.setMaxLines(100);
        TextView ad=new TextView(mContext);
        ad.setText(qData);
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 3;
        ad.setHorizontallyScrolling(false);
        ad.setEllipsize(null);
        ad.setMaxLines(100);
        row0.addView(ab);
        row0.addView(ad,rowSpanLayout);
        tL.addView(row0);
    }

    /**
     * Appends a row with an empty first cell and the title in the second column, with no padding,
     * span or theme styling.
     */
    public static void writeTitleB (TableLayout tL, Context mContext, String Title){

        TextView tv_title=new TextView(mContext);
        tv_title.setText(Title);
        tv_title.setGravity(Gravity.START);
        TextView tv_blanc001=new TextView(mContext);
        TableRow rowc = new TableRow(mContext);
        rowc.addView(tv_blanc001);
        rowc.addView(tv_title);
        tL.addView(rowc);

    }


    /**
     * Appends a total in the second of four cells (blank, total, blank, blank), with color_white_1
     * text on an AppTheme-chosen lrshd or drshd background. The BigDecimal becomes text through
     * toPlainString, so a value such as 1E+3 arrives as "1000" rather than in exponent form. The
     * text then runs through the NumberManager chain from the inside out: getPointToLocale,
     * roundToPoint2, fillToPoint2 and finally formatToThousand2. A null CTotal throws
     * NullPointerException at toPlainString.
     */
    public static void writeSumB (TableLayout tL, Context mContext, BigDecimal CTotal){
        String ct = CTotal.toPlainString();
        ct = NumberManager.formatToThousand2(NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(ct))));
        TextView tv_title=new TextView(mContext);
        tv_title.setText(ct);
        tv_title.setGravity(Gravity.END);
        tv_title.setPadding(0,0,10,0);
        // Empty TextViews act only as spacer cells that push the total into its column.
        TextView tv_blanc001=new TextView(mContext);
        TextView tv_blanc002=new TextView(mContext);
        TextView tv_blanc003=new TextView(mContext);
        TableRow rowc = new TableRow(mContext);
        rowc.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
        rowc.addView(tv_blanc001);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            tv_title.setBackgroundResource(R.drawable.lrshd);
        }else {
            tv_title.setBackgroundResource(R.drawable.drshd);
        }
        // Replaces the earlier setPadding(0,0,10,0); only this later call takes effect, while the
        // END gravity set above still right-aligns the number.
        tv_title.setPadding(5,3,5,3);
        rowc.addView(tv_title);
        rowc.addView(tv_blanc002);
        rowc.addView(tv_blanc003);
        tL.addView(rowc);

    }

    /**
     * Same formatting and styling as writeSumB, with the total in the third of four cells (blank,
     * blank, total, blank).
     */
    public static void writeSumC (TableLayout tL, Context mContext, BigDecimal CTotal){
        String ct = CTotal.toPlainString();
        ct = NumberManager.formatToThousand2(NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(ct))));
        TextView tv_title=new TextView(mContext);
        tv_title.setText(ct);
        tv_title.setGravity(Gravity.END);
        tv_title.setPadding(0,0,10,0);
        TextView tv_blanc001=new TextView(mContext);
        TextView tv_blanc002=new TextView(mContext);
        TextView tv_blanc003=new TextView(mContext);
        TableRow rowc = new TableRow(mContext);
        rowc.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
        rowc.addView(tv_blanc001);
        rowc.addView(tv_blanc002);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            tv_title.setBackgroundResource(R.drawable.lrshd);
        }else {
            tv_title.setBackgroundResource(R.drawable.drshd);
        }
        tv_title.setPadding(5,3,5,3);
        rowc.addView(tv_title);
        rowc.addView(tv_blanc003);
        tL.addView(rowc);

    }

    /**
     * Same formatting and styling as writeSumB, with the total in the fourth column after three
     * blank cells and nothing after it.
     */
    public static void writeSumD (TableLayout tL, Context mContext, BigDecimal CTotal){
        String ct = CTotal.toPlainString();
        ct = NumberManager.formatToThousand2(NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(ct))));
        TextView tv_title=new TextView(mContext);
        tv_title.setText(ct);
        tv_title.setGravity(Gravity.END);
        tv_title.setPadding(0,0,10,0);
        TextView tv_blanc001=new TextView(mContext);
        TextView tv_blanc002=new TextView(mContext);
        TextView tv_blanc003=new TextView(mContext);
        TableRow rowc = new TableRow(mContext);
        rowc.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
        rowc.addView(tv_blanc001);
        rowc.addView(tv_blanc002);
        rowc.addView(tv_blanc003);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            tv_title.setBackgroundResource(R.drawable.lrshd);
        }else {
            tv_title.setBackgroundResource(R.drawable.drshd);
        }
        tv_title.setPadding(5,3,5,3);
        rowc.addView(tv_title);
        tL.addView(rowc);

    }

    /**
     * Same formatting and styling as writeSumB, with the total in the fifth column after four
     * blank cells.
     */
    public static void writeSumE (TableLayout tL, Context mContext, BigDecimal CTotal){
        String ct = CTotal.toPlainString();
        ct = NumberManager.formatToThousand2(NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(ct))));
        TextView tv_title=new TextView(mContext);
        tv_title.setText(ct);
        tv_title.setGravity(Gravity.END);
        tv_title.setPadding(0,0,10,0);
        TextView tv_blanc001=new TextView(mContext);
        TextView tv_blanc002=new TextView(mContext);
        TextView tv_blanc003=new TextView(mContext);
        TextView tv_blanc004=new TextView(mContext);
        TableRow rowc = new TableRow(mContext);
        rowc.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
        rowc.addView(tv_blanc001);
        rowc.addView(tv_blanc002);
        rowc.addView(tv_blanc003);
        rowc.addView(tv_blanc004);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            tv_title.setBackgroundResource(R.drawable.lrshd);
        }else {
            tv_title.setBackgroundResource(R.drawable.drshd);
        }
        tv_title.setPadding(5,3,5,3);
        rowc.addView(tv_title);
        tL.addView(rowc);

    }

    /**
     * Same formatting and styling as writeSumB, with the total in the sixth of seven cells: five
     * blanks, the total, then one trailing blank.
     */
    public static void writeSumF (TableLayout tL, Context mContext, BigDecimal CTotal){
        String ct = CTotal.toPlainString();
        ct = NumberManager.formatToThousand2(NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(ct))));
        TextView tv_title=new TextView(mContext);
        tv_title.setText(ct);
        tv_title.setGravity(Gravity.END);
        tv_title.setPadding(0,0,10,0);
        TextView tv_blanc001=new TextView(mContext);
        TextView tv_blanc002=new TextView(mContext);
        TextView tv_blanc003=new TextView(mContext);
        TextView tv_blanc004=new TextView(mContext);
        TextView tv_blanc005=new TextView(mContext);
        TextView tv_blanc006=new TextView(mContext);
        TableRow rowc = new TableRow(mContext);
        rowc.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
        rowc.addView(tv_blanc001);
        rowc.addView(tv_blanc002);
        rowc.addView(tv_blanc003);
        rowc.addView(tv_blanc004);
        rowc.addView(tv_blanc005);
        tv_title.setTextColor(getColor(mContext, R.color.color_white_1));
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            tv_title.setBackgroundResource(R.drawable.lrshd);
        }else {
            tv_title.setBackgroundResource(R.drawable.drshd);
        }
        tv_title.setPadding(5,3,5,3);
        rowc.addView(tv_title);
        rowc.addView(tv_blanc006);
        tL.addView(rowc);

    }

    /**
     * Appends a labelled total: a blank first cell, the text spanning four columns, the formatted
     * total on a disabled button, then a blank cell, so the row covers seven column positions. The
     * button comes from drawButton with tag 0 and id 0 and is then styled by
     * adaptSubjectButtonDark. The gravity, padding and text color set afterwards override what
     * that method set, so they must stay after the call. Disabling the button stops it from
     * reacting to taps.
     */
    public static void writeTextSumF (TableLayout tL, Context mContext, String text , BigDecimal CTotal){
        String ct = CTotal.toPlainString();
        ct = NumberManager.formatToThousand2(NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(ct))));
        Button tv_title=TableManager.drawButton(mContext, 0, 0, ct);
        adaptSubjectButtonDark(mContext, tv_title);
        tv_title.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
        tv_title.setPadding(5,0,5,0);
        tv_title.setEnabled(false);
        tv_title.setTextColor(getColor(mContext, R.color.color_harmaa_10));
        TextView tv_text=new TextView(mContext);
        tv_text.setText(text);
        tv_text.setPadding(10,0,0,0);
        TextView tv_blanc005=new TextView(mContext);
        TableRow rowc = new TableRow(mContext);
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 4;
        rowc.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TextView tv_blanc001 = new TextView(mContext);
        rowc.addView(tv_blanc001);
        rowc.addView(tv_text, rowSpanLayout);
        rowc.addView(tv_title);
        rowc.addView(tv_blanc005);
        tL.addView(rowc);

    }



    /**
     * Places the total like writeSumC, in the third of four cells, but on the lrshl or drshl
     * background. No text color is set, so the TextView keeps its default text color.
     */
    public static void writeSumCWhite (TableLayout tL, Context mContext, BigDecimal CTotal) {
        String ct = CTotal.toPlainString();
        ct = NumberManager.formatToThousand2(NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(ct))));
        TextView tv_title = new TextView(mContext);
        tv_title.setText(ct);
        tv_title.setGravity(Gravity.END);
        tv_title.setPadding(0, 0, 10, 0);
        TextView tv_blanc001 = new TextView(mContext);
        TextView tv_blanc002 = new TextView(mContext);
        TextView tv_blanc003 = new TextView(mContext);
        TableRow rowc = new TableRow(mContext);
        rowc.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        rowc.addView(tv_blanc001);
        rowc.addView(tv_blanc002);
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            tv_title.setBackgroundResource(R.drawable.lrshl);
        }else {
            tv_title.setBackgroundResource(R.drawable.drshl);
        }
        tv_title.setPadding(5, 3, 5, 3);
        rowc.addView(tv_title);
        rowc.addView(tv_blanc003);
        tL.addView(rowc);
    }


    /**
     * Creates a small-style ImageButton with a centered-inside image, WRAP_CONTENT TableRow params
     * and a minimum size taken from keyBtnListHeight and keyBtnMainWidth. IId serves both as the
     * view id and, boxed as an Integer, as the tag, so click handlers can read either one. The
     * background is one of four drawables chosen by AppTheme (0 or not) and "3D" (1 or not):
     * lrsbl, ltsbl, drsbl or dtsbl. The button is returned unattached, and the caller adds it to a
     * row.
     */
    public static ImageButton drawImageButton(Context mContext, int IId, int resId){
        TableRow.LayoutParams lp;
        lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);


        ImageButton ib;
        // buttonStyleSmall as the default style attribute gives the platform's small-button
        // metrics; the background from that style is replaced further down.
        ib = new ImageButton(mContext, null, android.R.attr.buttonStyleSmall);
        ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ib.setLayoutParams(lp);
        ib.setTag(IId);
        ib.setId(IId);
        ib.setMaxHeight(0);
        ib.setMaxWidth(0);
        ib.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnListHeight));
        ib.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnMainWidth));

        ib.setImageResource(resId);

        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbl);
            }else {
                ib.setBackgroundResource(R.drawable.ltsbl);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbl);
            }else {
                ib.setBackgroundResource(R.drawable.dtsbl);
            }
        }

        return ib;

    }


    /**
     * Builds a tile from an ImageButton with a caption TextView centered below it inside a
     * RelativeLayout, appends the tile to the FlowLayout gl, and returns the ImageButton so the
     * caller can set a listener. The caption's BELOW rule refers to id, so id must be a real view
     * id, unique within this RelativeLayout, for the caption to sit under the button. btnText is a
     * string resource id, not literal text.
     */
    public static ImageButton drawTilesButton(Context mContext, int id, int btnText, int resId, FlowLayout gl){
        TableRow.LayoutParams lp;
        lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);


        ImageButton ib;
        ib = new ImageButton(mContext, null, android.R.attr.buttonStyleInset);
        ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ib.setLayoutParams(lp);
        ib.setId(id);

        ib.setImageResource(resId);
        // This transparent background is replaced by the AppTheme drawable set further down.
        ib.setBackgroundColor(0);

        TextView tv = new TextView(mContext);
        tv.setText(mContext.getResources().getString(btnText));
        RelativeLayout.LayoutParams rp=new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rp.addRule(RelativeLayout.BELOW,id);
        tv.setLayoutParams(rp);
        tv.setPadding(0,0,0,10);


        RelativeLayout fl=new RelativeLayout(mContext);
        // RelativeLayout positions children by their rules, so adding the caption first only
        // affects drawing order: the button is drawn over the caption where they overlap.
        fl.addView(tv);
        fl.addView(ib);

        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        // The tile frame and the button get the same drawable: ltx for AppTheme 0 or dtx
        // otherwise.
        if (sharedPref.getInt("AppTheme", 1)==0){
            ib.setBackgroundResource(R.drawable.ltx);
            fl.setBackgroundResource(R.drawable.ltx);
        }else {
            ib.setBackgroundResource(R.drawable.dtx);
            fl.setBackgroundResource(R.drawable.dtx);
        }

        gl.addView(fl);
        return ib;

    }

    /**
     * Same as the int-tag drawImageButton, except that the tag is any object the caller supplies
     * and no maximum width or height is set.
     */
    public static ImageButton drawImageButton(Context mContext, Object tag, int IId, int resId){
        TableRow.LayoutParams lp;
        lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);


        ImageButton ib;
        ib = new ImageButton(mContext, null, android.R.attr.buttonStyleSmall);
        ib.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ib.setLayoutParams(lp);
        ib.setTag(tag);
        ib.setId(IId);
        ib.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnListHeight));
        ib.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnMainWidth));

        ib.setImageResource(resId);

        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbl);
            }else {
                ib.setBackgroundResource(R.drawable.ltsbl);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbl);
            }else {
                ib.setBackgroundResource(R.drawable.dtsbl);
            }
        }

        return ib;

    }

    /**
     * Creates a plain small-style Button whose id and Integer tag are both IId, with the given
     * text but with no minimum size or theme background; the caller styles it.
     */
    public static Button drawButtonFinished(Context mContext, int IId, String text){
        TableRow.LayoutParams lp;
        lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);


        Button ib;
        ib = new Button(mContext, null, android.R.attr.buttonStyleSmall);
        ib.setLayoutParams(lp);
        ib.setTag(IId);
        ib.setId(IId);
        ib.setText(text);

        return ib;
    }


    /**
     * Disables the button and sets its text to color_harmaa_10. Disabling alone leaves the current
     * text color in place, so both steps are done together.
     */
    public static void setButtonDisabled(Context mContext, Button ib) {
        ib.setEnabled(false);
        ib.setTextColor(getColor(mContext, R.color.color_harmaa_10));
    }

    /**
     * Applies the minimum height and width that the draw helpers use, for buttons created
     * elsewhere.
     */
    public static void adaptButtonMetric(Context mContext, Button ib) {
        ib.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnListHeight));
        ib.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnMainWidth));
    }

    /**
     * Text Button with drawImageButton's sizing and the same four-way background choice, where IId
     * is both id and tag. No text color is set, so the text keeps the button style's default under
     * both themes.
     */
    public static Button drawButtonDarkDialog(Context mContext, int IId, String text){
        TableRow.LayoutParams lp;
        lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);


        Button ib;
        ib = new Button(mContext, null, android.R.attr.buttonStyleSmall);
        ib.setLayoutParams(lp);
        ib.setTag(IId);
        ib.setId(IId);
        ib.setText(text);
        ib.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnListHeight));
        ib.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnMainWidth));

        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbl);
            }else {
                ib.setBackgroundResource(R.drawable.ltsbl);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbl);
            }else {
                ib.setBackgroundResource(R.drawable.dtsbl);
            }
        }
        return ib;
    }

    /**
     * Like drawButtonDarkDialog, but with a caller-supplied tag and color_white_1 text whenever
     * AppTheme is not 0.
     */
    public static Button drawButtonDarkDialogTree(Context mContext, Object tag, int IId, String text){
        TableRow.LayoutParams lp;
        lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);


        Button ib;
        ib = new Button(mContext, null, android.R.attr.buttonStyleSmall);
        ib.setLayoutParams(lp);
        ib.setTag(tag);
        ib.setId(IId);
        ib.setText(text);
        ib.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnListHeight));
        ib.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnMainWidth));

        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbl);
            }else {
                ib.setBackgroundResource(R.drawable.ltsbl);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbl);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }else {
                ib.setBackgroundResource(R.drawable.dtsbl);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }
        }
        return ib;
    }

    /**
     * Creates an unstyled small-style Button with WRAP_CONTENT TableRow params and the caller's
     * tag, id and text; pair it with adaptButton or another adapt helper for theme styling.
     */
    public static Button drawButton(Context mContext, Object tag, int IId, String text){
        TableRow.LayoutParams lp;
        lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);


        Button ib;
        ib = new Button(mContext, null, android.R.attr.buttonStyleSmall);
        ib.setLayoutParams(lp);
        ib.setTag(tag);
        ib.setId(IId);
        ib.setText(text);
        return ib;
    }

    /**
     * Restyles an existing Button with the four-way background (lrsbl, ltsbl, drsbl or dtsbl)
     * chosen by AppTheme and "3D". The text color is set to color_white_1 only for a non-zero
     * AppTheme; under AppTheme 0 it is left as it was.
     */
    public static void adaptButton(Context mContext, Button ib) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbl);
            }else {
                ib.setBackgroundResource(R.drawable.ltsbl);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbl);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }else {
                ib.setBackgroundResource(R.drawable.dtsbl);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }
        }
    }

    /**
     * Sets only the background, lnsbd for AppTheme 0 or dnsbd otherwise; "3D" and the text color
     * are not touched.
     */
    public static void adaptButtonDark (Context mContext, Button ib){
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            ib.setBackgroundResource(R.drawable.lnsbd);
        }else {
            ib.setBackgroundResource(R.drawable.dnsbd);
        }
    }

    /**
     * Returns ic_fuel_b for AppTheme 0 or ic_fuel_w otherwise, loaded through getDrawable below so
     * the lookup uses the right call on API levels before and after Lollipop.
     */
    public static Drawable getFuelIcon(Context mContext) {
        Drawable mIcon;
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            mIcon = getDrawable(mContext, R.drawable.ic_fuel_b);
        }else {
            mIcon = getDrawable(mContext, R.drawable.ic_fuel_w);
        }

        return mIcon;
    }

    /**
     * Returns the dots3black drawable for AppTheme 0 or dots3white otherwise, through the same
     * API-aware getDrawable helper.
     */
    public static Drawable getMenuSelector(Context mContext) {
        Drawable mIcon;

        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            mIcon = getDrawable(mContext, R.drawable.dots3black);
        }else {
            mIcon = getDrawable(mContext, R.drawable.dots3white);
        }

        return mIcon;
    }



    /**
     * Styles a button as a left-aligned row entry: lrsbd or lnsbu under AppTheme 0 and drsbd or
     * dnsbu otherwise, picked by "3D". Only the non-zero theme sets the text color, to
     * color_white_1. Gravity START|CENTER_VERTICAL and padding of 20 left and 10 right are applied
     * last, so callers that want another alignment, as writeTextSumF does, must set it after this
     * call.
     */
    public static void adaptSubjectButtonDark (Context mContext, Button ib){
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbd);
            }else {
                ib.setBackgroundResource(R.drawable.lnsbu);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbd);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }else {
                ib.setBackgroundResource(R.drawable.dnsbu);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }
        }
        ib.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        ib.setPadding(20,0,10,0);
    }

    /**
     * Dialog variant that ignores AppTheme: it always uses the drsbd or dnsbu background with
     * color_white_1 text and chooses between the two by "3D" only.
     */
    public static void adaptSubjectButtonDialog (Context mContext, Button ib){
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("3D", 0)==1){
            ib.setBackgroundResource(R.drawable.drsbd);
            ib.setTextColor(getColor(mContext, R.color.color_white_1));
        }else {
            ib.setBackgroundResource(R.drawable.dnsbu);
            ib.setTextColor(getColor(mContext, R.color.color_white_1));
        }
        ib.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        ib.setPadding(20,0,10,0);
    }

    /**
     * Centered variant of adaptSubjectButtonDark that also sets color_black text under AppTheme 0,
     * so the text color is set under both themes.
     */
    public static void adaptSubjectButtonDarkCentered (Context mContext, Button ib){
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbd);
                ib.setTextColor(getColor(mContext, R.color.color_black));
            }else {
                ib.setBackgroundResource(R.drawable.lnsbu);
                ib.setTextColor(getColor(mContext, R.color.color_black));
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbd);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }else {
                ib.setBackgroundResource(R.drawable.dnsbu);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }
        }
        ib.setGravity(Gravity.CENTER);
        ib.setPadding(20,0,10,0);
    }

    /**
     * Uses lnsbux for AppTheme 0 or dnsbux otherwise, whatever "3D" holds. The text is set to
     * color_white_1 only for a non-zero theme, then centered with the same 20/10 padding.
     */
    public static void adaptSubjectButtonDarkCenteredPressed (Context mContext, Button ib){
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lnsbux);
            }else {
                ib.setBackgroundResource(R.drawable.lnsbux);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.dnsbux);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }else {
                ib.setBackgroundResource(R.drawable.dnsbux);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }
        }
        ib.setGravity(Gravity.CENTER);
        ib.setPadding(20,0,10,0);
    }

    /**
     * Right-aligned variant with the same backgrounds and text color as adaptSubjectButtonDark,
     * but with gravity END|CENTER_VERTICAL.
     */
    public static void adaptSubjectButtonDarkRight (Context mContext, Button ib){
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbd);
            }else {
                ib.setBackgroundResource(R.drawable.lnsbu);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbd);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }else {
                ib.setBackgroundResource(R.drawable.dnsbu);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }
        }
        ib.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
        ib.setPadding(20,0,10,0);
    }

    /**
     * Sets the shared minimum size, then the lrsbd or ltsbd background under AppTheme 0, or drsbd
     * or dtsbd otherwise, picked by "3D". The text becomes color_white_1 only under a non-zero
     * theme.
     */
    public static void adaptButtonDarkL(Context mContext, Button ib) {
        ib.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnListHeight));
        ib.setMinimumWidth(mContext.getResources().getDimensionPixelSize(R.dimen.keyBtnMainWidth));
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbd);
            }else {
                ib.setBackgroundResource(R.drawable.ltsbd);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbd);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }else {
                ib.setBackgroundResource(R.drawable.dtsbd);
                ib.setTextColor(getColor(mContext, R.color.color_white_1));
            }
        }
    }

    /**
     * Chooses lrsbl or lsbl under AppTheme 0 and drsbl or dsbl otherwise, picked by "3D". The
     * non-zero theme sets the text to color_white, not the color_white_1 that the subject helpers
     * use.
     */
    public static void adaptButtonExpeCalc (Context mContext, Button ib){
        String APP_NAME = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);

        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D", 0)==1){
                ib.setBackgroundResource(R.drawable.lrsbl);
            }else {
                ib.setBackgroundResource(R.drawable.lsbl);
            }
        }else {
            if (sharedPref.getInt("3D", 0)==1) {
                ib.setBackgroundResource(R.drawable.drsbl);
                ib.setTextColor(getColor(mContext, R.color.color_white));
            }else {
                ib.setBackgroundResource(R.drawable.dsbl);
                ib.setTextColor(getColor(mContext, R.color.color_white));
            }
        }
    }

    /**
     * Button form of the "d" background set: lrsbd or lsbd under AppTheme 0, drsbd or dsbd
     * otherwise, with color_white text under the non-zero theme.
     */
    public static void adaptButtonExpeCalcDark(Context mContext, Button ib) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbd);
            } else {
                ib.setBackgroundResource(R.drawable.lsbd);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbd);
                ib.setTextColor(getColor(mContext, R.color.color_white));
            } else {
                ib.setBackgroundResource(R.drawable.dsbd);
                ib.setTextColor(getColor(mContext, R.color.color_white));
            }
        }
    }

    /**
     * ImageButton overload with the same backgrounds and no text color, since an ImageButton has
     * no text. ImageButton does not extend Button, so Java picks this overload from the argument's
     * static type.
     */
    public static void adaptButtonExpeCalcDark(Context mContext, ImageButton ib) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbd);
            }else {
                ib.setBackgroundResource(R.drawable.lsbd);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbd);
            }else {
                ib.setBackgroundResource(R.drawable.dsbd);
            }
        }
    }

    /**
     * Chooses lrsbx or lsbx under AppTheme 0 and drsbx or dsbx otherwise, picked by "3D"; the text
     * color is left unchanged.
     */
    public static void adaptButtonExpeCalcSpec (Context mContext, Button ib){
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.lrsbx);
            }else {
                ib.setBackgroundResource(R.drawable.lsbx);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setBackgroundResource(R.drawable.drsbx);
            }else {
                ib.setBackgroundResource(R.drawable.dsbx);
            }
        }
    }


    /**
     * Sets up an MPAndroidChart LineChart for currency values: the unit is a space followed by
     * CurrSign, values are not drawn at points, the y-axis need not start at zero, the border is
     * drawn only at the bottom, the description is empty and wNdata is shown when there is no
     * data. Touch, drag, scale and pinch zoom are on. Highlighting stays enabled so a tap shows
     * the MyMarkerView, while the highlight indicator lines are off. Returns the same chart so
     * calls can be chained.
     */
    public static LineChart setLineChart(LineChart mChart, String CurrSign, Context mContext){
        mChart.setUnit(" " + CurrSign);
        mChart.setDrawUnitsInChart(true);
        mChart.setStartAtZero(false);
        mChart.setDrawYValues(false);
        mChart.setDrawBorder(true);
        mChart.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM});
        mChart.setDescription("");
        mChart.setNoDataTextDescription(mContext.getResources().getString(R.string.wNdata));
        mChart.setHighlightEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        // Offsets the marker by minus half its measured width and minus its measured height, using
        // whatever size the view reports at this point, so that it sits centered above the touched
        // point.
        mv.setOffsets(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        mChart.setMarkerView(mv);
        mChart.setHighlightIndicatorEnabled(false);
        return mChart;
    }

    /**
     * Applies theme colors and number formatting to a LineChart. Point values and y-axis labels
     * each get a MyValueFormatter with deccnt decimals, and x labels sit at the bottom. AppTheme 0
     * uses color_black label text and recolors the paints that getPaint returns for indices 3 and
     * 8. Any other value uses color_white labels and recolors paints 4, 3, 8 and 11. The
     * background is transparent under both themes.
     */
    public static void adaptLineChart(LineChart mChart, Context mContext, int deccnt){
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        mChart.setBackgroundColor(Color.TRANSPARENT);
        mChart.setNoDataTextDescription(mContext.getResources().getString(R.string.wNdata));
        mChart.setPinchZoom(true);
        // MyValueFormatter is a non-static inner class, so it can only be created through an
        // enclosing TableManager instance with mTableManager.new.
        TableManager mTableManager = new TableManager();

        // Two separate formatter instances are made, one for values and one for y labels, each
        // with its own DecimalFormat.
        mChart.setValueFormatter(mTableManager.new MyValueFormatter(deccnt));
        YLabels yb = mChart.getYLabels();
        yb.setFormatter(mTableManager.new MyValueFormatter(deccnt));
        XLabels x1 = mChart.getXLabels();
        x1.setPosition(XLabels.XLabelPosition.BOTTOM);

        if (sharedPref.getInt("AppTheme", 1)==0){
            yb.setTextColor(getColor(mContext, R.color.color_black));
            x1.setTextColor(getColor(mContext, R.color.color_black));
            mChart.getPaint(4);
            Paint p = mChart.getPaint(3);
            p.setColor(getColor(mContext, R.color.color_harmaa_8));
            p = mChart.getPaint(8);
            p.setColor(getColor(mContext, R.color.color_black));

        }else {
            yb.setTextColor(getColor(mContext, R.color.color_white));
            x1.setTextColor(getColor(mContext, R.color.color_white));
            Paint p = mChart.getPaint(4);
            p.setColor(getColor(mContext, R.color.color_harmaa_5));
            p = mChart.getPaint(3);
            p.setColor(getColor(mContext, R.color.color_harmaa_6));
            p = mChart.getPaint(8);
            p.setColor(getColor(mContext, R.color.color_white));
            p = mChart.getPaint(11);
            p.setColor(getColor(mContext, R.color.color_white));
        }
    }


    /**
     * Styles a line data set with a line width of 2, a circle size of 0 so no point circles are
     * drawn, a fixed RGB highlight color, and a line color of color_black for AppTheme 0 or
     * color_white_1 otherwise.
     */
    public static void adaptLineDataSet(LineDataSet d1, Context mContext) {

        d1.setLineWidth(2f);
        d1.setCircleSize(0f);
        d1.setHighLightColor(Color.rgb(244, 117, 117));
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            d1.setColor(getColor(mContext, R.color.color_black));
        }else {
            d1.setColor(getColor(mContext, R.color.color_white_1));
        }

    }

    /**
     * Bar-chart counterpart of adaptLineChart, with the same formatters and bottom x labels, and
     * with labels centered under their bars. Only a non-zero AppTheme sets the transparent
     * background, white label text and paints 4, 3, 8 and 11; AppTheme 0 leaves the chart's own
     * colors and background.
     */
    public static void adaptBarChart(BarChart mChaba, Context mContext, int deccnt){
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        mChaba.setNoDataTextDescription(mContext.getResources().getString(R.string.wNdata));
        mChaba.setPinchZoom(true);
        TableManager mTableManager = new TableManager();

        mChaba.setValueFormatter(mTableManager.new MyValueFormatter(deccnt));
        YLabels yb = mChaba.getYLabels();
        yb.setFormatter(mTableManager.new MyValueFormatter(deccnt));
        XLabels x1b = mChaba.getXLabels();
        x1b.setPosition(XLabels.XLabelPosition.BOTTOM);
        x1b.setCenterXLabelText(true);

        if (sharedPref.getInt("AppTheme", 1)!=0){
            mChaba.setBackgroundColor(Color.TRANSPARENT);
            yb.setTextColor(getColor(mContext, R.color.color_white));
            x1b.setTextColor(getColor(mContext, R.color.color_white));
            Paint p = mChaba.getPaint(4);
            p.setColor(getColor(mContext, R.color.color_harmaa_5));

            p = mChaba.getPaint(3);
            p.setColor(getColor(mContext, R.color.color_harmaa_6));

            p = mChaba.getPaint(8);
            p.setColor(getColor(mContext, R.color.color_white));
            p = mChaba.getPaint(11);
            p.setColor(getColor(mContext, R.color.color_white));

        }

    }

    /**
     * Minimal bar chart setup with no-data text, pinch zoom and centered bottom x labels. It sets
     * no formatter, theme color or background, so the library defaults remain.
     */
    public static void adaptBarChartPdf(BarChart mChaba, Context mContext){
        mChaba.setNoDataTextDescription(mContext.getResources().getString(R.string.wNdata));
        mChaba.setPinchZoom(true);
        XLabels x1b = mChaba.getXLabels();
        x1b.setPosition(XLabels.XLabelPosition.BOTTOM);
        x1b.setCenterXLabelText(true);
    }


    /**
     * Sets the pie chart paints at indices 13 and 11 to color_background_light and color_black
     * under AppTheme 0, or to color_background_dark and color_white otherwise; the no-data text is
     * the same under both.
     */
    public static void adaptPieChart(PieChart mChapi, Context mContext){
        if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
            Paint p = mChapi.getPaint(13);
            p.setColor(getColor(mContext, R.color.color_background_light));
            p = mChapi.getPaint(11);
            p.setColor(getColor(mContext, R.color.color_black));
            mChapi.setNoDataTextDescription(mContext.getResources().getString(R.string.wNdata));
        }else {
            Paint p1 = mChapi.getPaint(13);
            p1.setColor(getColor(mContext, R.color.color_background_dark));
            Paint p2 = mChapi.getPaint(11);
            p2.setColor(getColor(mContext, R.color.color_white));
            mChapi.setNoDataTextDescription(mContext.getResources().getString(R.string.wNdata));
        }
    }

    /**
     * Sets only the no-data text and leaves all paints at library defaults.
     */
    public static void adaptPieChartPdf(PieChart mChapi, Context mContext){
        mChapi.setNoDataTextDescription(mContext.getResources().getString(R.string.wNdata));
    }

    /**
     * Colors a TextView with color_punainen_nrd when its text starts with "-", as in "-1 250,00".
     * Text without a leading minus, and empty text, keeps its current color, so a reused view that
     * showed a negative value is not reset here.
     */
    public static void adaptNegative (Context mContext, TextView tv){
        if (tv.getText().toString().length() > 0){
            // substring(0,1) compares only the first character; the length check above keeps empty
            // text from throwing StringIndexOutOfBoundsException.
            if (tv.getText().toString().substring(0,1).equalsIgnoreCase("-")){
                tv.setTextColor(getColor(mContext, R.color.color_punainen_nrd));
            }
        }
    }

    /**
     * Uses color_punainen_nrd when a "-" appears anywhere, as in "1 250,00-". Otherwise it resets
     * the text to color_black for AppTheme 0 or color_white, so unlike adaptNegative it can
     * restore a view that was marked negative before. Empty text leaves the color unchanged.
     */
    public static void adaptNegativeMinusAnywhere (Context mContext, TextView tv){
        if (tv.getText().toString().length() > 0){
            if (tv.getText().toString().contains("-")){
                tv.setTextColor(getColor(mContext, R.color.color_punainen_nrd));
            }else {
                if (mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE).getInt("AppTheme", 1)==0){
                    tv.setTextColor(getColor(mContext, R.color.color_black));
                }else {
                    tv.setTextColor(getColor(mContext, R.color.color_white));
                }
            }
        }
    }


    /**
     * Sets the radio drawable to lradio for AppTheme 0 or dradio otherwise; "3D" is read, but both
     * of its branches set the same drawable.
     */
    public static void adaptRadioButton(Context mContext, RadioButton ib) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        if (sharedPref.getInt("AppTheme", 1)==0){
            if (sharedPref.getInt("3D",0)==1) {
                ib.setButtonDrawable(R.drawable.lradio);
            }else {
                ib.setButtonDrawable(R.drawable.lradio);
            }
        }else {
            if (sharedPref.getInt("3D",0)==1) {
                ib.setButtonDrawable(R.drawable.dradio);
            }else {
                ib.setButtonDrawable(R.drawable.dradio);
            }
        }
    }


    /**
     * Formats chart values with a fixed number of decimals and a space as the grouping separator.
     * The pattern keeps at least one integer digit and groups by three, so with deccnt 2 the value
     * 1234567.5 becomes "1 234 567", the decimal separator, then "50". A deccnt of 0 or any value
     * outside 1 to 4, negatives included, gives whole numbers. DecimalFormat rounds half-even by
     * default, so 1234.5 becomes "1 234" while 1235.5 becomes "1 236".
     */
    public class MyValueFormatter implements ValueFormatter {

        /**
         * Built once in the constructor and reused for every value this formatter formats.
         */
        private DecimalFormat mFormat;

        public MyValueFormatter(int deccnt) {
            // Each matching deccnt replaces the default pattern; the checks are independent, but
            // at most one of them can match.
            String stx="###,###,##0";
            if(deccnt==1){
                stx="###,###,##0.0";
            }
            if(deccnt==2){
                stx="###,###,##0.00";
            }
            if(deccnt==3){
                stx="###,###,##0.000";
            }
            if(deccnt==4){
                stx="###,###,##0.0000";
            }
            mFormat = new DecimalFormat(stx);
            // These symbols start from the default locale's symbols; only the decimal and grouping
            // separators are replaced, so signs and other symbols still follow that locale.
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            // Only the first character of NumberManager.getDecSymbol() is used, so a "," there
            // turns 1234.5 with deccnt 2 into "1 234,50".
            dfs.setDecimalSeparator(NumberManager.getDecSymbol().charAt(0));
            dfs.setGroupingSeparator(' ');
            mFormat.setDecimalFormatSymbols(dfs);
        }

        @Override
        public String getFormattedValue(float value) {
            // DecimalFormat.format widens the float to double before formatting, so the digits
            // shown are those of the float value, rounded to the pattern's decimals.
            return mFormat.format(value);
        }
    }

    /**
     * Resolves a color resource id to a color int. From API 23 (M) on it calls Context.getColor,
     * which uses the context's theme for themed colors; older devices use Resources.getColor. The
     * SuppressLint annotation silences the lint check on the newer call, which the SDK_INT test
     * guards.
     */
    @SuppressLint("NewApi")
    public static int getColor (Context mContext, int id){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return mContext.getColor(id);
        }else {
            return mContext.getResources().getColor(id);
        }
    }

    /**
     * Loads drawables with the same pattern: from Lollipop on, the context's theme is passed so
     * themed attributes in the drawable resolve, and older devices use the overload without a
     * theme.
     */
    @SuppressLint("NewApi")
    public static Drawable getDrawable (Context mContext, int id){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return mContext.getResources().getDrawable(id, mContext.getTheme());
        }else {
            return mContext.getResources().getDrawable(id);
        }
    }

}
