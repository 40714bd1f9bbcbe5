package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import java.util.ArrayList;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import android.content.SharedPreferences;
import android.text.Html;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.math.BigDecimal;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Build;
import android.widget.Button;
import android.widget.ImageButton;
import cz.evvirio.financialsupport.R;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;
import android.text.TextUtils;
import java.util.Objects;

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

/**
 * Static helpers over a caller-owned SQLiteDatabase. Each method closes its own cursor before
 * returning, and none of them opens or closes the database.
 */

    /**
     * COUNT always yields exactly one row, even when no TaskLevelC row has this Sid, so a parent
     * with no children returns 0.
     */
    public static long getChildCountOfLevelB(SQLiteDatabase db, String LevelB) {
        String sq="SELECT COUNT(Id) AS Total FROM TaskLevelC WHERE Sid=?;";
        long perlas=0;
        Cursor cursor = db.rawQuery(sq, new String[]{LevelB});
        if (cursor.moveToNext()) {
            perlas = cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
            cursor.close();
        } else {
            cursor.close();
        }
        return perlas;
    }
    /**
     * The count is the number of rows the cursor returns, one per TaskCurr row. An empty table
     * gives 0.
     */
    public static int getCountCurrencies(SQLiteDatabase db) {
        String sq = "SELECT CurrSign FROM TaskCurr;";
        Cursor cursor = db.rawQuery(sq, null);
        int zaznamov = cursor.getCount();
        cursor.close();
        return zaznamov;
    }

    public static int getCountAccounts(SQLiteDatabase db) {
        String sq = "SELECT AccDesc FROM TaskAcc;";
        Cursor cursor = db.rawQuery(sq, null);
        int zaznamov = cursor.getCount();
        cursor.close();
        return zaznamov;
    }
    public static int getCountDrivers(SQLiteDatabase db) {
        String sq = "SELECT Id FROM TaskLogBookDriver;";
        Cursor cursor = db.rawQuery(sq, null);
        int zaznamov = cursor.getCount();
        cursor.close();
        return zaznamov;
    }
    public static int getCountVehicles(SQLiteDatabase db) {
        String sq = "SELECT Title FROM TaskLogBookVehicle;";
        Cursor cursor = db.rawQuery(sq, null);
        int zaznamov = cursor.getCount();
        cursor.close();
        return zaznamov;
    }
    /**
     * Only vehicles with IsUsed exactly 1 are counted. Any other value, including NULL, is left
     * out.
     */
    public static int getCountUsedVehicles(SQLiteDatabase db) {
        String sq = "SELECT Title FROM TaskLogBookVehicle WHERE IsUsed=1;";
        Cursor cursor = db.rawQuery(sq, null);
        int zaznamov = cursor.getCount();
        cursor.close();
        return zaznamov;
    }
    public static int getCountLoans(SQLiteDatabase db) {
        String sq = "SELECT LoanDesc FROM TaskLoan;";
        Cursor cursor = db.rawQuery(sq, null);
        int zaznamov = cursor.getCount();
        cursor.close();
        return zaznamov;
    }
    /**
     * Returns the Sid of the row whose Id matches, or -1 when no row matches. Only Id is bound.
     * tab is joined into the SQL text, so it must be a table name that has both Id and Sid
     * columns.
     */
    public static int getIdBySidIfExists(SQLiteDatabase db, String tab, String Id) {
        int idd=-1;
        Cursor cursor = db.rawQuery("SELECT Sid FROM " + tab + " WHERE Id=? LIMIT 1;", new String[]{Id});
        int cou = cursor.getCount();
        if (cou>0) {
            cursor.moveToNext();
            idd=cursor.getInt(cursor.getColumnIndexOrThrow("Sid"));
        }
        cursor.close();
        return idd;
    }
    /**
     * The query is run as given, with no bound arguments, so any values must already be in the SQL
     * text. Returns true when it yields at least one row.
     */
    public static Boolean IfRecordsExists(SQLiteDatabase db,String sql){
        Boolean il;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount()>0){
            cursor.close();
            il=true;
        } else {
            cursor.close();
            il=false;
        }
        return il;
    }
    /**
     * args are bound in order to the ? placeholders, so their number must match the placeholders
     * in sql.
     */
    private static Boolean recordsExist(SQLiteDatabase db, String sql, String... args){
        Cursor cursor = db.rawQuery(sql, args);
        boolean found = cursor.getCount()>0;
        cursor.close();
        return found;
    }
    // Text values and Ids are passed to the query as bound arguments
    public static Boolean isExistsRecipientDescDefinedExceptCurrent(SQLiteDatabase db,String Recipient, String ExceptId){
        Boolean il=false;
        String sql="SELECT Recipient FROM TaskMailRecipients WHERE Recipient=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(Recipient),ExceptId);
        return il;
    }
    public static Boolean isExistsLogbookRecipientDescDefinedExceptCurrent(SQLiteDatabase db,String Title, String ExceptId){
        Boolean il=false;
        String sql="SELECT Title FROM TaskLogBookRecipient WHERE Title=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(Title),ExceptId);
        return il;
    }
    public static Boolean isExistsAccDescDefinedExceptCurrent(SQLiteDatabase db,String AccDesc, String ExceptId){
        Boolean il=false;
        String sql="SELECT AccDesc FROM TaskAcc WHERE AccDesc=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(AccDesc),ExceptId);
        return il;
    }
    public static Boolean isExistsVehicleDescDefinedExceptCurrent(SQLiteDatabase db,String Title, String ExceptId){
        Boolean il=false;
        String sql="SELECT Title FROM TaskLogBookVehicle WHERE Title=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(Title),ExceptId);
        return il;
    }
    public static Boolean isExistsFuelDescDefinedExceptCurrent(SQLiteDatabase db,String Title, String ExceptId){
        Boolean il=false;
        String sql="SELECT Title FROM TaskLogBookFuel WHERE Title=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(Title),ExceptId);
        return il;
    }
    public static Boolean isExistsPurposeDescDefinedExceptCurrent(SQLiteDatabase db,String Title, String ExceptId){
        Boolean il=false;
        String sql="SELECT Title FROM TaskLogBookPurpose WHERE Title=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(Title),ExceptId);
        return il;
    }
    public static Boolean isExistsCategoryDescDefinedExceptCurrent(SQLiteDatabase db,String Title, String ExceptId){
        Boolean il=false;
        String sql="SELECT Title FROM TaskLogBookCategory WHERE Title=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(Title),ExceptId);
        return il;
    }
    public static Boolean isExistsLoanDescDefinedExceptCurrent(SQLiteDatabase db,String LoanDesc, String ExceptId){
        Boolean il=false;
        String sql="SELECT LoanDesc FROM TaskLoan WHERE LoanDesc=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(LoanDesc),ExceptId);
        return il;
    }
    public static Boolean isExistsCurrDescDefinedExceptCurrent(SQLiteDatabase db,String CurrDesc, String ExceptId){
        Boolean il=false;
        String sql="SELECT CurrDesc FROM TaskCurr WHERE CurrDesc=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(CurrDesc),ExceptId);
        return il;
    }
    public static Boolean isExistsCurrConverterDescDefinedExceptCurrent(SQLiteDatabase db,String CurrDesc, String ExceptId){
        Boolean il=false;
        String sql="SELECT CurrDesc FROM TaskCurrConverter WHERE CurrDesc=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(CurrDesc),ExceptId);
        return il;
    }
    public static Boolean isExistsCurrSignDefinedExceptCurrent(SQLiteDatabase db,String CurrSign, String ExceptId){
        Boolean il=false;
        String sql="SELECT CurrSign FROM TaskCurr WHERE CurrSign=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(CurrSign),ExceptId);
        return il;
    }
    public static Boolean isExistsLevelADescDefinedExceptCurrent(SQLiteDatabase db,String LevelADescription, String ExceptId){
        Boolean il=false;
        String sql="SELECT DescLevelA FROM TaskLevelA WHERE DescLevelA=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(LevelADescription),ExceptId);
        return il;
    }
    /**
     * Duplicates are checked only among rows with the same Sid, so the same description may repeat
     * under different parents.
     */
    public static Boolean isExistsLevelBDescDefinedExceptCurrent(SQLiteDatabase db,String LevelBDescription,String Sid, String ExceptId){
        Boolean il=false;
        String sql="SELECT DescLevelB FROM TaskLevelB WHERE DescLevelB=? AND Sid=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(LevelBDescription),Sid,ExceptId);
        return il;
    }
    public static Boolean isExistsLevelCDescDefinedExceptCurrent(SQLiteDatabase db,String LevelCDescription,String Sid, String ExceptId){
        Boolean il=false;
        String sql="SELECT DescLevelC FROM TaskLevelC WHERE DescLevelC=? AND Sid=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(LevelCDescription),Sid,ExceptId);
        return il;
    }
    public static Boolean isExistsIncLevelADescDefinedExceptCurrent(SQLiteDatabase db,String LevelADescription, String ExceptId){
        Boolean il=false;
        String sql="SELECT DescIncLevelA FROM TaskIncLevelA WHERE DescIncLevelA=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(LevelADescription),ExceptId);
        return il;
    }
    public static Boolean isExistsIncLevelBDescDefinedExceptCurrent(SQLiteDatabase db,String LevelBDescription,String Sid, String ExceptId){
        Boolean il=false;
        String sql="SELECT DescIncLevelB FROM TaskIncLevelB WHERE DescIncLevelB=? AND Sid=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(LevelBDescription),Sid,ExceptId);
        return il;
    }
    public static Boolean isExistsIncLevelCDescDefinedExceptCurrent(SQLiteDatabase db,String LevelCDescription,String Sid, String ExceptId){
        Boolean il=false;
        String sql="SELECT DescIncLevelC FROM TaskIncLevelC WHERE DescIncLevelC=? AND Sid=? AND Id!=?;";
        il=recordsExist(db,sql,String.valueOf(LevelCDescription),Sid,ExceptId);
        return il;
    }
    /**
     * Tables are checked in order, and the method returns true at the first one that references
     * the currency. Opening rows count only when both OpStat and ClStat are above 0. A currency
     * that is the DefaultCurrency setting counts as used even with no rows. That comparison
     * ignores case.
     */
    public static Boolean isCurrencyUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT CCurr FROM Task WHERE CCurr=? GROUP BY CCurr;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CfCCurr FROM TaskExpensesBudget WHERE CfCCurr=? GROUP BY CfCCurr;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CfCCurr FROM TaskIncomesBudget WHERE CfCCurr=? GROUP BY CfCCurr;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CCurr FROM TaskIncome WHERE CCurr=? GROUP BY CCurr;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT OpCCurr FROM TaskOpening WHERE OpCCurr=? AND OpStat>0 AND ClStat>0 GROUP BY OpCCurr;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT OpCCurr FROM TaskOpeningBudget WHERE OpCCurr=? AND OpStat>0 AND ClStat>0 GROUP BY OpCCurr;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CCurr FROM TaskLogBookRefuel WHERE CCurr=? GROUP BY CCurr;",SId);
        if (il) return true;
        String dc=getSettingValue(db,"DefaultCurrency");
        il=(dc.equalsIgnoreCase(SId));
        if (il) return true;
        return il;
    }
    /**
     * True when the account appears in expenses, either budget table or incomes. Later tables are
     * not queried after the first hit.
     */
    public static Boolean isAccountUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT Account FROM Task WHERE Account=? GROUP BY Account;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CfAccount FROM TaskExpensesBudget WHERE CfAccount=? GROUP BY CfAccount;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CfAccount FROM TaskIncomesBudget WHERE CfAccount=? GROUP BY CfAccount;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT Account FROM TaskIncome WHERE Account=? GROUP BY Account;",SId);
        return il;
    }
    public static Boolean isPurposeUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT Purpose FROM TaskLogBookFrequent WHERE Purpose=? GROUP BY Purpose;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT Purpose FROM TaskLogBook WHERE Purpose=? GROUP BY Purpose;",SId);
        return il;
    }
    public static Boolean isFuelUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT Fuel FROM TaskLogBookVehicle WHERE Fuel=? GROUP BY Fuel;",SId);
        return il;
    }
    public static Boolean isCategoryUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT Category FROM TaskLogBookVehicle WHERE Category=? GROUP BY Category;",SId);
        return il;
    }
    /**
     * A driver counts as used if it is referenced by a frequent entry, a logbook entry or a
     * vehicle.
     */
    public static Boolean isDriverUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT Driver FROM TaskLogBookFrequent WHERE Driver=? GROUP BY Driver;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT Driver FROM TaskLogBook WHERE Driver=? GROUP BY Driver;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT Driver FROM TaskLogBookVehicle WHERE Driver=? GROUP BY Driver;",SId);
        return il;
    }
    /**
     * If several rows match, the last one read wins. Both a missing row and a NULL CfText give "".
     */
    public static String getTextReminder(SQLiteDatabase db,String Id){
        String Reminder="";
        Cursor cursor = db.rawQuery("SELECT CfText FROM TaskTextReminder WHERE Id=?;", new String[]{Id});
        while (cursor.moveToNext()) {
            Reminder=cursor.getString(cursor.getColumnIndexOrThrow("CfText"));
        }
        cursor.close();
        if (Reminder==null) Reminder="";
        return Reminder;
    }
    /**
     * Returns LevelA only when every TaskSub row with this Sid has the same LevelA. For example,
     * values 3,3 give 3, values 3,5 give 0, and no rows gives 0. A shared LevelA of 0 also gives
     * 0, so 0 does not by itself mean the values differ.
     */
    public static int getValueAIfUnified(SQLiteDatabase db,String SId){
        int ex=0;
        int LevelA=0;
        Cursor cursor = db.rawQuery("SELECT LevelA FROM TaskSub WHERE Sid=? GROUP BY LevelA;", new String[]{SId});
        // GROUP BY makes each distinct LevelA one row, so ex counts distinct values.
        while (cursor.moveToNext()) {
            ex++;
            LevelA = cursor.getInt(cursor.getColumnIndexOrThrow("LevelA"));
        }
        cursor.close();
        if (ex==1) {
            return LevelA;
        } else {
            return 0;
        }
    }
    /**
     * Same rule as getValueAIfUnified, applied to LevelB.
     */
    public static int getValueBIfUnified(SQLiteDatabase db,String SId){
        int ex=0;
        int LevelB=0;
        Cursor cursor = db.rawQuery("SELECT LevelB FROM TaskSub WHERE Sid=? GROUP BY LevelB;", new String[]{SId});
        while (cursor.moveToNext()) {
            ex++;
            LevelB = cursor.getInt(cursor.getColumnIndexOrThrow("LevelB"));
        }
        cursor.close();
        if (ex==1) {
            return LevelB;
        } else {
            return 0;
        }
    }
    /**
     * Same rule as getValueAIfUnified, applied to LevelC.
     */
    public static int getValueCIfUnified(SQLiteDatabase db,String SId){
        int ex=0;
        int LevelC=0;
        Cursor cursor = db.rawQuery("SELECT LevelC FROM TaskSub WHERE Sid=? GROUP BY LevelC;", new String[]{SId});
        while (cursor.moveToNext()) {
            ex++;
            LevelC = cursor.getInt(cursor.getColumnIndexOrThrow("LevelC"));
        }
        cursor.close();
        if (ex==1) {
            return LevelC;
        } else {
            return 0;
        }
    }
    /**
     * A LevelA item is also in use while any TaskLevelB row has it as Sid, so a parent with
     * children reports true.
     */
    public static Boolean isLevelAUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT LevelA FROM TaskSub WHERE LevelA=? GROUP BY LevelA;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CfLevelA FROM TaskExpensesBudget WHERE CfLevelA=? GROUP BY CfLevelA;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT Sid FROM TaskLevelB WHERE Sid=? GROUP BY Sid;",SId);
        if (il) return true;
        return il;
    }
    /**
     * A LevelB item is also in use while any TaskLevelC row has it as Sid.
     */
    public static Boolean isLevelBUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT LevelB FROM TaskSub WHERE LevelB=? GROUP BY LevelB;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CfLevelB FROM TaskExpensesBudget WHERE CfLevelB=? GROUP BY CfLevelB;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT Sid FROM TaskLevelC WHERE Sid=? GROUP BY Sid;",SId);
        if (il) return true;
        return il;
    }
    /**
     * LevelC has no child table, so only TaskSub and the expenses budget are checked.
     */
    public static Boolean isLevelCUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT LevelC FROM TaskSub WHERE LevelC=? GROUP BY LevelC;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CfLevelC FROM TaskExpensesBudget WHERE CfLevelC=? GROUP BY CfLevelC;",SId);
        if (il) return true;
        return il;
    }
    /**
     * Income items are checked against income rows, the incomes budget and TaskIncLevelB children.
     */
    public static Boolean isIncLevelAUsed(SQLiteDatabase db,String SId){
        Boolean il=false;
        il=recordsExist(db,"SELECT LevelIncA FROM TaskIncome WHERE LevelIncA=? GROUP BY LevelIncA;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT CfLevelA FROM TaskIncomesBudget WHERE CfLevelA=? GROUP BY CfLevelA;",SId);
        if (il) return true;
        il=recordsExist(db,"SELECT Sid FROM TaskIncLevelB WHERE Sid=? GROUP BY Sid;",SId);
        if (il) return true;
        return il;
    }
    /**
     * The sign is prefixed only for a currency other than the default. For example, value "12.50"
     * in a non-default currency whose sign is "$" gives "$ 12.50". In the default currency it
     * stays "12.50". The default check ignores case.
     */
    public static String getPushedCurrencySymbol(SQLiteDatabase db,String value, String currstring){
        String cs=getCurrSign(db,currstring);
        String dc=getSettingValue(db,"DefaultCurrency");
        if (!currstring.equalsIgnoreCase(dc)) {
            return cs +" "+value;
        } else {
            return value;
        }
    }
    /**
     * Updates by Id. If no row has that Id, nothing changes and no error is raised.
     */
    public static void setUpdateCurrency(SQLiteDatabase db,String Id,String CurrDesc, String CurrSign){

        ContentValues cv = new ContentValues();
        cv.put("CurrDesc", CurrDesc);
        cv.put("CurrSign", CurrSign);
        db.update("TaskCurr", cv, "Id=?", new String[]{Id});
    }
    public static void setUpdateRecipient(SQLiteDatabase db,String Id,String Recipient){
        ContentValues cv = new ContentValues();
        cv.put("Recipient", Recipient);
        db.update("TaskMailRecipients", cv, "Id=?", new String[]{Id});
    }
    /**
     * AccType is overwritten together with the description. Use setUpdateAccountDescription to
     * keep the current type.
     */
    public static void setUpdateAccount(SQLiteDatabase db,String Id,String AccDesc, int AccType){
        ContentValues cv = new ContentValues();
        cv.put("AccDesc", AccDesc);
        cv.put("AccType", AccType);
        db.update("TaskAcc", cv, "Id=?", new String[]{Id});
    }
    /**
     * Only AccDesc is written, and AccType keeps its stored value.
     */
    public static void setUpdateAccountDescription(SQLiteDatabase db,String Id, String AccDesc){
        ContentValues cv = new ContentValues();
        cv.put("AccDesc", AccDesc);
        db.update("TaskAcc", cv, "Id=?", new String[]{Id});
    }
    public static void setUpdateLoanDescription(SQLiteDatabase db,String Id, String LoanDesc){
        ContentValues cv = new ContentValues();
        cv.put("LoanDesc", LoanDesc);
        db.update("TaskLoan", cv, "Id=?", new String[]{Id});
    }
    /**
     * Toggles Tree: 0 becomes 1, and any other value becomes 0. With no matching row, tree stays 0
     * and the update to 1 matches nothing.
     */
    public static void setReverseTreeIndicatorLevelA(SQLiteDatabase db,String Id){
        Cursor cursor = db.rawQuery("SELECT Tree FROM TaskLevelA WHERE Id=?;", new String[]{Id});
        int tree=0;
        while (cursor.moveToNext()) {
            tree=cursor.getInt(cursor.getColumnIndexOrThrow("Tree"));
        }
        cursor.close();
        ContentValues cv = new ContentValues();
        // Because the test is tree==0, a stored value such as 2 is reset to 0 rather than
        // incremented.
        if (tree==0) {
            cv.put("Tree", 1);
        } else {
            cv.put("Tree", 0);
        }
        db.update("TaskLevelA", cv, "Id=?", new String[]{Id});
    }
    /**
     * Same toggle as setReverseTreeIndicatorLevelA, applied to TaskLevelB.
     */
    public static void setReverseTreeIndicatorLevelB(SQLiteDatabase db,String Id){
        Cursor cursor = db.rawQuery("SELECT Tree FROM TaskLevelB WHERE Id=?;", new String[]{Id});
        int tree=0;
        while (cursor.moveToNext()) {
            tree=cursor.getInt(cursor.getColumnIndexOrThrow("Tree"));
        }
        cursor.close();
        ContentValues cv = new ContentValues();
        if (tree==0) {
            cv.put("Tree", 1);
        } else {
            cv.put("Tree", 0);
        }
        db.update("TaskLevelB", cv, "Id=?", new String[]{Id});
    }
    /**
     * Only the description column changes, so parent links and Tree are kept.
     */
    public static void setUpdateLevelADescription(SQLiteDatabase db,String Id, String LevelADescription){
        ContentValues cv = new ContentValues();
        cv.put("DescLevelA", LevelADescription);
        db.update("TaskLevelA", cv, "Id=?", new String[]{Id});
    }
    public static void setUpdateLevelBDescription(SQLiteDatabase db,String Id, String LevelBDescription){
        ContentValues cv = new ContentValues();
        cv.put("DescLevelB", LevelBDescription);
        db.update("TaskLevelB", cv, "Id=?", new String[]{Id});
    }
    public static void setUpdateLevelCDescription(SQLiteDatabase db,String Id, String LevelCDescription){
        ContentValues cv = new ContentValues();
        cv.put("DescLevelC", LevelCDescription);
        db.update("TaskLevelC", cv, "Id=?", new String[]{Id});
    }

    public static void setUpdateIncLevelADescription(SQLiteDatabase db,String Id, String LevelADescription){
        ContentValues cv = new ContentValues();
        cv.put("DescIncLevelA", LevelADescription);
        db.update("TaskIncLevelA", cv, "Id=?", new String[]{Id});
    }

