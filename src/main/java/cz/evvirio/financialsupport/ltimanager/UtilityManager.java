/*
 * Gives access to the app-wide SharedPreferences file, whose name is the app label. Typed get and
 * set wrappers sit over that file, and the active account, currency and vehicle helpers are built
 * on them. The folder getters return the database folder or named subfolders of app-specific
 * storage, creating them when they are absent. initShared and the NYear/NMnth getters work on a
 * preferences object the caller supplies, seeding and reading the report period from DateManager's
 * app date. The dialog helpers build AlertDialogs titled with the app label.
 */
package cz.evvirio.financialsupport.ltimanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;

import cz.evvirio.financialsupport.R;

import java.io.File;

/*
 * Global preferences (the file named after the app label), database/backup/export/pdf folders and
 * small dialogs.
 */
public class UtilityManager {
    /**
     * Only static helpers are meant to be used; constructing an instance throws.
     */
    private UtilityManager() {
        throw new AssertionError();
    }

    private static final String DB_BASE = "moneytracker";
    private static final String KEY_ACCOUNT = "ActiveAccount";
    private static final String KEY_CURRENCY = "ActiveCurrency";
    private static final String KEY_CONVERTER_CURRENCY = "ActiveConverterCurrency";
    private static final String KEY_VEHICLE = "ActiveVehicle";

    private static String getAppLabel(Context ctx) {
        // The same label names the preferences file and titles the dialogs from dlgBox.
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    // The preferences file named after the app label, shared with the rest of the app
    static SharedPreferences getGlobalPreferences(Context ctx) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return ctx.getSharedPreferences(getAppLabel(ctx), Context.MODE_PRIVATE);
    }

    private static File getDirectory(File dir) {
        // Missing parent folders are created too; an existing folder is returned as it is.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    // App-specific external storage, or the internal files folder when there is none
    private static File getStorageDirectory(Context ctx, String name) {
        File base = ctx.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // folder is used instead.
        if (base == null) base = ctx.getFilesDir();
        return getDirectory(new File(base, name));
    }

    public static File getDatabaseDirectory(Context ctx) {
        // getDatabasePath only builds a path; its parent is the databases folder, created here if
        // needed.
        return getDirectory(ctx.getDatabasePath(DB_BASE).getParentFile());
    }

    public static String getDatabaseBase(Context ctx) {
        return DB_BASE;
    }

    public static boolean fileExists(Context ctx, String year) {
        // Year databases are named base + year + ".db", so year "2024" checks moneytracker2024.db.
        return new File(getDatabaseDirectory(ctx), getDatabaseBase(ctx) + year + ".db").exists();
    }

    public static File getBackupDirectory(Context ctx) {
        return getStorageDirectory(ctx, "Backup");
    }

    public static File getExportDirectory(Context ctx) {
        return getStorageDirectory(ctx, "Export");
    }

    public static File getPdfDirectory(Context ctx) {
        return getStorageDirectory(ctx, "Pdf");
    }

    // Hands the file to the media scanner; deleted or missing files are fine
    public static void scanFile(File file, Context ctx) {
        try {
            // Null mime types let the scanner infer the type from the file extension, and no
            // completion callback is registered.
            MediaScannerConnection.scanFile(ctx.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        } catch (RuntimeException e) {
            // scanning is only a courtesy to file browsers
        }
    }

    public static int getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 1 is returned when the package lookup fails.
            return 1;
        }
    }

