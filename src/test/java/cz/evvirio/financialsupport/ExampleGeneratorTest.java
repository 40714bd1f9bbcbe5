/*
 * Checks the example data from ExampleGenerator through SampleYearDb. filled() yields a 2015 year
 * database with sample expenses, incomes and budgets. create() yields an empty one, into which the
 * logbook examples are generated here. Amounts are stored in hundredths, so 1000 is 10,00.
 */
package cz.evvirio.financialsupport;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltidata.ExampleGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleGeneratorTest {

    @Test
    public void examplesFillEveryMonthOfTheYear() {
        SQLiteDatabase db = SampleYearDb.filled();
        // Twelve distinct months means every month of 2015 has at least one expense and one income
        // row.
        assertEquals(12, SampleYearDb.count(db, "SELECT count(DISTINCT NMnth) FROM Task WHERE NYear=2015"));
        assertEquals(12, SampleYearDb.count(db, "SELECT count(DISTINCT NMnth) FROM TaskIncome WHERE NYear=2015"));
        // each month's budget: incomes 5520,00 and expenses 2600,00
        assertEquals(12, SampleYearDb.count(db, "SELECT count(*) FROM (SELECT CfNMnth FROM TaskIncomesBudget WHERE CfNYear=2015 GROUP BY CfNMnth HAVING sum(CfAmount)=552000)"));
        assertEquals(12, SampleYearDb.count(db, "SELECT count(*) FROM (SELECT CfNMnth FROM TaskExpensesBudget WHERE CfNYear=2015 GROUP BY CfNMnth HAVING sum(CfAmount)=260000)"));
        // the first expense "10,00" of 1 January under category 1, its detail row linked by Sid
        assertEquals(1, SampleYearDb.count(db, "SELECT count(*) FROM Task JOIN TaskSub ON TaskSub.Sid=Task.Id"
                + " WHERE Task.Id=1 AND Total=1000 AND NDate='2015-01-01' AND Amount=1000 AND LevelA=1"));
    }

    @Test
    public void sampleMilkIsListedUnderFoodDairyProductsMilk() {
        SQLiteDatabase db = SampleYearDb.filled();
        // foodPack4's milk, 2,97
        Cursor c = db.rawQuery("SELECT LevelA, LevelB, LevelC FROM TaskSub WHERE Amount=297", null);
        c.moveToFirst();
        // The three level ids are turned into their descriptions by three separate lookups.
        assertEquals("Food / Dairy products / Milk", DatabaseHelper.getLevelADescription(db, c.getString(0))
                + " / " + DatabaseHelper.getLevelBDescription(db, c.getString(1))
                + " / " + DatabaseHelper.getLevelCDescription(db, c.getString(2)));
        c.close();
    }

    @Test
    public void logbookExamplesFillRoutesStagesAndRefuelsOfBothVehicles() {
        SQLiteDatabase db = SampleYearDb.create();
        // Generated into an empty database, so every counted row comes from the generator.
        ExampleGenerator.databaseInitLogbookExamples(db, SampleYearDb.ctx());
        assertEquals(31, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookFrequent"));
        for (int vehicle = 0; vehicle <= 1; vehicle++) {
            // Each of the two vehicles gets 19 routes and 12 refuels.
            assertEquals(19, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBook WHERE Vehicle=" + vehicle));
            assertEquals(12, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookRefuel WHERE Vehicle=" + vehicle));
            // every route took the stages of its frequent route: its distance is their sum
            assertEquals(0, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBook WHERE Vehicle=" + vehicle
                    + " AND Distance != (SELECT sum(Distance) FROM TaskLogBookStage WHERE Sid=TaskLogBook.Id)"));
        }
        // Vehicle 0's routes in time order. The first is the Munich round trip.
        Cursor c = db.rawQuery("SELECT Title, Odometer, Distance FROM TaskLogBook WHERE Vehicle=0 ORDER BY DateTimeFrom", null);
        c.moveToFirst();
        assertEquals("Munich - Frankfurt - Munich", c.getString(0));
        // the odometer runs on from route to route
        int end = c.getInt(1) + c.getInt(2);
        while (c.moveToNext()) {
            assertEquals(end, c.getInt(1));
            end += c.getInt(2);
        }
        c.close();
        // the default car's tank stays between empty and its 50 l all year
        assertEquals(0, SampleYearDb.count(db, "SELECT count(*) FROM TaskLogBookStage WHERE Sid IN"
                + " (SELECT Id FROM TaskLogBook WHERE Vehicle=0) AND (FuelStatus < 0"
                + " OR FuelStatus > (SELECT TankVolume FROM TaskLogBookVehicle WHERE Id=0))"));
    }
}
