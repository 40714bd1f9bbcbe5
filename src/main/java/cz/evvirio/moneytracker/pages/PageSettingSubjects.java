/*
 * Builds the subject settings page from the current year's database: a flat list of income
 * subjects, then a tree of expense subjects three levels deep (A, then B under A, then C under B).
 * pageSettingSubjects stores the context, table, root view and fragment in static fields and then
 * calls DataRefresh, which clears nothing itself but appends every row to that table. Each subject
 * row has a label button that opens its edit activity for result, a menu button offering edit and
 * delete, and for levels A and B a folder icon that calls DatabaseHelper to change the row's Tree
 * value. Each level closes with a "+" row that opens the same edit activity in insert mode. After
 * a Tree change or a confirmed delete the handlers open their own database, write, close it and
 * call RefreshFragment on the stored fragment. Because all handlers read the static fields,
 * pageSettingSubjects must run before DataRefresh or any click.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.OverviewAEditActivity;
import cz.evvirio.moneytracker.OverviewBEditActivity;
import cz.evvirio.moneytracker.OverviewCEditActivity;
import cz.evvirio.moneytracker.OverviewIncAEditActivity;
import cz.evvirio.moneytracker.R;

/**
 * Holds only static members and static listeners; the constructor throws, so no instance is ever
 * made.
 */
public class PageSettingSubjects {

    /**
     * Key under which every edit activity launched here gets its request string, built as the
     * parent path (if any), then the row Id, then the year, then "U" for update or "I" for insert,
     * joined by slashes.
     */
    protected static final String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
    /**
     * Column names read back through getColumnIndexOrThrow; each must match a column in the SELECT
     * that produced the cursor, or that call throws IllegalArgumentException.
     */
    private static final String KEY_ID = "Id";
    private static final String KEY_TREE = "Tree";
    private static final String KEY_DESCINCLEVELA = "DescIncLevelA";
    private static final String KEY_DESCLEVELA = "DescLevelA";
    private static final String KEY_DESCLEVELB = "DescLevelB";
    private static final String KEY_DESCLEVELC = "DescLevelC";

    /**
     * Id of the row whose delete is waiting for confirmation. It is set just before the dialog is
     * shown and read by the Yes handler when it fires. One field serves all four tables, so each
     * new delete prompt overwrites the previous value.
     */
    private static String gSId;
    // --------------------------------------------------- //
    // page class
    // --------------------------------------------------- //
    private PageSettingSubjects() {
        // this prevents even the native class from
        // calling this ctor as well :
        throw new AssertionError();
    }

    /**
     * Set by pageSettingSubjects and read by DataRefresh and by every click handler. They stay
     * null until that method has run, and a later call replaces them for all handlers, old ones
     * included.
     */
    protected static Context mContext;
    protected static TableLayout tL;
    protected static View rootView;

    /**
     * Fragment used both to start edit activities for result, so it receives their results, and to
     * redraw the page after a database change.
     */
    private static MoneyTrackerActivity.PlaceholderFragment mFragment;

    // ------------------------------------------------------------------
    // View.OnClickListener OnClickTreeLevelA
    // Obsluha pro stromovou strukturu okolo LevelA Levelu - 1.level
    // ------------------------------------------------------------------
    private static View.OnClickListener OnClickTreeLevelA = new View.OnClickListener() {
        // The row Id comes from the view id that DataRefresh gave the folder icon. A new database
        // handle is opened because the one used to build the page is already closed when this
        // runs.
        public void onClick(View v) {
            ImageButton imgBtn = (ImageButton) v;
            String id = String.valueOf(imgBtn.getId());

            String NYear = DateManager.getCurrentYear(mContext);

            SQLiteDatabase db;
            db = DatabaseHelper.openYearDb(mContext, NYear);

            // Passes the level-A Id to setReverseTreeIndicatorLevelA. The stored Tree value
            // decides in DataRefresh whether that row's level-B children are listed.
            DatabaseHelper.setReverseTreeIndicatorLevelA(db,id);

            DatabaseHelper.closeDb(db, mContext);

            // Redraws only after the database is closed, so the rebuilt page reads the updated
            // Tree value.
            mFragment.RefreshFragment();
        }
    };

    // ------------------------------------------------------------------
    // View.OnClickListener OnClickTreeLevelB
    // Obsluha pro stromovou strukturu okolo LevelB Levelu - 2.level
    // ------------------------------------------------------------------
    private static View.OnClickListener OnClickTreeLevelB = new View.OnClickListener() {
        // Same steps as the level-A handler, but the Id is a TaskLevelB Id and the stored Tree
        // value decides whether its level-C children are listed.
        public void onClick(View v) {
            ImageButton imgBtn = (ImageButton) v;
            String id = String.valueOf(imgBtn.getId());

            String NYear = DateManager.getCurrentYear(mContext);

            SQLiteDatabase db;
            db = DatabaseHelper.openYearDb(mContext, NYear);

            DatabaseHelper.setReverseTreeIndicatorLevelB(db,id);

            DatabaseHelper.closeDb(db, mContext);

            mFragment.RefreshFragment();
        }
    };


