package cz.evvirio.financialsupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltidata.ExampleGenerator;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import org.robolectric.RuntimeEnvironment;

/** The 2015 year database as the app creates it (openYearDb runs databaseInit), filled with the sample data. */
final class SampleYearDb {
    private SampleYearDb() {
        throw new AssertionError();
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static SQLiteDatabase create() {
        DateManager.setGlobalUserDate(ctx(), DateManager.getLongFromDates(2015, 0, 1));
        return DatabaseHelper.openYearDb(ctx(), "2015");
    }

    static SQLiteDatabase filled() {
        SQLiteDatabase db = create();
        ExampleGenerator.databaseInitExamples(db, ctx());
        return db;
    }

    /** Report period preferences (the app seeds them from its date, as the pages' sharedFrag) for January 2015. */
    static SharedPreferences january2015() {
        DateManager.setGlobalUserDate(ctx(), DateManager.getLongFromDates(2015, 0, 1));
        SharedPreferences sp = ctx().getSharedPreferences("reportperiod", Context.MODE_PRIVATE);
        UtilityManager.initShared(sp, ctx());
        return sp;
    }

    static int count(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
