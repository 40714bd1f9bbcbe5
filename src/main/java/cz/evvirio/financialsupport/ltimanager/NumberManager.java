/*
 * Static helpers that turn integer hundredths or decimal strings into display text with the locale
 * decimal symbol and a space before each three-digit group, parse simple sums of signed terms, and
 * convert between mile/kilometre and gallon/litre figures chosen by saved preferences. Most money
 * formatting is a chain: getInsertPointToInteger puts a '.' before the last deccnt digits,
 * getPointToLocale swaps it for the locale symbol, roundToPoint rounds HALF_UP through BigDecimal,
 * fillToPoint pads or cuts the decimals, and formatToThousand adds the group spaces. The locale
 * symbol is read again from the default NumberFormat on every call, so text built under one locale
 * should be read back under the same locale. The TextView helpers edit two views in place, sending
 * a keyed digit to dV when it holds text and to cV otherwise. The preference helpers open a
 * private SharedPreferences file named after the app label and read the int keys 'Metric' and
 * 'Unit'.
 */
package cz.evvirio.financialsupport.ltimanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import cz.evvirio.financialsupport.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Holds only static helpers with no shared state; instances cannot be made.
 */
public class NumberManager {

    /**
     * Throws AssertionError even when reached through reflection, so no instance is ever created.
     */
    private NumberManager() {
        throw new AssertionError();
    }

    /**
     * Reads number as a count of hundredths and returns it with two decimals after decsymbol and a
     * space before each three-digit group, e.g. '123456789' gives '1 234 567,89' with ','. An
     * empty string counts as zero. The input should be plain digits with an optional leading '-';
     * nothing is rounded or validated.
     */
    public static String quickformatMoney2(String number, String decsymbol) {
        if (number.length() == 0) {
            number = "0";
        }

        // The sign is taken off so padding and grouping see digits only, and it is put back at the
        // end; '-0' loses its sign and prints as zero.
        boolean neg = false;
        if (number.length() > 1) {
            if (number.substring(0, 1).equalsIgnoreCase("-")) {
                number = number.substring(1);
                if (!number.equalsIgnoreCase("0")) {
                    neg = true;
                }
            }
        }

        // Padding to at least three digits guarantees a digit before the symbol: '5' becomes '005'
        // and then '0,05'.
        if (number.length() == 1) {
            number = "00" + number;
        }

        if (number.length() == 2) {
            number = "0" + number;
        }

        String l = number.substring(0, number.length() - 2);
        String r = number.substring(number.length() - 2);
        number = l + decsymbol + r;

        // Each threshold is four more than the last because every inserted space adds one
        // character. The first space goes before the last six characters (three digits, symbol,
        // two decimals): '1234567,89' (10) becomes '1234 567,89' (11), which passes the next test
        // and becomes '1 234 567,89'. Grouping stops after six spaces.
        if (number.length() > 6) {
            l = number.substring(0, number.length() - 6);
            r = number.substring(number.length() - 6);
            number = l + " " + r;
        }

        if (number.length() > 10) {
            l = number.substring(0, number.length() - 10);
            r = number.substring(number.length() - 10);
            number = l + " " + r;
        }

        if (number.length() > 14) {
            l = number.substring(0, number.length() - 14);
            r = number.substring(number.length() - 14);
            number = l + " " + r;
        }

        if (number.length() > 18) {
            l = number.substring(0, number.length() - 18);
            r = number.substring(number.length() - 18);
            number = l + " " + r;
        }

        if (number.length() > 22) {
            l = number.substring(0, number.length() - 22);
            r = number.substring(number.length() - 22);
            number = l + " " + r;
        }

        if (number.length() > 26) {
            l = number.substring(0, number.length() - 26);
            r = number.substring(number.length() - 26);
            number = l + " " + r;
        }

        if (neg) {
            number = "-" + number;
        }

        return number;

    }

    /**
     * Same parsing as quickformatMoney2, but inserts a '.' and builds a BigDecimal, so '12345'
     * gives 123.45 with scale 2 and '-7' gives -0.07. Input that is not digits makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public static BigDecimal quickformat2toBigDecimal(String number) {
        if (number.length() == 0) {
            number = "0";
        }

        boolean neg = false;
        if (number.length() > 1) {
            if (number.substring(0, 1).equalsIgnoreCase("-")) {
                number = number.substring(1);
                if (!number.equalsIgnoreCase("0")) {
                    neg = true;
                }
            }
        }

        if (number.length() == 1) {
            number = "00" + number;
        }

        if (number.length() == 2) {
            number = "0" + number;
        }

        String l = number.substring(0, number.length() - 2);
        String r = number.substring(number.length() - 2);
        number = l + "." + r;

        if (neg) {
            number = "-" + number;
        }

        return new BigDecimal(number);
    }

    /**
     * Formats a decimal string that already has a '.' and two decimals, such as the toString of a
     * scale-2 BigDecimal: '1234567.50' with ',' gives '1 234 567,50'. The grouping offsets count
     * on exactly two decimals after the point.
     */
    public static String quickformatMoney2fromBigDecimal(String number, String decsymbol) {
        // A bare '0' is widened to '0.00' so the grouping offsets below find two decimals.
        if (number.equalsIgnoreCase("0")) {
            number = "0.00";
        }

        boolean neg = false;
        if (number.length() > 1) {
            if (number.substring(0, 1).equalsIgnoreCase("-")) {
                number = number.substring(1);
                // Only the exact string '-0' loses its sign here; '-0.00' keeps neg true.
                if (!number.equalsIgnoreCase("0")) {
                    neg = true;
                }
            }
        }

        number = number.replace(".", decsymbol);

        if (number.length() > 6) {
            String l = number.substring(0, number.length() - 6);
            String r = number.substring(number.length() - 6);
            number = l + " " + r;
        }

        if (number.length() > 10) {
            String l = number.substring(0, number.length() - 10);
            String r = number.substring(number.length() - 10);
            number = l + " " + r;
        }

        if (number.length() > 14) {
            String l = number.substring(0, number.length() - 14);
            String r = number.substring(number.length() - 14);
            number = l + " " + r;
        }

        if (number.length() > 18) {
            String l = number.substring(0, number.length() - 18);
            String r = number.substring(number.length() - 18);
            number = l + " " + r;
        }

        if (number.length() > 22) {
            String l = number.substring(0, number.length() - 22);
            String r = number.substring(number.length() - 22);
            number = l + " " + r;
        }

        if (number.length() > 26) {
            String l = number.substring(0, number.length() - 26);
            String r = number.substring(number.length() - 26);
            number = l + " " + r;
        }

        if (neg) {
            number = "-" + number;
        }

        return number;

    }

