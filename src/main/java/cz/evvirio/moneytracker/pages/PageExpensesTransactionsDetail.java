/*
 * Fills a TableLayout with the sub-records of one expense entry from the TaskSub table, meaning
 * rows whose Sid equals the given Id. Each record becomes a row of level buttons, a formatted
 * amount button and a menu, followed by an add row and, when records exist, a row built from
 * levels DatabaseHelper returns for that Id. The public method stores its arguments in static
 * fields that every click listener reads at tap time, so listeners act on the most recent build.
 * Edits and level choices go to other activities as slash-joined strings; adds and deletes write
 * to the year database and then refresh the fragment.
 */
package cz.evvirio.moneytracker.pages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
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
import cz.evvirio.moneytracker.EditMoneyActivity;
import cz.evvirio.moneytracker.LevelAActivity;
import cz.evvirio.moneytracker.LevelBActivity;
import cz.evvirio.moneytracker.LevelCActivity;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;

import java.math.BigDecimal;

/**
 * @description This class put values from table for given ID on the table
 */
public class PageExpensesTransactionsDetail {

    /**
     * Column names of the TaskSub table used to build the SQL strings and to read cursor columns;
     * the delete call writes "Id" literally, so it must change together with KEY_ID.
     */
    private static final String KEY_ID = "Id";
    private static final String KEY_LEVELA = "LevelA";
    private static final String KEY_LEVELB = "LevelB";
    private static final String KEY_LEVELC = "LevelC";
    private static final String KEY_Amount = "Amount";
    /**
     * Static state written at the start of each build and read by the listeners only when a user
     * taps, so a later build silently retargets every listener already on screen.
     */
    protected static MoneyTrackerActivity.PlaceholderFragment fragment;
    /**
     * Key of the single string extra carried by every Intent started from this class; its value is
     * always several fields joined with slashes.
     */
    protected static final String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
    protected static Context mContext;
    protected static TableLayout tL;
    /**
     * Record chosen for deletion, set when the delete menu item is picked and read later by the
     * confirmation dialog's Yes handler, so the dialog deletes the record whose menu was opened
     * most recently.
     */
    private static String gId; // globalId
    /**
     * Level values DatabaseHelper returns for the current Id, refreshed on each build and used
     * only for the trailing level row.
     */
    private static int LvA; // A
    private static int LvB; // B
    private static int LvC; // C
    protected static View rootView;
    /**
     * Id passed to the latest build; used as the Sid filter, as tag and id of the add controls and
     * as the second field of every level-selection message.
     */
    private static String SId; // Sub-Id

    /**
     * @description Constructor not used.
     */
    private PageExpensesTransactionsDetail() {

        // private constructor
        throw new AssertionError();

    }