/**
 * Static helpers that update level descriptions and values in task tables, and
 * look up descriptions and other fields by id from the database.
 */

    /**
     * Writes DescIncLevelB on the TaskIncLevelB row with this Id. The row count from update is not
     * read, so when no row matches nothing changes and no error is raised.
     */
    public static void setUpdateIncLevelBDescription(SQLiteDatabase db, String Id, String LevelBDescription) {
        ContentValues cv = new ContentValues();
        cv.put("DescIncLevelB", LevelBDescription);
        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskIncLevelB", cv, whereclase, new String[]{String.valueOf(Id)});
    }

    /**
     * Writes DescIncLevelC on the TaskIncLevelC row with this Id; no match means no change and no
     * error.
     */
    public static void setUpdateIncLevelCDescription(SQLiteDatabase db, String Id, String LevelCDescription) {
        ContentValues cv = new ContentValues();
        cv.put("DescIncLevelC", LevelCDescription);
        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskIncLevelC", cv, whereclase, new String[]{String.valueOf(Id)});
    }


    //set value of Level A to detail
    public static void setLevelAValueToDetail(SQLiteDatabase db, String DetailId, String DetailSId, String SelectedLevelA) {
        // Choosing a Level A value also resets LevelB and LevelC to 0 in the same update, so lower
        // levels picked under the previous Level A are not kept.
        ContentValues cv = new ContentValues();
        cv.put("LevelA", SelectedLevelA);
        cv.put("LevelB", 0);
        cv.put("LevelC", 0);

        // A DetailId of "0" selects rows by Sid, and every row sharing that Sid is updated; any
        // other value selects by Id. DetailId must not be null, because equalsIgnoreCase is called
        // on it.
        if (DetailId.equalsIgnoreCase("0")) {
            String whereclase = "Sid=?";  //creating whereclause for specific record
            // A null DetailSId is bound as the text "null" by String.valueOf rather than raising
            // an error.
            db.update("TaskSub", cv, whereclase, new String[]{String.valueOf(DetailSId)});
        } else {
            String whereclase = "Id=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{DetailId});
        }
    }

    //set value of Level B to detail
    public static void setLevelBValueToDetail(SQLiteDatabase db, String DetailId, String DetailSId, String SelectedLevelB) {
        // Choosing a Level B value resets LevelC to 0 and leaves LevelA as it is.
        ContentValues cv = new ContentValues();
        cv.put("LevelB", SelectedLevelB);
        cv.put("LevelC", 0);

        if (DetailId.equalsIgnoreCase("0")) {
            String whereclase = "Sid=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{String.valueOf(DetailSId)});
        } else {
            String whereclase = "Id=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{DetailId});
        }
    }

    //set value of Level C to detail
    public static void setLevelCValueToDetail(SQLiteDatabase db, String DetailId, String DetailSId, String SelectedLevelC) {
        // Only LevelC is written; LevelA and LevelB stay as they are.
        ContentValues cv = new ContentValues();
        cv.put("LevelC", SelectedLevelC);

        if (DetailId.equalsIgnoreCase("0")) {
            String whereclase = "Sid=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{String.valueOf(DetailSId)});
        } else {
            String whereclase = "Id=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{DetailId});
        }
    }

    //set value of Inc Level A to header
    public static void setIncLevelAValueToIncomes(SQLiteDatabase db, String DetailId, String SelectedLevelA) {
        // setting values
        ContentValues cv = new ContentValues();
        // Setting the income Level A resets LevelIncB and LevelIncC to 0, so lower income levels
        // from the previous choice are not kept.
        cv.put("LevelIncA", SelectedLevelA);
        cv.put("LevelIncB", 0);
        cv.put("LevelIncC", 0);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskIncome", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //set value of Inc Level A to header
    public static void setIncLevelAValueToIncomesBudget(SQLiteDatabase db, String DetailId, String SelectedLevelA) {
        // setting values
        ContentValues cv = new ContentValues();
        // Setting CfLevelA resets CfLevelB and CfLevelC to 0 in the same update.
        cv.put("CfLevelA", SelectedLevelA);
        cv.put("CfLevelB", 0);
        cv.put("CfLevelC", 0);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskIncomesBudget", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //set value of Level A to header
    public static void setLevelAValueToExpensesBudget(SQLiteDatabase db, String DetailId, String SelectedLevelA) {


        // setting values
        ContentValues cv = new ContentValues();
        // Setting CfLevelA resets CfLevelB and CfLevelC to 0 in the same update.
        cv.put("CfLevelA", SelectedLevelA);
        cv.put("CfLevelB", 0);
        cv.put("CfLevelC", 0);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskExpensesBudget", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //set value of Level B to header
    public static void setLevelBValueToExpensesBudget(SQLiteDatabase db, String DetailId, String SelectedLevelB) {
        // setting values
        ContentValues cv = new ContentValues();
        // Setting CfLevelB resets CfLevelC to 0; CfLevelA is left as it is.
        cv.put("CfLevelB", SelectedLevelB);
        cv.put("CfLevelC", 0);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskExpensesBudget", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //set value of Level C to header
    public static void setLevelCValueToExpensesBudget(SQLiteDatabase db, String DetailId, String SelectedLevelC) {
        // setting values
        ContentValues cv = new ContentValues();
        // Only CfLevelC is written; the higher levels stay as they are.
        cv.put("CfLevelC", SelectedLevelC);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskExpensesBudget", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //get IdLevelA field from database
    public static String getIdLevelA(SQLiteDatabase db, String LevelADescription) {
        // Returns the Id of the first row whose DescLevelA equals the description, or "notfind".
        // There is no ORDER BY, so among rows with the same description the one returned is
        // whichever SQLite yields first.
        String getId;
        String getJson = "SELECT Id FROM TaskLevelA WHERE DescLevelA=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(LevelADescription)});

        // The body runs at most once: it closes the cursor and returns on the first row, and the
        // code after the loop closes it when there are no rows.
        while (cursor.moveToNext()) {
            getId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            cursor.close();
            return getId;
        }
        cursor.close();
        return "notfind";
    }

    //get IdLevelB field from database
    public static String getIdLevelB(SQLiteDatabase db, String LevelBDescription) {
        // Same as getIdLevelA for TaskLevelB and DescLevelB.
        String getId;
        String getJson = "SELECT Id FROM TaskLevelB WHERE DescLevelB=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(LevelBDescription)});

        while (cursor.moveToNext()) {
            getId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            cursor.close();
            return getId;
        }
        cursor.close();
        return "notfind";
    }

    //get IdLevelC field from database
    public static String getIdLevelC(SQLiteDatabase db, String LevelCDescription) {
        // Same as getIdLevelA for TaskLevelC and DescLevelC.
        String getId;
        String getJson = "SELECT Id FROM TaskLevelC WHERE DescLevelC=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(LevelCDescription)});

        while (cursor.moveToNext()) {
            getId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            cursor.close();
            return getId;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskLevelA field DescLevelA
    public static String getLevelADescription(SQLiteDatabase db, String Id) {
        // Returns DescLevelA for this Id, or "notfind" when no row matches. A stored null
        // description comes back as null, which callers have to tell apart from "notfind".
        String getDesc;
        String getJson = "SELECT Id, DescLevelA FROM TaskLevelA WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelA"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskLevelB field DescLevelB
    public static String getLevelBDescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskLevelB.
        String getDesc;
        String getJson = "SELECT Id, DescLevelB FROM TaskLevelB WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelB"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskLevelC field DescLevelC
    public static String getLevelCDescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskLevelC.
        String getDesc;
        String getJson = "SELECT Id, DescLevelC FROM TaskLevelC WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelC"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskIncLevelA field DescIncLevelA
    public static String getIncLevelADescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskIncLevelA.
        String getDesc;
        String getJson = "SELECT Id, DescIncLevelA FROM TaskIncLevelA WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelA"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskIncLevelB field DescIncLevelB
    public static String getIncLevelBDescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskIncLevelB.
        String getDesc;
        String getJson = "SELECT Id, DescIncLevelB FROM TaskIncLevelB WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelB"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskIncLevelC field DescIncLevelC
    public static String getIncLevelCDescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskIncLevelC.
        String getDesc;
        String getJson = "SELECT Id, DescIncLevelC FROM TaskIncLevelC WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelC"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get AccDesc field from table TaskAcc field Id->AccDesc
    public static String getAccDesc(SQLiteDatabase db, String Id) {
        // Returns AccDesc for this Id, or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, AccDesc FROM TaskAcc WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("AccDesc"));

            // Each row's Id text is compared again with the argument, ignoring case. A row whose
            // text differs is skipped and the loop reads on, ending in "notfind" if no row passes.
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Purpose Title from table TaskLogBookPurpose field Id->Title
    public static String getPurpose(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Title from TaskLogBookPurpose or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookPurpose WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Recipient field from table TaskMailRecipients field Id->Recipient
    public static String getRecipient(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Recipient from TaskMailRecipients or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Recipient FROM TaskMailRecipients WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Recipient"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Recipient Title from table TaskLogBookRecipient field Id->Title
    public static String getLogbookRecipient(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Title from TaskLogBookRecipient or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookRecipient WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Category Title from table TaskLogBookCategory field Id->Title
    public static String getCategory(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Title from TaskLogBookCategory or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookCategory WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Fuel Title from table TaskLogBookFuel field Id->Title
    public static String getFuel(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Title from TaskLogBookFuel or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookFuel WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Driver FirstName LastName from table TaskLogBookDriver field Id->FirstName, LastName
    public static String getDriver(SQLiteDatabase db, String Id) {
        // Returns FirstName and LastName joined by one space, or "notfind". Rows are filtered by
        // the same Id text check as in getAccDesc.
        String getJson = "SELECT Id, FirstName, LastName FROM TaskLogBookDriver WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String FirstName = cursor.getString(cursor.getColumnIndexOrThrow("FirstName"));
            String LastName = cursor.getString(cursor.getColumnIndexOrThrow("LastName"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return FirstName + " " + LastName;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get LoanDesc field from table TaskLoan field Id->LoanDesc
    public static String getLoanDesc(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning LoanDesc from TaskLoan or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, LoanDesc FROM TaskLoan WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("LoanDesc"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Vehicle Title from table TaskLogBookVehicle field Id->Title
    public static String getVehicle(SQLiteDatabase db, String Id) {

        // Same pattern as getAccDesc, returning Title from TaskLogBookVehicle or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookVehicle WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Account field of a task from database
    public static String getTask_AccountId(SQLiteDatabase db, String Id) {
        // Returns the Account column of the task as text, or "0" when no row matches.
        String[] columns = {
                "Id",
                "Account",
        };
        Cursor cursor = db.query(
                "Task", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Account = cursor.getString(cursor.getColumnIndexOrThrow("Account"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Account;
            }

        }
        cursor.close();

        return "0";
    }

    //get Account field of an expenses budget from database
    public static String getTaskExpensesBudget_AccountId(SQLiteDatabase db, String Id) {
        // Returns CfAccount of the expenses budget as text, or "0" when no row matches.
        String[] columns = {
                "Id",
                "CfAccount",
        };
        Cursor cursor = db.query(
                "TaskExpensesBudget", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Account = cursor.getString(cursor.getColumnIndexOrThrow("CfAccount"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Account;
            }

        }
        cursor.close();

        return "0";
    }

    //get Total field of a task from database
    public static String getTask_Amount(SQLiteDatabase db, String Id) {
        // Returns Total as stored. When no row matches, the result is
        // NumberManager.formatMoney2("0"), a formatted zero, not a marker string.
        String[] columns = {
                "Id",
                "Total",
        };
        Cursor cursor = db.query(
                "Task", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Amount = cursor.getString(cursor.getColumnIndexOrThrow("Total"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Amount;
            }

        }
        cursor.close();

        return NumberManager.formatMoney2("0");
    }
    //get Amount field of an expenses budget from database
    public static String getTaskExpensesBudget_Amount(SQLiteDatabase db, String Id) {
        // Returns CfAmount as stored, or NumberManager.formatMoney2("0") when no row matches.
        String[] columns = {
                "Id",
                "CfAmount",
        };
        Cursor cursor = db.query(
                "TaskExpensesBudget", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Amount = cursor.getString(cursor.getColumnIndexOrThrow("CfAmount"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Amount;
            }

        }
        cursor.close();

        return NumberManager.formatMoney2("0");
    }


    //get Currency field of a task from database
    public static String getTask_Curr(SQLiteDatabase db, String Id) {
        // Returns CCurr as stored, or NumberManager.formatMoney2("0") when no row matches.
        String[] columns = {
                "Id",
                "CCurr",
        };
        Cursor cursor = db.query(
                "Task", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Curr = cursor.getString(cursor.getColumnIndexOrThrow("CCurr"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Curr;
            }

        }
        cursor.close();

        return NumberManager.formatMoney2("0");
    }

    //get Currency field of an expenses budget from database
    public static String getTaskExpensesBudget_Curr(SQLiteDatabase db, String Id) {
        // Returns CfCCurr as stored, or NumberManager.formatMoney2("0") when no row matches.
        String[] columns = {
                "Id",
                "CfCCurr",
        };
        Cursor cursor = db.query(
                "TaskExpensesBudget", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Curr = cursor.getString(cursor.getColumnIndexOrThrow("CfCCurr"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Curr;
            }

        }
        cursor.close();

        return NumberManager.formatMoney2("0");
    }

    //get Date of a task from database, year, month, day
    public static String getTask_Date(SQLiteDatabase db, String Id) {
        // Builds the task date from NYear, NMnth and NDays and returns it in the form given by
        // DateManager.getDefaultDateToLocale, or "notfind" when no row matches.
        String[] columns = {
                "Id",
                "NYear",
                "NMnth",
                "NDays",
        };
        Cursor cursor = db.query(
                "Task", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String NYear = cursor.getString(cursor.getColumnIndexOrThrow("NYear"));
            String NMnth = cursor.getString(cursor.getColumnIndexOrThrow("NMnth"));
            String NDays = cursor.getString(cursor.getColumnIndexOrThrow("NDays"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                // Month and day are padded to two digits before joining, so month "3" and day "7"
                // become "NYear-03-07", the form handed to DateManager.getDefaultDateToLocale.
                // NYear is used unchanged. NMnth and NDays must not be null, since length() is
                // called on them.
                if (NMnth.length() == 1) NMnth = "0" + NMnth;
                if (NDays.length() == 1) NDays = "0" + NDays;
                String toParseDate = NYear + "-" + NMnth + "-" + NDays;
                return DateManager.getDefaultDateToLocale(toParseDate);
            }

        }
        cursor.close();

        return "notfind";
    }

    //get Date of an expenses budget from database, year, month, day
    public static String getTaskExpensesBudget_Date(SQLiteDatabase db, String Id) {
        // Same as getTask_Date for the Cf date columns of TaskExpensesBudget, with a default for a
        // missing day.
        String[] columns = {
                "Id",
                "CfNYear",
                "CfNMnth",
                "CfNDays",
        };
        Cursor cursor = db.query(
                "TaskExpensesBudget", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String NYear = cursor.getString(cursor.getColumnIndexOrThrow("CfNYear"));
            String NMnth = cursor.getString(cursor.getColumnIndexOrThrow("CfNMnth"));
            String NDays = cursor.getString(cursor.getColumnIndexOrThrow("CfNDays"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                // Same two-digit padding as in getTask_Date.
                if (NMnth.length() == 1) NMnth = "0" + NMnth;
                // A null day is taken as day 1 and then padded to "01", so a budget row without a
                // day still yields a date. The month has no such fallback and must not be null.
                if (NDays == null) NDays = "1";
                if (NDays.length() == 1) NDays = "0" + NDays;
                String toParseDate = NYear + "-" + NMnth + "-" + NDays;
                return DateManager.getDefaultDateToLocale(toParseDate);
            }

        }
        cursor.close();

        return "notfind";
    }

    //get Currency Description field from database
    public static String getCurrDesc(SQLiteDatabase db, String Id) {
        // Returns CurrDesc for this Id, or "notfind" when no row matches.
        String[] columns = {
                "Id",
                "CurrDesc",
                "CurrSign",
        };
        Cursor cursor = db.query(
                "TaskCurr", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String CurrDesc = cursor.getString(cursor.getColumnIndexOrThrow("CurrDesc"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return CurrDesc;
            }
        }
        cursor.close();

        return "notfind";
    }

    /**
     * Reads column fld from table for one Id. table and fld are placed into the SQL text, not
     * bound, so they must be existing table and column names. Returns "" when no row matches,
     * unlike the "notfind" of the fixed lookups.
     */
    public static String getStringFromTable(SQLiteDatabase db, String table, String fld, String Id) {
        String[] columns = {
                "Id",
                fld,
        };
        Cursor cursor = db.query(
                table, // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String result = cursor.getString(cursor.getColumnIndexOrThrow(fld));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return result;
            }
        }
        cursor.close();

        return "";
    }

/**
 * Static helpers that read single values, settings and ordered lists from the app's SQLite tables.
 * Lookups that find nothing return 0, "0" or "notfind" rather than throwing or returning null.
 */

    /**
     * Desired_Field goes into the projection as a column name, so it must name an existing column
     * of TableName.
     */
    public static double getDoubleFromTable(SQLiteDatabase dbs, String TableName, String Desired_Field, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = TableName;
        String fldDesc = Desired_Field;
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double nRetVal = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        // The query already filters on Id, and the loop re-checks it ignoring case, returning the
        // first matching row's value. With no match the result is 0.0, which looks the same as a
        // stored zero.
        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            nRetVal = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return nRetVal;
        }
        c.close();
        return 0.0;
    }

    public static int getIntFromTable(SQLiteDatabase dbs, String TableName, String Desired_Field, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = TableName;
        String fldDesc = Desired_Field;
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        int nRetVal = 0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        // Same lookup as getDoubleFromTable. It returns 0 when no row matches, the same as a
        // stored zero.
        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            nRetVal = c.getInt(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return nRetVal;
        }
        c.close();
        return 0;
    }

    public static long getLongFromTable(SQLiteDatabase dbs, String TableName, String Desired_Field, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = TableName;
        String fldDesc = Desired_Field;
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        long nRetVal = 0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        // Same lookup as getDoubleFromTable. It returns 0 when no row matches, the same as a
        // stored zero.
        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            nRetVal = c.getLong(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return nRetVal;
        }
        c.close();
        return 0;
    }

    /**
     * These coordinate helpers return 0 when no row has the Id, the same as a stored coordinate of
     * 0.
     */
    public static double getLogBookLocationLatitude(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskLogBookLocation";
        String fldDesc = "Latitude";
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double latitude = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            latitude = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return latitude;
        }
        c.close();
        return 0;
    }

    public static double getLogBookDriverLatitude(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskLogBookDriver";
        String fldDesc = "Latitude";
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double latitude = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            latitude = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return latitude;
        }
        c.close();
        return 0;
    }

    public static double getLogBookLocationLongitude(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskLogBookLocation";
        String fldDesc = "Longitude";
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double longitude = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            longitude = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return longitude;
        }
        c.close();
        return 0;
    }

    public static double getLogBookDriverLongitude(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskLogBookDriver";
        String fldDesc = "Longitude";
        String keyDesc = Key_Field;
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        double longitude = 0.0;
        Cursor c = sqld.query(tableName, new String[]{"Id", fldDesc}, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            String sId = c.getString(c.getColumnIndexOrThrow("Id"));
            longitude = c.getDouble(c.getColumnIndexOrThrow(fldDesc));
            if (!(sId.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return longitude;
        }
        c.close();
        return 0;
    }

    /**
     * This returns the Id of a currency description as a string, or "0" when no row matches.
     */
    public static String getCurrIdByDesc(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskCurr";
        String fldDesc = "Id";
        String keyDesc = Key_Field;
        String fldDesc1 = "CurrDesc";
        String fldDesc2 = "CurrSign";
        String[] fldNames = {fldDesc, fldDesc1, fldDesc2};
        String selection = "CurrDesc=?";
        String[] selectionArgs = {keyDesc};
        String csRetVal = "0";
        String cs1;
        String cs2;
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc1));
            // SQLite's = already filtered on CurrDesc. This check also requires equality ignoring
            // case and returns the first such row's Id.
            if (!(cs2.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            csRetVal = cs1;
            return csRetVal;
        }
        c.close();
        return csRetVal;
    }

    public static String getCurrSign(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskCurr";
        String fldDesc = "Id";
        String keyDesc = Key_Field;
        String fldDesc1 = "CurrDesc";
        String fldDesc2 = "CurrSign";
        String[] fldNames = {fldDesc, fldDesc1, fldDesc2};
        String selection = "Id=?";
        String[] selectionArgs = {keyDesc};
        String cs1;
        String cs2;
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc2));
            if (!(cs1.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();

            String regexStr = "^[0-9]+$";

            // A numeric sign is a character code; turn it into the character itself.
            if (cs2.trim().matches(regexStr)) {
                // The pattern allows any number of digits, so a value too large for an int makes
                // parseInt throw.
                int cs = Integer.parseInt(cs2.trim());
                String hex = Integer.toHexString(cs);
                // For example, "8364" becomes hex "20ac", and the entity "&#x20ac" is passed to
                // Html.fromHtml to yield the character.
                cs2 = Html.fromHtml("&#x" + hex).toString();
            }

            return cs2;
        }
        c.close();
        // "notfind" is the not-found value, shared with getSettingValue and getPrevYear. Null is
        // never returned here.
        return "notfind";
    }

    /**
     * This lookup is keyed on CurrDesc in TaskCurrGlobal, unlike getCurrSign, which is keyed on Id
     * in TaskCurr. Both return "notfind" when the key is absent.
     */
    public static String getCurrSignFromGlobal(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskCurrGlobal";
        String fldDesc = "CurrDesc";
        String keyDesc = Key_Field;
        String fldDesc2 = "CurrSign";
        String[] fldNames = {fldDesc, fldDesc2};
        String selection = "CurrDesc=?";
        String[] selectionArgs = {keyDesc};
        String cs1;
        String cs2;
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc2));
            if (!(keyDesc.equalsIgnoreCase(cs1))) {
                continue;
            }
            c.close();

            String regexStr = "^[0-9]+$";

            // A numeric sign is a character code; turn it into the character itself.
            if (cs2.trim().matches(regexStr)) {
                // Same conversion as in getCurrSign. A value too large for an int makes parseInt
                // throw.
                int cs = Integer.parseInt(cs2.trim());
                String hex = Integer.toHexString(cs);
                cs2 = Html.fromHtml("&#x" + hex).toString();
            }

            return cs2;
        }
        c.close();
        return "notfind";
    }

    public static String getSettingValue(SQLiteDatabase dbs, String Key_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskSetting";
        String fldDesc = "Id";
        String keyDesc = Key_Field;
        String fldDesc1 = "SetKey";
        String fldDesc2 = "SetValue";
        String[] fldNames = {fldDesc, fldDesc1, fldDesc2};
        // With a bare "Id" as the WHERE clause and no arguments, SQLite keeps only rows whose Id
        // is non-zero and not NULL, so a setting held in a row with Id 0 is never seen. The key
        // itself is matched here in Java, ignoring case.
        String selection = "Id";
        String[] selectionArgs = null;
        String cs1;
        String cs2;
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc1));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc2));
            if (!(cs1.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            return cs2;
        }
        c.close();
        return "notfind";
    }

    public static void setSettingValue(SQLiteDatabase dbs, String Key_Field, String Value_Field) {
        SQLiteDatabase sqld;
        sqld = dbs;
        String tableName = "TaskSetting";
        String fldDesc = "Id";
        String keyDesc = Key_Field;
        String Value = Value_Field;
        String fldDesc1 = "SetKey";
        String fldDesc2 = "SetValue";
        String[] fldNames = {fldDesc, fldDesc1, fldDesc2};
        // Same bare "Id" filter as getSettingValue. A key held only in a row with Id 0 or NULL
        // counts as absent and goes to the insert below.
        String selection = "Id";
        String[] selectionArgs = null;
        String cs1;
        String cs2;
        ContentValues cv = new ContentValues();
        Cursor c = sqld.query(tableName, fldNames, selection, selectionArgs,
                null, null, null);

        while (c.moveToNext()) {
            cs1 = c.getString(c.getColumnIndexOrThrow(fldDesc));
            cs2 = c.getString(c.getColumnIndexOrThrow(fldDesc1));
            if (!(cs2.equalsIgnoreCase(keyDesc))) {
                continue;
            }
            c.close();
            cv.put(fldDesc2, Value);
            // The row is updated by its own Id, read from the cursor, so only the first row whose
            // SetKey matches is changed.
            sqld.update(tableName, cv, "Id=" + cs1, null);
            return;
        }
        c.close();

        // No row matched, so a new row gets just the key and the value, and Id is left to the
        // table's defaults.
        cv.put(fldDesc1, keyDesc);
        cv.put(fldDesc2, Value);
        sqld.insert(tableName, null, cv);
    }

    public static boolean isTableExists(SQLiteDatabase db, String tableName) {
        // A null name, a null database or a closed database gives false without running a query.
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        // Bound parameters keep the table name out of the SQL text here, unlike in
        // getRecordsCount.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        if (!cursor.moveToFirst()) {
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    public static boolean isNumeric(String str) {
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(str, pos);
        // The result is true only when the parse consumed the whole string. "2024" stops at index
        // 4 and passes, while "20a4" stops at 2 and fails. An empty string also passes, since the
        // index stays 0. Which separators are accepted follows the default locale.
        return str.length() == pos.getIndex();
    }

    public static boolean isValidPrevYearWithValidTableWithRecordsExists(SQLiteDatabase dbs, Context mContext, String TableName) {
        String pth = dbs.getPath();
        // Only the last path segment counts, so the folder holding the database does not affect
        // the parsed year.
        String dbname = pth.substring(pth.lastIndexOf("/") + 1);
        int len = UtilityManager.getDatabaseBase(mContext).length();
        int lfy = 4;
        // The file name must be the database base name followed by a four-digit year. For example,
        // a base of length 5 and the name "xxxxx2024.db" give "2024", and the previous year is
        // "2023". A name shorter than the base plus four characters makes substring throw.
        String curryear = dbname.substring(len, len + lfy);
        if (isNumeric(curryear)) {
            int FYear = Integer.parseInt(curryear);
            FYear = FYear - 1;
            String NYear = String.valueOf(FYear);
            if (UtilityManager.fileExists(mContext, NYear)) {
                // The preferences file is named after the app label. The key "DB" plus the year
                // holds a version code, and 0 is read when the key is missing.
                SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
                int prgversion1 = sharedPref.getInt("DB" + NYear, 0);
                int prgversion2 = UtilityManager.getVersionCode(mContext);

                // The older year's database is opened only when its recorded version code equals
                // the running app's. Any other value returns false without opening it.
                if (prgversion1 == prgversion2) {
                    // Every branch below closes dbp before returning.
                    SQLiteDatabase dbp = openYearDb(mContext, NYear);
                    if (isTableExists(dbp, TableName)) {
                        int rCount = getRecordsCount(dbp, TableName);
                        if (rCount > 0) {
                            dbp.close();
                            return true;
                        } else {
                            dbp.close();
                            return false;
                        }
                    } else {
                        dbp.close();
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * This returns the previous year as a string only when a file for it exists, and "notfind"
     * otherwise. The year is parsed from the file name as in
     * isValidPrevYearWithValidTableWithRecordsExists.
     */
    public static String getPrevYear(SQLiteDatabase dbs, Context mContext) {
        String pth = dbs.getPath();
        String dbname = pth.substring(pth.lastIndexOf("/") + 1);
        int len = UtilityManager.getDatabaseBase(mContext).length();
        int lfy = 4;
        String curryear = dbname.substring(len, len + lfy);
        if (isNumeric(curryear)) {
            int FYear = Integer.parseInt(curryear);
            FYear = FYear - 1;
            String NYear = String.valueOf(FYear);
            if (UtilityManager.fileExists(mContext, NYear)) {
                return NYear;
            } else {
                return "notfind";
            }
        } else {
            return "notfind";
        }
    }

    public static int getRecordsCount(SQLiteDatabase db, String tableName) {
        // A null name, a null database or a closed database counts as 0 rows.
        if (tableName == null || db == null || !db.isOpen()) {
            return 0;
        }
        // tableName is concatenated into the SQL, so it must be a plain table name.
        // isValidPrevYearWithValidTableWithRecordsExists calls isTableExists before this.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName + " ;", null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return 0;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * The default currency comes first, then every other currency. The default's Id comes from the
     * "DefaultCurrency" setting and is pasted into both queries, so it must be a numeric Id.
     */
    public static ArrayList<String> getCurrDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String CCurrDef = getSettingValue(dbs, "DefaultCurrency");
        String sqlqa = "SELECT CurrDesc FROM TaskCurr WHERE Id=" + CCurrDef + ";";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String CCurrDesc = cursora.getString(cursora.getColumnIndexOrThrow("CurrDesc"));
            values.add(CCurrDesc);
        }
        cursora.close();
        sqlqa = "SELECT CurrDesc FROM TaskCurr WHERE Id!=" + CCurrDef + ";";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String CCurrDesc = cursorb.getString(cursorb.getColumnIndexOrThrow("CurrDesc"));
            values.add(CCurrDesc);
        }
        cursorb.close();
        return values;
    }

    /**
     * This uses the same default-first order as getCurrDescByImportance but returns Ids instead of
     * descriptions.
     */
    public static ArrayList<Integer> getCurrIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String CCurrDef = getSettingValue(dbs, "DefaultCurrency");
        String sqlqa = "SELECT Id FROM TaskCurr WHERE Id=" + CCurrDef + ";";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int CCurrId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(CCurrId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskCurr WHERE Id!=" + CCurrDef + ";";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int CCurrId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(CCurrId);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 comes first, then all other drivers. Each entry is the first name, a space
     * and the last name.
     */
    public static ArrayList<String> getDriverDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT FirstName, LastName FROM TaskLogBookDriver WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String FirstName = cursora.getString(cursora.getColumnIndexOrThrow("FirstName"));
            String LastName = cursora.getString(cursora.getColumnIndexOrThrow("LastName"));
            values.add(FirstName + " " + LastName);
        }
        cursora.close();
        sqlqa = "SELECT FirstName, LastName FROM TaskLogBookDriver WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String FirstName = cursorb.getString(cursorb.getColumnIndexOrThrow("FirstName"));
            String LastName = cursorb.getString(cursorb.getColumnIndexOrThrow("LastName"));
            values.add(FirstName + " " + LastName);
        }
        cursorb.close();
        return values;
    }

    public static ArrayList<String> getVehicleDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT Title FROM TaskLogBookVehicle WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String Title = cursora.getString(cursora.getColumnIndexOrThrow("Title"));
            values.add(Title);
        }
        cursora.close();
        sqlqa = "SELECT Title FROM TaskLogBookVehicle WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String Title = cursorb.getString(cursorb.getColumnIndexOrThrow("Title"));
            values.add(Title);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 is always included first, whatever its IsUsed value. The other rows are
     * limited to IsUsed=1.
     */
    public static ArrayList<String> getUsedVehicleDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT Title FROM TaskLogBookVehicle WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String Title = cursora.getString(cursora.getColumnIndexOrThrow("Title"));
            values.add(Title);
        }
        cursora.close();
        sqlqa = "SELECT Title FROM TaskLogBookVehicle WHERE Id!=0 AND IsUsed=1;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String Title = cursorb.getString(cursorb.getColumnIndexOrThrow("Title"));
            values.add(Title);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 comes first, then all other accounts.
     */
    public static ArrayList<String> getAccDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT AccDesc FROM TaskAcc WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String AccDesc = cursora.getString(cursora.getColumnIndexOrThrow("AccDesc"));
            values.add(AccDesc);
        }
        cursora.close();
        sqlqa = "SELECT AccDesc FROM TaskAcc WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String AccDesc = cursorb.getString(cursorb.getColumnIndexOrThrow("AccDesc"));
            values.add(AccDesc);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 comes first, then all other loans.
     */
    public static ArrayList<String> getLoanDescByImportance(SQLiteDatabase dbs) {
        ArrayList<String> values = new ArrayList<>();
        String sqlqa = "SELECT LoanDesc FROM TaskLoan WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            String LoanDesc = cursora.getString(cursora.getColumnIndexOrThrow("LoanDesc"));
            values.add(LoanDesc);
        }
        cursora.close();
        sqlqa = "SELECT LoanDesc FROM TaskLoan WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            String LoanDesc = cursorb.getString(cursorb.getColumnIndexOrThrow("LoanDesc"));
            values.add(LoanDesc);
        }
        cursorb.close();
        return values;
    }

    /**
     * These are Ids in the same Id-0-first order as getAccDescByImportance.
     */
    public static ArrayList<Integer> getAccIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String sqlqa = "SELECT Id FROM TaskAcc WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int AccId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(AccId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskAcc WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int AccId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(AccId);
        }
        cursorb.close();
        return values;
    }

    public static ArrayList<Integer> getDriverIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String sqlqa = "SELECT Id FROM TaskLogBookDriver WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int DriverId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(DriverId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskLogBookDriver WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int DriverId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(DriverId);
        }
        cursorb.close();
        return values;
    }

    public static ArrayList<Integer> getVehicleIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String sqlqa = "SELECT Id FROM TaskLogBookVehicle WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int VehicleId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(VehicleId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskLogBookVehicle WHERE Id!=0;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int VehicleId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(VehicleId);
        }
        cursorb.close();
        return values;
    }

    /**
     * The row with Id 0 is always included first, whatever its IsUsed value. The other Ids are
     * limited to IsUsed=1.
     */
    public static ArrayList<Integer> getUsedVehicleIdByImportance(SQLiteDatabase dbs) {
        ArrayList<Integer> values = new ArrayList<>();
        String sqlqa = "SELECT Id FROM TaskLogBookVehicle WHERE Id=0;";
        Cursor cursora = dbs.rawQuery(sqlqa, null);
        while (cursora.moveToNext()) {
            int VehicleId = cursora.getInt(cursora.getColumnIndexOrThrow("Id"));
            values.add(VehicleId);
        }
        cursora.close();
        sqlqa = "SELECT Id FROM TaskLogBookVehicle WHERE Id!=0 AND IsUsed=1;";
        Cursor cursorb = dbs.rawQuery(sqlqa, null);
        while (cursorb.moveToNext()) {
            int VehicleId = cursorb.getInt(cursorb.getColumnIndexOrThrow("Id"));
            values.add(VehicleId);
        }
        cursorb.close();
        return values;
    }


/**
 * Static SQLite helpers for one active account: description lookups, opening and closing balance
 * recalculation, and per-month or per-day income, expense and budget totals. Year, month, day and
 * currency are put unquoted into the SQL, so callers must pass numeric strings.
 */

    /**
     * Returns the row with Id 0 first, if it exists, followed by all other Ids. The second query
     * has no ORDER BY, so the rest come in whatever order SQLite returns them. An empty table
     * gives an empty list.
     */
    public static ArrayList<Integer> getLoanIdByImportance(SQLiteDatabase db) {
        String sql;
        ArrayList<Integer> values = new ArrayList<Integer>();
        sql = "SELECT Id FROM TaskLoan WHERE Id=0;";
        final Cursor firstCursor = db.rawQuery(sql, null);
        while (firstCursor.moveToNext()) {
            final int LoanId = firstCursor.getInt(firstCursor.getColumnIndexOrThrow("Id"));
            values.add(LoanId);
        }
        firstCursor.close();
        sql = "SELECT Id FROM TaskLoan WHERE Id!=0;";
        final Cursor secondCursor = db.rawQuery(sql, null);
        while (secondCursor.moveToNext()) {
            final int LoanId = secondCursor.getInt(secondCursor.getColumnIndexOrThrow("Id"));
            values.add(LoanId);
        }
        secondCursor.close();
        return values;
    }

    /**
     * Returns the description for the given Id, or the string "notfind" when no row matches.
     * Callers must check for that string rather than for null. The same contract applies to the
     * other getDesc methods.
     */
    public static String getDescIncLevelA(SQLiteDatabase db, Integer LevelA) {
        String result;
        final String sql = "SELECT DescIncLevelA FROM TaskIncLevelA WHERE Id=" + LevelA + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelA"));
            cursor.close();
        } else {
            cursor.close();
            result = "notfind";
        }
        return result;
    }

    public static String getDescIncLevelB(SQLiteDatabase db, Integer LevelB) {
        String result;
        final String sql = "SELECT DescIncLevelB FROM TaskIncLevelB WHERE Id=" + LevelB + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelB"));
            cursor.close();
        } else {
            cursor.close();
            result = "notfind";
        }
        return result;
    }

    public static String getDescIncLevelC(SQLiteDatabase db, Integer LevelC) {
        String result;
        final String sql = "SELECT DescIncLevelC FROM TaskIncLevelC WHERE Id=" + LevelC + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelC"));
            cursor.close();
        } else {
            cursor.close();
            result = "notfind";
        }
        return result;
    }

    public static String getDescLevelA(SQLiteDatabase db, Integer LevelA) {
        String result;
        final String sql = "SELECT DescLevelA FROM TaskLevelA WHERE Id=" + LevelA + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelA"));
            cursor.close();
        } else {
            cursor.close();
            result = "notfind";
        }
        return result;
    }

    public static String getDescLevelB(SQLiteDatabase db, Integer LevelB) {
        String result;
        final String sql = "SELECT DescLevelB FROM TaskLevelB WHERE Id=" + LevelB + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelB"));
            cursor.close();
        } else {
            cursor.close();
            result = "notfind";
        }
        return result;
    }

    public static String getDescLevelC(SQLiteDatabase db, Integer LevelC) {
        String result;
        final String sql = "SELECT DescLevelC FROM TaskLevelC WHERE Id=" + LevelC + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelC"));
            cursor.close();
        } else {
            cursor.close();
            result = "notfind";
        }
        return result;
    }

    /**
     * Walks the active account's TaskOpening rows for one year and currency in month order and
     * rebuilds each month's closing status as opening plus that month's incomes minus its
     * expenses. The result depends on this order, because a locked month takes its opening from
     * the row read just before it.
     */
    public static void recalculateOpeningAndClosingStatus(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        final String sql = "SELECT Id, OpStat" +
                ", ClStat, OpNMnth, OpLock" +
                " FROM TaskOpening WHERE Account=" + UtilityManager.getActiveAccount(mContext) + " AND OpCCurr=" + curr +
                " AND OpNYear=" + nyear + " ORDER BY OpNMnth;";
        // Carries the closing status of the previous row into the next pass. It starts at 0, so a
        // locked first row opens at 0.
        int ClStat = 0;
        final Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            final int Id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
            final int CCOpStat = cursor.getInt(cursor.getColumnIndexOrThrow("OpStat"));
            final int CCClStat = cursor.getInt(cursor.getColumnIndexOrThrow("ClStat"));
            final int OpStat;
            // A locked month opens with the previous month's closing status
            if (cursor.getInt(cursor.getColumnIndexOrThrow("OpLock")) == 1) {
                OpStat = ClStat;
            } else {
                OpStat = cursor.getInt(cursor.getColumnIndexOrThrow("OpStat"));
            }
            final String nmnth = cursor.getString(cursor.getColumnIndexOrThrow("OpNMnth"));
            // Example: opening 100, incomes 50, expenses 30 gives closing 120. A locked next month
            // then opens at 120.
            ClStat = OpStat;
            int sumturnmonth = getSumMonthIncomes(db, nyear, nmnth, curr, mContext); // Součet měsíce
            ClStat += sumturnmonth;
            sumturnmonth = getSumMonthExpenses(db, nyear, nmnth, curr, mContext); // Součet měsíce
            ClStat -= sumturnmonth;
            // The row is written only when the stored opening or closing differs from the
            // recomputed one, so a rerun with no new entries changes nothing.
            boolean needUpdate = true;
            if (CCOpStat == OpStat && CCClStat == ClStat) {
                needUpdate = false;
            }
            // Pokud nutná změna = UPDATE
            if (needUpdate) {
                final ContentValues cv = new ContentValues();
                cv.put("OpStat", OpStat);
                cv.put("ClStat", Integer.valueOf(ClStat));
                db.update("TaskOpening", cv, "Id=" + Id, null);
            }
        }
        cursor.close();
    }

    /**
     * Same chaining as recalculateOpeningAndClosingStatus, but over TaskOpeningBudget and the
     * budget income and expense tables, matched on CfAccount.
     */
    public static void recalculateOpeningAndClosingBudgetStatus(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        final String sql = "SELECT Id, OpStat" +
                ", ClStat, OpNMnth, OpLock" +
                " FROM TaskOpeningBudget WHERE CfAccount=" + UtilityManager.getActiveAccount(mContext) + " AND OpCCurr=" + curr +
                " AND OpNYear=" + nyear + " ORDER BY OpNMnth;";
        int ClStat = 0;
        final Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            final int Id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
            final int CCOpStat = cursor.getInt(cursor.getColumnIndexOrThrow("OpStat"));
            final int CCClStat = cursor.getInt(cursor.getColumnIndexOrThrow("ClStat"));
            final int OpStat;
            // A locked month opens with the previous month's closing status
            if (cursor.getInt(cursor.getColumnIndexOrThrow("OpLock")) == 1) {
                OpStat = ClStat;
            } else {
                OpStat = cursor.getInt(cursor.getColumnIndexOrThrow("OpStat"));
            }
            final String nmnth = cursor.getString(cursor.getColumnIndexOrThrow("OpNMnth"));
            ClStat = OpStat;
            int sumturnmonth = getSumMonthIncomesBudget(db, nyear, nmnth, curr, mContext); // Součet měsíce
            ClStat += sumturnmonth;
            sumturnmonth = getSumMonthExpensesBudget(db, nyear, nmnth, curr, mContext); // Součet měsíce
            ClStat -= sumturnmonth;
            boolean needUpdate = true;
            if (CCOpStat == OpStat && CCClStat == ClStat) {
                needUpdate = false;
            }
            // Pokud nutná změna = UPDATE
            if (needUpdate) {
                final ContentValues cv = new ContentValues();
                cv.put("OpStat", OpStat);
                cv.put("ClStat", Integer.valueOf(ClStat));
                db.update("TaskOpeningBudget", cv, "Id=" + Id, null);
            }
        }
        cursor.close();
    }

    /**
     * Returns 12 entries. Index 0 holds month 1 and index 11 holds month 12. Months are passed
     * without padding, as "1" to "12".
     */
    public static ArrayList<Integer> getMonthlyTaskIncomeCrTotals(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        for (int i = 1; i < 13; i++) {
            chartVArray.add(getSumMonthIncomes(db, nyear, Integer.toString(i), curr, mContext));
        }
        return chartVArray;
    }

    /**
     * Returns one entry per day of the month, using the day count from DateManager. Index i holds
     * day i + 1.
     */
    public static ArrayList<Integer> getDailyTaskIncomeCrTotals(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int cntdaysinmnth = DateManager.getCountOfDaysInMonth(nyear, nmnth);
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        for (int i = 1; i < cntdaysinmnth + 1; i++) {
            chartVArray.add(getSumDayIncomes(db, nyear, nmnth, Integer.toString(i), curr, mContext));
        }
        return chartVArray;
    }

    /**
     * Budget-income counterpart of getMonthlyTaskIncomeCrTotals, with the same 12-entry layout.
     */
    public static ArrayList<Integer> getMonthlyTaskIncomesBudgetCrTotals(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        for (int i = 1; i < 13; i++) {
            chartVArray.add(getSumMonthIncomesBudget(db, nyear, Integer.toString(i), curr, mContext));
        }
        return chartVArray;
    }

    /**
     * Budget-income counterpart of getDailyTaskIncomeCrTotals, with one entry per day.
     */
    public static ArrayList<Integer> getDailyTaskIncomesBudgetCrTotals(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int cntdaysinmnth = DateManager.getCountOfDaysInMonth(nyear, nmnth);
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        for (int i = 1; i < cntdaysinmnth + 1; i++) {
            chartVArray.add(getSumDayIncomesBudget(db, nyear, nmnth, Integer.toString(i), curr, mContext));
        }
        return chartVArray;
    }

    /**
     * Monthly expense totals from the Task table, 12 entries with index 0 as month 1.
     */
    public static ArrayList<Integer> getMonthlyTaskCrTotals(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        for (int i = 1; i < 13; i++) {
            chartVArray.add(getSumMonthExpenses(db, nyear, Integer.toString(i), curr, mContext));
        }
        return chartVArray;
    }

    /**
     * Daily expense totals, one entry per day with index i as day i + 1.
     */
    public static ArrayList<Integer> getDailyTaskCrTotals(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int cntdaysinmnth = DateManager.getCountOfDaysInMonth(nyear, nmnth);
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        for (int i = 1; i < cntdaysinmnth + 1; i++) {
            chartVArray.add(getSumDayExpenses(db, nyear, nmnth, Integer.toString(i), curr, mContext));
        }
        return chartVArray;
    }

    /**
     * Monthly budget-expense totals, 12 entries.
     */
    public static ArrayList<Integer> getMonthlyTaskExpensesBudgetCrTotals(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        for (int i = 1; i < 13; i++) {
            chartVArray.add(getSumMonthExpensesBudget(db, nyear, Integer.toString(i), curr, mContext));
        }
        return chartVArray;
    }

    /**
     * Daily budget-expense totals, one entry per day.
     */
    public static ArrayList<Integer> getDailyTaskExpensesBudgetCrTotals(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int cntdaysinmnth = DateManager.getCountOfDaysInMonth(nyear, nmnth);
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        for (int i = 1; i < cntdaysinmnth + 1; i++) {
            chartVArray.add(getSumDayExpensesBudget(db, nyear, nmnth, Integer.toString(i), curr, mContext));
        }
        return chartVArray;
    }

    /**
     * The Integer elements are unboxed and compared by value, not by reference. A null element
     * therefore throws. Returns the first matching index, or -1 when the value is absent.
     */
    public static int getIndexOfValue(ArrayList<Integer> array, int value) {
        for (int index = 0; index < array.size(); index++)
            if (array.get(index) == value) return index;
        return -1; /*not found*/
    }

    /**
     * SUM without GROUP BY always yields exactly one row, so the loop adds once. The total starts
     * at 0 for the case the existing comment describes. The other getSum methods follow the same
     * pattern.
     */
    public static int getSumMonthIncomes(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int total = 0;
        // Součet celkem
        final String sql = "SELECT SUM(Total) AS Total FROM TaskIncome" +
                " WHERE Account=" + UtilityManager.getActiveAccount(mContext) +
                " AND CCurr=" + curr +
                " AND NYear=" + nyear +
                " AND NMnth=" + nmnth + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            total += cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    /**
     * The day is matched as a plain number such as "7" against NDays, alongside year, month and
     * currency.
     */
    public static int getSumDayIncomes(SQLiteDatabase db, String nyear, String nmnth, String ndays, String curr, Context mContext) {
        int total = 0;
        // Součet celkem
        final String sql = "SELECT SUM(Total) AS Total FROM TaskIncome" +
                " WHERE Account=" + UtilityManager.getActiveAccount(mContext) +
                " AND CCurr=" + curr +
                " AND NYear=" + nyear +
                " AND NMnth=" + nmnth +
                " AND NDays=" + ndays + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            total += cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    /**
     * Budget tables use Cf-prefixed columns and sum CfAmount instead of Total.
     */
    public static int getSumMonthIncomesBudget(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int total = 0;
        // Součet celkem
        final String sql = "SELECT SUM(CfAmount) AS Total FROM TaskIncomesBudget" +
                " WHERE CfAccount=" + UtilityManager.getActiveAccount(mContext) +
                " AND CfCCurr=" + curr +
                " AND CfNYear=" + nyear +
                " AND CfNMnth=" + nmnth + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            total += cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    public static int getSumDayIncomesBudget(SQLiteDatabase db, String nyear, String nmnth, String ndays, String curr, Context mContext) {
        int total = 0;
        // Součet celkem
        final String sql = "SELECT SUM(CfAmount) AS Total FROM TaskIncomesBudget" +
                " WHERE CfAccount=" + UtilityManager.getActiveAccount(mContext) +
                " AND CfCCurr=" + curr +
                " AND CfNYear=" + nyear +
                " AND CfNMnth=" + nmnth +
                " AND CfNDays=" + ndays + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            total += cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    /**
     * Expenses are read from the Task table. Incomes come from TaskIncome.
     */
    public static int getSumMonthExpenses(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int total = 0;
        // Součet celkem
        final String sql = "SELECT SUM(Total) AS Total FROM Task" +
                " WHERE Account=" + UtilityManager.getActiveAccount(mContext) +
                " AND CCurr=" + curr +
                " AND NYear=" + nyear +
                " AND NMnth=" + nmnth + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            total += cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    public static int getSumDayExpenses(SQLiteDatabase db, String nyear, String nmnth, String ndays, String curr, Context mContext) {
        int total = 0;
        // Součet celkem
        final String sql = "SELECT SUM(Total) AS Total FROM Task" +
                " WHERE Account=" + UtilityManager.getActiveAccount(mContext) +
                " AND CCurr=" + curr +
                " AND NYear=" + nyear +
                " AND NMnth=" + nmnth +
                " AND NDays=" + ndays + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            total += cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    public static int getSumMonthExpensesBudget(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int total = 0;
        // Součet celkem
        final String sql = "SELECT SUM(CfAmount) AS Total FROM TaskExpensesBudget" +
                " WHERE CfAccount=" + UtilityManager.getActiveAccount(mContext) +
                " AND CfCCurr=" + curr +
                " AND CfNYear=" + nyear +
                " AND CfNMnth=" + nmnth + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            total += cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    public static int getSumDayExpensesBudget(SQLiteDatabase db, String nyear, String nmnth, String ndays, String curr, Context mContext) {
        int total = 0;
        // Součet celkem
        final String sql = "SELECT SUM(CfAmount) AS Total FROM TaskExpensesBudget" +
                " WHERE CfAccount=" + UtilityManager.getActiveAccount(mContext) +
                " AND CfCCurr=" + curr +
                " AND CfNYear=" + nyear +
                " AND CfNMnth=" + nmnth +
                " AND CfNDays=" + ndays + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            total += cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    /**
     * Adds up OpStat over every matching row. It returns 0 when the month has no opening row, and
     * a sum if more than one row matches.
     */
    public static int getAmountOpening(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int OpStat = 0;
        // Součet celkem
        final String sql = "SELECT Id, OpStat, ClStat" +
                " FROM TaskOpening" +
                " WHERE Account=" + UtilityManager.getActiveAccount(mContext) +
                " AND OpCCurr=" + curr +
                " AND OpNYear=" + nyear +
                " AND OpNMnth=" + nmnth + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            OpStat += cursor.getInt(cursor.getColumnIndexOrThrow("OpStat"));
        }
        cursor.close();
        return OpStat;
    }

    /**
     * Same as getAmountOpening but over TaskOpeningBudget, with the account matched on CfAccount.
     */
    public static int getAmountOpeningBudget(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int OpStat = 0;
        // Součet celkem
        final String sql = "SELECT Id, OpStat, ClStat" +
                " FROM TaskOpeningBudget" +
                " WHERE CfAccount=" + UtilityManager.getActiveAccount(mContext) +
                " AND OpCCurr=" + curr +
                " AND OpNYear=" + nyear +
                " AND OpNMnth=" + nmnth + ";";
        final Cursor cursor = db.rawQuery(sql, null);
        // Pokud není v databázi žádný objekt nebo není žádné číslo v průběhu dnů nastavené vrátí se předem nastavená hodnota
        while (cursor.moveToNext()) {
            OpStat += cursor.getInt(cursor.getColumnIndexOrThrow("OpStat"));
        }
        cursor.close();
        return OpStat;
    }

    /**
     * Each month is computed on its own from its stored opening status. Unlike the daily version,
     * one month's result is not carried into the next month's opening. Index 0 is month 1.
     */
    public static ArrayList<Integer> getMonthlyFlowCrTotals(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        // Otevírací zůstatek
        ArrayList<Integer> arrOpen = new ArrayList<Integer>();
        for (int i = 1; i < 13; i++) {
            arrOpen.add(getAmountOpening(db, nyear, Integer.toString(i), curr, mContext));
        }
        // Součet příjmů měsíce (value 0-11)
        ArrayList<Integer> arrInco = new ArrayList<Integer>();
        for (int i = 1; i < 13; i++) {
            arrInco.add(getSumMonthIncomes(db, nyear, Integer.toString(i), curr, mContext));
        }
        // Součet výdajů měsíce (value 0-11)
        ArrayList<Integer> arrExpe = new ArrayList<Integer>();
        for (int i = 1; i < 13; i++) {
            arrExpe.add(getSumMonthExpenses(db, nyear, Integer.toString(i), curr, mContext));
        }
        for (int i = 0; i < 12; i++) {
            int ms_open = arrOpen.get(i);
            int ms_inco = arrInco.get(i);
            int ms_expe = arrExpe.get(i);
            // Example: opening 200, incomes 80, expenses 50 gives 230 for that month.
            int ms_stat = ms_open + ms_inco - ms_expe;
            chartVArray.add(ms_stat);
        }
        return chartVArray;
    }

    /**
     * Running balance for each day of one month. Day 1 opens with the month's stored opening
     * status, and each later day opens with the previous day's result.
     */
    public static ArrayList<Integer> getDailyFlowCrTotals(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext) {
        int cntdaysinmnth = DateManager.getCountOfDaysInMonth(nyear, nmnth);
        ArrayList<Integer> chartVArray = new ArrayList<Integer>();
        // Otevírací zůstatek
        ArrayList<Integer> arrOpen = new ArrayList<Integer>();
        // The month's opening status is read once and copied to every day. The loop below replaces
        // every slot except the first.
        int mnthopen = getAmountOpening(db, nyear, nmnth, curr, mContext);
        for (int i = 1; i < cntdaysinmnth + 1; i++) {
            arrOpen.add(mnthopen);
        }
        // Součet příjmů dnů měsíce
        ArrayList<Integer> arrInco = new ArrayList<Integer>();
        for (int i = 1; i < cntdaysinmnth + 1; i++) {
            arrInco.add(getSumDayIncomes(db, nyear, nmnth, Integer.toString(i), curr, mContext));
        }
        // Součet výdajů dnů měsíce
        ArrayList<Integer> arrExpe = new ArrayList<Integer>();
        for (int i = 1; i < cntdaysinmnth + 1; i++) {
            arrExpe.add(getSumDayExpenses(db, nyear, nmnth, Integer.toString(i), curr, mContext));
        }
        // Each day's closing status becomes the next day's opening status
        for (int i = 0; i < cntdaysinmnth; i++) {
            int ms_open = arrOpen.get(i);
            int ms_inco = arrInco.get(i);
            int ms_expe = arrExpe.get(i);
            // Example: month opening 100. Day 1 has incomes 20 and expenses 5, giving 115. Day 2
            // opens at 115.
            int ms_stat = ms_open + ms_inco - ms_expe;
            // The last day has no following slot, and setting index cntdaysinmnth would throw.
            if (i < cntdaysinmnth - 1) {
                arrOpen.set(i + 1, ms_stat);
            }
            chartVArray.add(ms_stat);
        }
        return chartVArray;
    }

/**
 * Static SQLite helpers for the task, budget, opening and converter tables. Most filters build SQL
 * by string concatenation and leave values unquoted, so ids, currencies, levels, years and months
 * must be numeric text.
 */

    /**
     * Budget balance per month, January at index 0. Unlike the daily version, months are not
     * chained: each month uses its own stored opening amount plus that month's income and expense
     * sums.
     */
    public static ArrayList<Integer> getMonthlyFlowBudgetCrTotals(SQLiteDatabase db, String nyear, String curr, Context mContext){
        ArrayList<Integer> chartVArray = new ArrayList<>();

        ArrayList<Integer> arrOpen = new ArrayList<>();
        for (int e=1; e<13; e++){
            arrOpen.add(getAmountOpeningBudget(db,nyear,Integer.toString(e),curr,mContext));
        }

        ArrayList<Integer> arrIncoBdg = new ArrayList<>();
        for (int e=1; e<13; e++){
            arrIncoBdg.add(getSumMonthIncomesBudget(db,nyear,Integer.toString(e),curr,mContext));
        }

        ArrayList<Integer> arrExpeBdg = new ArrayList<>();
        for (int e=1; e<13; e++){
            arrExpeBdg.add(getSumMonthExpensesBudget(db,nyear,Integer.toString(e),curr,mContext));
        }

        for (int e=0; e<12; e++){
            int ms_open = arrOpen.get(e);
            int ms_inbg = arrIncoBdg.get(e);
            int ms_exbg = arrExpeBdg.get(e);
            int ms_stbg = ms_open + ms_inbg - ms_exbg;

            chartVArray.add(ms_stbg);
        }

        return chartVArray;
    }

    /**
     * Running daily balance for one month. Only the month's opening amount is read from storage,
     * and each later day starts from the previous day's close. Example: opening 100, day 1 incomes
     * 50 and expenses 20 give 130; day 2 then starts at 130.
     */
    public static ArrayList<Integer> getDailyFlowBudgetCrTotals(SQLiteDatabase db, String nyear, String nmnth, String curr, Context mContext){
        int cntdaysinmnth = DateManager.getCountOfDaysInMonth(nyear,nmnth);

        ArrayList<Integer> chartVArray = new ArrayList<>();

        ArrayList<Integer> arrOpen = new ArrayList<>();
        int mnthopen = getAmountOpeningBudget(db,nyear,nmnth,curr,mContext);
        // Days are 1-based and inclusive, so a 31-day month yields indexes 0..30 for days 1..31.
        for (int e=1; e<cntdaysinmnth + 1; e++){
            arrOpen.add(mnthopen);
        }

        ArrayList<Integer> arrIncoBdg = new ArrayList<>();
        for (int e=1; e<cntdaysinmnth + 1; e++){
            arrIncoBdg.add(getSumDayIncomesBudget(db,nyear,nmnth,Integer.toString(e),curr,mContext));
        }

        ArrayList<Integer> arrExpeBdg = new ArrayList<>();
        for (int e=1; e<cntdaysinmnth + 1; e++){
            arrExpeBdg.add(getSumDayExpensesBudget(db,nyear,nmnth,Integer.toString(e),curr,mContext));
        }


        for (int e=0; e<cntdaysinmnth; e++){
            int ms_open = arrOpen.get(e);
            int ms_inbg = arrIncoBdg.get(e);
            int ms_exbg = arrExpeBdg.get(e);
            int ms_stbg = ms_open + ms_inbg - ms_exbg;

            // the closing balance of a day is the opening balance of the next day
            if (e < cntdaysinmnth - 1) {
                arrOpen.set(e + 1, ms_stbg);
            }
            chartVArray.add(ms_stbg);
        }

        return chartVArray;
    }

    /**
     * Sums sub-row amounts for one level over every task of the active account and currency. No
     * year or month condition is applied.
     */
    public static int getSumYearLAExpenses(SQLiteDatabase db, String curr, String levela, Context mContext){
        int total = 0;
        Cursor cursor = db.rawQuery("SELECT SUM(TaskSub.Amount) AS Total " +

                "FROM Task " +
                "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid " +
                "WHERE (Task.Account="+ UtilityManager.getActiveAccount(mContext) + ") " +

                "AND (Task.CCurr = "+curr+") AND (TaskSub.LevelA = "+levela+");", null);

        // SUM without GROUP BY returns exactly one row, so this loop runs once.
        while (cursor.moveToNext()) {
            total = total + cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    /**
     * Filters by month number only, so the same month of different years is summed together.
     */
    public static int getSumMonthLAExpenses(SQLiteDatabase db, String curr, String levela, String NMnth, Context mContext){
        int total = 0;
        Cursor cursor = db.rawQuery("SELECT SUM(TaskSub.Amount) AS Total " +
                "FROM Task " +
                "INNER JOIN TaskSub ON Task.Id = TaskSub.Sid " +
                "WHERE (Task.Account="+ UtilityManager.getActiveAccount(mContext) + ") " +
                "AND (Task.NMnth = "+NMnth+") " +
                "AND (Task.CCurr = "+curr+") AND (TaskSub.LevelA = "+levela+");",null);
        while (cursor.moveToNext()) {
            total = total + cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        return total;
    }

    /**
     * Rebuilds Task.Total from its TaskSub rows. Call it after sub rows are added, changed or
     * removed, because nothing else here keeps the two in step.
     */
    public static void recalculateTaskTotal(SQLiteDatabase db, String Sid) {
        int total = 0;
        Cursor cursor = db.rawQuery("SELECT SUM(TaskSub.Amount) AS Total " +
                "FROM TaskSub " +
                "WHERE Sid="+Sid+";",null);
        while (cursor.moveToNext()) {
            total = total + cursor.getInt(cursor.getColumnIndexOrThrow("Total"));
        }
        cursor.close();
        ContentValues cv = new ContentValues();
        cv.put("Total", total);
        db.update("Task", cv, "Id=" + Sid, null);

    }

    /**
     * CfNDays starts as the current time value from DateManager, and the text starts as an empty
     * string.
     */
    public static long createemptyTaskTextReminder(SQLiteDatabase db, Context mContext){
        ContentValues cv = new ContentValues();
        cv.clear();
        cv.put("CfNDays", DateManager.getINow(mContext));
        cv.put("CfText", "");
        long id = db.insert("TaskTextReminder", null, cv);
        return id;
    }

    /**
     * Placeholder budget row with zero amount and levels, tied to the active account. Returns the
     * new id, or -1 on failure.
     */
    public static long createemptyTaskIncomesBudgetMonth(SQLiteDatabase db, String nyear, String nmnth, String Currency, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.clear();
        cv.put("CfAmount", 0);
        cv.put("CfNYear", nyear);
        cv.put("CfNMnth", nmnth);
        cv.put("CfLevelA", 0);
        cv.put("CfLevelB", 0);
        cv.put("CfLevelC", 0);
        cv.put("CfAccount", UtilityManager.getActiveAccount(mContext));
        cv.put("CfTransfer", 0);
        cv.put("CfCharge", 0);
        cv.put("CfCCurr", Currency);
        long id = db.insert("TaskIncomesBudget", null, cv);
        return id;
    }

    /**
     * Same layout as the incomes budget row, written to TaskExpensesBudget.
     */
    public static long createemptyTaskExpensesBudgetMonth(SQLiteDatabase db, String nyear, String nmnth, String Currency, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.clear();
        cv.put("CfAmount", 0);
        cv.put("CfNYear", nyear);
        cv.put("CfNMnth", nmnth);
        cv.put("CfLevelA", 0);
        cv.put("CfLevelB", 0);
        cv.put("CfLevelC", 0);
        cv.put("CfAccount", UtilityManager.getActiveAccount(mContext));
        cv.put("CfTransfer", 0);
        cv.put("CfCharge", 0);
        cv.put("CfCCurr", Currency);
        long id = db.insert("TaskExpensesBudget", null, cv);
        return id;
    }

    /**
     * Income row dated now. Year and month come from the arguments, so the two can disagree.
     */
    public static long createemptyTaskIncomeMonth(SQLiteDatabase db, String nyear, String nmnth, String Currency, Context mContext) {
        ContentValues cv = new ContentValues();
        long idate = DateManager.getINow(mContext);
        String dmc = DateManager.getCurrentDateTime(mContext);
        String ndate = DateManager.getCurrentDate(mContext);
        String ndays = DateManager.getCurrentDay(mContext);
        cv.clear();
        cv.put("Total", 0);
        cv.put("IDate", idate);
        cv.put("NDate", ndate);
        cv.put("NYear", nyear);
        cv.put("NMnth", nmnth);
        cv.put("NDays", ndays);
        cv.put("LevelIncA", 0);
        cv.put("LevelIncB", 0);
        cv.put("LevelIncC", 0);
        cv.put("Account", UtilityManager.getActiveAccount(mContext));
        cv.put("Transfer", 0);
        cv.put("Charge", 0);
        cv.put("CCurr", Currency);
        cv.put("CDate", dmc);
        long sid = db.insert("TaskIncome", null, cv);
        return sid;
    }

    /**
     * Resets an existing converter row: the sign is looked up from the description, and Amount is
     * set back to "10000".
     */
    public static void UpdateCurrConverterSetup(SQLiteDatabase db, String CurrDesc, String Id) {
        ContentValues cv = new ContentValues();
        String cs = getCurrSignFromGlobal(db,CurrDesc);
        cv.clear();
        cv.put("CurrDesc", CurrDesc);
        cv.put("CurrSign", cs);
        cv.put("Amount", "10000");
        fillUpExchRateEmpty(cv);
        db.update("TaskCurrConverter", cv, "Id=" + Id, null);
    }

    /**
     * Same column set as UpdateCurrConverterSetup, written as a new row. Returns the row id, or -1
     * if the insert fails.
     */
    public static long InsertCurrConverterSetup(SQLiteDatabase db, String CurrDesc) {
        ContentValues cv = new ContentValues();
        String cs = getCurrSignFromGlobal(db,CurrDesc);
        cv.clear();
        cv.put("CurrDesc", CurrDesc);
        cv.put("CurrSign", cs);
        cv.put("Amount", "10000");
        fillUpExchRateEmpty(cv);
        return  db.insert("TaskCurrConverter", null, cv);
    }

    /**
     * Amount text goes through both NumberManager conversions, in this order, before storage. The
     * same order is used by every amount update below.
     */
    public static void updateTaskCurrConverter(SQLiteDatabase db, String Id, String amount, Context mContext) {
        String localeToPoint = NumberManager.getLocaleToPoint(amount);
        ContentValues cv = new ContentValues();
        cv.put("Amount", NumberManager.getRemovePointForInteger(localeToPoint));
        db.update("TaskCurrConverter", cv, "Id=" + Id, null);
    }

    public static void updateTaskIncomeTotal(SQLiteDatabase db, String Id, String total, Context mContext) {
        String localeToPoint = NumberManager.getLocaleToPoint(total);
        ContentValues cv = new ContentValues();
        cv.put("Total", NumberManager.getRemovePointForInteger(localeToPoint));
        db.update("TaskIncome", cv, "Id=" + Id, null);
    }

    /**
     * Flips Tree between 0 and 1. If no row has this Id, tree stays 0, so Tree=1 is written to no
     * row. Any other stored value leaves cv empty, and SQLiteDatabase.update throws on empty
     * values.
     */
    public static void inverseTaskTree(SQLiteDatabase db, String Id) {
        int tree = 0;
        Cursor cursor = db.rawQuery("SELECT Tree FROM Task WHERE Id="+Id+";",null);
        while(cursor.moveToNext()) {
            tree = cursor.getInt(cursor.getColumnIndexOrThrow("Tree"));
        }
        cursor.close();

        ContentValues cv = new ContentValues();
        if (tree == 0){cv.put("Tree", 1);}
        if (tree == 1){cv.put("Tree", 0);}
        db.update("Task", cv, "Id=" + Id, null);

    }

    public static void updateTaskSubAmount(SQLiteDatabase db, String Id, String total, Context mContext) {
        String localeToPoint = NumberManager.getLocaleToPoint(total);
        ContentValues cv = new ContentValues();
        cv.put("Amount", NumberManager.getRemovePointForInteger(localeToPoint));
        db.update("TaskSub", cv, "Id=" + Id, null);
    }

    public static void updateTaskIncomesBudgetTotal(SQLiteDatabase db, String Id, String total, Context mContext) {
        String localeToPoint = NumberManager.getLocaleToPoint(total);
        ContentValues cv = new ContentValues();
        cv.put("CfAmount", NumberManager.getRemovePointForInteger(localeToPoint));
        db.update("TaskIncomesBudget", cv, "Id=" + Id, null);
    }

    public static void updateTaskExpensesBudgetTotal(SQLiteDatabase db, String Id, String total, Context mContext) {
        String localeToPoint = NumberManager.getLocaleToPoint(total);
        ContentValues cv = new ContentValues();
        cv.put("CfAmount", NumberManager.getRemovePointForInteger(localeToPoint));
        db.update("TaskExpensesBudget", cv, "Id=" + Id, null);
    }

    public static void deleteTaskTextReminder(SQLiteDatabase db, String Id, Context mContext) {
        db.delete("TaskTextReminder", "Id="+Id, null);
    }

    public static void updateTaskTextReminderNDays(SQLiteDatabase db, String Id, String NDays, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("CfNDays", NDays);
        db.update("TaskTextReminder", cv, "Id=" + Id, null);
    }

    /**
     * Writes CfText of TaskTextReminder. The method name is spelled "Reninder".
     */
    public static void updateTaskTextReninderNText(SQLiteDatabase db, String Id, String NText, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("CfText", NText);
        db.update("TaskTextReminder", cv, "Id=" + Id, null);
    }

    public static void updateTaskExpensesBudgetReminder(SQLiteDatabase db, String Id, String reminder, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("CfRemin", reminder);
        db.update("TaskExpensesBudget", cv, "Id=" + Id, null);
    }

    public static void updateTaskIncomesBudgetReminder(SQLiteDatabase db, String Id, String reminder, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("CfRemin", reminder);
        db.update("TaskIncomesBudget", cv, "Id=" + Id, null);
    }

    /**
     * Sets the day value and the reminder flag in one update.
     */
    public static void updateTaskExpensesBudgetReminderNDays(SQLiteDatabase db, String Id, String reminder, String NDays, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("CfNDays", NDays);
        cv.put("CfRemin", reminder);
        db.update("TaskExpensesBudget", cv, "Id=" + Id, null);
    }

    public static void updateTaskIncomesBudgetReminderNDays(SQLiteDatabase db, String Id, String reminder, String NDays, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("CfNDays", NDays);
        cv.put("CfRemin", reminder);
        db.update("TaskIncomesBudget", cv, "Id=" + Id, null);
    }

    /**
     * The opening amount lives in OpStat. The matching budget row, found by
     * getMirrorIdFromTaskOpeningBudget, is updated separately.
     */
    public static void updateTaskOpeningTotal(SQLiteDatabase db, String Id, String total, Context mContext) {
        String localeToPoint = NumberManager.getLocaleToPoint(total);
        ContentValues cv = new ContentValues();
        cv.put("OpStat", NumberManager.getRemovePointForInteger(localeToPoint));
        db.update("TaskOpening", cv, "Id=" + Id, null);
    }

    /**
     * Finds the TaskOpeningBudget row for the same account, currency, year and month as the given
     * TaskOpening row. Returns "0" when nothing matches. When several rows match, the last one
     * read wins.
     */
    public static String getMirrorIdFromTaskOpeningBudget(SQLiteDatabase db, String Id, Context mContext) {

        String Idd = "0";

        String NYear = "0";
        String NMnth = "0";
        String CCrurr = "0";
        String Account = "0";
        Cursor cursor = db.rawQuery("SELECT Id, OpNYear, OpNMnth, OpCCurr, OpLock, Account FROM TaskOpening WHERE Id="+Id+";",null);
        // If the Id is missing, the "0" defaults stay in place and feed the second query.
        while(cursor.moveToNext()) {
            NYear = cursor.getString(cursor.getColumnIndexOrThrow("OpNYear"));
            NMnth = cursor.getString(cursor.getColumnIndexOrThrow("OpNMnth"));
            CCrurr = cursor.getString(cursor.getColumnIndexOrThrow("OpCCurr"));
            Account = cursor.getString(cursor.getColumnIndexOrThrow("Account"));
        }
        cursor.close();

        cursor = db.rawQuery("SELECT Id FROM TaskOpeningBudget " +
                "WHERE CfAccount=" + Account + " AND OpCCurr=" + CCrurr+" AND OpNYear="+NYear+" AND OpNMnth="+NMnth+";",null);
        while(cursor.moveToNext()) {
            Idd = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
        }
        cursor.close();

        return Idd;
    }

    public static void updateTaskOpeningBudgetTotal(SQLiteDatabase db, String Id, String total, Context mContext) {
        String localeToPoint = NumberManager.getLocaleToPoint(total);
        ContentValues cv = new ContentValues();
        cv.put("OpStat", NumberManager.getRemovePointForInteger(localeToPoint));
        db.update("TaskOpeningBudget", cv, "Id=" + Id, null);
    }

    /**
     * OpLock is 1 when locked and 0 when unlocked. The same convention applies to
     * TaskOpeningBudget.
     */
    public static void updateTaskOpeningLock(SQLiteDatabase db, String Id, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("OpLock", 1);
        db.update("TaskOpening", cv, "Id=" + Id, null);
    }

    public static void updateTaskOpeningBudgetLock(SQLiteDatabase db, String Id, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("OpLock", 1);
        db.update("TaskOpeningBudget", cv, "Id=" + Id, null);
    }

    public static void updateTaskOpeningUnLock(SQLiteDatabase db, String Id, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("OpLock", 0);
        db.update("TaskOpening", cv, "Id=" + Id, null);
    }

    public static void updateTaskOpeningBudgetUnLock(SQLiteDatabase db, String Id, Context mContext) {
        ContentValues cv = new ContentValues();
        cv.put("OpLock", 0);
        db.update("TaskOpeningBudget", cv, "Id=" + Id, null);
    }

    public static long createemptyTask(SQLiteDatabase db, String NYear, String NMnth, String NDay, String Currency, Context mContext) {
        ContentValues cv = new ContentValues();
        // NMnth is stored as given but passed to the date helper minus one. For example, "3"
        // becomes "2". NMnth must parse as an int, or NumberFormatException is thrown.
        long idate = DateManager.getLongFromDates(NYear,String.valueOf(Integer.parseInt(NMnth)-1),NDay);
        cv.clear();
        cv.put("Total", 0);
        cv.put("IDate", idate);
        // NDate 0 and an empty CDate differ from createemptyTaskMonth, which fills both from the
        // current date and time.
        cv.put("NDate", 0);
        cv.put("NYear", NYear);
        cv.put("NMnth", NMnth);
        cv.put("NDays", NDay);
        cv.put("CCurr", Currency);
        cv.put("Account", UtilityManager.getActiveAccount(mContext));
        cv.put("Transfer", 0);
        cv.put("Charge", 0);
        cv.put("Tree", 0);
        cv.put("CDate", "");
        long sid = db.insert("Task", null, cv);
        return sid;
    }

    /**
     * Year and month come from the arguments, but IDate, NDate, NDays and CDate are the current
     * moment. These can describe a different month than NYear and NMnth.
     */
    public static long createemptyTaskMonth(SQLiteDatabase db, String nyear, String nmnth, String Currency, Context mContext) {
        ContentValues cv = new ContentValues();
        long idate = DateManager.getINow(mContext);
        String dmc = DateManager.getCurrentDateTime(mContext);
        String ndate = DateManager.getCurrentDate(mContext);
        String ndays = DateManager.getCurrentDay(mContext);
        cv.clear();
        cv.put("Total", 0);
        cv.put("IDate", idate);
        cv.put("NDate", ndate);
        cv.put("NYear", nyear);
        cv.put("NMnth", nmnth);
        cv.put("NDays", ndays);
        cv.put("CCurr", Currency);
        cv.put("Account", UtilityManager.getActiveAccount(mContext));
        cv.put("Transfer", 0);
        cv.put("Charge", 0);
        cv.put("Tree", 0);
        cv.put("CDate", dmc);
        long sid = db.insert("Task", null, cv);
        return sid;
    }


    /**
     * Creates TaskSub and its indexes if absent, so the inserts below work on a database that
     * lacks the table. Task.Total is not updated here.
     */
    public static void createineTaskSub(SQLiteDatabase db, long sid, String valueIWantToSend) {
        String localeToPoint = NumberManager.getLocaleToPoint(valueIWantToSend);
        ContentValues cv = new ContentValues();
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskSub (" +
                "Id integer primary key autoincrement, " +
                "Sid integer null, " +
                "LevelA integer null, " +
                "LevelB integer null, " +
                "LevelC integer null, " +
                "Amount integer null, " +
                "FOREIGN KEY(Sid) REFERENCES Task(Id)" +
                ");");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskSub (Id, Sid COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Sid ON TaskSub (Sid COLLATE NOCASE);");

        // A sid of 0 inserts nothing. The table and indexes are still ensured.
        if (sid != 0) {
            // one sub row per value of the entered expression
            ArrayList<BigDecimal> bdl = NumberManager.getExprValues(localeToPoint);

            // Each value from the expression becomes its own sub row with all levels 0.
            for (int e = 0; e < bdl.size(); e++) {
                cv.clear();
                cv.put("Sid", sid);
                cv.put("LevelA", 0);
                cv.put("LevelB", 0);
                cv.put("LevelC", 0);
                String total = NumberManager.getRemovePointForInteger(bdl.get(e).toString());
                cv.put("Amount", total);
                db.insert("TaskSub", null, cv);
            }
        }
    }

	
	/**
	 * Creates the TaskSub table and indexes whenever it is called, even when sid is 0. Rows are
	 * added only for a nonzero sid, one row per value parsed from the expression, all sharing the
	 * same three levels.
	 */
	public static void createineTaskSub(SQLiteDatabase db, long sid, String valueIWantToSend, String LevelA, String LevelB, String LevelC){
		String localeToPoint = NumberManager.getLocaleToPoint(valueIWantToSend);
		ContentValues cv = new ContentValues();
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskSub (Id integer primary key autoincrement, Sid integer null, LevelA integer null, LevelB integer null, LevelC integer null, Amount integer null, FOREIGN KEY(Sid) REFERENCES Task(Id));");
		db.execSQL("CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskSub (Id, Sid COLLATE NOCASE);");
		db.execSQL("CREATE INDEX IF NOT EXISTS IX_Sid ON TaskSub (Sid COLLATE NOCASE);");
		if(sid != 0) {
			ArrayList<BigDecimal> val = NumberManager.getExprValues(localeToPoint);
			for (int e = 0; e < val.size(); e++){
					cv.clear();
					cv.put("Sid", sid);
					cv.put("LevelA", LevelA);
					cv.put("LevelB", LevelB);
					cv.put("LevelC", LevelC);
					// Amount is stored as an integer with the decimal point removed, so the export
					// has to put the point back.
					String total = NumberManager.getRemovePointForInteger(val.get(e).toString());
					cv.put("Amount", total);
					db.insert("TaskSub", null, cv);
			}
		}
	}
	/**
	 * A sid of 0 inserts nothing. Otherwise it adds one row with all levels and the amount set to
	 * 0.
	 */
	public static void createemptyTaskSub(SQLiteDatabase db, long sid){
		if(sid != 0) {
			ContentValues cv = new ContentValues();
			cv.put("Sid", sid);
			cv.put("LevelA", 0);
			cv.put("LevelB", 0);
			cv.put("LevelC", 0);
			cv.put("Amount", 0);
			db.insert("TaskSub", null, cv);
		}
	}
	/**
	 * Unlike createemptyTaskSub, this inserts even when sid is 0.
	 */
	public static void createemptyTaskSubPush(SQLiteDatabase db, long sid){
			ContentValues cv = new ContentValues();
			cv.put("Sid", sid);
			cv.put("LevelA", 0);
			cv.put("LevelB", 0);
			cv.put("LevelC", 0);
			cv.put("Amount", 0);
			db.insert("TaskSub", null, cv);
	}
	/**
	 * Reloads all three id/description lookups from scratch. Each id list stays index-aligned with
	 * its description list.
	 */
	public static void setLevels(SQLiteDatabase db){
		Cursor cursorqA = null;
	
		gLintA = new ArrayList<Integer>();
		gLstrA = new ArrayList<String>();
		cursorqA = db.rawQuery("SELECT Id, DescLevelA FROM TaskLevelA;", null);
		while (cursorqA.moveToNext()) {
			Integer IdA = cursorqA.getInt(cursorqA.getColumnIndexOrThrow("Id"));
			String DescLevelA = cursorqA.getString(cursorqA.getColumnIndexOrThrow("DescLevelA"));
			gLintA.add(IdA);
			gLstrA.add(DescLevelA);
		}
		cursorqA.close();
		gLintB = new ArrayList<Integer>();
		gLstrB = new ArrayList<String>();
		Cursor cursorqB = null;
		cursorqB = db.rawQuery("SELECT Id, DescLevelB FROM TaskLevelB;", null);
		while (cursorqB.moveToNext()) {
			Integer IdB = cursorqB.getInt(cursorqB.getColumnIndexOrThrow("Id"));
			String DescLevelB = cursorqB.getString(cursorqB.getColumnIndexOrThrow("DescLevelB"));
			gLintB.add(IdB);
			gLstrB.add(DescLevelB);
		}
		cursorqB.close();
		gLintC = new ArrayList<Integer>();
		gLstrC = new ArrayList<String>();
		Cursor cursorqC = null;
		cursorqC = db.rawQuery("SELECT Id, DescLevelC FROM TaskLevelC;", null);
		while (cursorqC.moveToNext()) {
			Integer IdC = cursorqC.getInt(cursorqC.getColumnIndexOrThrow("Id"));
			String DescLevelC = cursorqC.getString(cursorqC.getColumnIndexOrThrow("DescLevelC"));
			gLintC.add(IdC);
			gLstrC.add(DescLevelC);
		}
		cursorqC.close();
	}
	// Returns the description stored one position after the matching id
	public static String getDescLevelA(int LevelA){
		int ex;
		for (int i = 0; i < gLintA.size(); i++){
			ex = i;
			ex++;
			if (gLintA.get(i).intValue() == LevelA){
				return gLstrA.get(ex);
			}
		}
		return "";
	}
	public static String getDescLevelB(int LevelB){
		int ex;
		for (int i = 0; i < gLintB.size(); i++){
			ex = i;
			ex++;
			if (gLintB.get(i).intValue() == LevelB){
				return gLstrB.get(ex);
			}
		}
		return "";
	}
	public static String getDescLevelC(int LevelC){
		int ex;
		for (int i = 0; i < gLintC.size(); i++){
			ex = i;
			ex++;
			if (gLintC.get(i).intValue() == LevelC){
				return gLstrC.get(ex);
			}
		}
		return "";
	}
	/**
	 * SUM over an empty Task table yields one row holding NULL, so the "0.00" fallback covers both
	 * that case and a missing row.
	 */
	public static String getMaxTotal(SQLiteDatabase db){
		Cursor cursor = db.rawQuery("SELECT SUM(Total) as Total FROM Task;", null);
		String total = "0.00";
		while (cursor.moveToNext()) {
			total = cursor.getString(cursor.getColumnIndexOrThrow("Total"));
			if (total == null){
				total = "0.00";
			}
			total = NumberManager.getInsertPointToInteger2(total);
		}
		cursor.close();
		return total;		
	}
	/**
	 * setBackground exists only from API 16, so older devices use the deprecated setter.
	 */
	@TargetApi(16)
    @SuppressWarnings("deprecation")
	public static void setBackground(Button btn, Drawable drw) {
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	        btn.setBackgroundDrawable(drw);
	      } else {
	        btn.setBackground(drw);
	      }
	}
	@TargetApi(16)
    @SuppressWarnings("deprecation")
	public static void setImageBackground(ImageButton btn, Drawable drw) {
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	        btn.setBackgroundDrawable(drw);
	      } else {
	        btn.setBackground(drw);
	      }
	}
	/**
	 * There is one database file per year, named base + year + ".db".
	 */
	public static File getDbFile(Context mContext){
		File database;
		String dty = DateManager.getCurrentYear(mContext);
		File db = UtilityManager.getDatabaseDirectory(mContext);
		String dbname = UtilityManager.getDatabaseBase(mContext);
		dbname = dbname + dty + ".db";
		database = new File(db, dbname);
		return database;
	}
	public static SQLiteDatabase openNowDb(Context mContext){
		String dty = DateManager.getCurrentYear(mContext);
		return openYearDb(mContext, dty);
	}
	/**
	 * A new year file is initialised and its app version code is recorded under "DB" + year. An
	 * existing file is re-initialised only when that stored code differs from the current one.
	 * databaseInit therefore runs once per app version for each year.
	 */
	public static SQLiteDatabase openYearDb(Context mContext, String year){
		SQLiteDatabase db;
		if(!UtilityManager.fileExists(mContext, year)){
	      	//create new database
	     	File dbNew = UtilityManager.getDatabaseDirectory(mContext);
			String dbName = UtilityManager.getDatabaseBase(mContext);
			dbName = dbName + year + ".db";
			File file = new File(dbNew, dbName);
	      	db = mContext.openOrCreateDatabase(file.getAbsolutePath(), Context.MODE_PRIVATE, null);
	      	File dbJr = new File(dbNew, dbName + "-journal");
			UtilityManager.scanFile(dbJr, mContext);
			databaseInit(db, mContext);
			// The preferences file is named after the app label, so every method here must build
			// the name the same way to read the same keys.
			SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt("DB" + year, UtilityManager.getVersionCode(mContext));
			editor.commit();
	    	} else {
	    		//open existed database
	    		File dbNew = UtilityManager.getDatabaseDirectory(mContext);
				String dbName = UtilityManager.getDatabaseBase(mContext);
				dbName = dbName + year + ".db";
				File file = new File(dbNew, dbName);
		      	db = mContext.openOrCreateDatabase(file.getAbsolutePath(), Context.MODE_PRIVATE, null);
		      	File dbJr = new File(dbNew, dbName + "-journal");
				UtilityManager.scanFile(dbJr, mContext);
				SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
				// A missing key reads as 0, so a file that exists without a recorded version is
				// initialised on first open.
				if(sharedPref.getInt("DB" + year, 0) != UtilityManager.getVersionCode(mContext)){
					databaseInit(db, mContext);
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putInt("DB" + year, UtilityManager.getVersionCode(mContext));
					editor.commit();
				}
	    		}
	
		return db;		
	}
	/**
	 * Overwrites the stored version for the current year only. A value that differs from the
	 * version code makes the next openYearDb run databaseInit again.
	 */
	public static void setDbVersionTestConstant(int version, Context mContext){
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		String dty = DateManager.getCurrentYear(mContext);
		editor.putInt("DB" + dty, version);
		editor.commit();
	}
	public static void closeDb(SQLiteDatabase db, Context mContext){
		// The path must be read before close.
		String pth = db.getPath();
		db.close();
		// Only the file name after the last "/" is kept, and it is rebuilt against the database
		// directory.
		String dbname = pth.substring(pth.lastIndexOf("/") + 1);
		File dbNew = UtilityManager.getDatabaseDirectory(mContext);
		File file = new File(dbNew, dbname);
		UtilityManager.scanFile(file, mContext);
		File dbJr = new File(dbNew, dbname + "-journal");
		UtilityManager.scanFile(dbJr, mContext);
	}
	/**
	 * Appends one CRLF-terminated line in UTF-8 to debug.txt. Any exception is dropped, so nothing
	 * reaches the caller.
	 */
	public static void WriteLog(String text, Context mContext){
		String snln = "\r\n";
		File ext = UtilityManager.getExportDirectory(mContext);
		File file = new File(ext, "debug.txt");
		try {
			Writer fileout = new BufferedWriter(
					new OutputStreamWriter(
							new FileOutputStream(file,true), "UTF8"));
			text = text + snln;
			fileout.append(text);
			fileout.flush();
			fileout.close();
			UtilityManager.scanFile(file, mContext);
		} catch (Exception e) {
		}
	}
	/**
	 * Writes TaskSub as tab-separated UTF-8 text into "exitm" + ts + ".txt", replacing any earlier
	 * file with that name. Any exception ends the export silently, and the file may be left partly
	 * written.
	 */
	public static void exportTaskSub(SQLiteDatabase db, String ts, Context mContext){
		String stab = "\t";
		String snln = "\r\n";
		File ext;
		Cursor cursorq = null;
		// Level descriptions must be loaded before rows are turned into text.
		setLevels(db);
		ext = UtilityManager.getExportDirectory(mContext);
		File file = new File(ext,  "exitm" + ts + "." + "txt");
		
		if (file.exists ()) file.delete (); 
		try {
			Writer fileout = new BufferedWriter(
					new OutputStreamWriter(
							new FileOutputStream(file), "UTF8"));
			cursorq = db.rawQuery("SELECT Id, Sid, LevelA, LevelB, LevelC, Amount FROM TaskSub;", null);
			String txt = "";
			txt = txt + mContext.getResources().getString(R.string.sqlcId) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcSid) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcAmount) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcDescLevelA) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcDescLevelB) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcDescLevelC);
			txt = txt + snln;
			fileout.append(txt);
			while (cursorq.moveToNext()) {
				String total = cursorq.getString(cursorq.getColumnIndexOrThrow("Amount"));
				// Turns the stored integer back into a two-decimal amount formatted for the
				// locale. These steps run in this order.
				total = NumberManager.getInsertPointToInteger2(total);
				total = NumberManager.getPointToLocale(total);
				total = NumberManager.roundToPoint2(total);
				total = NumberManager.fillToPoint2(total);
				// Each level is passed one lower because getDescLevelA returns the description one
				// position after the match.
				String DescLevelA = getDescLevelA(cursorq.getInt(cursorq.getColumnIndexOrThrow("LevelA")) - 1);
				String DescLevelB = getDescLevelB(cursorq.getInt(cursorq.getColumnIndexOrThrow("LevelB")) - 1);
				String DescLevelC = getDescLevelC(cursorq.getInt(cursorq.getColumnIndexOrThrow("LevelC")) - 1);
				txt = "";
				txt = txt + cursorq.getString(cursorq.getColumnIndexOrThrow("Id")) + stab;
				txt = txt + cursorq.getString(cursorq.getColumnIndexOrThrow("Sid")) + stab;
				txt = txt + total + stab;
				txt = txt + DescLevelA + stab;
				txt = txt + DescLevelB + stab;
				// Each data row ends in a tab before the line break, which the header row does
				// not.
				txt = txt + DescLevelC + stab;
				txt = txt + snln;
				fileout.append(txt);
			}
			fileout.flush();
			fileout.close();
			cursorq.close();
			UtilityManager.scanFile(file, mContext);
		} catch (Exception e) {
		}
	}
	/**
	 * Task is created before TaskSub because the first TaskSub rows need the sid it returns and
	 * reference Task(Id). Re-running this on an existing file relies on each create method
	 * tolerating an existing table.
	 */
	public static void databaseInit(SQLiteDatabase db, Context mContext){
		createineTaskCurrGlobal(db, mContext);
		createineTaskExchRate(db, mContext);
		createineTaskCurr(db, mContext);
		createineTaskCurrConverter(db, mContext);
		createineTaskAccount(db, mContext);
		createineTaskLoan(db, mContext);
		createineTaskLoanExtraPayment(db, mContext);
		createineTaskLoanIntRate(db, mContext);
		createineTaskAccTransfer(db, mContext);
		createineTaskCurrConversion(db, mContext);
		createineTaskSetting(db, mContext);
		long sid = createineTask(db, "", "1", mContext);
		createineTaskSub(db, sid, "");
		createineTaskLevelA(db, mContext);
		createineTaskLevelB(db, mContext);
		createineTaskLevelC(db, mContext);
		createineTaskIncomesBudget(db, "0", "", "", "", "", "", "", mContext);
		createineTaskExpensesBudget(db, "0", "", "", "", "", "", "", mContext);
		createineTaskOpening(db, "0", "", "", "", mContext);
		createineTaskOpeningBudget(db, "0", "", "", "", mContext);
		createineTaskIncLevelA(db, mContext);
		createineTaskIncLevelB(db, mContext);
		createineTaskIncLevelC(db, mContext);
		createineTaskIncome(db, "0", "1", "", "", "", mContext);
		createineTaskTextReminder(db, mContext);
		createineTaskMailRecipients(db, mContext);
	
		createineTaskLogBookFuel(db, mContext);
		createineTaskLogBookPurpose(db, mContext);
		createineTaskLogBookRecipient(db, mContext);
		createineTaskLogBookCategory(db, mContext);
		createineTaskLogBookLocation(db, mContext);
		createineTaskLogBookRefuel(db, mContext);
		createineTaskLogBookFrequent(db, mContext);
		createineTaskLogBookFrequentStage(db, mContext);
		createineTaskLogBook(db, mContext);
		createineTaskLogBookStage(db, mContext);
		createineTaskLogBookVehicle(db, mContext);
		createineTaskLogBookDriver(db, mContext);
		createineTaskLogBookConsumption(db, mContext);
	}
	/**
	 * Without an address, the title is "lat lon" and the row is saved with part "0" and "2"
	 * replaced by "1". With an address, null parts become "" before the title is built.
	 */
	public static void InsertLogBookLocation(SQLiteDatabase db, double here_lat, double here_lon, Address address, String part, Context mContext){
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
		if (address != null) {
			Locality = address.getLocality();
			if (Locality == null){
				Locality="";
			}
			SubLocality = address.getSubLocality();
			if (SubLocality == null){
				SubLocality="";
			}
			SubAdminArea = address.getSubAdminArea();
			if (SubAdminArea == null){
				SubAdminArea="";
			}
			Thoroughfare = address.getThoroughfare();
			if (Thoroughfare == null){
				Thoroughfare="";
			}
			SubThoroughfare = address.getSubThoroughfare();
			if (SubThoroughfare == null){
				SubThoroughfare="";
			}
			FeatureName = address.getFeatureName();
			if (FeatureName == null){
				FeatureName="";
			}
			PostalCode = address.getPostalCode();
			if (PostalCode == null){
				PostalCode="";
			}
			CountryName = address.getCountryName();
			if (CountryName == null){
				CountryName="";
			}
			CountryCode = address.getCountryCode();
			if (CountryCode == null){
				CountryCode="";
			}
			AdminArea = address.getAdminArea();
			if (AdminArea == null){
				AdminArea="";
			}
			Title = "";
			if (Locality.length() > 0){
				Title = Title + Locality + " ";
			}
			// Parts equal to ones already used are skipped, ignoring case. For Locality "Brno" and
			// SubLocality "brno", only "Brno " is added.
			if (SubLocality.length() > 0 && !SubLocality.equalsIgnoreCase(Locality)){
				Title = Title + SubLocality + " ";
			}
			if (SubAdminArea.length() > 0 && !SubAdminArea.equalsIgnoreCase(Locality)){
				Title = Title + SubAdminArea + " ";
			}
			if (Thoroughfare.length() > 0){
				Title = Title + Thoroughfare + " ";
			}
			if (FeatureName.length() > 0 
				&& !FeatureName.equalsIgnoreCase(SubLocality) 
				&& !FeatureName.equalsIgnoreCase(Thoroughfare) 
				&& !FeatureName.equalsIgnoreCase(SubAdminArea) 
				&& !FeatureName.equalsIgnoreCase(Locality)){
				Title = Title + FeatureName + " ";
			}
			// The admin area goes into the title only for country codes US and CA.
			if (AdminArea.length() > 0){
				if (CountryCode.equalsIgnoreCase("US")){
					Title = Title + AdminArea + " ";
				}
				if (CountryCode.equalsIgnoreCase("CA")){
					Title = Title + AdminArea + " ";
				}
			}
			// Every title part ends with a space, so a non-empty title keeps one trailing space.
			if (PostalCode.length() > 0){
				Title = Title + PostalCode + " ";
			}
			creaTaskLogBookLocation(db, Title, Locality, SubLocality,
			SubAdminArea, Thoroughfare, SubThoroughfare, FeatureName,
			PostalCode, CountryName, CountryCode, AdminArea,
			address.getLatitude(), address.getLongitude(), part, "2", mContext);

			} else {
				Title = String.valueOf(here_lat) + " " + String.valueOf(here_lon);
				creaTaskLogBookLocation(db, Title, "", "", "",
				"", "", "", "", "", "", "",
				here_lat, here_lon, "0", "1", mContext);
			}
	}
	/**
	 * Builds the title the same way as InsertLogBookLocation. A null address updates nothing.
	 */
	public static void UpdateLogBookLocation(SQLiteDatabase db, String editedid, Address address, int updatetitle, String part, int source, Context mContext){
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
		if (address != null) {
			Locality = address.getLocality();
			if (Locality == null){
				Locality="";
			}
			SubLocality = address.getSubLocality();
			if (SubLocality == null){
				SubLocality="";
			}
			SubAdminArea = address.getSubAdminArea();
			if (SubAdminArea == null){
				SubAdminArea="";
			}
			Thoroughfare = address.getThoroughfare();
			if (Thoroughfare == null){
				Thoroughfare="";
			}
			SubThoroughfare = address.getSubThoroughfare();
			if (SubThoroughfare == null){
				SubThoroughfare="";
			}
			FeatureName = address.getFeatureName();
			if (FeatureName == null){
				FeatureName="";
			}
			PostalCode = address.getPostalCode();
			if (PostalCode == null){
				PostalCode="";
			}
			CountryName = address.getCountryName();
			if (CountryName == null){
				CountryName="";
			}
			CountryCode = address.getCountryCode();
			if (CountryCode == null){
				CountryCode="";
			}
			AdminArea = address.getAdminArea();
			if (AdminArea == null){
				AdminArea="";
			}
			Title = "";
			if (Locality.length() > 0){
				Title = Title + Locality + " ";
			}
			if (SubLocality.length() > 0 && !SubLocality.equalsIgnoreCase(Locality)){
				Title = Title + SubLocality + " ";
			}
			if (SubAdminArea.length() > 0 && !SubAdminArea.equalsIgnoreCase(Locality)){
				Title = Title + SubAdminArea + " ";
			}
			if (Thoroughfare.length() > 0){
				Title = Title + Thoroughfare + " ";
			}
			if (FeatureName.length() > 0 
				&& !FeatureName.equalsIgnoreCase(SubLocality) 
				&& !FeatureName.equalsIgnoreCase(Thoroughfare) 
				&& !FeatureName.equalsIgnoreCase(SubAdminArea) 
				&& !FeatureName.equalsIgnoreCase(Locality)){
				Title = Title + FeatureName + " ";
			}
			if (AdminArea.length() > 0){
				if (CountryCode.equalsIgnoreCase("US")){
					Title = Title + AdminArea + " ";
				}
				if (CountryCode.equalsIgnoreCase("CA")){
					Title = Title + AdminArea + " ";
				}
			}
			if (PostalCode.length() > 0){
				Title = Title + PostalCode + " ";
			}
			updateTaskLogBookLocation(db, Title, Locality, SubLocality,
			SubAdminArea, Thoroughfare, SubThoroughfare, FeatureName,
			PostalCode, CountryName, CountryCode, AdminArea,
			address.getLatitude(), address.getLongitude(), part, "2", updatetitle, editedid, source, mContext);
			}
	}

// Database helpers for trip logbook records, locations, stages and frequent entries.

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

/**
 * Static helpers that write logbook stages, refuels and route totals into an open database. Ids
 * are spliced into the SQL unquoted, so they must be numeric strings.
 */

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







	/**
	 * Inserts one TaskLogBookDriver row from the given name and address fields. The insert result
	 * is not checked.
	 */
	public static void creaTaskLogBookDriver( SQLiteDatabase db, String FirstName, String LastName, String Title, String Locality, String SubLocality, String SubAdminArea, String Thoroughfare, String SubThoroughfare, String FeatureName, String PostalCode, String CountryName, String CountryCode, String AdminArea, double Latitude, double Longitude, String LType, String GpsStatus, Context mContext ) {
		ContentValues cv = new ContentValues();

		// Id comes from getNewFreeId rather than being left to the table. Country and State always
		// start at 0.
		cv.put("Id", getNewFreeId(db,"TaskLogBookDriver","0"));
		cv.put("FirstName", FirstName);
		cv.put("LastName", LastName);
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
		cv.put("Country", 0);
		cv.put("State", 0);
		cv.put("LType", LType);
		cv.put("GpsStatus", GpsStatus);

		db.insert("TaskLogBookDriver", null, cv);

	}


	/**
	 * Copies the stages of a frequent route into the given log book route and updates the route
	 * itself from the frequent route.
	 *
	 * @return row id of the first inserted stage, or 0 if none was inserted
	 */
	public static long updateLogBookByFrequentRoute (SQLiteDatabase db, String Id, String FreqId ) {
		long rec = 0;
		boolean firstthru = true;
		long StartTime = 0;
		long StartDate;
		long StartDateStage;
		Cursor cursor = db.rawQuery("SELECT DateTimeFrom FROM TaskLogBookFrequent WHERE Id="+FreqId+";", null);
		// If several rows match, the last one wins. With none, StartTime stays 0 and the route
		// keeps its start.
		while (cursor.moveToNext()) {
			StartTime = cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeFrom"));
		}
		// The frequent route's DateTimeFrom and each Duration are scaled by 1000 before being
		// added to log book times. A DateTimeFrom of 3600 shifts the route by 3600000.
		StartTime = StartTime *1000;
		cursor.close();

		StartDate=0;
		cursor = db.rawQuery("SELECT DateTimeFrom FROM TaskLogBook WHERE Id="+Id+";", null);
		while (cursor.moveToNext()) {
			StartDate = cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeFrom"));
		}
		// The route's own DateTimeFrom is read here and overwritten below, so a second call on the
		// same route shifts it by the offset again.
		StartDate = StartDate + StartTime;
		StartDateStage = StartDate;
		cursor.close();

		ContentValues cv = new ContentValues();
		int Pause;
		int Private;
		int LocationFrom;
		int LocationTo;
		String XFTitle;
		String XFLocality;
		String XFSubLocality;
		String XFSubAdminArea;
		String XFThoroughfare;
		String XFSubThoroughfare;
		String XFFeatureName;
		String XFPostalCode;
		String XFCountryName;
		String XFCountryCode;
		String XFAdminArea;
		double XFLatitude;
		double XFLongitude;
		int XFCountry;
		int XFState;
		String XFLType;
		String XFGpsStatus;
		String XTTitle;
		String XTLocality;
		String XTSubLocality;
		String XTSubAdminArea;
		String XTThoroughfare;
		String XTSubThoroughfare;
		String XTFeatureName;
		String XTPostalCode;
		String XTCountryName;
		String XTCountryCode;
		String XTAdminArea;
		double XTLatitude;
		double XTLongitude;
		int XTCountry;
		int XTState;
		String XTLType;
		String XTGpsStatus;
		int Distance;
		int Duration;
		cursor = db.rawQuery("SELECT Pause, Private, LocationFrom, LocationTo, XFTitle, XFLocality, XFSubLocality, XFSubAdminArea, XFThoroughfare, XFSubThoroughfare, XFFeatureName, XFPostalCode, XFCountryName, XFCountryCode, XFAdminArea, XFLatitude, XFLongitude, XFCountry, XFState, XFLType, XFGpsStatus, XTTitle, XTLocality, XTSubLocality, XTSubAdminArea, XTThoroughfare, XTSubThoroughfare, XTFeatureName, XTPostalCode, XTCountryName, XTCountryCode, XTAdminArea, XTLatitude, XTLongitude, XTCountry, XTState, XTLType, XTGpsStatus, Distance, Duration FROM TaskLogBookFrequentStage WHERE Sid="+FreqId+" ORDER BY Id;", null);
		while (cursor.moveToNext()) {
			Pause = cursor.getInt(cursor.getColumnIndexOrThrow("Pause"));
			Private = cursor.getInt(cursor.getColumnIndexOrThrow("Private"));
			LocationFrom = cursor.getInt(cursor.getColumnIndexOrThrow("LocationFrom"));
			LocationTo = cursor.getInt(cursor.getColumnIndexOrThrow("LocationTo"));
			XFTitle = cursor.getString(cursor.getColumnIndexOrThrow("XFTitle"));
			XFLocality = cursor.getString(cursor.getColumnIndexOrThrow("XFLocality"));
			XFSubLocality = cursor.getString(cursor.getColumnIndexOrThrow("XFSubLocality"));
			XFSubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XFSubAdminArea"));
			XFThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XFThoroughfare"));
			XFSubThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XFSubThoroughfare"));
			XFFeatureName = cursor.getString(cursor.getColumnIndexOrThrow("XFFeatureName"));
			XFPostalCode = cursor.getString(cursor.getColumnIndexOrThrow("XFPostalCode"));
			XFCountryName = cursor.getString(cursor.getColumnIndexOrThrow("XFCountryName"));
			XFCountryCode = cursor.getString(cursor.getColumnIndexOrThrow("XFCountryCode"));
			XFAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XFAdminArea"));
			XFLatitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XFLatitude"));
			XFLongitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XFLongitude"));
			XFCountry = cursor.getInt(cursor.getColumnIndexOrThrow("XFCountry"));
			XFState = cursor.getInt(cursor.getColumnIndexOrThrow("XFState"));
			XFLType = cursor.getString(cursor.getColumnIndexOrThrow("XFLType"));
			XFGpsStatus = cursor.getString(cursor.getColumnIndexOrThrow("XFGpsStatus"));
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
			Distance = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
			Duration = cursor.getInt(cursor.getColumnIndexOrThrow("Duration"));

			// cv is reused for every row, so clearing it keeps the previous stage's keys out of
			// this insert.
			cv.clear();
			cv.put("Sid", Id);
			cv.put("Pause", Pause);
			cv.put("Private", Private);
			cv.put("LocationFrom", LocationFrom);
			cv.put("LocationTo", LocationTo);
			cv.put("XFTitle", XFTitle );
			cv.put("XFLocality", XFLocality );
			cv.put("XFSubLocality", XFSubLocality );
			cv.put("XFSubAdminArea", XFSubAdminArea );
			cv.put("XFThoroughfare", XFThoroughfare );
			cv.put("XFSubThoroughfare", XFSubThoroughfare );
			cv.put("XFFeatureName", XFFeatureName );
			cv.put("XFPostalCode", XFPostalCode );
			cv.put("XFCountryName", XFCountryName );
			cv.put("XFCountryCode", XFCountryCode );
			cv.put("XFAdminArea", XFAdminArea );
			cv.put("XFLatitude", XFLatitude );
			cv.put("XFLongitude", XFLongitude );
			cv.put("XFCountry", XFCountry );
			cv.put("XFState", XFState );
			cv.put("XFLType", XFLType );
			cv.put("XFGpsStatus", XFGpsStatus );
			cv.put("XTTitle", XTTitle );
			cv.put("XTLocality", XTLocality );
			cv.put("XTSubLocality", XTSubLocality );
			cv.put("XTSubAdminArea", XTSubAdminArea );
			cv.put("XTThoroughfare", XTThoroughfare );
			cv.put("XTSubThoroughfare", XTSubThoroughfare );
			cv.put("XTFeatureName", XTFeatureName );
			cv.put("XTPostalCode", XTPostalCode );
			cv.put("XTCountryName", XTCountryName );
			cv.put("XTCountryCode", XTCountryCode );
			cv.put("XTAdminArea", XTAdminArea );
			cv.put("XTLatitude", XTLatitude );
			cv.put("XTLongitude", XTLongitude );
			cv.put("XTCountry", XTCountry );
			cv.put("XTState", XTState );
			cv.put("XTLType", XTLType );
			cv.put("XTGpsStatus", XTGpsStatus );
			cv.put("Distance", Distance);
			cv.put("Duration", Duration);
			// stages follow each other: each one starts where the previous one ended
			cv.put("DateTimeFrom", StartDateStage);
			// StartDateStage 1000000 and Duration 600 give DateTimeTo 1600000, which becomes the
			// next stage's DateTimeFrom.
			StartDateStage = StartDateStage + Duration*1000;
			cv.put("DateTimeTo", StartDateStage);

			// Only the first insert's row id is kept. SQLiteDatabase.insert returns -1 on failure,
			// and with no stages the method returns 0.
			if (!firstthru) {
				db.insert("TaskLogBookStage", null, cv);
			} else {
				rec = db.insert("TaskLogBookStage", null, cv);
				firstthru = false;
			}


		}
		cursor.close();

		String Title;
		int Purpose;
		int Distance2;
		int Duration2;
		cursor = db.rawQuery("SELECT Title, Vehicle, Driver, Purpose, Distance, Duration FROM TaskLogBookFrequent WHERE Id="+FreqId+";", null );
		while (cursor.moveToNext()) {
			Title = cursor.getString(cursor.getColumnIndexOrThrow("Title" ));
			Purpose = cursor.getInt(cursor.getColumnIndexOrThrow("Purpose"));
			Distance2 = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
			Duration2 = cursor.getInt(cursor.getColumnIndexOrThrow("Duration"));

			// Clearing drops the stage columns, so only route columns reach TaskLogBook.
			cv.clear();
			cv.put("Title", Title);
			cv.put("Purpose", Purpose);
			cv.put("Distance", Distance2);
			cv.put("Duration", Duration2);
			cv.put("DateTimeFrom", StartDate);
			// DateTimeTo comes from the frequent route's own Duration, not from the sum of the
			// copied stages.
			cv.put("DateTimeTo", StartDate + (Duration2 * 1000));
			db.update("TaskLogBook", cv, "Id=" + Id, null);
		}
		cursor.close();
		return rec;
	}



	/**
	 * Walks all routes and stages of the vehicle in time order and recomputes odometer, fuel
	 * status, consumption and refuelled quantity, updating the rows that changed.
	 */
	public static void recalculateOdometerAndTank (SQLiteDatabase db, String VehicleId, Context mContext ) {
		int Odometer;
		int InitOdometer = 0;
		int InitConsumpt = 1;
		int InitFuelStatus = 0;
		// These flags are never reset. Once one row differs, every later stage or route in the
		// walk is written as well.
		boolean ch_route = false;
		boolean ch_stage = false;

		int FuelStatus;

		ContentValues cv = new ContentValues();
		ContentValues cvstage = new ContentValues();

		Cursor cursor = db.rawQuery("SELECT Odometer, AvgConsumpt, FuelStatus FROM TaskLogBookVehicle WHERE Id="+VehicleId+";", null);
		while (cursor.moveToNext()) {
			InitOdometer = cursor.getInt(cursor.getColumnIndexOrThrow("Odometer"));
			InitConsumpt = cursor.getInt(cursor.getColumnIndexOrThrow("AvgConsumpt"));
			InitFuelStatus = cursor.getInt(cursor.getColumnIndexOrThrow("FuelStatus"));
		}
		cursor.close();

		Odometer=InitOdometer;
		FuelStatus=InitFuelStatus;


		long InitDate = DateManager.getLongFromDates(DateManager.getCurrentYear(mContext), "0", "1", "0", "0", "0");
		ArrayList<Integer> a_Consumpt = new ArrayList<>();
		ArrayList<Long> a_Date = new ArrayList<>();
		// Index 0 holds the vehicle's own rate, so stages dated before every consumption record
		// still get a rate. Later records follow in DateTimeFrom order, and the loop below keeps
		// the last matching index.
		a_Consumpt.add(InitConsumpt);
		a_Date.add(InitDate);
		int AvgConsumpt;
		cursor = db.rawQuery("SELECT AvgConsumpt, DateTimeFrom FROM TaskLogBookConsumption WHERE Vehicle="+VehicleId+" ORDER BY DateTimeFrom;", null);
		while (cursor.moveToNext()) {
			a_Consumpt.add(cursor.getInt(cursor.getColumnIndexOrThrow("AvgConsumpt")));
			a_Date.add(cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeFrom")));
		}
		cursor.close();

		String RouteId;
		String StageId;
		int FuelConsumed;
		int FC;
		int routeQuantity;
		int tank;
		int fuelflag;
		int distance;
		long datetimestage;
		int getit;
		// Odometer and FuelStatus carry from one route into the next, so routes must be walked in
		// DateTimeFrom order. Each route stores the values at its start, before its stages run.
		cursor = db.rawQuery("SELECT Id, Odometer, FuelStatus, FuelConsumed, FuelQuantity FROM TaskLogBook WHERE Vehicle="+VehicleId+" ORDER BY DateTimeFrom;", null);
		while (cursor.moveToNext()) {
			RouteId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));

			cv.clear();
			cv.put("Odometer", Odometer );
			if (Odometer != cursor.getInt(cursor.getColumnIndexOrThrow("Odometer"))) {
				ch_route=true;
			}

			cv.put("FuelStatus", FuelStatus);
			if (FuelStatus != cursor.getInt(cursor.getColumnIndexOrThrow("FuelStatus"))) {
				ch_route=true;
			}

			FC = 0;

			routeQuantity=0;
			Cursor cursorstage = db.rawQuery ("SELECT Id, FuelStatus, AvgConsumpt, FuelConsumed, FuelQuantity, Distance, DateTimeFrom, FuelFlag FROM TaskLogBookStage WHERE Sid="+RouteId+" ORDER BY DateTimeFrom;", null);
			while (cursorstage.moveToNext()) {
				StageId = cursorstage.getString(cursorstage.getColumnIndexOrThrow("Id"));
				fuelflag = cursorstage.getInt(cursorstage.getColumnIndexOrThrow("FuelFlag"));
				distance = cursorstage.getInt(cursorstage.getColumnIndexOrThrow("Distance"));
				datetimestage = cursorstage.getLong(cursorstage.getColumnIndexOrThrow("DateTimeFrom"));

				cvstage.clear();

				// The stage keeps the fuel status at its start, before its own consumption and
				// refuel.
				cvstage.put("FuelStatus", FuelStatus);
				if (FuelStatus != cursorstage.getInt(cursorstage.getColumnIndexOrThrow("FuelStatus"))) {
					ch_stage=true;
				}

				// use the last consumption rate that took effect at or before the stage start
				getit=0;
				for (int i=0; i< a_Date.size(); i++) {
					if (a_Date.get(i) <= datetimestage) {
						getit=i;
					}
				}
				AvgConsumpt = a_Consumpt.get(getit);

				cvstage.put("AvgConsumpt", AvgConsumpt);
				if (AvgConsumpt != cursorstage.getInt(cursorstage.getColumnIndexOrThrow("AvgConsumpt"))) {
					ch_stage=true;
				}

				// Integer division truncates toward zero. AvgConsumpt 650 over distance 120000
				// gives 78000000/100000 = 780, while a distance of 100 gives 0.
				FuelConsumed = (AvgConsumpt*distance/100000);

				cvstage.put("FuelConsumed", FuelConsumed);
				if (FuelConsumed != cursorstage.getInt(cursorstage.getColumnIndexOrThrow("FuelConsumed"))) {
					ch_stage=true;
				}

				// Consumption is subtracted before refuels are added, so FuelStatus can drop below
				// zero within a stage and then recover.
				FuelStatus = FuelStatus - FuelConsumed;

				tank=0;
				// Refuel rows count only when FuelFlag is 1. Otherwise FuelQuantity is written as
				// 0, whatever TaskLogBookRefuel holds for the stage.
				if (fuelflag == 1) {
					tank = getTank(db,StageId);
					FuelStatus = FuelStatus + tank;
				}

				cvstage.put("FuelQuantity", tank);
				if (tank != cursorstage.getInt(cursorstage.getColumnIndexOrThrow("FuelQuantity"))) {
					ch_stage=true;
				}

				routeQuantity = routeQuantity + tank;
				Odometer = Odometer + distance;
				FC = FC + FuelConsumed;

				if (ch_stage) {
					db.update("TaskLogBookStage", cvstage, "Id=" + StageId, null);
				}
			}
			cursorstage.close();

			cv.put("FuelConsumed", FC);
			if (FC != cursor.getInt(cursor.getColumnIndexOrThrow("FuelConsumed"))) {
				ch_route=true;
			}

			cv.put("FuelQuantity", routeQuantity);
			if (routeQuantity != cursor.getInt(cursor.getColumnIndexOrThrow("FuelQuantity"))) {
				ch_route=true;
			}

			if (ch_route) {
				db.update("TaskLogBook", cv, "Id=" + RouteId, null);
			}
		}
		cursor.close();
	}



	/**
	 * @return sum of the refuelled quantities recorded for the stage
	 */
	public static int getTank (SQLiteDatabase db, String Sid ) {
		int FuelQuantity=0;

		Cursor cursor;
		// With no refuel rows the sum is 0.
		cursor = db.rawQuery("SELECT FuelQuantity FROM TaskLogBookRefuel WHERE Sid="+Sid+";", null);
		while (cursor.moveToNext()) {
			FuelQuantity = FuelQuantity + cursor.getInt(cursor.getColumnIndexOrThrow("FuelQuantity"));
		}
		cursor.close();
		return FuelQuantity;
	}



	public static void deleteVehicle (SQLiteDatabase db, String VehicleId ) {

		ContentValues cv = new ContentValues();
		cv.put("Vehicle", 0);
		// The vehicle's frequent routes are kept and detached by setting Vehicle to 0.
		db.update("TaskLogBookFrequent", cv, "Vehicle="+VehicleId, null);

		String StageId;
		Cursor cursor = db.rawQuery("SELECT Id FROM TaskLogBook WHERE Vehicle="+VehicleId+";", null);
		while (cursor.moveToNext()) {
			StageId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
			// StageId here holds a TaskLogBook route Id, and stages are matched on it through Sid.
			db.delete("TaskLogBookStage", "Sid="+StageId, null);
		}
		cursor.close();

		db.delete("TaskLogBookConsumption", "Vehicle="+VehicleId, null);
		db.delete("TaskLogBookRefuel", "Vehicle="+VehicleId, null);

		// The vehicle row goes last, after the rows that refer to it.
		db.delete("TaskLogBookVehicle", "Id="+VehicleId, null);
	}



	public static void deleteRoute (SQLiteDatabase db, String RouteId ) {

		String StageId;
		Cursor cursor = db.rawQuery("SELECT Id FROM TaskLogBookStage WHERE Sid="+RouteId+";", null);
		while (cursor.moveToNext()) {
			StageId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
			// Refuel rows are keyed by stage Id, so they must be removed while the stages still
			// exist to be looked up.
			db.delete("TaskLogBookRefuel", "Sid="+StageId, null);
		}
		cursor.close();

		db.delete("TaskLogBookStage", "Sid="+RouteId, null);

		db.delete("TaskLogBook", "Id="+RouteId, null);
	}



	/**
	 * @return row id of the new route
	 */
	public static long addEmptyRoute (Context mContext) {
		// The year database is opened and closed within this method, so callers pass only a
		// Context.
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
		String NYear =  DateManager.getCurrentYear(mContext);
		String NDays ;
		int selectedmonth = UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", 0);
		int realmonth = Integer.parseInt(DateManager.getCurrentMonth(mContext));
		// Today's day is used only when the selected month is the current one. Otherwise the
		// stored logbookDay is used, defaulting to 1.
		if (selectedmonth == realmonth ) {
			NDays = DateManager.getCurrentDay(mContext);
		} else {
			NDays = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext,"logbookDay", 1));
		}
		String NMnth = String.valueOf(selectedmonth);
		// The month passed to getLongFromDates is cMonth minus 1, while NMnth keeps cMonth as
		// stored. With cMonth unset, this value is -1.
		int IdxNMnth = (UtilityManager.getCahsFlowSharedPreferences( mContext, "cMonth", 0))-1;
		String activeVehicle = UtilityManager.getActiveVehicle(mContext);
		// Throws NumberFormatException if the active vehicle is not a numeric string.
		int activeVeh = Integer.parseInt(activeVehicle);
		long datetime = DateManager.getLongFromDates (NYear, String.valueOf(IdxNMnth), NDays);
		int LastOdoPlusLastDistance = getLastOdoPlusLastDistance(db, activeVeh);
		int defaultDriver = getIntFromTable( db, "TaskLogBookVehicle", "Driver", String.valueOf(activeVeh));
		long rec = creaTaskLogBook (db, "", activeVeh, defaultDriver, 0, LastOdoPlusLastDistance, 0, 0, datetime, datetime, NYear, NMnth, NDays, mContext);
		closeDb( db,mContext);
		return rec;
	}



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


/**
 * Static helpers that create the log book tables on the database passed in. For frequent stages,
 * vehicles and drivers they also fill a newly empty table from the same table in the previous
 * year's database. Each method can be called repeatedly: once a table exists and holds rows, a
 * call neither recreates it nor adds rows.
 */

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


/**
 * Static helpers that create tables and read or write rows through the SQLiteDatabase passed in.
 * Each method closes the cursors it opens.
 */

	//**********************************************************************************************************
	public static void createineTaskMailRecipients(SQLiteDatabase db, Context mContext)
	{
		ContentValues cv = new ContentValues();
		//Create Table TaskMailRecipients
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskMailRecipients (Id integer primary key autoincrement, Recipient text null);");
		
	    int count = DatabaseHelper.getRecordsCount(db,"TaskMailRecipients");
		// The table is filled only when it is empty, so opening the year again does not copy the
		// recipients twice.
		if (count == 0)
    	{
			if (DatabaseHelper.isValidPrevYearWithValidTableWithRecordsExists(db,mContext,"TaskMailRecipients"))
			{
				//Year - 1
				String NYear = DatabaseHelper.getPrevYear(db,mContext);
				SQLiteDatabase dbp = DatabaseHelper.openYearDb(mContext,NYear);
				String Recipient;
				
				Cursor cursor = dbp.rawQuery("SELECT Id, Recipient FROM TaskMailRecipients;", null);
				while (cursor.moveToNext()) 
				{
					Recipient = cursor.getString(cursor.getColumnIndexOrThrow("Recipient"));
				    
			        // One ContentValues is reused for every row, so it is cleared first to keep no
			        // earlier value.
			        cv.clear();
			        // Only Recipient is copied. The autoincrement key gives each row a new Id in
			        // this database.
			        cv.put("Recipient", Recipient);
			        
			        db.insert("TaskMailRecipients", null, cv);
				}
				//Close previous Year DB
				dbp.close();
				cursor.close();
			}
    	}

	}
	
	//**********************************************************************************************************
	public static void setNewRecipient(SQLiteDatabase db, String Recipient)
	{
		boolean save = true;
		Cursor cursor = db.query("TaskMailRecipients", new String[] {"Id", "Recipient"}, "Id", null,null,null,null);
		while (cursor.moveToNext()) 
		{
			String recipient = cursor.getString(cursor.getColumnIndexOrThrow("Recipient"));
			// The comparison ignores case, so an address that differs from a saved one only in
			// letter case is not added again.
			if (recipient.equalsIgnoreCase(Recipient)){save = false; break;}
		}
		cursor.close();	
		
		if (save)
		{
			final ContentValues cv = new ContentValues();
	    	cv.put("Recipient", Recipient);
	    	db.insert("TaskMailRecipients", null, cv);
		}
	}
	
	//**********************************************************************************************************
	public static ArrayList<String> getAllLogBookRecipient(SQLiteDatabase db)
	{
		ArrayList<String> rec = new ArrayList<String>();

		// Reads the Title column in query order; with no rows the list comes back empty.
		Cursor cursor = db.rawQuery("SELECT Title FROM TaskLogBookRecipient;", null);
		while (cursor.moveToNext()) 
		{
			String recipient = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
			rec.add(recipient);
			
		}
		cursor.close();
		return rec;
	}
	
	//**********************************************************************************************************
	public static ArrayList<String> getAllRecipient(SQLiteDatabase db)
	{
		ArrayList<String> rec = new ArrayList<String>();

		// Returns the saved recipients in query order; with no rows the list is empty.
		Cursor cursor = db.query("TaskMailRecipients", new String[] {"Id", "Recipient"}, "Id", null,null,null,null);
		while (cursor.moveToNext()) 
		{
			String recipient = cursor.getString(cursor.getColumnIndexOrThrow("Recipient"));
			rec.add(recipient);
		}
		cursor.close();
		return rec;
	}
	
	//**********************************************************************************************************
	public static void createineTaskExchRate(SQLiteDatabase db, Context mContext)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskExchRate (Id integer primary key autoincrement, SCurr integer null, TCurr integer null, ExchRate integer null, ExchQnty integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null);");
		db.execSQL("CREATE INDEX IF NOT EXISTS IX_SCurr_TCurr_NDate ON TaskExchRate (Id, SCurr, TCurr, ExchRate, NDate COLLATE NOCASE);");
		db.execSQL("CREATE INDEX IF NOT EXISTS IX_SCurr_TCurr_NYear ON TaskExchRate (Id, SCurr, TCurr, ExchRate, NYear, NMnth, NDays COLLATE NOCASE);");
	}
	
	//**********************************************************************************************************
	public static long InsertOrUpdateTaskExchRate(SQLiteDatabase db, String SCurr, String TCurr, String ExchRate, String ExchQnty, Context mContext)
	{
		ContentValues cv = new ContentValues();
		String ndate = DateManager.getCurrentDate(mContext);
		String nyear = DateManager.getCurrentYear(mContext);
		String nmnth = DateManager.getCurrentMonth(mContext);
		String ndays = DateManager.getCurrentDay(mContext);
		
		
		long sid = -1;
		String Idd = "0";
		int exchrate,exchqnty;
		boolean r=false;
		exchrate=0;
		exchqnty=0;
		
		int d,o;
		
		// A rate is kept per currency pair per calendar day. The lookup keys on today's year,
		// month and day, not on NDate.
		Cursor cursor = db.rawQuery("SELECT Id, ExchRate, ExchQnty FROM TaskExchRate WHERE SCurr="+SCurr+" AND TCurr="+TCurr+" AND NYear="+nyear+" AND NMnth="+nmnth+" AND NDays="+ndays+";", null);
		while (cursor.moveToNext()) 
		{
			//Check if Exists
			r=true; 
			
			exchrate = cursor.getInt(cursor.getColumnIndexOrThrow("ExchRate"));
			exchqnty = cursor.getInt(cursor.getColumnIndexOrThrow("ExchQnty"));
	  	    Idd = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
	  	  
		}
		cursor.close();
		
		// r is set only when a row for this currency pair and today's date exists. With several
		// such rows, the last one read supplies Idd and the stored rate and quantity.
		if (r)
		{
			// Integer.parseInt throws NumberFormatException when ExchRate or ExchQnty is not a
			// whole number. It runs only on the update path; the insert path stores the strings as
			// given.
			o=Integer.parseInt(ExchRate);
			d=Integer.parseInt(ExchQnty);	
			
			//Update Record
			if (o==exchrate && d==exchqnty){sid = -1;}
			else
			{
				cv.put("ExchRate", ExchRate);
		        cv.put("ExchQnty", ExchQnty);
		        
		        db.update("TaskExchRate", cv, "Id="+Idd, null);
		        sid = -1;

			}
		}
		else
		{
			//Add Record
			cv.put("SCurr", SCurr);
			cv.put("TCurr", TCurr);
			cv.put("ExchRate", ExchRate);
			cv.put("ExchQnty", ExchQnty);
			cv.put("NDate", ndate);
			cv.put("NYear", nyear);
			cv.put("NMnth", nmnth);
			cv.put("NDays", ndays);
			sid = db.insert("TaskExchRate", null, cv);	
		}
	
		// Only an insert returns the new row id. An unchanged rate and an updated rate both return
		// -1, so a caller cannot tell those two cases apart by the result.
		return sid; 
	}
	
	//**********************************************************************************************************
	
	public static int getExchRate(SQLiteDatabase db, String SCurr, String TCurr, String NYear, String NMnth, String NDays, Context mContext)
	{
		// -1 means no rate was saved for that pair on that day. With several matching rows, the
		// last one read wins.
		int exchrate = -1;
		
		Cursor cursor = db.rawQuery("SELECT ExchRate FROM TaskExchRate WHERE SCurr="+SCurr+" AND TCurr="+TCurr+" AND NYear="+NYear+" AND NMnth="+NMnth+" AND NDays="+NDays+";", null);
		while (cursor.moveToNext()) 
		{
			exchrate = cursor.getInt(cursor.getColumnIndexOrThrow("ExchRate"));
		}
		cursor.close();
		
		return exchrate;
	}
	
	//**********************************************************************************************************
	public static int getExchQnty(SQLiteDatabase db, String SCurr, String TCurr, String NYear, String NMnth, String NDays, Context mContext)
	{
		// -1 means no row matches, as in getExchRate.
		int exchqnty = -1;

		Cursor cursor = db.rawQuery("SELECT ExchQnty FROM TaskExchRate WHERE SCurr="+SCurr+" AND TCurr="+TCurr+" AND NYear="+NYear+" AND NMnth="+NMnth+" AND NDays="+NDays+";", null);
		while (cursor.moveToNext()) 
		{
			exchqnty = cursor.getInt(cursor.getColumnIndexOrThrow("ExchQnty"));
		}
		cursor.close();
		
		return exchqnty;
	}
	//**********************************************************************************************************
	public static void createineTaskAccTransfer(SQLiteDatabase db, Context mContext)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskAccTransfer (Id integer primary key autoincrement, TransType integer null, Total integer null, SAccount integer null, SSid integer null, SCharge integer null, TAccount integer null, TSid integer null, TCharge integer null, IDate integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null, CCurr integer null);");
	}
	
	//**********************************************************************************************************
		
	public static long InsertTaskAccTransfer(SQLiteDatabase db, String transtype, String total, String SAccount, String SSid, String SCharge, 
			                                                  String TAccount, String TSid, String TCharge, String Curr, Context mContext)
		{
			ContentValues cv = new ContentValues();
			// IDate takes the numeric timestamp from getINow, while NDate, NYear, NMnth and NDays
			// take the current date parts as strings.
			long idate = DateManager.getINow(mContext);
			String ndate = DateManager.getCurrentDate(mContext);
			String nyear = DateManager.getCurrentYear(mContext);
			String nmnth = DateManager.getCurrentMonth(mContext);
			String ndays = DateManager.getCurrentDay(mContext);
			
			cv.put("TransType", transtype);
		    cv.put("Total", total);
		    cv.put("SAccount",SAccount);
		    cv.put("SSid", SSid);
		    cv.put("SCharge", SCharge);
		    cv.put("TAccount", TAccount);
		    cv.put("TSid", TSid);
		    cv.put("TCharge", TCharge);
	        cv.put("IDate", idate);
	        cv.put("NDate", ndate);
	        cv.put("NYear", nyear);
	        cv.put("NMnth", nmnth);
	        cv.put("NDays", ndays);
	        cv.put("CCurr", Curr);
	        
	        long sid = db.insert("TaskAccTransfer", null, cv);
	        return sid; 
		}
	
	//**********************************************************************************************************
	public static long AccTransfer(SQLiteDatabase db, String transtype, String SSid, String SCharge, String TAccount, String TCharge, Context mContext)
	{
		long tat = -1;
		ContentValues cv = new ContentValues();
		
		// transtype "0" works on Task expenses and "1" on TaskExpensesBudget rows. Any other value
		// changes nothing and returns -1.
		if (transtype.equalsIgnoreCase("0")) //Task Account Transfer
		{
			//Update Task (Expenses)
			cv.clear();
			// Transfer 1 marks the expense as moved to another account. Currency conversions use
			// 2, and deleting either one resets it to 0.
			cv.put("Transfer", 1);
			cv.put("Charge", SCharge);
		    db.update("Task", cv, "Id="+SSid, null);
		    
		    //Get Task Info
			String total="0";
			String Curr="0";
			String SAccount="0";
			// The update above only touches Transfer and Charge, so Total, CCurr and Account read
			// here are the expense's own values. If SSid matches no row they stay "0", and the
			// income is created with a zero total.
			Cursor cursor = db.rawQuery("SELECT Total, CCurr, Account FROM Task WHERE Id="+SSid+";", null);
    		while (cursor.moveToNext()) 
    		{
    			total = cursor.getString(cursor.getColumnIndexOrThrow("Total"));
    			Curr = cursor.getString(cursor.getColumnIndexOrThrow("CCurr"));
    			SAccount = cursor.getString(cursor.getColumnIndexOrThrow("Account"));
		    }
    		cursor.close();
    		
    		//Insert Income
    		long tsid = DatabaseHelper.createineTaskIncome(db, total, Curr, "0", "0", "0", mContext);
    		String TSid = String.valueOf(tsid);
		    
		    //Update Income
    		cv.clear();
			cv.put("Transfer", 1);
			cv.put("Account", TAccount);
			cv.put("Charge", TCharge);
		    db.update("TaskIncome", cv, "Id="+TSid, null);
		   
		    
		    //Insert Transfer
		    tat = InsertTaskAccTransfer(db,"0",total,SAccount,SSid,SCharge,TAccount,TSid,TCharge,Curr, mContext);
		}
		else
		//Task Budget Account Transfer
		if (transtype.equalsIgnoreCase("1"))
		{
			//Update Task (Expenses Budget)
			cv.clear();
			cv.put("CfTransfer", 1);
			cv.put("CfCharge", SCharge);
		    db.update("TaskExpensesBudget", cv, "Id="+SSid, null);
		    
		    //Get Task Budget Info
			String total="0";
			String Curr="0";
			String SAccount="0";
			String nyear = "0";
			String nmnth = "0";
			Cursor cursor = db.rawQuery("SELECT CfAmount, CfCCurr, CfAccount, CfNYear, CfNMnth FROM TaskExpensesBudget WHERE Id="+SSid+";", null);
    		while (cursor.moveToNext()) 
    		{
    			total = cursor.getString(cursor.getColumnIndexOrThrow("CfAmount"));
    			Curr = cursor.getString(cursor.getColumnIndexOrThrow("CfCCurr"));
    			SAccount = cursor.getString(cursor.getColumnIndexOrThrow("CfAccount"));
    			nyear = cursor.getString(cursor.getColumnIndexOrThrow("CfNYear"));
    			nmnth = cursor.getString(cursor.getColumnIndexOrThrow("CfNMnth"));
		    }
    		cursor.close();
    		
    		//Insert Budget Income
    		long tsid = DatabaseHelper.createineTaskIncomesBudget(db, total, nyear, nmnth, "0", "0", "0", Curr, mContext);
    		String TSid = String.valueOf(tsid);
		    
		    //Update Budget Income (Transfer)
    		cv.clear();
			cv.put("CfTransfer", 1);
			cv.put("CfAccount", TAccount);
			cv.put("CfCharge", TCharge);
		    db.update("TaskIncomesBudget", cv, "Id="+TSid, null);
		   
		    
		    //Insert Transfer
		    tat = InsertTaskAccTransfer(db,"1",total,SAccount,SSid,SCharge,TAccount,TSid,TCharge,Curr, mContext);
		}
		return tat;
	}
	
	//**********************************************************************************************************
	
	public static void DeleteAccTransfer(SQLiteDatabase db, String Id, Context mContext)
	{
		int TransType = 0;
		String SSid = "0";
		String TSid = "0";
		
		Cursor cursor = db.rawQuery("SELECT TransType, SSid, TSid FROM TaskAccTransfer WHERE Id="+Id+";", null);
		while (cursor.moveToNext()) 
		{
			TransType = cursor.getInt(cursor.getColumnIndexOrThrow("TransType"));
			SSid = cursor.getString(cursor.getColumnIndexOrThrow("SSid"));
			TSid = cursor.getString(cursor.getColumnIndexOrThrow("TSid"));
	    }
		cursor.close();
		
		// With no matching transfer row, TransType stays 0 and both ids stay "0", so this branch
		// runs against rows with Id 0.
		if (TransType==0)
		{
			//Account Transfer
			
			//Update Task
			ContentValues cv = new ContentValues();
			// Only the flag is reset; Charge on the expense keeps its value.
			cv.put("Transfer", 0);
		    db.update("Task", cv, "Id="+SSid, null);
		    
		    //Delete Income
		    db.delete("TaskIncome", "Id="+TSid, null);
		    
		    //Delete AccTransfer
		    db.delete("TaskAccTransfer", "Id="+Id, null);
		}
	
		// Only TransType 0 and 1 are handled; a row with any other value is left in place.
		if (TransType==1)
		{
			//Account Budget Transfer
			
			//Update Task Budget
			ContentValues cv = new ContentValues();
			cv.put("CfTransfer", 0);
		    db.update("TaskExpensesBudget", cv, "Id="+SSid, null);
		    
		    //Delete Budget Income
		    db.delete("TaskIncomesBudget", "Id="+TSid, null);
		    
		    //Delete AccTransfer
		    db.delete("TaskAccTransfer", "Id="+Id, null);
		}
	}
	
	//**********************************************************************************************************
	
	public static void createineTaskCurrConversion(SQLiteDatabase db, Context mContext)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskCurrConversion (Id integer primary key autoincrement, TransType integer null, SSid integer null, STotal integer null, SCurr integer null, SCharge integer null, TSid integer null, TTotal integer null, TCurr integer null, TCharge integer null, ExchRate integer null, ExchQnty integer null, Account integer null, IDate integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null);");
	}
	
	//**********************************************************************************************************
		
	public static long InsertTaskCurrConversion(SQLiteDatabase db, String transtype, String SSid, String stotal, String SCurr, String SCharge, 
			                                                  String TSid, String ttotal, String TCurr, String TCharge, String ExchRate, String ExchQnty, Context mContext)
	{
		ContentValues cv = new ContentValues();
		long idate = DateManager.getINow(mContext);
		String ndate = DateManager.getCurrentDate(mContext);
		String nyear = DateManager.getCurrentYear(mContext);
		String nmnth = DateManager.getCurrentMonth(mContext);
		String ndays = DateManager.getCurrentDay(mContext);
		
		cv.put("TransType", transtype);
	    cv.put("SSid", SSid);
	    cv.put("STotal", stotal);
	    cv.put("SCurr",SCurr);
	    cv.put("SCharge", SCharge);
	    cv.put("TSid", TSid);
	    cv.put("TTotal", ttotal);
	    cv.put("TCurr", TCurr);
	    cv.put("TCharge", TCharge);
	    cv.put("ExchRate", ExchRate);
	    cv.put("ExchQnty", ExchQnty);
    	// The conversion is tagged with the account active at insert time, not with the source
    	// row's account.
    	cv.put("Account", UtilityManager.getActiveAccount(mContext));
        cv.put("IDate", idate);
        cv.put("NDate", ndate);
        cv.put("NYear", nyear);
        cv.put("NMnth", nmnth);
        cv.put("NDays", ndays);
        
        long sid = db.insert("TaskCurrConversion", null, cv);
        return sid; 
	}
	
	//**********************************************************************************************************
	public static long CurrTransfer(SQLiteDatabase db, String transtype, String SSid, String SCharge, String ttotal, String TCurr, String TCharge, String ExchRate, String ExchQnty, Context mContext)
	{
		long tct = -1;
		ContentValues cv = new ContentValues();
		
		if (transtype.equalsIgnoreCase("0")) //Task Currency Conversion
		{
			//Update Task (Expenses)
			cv.clear();
			cv.put("Transfer", 2);
			cv.put("Charge", SCharge);
		    db.update("Task", cv, "Id="+SSid, null);
		    
		    //Get Task Info
			String stotal="0";
			String SCurr="0";
			Cursor cursor = db.rawQuery("SELECT Total, CCurr FROM Task WHERE Id="+SSid+";", null);
    		while (cursor.moveToNext()) 
    		{
    			stotal = cursor.getString(cursor.getColumnIndexOrThrow("Total"));
    			SCurr = cursor.getString(cursor.getColumnIndexOrThrow("CCurr"));
		    }
    		cursor.close();
    		
    		//Insert Income
    		long tsid = DatabaseHelper.createineTaskIncome(db, ttotal, TCurr, "0", "0", "0", mContext);
    		String TSid = String.valueOf(tsid);
		    
		    //Update Income
    		cv.clear();
			cv.put("Transfer", 2);
			cv.put("Charge", TCharge);
		    db.update("TaskIncome", cv, "Id="+TSid, null);
		  		    
		    //Insert Currency Conversion
		    tct = InsertTaskCurrConversion(db,"0",SSid,stotal,SCurr,SCharge,TSid,ttotal,TCurr,TCharge,ExchRate, ExchQnty, mContext);
		}
		
		else //Task Budget Currency Conversion
		if (transtype.equalsIgnoreCase("1"))
		{
			//Update Task (Expenses Budget)
			cv.clear();
			cv.put("CfTransfer", 2);
			cv.put("CfCharge", SCharge);
		    db.update("TaskExpensesBudget", cv, "Id="+SSid, null);
		    
		    //Get Task Budget Info
			String stotal="0";
			String SCurr="0";
			String nyear = "0";
			String nmnth = "0";
			Cursor cursor = db.rawQuery("SELECT CfAmount, CfCCurr, CfNYear, CfNMnth FROM TaskExpensesBudget WHERE Id="+SSid+";", null);
    		while (cursor.moveToNext()) 
    		{
    			stotal = cursor.getString(cursor.getColumnIndexOrThrow("CfAmount"));
    			SCurr = cursor.getString(cursor.getColumnIndexOrThrow("CfCCurr"));
    			nyear = cursor.getString(cursor.getColumnIndexOrThrow("CfNYear"));
    			nmnth = cursor.getString(cursor.getColumnIndexOrThrow("CfNMnth"));
		    }
    		cursor.close();
    		
    		//Insert Budget Income
    		long tsid = DatabaseHelper.createineTaskIncomesBudget(db, ttotal, nyear, nmnth, "0", "0", "0", TCurr, mContext);
    		String TSid = String.valueOf(tsid);
		    
		    //Update Budget Income (Transfer)
    		cv.clear();
			cv.put("CfTransfer", 2);
			cv.put("CfCharge", TCharge);
		    db.update("TaskIncomesBudget", cv, "Id="+TSid, null);
		   
		    //Insert Currency Conversion
		    tct = InsertTaskCurrConversion(db,"1",SSid,stotal,SCurr,SCharge,TSid,ttotal,TCurr,TCharge,ExchRate, ExchQnty, mContext);
		}
		return tct;
	}
	
	//**********************************************************************************************************
	
	public static void DeleteCurrConversion(SQLiteDatabase db, String Id, Context mContext)
	{
		int TransType = 0;
		String SSid = "0";
		String TSid = "0";
		
		Cursor cursor = db.rawQuery("SELECT TransType, SSid, TSid FROM TaskCurrConversion WHERE Id="+Id+";", null);
		while (cursor.moveToNext()) 
		{
			TransType = cursor.getInt(cursor.getColumnIndexOrThrow("TransType"));
			SSid = cursor.getString(cursor.getColumnIndexOrThrow("SSid"));
			TSid = cursor.getString(cursor.getColumnIndexOrThrow("TSid"));
	    }
		cursor.close();
		
		if (TransType==0)
		{
			//Currency Conversion
			
			//Update Task
			ContentValues cv = new ContentValues();
			cv.put("Transfer", 0);
		    db.update("Task", cv, "Id="+SSid, null);
		    
		    //Delete Income
		    db.delete("TaskIncome", "Id="+TSid, null);
		    
		    //Delete Currency Conversion
		    db.delete("TaskCurrConversion", "Id="+Id, null);
		}
	
		// As with account transfers, a TransType other than 0 or 1 leaves every row untouched.
		if (TransType==1)
		{
			//Budget Currency Conversion
			
			//Update Task Budget
			ContentValues cv = new ContentValues();
			cv.put("CfTransfer", 0);
		    db.update("TaskExpensesBudget", cv, "Id="+SSid, null);
		    
		    //Delete Budget Income
		    db.delete("TaskIncomesBudget", "Id="+TSid, null);
		    
		    //Delete Currency Conversion
		    db.delete("TaskCurrConversion", "Id="+Id, null);
		}
	}
	
	//**********************************************************************************************************
	public static void createineTaskAccount(SQLiteDatabase db, Context mContext)
	{
		ContentValues cv = new ContentValues();
		
		//Create Table TaskAcc
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskAcc (Id integer null, AccType integer null, AccDesc text null);");
		
		int count = DatabaseHelper.getRecordsCount(db,"TaskAcc");
		if (count == 0)
    	{
			// Seeding happens only while the table is empty, so a year that already has accounts
			// keeps them.
			if (DatabaseHelper.isValidPrevYearWithValidTableWithRecordsExists(db,mContext,"TaskAcc"))
			{
				//Year - 1
				String NYear = DatabaseHelper.getPrevYear(db,mContext);
				SQLiteDatabase dbp = DatabaseHelper.openYearDb(mContext,NYear);
				String Id;
				String AccDesc;
				int AccType;
				
				Cursor cursor = dbp.rawQuery("SELECT Id, AccType, AccDesc FROM TaskAcc;", null);
				while (cursor.moveToNext()) 
				{
					Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
				    AccDesc = cursor.getString(cursor.getColumnIndexOrThrow("AccDesc"));
				    AccType = cursor.getInt(cursor.getColumnIndexOrThrow("AccType"));
				    
			        cv.clear();
			        // Ids are copied as they are, since TaskAcc has no autoincrement key. AccType
			        // and AccDesc come along unchanged.
			        cv.put("Id", Id);
			        cv.put("AccType", AccType);
			        cv.put("AccDesc", AccDesc);
			        
			        db.insert("TaskAcc", null, cv);
				}
				//Close previous Year DB
				dbp.close();
				cursor.close();
			}
			else
			{
				//Default current account
				cv.clear();
				// Without a usable previous year, a single account with Id 0 and AccType 0 is
				// created, named from the localized string resource.
				cv.put("Id", 0);
		        cv.put("AccType", 0);
		        cv.put("AccDesc", mContext.getResources().getString(R.string.vCurrentAccount));
				db.insert("TaskAcc", null, cv);
			}
    	}
	}
	
	//*********************************************************************************
	
	public static void createemptyTaskLoanExtraPayment(SQLiteDatabase db, String Sid, Context mContext)
	{
	 	
    	ContentValues cv = new ContentValues();
    	long nowdate = DateManager.getINow(mContext);	
    	            
     	cv.put("Sid", Sid);
     	// The extra payment starts at 0, with start and end date both set to now, until the row is
     	// edited.
     	cv.put("LoanExtraPay", 0);
     	cv.put("LoanStDate", nowdate);
     	cv.put("LoanEdDate", nowdate);
    	db.insert("TaskLoanExtraPayment", null, cv);
		
	}
	
	


    // setup of all tables

	public static void createcopyofLoan(SQLiteDatabase db, String copyfrom, String LoanDesc)  {
		long LoanStDate, LoanEdDate;
		int  CCurr;  
        String Sid, LoanIntRate, LoanExtraPay;
        
		String LoanProperty, LoanDownPayment, LoanPrincipal, LoanIntOnlyFrom, LoanIntOnlyTo;
		String LoanYears, LoanPayment,LoanMExpA, LoanMExpB, LoanAnIns, LoanAnTx, LoanStartDate; 
		String LoanPreM, LoanPreMStDate, LoanPreS, LoanPreSStDate, LoanPreA, LoanPreAStDate, LoanPreO, LoanPreODate;
		Cursor cursor;
        ContentValues cv = new ContentValues();  

        // Copy TaskLoan
		String sCopy=  "SELECT Id, CCurr, LoanProperty, LoanDown, LoanPrincipal, LoanIntRate, LoanIntOnlyFrom, LoanIntOnlyTo, LoanYears, LoanPayment, LoanStDate, LoanDesc, LoanMExpA, LoanMExpB, LoanAnIns, LoanAnTx, LoanPreM, LoanPreMStDate, LoanPreS, LoanPreSStDate, LoanPreA, LoanPreAStDate, LoanPreO, LoanPreODate FROM TaskLoan WHERE Id=?;";
        cursor = db.rawQuery(sCopy, new String[]{copyfrom});
        cursor.moveToNext();
        CCurr= cursor.getInt(cursor.getColumnIndexOrThrow("CCurr"));
        // The values are read as strings and written back unchanged. The INTEGER affinity of the
        // TaskLoan columns turns numeric text back into integers on insert.
        LoanProperty= cursor.getString(cursor.getColumnIndexOrThrow("LoanProperty"));
        LoanDownPayment= cursor.getString(cursor.getColumnIndexOrThrow("LoanDown"));
        LoanPrincipal= cursor.getString(cursor.getColumnIndexOrThrow("LoanPrincipal"));
        LoanIntRate= cursor.getString(cursor.getColumnIndexOrThrow("LoanIntRate"));
        LoanIntOnlyFrom= cursor.getString(cursor.getColumnIndexOrThrow("LoanIntOnlyFrom"));
        LoanIntOnlyTo= cursor.getString(cursor.getColumnIndexOrThrow("LoanIntOnlyTo"));
        LoanYears= cursor.getString(cursor.getColumnIndexOrThrow("LoanYears"));
        LoanPayment= cursor.getString(cursor.getColumnIndexOrThrow("LoanPayment"));
        LoanMExpA= cursor.getString(cursor.getColumnIndexOrThrow("LoanMExpA"));
        LoanMExpB= cursor.getString(cursor.getColumnIndexOrThrow("LoanMExpB"));
        LoanAnIns= cursor.getString(cursor.getColumnIndexOrThrow("LoanAnIns"));
        LoanAnTx= cursor.getString(cursor.getColumnIndexOrThrow("LoanAnTx"));
        LoanStartDate= cursor.getString(cursor.getColumnIndexOrThrow("LoanStDate"));
        LoanPreM= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreM"));
        LoanPreMStDate= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreMStDate"));
        LoanPreS= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreS"));
        LoanPreSStDate= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreSStDate"));
        LoanPreA= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreA"));
        LoanPreAStDate= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreAStDate"));
        LoanPreO= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreO"));
        LoanPreODate= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreODate"));
    	cursor.close();
    	
        cv.clear();
        // The new Id is taken before any insert so the copied interest-rate and extra-payment rows
        // can point to it through Sid. The source rows keep pointing to copyfrom.
        Sid= getNewFreeId(db, "TaskLoan", "0");
        cv.put("Id", Sid);
        cv.put("CCurr", CCurr);
        cv.put("LoanProperty", LoanProperty);
        cv.put("LoanDown", LoanDownPayment);
        cv.put("LoanPrincipal", LoanPrincipal);
        cv.put("LoanIntRate", LoanIntRate);
        cv.put("LoanIntOnlyFrom", LoanIntOnlyFrom);
        cv.put("LoanIntOnlyTo", LoanIntOnlyTo);
        cv.put("LoanYears", LoanYears);
        cv.put("LoanPayment", LoanPayment);
        cv.put("LoanStDate", LoanStartDate);
        cv.put("LoanMExpA", LoanMExpA);
        cv.put("LoanMExpB", LoanMExpB);
        cv.put("LoanAnIns", LoanAnIns);
        cv.put("LoanAnTx", LoanAnTx);
        cv.put("LoanPreM", LoanPreM);
        cv.put("LoanPreMStDate", LoanPreMStDate);
        cv.put("LoanPreS", LoanPreS);
        cv.put("LoanPreSStDate", LoanPreSStDate);
        cv.put("LoanPreA", LoanPreA);
        cv.put("LoanPreAStDate", LoanPreAStDate);
        cv.put("LoanPreO", LoanPreO);
        cv.put("LoanPreODate", LoanPreODate);
        // The description comes from the caller rather than the source row, so the copy can be
        // told apart from the original. LoanDesc in the SELECT is never read.
        cv.put("LoanDesc", LoanDesc);
    	db.insert("TaskLoan", null, cv);

    	// Copy TaskLoanIntRate
		sCopy = "SELECT Id, LoanIntRate, LoanStDate, LoanEdDate FROM TaskLoanIntRate WHERE Sid=?;";
    	cursor = db.rawQuery(sCopy, new String[]{copyfrom});
		// When the source loan has no rate rows, the loop does not run and the copy has none.
		while(cursor.moveToNext()){
	       	LoanIntRate= cursor.getString(cursor.getColumnIndexOrThrow("LoanIntRate"));
	       	LoanStDate=   cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
	       	LoanEdDate=   cursor.getLong(cursor.getColumnIndexOrThrow("LoanEdDate"));	       	
	        // cv still holds the parent TaskLoan columns, including Id, from the insert above.
	        // Clearing it keeps them out of the child row, where Id must be left to the
	        // autoincrement key.
	        cv.clear();
	        // Id is not put, so the table's autoincrement key gives each copied child row its own
	        // Id.
	        cv.put("Sid", Sid);
	        cv.put("LoanIntRate", LoanIntRate);
	        cv.put("LoanStDate", LoanStDate);
	        cv.put("LoanEdDate", LoanEdDate);
	    	db.insert("TaskLoanIntRate", null, cv);
		}  
		cursor.close();

    	// Copy TaskLoanExtraPayment
		sCopy =  "SELECT Id, LoanExtraPay, LoanStDate, LoanEdDate FROM TaskLoanExtraPayment WHERE Sid=?;";
    	cursor = db.rawQuery(sCopy, new String[]{copyfrom});
		while(cursor.moveToNext()){
	       	LoanExtraPay= cursor.getString(cursor.getColumnIndexOrThrow("LoanExtraPay"));
	       	LoanStDate=   cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
	       	LoanEdDate=   cursor.getLong(cursor.getColumnIndexOrThrow("LoanEdDate"));	       	
	        cv.clear();
	        cv.put("Sid", Sid);
	        cv.put("LoanExtraPay", LoanExtraPay);
	        cv.put("LoanStDate", LoanStDate);
	        cv.put("LoanEdDate", LoanEdDate);
	    	db.insert("TaskLoanExtraPayment", null, cv);
		}
		cursor.close();
	}

	/**
	 * Makes sure TaskLoan exists and, only when it holds no rows, seeds it. It copies every row of
	 * the previous year's database when that year has a valid TaskLoan with records. Otherwise it
	 * inserts one default loan. A table that already has rows is left untouched, so repeated calls
	 * add nothing.
	 */
	public static void createineTaskLoan(SQLiteDatabase db, Context mContext)  {
        int CCurr, LoanProperty, LoanDown, LoanPrincipal, LoanIntRate, LoanIntOnlyFrom, LoanIntOnlyTo, LoanYears, LoanPayment, LoanMExpA, LoanMExpB, LoanAnIns, LoanAnTx;
		int LoanPreM, LoanPreMStDate, LoanPreS, LoanPreSStDate, LoanPreA, LoanPreAStDate, LoanPreO, LoanPreODate;
        long LoanStDate;
		String Id, LoanDesc;
		SQLiteDatabase dbp;
		String NYear;
		int count;
		Cursor cursor;
        ContentValues cv= new ContentValues();  
    
    	// Create Table
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLoan (Id integer null, CCurr integer null, LoanProperty integer null, LoanDown integer null, LoanPrincipal integer null, LoanIntRate integer null, LoanIntOnlyFrom integer null, LoanIntOnlyTo integer null, LoanYears integer null, LoanPayment integer null, LoanStDate integer null, LoanMExpA integer null, LoanMExpB integer null, LoanAnIns integer null, LoanAnTx integer null, LoanPreM integer null, LoanPreMStDate integer null, LoanPreS integer null, LoanPreSStDate integer null, LoanPreA integer null, LoanPreAStDate integer null, LoanPreO integer null, LoanPreODate integer null, LoanDesc text null);");    
        
        // we do not check table exists - we need check records exists
        count= getRecordsCount(db, "TaskLoan");
        if (count==0) {
            // Table is empty, we will copy data from previous db as basics
            if ((isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLoan"))) {
            	NYear= getPrevYear(db, mContext); 
            	dbp = openYearDb(mContext, NYear);
        		String sCopy =  "SELECT Id, CCurr, LoanProperty, LoanDown, LoanPrincipal, LoanIntRate, LoanIntOnlyFrom, LoanIntOnlyTo, LoanYears, LoanPayment, LoanStDate, LoanMExpA, LoanMExpB, LoanAnIns, LoanAnTx, LoanPreM, LoanPreMStDate, LoanPreS, LoanPreSStDate, LoanPreA, LoanPreAStDate, LoanPreO, LoanPreODate, LoanDesc FROM TaskLoan;";
        		cursor = dbp.rawQuery(sCopy, null);
    			while(cursor.moveToNext()){
    		       	// Id is copied as is, not renumbered. This keeps the Sid values copied by
    		       	// createineTaskLoanIntRate and createineTaskLoanExtraPayment pointing to the
    		       	// same loans in the new year.
    		       	Id= cursor.getString(cursor.getColumnIndexOrThrow("Id"));
    		       	CCurr=cursor.getInt(cursor.getColumnIndexOrThrow("CCurr"));
    		       	LoanProperty=cursor.getInt(cursor.getColumnIndexOrThrow("LoanProperty"));
    		       	LoanDown=cursor.getInt(cursor.getColumnIndexOrThrow("LoanDown"));
    		       	LoanPrincipal=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPrincipal"));
    		       	LoanIntRate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanIntRate"));
    		       	LoanIntOnlyFrom=cursor.getInt(cursor.getColumnIndexOrThrow("LoanIntOnlyFrom"));
    		       	LoanIntOnlyTo=cursor.getInt(cursor.getColumnIndexOrThrow("LoanIntOnlyTo"));
    		       	LoanYears=cursor.getInt(cursor.getColumnIndexOrThrow("LoanYears"));
    		       	LoanPayment=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPayment"));
    		       	// LoanStDate is the one column read with getLong. The other columns go through
    		       	// getInt before being stored again.
    		       	LoanStDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
    		       	LoanMExpA=cursor.getInt(cursor.getColumnIndexOrThrow("LoanMExpA"));
    		       	LoanMExpB=cursor.getInt(cursor.getColumnIndexOrThrow("LoanMExpB"));
    		       	LoanAnIns=cursor.getInt(cursor.getColumnIndexOrThrow("LoanAnIns"));
    		       	LoanAnTx=cursor.getInt(cursor.getColumnIndexOrThrow("LoanAnTx"));
    		       	LoanPreM=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreM"));
    		       	LoanPreMStDate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreMStDate"));
    		       	LoanPreS=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreS"));
    		       	LoanPreSStDate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreSStDate"));
    		       	LoanPreA=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreA"));
    		       	LoanPreAStDate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreAStDate"));
    		       	LoanPreO=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreO"));
    		       	LoanPreODate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreODate"));
    		       	LoanDesc=cursor.getString(cursor.getColumnIndexOrThrow("LoanDesc"));

    		       	cv.clear();
        	        cv.put("Id", Id);
        	        cv.put("CCurr", CCurr);
        	        cv.put("LoanProperty", LoanProperty);
        	        cv.put("LoanDown", LoanDown);
        	        cv.put("LoanPrincipal", LoanPrincipal);
        	        cv.put("LoanIntRate", LoanIntRate);
        	        cv.put("LoanIntOnlyFrom", LoanIntOnlyFrom);
        	        cv.put("LoanIntOnlyTo", LoanIntOnlyTo);
        	        cv.put("LoanYears", LoanYears);
        	        cv.put("LoanPayment", LoanPayment);
        	        cv.put("LoanStDate", LoanStDate);
        	        cv.put("LoanMExpA", LoanMExpA);
        	        cv.put("LoanMExpB", LoanMExpB);
        	        cv.put("LoanAnIns", LoanAnIns);
        	        cv.put("LoanAnTx", LoanAnTx);
        	        cv.put("LoanPreM", LoanPreM);
        	        cv.put("LoanPreMStDate", LoanPreMStDate);
        	        cv.put("LoanPreS", LoanPreS);
        	        cv.put("LoanPreSStDate", LoanPreSStDate);
        	        cv.put("LoanPreA", LoanPreA);
        	        cv.put("LoanPreAStDate", LoanPreAStDate);
        	        cv.put("LoanPreO", LoanPreO);
        	        cv.put("LoanPreODate", LoanPreODate);
        	        cv.put("LoanDesc", LoanDesc);
        	    	db.insert("TaskLoan", null, cv);
    			}
    			dbp.close();
    			cursor.close();
            }
            else {
               	// There is no usable previous year, so one loan is created with Id 0 and CCurr 1.
               	// It gets a 30-year term and starts at the current date from DateManager.getINow.
               	// Every other amount and date is 0, and the name comes from the gDefaultLoan
               	// string resource.
               	long nowdate= DateManager.getINow(mContext);
	    		cv.clear();
	    		cv.put("Id", 0);
	    		cv.put("CCurr", 1);
	    		cv.put("LoanProperty", 0);
	    		cv.put("LoanDown", 0);
	    		cv.put("LoanPrincipal", 0);
	    		cv.put("LoanIntRate", 0);
	    		cv.put("LoanIntOnlyFrom", 0);
	    		cv.put("LoanIntOnlyTo", 0);
	    		cv.put("LoanYears", 30);
	    		cv.put("LoanPayment", 0);
	    		cv.put("LoanStDate", nowdate);
	    		cv.put("LoanMExpA", 0);
	    		cv.put("LoanMExpB", 0);
	    		cv.put("LoanAnIns", 0);
	    		cv.put("LoanAnTx", 0);
	    		cv.put("LoanPreM", 0);
	    		cv.put("LoanPreMStDate", 0);
	    		cv.put("LoanPreS", 0);
	    		cv.put("LoanPreSStDate", 0);
	    		cv.put("LoanPreA", 0);
	    		cv.put("LoanPreAStDate", 0);
	    		cv.put("LoanPreO", 0);
	    		cv.put("LoanPreODate", 0);
	    		cv.put("LoanDesc",mContext.getResources().getString(R.string.gDefaultLoan));
	    		db.insert("TaskLoan", null, cv);
            }
        }
	}

	/**
	 * Adds one interest-rate row for loan Sid with rate 0. Its start and end dates are both the
	 * current date, so the period begins and ends on the same value.
	 */
	public static void createemptyTaskLoanIntRate(SQLiteDatabase db, String Sid, Context mContext)  {
        ContentValues cv=new ContentValues();  
       	long nowdate= DateManager.getINow(mContext);
        cv.put("Sid", Sid);
        cv.put("LoanIntRate", 0);
        cv.put("LoanStDate", nowdate);
        cv.put("LoanEdDate", nowdate);
        db.insert("TaskLoanIntRate", null, cv);
	}
	
	/**
	 * Makes sure TaskLoanIntRate exists. Only when it is empty, it copies every rate row from the
	 * previous year's database, keeping Sid so each row stays attached to the loan with the same
	 * Id there. Nothing is inserted when there is no previous year.
	 */
	public static void createineTaskLoanIntRate(SQLiteDatabase db, Context mContext)  {
		Cursor cursor;
		String Sid, NYear;
		SQLiteDatabase dbp;
		int LoanIntRate;
		long LoanStDate, LoanEdDate;
        ContentValues cv=new ContentValues();  
        // Id here is an autoincrement primary key, unlike TaskLoan.Id, which is a plain nullable
        // integer supplied by the code.
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLoanIntRate (Id integer primary key autoincrement, Sid integer null, LoanIntRate integer null, LoanStDate integer null, LoanEdDate integer null);");
        
        // we do not check table exists - we need check records exists
        int count= getRecordsCount(db, "TaskLoanIntRate");
        if (count==0) {
            // Table is empty, we will copy data from previous db as basic
            if ((isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLoanIntRate"))) {
            	NYear= getPrevYear(db, mContext); 
            	dbp = openYearDb(mContext, NYear);
        		String scopy= "SELECT Id, Sid, LoanIntRate, LoanStDate, LoanEdDate FROM TaskLoanIntRate;";
        		cursor = dbp.rawQuery(scopy, null);
    			while(cursor.moveToNext()){
    		       	Sid=cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
    		       	LoanIntRate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanIntRate"));
    		       	LoanStDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
    		       	LoanEdDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanEdDate"));
    		       	// Id is left out, so the autoincrement key numbers the rows anew in this
    		       	// database. Only Sid carries the link to TaskLoan.
    		       	cv.clear();
        	        cv.put("Sid", Sid);
        	        cv.put("LoanIntRate", LoanIntRate);
        	        cv.put("LoanStDate", LoanStDate);
        	        cv.put("LoanEdDate", LoanEdDate);
        	    	db.insert("TaskLoanIntRate", null, cv);
    			}
    			dbp.close();
    			cursor.close();
            }
        }
	}

	/**
	 * Same seeding rule as createineTaskLoanIntRate, applied to TaskLoanExtraPayment. The table is
	 * filled from the previous year only when empty, Sid is kept and Id is renumbered.
	 */
	public static void createineTaskLoanExtraPayment(SQLiteDatabase db, Context mContext)  {
		Cursor cursor;
		String Sid, NYear;
		SQLiteDatabase dbp;
		int LoanExtraPay;
		long LoanStDate, LoanEdDate;
        ContentValues cv=new ContentValues();  
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLoanExtraPayment (Id integer primary key autoincrement, Sid integer null, LoanExtraPay integer null, LoanStDate integer null, LoanEdDate integer null);");
        
        // we do not check table exists - we need check records exists
        int count= getRecordsCount(db, "TaskLoanExtraPayment");
        if (count==0) {
            // Table is empty, we will copy from previous year as basic
            if ((isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLoanExtraPayment"))) {
            	NYear= getPrevYear(db, mContext); 
            	dbp = openYearDb(mContext, NYear);
        		String scopy= "SELECT Id, Sid, LoanExtraPay, LoanStDate, LoanEdDate FROM TaskLoanExtraPayment;";
        		cursor = dbp.rawQuery(scopy, null);
    			while(cursor.moveToNext()){
    		       	Sid=cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
    		       	LoanExtraPay=cursor.getInt(cursor.getColumnIndexOrThrow("LoanExtraPay"));
    		       	LoanStDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
    		       	LoanEdDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanEdDate"));
    		       	cv.clear();
        	        cv.put("Sid", Sid);
        	        cv.put("LoanExtraPay", LoanExtraPay);
        	        cv.put("LoanStDate", LoanStDate);
        	        cv.put("LoanEdDate", LoanEdDate);
        	    	db.insert("TaskLoanExtraPayment", null, cv);
    			}
    			dbp.close();
    			cursor.close();
            }
        }
	}


/**
 * Static helpers that create and seed tables on an already open SQLiteDatabase.
 */

    // ------------------------------
    // TaskCurrGlobal
    // ------------------------------
    public static void createineTaskCurrGlobal(SQLiteDatabase db, Context mContext) {

        // One ContentValues is shared by every insert below. setCurrGlobalInit clears it before
        // filling, so nothing carries over from the previous row.
        ContentValues cv = new ContentValues();
        // Id is AUTOINCREMENT, so SQLite never reuses an Id, even after the delete below. Each run
        // of this method therefore gives every currency a new, higher Id, and any Id stored
        // elsewhere stops matching a row here.
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskCurrGlobal (Id integer primary key autoincrement, CurrDesc text null, CurrSign text null, CurrDigits integer null, CurrExpe integer null, CurrCont integer null);");
        // COLLATE NOCASE lets case-insensitive lookups by code, such as "eur" for "EUR", use this
        // index.
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CurrDesc ON TaskCurrGlobal (CurrDesc COLLATE NOCASE);");
        // delete all records
        db.delete("TaskCurrGlobal", null, null);

        // fill initial data
        // Continent: 1 - Asia, 2 - Africa, 3 - N.America, 4 - S.America, 6 - Europe, 7 - Oceania, 8 - Special

        setCurrGlobalInit(db, cv,"AED", "فلس", 2, 0, 1);	// United Arab Emirates dirham
        // Rows go in alphabetically by code, so on a fresh fill Id order follows code order. Keep
        // new entries in order if that ordering matters. Each call inserts on its own unless the
        // caller has a transaction open on db.
        setCurrGlobalInit(db, cv,"AFN", "؋", 2, 0, 1); 	// Afghan afghani
        setCurrGlobalInit(db, cv,"ALL", "Lek", 2, 0, 6);	// Albanian lek
        // An empty sign is stored as the code itself, so this row gets CurrSign "AMD".
        setCurrGlobalInit(db, cv,"AMD", "", 2, 0, 1); 	// Armenian dram
        setCurrGlobalInit(db, cv,"ANG", "ƒ", 2, 0, 3);   	// Netherlands Antillean guilder (also referred as Caribbean guilder)
        setCurrGlobalInit(db, cv,"AOA", "Kz", 2, 0, 2);	// Angolan kwanza
        setCurrGlobalInit(db, cv,"ARS", "$", 2, 0, 4);   	// Argentine peso
        setCurrGlobalInit(db, cv,"AUD", "$", 2, 0, 7);	// Australian dollar
        setCurrGlobalInit(db, cv,"AWG", "ƒ", 2, 0, 3);   	// Aruban florin
        setCurrGlobalInit(db, cv,"AZN", "ман", 2, 0, 1);	// Azerbaijani manat
        setCurrGlobalInit(db, cv,"BAM", "KM", 2, 0, 6);  	// Bosnia and Herzegovina convertible mark
        setCurrGlobalInit(db, cv,"BBD", "$", 2, 0, 3);   	// Barbados dollar
        setCurrGlobalInit(db, cv,"BDT", "৳", 2, 0, 1);   	// Bangladeshi taka
        setCurrGlobalInit(db, cv,"BGN", "лв", 2, 0, 6);  	// Bulgarian lev
        // CurrDigits is not always 2: this row uses 3, and others here use 0, 1 or 4.
        setCurrGlobalInit(db, cv,"BHD", ".د.ب", 3, 0, 1);	// Bahraini dinar
        setCurrGlobalInit(db, cv,"BIF", "FBu", 0, 0, 2);  // Burundian franc
        setCurrGlobalInit(db, cv,"BMD", "$", 2, 1, 3);   	// Bermudian dollar (customarily known as Bermuda dollar)
        setCurrGlobalInit(db, cv,"BND", "$", 2, 1, 1);   	// Brunei dollar
        setCurrGlobalInit(db, cv,"BOB", "$b", 2, 0, 4);	// Boliviano
        setCurrGlobalInit(db, cv,"BRL", "R$", 2, 0, 4);  	// Brazilian real
        setCurrGlobalInit(db, cv,"BSD", "$", 2, 1, 3);   	// Bahamian dollar
        // Entries with continent 8 (Special) have no trailing name comment. This empty sign also
        // becomes the code, "BTC".
        setCurrGlobalInit(db, cv,"BTC", "", 2, 1, 8);
        setCurrGlobalInit(db, cv,"BTN", "Nu.", 2, 0, 1);  // Bhutanese ngultrum
        setCurrGlobalInit(db, cv,"BWP", "P", 2, 0, 2);    // Botswana pula
        setCurrGlobalInit(db, cv,"BYR", "p.", 0, 0, 6); 	// Belarusian ruble
        setCurrGlobalInit(db, cv,"BZD", "BZ$", 2, 0, 3);  // Belize dollar
        setCurrGlobalInit(db, cv,"CAD", "$", 2, 1, 3);   	// Canadian dollar
        setCurrGlobalInit(db, cv,"CDF", "FC", 2, 0, 2);	// Congolese franc
        setCurrGlobalInit(db, cv,"CHF", "CHF", 2, 0, 6); 	// Swiss franc
        setCurrGlobalInit(db, cv,"CLF", "", 4, 0, 8);
        setCurrGlobalInit(db, cv,"CLP", "$", 0, 1, 4);   	// Chilean peso
        setCurrGlobalInit(db, cv,"CNY", "¥", 2, 0, 1);   	// Chinese yuan
        setCurrGlobalInit(db, cv,"COP", "$", 2, 0, 4);   	// Colombian peso
        setCurrGlobalInit(db, cv,"CRC", "₡", 2, 0, 3);  	// Costa Rican colon
        setCurrGlobalInit(db, cv,"CUP", "$", 2, 0, 3);  	// Cuban peso
        setCurrGlobalInit(db, cv,"CVE", "$", 0, 0, 2);  	// Cape Verde escudo
        setCurrGlobalInit(db, cv,"CZK", "Kč", 2, 0, 6);  	// Czech koruna
        setCurrGlobalInit(db, cv,"DJF", "Fdj", 0, 0, 2);  // Djiboutian franc
        setCurrGlobalInit(db, cv,"DKK", "kr", 2, 0, 6);  	// Danish krone
        setCurrGlobalInit(db, cv,"DOP", "RD$", 2, 0, 3);	// Dominican peso
        setCurrGlobalInit(db, cv,"DZD", "د.ج", 2, 0, 2);	// Algerian dinar
        setCurrGlobalInit(db, cv,"EGP", "£", 2, 0, 2);   	// Egyptian pound
        setCurrGlobalInit(db, cv,"ERN", "ናቕፋ", 2, 0, 2);	// Eritrean nakfa
        setCurrGlobalInit(db, cv,"ETB", "ብር", 2, 0, 2);  	// Ethiopian birr
        setCurrGlobalInit(db, cv,"EUR", "€", 2, 0, 6);   	// Euro
        setCurrGlobalInit(db, cv,"FJD", "$", 2, 0, 7);	// Fijian dollar
        setCurrGlobalInit(db, cv,"FKP", "£", 2, 0, 4);	// Falkland Islands pound
        setCurrGlobalInit(db, cv,"GBP", "£", 2, 0, 6);	// Pound sterling
        setCurrGlobalInit(db, cv,"GEL", "ლ", 2, 0, 1);	// Georgian lari
        setCurrGlobalInit(db, cv,"GHS", "¢", 2, 0, 2); 	// Ghana cedi
        setCurrGlobalInit(db, cv,"GIP", "£", 2, 0, 6);	// Gibraltar pound
        setCurrGlobalInit(db, cv,"GMD", "D", 2, 0, 2); 	// Gambian dalasi
        setCurrGlobalInit(db, cv,"GNF", "FG", 0, 0, 2); 	// Guinean franc
        setCurrGlobalInit(db, cv,"GTQ", "Q", 2, 0, 3); 	// Guatemalan quetzal
        setCurrGlobalInit(db, cv,"GYD", "$", 2, 0, 4); 	// Guyanese dollar
        setCurrGlobalInit(db, cv,"HKD", "$", 2, 0, 1); 	// Hong Kong dollar
        setCurrGlobalInit(db, cv,"HNL", "L", 2, 0, 3); 	// Honduran lempira
        setCurrGlobalInit(db, cv,"HRK", "kn", 2, 0, 6);	// Croatian kuna
        setCurrGlobalInit(db, cv,"HTG", "G", 2, 0, 3); 	// Haitian gourde
        setCurrGlobalInit(db, cv,"HUF", "Ft", 2, 0, 6);	// Hungarian forint
        setCurrGlobalInit(db, cv,"IDR", "Rp", 2, 0, 1);	// Indonesian rupiah
        setCurrGlobalInit(db, cv,"ILS", "₪", 2, 0, 1); 	// Israeli new sheqel
        setCurrGlobalInit(db, cv,"INR", "₹", 2, 0, 1); 	// Indian rupee
        setCurrGlobalInit(db, cv,"IQD", "ع.د", 3, 0, 1);	// Iraqi dinar
        setCurrGlobalInit(db, cv,"IRR", "﷼", 2, 0, 1); 	// Iranian rial
        setCurrGlobalInit(db, cv,"ISK", "kr", 0, 1, 6); 	// Icelandic krona
        setCurrGlobalInit(db, cv,"JMD", "J$", 2, 0, 3); 	// Jamaican dollar
        setCurrGlobalInit(db, cv,"JOD", "دينار", 3, 0, 1);// Jordanian dinar
        setCurrGlobalInit(db, cv,"JPY", "¥", 0, 0, 1); 	// Japanese yen
        setCurrGlobalInit(db, cv,"KES", "KSh", 2, 0, 2); 	// Kenyan shilling
        setCurrGlobalInit(db, cv,"KGS", "сом", 2, 0, 1); 	// Kyrgyzstan som
        setCurrGlobalInit(db, cv,"KHR", "៛", 2, 0, 1);   	// Cambodian riel
        setCurrGlobalInit(db, cv,"KMF", "CF", 0, 0, 2);  	// Comoro franc
        setCurrGlobalInit(db, cv,"KPW", "₩", 2, 0, 1);   	// North Korean won
        setCurrGlobalInit(db, cv,"KRW", "₩", 0, 0, 1);   	// South Korean won
        setCurrGlobalInit(db, cv,"KWD", "د.ك", 3, 0, 1);	// Kuwaiti dinar
        setCurrGlobalInit(db, cv,"KYD", "$", 2, 0, 3);   	// Cayman Islands dollar
        setCurrGlobalInit(db, cv,"KZT", "₸", 2, 0, 1);   	// Kazakhstan tenge
        setCurrGlobalInit(db, cv,"LAK", "₭", 2, 0, 1);   	// Lao kip
        setCurrGlobalInit(db, cv,"LBP", "ل.ل", 2, 0, 1); 	// Lebanese pound
        setCurrGlobalInit(db, cv,"LKR", "₨", 2, 0, 1);   	// Sri Lanka rupee
        setCurrGlobalInit(db, cv,"LRD", "L$", 2, 0, 2);  	// Liberian dollar
        setCurrGlobalInit(db, cv,"LSL", "L", 2, 0, 2);   	// Lesotho loti
        setCurrGlobalInit(db, cv,"LYD", "ل.د", 3, 0, 2); 	// Libyan dinar
        setCurrGlobalInit(db, cv,"MAD", "د.م.", 2, 0, 2);	// Moroccan dirham
        setCurrGlobalInit(db, cv,"MDL", "lei", 2, 0, 6); 	// Moldovan leu
        // One of the few rows with CurrDigits 1.
        setCurrGlobalInit(db, cv,"MGA", "Ar", 1, 0, 2);  	// Malagasy ariary
        setCurrGlobalInit(db, cv,"MKD", "ден", 2, 0, 6); 	// Macedonian denar
        setCurrGlobalInit(db, cv,"MMK", "K", 2, 0, 1);   	// Myanmar kyat
        setCurrGlobalInit(db, cv,"MNT", "₮", 2, 0, 1);   	// Mongolian tugrik
        setCurrGlobalInit(db, cv,"MOP", "MOP$", 2, 0, 1);	// Macau pataca
        setCurrGlobalInit(db, cv,"MRO", "UM", 1, 0, 2); 	// Mauritanian ouguiya
        setCurrGlobalInit(db, cv,"MUR", "₨", 2, 0, 2);   	// Mauritius rupee
        setCurrGlobalInit(db, cv,"MVR", "Rf", 2, 0, 2); 	// Maldive rufiyaa
        setCurrGlobalInit(db, cv,"MWK", "MK", 2, 0, 2);   // Malawi kwacha
        setCurrGlobalInit(db, cv,"MXN", "$", 2, 0, 3);   	// Mexican peso
        setCurrGlobalInit(db, cv,"MXV", "", 2, 0, 8);
        setCurrGlobalInit(db, cv,"MYR", "RM", 2, 0, 1);  	// Malaysian ringgit
        setCurrGlobalInit(db, cv,"MZN", "MT", 2, 0, 2);  	// Mozambique metical
        setCurrGlobalInit(db, cv,"NAD", "$", 2, 0, 2);   	// Namibian dollar
        setCurrGlobalInit(db, cv,"NGN", "₦", 2, 0, 2); 	// Nigerian naira
        setCurrGlobalInit(db, cv,"NIO", "C$", 2, 0, 3); 	// Cordoba oro
        setCurrGlobalInit(db, cv,"NOK", "kr", 2, 1, 6); 	// Norwegian krone
        setCurrGlobalInit(db, cv,"NPR", "₨", 2, 0, 1); 	// Nepalese rupee
        setCurrGlobalInit(db, cv,"NZD", "$", 2, 0, 7); 	// New Zealand dollar
        setCurrGlobalInit(db, cv,"OMR", "﷼", 3, 0, 1); 	// Rial Omani
        setCurrGlobalInit(db, cv,"PAB", "B/.", 2, 0, 3); 	// Panamanian balboa
        setCurrGlobalInit(db, cv,"PEN", "S/.", 2, 0, 4); 	// Peruvian nuevo sol
        setCurrGlobalInit(db, cv,"PGK", "K", 2, 0, 7);  	// Papua New Guinea kina
        setCurrGlobalInit(db, cv,"PHP", "₱", 2, 0, 1); 	// Philippine peso
        setCurrGlobalInit(db, cv,"PKR", "₨", 2, 0, 1); 	// Pakistan rupee
        setCurrGlobalInit(db, cv,"PLN", "zł", 2, 0, 6);  	// Polish zloty
        setCurrGlobalInit(db, cv,"PYG", "Gs", 0, 0, 4); 	// Paraguay guarani
        setCurrGlobalInit(db, cv,"QAR", "﷼", 2, 0, 1); 	// Qatari rial
        setCurrGlobalInit(db, cv,"RON", "lei", 2, 0, 6); 	// Romanian new leu
        setCurrGlobalInit(db, cv,"RSD", "Дин.", 2, 0, 6); // Serbian dinar
        // Currency of the default locale; its region may have no ISO currency
        Currency mCurrent = null;
        // Currency.getInstance throws IllegalArgumentException when the default locale's country
        // is not a supported ISO region, for example a language-only locale. It returns null for a
        // region with no currency. Both cases leave mCurrent null.
        try {
            mCurrent = Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            mCurrent = null;
        }
        // Exactly one RUB row is inserted either way. Only the continent differs: 6 when the
        // device's default currency is RUB, otherwise 1. The stored row depends on the locale at
        // the time of the call, so reseeding under another locale can move RUB to the other
        // continent.
        if (mCurrent != null && mCurrent.getCurrencyCode().equalsIgnoreCase("RUB"))
        {
            setCurrGlobalInit(db, cv,"RUB", "руб", 2, 0, 6); 	// Russian rouble
        }
        else {
            setCurrGlobalInit(db, cv,"RUB", "руб", 2, 0, 1); 	// Russian rouble
        }
        setCurrGlobalInit(db, cv,"RWF", "FRw", 0, 0, 2);  // Rwanda franc
        setCurrGlobalInit(db, cv,"SAR", "﷼", 2, 0, 1);  	// Saudi riyal
        setCurrGlobalInit(db, cv,"SBD", "$", 2, 0, 7);  	// Solomon Islands dollar
        setCurrGlobalInit(db, cv,"SCR", "₨", 2, 0, 2); 	// Seychelles rupee
        // The sign is written as Unicode escapes and ends with a right-to-left mark. That mark is
        // part of the stored string, so its length is one more than the visible characters.
        setCurrGlobalInit(db, cv,"SDG", "\u062c.\u0633.\u200f", 2, 0, 2); 	// Sudanese pound
        setCurrGlobalInit(db, cv,"SEK", "kr", 2, 1, 6); 	// Swedish krona
        setCurrGlobalInit(db, cv,"SGD", "$", 2, 0, 1); 	// Singapore dollar
        setCurrGlobalInit(db, cv,"SHP", "£", 2, 0, 2);	// Saint Helena pound
        setCurrGlobalInit(db, cv,"SLL", "Le", 2, 0, 2); 	// Sierra Leone leone
        setCurrGlobalInit(db, cv,"SOS", "S", 2, 0, 2); 	// Somali shilling
        setCurrGlobalInit(db, cv,"SRD", "$", 2, 0, 4); 	// Surinamese dollar
        setCurrGlobalInit(db, cv,"STD", "$", 2, 0, 2); 	// Sao Tome dobra
        setCurrGlobalInit(db, cv,"SYP", "£", 2, 0, 1); 	// Syrian pound
        setCurrGlobalInit(db, cv,"SZL", "", 2, 0, 2);   	// Swaziland lilangeni
        setCurrGlobalInit(db, cv,"THB", "฿", 2, 0, 1); 	// Thai baht
        setCurrGlobalInit(db, cv,"TJS", "", 2, 0, 1);   	// Tajikistan somoni
        setCurrGlobalInit(db, cv,"TMT", "T", 2, 0, 1); 	// Turkmenistan manat (new)
        setCurrGlobalInit(db, cv,"TND", "د.ت", 3, 0, 2); 	// Tunisian Dinar
        setCurrGlobalInit(db, cv,"TOP", "T$", 2, 0, 7); 	// Tonga pa'anga
        setCurrGlobalInit(db, cv,"TRY", "₺", 2, 0, 1); 	// Turkish lira
        setCurrGlobalInit(db, cv,"TTD", "TT$", 2, 0, 3); 	// Trinidad and Tobago dollar
        setCurrGlobalInit(db, cv,"TWD", "$", 2, 0, 1); 	// New Taiwan dollar
        setCurrGlobalInit(db, cv,"TZS", "NT$", 2, 0, 2); 	// Tanzania shilling
        setCurrGlobalInit(db, cv,"UAH", "₴", 2, 0, 6); 	// Ukraine hryvna
        setCurrGlobalInit(db, cv,"UGX", "USh", 0, 0, 2); 	// Uganda shilling
        setCurrGlobalInit(db, cv,"USD", "$", 2, 0, 3); 	// U.S. dollar
        setCurrGlobalInit(db, cv,"UYU", "$U", 2, 0, 4); 	// Uruguayan peso
        setCurrGlobalInit(db, cv,"UZS", "soʻm", 2, 0, 1); 	// Uzbekistan som
        setCurrGlobalInit(db, cv,"VEF", "Bs.", 2, 0, 4); 	// Venezuelan bolivar
        setCurrGlobalInit(db, cv,"VND", "₫", 0, 0, 1); 	// Vietnamese dong
        setCurrGlobalInit(db, cv,"VUV", "VT", 0, 0, 7); 	// Vanuatu vatu
        setCurrGlobalInit(db, cv,"WST", "WS$", 2, 0, 7); 	// Western Samoa tala
        // XAF uses continent 8 (Special), while XOF below uses 2 (Africa).
        setCurrGlobalInit(db, cv,"XAF", "FCFA", 0, 0, 8);
        setCurrGlobalInit(db, cv,"XAG", "", 0, 0, 8);
        setCurrGlobalInit(db, cv,"XAU", "", 0, 0, 8);
        setCurrGlobalInit(db, cv,"XCD", "$", 2, 0, 3); 	// East Caribbean dollar
        setCurrGlobalInit(db, cv,"XOF", "CFA", 0, 0, 2);
        setCurrGlobalInit(db, cv,"XPD", "", 0, 0, 8);
        setCurrGlobalInit(db, cv,"XPF", "F", 0, 0, 7);
        setCurrGlobalInit(db, cv,"XPT", "", 0, 0, 8);
        setCurrGlobalInit(db, cv,"YER", "﷼", 2, 0, 1); 	// Yemeni rial
        setCurrGlobalInit(db, cv,"ZAR", "R", 2, 0, 2); 	// South African rand
        // The sign is the same as the code here, set explicitly instead of through the empty-sign
        // rule.
        setCurrGlobalInit(db, cv,"ZMW", "ZMW", 2, 0, 2); 	// Zambia kwacha (new)
        setCurrGlobalInit(db, cv,"ZWL", "Z$", 2, 0, 2); 	// Zimbabwe dollar
    }

    /**
     * Inserts one TaskCurrGlobal row from the given values into db. CurrSign must not be null,
     * because length() is called on it. An empty CurrSign is replaced by CurrDesc. CurrCont
     * follows the continent codes listed in createineTaskCurrGlobal. Nothing checks for
     * duplicates, so calling this twice with the same code adds two rows.
     */
    public static void setCurrGlobalInit(SQLiteDatabase db, ContentValues cv, String CurrDesc, String CurrSign, int CurrDigits, int CurrExpe, int CurrCont) {
        // without a sign the currency code is shown instead
        if (CurrSign.length() == 0)
            CurrSign = CurrDesc;
        // Clearing ensures only these five columns are sent, even if the caller passes a
        // ContentValues that already holds other keys.
        cv.clear();
        cv.put("CurrDesc", CurrDesc);
        cv.put("CurrSign", CurrSign);
        cv.put("CurrDigits", CurrDigits);
        cv.put("CurrExpe", CurrExpe);
        cv.put("CurrCont", CurrCont);
        db.insert("TaskCurrGlobal", null, cv);
    }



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


/**
 * Creates the yearly tables and fills each one only while it is still empty, either by copying the
 * previous year's rows or from built-in defaults. Tables and indexes use IF NOT EXISTS, and
 * filling is skipped once a table has any row, so each method can run on every open without
 * duplicating data.
 */

    /**
     * Builds TaskCurrConverter. A user's existing list is never replaced. When rows are copied
     * from the previous year, the exchange-rate columns are not copied.
     */
    public static void createineTaskCurrConverter(SQLiteDatabase mDb, Context context) {
        ContentValues cv = new ContentValues();

        String SQLtext = "CREATE TABLE IF NOT EXISTS TaskCurrConverter ("
                + "Id integer primary key autoincrement, "
                + "CurrDesc text null, "
                + "CurrSign text null, "
                + "ExchRate integer null, "
                + "ExchQnty integer null, "
                + "ExchRatePos integer null, "
                + "ExchQntyPos integer null, "
                + "Amount int null"
                + ");";
        mDb.execSQL(SQLtext);

        // Emptiness is the only guard against filling twice. A table with even one row is left
        // untouched.
        int MRecordsCount = getRecordsCount(mDb, "TaskCurrConverter");
        if (MRecordsCount == 0) {
            // Previous-year rows take priority over the locale defaults.
            if (isValidPrevYearWithValidTableWithRecordsExists(mDb, context, "TaskCurrConverter")) {
            //Reload Previous Year
                String NYear = getPrevYear(mDb, context);
                SQLiteDatabase dbp = openYearDb(context, NYear);

                String sql = "SELECT Id, CurrDesc, CurrSign, Amount FROM TaskCurrConverter;";
                Cursor cursor = dbp.rawQuery(sql,null);
                while(cursor.moveToNext()) {
                    // Every column is read as a string. Under the integer column affinity, SQLite
                    // stores numeric text such as "3" as an integer again. A NULL column comes
                    // back as null and is inserted as NULL.
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String CurrDesc = cursor.getString(cursor.getColumnIndexOrThrow("CurrDesc"));
                    String CurrSign = cursor.getString(cursor.getColumnIndexOrThrow("CurrSign"));
                    String Amount = cursor.getString(cursor.getColumnIndexOrThrow("Amount"));
                    cv.clear();
                    // Id is copied so row identities stay the same as in the previous year. The
                    // target table is empty, so copied Ids cannot collide on the primary key.
                    cv.put("Id", Id);
                    cv.put("CurrDesc", CurrDesc);
                    cv.put("CurrSign", CurrSign);
                    cv.put("Amount", Amount);
                    // Only Id, description, sign and amount come across. The rate and quantity
                    // columns are left to fillUpExchRateEmpty.
                    fillUpExchRateEmpty(cv);
                    mDb.insert("TaskCurrConverter", null, cv);
                }

                // This method opens the previous-year database, so it must also close it.
                dbp.close();
                cursor.close();

            } else {
            //Default Init according Currency Region
                Currency currency = Currency.getInstance(Locale.getDefault());
                String CLO = currency.getCurrencyCode();

                if (CLO.equalsIgnoreCase("USD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "CHF");
                } else if (CLO.equalsIgnoreCase("AUD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "AUD");
                    setCurrConverterInit(mDb, cv, "NZD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "EUR");
                } else if (CLO.equalsIgnoreCase("CAD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CAD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "CHF");
                } else if (CLO.equalsIgnoreCase("NZD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "NZD");
                    setCurrConverterInit(mDb, cv, "AUD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "EUR");
                } else if (CLO.equalsIgnoreCase("EUR")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CHF");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "HUF");
                    setCurrConverterInit(mDb, cv, "CZK");
                } else if (CLO.equalsIgnoreCase("CHF")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CHF");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("SEK")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CHF");
                    setCurrConverterInit(mDb, cv, "PLN");
                } else if (CLO.equalsIgnoreCase("DKK")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CHF");
                } else if (CLO.equalsIgnoreCase("NOK")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CHF");
                } else if (CLO.equalsIgnoreCase("GBP")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "CHF");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "DKK");
                    setCurrConverterInit(mDb, cv, "JPY");
                } else if (CLO.equalsIgnoreCase("CZK")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CZK");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "HUF");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("HUF")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "HUF");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "CZK");
                    setCurrConverterInit(mDb, cv, "PLN");
                } else if (CLO.equalsIgnoreCase("PLN")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "CZK");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "NOK");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("LVL")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "SEK");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("RON")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "RON");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("UAH")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "UAH");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "PLN");
                    setCurrConverterInit(mDb, cv, "CZK");
                } else if (CLO.equalsIgnoreCase("ZAR")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "ZAR");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("ILS")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "ILS");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("HKD")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "HKD");
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "CNY");
                    setCurrConverterInit(mDb, cv, "NZD");
                    setCurrConverterInit(mDb, cv, "AUD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("CLP")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CLP");
                    setCurrConverterInit(mDb, cv, "BRL");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                } else if (CLO.equalsIgnoreCase("BRL")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "BRL");
                    setCurrConverterInit(mDb, cv, "CLP");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                } else if (CLO.equalsIgnoreCase("JPY")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "JPY");
                    setCurrConverterInit(mDb, cv, "NZD");
                    setCurrConverterInit(mDb, cv, "AUD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else if (CLO.equalsIgnoreCase("CNY")) {
                    UtilityManager.setActiveConverterCurrency(context, CLO);
                    setCurrConverterInit(mDb, cv, "CNY");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                } else {
                    UtilityManager.setActiveConverterCurrency(context, "USD");
                    setCurrConverterInit(mDb, cv, "USD");
                    setCurrConverterInit(mDb, cv, "EUR");
                    setCurrConverterInit(mDb, cv, "GBP");
                    setCurrConverterInit(mDb, cv, "JPY");
                }
            }
        }
    }

    /**
     * Inserts one default converter row. cv is cleared first so that no Id or other key from an
     * earlier use carries into this insert, and each row gets a new autoincrement Id. Amount is
     * passed as the text "10000" but is stored as the integer 10000 through column affinity.
     */
    public static void setCurrConverterInit(SQLiteDatabase mDb, ContentValues cv, String CurrDesc) {
        String cs = getCurrSignFromGlobal(mDb, CurrDesc);
        cv.clear();
        cv.put("CurrDesc", CurrDesc);
        cv.put("CurrSign", cs);
        cv.put("Amount", "10000");
        fillUpExchRateEmpty(cv);
        mDb.insert("TaskCurrConverter", null, cv);
    }

    /**
     * Builds TaskIncLevelA, the top level whose Id is referenced by TaskIncLevelB.Sid.
     */
    public static void createineTaskIncLevelA(SQLiteDatabase mDb, Context context) {
        ContentValues cv = new ContentValues();

        String SQLtext = "CREATE TABLE IF NOT EXISTS TaskIncLevelA ("
                + "Id integer primary key autoincrement, "
                + "Track integer null, "
                + "Tree integer null, "
                + "DescIncLevelA text null"
                + ");";
        mDb.execSQL(SQLtext);

        // The index name is global to the database file, so IF NOT EXISTS skips creation whenever
        // any index with this name already exists.
        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Id ON TaskIncLevelA (Id, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        int MRecordsCount = getRecordsCount(mDb, "TaskIncLevelA");
        if (MRecordsCount == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(mDb, context, "TaskIncLevelA")) {
            //Reload Previous Year
                String NYear = getPrevYear(mDb, context);
                SQLiteDatabase dbp = openYearDb(context, NYear);
                String sql = "SELECT Id, Track, DescIncLevelA FROM TaskIncLevelA;";
                Cursor cursor = dbp.rawQuery(sql,null);
                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescIncLevelA = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelA"));
                    cv.clear();
                    // Id is kept because the level B rows copied from the same year point at these
                    // Ids through Sid. Renumbering would detach them.
                    cv.put("Id", Id);
                    cv.put("Track", Track);
                    // Tree is reset to 0 for every copied row instead of being carried over.
                    cv.put("Tree", 0);
                    cv.put("DescIncLevelA", DescIncLevelA);
                    mDb.insert("TaskIncLevelA", null, cv);
                }

                dbp.close();
                cursor.close();

            } else {
            //LOAD Init INC Classification A
                cv.clear();
                inIncLA(mDb, cv, context, R.string.i01);
                inIncLA(mDb, cv, context, R.string.i02);
                inIncLA(mDb, cv, context, R.string.i03);
                inIncLA(mDb, cv, context, R.string.i04);
                inIncLA(mDb, cv, context, R.string.i05);
            }
        }
    }

    /**
     * Inserts one level A row with Track 1 and Tree 0, using the text of the given string
     * resource. The caller owns cv and must make sure it holds no Id or other stray key. The three
     * keys set here are overwritten on every call, which lets one cv be reused across consecutive
     * calls.
     */
    public static void inIncLA(SQLiteDatabase mDb, ContentValues cv, Context context, Integer stringresource) {
        cv.put("Track", 1);
        cv.put("Tree", 0);
        cv.put("DescIncLevelA", context.getString(stringresource));
        mDb.insert("TaskIncLevelA", null, cv);
    }

    /**
     * Builds TaskIncLevelB, whose Sid references TaskIncLevelA.Id. Without a valid previous year
     * no default rows are inserted, and the table stays empty.
     */
    public static void createineTaskIncLevelB(SQLiteDatabase mDb, Context context) {
        ContentValues cv = new ContentValues();

        String SQLtext = "CREATE TABLE IF NOT EXISTS TaskIncLevelB ("
                + "Id integer primary key autoincrement, "
                + "Sid integer null, "
                + "Track integer null, "
                + "Tree integer null, "
                + "DescIncLevelB text null, "
                + "FOREIGN KEY(Sid) REFERENCES TaskIncLevelA(Id)"
                + ");";
        mDb.execSQL(SQLtext);

        // Both level B and level C use the index names IX_Id_Sid and IX_Sid. Because index names
        // are global, IF NOT EXISTS decides which table's index gets created under each name.
        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskIncLevelB (Id, Sid, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Sid ON TaskIncLevelB (Sid, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        int MRecordsCount = getRecordsCount(mDb, "TaskIncLevelB");
        if (MRecordsCount == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(mDb, context, "TaskIncLevelB")) {
                //Reload Previous Year
                String NYear = getPrevYear(mDb, context);
                SQLiteDatabase dbp = openYearDb(context, NYear);
                String sql = "SELECT Id, Sid, Track, DescIncLevelB FROM TaskIncLevelB;";
                Cursor cursor = dbp.rawQuery(sql,null);
                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Sid = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescIncLevelB = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelB"));
                    cv.clear();
                    // Id and Sid are both copied unchanged, so the link up to level A and the
                    // links down from level C still match the copied rows.
                    cv.put("Id", Id);
                    cv.put("Sid", Sid);
                    cv.put("Track", Track);
                    // Tree starts at 0 again, as in level A.
                    cv.put("Tree", 0);
                    cv.put("DescIncLevelB", DescIncLevelB);
                    mDb.insert("TaskIncLevelB", null, cv);
                }

                dbp.close();
                cursor.close();

            } else {
                // Level B has no built-in defaults. Only the reusable cv is reset.
                cv.clear();
            }
        }
    }

    /**
     * Inserts one level B row under the given level A Id, with Track and Tree at 0. The caller
     * must clear cv beforehand, because an Id left in it would be reused.
     */
    public static void inIncLB(SQLiteDatabase mDb, ContentValues cv, Context context, Integer id, Integer stringresource) {
        cv.put("Sid", id);
        cv.put("Track", 0);
        cv.put("Tree", 0);
        cv.put("DescIncLevelB", context.getString(stringresource));
        mDb.insert("TaskIncLevelB", null, cv);
    }

    /**
     * Builds TaskIncLevelC, whose Sid references TaskIncLevelB.Id. Unlike levels A and B, it has
     * no Tree column, so none is written here or in the copy.
     */
    public static void createineTaskIncLevelC(SQLiteDatabase mDb, Context context) {
        ContentValues cv = new ContentValues();

        String SQLtext = "CREATE TABLE IF NOT EXISTS TaskIncLevelC ("
                + "Id integer primary key autoincrement, "
                + "Sid integer null, "
                + "Track integer null, "
                + "DescIncLevelC text null, "
                + "FOREIGN KEY(Sid) REFERENCES TaskIncLevelB(Id)"
                + ");";
        mDb.execSQL(SQLtext);

        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskIncLevelC (Id, Sid, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        SQLtext = "CREATE INDEX IF NOT EXISTS IX_Sid ON TaskIncLevelC (Sid, Track COLLATE NOCASE);";
        mDb.execSQL(SQLtext);

        int MRecordsCount = getRecordsCount(mDb, "TaskIncLevelC");
        if (MRecordsCount == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(mDb, context, "TaskIncLevelC")) {
            //Reload Previous Year
                String NYear = getPrevYear(mDb, context);
                SQLiteDatabase dbp = openYearDb(context, NYear);
                String sql = "SELECT Id, Sid, Track, DescIncLevelC FROM TaskIncLevelC;";
                Cursor cursor = dbp.rawQuery(sql,null);
                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Sid = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescIncLevelC = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelC"));
                    cv.clear();
                    // Id and Sid are kept as they were in the previous year so each row stays
                    // attached to the same copied level B row.
                    cv.put("Id", Id);
                    cv.put("Sid", Sid);
                    cv.put("Track", Track);
                    cv.put("DescIncLevelC", DescIncLevelC);
                    mDb.insert("TaskIncLevelC", null, cv);
                }

                dbp.close();
                cursor.close();

            } else {
                // Level C has no built-in defaults either. An empty table stays empty when no
                // valid previous year exists.
                cv.clear();
            }
        }
    }

    /**
     * Inserts one level C row under the given level B Id, with Track 0. cv is not cleared here, so
     * the caller must make sure it holds no Id.
     */
    public static void inIncLC(SQLiteDatabase mDb, ContentValues cv, Context context, Integer id, Integer stringresource) {
        cv.put("Sid", id);
        cv.put("Track", 0);
        cv.put("DescIncLevelC", context.getString(stringresource));
        mDb.insert("TaskIncLevelC", null, cv);
    }

