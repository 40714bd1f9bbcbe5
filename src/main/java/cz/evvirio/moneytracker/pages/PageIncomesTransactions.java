/*
 * Builds the incomes table for the selected month: one row per TaskIncome record with a category
 * button, an amount button and a three-dot menu, then a sum row and a row for adding records. The
 * entry point stores the context and fragment in static fields, clears the table and fills it, and
 * every listener created here reads those fields later, so pageIncomesTransactions must run before
 * any click is handled. Clicks either open EditMoneyActivity or LevelIncAActivity for a result
 * through the fragment, or change the current year's database and call RefreshFragment so the page
 * is rebuilt. The month comes from the "cMonth" preference and the year from DateManager.
 */
package cz.evvirio.moneytracker.pages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import cz.evvirio.moneytracker.LevelIncAActivity;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;

import java.math.BigDecimal;


public class PageIncomesTransactions {

    /**
     * Key of the single extra sent to the edit activities; its value is a slash-separated string
     * that the receiving activity splits.
     */
    protected final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
    /**
     * Shared with all listeners built in IncomesDataRefresh; each call of pageIncomesTransactions
     * overwrites it, so listeners use the last context passed in.
     */
    private static Context mContext;
    /**
     * Fragment that starts the edit activities for a result and rebuilds the page through
     * RefreshFragment.
     */
    private static MoneyTrackerActivity.PlaceholderFragment fragment;
    /**
     * Id of the record chosen in the delete popup, stored before the dialog opens and read when
     * Yes is pressed; being static, the most recently opened delete dialog decides which row is
     * deleted.
     */
    private static String gSId;
    /**
     * Running sum of the listed amounts, reset to zero at the start of every refresh and written
     * into the sum row.
     */
    private static BigDecimal IncomesCTotal;

    /**
     * Column names of TaskIncome used with getColumnIndexOrThrow, which throws if a selected
     * column is missing.
     */
    private static final String KEY_ID = "Id", KEY_Total = "Total", KEY_LevelIncA = "LevelIncA";

    /**
     * Only static members are used, so construction is refused.
     */
    private PageIncomesTransactions() {
        throw new AssertionError();
    }

    public static void pageIncomesTransactions(SQLiteDatabase db, Context context, TableLayout tL,
                                               View rootView, MoneyTrackerActivity.PlaceholderFragment frag) {

        mContext = context;
        fragment = frag;

        // The table is emptied first so a rebuild does not append a second copy of the rows.
        tL.removeAllViews();
        IncomesDataRefresh(db, 1, tL);

        /** nastaveni defaultních hodnot */
        fragment.folieDef(rootView);

    }