    /**
     * Integer hundredths to grouped display text: '-123456' gives '-1 234,56' in a ',' locale. The
     * steps are those described at formatMoney with deccnt 2.
     */
    public static String formatMoney2(String total) {
        return formatToThousand2(fillToPoint2(roundToPoint2(getPointToLocale(getInsertPointToInteger2(total)))));
    }

    /**
     * Steps run inside out: insert '.' before the last deccnt digits, switch to the locale symbol,
     * round HALF_UP, pad or trim to deccnt decimals, then group thousands. With deccnt 0 the
     * insertion, rounding and padding steps return the text as given, so only symbol swapping and
     * grouping apply.
     */
    public static String formatMoney(String total, int deccnt) {
        return formatToThousand(
                fillToPoint(
                        roundToPoint((getPointToLocale(
                                getInsertPointToInteger(total, deccnt))), deccnt
                        ), deccnt
                ), deccnt
        );
    }

    /**
     * Same chain as formatMoney2 without the grouping step, so '123456' gives '1234,56' in a ','
     * locale.
     */
    public static String MoneyFromInt2(String total) {
        return fillToPoint2(roundToPoint2(getPointToLocale(getInsertPointToInteger2(total))));
    }

    /**
     * Same chain as formatMoney for deccnt decimals, without the grouping step.
     */
    public static String MoneyFromInt(String total, int deccnt) {
        return fillToPoint(roundToPoint((getPointToLocale(getInsertPointToInteger(total, deccnt))), deccnt), deccnt);
    }

    public static String formatToThousand2(String number) {
        return formatToThousand(number, 2);
    }

    /**
     * Inserts a space before every group of three integer digits; when deccnt is above 0 the text
     * must end with deccnt decimals after a one-character symbol. A leading '-' is split off and
     * re-added around a recursive call so it never counts as a digit.
     */
    public static String formatToThousand(String number, int deccnt) {
        if (number.startsWith("-")) return "-" + formatToThousand(number.substring(1), deccnt);
        // With no decimals the first space goes before the last three characters and each later
        // threshold is four higher, since the previous space added one character: '1234567'
        // becomes '1234 567', then '1 234 567'. This branch adds at most seven spaces.
        if (deccnt == 0) {
            if (number.length() > deccnt + 3) {
                String l = number.substring(0, number.length() - 3);
                String r = number.substring(number.length() - 3);
                number = l + " " + r;
            }

            if (number.length() > deccnt + 7) {
                String l = number.substring(0, number.length() - 7);
                String r = number.substring(number.length() - 7);
                number = l + " " + r;
            }

            if (number.length() > deccnt + 11) {
                String l = number.substring(0, number.length() - 11);
                String r = number.substring(number.length() - 11);
                number = l + " " + r;
            }

            if (number.length() > deccnt + 15) {
                String l = number.substring(0, number.length() - 15);
                String r = number.substring(number.length() - 15);
                number = l + " " + r;
            }

            if (number.length() > deccnt + 19) {
                String l = number.substring(0, number.length() - 19);
                String r = number.substring(number.length() - 19);
                number = l + " " + r;
            }

            if (number.length() > deccnt + 23) {
                String l = number.substring(0, number.length() - 23);
                String r = number.substring(number.length() - 23);
                number = l + " " + r;
            }

            if (number.length() > deccnt + 27) {
                String l = number.substring(0, number.length() - 27);
                String r = number.substring(number.length() - 27);
                number = l + " " + r;
            }

        } else {
            // Here the cut point is deccnt+4 characters from the end (deccnt-2+6): three digits
            // plus the symbol and deccnt decimals. For deccnt 2, '1234,56' (7 characters) becomes
            // '1 234,56'. This branch adds at most six spaces.
            if (number.length() > deccnt - 2 + 6) {
                String l = number.substring(0, number.length() - 6 - (deccnt - 2));
                String r = number.substring(number.length() - 6 - (deccnt - 2));
                number = l + " " + r;
            }

            if (number.length() > deccnt - 2 + 10) {
                String l = number.substring(0, number.length() - 10 - (deccnt - 2));
                String r = number.substring(number.length() - 10 - (deccnt - 2));
                number = l + " " + r;
            }

            if (number.length() > deccnt - 2 + 14) {
                String l = number.substring(0, number.length() - 14 - (deccnt - 2));
                String r = number.substring(number.length() - 14 - (deccnt - 2));
                number = l + " " + r;
            }

            if (number.length() > deccnt - 2 + 18) {
                String l = number.substring(0, number.length() - 18 - (deccnt - 2));
                String r = number.substring(number.length() - 18 - (deccnt - 2));
                number = l + " " + r;
            }

            if (number.length() > deccnt - 2 + 22) {
                String l = number.substring(0, number.length() - 22 - (deccnt - 2));
                String r = number.substring(number.length() - 22 - (deccnt - 2));
                number = l + " " + r;
            }

            if (number.length() > deccnt - 2 + 26) {
                String l = number.substring(0, number.length() - 26 - (deccnt - 2));
                String r = number.substring(number.length() - 26 - (deccnt - 2));
                number = l + " " + r;
            }
        }
        return number;
    }