/**
 * Static helpers that create each table if it is missing and add columns that older tables lack. A
 * table is seeded only while it is empty, either from the previous year's database or from
 * built-in defaults. Each method can run on every open without duplicating rows.
 */

//############################################## LEVEL A #################################################

    public static void createineTaskLevelA(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();

        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLevelA (Id integer primary key autoincrement, " +
                "Track integer null, " +
                "Tree integer null, " +
                "DescLevelA text null);");

        // CREATE TABLE IF NOT EXISTS leaves an older TaskLevelA unchanged, so a table made before
        // Tree existed gets the column here. It is backfilled with 0, the value every insert in
        // this class writes.
        if (!columnExists(db, "TaskLevelA", "Tree")) {
            db.execSQL("ALTER TABLE TaskLevelA ADD COLUMN Tree int;");
            db.execSQL("UPDATE TaskLevelA SET Tree=0;");
        }

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Id ON TaskLevelA (Id, Track COLLATE NOCASE);");

        // Seeding happens only on an empty table. Once any row exists, neither the copy nor the
        // defaults run again.
        int count = getRecordsCount(db, "TaskLevelA");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLevelA")) {
                String NYear = getPrevYear(db, mContext);

                SQLiteDatabase dbp = openYearDb(mContext, NYear);

                String sql = "SELECT Id, Track, DescLevelA FROM TaskLevelA;";

                // The previous-year table must have the selected columns, or getColumnIndexOrThrow
                // throws IllegalArgumentException.
                Cursor cursor = dbp.rawQuery(sql, null);
                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescLevelA = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelA"));

                    cv.clear();
                    // Id is copied rather than left to autoincrement, so that the Sid values
                    // copied into TaskLevelB and TaskLevelC still point at rows with the same ids
                    // as in the previous year.
                    cv.put("Id", Id);
                    cv.put("Track", Track);
                    // Tree is not read from the old year and always starts at 0 in the copy.
                    cv.put("Tree", 0);
                    cv.put("DescLevelA", DescLevelA);
                    db.insert("TaskLevelA", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                // Reusing one ContentValues is fine here because inLA overwrites the same three
                // keys on every call. No Id is put, so autoincrement assigns it.
                cv.clear();
                inLA(db, cv, mContext, R.string.a01);
                inLA(db, cv, mContext, R.string.a02);
                inLA(db, cv, mContext, R.string.a03);
                inLA(db, cv, mContext, R.string.a04);
                inLA(db, cv, mContext, R.string.a05);
                inLA(db, cv, mContext, R.string.a06);
                inLA(db, cv, mContext, R.string.a07);
            }
        }
    }
    public static void inLA(SQLiteDatabase db, ContentValues cv, Context mContext, Integer stringresource) {
        // Default level A rows start with Track 1, while default level B and C rows start with
        // Track 0.
        cv.put("Track", 1);
        cv.put("Tree", 0);
        cv.put("DescLevelA", mContext.getString(stringresource));
        db.insert("TaskLevelA", null, cv);
    }

    //############################################## LEVEL B #################################################

    public static void createineTaskLevelB(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();

        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLevelB (" +
                "Id integer primary key autoincrement, " +
                "Sid integer null, " +
                "Track integer null, " +
                "Tree integer null, " +
                "DescLevelB text null, " +

                "FOREIGN KEY(Sid) REFERENCES TaskLevelA(Id)" +
                ");");

        // Same schema upgrade as in TaskLevelA: an older TaskLevelB gains Tree, backfilled with 0.
        if (!columnExists(db, "TaskLevelB", "Tree")) {
            db.execSQL("ALTER TABLE TaskLevelB ADD COLUMN Tree int;");
            db.execSQL("UPDATE TaskLevelB SET Tree=0;");
        }

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskLevelB (Id, Sid, Track COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Sid ON TaskLevelB (Sid, Track COLLATE NOCASE);");

        int count = getRecordsCount(db, "TaskLevelB");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLevelB")) {
                String NYear = getPrevYear(db, mContext);

                SQLiteDatabase dbp = openYearDb(mContext, NYear);

                Cursor cursor = dbp.rawQuery("SELECT Id, Sid, Track, DescLevelB FROM TaskLevelB;", null);

                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Sid = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescLevelB = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelB"));

                    cv.clear();
                    cv.put("Id", Id);
                    cv.put("Sid", Sid);
                    cv.put("Track", Track);
                    // As for level A, Tree is reset to 0 instead of being copied.
                    cv.put("Tree", 0);
                    cv.put("DescLevelB", DescLevelB);
                    db.insert("TaskLevelB", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                cv.clear();

                // The first argument is the TaskLevelA id. The seven defaults in
                // createineTaskLevelA get ids 1 to 7 in call order, so 1 here means a01. a07 gets
                // no level B rows.
                inLB(db, cv, mContext, 1, R.string.a01b01);
                inLB(db, cv, mContext, 1, R.string.a01b02);
                inLB(db, cv, mContext, 1, R.string.a01b03);
                inLB(db, cv, mContext, 1, R.string.a01b04);
                inLB(db, cv, mContext, 1, R.string.a01b05);
                inLB(db, cv, mContext, 1, R.string.a01b06);
                inLB(db, cv, mContext, 1, R.string.a01b07);
                inLB(db, cv, mContext, 1, R.string.a01b08);
                inLB(db, cv, mContext, 1, R.string.a01b09);

                inLB(db, cv, mContext, 2, R.string.a02b01);
                inLB(db, cv, mContext, 2, R.string.a02b02);
                inLB(db, cv, mContext, 2, R.string.a02b03);
                inLB(db, cv, mContext, 2, R.string.a02b04);

                inLB(db, cv, mContext, 3, R.string.a03b01);
                inLB(db, cv, mContext, 3, R.string.a03b02);
                inLB(db, cv, mContext, 3, R.string.a03b03);
                inLB(db, cv, mContext, 3, R.string.a03b04);
                inLB(db, cv, mContext, 3, R.string.a03b05);
                inLB(db, cv, mContext, 3, R.string.a03b06);
                inLB(db, cv, mContext, 3, R.string.a03b07);


                inLB(db, cv, mContext, 4, R.string.a04b01);
                inLB(db, cv, mContext, 4, R.string.a04b02);
                inLB(db, cv, mContext, 4, R.string.a04b03);
                inLB(db, cv, mContext, 4, R.string.a04b04);
                inLB(db, cv, mContext, 4, R.string.a04b05);
                inLB(db, cv, mContext, 4, R.string.a04b06);
                inLB(db, cv, mContext, 4, R.string.a04b07);
                inLB(db, cv, mContext, 4, R.string.a04b08);


                inLB(db, cv, mContext, 5, R.string.a05b01);
                inLB(db, cv, mContext, 5, R.string.a05b02);
                inLB(db, cv, mContext, 5, R.string.a05b03);
                inLB(db, cv, mContext, 5, R.string.a05b04);
                inLB(db, cv, mContext, 5, R.string.a05b05);
                inLB(db, cv, mContext, 5, R.string.a05b06);
                inLB(db, cv, mContext, 5, R.string.a05b07);
                inLB(db, cv, mContext, 5, R.string.a05b08);

                inLB(db, cv, mContext, 6, R.string.a06b01);
                inLB(db, cv, mContext, 6, R.string.a06b02);
                inLB(db, cv, mContext, 6, R.string.a06b03);
                inLB(db, cv, mContext, 6, R.string.a06b04);
            }
        }
    }
    public static void inLB(SQLiteDatabase db, ContentValues cv,Context mContext, Integer id, Integer stringresource) {
        cv.put("Sid", id);
        cv.put("Track", 0);
        cv.put("Tree", 0);
        cv.put("DescLevelB", mContext.getString(stringresource));
        db.insert("TaskLevelB", null, cv);
    }

    //############################################## LEVEL C #################################################

    public static void createineTaskLevelC(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();

        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLevelC (" +
                "Id integer primary key autoincrement, " +
                "Sid integer null, " +
                "Track integer null, " +
                "DescLevelC text null, " +

                "FOREIGN KEY(Sid) REFERENCES TaskLevelB(Id)" +
                ");");

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskLevelC (Id, Sid, Track COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_Sid ON TaskLevelC (Sid, Track COLLATE NOCASE);");

        int count = getRecordsCount(db, "TaskLevelC");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLevelC")) {
                String NYear = getPrevYear(db, mContext);

                SQLiteDatabase dbp = openYearDb(mContext, NYear);

                Cursor cursor = dbp.rawQuery("SELECT Id, Sid, Track, DescLevelC FROM TaskLevelC;", null);

                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String Sid = cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
                    String Track = cursor.getString(cursor.getColumnIndexOrThrow("Track"));
                    String DescLevelC = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelC"));

                    cv.clear();
                    // Ids are kept here as well. Nothing references TaskLevelC, but the numbering
                    // stays the same as in the previous year.
                    cv.put("Id", Id);
                    cv.put("Sid", Sid);
                    cv.put("Track", Track);
                    cv.put("DescLevelC", DescLevelC);
                    db.insert("TaskLevelC", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                cv.clear();

                // These Sid values are TaskLevelB ids and match only if TaskLevelB got its
                // defaults as its first rows, numbered 1 to 40 in the order of the inLB calls: a01
                // takes 1-9, a02 10-13, a03 14-20, a04 21-28, a05 29-36 and a06 37-40. So a04b04
                // is 24, a04b05 is 25, a04b06 is 26, a05b03 is 31 and a06b04 is 40. Adding,
                // removing or reordering an inLB call shifts these numbers.
                inLC(db, cv, mContext, 24, R.string.a04b04c01);
                inLC(db, cv, mContext, 24, R.string.a04b04c02);
                inLC(db, cv, mContext, 24, R.string.a04b04c03);
                inLC(db, cv, mContext, 24, R.string.a04b04c04);

                inLC(db, cv, mContext, 25, R.string.a04b05c01);
                inLC(db, cv, mContext, 25, R.string.a04b05c02);
                inLC(db, cv, mContext, 25, R.string.a04b05c03);
                inLC(db, cv, mContext, 25, R.string.a04b05c04);

                inLC(db, cv, mContext, 26, R.string.a04b06c01);
                inLC(db, cv, mContext, 26, R.string.a04b06c02);
                inLC(db, cv, mContext, 26, R.string.a04b06c03);

                inLC(db, cv, mContext, 31, R.string.a05b03c01);
                inLC(db, cv, mContext, 31, R.string.a05b03c02);
                inLC(db, cv, mContext, 31, R.string.a05b03c03);

                inLC(db, cv, mContext, 40, R.string.a06b04c01);
                inLC(db, cv, mContext, 40, R.string.a06b04c02);
            }
        }
    }
    public static void inLC(SQLiteDatabase db, ContentValues cv,Context mContext, Integer id, Integer stringresource) {
        cv.put("Sid", id);
        cv.put("Track", 0);
        cv.put("DescLevelC", mContext.getString(stringresource));
        db.insert("TaskLevelC", null, cv);
    }

