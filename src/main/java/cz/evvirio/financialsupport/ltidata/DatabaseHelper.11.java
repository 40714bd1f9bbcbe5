package cz.evvirio.financialsupport.ltidata;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class DatabaseHelper
{

    /**
     * Adds a blank route for the active vehicle on the given day and returns the id that
     * creaTaskLogBook gives back. The row always goes into the current year's database.
     */
    public static long addEmptyRouteForDat(Context mContext, String NYear, String NMnth, String NDays) {
        SQLiteDatabase db = openYearDb(mContext, DateManager.getCurrentYear(mContext));
        int nmnth = Integer.parseInt(NMnth);
        // The month passed to getLongFromDates is one lower than NMnth, so "3" becomes "2". NYear,
        // NMnth and NDays themselves are stored unchanged.
        String IdxNMnth = String.valueOf(nmnth - 1);
        String activeVehicle = UtilityManager.getActiveVehicle(mContext);
        // Integer.parseInt throws NumberFormatException if the stored active vehicle or NMnth is
        // empty or not a number.
        int activeVeh = Integer.parseInt(activeVehicle);
        // The same instant is used as both start and end, so the new route covers no time until it
        // is edited.
        long datetime = DateManager.getLongFromDates(NYear, IdxNMnth, NDays);
        // The new route starts where the vehicle's latest route ended. This keeps the odometer
        // chain continuous.
        int LastOdoPlusLastDistance = getLastOdoPlusLastDistance(db, activeVeh);
        // The default driver is looked up by the active vehicle's id in TaskLogBookVehicle.
        int defaultDriver = getIntFromTable(db, "TaskLogBookVehicle", "Driver", String.valueOf(activeVeh));
        long rec = creaTaskLogBook(db, "", activeVeh, defaultDriver, 0, LastOdoPlusLastDistance, 0, 0, datetime, datetime, NYear, NMnth, NDays, mContext);
        // The database is closed before returning, so callers must not keep a handle from this
        // call.
        closeDb(db, mContext);
        return rec;
    }


    /**
     * Returns the end reading of the route with the latest DateTimeTo. This is not a MAX over all
     * rows, so an older route with a larger reading is ignored. For example, Odometer 12000 plus
     * Distance 150 gives 12150. Returns 0 when the vehicle has no routes.
     */
    public static int getHighestOdometer(SQLiteDatabase db, String VehicleId) {
        int odometer = 0;
        Cursor cursor
                = db.rawQuery("SELECT (Odometer+Distance) AS Odometer FROM TaskLogBook WHERE Vehicle=? ORDER BY DateTimeTo DESC LIMIT 1;", new String[]{VehicleId});
        if (cursor.moveToNext()) {
            odometer = cursor.getInt(cursor.getColumnIndexOrThrow("Odometer"));
            cursor.close();
        } else {
            cursor.close();
            odometer = 0;
        }
        return odometer;
    }

    /**
     * Returns the fuel level after the route with the latest DateTimeTo: the level at start, minus
     * fuel used, plus fuel added. For example, 40 - 6 + 30 gives 64. Returns 0 when the vehicle
     * has no routes.
     */
    public static int getLastFuelStatus(SQLiteDatabase db, String VehicleId) {
        int fuelStatus;
        Cursor cursor
                = db.rawQuery("SELECT (FuelStatus-FuelConsumed+FuelQuantity) AS FuelStatus FROM TaskLogBook WHERE Vehicle=? ORDER BY DateTimeTo DESC LIMIT 1;", new String[]{VehicleId});
        if (cursor.moveToNext()) {
            fuelStatus = cursor.getInt(cursor.getColumnIndexOrThrow("FuelStatus"));
            cursor.close();
        } else {
            cursor.close();
            fuelStatus = 0;
        }
        return fuelStatus;
    }

    /**
     * Creates the fuel list and fills it only while it is empty, so repeated calls never add
     * duplicates. It copies from the previous year's database when that year's table has rows;
     * otherwise it seeds the built-in titles.
     */
    public static void createineTaskLogBookFuel(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLogBookFuel (Id integer null, Title text null);");
        int count = getRecordsCount(db, "TaskLogBookFuel");
        if (count == 0) {
            // Id and Title are copied as read. Id comes back as a string and is stored again under
            // the column's integer affinity.
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLogBookFuel")) {
                String NYear = getPrevYear(db, mContext);
                SQLiteDatabase dbp = openYearDb(mContext, NYear);
                Cursor cursor = dbp.rawQuery("SELECT Id, Title FROM TaskLogBookFuel;", null);
                while (cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Title", Title);
                    db.insert("TaskLogBookFuel", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                cv.clear();
                // cv is cleared only once here. Each later pair of puts overwrites both keys, so
                // every insert carries exactly one Id and Title. The default rows get Ids 0 to 7.
                cv.put("Id", 0);
                cv.put("Title", mContext.getResources().getString(R.string.lbfuel1));
                db.insert("TaskLogBookFuel", null, cv);

                cv.put("Id", 1);
                cv.put("Title", mContext.getResources().getString(R.string.lbfuel2));
                db.insert("TaskLogBookFuel", null, cv);

                cv.put("Id", 2);
                cv.put("Title", mContext.getResources().getString(R.string.lbfuel3));
                db.insert("TaskLogBookFuel", null, cv);

                cv.put("Id", 3);
                cv.put("Title", mContext.getResources().getString(R.string.lbfuel4));
                db.insert("TaskLogBookFuel", null, cv);

                cv.put("Id", 4);
                cv.put("Title", mContext.getResources().getString(R.string.lbfuel5));
                db.insert("TaskLogBookFuel", null, cv);

                cv.put("Id", 5);
                cv.put("Title", mContext.getResources().getString(R.string.lbfuel6));
                db.insert("TaskLogBookFuel", null, cv);

                cv.put("Id", 6);
                cv.put("Title", mContext.getResources().getString(R.string.lbfuel7));
                db.insert("TaskLogBookFuel", null, cv);

                cv.put("Id", 7);
                cv.put("Title", mContext.getResources().getString(R.string.lbfuel8));
                db.insert("TaskLogBookFuel", null, cv);

                cv.put("Id", 8);
            }
        }
    }

    /**
     * Creates the recipient list and fills it only while it is empty. When no previous year has
     * rows, the table is left empty, since there are no built-in recipients.
     */
    public static void createineTaskLogBookRecipient(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLogBookRecipient (Id integer null, Title text null);");
        int count = getRecordsCount(db, "TaskLogBookRecipient");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLogBookRecipient")) {
                String NYear = getPrevYear(db, mContext);
                SQLiteDatabase dbp = openYearDb(mContext, NYear);
                Cursor cursor = dbp.rawQuery("SELECT Id, Title FROM TaskLogBookRecipient;", null);
                while (cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Title", Title);
                    db.insert("TaskLogBookRecipient", null, cv);
                }
                dbp.close();
                cursor.close();
            }
        }
    }

    /**
     * Creates the purpose list and fills it only while it is empty. It copies from the previous
     * year or seeds five built-in purposes with Ids 0 to 4.
     */
    public static void createineTaskLogBookPurpose(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLogBookPurpose (Id integer null, Title text null);");
        int count = getRecordsCount(db, "TaskLogBookPurpose");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLogBookPurpose")) {
                String NYear = getPrevYear(db, mContext);
                SQLiteDatabase dbp = openYearDb(mContext, NYear);
                Cursor cursor = dbp.rawQuery("SELECT Id, Title FROM TaskLogBookPurpose;", null);
                while (cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Title", Title);
                    db.insert("TaskLogBookPurpose", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                cv.clear();
                // Each put replaces the previous Id and Title, so one ContentValues serves all
                // five inserts.
                cv.put("Id", 0);
                cv.put("Title", mContext.getResources().getString(R.string.lbppsa));
                db.insert("TaskLogBookPurpose", null, cv);

                cv.put("Id", 1);
                cv.put("Title", mContext.getResources().getString(R.string.lbppsb));
                db.insert("TaskLogBookPurpose", null, cv);

                cv.put("Id", 2);
                cv.put("Title", mContext.getResources().getString(R.string.lbppsc));
                db.insert("TaskLogBookPurpose", null, cv);

                cv.put("Id", 3);
                cv.put("Title", mContext.getResources().getString(R.string.lbppsd));
                db.insert("TaskLogBookPurpose", null, cv);

                cv.put("Id", 4);
                cv.put("Title", mContext.getResources().getString(R.string.lbppse));
                db.insert("TaskLogBookPurpose", null, cv);
            }
        }
    }

    /**
     * Creates the category list and fills it only while it is empty. It copies from the previous
     * year or seeds five built-in categories with Ids 0 to 4.
     */
    public static void createineTaskLogBookCategory(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLogBookCategory (Id integer null, Title text null);");
        int count = getRecordsCount(db, "TaskLogBookCategory");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLogBookCategory")) {
                String NYear = getPrevYear(db, mContext);
                SQLiteDatabase dbp = openYearDb(mContext, NYear);
                Cursor cursor = dbp.rawQuery("SELECT Id, Title FROM TaskLogBookCategory;", null);
                while (cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Title", Title);
                    db.insert("TaskLogBookCategory", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                cv.clear();
                // Each put replaces the previous Id and Title, so one ContentValues serves all
                // five inserts.
                cv.put("Id", 0);
                cv.put("Title", mContext.getResources().getString(R.string.lbcatp));
                db.insert("TaskLogBookCategory", null, cv);

                cv.put("Id", 1);
                cv.put("Title", mContext.getResources().getString(R.string.lbcatm));
                db.insert("TaskLogBookCategory", null, cv);

                cv.put("Id", 2);
                cv.put("Title", mContext.getResources().getString(R.string.lbcatt));
                db.insert("TaskLogBookCategory", null, cv);

                cv.put("Id", 3);
                cv.put("Title", mContext.getResources().getString(R.string.lbcatx));
                db.insert("TaskLogBookCategory", null, cv);

                cv.put("Id", 4);
                cv.put("Title", mContext.getResources().getString(R.string.lbcatb));
                db.insert("TaskLogBookCategory", null, cv);

                cv.put("Id", 5);
            }
        }
    }

    /**
     * Creates the saved-location list and fills it only while it is empty. When no previous year
     * has rows, the table is left empty.
     */
    public static void createineTaskLogBookLocation(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLogBookLocation (Id integer null, Title text null, Locality text null, SubLocality text null, SubAdminArea text null, Thoroughfare text null, SubThoroughfare text null, FeatureName text null, PostalCode text null, CountryName text null, CountryCode text null, AdminArea text null, Latitude real null, Longitude real null, Country integer null, State integer null, LType integer null, GpsStatus integer null);");
        int count = getRecordsCount(db, "TaskLogBookLocation");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLogBookLocation")) {
                String NYear = getPrevYear(db, mContext);
                SQLiteDatabase dbp = openYearDb(mContext, NYear);
                // Every column of the table is copied, so any column added to the CREATE statement
                // must also be added to this SELECT and to the puts below.
                Cursor cursor = dbp.rawQuery("SELECT Id, Title, Locality, SubLocality, SubAdminArea, Thoroughfare, SubThoroughfare, FeatureName, PostalCode, CountryName, CountryCode, AdminArea, Latitude, Longitude, Country, State, LType, GpsStatus FROM TaskLogBookLocation;", null);
                while (cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
                    String Locality = cursor.getString(cursor.getColumnIndexOrThrow("Locality"));
                    String SubLocality = cursor.getString(cursor.getColumnIndexOrThrow("SubLocality"));
                    String SubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("SubAdminArea"));
                    String Thoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("Thoroughfare"));
                    String SubThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("SubThoroughfare"));
                    String FeatureName = cursor.getString(cursor.getColumnIndexOrThrow("FeatureName"));
                    String PostalCode = cursor.getString(cursor.getColumnIndexOrThrow("PostalCode"));
                    String CountryName = cursor.getString(cursor.getColumnIndexOrThrow("CountryName"));
                    String CountryCode = cursor.getString(cursor.getColumnIndexOrThrow("CountryCode"));
                    String AdminArea = cursor.getString(cursor.getColumnIndexOrThrow("AdminArea"));
                    double Latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Latitude"));
                    double Longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Longitude"));
                    int Country = cursor.getInt(cursor.getColumnIndexOrThrow("Country"));
                    int State = cursor.getInt(cursor.getColumnIndexOrThrow("State"));
                    // LType and GpsStatus are read as strings; integer affinity turns numeric text
                    // back into integers on insert.
                    String LType = cursor.getString(cursor.getColumnIndexOrThrow("LType"));
                    String GpsStatus = cursor.getString(cursor.getColumnIndexOrThrow("GpsStatus"));
                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Title", Title);
                    cv.put("Locality", Locality);
                    cv.put("SubLocality", SubLocality);
                    cv.put("SubAdminArea", SubAdminArea);
                    cv.put("Thoroughfare", Thoroughfare);
                    cv.put("SubThoroughfare", SubThoroughfare);
                    cv.put("FeatureName", FeatureName);
                    cv.put("PostalCode", PostalCode);
                    cv.put("CountryName", CountryName);
                    cv.put("CountryCode", CountryCode);
                    cv.put("AdminArea", AdminArea);
                    cv.put("Latitude", Latitude);
                    cv.put("Longitude", Longitude);
                    cv.put("Country", Country);
                    cv.put("State", State);
                    cv.put("LType", LType);
                    cv.put("GpsStatus", GpsStatus);
                    db.insert("TaskLogBookLocation", null, cv);
                }
                dbp.close();
                cursor.close();
            }
        }
    }

    /**
     * Creates the average-consumption table and fills it only while it is empty, copying rows from
     * the previous year. There are no defaults.
     */
    public static void createineTaskLogBookConsumption(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLogBookConsumption (Id integer null, Vehicle integer null, AvgConsumpt integer null, DateTimeFrom integer null);");
        int count = getRecordsCount(db, "TaskLogBookConsumption");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLogBookConsumption")) {
                String NYear = getPrevYear(db, mContext);
                SQLiteDatabase dbp = openYearDb(mContext, NYear);
                Cursor cursor = dbp.rawQuery("SELECT Id, Vehicle, AvgConsumpt, DateTimeFrom FROM TaskLogBookConsumption;", null);
                while (cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    int Vehicle = cursor.getInt(cursor.getColumnIndexOrThrow("Vehicle"));
                    int AvgConsumpt = cursor.getInt(cursor.getColumnIndexOrThrow("AvgConsumpt"));
                    int DateTimeFrom = cursor.getInt(cursor.getColumnIndexOrThrow("DateTimeFrom"));
                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Vehicle", Vehicle);
                    cv.put("AvgConsumpt", AvgConsumpt);
                    cv.put("DateTimeFrom", DateTimeFrom);
                    db.insert("TaskLogBookConsumption", null, cv);
                }
                dbp.close();
                cursor.close();
            }
        }
    }

    /**
     * The refuel table is only created. Refuels are never carried over from the previous year, so
     * each year starts with none. Unlike the list tables, Id is an autoincrement key assigned on
     * insert.
     */
    public static void createineTaskLogBookRefuel(SQLiteDatabase db, Context mContext) {
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLogBookRefuel (Id integer primary key autoincrement, Sid integer null, Vehicle integer null, LocalAmount integer null, AccountAmount integer null, CCurr integer null, Fuel integer null, FuelQuantity integer null, Note text null, NYear integer null, NMnth integer null, NDays integer null, DateTime integer null);");
    }

    /**
     * Creates the frequent-route templates table and fills it only while it is empty, copying rows
     * from the previous year. There are no defaults.
     */
    public static void createineTaskLogBookFrequent(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLogBookFrequent (Id integer null, Title text null, Vehicle integer null, Driver integer null, Purpose integer null, Distance integer null, Duration integer null, DateTimeFrom integer null, DateTimeTo integer null);");
        int count = getRecordsCount(db, "TaskLogBookFrequent");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLogBookFrequent")) {
                String NYear = getPrevYear(db, mContext);
                SQLiteDatabase dbp = openYearDb(mContext, NYear);
                Cursor cursor = dbp.rawQuery("SELECT Id, Title, Vehicle, Driver, Purpose, Distance, Duration, DateTimeFrom, DateTimeTo FROM TaskLogBookFrequent;", null);
                while (cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
                    int Vehicle = cursor.getInt(cursor.getColumnIndexOrThrow("Vehicle"));
                    int Driver = cursor.getInt(cursor.getColumnIndexOrThrow("Driver"));
                    int Purpose = cursor.getInt(cursor.getColumnIndexOrThrow("Purpose"));
                    int Distance = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
                    int Duration = cursor.getInt(cursor.getColumnIndexOrThrow("Duration"));
                    // The date columns are read as long so values beyond the int range survive the
                    // copy.
                    long DateTimeFrom = cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeFrom"));
                    long DateTimeTo = cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeTo"));
                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Title", Title);
                    cv.put("Vehicle", Vehicle);
                    cv.put("Driver", Driver);
                    cv.put("Purpose", Purpose);
                    cv.put("Distance", Distance);
                    cv.put("Duration", Duration);
                    cv.put("DateTimeFrom", DateTimeFrom);
                    cv.put("DateTimeTo", DateTimeTo);
                    db.insert("TaskLogBookFrequent", null, cv);
                }
                dbp.close();
                cursor.close();
            }
        }
    }

}
