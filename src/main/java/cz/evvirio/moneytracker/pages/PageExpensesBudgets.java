/*
 * Builds the expense budget table for the active account, currency 1 and the selected month, and
 * attaches handlers that open editor activities or change the database. pageExpensesBudgets stores
 * the context and fragment in static fields, clears the table and calls ExpensesDataRefresh.
 * ExpensesDataRefresh reads TaskExpensesBudget rows, adds one five-cell row per record, then a sum
 * line and a final add row. The handlers read mContext and fragment, so pageExpensesBudgets must
 * run before any of them fires. Edits go through startActivityForResult on the fragment; adds,
 * repeats and deletes write to the year database and then call RefreshFragment to redraw.
 */
package cz.evvirio.moneytracker.pages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
 * Holds only static state and methods; the page is drawn by calling pageExpensesBudgets, never by
 * creating an instance.
 */
public class PageExpensesBudgets {

    @SuppressWarnings("unused")
    private PageExpensesBudgets() {
        // Throwing here stops instantiation even through reflection, since a private constructor
        // alone only blocks ordinary calls.
        throw new AssertionError();
    }

    /**
     * Id of the row awaiting delete confirmation. It is set when the delete prompt is built and
     * read by that prompt's Yes handler, so it holds the id from whichever prompt was prepared
     * last.
     */
    private static String gSId;
    /**
     * Key under which every intent from this page carries its slash-separated parameter string.
     */
    protected final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";

    /**
     * Shared by every listener in this class and replaced on each call to pageExpensesBudgets, so
     * handlers use the context from the most recent draw.
     */
    private static Context mContext;
    /**
     * Fragment that launches editor activities for results and is asked to redraw after database
     * changes.
     */
    private static MoneyTrackerActivity.PlaceholderFragment fragment;

    /**
     * Running sum of the displayed amounts; it is reset to zero at the start of each refresh and
     * passed to writeSumD after the last row.
     */
    private static BigDecimal ExpensesCTotal;
    /**
     * Column names looked up in the cursors; they must match the names selected in the queries
     * below, or getColumnIndexOrThrow throws.
     */
    private static final String KEY_ID = "Id";
    private static final String KEY_CfAmount = "CfAmount";
    private static final String KEY_CfLevelA = "CfLevelA";
    private static final String KEY_CfLevelB = "CfLevelB";
    private static final String KEY_CfLevelC = "CfLevelC";

    /**
     * Entry point. The caller passes an open database db, which is only read here and never
     * closed, and the table layout to fill.
     */
    public static void pageExpensesBudgets(SQLiteDatabase db, Context context, TableLayout tL, View rootView, MoneyTrackerActivity.PlaceholderFragment frag) {

        // These must be set before ExpensesDataRefresh, because it and every listener it attaches
        // read these static fields.
        mContext = context;
        fragment = frag;

        // remove all views
        tL.removeAllViews();
        // add data
        ExpensesDataRefresh(db, 1, tL);
        fragment.folieDef(rootView);
    }