    public static AlertDialog.Builder dlgBox(String message, Context ctx) {
        // Returned without being shown, so callers can add buttons; cancelable lets the back key
        // dismiss it.
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ctx, R.style.Theme_UserDialog);
        dlgAlert.setMessage(message);
        dlgAlert.setTitle(getAppLabel(ctx));
        dlgAlert.setCancelable(true);
        return dlgAlert;
    }

    public static void msgBox(String message, Context ctx) {
        AlertDialog.Builder dlgAlert = dlgBox(message, ctx);
        // A null listener still dismisses the dialog when OK is tapped.
        dlgAlert.setPositiveButton("OK", null);
        dlgAlert.create().show();
    }

    public static int getCahsFlowSharedPreferences(Context ctx, String key, int def) {
        // Reading a key that was stored under another type throws ClassCastException, so each key
        // must keep one type across these overloads.
        return getGlobalPreferences(ctx).getInt(key, def);
    }

    public static String getCahsFlowSharedPreferences(Context ctx, String key, String def) {
        return getGlobalPreferences(ctx).getString(key, def);
    }

    public static boolean getCahsFlowSharedPreferences(Context ctx, String key, boolean def) {
        return getGlobalPreferences(ctx).getBoolean(key, def);
    }

    public static void setCahsFlowSharedPreferences(Context ctx, String key, int value) {
        SharedPreferences.Editor editor = getGlobalPreferences(ctx).edit();
        editor.putInt(key, value);
        // commit() blocks until the value is written to disk.
        editor.commit();
    }

    public static void setCahsFlowSharedPreferences(Context ctx, String key, String value) {
        SharedPreferences.Editor editor = getGlobalPreferences(ctx).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setCahsFlowSharedPreferences(Context ctx, String key, boolean value) {
        SharedPreferences.Editor editor = getGlobalPreferences(ctx).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    // Id of the active TaskAcc account; 0 is the default account
    public static String getActiveAccount(Context ctx) {
        // Stored as an int and returned as its decimal string, e.g. 3 gives "3".
        return String.valueOf(getCahsFlowSharedPreferences(ctx, KEY_ACCOUNT, 0));
    }

    public static String getActiveCurrency(Context ctx) {
        // Currency id 1 is used when none is stored.
        return String.valueOf(getCahsFlowSharedPreferences(ctx, KEY_CURRENCY, 1));
    }

    public static void setActiveCurrency(Context ctx, int currencyId) {
        setCahsFlowSharedPreferences(ctx, KEY_CURRENCY, currencyId);
    }

    // ISO 4217 code of the converter currency
    public static void setActiveConverterCurrency(Context ctx, String currencyCode) {
        setCahsFlowSharedPreferences(ctx, KEY_CONVERTER_CURRENCY, currencyCode);
    }

    public static String getActiveVehicle(Context ctx) {
        // Vehicle id 0 is used when none is stored.
        return String.valueOf(getCahsFlowSharedPreferences(ctx, KEY_VEHICLE, 0));
    }

    public static void setActiveVehicle(Context ctx, int vehicleId) {
        setCahsFlowSharedPreferences(ctx, KEY_VEHICLE, vehicleId);
    }

    // Seeds the report period ("NYear", "NMnth") of sp with the app date
    public static void initShared(SharedPreferences sp, Context ctx) {
        // Writes to the given preferences, not the global file, and replaces any period chosen
        // earlier.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("NYear", DateManager.getCurrentYear(ctx));
        editor.putString("NMnth", DateManager.getCurrentMonth(ctx));
        editor.commit();
    }

    public static String getSharedNYear(SharedPreferences sp, Context ctx) {
        // Falls back to the app year when initShared has not run on sp.
        return sp.getString("NYear", DateManager.getCurrentYear(ctx));
    }

    public static String getSharedNMnth(SharedPreferences sp, Context ctx) {
        return sp.getString("NMnth", DateManager.getCurrentMonth(ctx));
    }

    // Period of a daily report, e.g. "2026/March"
    public static String getDefaultHeader(SharedPreferences sp, Context ctx) {
        // A stored month outside 1..12 passes through unchanged, e.g. "13" gives "2026/13".
        return getSharedNYear(sp, ctx) + "/" + DateManager.getMonthNumberToLongTitle(getSharedNMnth(sp, ctx));
    }

    public static String setUpperFirstLetter(String s) {
        if (s == null || s.isEmpty()) return s;
        // Only the first character changes, upper-cased in the default locale, e.g. "march" gives
        // "March"; null and empty strings are returned as they are.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
