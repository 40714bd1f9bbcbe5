package cz.evvirio.financialsupport.ltidata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

/**
 * Static helpers that work on one year's database, passed in as db, for the active account and one
 * currency. January looks back to December in the previous year's database, opened from its own
 * file.
 */
public class DatabaseHelper {

    // * return true if this month has no incomes yet and last month has some
    // * (for January, last month is December in the previous year's database)
    public static boolean isRepeableLastMonthIncomes(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        // The active account comes from the context, not from a parameter, so every query here is
        // limited to whatever account is active at call time.
        String ACC = UtilityManager.getActiveAccount(mContext);
        String CCurrDef = Integer.toString(Curr);
        int cnt = 0;
        // Only the row count matters, not the totals. Any row for this month, transfer or not,
        // makes the answer false.
        Cursor cursor = db.rawQuery("SELECT Total FROM TaskIncome WHERE Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + NMnth +";", null);
        {
            while (cursor.moveToNext()) {
                cnt++;
            }
        }
        cursor.close();
        // NYear and NMnth are parsed only after this check. A non-numeric month can still reach
        // the query above, but Integer.parseInt throws only when the month is empty.
        if (cnt != 0) {
            return false;
        } else {
            int mnth = Integer.parseInt(NMnth);
            int yea = Integer.parseInt(NYear);
            // A month before January lives in the previous year's file. For example, NMnth "1" in
            // year Y reads December of year Y-1, and NMnth "7" reads month 6 in the same db.
            if (mnth == 1) {
                int lyea = (yea - 1);
                // If the previous year has no file, there is nothing to repeat, and that year's
                // database is never opened.
                if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                    return false;
                }
                SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
                cnt = 0;
                // NMnth=12 is fixed because the previous month is always December here. NYear must
                // match lyea because that file holds rows of that year.
                Cursor cursor1 = dbl.rawQuery("SELECT Total FROM TaskIncome WHERE Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + Integer.toString(lyea) + " AND NMnth=12;", null);
                {
                    while (cursor1.moveToNext()) {
                        cnt++;
                    }
                }
                // The cursor is closed before closeDb so that no open cursor is left on the
                // database being closed.
                cursor1.close();
                closeDb(dbl, mContext);
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                int lmnt = (mnth - 1);
                String LNMnth = Integer.toString(lmnt);
                cnt = 0;
                // The count includes transfer rows, while repeatLastMonthIncomes skips Transfer=0
                // rows. So this can return true for a previous month whose only rows are
                // transfers, and the repeat then adds nothing.
                Cursor cursor2 = db.rawQuery("SELECT Total FROM TaskIncome WHERE Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + LNMnth +";", null);
                {
                    while (cursor2.moveToNext()) {
                        cnt++;
                    }
                }
                cursor2.close();
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    // * return true if this month has no incomes budget yet and last month has some
    public static boolean isRepeableLastMonthIncomesBudget(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        String CCurrDef = Integer.toString(Curr);
        int cnt = 0;
        Cursor cursor = db.rawQuery("SELECT CfAmount FROM TaskIncomesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + NMnth +";", null);
        {
            while (cursor.moveToNext()) {
                cnt++;
            }
        }
        cursor.close();
        if (cnt != 0) {
            return false;
        } else {
            int mnth = Integer.parseInt(NMnth);
            int yea = Integer.parseInt(NYear);
            // January reads CfNMnth=12 from the previous year's file, and only if that file
            // exists.
            if (mnth == 1) {
                int lyea = (yea - 1);
                if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                    return false;
                }
                SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
                cnt = 0;
                Cursor cursor1 = dbl.rawQuery("SELECT CfAmount FROM TaskIncomesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + Integer.toString(lyea) + " AND CfNMnth=12;", null);
                {
                    while (cursor1.moveToNext()) {
                        cnt++;
                    }
                }
                cursor1.close();
                closeDb(dbl, mContext);
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                int lmnt = (mnth - 1);
                String LNMnth = Integer.toString(lmnt);
                cnt = 0;
                Cursor cursor2 = db.rawQuery("SELECT CfAmount FROM TaskIncomesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + LNMnth +";", null);
                {
                    while (cursor2.moveToNext()) {
                        cnt++;
                    }
                }
                cursor2.close();
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    // * return true if this month has no expenses budget yet and last month has some
    public static boolean isRepeableLastMonthExpensesBudget(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        String CCurrDef = Integer.toString(Curr);
        int cnt = 0;
        Cursor cursor = db.rawQuery("SELECT CfAmount FROM TaskExpensesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + NMnth +";", null);
        {
            while (cursor.moveToNext()) {
                cnt++;
            }
        }
        cursor.close();
        if (cnt != 0) {
            return false;
        } else {
            int mnth = Integer.parseInt(NMnth);
            int yea = Integer.parseInt(NYear);
            // January reads CfNMnth=12 from the previous year's file, and only if that file
            // exists.
            if (mnth == 1) {
                int lyea = (yea - 1);
                if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                    return false;
                }
                SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
                cnt = 0;
                Cursor cursor1 = dbl.rawQuery("SELECT CfAmount FROM TaskExpensesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + Integer.toString(lyea) + " AND CfNMnth=12;", null);
                {
                    while (cursor1.moveToNext()) {
                        cnt++;
                    }
                }
                cursor1.close();
                closeDb(dbl, mContext);
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                int lmnt = (mnth - 1);
                String LNMnth = Integer.toString(lmnt);
                cnt = 0;
                Cursor cursor2 = db.rawQuery("SELECT CfAmount FROM TaskExpensesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + LNMnth +";", null);
                {
                    while (cursor2.moveToNext()) {
                        cnt++;
                    }
                }
                cursor2.close();
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    // * repeat incomes from last month
    public static void repeatLastMonthIncomes(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        int mnth = Integer.parseInt(NMnth);
        int yea = Integer.parseInt(NYear);
        String CCurrDef = Integer.toString(Curr);
        // Rows are read from December of the previous year's file but written through db, the
        // current year's database, never through dbl.
        if (mnth == 1) {
            int lyea = (yea - 1);
            if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                return;
            }
            SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
            // Transfer=0 leaves transfer rows out of the copy. Only Total and the three level
            // columns are carried over with the currency.
            Cursor cursor = dbl.rawQuery("SELECT Total, LevelIncA, LevelIncB, LevelIncC FROM TaskIncome WHERE Transfer=0 AND Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + Integer.toString(lyea) + " AND NMnth=12;", null);
            {
                while (cursor.moveToNext()) {
                    // No year or month is passed, so the target period is whatever
                    // createineTaskIncome uses. The budget variants instead pass NYear and NMnth
                    // explicitly.
                    createineTaskIncome(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("Total")),
                            CCurrDef,
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncC")),
                            mContext
                    );
                }
            }
            cursor.close();
            // The previous year's database is closed only after all rows are copied, because the
            // cursor reads from it.
            closeDb(dbl, mContext);
        } else {
            int lmnt = (mnth - 1);
            String LNMnth = Integer.toString(lmnt);
            // This cursor reads db while rows are written through db in the loop. The filter names
            // the previous month, so rows written for the current month do not match it.
            Cursor cursor = db.rawQuery("SELECT Total, LevelIncA, LevelIncB, LevelIncC FROM TaskIncome WHERE Transfer=0 AND Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + LNMnth +";", null);
            {
                while (cursor.moveToNext()) {
                    createineTaskIncome(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("Total")),
                            CCurrDef,
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncC")),
                            mContext
                    );
                }
            }
            cursor.close();
        }
    }

    // * repeat incomes from last month through createineTaskIncomeDate
    public static void repeatLastMonthIncomesDate(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        int mnth = Integer.parseInt(NMnth);
        int yea = Integer.parseInt(NYear);
        String CCurrDef = Integer.toString(Curr);
        if (mnth == 1) {
            int lyea = (yea - 1);
            if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                return;
            }
            SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
            Cursor cursor = dbl.rawQuery("SELECT Total, LevelIncA, LevelIncB, LevelIncC FROM TaskIncome WHERE Transfer=0 AND Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + Integer.toString(lyea) + " AND NMnth=12;", null);
            {
                while (cursor.moveToNext()) {
                    // Same arguments as in repeatLastMonthIncomes. Only the called method differs.
                    createineTaskIncomeDate(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("Total")),
                            CCurrDef,
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncC")),
                            mContext
                    );
                }
            }
            cursor.close();
            closeDb(dbl, mContext);
        } else {
            int lmnt = (mnth - 1);
            String LNMnth = Integer.toString(lmnt);
            Cursor cursor = db.rawQuery("SELECT Total, LevelIncA, LevelIncB, LevelIncC FROM TaskIncome WHERE Transfer=0 AND Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + LNMnth +";", null);
            {
                while (cursor.moveToNext()) {
                    createineTaskIncomeDate(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("Total")),
                            CCurrDef,
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncC")),
                            mContext
                    );
                }
            }
            cursor.close();
        }
    }

    // * repeat incomes budget from last month
    public static void repeatLastMonthIncomesBudget(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        int mnth = Integer.parseInt(NMnth);
        int yea = Integer.parseInt(NYear);
        String CCurrDef = Integer.toString(Curr);
        if (mnth == 1) {
            int lyea = (yea - 1);
            if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                return;
            }
            SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
            Cursor cursor = dbl.rawQuery("SELECT CfAmount, CfLevelA, CfLevelB, CfLevelC FROM TaskIncomesBudget WHERE CfTransfer=0 AND CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + Integer.toString(lyea) + " AND CfNMnth=12;", null);
            {
                while (cursor.moveToNext()) {
                    // NYear and NMnth are the target month, not the month the row was read from.
                    // For example, January in year Y stores December rows under year Y and month
                    // 1.
                    createineTaskIncomesBudget(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfAmount")),
                            NYear,
                            NMnth,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelC")),
                            CCurrDef, mContext
                    );
                }
            }
            // The cursor is closed before its database, as in the other January branches.
            cursor.close();
            closeDb(dbl, mContext);
        } else {
            int lmnt = (mnth - 1);
            String LNMnth = Integer.toString(lmnt);
            Cursor cursor = db.rawQuery("SELECT CfAmount, CfLevelA, CfLevelB, CfLevelC FROM TaskIncomesBudget WHERE CfTransfer=0 AND CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + LNMnth +";", null);
            {
                while (cursor.moveToNext()) {
                    createineTaskIncomesBudget(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfAmount")),
                            NYear,
                            NMnth,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelC")),
                            CCurrDef, mContext
                    );
                }
            }
            cursor.close();
        }
    }

    // * repeat expenses budget from last month
    public static void repeatLastMonthExpensesBudget(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        int mnth = Integer.parseInt(NMnth);
        int yea = Integer.parseInt(NYear);
        String CCurrDef = Integer.toString(Curr);
        if (mnth == 1) {
            int lyea = (yea - 1);
            if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                return;
            }
            SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
            Cursor cursor = dbl.rawQuery("SELECT CfAmount, CfLevelA, CfLevelB, CfLevelC FROM TaskExpensesBudget WHERE CfTransfer=0 AND CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + Integer.toString(lyea) + " AND CfNMnth=12;", null);
            {
                while (cursor.moveToNext()) {
                    // The target period is NYear and NMnth, the same as in the income budget copy.
                    createineTaskExpensesBudget(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfAmount")),
                            NYear,
                            NMnth,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelC")),
                            CCurrDef, mContext
                    );
                }
            }
            cursor.close();
            closeDb(dbl, mContext);
        } else {
            int lmnt = (mnth - 1);
            String LNMnth = Integer.toString(lmnt);
            Cursor cursor = db.rawQuery("SELECT CfAmount, CfLevelA, CfLevelB, CfLevelC FROM TaskExpensesBudget WHERE CfTransfer=0 AND CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + LNMnth + ";", null);
            {
                while (cursor.moveToNext()) {
                    createineTaskExpensesBudget(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfAmount")),
                            NYear,
                            NMnth,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelC")),
                            CCurrDef, mContext
                    );
                }
            }
            cursor.close();
        }
    }

    // return true if exists column COLNAME in table TABLENAME (case-insensitive)
    public static boolean columnExists(SQLiteDatabase db, String tablename, String colname) {
        Cursor c = db.rawQuery("PRAGMA table_info(" + tablename + ")", null);
        String name;
        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                name = c.getString(1);

                // The match ignores case, so "total" matches a column declared as "Total".
                if ( name.equalsIgnoreCase(colname) ) {
                    // The cursor is closed on the early return as well as at the end, so it is
                    // never left open.
                    c.close();
                    return true;
                }

                c.moveToNext();
            }
        }
        c.close();

        return false;
    }
}
