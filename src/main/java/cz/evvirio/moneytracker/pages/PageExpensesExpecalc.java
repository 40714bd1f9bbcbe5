/*
 * Backs an expense-calculator page. The user builds a list of signed two-decimal amounts in lV
 * from the entry value in cV, with an optional multiplier in dV. The running sum goes to rV, and
 * the month's balance minus that sum goes to dBLNC. pageExpensesExpecalc must run first, because
 * it fills the static context, root view and fragment that every listener and helper reads. Each
 * change to the list flows through initMathResult, which recomputes rV and dBLNC and persists all
 * five displays through setStatus, so the page reopens with its last state. The send button checks
 * the total against fixed bounds and hands the expression to PageExpensesExpecalcAsync.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.R;
import cz.evvirio.moneytracker.TreeActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Holds only static state and static handlers. The page's data lives in the five TextViews and in
 * the settings rows keyed with the CUR suffix.
 */
public class PageExpensesExpecalc {

    /**
     * Throws so the class can never be instantiated, not even through reflection. As a result, the
     * instance reversePlus and reverseMinus variants below can only run on an object obtained some
     * other way.
     */
    private PageExpensesExpecalc() {
        throw new AssertionError();
    }

/**
 * Set on each page open and read by every listener; no listener may fire before
 * pageExpensesExpecalc has assigned these three fields.
 */
private static Context mContext;
private static View rootView;
/**
 * Used only to launch TreeActivity for a result, so the result is delivered to this fragment.
 */
private static MoneyTrackerActivity.PlaceholderFragment fragment;
/**
 * ZERO is the idle text of cV. A cV equal to it, or to OdP, OdPO or OdPOO, counts as "nothing
 * entered" in the operator handlers.
 */
private static final String ZERO = "0";
/**
 * Digits appended by the .90 and .99 shortcut buttons through NumberManager.setNumberDecimal2.
 */
private static final String NINETY = "90";
private static final String NINETY_NINE = "99";
/**
 * Read from shared preferences. When it is true, the send button shows the chosen category
 * description instead of its default label.
 */
private static boolean subjectsave;
/**
 * Category level ids, where "0" means not chosen. The most specific non-zero level picks the
 * description, and all three levels are passed to the balance query and the async task.
 */
private static String DetailLevelA;
private static String DetailLevelB;
private static String DetailLevelC;
/**
 * Description shown on the send button when subjectsave is set.
 */
private static String DescLevel;
/**
 * The decimal symbol and the strings built from it start with '.' defaults, and
 * pageExpensesExpecalc replaces them with the locale values from NumberManager. Every parse of cV
 * and lV compares against these, so they must match the symbol the digit handlers insert.
 */
private static String dP = ".";
private static String dP90 = ".90";
private static String dP99 = ".99";
/**
 * Zero followed by the decimal symbol and zero, one or two zeros. OdPOO is also the empty-list
 * text of lV, so "lV equals OdPOO" means no entry has been added.
 */
private static String OdP = "0.";
private static String OdPO = "0.0";
private static String OdPOO = "0.00";
/**
 * Public so other code can read them. CUR is the suffix of every persisted display key, for
 * example "vDispcV" + CUR gives "vDispcV1".
 */
public static String title;
public static String CUR;
public static String Ok;

