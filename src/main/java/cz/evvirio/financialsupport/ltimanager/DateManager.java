/*
 * Reads and formats the app date. getINow returns the override stored in the global preferences,
 * or the system clock when that value is 0. The current year, month, day and date getters all
 * derive from it through a Calendar in the default time zone. setGlobalUserDate writes the
 * override, and writing 0 switches back to the system clock. The other helpers convert between
 * epoch milliseconds, Calendar fields and month titles.
 */
package cz.evvirio.financialsupport.ltimanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * The app date is the long "DateValue" of the global preferences when it is not 0, otherwise the
 * system clock. Years are 4 digits, month and day strings are 1-based and unpadded; the month
 * argument of getLongFromDates is 0-based like Calendar.
 */
public class DateManager {
    /**
     * Only static helpers are meant to be used; constructing an instance throws.
     */
    private DateManager() {
        throw new AssertionError();
    }

    private static final String KEY_DATE = "DateValue";

    // Calendar of the app date
    private static Calendar getAppCalendar(Context ctx) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getINow(ctx));
        return c;
    }

    private static String format(String pattern, long ms) {
        // A new SimpleDateFormat per call, since the class is not thread-safe; Locale.US keeps the
        // digits ASCII.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }

    // Month title from a 1-based month string; anything outside 1..12 is returned unchanged
    private static String getMonthTitle(String month1, String pattern) {
        // Non-numeric input throws NumberFormatException; only whitespace around the number is
        // tolerated.
        int m = Integer.parseInt(month1.trim());
        if (m < 1 || m > 12) return month1;
        Calendar c = Calendar.getInstance();
        // clear() drops the current time so only the set fields count; the year does not affect
        // the month name.
        c.clear();
        c.set(2000, m - 1, 1);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    public static void initMoneytrackerDate(Context ctx) {
        // 0 is the value getINow reads as "use the system clock".
        setGlobalUserDate(ctx, 0L);
    }

    public static void setGlobalUserDate(Context ctx, long ms) {
        SharedPreferences.Editor editor = UtilityManager.getGlobalPreferences(ctx).edit();
        editor.putLong(KEY_DATE, ms);
        // commit() blocks until the value is written, so later reads see the new date.
        editor.commit();
    }

    public static boolean isSystemDateOn(Context ctx) {
        return UtilityManager.getGlobalPreferences(ctx).getLong(KEY_DATE, 0L) == 0L;
    }

    public static long getINow(Context ctx) {
        long ms = UtilityManager.getGlobalPreferences(ctx).getLong(KEY_DATE, 0L);
        // Example: a stored 0 yields the current system time; any other stored value is returned
        // as the app date.
        return ms != 0L ? ms : System.currentTimeMillis();
    }

    public static long getSystemINow() {
        return System.currentTimeMillis();
    }

    public static String getCurrentYear(Context ctx) {
        return String.valueOf(getAppCalendar(ctx).get(Calendar.YEAR));
    }

    public static String getCurrentMonth(Context ctx) {
        // Calendar months are 0-based, so March gives 2 + 1 = "3".
        return String.valueOf(getAppCalendar(ctx).get(Calendar.MONTH) + 1);
    }

    public static String getCurrentDay(Context ctx) {
        return String.valueOf(getAppCalendar(ctx).get(Calendar.DAY_OF_MONTH));
    }

    // NDate form "yyyy-MM-dd"
    public static String getCurrentDate(Context ctx) {
        return format("yyyy-MM-dd", getINow(ctx));
    }

    public static String getCurrentDateTime(Context ctx) {
        return format("yyyy-MM-dd HH:mm:ss", getINow(ctx));
    }

    // System-clock stamp for backup file names: no '.' and no '_'
    public static String getCurrentTimeStamp() {
        return format("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    public static Calendar getDateFromLong(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c;
    }

    public static long getLongFromDates(int year, int month0, int day) {
        return getLongFromDates(year, month0, day, 0, 0, 0);
    }

    public static long getLongFromDates(String year, String month0, String day) {
        return getLongFromDates(year, month0, day, "0", "0", "0");
    }

    public static long getLongFromDates(String year, String month0, String day, String hour, String minute, String second) {
        return getLongFromDates(Integer.parseInt(year.trim()), Integer.parseInt(month0.trim()), Integer.parseInt(day.trim()),
                Integer.parseInt(hour.trim()), Integer.parseInt(minute.trim()), Integer.parseInt(second.trim()));
    }

    private static long getLongFromDates(int year, int month0, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // Without clear(), the current time's milliseconds would remain, so equal dates could give
        // different longs. Example: (2024, 0, 15) gives midnight of January 15th, 2024, local
        // time.
        c.clear();
        c.set(year, month0, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    public static int getCountOfDaysInMonth(String year, String month1) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Example: year "2024" and month "2" set February 1st, 2024, and getActualMaximum gives 29
        // for the leap year.
        c.set(Integer.parseInt(year.trim()), Integer.parseInt(month1.trim()) - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // Labels "1".."count"
    public static ArrayList<String> getDaysInMonth(int count) {
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            days.add(String.valueOf(i));
        }
        return days;
    }

    public static String getMonthNumberToLongTitle(String month1) {
        return getMonthTitle(month1, "LLLL");
    }

    public static String getMonthNumberToShortTitle(String month1) {
        return getMonthTitle(month1, "LLL");
    }

    // The 12 short month titles, January first
    public static ArrayList<String> getMonthShortTitles() {
        ArrayList<String> titles = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            titles.add(getMonthNumberToShortTitle(String.valueOf(m)));
        }
        return titles;
    }

    // "yyyy-MM-dd" to the default locale; input that does not parse is returned unchanged
    public static String getDefaultDateToLocale(String yyyyMMdd) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict parsing rejects impossible dates such as "2024-02-30" instead of rolling them
        // into March.
        in.setLenient(false);
        try {
            return DateFormat.getDateInstance(DateFormat.DEFAULT).format(in.parse(yyyyMMdd));
        } catch (ParseException | NullPointerException e) {
            return yyyyMMdd;
        }
    }

    public static String getDefaultDateTimeToLocaleFromLong(long ms) {
        // Date in the default style, time in the short style, using the default locale and time
        // zone.
        return DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.SHORT).format(new Date(ms));
    }

    public static String getReadableDateFull(Context ctx, long ms) {
        return DateFormat.getDateInstance(DateFormat.FULL).format(new Date(ms));
    }
}
