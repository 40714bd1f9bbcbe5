/*
 * Shows the About screen as a table of label/value rows covering the app, version, developer,
 * database, chart library, fonts, licence text and memory use. onCreate builds the whole table in
 * one pass. It opens the current year's database for the duration of the build and closes it at
 * the end. Rows come from three builders (plain, single-column, and HTML-link) plus drawLine2 for
 * separators, all of which add to the table held in tL. Both the Back key and the Close menu item
 * start MoneyTrackerActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package cz.evvirio.moneytracker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

/** <b> Class <i>AboutActivity</i> serves to display information about the application. </b>
*
*/

public class AboutActivity extends MasterActivity {

    /**
     * Assigned in onCreate from getPreferences, so it holds the preferences private to this
     * activity.
     */
    public static SharedPreferences sharedPref;
    public Context getContext() {return mContext;}

    /**
     * mContext is static, reached through the class, so each new AboutActivity overwrites the
     * value seen by every user of that field.
     */
    public void setContext(Context mContext) {
        AboutActivity.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Must run before openYearDb, drawLine2 and setAboutOneLine, which all read mContext.
        setContext(this);

//      Record the screen name for analytics
        setGAnalyticsWrite("MTAbout");

//      Preferences of this activity
        sharedPref = getPreferences(Context.MODE_PRIVATE);

//      Defining a tableLayout variable
        tL = (TableLayout) findViewById(R.id.tableLayout);
        // Clears any existing rows so that recreating the activity does not duplicate the table.
        tL.removeAllViews();

//      Connection to the database file (file of the current year)
        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));

//      Window display
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
        drawLine2(tL, mContext);
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abApplication), getResources().getString(R.string.mH_Home));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abVersion),getVersion());
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abDeveloper),getResources().getString(R.string.abLTI));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abAddress),getResources().getString(R.string.abAdd1));
        // An empty label puts the second address line under the first, in the value column.
        setAboutLineRow(tL,lp1,"",getResources().getString(R.string.abAdd2));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abCopyright),getResources().getString(R.string.abCr)+DateManager.getCurrentYear(getContext()));
        setAboutLineRowLink(tL,lp1,getResources().getString(R.string.abSupport),getResources().getString(R.string.abSupp));
        setAboutLineRowLink(tL,lp1,getResources().getString(R.string.abWriteUs),getResources().getString(R.string.abWrite));
        drawLine2(tL, mContext);
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abDatabase),getResources().getString(R.string.abSqlite));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abDbVer),getDbVer(db));
        // The file name is built as prefix, current year and suffix.
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abFile),getResources().getString(R.string.abDbName)+DateManager.getCurrentYear(getContext())+getResources().getString(R.string.abDbSuffix));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abStorage),UtilityManager.getDatabaseDirectory(mContext).getPath());
        drawLine2(tL, mContext);
        setAboutLineRow(tL,lp1,getResources().getString(R.string.xCharts)+":",getResources().getString(R.string.tMPAndroidChart));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abVersion),getResources().getString(R.string.tMPAndroidChartVersion));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abCopyright),getResources().getString(R.string.abPHJ));
        setAboutLineRow(tL,lp1,"",getResources().getString(R.string.abAustria));
        setAboutLineRowLink(tL,lp1,getResources().getString(R.string.abLicense),getResources().getString(R.string.tApache20));
        drawLine2(tL, mContext);
        setAboutLineRow(tL,lp1,getResources().getString(R.string.tFonts)+":",getResources().getString(R.string.tFontsOpenSans));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.abCopyright),getResources().getString(R.string.tFontsCSm));
        setAboutLineRowLink(tL,lp1,getResources().getString(R.string.abLicense),getResources().getString(R.string.tApache20));
        drawLine2(tL, mContext);
        setAboutLineRow(tL,lp1,getResources().getString(R.string.mEULA),getResources().getString(R.string.mEULAText));
        drawLine2(tL, mContext);

