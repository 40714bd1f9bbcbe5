package cz.evvirio.financialsupport.ltidata;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

// Database helpers for trip logbook records, locations, stages and frequent entries.
public class DatabaseHelper {

    // get odometer + distance from last record
    public static int getLastOdoPlusLastDistance(SQLiteDatabase db, int Vehicle) {
        int Odometer = 0;
        int Distance = 0;
        boolean norec = true;
        // Id DESC breaks ties between records with the same start time, so the newest insert wins.
        Cursor cursor = db.rawQuery("SELECT Odometer, Distance FROM TaskLogBook WHERE Vehicle=" + String.valueOf(Vehicle) + " ORDER BY DateTimeFrom DESC, Id DESC" + " LIMIT 1;", null);
        while (cursor.moveToNext()) {
            Odometer = cursor.getInt(cursor.getColumnIndexOrThrow("Odometer"));
            Distance = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
            norec = false;
        }
        cursor.close();
        // The next trip starts where the last one ended, for example odometer 12500 plus distance
        // 37 gives 12537.
        if (!norec) {
            Odometer += Distance;
        } else {
            // With no trip yet, the vehicle's own stored odometer is used; if that vehicle row is
            // missing too, the result is 0.
            cursor = db.rawQuery("SELECT Odometer FROM TaskLogBookVehicle WHERE Id=" + String.valueOf(Vehicle) + ";", null);
            while (cursor.moveToNext()) {
                Odometer = cursor.getInt(cursor.getColumnIndexOrThrow("Odometer"));
            }
            cursor.close();
        }
        return Odometer;
    }

    // get current consumption
    public static String getCurrentConsumption(SQLiteDatabase db, int Vehicle, long DateTimeFrom) {
        String AvgConsumpt = "0";
        String SVehicle = String.valueOf(Vehicle);
        String dat = String.valueOf(DateTimeFrom);
        boolean norec = true;
        // Only a consumption entry that started strictly before DateTimeFrom counts; one at
        // exactly that time is ignored.
        Cursor cursor = db.rawQuery("SELECT AvgConsumpt FROM TaskLogBookConsumption WHERE Vehicle=" + SVehicle + " AND DateTimeFrom<" + dat + " ORDER BY DateTimeFrom DESC LIMIT 1;", null);
        while (cursor.moveToNext()) {
            AvgConsumpt = cursor.getString(cursor.getColumnIndexOrThrow("AvgConsumpt"));
            norec = false;
        }
        cursor.close();
        // With no earlier entry, the vehicle's own AvgConsumpt is used.
        if (norec) {
            AvgConsumpt = getStringFromTable(db, "TaskLogBookVehicle", "AvgConsumpt", SVehicle);
        }
        return AvgConsumpt;
    }

    // create task LogBook first record (header for stages)
    public static long creaTaskLogBook(SQLiteDatabase db, String Title, int Vehicle, int Driver, int Purpose, int Odometer, int Distance, int Duration, long DateTimeFrom, long DateTimeTo, String NYear, String NMnth, String NDays, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("Title", Title);
        cv.put("Vehicle", Vehicle);
        cv.put("Driver", Driver);
        cv.put("Purpose", Purpose);
        cv.put("Odometer", Odometer);
        cv.put("Distance", Distance);
        cv.put("Duration", Duration);
        // A new record starts with all fuel fields at zero.
        cv.put("FuelStatus", 0);
        cv.put("FuelConsumed", 0);
        cv.put("FuelQuantity", 0);
        cv.put("FuelFlag", 0);
        cv.put("NYear", NYear);
        cv.put("NMnth", NMnth);
        cv.put("NDays", NDays);
        cv.put("DateTimeFrom", DateTimeFrom);
        cv.put("DateTimeTo", DateTimeTo);
        // Returns the new row id, or -1 if the insert failed. No Id is supplied here, unlike
        // locations and frequent trips, which take theirs from getNewFreeId.
        return db.insert("TaskLogBook", null, cv);
    }