    /**
     * secNr is built into the tags of the row buttons and three-dot menus; the only caller passes
     * 1.
     */
    private static void IncomesDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL) {

        /** připrava načtení zažaného rozsahu dat */
        String NYear = DateManager.getCurrentYear(mContext);
        // The month comes from the "cMonth" preference and falls back to the current month, so
        // with no stored value in March NMnth is "3".
        String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth",
                Integer.parseInt(DateManager.getCurrentMonth(mContext))));

       // Currency id is fixed at 1 here and in OnClickRowIncLevelA, so only rows with CCurr=1 are
       // listed.
       int CurrId = 1;

        /** Nadpis sloupce */

        TableManager.writeTitle(tL, 5, mContext, mContext.getResources().getString(R.string.bincomes));

        /** řádky tabulky  */

        /** vytažení z databaze */
        IncomesCTotal = new BigDecimal(0);
        // Selects only rows of the active account, currency 1 and the chosen year and month; the
        // values are concatenated into the SQL text.
        String sql = "SELECT Id, Total, LevelIncA, NDays FROM TaskIncome WHERE Account="
                + UtilityManager.getActiveAccount(mContext) + " AND CCurr=" + Integer.toString(CurrId) + " AND NYear=" + NYear + " AND NMnth=" + NMnth + ";";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {

            TableRow row = new TableRow(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // The category button spans three columns, leaving the amount and the menu button one
            // column each.
            rowSpanLayout.span = 3;


            // Id is read as text and parsed; the listeners later read it back from the button's
            // view id to find the record again.
            int IId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID)));
            int LevelA = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LevelIncA));
            String DescLevelA = DatabaseHelper.getDescIncLevelA(db, LevelA);

            row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            /**DefaultLevelA*/
            if (LevelA == 0) {
                // LevelIncA 0 means no category is set, so the button gets an empty caption; its
                // tag still carries "0/1", which OnClickRowIncLevelA splits.
                Button ib_LevelA = TableManager.drawButton(mContext, LevelA + "/" + Integer.toString(secNr), IId, "");
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowIncLevelA);
                row.addView(ib_LevelA, rowSpanLayout);
            } else {
                String DescLevelAPc = DatabaseHelper.getDescIncLevelA(db, LevelA);
                // With a category set the caption is its description and the tag is, for example,
                // "4/1" for category 4 on section 1.
                Button ib_LevelA = TableManager.drawButton(mContext, LevelA + "/" + Integer.toString(secNr), IId, DescLevelAPc);
                TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
                ib_LevelA.setOnClickListener(OnClickRowIncLevelA);
                row.addView(ib_LevelA, rowSpanLayout);
            }

            /**Total*/
            String total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_Total));
            // The stored Total passes through four conversions for display, ending with two
            // decimals in the locale's separator, then gets thousands grouping in QQtotal.
            total = NumberManager.getInsertPointToInteger2(total);
            total = NumberManager.getPointToLocale(total);
            total = NumberManager.roundToPoint2(total); /** 1,66 */
            total = NumberManager.fillToPoint2(total);  /** 1,66 */
            String QQtotal = NumberManager.formatToThousand2(total);
            Button tv_total = TableManager.drawButton(mContext, secNr, IId, QQtotal);
            TableManager.adaptSubjectButtonDark(mContext, tv_total);
            tv_total.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            tv_total.setPadding(5, 0, 5, 0);
            // Tapping the amount reloads Total from the database by the view id instead of using
            // the shown text, then opens the money editor.
            tv_total.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String NYear = DateManager.getCurrentYear(mContext);
                    /** Nacteme hodnoty z editovacoho okna, kterem nastva modifikace**/
                    String editedid = String.valueOf(v.getId());
                    String editedtag = v.getTag().toString();

                    SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                    String sql = "SELECT Id, Total FROM TaskIncome WHERE Id=" + editedid + ";";
                    String total = "0";
                    Cursor cursor = db.rawQuery(sql, null);
                    // Id is unique, so at most one row comes back; if none does, total keeps "0".
                    while (cursor.moveToNext()) {
                        total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_Total));
                    }
                    cursor.close();
                    DatabaseHelper.closeDb(db, mContext);

                    Intent intent = new Intent(mContext, EditMoneyActivity.class);
                    // Payload is "Total/Id/tag/2"; the receiver splits it on "/".
                    intent.putExtra(EXTRA_MESSAGE, total + "/" + editedid + "/" + editedtag + "/2");
                    fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_INCOME));
                }
            });

            // The display string without grouping is turned back to a point decimal, for example
            // "1,66" to "1.66", so the sum uses the rounded two-decimal value and BigDecimal can
            // parse it.
            total = NumberManager.getLocaleToPoint(total);   /** 1.66 */
            BigDecimal fl_total = new BigDecimal(total);
            IncomesCTotal = IncomesCTotal.add(fl_total);

            // Per-row menu button: its tag holds secNr and its id holds the record Id, which both
            // menu actions read back.
            final ImageButton ib_3dots = new ImageButton(mContext);
            ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
            ib_3dots.setBackgroundColor(0);
            ib_3dots.setTag(secNr);
            ib_3dots.setId(IId);
            ib_3dots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(mContext, ib_3dots);
                    popup.getMenuInflater().inflate(R.menu.m_row_edit_del_rem, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            int pid = item.getItemId();
                            // Edit sends the same payload as tapping the amount.
                            if (pid == R.id.actionEdit) {
                                String NYear = DateManager.getCurrentYear(mContext);
                                /** Nacteme hodnoty z editovacoho okna, kterem nastva modifikace**/
                                String editedid = String.valueOf(ib_3dots.getId());
                                String editedtag = ib_3dots.getTag().toString();

                                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                                String sql = "SELECT Id, Total FROM TaskIncome WHERE Id=" + editedid + ";";
                                String total = "0";
                                Cursor cursor = db.rawQuery(sql, null);
                                while (cursor.moveToNext()) {
                                    total = cursor.getString(cursor.getColumnIndexOrThrow(KEY_Total));
                                }
                                cursor.close();
                                DatabaseHelper.closeDb(db, mContext);

                                Intent intent = new Intent(mContext, EditMoneyActivity.class);
                                intent.putExtra(EXTRA_MESSAGE, total + "/" + editedid + "/" + editedtag + "/" + "2");
                                fragment.startActivityForResult(intent,
                                        mContext.getResources().getInteger(R.integer.DLG_EDITMONEY_INCOME));

                            } else if (pid == R.id.actionDelete) {
                                // Delete first looks up the record's category so the confirmation
                                // can name it.
                                String NYear = DateManager.getCurrentYear(mContext);
                                String title = mContext.getResources().getString(R.string.app_name);
                                String Yes = mContext.getResources().getString(R.string.qYES);
                                String No = mContext.getResources().getString(R.string.qNO);
                                String message;
                                String editedid = String.valueOf(ib_3dots.getId());
                                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                                String sql = "SELECT Id, LevelIncA FROM TaskIncome WHERE Id=" + editedid + ";";
                                int levela = 0;
                                Cursor cursor = db.rawQuery(sql, null);
                                while (cursor.moveToNext()) {
                                    levela = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_LevelIncA));
                                }
                                cursor.close();
                                // The description is fetched while the database is still open,
                                // before closeDb.
                                String DescIncLevelA = DatabaseHelper.getDescIncLevelA(db, levela);
                                gSId = editedid;
                                DatabaseHelper.closeDb(db, mContext);

                                // "notfind" is compared against the helper's result, and in that
                                // case the generic question without a category name is used.
                                if (DescIncLevelA.equalsIgnoreCase("notfind")) {
                                    message = mContext.getResources().getString(R.string.qreallyDelThisRec);
                                } else {
                                    message = mContext.getResources().getString(R.string.qreallyDelRec);
                                    String messageE = mContext.getResources().getString(R.string.qreallyDelRecE);
                                    message = message + " " + DescIncLevelA + " " + messageE;
                                    // The joined text may contain "x?", which is shortened to "?".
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
                                        // Deletes by the stored id in the current year's database,
                                        // then RefreshFragment rebuilds the page without the row.
                                        db.delete("TaskIncome", "Id=" + gSId, null);
                                        DatabaseHelper.closeDb(db, mContext);
                                        fragment.RefreshFragment();
                                    }
                                });
                                // No closes the dialog and changes nothing.
                                altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                altBx.show();
                            }
                            // Returning true marks the menu click as handled for every item.
                            return true;
                        }
                    });
                    popup.show();
                }
            });

            row.addView(tv_total);
            row.addView(ib_3dots);

            tL.addView(row);
        }
        // Closed only after every row is built, because the loop reads from it.
        cursor.close();

        /** blok sumy v distách */
        TableManager.writeSumD(tL, mContext, IncomesCTotal);

        /** Tlačitka a jejich funkte po postolech pod daty */

        TableManager.writeTitle(tL, 5, mContext, mContext.getResources().getString(R.string.baddincome));

        // "+" adds one empty income record to the chosen month; its tag 1 is passed to
        // createemptyTaskIncomeMonth.
        Button ib_plus = TableManager.drawButton(mContext, "", 0, "+");
        TableManager.adaptSubjectButtonDark(mContext, ib_plus);
        ib_plus.setTag(1);
        ib_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** Nacteme hodnoty z editovacoho okna, kterem nastva modifikace**/
                String editedtag = v.getTag().toString();
                String NYear = DateManager.getCurrentYear(mContext);
                String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext,
                        "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                DatabaseHelper.createemptyTaskIncomeMonth(db, NYear, NMnth, editedtag, mContext);
                DatabaseHelper.closeDb(db, mContext);

                fragment.RefreshFragment();
            }
        });

        // "++" copies the previous month's incomes into the chosen month; the tag 1 is parsed to
        // an int for repeatLastMonthIncomesDate.
        Button ib_repeat = TableManager.drawButton(mContext, "", 0, "++");
        TableManager.adaptSubjectButtonDark(mContext, ib_repeat);
        ib_repeat.setTag(1);
        ib_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** Nacteme hodnoty z editovacoho okna, kterem nastva modifikace**/
                String editedtag = v.getTag().toString();
                String NYear = DateManager.getCurrentYear(mContext);
                String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext,
                        "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
                /** Zapsani záznamy do databaze*/
                SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                DatabaseHelper.repeatLastMonthIncomesDate(db, NYear, NMnth, Integer.parseInt(editedtag), mContext);
                DatabaseHelper.closeDb(db, mContext);

                // Rebuilds the page so the copied rows appear.
                fragment.RefreshFragment();
            }
        });

        final ImageButton ib_3dots = new ImageButton(mContext);
        ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
        ib_3dots.setBackgroundColor(0);
        // Here the view id is a flag, not a record Id: 1 when last month's incomes can be
        // repeated, 0 otherwise, and the click handler picks the menu from it.
        ib_3dots.setTag(1);
        // Default before the check; the if below always sets it again.
        ib_3dots.setId(0);
        if (DatabaseHelper.
                isRepeableLastMonthIncomes(db, NYear, NMnth, 1, mContext)) {
            ib_3dots.setId(1);
        } else {
            ib_3dots.setId(0);
        }
        ib_3dots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(mContext, ib_3dots);
                // Id 0 shows only the add item, id 1 the menu that also offers repeating last
                // month.
                if (ib_3dots.getId() == 0) {
                    popup.getMenuInflater().inflate(R.menu.m_row_add, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.m_row_add_rec, popup.getMenu());
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        int pid = item.getItemId();
                        // Same action as the "+" button.
                        if (pid == R.id.actionAdd) {
                            /** Nacteme hodnoty z editovacoho okna, kterem nastva modifikace**/
                            String editedtag = ib_3dots.getTag().toString();
                            String NYear = DateManager.getCurrentYear(mContext);
                            String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext,
                                    "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));

                            SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                            DatabaseHelper.createemptyTaskIncomeMonth(db, NYear, NMnth, editedtag, mContext);
                            DatabaseHelper.closeDb(db, mContext);
                            fragment.RefreshFragment();
                        }
                        // Same action as the "++" button; checked separately, since only one item
                        // id can match.
                        if (pid == R.id.actionAddRec) {
                            /** Nacteme hodnoty z editovacoho okna, kterem nastva modifikace**/
                            String editedtag = ib_3dots.getTag().toString();
                            String NYear = DateManager.getCurrentYear(mContext);
                            String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext,
                                    "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
                            /** Zapsani záznamy do databaze*/
                            SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, NYear);
                            DatabaseHelper.repeatLastMonthIncomesDate(db, NYear, NMnth, Integer.parseInt(editedtag), mContext);
                            DatabaseHelper.closeDb(db, mContext);

                            fragment.RefreshFragment();
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
        // Empty cell that takes the "++" position when repeating is not possible, so the menu
        // button stays in the last column.
        TextView tv_blanc1 = new TextView(mContext);

        TableRow row = new TableRow(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowSpanLayout.span = 3;
        // Uses the same three-column span as the data rows so the add row lines up under them.
        row.addView(ib_plus, rowSpanLayout);

        /** "++" only when last month's incomes can be repeated, otherwise a blank cell */
        if (DatabaseHelper.
                isRepeableLastMonthIncomes(db, NYear, NMnth, 1, mContext)) {
            row.addView(ib_repeat);
        } else {
            row.addView(tv_blanc1);
        }
        row.addView(ib_3dots);

        tL.addView(row);

    }


    /**
     * Opens the category chooser for a row: the tag, for example "4/1", is split and "4" is kept,
     * and the view id gives the record Id.
     */
    private static View.OnClickListener OnClickRowIncLevelA = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String NYear = DateManager.getCurrentYear(mContext);
            String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext,
                    "cMonth", Integer.parseInt(DateManager.getCurrentMonth(mContext))));
            Button imgBtn = (Button) v;
            String LevelA = imgBtn.getTag().toString().split("/")[0];
            String id = String.valueOf(imgBtn.getId());
            Intent intent = new Intent(mContext, LevelIncAActivity.class);
            int CurrId =1;
            // Payload for record 12 in March with category 4 is "12/0/4/" + year + "/3/1/I", where
            // 1 is the fixed currency id.
            intent.putExtra(EXTRA_MESSAGE, id + "/0/" + LevelA + "/" + NYear + "/" + NMnth + "/" + Integer.toString(CurrId) + "/I");
            fragment.startActivityForResult(intent,
                    mContext.getResources().getInteger(R.integer.VIEW_SUBJECTLEVELINCA));
        }
    };
}
