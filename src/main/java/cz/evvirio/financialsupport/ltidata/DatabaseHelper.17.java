package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import java.util.Currency;
import java.util.Locale;

/**
 * Creates the yearly tables and fills each one only while it is still empty, either by copying the
 * previous year's rows or from built-in defaults. Tables and indexes use IF NOT EXISTS, and
 * filling is skipped once a table has any row, so each method can run on every open without
 * duplicating data.
 */
public class DatabaseHelper {

    /**
     * Builds TaskCurrConverter. A user's existing list is never replaced. When rows are copied
     * from the previous year, the exchange-rate columns are not copied.
     */
    public static void createineTaskCurrConverter(SQLiteDatabase mDb, Context context) {
        ContentValues cv = new ContentValues();

        String SQLtext = "CREATE TABLE IF NOT EXISTS TaskCurrConverter ("
                + "Id integer primary key autoincrement, "
                + "CurrDesc text null, "
                + "CurrSign text null, "
                + "ExchRate integer null, "
                + "ExchQnty integer null, "
                + "ExchRatePos integer null, "
                + "ExchQntyPos integer null, "
                + "Amount int null"
                + ");";
        mDb.execSQL(SQLtext);

        // Emptiness is the only guard against filling twice. A table with even one row is left
        // untouched.
        int MRecordsCount = getRecordsCount(mDb, "TaskCurrConverter");
        if (MRecordsCount == 0) {
            // Previous-year rows take priority over the locale defaults.
            if (isValidPrevYearWithValidTableWithRecordsExists(mDb, context, "TaskCurrConverter")) {
            //Reload Previous Year
                String NYear = getPrevYear(mDb, context);
                SQLiteDatabase dbp = openYearDb(context, NYear);

                String sql = "SELECT Id, CurrDesc, CurrSign, Amount FROM TaskCurrConverter;";
                Cursor cursor = dbp.rawQuery(sql,null);
                while(cursor.moveToNext()) {
                    // Every column is read as a string. Under the integer column affinity, SQLite
                    // stores numeric text such as "3" as an integer again. A NULL column comes
                    // back as null and is inserted as NULL.
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String CurrDesc = cursor.getString(cursor.getColumnIndexOrThrow("CurrDesc"));
                    String CurrSign = cursor.getString(cursor.getColumnIndexOrThrow("CurrSign"));
                    String Amount = cursor.getString(cursor.getColumnIndexOrThrow("Amount"));
                    cv.clear();
                    // Id is copied so row identities stay the same as in the previous year. The
                    // target table is empty, so copied Ids cannot collide on the primary key.
                    cv.put("Id", Id);
                    cv.put("CurrDesc", CurrDesc);
                    cv.put("CurrSign", CurrSign);
                    cv.put("Amount", Amount);
                    // Only Id, description, sign and amount come across. The rate and quantity
                    // columns are left to fillUpExchRateEmpty.
                    fillUpExchRateEmpty(cv);
                    mDb.insert("TaskCurrConverter", null, cv);
                }

                // This method opens the previous-year database, so it must also close it.
                dbp.close();
                cursor.close();

            } else {
            //Default Init according Currency Region
                Currency currency = Currency.getInstance(Locale.getDefault());
                String CLO = currency.getCurrencyCode();

                if (CLO.equalsIgnoreCase("USD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "CHF");
                } else if (CLO.equalsIgnoreCase("AUD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "AUD");
                    setCurrConverterInit(mDb, cv, "NZD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "EUR");
                } else if (CLO.equalsIgnoreCase("CAD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CAD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "CHF");
                } else if (CLO.equalsIgnoreCase("NZD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "NZD");
                    setCurrConverterInit(mDb, cv, "AUD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "EUR");
                } else if (CLO.equalsIgnoreCase("EUR")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CHF");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "HUF");
                    setCurrConverterInit(mDb, cv, "CZK");
                } else if (CLO.equalsIgnoreCase("CHF")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CHF");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("SEK")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CHF");
                    setCurrConverterInit(mDb, cv, "PLN");
                } else if (CLO.equalsIgnoreCase("DKK")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CHF");
                } else if (CLO.equalsIgnoreCase("NOK")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CHF");
                } else if (CLO.equalsIgnoreCase("GBP")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "CHF");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "JPY");
                } else if (CLO.equalsIgnoreCase("CZK")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CZK");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "HUF");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("HUF")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "HUF");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CZK");
                    setCurrConverterInit(mDb, cv, "PLN");
                } else if (CLO.equalsIgnoreCase("PLN")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "CZK");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("LVL")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("RON")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "RON");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("UAH")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "UAH");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "CZK");
                } else if (CLO.equalsIgnoreCase("ZAR")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "ZAR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("ILS")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "ILS");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("HKD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "HKD");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "CNY");
                    setCurrConverterInit(mDb, cv, "NZD");
                    setCurrConverterInit(mDb, cv, "AUD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("CLP")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CLP");
                    setCurrConverterInit(mDb, cv, "BRL");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                } else if (CLO.equalsIgnoreCase("BRL")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "BRL");
                    setCurrConverterInit(mDb, cv, "CLP");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                } else if (CLO.equalsIgnoreCase("JPY")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "NZD");
                    setCurrConverterInit(mDb, cv, "AUD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("CNY")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CNY");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else {
                    UtilityManager.setActiveConverterCurrency(context, "USD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                }
            }
        }
    }

    /**
     * Inserts one default converter row. cv is cleared first so that no Id or other key from an
     * earlier use carries into this insert, and each row gets a new autoincrement Id. Amount is
     * passed as the text "10000" but is stored as the integer 10000 through column affinity.
     */
    public static void setCurrConverterInit(SQLiteDatabase mDb, ContentValues cv, String CurrDesc) {
        String cs = getCurrSignFromGlobal(mDb, CurrDesc);
        cv.clear();
        cv.put("CurrDesc", CurrDesc);
        cv.put("CurrSign", cs);
        cv.put("Amount", "10000");
        fillUpExchRateEmpty(cv);
        mDb.insert("TaskCurrConverter", null, cv);
    }

    /**
     * Builds TaskIncLevelA, the top level whose Id is referenced by TaskIncLevelB.Sid.
     */
    public static void createineTaskIncLevelA(SQLiteDatabase mDb, Context context) {
        ContentValues cv = new ContentValues();

        String SQLtext = "CREATE TABLE IF NOT EXISTS TaskIncLevelA ("
                + "Id integer primary key autoincrement, "
                + "Track integer null, "
                + "Tree integer null, "
                + "DescIncLevelA text null"
                + ");";
        mDb.execSQL(SQLtext);

        // The index name is global to the database file, so IF NOT EXISTS skips creation whenever
        // any index with this name already exists.
        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Id ON TaskIncLevelA (Id, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        int MRecordsCount = getRecordsCount(mDb, "TaskIncLevelA");
        if (MRecordsCount == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(mDb, context, "TaskIncLevelA")) {
            //Reload Previous Year
                String NYear = getPrevYear(mDb, context);
                SQLiteDatabase dbp = openYearDb(context, NYear);
                String sql = "SELECT Id, Track, DescIncLevelA FROM TaskIncLevelA;";
                Cursor cursor = dbp.rawQuery(sql,null);
                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescIncLevelA = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelA"));
                    cv.clear();
                    // Id is kept because the level B rows copied from the same year point at these
                    // Ids through Sid. Renumbering would detach them.
                    cv.put("Id", Id);
                    cv.put("Track", Track);
                    // Tree is reset to 0 for every copied row instead of being carried over.
                    cv.put("Tree", 0);
                    cv.put("DescIncLevelA", DescIncLevelA);
                    mDb.insert("TaskIncLevelA", null, cv);
                }

                dbp.close();
                cursor.close();

            } else {
            //LOAD Init INC Classification A
                cv.clear();
                inIncLA(mDb, cv, context, R.string.i01);
                inIncLA(mDb, cv, context, R.string.i02);
                inIncLA(mDb, cv, context, R.string.i03);
                inIncLA(mDb, cv, context, R.string.i04);
                inIncLA(mDb, cv, context, R.string.i05);
            }
        }
    }

    /**
     * Inserts one level A row with Track 1 and Tree 0, using the text of the given string
     * resource. The caller owns cv and must make sure it holds no Id or other stray key. The three
     * keys set here are overwritten on every call, which lets one cv be reused across consecutive
     * calls.
     */
    public static void inIncLA(SQLiteDatabase mDb, ContentValues cv, Context context, Integer stringresource) {
        cv.put("Track", 1);
        cv.put("Tree", 0);
        cv.put("DescIncLevelA", context.getString(stringresource));
        mDb.insert("TaskIncLevelA", null, cv);
    }

    /**
     * Builds TaskIncLevelB, whose Sid references TaskIncLevelA.Id. Without a valid previous year
     * no default rows are inserted, and the table stays empty.
     */
    public static void createineTaskIncLevelB(SQLiteDatabase mDb, Context context) {
        ContentValues cv = new ContentValues();

        String SQLtext = "CREATE TABLE IF NOT EXISTS TaskIncLevelB ("
                + "Id integer primary key autoincrement, "
                + "Sid integer null, "
                + "Track integer null, "
                + "Tree integer null, "
                + "DescIncLevelB text null, "
                + "FOREIGN KEY(Sid) REFERENCES TaskIncLevelA(Id)"
                + ");";
        mDb.execSQL(SQLtext);

        // Both level B and level C use the index names IX_Id_Sid and IX_Sid. Because index names
        // are global, IF NOT EXISTS decides which table's index gets created under each name.
        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskIncLevelB (Id, Sid, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Sid ON TaskIncLevelB (Sid, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        int MRecordsCount = getRecordsCount(mDb, "TaskIncLevelB");
        if (MRecordsCount == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(mDb, context, "TaskIncLevelB")) {
                //Reload Previous Year
                String NYear = getPrevYear(mDb, context);
                SQLiteDatabase dbp = openYearDb(context, NYear);
                String sql = "SELECT Id, Sid, Track, DescIncLevelB FROM TaskIncLevelB;";
                Cursor cursor = dbp.rawQuery(sql,null);
                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Sid = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescIncLevelB = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelB"));
                    cv.clear();
                    // Id and Sid are both copied unchanged, so the link up to level A and the
                    // links down from level C still match the copied rows.
                    cv.put("Id", Id);
                    cv.put("Sid", Sid);
                    cv.put("Track", Track);
                    // Tree starts at 0 again, as in level A.
                    cv.put("Tree", 0);
                    cv.put("DescIncLevelB", DescIncLevelB);
                    mDb.insert("TaskIncLevelB", null, cv);
                }

                dbp.close();
                cursor.close();

            } else {
                // Level B has no built-in defaults. Only the reusable cv is reset.
                cv.clear();
            }
        }
    }

    /**
     * Inserts one level B row under the given level A Id, with Track and Tree at 0. The caller
     * must clear cv beforehand, because an Id left in it would be reused.
     */
    public static void inIncLB(SQLiteDatabase mDb, ContentValues cv, Context context, Integer id, Integer stringresource) {
        cv.put("Sid", id);
        cv.put("Track", 0);
        cv.put("Tree", 0);
        cv.put("DescIncLevelB", context.getString(stringresource));
        mDb.insert("TaskIncLevelB", null, cv);
    }

    /**
     * Builds TaskIncLevelC, whose Sid references TaskIncLevelB.Id. Unlike levels A and B, it has
     * no Tree column, so none is written here or in the copy.
     */
    public static void createineTaskIncLevelC(SQLiteDatabase mDb, Context context) {
        ContentValues cv = new ContentValues();

        String SQLtext = "CREATE TABLE IF NOT EXISTS TaskIncLevelC ("
                + "Id integer primary key autoincrement, "
                + "Sid integer null, "
                + "Track integer null, "
                + "DescIncLevelC text null, "
                + "FOREIGN KEY(Sid) REFERENCES TaskIncLevelB(Id)"
                + ");";
        mDb.execSQL(SQLtext);

        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskIncLevelC (Id, Sid, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Sid ON TaskIncLevelC (Sid, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        int MRecordsCount = getRecordsCount(mDb, "TaskIncLevelC");
        if (MRecordsCount == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(mDb, context, "TaskIncLevelC")) {
            //Reload Previous Year
                String NYear = getPrevYear(mDb, context);
                SQLiteDatabase dbp = openYearDb(context, NYear);
                String sql = "SELECT Id, Sid, Track, DescIncLevelC FROM TaskIncLevelC;";
                Cursor cursor = dbp.rawQuery(sql,null);
                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Sid = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescIncLevelC = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelC"));
                    cv.clear();
                    // Id and Sid are kept as they were in the previous year so each row stays
                    // attached to the same copied level B row.
                    cv.put("Id", Id);
                    cv.put("Sid", Sid);
                    cv.put("Track", Track);
                    cv.put("DescIncLevelC", DescIncLevelC);
                    mDb.insert("TaskIncLevelC", null, cv);
                }

                dbp.close();
                cursor.close();

            } else {
                // Level C has no built-in defaults either. An empty table stays empty when no
                // valid previous year exists.
                cv.clear();
            }
        }
    }

    /**
     * Inserts one level C row under the given level B Id, with Track 0. cv is not cleared here, so
     * the caller must make sure it holds no Id.
     */
    public static void inIncLC(SQLiteDatabase mDb, ContentValues cv, Context context, Integer id, Integer stringresource) {
        cv.put("Sid", id);
        cv.put("Track", 0);
        cv.put("DescIncLevelC", context.getString(stringresource));
        mDb.insert("TaskIncLevelC", null, cv);
    }
}