    /**
     * Groups the integer part with spaces and keeps everything from the first '.' (or, failing
     * that, the first ',') as it is. Unlike formatToThousand it needs no decimal count and has no
     * group limit: x moves 3, 7, 11 and so on because each inserted space lengthens the string by
     * one, so '1234567.891' gives '1 234 567.891'.
     */
    public static String formatSingleToThousand(String number) {
        if (number.startsWith("-")) return "-" + formatSingleToThousand(number.substring(1));
        // A separator at index 0 does not count: '.5' falls through to the last branch and, being
        // short, is returned unchanged.
        if (number.indexOf(".") > 0) {
            String res;
            res = number.substring(number.indexOf("."));
            number = number.substring(0, number.indexOf("."));
            String l;
            String r;
            int x = 3;
            while (number.length() > x) {
                l = number.substring(0, number.length() - x);
                r = number.substring(number.length() - x);
                number = l + " " + r;
                x = x + 4;
            }
            number = number + res;
        } else if (number.indexOf(",") > 0) {
            String res;
            res = number.substring(number.indexOf(","));
            number = number.substring(0, number.indexOf(","));
            String l;
            String r;
            int x = 3;
            while (number.length() > x) {
                l = number.substring(0, number.length() - x);
                r = number.substring(number.length() - x);
                number = l + " " + r;
                x = x + 4;
            }
            number = number + res;
        } else {
            String l;
            String r;
            int x = 3;
            while (number.length() > x) {
                l = number.substring(0, number.length() - x);
                r = number.substring(number.length() - x);
                number = l + " " + r;
                x = x + 4;
            }
        }
        return number;
    }

    /**
     * Strings of 11 or more characters have every space turned into a line break, so a grouped
     * number such as '12 345 678,90' shows one group per line; shorter strings are returned as
     * they are.
     */
    public static String WordWrap(String str) {
        if (str.length() >= 11) {
            return str.replace(" ", "\n");
        } else {
            return str;
        }
    }

    /**
     * A '.' at index 0, or no '.' at all, returns the input whole.
     */
    public static String getPointValueRemove(String number) {// returns the part before the point
        String res = number;
        if (number.indexOf('.', 0) > 0) {
            res = number.substring(0, number.indexOf('.'));
        }
        return res;
    }

    /**
     * Reads the decimal separator of the default locale's NumberFormat on each call; when that
     * instance is not a DecimalFormat the '*' placeholder is returned. Every locale-aware helper
     * here calls it, often several times per call.
     */
    public static String getDecSymbol() {

        char decSeparator = '*';

        NumberFormat nf = NumberFormat.getInstance();
        if (nf instanceof DecimalFormat) { // should be...
            DecimalFormatSymbols sym = ((DecimalFormat) nf).getDecimalFormatSymbols();
            decSeparator = sym.getDecimalSeparator();
        }
        return String.valueOf(decSeparator);
    }

    /**
     * Zero with four decimals in the current locale, e.g. '0,0000'; the next four methods give
     * three, two, one and no decimals.
     */
    public static String getOdPOOOO() {
        return ("0" + getDecSymbol() + "0000");
    }

    public static String getOdPOOO() {
        return ("0" + getDecSymbol() + "000");
    }

    public static String getOdPOO() {
        return ("0" + getDecSymbol() + "00");
    }

    public static String getOdPO() {
        return ("0" + getDecSymbol() + "0");
    }

    public static String getOdP() {
        return ("0" + getDecSymbol());
    }

    /**
     * Both '.' and ',' become the locale symbol, whichever it is, so a comma used as a thousands
     * separator also becomes a decimal symbol. getAnythingToLocale does the same replacements in
     * the other order, which gives the same result.
     */
    public static String getPointToLocale(String str) {
        return str.replace(".", getDecSymbol()).replace(",", getDecSymbol());
    }

    /**
     * Removes every '.', turning '12.34' into '1234'; other separators are left alone.
     */
    public static String getRemovePointForInteger(String str) {
        return str.replace(".", "");
    }