//############################################## SETTING #################################################

    public static void createineTaskSetting(SQLiteDatabase db, Context mContext) {
        ContentValues cv = new ContentValues();

        db.execSQL("CREATE TABLE IF NOT EXISTS TaskSetting (" +
                "Id integer primary key autoincrement, " +
                "SetKey text null, " +
                "SetValue text null);");

        int count = getRecordsCount(db, "TaskSetting");
        if (count == 0) {
            if (isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskSetting")) {
                String NYear = getPrevYear(db, mContext);

                SQLiteDatabase dbp = openYearDb(mContext, NYear);

                Cursor cursor = dbp.rawQuery("SELECT Id, SetKey, SetValue FROM TaskSetting;", null);

                while(cursor.moveToNext()) {
                    String Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
                    String SetKey = cursor.getString(cursor.getColumnIndexOrThrow("SetKey"));
                    String SetValue = cursor.getString(cursor.getColumnIndexOrThrow("SetValue"));

                    cv.clear();
                    // Ids and values are copied unchanged, so every setting carries over to the
                    // new year as it was.
                    cv.put("Id", Id);
                    cv.put("SetKey", SetKey);
                    cv.put("SetValue", SetValue);
                    db.insert("TaskSetting", null, cv);
                }
                dbp.close();
                cursor.close();
            } else {
                // This branch runs only on an empty table. The row is added only when the lookup
                // returns the "notfind" marker, compared without regard to case. The default
                // currency is stored as the text "1".
                String DefaultCurrency = getSettingValue(db, "DefaultCurrency");
                if (DefaultCurrency.equalsIgnoreCase("notfind")) {
                    cv.clear();
                    cv.put("SetKey", "DefaultCurrency");
                    cv.put("SetValue", "1");
                    db.insert("TaskSetting", null, cv);
                }
            }
        }
    }

