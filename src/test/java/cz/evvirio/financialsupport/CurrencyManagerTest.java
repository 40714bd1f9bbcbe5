/*
 * Robolectric tests of CurrencyManager's rate import, converter table and lookups, run on the
 * current year's database from SampleYearDb. quote() builds reply lines, which go into
 * saveExchangeRateByList or saveExchangeRateByTwin. The results are read back with raw queries on
 * TaskCurrConverter and TaskExchRate, or through DatabaseHelper's rate getters. Each refused reply
 * is expected to return its own non-zero code and leave the stored rows unchanged.
 */
package cz.evvirio.financialsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.CurrencyManager;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrencyManagerTest {

    /**
     * The same context SampleYearDb uses, so preferences and databases are shared with its
     * helpers.
     */
    private final Context ctx = SampleYearDb.ctx();

    // the quote lines of getYahoo_TwinList / getYahoo_Twin: symbol, rate, date, time
    private static String quote(String pair, String rate) {
        // Every line ends in a newline, so concatenated quotes form a multi-line reply. Tests
        // append "-" or trim the text to vary how the reply ends.
        return "\"" + pair + "=X\"," + rate + ",\"1/15/2015\",\"5:00pm\"\n";
    }

    // the rates are saved only on the system date, so this is the current year's database
    private SQLiteDatabase todaysDb() {
        // Sets the app's date before the year is read, so the year below is the one the save code
        // uses.
        DateManager.initMoneytrackerDate(ctx);
        return DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
    }

    private static String[] converterRow(SQLiteDatabase db, String curr) {
        // The column order fixes the row indexes: 0 ExchRatePos, 1 ExchQntyPos, 2 ExchRate, 3
        // ExchQnty, 4 Amount. moveToFirst is not checked, so only currencies present in the table
        // can be passed.
        Cursor c = db.rawQuery("SELECT ExchRatePos, ExchQntyPos, ExchRate, ExchQnty, Amount FROM TaskCurrConverter WHERE CurrDesc=?", new String[]{curr});
        c.moveToFirst();
        String[] row = {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)};
        c.close();
        return row;
    }

    @Test
    public void quotesListFillsTheConverterWhichRecalculates() {
        SQLiteDatabase db = todaysDb();
        ArrayList<String> to = new ArrayList<>(Arrays.asList("EUR", "GBP"));
        // The request lists each target in both directions, from-to and then to-from, in the order
        // of the list.
        assertEquals("http://finance.yahoo.com/d/quotes.csv?e=.csv&f=sl1d1t1&s=USDEUR=X,EURUSD=X,USDGBP=X,GBPUSD=X",
                CurrencyManager.getYahoo_TwinList("USD", to));
        String quotes = quote("USDEUR", "0.8623") + quote("EURUSD", "1.1597") + quote("USDGBP", "0.6587") + quote("GBPUSD", "1.5181");
        // 0 means the whole reply was stored. The EUR row's 86229 per 1000 matches 1/1.1597 =
        // 0.86229 kept in hundredths, and 11597 per 100 is 1.1597 each.
        assertEquals(0, CurrencyManager.saveExchangeRateByList(db, quotes, "USD", to, ctx));
        // the shorter from-to rate is derived from the to-from one with a larger quantity
        assertEquals(Arrays.asList("86229", "1000", "11597", "100"), Arrays.asList(converterRow(db, "EUR")).subList(0, 4));

        // 100.00 USD in the converter gives 86.23 EUR and 65.87 GBP; JPY keeps its 1:1 default
        String usd = CurrencyManager.getIdFromCurrConverter(db, "USD");
        CurrencyManager.CurrConverterRecalculate(db, usd);
        // Amount is in hundredths: 10000 is 100.00 USD.
        assertEquals("10000", converterRow(db, "USD")[4]);
        assertEquals("8623", converterRow(db, "EUR")[4]);
        // GBP likewise: 1/1.5181 = 0.6587 gives 65.87 from 100.00.
        assertEquals("6587", converterRow(db, "GBP")[4]);
        assertEquals("10000", converterRow(db, "JPY")[4]);
        // Lists every other currency in the converter except the given id, in the order asserted
        // here.
        assertEquals(Arrays.asList("EUR", "GBP", "JPY", "CHF"), CurrencyManager.getCurrDescsFromCurrConverterButNot(db, usd));
        assertEquals("EUR", CurrencyManager.getCurrDescFromCurrConverter(db, CurrencyManager.getIdFromCurrConverter(db, "EUR")));
        // An unknown code gives the string "0" rather than null.
        assertEquals("0", CurrencyManager.getIdFromCurrConverter(db, "XYZ"));
        // names and flags are looked up by code; an unknown code has neither
        assertEquals("Euro", CurrencyManager.getCurrencyLongName("EUR", ctx));
        assertNotNull(CurrencyManager.getCurrencyFlag("EUR", ctx));
        assertEquals("", CurrencyManager.getCurrencyLongName("XYZ", ctx));
        assertNull(CurrencyManager.getCurrencyFlag("XYZ", ctx));

        // bad replies are refused with their codes and leave the table alone
        assertEquals(1, CurrencyManager.saveExchangeRateByList(db, null, "USD", to, ctx));
        assertEquals(2, CurrencyManager.saveExchangeRateByList(db, "", "USD", to, ctx));
        // An "N/A" rate is refused with 20, and the base currency is stored under the "err20"
        // preference.
        assertEquals(20, CurrencyManager.saveExchangeRateByList(db, quote("USDEUR", "N/A") + quote("EURUSD", "1.2"), "USD", to, ctx));
        assertEquals("USD", UtilityManager.getCahsFlowSharedPreferences(ctx, "err20", ""));
        // Moving the user date away from the system date makes the save return 4. The EUR rate
        // then stays 11597 instead of taking the 2.0000 quote.
        DateManager.setGlobalUserDate(ctx, DateManager.getLongFromDates(2015, 0, 1));
        assertEquals(4, CurrencyManager.saveExchangeRateByList(db, quotes.replace("1.1597", "2.0000"), "USD", to, ctx));
        assertEquals("11597", converterRow(db, "EUR")[2]);
    }

    @Test
    public void quotesTwinStoresTheDaysRatePair() {
        SQLiteDatabase db = todaysDb();
        String usd = DatabaseHelper.getCurrIdByDesc(db, "USD");
        String eur = DatabaseHelper.getCurrIdByDesc(db, "EUR");
        String twin = quote("USDEUR", "0.8623") + quote("EURUSD", "1.1597");
        // Trimming drops the final newline, and that reply is refused with 7.
        assertEquals(7, CurrencyManager.saveExchangeRateByTwin(db, twin.trim(), "USD", "EUR", ctx));
        // An unknown target gives 6, a target equal to the base gives 10, and GBP, whose pair this
        // reply does not carry, gives 11.
        assertEquals(6, CurrencyManager.saveExchangeRateByTwin(db, twin + "-", "USD", "XYZ", ctx));
        assertEquals(10, CurrencyManager.saveExchangeRateByTwin(db, twin + "-", "USD", "USD", ctx));
        assertEquals(11, CurrencyManager.saveExchangeRateByTwin(db, twin + "-", "USD", "GBP", ctx));
        // None of the refused calls wrote a rate row.
        assertEquals(0, SampleYearDb.count(db, "SELECT count(*) FROM TaskExchRate"));

        assertEquals(0, CurrencyManager.saveExchangeRateByTwin(db, twin + "-", "USD", "EUR", ctx));
        String y = DateManager.getCurrentYear(ctx), m = DateManager.getCurrentMonth(ctx), d = DateManager.getCurrentDay(ctx);
        // One direction is stored as 86229 per 1000 and the other as 11597 per its own quantity,
        // both for today's date.
        assertEquals(86229, DatabaseHelper.getExchRate(db, eur, usd, y, m, d, ctx));
        assertEquals(1000, DatabaseHelper.getExchQnty(db, eur, usd, y, m, d, ctx));
        assertEquals(11597, DatabaseHelper.getExchRate(db, usd, eur, y, m, d, ctx));
        // a new quote the same day updates that day's pair instead of adding rows
        assertEquals(0, CurrencyManager.saveExchangeRateByTwin(db, twin.replace("1.1597", "1.2000") + "-", "USD", "EUR", ctx));
        // Still two rows, one per direction. The 1.2000 quote is read back as 12000.
        assertEquals(2, SampleYearDb.count(db, "SELECT count(*) FROM TaskExchRate"));
        assertEquals(12000, DatabaseHelper.getExchRate(db, usd, eur, y, m, d, ctx));

        // The twin request carries the pair in both directions. The value request asks for the
        // single from-to pair.
        assertEquals("http://finance.yahoo.com/d/quotes.csv?e=.csv&f=sl1d1t1&s=USDEUR=X,EURUSD=X", CurrencyManager.getYahoo_Twin("USD", "EUR"));
        assertTrue(CurrencyManager.getYahoo_Value("USD", "EUR").endsWith("?s=USDEUR=X&f=l1"));
    }
}