    /**
     * Reads number as an integer count of 10^-deccnt units and inserts '.' before its last deccnt
     * digits, left-padding with zeros so a digit precedes the point: deccnt 2 turns '5' into
     * '0.05' and '1234' into '12.34'. deccnt 0 returns the input as given and text that already
     * holds a '.' skips the insertion. Padding covers deccnt 1 to 4 only, so larger counts need
     * more than deccnt digits.
     */
    public static String getInsertPointToInteger(String number, int deccnt) {

        if (deccnt != 0) {
            // The minus sign is removed before padding so it is not counted as a digit, and added
            // back after the point is inserted.
            boolean neg = false;
            if (number.length() > 1) {
                if (number.substring(0, 1).equalsIgnoreCase("-")) {
                    neg = true;
                    number = number.substring(1);
                }
            }


            if (number == null) {
                number = "0";
            }


            if (number.indexOf(".") == -1) {
                if (deccnt == 1) {
                    if (number.length() == 1) {
                        number = "0" + number;
                    }
                }

                if (deccnt == 2) {
                    if (number.length() == 1) {
                        number = "00" + number;
                    }
                    if (number.length() == 2) {
                        number = "0" + number;
                    }
                }

                if (deccnt == 3) {
                    if (number.length() == 1) {
                        number = "000" + number;
                    }
                    if (number.length() == 2) {
                        number = "00" + number;
                    }
                    if (number.length() == 3) {
                        number = "0" + number;
                    }
                }

                if (deccnt == 4) {
                    if (number.length() == 1) {
                        number = "0000" + number;
                    }
                    if (number.length() == 2) {
                        number = "000" + number;
                    }
                    if (number.length() == 3) {
                        number = "00" + number;
                    }
                    if (number.length() == 4) {
                        number = "0" + number;
                    }
                }

                String l = number.substring(0, number.length() - deccnt);
                String r = number.substring(number.length() - deccnt);
                number = l + "." + r;
                if (neg) {
                    number = "-" + number;
                }
            }

        }
        return number;
    }

    public static String getInsertPointToInteger2(String number) {
        return getInsertPointToInteger(number, 2);
    }

    /**
     * Maps null to '0', then inserts a '.' before the last two digits: '0' becomes '0.00', a
     * single digit d becomes '0.0d', and '1234' becomes '12.34'. Text that already holds a '.' is
     * returned unchanged.
     */
    public static String quickInsertPointToInteger2(String number) {
        if (number == null) {
            number = "0";
        }

        if (number.indexOf(".") == -1) {
            if (number.equalsIgnoreCase("0")) {
                number = "000";
            }

            if (number.length() == 1) {
                number = "0.0" + number;
            } else {
                String l = number.substring(0, number.length() - 2);
                String r = number.substring(number.length() - 2);
                number = l + "." + r;
            }
        }
        return number;
    }

    public static String getAnythingToLocale(String str) {
        return str.replace(",", getDecSymbol()).replace(".", getDecSymbol());
    }

    /**
     * Turns the current locale symbol back into '.'; any other separator stays as it is.
     */
    public static String getLocaleToPoint(String str) {
        return str.replace(getDecSymbol(), ".");
    }

    /**
     * Appends a keyed digit num to the entry. When dV holds text the digit goes there with no
     * checks; otherwise it goes to cV, subject to the deccnt decimal limit.
     */
    public static void setNumber(String num, TextView dV, TextView cV, int deccnt) {
        if (dV.getText().toString().length() > 0) {
            dV.setText(dV.getText().toString() + num);
        } else {
            // '-0' is cut to '-' so the next digit replaces the zero: '-0' plus '7' gives '-7'.
            if (cV.getText().toString().equalsIgnoreCase("-0")) {
                cV.setText("-");
            }

            int pointIndex = cV.getText().toString().indexOf(getDecSymbol());
            // The digit is accepted if there is no symbol yet or fewer than deccnt decimals follow
            // it, since length minus pointIndex is one more than the decimal count. With deccnt 2,
            // '3,4' gives 3-1=2 and accepts '5' to become '3,45', after which 4-1=3 refuses
            // further digits. The single '|' evaluates both sides, which has no side effect here.
            if ((pointIndex == -1) | (cV.getText().toString().length() - pointIndex <= deccnt)) {
                cV.setText(cV.getText().toString() + num);
                // Leading zeros are stripped unless the text starts with '0' and the symbol, so
                // '05' becomes '5' while '0,5' stays.
                if (cV.getText().toString().length() > 1
                        && !cV.getText().toString().substring(0, 2).equalsIgnoreCase("0" + getDecSymbol())) {
                    cV.setText(cV.getText().toString().replaceFirst("^0*", ""));
                }
            }
        }
    }

    /**
     * Copies rV's text into cV with its integer part grouped by formatSingleToThousand; deccnt is
     * not used.
     */
    public static void setrVtocV(TextView rV, TextView cV, int deccnt) { //primy vypis z registru do displeje
        String total = rV.getText().toString();
        total = formatSingleToThousand(total);
        cV.setText(total);
    }

    /**
     * Zero-key variant of setNumber with the same dV/cV routing and decimal limit. It does not
     * append to cV when cV is exactly '0' or '-0', so the integer part cannot grow a run of zeros;
     * an empty cV becomes '0'.
     */
    public static void setNumberZero(TextView dV, TextView cV, int deccnt) {

        if (dV.getText().toString().length() > 0) {
            dV.setText(dV.getText().toString() + "0");
        } else {
            int pointIndex = cV.getText().toString().indexOf(getDecSymbol());
            if ((pointIndex == -1) | (cV.getText().toString().length() - pointIndex <= deccnt)) {
                if (!cV.getText().toString().equalsIgnoreCase("0") && !cV.getText().toString().equalsIgnoreCase("-0")) {
                    cV.setText(cV.getText().toString() + "0");
                }
                // As in setNumber, text that does not start with '0' and the symbol loses its
                // leading zeros.
                if (cV.getText().toString().length() > 1) {
                    if (!cV.getText().toString().substring(0, 2).equalsIgnoreCase("0" + getDecSymbol())) {
                        cV.setText(cV.getText().toString().replaceFirst("^0*", ""));
                    }
                }
            }
        }
    }

