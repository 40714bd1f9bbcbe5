package cz.evvirio.moneytracker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TableLayout;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.moneytracker.pages.ActivityResults;
import cz.evvirio.moneytracker.pages.PageChartsDaily;
import cz.evvirio.moneytracker.pages.PageChartsMonthly;
import cz.evvirio.moneytracker.pages.PageExpensesBudgets;
import cz.evvirio.moneytracker.pages.PageExpensesExpecalc;
import cz.evvirio.moneytracker.pages.PageExpensesMonthly;
import cz.evvirio.moneytracker.pages.PageExpensesTransactions;
import cz.evvirio.moneytracker.pages.PageIncomesBudgets;
import cz.evvirio.moneytracker.pages.PageIncomesMonthly;
import cz.evvirio.moneytracker.pages.PageIncomesTransactions;
import cz.evvirio.moneytracker.pages.PageReportsDaily;
import cz.evvirio.moneytracker.pages.PageReportsMonthly;
import cz.evvirio.moneytracker.pages.PageSettingAccounts;
import cz.evvirio.moneytracker.pages.PageSettingApp;
import cz.evvirio.moneytracker.pages.PageSettingSubjects;
import cz.evvirio.moneytracker.pages.PageStatusEdit;
import cz.evvirio.moneytracker.pages.PageStatusList;
import cz.evvirio.moneytracker.slidingtab.SlidingTabLayout;

import java.util.Arrays;

/**
 * Main screen: one pager section per page, month tabs inside the sections, and a menu that opens
 * the app's other screens. With a PIN set, ProtectionActivity is shown first.
 */
public class MoneyTrackerActivity extends MasterActivity {

	public static Switch sv2;
	public static SectionsPagerAdapter mSectionsPagerAdapter;

	// Activity-level request codes. Results of fragment requests carry the fragment index in the
	// upper bits, so they never equal these.
	private static final int REQ_PIN = 1;
	private static final int REQ_CALENDAR = 2;

	// Menu item ids; the titles follow in the same order.
	static final int MENU_DATE = 1, MENU_CURRENCIES = 2, MENU_BACKUP = 3, MENU_RESTORE = 4,
			MENU_EXPORT = 5, MENU_FEEDBACK = 6, MENU_ABOUT = 7;
	private static final int[] MENU_TITLES = {R.string.main_menu_date, R.string.main_menu_currencies,
			R.string.main_menu_backup, R.string.main_menu_restore, R.string.main_menu_export,
			R.string.main_menu_feedback, R.string.main_menu_about};

	// Section n (1-based) has the title at index n-1 and is built by case n in onCreateView.
	private static final int[] SECTION_TITLES = {R.string.main_sec_expecalc, R.string.main_sec_expenses,
			R.string.main_sec_expenses_budgets, R.string.main_sec_expenses_monthly,
			R.string.main_sec_incomes, R.string.main_sec_incomes_budgets,
			R.string.main_sec_incomes_monthly, R.string.main_sec_status_list,
			R.string.main_sec_status_edit, R.string.main_sec_reports_daily,
			R.string.main_sec_reports_monthly, R.string.main_sec_charts_daily,
			R.string.main_sec_charts_monthly, R.string.main_sec_subjects,
			R.string.main_sec_accounts, R.string.main_sec_settings};