    // insert location
    public static void creaTaskLogBookLocation(SQLiteDatabase db, String Title, String Locality, String SubLocality, String SubAdminArea, String Thoroughfare, String SubThoroughfare, String FeatureName, String PostalCode, String CountryName, String CountryCode, String AdminArea, double Latitude, double Longitude, String LType, String GpsStatus, Context mContext) {
        ContentValues cv = new ContentValues();
        // The Id comes from getNewFreeId rather than being left to the database.
        cv.put("Id", getNewFreeId(db, "TaskLogBookLocation", "1"));
        cv.put("Title", Title);
        cv.put("Thoroughfare", Thoroughfare);
        cv.put("FeatureName", FeatureName);
        cv.put("PostalCode", PostalCode);
        cv.put("SubAdminArea", SubAdminArea);
        cv.put("CountryName", CountryName);
        cv.put("CountryCode", CountryCode);
        cv.put("Locality", Locality);
        cv.put("SubLocality", SubLocality);
        cv.put("SubThoroughfare", SubThoroughfare);
        cv.put("AdminArea", AdminArea);
        cv.put("Latitude", Latitude);
        cv.put("Longitude", Longitude);
        // Country and State always start at 0 for a new location.
        cv.put("Country", 0);
        cv.put("State", 0);
        cv.put("LType", LType);
        cv.put("GpsStatus", GpsStatus);
        db.insert("TaskLogBookLocation", null, cv);
    }

    // update location
    public static void updateTaskLogBookLocation(SQLiteDatabase db, String Title, String Locality, String SubLocality, String SubAdminArea, String Thoroughfare, String SubThoroughfare, String FeatureName, String PostalCode, String CountryName, String CountryCode, String AdminArea, double Latitude, double Longitude, String LType, String GpsStatus, int updatetitle, String Id, int source, Context mContext) {
        String targettable = "";
        if (source == 0) {
            targettable = "TaskLogBookLocation";
        }
        if (source == 1) {
            targettable = "TaskLogBookDriver";
        }
        if (source == 2) {
            targettable = "TaskLogBookStage";
        } // from
        if (source == 3) {
            targettable = "TaskLogBookStage";
        } // to
        if (source == 4) {
            targettable = "TaskLogBookFrequentStage";
        } //from frequent
        if (source == 5) {
            targettable = "TaskLogBookFrequentStage";
        } //to frequent
        // Sources 0 and 1 write the plain location columns, 2 and 4 the XF (from) columns, 3 and 5
        // the XT (to) columns.
        int tgfld = 0; //title - locality
        if (source == 2) {
            tgfld = 1;
        } // xf
        if (source == 3) {
            tgfld = 2;
        } // xt
        if (source == 4) {
            tgfld = 1;
        } // xf frequent
        if (source == 5) {
            tgfld = 2;
        } // xt frequent
        ContentValues cv = new ContentValues();
        if (tgfld == 0) {
            // The title is written only when updatetitle is 1; any other value keeps the stored
            // title, while the address and coordinates are always overwritten.
            if (updatetitle == 1) {
                cv.put("Title", Title);
            }
            cv.put("Thoroughfare", Thoroughfare);
            cv.put("FeatureName", FeatureName);
            cv.put("PostalCode", PostalCode);
            cv.put("SubAdminArea", SubAdminArea);
            cv.put("CountryName", CountryName);
            cv.put("CountryCode", CountryCode);
            cv.put("Locality", Locality);
            cv.put("SubLocality", SubLocality);
            cv.put("SubThoroughfare", SubThoroughfare);
            cv.put("AdminArea", AdminArea);
            cv.put("LType", LType);
            cv.put("GpsStatus", GpsStatus);
            cv.put("Latitude", Latitude);
            cv.put("Longitude", Longitude);
        }
        if (tgfld == 1) { //from
            if (updatetitle == 1) {
                cv.put("XFTitle", Title);
            }
            cv.put("XFThoroughfare", Thoroughfare);
            cv.put("XFFeatureName", FeatureName);
            cv.put("XFPostalCode", PostalCode);
            cv.put("XFSubAdminArea", SubAdminArea);
            cv.put("XFCountryName", CountryName);
            cv.put("XFCountryCode", CountryCode);
            cv.put("XFLocality", Locality);
            cv.put("XFSubLocality", SubLocality);
            cv.put("XFSubThoroughfare", SubThoroughfare);
            cv.put("XFAdminArea", AdminArea);
            cv.put("XFLType", LType);
            cv.put("XFGpsStatus", GpsStatus);
            cv.put("XFLatitude", Latitude);
            cv.put("XFLongitude", Longitude);
        }
        if (tgfld == 2) { //to
            if (updatetitle == 1) {
                cv.put("XTTitle", Title);
            }
            cv.put("XTThoroughfare", Thoroughfare);
            cv.put("XTFeatureName", FeatureName);
            cv.put("XTPostalCode", PostalCode);
            cv.put("XTSubAdminArea", SubAdminArea);
            cv.put("XTCountryName", CountryName);
            cv.put("XTCountryCode", CountryCode);
            cv.put("XTLocality", Locality);
            cv.put("XTSubLocality", SubLocality);
            cv.put("XTSubThoroughfare", SubThoroughfare);
            cv.put("XTAdminArea", AdminArea);
            cv.put("XTLType", LType);
            cv.put("XTGpsStatus", GpsStatus);
            cv.put("XTLatitude", Latitude);
            cv.put("XTLongitude", Longitude);
        }
        // Id is pasted into the WHERE clause as is, so it must be a numeric row Id.
        db.update(targettable, cv, "Id=" + Id, null);
    }