    /**
     * Replaces the decimal part of the current entry with num after the locale symbol, cutting off
     * any decimals already typed. In dV the text 'x' gets a '0' before the symbol; in cV leading
     * zeros are stripped and then restored for the short forms checked below.
     */
    public static void setNumberDecimal2(String num, TextView dV, TextView cV) {
        if (dV.getText().toString().length() > 0) {
            int pointIndex = dV.getText().toString().indexOf(getDecSymbol());

            if (pointIndex != -1) {
                dV.setText(dV.getText().toString().substring(0, pointIndex));
            }

            if (dV.getText().toString().equalsIgnoreCase("x")) {
                dV.setText(dV.getText().toString() + "0" + getDecSymbol() + num);
            } else {
                dV.setText(dV.getText().toString() + getDecSymbol() + num);
            }
        } else {
            int pointIndex = cV.getText().toString().indexOf(getDecSymbol());

            if (pointIndex != -1) {
                cV.setText(cV.getText().toString().substring(0, pointIndex));
            }
            cV.setText(cV.getText().toString() + getDecSymbol() + num);
            cV.setText(cV.getText().toString().replaceFirst("^0*", ""));

            // After stripping, '0' plus ',45' turns into ',45', three characters, which this line
            // rebuilds as '0,45'; the length-2 test does the same for a one-digit num such as
            // ',5'.
            if (cV.getText().toString().length() == 3) {//na 0,45 z 0.45
                cV.setText("0" + getDecSymbol() + num);
            }

            if (cV.getText().toString().length() == 2) {
                cV.setText("0" + getDecSymbol() + num);
            }

            dV.setText("");
        }
    }

    public static String roundToPoint2(String number) {
        return roundToPoint(number, 2);
    }

    /**
     * Rounds a locale-formatted decimal to deccnt places HALF_UP through BigDecimal and returns it
     * with the locale symbol, e.g. deccnt 2 turns '2,345' into '2,35' in a ',' locale; deccnt 0
     * returns the text untouched. After symbol swapping the text must be a plain number, since
     * grouping spaces make the BigDecimal constructor throw.
     */
    public static String roundToPoint(String number, int deccnt) {
        if (deccnt != 0) {

            boolean neg = false;
            // The sign is handled apart from rounding; HALF_UP on the magnitude gives the same
            // digits as HALF_UP on the signed value, but a small negative such as '-0,001' comes
            // back as '-0,00'.
            if (number.length() > 1) {
                if (number.substring(0, 1).equalsIgnoreCase("-")) {
                    neg = true;
                    number = number.substring(1);
                }
            }

            String dd = "0";

            if (deccnt == 1) {
                dd = "0.0";
            }

            if (deccnt == 2) {
                dd = "0.00";
            }

            if (deccnt == 3) {
                dd = "0.000";
            }

            if (deccnt == 4) {
                dd = "0.0000";
            }

            // Text containing a lowercase 'e', such as BigDecimal exponent notation, is replaced
            // by zero with deccnt decimals (dd) instead of being parsed; deccnt above 4 uses plain
            // '0'.
            if (number.indexOf("e") != -1) {
                number = dd;
            }


            number = getLocaleToPoint(number);

            BigDecimal bd = new BigDecimal(number);

            String nn;

            nn = bd.setScale(deccnt, RoundingMode.HALF_UP).toString();

            nn = getPointToLocale(nn);

            if (neg) {
                nn = "-" + nn;
            }
            number = nn;
        }

        return number;
    }

    public static String fillToPoint2(String number) {
        return fillToPoint(number, 2);
    }

    /**
     * Forces deccnt decimals after the locale symbol: missing decimals are padded with zeros and
     * extra ones cut off without rounding, so callers round first. For deccnt 2, '5' becomes
     * '5,00', '5,1' becomes '5,10' and '5,129' becomes '5,12'. deccnt 1 only pads, and counts
     * above 4 are returned as given.
     */
    public static String fillToPoint(String number, int deccnt) {
        if (deccnt != 0) {
            // '-' plus the symbol is two characters, so this rewrite can only match when deccnt is
            // 2; it turns '-,5' into '-0,5'.
            if (number.length() >= deccnt + 1) {
                String ts = number.substring(0, deccnt);
                if (ts.equalsIgnoreCase("-" + getDecSymbol())) {
                    number = "-0" + getDecSymbol() + number.substring(deccnt);
                }
            }

            if (number.indexOf(getDecSymbol()) == -1) {
                if (deccnt == 1) {
                    number = number + getDecSymbol() + "0";
                    return number;
                }
                if (deccnt == 2) {
                    number = number + getDecSymbol() + "00";
                    return number;
                }
                if (deccnt == 3) {
                    number = number + getDecSymbol() + "000";
                    return number;
                }
                if (deccnt == 4) {
                    number = number + getDecSymbol() + "0000";
                    return number;
                }
            }

            // number.length() minus the symbol's index is one more than the count of decimals
            // present: '5,1' gives 2, meaning one decimal.
            if (deccnt == 1) {
                if (number.length() - number.indexOf(getDecSymbol()) == 1) {
                    number = number + "0";
                    return number;
                }
                if (number.length() - number.indexOf(getDecSymbol()) == 2) {
                    return number;
                }
            }

            if (deccnt == 2) {
                if (number.length() - number.indexOf(getDecSymbol()) == 1) {
                    number = number + "00";
                    return number;
                }
                if (number.length() - number.indexOf(getDecSymbol()) == 2) {
                    number = number + "0";
                    return number;
                }
                if (number.length() - number.indexOf(getDecSymbol()) >= 3) {
                    number = number.substring(0, number.indexOf(getDecSymbol()) + 3);
                    return number;
                }
            }

            if (deccnt == 3) {
                if (number.length() - number.indexOf(getDecSymbol()) == 1) {
                    number = number + "000";
                    return number;
                }
                if (number.length() - number.indexOf(getDecSymbol()) == 2) {
                    number = number + "00";
                    return number;
                }
                if (number.length() - number.indexOf(getDecSymbol()) == 3) {
                    number = number + "0";
                    return number;
                }
                if (number.length() - number.indexOf(getDecSymbol()) >= 4) {
                    number = number.substring(0, number.indexOf(getDecSymbol()) + 4);
                    return number;
                }
            }

            if (deccnt == 4) {
                if (number.length() - number.indexOf(getDecSymbol()) == 1) {
                    number = number + "0000";
                } else if (number.length() - number.indexOf(getDecSymbol()) == 2) {
                    number = number + "000";
                } else if (number.length() - number.indexOf(getDecSymbol()) == 3) {
                    number = number + "00";
                } else if (number.length() - number.indexOf(getDecSymbol()) == 4) {
                    number = number + "0";
                } else if (number.length() - number.indexOf(getDecSymbol()) >= 5) {
                    number = number.substring(0, number.indexOf(getDecSymbol()) + 5);
                }
            }
        }
        return number;
    }

