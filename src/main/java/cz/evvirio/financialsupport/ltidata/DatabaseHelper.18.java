package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

/**
 * Static helpers that create each table if it is missing and add columns that older tables lack. A
 * table is seeded only while it is empty, either from the previous year's database or from
 * built-in defaults. Each method can run on every open without duplicating rows.
 */
public class DatabaseHelper {

//############################################## LEVEL A #################################################

    public static void createineTaskLevelA(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();

        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLevelA (Id integer primary key autoincrement, " +
                "Track integer null, " +
                "Tree integer null, " +
                "DescLevelA text null);");

        // CREATE TABLE IF NOT EXISTS leaves an older TaskLevelA unchanged, so a table made before
        // Tree existed gets the column here. It is backfilled with 0, the value every insert in
        // this class writes.
        if (!columnExists(db, "TaskLevelA", "Tree")) {
            db.execSQL("ALTER TABLE TaskLevelA ADD COLUMN Tree int;");
            db.execSQL("UPDATE TaskLevelA SET Tree=0;");
        }

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Id ON TaskLevelA (Id, Track COLLATE NOCASE);");

        // Seeding happens only on an empty table. Once any row exists, neither the copy nor the
        // defaults run again.
        int count = getRecordsCount(db, "TaskLevelA");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLevelA")) {
                String NYear = getPrevYear(db, mContext);

                SQLiteDatabase dbp = openYearDb(mContext, NYear);

                String sql = "SELECT Id, Track, DescLevelA FROM TaskLevelA;";

                // The previous-year table must have the selected columns, or getColumnIndexOrThrow
                // throws IllegalArgumentException.
                Cursor cursor = dbp.rawQuery(sql, null);
                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescLevelA = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelA"));

                    cv.clear();
                    // Id is copied rather than left to autoincrement, so that the Sid values
                    // copied into TaskLevelB and TaskLevelC still point at rows with the same ids
                    // as in the previous year.
                    cv.put("Id", Id);
                    cv.put("Track", Track);
                    // Tree is not read from the old year and always starts at 0 in the copy.
                    cv.put("Tree", 0);
                    cv.put("DescLevelA", DescLevelA);
                    db.insert("TaskLevelA", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                // Reusing one ContentValues is fine here because inLA overwrites the same three
                // keys on every call. No Id is put, so autoincrement assigns it.
                cv.clear();
                inLA(db, cv, mContext, R.string.a01);
                inLA(db, cv, mContext, R.string.a02);
                inLA(db, cv, mContext, R.string.a03);
                inLA(db, cv, mContext, R.string.a04);
                inLA(db, cv, mContext, R.string.a05);
                inLA(db, cv, mContext, R.string.a06);
                inLA(db, cv, mContext, R.string.a07);
            }
        }
    }
    public static void inLA(SQLiteDatabase db, ContentValues cv, Context mContext, Integer stringresource) {
        // Default level A rows start with Track 1, while default level B and C rows start with
        // Track 0.
        cv.put("Track", 1);
        cv.put("Tree", 0);
        cv.put("DescLevelA", mContext.getString(stringresource));
        db.insert("TaskLevelA", null, cv);
    }

    //############################################## LEVEL B #################################################

    public static void createineTaskLevelB(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();

        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLevelB (" +
                "Id integer primary key autoincrement, " +
                "Sid integer null, " +
                "Track integer null, " +
                "Tree integer null, " +
                "DescLevelB text null, " +

                "FOREIGN KEY(Sid) REFERENCES TaskLevelA(Id)" +
                ");");

        // Same schema upgrade as in TaskLevelA: an older TaskLevelB gains Tree, backfilled with 0.
        if (!columnExists(db, "TaskLevelB", "Tree")) {
            db.execSQL("ALTER TABLE TaskLevelB ADD COLUMN Tree int;");
            db.execSQL("UPDATE TaskLevelB SET Tree=0;");
        }

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskLevelB (Id, Sid, Track COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Sid ON TaskLevelB (Sid, Track COLLATE NOCASE);");

        int count = getRecordsCount(db, "TaskLevelB");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLevelB")) {
                String NYear = getPrevYear(db, mContext);

                SQLiteDatabase dbp = openYearDb(mContext, NYear);

                Cursor cursor = dbp.rawQuery("SELECT Id, Sid, Track, DescLevelB FROM TaskLevelB;", null);

                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Sid = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescLevelB = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelB"));

                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Sid", Sid);
                    cv.put("Track", Track);
                    // As for level A, Tree is reset to 0 instead of being copied.
                    cv.put("Tree", 0);
                    cv.put("DescLevelB", DescLevelB);
                    db.insert("TaskLevelB", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                cv.clear();

                // The first argument is the TaskLevelA id. The seven defaults in
                // createineTaskLevelA get ids 1 to 7 in call order, so 1 here means a01. a07 gets
                // no level B rows.
                inLB(db, cv, mContext, 1, R.string.a01b01);
                inLB(db, cv, mContext, 1, R.string.a01b02);
                inLB(db, cv, mContext, 1, R.string.a01b03);
                inLB(db, cv, mContext, 1, R.string.a01b04);
                inLB(db, cv, mContext, 1, R.string.a01b05);
                inLB(db, cv, mContext, 1, R.string.a01b06);
                inLB(db, cv, mContext, 1, R.string.a01b07);
                inLB(db, cv, mContext, 1, R.string.a01b08);
                inLB(db, cv, mContext, 1, R.string.a01b09);

                inLB(db, cv, mContext, 2, R.string.a02b01);
                inLB(db, cv, mContext, 2, R.string.a02b02);
                inLB(db, cv, mContext, 2, R.string.a02b03);
                inLB(db, cv, mContext, 2, R.string.a02b04);

                inLB(db, cv, mContext, 3, R.string.a03b01);
                inLB(db, cv, mContext, 3, R.string.a03b02);
                inLB(db, cv, mContext, 3, R.string.a03b03);
                inLB(db, cv, mContext, 3, R.string.a03b04);
                inLB(db, cv, mContext, 3, R.string.a03b05);
                inLB(db, cv, mContext, 3, R.string.a03b06);
                inLB(db, cv, mContext, 3, R.string.a03b07);


                inLB(db, cv, mContext, 4, R.string.a04b01);
                inLB(db, cv, mContext, 4, R.string.a04b02);
                inLB(db, cv, mContext, 4, R.string.a04b03);
                inLB(db, cv, mContext, 4, R.string.a04b04);
                inLB(db, cv, mContext, 4, R.string.a04b05);
                inLB(db, cv, mContext, 4, R.string.a04b06);
                inLB(db, cv, mContext, 4, R.string.a04b07);
                inLB(db, cv, mContext, 4, R.string.a04b08);


                inLB(db, cv, mContext, 5, R.string.a05b01);
                inLB(db, cv, mContext, 5, R.string.a05b02);
                inLB(db, cv, mContext, 5, R.string.a05b03);
                inLB(db, cv, mContext, 5, R.string.a05b04);
                inLB(db, cv, mContext, 5, R.string.a05b05);
                inLB(db, cv, mContext, 5, R.string.a05b06);
                inLB(db, cv, mContext, 5, R.string.a05b07);
                inLB(db, cv, mContext, 5, R.string.a05b08);

                inLB(db, cv, mContext, 6, R.string.a06b01);
                inLB(db, cv, mContext, 6, R.string.a06b02);
                inLB(db, cv, mContext, 6, R.string.a06b03);
                inLB(db, cv, mContext, 6, R.string.a06b04);
            }
        }
    }
    public static void inLB(SQLiteDatabase db, ContentValues cv,Context mContext, Integer id, Integer stringresource) {
        cv.put("Sid", id);
        cv.put("Track", 0);
        cv.put("Tree", 0);
        cv.put("DescLevelB", mContext.getString(stringresource));
        db.insert("TaskLevelB", null, cv);
    }

    //############################################## LEVEL C #################################################

    public static void createineTaskLevelC(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();

        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLevelC (" +
                "Id integer primary key autoincrement, " +
                "Sid integer null, " +
                "Track integer null, " +
                "DescLevelC text null, " +

                "FOREIGN KEY(Sid) REFERENCES TaskLevelB(Id)" +
                ");");

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskLevelC (Id, Sid, Track COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Sid ON TaskLevelC (Sid, Track COLLATE NOCASE);");

        int count = getRecordsCount(db, "TaskLevelC");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLevelC")) {
                String NYear = getPrevYear(db, mContext);

                SQLiteDatabase dbp = openYearDb(mContext, NYear);

                Cursor cursor = dbp.rawQuery("SELECT Id, Sid, Track, DescLevelC FROM TaskLevelC;", null);

                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Sid = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescLevelC = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelC"));

                    cv.clear();
                    // Ids are kept here as well. Nothing references TaskLevelC, but the numbering
                    // stays the same as in the previous year.
                    cv.put("Id", Id);
                    cv.put("Sid", Sid);
                    cv.put("Track", Track);
                    cv.put("DescLevelC", DescLevelC);
                    db.insert("TaskLevelC", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                cv.clear();

                // These Sid values are TaskLevelB ids and match only if TaskLevelB got its
                // defaults as its first rows, numbered 1 to 40 in the order of the inLB calls: a01
                // takes 1-9, a02 10-13, a03 14-20, a04 21-28, a05 29-36 and a06 37-40. So a04b04
                // is 24, a04b05 is 25, a04b06 is 26, a05b03 is 31 and a06b04 is 40. Adding,
                // removing or reordering an inLB call shifts these numbers.
                inLC(db, cv, mContext, 24, R.string.a04b04c01);
                inLC(db, cv, mContext, 24, R.string.a04b04c02);
                inLC(db, cv, mContext, 24, R.string.a04b04c03);
                inLC(db, cv, mContext, 24, R.string.a04b04c04);

                inLC(db, cv, mContext, 25, R.string.a04b05c01);
                inLC(db, cv, mContext, 25, R.string.a04b05c02);
                inLC(db, cv, mContext, 25, R.string.a04b05c03);
                inLC(db, cv, mContext, 25, R.string.a04b05c04);

                inLC(db, cv, mContext, 26, R.string.a04b06c01);
                inLC(db, cv, mContext, 26, R.string.a04b06c02);
                inLC(db, cv, mContext, 26, R.string.a04b06c03);

                inLC(db, cv, mContext, 31, R.string.a05b03c01);
                inLC(db, cv, mContext, 31, R.string.a05b03c02);
                inLC(db, cv, mContext, 31, R.string.a05b03c03);

                inLC(db, cv, mContext, 40, R.string.a06b04c01);
                inLC(db, cv, mContext, 40, R.string.a06b04c02);
            }
        }
    }
    public static void inLC(SQLiteDatabase db, ContentValues cv,Context mContext, Integer id, Integer stringresource) {
        cv.put("Sid", id);
        cv.put("Track", 0);
        cv.put("DescLevelC", mContext.getString(stringresource));
        db.insert("TaskLevelC", null, cv);
    }

