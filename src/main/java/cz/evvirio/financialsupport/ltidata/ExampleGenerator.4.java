package cz.evvirio.financialsupport.ltidata;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.NumberManager;

public class ExampleGenerator  {




    /**
     * Shifts the stored "DateValue" by cnt whole days. 86400000 ms is one day, so cnt = 3 adds
     * 259200000. A negative cnt moves it back, and a missing key starts from 0.
     */
    static public void dayPlus(int cnt,Context mContext){
        // The preferences file is named after the app's label, so it must match the name other
        // code uses to read "DateValue". A different label means a different file.
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();



        long f = sharedPref.getLong("DateValue", 0L);
        f = f + 86400000L*cnt;

        editor.putLong("DateValue",f);

        // commit() writes synchronously, so the new value is stored before this method returns.
        editor.commit();

    }

    /**
     * Writes one income entry. The amount string is passed through getPointToLocale twice and then
     * parseExpression2 before being stored. The two "0" arguments are fixed for every entry made
     * here.
     */
    static public void oneIncomeString(SQLiteDatabase db,String stringvalues,String LevelA,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(NumberManager.getPointToLocale(stringvalues));
        String total = NumberManager.parseExpression2(vs);

        DatabaseHelper.createineTaskIncome(db,total,UsedCurrency,LevelA,"0","0",context);
    }
    /**
     * Same conversion as oneIncomeString, but the entry is tied to the given year and month in the
     * income budget.
     */
    static public void oneIncomeBudgetString(SQLiteDatabase db,String stringvalues,String cryear,String crmonth,String LevelA,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(NumberManager.getPointToLocale(stringvalues));
        String total = NumberManager.parseExpression2(vs);

        DatabaseHelper.createineTaskIncomesBudget(db,total,cryear,crmonth,LevelA,"0","0",UsedCurrency,context);
    }
    /**
     * Same conversion as oneIncomeBudgetString, but for the expense budget.
     */
    static public void oneExpenseBudgetString(SQLiteDatabase db,String stringvalues,String cryear,String crmonth,String LevelA,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(NumberManager.getPointToLocale(stringvalues));
        String total = NumberManager.parseExpression2(vs);

        DatabaseHelper.createineTaskExpensesBudget(db,total,cryear,crmonth,LevelA,"0","0",UsedCurrency,context);
    }

    /**
     * Creates the main record first, because its returned id links the sub record and the level
     * value. Reordering these calls would leave them without an id.
     */
    static public void oneExpenseString(SQLiteDatabase db,String stringvalues,String levelA,String cryear,String crmonth,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(stringvalues);
        String total = NumberManager.getPointToLocale(vs);
        total = NumberManager.parseExpression2(total);

        long sid = DatabaseHelper.createineTask(db,total,UsedCurrency,context);
        // Stores vs, taken after a single getPointToLocale pass. It is not the parsed total, so
        // the sub record keeps the expression text while the main record gets its result.
        DatabaseHelper.createineTaskSub(db,sid,vs);

        DatabaseHelper.setLevelAValueToDetail(db,"0",String.valueOf(sid),levelA);
    }

    /**
     * Same as the levelA variant, and also sets levelB on the same record.
     */
    static public void oneExpenseString(SQLiteDatabase db,String stringvalues,String levelA,String levelB,String cryear,String crmonth,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(stringvalues);
        String total = NumberManager.getPointToLocale(vs);
        total = NumberManager.parseExpression2(total);

        long sid = DatabaseHelper.createineTask(db,total,UsedCurrency,context);
        DatabaseHelper.createineTaskSub(db,sid,vs);

        DatabaseHelper.setLevelAValueToDetail(db,"0",String.valueOf(sid),levelA);
        DatabaseHelper.setLevelBValueToDetail(db,"0",String.valueOf(sid),levelB);
    }

    /**
     * Same as the levelA/levelB variant, and also sets levelC on the same record.
     */
    static public void oneExpenseString(SQLiteDatabase db,String stringvalues,String levelA,String levelB,String levelC,String cryear,String crmonth,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(stringvalues);
        String total = NumberManager.getPointToLocale(vs);
        total = NumberManager.parseExpression2(total);

        long sid = DatabaseHelper.createineTask(db,total,UsedCurrency,context);
        DatabaseHelper.createineTaskSub(db,sid,vs);

        DatabaseHelper.setLevelAValueToDetail(db,"0",String.valueOf(sid),levelA);
        DatabaseHelper.setLevelBValueToDetail(db,"0",String.valueOf(sid),levelB);
        DatabaseHelper.setLevelCValueToDetail(db,"0",String.valueOf(sid),levelC);
    }


    /**
     * Fills one month's budget with fixed sample amounts. Income categories "1" to "5" total
     * 5520,00 (2500+2500+450+40+30), and expense categories "1" to "7" and "0" total 2600,00. The
     * amounts use a comma as the decimal separator and go through the same conversion as user
     * input. No existing-row check is made here, so calling this twice for the same month calls
     * the create helpers twice.
     */
    static public void sampleMonthlyInInBudget1(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * Same amounts and categories as sampleMonthlyInInBudget1. Income totals 5520,00 and expenses
     * 2600,00.
     */
    static public void sampleMonthlyInInBudget2(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * Same amounts and categories as sampleMonthlyInInBudget1.
     */
    static public void sampleMonthlyInInBudget3(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * Same amounts and categories as sampleMonthlyInInBudget1.
     */
    static public void sampleMonthlyInInBudget4(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * Same amounts and categories as sampleMonthlyInInBudget1.
     */
    static public void sampleMonthlyInInBudget5(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }


    /**
     * Same amounts and categories as sampleMonthlyInInBudget1.
     */
    static public void sampleMonthlyInInBudget6(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }


}
