/*
 * Builds one tab view per pager page inside a SlidingTabStrip that is the scroll view's only
 * child, then keeps strip and scroll position in step with the pager. setViewPager clears the
 * strip, adds a page-change listener and fills the strip from the adapter's page titles; a tab
 * click selects the page of the same index. While the pager scrolls, the listener hands position
 * and fraction to the strip and scrolls the bar so the tab's left edge, plus that fraction of its
 * width, sits at the left. The colour setters only forward to the strip.
 */
package com.zenneno.memory.ui.component.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tab titles over a ViewPager. The strip under it marks the selected tab and follows the
 * pager while it scrolls; a tap on a title selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator and divider colour of each tab position.
     */
    public interface TabColorizer {

        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /**
     * 0 means no custom layout, and populateTabStrip then makes plain TextViews.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;

    private ViewPager viewPager;

    /**
     * The scroll view's one child; its children are the tabs, in page order.
     */
    private final SlidingTabStrip tabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The bar does not scroll by itself; the pager moves it.
        setHorizontalScrollBarEnabled(false);
        // The strip fills the width when the tabs are narrower than the bar.
        setFillViewport(true);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Colours of the selected-tab indicator, repeated by position.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Colours of the dividers between tabs, repeated by position.
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Layout of each tab, and the id of its title text view.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * Shows one tab for each page of the pager's adapter, which must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs go even when the new pager is null.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the strip stays empty.
        if (adapter == null)
            return;

        final View.OnClickListener tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab's index in the strip is its page index, because tabs are added in page
                // order.
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    if (v == tabStrip.getChildAt(i)) {
                        viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }
        };

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // The title view is looked up inside the custom layout by the id given to
                // setCustomTabView.
                tabTitleView = tabView.findViewById(tabViewTextViewId);
            } else {
                tabTitleView = new TextView(getContext());
                tabView = tabTitleView;
            }

            // Tabs share the width of the bar equally.
            android.widget.LinearLayout.LayoutParams lp =
                    new android.widget.LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            tabView.setLayoutParams(lp);

            // A null page title shows as empty text.
            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView);
        }
        // Puts the indicator on the pager's current page, with no fraction, before any scroll
        // event arrives.
        tabStrip.setScrollPosition(viewPager.getCurrentItem(), 0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // On attach the bar scrolls to the current page's tab without a fraction.
        if (viewPager != null)
            scrollToTab(viewPager.getCurrentItem(), 0);
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // An empty strip or an index out of range does nothing.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount)
            return;

        View selectedChild = tabStrip.getChildAt(tabIndex);
        // Scrolls so the tab's left edge plus positionOffset is at the bar's left;
        // HorizontalScrollView clamps the value to its scroll range.
        if (selectedChild != null)
            scrollTo(selectedChild.getLeft() + positionOffset, 0);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state from onPageScrollStateChanged; it starts at 0, which is SCROLL_STATE_IDLE.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount)
                return;

            tabStrip.setScrollPosition(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // On page 1 with fraction 0.25 and a 200 px tab, the extra offset is (int) 50.0 = 50,
            // so the bar scrolls to that tab's left plus 50.
            int extraOffset = selectedTitle != null
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            // Called on every scroll step, so the bar moves smoothly with the drag.
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // A page picked without dragging (a tab tap) moves the indicator at once.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f);
                scrollToTab(position, 0);
            }
        }
    }
}
