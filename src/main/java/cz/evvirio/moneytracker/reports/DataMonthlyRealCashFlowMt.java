/*
 * Renders a yearly real cash-flow report into a given TableLayout for the active account, the
 * current year and one currency chosen from a list. It writes a title and a caption row, then
 * reads TaskOpening rows one month at a time. Each month adds a row with the month name and lock
 * state, a row with opening balance, month incomes, month expenses and closing balance, and a
 * separator line. Incomes and expenses are summed through DatabaseHelper, while opening and
 * closing balances come straight from the stored row.
 */
package cz.evvirio.moneytracker.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.R;

import java.util.ArrayList;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Static-only helper; all work happens in MonthlyDataRefresh.
 */
public class DataMonthlyRealCashFlowMt {

    /**
     * These keys are looked up with getColumnIndexOrThrow, so each must match a column named in
     * the SELECT below or the read throws.
     */
    private static final String KEY_OpStat = "OpStat"; // Opening status
    private static final String KEY_ClStat = "ClStat"; // Closing Status
    private static final String KEY_OpLock = "OpLock"; // Opening lock
    private static final String KEY_OpNMnth = "OpNMnth"; // Opening numeric Month

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private DataMonthlyRealCashFlowMt() {
        throw new AssertionError();
    }

    /**
     * secNr is a 1-based position in CurrIdArray; 0 or a value above its size throws
     * IndexOutOfBoundsException. Rows are appended to tL, and that same layout is returned.
     */
    public static TableLayout MonthlyDataRefresh(SQLiteDatabase db, int secNr, TableLayout tL, Context mContext, ArrayList<Integer> CurrIdArray, SharedPreferences sharedPref) {

        String decsymbol = NumberManager.getDecSymbol();

        String ACC = UtilityManager.getActiveAccount(mContext);
        String NYear = DateManager.getCurrentYear(mContext);

        // For example, secNr 1 reads CurrIdArray element 0.
        int CurrId = CurrIdArray.get(secNr-1);
        // The currency id becomes a string because rawQuery binds only string arguments.
        String CCurrDef = Integer.toString(CurrId);

        //Write title
        TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.brealcashflow));

        // These four captions line up with the four amount cells added to each month's amounts
        // row.
        TextView v_opening = new TextView(mContext);
        v_opening.setText(mContext.getResources().getString(R.string.bopening));
        v_opening.setGravity(Gravity.END);
        TextView v_incomes = new TextView(mContext);
        v_incomes.setText(mContext.getResources().getString(R.string.bincomes));
        v_incomes.setGravity(Gravity.END);
        TextView v_expenses = new TextView(mContext);
        v_expenses.setText(mContext.getResources().getString(R.string.bexpenses));
        v_expenses.setGravity(Gravity.END);
        TextView v_closing = new TextView(mContext);
        v_closing.setText(mContext.getResources().getString(R.string.bclosing));
        v_closing.setGravity(Gravity.END);

        //ROW
        TableRow rowv = new TableRow(mContext);
        rowv.setLayoutParams(new android.widget.TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        rowv.addView(v_opening); rowv.addView(v_incomes); rowv.addView(v_expenses); rowv.addView(v_closing);
        // The caption row is added before the query, so it appears even when no month matches.
        tL.addView(rowv);

        //Open cursor TaskOpening
        String sqlow = "SELECT Id, OpStat, ClStat, OpLock, OpNMnth FROM TaskOpening WHERE Account=? AND OpCCurr=? AND OpNYear=? ORDER BY OpNMnth;";
        // Rows come ordered by OpNMnth, which sets the month order of the table; with no matching
        // rows only the title and captions are shown.
        Cursor cursorow = db.rawQuery(sqlow, new String[]{ACC, CCurrDef, NYear});

        while (cursorow.moveToNext()) {
            int index;
            index = cursorow.getColumnIndexOrThrow(KEY_OpStat); String OpStat = cursorow.getString(index);
            index = cursorow.getColumnIndexOrThrow(KEY_ClStat); String ClStat = cursorow.getString(index);
            // OpLock is read as an int: 0 is shown as unlocked, any other value as locked.
            index = cursorow.getColumnIndexOrThrow(KEY_OpLock); int OpLock = cursorow.getInt(index);
            index = cursorow.getColumnIndexOrThrow(KEY_OpNMnth); String RNMnth = cursorow.getString(index);

	        //Month name from the numeric month
            String CurrentLongMonth = DateManager.getMonthNumberToLongTitle(RNMnth);
            TextView tv_ndate = new TextView(mContext);
            tv_ndate.setText(CurrentLongMonth);

            //OpLock
            final String SOpLock;
            if (OpLock == 0) {
                SOpLock = mContext.getResources().getString(R.string.qunlocked);
            } else {
	            SOpLock = mContext.getResources().getString(R.string.qlocked);
            }
            TextView tv_OpLock = new TextView(mContext);
            tv_OpLock.setText(SOpLock);

            //OpStat
            TextView tv_OpStat = new TextView(mContext);
            // Opening and closing balances are stored as strings and are only reformatted with the
            // locale decimal symbol, never recalculated.
            OpStat = NumberManager.quickformatMoney2(OpStat, decsymbol);
            tv_OpStat.setText(OpStat); tv_OpStat.setGravity(Gravity.END);
            // The preferences file is named after the app label. The theme is read again for every
            // month.
            SharedPreferences sharedCf = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
            // 0 = light theme
            int theme = sharedCf.getInt("AppTheme", 1);
            // Theme 0 selects the light-theme colour; any other value, including the default 1
            // when the key is absent, selects the dark one. Only the opening and expenses cells
            // get this background.
            if (theme == 0) {
                tv_OpStat.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_forlight));
            } else {
                tv_OpStat.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_fordark));
            }
            //YIncomes
            String YIncomes = Integer.toString(DatabaseHelper.getSumMonthIncomes(db, NYear, RNMnth, CCurrDef, mContext));
            // Month incomes are summed for the year, month and currency and returned as an int,
            // which is turned into a string so it goes through the same formatter as the stored
            // balances.
            TextView tv_YIncomes = new TextView(mContext);
            YIncomes = NumberManager.quickformatMoney2(YIncomes, decsymbol);
            tv_YIncomes.setText(YIncomes); tv_YIncomes.setGravity(Gravity.END);
            //YExpenses
            String YExpenses = Integer.toString(DatabaseHelper.getSumMonthExpenses(db, NYear, RNMnth, CCurrDef, mContext));
            // Month expenses are summed with the same year, month and currency arguments as
            // incomes.
            TextView tv_YExpenses = new TextView(mContext);
            YExpenses = NumberManager.quickformatMoney2(YExpenses, decsymbol);
            tv_YExpenses.setText(YExpenses); tv_YExpenses.setGravity(Gravity.END);
            if (theme == 0) {
                tv_YExpenses.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_forlight));
            } else {
                tv_YExpenses.setBackgroundColor(TableManager.getColor(mContext, R.color.cf_summary_fordark));
            }
            //ClStat
            TextView tv_ClStat = new TextView(mContext);
            ClStat = NumberManager.quickformatMoney2(ClStat, decsymbol);
            tv_ClStat.setText(ClStat);
            tv_ClStat.setGravity(Gravity.END);

	        //ROW
	        TableRow row = new TableRow(mContext);
	        row.setLayoutParams(new android.widget.TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

	        // Each amount cell is passed to adaptNegative only after its formatted text is set.
	        TableManager.adaptNegative(mContext, tv_OpStat);
	        TableManager.adaptNegative(mContext, tv_YIncomes);
	        TableManager.adaptNegative(mContext, tv_YExpenses);
	        TableManager.adaptNegative(mContext, tv_ClStat);

	        // The month and lock row goes in before the amounts row, so each month reads as a
	        // heading line, then its four amounts, then the drawn line.
	        TableRow rowm = new TableRow(mContext);
	        rowm.setLayoutParams(new android.widget.TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
	        rowm.addView(tv_ndate); rowm.addView(tv_OpLock);
	        tL.addView(rowm);

	        row.addView(tv_OpStat); row.addView(tv_YIncomes); row.addView(tv_YExpenses); row.addView(tv_ClStat);
	        tL.addView(row);
	        TableManager.drawLine(tL, mContext);
        }
        // The cursor is closed only after every month's rows are added to the table.
        cursorow.close();
        return tL;
    }
}