    // insert full destination XF, destination XT from a destination
    public static void updateStageByLocation(SQLiteDatabase db, String selectedlocationrow, int target, String destinationrow, Context mContext) {
        String tab = "";
        if (target == 0) {
            tab = "TaskLogBookFrequentStage";
        } // from frequent
        if (target == 1) {
            tab = "TaskLogBookFrequentStage";
        } // to frequent
        if (target == 2) {
            tab = "TaskLogBookStage";
        } // from
        if (target == 3) {
            tab = "TaskLogBookStage";
        } // to
        // The target numbering differs from the source numbering used for location updates: here
        // even targets (0, 2) fill the from (XF) columns and odd targets (1, 3) fill the to (XT)
        // columns.
        int X = 0;
        if (target == 1) {
            X = 1;
        } // to frequent
        if (target == 3) {
            X = 1;
        } // to
        ContentValues cv = new ContentValues();
        String Title;
        String Locality;
        String SubLocality;
        String SubAdminArea;
        String Thoroughfare;
        String SubThoroughfare;
        String FeatureName;
        String PostalCode;
        String CountryName;
        String CountryCode;
        String AdminArea;
        double Latitude;
        double Longitude;
        int Country;
        int State;
        String LType;
        String GpsStatus;
        // If the selected location row does not exist, the loop body never runs and the
        // destination row is left unchanged.
        Cursor cursor = db.rawQuery("SELECT Id, Title, Locality, SubLocality, SubAdminArea, Thoroughfare, SubThoroughfare, FeatureName, PostalCode, CountryName, CountryCode, AdminArea, Latitude, Longitude, Country, State, LType, GpsStatus FROM TaskLogBookLocation WHERE Id=" + selectedlocationrow + ";", null);
        while (cursor.moveToNext()) {
            Title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
            Locality = cursor.getString(cursor.getColumnIndexOrThrow("Locality"));
            SubLocality = cursor.getString(cursor.getColumnIndexOrThrow("SubLocality"));
            SubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("SubAdminArea"));
            Thoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("Thoroughfare"));
            SubThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("SubThoroughfare"));
            FeatureName = cursor.getString(cursor.getColumnIndexOrThrow("FeatureName"));
            PostalCode = cursor.getString(cursor.getColumnIndexOrThrow("PostalCode"));
            CountryName = cursor.getString(cursor.getColumnIndexOrThrow("CountryName"));
            CountryCode = cursor.getString(cursor.getColumnIndexOrThrow("CountryCode"));
            AdminArea = cursor.getString(cursor.getColumnIndexOrThrow("AdminArea"));
            Latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Latitude"));
            Longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Longitude"));
            Country = cursor.getInt(cursor.getColumnIndexOrThrow("Country"));
            State = cursor.getInt(cursor.getColumnIndexOrThrow("State"));
            LType = cursor.getString(cursor.getColumnIndexOrThrow("LType"));
            GpsStatus = cursor.getString(cursor.getColumnIndexOrThrow("GpsStatus"));
        // Unlike the location update, this copy also carries Country and State, and always
        // overwrites the title.
        cv.clear();
        if (X == 0) {
            cv.put("XFTitle", Title);
            cv.put("XFLocality", Locality);
            cv.put("XFSubLocality", SubLocality);
            cv.put("XFSubAdminArea", SubAdminArea);
            cv.put("XFThoroughfare", Thoroughfare);
            cv.put("XFSubThoroughfare", SubThoroughfare);
            cv.put("XFFeatureName", FeatureName);
            cv.put("XFPostalCode", PostalCode);
            cv.put("XFCountryName", CountryName);
            cv.put("XFCountryCode", CountryCode);
            cv.put("XFAdminArea", AdminArea);
            cv.put("XFLatitude", Latitude);
            cv.put("XFLongitude", Longitude);
            cv.put("XFCountry", Country);
            cv.put("XFState", State);
            cv.put("XFLType", LType);
            cv.put("XFGpsStatus", GpsStatus);
        } else { // to
            cv.put("XTTitle", Title);
            cv.put("XTLocality", Locality);
            cv.put("XTSubLocality", SubLocality);
            cv.put("XTSubAdminArea", SubAdminArea);
            cv.put("XTThoroughfare", Thoroughfare);
            cv.put("XTSubThoroughfare", SubThoroughfare);
            cv.put("XTFeatureName", FeatureName);
            cv.put("XTPostalCode", PostalCode);
            cv.put("XTCountryName", CountryName);
            cv.put("XTCountryCode", CountryCode);
            cv.put("XTAdminArea", AdminArea);
            cv.put("XTLatitude", Latitude);
            cv.put("XTLongitude", Longitude);
            cv.put("XTCountry", Country);
            cv.put("XTState", State);
            cv.put("XTLType", LType);
            cv.put("XTGpsStatus", GpsStatus);
        }
        db.update(tab, cv, "Id=" + destinationrow, null);
        }
        cursor.close();
    }

    // edit title from stages
    public static void creaTaskLogBookTitleFromStages(SQLiteDatabase db, String FreqId, int fq) {
        String tab = "";
        String tabstage = "";
        // fq 1 works on the logbook and its stages, fq 0 on the frequent trips and their stages.
        // FreqId is both the stage Sid and the header Id.
        if (fq == 1) {
            tab = "TaskLogBook";
        }
        if (fq == 0) {
            tab = "TaskLogBookFrequent";
        }
        if (fq == 1) {
            tabstage = "TaskLogBookStage";
        }
        if (fq == 0) {
            tabstage = "TaskLogBookFrequentStage";
        }
        String title = "";
        ArrayList<String> values = new ArrayList<String>();
        String XFLocality;
        String XFSubLocality;
        String XFSubAdminArea;
        String XTLocality;
        String XTSubLocality;
        String XTSubAdminArea;
        Cursor cursor = db.rawQuery("SELECT Id, Sid, XFLocality, XFSubLocality, XFSubAdminArea, XTLocality, XTSubLocality, XTSubAdminArea FROM " + tabstage + " WHERE Sid=" + FreqId + " ORDER BY Sid;", null);
        while (cursor.moveToNext()) {
            XFLocality = cursor.getString(cursor.getColumnIndexOrThrow("XFLocality"));
            XFSubLocality = cursor.getString(cursor.getColumnIndexOrThrow("XFSubLocality"));
            XFSubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XFSubAdminArea"));
            XTLocality = cursor.getString(cursor.getColumnIndexOrThrow("XTLocality"));
            XTSubLocality = cursor.getString(cursor.getColumnIndexOrThrow("XTSubLocality"));
            XTSubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XTSubAdminArea"));
            // Each end takes the first non-empty of Locality, SubLocality and SubAdminArea; if all
            // three are empty, that end adds nothing. These columns must not be NULL, since
            // equalsIgnoreCase is called on them.
            if (XFLocality.equalsIgnoreCase("")) {
                if (XFSubLocality.equalsIgnoreCase("")) {
                    if (!XFSubAdminArea.equalsIgnoreCase("")) {
                        values.add(XFSubAdminArea);
                    }
                } else {
                    values.add(XFSubLocality);
                }
            } else {
                values.add(XFLocality);
            }

            if (XTLocality.equalsIgnoreCase("")) {
                if (XTSubLocality.equalsIgnoreCase("")) {
                    if (!XTSubAdminArea.equalsIgnoreCase("")) {
                        values.add(XTSubAdminArea);
                    }
                } else {
                    values.add(XTSubLocality);
                }
            } else {
                values.add(XTLocality);
            }
        }
        cursor.close();
        // Equal neighbours are merged, ignoring case, so the end of one stage and the start of the
        // next appear once. For stages Praha to Brno and Brno to Olomouc, values is Praha, Brno,
        // Brno, Olomouc and the title becomes "Praha - Brno - Olomouc". Only adjacent repeats are
        // merged, so a round trip keeps both ends.
        String v = "";
        for (int i = 0; i < values.size(); i++) {
            String r = values.get(i);
            if (!r.equalsIgnoreCase(v)) {
                title = title + r + " - ";
                v = r;
            }
        }
        // This strips the trailing " - " separator. With no usable place names the title stays
        // empty, and the check keeps substring from running on an empty string.
        if (title.length() > 3) {
            title = title.substring(0, title.length() - 3);
        }
        ContentValues cv = new ContentValues();
        cv.put("Title", title);
        db.update(tab, cv, "Id=" + FreqId, null);
    }

    // create task Frequent LogBook
    public static void creaTaskLogBookFrequent(SQLiteDatabase db, String Title, int Vehicle, int Driver, int Purpose, int Distance, int Duration, long DateTimeFrom, long DateTimeTo, Context mContext) {
        ContentValues cv = new ContentValues();
        // The Id comes from getNewFreeId, the same way locations get theirs.
        cv.put("Id", getNewFreeId(db, "TaskLogBookFrequent", "1"));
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

    // clear Task LogBook
    public static void clearTaskLogBook(SQLiteDatabase db, String Id) {
        //clear refuels of the entry
        Cursor cursor = db.rawQuery("SELECT Id FROM TaskLogBookStage WHERE Sid=" + Id + ";", null);
        // Refuel rows hang off stage Ids (their Sid is a stage Id), so they must be removed while
        // the stages still exist; deleting the stages first would leave no way to find them.
        while (cursor.moveToNext()) {
            String XId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            db.delete("TaskLogBookRefuel", "Sid=" + XId, null);
        }
        cursor.close();
        //clear stages of the entry
        db.delete("TaskLogBookStage", "Sid=" + Id, null);
        // The header row itself is kept and only reset; Vehicle, Driver, Purpose, Odometer,
        // DateTimeFrom and the NYear/NMnth/NDays fields stay as they were.
        ContentValues cv = new ContentValues();
        cv.put("Title", "");
        cv.put("Distance", 0);
        cv.put("Duration", 0);
        cv.put("DateTimeTo", 0);
        cv.put("FuelStatus", 0);
        cv.put("FuelConsumed", 0);
        cv.put("FuelQuantity", 0);
        cv.put("FuelFlag", 0);
        db.update("TaskLogBook", cv, "Id=" + Id, null);
    }
}