//############################################## SETTING #################################################

    public static void createineTaskSetting(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();

        db.execSQL("CREATE TABLE IF NOT EXISTS TaskSetting (" +
                "Id integer primary key autoincrement, " +
                "SetKey text null, " +
                "SetValue text null);");

        int count = getRecordsCount(db, "TaskSetting");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskSetting")) {
                String NYear = getPrevYear(db, mContext);

                SQLiteDatabase dbp = openYearDb(mContext, NYear);

                Cursor cursor = dbp.rawQuery("SELECT Id, SetKey, SetValue FROM TaskSetting;", null);

                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String SetKey = cursor.getString(cursor.getColumnIndexOrThrow("SetKey"));
                    String SetValue = cursor.getString(cursor.getColumnIndexOrThrow("SetValue"));

                    cv.clear();
                    // Ids and values are copied unchanged, so every setting carries over to the
                    // new year as it was.
                    cv.put("Id", Id);
                    cv.put("SetKey", SetKey);
                    cv.put("SetValue", SetValue);
                    db.insert("TaskSetting", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                // This branch runs only on an empty table. The row is added only when the lookup
                // returns the "notfind" marker, compared without regard to case. The default
                // currency is stored as the text "1".
                String DefaultCurrency = getSettingValue(db, "DefaultCurrency");
                if (DefaultCurrency.equalsIgnoreCase("notfind")) {
                    cv.clear();
                    cv.put("SetKey", "DefaultCurrency");
                    cv.put("SetValue", "1");
                    db.insert("TaskSetting", null, cv);
                }
            }
        }
    }

