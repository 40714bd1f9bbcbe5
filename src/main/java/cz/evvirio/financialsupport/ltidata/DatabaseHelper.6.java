package cz.evvirio.financialsupport.ltidata;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Static SQLite helpers for the task, budget, opening and converter tables. Most filters build SQL
 * by string concatenation and leave values unquoted, so ids, currencies, levels, years and months
 * must be numeric text.
 */
public class DatabaseHelper {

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
            // Expenses are added as returned, matching the daily calculation.
            int ms_stbg = ms_open + ms_inbg + ms_exbg;

            chartVArray.add(ms_stbg);
        }

        return chartVArray;
    }

    /**
     * Running daily balance for one month. Only the month's opening amount is read from storage,
     * and each later day starts from the previous day's close. Example: opening 100, day 1 incomes
     * 50 and expenses -20 give 130; day 2 then starts at 130.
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
        // The expense sum is later added, not subtracted, so any sign comes from the stored
        // amounts.
        for (int e=1; e<cntdaysinmnth + 1; e++){
            arrExpeBdg.add(getSumDayExpensesBudget(db,nyear,nmnth,Integer.toString(e),curr,mContext));
        }


        for (int e=0; e<cntdaysinmnth; e++){
            int ms_open = arrOpen.get(e);
            int ms_inbg = arrIncoBdg.get(e);
            int ms_exbg = arrExpeBdg.get(e);
            int ms_stbg = ms_open + ms_inbg + ms_exbg;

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
}
