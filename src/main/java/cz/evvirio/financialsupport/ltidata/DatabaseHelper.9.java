package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import java.util.Calendar;

/**
 * Static helpers that write logbook stages, refuels and route totals into an open database. Ids
 * are spliced into the SQL unquoted, so they must be numeric strings.
 */
public class DatabaseHelper {

    public static void creaTaskLogBookStage(SQLiteDatabase db, String Sid, int Pause, int Private, int LocationFrom, int LocationTo, String XFTitle, String XFLocality, String XFSubLocality, String XFSubAdminArea, String XFThoroughfare, String XFSubThoroughfare, String XFFeatureName, String XFPostalCode, String XFCountryName, String XFCountryCode, String XFAdminArea, double XFLatitude, double XFLongitude, int XFCountry, int XFState, String XFLType, String XFGpsStatus, String XTTitle, String XTLocality, String XTSubLocality, String XTSubAdminArea, String XTThoroughfare, String XTSubThoroughfare, String XTFeatureName, String XTPostalCode, String XTCountryName, String XTCountryCode, String XTAdminArea, double XTLatitude, double XTLongitude, int XTCountry, int XTState, String XTLType, String XTGpsStatus, int Distance, int Duration, long DateTimeFrom, long DateTimeTo, int fq, Context mContext)
    {
        String tab = "";
        // fq selects the table: 1 is TaskLogBookStage, 0 is TaskLogBookFrequentStage. Any other
        // value leaves the table name empty.
        if (fq == 1) tab = "TaskLogBookStage";
        if (fq == 0) tab = "TaskLogBookFrequentStage";

        ContentValues cv = new ContentValues();
        // Frequent stages get their Id from getNewFreeId. Stage rows are inserted without an Id
        // column.
        if (fq==0) cv.put("Id", getNewFreeId(db, tab, "1"));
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
        // Fuel columns are written only for TaskLogBookStage. The frequent-stage insert has none.
        if (fq == 1) {
            cv.put("FuelStatus", 0);
            cv.put("FuelConsumed", 0);
            cv.put("FuelQuantity", 0);
            cv.put("FuelFlag", 0);
            cv.put("AvgConsumpt", 0);
        }
        db.insert(tab, null, cv);
    }

    /**
     * Sid here is a stage Id: the TaskLogBookStage row with Id=Sid is flagged below. The chain
     * runs stage, then route (its Sid), then vehicle, then the vehicle's fuel type.
     */
    public static void creaEmptyTaskLogBookRefuel (SQLiteDatabase db, String Sid, Context mContext)
    {
        ContentValues cv = new ContentValues();

        int routeid = getIntFromTable(db, "TaskLogBookStage", "Sid", Sid);
        long datetimefrom = getLongFromTable(db, "TaskLogBookStage", "DateTimeFrom", Sid);

        // routeid is used as the TaskLogBook Id, both for the vehicle lookup and for the FuelFlag
        // update below.
        int vehicleid = getIntFromTable(db, "TaskLogBook", "Vehicle", String.valueOf(routeid));
        int fuel = getIntFromTable(db, "TaskLogBookVehicle", "Fuel", String.valueOf(vehicleid));

        Calendar cal = DateManager.getDateFromLong(datetimefrom);
        String NYear = String.valueOf(cal.get(Calendar.YEAR));
        // Calendar months are zero-based, so March (2) is stored as "3". Parts are stored
        // unpadded, e.g. "3" rather than "03".
        String NMnth = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String NDays = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

        cv.clear();
        cv.put("Sid", Sid);
        cv.put("Vehicle", vehicleid);
        cv.put("LocalAmount", 0);
        cv.put("AccountAmount", 0);
        cv.put("CCurr", 0);
        cv.put("Fuel", fuel);
        cv.put("FuelQuantity", 0);
        cv.put("Note", "");
        cv.put("NYear", NYear);
        cv.put("NMnth", NMnth);
        cv.put("NDays", NDays);
        // The refuel is dated at the stage start, not at the time of the call.
        cv.put("DateTime", datetimefrom);
        db.insert("TaskLogBookRefuel", null, cv);
        cv.clear();
        // After the refuel row exists, both the stage and its route are marked with FuelFlag 1.
        cv.put("FuelFlag", 1);
        db.update("TaskLogBookStage", cv, "Id=" + Sid, null);
        cv.clear();
        cv.put("FuelFlag", 1);
        db.update("TaskLogBook", cv, "Id=" + String.valueOf(routeid), null);
    }