    /**
     * Builds the page in a fixed order: reset state, load locale symbols, wire buttons, resolve
     * the category, then restore the saved displays. It then recomputes the sum and balance and
     * closes db last, since setDBLNC still uses it.
     */
    public static void pageExpensesExpecalc(SQLiteDatabase db, Context context, TableLayout tL, View rW,
                                            MoneyTrackerActivity.PlaceholderFragment fra, boolean mIsPremium) {
        // Overwrites the statics from any previous opening, so the listeners always act on the
        // current view tree.
        mContext = context;
        rootView = rW;
        fragment = fra;
        // Cleared before the shared-preference read below, so a failed read cannot leave values
        // from an earlier page.
        subjectsave = false;
        DetailLevelA = null;
        DetailLevelB = null;
        DetailLevelC = null;
        // Page
        tL.removeAllViews();
        // Shows this page's layout within the fragment's root view.
        fragment.folieExp(rootView);
            // APP
        title = mContext.getResources().getString(R.string.app_name);
        Ok = mContext.getResources().getString(R.string.qOK);
        // numbers
        dP = NumberManager.getDecSymbol();
        dP90 = dP + "90";
        dP99 = dP + "99";
        OdP = NumberManager.getOdP();
        OdPO = NumberManager.getOdPO();
        OdPOO = NumberManager.getOdPOO();

            // Fixed to "1", so all reads and writes here go to the same set of settings keys.
            CUR = "1";
            // BUTTONS
        Button bClear = (Button) rootView.findViewById(R.id.bClear);
        Button bBack = (Button) rootView.findViewById(R.id.bBack);
        Button bBck = (Button) rootView.findViewById(R.id.bBck);
        Button bMultiple = (Button) rootView.findViewById(R.id.bMultiple);
        Button bMinus = (Button) rootView.findViewById(R.id.bMinus);
        Button bEEqual = (Button) rootView.findViewById(R.id.bEEqual);
        Button b30 = (Button) rootView.findViewById(R.id.b30);
        Button bS = (Button) rootView.findViewById(R.id.bS);
        Button b0 = (Button) rootView.findViewById(R.id.b0);
        Button b1 = (Button) rootView.findViewById(R.id.b1);
        Button b2 = (Button) rootView.findViewById(R.id.b2);
        Button b3 = (Button) rootView.findViewById(R.id.b3);
        Button b4 = (Button) rootView.findViewById(R.id.b4);
        Button b5 = (Button) rootView.findViewById(R.id.b5);
        Button b6 = (Button) rootView.findViewById(R.id.b6);
        Button b7 = (Button) rootView.findViewById(R.id.b7);
        Button b8 = (Button) rootView.findViewById(R.id.b8);
        Button b9 = (Button) rootView.findViewById(R.id.b9);
        Button bPoint = (Button) rootView.findViewById(R.id.bPoint);
        Button bNinety = (Button) rootView.findViewById(R.id.bNinety);
        Button bNinetyNine = (Button) rootView.findViewById(R.id.bNinetyNine);
        Button bPlus = (Button) rootView.findViewById(R.id.bPlus);
        // Labels the point and shortcut buttons with the locale symbol so they match what their
        // handlers insert.
        bPoint.setText(dP);
        bNinety.setText(dP90);
        bNinetyNine.setText(dP99);
        b0.setMaxWidth(30);
            // LISTENERS
        bClear.setOnClickListener(onClear);
        bBack.setOnClickListener(onBack);
        bBck.setOnClickListener(onBck);
        bMultiple.setOnClickListener(onMultiple);
        bMinus.setOnClickListener(onMinus);
        bEEqual.setOnClickListener(onEEqual);
        b30.setOnClickListener(onList);
        bS.setOnClickListener(onSend);
        bPoint.setOnClickListener(onPoint);
        bNinety.setOnClickListener(onNinety);
        bNinetyNine.setOnClickListener(onNinetyNine);
        bPlus.setOnClickListener(onPlus);
        b0.setOnClickListener(on0);
        b1.setOnClickListener(on1);
        b2.setOnClickListener(on2);
        b3.setOnClickListener(on3);
        b4.setOnClickListener(on4);
        b5.setOnClickListener(on5);
        b6.setOnClickListener(on6);
        b7.setOnClickListener(on7);
        b8.setOnClickListener(on8);
        b9.setOnClickListener(on9);
        // Styles the operator and control buttons; the digit and decimal buttons get a separate
        // style further down.
        TableManager.adaptButtonExpeCalcDark(mContext, bClear);
        TableManager.adaptButtonExpeCalcDark(mContext, bBack);
        TableManager.adaptButtonExpeCalcDark(mContext, bBck);
        TableManager.adaptButtonExpeCalcDark(mContext, bMultiple);
        TableManager.adaptButtonExpeCalcDark(mContext, bMinus);
        TableManager.adaptButtonExpeCalcDark(mContext, bEEqual);
        TableManager.adaptButtonExpeCalcSpec(mContext, b30);
        TableManager.adaptButtonExpeCalcDark(mContext, bS);

        // KONTEXT
        subjectsave = UtilityManager.getCahsFlowSharedPreferences(mContext, "cVsubjectsave", false);
        // Defaults to "0" when unset, which the description choice below treats as "level not
        // chosen".
        DetailLevelA = UtilityManager.getCahsFlowSharedPreferences(mContext, "cVDetailLevelA", "0");
        DetailLevelB = UtilityManager.getCahsFlowSharedPreferences(mContext, "cVDetailLevelB", "0");
        DetailLevelC = UtilityManager.getCahsFlowSharedPreferences(mContext, "cVDetailLevelC", "0");
        // kontext description
        if (!DetailLevelC.equalsIgnoreCase("0")) {
            // Level C wins over B and B over A. For example, A="4", B="0", C="0" reads the level A
            // description for id "4".
            DescLevel = DatabaseHelper.getLevelCDescription(db, DetailLevelC);
        } else if (!DetailLevelB.equalsIgnoreCase("0")) {
            DescLevel = DatabaseHelper.getLevelBDescription(db, DetailLevelB);
        } else {
            DescLevel = DatabaseHelper.getLevelADescription(db, DetailLevelA);
        }

        // SAVE
        if (!subjectsave) {
            // Without a saved subject, the button keeps its generic label.
            bS.setText(mContext.getResources().getString(R.string.dS));
        } else {
            bS.setText(DescLevel);
        }
        TableManager.adaptButtonExpeCalc(mContext, b0);
        TableManager.adaptButtonExpeCalc(mContext, b1);
        TableManager.adaptButtonExpeCalc(mContext, b2);
        TableManager.adaptButtonExpeCalc(mContext, b3);
        TableManager.adaptButtonExpeCalc(mContext, b4);
        TableManager.adaptButtonExpeCalc(mContext, b5);
        TableManager.adaptButtonExpeCalc(mContext, b6);
        TableManager.adaptButtonExpeCalc(mContext, b7);
        TableManager.adaptButtonExpeCalc(mContext, b8);
        TableManager.adaptButtonExpeCalc(mContext, b9);
        TableManager.adaptButtonExpeCalc(mContext, bPoint);
        TableManager.adaptButtonExpeCalc(mContext, bNinety);
        TableManager.adaptButtonExpeCalc(mContext, bNinetyNine);
        TableManager.adaptButtonExpeCalcSpec(mContext, bPlus);

        // capture
        TextView cV = (TextView) rootView.findViewById(R.id.cV);
        TextView lV = (TextView) rootView.findViewById(R.id.lV);
        TextView dBLNC = (TextView) rootView.findViewById(R.id.dBLNC);
        TextView rV = (TextView) rootView.findViewById(R.id.rV);
        TextView dV = (TextView) rootView.findViewById(R.id.dV);
        // set saved
        String vDispcV = DatabaseHelper.getSettingValue(db, "vDispcV" + CUR);
        // Loads the five display texts saved by setStatus. A missing cV row shows up as the text
        // "notfind", which decides between restoring and starting fresh.
        String vDisplV = DatabaseHelper.getSettingValue(db, "vDisplV" + CUR);
        String vDispdBLNC = DatabaseHelper.getSettingValue(db, "vDispdBLNC" + CUR);
        String vDisprV = DatabaseHelper.getSettingValue(db, "vDisprV" + CUR);
        String vDispdV = DatabaseHelper.getSettingValue(db, "vDispdV" + CUR);

        // Converts the stored numbers to the current locale form so they stay consistent with dP
        // after a locale change.
        vDispcV = NumberManager.getAnythingToLocale(vDispcV);
        vDisplV = NumberManager.getAnythingToLocale(vDisplV);
        vDispdBLNC = NumberManager.getAnythingToLocale(vDispdBLNC);
        vDisprV = NumberManager.getAnythingToLocale(vDisprV);
        vDispdV = NumberManager.getAnythingToLocale(vDispdV);

        // Writes the fetched values back under the display keys when no saved state was found.
        if (vDispcV.equalsIgnoreCase("notfind")) {
            DatabaseHelper.setSettingValue(db, "vDispcV" + CUR, vDispcV);
            DatabaseHelper.setSettingValue(db, "vDisplV" + CUR, vDisplV);
            DatabaseHelper.setSettingValue(db, "vDispdBLNC" + CUR, vDispdBLNC);
            DatabaseHelper.setSettingValue(db, "vDisprV" + CUR, vDisprV);
            DatabaseHelper.setSettingValue(db, "vDispdV" + CUR, vDispdV);
        }
        // Restores the last state. Note that initMathResult below resets cV to ZERO anyway, so
        // only lV, rV, dV and dBLNC survive in effect.
        if (!vDispcV.equalsIgnoreCase("notfind")) {
            cV.setText(vDispcV);
            lV.setText(vDisplV);
            dBLNC.setText(vDispdBLNC);
            rV.setText(vDisprV);
            dV.setText(vDispdV);
        } else {
            // Fresh state: an idle entry, the empty list OdPOO and a zero sum with currency
            // symbol. setStatus then persists it.
            cV.setText(ZERO);
            lV.setText(OdPOO);
            String CCrV = DatabaseHelper.getPushedCurrencySymbol(db, OdPOO, Integer.toString(1));
            rV.setText(CCrV);
            dV.setText("");
            // setStatus
            setStatus(rootView);
        }
        // Recomputes rV and dBLNC from whatever lV now holds, and persists the state.
        initMathResult(rootView);
        setDBLNC(db, rootView);
        // Closed only after setDBLNC, which runs its queries on this same handle.
        DatabaseHelper.closeDb(db, mContext);
    }

