package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import java.util.ArrayList;

/**
 * Static SQLite helpers for one active account: description lookups, opening and closing balance
 * recalculation, and per-month or per-day income, expense and budget totals. Year, month, day and
 * currency are put unquoted into the SQL, so callers must pass numeric strings.
 */
public class DatabaseHelper {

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
}
