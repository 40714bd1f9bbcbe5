package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class DatabaseHelper  {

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


}
