package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;

/**
 * Static helpers that read single values, settings and ordered lists from the app's SQLite tables.
 * Lookups that find nothing return 0, "0" or "notfind" rather than throwing or returning null.
 */
public class DatabaseHelper {

    /**
     * Desired_Field goes into the projection as a column name, so it must name an existing column
     * of TableName.
     */
    public static double getDoubleFromTable(SQLiteDatabase dbs, String TableName, String Desired_Field, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = TableName;
        String fldDesc = Desired_Field;
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double nRetVal = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        // The query already filters on Id, and the loop re-checks it ignoring case, returning the
        // first matching row's value. With no match the result is 0.0, which looks the same as a
        // stored zero.
        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            nRetVal = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return nRetVal;
        }
        c.close();
        return 0.0;
    }

    public static int getIntFromTable(SQLiteDatabase dbs, String TableName, String Desired_Field, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = TableName;
        String fldDesc = Desired_Field;
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        int nRetVal = 0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        // Same lookup as getDoubleFromTable. It returns 0 when no row matches, the same as a
        // stored zero.
        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            nRetVal = c.getInt(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return nRetVal;
        }
        c.close();
        return 0;
    }

    public static long getLongFromTable(SQLiteDatabase dbs, String TableName, String Desired_Field, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = TableName;
        String fldDesc = Desired_Field;
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        long nRetVal = 0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        // Same lookup as getDoubleFromTable. It returns 0 when no row matches, the same as a
        // stored zero.
        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            nRetVal = c.getLong(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return nRetVal;
        }
        c.close();
        return 0;
    }

    /**
     * These coordinate helpers return 0 when no row has the Id, the same as a stored coordinate of
     * 0.
     */
    public static double getLogBookLocationLatitude(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskLogBookLocation";
        String fldDesc = "Latitude";
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double latitude = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            latitude = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return latitude;
        }
        c.close();
        return 0;
    }

    public static double getLogBookDriverLatitude(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskLogBookDriver";
        String fldDesc = "Latitude";
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double latitude = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            latitude = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return latitude;
        }
        c.close();
        return 0;
    }

    public static double getLogBookLocationLongitude(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskLogBookLocation";
        String fldDesc = "Longitude";
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double longitude = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            longitude = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return longitude;
        }
        c.close();
        return 0;
    }

    public static double getLogBookDriverLongitude(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskLogBookDriver";
        String fldDesc = "Longitude";
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double longitude = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            longitude = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return longitude;
        }
        c.close();
        return 0;
    }

    /**
     * This returns the Id of a currency description as a string, or "0" when no row matches.
     */
    public static String getCurrIdByDesc(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskCurr";
        String fldDesc = "Id";
        String keyDesc = Key_Field;
        String fldDesc1 = "CurrDesc";
        String fldDesc2 = "CurrSign";
        String[] fldNames = {fldDesc, fldDesc1, fldDesc2};
        String selection = "CurrDesc=?";
        String[] selectionArgs = {keyDesc};
        String csRetVal = "0";
        String cs1;
        String cs2;
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc1));
            // SQLite's = already filtered on CurrDesc. This check also requires equality ignoring
            // case and returns the first such row's Id.
            if (!(cs2.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            csRetVal = cs1;
            return csRetVal;
        }
        c.close();
        return csRetVal;
    }

    public static String getCurrSign(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskCurr";
        String fldDesc = "Id";
        String keyDesc = Key_Field;
        String fldDesc1 = "CurrDesc";
        String fldDesc2 = "CurrSign";
        String[] fldNames = {fldDesc, fldDesc1, fldDesc2};
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        String cs1;
        String cs2;
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc2));
            if (!(cs1.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();

            String regexStr = "^[0-9]+$";

            // A numeric sign is a character code; turn it into the character itself.
            if (cs2.trim().matches(regexStr)) {
                // The pattern allows any number of digits, so a value too large for an int makes
                // parseInt throw.
                int cs = Integer.parseInt(cs2.trim());
                String hex = Integer.toHexString(cs);
                // For example, "8364" becomes hex "20ac", and the entity "&#x20ac" is passed to
                // Html.fromHtml to yield the character.
                cs2 = Html.fromHtml("&#x" + hex).toString();
            }

            return cs2;
        }
        c.close();
        // "notfind" is the not-found value, shared with getSettingValue and getPrevYear. Null is
        // never returned here.
        return "notfind";
    }

    /**
     * This lookup is keyed on CurrDesc in TaskCurrGlobal, unlike getCurrSign, which is keyed on Id
     * in TaskCurr. Both return "notfind" when the key is absent.
     */
    public static String getCurrSignFromGlobal(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskCurrGlobal";
        String fldDesc = "CurrDesc";
        String keyDesc = Key_Field;
        String fldDesc2 = "CurrSign";
        String[] fldNames = {fldDesc, fldDesc2};
        String selection = "CurrDesc=?";
        String[] selectionArgs = {keyDesc};
        String cs1;
        String cs2;
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc2));
            if (!(keyDesc.equalsIgnoreCase(cs1))) {
                continue;
            }
            c.close();

            String regexStr = "^[0-9]+$";

            // A numeric sign is a character code; turn it into the character itself.
            if (cs2.trim().matches(regexStr)) {
                // Same conversion as in getCurrSign. A value too large for an int makes parseInt
                // throw.
                int cs = Integer.parseInt(cs2.trim());
                String hex = Integer.toHexString(cs);
                cs2 = Html.fromHtml("&#x" + hex).toString();
            }

            return cs2;
        }
        c.close();
        return "notfind";
    }

    public static String getSettingValue(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskSetting";
        String fldDesc = "Id";
        String keyDesc = Key_Field;
        String fldDesc1 = "SetKey";
        String fldDesc2 = "SetValue";
        String[] fldNames = {fldDesc, fldDesc1, fldDesc2};
        // With a bare "Id" as the WHERE clause and no arguments, SQLite keeps only rows whose Id
        // is non-zero and not NULL, so a setting held in a row with Id 0 is never seen. The key
        // itself is matched here in Java, ignoring case.
        String selection = "Id";
        String[] selectionArgs = null;
        String cs1;
        String cs2;
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc1));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc2));
            if (!(cs1.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return cs2;
        }
        c.close();
        return "notfind";
    }

    public static void setSettingValue(SQLiteDatabase dbs, String Key_Field, String Value_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskSetting";
        String fldDesc = "Id";
        String keyDesc = Key_Field;
        String Value = Value_Field;
        String fldDesc1 = "SetKey";
        String fldDesc2 = "SetValue";
        String[] fldNames = {fldDesc, fldDesc1, fldDesc2};
        // Same bare "Id" filter as getSettingValue. A key held only in a row with Id 0 or NULL
        // counts as absent and goes to the insert below.
        String selection = "Id";
        String[] selectionArgs = null;
        String cs1;
        String cs2;
        ContentValues cv = new ContentValues();
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc1));
            if (!(cs2.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            cv.put(fldDesc2, Value);
            // The row is updated by its own Id, read from the cursor, so only the first row whose
            // SetKey matches is changed.
            sqld.update(tableName, cv, "Id=" + cs1, null);
            return;
        }
        c.close();

        // No row matched, so a new row gets just the key and the value, and Id is left to the
        // table's defaults.
        cv.put(fldDesc1, keyDesc);
        cv.put(fldDesc2, Value);
        sqld.insert(tableName, null, cv);
    }

    public static boolean isTableExists(SQLiteDatabase db, String tableName) {
        // A null name, a null database or a closed database gives false without running a query.
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        // Bound parameters keep the table name out of the SQL text here, unlike in
        // getRecordsCount.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        if (!cursor.moveToFirst()) {
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    public static boolean isNumeric(String str) {
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(str, pos);
        // The result is true only when the parse consumed the whole string. "2024" stops at index
        // 4 and passes, while "20a4" stops at 2 and fails. An empty string also passes, since the
        // index stays 0. Which separators are accepted follows the default locale.
        return str.length() == pos.getIndex();
    }

    public static boolean isValidPrevYearWithValidTableWithRecordsExists(SQLiteDatabase dbs, Context mContext, String TableName) {
        String pth = dbs.getPath();
        // Only the last path segment counts, so the folder holding the database does not affect
        // the parsed year.
        String dbname = pth.substring(pth.lastIndexOf("/") + 1);
        int len = UtilityManager.getDatabaseBase(mContext).length();
        int lfy = 4;
        // The file name must be the database base name followed by a four-digit year. For example,
        // a base of length 5 and the name "xxxxx2024.db" give "2024", and the previous year is
        // "2023". A name shorter than the base plus four characters makes substring throw.
        String curryear = dbname.substring(len, len + lfy);
        if (isNumeric(curryear)) {
            int FYear = Integer.parseInt(curryear);
            FYear = FYear - 1;
            String NYear = String.valueOf(FYear);
            if (UtilityManager.fileExists(mContext, NYear)) {
                // The preferences file is named after the app label. The key "DB" plus the year
                // holds a version code, and 0 is read when the key is missing.
                SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
                int prgversion1 = sharedPref.getInt("DB" + NYear, 0);
                int prgversion2 = UtilityManager.getVersionCode(mContext);

                // The older year's database is opened only when its recorded version code equals
                // the running app's. Any other value returns false without opening it.
                if (prgversion1 == prgversion2) {
                    // Every branch below closes dbp before returning.
                    SQLiteDatabase dbp = openYearDb(mContext, NYear);
                    if (isTableExists(dbp, TableName)) {
                        int rCount = getRecordsCount(dbp, TableName);
                        if (rCount > 0) {
                            dbp.close();
                            return true;
                        } else {
                            dbp.close();
                            return false;
                        }
                    } else {
                        dbp.close();
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * This returns the previous year as a string only when a file for it exists, and "notfind"
     * otherwise. The year is parsed from the file name as in
     * isValidPrevYearWithValidTableWithRecordsExists.
     */
    public static String getPrevYear(SQLiteDatabase dbs, Context mContext) {
        String pth = dbs.getPath();
        String dbname = pth.substring(pth.lastIndexOf("/") + 1);
        int len = UtilityManager.getDatabaseBase(mContext).length();
        int lfy = 4;
        String curryear = dbname.substring(len, len + lfy);
        if (isNumeric(curryear)) {
            int FYear = Integer.parseInt(curryear);
            FYear = FYear - 1;
            String NYear = String.valueOf(FYear);
            if (UtilityManager.fileExists(mContext, NYear)) {
                return NYear;
            } else {
                return "notfind";
            }
        } else {
            return "notfind";
        }
    }

    public static int getRecordsCount(SQLiteDatabase db, String tableName) {
        // A null name, a null database or a closed database counts as 0 rows.
        if (tableName == null || db == null || !db.isOpen()) {
            return 0;
        }
        // tableName is concatenated into the SQL, so it must be a plain table name.
        // isValidPrevYearWithValidTableWithRecordsExists calls isTableExists before this.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName + " ;", null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return 0;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * The default currency comes first, then every other currency. The default's Id comes from the
     * "DefaultCurrency" setting and is pasted into both queries, so it must be a numeric Id.
     */
    public static ArrayList<String> getCurrDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String CCurrDef = getSettingValue(dbs, "DefaultCurrency");
        String sqlqa = "SELECT CurrDesc FROM TaskCurr WHERE Id=" + CCurrDef + ";";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String CCurrDesc = cursora.getString(cursora.getColumnIndexOrThrow("CurrDesc"));
            values.add(CCurrDesc);
        }
        cursora.close();
        sqlqa = "SELECT CurrDesc FROM TaskCurr WHERE Id!=" + CCurrDef + ";";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String CCurrDesc = cursorb.getString(cursorb.getColumnIndexOrThrow("CurrDesc"));
            values.add(CCurrDesc);
        }
        cursorb.close();
        return values;
    }

    /**
     * This uses the same default-first order as getCurrDescByImportance but returns Ids instead of
     * descriptions.
     */
    public static ArrayList<Integer> getCurrIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String CCurrDef = getSettingValue(dbs, "DefaultCurrency");
        String sqlqa = "SELECT Id FROM TaskCurr WHERE Id=" + CCurrDef + ";";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int CCurrId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(CCurrId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskCurr WHERE Id!=" + CCurrDef + ";";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int CCurrId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(CCurrId);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 comes first, then all other drivers. Each entry is the first name, a space
     * and the last name.
     */
    public static ArrayList<String> getDriverDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT FirstName, LastName FROM TaskLogBookDriver WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String FirstName = cursora.getString(cursora.getColumnIndexOrThrow("FirstName"));
            String LastName = cursora.getString(cursora.getColumnIndexOrThrow("LastName"));
            values.add(FirstName + " " + LastName);
        }
        cursora.close();
        sqlqa = "SELECT FirstName, LastName FROM TaskLogBookDriver WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String FirstName = cursorb.getString(cursorb.getColumnIndexOrThrow("FirstName"));
            String LastName = cursorb.getString(cursorb.getColumnIndexOrThrow("LastName"));
            values.add(FirstName + " " + LastName);
        }
        cursorb.close();
        return values;
    }

    public static ArrayList<String> getVehicleDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT Title FROM TaskLogBookVehicle WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String Title = cursora.getString(cursora.getColumnIndexOrThrow("Title"));
            values.add(Title);
        }
        cursora.close();
        sqlqa = "SELECT Title FROM TaskLogBookVehicle WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String Title = cursorb.getString(cursorb.getColumnIndexOrThrow("Title"));
            values.add(Title);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 is always included first, whatever its IsUsed value. The other rows are
     * limited to IsUsed=1.
     */
    public static ArrayList<String> getUsedVehicleDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT Title FROM TaskLogBookVehicle WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String Title = cursora.getString(cursora.getColumnIndexOrThrow("Title"));
            values.add(Title);
        }
        cursora.close();
        sqlqa = "SELECT Title FROM TaskLogBookVehicle WHERE Id!=0 AND IsUsed=1;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String Title = cursorb.getString(cursorb.getColumnIndexOrThrow("Title"));
            values.add(Title);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 comes first, then all other accounts.
     */
    public static ArrayList<String> getAccDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT AccDesc FROM TaskAcc WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String AccDesc = cursora.getString(cursora.getColumnIndexOrThrow("AccDesc"));
            values.add(AccDesc);
        }
        cursora.close();
        sqlqa = "SELECT AccDesc FROM TaskAcc WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String AccDesc = cursorb.getString(cursorb.getColumnIndexOrThrow("AccDesc"));
            values.add(AccDesc);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 comes first, then all other loans.
     */
    public static ArrayList<String> getLoanDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT LoanDesc FROM TaskLoan WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String LoanDesc = cursora.getString(cursora.getColumnIndexOrThrow("LoanDesc"));
            values.add(LoanDesc);
        }
        cursora.close();
        sqlqa = "SELECT LoanDesc FROM TaskLoan WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String LoanDesc = cursorb.getString(cursorb.getColumnIndexOrThrow("LoanDesc"));
            values.add(LoanDesc);
        }
        cursorb.close();
        return values;
    }

    /**
     * These are Ids in the same Id-0-first order as getAccDescByImportance.
     */
    public static ArrayList<Integer> getAccIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String sqlqa = "SELECT Id FROM TaskAcc WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int AccId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(AccId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskAcc WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int AccId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(AccId);
        }
        cursorb.close();
        return values;
    }

    public static ArrayList<Integer> getDriverIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String sqlqa = "SELECT Id FROM TaskLogBookDriver WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int DriverId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(DriverId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskLogBookDriver WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int DriverId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(DriverId);
        }
        cursorb.close();
        return values;
    }

    public static ArrayList<Integer> getVehicleIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String sqlqa = "SELECT Id FROM TaskLogBookVehicle WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int VehicleId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(VehicleId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskLogBookVehicle WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int VehicleId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(VehicleId);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 is always included first, whatever its IsUsed value. The other Ids are
     * limited to IsUsed=1.
     */
    public static ArrayList<Integer> getUsedVehicleIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String sqlqa = "SELECT Id FROM TaskLogBookVehicle WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int VehicleId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(VehicleId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskLogBookVehicle WHERE Id!=0 AND IsUsed=1;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int VehicleId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(VehicleId);
        }
        cursorb.close();
        return values;
    }

}
