package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import java.util.ArrayList;

/*
 * Static helpers working on the local database: column keys, shared lists and
 * creation of rows for accounts, loans, currencies and levels.
 */
public class DatabaseHelper {


    /*
   * Set of columns
   */
    private static final String KEY_ID = "Id";
    private static final String KEY_SetKey = "SetKey";
    private static final String KEY_SetValue = "SetValue";
    private static final String KEY_Type = "Type";
    private static final String KEY_TREE = "Tree";
    private static final String KEY_IsUsed = "IsUsed";
    private static final String KEY_DateTime = "DateTime";
    private static final String KEY_Latitude = "Latitude";
    private static final String KEY_Longitude = "Longitude";
    private static final String KEY_GpsStatus = "GpsStatus";
    private static final String KEY_XFTitle = "XFTitle";
    private static final String KEY_XFFeatureName = "XFFeatureName";
    private static final String KEY_XFLocality = "XFLocality";
    private static final String KEY_XFAdminArea = "XFAdminArea";
    private static final String KEY_XFPostalCode = "XFPostalCode";
    private static final String KEY_XFCountry = "XFCountry";
    private static final String KEY_XFCountryCode = "XFCountryCode";
    private static final String KEY_XFCountryName = "XFCountryName";
    private static final String KEY_XFThoroughfare = "XFThoroughfare";
    private static final String KEY_XFSubLocality = "XFSubLocality";
    private static final String KEY_XFSubAdminArea = "XFSubAdminArea";
    private static final String KEY_XFSubThoroughfare = "XFSubThoroughfare";
    private static final String KEY_XFState = "XFState";
    private static final String KEY_XFGpsStatus = "XFGpsStatus";
    private static final String KEY_XFLType = "XFLType";
    private static final String KEY_XFLatitude = "XFLatitude";
    private static final String KEY_XFLongitude = "XFLongitude";
    private static final String KEY_XTTitle = "XTTitle";
    private static final String KEY_XTFeatureName = "XTFeatureName";
    private static final String KEY_XTLocality = "XTLocality";
    private static final String KEY_XTAdminArea = "XTAdminArea";
    private static final String KEY_XTPostalCode = "XTPostalCode";
    private static final String KEY_XTCountry = "XTCountry";
    private static final String KEY_XTCountryCode = "XTCountryCode";
    private static final String KEY_XTCountryName = "XTCountryName";
    private static final String KEY_XTThoroughfare = "XTThoroughfare";
    private static final String KEY_XTSubLocality = "XTSubLocality";
    private static final String KEY_XTSubAdminArea = "XTSubAdminArea";
    private static final String KEY_XTSubThoroughfare = "XTSubThoroughfare";
    private static final String KEY_XTState = "XTState";
    private static final String KEY_XTGpsStatus = "XTGpsStatus";
    private static final String KEY_XTLType = "XTLType";
    private static final String KEY_XTLatitude = "XTLatitude";
    private static final String KEY_XTLongitude = "XTLongitude";
    private static final String KEY_LEVELINCA = "LevelIncA";
    private static final String KEY_LEVELINCB = "LevelIncB";
    private static final String KEY_LEVELINCC = "LevelIncC";
    private static final String KEY_DESCINCLEVELA = "DescIncLevelA";
    private static final String KEY_DESCINCLEVELB = "DescIncLevelB";
    private static final String KEY_DESCINCLEVELC = "DescIncLevelC";
    private static final String KEY_Private = "Private";
    private static final String KEY_Duration = "Duration";
    private static final String KEY_Pause = "Pause";
    private static final String KEY_LEVELA = "LevelA";
    private static final String KEY_LEVELB = "LevelB";
    private static final String KEY_LEVELC = "LevelC";
    private static final String KEY_Account = "Account";
    private static final String KEY_Category = "Category";
    private static final String KEY_Amount = "Amount";
    private static final String KEY_Transfer = "Transfer";
    private static final String KEY_Charge = "Charge";
    private static final String KEY_Title = "Title";
    private static final String KEY_DESCLEVELA = "DescLevelA";
    private static final String KEY_DESCLEVELB = "DescLevelB";
    private static final String KEY_DESCLEVELC = "DescLevelC";
    private static final String KEY_LocationFrom = "LocationFrom";
    private static final String KEY_LocationTo = "LocationTo";
    private static final String KEY_DateTimeFrom = "DateTimeFrom";
    private static final String KEY_DateTimeTo = "DateTimeTo";
    private static final String KEY_Country = "Country";
    private static final String KEY_Locality = "Locality";
    private static final String KEY_PostalCode = "PostalCode";
    private static final String KEY_AdminArea = "AdminArea";
    private static final String KEY_Fuel = "Fuel";
    private static final String KEY_TankVolume = "TankVolume";
    private static final String KEY_FuelStatus = "FuelStatus";
    private static final String KEY_FeatureName = "FeatureName";
    private static final String KEY_AccDesc = "AccDesc";
    private static final String KEY_AccType = "AccType";
    private static final String KEY_OpNYear = "OpNYear";
    private static final String KEY_OpNMnth = "OpNMnth";
    private static final String KEY_AccountAmount = "AccountAmount";
    private static final String KEY_CurrExpe = "CurrExpe";
    private static final String KEY_CurrDigits = "CurrDigits";
    private static final String KEY_CurrSign = "CurrSign";
    private static final String KEY_CurrDesc = "CurrDesc";
    private static final String KEY_LoanPayment = "LoanPayment";
    private static final String KEY_LoanStDate = "LoanStDate";
    private static final String KEY_LoanExtraPay = "LoanExtraPay";
    private static final String KEY_LoanDesc = "LoanDesc";
    private static final String KEY_LoanProperty = "LoanProperty";
    private static final String KEY_LoanDown = "LoanDown";
    private static final String KEY_LoanPrincipal = "LoanPrincipal";
    private static final String KEY_LoanIntRate = "LoanIntRate";
    private static final String KEY_LoanIntOnlyFrom = "LoanIntOnlyFrom";
    private static final String KEY_LoanIntOnlyTo = "LoanIntOnlyTo";
    private static final String KEY_LoanYears = "LoanYears";
    private static final String KEY_LoanAnIns = "LoanAnIns";
    private static final String KEY_LoanAnTx = "LoanAnTx";
    private static final String KEY_LoanMExpA = "LoanMExpA";
    private static final String KEY_LoanMExpB = "LoanMExpB";
    private static final String KEY_LoanEdDate = "LoanEdDate";
    private static final String KEY_LoanPreM = "LoanPreM";
    private static final String KEY_LoanPreMStDate = "LoanPreMStDate";
    private static final String KEY_LoanPreS = "LoanPreS";
    private static final String KEY_LoanPreSStDate = "LoanPreSStDate";
    private static final String KEY_LoanPreA = "LoanPreA";
    private static final String KEY_LoanPreAStDate = "LoanPreAStDate";
    private static final String KEY_LoanPreO = "LoanPreO";
    private static final String KEY_LoanPreODate = "LoanPreODate";
    private static final String KEY_Recipient = "Recipient";
    private static final String KEY_ExchQnty = "ExchQnty";
    private static final String KEY_ExchQntyPos = "ExchQntyPos";
    private static final String KEY_ExchRate = "ExchRate";
    private static final String KEY_ExchRatePos = "ExchRatePos";
    private static final String KEY_CCurr = "CCurr";
    private static final String KEY_SCurr = "SCurr";
    private static final String KEY_TCurr = "TCurr";
    private static final String KEY_SAccount = "SAccount";
    private static final String KEY_TAccount = "TAccount";
    private static final String KEY_SCharge = "SCharge";
    private static final String KEY_TCharge = "TCharge";
    private static final String KEY_SSid = "SSid";
    private static final String KEY_TSid = "TSid";
    private static final String KEY_CfCCurr = "CfCCurr";
    private static final String KEY_CfAccount = "CfAccount";
    private static final String KEY_CfAmount = "CfAmount";
    private static final String KEY_CfTransfer = "CfTransfer";
    private static final String KEY_CfCharge = "CfCharge";
    private static final String KEY_CfLevelA = "CfLevelA";
    private static final String KEY_CfLevelB = "CfLevelB";
    private static final String KEY_CfLevelC = "CfLevelC";
    private static final String KEY_CfText = "CfText";
    private static final String KEY_CfNDays = "CfNDays";
    private static final String KEY_CfNMnth = "CfNMnth";
    private static final String KEY_CfNYear = "CfNYear";
    private static final String KEY_CfRemin = "CfRemin";
    private static final String KEY_Sid = "Sid";
    private static final String KEY_TransType = "TransType";
    private static final String KEY_BALANCE = "Balance";
    private static final String KEY_IDATE = "IDate";
    private static final String KEY_NDATE = "NDate";
    private static final String KEY_NDays = "NDays";
    private static final String KEY_NMnth = "NMnth";
    private static final String KEY_NYear = "NYear";
    private static final String KEY_CDATE = "CDate";
    private static final String KEY_ClStat = "ClStat";
    private static final String KEY_OpCCurr = "OpCCurr";
    private static final String KEY_OpLock = "OpLock";
    private static final String KEY_OpStat = "OpStat";
    private static final String KEY_STOTAL = "STotal";
    private static final String KEY_TOTAL = "Total";
    private static final String KEY_TTOTAL = "TTotal";
    private static final String KEY_FirstName = "FirstName";
    private static final String KEY_LastName = "LastName";
    private static final String KEY_State = "State";
    private static final String KEY_Driver = "Driver";
    private static final String KEY_EngineNr = "EngineNr";
    private static final String KEY_NextTechInsp = "NextTechInsp";
    private static final String KEY_AvgConsumpt = "AvgConsumpt";
    private static final String KEY_RegNr = "RegNr";
    private static final String KEY_Vehicle = "Vehicle";
    private static final String KEY_NextInspection = "NextInspection";
    private static final String KEY_NextEmission = "NextEmission";
    private static final String KEY_CubicCapacity = "CubicCapacity";
    private static final String KEY_Note = "Note";
    private static final String KEY_Distance = "Distance";
    private static final String KEY_Odometer = "Odometer";
    private static final String KEY_TRACK = "Track";
    private static final String KEY_FuelConsumed = "FuelConsumed";
    private static final String KEY_FuelFlag = "FuelFlag";
    private static final String KEY_LocalAmount = "LocalAmount";
    private static final String KEY_FuelQuantity = "FuelQuantity";
    private static final String KEY_Purpose = "Purpose";
    private static final String KEY_SubThoroughfare = "SubThoroughfare";
    private static final String KEY_SubLocality = "SubLocality";
    private static final String KEY_SubAdminArea = "SubAdminArea";
    private static final String KEY_Thoroughfare = "Thoroughfare";
    private static final String KEY_LType = "LType";
    private static final String KEY_CountryCode = "CountryCode";
    private static final String KEY_CurrCont = "CurrCont";
    private static final String KEY_CountryName = "CountryName";
    private static final int CN_AFRI = 2;
    private static final int CN_ASIA = 1;
    private static final int CN_AUST = 7;
    private static final int CN_EURO = 6;
    private static final int CN_NORT = 3;
    private static final int CN_SOUT = 4;
    private static final int CN_WORL = 8;
    static ArrayList<Integer> gLintA;
    static ArrayList<String> gLstrA;
    static ArrayList<Integer> gLintB;
    static ArrayList<String> gLstrB;
    static ArrayList<Integer> gLintC;
    static ArrayList<String> gLstrC;