    /**
     * Same as creaEmptyTaskLogBookRefuel, but fills in quantity and price. Price goes to
     * AccountAmount while LocalAmount stays 0.
     */
    public static void creaEmptyTaskLogBookRefuelForDat(SQLiteDatabase db, String Sid, Context mContext, int quantity, int price)
    {
        ContentValues cv = new ContentValues();
        int routeid = getIntFromTable(db, "TaskLogBookStage", "Sid", Sid);
        long datetimefrom = getLongFromTable(db, "TaskLogBookStage", "DateTimeFrom", Sid);
        int vehicleid = getIntFromTable(db, "TaskLogBook", "Vehicle", String.valueOf(routeid));
        int fuel = getIntFromTable(db, "TaskLogBookVehicle", "Fuel", String.valueOf(vehicleid));

        Calendar cal = DateManager.getDateFromLong(datetimefrom);
        String NYear = String.valueOf(cal.get(Calendar.YEAR));
        String NMnth = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String NDays = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

        cv.clear();
        cv.put("Sid", Sid);
        cv.put("Vehicle", vehicleid);
        cv.put("LocalAmount", 0);
        cv.put("AccountAmount", price);
        cv.put("CCurr", 0);
        cv.put("Fuel", fuel);
        cv.put("FuelQuantity", quantity);
        cv.put("Note", "");
        cv.put("NYear", NYear);
        cv.put("NMnth", NMnth);
        cv.put("NDays", NDays);
        cv.put("DateTime", datetimefrom);
        db.insert("TaskLogBookRefuel", null, cv);

        cv.clear();
        cv.put("FuelFlag", 1);
        db.update("TaskLogBookStage", cv, "Id=" + Sid, null);

        cv.clear();
        cv.put("FuelFlag", 1);
        db.update("TaskLogBook", cv, "Id=" + String.valueOf(routeid), null);
    }

    /**
     * Inserts a stage with every place, distance and time field zeroed or empty, for the table
     * chosen by fq.
     */
    public static void creaEmptyTaskLogBookStage(SQLiteDatabase db, String Sid, int fq, Context mContext)
    {
        String tab = "";
        if (fq == 1) tab = "TaskLogBookStage";
        if (fq == 0) tab = "TaskLogBookFrequentStage";
        ContentValues cv = new ContentValues();
        if (fq==0) cv.put("Id", getNewFreeId(db, tab, "1"));
        cv.put("Sid", Sid);
        cv.put("Pause", 0);
        cv.put("Private", 0);
        cv.put("LocationFrom", 0);
        cv.put("LocationTo", 0);
        cv.put("XFTitle", "");
        cv.put("XFLocality", "");
        cv.put("XFSubLocality", "");
        cv.put("XFSubAdminArea", "");
        cv.put("XFThoroughfare", "");
        cv.put("XFSubThoroughfare", "");
        cv.put("XFFeatureName", "");
        cv.put("XFPostalCode", "");
        cv.put("XFCountryName", "");
        cv.put("XFCountryCode", "");
        cv.put("XFAdminArea", "");
        cv.put("XFLatitude", 0);
        cv.put("XFLongitude", 0);
        cv.put("XFCountry", 0);
        cv.put("XFState", 0);
        cv.put("XFLType", 0);
        cv.put("XFGpsStatus", 0);
        cv.put("XTTitle", "");
        cv.put("XTLocality", "");
        cv.put("XTSubLocality", "");
        cv.put("XTSubAdminArea", "");
        cv.put("XTThoroughfare", "");
        cv.put("XTSubThoroughfare", "");
        cv.put("XTFeatureName", "");
        cv.put("XTPostalCode", "");
        cv.put("XTCountryName", "");
        cv.put("XTCountryCode", "");
        cv.put("XTAdminArea", "");
        cv.put("XTLatitude", 0);
        cv.put("XTLongitude", 0);
        cv.put("XTCountry", 0);
        cv.put("XTState", 0);
        cv.put("XTLType", 0);
        cv.put("XTGpsStatus", 0);
        cv.put("Distance", 0);
        cv.put("Duration", 0);
        cv.put("DateTimeFrom", 0);
        cv.put("DateTimeTo", 0);
        if (fq == 1) {
            cv.put("FuelStatus", 0);
            cv.put("FuelConsumed", 0);
            cv.put("FuelQuantity", 0);
            cv.put("FuelFlag", 0);
            cv.put("AvgConsumpt", 0);
        }

        db.insert(tab, null, cv);
    }

