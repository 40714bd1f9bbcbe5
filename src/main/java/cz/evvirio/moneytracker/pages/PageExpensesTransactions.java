/*
 * Builds a table of the active account's transactions in currency 1 for the current year and the
 * month stored in preferences. Rows are grouped by day, each day with a white subtotal, and a
 * grand total and a row of add controls come last. pageExpensesTransactions stores the context,
 * table, root view and fragment in static fields, then DataRefresh rebuilds the table from the
 * Task query. The row and add listeners open the current year's database themselves, toggle a
 * record's Tree flag, delete it or create an empty task, and then ask the fragment to refresh.
 * Rows whose Tree is 1 get a nested detail table filled by PageExpensesTransactionsDetail.
 */
package cz.evvirio.moneytracker.pages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;

import java.math.BigDecimal;

/**
 * Every member is static, so the listeners built in DataRefresh read whatever context, table and
 * fragment the most recent pageExpensesTransactions call stored.
 */
public class PageExpensesTransactions {
    /**
     * Shared by DataRefresh and every click listener it creates; it must be set before DataRefresh
     * runs.
     */
    protected static Context mContext;                          // context settings
    protected final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";   // intent tag

    // hlavicky tabulek databaz
    private static final String KEY_ID = "Id";
    /**
     * Column names in the Task table, used both in the SELECT and in the delete by Id.
     */
    private static final String KEY_TREE = "Tree";
    private static final String KEY_TOTAL = "Total";
    private static final String KEY_NDays = "NDays";
    private static final String KEY_IDATE = "IDate";

    // id of the record selected for deletion
    private static String gSId;

    /**
     * Target table that DataRefresh clears and refills; nested detail tables are added to it as
     * extra rows.
     */
    protected static TableLayout tL;
    protected static MoneyTrackerActivity.PlaceholderFragment fragment;
    protected static View rootView;

    /**
     * Throws even if reached through reflection, so the class is only used through its static
     * methods.
     */
    private PageExpensesTransactions() {
        throw new AssertionError();
    }

    /**
     * Stores the static state first, because folieDef and DataRefresh both depend on it through
     * mContext and tL.
     */
    public static void pageExpensesTransactions(SQLiteDatabase db, Context context, TableLayout tLx, View root, MoneyTrackerActivity.PlaceholderFragment fra) {
        mContext = context;
        tL = tLx;
        rootView = root;
        fragment = fra;
        tL.removeAllViews();

        fra.folieDef(rootView);
        DataRefresh(db);
    }

    /**
     * Can be called again without pageExpensesTransactions, but only after that method has set
     * mContext, tL and fragment. The caller owns db: the cursor is closed here, but the database
     * is not.
     */
    public static void DataRefresh(SQLiteDatabase db) {
        tL.removeAllViews();
        // A span of 4 covers the status, date, amount and menu cells, so a nested detail table
        // fills the whole width of the row.
        TableRow.LayoutParams lp4 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        lp4.span=4;

        String NYear = DateManager.getCurrentYear(mContext);
        // The month comes from the "cMonth" preference and defaults to the current month. The
        // default is parsed with Integer.parseInt, so getCurrentMonth must return a numeric
        // string.
        String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

        // CTotal sums every row and SubTotal sums the current day. BigDecimal keeps the money sums
        // free of binary floating-point rounding.
        BigDecimal CTotal = new BigDecimal(0);
        BigDecimal SubTotal = new BigDecimal(0);

        long idate;

        // Fixed at 1, so only rows with CCurr=1 are listed.
        int CurrId = 1;
        // Sorting by NDays is required: the grouping below detects a new day only by comparing
        // each row with the previous one.
        String sql = "SELECT " + KEY_ID + ", " + KEY_TREE + ", " + KEY_TOTAL + ", " + KEY_NDays + ", " + KEY_IDATE +
                    ", Transfer FROM Task" +
                    " WHERE Account=" + UtilityManager.getActiveAccount(mContext) +
                    " AND NYear=" + NYear + " AND NMnth=" + NMnth + " AND CCurr=" + Integer.toString(CurrId) +
                    " ORDER BY NYear, NMnth, " + KEY_NDays + ";";

        // Starts at "0", so the first row opens a day header unless its NDays is itself "0".
        String NDayX = "0";
        Cursor cursor = db.rawQuery(sql,null);
        // Stays false until a row is written, so no empty subtotal comes before the first header.
        boolean subcnt = false;
        while (cursor.moveToNext()) {
            String Id = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));