//############################################## OPENING #################################################

    @SuppressWarnings("UnusedAssignment")
    public static long createineTaskOpening(SQLiteDatabase db, String openingstatus, String nyear, String nmnth, String curr, Context mContext) {
        // Returns 0 when nothing is inserted because the amount is empty or zero. Otherwise it
        // returns the insert result, which is -1 on failure.
        long l = 0;
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskOpening (" +
                "Id integer primary key autoincrement, " +
                "OpStat integer null, " +
                "ClStat integer null, " +
                "OpNYear integer null, " +
                "OpNMnth integer null, " +
                "OpCCurr integer null, " +
                "Account integer null, " +
                "OpLock integer null);");

        // TaskOpening tables created before Account existed get the column here, with 0 written
        // into existing rows.
        if (!columnExists(db, "TaskOpening", "Account")) {
            db.execSQL("ALTER TABLE TaskOpening ADD COLUMN Account int;");
            db.execSQL("UPDATE TaskOpening SET Account=0;");
        }

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_OpNYear ON TaskOpening (OpNYear, OpCCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_OpNYear_OpNMnth ON TaskOpening (OpNYear, OpNMnth, OpCCurr COLLATE NOCASE);");

        // The zero check compares the raw input, not the converted localeToPoint value.
        String Lcfamount = openingstatus;
        String localeToPoint = NumberManager.getLocaleToPoint(openingstatus);
        // skip empty and zero amounts
        if (!TextUtils.equals(Lcfamount, "") && !TextUtils.equals(Lcfamount, "0") && !TextUtils.equals(Lcfamount, NumberManager.getOdP()) && !TextUtils.equals(Lcfamount, NumberManager.getOdPO()) && !TextUtils.equals(Lcfamount, NumberManager.getOdPOO())) {
            ContentValues cv = new ContentValues();

            cv.clear();
            String removePointForInteger = NumberManager.getRemovePointForInteger(localeToPoint);
            // Opening and closing status start at the same amount.
            cv.put("OpStat", removePointForInteger);
            cv.put("ClStat", removePointForInteger);
            cv.put("OpNYear", nyear);
            cv.put("OpNMnth", nmnth);
            cv.put("OpCCurr", curr);
            cv.put("Account", UtilityManager.getActiveAccount(mContext));
            // The lock is always 0 here, whatever the month. Only the Push variants apply a lock.
            cv.put("OpLock", 0);
            l = db.insert("TaskOpening", null, cv);
        }
        return l;
    }

    /**
     * Unlike createineTaskOpening, this does not create the table, so TaskOpening must already
     * exist. It also does not skip zero amounts. If a row already exists for the active account,
     * currency, year and month, that row's Id is returned and its amount and lock are left as they
     * are. Repeated calls therefore add nothing.
     */
    public static long createineTaskOpeningPush(SQLiteDatabase db, String openingstatus, String nyear, String nmnth, String curr, int lock, Context mContext) {
        boolean ex = false;
        long id = 0;
        Cursor cursor = db.rawQuery("SELECT Id, OpStat, ClStat FROM TaskOpening" +
                " WHERE Account=? AND OpCCurr=?" +
                " AND OpNYear=? AND OpNMnth=?;",
                new String[]{String.valueOf(UtilityManager.getActiveAccount(mContext)), String.valueOf(curr),
                        String.valueOf(nyear), String.valueOf(nmnth)});

        while(cursor.moveToNext()) {
            ex = true;
            // If several rows match, the Id of the last one read is returned.
            id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
        }

        cursor.close();

        if (!ex) {
            String localeToPoint = NumberManager.getLocaleToPoint(openingstatus);
            ContentValues cv = new ContentValues();

            cv.clear();
            String removePointForInteger = NumberManager.getRemovePointForInteger(localeToPoint);
            cv.put("OpStat", removePointForInteger);
            cv.put("ClStat", removePointForInteger);
            cv.put("OpNYear", nyear);
            cv.put("OpNMnth", nmnth);
            cv.put("OpCCurr", curr);
            cv.put("Account", UtilityManager.getActiveAccount(mContext));
            // January is never locked
            cv.put("OpLock", Integer.parseInt(nmnth) == 1 ? 0 : lock);

            // The result is the new row id, or -1 if the insert fails.
            id = db.insert("TaskOpening", null, cv);
        }
        return id;
    }

    @SuppressWarnings("UnusedAssignment")
    public static long createineTaskOpeningBudget(SQLiteDatabase db, String openingstatus, String nyear, String nmnth, String curr, Context mContext) {
        long l = 0;
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskOpeningBudget (" +
                "Id integer primary key autoincrement, " +
                "OpStat integer null, " +
                "ClStat integer null, " +
                "OpNYear integer null, " +
                "OpNMnth integer null, " +
                "OpCCurr integer null, " +
                "CfAccount integer null, " +
                "OpLock integer null);");

        // TaskOpeningBudget tables created before CfAccount existed get the column here, with 0
        // written into existing rows.
        if (!columnExists(db, "TaskOpeningBudget", "CfAccount")) {
            db.execSQL("ALTER TABLE TaskOpeningBudget ADD COLUMN CfAccount int;");
            db.execSQL("UPDATE TaskOpeningBudget SET CfAccount=0;");
        }

        db.execSQL("CREATE INDEX IF NOT EXISTS IX_OpNYear ON TaskOpeningBudget (OpNYear, OpCCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_OpNYear_OpNMnth ON TaskOpeningBudget (OpNYear, OpNMnth, OpCCurr COLLATE NOCASE);");

        String Lcfamount = openingstatus;
        String localeToPoint = NumberManager.getLocaleToPoint(openingstatus);
        // skip empty and zero amounts
        if (!TextUtils.equals(Lcfamount, "") && !TextUtils.equals(Lcfamount, "0") && !TextUtils.equals(Lcfamount, NumberManager.getOdP()) && !TextUtils.equals(Lcfamount, NumberManager.getOdPO()) && !TextUtils.equals(Lcfamount, NumberManager.getOdPOO())) {
            ContentValues cv = new ContentValues();

            cv.clear();
            String removePointForInteger = NumberManager.getRemovePointForInteger(localeToPoint);
            cv.put("OpStat", removePointForInteger);
            cv.put("ClStat", removePointForInteger);
            cv.put("OpNYear", nyear);
            cv.put("OpNMnth", nmnth);
            cv.put("OpCCurr", curr);
            cv.put("CfAccount", UtilityManager.getActiveAccount(mContext));
            cv.put("OpLock", 0);
            l = db.insert("TaskOpeningBudget", null, cv);
        }
        return l;
    }

    /**
     * Budget counterpart of createineTaskOpeningPush. TaskOpeningBudget must already exist, an
     * existing row for account, currency, year and month returns its Id unchanged, and -1 means
     * the insert failed.
     */
    public static long createineTaskOpeningBudgetPush(SQLiteDatabase db, String openingstatus, String nyear, String nmnth, String curr, int lock, Context mContext) {
        boolean ex = false;
        long id = 0;
        Cursor cursor = db.rawQuery("SELECT Id, OpStat, ClStat FROM TaskOpeningBudget WHERE CfAccount=?"
                + " AND OpCCurr=? AND OpNYear=? AND OpNMnth=?;",
                new String[]{String.valueOf(UtilityManager.getActiveAccount(mContext)), String.valueOf(curr),
                        String.valueOf(nyear), String.valueOf(nmnth)});

        while(cursor.moveToNext()) {
            ex = true;
            id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
        }

        cursor.close();

        if (!ex) {
            String localeToPoint = NumberManager.getLocaleToPoint(openingstatus);
            ContentValues cv = new ContentValues();

            cv.clear();
            String removePointForInteger = NumberManager.getRemovePointForInteger(localeToPoint);
            cv.put("OpStat", removePointForInteger);
            cv.put("ClStat", removePointForInteger);
            cv.put("OpNYear", nyear);
            cv.put("OpNMnth", nmnth);
            cv.put("OpCCurr", curr);
            cv.put("CfAccount", UtilityManager.getActiveAccount(mContext));
            // January is never locked
            cv.put("OpLock", Integer.parseInt(nmnth) == 1 ? 0 : lock);

            id = db.insert("TaskOpeningBudget", null, cv);
        }
        return id;
    }

    /**
     * Seeds all twelve months for one year and currency with amount "0". January is passed lock 0
     * and the other months lock 1. Months must be zero-padded strings, matching how the Push
     * lookup is called. Months that already have a row are left unchanged.
     */
    public static void initOpeningStatus(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        createineTaskOpeningPush(db, "0", nyear, "01", curr, 0, mContext);
        createineTaskOpeningPush(db, "0", nyear, "02", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "03", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "04", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "05", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "06", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "07", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "08", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "09", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "10", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "11", curr, 1, mContext);
        createineTaskOpeningPush(db, "0", nyear, "12", curr, 1, mContext);
    }

    /**
     * Budget counterpart of initOpeningStatus, with the same month order, padding and lock values.
     */
    public static void initOpeningBudgetStatus(SQLiteDatabase db, String nyear, String curr, Context mContext) {
        createineTaskOpeningBudgetPush(db, "0", nyear, "01", curr, 0, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "02", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "03", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "04", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "05", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "06", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "07", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "08", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "09", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "10", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "11", curr, 1, mContext);
        createineTaskOpeningBudgetPush(db, "0", nyear, "12", curr, 1, mContext);
    }



/**
 * Static helpers that each make sure their table, its added columns and its indexes exist, then
 * insert one row. Every method runs the schema steps on every call, so the table never has to
 * exist before the first insert.
 */

    /**
     * Inserts one income budget row for the given year and month. Returns 0 when the amount is
     * empty or zero and nothing is written. Otherwise returns the result of SQLiteDatabase.insert:
     * the new row id, or -1 if the insert fails. Autoincrement ids start at 1, so 0 always means
     * "skipped".
     */
    public static long createineTaskIncomesBudget(SQLiteDatabase db, String cfamount, String nyear, String nmnth, String levela, String levelb, String levelc, String curr, Context context) {
        long nn = 0;

          // The columns must exist before the insert below, because the insert always writes
          // CfAccount, CfTransfer and CfCharge. Tables created earlier without them are upgraded
          // in place by the checks that follow.
          db.execSQL("CREATE TABLE IF NOT EXISTS TaskIncomesBudget (Id integer primary key autoincrement, CfAmount integer null, CfLevelA integer null, CfLevelB integer null, CfLevelC integer null, CfMandat integer null, CfMPayDt integer null, CfMRmnDt integer null, CfNYear integer null, CfNMnth integer null, CfNDays integer null, CfRemin integer null, CfAccount integer null, CfTransfer integer null, CfCharge integer null, CfCCurr integer null);");
        // ADD COLUMN leaves existing rows NULL, so the UPDATE sets them to 0, the same value new
        // rows get. Each column gets its own check so any mix of missing columns is handled.
        if (!columnExists(db, "TaskIncomesBudget", "CfAccount")) {
            db.execSQL("ALTER TABLE TaskIncomesBudget ADD COLUMN CfAccount int;");
            db.execSQL("UPDATE TaskIncomesBudget SET CfAccount=0;");
        }
        if (!columnExists(db, "TaskIncomesBudget", "CfTransfer")) {
            db.execSQL("ALTER TABLE TaskIncomesBudget ADD COLUMN CfTransfer int;");
            db.execSQL("UPDATE TaskIncomesBudget SET CfTransfer=0;");
        }
        if (!columnExists(db, "TaskIncomesBudget", "CfCharge")) {
            db.execSQL("ALTER TABLE TaskIncomesBudget ADD COLUMN CfCharge int;");
            db.execSQL("UPDATE TaskIncomesBudget SET CfCharge=0;");
        }
        // The currency part of the index uses NOCASE collation. SQLite uses it only for queries
        // that compare CfCCurr with the same collation.
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CfNYear ON TaskIncomesBudget (CfNYear, CfCCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CfNYear_CfNMnth ON TaskIncomesBudget (CfNYear, CfNMnth, CfCCurr COLLATE NOCASE);");

        // The untouched text is kept because the empty and zero checks compare the caller's
        // original string, before any locale separator is changed.
        String Lcfamount = cfamount;
        cfamount = NumberManager.getLocaleToPoint(cfamount);

        // empty or zero amounts are not stored
        if (Objects.equals(Lcfamount, "")); else if (Objects.equals(Lcfamount, "0")); else if (Objects.equals(Lcfamount, NumberManager.getOdP())); else if (Objects.equals(Lcfamount, NumberManager.getOdPO())); else if (Objects.equals(Lcfamount, NumberManager.getOdPOO()));
        else {
            ContentValues cv = new ContentValues();
            cv.clear();
            // Columns that are not put here, such as CfMandat, CfNDays and CfRemin, stay NULL for
            // budget rows.
            cv.put("CfAmount", NumberManager.getRemovePointForInteger(cfamount));
            cv.put("CfNYear", nyear);
            cv.put("CfNMnth", nmnth);
            cv.put("CfLevelA", levela);
            cv.put("CfLevelB", levelb);
            cv.put("CfLevelC", levelc);
            // The row is tied to whichever account is active at insert time, not to a value passed
            // in by the caller.
            cv.put("CfAccount", UtilityManager.getActiveAccount(context));
            cv.put("CfTransfer", 0);
            cv.put("CfCharge", 0);
            cv.put("CfCCurr", curr);

            // Reached only when the raw amount matched none of the empty or zero forms above.
            nn = db.insert("TaskIncomesBudget", null, cv);
        }
        return nn;
    }

    /**
     * Same schema steps, checks and return values as createineTaskIncomesBudget, but for expense
     * budgets. Keep the two in step.
     */
    public static long createineTaskExpensesBudget(SQLiteDatabase db, String cfamount, String nyear, String nmnth, String levela, String levelb, String levelc, String curr, Context context) {
        long nn = 0;

          db.execSQL("CREATE TABLE IF NOT EXISTS TaskExpensesBudget (Id integer primary key autoincrement, CfAmount integer null, CfLevelA integer null, CfLevelB integer null, CfLevelC integer null, CfMandat integer null, CfMPayDt integer null, CfMRmnDt integer null, CfNYear integer null, CfNMnth integer null, CfNDays integer null, CfRemin integer null, CfAccount integer null, CfTransfer integer null, CfCharge integer null, CfCCurr integer null);");
        if (!columnExists(db, "TaskExpensesBudget", "CfAccount")) {
            db.execSQL("ALTER TABLE TaskExpensesBudget ADD COLUMN CfAccount int;");
            db.execSQL("UPDATE TaskExpensesBudget SET CfAccount=0;");
        }
        if (!columnExists(db, "TaskExpensesBudget", "CfTransfer")) {
            db.execSQL("ALTER TABLE TaskExpensesBudget ADD COLUMN CfTransfer int;");
            db.execSQL("UPDATE TaskExpensesBudget SET CfTransfer=0;");
        }
        if (!columnExists(db, "TaskExpensesBudget", "CfCharge")) {
            db.execSQL("ALTER TABLE TaskExpensesBudget ADD COLUMN CfCharge int;");
            db.execSQL("UPDATE TaskExpensesBudget SET CfCharge=0;");
        }
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CfNYear ON TaskExpensesBudget (CfNYear, CfCCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CfNYear_CfNMnth ON TaskExpensesBudget (CfNYear, CfNMnth, CfCCurr COLLATE NOCASE);");

        String Lcfamount = cfamount;
        cfamount = NumberManager.getLocaleToPoint(cfamount);

        // empty or zero amounts are not stored
        if (Objects.equals(Lcfamount, "")); else if (Objects.equals(Lcfamount, "0")); else if (Objects.equals(Lcfamount, NumberManager.getOdP())); else if (Objects.equals(Lcfamount, NumberManager.getOdPO())); else if (Objects.equals(Lcfamount, NumberManager.getOdPOO()));
        else {
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put("CfAmount", NumberManager.getRemovePointForInteger(cfamount));
            cv.put("CfNYear", nyear);
            cv.put("CfNMnth", nmnth);
            cv.put("CfLevelA", levela);
            cv.put("CfLevelB", levelb);
            cv.put("CfLevelC", levelc);
            cv.put("CfAccount", UtilityManager.getActiveAccount(context));
            cv.put("CfTransfer", 0);
            cv.put("CfCharge", 0);
            cv.put("CfCCurr", curr);

            nn = db.insert("TaskExpensesBudget", null, cv);
        }
        return nn;
    }

    /**
     * Only makes sure the reminder table exists; it inserts nothing.
     */
    public static void createineTaskTextReminder(SQLiteDatabase db, Context context) {
          db.execSQL("CREATE TABLE IF NOT EXISTS TaskTextReminder (Id integer primary key autoincrement, CfNDays integer null, CfText text null);");
    }


    /**
     * Inserts one income row dated now. Returns 0 when skipped for an empty or zero total,
     * otherwise the insert result.
     */
    public static long createineTaskIncome(SQLiteDatabase db, String total, String Curr, String LevelIncA, String LevelIncB, String LevelIncC, Context context) {
        long nn = 0;

        // This table definition, the column upgrades and the indexes are repeated in
        // createineTaskIncomeDate. Both copies must stay identical, because whichever method runs
        // first creates the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskIncome (Id integer primary key autoincrement, Total integer null, IDate integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null, CCurr integer null, LevelIncA integer null, LevelIncB integer null, LevelIncC integer null, Account integer null, Transfer integer null, Charge integer null, CDate text null);");
        if (!columnExists(db, "TaskIncome", "Account")) {
            db.execSQL("ALTER TABLE TaskIncome ADD COLUMN Account int;");
            db.execSQL("UPDATE TaskIncome SET Account=0;");
        }
        if (!columnExists(db, "TaskIncome", "Transfer")) {
            db.execSQL("ALTER TABLE TaskIncome ADD COLUMN Transfer int;");
            db.execSQL("UPDATE TaskIncome SET Transfer=0;");
        }
        if (!columnExists(db, "TaskIncome", "Charge")) {
            db.execSQL("ALTER TABLE TaskIncome ADD COLUMN Charge int;");
            db.execSQL("UPDATE TaskIncome SET Charge=0;");
        }
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_IDate ON TaskIncome (IDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CDate ON TaskIncome (CDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NDate ON TaskIncome (NDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear ON TaskIncome (NYear, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth ON TaskIncome (NYear, NMnth, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth_NDays ON TaskIncome (NYear, NMnth, NDays, CCurr COLLATE NOCASE);");

        String Ltotal = total;
        total = NumberManager.getLocaleToPoint(total);

        if (Objects.equals(Ltotal, "")); else if (Objects.equals(Ltotal, "0")); else if (Objects.equals(Ltotal, NumberManager.getOdP())); else if (Objects.equals(Ltotal, NumberManager.getOdPO())); else if (Objects.equals(Ltotal, NumberManager.getOdPOO()));
        else {
            ContentValues cv = new ContentValues();

            // IDate, the date parts and the text timestamp in CDate are all filled from the
            // current time here.
            long idate = DateManager.getINow(context);
            String dmc = DateManager.getCurrentDateTime(context);
            String ndate = DateManager.getCurrentDate(context);
            String nyear = DateManager.getCurrentYear(context);
            String nmnth = DateManager.getCurrentMonth(context);
            String ndays = DateManager.getCurrentDay(context);

            cv.clear();
            cv.put("Total", NumberManager.getRemovePointForInteger(total));
            cv.put("IDate", idate);
            cv.put("NDate", ndate);
            cv.put("NYear", nyear);
            cv.put("NMnth", nmnth);
            cv.put("NDays", ndays);
            cv.put("LevelIncA", LevelIncA);
            cv.put("LevelIncB", LevelIncB);
            cv.put("LevelIncC", LevelIncC);
            cv.put("CCurr", Curr);
            cv.put("Account", UtilityManager.getActiveAccount(context));
            cv.put("Transfer", 0);
            cv.put("Charge", 0);
            cv.put("CDate", dmc);
            nn = db.insert("TaskIncome", null, cv);
        }
        return nn;
    }

    /**
     * Inserts an income row dated from the cash flow settings instead of now. The year is always
     * the current year. The month comes from "cMonth", defaulting to the current month, and the
     * day comes from "moneytrackerDay", defaulting to 1. Return values are the same as in
     * createineTaskIncome.
     */
    public static long createineTaskIncomeDate(SQLiteDatabase db, String total, String Curr, String LevelIncA, String LevelIncB, String LevelIncC, Context context) {
        long nn = 0;
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskIncome (Id integer primary key autoincrement, Total integer null, IDate integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null, CCurr integer null, LevelIncA integer null, LevelIncB integer null, LevelIncC integer null, Account integer null, Transfer integer null, Charge integer null, CDate text null);");
        if (!columnExists(db, "TaskIncome", "Account")) {
            db.execSQL("ALTER TABLE TaskIncome ADD COLUMN Account int;");
            db.execSQL("UPDATE TaskIncome SET Account=0;");
        }
        if (!columnExists(db, "TaskIncome", "Transfer")) {
            db.execSQL("ALTER TABLE TaskIncome ADD COLUMN Transfer int;");
            db.execSQL("UPDATE TaskIncome SET Transfer=0;");
        }
        if (!columnExists(db, "TaskIncome", "Charge")) {
            db.execSQL("ALTER TABLE TaskIncome ADD COLUMN Charge int;");
            db.execSQL("UPDATE TaskIncome SET Charge=0;");
        }
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_IDate ON TaskIncome (IDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CDate ON TaskIncome (CDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NDate ON TaskIncome (NDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear ON TaskIncome (NYear, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth ON TaskIncome (NYear, NMnth, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth_NDays ON TaskIncome (NYear, NMnth, NDays, CCurr COLLATE NOCASE);");

        String Ltotal = total;
        total = NumberManager.getLocaleToPoint(total);

        if (Objects.equals(Ltotal, "")); else if (Objects.equals(Ltotal, "0")); else if (Objects.equals(Ltotal, NumberManager.getOdP())); else if (Objects.equals(Ltotal, NumberManager.getOdPO())); else if (Objects.equals(Ltotal, NumberManager.getOdPOO()));
        else {
            ContentValues cv = new ContentValues();

            // date is taken from the month and day chosen in the cash flow settings
            int ndate = 0;
            String nyear = DateManager.getCurrentYear(context);
            // The current month must be numeric text, or Integer.parseInt throws before anything
            // is inserted.
            int Mnth = Integer.parseInt(DateManager.getCurrentMonth(context));
            String nmnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(context,"cMonth",Mnth));
            String ndays = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(context,"moneytrackerDay",1));
            int inmnth = Integer.parseInt(nmnth);
            String year = nyear;
            // getLongFromDates receives the month one lower than the stored NMnth. For example, a
            // "cMonth" of 3 stores NMnth 3 and passes "2".
            String month = String.valueOf(inmnth - 1);
            String day = ndays;
            long idate = DateManager.getLongFromDates(year, month, day);
            String dmc = "";

            cv.clear();
            cv.put("Total", NumberManager.getRemovePointForInteger(total));
            cv.put("IDate", idate);
            // NDate is 0 and CDate is empty, unlike rows from createineTaskIncome, which hold the
            // current date and timestamp there. Rows from this method can be told apart by these
            // two columns.
            cv.put("NDate", ndate);
            cv.put("NYear", nyear);
            cv.put("NMnth", nmnth);
            cv.put("NDays", ndays);
            cv.put("LevelIncA", LevelIncA);
            cv.put("LevelIncB", LevelIncB);
            cv.put("LevelIncC", LevelIncC);
            cv.put("CCurr", Curr);
            cv.put("Account", UtilityManager.getActiveAccount(context));
            cv.put("Transfer", 0);
            cv.put("Charge", 0);
            cv.put("CDate", dmc);
            nn = db.insert("TaskIncome", null, cv);
        }
        return nn;
    }


    /**
     * Inserts one expense row into Task, dated now. Returns 0 when skipped for an empty or zero
     * total, otherwise the insert result.
     */
    public static long createineTask(SQLiteDatabase db, String total, String Currency, Context context) {
        long nn = 0;
        // This definition and the upgrade steps are repeated in createineTaskDate and must stay
        // identical. Task also has a Tree column, which the income table lacks.
        db.execSQL("CREATE TABLE IF NOT EXISTS Task (Id integer primary key autoincrement, Total integer null, IDate integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null, CCurr integer null, Account integer null, Transfer integer null, Charge integer null, Tree integer null, CDate text null);");
        if (!columnExists(db, "Task", "Account")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Account int;");
            db.execSQL("UPDATE Task SET Account=0;");
        }
        if (!columnExists(db, "Task", "Transfer")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Transfer int;");
            db.execSQL("UPDATE Task SET Transfer=0;");
        }
        if (!columnExists(db, "Task", "Charge")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Charge int;");
            db.execSQL("UPDATE Task SET Charge=0;");
        }
        // Tree is backfilled with 0 like the other added columns; new rows here also always get 0.
        if (!columnExists(db, "Task", "Tree")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Tree int;");
            db.execSQL("UPDATE Task SET Tree=0;");
        }
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_IDate ON Task (IDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CDate ON Task (CDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NDate ON Task (NDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear ON Task (NYear, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth ON Task (NYear, NMnth, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth_NDays ON Task (NYear, NMnth, NDays, CCurr COLLATE NOCASE);");

        String Ltotal = total;
        total = NumberManager.getLocaleToPoint(total);

        if (Objects.equals(Ltotal, "")); else if (Objects.equals(Ltotal, "0")); else if (Objects.equals(Ltotal, NumberManager.getOdP())); else if (Objects.equals(Ltotal, NumberManager.getOdPO())); else if (Objects.equals(Ltotal, NumberManager.getOdPOO()));
        else {
            ContentValues cv = new ContentValues();

            long idate = DateManager.getINow(context);
            String dmc = DateManager.getCurrentDateTime(context);
            String ndate = DateManager.getCurrentDate(context);
            String nyear = DateManager.getCurrentYear(context);
            String nmnth = DateManager.getCurrentMonth(context);
            String ndays = DateManager.getCurrentDay(context);

            cv.clear();
            cv.put("Total", NumberManager.getRemovePointForInteger(total));
            cv.put("IDate", idate);
            cv.put("NDate", ndate);
            cv.put("NYear", nyear);
            cv.put("NMnth", nmnth);
            cv.put("NDays", ndays);
            cv.put("CCurr", Currency);
            cv.put("Account", UtilityManager.getActiveAccount(context));
            cv.put("Transfer", 0);
            cv.put("Charge", 0);
            cv.put("Tree", 0);
            cv.put("CDate", dmc);
            nn = db.insert("Task", null, cv);
        }
        return nn;
    }


    /**
     * Inserts an expense row into Task dated from the cash flow settings, by the same rules as
     * createineTaskIncomeDate. NDate is 0 and CDate is empty.
     */
    public static long createineTaskDate(SQLiteDatabase db, String total, String Currency, Context context) {
        long nn = 0;
        db.execSQL("CREATE TABLE IF NOT EXISTS Task (Id integer primary key autoincrement, Total integer null, IDate integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null, CCurr integer null, Account integer null, Transfer integer null, Charge integer null, Tree integer null, CDate text null);");
        if (!columnExists(db, "Task", "Account")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Account int;");
            db.execSQL("UPDATE Task SET Account=0;");
        }
        if (!columnExists(db, "Task", "Transfer")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Transfer int;");
            db.execSQL("UPDATE Task SET Transfer=0;");
        }
        if (!columnExists(db, "Task", "Charge")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Charge int;");
            db.execSQL("UPDATE Task SET Charge=0;");
        }
        if (!columnExists(db, "Task", "Tree")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Tree int;");
            db.execSQL("UPDATE Task SET Tree=0;");
        }
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_IDate ON Task (IDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CDate ON Task (CDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NDate ON Task (NDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear ON Task (NYear, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth ON Task (NYear, NMnth, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth_NDays ON Task (NYear, NMnth, NDays, CCurr COLLATE NOCASE);");

        String Ltotal = total;
        total = NumberManager.getLocaleToPoint(total);

        if (Objects.equals(Ltotal, "")); else if (Objects.equals(Ltotal, "0")); else if (Objects.equals(Ltotal, NumberManager.getOdP())); else if (Objects.equals(Ltotal, NumberManager.getOdPO())); else if (Objects.equals(Ltotal, NumberManager.getOdPOO()));
        else {
            ContentValues cv = new ContentValues();

            // date is taken from the month and day chosen in the cash flow settings
            int ndate = 0;
            String nyear = DateManager.getCurrentYear(context);
            int Mnth = Integer.parseInt(DateManager.getCurrentMonth(context));
            String nmnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(context,"cMonth",Mnth));
            String ndays = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(context,"moneytrackerDay",1));
            int inmnth = Integer.parseInt(nmnth);
            String year = nyear;
            // For example, a "moneytrackerDay" of 15 and a "cMonth" of 7 store NDays 15 and NMnth
            // 7, and pass day "15" and month "6" to getLongFromDates.
            String month = String.valueOf(inmnth - 1);
            String day = ndays;
            long idate = DateManager.getLongFromDates(year, month, day);
            String dmc = "";

            cv.clear();
            cv.put("Total", NumberManager.getRemovePointForInteger(total));
            cv.put("IDate", idate);
            cv.put("NDate", ndate);
            cv.put("NYear", nyear);
            cv.put("NMnth", nmnth);
            cv.put("NDays", ndays);
            cv.put("CCurr", Currency);
            cv.put("Account", UtilityManager.getActiveAccount(context));
            cv.put("Transfer", 0);
            cv.put("Charge", 0);
            cv.put("Tree", 0);
            cv.put("CDate", dmc);
            nn = db.insert("Task", null, cv);
        }
        return nn;
    }



    /**
     * Ensures the Task table, its later-added columns and its indexes exist, then stores one total
     * stamped with the current date parts, currency and active account. Returns the new row id, or
     * 0 when the total counts as empty or zero and nothing is inserted.
     */
    public static long createineTaskPushCurr(SQLiteDatabase db, String total, String Currency, Context mContext) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Task (Id integer primary key autoincrement, Total integer null, IDate integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null, CCurr integer null, Account integer null, Transfer integer null, Charge integer null, Tree integer null, CDate text null);");

        // CREATE TABLE IF NOT EXISTS leaves an older table as it is, so columns added later must
        // be appended here. This has to run before the insert below, which writes Account,
        // Transfer, Charge and Tree and would fail on a table lacking them.
        if (!columnExists(db, "Task", "Account")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Account int;");
            // Rows that existed before the column was added would otherwise hold null; they get
            // the same 0 that new rows receive.
            db.execSQL("UPDATE Task SET Account=0;");
        }

        if (!columnExists(db, "Task", "Transfer")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Transfer int;");
            db.execSQL("UPDATE Task SET Transfer=0;");
        }

        if (!columnExists(db, "Task", "Charge")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Charge int;");
            db.execSQL("UPDATE Task SET Charge=0;");
        }

        if (!columnExists(db, "Task", "Tree")) {
            db.execSQL("ALTER TABLE Task ADD COLUMN Tree int;");
            db.execSQL("UPDATE Task SET Tree=0;");
        }

        // Each index pairs a date part with CCurr, matching lookups that filter by year, month or
        // day together with a currency. IF NOT EXISTS keeps repeated calls from failing.
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_IDate ON Task (IDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CDate ON Task (CDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NDate ON Task (NDate, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear ON Task (NYear, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth ON Task (NYear, NMnth, CCurr COLLATE NOCASE);");
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_NYear_NMnth_NDays ON Task (NYear, NMnth, NDays, CCurr COLLATE NOCASE);");

        String Ltotal = total;

        String localeToPoint;
        // The converted value is used only for storing; the empty and zero checks below compare
        // the raw input string.
        localeToPoint = NumberManager.getLocaleToPoint(total);
        // Empty or zero totals are not stored
        if (TextUtils.equals(Ltotal, "") || TextUtils.equals(Ltotal, "0") || TextUtils.equals(Ltotal, NumberManager.getOdP()) || TextUtils.equals(Ltotal, NumberManager.getOdPO()) || TextUtils.equals(Ltotal, NumberManager.getOdPOO())) {
            // 0 can mean "skipped" because autoincrement row ids start at 1.
            return 0;
        } else {
            long rowID = 0;
            ContentValues cv = new ContentValues();
            long idate = DateManager.getINow(mContext);
            String dmc = DateManager.getCurrentDateTime(mContext);
            String ndate = DateManager.getCurrentDate(mContext);
            String nyear = DateManager.getCurrentYear(mContext);
            String nmnth = DateManager.getCurrentMonth(mContext);
            String ndays = DateManager.getCurrentDay(mContext);


            cv.clear();
            // Total is an integer column, so the point-form amount goes through NumberManager
            // before it is stored.
            cv.put("Total", NumberManager.getRemovePointForInteger(localeToPoint));
            cv.put("IDate", idate);
            cv.put("NDate", ndate);
            cv.put("NYear", nyear);
            cv.put("NMnth", nmnth);
            cv.put("NDays", ndays);
            cv.put("CCurr", Currency);
            // getBalance filters on this same active account, so a row saved under one account
            // never counts toward another's balance.
            cv.put("Account", UtilityManager.getActiveAccount(mContext));
            // New rows start with the same 0 defaults that the migration above writes into older
            // rows.
            cv.put("Transfer", 0);
            cv.put("Charge", 0);
            cv.put("Tree", 0);
            cv.put("Tree", 0);
            cv.put("CDate", dmc);
            // SQLiteDatabase.insert returns -1 on failure, and that value is passed on unchanged.
            rowID = db.insert("Task", null, cv);
            return rowID;

        }
    }

    // Budget minus expenses for the most specific detail level that is set (C, then B, then A)
    public static int getBalance(SQLiteDatabase db, int Curr, String NYear, String NMnth, String DetailLevelA,  String DetailLevelB, String DetailLevelC, Context mContext){
        String ACC = UtilityManager.getActiveAccount(mContext);

        // A null level is treated like "0", meaning that level is not selected.
        if(DetailLevelA==null){DetailLevelA="0";}
        if(DetailLevelB==null){DetailLevelB="0";}
        if(DetailLevelC==null){DetailLevelC="0";}

        int balanceuB = 0;
        String wd = "=";

        String CCurrDef = Integer.toString(Curr);
        String sqlquery;

        // C is checked first, then B, then A, so the most specific selected level wins. If all
        // three are "0", no query runs and the result is 0.
        if(!DetailLevelC.equalsIgnoreCase("0"))
        {
            // The inner UNION has three parts: levels with both expenses and a budget, levels with
            // expenses only (budget 0), and levels with a budget only (expense 0). Balance is
            // budget minus expense, e.g. budget 500 and expenses 320 give 180, while expenses of
            // 320 with no budget give -320.
            sqlquery = "SELECT derivedtbl_2.LevelC, TaskLevelC.DescLevelC, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
            sqlquery = sqlquery + "SELECT TaskItem1.LevelC, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
            sqlquery = sqlquery + "FROM (SELECT     TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
            // Year, month, currency and account are pasted into the SQL text, so each must be a
            // plain numeric string or the statement will not parse.
            sqlquery = sqlquery + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.NYear = "+ NYear + ") AND (Task.NMnth = "+ NMnth + ") AND (Task.CCurr "+ wd + " "+ CCurrDef + ") AND (Task.Account="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelC, CfAmountSum, CfCCurr ";
            sqlquery = sqlquery + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr FROM TaskExpensesBudget WHERE (CfNYear = "+ NYear + ") AND (CfNMnth = "+ NMnth + ") AND (CfCCurr "+ wd + " "+ CCurrDef + ") AND (CfAccount="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelC = derivedtbl_1.CfLevelC AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
            sqlquery = sqlquery + "UNION ";
            sqlquery = sqlquery + "SELECT LevelC, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
            sqlquery = sqlquery + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.NYear = "+ NYear + ") AND (Task.NMnth = "+ NMnth + ") AND (Task.CCurr "+ wd + " "+ CCurrDef + ") AND (Task.Account="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY TaskSub.LevelC, Task.CCurr) AS TaskItem1 WHERE (LevelC NOT IN (SELECT CfLevelC ";
            sqlquery = sqlquery + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC FROM TaskExpensesBudget WHERE (CfNYear = "+ NYear + ") AND (CfNMnth = "+ NMnth + ") AND (CfCCurr "+ wd + " "+ CCurrDef + ") AND (CfAccount="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY CfLevelC) AS ASExpensesBudget1)) ";
            sqlquery = sqlquery + "UNION ";
            sqlquery = sqlquery + "SELECT CfLevelC, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelC, CfCCurr ";
            sqlquery = sqlquery + "FROM TaskExpensesBudget WHERE (CfNYear = "+ NYear + ") AND (CfNMnth = "+ NMnth + ") AND (CfCCurr "+ wd + " "+ CCurrDef + ") AND (CfAccount="+ ACC  +") GROUP BY CfLevelC, CfCCurr) AS ASExpensesBudget1 ";
            sqlquery = sqlquery + "WHERE (CfLevelC NOT IN (SELECT LevelC FROM (SELECT TaskSub.LevelC, SUM(TaskSub.Amount) AS AmountSum ";
            sqlquery = sqlquery + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.NYear = "+ NYear + ") AND (Task.NMnth = "+ NMnth + ") AND (Task.CCurr "+ wd + " "+ CCurrDef + ") AND (Task.Account="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY TaskSub.LevelC) AS TaskItem1)) ";
            sqlquery = sqlquery + ") AS derivedtbl_2 ";
            // The join drops any level that has no matching row in TaskLevelC, and the WHERE then
            // keeps only the requested level.
            sqlquery = sqlquery + "INNER JOIN\tTaskLevelC ON derivedtbl_2.LevelC = TaskLevelC.Id ";
            sqlquery = sqlquery + "WHERE LevelC = "+ DetailLevelC +"; ";

            Cursor cursorqu = db.rawQuery(sqlquery, null);
            // If several rows come back, the last one's Balance is kept. If none come back, the
            // result stays 0.
            while(cursorqu.moveToNext()) {
                balanceuB = (cursorqu.getInt(cursorqu.getColumnIndexOrThrow("Balance")));
            }
            cursorqu.close();
        }
        else if(!DetailLevelB.equalsIgnoreCase("0"))
        {
            // Same three-part query as above, grouped by level B and joined to TaskLevelB.
            sqlquery = "SELECT derivedtbl_2.LevelB, TaskLevelB.DescLevelB, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
            sqlquery = sqlquery + "SELECT TaskItem1.LevelB, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
            sqlquery = sqlquery + "FROM (SELECT     TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
            sqlquery = sqlquery + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.NYear = "+ NYear + ") AND (Task.NMnth = "+ NMnth + ") AND (Task.CCurr "+ wd + " "+ CCurrDef + ") AND (Task.Account="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelB, CfAmountSum, CfCCurr ";
            sqlquery = sqlquery + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr FROM TaskExpensesBudget WHERE (CfNYear = "+ NYear + ") AND (CfNMnth = "+ NMnth + ") AND (CfCCurr "+ wd + " "+ CCurrDef + ") AND (CfAccount="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelB = derivedtbl_1.CfLevelB AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
            sqlquery = sqlquery + "UNION ";
            sqlquery = sqlquery + "SELECT LevelB, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
            sqlquery = sqlquery + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.NYear = "+ NYear + ") AND (Task.NMnth = "+ NMnth + ") AND (Task.CCurr "+ wd + " "+ CCurrDef + ") AND (Task.Account="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY TaskSub.LevelB, Task.CCurr) AS TaskItem1 WHERE (LevelB NOT IN (SELECT CfLevelB ";
            sqlquery = sqlquery + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB FROM TaskExpensesBudget WHERE (CfNYear = "+ NYear + ") AND (CfNMnth = "+ NMnth + ") AND (CfCCurr "+ wd + " "+ CCurrDef + ") AND (CfAccount="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY CfLevelB) AS ASExpensesBudget1)) ";
            sqlquery = sqlquery + "UNION ";
            sqlquery = sqlquery + "SELECT CfLevelB, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelB, CfCCurr ";
            sqlquery = sqlquery + "FROM TaskExpensesBudget WHERE (CfNYear = "+ NYear + ") AND (CfNMnth = "+ NMnth + ") AND (CfCCurr "+ wd + " "+ CCurrDef + ") AND (CfAccount="+ ACC  +") GROUP BY CfLevelB, CfCCurr) AS ASExpensesBudget1 ";
            sqlquery = sqlquery + "WHERE (CfLevelB NOT IN (SELECT LevelB FROM (SELECT TaskSub.LevelB, SUM(TaskSub.Amount) AS AmountSum ";
            sqlquery = sqlquery + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.NYear = "+ NYear + ") AND (Task.NMnth = "+ NMnth + ") AND (Task.CCurr "+ wd + " "+ CCurrDef + ") AND (Task.Account="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY TaskSub.LevelB) AS TaskItem1)) ";
            sqlquery = sqlquery + ") AS derivedtbl_2 ";
            sqlquery = sqlquery + "INNER JOIN\tTaskLevelB ON derivedtbl_2.LevelB = TaskLevelB.Id ";
            sqlquery = sqlquery + "WHERE LevelB = "+ DetailLevelB +"; ";

            Cursor cursorqu = db.rawQuery(sqlquery, null);
            while(cursorqu.moveToNext()) {
                balanceuB = (cursorqu.getInt(cursorqu.getColumnIndexOrThrow("Balance")));
            }
            cursorqu.close();
        }
        else  if(!DetailLevelA.equalsIgnoreCase("0")) {
            // Same three-part query again, for level A and TaskLevelA.
            sqlquery = "SELECT derivedtbl_2.LevelA, TaskLevelA.DescLevelA, derivedtbl_2.AmountSum AS Expense, derivedtbl_2.CfAmountSum AS ExpensesBudget, derivedtbl_2.CfAmountSum - derivedtbl_2.AmountSum AS Balance, CCurr FROM ( ";
            sqlquery = sqlquery + "SELECT TaskItem1.LevelA, TaskItem1.AmountSum, derivedtbl_1.CfAmountSum, TaskItem1.CCurr ";
            sqlquery = sqlquery + "FROM (SELECT     TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
            sqlquery = sqlquery + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.NYear = "+ NYear + ") AND (Task.NMnth = "+ NMnth + ") AND (Task.CCurr "+ wd + " "+ CCurrDef + ") AND (Task.Account="+ ACC +") ";
            sqlquery = sqlquery + "GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 INNER JOIN (SELECT CfLevelA, CfAmountSum, CfCCurr ";
            sqlquery = sqlquery + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr FROM TaskExpensesBudget WHERE (CfNYear = "+ NYear + ") AND (CfNMnth = "+ NMnth + ") AND (CfCCurr "+ wd + " "+ CCurrDef + ") AND (CfAccount="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1) AS derivedtbl_1 ON TaskItem1.LevelA = derivedtbl_1.CfLevelA AND TaskItem1.CCurr = derivedtbl_1.CfCCurr ";
            sqlquery = sqlquery + "UNION ";
            sqlquery = sqlquery + "SELECT LevelA, AmountSum, 0 AS CfAmountSum, CCurr FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum, Task.CCurr ";
            sqlquery = sqlquery + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.NYear = "+ NYear + ") AND (Task.NMnth = "+ NMnth + ") AND (Task.CCurr "+ wd + " "+ CCurrDef + ") AND (Task.Account="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY TaskSub.LevelA, Task.CCurr) AS TaskItem1 WHERE (LevelA NOT IN (SELECT CfLevelA ";
            sqlquery = sqlquery + "FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA FROM TaskExpensesBudget WHERE (CfNYear = "+ NYear + ") AND (CfNMnth = "+ NMnth + ") AND (CfCCurr "+ wd + " "+ CCurrDef + ") AND (CfAccount="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY CfLevelA) AS ASExpensesBudget1)) ";
            sqlquery = sqlquery + "UNION ";
            sqlquery = sqlquery + "SELECT CfLevelA, 0 AS AmountSum, CfAmountSum, CfCCurr AS CCurr FROM (SELECT SUM(CfAmount) AS CfAmountSum, CfLevelA, CfCCurr ";
            sqlquery = sqlquery + "FROM TaskExpensesBudget WHERE (CfNYear = "+ NYear + ") AND (CfNMnth = "+ NMnth + ") AND (CfCCurr "+ wd + " "+ CCurrDef + ") AND (CfAccount="+ ACC  +") GROUP BY CfLevelA, CfCCurr) AS ASExpensesBudget1 ";
            sqlquery = sqlquery + "WHERE (CfLevelA NOT IN (SELECT LevelA FROM (SELECT TaskSub.LevelA, SUM(TaskSub.Amount) AS AmountSum ";
            sqlquery = sqlquery + "FROM Task INNER JOIN TaskSub ON Task.Id = TaskSub.Sid WHERE (Task.NYear = "+ NYear + ") AND (Task.NMnth = "+ NMnth + ") AND (Task.CCurr "+ wd + " "+ CCurrDef + ") AND (Task.Account="+ ACC  +") ";
            sqlquery = sqlquery + "GROUP BY TaskSub.LevelA) AS TaskItem1)) ";
            sqlquery = sqlquery + ") AS derivedtbl_2 ";
            sqlquery = sqlquery + "INNER JOIN\tTaskLevelA ON derivedtbl_2.LevelA = TaskLevelA.Id ";
            sqlquery = sqlquery + "WHERE LevelA = "+ DetailLevelA +"; ";

            int balanceuA = 0;
            Cursor cursorqu = db.rawQuery(sqlquery, null);
            while(cursorqu.moveToNext()) {
                balanceuA = (cursorqu.getInt(cursorqu.getColumnIndexOrThrow("Balance")));
            }
            cursorqu.close();
            // The A result is copied into the variable that the method returns.
            balanceuB = balanceuA;
        }



        // 0 when no level is selected or when the selected level has neither expenses nor a budget
        // for this month, currency and account.
        return balanceuB;


    }



/**
 * Static helpers that work on one year's database, passed in as db, for the active account and one
 * currency. January looks back to December in the previous year's database, opened from its own
 * file.
 */

    // * return true if this month has no incomes yet and last month has some
    // * (for January, last month is December in the previous year's database)
    public static boolean isRepeableLastMonthIncomes(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        // The active account comes from the context, not from a parameter, so every query here is
        // limited to whatever account is active at call time.
        String ACC = UtilityManager.getActiveAccount(mContext);
        String CCurrDef = Integer.toString(Curr);
        int cnt = 0;
        // Only the row count matters, not the totals. Any row for this month, transfer or not,
        // makes the answer false.
        Cursor cursor = db.rawQuery("SELECT Total FROM TaskIncome WHERE Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + NMnth +";", null);
        {
            while (cursor.moveToNext()) {
                cnt++;
            }
        }
        cursor.close();
        // NYear and NMnth are parsed only after this check. A non-numeric month can still reach
        // the query above, but Integer.parseInt throws only when the month is empty.
        if (cnt != 0) {
            return false;
        } else {
            int mnth = Integer.parseInt(NMnth);
            int yea = Integer.parseInt(NYear);
            // A month before January lives in the previous year's file. For example, NMnth "1" in
            // year Y reads December of year Y-1, and NMnth "7" reads month 6 in the same db.
            if (mnth == 1) {
                int lyea = (yea - 1);
                // If the previous year has no file, there is nothing to repeat, and that year's
                // database is never opened.
                if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                    return false;
                }
                SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
                cnt = 0;
                // NMnth=12 is fixed because the previous month is always December here. NYear must
                // match lyea because that file holds rows of that year.
                Cursor cursor1 = dbl.rawQuery("SELECT Total FROM TaskIncome WHERE Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + Integer.toString(lyea) + " AND NMnth=12;", null);
                {
                    while (cursor1.moveToNext()) {
                        cnt++;
                    }
                }
                // The cursor is closed before closeDb so that no open cursor is left on the
                // database being closed.
                cursor1.close();
                closeDb(dbl, mContext);
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                int lmnt = (mnth - 1);
                String LNMnth = Integer.toString(lmnt);
                cnt = 0;
                // The count includes transfer rows, while repeatLastMonthIncomes skips Transfer=0
                // rows. So this can return true for a previous month whose only rows are
                // transfers, and the repeat then adds nothing.
                Cursor cursor2 = db.rawQuery("SELECT Total FROM TaskIncome WHERE Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + LNMnth +";", null);
                {
                    while (cursor2.moveToNext()) {
                        cnt++;
                    }
                }
                cursor2.close();
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    // * return true if this month has no incomes budget yet and last month has some
    public static boolean isRepeableLastMonthIncomesBudget(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        String CCurrDef = Integer.toString(Curr);
        int cnt = 0;
        Cursor cursor = db.rawQuery("SELECT CfAmount FROM TaskIncomesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + NMnth +";", null);
        {
            while (cursor.moveToNext()) {
                cnt++;
            }
        }
        cursor.close();
        if (cnt != 0) {
            return false;
        } else {
            int mnth = Integer.parseInt(NMnth);
            int yea = Integer.parseInt(NYear);
            // January reads CfNMnth=12 from the previous year's file, and only if that file
            // exists.
            if (mnth == 1) {
                int lyea = (yea - 1);
                if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                    return false;
                }
                SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
                cnt = 0;
                Cursor cursor1 = dbl.rawQuery("SELECT CfAmount FROM TaskIncomesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + Integer.toString(lyea) + " AND CfNMnth=12;", null);
                {
                    while (cursor1.moveToNext()) {
                        cnt++;
                    }
                }
                cursor1.close();
                closeDb(dbl, mContext);
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                int lmnt = (mnth - 1);
                String LNMnth = Integer.toString(lmnt);
                cnt = 0;
                Cursor cursor2 = db.rawQuery("SELECT CfAmount FROM TaskIncomesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + LNMnth +";", null);
                {
                    while (cursor2.moveToNext()) {
                        cnt++;
                    }
                }
                cursor2.close();
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    // * return true if this month has no expenses budget yet and last month has some
    public static boolean isRepeableLastMonthExpensesBudget(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        String CCurrDef = Integer.toString(Curr);
        int cnt = 0;
        Cursor cursor = db.rawQuery("SELECT CfAmount FROM TaskExpensesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + NMnth +";", null);
        {
            while (cursor.moveToNext()) {
                cnt++;
            }
        }
        cursor.close();
        if (cnt != 0) {
            return false;
        } else {
            int mnth = Integer.parseInt(NMnth);
            int yea = Integer.parseInt(NYear);
            // January reads CfNMnth=12 from the previous year's file, and only if that file
            // exists.
            if (mnth == 1) {
                int lyea = (yea - 1);
                if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                    return false;
                }
                SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
                cnt = 0;
                Cursor cursor1 = dbl.rawQuery("SELECT CfAmount FROM TaskExpensesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + Integer.toString(lyea) + " AND CfNMnth=12;", null);
                {
                    while (cursor1.moveToNext()) {
                        cnt++;
                    }
                }
                cursor1.close();
                closeDb(dbl, mContext);
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                int lmnt = (mnth - 1);
                String LNMnth = Integer.toString(lmnt);
                cnt = 0;
                Cursor cursor2 = db.rawQuery("SELECT CfAmount FROM TaskExpensesBudget WHERE CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + LNMnth +";", null);
                {
                    while (cursor2.moveToNext()) {
                        cnt++;
                    }
                }
                cursor2.close();
                if (cnt != 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    // * repeat incomes from last month
    public static void repeatLastMonthIncomes(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        int mnth = Integer.parseInt(NMnth);
        int yea = Integer.parseInt(NYear);
        String CCurrDef = Integer.toString(Curr);
        // Rows are read from December of the previous year's file but written through db, the
        // current year's database, never through dbl.
        if (mnth == 1) {
            int lyea = (yea - 1);
            if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                return;
            }
            SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
            // Transfer=0 leaves transfer rows out of the copy. Only Total and the three level
            // columns are carried over with the currency.
            Cursor cursor = dbl.rawQuery("SELECT Total, LevelIncA, LevelIncB, LevelIncC FROM TaskIncome WHERE Transfer=0 AND Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + Integer.toString(lyea) + " AND NMnth=12;", null);
            {
                while (cursor.moveToNext()) {
                    // No year or month is passed, so the target period is whatever
                    // createineTaskIncome uses. The budget variants instead pass NYear and NMnth
                    // explicitly.
                    createineTaskIncome(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("Total")),
                            CCurrDef,
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncC")),
                            mContext
                    );
                }
            }
            cursor.close();
            // The previous year's database is closed only after all rows are copied, because the
            // cursor reads from it.
            closeDb(dbl, mContext);
        } else {
            int lmnt = (mnth - 1);
            String LNMnth = Integer.toString(lmnt);
            // This cursor reads db while rows are written through db in the loop. The filter names
            // the previous month, so rows written for the current month do not match it.
            Cursor cursor = db.rawQuery("SELECT Total, LevelIncA, LevelIncB, LevelIncC FROM TaskIncome WHERE Transfer=0 AND Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + LNMnth +";", null);
            {
                while (cursor.moveToNext()) {
                    createineTaskIncome(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("Total")),
                            CCurrDef,
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncC")),
                            mContext
                    );
                }
            }
            cursor.close();
        }
    }

    // * repeat incomes from last month through createineTaskIncomeDate
    public static void repeatLastMonthIncomesDate(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        int mnth = Integer.parseInt(NMnth);
        int yea = Integer.parseInt(NYear);
        String CCurrDef = Integer.toString(Curr);
        if (mnth == 1) {
            int lyea = (yea - 1);
            if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                return;
            }
            SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
            Cursor cursor = dbl.rawQuery("SELECT Total, LevelIncA, LevelIncB, LevelIncC FROM TaskIncome WHERE Transfer=0 AND Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + Integer.toString(lyea) + " AND NMnth=12;", null);
            {
                while (cursor.moveToNext()) {
                    // Same arguments as in repeatLastMonthIncomes. Only the called method differs.
                    createineTaskIncomeDate(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("Total")),
                            CCurrDef,
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncC")),
                            mContext
                    );
                }
            }
            cursor.close();
            closeDb(dbl, mContext);
        } else {
            int lmnt = (mnth - 1);
            String LNMnth = Integer.toString(lmnt);
            Cursor cursor = db.rawQuery("SELECT Total, LevelIncA, LevelIncB, LevelIncC FROM TaskIncome WHERE Transfer=0 AND Account=" + ACC + " AND CCurr=" + CCurrDef + " AND NYear=" + NYear + " AND NMnth=" + LNMnth +";", null);
            {
                while (cursor.moveToNext()) {
                    createineTaskIncomeDate(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("Total")),
                            CCurrDef,
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("LevelIncC")),
                            mContext
                    );
                }
            }
            cursor.close();
        }
    }

    // * repeat incomes budget from last month
    public static void repeatLastMonthIncomesBudget(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        int mnth = Integer.parseInt(NMnth);
        int yea = Integer.parseInt(NYear);
        String CCurrDef = Integer.toString(Curr);
        if (mnth == 1) {
            int lyea = (yea - 1);
            if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                return;
            }
            SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
            Cursor cursor = dbl.rawQuery("SELECT CfAmount, CfLevelA, CfLevelB, CfLevelC FROM TaskIncomesBudget WHERE CfTransfer=0 AND CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + Integer.toString(lyea) + " AND CfNMnth=12;", null);
            {
                while (cursor.moveToNext()) {
                    // NYear and NMnth are the target month, not the month the row was read from.
                    // For example, January in year Y stores December rows under year Y and month
                    // 1.
                    createineTaskIncomesBudget(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfAmount")),
                            NYear,
                            NMnth,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelC")),
                            CCurrDef, mContext
                    );
                }
            }
            // The cursor is closed before its database, as in the other January branches.
            cursor.close();
            closeDb(dbl, mContext);
        } else {
            int lmnt = (mnth - 1);
            String LNMnth = Integer.toString(lmnt);
            Cursor cursor = db.rawQuery("SELECT CfAmount, CfLevelA, CfLevelB, CfLevelC FROM TaskIncomesBudget WHERE CfTransfer=0 AND CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + LNMnth +";", null);
            {
                while (cursor.moveToNext()) {
                    createineTaskIncomesBudget(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfAmount")),
                            NYear,
                            NMnth,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelC")),
                            CCurrDef, mContext
                    );
                }
            }
            cursor.close();
        }
    }

    // * repeat expenses budget from last month
    public static void repeatLastMonthExpensesBudget(SQLiteDatabase db, String NYear, String NMnth, int Curr, Context mContext) {
        String ACC = UtilityManager.getActiveAccount(mContext);
        int mnth = Integer.parseInt(NMnth);
        int yea = Integer.parseInt(NYear);
        String CCurrDef = Integer.toString(Curr);
        if (mnth == 1) {
            int lyea = (yea - 1);
            if (!UtilityManager.fileExists(mContext, Integer.toString(lyea))) {
                return;
            }
            SQLiteDatabase dbl = openYearDb(mContext, Integer.toString(lyea));
            Cursor cursor = dbl.rawQuery("SELECT CfAmount, CfLevelA, CfLevelB, CfLevelC FROM TaskExpensesBudget WHERE CfTransfer=0 AND CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + Integer.toString(lyea) + " AND CfNMnth=12;", null);
            {
                while (cursor.moveToNext()) {
                    // The target period is NYear and NMnth, the same as in the income budget copy.
                    createineTaskExpensesBudget(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfAmount")),
                            NYear,
                            NMnth,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelC")),
                            CCurrDef, mContext
                    );
                }
            }
            cursor.close();
            closeDb(dbl, mContext);
        } else {
            int lmnt = (mnth - 1);
            String LNMnth = Integer.toString(lmnt);
            Cursor cursor = db.rawQuery("SELECT CfAmount, CfLevelA, CfLevelB, CfLevelC FROM TaskExpensesBudget WHERE CfTransfer=0 AND CfAccount=" + ACC + " AND CfCCurr=" + CCurrDef + " AND CfNYear=" + NYear + " AND CfNMnth=" + LNMnth + ";", null);
            {
                while (cursor.moveToNext()) {
                    createineTaskExpensesBudget(
                            db,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfAmount")),
                            NYear,
                            NMnth,
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelA")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelB")),
                            cursor.getString(cursor.getColumnIndexOrThrow("CfLevelC")),
                            CCurrDef, mContext
                    );
                }
            }
            cursor.close();
        }
    }

    // return true if exists column COLNAME in table TABLENAME (case-insensitive)
    public static boolean columnExists(SQLiteDatabase db, String tablename, String colname) {
        Cursor c = db.rawQuery("PRAGMA table_info(" + tablename + ")", null);
        String name;
        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                name = c.getString(1);

                // The match ignores case, so "total" matches a column declared as "Total".
                if ( name.equalsIgnoreCase(colname) ) {
                    // The cursor is closed on the early return as well as at the end, so it is
                    // never left open.
                    c.close();
                    return true;
                }

                c.moveToNext();
            }
        }
        c.close();

        return false;
    }
}