    /**
     * Starts a new stage whose origin is the destination of the newest stage (highest Id) with
     * this Sid. Its own destination is left empty.
     */
    public static void creaCopyTaskLogBookStage(SQLiteDatabase db, String Sid, int fq, Context mContext)
    {
        String tabstage = "";
        if (fq == 1) tabstage = "TaskLogBookStage";
        if (fq == 0) tabstage = "TaskLogBookFrequentStage";
        // These defaults are used when Sid has no stages yet. The new stage then starts from an
        // empty place with LType and GpsStatus "0".
        String XTTitle = "";
        String XTLocality = "";
        String XTSubLocality = "";
        String XTSubAdminArea = "";
        String XTThoroughfare = "";
        String XTSubThoroughfare = "";
        String XTFeatureName = "";
        String XTPostalCode = "";
        String XTCountryName = "";
        String XTCountryCode = "";
        String XTAdminArea = "";
        double XTLatitude = 0;
        double XTLongitude = 0;
        int XTCountry = 0;
        int XTState = 0;
        String XTLType = "0";
        String XTGpsStatus = "0";

        // The destination of the last stage becomes the origin of the new one
        Cursor cursor = db.rawQuery("SELECT Id, XTTitle, XTLocality, XTSubLocality, XTSubAdminArea, XTThoroughfare, XTSubThoroughfare, XTFeatureName, XTPostalCode, XTCountryName, XTCountryCode, XTAdminArea, XTLatitude, XTLongitude, XTCountry, XTState, XTLType, XTGpsStatus FROM " + tabstage + " WHERE Sid=" + Sid + " ORDER BY Id DESC LIMIT 1;", null);
        // LIMIT 1 means this loop runs at most once.
        while (cursor.moveToNext()) {
            XTTitle = cursor.getString(cursor.getColumnIndexOrThrow("XTTitle"));
            XTLocality = cursor.getString(cursor.getColumnIndexOrThrow("XTLocality"));
            XTSubLocality = cursor.getString(cursor.getColumnIndexOrThrow("XTSubLocality"));
            XTSubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XTSubAdminArea"));
            XTThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XTThoroughfare"));
            XTSubThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XTSubThoroughfare"));
            XTFeatureName = cursor.getString(cursor.getColumnIndexOrThrow("XTFeatureName"));
            XTPostalCode = cursor.getString(cursor.getColumnIndexOrThrow("XTPostalCode"));
            XTCountryName = cursor.getString(cursor.getColumnIndexOrThrow("XTCountryName"));
            XTCountryCode = cursor.getString(cursor.getColumnIndexOrThrow("XTCountryCode"));
            XTAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XTAdminArea"));
            XTLatitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XTLatitude"));
            XTLongitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XTLongitude"));
            XTCountry = cursor.getInt(cursor.getColumnIndexOrThrow("XTCountry"));
            XTState = cursor.getInt(cursor.getColumnIndexOrThrow("XTState"));
            XTLType = cursor.getString(cursor.getColumnIndexOrThrow("XTLType"));
            XTGpsStatus = cursor.getString(cursor.getColumnIndexOrThrow("XTGpsStatus"));
        }
        cursor.close();

        ContentValues cv = new ContentValues();
        if (fq==0) cv.put("Id", getNewFreeId(db, tabstage, "1"));
        cv.put("Sid", Sid);
        cv.put("Pause", 0);
        cv.put("Private", 0);
        cv.put("LocationFrom", 0);
        cv.put("LocationTo", 0);
        cv.put("XFTitle", XTTitle);
        cv.put("XFLocality", XTLocality);
        cv.put("XFSubLocality", XTSubLocality);
        cv.put("XFSubAdminArea", XTSubAdminArea);
        cv.put("XFThoroughfare", XTThoroughfare);
        cv.put("XFSubThoroughfare", XTSubThoroughfare);
        cv.put("XFFeatureName", XTFeatureName);
        cv.put("XFPostalCode", XTPostalCode);
        cv.put("XFCountryName", XTCountryName);
        cv.put("XFCountryCode", XTCountryCode);
        cv.put("XFAdminArea", XTAdminArea);
        cv.put("XFLatitude", XTLatitude);
        cv.put("XFLongitude", XTLongitude);
        cv.put("XFCountry", XTCountry);
        cv.put("XFState", XTState);
        cv.put("XFLType", XTLType);
        cv.put("XFGpsStatus", XTGpsStatus);
        cv.put("XTTitle", "");
        cv.put("XTLocality", "");
        cv.put("XTSubLocality", "");
        cv.put("XTSubAdminArea", "");
        cv.put("XTThoroughfare", "");
        cv.put("XTSubThoroughfare", "");
        cv.put("XTFeatureName", "");
        cv.put("XTPostalCode", "");
        cv.put("XTCountryName", "");
        cv.put("XTCountryCode", "");
        cv.put("XTAdminArea", "");
        cv.put("XTLatitude", 0);
        cv.put("XTLongitude", 0);
        cv.put("XTCountry", 0);
        cv.put("XTState", 0);
        cv.put("XTLType", 0);
        cv.put("XTGpsStatus", 0);
        cv.put("Distance", 0);
        cv.put("Duration", 0);
        cv.put("DateTimeFrom", 0);
        cv.put("DateTimeTo", 0);

        db.insert(tabstage, null, cv);
    }