    /**
     * Only static members are used; the constructor throws so the class cannot be instantiated,
     * even through reflection.
     */
    private DatabaseHelper() {
        throw new AssertionError();
    }

    /**
     * Adds an account unless one with the same description, ignoring case, is already present. A
     * duplicate returns silently, so the caller cannot tell whether a row was added. The new Id is
     * the next free one, starting at "0" in an empty table.
     */
    public static void setNewAccount(SQLiteDatabase db, String AccDesc, int AccType) {
        Cursor cu14 = db.query("TaskAcc", new String[]{KEY_ID, KEY_AccDesc, KEY_AccType}, KEY_ID, null, null, null, null);
        while (cu14.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the
            // query, so the key must be one of the requested columns.
            String accdesc = cu14.getString(cu14.getColumnIndexOrThrow(KEY_AccDesc));
            if (accdesc.equalsIgnoreCase(AccDesc)) {
                // Each early return closes the cursor itself, as there is no finally block; a new
                // exit path must do the same.
                cu14.close();
                return;
            }
        }
        cu14.close();
        ContentValues cv14 = new ContentValues();
        cv14.put(KEY_ID, getNewFreeId(db, "TaskAcc", "0"));
        cv14.put(KEY_AccDesc, AccDesc);
        cv14.put(KEY_AccType, AccType);
        db.insert("TaskAcc", null, cv14);
    }

