package cz.evvirio.financialsupport.ltidata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;

/**
 * Builds the sample data set from a fixed list of calls with fixed arguments. Nothing here depends
 * on input beyond the database and context passed in.
 */
public class ExampleGenerator {

    /**
     * Writes the setup rows and then a year of sample entries for cryear into sqLiteDatabase.
     * mContext is used to change the global user date and is handed to every helper. No
     * transaction is begun here, so any grouping of the writes is up to the caller.
     */
    public static void databaseInitExamples(SQLiteDatabase sqLiteDatabase, Context mContext) {

		// UsedCurrency is passed unchanged to the setup calls, to the opening entry and to every
		// sample entry, so all of them share the single value "1".
		String UsedCurrency;

        UsedCurrency = "1";

        // cryear goes to Integer.parseInt below and to every expense call, so it has to stay a
        // plain decimal year. Anything else throws NumberFormatException before the user date is
        // set or any DatabaseHelper call runs.
        String cryear = "2015";

        // Sets the shared user date from cryear, month 0 and day 1 before any row is written. The
        // month argument here is 0 while the first crmonth below is "1", so values cannot be moved
        // between the two without checking getLongFromDates.
        DateManager.setGlobalUserDate(mContext, DateManager.getLongFromDates(
                Integer.parseInt(cryear), 0, 1));

        DatabaseHelper.initOpeningStatus(sqLiteDatabase, cryear, UsedCurrency,
                mContext);
        DatabaseHelper.initOpeningBudgetStatus(sqLiteDatabase, cryear, UsedCurrency,
                mContext);
        // All setup calls run before the first sample entry. The ids that the entry helpers below
        // receive as strings are not checked against anything in this method.
        DatabaseHelper.createineTaskCurr(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskSetting(sqLiteDatabase, mContext);
        // sid is the only link between this row and the createineTaskSub call below, so that call
        // has to stay after this one.
        long sid = DatabaseHelper.createineTask(sqLiteDatabase, "", UsedCurrency,
                mContext);
        DatabaseHelper.createineTaskSub(sqLiteDatabase, sid, "");
        DatabaseHelper.createineTaskLevelA(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskLevelB(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskLevelC(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskIncomesBudget(sqLiteDatabase, "0", "", "", "",
                "", "", "", mContext);
        DatabaseHelper.createineTaskExpensesBudget(sqLiteDatabase, "0", "", "", "",
                "", "", "", mContext);
        DatabaseHelper.createineTaskOpening(sqLiteDatabase, "0", "", "", "",
                mContext);
        DatabaseHelper.createineTaskIncLevelA(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskIncLevelB(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskIncLevelC(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskIncome(sqLiteDatabase, "0", UsedCurrency, "",
                "", "", mContext);

        // crmonth is "1" here and is reassigned at the head of each month block. Every expense
        // call takes the value current when it runs, so moving an entry across a month assignment
        // changes its month.
        String crmonth = "1";
        String total;
        // The opening total is the only amount converted in this method. The comma literal goes
        // through getPointToLocale and then parseExpression2, and the result is what the opening
        // entry receives. Every other amount reaches the helpers as a raw literal with a comma and
        // two decimals, and new ones should keep that form.
        String localeTotal = NumberManager.getPointToLocale("5800,00");
        total = NumberManager.parseExpression2(localeTotal);

        // Runs while crmonth is still "1", so the opening total goes under the first month of
        // cryear. It also runs before any sample entry.
        DatabaseHelper.createineTaskOpeningPush(sqLiteDatabase, total,
                cryear, crmonth, UsedCurrency, 0, mContext);

        // Each month block starts with the sampleMonthlyInInBudget method whose number equals the
        // crmonth just set. The number and crmonth must stay in step when blocks are edited.
        sampleMonthlyInInBudget1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        // These entries come before the first dayPlus call. The early January expenses pass one id
        // after the amount; most later ones pass two, and a few pass three.
        oneExpenseString(sqLiteDatabase,
                "10,00", "1", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "59,00", "2", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "71,90", "6", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "5", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "4", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "4", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "17,48", "3", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "74,00", "2", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "14,00", "2", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,40", "7", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,44", "1", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "80,00", "7", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // oneIncomeString takes no cryear or crmonth, unlike oneExpenseString, so the crmonth
        // reassignments never reach income entries.
        oneIncomeString(sqLiteDatabase,
                "2452,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // The seven entries with ids "3" and "14" through "20" recur on one day in every month
        // block. "18" is always 10,00 and "19" always 7,00. In January they add up to 142 + 38 + 8
        // + 30 + 10 + 7 + 98 = 333,00.
        oneExpenseString(sqLiteDatabase,
                "142,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "38,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "98,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Income ids "1" and "2" each occur once per month. "2" is 2500,00 in every month except
        // December, where it is 5500,00. "1" varies from 2452,00 to 3872,00.
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "250,00", "2", "12", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // An income "3" of 450,00 and an expense "1", "1" of 350,00 occur in every month. March
        // (430,00) and June (410,00) differ, and in some months the two fall on different steps.
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "6", "37", cryear, crmonth, UsedCurrency, mContext);
        // The four-string overload adds a third id. Throughout the method "6", "40", "15" always
        // goes with 6,00 and "6", "40", "16" with 15,00.
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "5,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "22,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "3,44", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        // Back-to-back calls leave a step with no entries. Each call still counts toward the -364
        // at the end.
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "21,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "43,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        // Every month block closes with two incomes, ids "4" then "5", followed by one dayPlus(1).
        // December is the exception, where the -364 call follows instead.
        oneIncomeString(sqLiteDatabase,
                "42,90", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "1,80", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 2

        crmonth = "2";

        // The January block above ended with its 31st dayPlus(1). Each block's step count equals
        // that month's length in 2015, so the February block has 28. Setting cryear to a leap year
        // breaks that match.
        sampleMonthlyInInBudget2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "11,00", "7", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "75,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "138,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2515,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "36,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "37,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "9,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "109,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "14,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "2,70", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "5,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "50,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "48,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "41,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "2,70", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 3

        crmonth = "3";

        sampleMonthlyInInBudget3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "22,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "5,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2501,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "33,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "11,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "78,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,11", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "25,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "430,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "200,00", "1", "3", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneIncomeString(sqLiteDatabase,
                "40,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "4,30", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 4

        crmonth = "4";

        sampleMonthlyInInBudget4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2490,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "38,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "14,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "32,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "67,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "171,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "32,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "52,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "5,74", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "39,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "12,20", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 5

        crmonth = "5";

        sampleMonthlyInInBudget5(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "48,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2510,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "35,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "32,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "46,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "710,00", "1", "8", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "120,00", "1", "2", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "1,99", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "160,00", "1", "9", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "39,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "29,70", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 6

        crmonth = "6";

        sampleMonthlyInInBudget6(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "46,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "48,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "65,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "60,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "16,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2497,00", "1", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "43,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,40", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "410,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "70,00", "1", "5", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "550,00", "2", "11", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "37,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "63,80", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 7

        crmonth = "7";

        sampleMonthlyInInBudget7(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6500,00", "6", "38", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "250,00", "2", "12", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "94,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "90,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "3,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "17,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "35,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "17,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "23,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,30", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "41,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "113,80", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 8

        crmonth = "8";

        sampleMonthlyInInBudget8(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2507,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "101,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "108,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "46,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "16,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "74,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "48,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "23,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "11,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "11,30", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "36,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "98,30", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 9

        crmonth = "9";

        sampleMonthlyInInBudget9(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2510,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "60,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "55,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "22,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,90", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "180,00", "1", "2", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "34,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "49,60", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 10

        crmonth = "10";

        sampleMonthlyInInBudget10(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "74,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "107,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "9,10", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,70", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "285,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2700,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "43,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "38,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "28,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "18,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "15,90", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 11

        crmonth = "11";

        sampleMonthlyInInBudget11(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2710,00", "1", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "35,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "36,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "17,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "81,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "46,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "74,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "215,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,70", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,10", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "3,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "7,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "3,10", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 12

        crmonth = "12";

        // The December block takes 30 steps, not 31, because the closing -364 call stands in for
        // its last one. Every other block takes as many steps as its month has days in 2015.
        sampleMonthlyInInBudget12(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "62,44", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "33,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,40", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "3872,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "39,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "19,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "21,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "35,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "122,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "5500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "199,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "140,00", "1", "5", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4800,00", "6", "38", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "43,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "0,70", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "0,60", "5", UsedCurrency, mContext);
        // The 364 single steps above are undone by this one call, so all dayPlus calls in the
        // method net to zero. The month blocks take 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30 and
        // 30 steps, which sum to 364. Adding or removing any dayPlus(1) above means changing this
        // value to match.
        dayPlus(-364, mContext);
    }

}