    /**
     * Rebuilds the route row's Distance, Duration and DateTimeTo and every stage's times and Pause
     * flag from the stages. Id is the route Id and matches the stages' Sid.
     */
    public static void updateTaskLogBookSumDistanceAndDurationFromStages(SQLiteDatabase db, String Id, int fq) {
        int Distance = 0;
        long Duration = 0;

        long DateTimeFrom = 0;

        String tab = "";
        if (fq == 1) tab = "TaskLogBook";
        if (fq == 0) tab = "TaskLogBookFrequent";

        Cursor cursor = db.rawQuery("SELECT DateTimeFrom FROM " + tab + " WHERE Id=" + Id + ";", null);

        while (cursor.moveToNext()) {
            DateTimeFrom = cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeFrom"));
        }
        cursor.close();

        // DT starts at the route's DateTimeFrom. If no route row matches Id, it stays 0.
        long DT = DateTimeFrom;

        String tabstage = "";
        if (fq == 1) tabstage = "TaskLogBookStage";
        if (fq == 0) tabstage = "TaskLogBookFrequentStage";

        //SUM DISTANCE
        cursor = db.rawQuery("SELECT Sum(Distance) AS Distance, Sum(Duration) AS Duration FROM " + tabstage + " WHERE Sid=" + Id + ";", null);
        while (cursor.moveToNext()) {
            // Distance is read as int and Duration as long, matching the local types.
            Distance = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
            Duration = cursor.getLong(cursor.getColumnIndexOrThrow("Duration"));
        }
        cursor.close();
        //SUM DISTANCE


        cursor = db.rawQuery("SELECT Id, XFTitle, XTTitle, Distance, Duration FROM " + tabstage + " WHERE Sid=" + Id + " ORDER BY Id;", null);
        ContentValues cv = new ContentValues();

        // Stages are chained in Id order, each starting where the previous one ended. Any
        // DateTimeFrom/DateTimeTo already stored on a stage is overwritten.
        while (cursor.moveToNext()) {
            String IId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            int DTDistance = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
            long DTDuration = cursor.getLong(cursor.getColumnIndexOrThrow("Duration"));
            cv.clear();
            // A stage with both ends set but no distance counts as a pause
            if (DTDistance == 0)
            {
                String DTXFTitle = cursor.getString(cursor.getColumnIndexOrThrow("XFTitle"));
                if (DTXFTitle.equalsIgnoreCase(""))
                    cv.put("Pause", 0);
                else
                    {
                    String DTXTTitle = cursor.getString(cursor.getColumnIndexOrThrow("XTTitle"));
                    if (DTXTTitle.equalsIgnoreCase("")) cv.put("Pause", 0);
                    else cv.put("Pause", 1);
                }
            }
            else cv.put("Pause", 0);
            cv.put("DateTimeFrom", DT);
            // Here stage Duration is multiplied by 1000 to match the millisecond timestamps. For
            // frequent routes (fq 0) it is added unchanged. Example: route start 1,000,000 with
            // stages of 60 and 120 gives 1,000,000→1,060,000 and 1,060,000→1,180,000.
            if (fq == 1) cv.put("DateTimeTo", (DT + (DTDuration * 1000)));
            if (fq == 0) cv.put("DateTimeTo", (DT + DTDuration));
            db.update(tabstage, cv, "Id=" + IId, null);
            if (fq == 1) DT += (DTDuration * 1000);
            if (fq == 0) DT += DTDuration;

        }
        cursor.close();


        ContentValues cv1 = new ContentValues();
        cv1.clear();
        cv1.put("Distance", Distance);
        cv1.put("Duration", Duration);
        // The route end is its start plus the summed duration. With the example stages it is
        // 1,000,000 + 180 × 1000 = 1,180,000, the same value the last stage ends on.
        if (fq == 1) cv1.put("DateTimeTo", DateTimeFrom + (Duration * 1000));
        if (fq == 0) cv1.put("DateTimeTo", DateTimeFrom + Duration);
        db.update(tab, cv1, "Id=" + String.valueOf(Id), null);
    }




}