    /**
     * Same silent, case-insensitive duplicate rule as setNewAccount, keyed on the loan
     * description.
     */
    public static void setNewLoan(SQLiteDatabase db, String LoanDesc, Context mContext) {
        // check if the loan already exists
        Cursor cu15 = db.query("TaskLoan", new String[]{KEY_ID, KEY_LoanDesc}, KEY_ID, null, null, null, null);
        while (cu15.moveToNext()) {
            String loandesc = cu15.getString(cu15.getColumnIndexOrThrow(KEY_LoanDesc));
            if (loandesc.equalsIgnoreCase(LoanDesc)) {
                cu15.close();
                return;
            }
        }
        cu15.close();
        ContentValues cv15 = new ContentValues();
        long nowdate = DateManager.getINow(mContext);
        cv15.put(KEY_ID, getNewFreeId(db, "TaskLoan", "0"));
        // The currency is copied from the DefaultCurrency setting at creation time.
        cv15.put(KEY_CCurr, getSettingValue(db, "DefaultCurrency"));
        cv15.put(KEY_LoanProperty, 0);
        cv15.put(KEY_LoanDown, 0);
        cv15.put(KEY_LoanPrincipal, 0);
        cv15.put(KEY_LoanIntRate, 0);
        cv15.put(KEY_LoanIntOnlyFrom, 0);
        cv15.put(KEY_LoanIntOnlyTo, 0);
        // A new loan starts with a 30-year term, the current date as start date, and every amount,
        // rate and prepayment field at zero; only the description comes from the caller.
        cv15.put(KEY_LoanYears, 30);
        cv15.put(KEY_LoanPayment, 0);
        cv15.put(KEY_LoanStDate, nowdate);
        cv15.put(KEY_LoanMExpA, 0);
        cv15.put(KEY_LoanMExpB, 0);
        cv15.put(KEY_LoanAnIns, 0);
        cv15.put(KEY_LoanAnTx, 0);
        cv15.put(KEY_LoanPreM, 0);
        cv15.put(KEY_LoanPreMStDate, 0);
        cv15.put(KEY_LoanPreS, 0);
        cv15.put(KEY_LoanPreSStDate, 0);
        cv15.put(KEY_LoanPreA, 0);
        cv15.put(KEY_LoanPreAStDate, 0);
        cv15.put(KEY_LoanPreO, 0);
        cv15.put(KEY_LoanPreODate, 0);
        cv15.put(KEY_LoanDesc, LoanDesc);
        db.insert("TaskLoan", null, cv15);
    }