    /**
     * Shows the month's balance less the current list sum in dBLNC. It reads the month from shared
     * preferences, or the current month if none is stored, and the year from DateManager.
     */
    private static void setDBLNC(SQLiteDatabase db, View rootView) {
        // The default text stays visible if anything below throws before the final setText.
        TextView dBLNC = (TextView) rootView.findViewById(R.id.dBLNC);
        // set default
        dBLNC.setText(OdPOO);
        // capture month
        String NMnth = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", 
                Integer.parseInt(DateManager.getCurrentMonth(mContext))));
        // Returns an int for type 1 and the selected category levels; the NumberManager chain
        // below turns it into a two-decimal, point-separated string.
        int balance = DatabaseHelper.getBalance(db, 1, DateManager.getCurrentYear(mContext), NMnth,
                DetailLevelA, DetailLevelB, DetailLevelC, mContext);
        String balanceuA = Integer.toString(balance);
        // Ends with getLocaleToPoint because BigDecimal only parses '.', whatever the locale's
        // decimal symbol is.
        balanceuA = NumberManager.getLocaleToPoint(NumberManager.fillToPoint2(NumberManager.roundToPoint2(NumberManager
                .getPointToLocale(NumberManager.getInsertPointToInteger2(balanceuA)))));

        // BigDecimal keeps the subtraction exact, with no binary rounding on cent values.
        BigDecimal UTotalBalance = new BigDecimal(balanceuA);
        TextView lV = (TextView) rootView.findViewById(R.id.lV);
        // Drops lV's last character, which for a built list is the pending operator. For example,
        // "12.00+3.50-" becomes "12.00+3.50".
        String ans = lV.getText().toString().substring(0, lV.length() - 1);

        // Adds up every value getExprValues extracts from the list. For "12.00+3.50" that gives
        // 15.50, so a balance of 100.00 shows 84.50.
        BigDecimal bd = new BigDecimal(0);
        ArrayList<BigDecimal> bdl = NumberManager.getExprValues(ans);
        for (int e = 0; e < bdl.size(); e++) {
            bd = bd.add(bdl.get(e));
        }
        // Rounded and padded to two decimals; a result may start with the decimal symbol, which
        // the next check handles.
        ans = NumberManager.fillToPoint2(NumberManager.roundToPoint2(UTotalBalance.subtract(bd).toPlainString()));
        // Adds the missing leading zero, so ".50" becomes "0.50", before thousand grouping.
        if (ans.substring(0, 1).equalsIgnoreCase(dP)) {
            ans = ZERO + ans;
        }
        ans = NumberManager.formatToThousand2(ans);
        String CCrV = DatabaseHelper.getPushedCurrencySymbol(db, ans, Integer.toString(1));
        dBLNC.setText(CCrV);
        // Gives the balance negative styling when it starts with a minus.
        TableManager.adaptNegativeMinusAnywhere(mContext, dBLNC);
    }

    /**
     * Persists the texts of all five displays under the CUR-suffixed keys, through its own
     * database connection. It runs after each change that ends a step, so reopening the page
     * restores the state.
     */
    public static void setStatus(View rootView) {
        TextView cV = (TextView) rootView.findViewById(R.id.cV);
        TextView lV = (TextView) rootView.findViewById(R.id.lV);
        TextView dBLNC = (TextView) rootView.findViewById(R.id.dBLNC);
        TextView rV = (TextView) rootView.findViewById(R.id.rV);
        TextView dV = (TextView) rootView.findViewById(R.id.dV);
        // DB
        SQLiteDatabase db = DatabaseHelper.openNowDb(mContext);
        // The texts are stored exactly as shown, including grouping and currency symbols; the
        // restore path runs them through getAnythingToLocale again.
        DatabaseHelper.setSettingValue(db, "vDispcV" + CUR, cV.getText().toString());
        DatabaseHelper.setSettingValue(db, "vDisplV" + CUR, lV.getText().toString());
        DatabaseHelper.setSettingValue(db, "vDispdBLNC" + CUR, dBLNC.getText().toString());
        DatabaseHelper.setSettingValue(db, "vDisprV" + CUR, rV.getText().toString());
        DatabaseHelper.setSettingValue(db, "vDispdV" + CUR, dV.getText().toString());
        // Closes the connection opened above; callers holding their own db handle are unaffected.
        DatabaseHelper.closeDb(db, mContext);
    }

    // LISTENERS

    private static OnClickListener onClear = new OnClickListener() {
        // Resets the entry, list, sum and multiplier to the fresh-page state, then saves it and
        // refreshes the balance.
        @Override
        public void onClick(View v) {
            TextView cV = (TextView) rootView.findViewById(R.id.cV);
            TextView lV = (TextView) rootView.findViewById(R.id.lV);
            TextView rV = (TextView) rootView.findViewById(R.id.rV);
            TextView dV = (TextView) rootView.findViewById(R.id.dV);
            cV.setText(ZERO);
            lV.setText(OdPOO);
            // Opened here because the currency formatting and setDBLNC both need a handle; it is
            // closed after both.
            SQLiteDatabase db = DatabaseHelper.openNowDb(mContext);
            String CCrV = DatabaseHelper.getPushedCurrencySymbol(db, OdPOO, Integer.toString(1));
            rV.setText(CCrV);
            dV.setText("");
            // setStatus
            setStatus(rootView);
            // Recomputes dBLNC from the now-empty list, so it shows the plain monthly balance.
            setDBLNC(db, rootView);
            DatabaseHelper.closeDb(db, mContext);
        }
    };
    /**
     * Backspace on the entry only. Any pending multiplier is dropped first, so the deletion never
     * lands in dV.
     */
    private static OnClickListener onBck = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView dV = (TextView) rootView.findViewById(R.id.dV);
            dV.setText("");
            TextView cV = (TextView) rootView.findViewById(R.id.cV);
            // A cV of "0" is left unchanged; one-character text goes back to "0" instead of
            // becoming empty. For example, "125" becomes "12" and "7" becomes "0".
            if (!cV.getText().toString().equalsIgnoreCase(ZERO)) {
                if (cV.getText().toString().length() == 1) {
                    cV.setText(ZERO);
                } else {
                    cV.setText(cV.getText().toString().substring(0, cV.getText().length() - 1));
                }
            }
        }
    };
    /**
     * The digit handlers delegate to NumberManager.setNumber with dV and cV. On the onPoint logic,
     * a digit is expected to go to dV while a multiplier is being typed and to cV otherwise.
     */
    private static OnClickListener on9 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumber("9", (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    private static OnClickListener on8 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumber("8", (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    private static OnClickListener on7 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumber("7", (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    private static OnClickListener on6 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumber("6", (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    private static OnClickListener on5 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumber("5", (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    private static OnClickListener on4 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumber("4", (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    private static OnClickListener on3 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumber("3", (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    private static OnClickListener on2 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumber("2", (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    private static OnClickListener on1 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumber("1", (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    /**
     * Zero has its own helper, separate from setNumber.
     */
    private static OnClickListener on0 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumberZero((TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV), 2);
        }
    };
    /**
     * Adds the decimal symbol at most once. It goes to the multiplier when dV has text, otherwise
     * to the entry, so "x2" becomes "x2." and cV "12" becomes "12.".
     */
    private static OnClickListener onPoint = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // if dV is not empty add the point to dV, else to cV
            TextView dV = (TextView) rootView.findViewById(R.id.dV);
            // indexOf returns -1 when the symbol is absent, which is the only case that appends.
            int pointIndex = 0;
            if (dV.getText().toString().length() > 0) {
                pointIndex = dV.getText().toString().indexOf(dP);
                if (pointIndex == -1) {
                    dV.setText(dV.getText().toString() + dP);
                }
            } else {
                TextView cV = (TextView) rootView.findViewById(R.id.cV);
                pointIndex = cV.getText().toString().indexOf(dP);
                if (pointIndex == -1) {
                    cV.setText(cV.getText().toString() + dP);
                }
            }

        }
    };
    /**
     * Completes the decimals with 90 or 99 through NumberManager.setNumberDecimal2, which receives
     * both displays.
     */
    private static OnClickListener onNinety = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumberDecimal2(NINETY, (TextView) rootView.findViewById(R.id.dV), (TextView) rootView.findViewById(R.id.cV));
        }
    };
    private static OnClickListener onNinetyNine = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NumberManager.setNumberDecimal2(NINETY_NINE, (TextView) rootView.findViewById(R.id.dV),
                    (TextView) rootView.findViewById(R.id.cV));
        }
    };
    /**
     * Plus: applies a pending multiplier and appends cV to the list with a trailing "+" (see
     * PlusActivate).
     */
    private static OnClickListener onPlus = new OnClickListener() {
        @Override
        public void onClick(View v) {
            PlusActivate(rootView);
        }
    };
    /**
     * Commits the list. The current entry is pushed first so it is included; then the total is
     * checked against fixed bounds and, if it is within them, the list goes to the async task.
     */
    private static OnClickListener onSend = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without this, a value typed but not yet added with an operator would be lost on
            // send.
            PlusActivate(rootView);
            TextView lV = (TextView) rootView.findViewById(R.id.lV);
            TextView cV = (TextView) rootView.findViewById(R.id.cV);
            TextView rV = (TextView) rootView.findViewById(R.id.rV);
            // An lV still equal to OdPOO means no amount was added, so only a warning toast is
            // shown at the top end.
            if (lV.getText().toString().equalsIgnoreCase(OdPOO)) {
                Toast toast = Toast.makeText(mContext.getApplicationContext(),
                        mContext.getResources().getString(R.string.wNdata), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.END, 0, 0);
                toast.show();
            } else {
                // Copied before the reset below clears lV; the async task receives this snapshot.
                String expressionchain = lV.getText().toString();

                SQLiteDatabase db = DatabaseHelper.openNowDb(mContext);
                // Evaluates the whole list, trailing operator included, for the overflow check
                // only.
                String total = NumberManager.parseExpression2(expressionchain);
                total = NumberManager.getLocaleToPoint(total);
                BigDecimal bd_addnum = new BigDecimal(total);
                // Fixed upper and lower limits for the total of the existing maximum plus this
                // amount; anything outside them is refused.
                BigDecimal bd_maxtotal = new BigDecimal("11529215046068469.75");
                BigDecimal bd_mintotal = new BigDecimal("-11529215046068469.75");
                // capture YEARTOTAL
                String yeartotal = DatabaseHelper.getMaxTotal(db);
                // Adds the stored maximum total to the new amount; for example, a stored 1000.00
                // plus an entered 25.00 is checked as 1025.00.
                BigDecimal bd_yeartotal = new BigDecimal(yeartotal);
                BigDecimal CTotal = new BigDecimal(0);
                CTotal = CTotal.add(bd_addnum).add(bd_yeartotal);
                // compareTo > 0 means above the upper bound. The message is shown, the connection
                // closed, and the displays left as they are so the user can correct them.
                int dd = CTotal.compareTo(bd_maxtotal);
                if (dd > 0) {
                    UtilityManager.msgBox(mContext.getResources().getString(R.string.qOverflow), mContext);
                    DatabaseHelper.closeDb(db, mContext);
                } else {
                    dd = CTotal.compareTo(bd_mintotal);
                    if (dd < 0) {
                        UtilityManager.msgBox(mContext.getResources().getString(R.string.qOverflow), mContext);
                        DatabaseHelper.closeDb(db, mContext);
                    } else {
                        // In range: the page goes back to its fresh state before the task starts,
                        // so a second tap finds an empty list and only shows the warning.
                        cV.setText(ZERO);
                        lV.setText(OdPOO);
                        String CCrV = DatabaseHelper.getPushedCurrencySymbol(db, OdPOO, Integer.toString(1));
                        // Closed before setStatus, which opens and closes its own connection.
                        DatabaseHelper.closeDb(db, mContext);
                        rV.setText(CCrV);
                        TextView dV = (TextView) rootView.findViewById(R.id.dV);
                        dV.setText("");
                        // setStatus
                        setStatus(rootView);
                        // Read again from shared preferences rather than reusing the values loaded
                        // when the page opened, so the task gets the current category.
                        subjectsave = UtilityManager.getCahsFlowSharedPreferences(mContext, "cVsubjectsave", false);
                        DetailLevelA = UtilityManager.getCahsFlowSharedPreferences(mContext, "cVDetailLevelA", "0");
                        DetailLevelB = UtilityManager.getCahsFlowSharedPreferences(mContext, "cVDetailLevelB", "0");
                        DetailLevelC = UtilityManager.getCahsFlowSharedPreferences(mContext, "cVDetailLevelC", "0");
                        // The task receives the snapshot and the context values as arguments, so
                        // later edits to the page cannot change what it processes.
                        PageExpensesExpecalcAsync n = new PageExpensesExpecalcAsync(rootView, mContext, expressionchain,
                                subjectsave, DetailLevelA, DetailLevelB, DetailLevelC);
                        n.execute();
                    }
                }

            }
        }
    };
    /**
     * Removes the last entry of the list. It finds the trailing operator, then the operator before
     * it, and cuts lV just after that one. For example, "12.00+3.50-" gives "12.00+"; a one-entry
     * list is reset.
     */
    private static OnClickListener onBack = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView cV = (TextView) rootView.findViewById(R.id.cV);
            TextView lV = (TextView) rootView.findViewById(R.id.lV);
            TextView dV = (TextView) rootView.findViewById(R.id.dV);

            String delimiter;
            int back;
            // The later of the last '+' and the last '-' is the trailing operator; on a tie, both
            // are -1 and '+' is picked.
            int lp = lV.getText().toString().lastIndexOf("+");
            int lm = lV.getText().toString().lastIndexOf("-");
            if (lm > lp) {
                delimiter = "-";
            } else {
                delimiter = "+";
            }
            int lastindex = lV.getText().toString().lastIndexOf(delimiter);
            // -1 means lV holds no operator (for example "0.00"), so there is nothing to remove.
            if (lastindex != -1) {
                String str = lV.getText().toString().substring(0, lastindex);
                // repeat
                lp = str.lastIndexOf("+");
                lm = str.lastIndexOf("-");
                if (lm > lp) {
                    delimiter = "-";
                } else {
                    delimiter = "+";
                }
                // -1 here means only one entry remained, so the whole list is cleared as in
                // onClear.
                back = str.lastIndexOf(delimiter);
                SQLiteDatabase db = DatabaseHelper.openNowDb(mContext);
                // The connection is opened for the reset branch; the other branch closes it
                // without using it.
                if (back == -1) {
                    cV.setText(ZERO);
                    lV.setText(OdPOO);
                    TextView rV = (TextView) rootView.findViewById(R.id.rV);
                    String CCrV = DatabaseHelper.getPushedCurrencySymbol(db, OdPOO, Integer.toString(1));
                    rV.setText(CCrV);
                    dV.setText("");
                    setDBLNC(db, rootView);
                    setStatus(rootView);
                    DatabaseHelper.closeDb(db, mContext);
                } else {
                    // Keeps the operator so the list still ends with one, as initMathResult
                    // expects, and the sum and balance are recomputed.
                    lV.setText(lV.getText().toString().substring(0, back + 1));
                    initMathResult(rootView);
                    DatabaseHelper.closeDb(db, mContext);
                }

            }

        }
    };
    /**
     * Starts a multiplier by putting "x" in dV; the next digits then build the factor there. It is
     * ignored while cV is zero-like, because there is nothing to multiply.
     */
    private static OnClickListener onMultiple = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView cV = (TextView) rootView.findViewById(R.id.cV);
            // The empty branch is the do-nothing case for "0", "0.", "0.0" and "0.00" in the
            // locale form.
            if (cV.getText().toString().equalsIgnoreCase(ZERO) || cV.getText().toString().equalsIgnoreCase(OdP) ||
                    cV.getText().toString().equalsIgnoreCase(OdPO) || cV.getText().toString().equalsIgnoreCase(OdPOO)) {

            } else {
                TextView dV = (TextView) rootView.findViewById(R.id.dV);
                dV.setText("x");
            }
        }
    };


    /**
     * Minus: applies a pending multiplier, then either flips the pending list operator to '-' or
     * appends cV with a trailing '-'.
     */
    private static OnClickListener onMinus = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // test dv
            TextView dV = (TextView) rootView.findViewById(R.id.dV);
            // dV text is "x" plus the factor, so substring(1) strips the "x"; a lone "x" or "x"
            // plus the decimal symbol is skipped because it would not parse.
            if (dV.getText().toString().length() > 0) {
                // Worked example: dV "x3" and cV "2.5" give 3 * 2.5 = 7.5, scaled HALF_UP to
                // "7.50" and shown in cV.
                String dVV = dV.getText().toString().substring(1);
                if (dVV.length() > 0 && !dVV.equals(dP)) {
                    TextView cV = (TextView) rootView.findViewById(R.id.cV);
                    String cVV = cV.getText().toString();
                    if (!cVV.equalsIgnoreCase(ZERO)) {
                        dVV = NumberManager.getLocaleToPoint(dVV);
                        cVV = NumberManager.getLocaleToPoint(cVV);
                        BigDecimal dVF = new BigDecimal(dVV);
                        BigDecimal cVF = new BigDecimal(cVV);
                        // Multiplication is done in BigDecimal on point-form strings, then
                        // converted back to the locale form.
                        BigDecimal bd = dVF.multiply(cVF);
                        // setScale(2, HALF_UP) rounds half-cents up; for example, 1.115 becomes
                        // 1.12.
                        cVV = NumberManager.fillToPoint2((NumberManager.getPointToLocale(bd.setScale(2, RoundingMode.HALF_UP)
                                .toPlainString())));
                        cV.setText(cVV);
                    }
                }
            }
            // For postive/negative reverse
            dV.setText("");
            // Re-read after the multiplication so the checks below see the product.
            TextView cV = (TextView) rootView.findViewById(R.id.cV);
            TextView lV = (TextView) rootView.findViewById(R.id.lV);
            int pointIndex;
            // A zero-like entry adds nothing; reverseMinus only turns the list's pending operator
            // into '-'.
            if (cV.getText().toString().equalsIgnoreCase(ZERO)) {
                reverseMinus();
            } else {
                if (cV.getText().toString().equalsIgnoreCase(OdP)) {
                    reverseMinus();
                } else {
                    if (cV.getText().toString().equalsIgnoreCase(OdPO)) {
                        reverseMinus();
                    } else {
                        if (cV.getText().toString().equalsIgnoreCase(OdPOO)) {
                            reverseMinus();
                        } else {
                            // Pads the entry to two decimals before appending. For example, "12"
                            // gives "12.00-", "12." gives "12.00-", "12.5" gives "12.50-", and
                            // "12.345" is cut (not rounded) to "12.34-".
                            pointIndex = cV.getText().toString().indexOf(dP);
                            if (pointIndex == -1) {
                                // The OdPOO placeholder is removed first so that the first entry
                                // does not become "0.0012.00-".
                                if (lV.getText().toString().equalsIgnoreCase(OdPOO)) {
                                    lV.setText("");
                                }
                                lV.setText(lV.getText().toString() + cV.getText().toString() + dP + "00" + "-");
                            } else {
                                // check other after dP
                                if (lV.getText().toString().equalsIgnoreCase(OdPOO)) {
                                    lV.setText("");
                                }
                                // length - pointIndex counts the decimal symbol plus the digits
                                // after it, so 1, 2 and 3 mean zero, one or two decimals.
                                if ((cV.getText().toString().length() - pointIndex) == 1) {
                                    lV.setText(lV.getText().toString() + cV.getText().toString() + "00" + "-");
                                }
                                if ((cV.getText().toString().length() - pointIndex) == 2) {
                                    lV.setText(lV.getText().toString() + cV.getText().toString() + "0" + "-");
                                }
                                if ((cV.getText().toString().length() - pointIndex) == 3) {
                                    lV.setText(lV.getText().toString() + cV.getText().toString() + "-");
                                }
                                if ((cV.getText().toString().length() - pointIndex) > 3) {
                                    lV.setText(lV.getText().toString() + cV.getText().toString().substring(0, pointIndex + 3) + "-");

                                }
                            }
                            // Sums the updated list into rV, clears cV and persists.
                            initMathResult(rootView);
                        }
                    }
                }
            }
        }
    };
    /**
     * Equals: with a multiplier pending, only the product is written to cV without adding it to
     * the list; otherwise the entry is appended with '+' like PlusActivate.
     */
    private static OnClickListener onEEqual = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView cV = (TextView) rootView.findViewById(R.id.cV);
            int pointIndex;
            TextView dV = (TextView) rootView.findViewById(R.id.dV);
            // The same factor parsing and rounding as onMinus; "x" alone or "x" plus the decimal
            // symbol leaves cV unchanged.
            if (dV.getText().toString().length() > 0) {
                String dVV = dV.getText().toString().substring(1);
                if (dVV.length() > 0 && !dVV.equals(dP)) {
                    String cVV = cV.getText().toString();
                    if (!cVV.equalsIgnoreCase(ZERO)) {
                        dVV = NumberManager.getLocaleToPoint(dVV);
                        cVV = NumberManager.getLocaleToPoint(cVV);
                        BigDecimal dVF = new BigDecimal(dVV);
                        BigDecimal cVF = new BigDecimal(cVV);
                        BigDecimal bd = dVF.multiply(cVF);
                        cVV = NumberManager.fillToPoint2((NumberManager.getPointToLocale(bd.setScale(2, RoundingMode.HALF_UP)
                                .toPlainString())));
                        cV.setText(cVV);
                    }
                }
            } else {
                // Unlike PlusActivate, only the exact ZERO text is skipped here, so "0." or "0.00"
                // would be appended as a zero entry.
                if (!cV.getText().toString().equalsIgnoreCase(ZERO)) {
                    pointIndex = cV.getText().toString().indexOf(dP);
                    TextView lV = (TextView) rootView.findViewById(R.id.lV);
                    if (pointIndex == -1) {
                        if (lV.getText().toString().equalsIgnoreCase(OdPOO)) {
                            lV.setText("");
                        }
                        // An integer entry gets the decimal symbol and "00", so "40" is added as
                        // "40.00+".
                        lV.setText(lV.getText().toString() + cV.getText().toString() + dP + "00" + "+");
                    } else {
                        // check other after dP
                        if (lV.getText().toString().equalsIgnoreCase(OdPOO)) {
                            lV.setText("");
                        }
                        if ((cV.getText().toString().length() - pointIndex) == 1) {
                            lV.setText(lV.getText().toString() + cV.getText().toString() + "00" + "+");
                        }
                        if ((cV.getText().toString().length() - pointIndex) == 2) {
                            lV.setText(lV.getText().toString() + cV.getText().toString() + "0" + "+");
                        }
                        if ((cV.getText().toString().length() - pointIndex) == 3) {
                            lV.setText(lV.getText().toString() + cV.getText().toString() + "+");
                        }
                        if ((cV.getText().toString().length() - pointIndex) > 3) {
                            lV.setText(lV.getText().toString() + cV.getText().toString().substring(0, pointIndex + 3) + "+");

                        }
                    }
                    initMathResult(rootView);
                }
            }
            // Runs in both branches, so a pressed equals always ends multiplier mode.
            dV.setText("");
        }
    };
    /**
     * Opens TreeActivity through the fragment, with the request code from resources; the fragment
     * receives the result.
     */
    private static OnClickListener onList = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, TreeActivity.class);
            fragment.startActivityForResult(intent, mContext.getResources().getInteger(R.integer.DLG_DATASTATUS));
        }
    };

    // UTILITIES
    public static void reversePlus(View rootView) {
        // LV reverse
        // for negatives

        TextView lV = (TextView) rootView.findViewById(R.id.lV);
        // Turns a trailing '-' of lV into '+', so "12.00-" becomes "12.00+"; text ending in
        // anything else is unchanged.
        if (lV.getText().toString().length() > 0) {
            if ((lV.getText().toString().substring(lV.getText().toString().length() - 1, lV.getText().toString().length()))
                    .equalsIgnoreCase("-")) {
                String lst = lV.getText().toString().substring(0, lV.getText().toString().length() - 1);
                lst = lst + "+";
                lV.setText(lst);
            }
        }
    }

    /**
     * Same flip as the static overload, but it reads the static rootView and needs an instance.
     */
    public void reversePlus() {
        // LV reverse
        TextView lV = (TextView) rootView.findViewById(R.id.lV);
        if (lV.getText().toString().length() > 0) {
            if ((lV.getText().toString().substring(lV.getText().toString().length() - 1, lV.getText().toString().length()))
                    .equalsIgnoreCase("-")) {
                String lst = lV.getText().toString().substring(0, lV.getText().toString().length() - 1);
                lst = lst + "+";
                lV.setText(lst);
            }
        }
    }

    /**
     * Instance form of reverseMinus that takes the view explicitly; it applies the same '+' to '-'
     * flip and the same "-0" rule.
     */
    public void reverseMinus(View rootView) {
        // LV reverse
        TextView lV = (TextView) rootView.findViewById(R.id.lV);
        if (lV.getText().toString().length() > 0) {
            if ((lV.getText().toString().substring(lV.getText().toString().length() - 1, lV.getText().toString().length()))
                    .equalsIgnoreCase("+")) {
                String lst = lV.getText().toString().substring(0, lV.getText().toString().length() - 1);
                lst = lst + "-";
                lV.setText(lst);
            }
            // cV reverse
            TextView cV = (TextView) rootView.findViewById(R.id.cV);
            String one = cV.getText().toString();
            // Marks the next entry negative by showing "-0", but only while cV is idle and lV does
            // not already end in '-'.
            if (one.equalsIgnoreCase(ZERO)) {
                // skip when lV already ends with a minus
                boolean sk = false;
                // The length > 1 check means a one-character lV never blocks the sign.
                if (lV.getText().toString().length() > 1) {
                    if ((lV.getText().toString().substring(lV.getText().toString().length() - 1))
                            .equalsIgnoreCase("-")) {
                        sk = true;
                    }
                }
                if (!sk) {
                    // Reached for example on the fresh page, where lV is "0.00": pressing minus
                    // makes cV "-0".
                    cV.setText("-" + one);
                }
            }
        }
    }
    /**
     * Static form used by onMinus. It flips a trailing '+' to '-', so "5.00+" becomes "5.00-";
     * after that flip the "-0" rule finds a trailing '-' and leaves cV alone.
     */
    public static void reverseMinus() {
        // LV reverse
        TextView lV = (TextView) rootView.findViewById(R.id.lV);
        if (lV.getText().toString().length() > 0) {
            if ((lV.getText().toString().substring(lV.getText().toString().length() - 1, lV.getText().toString().length()))
                    .equalsIgnoreCase("+")) {
                String lst = lV.getText().toString().substring(0, lV.getText().toString().length() - 1);
                lst = lst + "-";
                lV.setText(lst);
            }
            // cV reverse
            TextView cV = (TextView) rootView.findViewById(R.id.cV);
            String one = cV.getText().toString();
            // Runs only when lV is non-empty, because the check above encloses it.
            if (one.equalsIgnoreCase(ZERO)) {
                // skip when lV already ends with a minus
                boolean sk = false;
                if (lV.getText().toString().length() > 1) {
                    if ((lV.getText().toString().substring(lV.getText().toString().length() - 1))
                            .equalsIgnoreCase("-")) {
                        sk = true;
                    }
                }
                if (!sk) {
                    cV.setText("-" + one);
                }
            }
        }
    }


    /**
     * Recalculates after each change to the list: it evaluates lV without its trailing operator,
     * shows the sum in rV, clears cV and dV, refreshes dBLNC and persists all five displays.
     */
    public static void initMathResult(View rootView) {
        // make sum for cV and lV
        TextView dV = (TextView) rootView.findViewById(R.id.dV);
        TextView cV = (TextView) rootView.findViewById(R.id.cV);

        TextView lV = (TextView) rootView.findViewById(R.id.lV);
        // Assumes lV is non-empty; substring(0, -1) would throw on empty text, and lV is refilled
        // with OdPOO wherever it is reset.
        String ans = lV.getText().toString().substring(0, lV.length() - 1);
        // For example, "12.00+3.50-" is reduced to "12.00+3.50" and evaluates to 15.50.
        ans = NumberManager.parseExpression2(ans);
        dV.setText("");
        TextView rV = (TextView) rootView.findViewById(R.id.rV);
        ans = NumberManager.fillToPoint2(ans);
        // Same leading-zero repair as in setDBLNC, done before thousand grouping.
        if (ans.substring(0, 1).equalsIgnoreCase(dP)) {
            ans = ZERO + ans;
        }
        // Local connection for the currency formatting and the balance; it is closed before
        // setStatus opens its own.
        SQLiteDatabase db = DatabaseHelper.openNowDb(mContext);
        ans = NumberManager.formatToThousand2(ans);
        String CCrV = DatabaseHelper.getPushedCurrencySymbol(db, ans, Integer.toString(1));
        rV.setText(CCrV);
        // Clears the entry so the next digits start a new amount.
        cV.setText(ZERO);
        // The balance must be recomputed here, since it depends on the list sum just shown.
        setDBLNC(db, rootView);
        DatabaseHelper.closeDb(db, mContext);
        // set status
        setStatus(rootView);
    }


    /**
     * Shared by plus and send. It applies a pending "x" multiplier to cV, then flips a trailing
     * '-' to '+' or appends cV padded to two decimals plus '+', then recomputes.
     */
    public static void PlusActivate(View rootView) {
        int pointIndex;
        TextView dV = (TextView) rootView.findViewById(R.id.dV);
        // Same factor step as onMinus: dV "x4" with cV "2.50" gives "10.00" in cV.
        if (dV.getText().toString().length() > 0) {
            String dVV = dV.getText().toString().substring(1);
            if (dVV.length() > 0 && !dVV.equals(dP)) {
                TextView cV = (TextView) rootView.findViewById(R.id.cV);
                String cVV = cV.getText().toString();
                if (!cVV.equalsIgnoreCase(ZERO)) {
                    dVV = NumberManager.getLocaleToPoint(dVV);
                    cVV = NumberManager.getLocaleToPoint(cVV);
                    BigDecimal dVF = new BigDecimal(dVV);
                    BigDecimal cVF = new BigDecimal(cVV);
                    BigDecimal bd = dVF.multiply(cVF);
                    cVV = NumberManager.fillToPoint2((NumberManager.getPointToLocale(bd.setScale(2, RoundingMode.HALF_UP)
                            .toPlainString())));
                    cV.setText(cVV);
                }
            }
        }
        dV.setText("");
        TextView cV = (TextView) rootView.findViewById(R.id.cV);
        TextView lV = (TextView) rootView.findViewById(R.id.lV);
        // Each zero-like form of cV only flips the list's pending operator; no zero entry is ever
        // appended from here.
        if (cV.getText().toString().equalsIgnoreCase(ZERO)) {
            reversePlus(rootView);
        } else {
            if (cV.getText().toString().equalsIgnoreCase(OdP)) {
                reversePlus(rootView);
            } else {
                if (cV.getText().toString().equalsIgnoreCase(OdPO)) {
                    reversePlus(rootView);
                } else {
                    if (cV.getText().toString().equalsIgnoreCase(OdPOO)) {
                        reversePlus(rootView);
                    } else {
                        // No decimal symbol found means an integer entry, so "7" is appended as
                        // "7.00+".
                        pointIndex = cV.getText().toString().indexOf(dP);
                        if (pointIndex == -1) {
                            if (lV.getText().toString().equalsIgnoreCase(OdPOO)) {
                                lV.setText("");
                            }
                            lV.setText(lV.getText().toString() + cV.getText().toString() + dP + "00" + "+");
                        } else {
                            // check other after dP
                            if (lV.getText().toString().equalsIgnoreCase(OdPOO)) {
                                lV.setText("");
                            }
                            // Pads or cuts to exactly two decimals; for example "3.4" is appended
                            // as "3.40+" and "3.456" as "3.45+".
                            if ((cV.getText().toString().length() - pointIndex) == 1) {
                                lV.setText(lV.getText().toString() + cV.getText().toString() + "00" + "+");
                            }
                            if ((cV.getText().toString().length() - pointIndex) == 2) {
                                lV.setText(lV.getText().toString() + cV.getText().toString() + "0" + "+");
                            }
                            if ((cV.getText().toString().length() - pointIndex) == 3) {
                                lV.setText(lV.getText().toString() + cV.getText().toString() + "+");
                            }
                            if ((cV.getText().toString().length() - pointIndex) > 3) {
                                lV.setText(lV.getText().toString() + cV.getText().toString().substring(0, pointIndex + 3) + "+");

                            }
                        }
                        // Only reached when an entry was appended, so a zero-like cV never resets
                        // the sum or saves state.
                        initMathResult(rootView);
                    }
                }
            }
        }
    }

}