    /**
     * Fills tL for section secNr, which the page always passes as 1. secNr ends every level-button
     * string, goes into the amount button, and is set as the tag of each row's menu button.
     */
    private static void ExpensesDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL) {
        // current period refresh
        String NYear = DateManager.getCurrentYear(mContext);
        // The month is the shared preference cMonth, with the current month passed as the default,
        // so the page follows the month last chosen; the year is the current one.
        String NMnth =  String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
        // Currency id used in the query; it matches the literal 1 passed to the repeat checks
        // below.
        int CurrId = 1;
        // write title
        TableManager.writeTitle(tL, 5, mContext, mContext.getResources().getString(R.string.bexpensesbudget));

        // Reset here because the field is static and would otherwise still hold the sum from an
        // earlier refresh.
        ExpensesCTotal = new BigDecimal(0);

        // Parameters are joined into the SQL text without quotes, so each must be a bare number;
        // NMnth is built from an int.
        String sql = "SELECT Id, CfAmount, CfLevelA, CfLevelB, CfLevelC, CfRemin, CfNDays, CfTransfer FROM TaskExpensesBudget WHERE CfAccount=" + UtilityManager.getActiveAccount(mContext)
                + " AND CfCCurr=" + Integer.toString(CurrId) + " AND CfNYear=" + NYear + " AND CfNMnth=" + NMnth + ";";

        // Selects only the rows for this account, currency, year and month. CfRemin, CfNDays and
        // CfTransfer are selected but not read below.
        Cursor cursor = db.rawQuery(sql, null);

        // Each record becomes one row of five cells: three level cells, the amount button and the
        // menu button.
        while (cursor.moveToNext()) {
            final TableRow row = new TableRow(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, // width
                    TableRow.LayoutParams.WRAP_CONTENT // height
            ));

            // The record Id is passed to every drawButton call for this row and set on the menu
            // button; the handlers read it back with getId() to find the record again.
            int IId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID)));
            int LevelA = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CfLevelA));
            int LevelB = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CfLevelB));
            int LevelC = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CfLevelC));

            String DescLevelA = DatabaseHelper.getDescLevelA(db, LevelA);

            // Blank text views fill the cells after the first unset level, so every row keeps five
            // cells.
            TextView tv_blanc2 = new TextView(mContext);
            TextView tv_blanc3 = new TextView(mContext);

            // Levels fill from left to right. Every level before the first zero gets a button
            // labeled with its description, the first zero level gets an empty-labeled button, and
            // later cells are blank. Example: A=3, B=0 gives a button "3/1" labeled with level 3's
            // description, an empty button "3/0/1", and a blank cell.
            if (LevelA == 0) {
                // With level A unset, the button string is "0/1" and the label is empty;
                // OnClickRowLevelA reads only the view id, so the zero does not matter there.
                Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + Integer.toString(secNr), IId, "");

                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowLevelA);
                row.addView(ib_LevelA);
                row.addView(tv_blanc2);
                row.addView(tv_blanc3);
            }
            else {
                if (LevelB == 0) {
                    DescLevelA = DatabaseHelper.getDescLevelA(db, LevelA);
                    Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + Integer.toString(secNr), IId, DescLevelA);

                    TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                    ib_LevelA.setOnClickListener(OnClickRowLevelA);
                    row.addView(ib_LevelA);

                    // The level B button string starts with level A, because OnClickRowLevelB
                    // takes the first slash field as CfLevelA.
                    Button ib_LevelB = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB) + "/" + Integer.toString(secNr), IId, "");

                    TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                    ib_LevelB.setOnClickListener(OnClickRowLevelB);
                    row.addView(ib_LevelB);
                    row.addView(tv_blanc3);
                }
                else {
                    if (LevelC == 0) {
                        DescLevelA = DatabaseHelper.getDescLevelA(db, LevelA);
                        String DescLevelB = DatabaseHelper.getDescLevelB(db, LevelB);

                        Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + Integer.toString(secNr), IId, DescLevelA);

                        TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                        ib_LevelA.setOnClickListener(OnClickRowLevelA);
                        row.addView(ib_LevelA);

                        Button ib_LevelB = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB) + "/" + Integer.toString(secNr), IId, DescLevelB);

                        TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                        ib_LevelB.setOnClickListener(OnClickRowLevelB);
                        row.addView(ib_LevelB);

                        // Example: A=3, B=7, C=0 and secNr=1 give "3/7/0/1"; OnClickRowLevelC
                        // reads fields 0 and 1 as levels 3 and 7.
                        Button ib_LevelC = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB) + "/" + String.valueOf(LevelC) + "/" + Integer.toString(secNr), IId, "");

                        TableManager.adaptSubjectButtonDark(mContext, ib_LevelC);
                        ib_LevelC.setOnClickListener(OnClickRowLevelC);
                        row.addView(ib_LevelC);
                    }
                    else {
                        // All three levels are set, so each button shows its own description, and
                        // the level C button still opens LevelCActivity to change it.
                        DescLevelA = DatabaseHelper.getDescLevelA(db, LevelA);
                        String DescLevelB = DatabaseHelper.getDescLevelB(db, LevelB);
                        String DescLevelC = DatabaseHelper.getDescLevelC(db, LevelC);

                        Button ib_LevelA = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + Integer.toString(secNr), IId, DescLevelA);

                        TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                        ib_LevelA.setOnClickListener(OnClickRowLevelA);
                        row.addView(ib_LevelA);

                        Button ib_LevelB = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB) + "/" + Integer.toString(secNr), IId, DescLevelB);

                        TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                        ib_LevelB.setOnClickListener(OnClickRowLevelB);
                        row.addView(ib_LevelB);

                        Button ib_LevelC = TableManager.drawButton(mContext, String.valueOf(LevelA) + "/" + String.valueOf(LevelB) + "/" + String.valueOf(LevelC) + "/" + Integer.toString(secNr), IId, DescLevelC);

                        TableManager.adaptSubjectButtonDark(mContext, ib_LevelC);
                        ib_LevelC.setOnClickListener(OnClickRowLevelC);
                        row.addView(ib_LevelC);
                    }
                }
            }

            // The raw CfAmount string goes through a chain of NumberManager steps into locale
            // form. Only QQtotal adds thousand grouping, and it is used only for display.
            String total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CfAmount));
            total = NumberManager.getInsertPointToInteger2(total);
            total = NumberManager.getPointToLocale(total);
            total = NumberManager.roundToPoint2(total);
            total = NumberManager.fillToPoint2(total);
            String QQtotal = NumberManager.formatToThousand2(total);
            // Uses the int overload with secNr; the handler below reads this view's tag and id to
            // build the editor message.
            Button tv_total = TableManager.drawButton(mContext, secNr, IId, QQtotal);
            TableManager.adaptSubjectButtonDark(mContext, tv_total);
            tv_total.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            tv_total.setPadding(5, 0, 5, 0);
            // The handler re-reads the amount from the database instead of using the displayed
            // text, and it opens and closes its own year database rather than the page's db.
            tv_total.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String NYear = DateManager.getCurrentYear(mContext);
                            // The view id is used as the record id in the lookup and in the
                            // message.
                            String editedid = String.valueOf(v.getId());
                            String editedtag = v.getTag().toString();
                            SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                            String sql = "SELECT Id, CfAmount FROM TaskExpensesBudget WHERE Id=" + editedid + ";";
                            // Stays "0" when no row matches the id; when several match, the loop
                            // keeps the last one.
                            String total = "0";
                            Cursor cursor = db.rawQuery(sql, null);
                            while (cursor.moveToNext()) {
                                total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CfAmount));
                            }
                            cursor.close();
                            DatabaseHelper.closeDb(db, mContext);
                            // Intent for call new activity
                            Intent intent = new Intent(mContext, EditMoneyActivity.class);
                            // The message layout is amount/id/tag/2; with amount X, id 42 and tag
                            // 1 it reads "X/42/1/2".
                            intent.putExtra(EXTRA_MESSAGE, total + "/" + editedid + "/" + editedtag + "/2");
                            fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_BUDGET_EXPENSE));
                        }
                    }

            );

            // Converts back from locale form before parsing. It uses total rather than QQtotal, so
            // grouping separators never reach the BigDecimal constructor, which throws
            // NumberFormatException on them.
            total = NumberManager.getLocaleToPoint(total);
            BigDecimal fl_total = new BigDecimal(total);
            // BigDecimal keeps the sum exact for decimal amounts, unlike float addition.
            ExpensesCTotal = ExpensesCTotal.add(fl_total);

            final ImageButton ib_3dots = new ImageButton(mContext);
            ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
            ib_3dots.setBackgroundColor(Color.TRANSPARENT);
            // The tag and id carry the section and the record id to the popup handlers, which read
            // them from ib_3dots, captured as final.
            ib_3dots.setTag(secNr);
            ib_3dots.setId(IId);
            ib_3dots.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //Creating the instance of PopupMenu
                    PopupMenu popup = new PopupMenu(mContext, ib_3dots);
                    //Inflating the Popup using xml file
                    popup.getMenuInflater().inflate(R.menu.m_row_edit_scurr_sacc_del_rem, popup.getMenu());

                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int pid = item.getItemId();
                            // Edit repeats the amount-button path and sends the same message
                            // format, ending in "/2".
                            if (pid == R.id.actionEdit) {
                                String NYear = DateManager.getCurrentYear(mContext);
                                String editedid = String.valueOf(ib_3dots.getId());
                                String editedtag = ib_3dots.getTag().toString();
                                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                                String sql = "SELECT Id, CfAmount FROM TaskExpensesBudget WHERE Id=" + editedid + ";";
                                String total = "0";
                                Cursor cursor = db.rawQuery(sql, null);
                                while (cursor.moveToNext()) {
                                    total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_CfAmount));
                                }
                                cursor.close();
                                DatabaseHelper.closeDb(db, mContext);
                                // Intent for call new activity
                                Intent intent = new Intent(mContext, EditMoneyActivity.class);
                                intent.putExtra(EXTRA_MESSAGE, total + "/" + editedid + "/" + editedtag + "/" + "2");
                                fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_BUDGET_EXPENSE));
                            }
                            // Delete first looks up the level A description to name the record in
                            // the prompt; the row is deleted only after Yes.
                            if (pid == R.id.actionDelete) {
                                String NYear = DateManager.getCurrentYear(mContext);
                                String title = mContext.getResources().getString(R.string.app_name);
                                String Yes = mContext.getResources().getString(R.string.qYES);
                                String No = mContext.getResources().getString(R.string.qNO);
                                String editedid = String.valueOf(ib_3dots.getId());
                                // display the query to really delete
                                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                                // Only CfLevelA is needed for the prompt; levela stays 0 when no
                                // row matches.
                                String sql = "SELECT Id, CfLevelA FROM TaskExpensesBudget WHERE Id=" + editedid + ";";
                                int levela = 0;
                                Cursor cursor = db.rawQuery(sql, null);
                                while (cursor.moveToNext()) {
                                    levela = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_CfLevelA));
                                }
                                cursor.close();
                                String DescLevelA = DatabaseHelper.getDescLevelA(db, levela);
                                // Stored in the static field because the Yes handler runs later;
                                // that handler deletes whatever id is stored when it runs.
                                gSId = editedid;
                                DatabaseHelper.closeDb(db, mContext);

                                String message;
                                // When the lookup returns "notfind", a generic prompt is used.
                                // Otherwise the description sits between two resource strings, and
                                // any "x?" in the joined text becomes "?".
                                if (DescLevelA.equalsIgnoreCase("notfind")) {
                                    message = mContext.getResources().getString(R.string.qreallyDelThisRec);
                                } else {
                                    message = mContext.getResources().getString(R.string.qreallyDelRec);
                                    String messageE = mContext.getResources().getString(R.string.qreallyDelRecE);
                                    message = message + " " + DescLevelA + " " + messageE;
                                    message = message.replace("x?", "?");
                                }

                                AlertDialog.Builder altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
                                altBx.setTitle(title);
                                altBx.setMessage(message);

                                altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String NYear = DateManager.getCurrentYear(mContext);
                                        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                                        // gSId is joined into the where clause with no arguments
                                        // array; it is always the decimal form of a view id.
                                        db.delete("TaskExpensesBudget", KEY_ID + "=" + gSId, null);

                                        DatabaseHelper.closeDb(db, mContext);
                                        // Asks the fragment to redraw after the delete.
                                        fragment.RefreshFragment();
                                    }

                                });

                                // No closes the dialog without any change.
                                altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }

                                });
                                altBx.show();
                            }
                            // Returning true marks every menu click as handled, including items
                            // that neither branch matches.
                            return true;
                        }

                    });
                    popup.show(); //showing popup menu
                } //closing the setOnClickListener method
            });
            /* End Button */

            row.addView(tv_total);
            row.addView(ib_3dots);
            // put row into table layout
            tL.addView(row);
        }
        // The cursor is closed after the loop; the db itself belongs to the caller and stays open
        // for the repeat checks below.
        cursor.close();
        // The sum line follows the last record row and comes before the add section.
        TableManager.writeSumD(tL, mContext, ExpensesCTotal);

        /* Add */
        // write title
        TableManager.writeTitle(tL, 5, mContext, mContext.getResources().getString(R.string.baddexpense));
        // Id 0 and tag 1 here: the tag is the section value passed to the create call, not a
        // record id.
        Button ib_plus = TableManager.drawButton(mContext, "", 0, "+");
        TableManager.adaptSubjectButtonDark(mContext, ib_plus);
        ib_plus.setTag(1);
        ib_plus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String editedtag = v.getTag().toString();
                        String NYear = DateManager.getCurrentYear(mContext);
                        String NMnth =  String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
                        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                        // Inserts through createemptyTaskExpensesBudgetMonth for the selected year
                        // and month, then closes the database and redraws.
                        DatabaseHelper.createemptyTaskExpensesBudgetMonth(db, NYear, NMnth, editedtag, mContext);
                        DatabaseHelper.closeDb(db, mContext);
                        fragment.RefreshFragment();
                    }
                }
        );

        // The "++" button calls repeatLastMonthExpensesBudget; it is placed in the row only when
        // isRepeableLastMonthExpensesBudget returns true.
        Button ib_repeat = TableManager.drawButton(mContext, "", 0, "++");
        TableManager.adaptSubjectButtonDark(mContext, ib_repeat);
        ib_repeat.setTag(1);
        ib_repeat.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String editedtag = v.getTag().toString();
                        String NYear = DateManager.getCurrentYear(mContext);
                        String NMnth =  String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
                        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                        // The tag is parsed back to int here, while the add path passes it as a
                        // string.
                        DatabaseHelper.repeatLastMonthExpensesBudget(db, NYear, NMnth, Integer.parseInt(editedtag), mContext);
                        DatabaseHelper.closeDb(db, mContext);
                        fragment.RefreshFragment();
                    }
                }
        );

        // The id of this menu button is a flag, not a record id: 1 when repeating is possible, 0
        // otherwise. It chooses which menu is inflated.
        final ImageButton ib_3dots = new ImageButton(mContext);
        ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
        ib_3dots.setBackgroundColor(Color.TRANSPARENT);
        ib_3dots.setTag(1);
        // Uses the page's db, which is still open; the same check runs again with the same
        // arguments for the row layout below.
        if (DatabaseHelper.isRepeableLastMonthExpensesBudget(db, NYear, NMnth, 1, mContext)) {
            ib_3dots.setId(1);
        }
        else {
            ib_3dots.setId(0);
        }
        ib_3dots.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(mContext,  ib_3dots);
                //Inflating the Popup using xml file
                if (ib_3dots.getId() == 0) {
                    // Without repeat, only the add item is offered; m_row_add_rec also holds
                    // actionAddRec.
                    popup.getMenuInflater().inflate(R.menu.m_row_add, popup.getMenu());
                }
                else {
                    popup.getMenuInflater().inflate(R.menu.m_row_add_rec, popup.getMenu());
                }
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        int pid = item.getItemId();
                        // Both items do the same work as the "+" and "++" handlers, reading the
                        // tag from the captured button.
                        if (pid == R.id.actionAdd) {
                            String editedtag = ib_3dots.getTag().toString();
                            String NYear = DateManager.getCurrentYear(mContext);
                            String NMnth =  String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
                            SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                            DatabaseHelper.createemptyTaskExpensesBudgetMonth(db, NYear, NMnth, editedtag, mContext);
                            DatabaseHelper.closeDb(db, mContext);
                            fragment.RefreshFragment();
                        }
                        if (pid == R.id.actionAddRec) {
                            String editedtag = ib_3dots.getTag().toString();
                            String NYear = DateManager.getCurrentYear(mContext);
                            String NMnth =  String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
                            SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                            DatabaseHelper.repeatLastMonthExpensesBudget(db, NYear, NMnth, Integer.parseInt(editedtag), mContext);
                            DatabaseHelper.closeDb(db, mContext);
                            fragment.RefreshFragment();
                        }

                        return true;
                    }

                });
                popup.show(); //showing popup menu
            } //closing the setOnClickListener method
        });
        /* End Button */

        TextView tv_blanc1 = new TextView(mContext);

        // The add row also fills five columns: the "+" button spans three, then the repeat button
        // or a blank, then the menu.
        final TableRow row = new TableRow(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,  // width
                TableRow.LayoutParams.WRAP_CONTENT // height
        ));
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,  // width
                TableRow.LayoutParams.WRAP_CONTENT // height
        );
        // Span 3 matches the three level cells of the record rows, so the remaining two views line
        // up with the amount and menu columns.
        rowSpanLayout.span = 3;
        row.addView(ib_plus, rowSpanLayout);

        if (DatabaseHelper.isRepeableLastMonthExpensesBudget(db, NYear, NMnth, 1, mContext)) {
            row.addView(ib_repeat);
        }
        else {
            row.addView(tv_blanc1);
        }
        row.addView(ib_3dots);
        // put row into table layout
        tL.addView(row);
    }

    /**
     * Opens LevelAActivity for the record whose id is the button's view id. The message is
     * id/0//year/month/1/B, for example "42/0//Y/M/1/B", with an empty third field.
     */
    private static View.OnClickListener OnClickRowLevelA = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String NYear = DateManager.getCurrentYear(mContext);
            String NMnth =  String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
            Button imgBtn = (Button) v;
            String tId = Integer.toString(1);
            String CfLevelB = Integer.toString(0);
            String id = String.valueOf(imgBtn.getId());

            Intent intent = new Intent(mContext, LevelAActivity.class);
            intent.putExtra(EXTRA_MESSAGE, id + "/" + CfLevelB + "/" + "" + "/" + NYear + "/" + NMnth + "/" + tId + "/" + "B");
            fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELA));

        }
    };

    /**
     * Example: the tag "3/7/1" gives CfLevelA "3", and for record 42 the message is
     * "42/0/3/0/Y/M/1/B".
     */
    private static View.OnClickListener OnClickRowLevelB = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String NYear = DateManager.getCurrentYear(mContext);
            String NMnth =  String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
            Button imgBtn = (Button) v;
            String tId = Integer.toString(1);
            String CfLevelC = Integer.toString(0);
            // Expects the slash string built for level B buttons; a tag without "/" yields the
            // whole tag as level A.
            String LevelABC =  imgBtn.getTag().toString();
            String CfLevelA = LevelABC.split("/")[0];
            String id = String.valueOf(imgBtn.getId());

            Intent intent = new Intent(mContext, LevelBActivity.class);
            intent.putExtra(EXTRA_MESSAGE, id + "/" + CfLevelC + "/" + CfLevelA + "/" + "0" + "/" + NYear + "/" + NMnth + "/" + tId + "/" + "B");
            fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELB));
        }
    };

    /**
     * Needs at least two slash fields in the tag. Level C buttons carry four: "3/7/9/1" gives
     * levels 3 and 7, and for record 42 the message is "42/0/3/7/0/Y/M/1/B".
     */
    private static View.OnClickListener OnClickRowLevelC = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String NYear = DateManager.getCurrentYear(mContext);
            String NMnth =  String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
            Button imgBtn = (Button) v;
            String[] Detail =  imgBtn.getTag().toString().split("/");
            String tId = Integer.toString(1);
            String CfLevelA = Detail[0];
            String CfLevelB = Detail[1];
            String id = String.valueOf(imgBtn.getId());

            Intent intent = new Intent(mContext, LevelCActivity.class);
            intent.putExtra(EXTRA_MESSAGE, id + "/" + "0" + "/" + CfLevelA + "/" + CfLevelB + "/" + "0" + "/" + NYear + "/" + NMnth + "/" + tId + "/" + "B");
            fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELC));
        }
    };

}