//############################################## OPENING #################################################

    @SuppressWarnings("UnusedAssignment")
    public static long createineTaskOpening(SQLiteDatabase db, String openingstatus, String nyear, String nmnth, String curr, Context mContext) {
        // Returns 0 when nothing is inserted because the amount is empty or zero. Otherwise it
        // returns the insert result, which is -1 on failure.
        long l = 0;
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskOpening (" +
                "Id integer primary key autoincrement, " +
                "OpStat integer null, " +
                "ClStat integer null, " +
                "OpNYear integer null, " +
                "OpNMnth integer null, " +
                "OpCCurr integer null, " +
                "Account integer null, " +
                "OpLock integer null);");

        // TaskOpening tables created before Account existed get the column here, with 0 written
        // into existing rows.
        if (!columnExists(db, "TaskOpening", "Account")) {
            db.execSQL("ALTER TABLE TaskOpening ADD COLUMN Account int;");
            db.execSQL("UPDATE TaskOpening SET Account=0;");
        }

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_OpNYear ON TaskOpening (OpNYear, OpCCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_OpNYear_OpNMnth ON TaskOpening (OpNYear, OpNMnth, OpCCurr COLLATE NOCASE);");

        // The zero check compares the raw input, not the converted localeToPoint value.
        String Lcfamount = openingstatus;
        String localeToPoint = NumberManager.getLocaleToPoint(openingstatus);
        // skip empty and zero amounts
        if (!TextUtils.equals(Lcfamount, "") && !TextUtils.equals(Lcfamount, "0") && !TextUtils.equals(Lcfamount, NumberManager.getOdP()) && !TextUtils.equals(Lcfamount, NumberManager.getOdPO()) && !TextUtils.equals(Lcfamount, NumberManager.getOdPOO())) {
            ContentValues cv = new ContentValues();

            cv.clear();
            String removePointForInteger = NumberManager.getRemovePointForInteger(localeToPoint);
            // Opening and closing status start at the same amount.
            cv.put("OpStat", removePointForInteger);
            cv.put("ClStat", removePointForInteger);
            cv.put("OpNYear", nyear);
            cv.put("OpNMnth", nmnth);
            cv.put("OpCCurr", curr);
            cv.put("Account", UtilityManager.getActiveAccount(mContext));
            // The lock is always 0 here, whatever the month. Only the Push variants apply a lock.
            cv.put("OpLock", 0);
            l = db.insert("TaskOpening", null, cv);
        }
        return l;
    }

    /**
     * Unlike createineTaskOpening, this does not create the table, so TaskOpening must already
     * exist. It also does not skip zero amounts. If a row already exists for the active account,
     * currency, year and month, that row's Id is returned and its amount and lock are left as they
     * are. Repeated calls therefore add nothing.
     */
    public static long createineTaskOpeningPush(SQLiteDatabase db, String openingstatus, String nyear, String nmnth, String curr, int lock, Context mContext) {
        boolean ex = false;
        long id = 0;
        Cursor cursor = db.rawQuery("SELECT Id, OpStat, ClStat FROM TaskOpening" +
                " WHERE Account=? AND OpCCurr=?" +
                " AND OpNYear=? AND OpNMnth=?;",
                new String[]{String.valueOf(UtilityManager.getActiveAccount(mContext)), String.valueOf(curr),
                        String.valueOf(nyear), String.valueOf(nmnth)});

        while(cursor.moveToNext()) {
            ex = true;
            // If several rows match, the Id of the last one read is returned.
            id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
        }

        cursor.close();

        if (!ex) {
            String localeToPoint = NumberManager.getLocaleToPoint(openingstatus);
            ContentValues cv = new ContentValues();

            cv.clear();
            String removePointForInteger = NumberManager.getRemovePointForInteger(localeToPoint);
            cv.put("OpStat", removePointForInteger);
            cv.put("ClStat", removePointForInteger);
            cv.put("OpNYear", nyear);
            cv.put("OpNMnth", nmnth);
            cv.put("OpCCurr", curr);
            cv.put("Account", UtilityManager.getActiveAccount(mContext));
            // January is never locked
            cv.put("OpLock", Integer.parseInt(nmnth) == 1 ? 0 : lock);

            // The result is the new row id, or -1 if the insert fails.
            id = db.insert("TaskOpening", null, cv);
        }
        return id;
    }

    @SuppressWarnings("UnusedAssignment")
    public static long createineTaskOpeningBudget(SQLiteDatabase db, String openingstatus, String nyear, String nmnth, String curr, Context mContext) {
        long l = 0;
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskOpeningBudget (" +
                "Id integer primary key autoincrement, " +
                "OpStat integer null, " +
                "ClStat integer null, " +
                "OpNYear integer null, " +
                "OpNMnth integer null, " +
                "OpCCurr integer null, " +
                "CfAccount integer null, " +
                "OpLock integer null);");

        // TaskOpeningBudget tables created before CfAccount existed get the column here, with 0
        // written into existing rows.
        if (!columnExists(db, "TaskOpeningBudget", "CfAccount")) {
            db.execSQL("ALTER TABLE TaskOpeningBudget ADD COLUMN CfAccount int;");
            db.execSQL("UPDATE TaskOpeningBudget SET CfAccount=0;");
        }

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_OpNYear ON TaskOpeningBudget (OpNYear, OpCCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_OpNYear_OpNMnth ON TaskOpeningBudget (OpNYear, OpNMnth, OpCCurr COLLATE NOCASE);");

        String Lcfamount = openingstatus;
        String localeToPoint = NumberManager.getLocaleToPoint(openingstatus);
        // skip empty and zero amounts
        if (!TextUtils.equals(Lcfamount, "") && !TextUtils.equals(Lcfamount, "0") && !TextUtils.equals(Lcfamount, NumberManager.getOdP()) && !TextUtils.equals(Lcfamount, NumberManager.getOdPO()) && !TextUtils.equals(Lcfamount, NumberManager.getOdPOO())) {
            ContentValues cv = new ContentValues();

            cv.clear();
            String removePointForInteger = NumberManager.getRemovePointForInteger(localeToPoint);
            cv.put("OpStat", removePointForInteger);
            cv.put("ClStat", removePointForInteger);
            cv.put("OpNYear", nyear);
            cv.put("OpNMnth", nmnth);
            cv.put("OpCCurr", curr);
            cv.put("CfAccount", UtilityManager.getActiveAccount(mContext));
            cv.put("OpLock", 0);
            l = db.insert("TaskOpeningBudget", null, cv);
        }
        return l;
    }

    /**
     * Budget counterpart of createineTaskOpeningPush. TaskOpeningBudget must already exist, an
     * existing row for account, currency, year and month returns its Id unchanged, and -1 means
     * the insert failed.
     */
    public static long createineTaskOpeningBudgetPush(SQLiteDatabase db, String openingstatus, String nyear, String nmnth, String curr, int lock, Context mContext) {
        boolean ex = false;
        long id = 0;
        Cursor cursor = db.rawQuery("SELECT Id, OpStat, ClStat FROM TaskOpeningBudget WHERE CfAccount=?"
                + " AND OpCCurr=? AND OpNYear=? AND OpNMnth=?;",
                new String[]{String.valueOf(UtilityManager.getActiveAccount(mContext)), String.valueOf(curr),
                        String.valueOf(nyear), String.valueOf(nmnth)});

        while(cursor.moveToNext()) {
            ex = true;
            id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
        }

        cursor.close();

        if (!ex) {
            String localeToPoint = NumberManager.getLocaleToPoint(openingstatus);
            ContentValues cv = new ContentValues();

            cv.clear();
            String removePointForInteger = NumberManager.getRemovePointForInteger(localeToPoint);
            cv.put("OpStat", removePointForInteger);
            cv.put("ClStat", removePointForInteger);
            cv.put("OpNYear", nyear);
            cv.put("OpNMnth", nmnth);
            cv.put("OpCCurr", curr);
            cv.put("CfAccount", UtilityManager.getActiveAccount(mContext));
            // January is never locked
            cv.put("OpLock", Integer.parseInt(nmnth) == 1 ? 0 : lock);

            id = db.insert("TaskOpeningBudget", null, cv);
        }
        return id;
    }

    /**
     * Seeds all twelve months for one year and currency with amount "0". January is passed lock 0
     * and the other months lock 1. Months must be zero-padded strings, matching how the Push
     * lookup is called. Months that already have a row are left unchanged.
     */
    public static void initOpeningStatus(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        createineTaskOpeningPush(db, "0", nyear, "01", curr, 0, mContext);
        createineTaskOpeningPush(db, "0", nyear, "02", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "03", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "04", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "05", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "06", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "07", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "08", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "09", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "10", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "11", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "12", curr, 1, mContext);
    }

    /**
     * Budget counterpart of initOpeningStatus, with the same month order, padding and lock values.
     */
    public static void initOpeningBudgetStatus(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        createineTaskOpeningBudgetPush(db, "0", nyear, "01", curr, 0, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "02", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "03", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "04", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "05", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "06", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "07", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "08", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "09", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "10", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "11", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "12", curr, 1, mContext);
    }


}
