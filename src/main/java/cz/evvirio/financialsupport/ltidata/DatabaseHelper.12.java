package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.R;

/**
 * Static helpers that create the log book tables on the database passed in. For frequent stages,
 * vehicles and drivers they also fill a newly empty table from the same table in the previous
 * year's database. Each method can be called repeatedly: once a table exists and holds rows, a
 * call neither recreates it nor adds rows.
 */
public class DatabaseHelper {

    /**
     * Creates TaskLogBookFrequentStage. When it is empty and the previous-year check passes, every
     * row of that year's table is copied here column by column. mContext is needed to find and
     * open the previous-year database.
     */
    public static void createineTaskLogBookFrequentStage(SQLiteDatabase db, Context mContext){

        ContentValues cv = new ContentValues();

        String DataTable = "TaskLogBookFrequentStage";
        int count;
        SQLiteDatabase dbp;
        String NYear;


        // Id is a plain nullable integer, not a primary key, so copied rows keep exactly the Ids
        // they had in the previous year. The schema itself does not reject two rows with the same
        // Id.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+DataTable+" " +
                "(Id integer null, " +
                "Sid integer null, " +
                "Pause integer null, " +
                "Private integer null, " +
                "LocationFrom integer null, " +
                "LocationTo integer null, " +
                "XFTitle text null, " +
                "XFLocality text null, " +
                "XFSubLocality text null, " +
                "XFSubAdminArea text null, " +
                "XFThoroughfare text null, " +
                "XFSubThoroughfare text null, " +
                "XFFeatureName text null, " +
                "XFPostalCode text null, " +
                "XFCountryName text null, " +
                "XFCountryCode text null, " +
                "XFAdminArea text null, " +
                "XFLatitude real null, " +
                "XFLongitude real null, " +
                "XFCountry integer null, " +
                "XFState integer null, " +
                "XFLType integer null, " +
                "XFGpsStatus integer null, " +
                "XTTitle text null, " +
                "XTLocality text null, " +
                "XTSubLocality text null, " +
                "XTSubAdminArea text null, " +
                "XTThoroughfare text null, " +
                "XTSubThoroughfare text null, " +
                "XTFeatureName text null, " +
                "XTPostalCode text null, " +
                "XTCountryName text null, " +
                "XTCountryCode text null, " +
                "XTAdminArea text null, " +
                "XTLatitude real null, " +
                "XTLongitude real null, " +
                "XTCountry integer null, " +
                "XTState integer null, " +
                "XTLType integer null, " +
                "XTGpsStatus integer null, " +
                "Distance integer null, " +
                "Duration integer null, " +
                "DateTimeFrom integer null, " +
                "DateTimeTo integer null);");


        // Seeding happens only while the table is empty. Calling this method again on a database
        // that already holds rows therefore adds nothing, and CREATE TABLE IF NOT EXISTS leaves
        // the existing table as it is.
        count = getRecordsCount(db, DataTable);

