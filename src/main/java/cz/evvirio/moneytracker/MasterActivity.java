package cz.evvirio.moneytracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import cz.evvirio.moneytracker.slidingtab.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Base activity whose fields are static, so pagers, tabs, lists, context and preferences are
 * shared by every subclass and instance. mContext is not assigned in this class, so it must be set
 * before onStart, where analytics uses it.
 */
public class MasterActivity extends AppCompatActivity {

    protected final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
    /**
     * The heap check repeats every 3 seconds. The process is killed once 5 percent or less of the
     * maximum heap is left unused.
     */
    protected static final float CHECK_MEMORY_FREQ_SECONDS = 3;
    protected static final float LOW_MEMORY_THRESHOLD_PERCENT = 5;

    /**
     * Pager
     */
    protected static ViewPager mViewPager;

    /**
     * Account Pager
     */
    protected static ViewPager mAccountPager;

    /**
     * Account Tabs
     */
    protected static SlidingTabLayout mAccountTabLayout;

    /**
     * Tabs
     */
    protected static SlidingTabLayout mSlidingTabLayout;

    /**
     * Account drawer
     */
    protected static ArrayList<String> AccountDescArray;
    protected static ArrayList<Integer> AccountIdArray;
    protected static ArrayList<Integer> IndexArray;

    /**
     * Currency drawer
     */
    protected static ArrayList<String> CurrDescArray;
    protected static ArrayList<Integer> CurrIdArray;

    /**
     * Used to store the last screen title. For use in {@link #restoreActionBar()}.
     */
    protected static CharSequence mTitle;

    protected static Context mContext, mContextMain;

    protected static SharedPreferences sharedPref;
    protected static TableLayout tL;

    protected Handler memoryHandler_;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Vorbelegen und Erfragen des AppThemes
        sharedPref = getSharedPreferences("Moneytracker", MODE_PRIVATE);
        // 99 marks "never set". On first run the theme is stored as 1, the dark theme.
        if (sharedPref.getInt("AppTheme",99)==99) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("AppTheme", 1);
            editor.commit();
        }
        // The theme must be applied before super.onCreate so that views created from here on use
        // it.
        if (sharedPref.getInt("AppTheme",1)==0) {
            setTheme(R.style.AppTheme_BaseLight);
        } else {
            setTheme(R.style.AppTheme_BaseDark);
        }

        super.onCreate(savedInstanceState);

        // Überwachen des Speichers
        memoryHandler_ = new Handler();
        checkAppMemory();

        // Homebutton einstellen
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        // This bar becomes the action bar's custom view.
        // setSupportProgressBarIndeterminateVisibility shows or hides it, and it starts hidden.
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(
                        R.dimen.keyprogress), getResources()
                .getDimensionPixelSize(R.dimen.keyprogress));
        progressBar.setLayoutParams(params);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(progressBar);

        // Erfragen des RotationsStatus
        SharedPreferences sharedPref = getSharedPreferences("Moneytracker",MODE_PRIVATE);
        if (sharedPref.getInt("RotationStatus", 1)==1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
    }

    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    @Override
    public void setSupportProgressBarIndeterminateVisibility(boolean visable) {
        // This relies on the ProgressBar installed as the custom view in onCreate.
        getSupportActionBar().getCustomView().setVisibility(
                visable ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setGAnalyticsStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        setGAnalyticsStop();
    }

    @Override
    protected void onDestroy() {
        memoryHandler_.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Überwachung des Speichers
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Among the standard levels only TRIM_MEMORY_COMPLETE (80) ends the process here.
        if (level > TRIM_MEMORY_MODERATE) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setGAnalyticsStart() {
        // Detect whether Google Play Services is up to date.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
            // Start Google Analytics for the Activity.
            GoogleAnalytics.getInstance(mContext).reportActivityStart(
                    this);
        }
    }

    public void setGAnalyticsStop() {
        // Detect whether Google Play Services is up to date.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
            // Stop Google Analytics for the Activity.
            GoogleAnalytics.getInstance(mContext).reportActivityStop(
                    this);
        }
    }

    public static void setGAnalyticsWrite(String screenname) {
        /********************************
         * Google Analytics
         ********************************/
        // Detect whether Google Play Services is up to date.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
            // Get the GoogleAnalytics singleton.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
            // A new tracker is built on every call and only its screen name is set.
            Tracker t = analytics.newTracker(R.xml.tracker_config);
            if (t != null) {
                t.setScreenName(screenname);
            }
        }
    }

    /********************************
     * Check Pro
     ********************************/
    public static int getPremium() {
        // The value 1 means premium. A missing key counts as 0.
        int pre = mContext.getSharedPreferences("Moneytracker",MODE_PRIVATE).getInt("Premium", 0);
        // Rückgabewert
        return pre;
    }

    /**
     * The parameter hides the static mContext for the dialog only; getPremium still reads through
     * the static one. The method returns 1 or 0 and shows the notice only for 0.
     */
    public static int getPremiumWithMessage(Context mContext) {
        int i = 0;
        if (getPremium()==1) {
            i = 1;
        } else {
            AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(mContext, R.style.Theme_UserDialog);
            dlgAlert.setMessage(mContext.getResources().getString(R.string.qNeedPremium));
            dlgAlert.setTitle(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString());
            dlgAlert.setPositiveButton("OK", null);
            dlgAlert.setCancelable(true);
            dlgAlert.create().show();
            i = 0;
        }
        return i;
    }

    public void checkAppMemory() {
        long availHeapSize = Runtime.getRuntime().maxMemory();
        long allocatedHeapSize = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        // totalMemory minus freeMemory is heap in use. For example, 245 MB in use of a
        // 256 MB maximum gives 100 * (1 - 245/256), about 4.3 percent, which is at or below 5 and
        // kills the process.
        float percentMemoryAvailable =
                100F * (1 - (float)allocatedHeapSize / (float)availHeapSize);

        if (percentMemoryAvailable <= LOW_MEMORY_THRESHOLD_PERCENT) {
            // Take some sort of action here.
            handleLowMemory();
        }

        memoryHandler_.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAppMemory();
            }
        }, (int)(1000f * CHECK_MEMORY_FREQ_SECONDS));
    }

    public void handleLowMemory() {
        android.os.Process
                .killProcess(android.os.Process.myPid());
    }
}