    /**
     * Lists each UTF-16 code unit as four lowercase hex digits separated by spaces; 'Ab' gives
     * '0041 0062'. Characters outside the basic plane appear as two units.
     */
    public static String stringToHex(String string) {
        StringBuilder buf = new StringBuilder(200);
        for (char ch : string.toCharArray()) {
            if (buf.length() > 0) buf.append(' ');
            buf.append(String.format("%04x", (int) ch));
        }
        return buf.toString();
    }

    /**
     * Evaluates a chain of additions and subtractions such as '12,5-3' by summing the terms from
     * getExprValues, then rounds and pads to deccnt places in the locale format, giving '9,50' for
     * deccnt 2 and zero for an empty expression. toPlainString keeps the sum out of exponent
     * notation, which roundToPoint would turn into zero.
     */
    public static String parseExpression(String expr, int deccnt) {
        BigDecimal bd = new BigDecimal(0);

        String s = expr;
        ArrayList<BigDecimal> bdl = getExprValues(s);

        int e = 0;
        while (!(e >= bdl.size())) {
            bd = bd.add(bdl.get(e));
            e++;
        }

        String res = bd.toPlainString();

        res = fillToPoint(roundToPoint(res, deccnt), deccnt);

        return res;
    }

    /**
     * Same as parseExpression with deccnt fixed at 2.
     */
    public static String parseExpression2(String expr) {
        BigDecimal bd = new BigDecimal(0);

        String s = expr;
        ArrayList<BigDecimal> bdl = getExprValues(s);

        int e = 0;
        while (!(e >= bdl.size())) {


            bd = bd.add(bdl.get(e));
            e++;
        }

        String res = bd.toPlainString();

        res = fillToPoint2(roundToPoint2(res));

        return res;
    }

    /**
     * Splits an expression of signed decimals into its terms. Both ',' and the locale symbol are
     * read as '.', so grouping separators cannot appear. A trailing '-' is dropped and a '+'
     * appended when the text does not end in a sign, giving the last term a closing delimiter; an
     * empty expression yields an empty list.
     */
    public static ArrayList<BigDecimal> getExprValues(String expr) {
        String s = expr.replace(",", ".").replace(getDecSymbol(), ".");

        ArrayList<BigDecimal> values = new ArrayList<BigDecimal>();

        BigDecimal value = new BigDecimal(0);
        if (s.length() == 0) {
            return values;
        }

        if (s.substring(s.length() - 1, s.length()).equalsIgnoreCase("-")) {
            s = s.substring(0, s.length() - 1);
            if (s.length() == 0) {
                return values;
            }
        }

        String ls = s.substring(s.length() - 1, s.length());
        if (!(ls.equalsIgnoreCase("+") | ls.equalsIgnoreCase("-"))) {
            s = s + "+";
        }

        // Each pass reads an optional leading sign, then takes the text up to the chosen delimiter
        // as one term. The remainder is cut at that delimiter, not after it, so the delimiter
        // becomes the next pass's sign: '12.5-3+' yields 12.5 and leaves '-3+', then -3 and leaves
        // nothing.
        while (s.length() != 0) {
            String fc = s.substring(0, 1);

            String sgn = "+";
            if (fc.equalsIgnoreCase("+")) {
                sgn = "+";
                s = s.substring(1);
            }
            if (fc.equalsIgnoreCase("-")) {
                sgn = "-";
                s = s.substring(1);
            }

            if ((s.indexOf('+') != -1) | (s.indexOf('-') != -1)) {

                if (!(s.length() == 1)) {

                    String delimiter = "+";
                    // indexOf('+', 1) is -1 when no '+' follows, in which case the '-' is not
                    // picked and '+' stays the delimiter; otherwise the nearer of the two wins.
                    if ((s.indexOf('-', 1) != -1)) {
                        if (s.indexOf('-', 1) < s.indexOf('+', 1)) {
                            delimiter = "-";
                        }
                    }

                    int nextpos = s.indexOf(delimiter) + 1;

                    int lastpos = s.indexOf(delimiter);

                    String svalue = s.substring(0, lastpos);
                    if (sgn.equalsIgnoreCase("-")) {
                        svalue = "-" + svalue;
                        BigDecimal xvalue = new BigDecimal(svalue);
                        value = xvalue;
                    } else {
                        BigDecimal xvalue = new BigDecimal(svalue);
                        value = xvalue;
                    }
                    if (s.length() > nextpos) {
                        s = s.substring(lastpos);
                    } else {
                        s = "";
                    }
                } else {
                    s = "";
                }
            }

            values.add(value);
        }

        return values;
    }