	// Sections whose pages show a single month; the others show a year or no date.
	private static final int[] MONTH_SECTIONS = {1, 2, 3, 5, 6, 10, 12};

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		MoneyTrackerActivity.mContext = mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moneytracker);
		setContext(this);

		// document data source
		UtilityManager.initShared(getPreferences(MODE_PRIVATE), mContext);

		// The selected month stays; its day follows the app date again.
		selectMonth(this, UtilityManager.getCahsFlowSharedPreferences(this, "cMonth",
				Integer.parseInt(DateManager.getCurrentMonth(this))));

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// The pager keeps the neighbouring sections built: the one paged to is built again, so it
		// shows what another section has just saved. Posted, since the pager is still moving to it.
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mViewPager.post(new Runnable() {
					@Override
					public void run() {
						mSectionsPagerAdapter.notifyDataSetChanged();
					}
				});
			}
		});

		mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.main_tabs);
		mSlidingTabLayout.setViewPager(mViewPager);

		// PIN gate. A restored instance skips it: ProtectionActivity is then restored above it.
		if (savedInstanceState == null && UtilityManager.getCahsFlowSharedPreferences(this, "PcfIN", 0) == 1
				&& UtilityManager.getCahsFlowSharedPreferences(this, "einloggen", 0) != 1) {
			startActivityForResult(new Intent(this, ProtectionActivity.class), REQ_PIN);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Export and currency setup overwrite the static context and return with finish().
		setContext(this);
	}

	@Override
	public void onBackPressed() {
		// Leaving the app ends the PIN session, so the next start asks for the PIN again.
		UtilityManager.setCahsFlowSharedPreferences(this, "einloggen", 0);
		finish();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		recreateMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case MENU_DATE:
				// "year/month/date/id": the month is zero-based and the date is the app date in ms.
				Intent intent = new Intent(this, CalendarStripeActivity.class);
				intent.putExtra(EXTRA_MESSAGE, DateManager.getCurrentYear(this) + "/"
						+ (Integer.parseInt(DateManager.getCurrentMonth(this)) - 1) + "/"
						+ DateManager.getINow(this) + "/0");
				startActivityForResult(intent, REQ_CALENDAR);
				return true;
			case MENU_CURRENCIES:
				startActivity(new Intent(this, SetupCurrActivity.class));
				return true;
			case MENU_BACKUP:
				startActivity(new Intent(this, SbackupActivity.class));
				return true;
			case MENU_RESTORE:
				startActivity(new Intent(this, SrestoreActivity.class));
				return true;
			case MENU_EXPORT:
				startActivity(new Intent(this, ExportActivity.class));
				return true;
			case MENU_FEEDBACK:
				startActivity(new Intent(this, FeedBackActivity.class));
				return true;
			case MENU_ABOUT:
				startActivity(new Intent(this, AboutActivity.class));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears whatever was added before, so each item appears once.
	 */
	private void recreateMenu(Menu menu) {
		menu.clear();
		for (int i = 0; i < MENU_TITLES.length; i++) {
			menu.add(Menu.NONE, i + 1, i, getResources().getString(MENU_TITLES[i]));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super hands the results of fragment requests to their fragment.
		super.onActivityResult(requestCode, resultCode, data);
		int ok = getResources().getInteger(R.integer.DLG_DATASTATUS);
		if (requestCode == REQ_PIN && resultCode != ok) {
			finish();
		} else if (requestCode == REQ_CALENDAR && resultCode == ok) {
			// "year/month/date/id" with a zero-based month and the date in ms.
			String[] Detail = data.getStringExtra(EXTRA_MESSAGE).split("/");
			DateManager.setGlobalUserDate(this, Long.parseLong(Detail[2]));
			selectMonth(this, Integer.parseInt(Detail[1]) + 1);
			// Built again, the screen opens the chosen year's database and shows the chosen month.
			recreate();
		}
	}

	/**
	 * Stores the month the pages show (1 to 12) and the day new entries get in it: the app date's
	 * day in the app date's month, otherwise the 1st.
	 */
	private static void selectMonth(Context ctx, int month) {
		UtilityManager.setCahsFlowSharedPreferences(ctx, "cMonth", month);
		int day = 1;
		if (month == Integer.parseInt(DateManager.getCurrentMonth(ctx))) {
			day = Integer.parseInt(DateManager.getCurrentDay(ctx));
		}
		UtilityManager.setCahsFlowSharedPreferences(ctx, "moneytrackerDay", day);
	}

	/**
	 * One section of the pager: builds its page into the shared fragment layout.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		public static SlidingTabLayout mMonthTabLayout;
		public static SharedPreferences sharedFrag;

		private View rootView;

		public PlaceholderFragment() {
		}

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		/** Hides the calculator block. */
		public void folieDef(View rootView) {
			rootView.findViewById(R.id.expLayout).setVisibility(View.GONE);
		}

		/** Shows the calculator block. */
		public void folieExp(View rootView) {
			rootView.findViewById(R.id.expLayout).setVisibility(View.VISIBLE);
		}

		/**
		 * Rebuilds the pager's built pages; the shown section stays.
		 */
		public void RefreshFragment() {
			mSectionsPagerAdapter.notifyDataSetChanged();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			int secNr = getArguments().getInt(ARG_SECTION_NUMBER);
			rootView = inflater.inflate(R.layout.activity_moneytracker_fragment, container, false);
			Context ctx = getActivity();

			// document data source; the report tasks read it
			sharedFrag = getActivity().getPreferences(MODE_PRIVATE);

			setGAnalyticsWrite("MTMain");

			// Month tabs over a pager of the twelve months that shows nothing itself.
			ViewPager monthPager = (ViewPager) rootView.findViewById(R.id.main_month_pager);
			monthPager.setAdapter(new MonthsAdapter());
			monthPager.setCurrentItem(UtilityManager.getCahsFlowSharedPreferences(ctx, "cMonth",
					Integer.parseInt(DateManager.getCurrentMonth(ctx))) - 1);
			mMonthTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.month_tabs);
			mMonthTabLayout.setViewPager(monthPager);
			monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					selectMonth(getActivity(), position + 1);
					RefreshFragment();
				}
			});
			if (Arrays.binarySearch(MONTH_SECTIONS, secNr) < 0) {
				mMonthTabLayout.setVisibility(View.GONE);
			}

			TableLayout tL = (TableLayout) rootView.findViewById(R.id.tableLayout);
			SQLiteDatabase db = DatabaseHelper.openYearDb(ctx, DateManager.getCurrentYear(ctx));
			switch (secNr) {
				case 1:
					// This page closes the database itself.
					PageExpensesExpecalc.pageExpensesExpecalc(db, ctx, tL, rootView, this, getPremium() == 1);
					return rootView;
				case 2:
					PageExpensesTransactions.pageExpensesTransactions(db, ctx, tL, rootView, this);
					break;
				case 3:
					PageExpensesBudgets.pageExpensesBudgets(db, ctx, tL, rootView, this);
					break;
				case 4:
					PageExpensesMonthly.pageExpensesMonthly(db, ctx, tL, rootView, this);
					break;
				case 5:
					PageIncomesTransactions.pageIncomesTransactions(db, ctx, tL, rootView, this);
					break;
				case 6:
					PageIncomesBudgets.pageIncomesBudgets(db, ctx, tL, rootView, this);
					break;
				case 7:
					PageIncomesMonthly.pageIncomesMonthly(db, ctx, tL, rootView, this);
					break;
				case 8:
					PageStatusList.pageStatusList(db, ctx, tL, rootView, this);
					break;
				case 9:
					PageStatusEdit.pageStatusEdit(db, ctx, tL, rootView, this);
					break;
				case 10:
					PageReportsDaily.pageReportsDaily(db, ctx, tL, rootView, this);
					break;
				case 11:
					PageReportsMonthly.pageReportsMonthly(db, ctx, tL, rootView, this);
					break;
				case 12:
					PageChartsDaily.pageChartsDaily(db, ctx, tL, rootView, this);
					break;
				case 13:
					PageChartsMonthly.pageChartsMonthly(db, ctx, tL, rootView, this);
					break;
				case 14:
					PageSettingSubjects.pageSettingSubjects(db, ctx, tL, rootView, this);
					break;
				case 15:
					PageSettingAccounts.pageSettingAccounts(db, ctx, tL, rootView, this);
					break;
				case 16:
					PageSettingApp.pageSettingApp(db, ctx, tL, rootView, this);
					break;
			}
			DatabaseHelper.closeDb(db, ctx);
			return rootView;
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == getResources().getInteger(R.integer.DLG_PINPROTECTION)) {
				// No PIN was stored, so the switch goes back off. On OK, ProtectionSettingActivity
				// has already stored the PIN and its state.
				if (resultCode != getResources().getInteger(R.integer.DLG_DATASTATUS) && sv2 != null) {
					sv2.setChecked(false);
				}
				return;
			}
			ActivityResults.activityResult(requestCode, resultCode, data, getActivity(), rootView, this);
		}
	}

	/**
	 * The twelve months as page titles for the month tabs; the pages themselves are never shown.
	 */
	private static class MonthsAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return 12;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return false;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return position;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return DateManager.getMonthNumberToShortTitle(String.valueOf(position + 1));
		}
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// Sections are 1-based: position 0 becomes section 1.
			return PlaceholderFragment.newInstance(i + 1);
		}

		@Override
		public int getCount() {
			return SECTION_TITLES.length;
		}

		@Override
		public int getItemPosition(Object object) {
			// A data change rebuilds every built section.
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getResources().getString(SECTION_TITLES[position]);
		}
	}
}
