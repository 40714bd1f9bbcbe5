package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.Currency;
import java.util.Locale;

public class DatabaseHelper {

    /**
     * Creates TaskCurr when it does not exist and seeds it only while the table is empty. The seed
     * comes from the previous year's database when that one has usable TaskCurr rows. Otherwise a
     * currency list is chosen from the default locale. A second call on a filled table inserts
     * nothing.
     */
    public static void createineTaskCurr(SQLiteDatabase mDb, Context mContext) {
        // One ContentValues is shared by every insert below, including those done inside
        // setCurrInit, so each row clears it before filling it.
        ContentValues cv = new ContentValues();
        mDb.execSQL("CREATE TABLE IF NOT EXISTS " +
                "TaskCurr (" +
                "Id integer primary key autoincrement, " +
                "CurrDesc text null, " +
                "CurrSign text null" +
                ");");
        // The count check is what keeps repeated calls from adding duplicate currency rows.
        int RC = getRecordsCount(mDb, "TaskCurr");
        if (RC == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(mDb, mContext, "TaskCurr")) {
                String NYear = getPrevYear(mDb, mContext);
                SQLiteDatabase dbp = openYearDb(mContext, NYear);
                // Ids are read and inserted explicitly, so the rows keep the previous year's Id
                // values instead of getting new autoincrement numbers.
                Cursor cursor = dbp.rawQuery("SELECT Id, CurrDesc, CurrSign FROM TaskCurr;", null);
                while (cursor.moveToNext()) {
                    String Id = (cursor.getString(cursor.getColumnIndexOrThrow("Id")));
                    String CurrDesc = (cursor.getString(cursor.getColumnIndexOrThrow("CurrDesc")));
                    String CurrSign = (cursor.getString(cursor.getColumnIndexOrThrow("CurrSign")));
                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("CurrDesc", CurrDesc);
                    cv.put("CurrSign", CurrSign);
                    // SQLiteDatabase.insert reports a failed row by returning -1 rather than
                    // throwing. The loop keeps going whether or not a row was stored.
                    mDb.insert("TaskCurr", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                // Currency.getInstance throws IllegalArgumentException when the default locale has
                // no supported country. This branch needs a locale with a region.
                Currency currency = Currency.getInstance(Locale.getDefault());
                String CLO = currency.getCurrencyCode();

                // The order of calls in each branch is the insert order. The first currency listed
                // gets the lowest autoincrement Id, and the rest follow in the order shown. The
                // match ignores case.
                if (CLO.equalsIgnoreCase("USD")) {
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "JPY", "165");
                    setCurrInit(mDb, cv, "CHF", "CHF");
                } else if (CLO.equalsIgnoreCase("AUD")) {
                    setCurrInit(mDb, cv, "AUD", "$");
                    setCurrInit(mDb, cv, "NZD", "$");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "JPY", "165");
                    setCurrInit(mDb, cv, "EUR", "128");
                } else if (CLO.equalsIgnoreCase("CAD")) {
                    setCurrInit(mDb, cv, "CAD", "$");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "JPY", "165");
                    setCurrInit(mDb, cv, "CHF", "CHF");
                } else if (CLO.equalsIgnoreCase("NZD")) {
                    setCurrInit(mDb, cv, "NZD", "$");
                    setCurrInit(mDb, cv, "AUD", "$");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "JPY", "165");
                    setCurrInit(mDb, cv, "EUR", "128");
                } else if (CLO.equalsIgnoreCase("EUR")) {
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "CHF", "CHF");
                    setCurrInit(mDb, cv, "SEK", "SEK");
                    setCurrInit(mDb, cv, "NOK", "NOK");
                    setCurrInit(mDb, cv, "DKK", "DKK");
                    setCurrInit(mDb, cv, "PLN", "zł");
                    setCurrInit(mDb, cv, "HUF", "Ft");
                    setCurrInit(mDb, cv, "CZK", "Kč");
                } else if (CLO.equalsIgnoreCase("CHF")) {
                    setCurrInit(mDb, cv, "CHF", "CHF");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                } else if (CLO.equalsIgnoreCase("SEK")) {
                    setCurrInit(mDb, cv, "SEK", "SEK");
                    setCurrInit(mDb, cv, "NOK", "NOK");
                    setCurrInit(mDb, cv, "DKK", "DKK");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "CHF", "CHF");
                    setCurrInit(mDb, cv, "PLN", "zł");
                } else if (CLO.equalsIgnoreCase("DKK")) {
                    setCurrInit(mDb, cv, "DKK", "DKK");
                    setCurrInit(mDb, cv, "NOK", "NOK");
                    setCurrInit(mDb, cv, "SEK", "SEK");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "CHF", "CHF");
                } else if (CLO.equalsIgnoreCase("NOK")) {
                    setCurrInit(mDb, cv, "NOK", "NOK");
                    setCurrInit(mDb, cv, "SEK", "SEK");
                    setCurrInit(mDb, cv, "DKK", "DKK");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "CHF", "CHF");
                } else if (CLO.equalsIgnoreCase("GBP")) {
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "CHF", "CHF");
                    setCurrInit(mDb, cv, "NOK", "NOK");
                    setCurrInit(mDb, cv, "SEK", "SEK");
                    setCurrInit(mDb, cv, "DKK", "DKK");

                    setCurrInit(mDb, cv, "JPY", "165");
                } else if (CLO.equalsIgnoreCase("CZK")) {
                    setCurrInit(mDb, cv, "CZK", "Kč");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "PLN", "zł");
                    setCurrInit(mDb, cv, "HUF", "Ft");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                } else if (CLO.equalsIgnoreCase("HUF")) {
                    setCurrInit(mDb, cv, "HUF", "Ft");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "CZK", "Kč");
                    setCurrInit(mDb, cv, "PLN", "zł");
                } else if (CLO.equalsIgnoreCase("PLN")) {
                    setCurrInit(mDb, cv, "PLN", "zł");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "CZK", "Kč");
                    setCurrInit(mDb, cv, "SEK", "SEK");
                    setCurrInit(mDb, cv, "NOK", "NOK");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");

                } else if (CLO.equalsIgnoreCase("LVL")) {
                    // This branch inserts no row for the matched code itself and starts with EUR.
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "PLN", "zł");
                    setCurrInit(mDb, cv, "SEK", "kr");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                } else if (CLO.equalsIgnoreCase("RON")) {
                    setCurrInit(mDb, cv, "RON", "lei");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "GBP", "163");
                } else if (CLO.equalsIgnoreCase("UAH")) {
                    setCurrInit(mDb, cv, "UAH", "8372");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "PLN", "zł");
                    setCurrInit(mDb, cv, "CZK", "Kč");
                } else if (CLO.equalsIgnoreCase("ZAR")) {
                    setCurrInit(mDb, cv, "ZAR", "R");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");
                } else if (CLO.equalsIgnoreCase("ILS")) {
                    setCurrInit(mDb, cv, "ILS", "8362");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");
                } else if (CLO.equalsIgnoreCase("HKD")) {
                    setCurrInit(mDb, cv, "HKD", "$");
                    setCurrInit(mDb, cv, "JPY", "165");
                    setCurrInit(mDb, cv, "CNY", "");
                    setCurrInit(mDb, cv, "NZD", "$165");
                    setCurrInit(mDb, cv, "AUD", "AU$");
                    setCurrInit(mDb, cv, "USD", "US$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");
                } else if (CLO.equalsIgnoreCase("CLP")) {
                    setCurrInit(mDb, cv, "CLP", "$");
                    setCurrInit(mDb, cv, "BRL", "R$");
                    setCurrInit(mDb, cv, "USD", "US$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "JPY", "165");

                } else if (CLO.equalsIgnoreCase("BRL")) {
                    setCurrInit(mDb, cv, "BRL", "R$");
                    setCurrInit(mDb, cv, "CLP", "$");
                    setCurrInit(mDb, cv, "USD", "US$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "JPY", "165");
                } else if (CLO.equalsIgnoreCase("JPY")) {
                    setCurrInit(mDb, cv, "JPY", "165");
                    setCurrInit(mDb, cv, "NZD", "NZ$");
                    setCurrInit(mDb, cv, "AUD", "AU$");
                    setCurrInit(mDb, cv, "USD", "US$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");


                } else if (CLO.equalsIgnoreCase("CNY")) {
                    setCurrInit(mDb, cv, "CNY", "165");
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");

                } else {
                    setCurrInit(mDb, cv, "USD", "$");
                    setCurrInit(mDb, cv, "EUR", "128");
                    setCurrInit(mDb, cv, "GBP", "163");
                    setCurrInit(mDb, cv, "JPY", "165");
                }
            }
        }
    }

    // Inserts one currency row; the sign stored globally wins over the given default
    public static void setCurrInit(SQLiteDatabase mDb, ContentValues cv, String CurrDesc, String CurrSign) {
        // The literal "notfind" means no global sign exists for this code, and only then is the
        // given default used. Any other returned value, including an empty one, replaces the
        // default. The returned value must be non-null, or equalsIgnoreCase throws.
        String cs = getCurrSignFromGlobal(mDb, CurrDesc);
        if (cs.equalsIgnoreCase("notfind")) {
            cs = CurrSign;
        }
        // Clearing leaves no Id key in the values, so SQLite assigns the Id. It also keeps values
        // from the previous row from leaking into this one.
        cv.clear();
        cv.put("CurrDesc", CurrDesc);
        cv.put("CurrSign", cs);
        mDb.insert("TaskCurr", null, cv);
    }

    /**
     * Puts the same defaults into the plain and the Pos exchange columns: 10000 for the rate and
     * 100 for the quantity, both stored as strings. Other keys already in cv are left as they are,
     * so the caller fills or clears the rest.
     */
    private static void fillUpExchRateEmpty(ContentValues cv) {
        cv.put("ExchRate", "10000");
        cv.put("ExchQnty", "100");
        cv.put("ExchRatePos", "10000");
        cv.put("ExchQntyPos", "100");
    }

}