    /**
     * Drops the last two digits, dividing by 100 and truncating toward zero, and returns 0 when
     * there are fewer than three digits: 12345 gives 123, -12345 gives -123, -100 gives -1, and 99
     * or -99 give 0. For negatives the '-' counts toward the string length, hence the extra
     * length-3 case.
     */
    public static Integer getApproxTrimm2(Integer value) {
        Integer integer;
        String vx;
        try {
            vx = Integer.toString(value);

            if (value < 0) {
                if (vx.length() == 1) {
                    return 0;
                }
                if (vx.length() == 2) {
                    return 0;
                }
                if (vx.length() == 3) {
                    return 0;
                } else {
                    vx = vx.substring(0, vx.length() - 2);
                }
            } else {
                if (vx.length() == 0) {
                    return 0;
                }
                if (vx.length() == 1) {
                    return 0;
                }
                if (vx.length() == 2) {
                    return 0;
                } else {
                    vx = vx.substring(0, vx.length() - 2);
                }
            }

            integer = Integer.parseInt(vx);
        } catch (NumberFormatException e) {
            integer = 0;
        }
        return integer;
    }

    /**
     * Returns the largest element, but the running maximum starts at 0, so an empty list or one
     * holding only negative numbers returns 0.
     */
    public static Integer getHighestIntFromArray(ArrayList<Integer> chartVArray) {
        int e = 0;
        int value = 0;
        while (!(e >= chartVArray.size())) {
            if (value < chartVArray.get(e)) {
                value = chartVArray.get(e);
            }
            e++;
        }
        return value;
    }

    /**
     * Computes the base-base_int logarithm of x bit by bit. The integer part is the count of
     * divisions by the base while the value exceeds it. The fraction comes from repeated squaring:
     * if the square of a value y in [1, base] exceeds the base, log(y) is at least one half, so
     * the base is divided out and 0.5 added; later bits use 0.25, 0.125 and so on.
     */
    public static BigDecimal log(int base_int, BigDecimal x) {

        BigDecimal result = BigDecimal.ZERO;
        BigDecimal input = new BigDecimal(x.toString());
        final int decimalPlaces = 100;
        // Intermediate divisions keep 100 digits beyond the input's precision and round UP.
        final int scale = input.precision() + decimalPlaces;
        final int maxite = 10000;
        int ite = 0;
        // maxError is 1E-101 (unscaled 1, scale 101); once the fraction step drops below it no
        // further bit changes the result at 100 places. The two println calls write these values
        // to standard output on every call.
        final BigDecimal maxError_BigDecimal = new BigDecimal(BigInteger.ONE, decimalPlaces + 1);
        System.out.println("maxError_BigDecimal " + maxError_BigDecimal);
        System.out.println("scale " + scale);
        final RoundingMode roundingMode = RoundingMode.UP;
        final BigDecimal two_BigDecimal = new BigDecimal("2");
        final BigDecimal base_BigDecimal = new BigDecimal(base_int);

        // compareTo(...) == 1 means strictly greater; for base 10 and x 250, two divisions leave
        // 2.5 and result 2.
        while (input.compareTo(base_BigDecimal) == 1) {
            result = result.add(BigDecimal.ONE);
            input = input.divide(base_BigDecimal, scale, roundingMode);
        }

        // The value is squared once before the loop so the first test decides the 0.5 bit.
        BigDecimal fraction = new BigDecimal("0.5");
        input = input.multiply(input);

        BigDecimal resultplusfraction = result.add(fraction);
        // Besides the error bound, the loop stops after 10000 passes or when adding the fraction
        // no longer raises result.
        while (resultplusfraction.compareTo(result) == 1) {
            // A value at or below 1 means every remaining bit is zero. An x at or below 1 reaches
            // this with nothing divided out, so such inputs return 0.
            if (input.compareTo(BigDecimal.ONE) != 1) break;

            if (input.compareTo(base_BigDecimal) == 1) {
                input = input.divide(base_BigDecimal, scale, roundingMode);
                result = result.add(fraction);
            }

            input = input.multiply(input);
            fraction = fraction.divide(two_BigDecimal, scale, roundingMode);
            resultplusfraction = result.add(fraction);

            if (fraction.abs().compareTo(maxError_BigDecimal) == -1) {
                break;
            }
            if (maxite == ite) break;
            ite++;
        }

        // The precision is the result's integer digit count plus 99, so about 99 decimals survive
        // HALF_UP rounding; stripTrailingZeros then drops zeros left by rounding.
        final MathContext mathContext = new MathContext(result.precision() - result.scale() + (decimalPlaces - 1), RoundingMode.HALF_UP);
        BigDecimal roundedResult = result.round(mathContext);
        BigDecimal strippedRoundedResult = roundedResult.stripTrailingZeros();

        return strippedRoundedResult;
    }