//      Check memory use
        setAboutLineRow(tL,lp1,getResources().getString(R.string.memApplication)+":","");

        long available = Runtime.getRuntime().maxMemory(); //Number of bytes
        long used = Runtime.getRuntime().totalMemory();
        // maxMemory is the most heap the VM may grow to, and totalMemory is the heap currently
        // allocated. The value is therefore the share of the ceiling not yet allocated: a 256 MB
        // ceiling with 64 MB allocated gives 100*(1-0.25) = 75.0.
        float percentAvailable = 100f*(1f-((float)used/(float)available));

        setAboutLineRow(tL,lp1,getResources().getString(R.string.memAvailable),Long.toString(available));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.memUsed),Long.toString(used));
        setAboutLineRow(tL,lp1,getResources().getString(R.string.memUPercentage),Float.toString(percentAvailable));

//      Database closing
        DatabaseHelper.closeDb(db, mContext);
    }

    /**
     * Does not call super. With FLAG_ACTIVITY_CLEAR_TOP, an existing MoneyTrackerActivity in the
     * task is brought forward and the activities above it, including this one, are finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AboutActivity.this, MoneyTrackerActivity.class);
        intent
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs each time the menu is shown. recreateMenu clears whatever onCreateOptionsMenu
        // inflated and adds a single Close item.
        recreateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After starting the main activity, the item is still passed to super, whose result is
        // returned.
        if (item.getItemId() == R.id.action_close) {
            Intent intent = new Intent(AboutActivity.this, MoneyTrackerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /** Creation of a menu */
    private void recreateMenu(Menu menu) {
        menu.clear();
        // The Close item reuses the R.id.action_close id, so onOptionsItemSelected recognises it.
        menu.add(Menu.NONE, R.id.action_close,
                Menu.NONE, getResources().getString(R.string.xClose)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /** Application version */
    public String getVersion() {

        PackageManager m = getPackageManager();
        String app_ver = null;
        int app_code = 0;
        try {
            // getPackageName() names this app's own installed package. NameNotFoundException is
            // turned into AssertionError rather than returning a partial version string.
            app_ver = m.getPackageInfo(getPackageName(), 0).versionName;
            app_code = m.getPackageInfo(getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError();
        }

        String versionCode = Integer.toString(app_code);
        // Joins name and code, so versionName "2.1" with versionCode 35 gives "2.1.35".
        return app_ver+"."+versionCode;
    }

    /** Row with a separator line */
    public void drawLine2(TableLayout tL, Context mContext){

        // The separator row is one pixel high and holds two one-pixel views, one for each column
        // of the label/value layout, so the grey line runs across both columns.
        TableRow row5C = new TableRow(mContext);
        row5C.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
        View line1wC = new View(mContext);
        line1wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1 ));
        line1wC.setBackgroundColor(TableManager.getColor(mContext,R.color.color_harmaa_3));
        View line2wC = new View(mContext);
        line2wC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
        line2wC.setBackgroundColor(TableManager.getColor(mContext, R.color.color_harmaa_3));
        row5C.addView(line1wC);
        row5C.addView(line2wC);
        tL.addView(row5C);
    }

    /** SQLite version */
    public String getDbVer(SQLiteDatabase db){

        // The version comes from a temporary in-memory database. sqlite_version() reports the
        // SQLite library itself, which is the same for every database the process opens. The
        // finally block closes both the cursor and this temporary database even if reading fails.
        SQLiteDatabase myDB = SQLiteDatabase.openOrCreateDatabase(":memory:" , null);
        Cursor cursor = myDB.rawQuery("select sqlite_version() AS sqlite_version",null);

        String sqliteVersion = "";
        try {
            while (cursor.moveToNext()) {
                String version = cursor.getString(0);
                // The query returns a single row, so the loop appends one version string to the
                // empty start value.
                sqliteVersion+= version;
            }
        } finally {
            cursor.close();
            myDB.close();
        }

        return sqliteVersion;
    }

    /** Display of a single-column row
     *
     * @param tL                table the row is added to
     * @param lp1               layout parameters of the row
     * @param qLabel            text of the row
     */
    public void setAboutOneLine(TableLayout tL, TableRow.LayoutParams lp1, String qLabel){

        TableRow row0 = new TableRow(this);
        row0.setLayoutParams(lp1);

        TextView ad = new TextView(this);

        // The colour is resolved through the static mContext, so setContext must have run first.
        ad.setTextColor(TableManager.getColor(mContext,R.color.color_white));

        ad.setText(qLabel);
        // Weight 1.0 lets the text take the free row width. Turning off horizontal scrolling and
        // ellipsizing, with up to 100 lines, makes long text wrap instead of being cut off.
        TableRow.LayoutParams lpx = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT,1.0f);
        lpx.setMargins(5, 5, 5, 5);
        ad.setLayoutParams(lpx);
        ad.setHorizontallyScrolling(false);
        ad.setEllipsize(null);
        ad.setMaxLines(100);
        row0.addView(ad);

        tL.addView(row0);
    }

    /** Display of a label and value row
     *
     * @param tL                table the row is added to
     * @param lp                layout parameters of the row
     * @param qLabel            label text
     * @param qData             value text
     */
    private void setAboutLineRow(TableLayout tL, TableRow.LayoutParams lp, String qLabel, String qData){

        TableRow row0 = new TableRow(this);
        row0.setLayoutParams(lp);

        TextView ab = new TextView(this);
        ab.setText(qLabel);
        // The label is sized to its column while the value view, with weight 1.0, takes the
        // remaining width of the row.
        TableRow.LayoutParams lpy = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        lpy.setMargins(5,5,5,5);
        ab.setLayoutParams(lpy);
        ab.setHorizontallyScrolling(false);
        ab.setEllipsize(null);
        ab.setMaxLines(100);

        TextView ad = new TextView(this);
        ad.setText(qData);
        TableRow.LayoutParams lpx = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT,1.0f);
        lpx.setMargins(5, 5, 5, 5);
        ad.setLayoutParams(lpx);
        ad.setHorizontallyScrolling(false);
        ad.setEllipsize(null);
        ad.setMaxLines(100);
        row0.addView(ab);
        row0.addView(ad);

        tL.addView(row0);
    }

    /** Display of a label and a value with clickable HTML links
     *
     * @param tL                table the row is added to
     * @param lp                layout parameters of the row
     * @param qLabel            label text
     * @param qData             value as HTML
     */
    private void setAboutLineRowLink(TableLayout tL, TableRow.LayoutParams lp, String qLabel, String qData){

        TableRow row0 = new TableRow(this);
        row0.setLayoutParams(lp);

        TextView ab = new TextView(this);
        ab.setText(qLabel);
        // Unlike the plain row, the label here matches the parent height, so it stretches beside
        // link text that wraps onto several lines.
        TableRow.LayoutParams lpy = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        lpy.setMargins(5, 5, 5, 5);
        ab.setLayoutParams(lpy);
        ab.setHorizontallyScrolling(false);
        ab.setEllipsize(null);
        ab.setMaxLines(100);

        TextView ad = new TextView(this);
        ad.setText(qData);
        TableRow.LayoutParams lpx = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        lpx.setMargins(5, 5, 5, 5);
        ad.setLayoutParams(lpx);
        ad.setHorizontallyScrolling(false);
        ad.setEllipsize(null);
        ad.setMaxLines(100);

        // LinkMovementMethod makes the anchors produced by Html.fromHtml respond to taps. The
        // parsed HTML then replaces the raw qData text set a few lines above.
        ad.setMovementMethod(LinkMovementMethod.getInstance());
        ad.setText(Html.fromHtml(qData));

        row0.addView(ab);
        row0.addView(ad);

        tL.addView(row0);
    }
}
