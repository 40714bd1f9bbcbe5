/*
 * Draws the settings page into the given table, in this order: a title, a theme switch, a rotation
 * switch, a PIN protection row, and a wrapping set of tiles that open store listings. Each switch
 * stores an int preference when changed. A theme change relaunches MoneyTrackerActivity, a
 * rotation change takes effect on the current activity at once, and turning PIN on hands off to
 * ProtectionSettingActivity through the fragment for a result.
 */
package cz.evvirio.moneytracker.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.controls.FlowLayout;
import cz.evvirio.financialsupport.ltimanager.HomePageManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.MoneyTrackerActivity;
import cz.evvirio.moneytracker.ProtectionSettingActivity;
import cz.evvirio.moneytracker.R;

public class PageSettingApp {

	//make unable to instantiate this class
	private PageSettingApp(){
			// Throwing here keeps even a reflective call from creating an instance.
			throw new AssertionError();
	}
    
	/**
	 * The context and fragment are final because the listeners below capture them; the rotation
	 * listener needs the fragment to be attached, since it calls getActivity.
	 */
	public static void pageSettingApp(SQLiteDatabase db, final Context mContext, TableLayout tL, View rootView, final MoneyTrackerActivity.PlaceholderFragment fragment){
		 // nejprve vycistine vsechny views z TableLayout
		 tL.removeAllViews();

		 // The table is cleared before folieDef and before any rows are added, so redrawing the
		 // page never stacks duplicate rows.
		 fragment.folieDef(rootView);

		// aplikace - titulek
		TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.action_settings));
		// zmena theme - aplikace se znovu spusti
		HomePageManager.drawDarkDisplayMode(mContext, tL).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// AppTheme is stored as 1 when the switch is on and 0 when it is off. Either way
				// MoneyTrackerActivity is started with FLAG_ACTIVITY_CLEAR_TOP, so activities
				// above an existing instance are cleared and the stored theme takes effect on
				// relaunch.
				if (isChecked) {
					UtilityManager.setCahsFlowSharedPreferences(mContext, "AppTheme", 1);
					Intent intent = new Intent(mContext, MoneyTrackerActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mContext.startActivity(intent);
				} else {
					UtilityManager.setCahsFlowSharedPreferences(mContext, "AppTheme", 0);
					Intent intent = new Intent(mContext, MoneyTrackerActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mContext.startActivity(intent);
				}
			}
		});
		// disable rotation..
		HomePageManager.drawDisableRotation(mContext, tL).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The switch means "rotation disabled". Unchecked stores RotationStatus 1 with
				// SCREEN_ORIENTATION_SENSOR; checked stores 0 with SCREEN_ORIENTATION_NOSENSOR.
				if (!isChecked) {
					UtilityManager.setCahsFlowSharedPreferences(mContext, "RotationStatus", 1);
					fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				} else {
					UtilityManager.setCahsFlowSharedPreferences(mContext, "RotationStatus", 0);
					fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
				}
			}
		});

		TextView svd2 = new TextView(mContext);
		svd2.setText(mContext.getResources().getString(R.string.dPinProtection));
		svd2.setPadding(15,0,0,0);
		// The switch is kept in the static MoneyTrackerActivity.sv2 field rather than a local
		// variable.
		MoneyTrackerActivity.sv2 = new Switch(mContext);
		// The preference file is named after the app label and opened in private mode. PcfIN is 0
		// by default, which leaves the switch off; any other stored value turns it on.
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
		if (sharedPref.getInt("PcfIN",0) == 0){
			MoneyTrackerActivity.sv2.setChecked(false);
		} else {
			MoneyTrackerActivity.sv2.setChecked(true);
		}
		// The listener is attached after setChecked, so restoring the saved state does not open
		// the PIN screen.
		MoneyTrackerActivity.sv2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Turning the switch on writes nothing here: it starts ProtectionSettingActivity
				// for a result, with the DLG_PINPROTECTION request code, through the fragment.
				// Turning it off clears PcfIN to 0 at once.
				if (isChecked) {
						Intent intent = new Intent(mContext, ProtectionSettingActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    fragment.startActivityForResult(intent,mContext.getResources().getInteger(R.integer.DLG_PINPROTECTION));
				} else {
					UtilityManager.setCahsFlowSharedPreferences(mContext, "PcfIN", 0);
				}
			}
		});

		// These two empty views pad the PIN row to four cells.
		TextView bgm4 = new TextView(mContext);
		TextView bgm5 = new TextView(mContext);
		TableRow rowB = new TableRow(mContext);
		rowB.addView(svd2);
		rowB.addView(MoneyTrackerActivity.sv2);
		rowB.addView(bgm4);
		rowB.addView(bgm5);
		tL.addView(rowB);

		// next apps..
		TableManager.writeTitleA(tL, mContext, mContext.getResources().getString(R.string.tOurNextApp));
		// The FlowLayout wraps the tiles onto as many lines as the width needs.
		FlowLayout g2 = new FlowLayout(mContext);

		// Each tile is made from an index, a label resource and an icon, with g2 passed in; its
		// click opens a store listing through an ACTION_VIEW intent.
		ImageButton v3 = TableManager.drawTilesButton(mContext,3,R.string.mT_CashFlow,R.drawable.ic_budget,g2);
		v3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.budget");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mContext.startActivity(intent);
			}
		});

		ImageButton v4 = TableManager.drawTilesButton(mContext,4,R.string.mT_ExpeCalc,R.drawable.ic_expecalc,g2);
		v4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.expenses");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mContext.startActivity(intent);
			}
		});
		ImageButton v5 = TableManager.drawTilesButton(mContext,5,R.string.mT_CurCon,R.drawable.ic_curcon,g2);
		v5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.converter");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mContext.startActivity(intent);
			}
		});
		ImageButton v6 = TableManager.drawTilesButton(mContext,6,R.string.mT_Mortgage,R.drawable.ic_mortgage,g2);
		v6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.loans");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mContext.startActivity(intent);
			}
		});
		ImageButton v7 = TableManager.drawTilesButton(mContext,6,R.string.mT_Logbook,R.drawable.ic_logbook,g2);
		v7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.journal");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mContext.startActivity(intent);
			}
		});
		TableRow rowgl = new TableRow(mContext);
		// A span of 4 lets the tile area take the full width of a four-column table.
		TableRow.LayoutParams rowSpanLayout = new TableRow.LayoutParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		rowSpanLayout.span = 4;

		rowgl.addView(g2,rowSpanLayout);
		tL.addView(rowgl);		}
		
}