    /**
     * Returns one more than the highest Id in the table, as text, so Ids 0, 3 and 7 give "8"; gaps
     * below the top are never reused. An empty table returns whatReturnNone0rows unchanged, which
     * setNewAccount and setNewLoan pass as "0". The table name is concatenated into the SQL, not
     * bound, so it must be one of the fixed table names.
     */
    public static String getNewFreeId(SQLiteDatabase db, String table, String whatReturnNone0rows) {
        Cursor cuId = db.rawQuery("SELECT Id FROM " + table + " ORDER BY Id DESC;", null);
        int Id;
        if (cuId.getCount() == 0) {
            cuId.close();
            return whatReturnNone0rows;    // 0 rows
        } else {
            // With the Ids sorted descending, the first row holds the highest Id.
            cuId.moveToNext();
            Id = cuId.getInt(cuId.getColumnIndexOrThrow(KEY_ID));
            ++Id;
            cuId.close();
            return String.valueOf(Id);
        }
    }

    /**
     * Adds a currency unless its description already exists, ignoring case; nothing tells the
     * caller whether a row was added. No Id is put here, unlike setNewAccount and setNewLoan.
     */
    public static void setNewCurrency(SQLiteDatabase db, String CurrDesc, String CurrSign) {
        Cursor cu21 = db.query("TaskCurr",
                new String[]{KEY_ID, KEY_CurrDesc, KEY_CurrSign},
                KEY_ID, null, null, null, null);
        while (cu21.moveToNext()) {
            String currdesc = cu21.getString(cu21.getColumnIndexOrThrow(KEY_CurrDesc));
            if (currdesc.equalsIgnoreCase(CurrDesc)) {
                // its known !
                cu21.close();
                return;
            }
        }
        cu21.close();
        ContentValues cv21 = new ContentValues();
        cv21.put(KEY_CurrDesc, CurrDesc);
        cv21.put(KEY_CurrSign, CurrSign);
        db.insert("TaskCurr", null, cv21);
    }