    /**
     * @description Build a table for detail for monthly category of expenses.
     * @param db is database pointer
     * @param SSId is Id of the row from previous level
     * @param context is Context
     * @param tLx is TableLayout
     * @param root is View of parent layout
     * @param fra is parent fragment
     * @return given table replanished with values of this level
     */
    public static TableLayout pageExpensesTransactionsDetail(SQLiteDatabase db, String SSId,
                                                             Context context, TableLayout tLx,
                                                             View root, MoneyTrackerActivity.PlaceholderFragment fra) {

        // Store the arguments before anything else, because the listeners created below read these
        // statics, not local copies.
        mContext = context;
        tL = tLx;
        rootView = root;
        fragment = fra;
        SId = SSId; // Sub-Id

        // The preferences file is named after the app label; theme 0 gives white rows, while any
        // other value, including the default 1 for a missing key, gives the other colour.
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        int style = sharedPref.getInt("AppTheme", 1);
        int bcol;
        if (style == 0) {
            bcol = TableManager.getColor(mContext, R.color.color_white);
        } else {
            bcol = TableManager.getColor(mContext, R.color.color_harmaa_12);
        }

        // Prepare current total for recount
        BigDecimal CTotal = new BigDecimal(0);

        // One wrap-content layout object is shared by every record row and by the trailing level
        // row.
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

        // A, B, C
        LvA = DatabaseHelper.getValueAIfUnified(db, SId);
        LvB = DatabaseHelper.getValueBIfUnified(db, SId);
        LvC = DatabaseHelper.getValueCIfUnified(db, SId);

        // Set by the loop when any record is read; it decides whether the trailing level row is
        // drawn.
        boolean atleastone = false;
        String sql;
        // Integer.parseInt makes a non-numeric Id fail with NumberFormatException before any query
        // runs; for Id "12" the condition becomes WHERE Sid=12.
        sql = "SELECT " + KEY_ID + ", " + "Sid" + ", " + KEY_LEVELA + ", " + KEY_LEVELB + ", " + KEY_LEVELC + ", " + KEY_Amount + " FROM " + "TaskSub" + " WHERE " + "Sid" + "=" + Integer.parseInt(SId) + ";";
        Cursor cursor = db.rawQuery(sql, null);

        // Each matching TaskSub row becomes one table row; there is no ORDER BY, so rows appear in
        // whatever order SQLite returns.
        while (cursor.moveToNext()) {

            // So, material exists
            atleastone = true;

            // The record Id is read as text and parsed; it is passed to every button of this row
            // and becomes the id and tag of the row's menu button.
            int IId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID)));

            int LevelA = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEVELA));
            int LevelB = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEVELB));
            int LevelC = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEVELC));

            // The stored amount passes through four NumberManager conversions, ending in
            // two-decimal rounding and padding. formatToThousand2 then adds grouping for display
            // only, while Amount keeps the ungrouped locale form used for the sum below.
            String Amount = NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager.getPointToLocale(NumberManager.getInsertPointToInteger2(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Amount))))));
            String AmountTh = NumberManager.formatToThousand2(Amount);

            // Draw the material row with three text views
            TableRow row = new TableRow(mContext);
            row.setBackgroundColor(bcol);
            row.setLayoutParams(lp);

            // Dummy TextViews to fill empty level columns
            TextView tv_blanc2 = new TextView(mContext);
            TextView tv_blanc3 = new TextView(mContext);

            // The first zero level decides how many level buttons the row gets. For levels (3,5,0)
            // the third branch draws "3" and "3/5" with their descriptions and "3/5/0" with an
            // empty label. Blank TextViews pad missing columns, so every record row has five
            // cells.
            if (LevelA == 0) {

                // While level A is still zero, no description is looked up and the button carries
                // an empty label.
                Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA), IId, "");
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowLevelA);
                row.addView(ib_LevelA);

                row.addView(tv_blanc2);
                row.addView(tv_blanc3);

            } else if (LevelB == 0) {

                // Descriptions are fetched only for levels that are already set, using the
                // database passed in.
                String DescLevelA = DatabaseHelper.getDescLevelA(db, LevelA);
                Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA), IId, DescLevelA);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowLevelA);
                row.addView(ib_LevelA);

                Button ib_LevelB = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB), IId, "");
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                ib_LevelB.setOnClickListener(OnClickRowLevelB);
                row.addView(ib_LevelB);

                row.addView(tv_blanc3);

            } else if (LevelC == 0) {

                String DescLevelA = DatabaseHelper.getDescLevelA(db, LevelA);
                String DescLevelB = DatabaseHelper.getDescLevelB(db, LevelB);

                Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA), IId, DescLevelA);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowLevelA);
                row.addView(ib_LevelA);

                Button ib_LevelB = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB), IId, DescLevelB);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                ib_LevelB.setOnClickListener(OnClickRowLevelB);
                row.addView(ib_LevelB);

                // With only C zero, the C button gets an empty label and no C description is
                // fetched.
                Button ib_LevelC = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB) + "/" + String.valueOf(LevelC), IId, "");
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelC);
                ib_LevelC.setOnClickListener(OnClickRowLevelC);
                row.addView(ib_LevelC);
            } else {

                String DescLevelA = DatabaseHelper.getDescLevelA(db, LevelA);
                String DescLevelB = DatabaseHelper.getDescLevelB(db, LevelB);
                String DescLevelC = DatabaseHelper.getDescLevelC(db, LevelC);

                Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA), IId, DescLevelA);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowLevelA);
                row.addView(ib_LevelA);

                Button ib_LevelB = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB), IId, DescLevelB);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                ib_LevelB.setOnClickListener(OnClickRowLevelB);
                row.addView(ib_LevelB);

                Button ib_LevelC = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB) + "/" + String.valueOf(LevelC), IId, DescLevelC);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelC);
                ib_LevelC.setOnClickListener(OnClickRowLevelC);
                row.addView(ib_LevelC);
            }

            // Amount button
            Button tv_Amount = TableManager.drawButton(mContext, null, IId, AmountTh);
            TableManager.adaptSubjectButtonDark(mContext, tv_Amount);
            // Right-aligned with 10 pixels of right padding so the amounts line up in their
            // column.
            tv_Amount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            tv_Amount.setPadding(0, 0, 10, 0);
            tv_Amount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap opens the database of the year DateManager reports at that moment,
                    // which need not be the database the table was built from.
                    String NYear;
                    NYear = DateManager.getCurrentYear(mContext);

                    // --------------------------------------------------------------------------------------------
                    // Call editing dialog for account
                    // --------------------------------------------------------------------------------------------

                    String editedid;
                    String editedtag;
                    // The same view id is sent both as the id field and as the tag field of the
                    // message.
                    editedid = String.valueOf(v.getId());
                    editedtag = String.valueOf(v.getId());

                    // Open Database
                    SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

                    // Get total of this row
                    String sql;
                    sql = "SELECT " + KEY_ID + ", " + KEY_Amount + " FROM " + "TaskSub" + " WHERE " + KEY_ID + "=" + editedid + ";";
                    String total = "0";
                    Cursor cursor = db.rawQuery(sql, null);
                    // Keeps the amount of the last matching row; if the record no longer exists,
                    // "0" is sent.
                    while (cursor.moveToNext()) {
                        total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_Amount));
                    }
                    cursor.close();

                    DatabaseHelper.closeDb(db, mContext);

                    // Popup EDIT
                    Intent intent = new Intent(mContext, EditMoneyActivity.class);
                    // Message layout is amount/id/tag/2, for example <amount>/42/42/2 for record
                    // 42. The result returns to the fragment under DLG_EDITMONEY_EXPENSE_DETAIL.
                    intent.putExtra(EXTRA_MESSAGE, total + "/" + editedid + "/" + editedtag + "/2");
                    fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_EXPENSE_DETAIL));
                }
            });
            // Converted back from locale form so BigDecimal can parse it; a string it cannot parse
            // throws NumberFormatException and aborts the whole build.
            Amount = NumberManager.getLocaleToPoint(Amount);
            BigDecimal fl_total = new BigDecimal(Amount);
            CTotal = CTotal.add(fl_total);
            row.addView(tv_Amount);

            ImageButton ib_3dots = new ImageButton(mContext);
            ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
            ib_3dots.setBackgroundColor(Color.TRANSPARENT);
            // Tag and id both hold the record Id; the menu handlers read them from this captured
            // button, not from the clicked view.
            ib_3dots.setTag(IId);
            ib_3dots.setId(IId);
            ib_3dots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Selection EDIT, DELETE, REMIND
                    PopupMenu popup = new PopupMenu(mContext, ib_3dots);
                    // Only the edit and delete item ids are handled below; any other item picked
                    // from this menu is consumed with no action.
                    popup.getMenuInflater().inflate(R.menu.m_row_edit_del_rem, popup.getMenu());

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            int pid = item.getItemId();

                            // Repeats the amount button's flow: the same query, message layout and
                            // request code, except the tag field comes from the button's tag
                            // instead of its id.
                            if (pid == R.id.actionEdit) {

                                // --------------------------------------------------------------------------------------------
                                // Open dialog for EDIT
                                // --------------------------------------------------------------------------------------------
                                String NYear;
                                NYear = DateManager.getCurrentYear(mContext);

                                // Get total of this row
                                String editedid = String.valueOf(ib_3dots.getId());
                                String editedtag = ib_3dots.getTag().toString();

                                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

                                String sql;
                                sql = "SELECT " + KEY_ID + ", " + KEY_Amount + " FROM " + "TaskSub" + " WHERE " + KEY_ID + "=" + editedid + ";";
                                String total = "0";
                                Cursor cursor = db.rawQuery(sql, null);
                                while (cursor.moveToNext()) {
                                    total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_Amount));
                                }
                                cursor.close();

                                DatabaseHelper.closeDb(db, mContext);

                                // Edit that row
                                Intent intent = new Intent(mContext, EditMoneyActivity.class);
                                intent.putExtra(EXTRA_MESSAGE, total + "/" + editedid + "/" + editedtag + "/" + "2");
                                fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_EXPENSE_DETAIL));

                            } else if (pid == R.id.actionDelete) {

                                // --------------------------------------------------------------------------------------------
                                // Open dialog for DELETE
                                // --------------------------------------------------------------------------------------------
                                String message;
                                String NYear;
                                NYear = DateManager.getCurrentYear(mContext);
                                String title = mContext.getResources().getString(R.string.app_name);
                                String Yes = mContext.getResources().getString(R.string.qYES);
                                String No = mContext.getResources().getString(R.string.qNO);

                                // Get level A
                                String editedid = String.valueOf(ib_3dots.getId());

                                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);

                                String sql;
                                // Only level A is needed, to name the record in the confirmation
                                // text; it stays 0 if no matching row is found.
                                sql = "SELECT " + KEY_ID + ", " + KEY_LEVELA + " FROM " + "TaskSub" + " WHERE " + KEY_ID + "=" + editedid + ";";
                                int levela = 0;
                                Cursor cursor = db.rawQuery(sql, null);
                                while (cursor.moveToNext()) {
                                    levela = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LEVELA));
                                }
                                cursor.close();

                                String DescLevelA = DatabaseHelper.getDescLevelA(db, levela);

                                // Saved in the static field because the Yes handler runs after
                                // this listener has returned.
                                gId = editedid;

                                DatabaseHelper.closeDb(db, mContext);

                                // If the description equals "notfind" in any case, a generic
                                // confirmation is shown. Otherwise the description sits between
                                // two resource strings, and any "x?" produced by the join is
                                // reduced to "?".
                                if (DescLevelA.equalsIgnoreCase("notfind")) {

                                    message = mContext.getResources().getString(R.string.qreallyDelThisRec);
                                } else {

                                    message = mContext.getResources().getString(R.string.qreallyDelRec);
                                    String messageE = mContext.getResources().getString(R.string.qreallyDelRecE);
                                    message = message + " " + DescLevelA + " " + messageE;
                                    message = message.replace("x?", "?");
                                }

                                // The dialog uses the app name as its title; the No button only
                                // dismisses it.
                                AlertDialog.Builder altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
                                altBx.setTitle(title);
                                altBx.setMessage(message);
                                altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Yes
                                        String NYear;
                                        NYear = DateManager.getCurrentYear(mContext);

                                        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                                        // Deletes by the shared gId, then recalculates the total
                                        // for SSId, the Id this build received. The database is
                                        // closed before the refresh, so the redrawn table shows
                                        // the new total.
                                        db.delete("TaskSub", "Id" + "=" + gId, null);
                                        DatabaseHelper.recalculateTaskTotal(db, SSId);
                                        DatabaseHelper.closeDb(db, mContext);

                                        fragment.RefreshFragment();

                                    }
                                });
                                altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // NO
                                    }
                                });
                                altBx.show();

                            }
                            return true;
                        }
                    });

                    popup.show();

                }
            });
            row.addView(ib_3dots);

            // Draw--------------------------------------
            row.setGravity(Gravity.CENTER_VERTICAL);
            tL.addView(row);
            // END Of draw-------------------------------
        }
        // Closed after all records are drawn; every listener runs its own query and cursor later.
        cursor.close();

        // Create another row with only PLUS
        // PLUS button
        Button ib_plus;
        // The add button is drawn with 0, then given SId as its tag and, parsed, as its view id; a
        // non-numeric SId would already have failed in the query above.
        ib_plus = TableManager.drawButton(mContext, "", 0, "+");
        TableManager.adaptSubjectButtonDark(mContext, ib_plus);
        ib_plus.setTag(SId);
        ib_plus.setId(Integer.parseInt(SId));
        ib_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String NYear;
                NYear = DateManager.getCurrentYear(mContext);

                // Get Sid of this row
                String editedtag = v.getTag().toString();

                // Post one record
                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                // Inserts one empty sub-record under the Sid held in the tag; the refresh then
                // redraws the table, including the new row.
                DatabaseHelper.createemptyTaskSubPush(db, Integer.parseInt(editedtag));
                DatabaseHelper.closeDb(db, mContext);

                // Refresh
                fragment.RefreshFragment();

            }
        });

        // Show three dot into plus line
        ImageButton ib_3dots = new ImageButton(mContext);
        ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
        ib_3dots.setBackgroundColor(Color.TRANSPARENT);
        ib_3dots.setTag(SId);
        ib_3dots.setId(Integer.parseInt(SId));
        // The add row's menu button reads its Sid from its own tag, set just above, when the Add
        // item is chosen.
        ib_3dots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection ADD
                PopupMenu popup = new PopupMenu(mContext, ib_3dots);
                // Only actionAdd is handled, and it performs the same insert and refresh as the
                // plus button.
                popup.getMenuInflater().inflate(R.menu.m_row_add, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {

                        int tid = item.getItemId();

                        if (tid == R.id.actionAdd) {

                            String NYear;
                            NYear = DateManager.getCurrentYear(mContext);

                            // Get Sid of this row
                            String editedtag = ib_3dots.getTag().toString();

                            // Post one record
                            SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                            DatabaseHelper.createemptyTaskSubPush(db, Integer.parseInt(editedtag));
                            DatabaseHelper.closeDb(db, mContext);

                            // Refresh
                            fragment.RefreshFragment();
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // --------Draw plus button on the line
        TextView tvx_blanc2 = new TextView(mContext);
        TextView tvx_blanc3 = new TextView(mContext);
        TextView tvx_blanc4 = new TextView(mContext);
        // The add row holds the plus button, three blank cells and the menu button, matching a
        // record row's five cells so the menu sits in the last column.
        TableRow rows = new TableRow(mContext);
        rows.setBackgroundColor(bcol);
        TableRow.LayoutParams lps = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        rows.setLayoutParams(lps);

        rows.addView(ib_plus);
        rows.addView(tvx_blanc2);
        rows.addView(tvx_blanc3);
        rows.addView(tvx_blanc4);
        rows.addView(ib_3dots);

        tL.addView(rows);
        // END Of draw-------------------------------

        if (atleastone) {

            // If material lines were found
            // --------------------------------------------------------------------------------------------
            // Create another row with blank lines to show where you can add A, B, C
            // --------------------------------------------------------------------------------------------

            TableRow row5 = new TableRow(mContext);
            row5.setBackgroundColor(bcol);
            row5.setLayoutParams(lp);

            // Dummy TextViews to fill empty level columns
            TextView tv_blanc2 = new TextView(mContext);
            TextView tv_blanc3 = new TextView(mContext);

            // Drawn only after at least one record. It uses the levels from DatabaseHelper rather
            // than a record's own, with the same first-zero rule as the record rows, and passes 0
            // where record rows pass a record Id.
            if (LvA == 0) {

                Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LvA), 0, "");
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowLevelA);
                row5.addView(ib_LevelA);

                row5.addView(tv_blanc2);
                row5.addView(tv_blanc3);

            } else if (LvB == 0) {

                String DescLevelA = DatabaseHelper.getDescLevelA(db, LvA);
                Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LvA), 0, DescLevelA);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowLevelA);
                row5.addView(ib_LevelA);

                Button ib_LevelB = TableManager.drawButton(mContext, String.valueOf(LvA) + "/" + String.valueOf(LvB), 0, "");
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                ib_LevelB.setOnClickListener(OnClickRowLevelB);
                row5.addView(ib_LevelB);

                row5.addView(tv_blanc3);

            } else if (LvC == 0) {

                String DescLevelA = DatabaseHelper.getDescLevelA(db, LvA);
                String DescLevelB = DatabaseHelper.getDescLevelB(db, LvB);
                Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LvA), 0, DescLevelA);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowLevelA);
                row5.addView(ib_LevelA);

                Button ib_LevelB = TableManager.drawButton(mContext, String.valueOf(LvA) + "/" + String.valueOf(LvB), 0, DescLevelB);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                ib_LevelB.setOnClickListener(OnClickRowLevelB);
                row5.addView(ib_LevelB);

                Button ib_LevelC = TableManager.drawButton(mContext, String.valueOf(LvA) + "/" + String.valueOf(LvB) + "/" + String.valueOf(LvC), 0, "");
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelC);
                ib_LevelC.setOnClickListener(OnClickRowLevelC);
                row5.addView(ib_LevelC);

            } else {

                String DescLevelA = DatabaseHelper.getDescLevelA(db, LvA);
                String DescLevelB = DatabaseHelper.getDescLevelB(db, LvB);
                String DescLevelC = DatabaseHelper.getDescLevelC(db, LvC);

                Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LvA), 0, DescLevelA);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowLevelA);
                row5.addView(ib_LevelA);

                Button ib_LevelB = TableManager.drawButton(mContext, String.valueOf(LvA) + "/" + String.valueOf(LvB), 0, DescLevelB);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                ib_LevelB.setOnClickListener(OnClickRowLevelB);
                row5.addView(ib_LevelB);

                Button ib_LevelC = TableManager.drawButton(mContext, String.valueOf(LvA) + "/" + String.valueOf(LvB) + "/" + String.valueOf(LvC), 0, DescLevelC);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelC);
                ib_LevelC.setOnClickListener(OnClickRowLevelC);
                row5.addView(ib_LevelC);
            }
            // This row holds only level cells, with no amount button or menu.
            tL.addView(row5);
        }

        // Recalculate total to TaskMain
        DatabaseHelper.recalculateTaskTotal(db, SId);

        // Returns the same TableLayout that was passed in, with rows appended; nothing here
        // removes existing views first.
        return tL;

    }

    /**
     * @description OnClickListener for LevelA
     */
    private static View.OnClickListener OnClickRowLevelA = new View.OnClickListener() {
        // Opens the level A selection screen. The cast holds because this listener is attached
        // only to buttons from drawButton. The message is id/SId/tag/year/month/0/E, e.g.
        // <id>/12/<tag>/<year>/3/0/E for Id 12 in month 3.
        @Override
        public void onClick(View viewClicked) {

            // Open level A selection
            String NYear;
            NYear = DateManager.getCurrentYear(mContext);
            // The month comes from the "cMonth" cash-flow preference, falling back to the current
            // month; Integer.parseInt fails if that month string is not numeric.
            String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

            Button imgBtn = (Button) viewClicked;
            String tag = imgBtn.getTag().toString();
            String id = String.valueOf(imgBtn.getId());

            Intent intent = new Intent(mContext, LevelAActivity.class);
            int CurrId = 0;
            intent.putExtra(EXTRA_MESSAGE, id + "/" + SId + "/" + tag + "/" + NYear + "/" + NMnth + "/" + Integer.toString(CurrId) + "/E");
            fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELA));
        }
    };

    /**
     * @description OnClickListener for LevelB
     */
    private static View.OnClickListener OnClickRowLevelB = new View.OnClickListener() {
        // Builds the same message as the level A listener but starts LevelBActivity under
        // VIEW_SUBJECTLEVELB; SId is read at tap time, so it holds the Id of the latest build.
        @Override
        public void onClick(View viewClicked) {

            // Open level B selection
            String NYear;
            NYear = DateManager.getCurrentYear(mContext);
            String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

            Button imgBtn = (Button) viewClicked;
            String tag = imgBtn.getTag().toString();
            String id = String.valueOf(imgBtn.getId());

            Intent intent = new Intent(mContext, LevelBActivity.class);
            int CurrId = 0;
            intent.putExtra(EXTRA_MESSAGE, id + "/" + SId + "/" + tag + "/" + NYear + "/" + NMnth + "/" + Integer.toString(CurrId) + "/E");
            fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELB));
        }
    };

    /**
     * @description OnClickListener for LevelC
     */
    private static View.OnClickListener OnClickRowLevelC = new View.OnClickListener() {
        // Same message again, for LevelCActivity under VIEW_SUBJECTLEVELC; the three listeners
        // differ only in target activity and request code.
        @Override
        public void onClick(View viewClicked) {

            // Open level C selection
            String NYear;
            NYear = DateManager.getCurrentYear(mContext);
            String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

            Button imgBtn = (Button) viewClicked;
            String tag = imgBtn.getTag().toString();
            String id = String.valueOf(imgBtn.getId());

            Intent intent = new Intent(mContext, LevelCActivity.class);
            int CurrId = 0;
            intent.putExtra(EXTRA_MESSAGE, id + "/" + SId + "/" + tag + "/" + NYear + "/" + NMnth + "/" + Integer.toString(CurrId) + "/E");
            fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELC));
        }
    };
}
