package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import java.util.Objects;

/**
 * Static helpers that each make sure their table, its added columns and its indexes exist, then
 * insert one row. Every method runs the schema steps on every call, so the table never has to
 * exist before the first insert.
 */
public class DatabaseHelper {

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

}