    /**
     * Returns the distance unit label from resources: the miles string when the int 'Metric' is 0
     * or unset, the kilometre string for any other value.
     */
    public static String getMetric(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        String metric;
        if (sharedPref.getInt("Metric", 0) == 0) {
            metric = mContext.getResources().getString(R.string.qMetricMi);
        } else {
            metric = mContext.getResources().getString(R.string.qMetricKm);
        }
        return metric;
    }

    /**
     * With 'Metric' at 0 or unset, passes value through toMiles, which rounds to a whole number,
     * so 100 returns 62; otherwise value is returned as given.
     */
    public static int getMetricValueIfNeeded(Context mContext, int value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        int retval;
        if (sharedPref.getInt("Metric", 0) == 0) {
            retval = Integer.parseInt(NumberManager.toMiles(String.valueOf(value)));
        } else {
            retval = value;
        }
        return retval;
    }

    /**
     * Converts total to miles when 'Metric' is 0 or unset, drops its last three digits, groups the
     * rest and appends the unit label: '1234567' under the kilometre setting gives '1 234' plus
     * the km label. Values of three characters or fewer show '0'.
     */
    public static String formatOdometer(Context mContext, String total) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        String metric;
        if (sharedPref.getInt("Metric", 0) == 0) {
            // The miles conversion runs on the full value before the last three digits are
            // dropped, so its rounding to a whole number happens at that finer scale.
            total = NumberManager.toMiles(total);
            metric = mContext.getResources().getString(R.string.qMetricMi);
        } else {
            metric = mContext.getResources().getString(R.string.qMetricKm);
        }

        if (total.length() == 0) {
            total = "0";
        } else if (total.length() == 1) {
            total = "0";
        } else if (total.length() == 2) {
            total = "0";
        } else if (total.length() == 3) {
            total = "0";
        } else if (total.length() >= 4) {
            total = total.substring(0, total.length() - 3);
        }

        total = NumberManager.formatToThousand(total, 0);

        return total + " " + metric;
    }

    /**
     * Multiplies by 0.621371192 and rounds HALF_UP to a whole number by dividing by 1 at scale 0;
     * '100' gives 62.1371192 and then '62'. Text that is not a number makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static String toMiles(String total) {
        BigDecimal coef = new BigDecimal("0.621371192");
        BigDecimal value = new BigDecimal(total);

        value = value.multiply(coef);

        int deccnt = 0;

        BigDecimal D1 = new BigDecimal("1");

        return value.divide(D1, deccnt, RoundingMode.HALF_UP).toString();
    }

    /**
     * Same scheme as toMiles with 0.264172052: '1000' gives 264.172052, rounded to '264'.
     */
    public static String toGalons(String total) {
        BigDecimal coef = new BigDecimal("0.264172052");
        BigDecimal value = new BigDecimal(total);

        value = value.multiply(coef);

        int deccnt = 0;

        BigDecimal D1 = new BigDecimal("1");

        return value.divide(D1, deccnt, RoundingMode.HALF_UP).toString();
    }

    /**
     * Same scheme as toMiles with 1.609344: '100' gives 160.9344, rounded to '161'.
     */
    public static String toKilometers(String total) {
        BigDecimal coef = new BigDecimal("1.609344");
        BigDecimal value = new BigDecimal(total);

        value = value.multiply(coef);

        int deccnt = 0;

        BigDecimal D1 = new BigDecimal("1");

        return value.divide(D1, deccnt, RoundingMode.HALF_UP).toString();
    }

    /**
     * Same scheme as toMiles with 3.785411784: '10' gives 37.85411784, rounded to '38'.
     */
    public static String toLitres(String total) {
        BigDecimal coef = new BigDecimal("3.785411784");
        BigDecimal value = new BigDecimal(total);

        value = value.multiply(coef);

        int deccnt = 0;

        BigDecimal D1 = new BigDecimal("1");

        return value.divide(D1, deccnt, RoundingMode.HALF_UP).toString();
    }

    /**
     * Volume label chosen like getMetric, from the int 'Unit': the gallons string for 0 or unset,
     * the litres string otherwise.
     */
    public static String getUnit(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        String metric;
        if (sharedPref.getInt("Unit", 0) == 0) {
            metric = mContext.getResources().getString(R.string.qUnitG);
        } else {
            metric = mContext.getResources().getString(R.string.qUnitL);
        }
        return metric;
    }

    /**
     * With 'Unit' at 0 or unset, passes value through toGalons, so 1000 returns 264; otherwise
     * value is returned as given.
     */
    public static int getUnitValueIfNeeded(Context mContext, int value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        int retval;
        if (sharedPref.getInt("Unit", 0) == 0) {
            retval = Integer.parseInt(NumberManager.toGalons(String.valueOf(value)));
        } else {
            retval = value;
        }
        return retval;
    }

    /**
     * Formats fueltotal as hundredths through quickformatMoney2 and appends the volume label.
     * Under the gallon setting toGalons rounds the whole figure first, so '1000' becomes 264 and
     * then '2,64' with ','; under the litre setting '1000' gives '10,00'.
     */
    public static String formatFuel(String fueltotal, String decsymbol, Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
        String unit;
        if (sharedPref.getInt("Unit", 0) == 0) {
            fueltotal = toGalons(fueltotal);
            unit = mContext.getResources().getString(R.string.qUnitG);
        } else {
            unit = mContext.getResources().getString(R.string.qUnitL);
        }
        fueltotal = quickformatMoney2(fueltotal, decsymbol);

        return fueltotal + " " + unit;
    }

}
