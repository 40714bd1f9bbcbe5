package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.moneytracker.R;

/**
 * Saves one expense entry in the background and confirms it with a toast. As in the other page
 * tasks, the view and context fields are static and each constructor call overwrites them for all
 * instances; the entry data is held by each task.
 */
public class PageExpensesExpecalcAsync
        extends AsyncTask<Double, Void, Integer> {

    protected static View rootView;
    protected static Context mContext;

    protected String valueIWantToSend;
    protected boolean subjectsave;
    protected String DetailLevelA;
    protected String DetailLevelB;
    protected String DetailLevelC;

    public PageExpensesExpecalcAsync (View rootView, Context mContext, String valueIWantToSend, boolean subjectsave, String DetailLevelA, String DetailLevelB, String DetailLevelC) {
        this.mContext = mContext;
        this.rootView = rootView;
        this.valueIWantToSend = valueIWantToSend;
        this.subjectsave = subjectsave;
        this.DetailLevelA = DetailLevelA;
        this.DetailLevelB = DetailLevelB;
        this.DetailLevelC = DetailLevelC;
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();

        //---------------image progressive start---------------
        ProgressBar img = (ProgressBar) rootView
                .findViewById(R.id.progressBar1);
        img.setVisibility(View.VISIBLE);
        //---------------END image progressive start---------------
    }

    @Override
    protected Integer doInBackground(Double... params) {

        SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));

        // The input text is evaluated into the total stored with the date record. The unevaluated
        // text itself goes into the sub record.
        String total = NumberManager.parseExpression2(valueIWantToSend);

        // The date record is created first because its id links the sub record to it.
        long sid = DatabaseHelper.createineTaskDate(db, total, "1", mContext);

        // Detail levels A, B and C are stored only when subjectsave is true.
        if (!subjectsave) {

            DatabaseHelper.createineTaskSub(db, sid, valueIWantToSend);
        }
        else {

            DatabaseHelper.createineTaskSub(db, sid, valueIWantToSend, DetailLevelA, DetailLevelB, DetailLevelC);
        }

        DatabaseHelper.closeDb(db, mContext);

        // The result is a constant 0 and onPostExecute does not depend on it.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer msid) {
        super.onPostExecute(msid);

        //---------------Toast widget-----------------------------
        Toast toast = Toast.makeText(
                mContext.getApplicationContext(),
                mContext.getResources().getString(R.string.wSdatd),
                Toast.LENGTH_SHORT
        );
        // Shown in the top-end corner with no offset.
        toast.setGravity(
                Gravity.END | Gravity.TOP,
                0, 0);
        toast.show();
        //---------------END Toast widget-----------------------------

        //---------------image progressive finish---------------
        ProgressBar img = (ProgressBar) rootView
                .findViewById(R.id.progressBar1);
        img.setVisibility(View.GONE);
        //---------------END image progressive finish---------------
    }
}