        // priapde, ze predchadzajuci rok ma tabulku, v ktorej je zaznam, tento sa skopiruje do novej popisku
        if (count == 0){

            // There is no fallback branch here. When the check fails, TaskLogBookFrequentStage
            // simply stays empty.
            if (isValidPrevYearWithValidTableWithRecordsExists(db,mContext,DataTable)){

                NYear = getPrevYear(db,mContext);
                // From here on, reads come from dbp, the database opened for NYear, and writes go
                // to db. dbp is closed only after the loop ends.
                dbp = openYearDb(mContext,NYear);

                // Every column is named explicitly. A previous-year table that lacks one of them
                // makes this query fail instead of copying partial rows.
                Cursor cursor = dbp.rawQuery("SELECT Id, Sid, Pause, Private, LocationFrom, LocationTo, XFTitle, " +
                                "XFLocality, XFSubLocality, XFSubAdminArea, XFThoroughfare, XFSubThoroughfare, " +
                                "XFFeatureName, XFPostalCode, XFCountryName, XFCountryCode, XFAdminArea, " +
                                "XFLatitude, XFLongitude, XFCountry, XFState, XFLType, XFGpsStatus, " +
                                "XTTitle, XTLocality, XTSubLocality, XTSubAdminArea, XTThoroughfare, " +
                                "XTSubThoroughfare, XTFeatureName, XTPostalCode, XTCountryName, XTCountryCode, " +
                                "XTAdminArea, XTLatitude, XTLongitude, XTCountry, XTState, XTLType, XTGpsStatus, " +
                                "Distance, Duration, DateTimeFrom, DateTimeTo " +
                                "FROM "+DataTable+";",null);

                while(cursor.moveToNext()) {

                    // Id is read as text and written back as text. Because the target column has
                    // integer affinity, SQLite stores a numeric string such as "7" as the integer
                    // 7, so the copied Id matches the old one.
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Sid = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
                    int Pause = cursor.getInt(cursor.getColumnIndexOrThrow("Pause"));
                    int Private = cursor.getInt(cursor.getColumnIndexOrThrow("Private"));
                    int LocationFrom = cursor.getInt(cursor.getColumnIndexOrThrow("LocationFrom"));
                    int LocationTo = cursor.getInt(cursor.getColumnIndexOrThrow("LocationTo"));

                    String XFTitle = cursor.getString(cursor.getColumnIndexOrThrow("XFTitle"));
                    String XFLocality = cursor.getString(cursor.getColumnIndexOrThrow("XFLocality"));
                    String XFSubLocality = cursor.getString(cursor.getColumnIndexOrThrow("XFSubLocality"));
                    String XFSubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XFSubAdminArea"));
                    String XFThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XFThoroughfare"));
                    String XFSubThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XFSubThoroughfare"));
                    String XFFeatureName = cursor.getString(cursor.getColumnIndexOrThrow("XFFeatureName"));
                    String XFPostalCode = cursor.getString(cursor.getColumnIndexOrThrow("XFPostalCode"));
                    String XFCountryName = cursor.getString(cursor.getColumnIndexOrThrow("XFCountryName"));
                    String XFCountryCode = cursor.getString(cursor.getColumnIndexOrThrow("XFCountryCode"));
                    String XFAdminArea =cursor.getString(cursor.getColumnIndexOrThrow("XFAdminArea"));
                    // The getDouble, getInt and getLong reads return a number even when the old
                    // column is NULL, so such a NULL arrives as a number rather than NULL. Only
                    // the columns read with getString keep NULL as NULL.
                    double XFLatitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XFLatitude"));
                    double XFLongitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XFLongitude"));
                    int XFCountry = cursor.getInt(cursor.getColumnIndexOrThrow("XFCountry"));
                    int XFState = cursor.getInt(cursor.getColumnIndexOrThrow("XFState"));
                    // XFLType and XFGpsStatus are integer columns read as text. Integer affinity
                    // converts them back on insert, so "2" is stored as 2 again.
                    String XFLType = cursor.getString(cursor.getColumnIndexOrThrow("XFLType"));
                    String XFGpsStatus = cursor.getString(cursor.getColumnIndexOrThrow("XFGpsStatus"));

                    String XTTitle = cursor.getString(cursor.getColumnIndexOrThrow("XTTitle"));
                    String XTLocality = cursor.getString(cursor.getColumnIndexOrThrow("XTLocality"));
                    String XTSubLocality = cursor.getString(cursor.getColumnIndexOrThrow("XTSubLocality"));
                    String XTSubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XTSubAdminArea"));
                    String XTThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XTThoroughfare"));
                    String XTSubThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XTSubThoroughfare"));
                    String XTFeatureName = cursor.getString(cursor.getColumnIndexOrThrow("XTFeatureName"));
                    String XTPostalCode = cursor.getString(cursor.getColumnIndexOrThrow("XTPostalCode"));
                    String XTCountryName = cursor.getString(cursor.getColumnIndexOrThrow("XTCountryName"));
                    String XTCountryCode = cursor.getString(cursor.getColumnIndexOrThrow("XTCountryCode"));
                    String XTAdminArea =cursor.getString(cursor.getColumnIndexOrThrow("XTAdminArea"));
                    double XTLatitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XTLatitude"));
                    double XTLongitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XTLongitude"));
                    int XTCountry = cursor.getInt(cursor.getColumnIndexOrThrow("XTCountry"));
                    int XTState = cursor.getInt(cursor.getColumnIndexOrThrow("XTState"));
                    String XTLType = cursor.getString(cursor.getColumnIndexOrThrow("XTLType"));
                    String XTGpsStatus = cursor.getString(cursor.getColumnIndexOrThrow("XTGpsStatus"));

                    int Distance = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
                    int Duration = cursor.getInt(cursor.getColumnIndexOrThrow("Duration"));
                    // DateTimeFrom and DateTimeTo are read as long. Distance and Duration use
                    // getInt, so they survive the copy only within the int range.
                    long DateTimeFrom = cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeFrom"));
                    long DateTimeTo = cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeTo"));

                    // One ContentValues is reused for every row. Clearing it first means each
                    // insert carries exactly this row's values.
                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Sid", Sid);
                    cv.put("Pause", Pause);
                    cv.put("Private", Private);
                    cv.put("LocationFrom", LocationFrom);
                    cv.put("LocationTo", LocationTo);
                    cv.put("XFTitle", XFTitle);
                    cv.put("XFLocality", XFLocality);
                    cv.put("XFSubLocality", XFSubLocality);
                    cv.put("XFSubAdminArea", XFSubAdminArea);
                    cv.put("XFThoroughfare", XFThoroughfare);
                    cv.put("XFSubThoroughfare", XFSubThoroughfare);
                    cv.put("XFFeatureName", XFFeatureName);
                    cv.put("XFPostalCode", XFPostalCode);
                    cv.put("XFCountryName", XFCountryName);
                    cv.put("XFCountryCode", XFCountryCode);
                    cv.put("XFAdminArea", XFAdminArea);
                    cv.put("XFLatitude", XFLatitude);
                    cv.put("XFLongitude", XFLongitude);
                    cv.put("XFCountry", XFCountry);
                    cv.put("XFState", XFState);
                    cv.put("XFLType", XFLType);
                    cv.put("XFGpsStatus", XFGpsStatus);

                    cv.put("XTTitle", XTTitle);
                    cv.put("XTLocality", XTLocality);
                    cv.put("XTSubLocality", XTSubLocality);
                    cv.put("XTSubAdminArea", XTSubAdminArea);
                    cv.put("XTThoroughfare", XTThoroughfare);
                    cv.put("XTSubThoroughfare", XTSubThoroughfare);
                    cv.put("XTFeatureName", XTFeatureName);
                    cv.put("XTPostalCode", XTPostalCode);
                    cv.put("XTCountryName", XTCountryName);
                    cv.put("XTCountryCode", XTCountryCode);
                    cv.put("XTAdminArea", XTAdminArea);
                    cv.put("XTLatitude", XTLatitude);
                    cv.put("XTLongitude", XTLongitude);
                    cv.put("XTCountry", XTCountry);
                    cv.put("XTState", XTState);
                    cv.put("XTLType", XTLType);
                    cv.put("XTGpsStatus", XTGpsStatus);

                    cv.put("Distance", Distance);
                    cv.put("Duration", Duration);
                    cv.put("DateTimeFrom", DateTimeFrom);
                    cv.put("DateTimeTo", DateTimeTo);

                    db.insert(DataTable, null, cv);

                }

                dbp.close();
                cursor.close();

            }

        }

    }



    /**
     * Creates TaskLogBook only. mContext is not used, and no rows are inserted.
     */
    public static void createineTaskLogBook(SQLiteDatabase db, Context mContext){

        String DataTable = "TaskLogBook";

        // Unlike the copied tables, this one has an autoincrement Id and is never seeded, so a new
        // database starts with an empty log.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+DataTable+" (Id integer primary key autoincrement, " +
                "Title text null, "+
                "Vehicle integer null, " +
                "Driver integer null, " +
                "Purpose integer null, " +
                "Odometer integer null, " +
                "Distance integer null, " +
                "Duration integer null, " +
                "FuelStatus integer null, " +
                "FuelConsumed integer null, " +
                "FuelQuantity integer null, " +
                "FuelFlag integer null, " +
                "NYear integer null, " +
                "NMnth integer null, " +
                "NDays integer null, " +
                "DateTimeFrom integer null, " +
                "DateTimeTo integer null);");

    }


    /**
     * Creates TaskLogBookStage only. No rows are inserted, whatever the previous year held.
     */
    public static void createineTaskLogBookStage(SQLiteDatabase db, Context mContext){

        String DataTable = "TaskLogBookStage";

        // Stage rows also get autoincrement Ids and no seed data. Besides the location columns
        // shared with TaskLogBookFrequentStage, this table holds fuel columns and AvgConsumpt that
        // the frequent table does not have.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+DataTable+" (Id integer primary key autoincrement, " +
                "Sid integer null, " +
                "Pause integer null, " +
                "Private integer null, " +
                "LocationFrom integer null, " +
                "LocationTo integer null, " +
                "XFTitle text null, " +
                "XFLocality text null, " +
                "XFSubLocality text null, " +
                "XFSubAdminArea text null, " +
                "XFThoroughfare text null, " +
                "XFSubThoroughfare text null, " +
                "XFFeatureName text null, " +
                "XFPostalCode text null, " +
                "XFCountryName text null, " +
                "XFCountryCode text null, " +
                "XFAdminArea text null, " +
                "XFLatitude real null, " +
                "XFLongitude real null, " +
                "XFCountry integer null, " +
                "XFState integer null, " +
                "XFLType integer null, " +
                "XFGpsStatus integer null, " +
                "XTTitle text null, " +
                "XTLocality text null, " +
                "XTSubLocality text null, " +
                "XTSubAdminArea text null, " +
                "XTThoroughfare text null, " +
                "XTSubThoroughfare text null, " +
                "XTFeatureName text null, " +
                "XTPostalCode text null, " +
                "XTCountryName text null, " +
                "XTCountryCode text null, " +
                "XTAdminArea text null, " +
                "XTLatitude real null, " +
                "XTLongitude real null, " +
                "XTCountry integer null, " +
                "XTState integer null, " +
                "XTLType integer null, " +
                "XTGpsStatus integer null, " +
                "Distance integer null, " +
                "Duration integer null, " +
                "FuelStatus integer null, " +
                "FuelConsumed integer null, " +
                "FuelQuantity integer null, " +
                "FuelFlag integer null, " +
                "AvgConsumpt integer null, " +
                "DateTimeFrom integer null, " +
                "DateTimeTo integer null);");


    }

    /**
     * Creates TaskLogBookVehicle. When it is empty, it copies the previous year's vehicles with
     * fuel status and odometer recomputed from that year's data, or otherwise inserts one default
     * vehicle.
     */
    public static void createineTaskLogBookVehicle(SQLiteDatabase db, Context mContext){

        ContentValues cv = new ContentValues();

        String DataTable = "TaskLogBookVehicle";
        int count;
        SQLiteDatabase dbp;
        String NYear;

        db.execSQL("CREATE TABLE IF NOT EXISTS "+DataTable+" (" +
                "Id integer null, " +
                "Title text null, " +
                "RegNr text null, " +
                "Type text null, " +
                "EngineNr text null, " +
                "Note text null, " +
                "CubicCapacity integer null, " +
                "AvgConsumpt integer null, " +
                "FuelStatus integer null, " +
                "Category integer null, " +
                "Driver integer null, " +
                "NextTechInsp integer null, " +
                "NextEmission integer null, " +
                "NextInspection integer null, " +
                "Fuel integer null, " +
                "Odometer integer null, " +
                "TankVolume integer null, " +
                "IsUsed integer null);");

        // As for frequent stages, vehicles are carried over or defaulted only while the table is
        // still empty.
        count = getRecordsCount(db, DataTable);

        //priapde, ze predchadzajuci rok je platny a ma tabulku, v ktorej su zaznamy, tieto sa skopiruju do novej tabulky
        if (count == 0) {

            // Without qualifying previous-year data, the else branch below inserts a single
            // default vehicle.
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, DataTable)) {

                NYear = getPrevYear(db, mContext);
                dbp = openYearDb(mContext, NYear);

                Cursor cursor = dbp.rawQuery("SELECT Id, Title, RegNr, Type, EngineNr, " +
                        "Note, CubicCapacity, AvgConsumpt, FuelStatus, " +
                        "Category, Driver, NextTechInsp, NextEmission, " +
                        "NextInspection, Fuel, Odometer, " +
                        "TankVolume, IsUsed " +
                        "FROM " + DataTable + ";", null);

                while (cursor.moveToNext()) {

                    // Id goes through a String here too. Integer affinity on the Id column turns
                    // numeric text back into an integer on insert.
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
                    String RegNr = cursor.getString(cursor.getColumnIndexOrThrow("RegNr"));
                    String Type = cursor.getString(cursor.getColumnIndexOrThrow("Type"));
                    String EngineNr = cursor.getString(cursor.getColumnIndexOrThrow("EngineNr"));
                    String Note = cursor.getString(cursor.getColumnIndexOrThrow("Note"));
                    int CubicCapacity = cursor.getInt(cursor.getColumnIndexOrThrow("CubicCapacity"));
                    int AvgConsumpt = cursor.getInt(cursor.getColumnIndexOrThrow("AvgConsumpt"));
                    // FuelStatus and Odometer are not copied from this row's own columns. They
                    // come from getLastFuelStatus and getHighestOdometer, which run against dbp
                    // for this vehicle Id. Both calls must therefore happen before dbp is closed
                    // below.
                    int FuelStatus = getLastFuelStatus(dbp,Id);
                    int Category = cursor.getInt(cursor.getColumnIndexOrThrow("Category"));
                    int Driver = cursor.getInt(cursor.getColumnIndexOrThrow("Driver"));
                    long NextTechInsp = cursor.getLong(cursor.getColumnIndexOrThrow("NextTechInsp"));
                    long NextEmission = cursor.getLong(cursor.getColumnIndexOrThrow("NextEmission"));
                    long NextInspection = cursor.getLong(cursor.getColumnIndexOrThrow("NextInspection"));
                    int Fuel = cursor.getInt(cursor.getColumnIndexOrThrow("Fuel"));
                    // Like FuelStatus, this value is derived from the previous-year database for
                    // this Id rather than taken from the stored Odometer column.
                    int Odometer = getHighestOdometer(dbp,Id);
                    int TankVolume = cursor.getInt(cursor.getColumnIndexOrThrow("TankVolume"));
                    int IsUsed = cursor.getInt(cursor.getColumnIndexOrThrow("IsUsed"));

                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Title", Title);
                    cv.put("RegNr", RegNr);
                    cv.put("Type", Type);
                    cv.put("EngineNr", EngineNr);
                    cv.put("Note", Note);
                    cv.put("CubicCapacity", CubicCapacity);
                    cv.put("AvgConsumpt", AvgConsumpt);
                    cv.put("FuelStatus", FuelStatus);
                    cv.put("Category", Category);
                    cv.put("Driver", Driver);
                    cv.put("NextTechInsp", NextTechInsp);
                    cv.put("NextEmission", NextEmission);
                    cv.put("NextInspection", NextInspection);
                    cv.put("Fuel", Fuel);
                    cv.put("Odometer", Odometer);
                    cv.put("TankVolume", TankVolume);
                    cv.put("IsUsed", IsUsed);

                    db.insert(DataTable, null, cv);

                }

                dbp.close();
                cursor.close();

            } else {

                // There are no previous-year vehicles, so one default vehicle is inserted instead.
                // Its Id is set explicitly to 0 because this table's Id is not autoincrement. It
                // starts with IsUsed 1, Odometer 0 and FuelStatus 0, and its title, registration
                // and type texts come from string resources.
                cv.clear();
                cv.put("Id", 0);
                cv.put("Title", mContext.getResources().getString(R.string.gTitle));
                cv.put("RegNr", mContext.getResources().getString(R.string.gnewRegNr));
                cv.put("Type", mContext.getResources().getString(R.string.gType));
                cv.put("EngineNr", "");
                cv.put("Note", "");
                cv.put("CubicCapacity", 2000);
                cv.put("AvgConsumpt", 400);
                cv.put("Odometer", 0);
                cv.put("TankVolume", 5000);
                cv.put("FuelStatus", 0);
                cv.put("IsUsed", 1);
                cv.put("NextTechInsp", 0);
                cv.put("NextEmission", 0);
                cv.put("NextInspection", 0);
                cv.put("Category", 0);
                cv.put("Driver", 0);
                cv.put("Fuel", 3);

                db.insert(DataTable, null, cv);
            }

        }

    }

    /**
     * Creates TaskLogBookDriver. When it is empty, it copies the previous year's drivers
     * unchanged, or otherwise creates one blank driver.
     */
    public static void createineTaskLogBookDriver(SQLiteDatabase db, Context mContext){

        ContentValues cv = new ContentValues();

        String DataTable = "TaskLogBookDriver";
        int count;
        SQLiteDatabase dbp;
        String NYear;


        db.execSQL("CREATE TABLE IF NOT EXISTS "+DataTable+" (Id integer null, " +
                "FirstName text null, "+
                "LastName text null, "+
                "Title text null, "+
                "Locality text null, "+
                "SubLocality text null, "+
                "SubAdminArea text null, "+
                "Thoroughfare text null, "+
                "SubThoroughfare text null, "+
                "FeatureName text null, "+
                "PostalCode text null, "+
                "CountryName text null, "+
                "CountryCode text null, "+
                "AdminArea text null, "+
                "Latitude real null, "+
                "Longitude real null, "+
                "Country integer null, "+
                "State integer null, "+
                "LType integer null, "+
                "GpsStatus integer null);");


        // Drivers are filled only when the table is empty, so repeated calls never duplicate them.
        count = getRecordsCount(db, DataTable);

        //pripade, ze predchadzajuci rok ma tabulku, v ktorej je zaznam, tento sa skopiruje do novej tabulky
        if (count == 0){

            // If this check fails, one blank driver is created instead, through the else branch.
            if (isValidPrevYearWithValidTableWithRecordsExists(db,mContext, DataTable)){

                NYear = getPrevYear(db,mContext);
                dbp = openYearDb(mContext,NYear);

                Cursor cursor = dbp.rawQuery("SELECT Id, FirstName, LastName, Title, Locality, SubLocality, " +
                                "SubAdminArea, Thoroughfare, SubThoroughfare, FeatureName, PostalCode, " +
                                "CountryName, CountryCode, AdminArea, Latitude, Longitude, Country, " +
                                "State, LType, GpsStatus FROM "+DataTable+";",null);

                while(cursor.moveToNext()) {

                    // As with the other copies, Id travels as text and is stored as an integer
                    // again by column affinity.
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String FirstName = cursor.getString(cursor.getColumnIndexOrThrow("FirstName"));
                    String LastName = cursor.getString(cursor.getColumnIndexOrThrow("LastName"));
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
                    String AdminArea =cursor.getString(cursor.getColumnIndexOrThrow("AdminArea"));
                    double Latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Latitude"));
                    double Longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Longitude"));
                    int Country = cursor.getInt(cursor.getColumnIndexOrThrow("Country"));
                    int State = cursor.getInt(cursor.getColumnIndexOrThrow("State"));
                    String LType = cursor.getString(cursor.getColumnIndexOrThrow("LType"));
                    String GpsStatus = cursor.getString(cursor.getColumnIndexOrThrow("GpsStatus"));

                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("FirstName", FirstName);
                    cv.put("LastName", LastName);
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

                    db.insert(DataTable, null, cv);

                }

                dbp.close();
                cursor.close();

            } else {

                // There are no previous-year drivers, so creaTaskLogBookDriver is called once with
                // empty text values, zero latitude and longitude, and "0" for the last two values.
                creaTaskLogBookDriver(db,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        0.0,
                        0.0,
                        "0",
                        "0",
                        mContext);

            }

        }

    }

}