    /**
     * Classifies the LevelA values of the TaskSub rows with this Sid: 0 when every one is zero, 1
     * when zero and non-zero values both occur, 2 when none is zero. A Sid with no rows at all
     * also returns 2, the same as one whose rows all have a non-zero LevelA.
     */
    public static int getLevelStat(SQLiteDatabase db, String Id) {
        Boolean A0 = false;
        Boolean A1 = false;
        // GROUP BY gives one row per distinct LevelA, so the loop sees each value once however
        // many rows share it. A null Id is bound as the text "null".
        Cursor cuA = db.rawQuery("SELECT LevelA FROM TaskSub WHERE Sid=? GROUP BY LevelA;",
                new String[]{String.valueOf(Id)});
        while (cuA.moveToNext()) {
            int LevelA = cuA.getInt(cuA.getColumnIndexOrThrow(KEY_LEVELA));
            if (LevelA == 0) {
                A0 = true;
            }
            if (LevelA != 0) {
                A1 = true;
            }
        }
        cuA.close();
        if (A0 && A1) {
            return 1;    // both zero and non-zero levelA
        } else if (A0 && !A1) {
            return 0;    // only zero levelA
        } else {
            return 2;    // no zero levelA
        }
    }

    /**
     * Duplicates are checked across the whole TaskLevelA table, ignoring case. Returns "exists"
     * without inserting, or "ok" after the insert.
     */
    public static String setNewLevelA(SQLiteDatabase db, String LevelADescription, String Track) {
        // check if the levelA already exists
        Cursor cu27 = db.query("TaskLevelA",
                new String[]{"Id", "DescLevelA"},
                "Id", null, null, null, null);
        while (cu27.moveToNext()) {
            String ldesc = cu27.getString(cu27.getColumnIndexOrThrow(KEY_DESCLEVELA));
            if (ldesc.equalsIgnoreCase(LevelADescription)) {
                // its known
                cu27.close();
                return "exists";
            }
        }
        cu27.close();
        ContentValues cv27 = new ContentValues();
        cv27.put(KEY_TRACK, Track);
        cv27.put(KEY_TREE, 0);
        cv27.put(KEY_DESCLEVELA, LevelADescription);
        db.insert("TaskLevelA", null, cv27);
        return "ok";
    }

    /**
     * Duplicates are checked only among the LevelB rows under the same parent Sid, so one
     * description may appear under several LevelA parents; the match ignores case. Returns
     * "exists" without inserting, otherwise inserts and returns "ok"; callers compare these
     * strings.
     */
    public static String setNewLevelB(SQLiteDatabase db, String Sid, String LevelBDescription, String Track) {
        // check if the levelB already exists
        Cursor cu28 = db.rawQuery(
                "SELECT DescLevelB FROM TaskLevelB WHERE Sid=?;", new String[]{String.valueOf(Sid)});
        while (cu28.moveToNext()) {
            String ldesc = cu28.getString(cu28.getColumnIndexOrThrow(KEY_DESCLEVELB));
            if (ldesc.equalsIgnoreCase(LevelBDescription)) {
                cu28.close();
                return "exists";
            }
        }
        cu28.close();
        ContentValues cv28 = new ContentValues();
        cv28.put(KEY_Sid, Sid);
        cv28.put(KEY_TRACK, Track);
        cv28.put(KEY_TREE, 0);
        cv28.put(KEY_DESCLEVELB, LevelBDescription);
        db.insert("TaskLevelB", null, cv28);
        return "ok";
    }

    /**
     * Same rule as setNewLevelB, scoped to the parent Sid. Unlike the LevelA and LevelB rows, no
     * Tree value is written here.
     */
    public static String setNewLevelC(SQLiteDatabase db, String Sid, String LevelCDescription, String Track) {
        // check if the levelC already exists:
        Cursor cu29 = db.rawQuery(
                "SELECT DescLevelC FROM TaskLevelC WHERE Sid=?;", new String[]{String.valueOf(Sid)});
        while (cu29.moveToNext()) {
            String ldesc = cu29.getString(cu29.getColumnIndexOrThrow(KEY_DESCLEVELC));
            if (ldesc.equalsIgnoreCase(LevelCDescription)) {
                // its already known !
                cu29.close();
                return "exists";
            }
        }
        cu29.close();
        ContentValues cv29 = new ContentValues();
        cv29.put(KEY_Sid, Sid);
        cv29.put(KEY_TRACK, Track);
        cv29.put(KEY_DESCLEVELC, LevelCDescription);
        db.insert("TaskLevelC", null, cv29);
        return "ok";
    }

