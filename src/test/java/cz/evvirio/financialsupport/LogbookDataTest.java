/*
 * Builds logbook data through DatabaseHelper on an empty year database, with vehicle 0 set active.
 * frequentRoute creates a two-stage frequent route. Routes copied from it are then refuelled,
 * recalculated, copied, cleared and deleted. Distances are metres (200000 is 200 km), durations
 * and the start time are seconds, and fuel amounts are hundredths of a litre (4000 is 40 l). Row
 * ids are passed around as strings because the queries are built by concatenation.
 */
package cz.evvirio.financialsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogbookDataTest {

    private final Context ctx = SampleYearDb.ctx();

    /**
     * Only the from and to titles, country, distance, duration and frequency flag vary. Every
     * other stage field is blank or zero.
     */
    private static void stage(SQLiteDatabase db, String sid, String from, String to, int distance, int duration, int fq, Context ctx) {
        DatabaseHelper.creaTaskLogBookStage(db, sid, 0, 0, 0, 0,
                from, from, "", "", "", "", "", "", "Czechia", "CZ", "", 0, 0, 0, 0, "0", "2",
                to, to, "", "", "", "", "", "", "Czechia", "CZ", "", 0, 0, 0, 0, "0", "2",
                distance, duration, 0, 0, fq, ctx);
    }

    /**
     * Reads the first column of the first row. Callers query only rows that exist.
     */
    private static String one(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        String s = c.getString(0);
        c.close();
        return s;
    }

    // A frequent route Praha - Brno - Olomouc (200 km + 80 km, leaving at 8:00) on the default vehicle 0
    private String frequentRoute(SQLiteDatabase db) {
        // Leaving time 8 x 3600 = 28800 s after midnight, which is 8:00.
        DatabaseHelper.creaTaskLogBookFrequent(db, "", 0, 0, 0, 0, 0, 8 * 3600, 0, ctx);
        // The largest id is the row just inserted.
        String freq = one(db, "SELECT max(Id) FROM TaskLogBookFrequent");
        stage(db, freq, "Praha", "Brno", 200000, 7200, 0, ctx);
        stage(db, freq, "Brno", "Olomouc", 80000, 3600, 0, ctx);
        // Runs after both stages exist, because the sums and the title are built from them.
        DatabaseHelper.updateTaskLogBookSumDistanceAndDurationFromStages(db, freq, 0);
        DatabaseHelper.creaTaskLogBookTitleFromStages(db, freq, 0);
        return freq;
    }

    @Test
    public void routesFromAFrequentRouteChainOdometerAndTank() {
        SQLiteDatabase db = SampleYearDb.create();
        UtilityManager.setActiveVehicle(ctx, 0);
        String freq = frequentRoute(db);
        // 200000 + 80000 = 280000 m, and 7200 + 3600 = 10800 s.
        assertEquals("Praha - Brno - Olomouc|280000|10800",
                one(db, "SELECT Title || '|' || Distance || '|' || Duration FROM TaskLogBookFrequent WHERE Id=" + freq));

        String r1 = String.valueOf(DatabaseHelper.addEmptyRouteForDat(ctx, "2015", "3", "10"));
        // Returns the first stage's id, which the refuel is attached to.
        long firstStage = DatabaseHelper.updateLogBookByFrequentRoute(db, r1, freq);
        DatabaseHelper.creaEmptyTaskLogBookRefuelForDat(db, String.valueOf(firstStage), ctx, 4000, 5600);
        String r2 = String.valueOf(DatabaseHelper.addEmptyRouteForDat(ctx, "2015", "3", "12"));
        // the second route starts where the first one ended
        assertEquals("280000", one(db, "SELECT Odometer FROM TaskLogBook WHERE Id=" + r2));
        DatabaseHelper.updateLogBookByFrequentRoute(db, r2, freq);

        assertEquals("Praha - Brno - Olomouc|280000|10800",
                one(db, "SELECT Title || '|' || Distance || '|' || Duration FROM TaskLogBook WHERE Id=" + r1));
        // stages follow each other from 8:00 on the route's day
        long start = DateManager.getLongFromDates(2015, 2, 10) + 8 * 3600 * 1000L;
        assertEquals(String.valueOf(start), one(db, "SELECT DateTimeFrom FROM TaskLogBook WHERE Id=" + r1));
        assertEquals(1, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookStage WHERE Sid=" + r1
                + " AND DateTimeFrom=" + (start + 7200 * 1000L) + " AND XFTitle='Brno'"));
        // the refuel takes the vehicle's fuel and flags its stage and route
        assertEquals("3|0|4000|5600|" + start, one(db, "SELECT Fuel || '|' || Vehicle || '|' || FuelQuantity || '|' || AccountAmount || '|' || DateTime FROM TaskLogBookRefuel"));
        assertEquals("1|1", one(db, "SELECT s.FuelFlag || '|' || r.FuelFlag FROM TaskLogBookStage s, TaskLogBook r WHERE s.Id=" + firstStage + " AND r.Id=" + r1));

        // 4.00 l/100 km: 8.00 + 3.20 l a route; 40 l refuelled on the first one
        DatabaseHelper.recalculateOdometerAndTank(db, "0", ctx);
        // 280 km at 4.00 l/100 km uses 11.20 l, which is 1120. Route 1 starts at 0 and takes the
        // 40 l refuel. Route 2 starts at 4000 - 1120 = 2880, and 2880 - 1120 = 1760 remains.
        assertEquals("0|1120|4000", one(db, "SELECT FuelStatus || '|' || FuelConsumed || '|' || FuelQuantity FROM TaskLogBook WHERE Id=" + r1));
        assertEquals("2880|1120|0", one(db, "SELECT FuelStatus || '|' || FuelConsumed || '|' || FuelQuantity FROM TaskLogBook WHERE Id=" + r2));
        assertEquals(1760, DatabaseHelper.getLastFuelStatus(db, "0"));
        // Both routes: 2 x 280000 = 560000.
        assertEquals(560000, DatabaseHelper.getHighestOdometer(db, "0"));
        assertEquals(560000, DatabaseHelper.getLastOdoPlusLastDistance(db, 0));
    }

    @Test
    public void stagesDriversAndDeletesKeepRowsConsistent() {
        SQLiteDatabase db = SampleYearDb.create();
        UtilityManager.setActiveVehicle(ctx, 0);
        String freq = frequentRoute(db);
        String route = String.valueOf(DatabaseHelper.addEmptyRouteForDat(ctx, "2015", "4", "1"));
        long firstStage = DatabaseHelper.updateLogBookByFrequentRoute(db, route, freq);
        DatabaseHelper.creaEmptyTaskLogBookRefuel(db, String.valueOf(firstStage), ctx);

        // a copied stage starts at the last stage's destination
        DatabaseHelper.creaCopyTaskLogBookStage(db, route, 1, ctx);
        // The copy's destination title is empty.
        assertEquals("Olomouc|", one(db, "SELECT XFTitle || '|' || XTTitle FROM TaskLogBookStage WHERE Sid=" + route + " ORDER BY Id DESC LIMIT 1"));

        DatabaseHelper.creaTaskLogBookDriver(db, "Jan", "Novak", "", "", "", "", "", "", "", "", "", "", "", 0, 0, "0", "2", ctx);
        // The new driver plus the one already present in the empty database.
        assertEquals(2, DatabaseHelper.getCountDrivers(db));
        assertEquals("Jan Novak", DatabaseHelper.getDriver(db, "1"));
        assertTrue(DatabaseHelper.isDriverUsed(db, "0"));
        // Driver 0 counts as used and the new driver 1 does not.
        assertFalse(DatabaseHelper.isDriverUsed(db, "1"));

        // clearing a route drops its stages and refuels and resets its totals
        DatabaseHelper.clearTaskLogBook(db, route);
        assertEquals(0, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookStage WHERE Sid=" + route));
        assertEquals(0, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookRefuel"));
        // The route row remains, with an empty title and zero distance and fuel flag.
        assertEquals("|0|0", one(db, "SELECT Title || '|' || Distance || '|' || FuelFlag FROM TaskLogBook WHERE Id=" + route));

        DatabaseHelper.updateLogBookByFrequentRoute(db, route, freq);
        DatabaseHelper.deleteRoute(db, route);
        // deleteRoute removes the route row together with its stages.
        assertEquals(0, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBook"));
        assertEquals(0, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookStage"));

        String again = String.valueOf(DatabaseHelper.addEmptyRouteForDat(ctx, "2015", "4", "2"));
        DatabaseHelper.creaEmptyTaskLogBookRefuel(db, String.valueOf(DatabaseHelper.updateLogBookByFrequentRoute(db, again, freq)), ctx);
        DatabaseHelper.deleteVehicle(db, "0");
        assertEquals(0, DatabaseHelper.getCountVehicles(db));
        // Deleting the vehicle removes its routes' stages and refuels too.
        assertEquals(0, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookStage"));
        assertEquals(0, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookRefuel"));
        // The frequent route's two stages survive the vehicle delete.
        assertEquals(2, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookFrequentStage WHERE Sid=" + freq));
    }
}