    /**
     * Entry point for the page. The db parameter is not read here; DataRefresh opens its own
     * handle for the current year.
     */
    public static void pageSettingSubjects(SQLiteDatabase db, Context context, TableLayout tLx, View root, MoneyTrackerActivity.PlaceholderFragment fra)
    {
        mContext = context;
        tL = tLx;
        rootView = root;
        mFragment = fra;

        // Clears the table first because DataRefresh only appends rows; without this a second call
        // would show the tree twice.
        tL.removeAllViews();

        // Hides the expLayout block from the root view, since this page draws only into tL.
        final TableLayout ExpLayout = (TableLayout) rootView.findViewById(R.id.expLayout);
        ExpLayout.setVisibility(View.GONE);

        DataRefresh();
    }

    // ==================================================================
    // DataRefresh
    // ------------------------------------------------------------------
    // Obnoveni dat na strance... strom predmetu
    // ==================================================================
    public static void DataRefresh()
    {
        // One handle is opened for the whole build and closed at the very end, after every cursor
        // from it has been closed. The income cursor, then the nested A, B and C cursors, all read
        // from it while it is open.
        SQLiteDatabase db;
        String  NYear;

        NYear = DateManager.getCurrentYear(mContext);
        db = DatabaseHelper.openYearDb(mContext, NYear);

        // Shared column spans. Every row built here fills twelve cells: icon 1, then spacers and
        // label spanning 10, then menu button 1. The label's span and position show the level: 10
        // for income, 6 starting at cell 2 for A, at cell 4 for B (after a span-2 spacer), and at
        // cell 6 for C (after a span-4 spacer).
        TableRow.LayoutParams lp2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        lp2.span = 2;
        TableRow.LayoutParams lp4 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        lp4.span = 4;
        TableRow.LayoutParams lp6 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        lp6.span = 6;
        TableRow.LayoutParams lp10 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        lp10.span = 10;



        // Reused for the income rows and for each level-A row; levels B and C use their own local
        // rows.
        TableRow row;

        // INCOME SUBJECT

        TableManager.writeTitle(tL, 11, mContext, mContext.getResources().getString(R.string.sbIncomeSubject));

        // Income subjects have no parent and no Tree column, so they form one flat list sorted by
        // description.
        String  sqlqIncA = "SELECT Id, DescIncLevelA " +
                "FROM TaskIncLevelA ORDER BY DescIncLevelA;";

        // An empty table yields no rows, and only the title and the "+" row appear.
        Cursor cursorA = db.rawQuery(sqlqIncA, null);

        while (cursorA.moveToNext())
        {
            String DescIncLevelA = cursorA.getString(cursorA.getColumnIndexOrThrow(KEY_DESCINCLEVELA));
            // The Id is stored as text, then parsed to an int to become the view id of the label
            // and menu buttons. A non-numeric Id throws NumberFormatException and stops the build.
            int IId = Integer.parseInt(cursorA.getString(cursorA.getColumnIndexOrThrow(KEY_ID)));
            // Income rows get the xs_folderc icon with id 0 and no listener, so tapping it does
            // nothing.
            ImageButton tv_tree = TableManager.drawImageButton(mContext, "", 0, R.drawable.xs_folderc);
            tv_tree.setBackgroundColor(Color.TRANSPARENT);

            row = new TableRow(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));

            // The row Id is passed so the click handler, which reads the view id, can name the
            // subject to edit.
            final Button ib_IncLevelA =  TableManager.drawButton(mContext,
                    String.valueOf(DescIncLevelA), IId, DescIncLevelA);
            TableManager.adaptSubjectButtonDark(mContext, ib_IncLevelA);
            // prida se listener na tlacitko -> onCLick
            ib_IncLevelA.setOnClickListener(new View.OnClickListener() {
                // Opens the income edit activity in update mode. For Id 7 the message is "7/" +
                // year + "/U", with request code DLG_SUBJINC_A.
                public void onClick(View v) {

                    // Ziskat Rok konta(DB), call activity (Intent) Category
                    String NYear = DateManager.getCurrentYear(mContext);
                    // Read from the clicked view because the loop variables change on every pass
                    // and cannot be captured by this anonymous class.
                    String editedid = String.valueOf(v.getId());

                    Intent intent = new Intent(mContext, OverviewIncAEditActivity.class);
                    intent.putExtra(EXTRA_MESSAGE, editedid + "/" + NYear + "/U");
                    mFragment.startActivityForResult(intent,
                            mContext.getResources().getInteger(R.integer.DLG_SUBJINC_A));
                }
            });
            // TLACITKO MENU

            final ImageButton ib_3dots = new ImageButton(mContext);
            // The menu button carries the description as its tag and the Id as its view id. Its
            // handlers read the Id from here, not from the loop.
            ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
            ib_3dots.setBackgroundColor(Color.TRANSPARENT);
            ib_3dots.setTag(DescIncLevelA);
            ib_3dots.setId(IId);
            ib_3dots.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Popup

                    final PopupMenu popup = new PopupMenu(mContext, ib_3dots );

                    MenuInflater inflater = popup.getMenuInflater();

                    // Only actionEdit and actionDelete are handled. Any other item in this menu
                    // does nothing, yet still returns true.
                    inflater.inflate(R.menu.m_row_edit_del_rem, popup.getMenu());

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                        public boolean onMenuItemClick(MenuItem item) {
                            int pid = item.getItemId();

                            // Handle item selection

                            if (pid == R.id.actionEdit) {

                                // Ziskat Rok konta(DB), call activity (Intent) Category
                                String NYear = DateManager.getCurrentYear(mContext);
                                // Edit from the menu sends the same message and request code as
                                // tapping the label.
                                String editedid = String.valueOf(ib_3dots.getId());

                                Intent intent = new Intent(mContext, OverviewIncAEditActivity.class);
                                intent.putExtra(EXTRA_MESSAGE, editedid + "/" + NYear + "/U");
                                mFragment.startActivityForResult(intent,
                                        mContext.getResources().getInteger(R.integer.DLG_SUBJINC_A));

                            } else if (pid == R.id.actionDelete) {

                                // Ziskat Rok konta(DB)
                                String NYear = DateManager.getCurrentYear(mContext);
                                String title = mContext.getResources().getString(R.string.app_name);
                                String Yes = mContext.getResources().getString(R.string.qYES);
                                String No = mContext.getResources().getString(R.string.qNO);

                                // The Id to delete is taken from the menu button's view id, set to
                                // the row Id when the row was built.
                                int id = ib_3dots.getId();
                                String SId = Integer.toString(id);

                                SQLiteDatabase db;

                                db = DatabaseHelper.openYearDb(mContext, NYear);

                                // A subject that isUsed reports as in use is never deleted. The
                                // user sees the qLevelIsUsed message and the handle is closed.
                                if (DatabaseHelper.isIncLevelAUsed(db, SId)) {

                                    UtilityManager.msgBox(mContext.getResources()
                                            .getString(R.string.qLevelIsUsed), mContext);

                                    DatabaseHelper.closeDb(db, mContext);

                                } else {
                                    // The description is read now, while the handle is open, to
                                    // name the subject in the confirmation text.
                                    String IncLevelADescription = DatabaseHelper.getIncLevelADescription(db, SId);

                                    // Saved in the static field because the Yes handler runs
                                    // later, after this handle is closed and this method has
                                    // returned.
                                    gSId = SId;

                                    // Closed before the dialog is shown, since show returns at
                                    // once and the delete reopens its own handle.
                                    DatabaseHelper.closeDb(db, mContext);

                                    String message = mContext.getResources().getString(R.string.qreallyDelLevel);
                                    // For a subject described as "Rent" the prompt is the
                                    // qreallyDelLevel text followed by " Rent?".
                                    message = message + " " + IncLevelADescription + "?";

                                    AlertDialog.Builder altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
                                    altBx.setTitle(title);
                                    altBx.setMessage(message);

                                    // Yes reopens the year database and deletes the TaskIncLevelA
                                    // row whose Id is in gSId. It then closes the handle and
                                    // redraws the page.
                                    altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // get db
                                            String NYear = DateManager.getCurrentYear(mContext);

                                            SQLiteDatabase db;

                                            db = DatabaseHelper.openYearDb(mContext, NYear);

                                            // delete
                                            db.delete("TaskIncLevelA", "Id=" + gSId, null);
                                            DatabaseHelper.closeDb(db, mContext);

                                            // refresh page
                                            mFragment.RefreshFragment();
                                        }
                                    });

                                    // No has an empty handler, so pressing it only dismisses the
                                    // dialog and leaves the data unchanged.
                                    altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });

                                    altBx.show();

                                }

                            }
                            // Returning true marks the click as consumed for every item, handled
                            // or not.
                            return true;
                        }
                    });
                    popup.show();
                }
            });

            // Income row: icon 1 + label 10 + menu 1 = 12 cells.
            row.addView(tv_tree);
            row.addView(ib_IncLevelA, lp10);
            row.addView(ib_3dots);

            tL.addView(row);
        }
        // Closed before the variable is reused for the level-A query.
        cursorA.close();

        // Drawn with id 0 and label "+", and appended after all income rows.
        Button ib_IncLevelAPlus =  TableManager.drawButton(mContext, "", 0, "+");

        TableManager.adaptSubjectButtonDark(mContext, ib_IncLevelAPlus);

        ib_IncLevelAPlus.setTag(1);
        // prida se listener na tlacitko -> onCLick
        ib_IncLevelAPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Ziskat Rok konta(DB), call activity (Intent) Category
                String NYear = DateManager.getCurrentYear(mContext);

                Intent intent = new Intent(mContext, OverviewIncAEditActivity.class);
                // Insert mode for income: Id 0 and "I", so the message is "0/" + year + "/I".
                intent.putExtra(EXTRA_MESSAGE, "0/" + NYear + "/I");
                mFragment.startActivityForResult(intent,
                        mContext.getResources().getInteger(R.integer.DLG_SUBJINC_A));
            }
        });

        // Two empty TextViews stand in for the icon and menu cells, so the "+" button spans the
        // same 10 cells as the income labels above it.
        TextView tv_blanc5 = new TextView(mContext);
        TextView tv_blanc6 = new TextView(mContext);

        row = new TableRow(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));

        row.addView(tv_blanc5);
        row.addView(ib_IncLevelAPlus, lp10);
        row.addView(tv_blanc6);

        tL.addView(row);

        // EXPENSE SUBJECT

        TableManager.writeTitle(tL, 11, mContext, mContext.getResources().getString(R.string.sbExpenseSubject));

        // Declared outside the loops and reassigned for every row. The handlers therefore never
        // capture them; they read Ids and parent paths from view ids and tags instead.
        String IdA;
        String IdB;
        String IdC;
        String DescLevelA, DescLevelB, DescLevelC;
        String TreeA, TreeB;
        long cnta, cntb;
        int IIda, IIdb;

        // Level A also reads Tree, which decides both its folder icon and whether its level-B rows
        // follow.
        String  sqlqA = "SELECT Id, Tree, DescLevelA " +
                "FROM TaskLevelA ORDER BY DescLevelA;";

        cursorA = db.rawQuery(sqlqA, null);

        while (cursorA.moveToNext())
        {
            IdA = cursorA.getString(cursorA.getColumnIndexOrThrow(KEY_ID));
            DescLevelA = cursorA.getString(cursorA.getColumnIndexOrThrow(KEY_DESCLEVELA));
            TreeA = cursorA.getString(cursorA.getColumnIndexOrThrow(KEY_TREE));
            // A null Tree is treated as "0", so the equalsIgnoreCase calls below never see null.
            if (TreeA == null) {
                TreeA = "0";
            }

            IIda = Integer.parseInt(IdA);

            // 1. level

            ImageButton tv_treea =  TableManager.drawImageButton(mContext, "", IIda, R.drawable.xs_folderc);

            // cnta is set to 1, so both branches below are taken. Tree "0" gives the xs_foldera
            // icon and any other value gives xs_folderb; for example, "1" gives xs_folderb with
            // children listed, while "2" gives xs_folderb with no children.
            cnta = 1;

            if (cnta != 0) {
                if (TreeA.equalsIgnoreCase("0")) {
                    tv_treea = TableManager.drawImageButton(mContext, "", IIda, R.drawable.xs_foldera);
                } else {
                    tv_treea = TableManager.drawImageButton(mContext, "", IIda, R.drawable.xs_folderb);
                }
            }
            tv_treea.setBackgroundColor(Color.TRANSPARENT);

            if (cnta != 0) {
                // The icon's view id is IIda, which OnClickTreeLevelA reads to know which level-A
                // row to change.
                tv_treea.setOnClickListener(OnClickTreeLevelA);
            }

            // ikona Levelu

            int IId = Integer.parseInt(IdA);
            TextView tv_blanc2 = new TextView(mContext);

            row = new TableRow(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));

            // Label button carries the level-A Id, read back as the view id when tapped.
            final Button ib_LevelA =  TableManager.drawButton(mContext,
                    String.valueOf(DescLevelA), IId, DescLevelA);
            TableManager.adaptSubjectButtonDark(mContext, ib_LevelA);
            // prida se listener na tlacitko -> onCLick
            ib_LevelA.setOnClickListener(new View.OnClickListener() {
                // Opens the level-A edit activity in update mode. For Id 3 the message is "3/" +
                // year + "/U", with request code DLG_SUBJ_A.
                public void onClick(View v) {

                    // Ziskat Rok konta(DB), call activity (Intent) Category
                    String NYear = DateManager.getCurrentYear(mContext);
                    String editedid = String.valueOf(v.getId());

                    Intent intent = new Intent(mContext, OverviewAEditActivity.class);
                    intent.putExtra(EXTRA_MESSAGE, editedid + "/" + NYear + "/U");
                    mFragment.startActivityForResult(intent,
                            mContext.getResources().getInteger(R.integer.DLG_SUBJ_A));
                }
            });
            // TLACITKO MENU

            final ImageButton ib_3dots = new ImageButton(mContext);
            ib_3dots.setImageDrawable(TableManager.getMenuSelector(mContext));
            ib_3dots.setBackgroundColor(Color.TRANSPARENT);
            // Tag holds the description and view id holds the Id. Only the Id is used by the menu
            // handlers.
            ib_3dots.setTag(DescLevelA);
            ib_3dots.setId(IId);
            ib_3dots.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Popup

                    final PopupMenu popup = new PopupMenu(mContext, ib_3dots );

                    MenuInflater inflater = popup.getMenuInflater();

                    inflater.inflate(R.menu.m_row_edit_del_rem, popup.getMenu());

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                        public boolean onMenuItemClick(MenuItem item) {
                            int pid = item.getItemId();

                            // Handle item selection

                            if (pid == R.id.actionEdit) {

                                // Ziskat Rok konta(DB), call activity (Intent) Category
                                String NYear = DateManager.getCurrentYear(mContext);
                                // Same message and request code as tapping the level-A label.
                                String editedid = String.valueOf(ib_3dots.getId());

                                Intent intent = new Intent(mContext, OverviewAEditActivity.class);
                                intent.putExtra(EXTRA_MESSAGE, editedid + "/" + NYear + "/U");
                                mFragment.startActivityForResult(intent,
                                        mContext.getResources().getInteger(R.integer.DLG_SUBJ_A));

                            } else if (pid == R.id.actionDelete) {

                                // Ziskat Rok konta(DB)
                                String NYear = DateManager.getCurrentYear(mContext);
                                String title = mContext.getResources().getString(R.string.app_name);
                                String Yes = mContext.getResources().getString(R.string.qYES);
                                String No = mContext.getResources().getString(R.string.qNO);

                                int id = ib_3dots.getId();
                                String SId = Integer.toString(id);

                                SQLiteDatabase db;

                                db = DatabaseHelper.openYearDb(mContext, NYear);

                                // Usage of a level-A subject is checked with isLevelAUsed; a
                                // subject in use only produces the message.
                                if (DatabaseHelper.isLevelAUsed(db, SId)) {

                                    UtilityManager.msgBox(mContext.getResources()
                                            .getString(R.string.qLevelIsUsed), mContext);

                                    DatabaseHelper.closeDb(db, mContext);

                                } else {
                                    String LevelADescription = DatabaseHelper.getLevelADescription(db, SId);

                                    // Same shared field as the other levels; the Yes handler below
                                    // deletes from TaskLevelA using it.
                                    gSId = SId;

                                    DatabaseHelper.closeDb(db, mContext);

                                    String message = mContext.getResources().getString(R.string.qreallyDelLevel);
                                    message = message + " " + LevelADescription + "?";

                                    AlertDialog.Builder altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
                                    altBx.setTitle(title);
                                    altBx.setMessage(message);

                                    altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // get db
                                            String NYear = DateManager.getCurrentYear(mContext);

                                            SQLiteDatabase db;

                                            // Fresh handle for the delete; the page is redrawn
                                            // after it is closed.
                                            db = DatabaseHelper.openYearDb(mContext, NYear);

                                            // delete
                                            db.delete("TaskLevelA", "Id=" + gSId, null);
                                            DatabaseHelper.closeDb(db, mContext);

                                            // refresh page
                                            mFragment.RefreshFragment();
                                        }
                                    });

                                    altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });

                                    altBx.show();

                                }

                            }
                            return true;
                        }
                    });
                    popup.show();
                }
            });

            // Level-A row: icon 1 + label 6 + spacer 4 + menu 1 = 12 cells, with the label
            // starting right after the icon.
            row.addView(tv_treea);
            row.addView(ib_LevelA, lp6);
            row.addView(tv_blanc2, lp4);
            row.addView(ib_3dots);

            tL.addView(row);

            // Only a Tree value of "1" lists children, together with the level-B "+" row. The null
            // test cannot fail here because null was replaced by "0" above.
            if ((TreeA != null) && (TreeA.equalsIgnoreCase("1")))
            {
                // Level-B rows are linked to their parent by Sid equal to the level-A Id and are
                // sorted by description.
                String sqlqB = "SELECT Id, Tree, DescLevelB " +
                        "FROM TaskLevelB " + "WHERE Sid=" +
                        IdA + " ORDER BY DescLevelB;";

                Cursor cursorB = db.rawQuery(sqlqB, null);

                // 2. level

                while (cursorB.moveToNext()) {
                    IdB = cursorB.getString(cursorB.getColumnIndexOrThrow(KEY_ID));
                    DescLevelB = cursorB.getString(cursorB.getColumnIndexOrThrow(KEY_DESCLEVELB));
                    // A null Tree becomes "0", as for level A.
                    TreeB = cursorB.getString(cursorB.getColumnIndexOrThrow(KEY_TREE));
                    if (TreeB == null) {
                        TreeB = "0";
                    }

                    IIdb = Integer.parseInt(IdB);

                    // Same icon choice as level A: Tree "0" gives xs_foldera and anything else
                    // gives xs_folderb. The view id IIdb lets OnClickTreeLevelB find the row.
                    ImageButton tv_treeb = TableManager.drawImageButton(mContext, "", IIdb, R.drawable.xs_folderc);

                    cntb = 1;

                    if (cntb != 0) {
                        if (TreeB.equalsIgnoreCase("0")) {
                            tv_treeb = TableManager.drawImageButton(mContext, "", IIdb, R.drawable.xs_foldera);
                        } else {
                            tv_treeb = TableManager.drawImageButton(mContext, "", IIdb, R.drawable.xs_folderb);
                        }
                    }
                    tv_treeb.setBackgroundColor(Color.TRANSPARENT);

                    if (cntb != 0) {
                        // Tapping the icon changes this level-B row's Tree value and redraws the
                        // page.
                        tv_treeb.setOnClickListener(OnClickTreeLevelB);
                    }

                    int IIdB = Integer.parseInt(IdB);
                    TextView tv_blanc2B = new TextView(mContext);
                    TextView tv_blanc3B = new TextView(mContext);

                    TableRow rowB = new TableRow(mContext);
                    rowB.setGravity(Gravity.CENTER_VERTICAL);
                    rowB.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                    // The parent Id IdA and the row Id are given to the button, and the click
                    // handler reads them back as the view tag and the view id.
                    final Button ib_LevelB = TableManager.drawButton(mContext,
                            IdA, IIdB, DescLevelB);
                    TableManager.adaptSubjectButtonDark(mContext, ib_LevelB);
                    // prida se listener na tlacitko -> onCLick
                    ib_LevelB.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            // Ziskat Rok konta(DB), call activity (Intent) Category
                            String NYear = DateManager.getCurrentYear(mContext);
                            // For parent 3 and row 12 the message is "3/12/" + year + "/U", sent
                            // to the level-B edit activity with request code DLG_SUBJ_A.
                            String tag = String.valueOf(v.getTag());
                            String editedid = String.valueOf(v.getId());

                            Intent intent = new Intent(mContext, OverviewBEditActivity.class);
                            intent.putExtra(EXTRA_MESSAGE, tag + "/" + editedid + "/" + NYear + "/U");
                            mFragment.startActivityForResult(intent,
                                    mContext.getResources().getInteger(R.integer.DLG_SUBJ_A));
                        }
                    });
                    // TLACITKO MENU

                    final ImageButton ib_3dotsB = new ImageButton(mContext);
                    ib_3dotsB.setImageDrawable(TableManager.getMenuSelector(mContext));
                    ib_3dotsB.setBackgroundColor(Color.TRANSPARENT);
                    // The parent Id goes in the tag and the row Id in the view id, so the menu
                    // handlers can rebuild the same message.
                    ib_3dotsB.setTag(IdA);
                    ib_3dotsB.setId(IIdB);
                    ib_3dotsB.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            // Popup

                            final PopupMenu popup = new PopupMenu(mContext, ib_3dotsB);

                            MenuInflater inflater = popup.getMenuInflater();

                            inflater.inflate(R.menu.m_row_edit_del_rem, popup.getMenu());

                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                                public boolean onMenuItemClick(MenuItem item) {
                                    int pid = item.getItemId();

                                    // Handle item selection

                                    if (pid == R.id.actionEdit) {

                                        // Ziskat Rok konta(DB), call activity (Intent) Category
                                        String NYear = DateManager.getCurrentYear(mContext);
                                        String tag = String.valueOf(ib_3dotsB.getTag());
                                        String editedid = String.valueOf(ib_3dotsB.getId());

                                        Intent intent = new Intent(mContext, OverviewBEditActivity.class);
                                        // Same message format as tapping the level-B label, for
                                        // example "3/12/" + year + "/U".
                                        intent.putExtra(EXTRA_MESSAGE, tag + "/" + editedid + "/" + NYear + "/" + "U");
                                        mFragment.startActivityForResult(intent,
                                                mContext.getResources().getInteger(R.integer.DLG_SUBJ_A));

                                    } else if (pid == R.id.actionDelete) {

                                        // Ziskat Rok konta(DB)
                                        String NYear = DateManager.getCurrentYear(mContext);
                                        String title = mContext.getResources().getString(R.string.app_name);
                                        String Yes = mContext.getResources().getString(R.string.qYES);
                                        String No = mContext.getResources().getString(R.string.qNO);

                                        int id = ib_3dotsB.getId();
                                        String SId = Integer.toString(id);

                                        SQLiteDatabase db;

                                        db = DatabaseHelper.openYearDb(mContext, NYear);

                                        // A level-B subject reported in use by isLevelBUsed is
                                        // kept, and the user is told why.
                                        if (DatabaseHelper.isLevelBUsed(db, SId)) {

                                            UtilityManager.msgBox(mContext.getResources()
                                                    .getString(R.string.qLevelIsUsed), mContext);

                                            DatabaseHelper.closeDb(db, mContext);

                                        } else {
                                            String LevelBDescription = DatabaseHelper.getLevelBDescription(db, SId);

                                            gSId = SId;

                                            DatabaseHelper.closeDb(db, mContext);

                                            String message = mContext.getResources().getString(R.string.qreallyDelLevel);
                                            message = message + " " + LevelBDescription + "?";

                                            AlertDialog.Builder altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
                                            altBx.setTitle(title);
                                            altBx.setMessage(message);

                                            altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // get db
                                                    String NYear = DateManager.getCurrentYear(mContext);

                                                    SQLiteDatabase db;

                                                    // Confirmed delete removes only the TaskLevelB row
                                                    // with Id gSId; nothing here deletes its level-C
                                                    // rows.
                                                    db = DatabaseHelper.openYearDb(mContext, NYear);

                                                    // delete
                                                    db.delete("TaskLevelB", "Id=" + gSId, null);
                                                    DatabaseHelper.closeDb(db, mContext);

                                                    // refresh page
                                                    mFragment.RefreshFragment();
                                                }
                                            });

                                            altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });

                                            altBx.show();

                                        }

                                    }
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });

                    // Level-B row: icon 1 + spacer 2 + label 6 + spacer 2 + menu 1 = 12 cells, so
                    // the label sits two cells right of level A.
                    rowB.addView(tv_treeb);
                    rowB.addView(tv_blanc2B, lp2);
                    rowB.addView(ib_LevelB, lp6);
                    rowB.addView(tv_blanc3B, lp2);
                    rowB.addView(ib_3dotsB);

                    tL.addView(rowB);

                    // Level-C rows and the level-C "+" row appear only under a level-B row whose
                    // Tree is "1".
                    if ((TreeB != null) && (TreeB.equalsIgnoreCase("1"))) {
                        // Level C has no Tree column; its rows are linked by Sid equal to the
                        // level-B Id.
                        String sqlqC = "SELECT Id, DescLevelC " +
                                "FROM TaskLevelC " + "WHERE Sid=" +
                                IdB + " ORDER BY DescLevelC;";

                        Cursor cursorC = db.rawQuery(sqlqC, null);

                        while (cursorC.moveToNext()) {
                            IdC = cursorC.getString(cursorC.getColumnIndexOrThrow(KEY_ID));
                            DescLevelC = cursorC.getString(cursorC.getColumnIndexOrThrow(KEY_DESCLEVELC));

                            // Leaf icon: xs_folderc with no listener, so it cannot be toggled.
                            ImageButton tv_treec = TableManager.drawImageButton(mContext, "", IIdb, R.drawable.xs_folderc);

                            tv_treec.setBackgroundColor(Color.TRANSPARENT);

                            int IIdC = Integer.parseInt(IdC);
                            TextView tv_blanc2C = new TextView(mContext);

                            TableRow rowC = new TableRow(mContext);
                            rowC.setGravity(Gravity.CENTER_VERTICAL);
                            rowC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                            // The tag holds the full parent path; for parent 3 and level-B row 12
                            // it is "3/12".
                            final Button ib_LevelC = TableManager.drawButton(mContext,
                                    IdA + "/" + IdB, IIdC, DescLevelC);
                            TableManager.adaptSubjectButtonDark(mContext, ib_LevelC);
                            // prida se listener na tlacitko -> onCLick
                            ib_LevelC.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    // Ziskat Rok konta(DB), call activity (Intent) Category
                                    String NYear = DateManager.getCurrentYear(mContext);
                                    String tag = String.valueOf(v.getTag());
                                    String editedid = String.valueOf(v.getId());

                                    Intent intent = new Intent(mContext, OverviewCEditActivity.class);
                                    // With tag "3/12" and row 25 the message is "3/12/25/" + year
                                    // + "/U", with request code DLG_SUBJ_A.
                                    intent.putExtra(EXTRA_MESSAGE, tag + "/" + editedid + "/" + NYear + "/U");
                                    mFragment.startActivityForResult(intent,
                                            mContext.getResources().getInteger(R.integer.DLG_SUBJ_A));
                                }
                            });
                            // TLACITKO MENU

                            final ImageButton ib_3dotsC = new ImageButton(mContext);
                            ib_3dotsC.setImageDrawable(TableManager.getMenuSelector(mContext));
                            ib_3dotsC.setBackgroundColor(Color.TRANSPARENT);
                            // The same "IdA/IdB" path is stored on the menu button, and its edit
                            // action reads it back.
                            ib_3dotsC.setTag(IdA + "/" + IdB);
                            ib_3dotsC.setId(IIdC);
                            ib_3dotsC.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {

                                    // Popup

                                    final PopupMenu popup = new PopupMenu(mContext, ib_3dotsC);

                                    MenuInflater inflater = popup.getMenuInflater();

                                    inflater.inflate(R.menu.m_row_edit_del_rem, popup.getMenu());

                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                                        public boolean onMenuItemClick(MenuItem item) {
                                            int pid = item.getItemId();

                                            // Handle item selection

                                            if (pid == R.id.actionEdit) {

                                                // Ziskat Rok konta(DB), call activity (Intent) Category
                                                String NYear = DateManager.getCurrentYear(mContext);
                                                String tag = String.valueOf(ib_3dotsC.getTag());
                                                String editedid = String.valueOf(ib_3dotsC.getId());

                                                Intent intent = new Intent(mContext, OverviewCEditActivity.class);
                                                intent.putExtra(EXTRA_MESSAGE, tag + "/" + editedid + "/" + NYear + "/" + "U");
                                                mFragment.startActivityForResult(intent,
                                                        mContext.getResources().getInteger(R.integer.DLG_SUBJ_A));

                                            } else if (pid == R.id.actionDelete) {

                                                // Ziskat Rok konta(DB)
                                                String NYear = DateManager.getCurrentYear(mContext);
                                                String title = mContext.getResources().getString(R.string.app_name);
                                                String Yes = mContext.getResources().getString(R.string.qYES);
                                                String No = mContext.getResources().getString(R.string.qNO);

                                                int id = ib_3dotsC.getId();
                                                String SId = Integer.toString(id);

                                                SQLiteDatabase db;

                                                db = DatabaseHelper.openYearDb(mContext, NYear);

                                                // A level-C subject reported in use by isLevelCUsed
                                                // is never deleted.
                                                if (DatabaseHelper.isLevelCUsed(db, SId)) {

                                                    UtilityManager.msgBox(mContext.getResources()
                                                            .getString(R.string.qLevelIsUsed), mContext);

                                                    DatabaseHelper.closeDb(db, mContext);

                                                } else {
                                                    String LevelCDescription = DatabaseHelper.getLevelCDescription(db, SId);

                                                    gSId = SId;

                                                    DatabaseHelper.closeDb(db, mContext);

                                                    String message = mContext.getResources().getString(R.string.qreallyDelLevel);
                                                    message = message + " " + LevelCDescription + "?";

                                                    AlertDialog.Builder altBx = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
                                                    altBx.setTitle(title);
                                                    altBx.setMessage(message);

                                                    altBx.setPositiveButton(Yes, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // get db
                                                            String NYear = DateManager.getCurrentYear(mContext);

                                                            SQLiteDatabase db;

                                                            // Confirmed delete removes the TaskLevelC row with
                                                            // Id gSId, then the page is redrawn.
                                                            db = DatabaseHelper.openYearDb(mContext, NYear);

                                                            // delete
                                                            db.delete("TaskLevelC", "Id=" + gSId, null);
                                                            DatabaseHelper.closeDb(db, mContext);

                                                            // refresh page
                                                            mFragment.RefreshFragment();
                                                        }
                                                    });

                                                    altBx.setNeutralButton(No, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    });

                                                    altBx.show();

                                                }

                                            }
                                            return true;
                                        }
                                    });
                                    popup.show();
                                }
                            });
                            // Level-C row: icon 1 + spacer 4 + label 6 + menu 1 = 12 cells, so the
                            // label sits four cells right of level A.
                            rowC.addView(tv_treec);
                            rowC.addView(tv_blanc2C, lp4);
                            rowC.addView(ib_LevelC, lp6);
                            rowC.addView(ib_3dotsC);

                            tL.addView(rowC);
                        }
                        // Closed before the "+" row is added; the next level-B row opens a new
                        // cursor if it lists children.
                        cursorC.close();

                        Button ib_LevelCPlus = TableManager.drawButton(mContext, "", 0, "+");

                        TableManager.adaptSubjectButtonDark(mContext, ib_LevelCPlus);

                        // Insert needs the parent path only, so the tag is "IdA/IdB" and the row
                        // Id is 0.
                        ib_LevelCPlus.setTag(IdA + "/" + IdB);
                        // prida se listener na tlacitko -> onCLick
                        ib_LevelCPlus.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                // Ziskat Rok konta(DB), call activity (Intent) Category
                                String NYear = DateManager.getCurrentYear(mContext);

                                Intent intent = new Intent(mContext, OverviewCEditActivity.class);
                                String tag = String.valueOf(v.getTag());
                                // For tag "3/12" the message is "3/12/0/" + year + "/I", sent with
                                // request code DLG_SUBJ_C.
                                intent.putExtra(EXTRA_MESSAGE, tag + "/0/" + NYear + "/I");
                                mFragment.startActivityForResult(intent,
                                        mContext.getResources().getInteger(R.integer.DLG_SUBJ_C));
                            }
                        });

                        TextView tv_blanc3C = new TextView(mContext);
                        TextView tv_blanc4C = new TextView(mContext);
                        TextView tv_blanc6C = new TextView(mContext);

                        // Spacers 1 and 4 before the button and one after it give the same 12-cell
                        // layout as the level-C rows above.
                        TableRow rowC = new TableRow(mContext);
                        rowC.setGravity(Gravity.CENTER_VERTICAL);
                        rowC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                        rowC.addView(tv_blanc3C);
                        rowC.addView(tv_blanc4C, lp4);
                        rowC.addView(ib_LevelCPlus, lp6);
                        rowC.addView(tv_blanc6C);

                        tL.addView(rowC);
                    }
                }
                // Closed after all children of this level-A row are drawn, inside the Tree "1"
                // block, so the level-B "+" row below appears only under listed children.
                cursorB.close();

                Button ib_LevelBPlus = TableManager.drawButton(mContext, "", 0, "+");

                TableManager.adaptSubjectButtonDark(mContext, ib_LevelBPlus);

                // The tag holds the parent level-A Id, for example "3".
                ib_LevelBPlus.setTag(IdA);
                // prida se listener na tlacitko -> onCLick
                ib_LevelBPlus.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Ziskat Rok konta(DB), call activity (Intent) Category
                        String NYear = DateManager.getCurrentYear(mContext);

                        Intent intent = new Intent(mContext, OverviewBEditActivity.class);
                        String tag = String.valueOf(v.getTag());
                        // With tag "3" the message is "3/0/" + year + "/I", sent to the level-B
                        // edit activity with request code DLG_SUBJ_B.
                        intent.putExtra(EXTRA_MESSAGE, tag + "/0/" + NYear + "/I");
                        mFragment.startActivityForResult(intent,
                                mContext.getResources().getInteger(R.integer.DLG_SUBJ_B));
                    }
                });

                TextView tv_blanc3B = new TextView(mContext);
                TextView tv_blanc4B = new TextView(mContext);
                TextView tv_blanc5B = new TextView(mContext);
                TextView tv_blanc6B = new TextView(mContext);

                // Spacers 1 and 2, button 6, spacers 2 and 1 match the level-B row layout.
                TableRow rowB = new TableRow(mContext);
                rowB.setGravity(Gravity.CENTER_VERTICAL);
                rowB.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                rowB.addView(tv_blanc3B);
                rowB.addView(tv_blanc4B, lp2);
                rowB.addView(ib_LevelBPlus, lp6);
                rowB.addView(tv_blanc5B, lp2);
                rowB.addView(tv_blanc6B);

                tL.addView(rowB);
            }
        }
        // Closed only after all nested B and C cursors for every level-A row are closed.
        cursorA.close();

        // The level-A "+" row is always added, after the whole tree.
        Button ib_LevelAPlus =  TableManager.drawButton(mContext, "", 0, "+");

        TableManager.adaptSubjectButtonDark(mContext, ib_LevelAPlus);

        // prida se listener na tlacitko -> onCLick
        ib_LevelAPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Ziskat Rok konta(DB), call activity (Intent) Category
                String NYear = DateManager.getCurrentYear(mContext);

                Intent intent = new Intent(mContext, OverviewAEditActivity.class);
                // Level A has no parent, so insert mode sends "0/" + year + "/I" with request code
                // DLG_SUBJ_A.
                intent.putExtra(EXTRA_MESSAGE, "0/" + NYear + "/I");
                mFragment.startActivityForResult(intent,
                        mContext.getResources().getInteger(R.integer.DLG_SUBJ_A));
            }
        });

        TextView tv_blanc3A = new TextView(mContext);
        TextView tv_blanc4A = new TextView(mContext);
        TextView tv_blanc6A = new TextView(mContext);

        // Spacer 1, button 6, spacer 4, spacer 1 place the button in the same cells as the level-A
        // labels.
        TableRow rowA = new TableRow(mContext);
        rowA.setGravity(Gravity.CENTER_VERTICAL);
        rowA.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT));

        rowA.addView(tv_blanc3A);
        rowA.addView(ib_LevelAPlus, lp6);
        rowA.addView(tv_blanc4A, lp4);
        rowA.addView(tv_blanc6A);

        tL.addView(rowA);

        // Closed last, after every cursor, because all of them read from this handle. The click
        // handlers open their own handles later.
        DatabaseHelper.closeDb(db, mContext);
    }

}