    /**
     * Income counterpart of setNewLevelA on TaskIncLevelA, with the same case-insensitive,
     * table-wide duplicate check and the same return strings.
     */
    public static String setNewIncLevelA(SQLiteDatabase db, String LevelADescription, String Track) {
        // check if the levelA already exists
        Cursor cu30 = db.query("TaskIncLevelA",
                new String[]{"Id", "DescIncLevelA"},
                "Id", null, null, null, null);
        while (cu30.moveToNext()) {
            String ldesc = cu30.getString(cu30.getColumnIndexOrThrow(KEY_DESCINCLEVELA));
            if (ldesc.equalsIgnoreCase(LevelADescription)) {
                // its known
                cu30.close();
                return "exists";
            }
        }
        cu30.close();
        ContentValues cv30 = new ContentValues();
        cv30.put(KEY_TRACK, Track);
        cv30.put(KEY_TREE, 0);
        cv30.put(KEY_DESCINCLEVELA, LevelADescription);
        db.insert("TaskIncLevelA", null, cv30);
        return "ok";
    }

    /**
     * Income counterpart of setNewLevelB: the duplicate check is limited to rows with the same
     * Sid.
     */
    public static String setNewIncLevelB(SQLiteDatabase db, String Sid, String LevelBDescription, String Track) {
        // check if the levelB already exists
        Cursor cu31 = db.rawQuery(
                "SELECT DescIncLevelB FROM TaskIncLevelB WHERE Sid=?;", new String[]{String.valueOf(Sid)});
        while (cu31.moveToNext()) {
            String ldesc = cu31.getString(cu31.getColumnIndexOrThrow(KEY_DESCINCLEVELB));
            if (ldesc.equalsIgnoreCase(LevelBDescription)) {
                cu31.close();
                return "exists";
            }
        }
        cu31.close();
        ContentValues cv31 = new ContentValues();
        cv31.put(KEY_Sid, Sid);
        cv31.put(KEY_TRACK, Track);
        cv31.put(KEY_TREE, 0);
        cv31.put(KEY_DESCINCLEVELB, LevelBDescription);
        db.insert("TaskIncLevelB", null, cv31);
        return "ok";
    }

    /**
     * Income counterpart of setNewLevelC; like it, this writes no Tree value.
     */
    public static String setNewIncLevelC(SQLiteDatabase db, String Sid, String LevelCDescription, String Track) {
        // check if the levelC already exists:
        Cursor cu32 = db.rawQuery(
                "SELECT DescIncLevelC FROM TaskIncLevelC WHERE Sid=?;", new String[]{String.valueOf(Sid)});
        while (cu32.moveToNext()) {
            String ldesc = cu32.getString(cu32.getColumnIndexOrThrow(KEY_DESCINCLEVELC));
            if (ldesc.equalsIgnoreCase(LevelCDescription)) {
                // its already known !
                cu32.close();
                return "exists";
            }
        }
        cu32.close();
        ContentValues cv32 = new ContentValues();
        cv32.put(KEY_Sid, Sid);
        cv32.put(KEY_TRACK, Track);
        cv32.put(KEY_DESCINCLEVELC, LevelCDescription);
        db.insert("TaskIncLevelC", null, cv32);
        return "ok";
    }

    /**
     * Counts the TaskLevelB rows whose Sid is the given LevelA Id. COUNT always yields one row, so
     * a LevelA with no children returns 0.
     */
    public static long getChildCountOfLevelA(SQLiteDatabase db, String LevelA) {
        long childcount = 0;
        Cursor cu25 = db.rawQuery("SELECT COUNT(Id) AS " + KEY_TOTAL + " FROM TaskLevelB WHERE Sid=?;",
                new String[]{String.valueOf(LevelA)});
        if (cu25.moveToNext()) {
            int total = cu25.getInt(cu25.getColumnIndexOrThrow(KEY_TOTAL));
            childcount = total;
        }
        cu25.close();
        return childcount;
    }
}
