package cz.evvirio.moneytracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.slidingtab.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Export screen with one pager page per vehicle used in the current year's database. The pager,
 * tabs and page views are static so the nested fragment can reach them.
 */
public class ExportActivity extends MasterActivity {

	/**
	 * The {@link PagerAdapter} that will provide fragments for each of the
	 * sections. We use a {@link FragmentPagerAdapter} derivative, which will
	 * keep every loaded fragment in memory. If this becomes too memory
	 * intensive, it may be best to switch to a {@link FragmentStatePagerAdapter}
	 * .
	 */
	public static ExportsPagerAdapter mExportsPagerAdapter;
	public static ViewPager mExportPager;
	public static SharedPreferences sharedPref;
	public static ArrayList<View> rootViewArray;
	public static ArrayList<Integer> secNrArray;
	public static SlidingTabLayout mExportTabLayout;
	public String gfiletodelete;

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		// mContext is static, so the fragment and adapter always use the most recently created
		// activity.
		ExportActivity.mContext = mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_export);
		setContext(this);

		// document data source
		sharedPref = getPreferences(MODE_PRIVATE);
		// intitialize static data
		UtilityManager.initShared(sharedPref, mContext);

		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
				DateManager.getCurrentYear(mContext));

		// Create the adapter that will return a fragment for each section
		mExportPager = (ViewPager) findViewById(R.id.pager);
		mExportsPagerAdapter = new ExportsPagerAdapter(
				getSupportFragmentManager());
		mExportPager.setAdapter(mExportsPagerAdapter);

		// horni sada prouzku pro strankovani
		mExportTabLayout = (SlidingTabLayout) findViewById(R.id.export_tabs);
		mExportTabLayout.setViewPager(mExportPager);

		// Each page's onCreateView fills these lists. They are recreated here, before the pager
		// builds its pages, which drops views from an earlier instance.
		rootViewArray = new ArrayList<View>();
		secNrArray = new ArrayList<Integer>();

		// v clen jen jedno vozidlo, tak nic strankovat nebudeme
		int countvehicles = DatabaseHelper.getCountUsedVehicles(db);
		// With zero or one vehicle the tab strip is hidden. The pager itself still holds
		// getCount() pages.
		if (countvehicles <= 1) {
			mExportTabLayout.setVisibility(View.GONE);

		}

		DatabaseHelper.closeDb(db, mContext);

	}

	@Override
	public void onBackPressed() {
		finish();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.close, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		recreateMenu(menu);
		// Returning true keeps the menu shown after recreateMenu replaces it.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_close) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears whatever was inflated earlier so the menu holds exactly one Close item.
	 */
	private void recreateMenu(Menu menu) {
		menu.clear();
		menu.add(Menu.NONE, R.id.action_close, Menu.NONE,
				getResources().getString(R.string.xClose)).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM);

	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public static ProgressBar pb;

		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		public static int secNr;
		public static View rootView;
		public static Bundle args;
		public static PlaceholderFragment fragment;
		public static SharedPreferences sharedFrag;

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {

			// The instance and its arguments go into static fields, so they always refer to the
			// last page created.
			fragment = new PlaceholderFragment();
			args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);

			fragment.setArguments(args);

			return fragment;

		}

		/**
		 * Points the static rootView, secNr and tL at the page now shown. The pager index is
		 * 0-based and looks up both lists.
		 */
		public void Activate() {
			int index = mExportPager.getCurrentItem();
			if (secNr != secNrArray.get(index)) {
				rootView = rootViewArray.get(index);
				secNr = secNrArray.get(index);
				tL  = (TableLayout) rootView.findViewById(R.id.tableLayout);
			}
		}

		/**
		 * Setting the same adapter again makes the pager rebuild its pages. The index read first
		 * is restored afterwards.
		 */
		public void RefreshFragment() {
			int index = mExportPager.getCurrentItem();
			mExportPager.setAdapter(mExportsPagerAdapter);
			mExportPager.setCurrentItem(index);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			secNr = getArguments().getInt(ARG_SECTION_NUMBER);
			rootView = inflater.inflate(R.layout.activity_export_fragment,
					container, false);

			// document data source
			sharedFrag = getActivity().getPreferences(MODE_PRIVATE);

			setGAnalyticsWrite("MTExport");

			// seznam se musi nejdriv rozsirit, aby slo zapsat na pozici sekce
			while (rootViewArray.size() < secNr) {
				rootViewArray.add(null);
			}
			rootViewArray.set(secNr - 1, rootView);
			while (secNrArray.size() < secNr) {
				secNrArray.add(null);
			}
			secNrArray.set(secNr - 1, secNr);

			pb = (ProgressBar) rootView.findViewById(R.id.progressBar1);
			pb.setVisibility(ProgressBar.GONE);

			SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
					DateManager.getCurrentYear(mContext));

			// static globalni tabulka pro prubezne drawovani
			tL = (TableLayout) rootView.findViewById(R.id.tableLayout);
			tL.removeAllViews();
			
			DatabaseHelper.closeDb(db, mContext);

			// na zacatku vyvolam bubnik
			pb.bringToFront();

			return rootView;
		}

		
	}

	public class ExportsPagerAdapter extends FragmentPagerAdapter {

		public ExportsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// Sections are 1-based: position 0 becomes section 1.
			return PlaceholderFragment.newInstance(i + 1);
		}

		@Override
		public int getCount() {
			// tady by to mohlo byt dynamicke

			SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,
					DateManager.getCurrentYear(mContext));

			// kolik pouzitych vozidel mam
			int c = DatabaseHelper.getCountUsedVehicles(db);

			DatabaseHelper.closeDb(db, mContext);

			return c;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Every tab gets the same title.
			return "export";
		}

	}

}
