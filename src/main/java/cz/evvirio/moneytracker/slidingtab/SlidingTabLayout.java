/*
 * Shows a horizontally scrolling row of text tabs built from a ViewPager's page titles and keeps
 * the tabs and the pager in step in both directions. setViewPager moves the shared page-change
 * listener to the new pager and rebuilds one TextView per page inside the SlidingTabStrip child.
 * Each tab's click calls setCurrentItem. Pager scrolling feeds the strip's indicator, and page
 * selection goes to selectTab. selectTab restyles the tabs, snaps the indicator and posts a scroll
 * that centres the chosen tab. Tabs are built only when setViewPager runs, so the pager needs its
 * adapter before that call.
 */
package cz.evvirio.moneytracker.slidingtab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Scrollable row of tabs, one per page title of a ViewPager. A tab click selects its page, and the
 * strip follows the pager's scrolling and selection.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The only child of this scroll view. It holds the tab views and draws the indicator bar.
     */
    private final SlidingTabStrip mTabStrip;
    private ViewPager mViewPager;
    /**
     * Kept as a single instance so that setViewPager can remove exactly this object from the
     * previous pager. For example, position 1 with offset 0.5 puts the bar halfway between tab 1
     * and tab 2.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mTabStrip.setIndicator(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs together are narrower than the view.
        setFillViewport(true);
        mTabStrip = new SlidingTabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Draws one tab per page title of the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detached first, so the old pager no longer moves this strip after the swap.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mTabStrip.removeAllViews();
        // A null pager leaves an empty strip with no listener attached.
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp converted to pixels, for example 36 px at density 3, used as the padding on all
        // four sides of each tab.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        // A pager without an adapter gives no tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setAllCaps(true);
            tab.setPadding(padding, padding, padding, padding);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so the click goes to whichever pager is
                    // attached then.
                    mViewPager.setCurrentItem(page);
                }
            });
            mTabStrip.addView(tab);
        }
        // Styles the pager's current page at once, because onPageSelected is not called for a page
        // that is already shown.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * A position with no tab leaves every tab unselected. The strip's onDraw and the posted scroll
     * both skip a missing child.
     */
    private void selectTab(final int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        mTabStrip.setIndicator(position, 0f);
        // Posted, so the tab has its place even right after the tabs were built.
        post(new Runnable() {
            @Override
            public void run() {
                View tab = mTabStrip.getChildAt(position);
                if (tab != null) {
                    // Centres the tab. For example, left 500, width 200 and view width 1000 scroll
                    // to 500 - 400 = 100, so the tab sits at 400..600 on screen.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }
}
