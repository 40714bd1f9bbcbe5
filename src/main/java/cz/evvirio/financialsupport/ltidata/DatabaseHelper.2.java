package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Static helpers over a caller-owned SQLiteDatabase. Each method closes its own cursor before
 * returning, and none of them opens or closes the database.
 */
public class DatabaseHelper {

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
}