            int tree = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TREE));

            // The numeric Id becomes the view id of the amount button and the menu button, which
            // is how their listeners recover the record. parseInt throws if Id is not an integer.
            int IId = Integer.parseInt(Id);

            // The stored total passes through NumberManager's conversion, rounding and padding to
            // two decimals. QQtotal is the thousands-grouped text shown on the button, and total
            // is converted back to point form so BigDecimal can parse it.
            String total = NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(NumberManager.getInsertPointToInteger2(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TOTAL))))));
            String QQtotal= NumberManager.formatToThousand2(total);
            total = NumberManager.getLocaleToPoint(total);
            BigDecimal fl_total = new BigDecimal(total);
            CTotal = CTotal.add(fl_total);

            idate = cursor.getLong(cursor.getColumnIndexOrThrow(KEY_IDATE));
            String RDate = DateManager.getReadableDateFull(mContext, idate);

            TextView tv_status = new TextView(mContext);
            tv_status.setText(mContext.getResources().getString(R.string.qnow));
            // Colours the status mark by getLevelStat: 0 gives color_punainen, 1 color_oransi and
            // 2 color_green_3, and any other value keeps the default text colour.
            int stat = DatabaseHelper.getLevelStat(db, Id);
            if (stat == 0) tv_status.setTextColor(TableManager.getColor(mContext, R.color.color_punainen));
            if (stat == 1) tv_status.setTextColor(TableManager.getColor(mContext, R.color.color_oransi));
            if (stat == 2) tv_status.setTextColor(TableManager.getColor(mContext, R.color.color_green_3));

            String NDay = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NDays));
            // On a change of day, the previous day's subtotal is written first and then a header
            // for the new day. For NDays 3, 3, 5 the output is header(3), row, row, subtotal,
            // header(5), row, and the last subtotal is written after the loop.
            if (!NDay.equalsIgnoreCase(NDayX)) {
                if (subcnt) {
                    TableManager.writeSumCWhite(tL, mContext, SubTotal);
                    SubTotal = new BigDecimal(0);
                }
                // The header shows the readable IDate of the day's first row, not the NDays value
                // itself.
                TableManager.writeTitleA(tL, mContext, RDate);
                NDayX = NDay;
            }

            TextView tv_ndate = new TextView(mContext);
            tv_ndate.setText(RDate);

            Button tv_total = TableManager.drawButton(mContext, 1, IId, QQtotal);
            TableManager.adaptSubjectButtonDark(mContext, tv_total);
            tv_total.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            tv_total.setPadding(0,0,10,0);

            // Flips the record's Tree flag in the current year's database, which expands or
            // collapses its detail table on the next refresh. The refresh runs before the
            // handler's own database is closed.
            tv_total.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
                    String editedid = String.valueOf(v.getId());
                    DatabaseHelper.inverseTaskTree(db, editedid);
                    fragment.RefreshFragment();
                    DatabaseHelper.closeDb(db, mContext);
                }
            });

            final ImageButton ib_3dots = new ImageButton(mContext);
            ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
            ib_3dots.setBackgroundColor(0);   // transparent
            ib_3dots.setTag(1);
            // The record id is stored on the view, and the popup handlers read it back from
            // ib_3dots.
            ib_3dots.setId(IId);
            ib_3dots.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(mContext, ib_3dots);
                    popup.getMenuInflater().inflate(R.menu.m_row_edit_del_rem, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int pid = item.getItemId();
                            // Edit toggles the Tree flag in the same way as a click on the amount.
                            if (pid == R.id.actionEdit) {
                                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
                                String editedid = String.valueOf(ib_3dots.getId());
                                DatabaseHelper.inverseTaskTree(db, editedid);
                                fragment.RefreshFragment();
                                DatabaseHelper.closeDb(db, mContext);
                            } else if (pid == R.id.actionDelete) {
                                String title   = mContext.getResources().getString(R.string.app_name);
                                String Yes     = mContext.getResources().getString(R.string.qYES);
                                String No      = mContext.getResources().getString(R.string.qNO);

                                String editedid = String.valueOf(ib_3dots.getId());
                                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
                                // The id goes into the static field that the confirmation's Yes
                                // handler reads when it runs.
                                gSId = editedid;
                                DatabaseHelper.closeDb(db, mContext);
                                String message = mContext.getResources().getString(R.string.qreallyDelThisRec);
                                final AlertDialog.Builder altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
                                altBx.setTitle(title);
                                altBx.setMessage(message);
                                altBx.setPositiveButton(Yes,new DialogInterface.OnClickListener(){
                                    public void onClick(DialogInterface dialog, int which) {
                                        String NYear = DateManager.getCurrentYear(mContext);
                                        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                                        // Deletes the Task row and the TaskSub rows linked to it
                                        // by Sid, then rebuilds the page.
                                        db.delete("Task", KEY_ID + "=" + gSId, null);
                                        db.delete("TaskSub", "Sid=" + gSId, null);
                                        DatabaseHelper.closeDb(db, mContext);
                                        fragment.RefreshFragment();
                                    }});
                                // No does nothing, so the dialog just closes.
                                altBx.setNeutralButton(No,new DialogInterface.OnClickListener(){
                                    public void onClick(DialogInterface dialog, int which) {
                                    }});
                                altBx.show();
                            }
                            // Returns true for every item, which tells the popup the click was
                            // handled.
                            return true;
                        }
                    });
                    popup.show();
                }
            });

            TableRow row = new TableRow(mContext);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);
            row.setVerticalGravity(Gravity.CENTER_VERTICAL);
            row.addView(tv_status);
            row.addView(tv_ndate);
            row.addView(tv_total);
            row.addView(ib_3dots);
            tL.addView(row);
            // The row's amount is added to the day subtotal only after the row is drawn. Setting
            // subcnt marks that the day has content, so a subtotal is due.
            SubTotal     = SubTotal.add(fl_total);
            subcnt = true;

            // Only expanded records (Tree 1) get a nested detail table built from the same db and
            // record Id. It is placed in a row that spans all four columns through lp4.
            if (tree == 1) {
                TableLayout tLE = new TableLayout(mContext);
                tLE.setStretchAllColumns(true);
                tLE.removeAllViews();
                PageExpensesTransactionsDetail.pageExpensesTransactionsDetail(db, Id, mContext, tLE, rootView, fragment);

                TableRow rowd = new TableRow(mContext);
                rowd.addView(tLE, lp4);
                tL.addView(rowd);
            }
        }
        cursor.close();

        // Closes the last day group, then writes the grand total for the whole month.
        if (subcnt) {
            TableManager.writeSumCWhite(tL, mContext, SubTotal);
            SubTotal     = new BigDecimal(0);
        }
        TableManager.writeSumC(tL, mContext, CTotal);

        // Id 0 marks the add row, since no record has been chosen.
        Button ib_plus = TableManager.drawButton(mContext, "", 0, "+");
        TableManager.adaptSubjectButtonDark(mContext, ib_plus);

        ib_plus.setTag(1);
        ib_plus.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        ib_plus.setPadding(0,0,20,0);
        // Creates an empty task for the current year, the stored month and the day from
        // "moneytrackerDay" (default 1), then rebuilds the page.
        ib_plus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String NYear = DateManager.getCurrentYear(mContext);
                String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
                String NDay = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "moneytrackerDay", 1));
                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                DatabaseHelper.createemptyTask(db, NYear, NMnth, NDay, "1", mContext);
                DatabaseHelper.closeDb(db, mContext);
                fragment.RefreshFragment();
            }
        });

        final ImageButton ib_3dots = new ImageButton(mContext);
        ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
        ib_3dots.setBackgroundColor(0);   // transparent
        ib_3dots.setTag(1);
        ib_3dots.setId(0);
        ib_3dots.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(mContext, ib_3dots);
                // This menu offers only Add, which does the same as the plus button.
                popup.getMenuInflater().inflate(R.menu.m_row_add, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        int pid = item.getItemId();
                        if (pid == R.id.actionAdd) {
                            String NYear = DateManager.getCurrentYear(mContext);
                            String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
                            String NDay = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "moneytrackerDay", 1));
                            SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                            DatabaseHelper.createemptyTask(db, NYear, NMnth, NDay, "1", mContext);
                            DatabaseHelper.closeDb(db, mContext);
                            fragment.RefreshFragment();
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // Two empty cells fill the status and date columns, so the plus button and the menu line
        // up with the amount and menu columns above.
        TextView tv_blanc1 = new TextView(mContext);
        TextView tv_blanc2 = new TextView(mContext);

        TableRow row1 = new TableRow(mContext);
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        row1.setLayoutParams(lp1);
        row1.addView(tv_blanc1);
        row1.addView(tv_blanc2);
        row1.addView(ib_plus);
        row1.addView(ib_3dots);
        tL.addView(row1);
    }
}
