/*
 * Base fragment for screens with a ViewPager under a SlidingTabLayout. onViewCreated finds both
 * views and styles the tabs, but no adapter is attached until a subclass calls initPager, which
 * obtains one from createAdapter, sets it on the pager and links the tab layout. The adapter also
 * serves as the FragmentProvider, so getFragmentProvider returns null before initPager runs. The
 * TabHost callbacks are stubs, and createTabContent supplies only a hidden placeholder view.
 */
package com.zenneno.memory.ui.component.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.FragmentProvider;
import com.zenneno.memory.ui.component.PagerFragment;

public abstract class TabPagerFragment<V extends PagerAdapter & FragmentProvider> extends PagerFragment implements
        TabHost.OnTabChangeListener, TabHost.TabContentFactory {
    protected ViewPager viewPager;
    protected SlidingTabLayout slidingTabLayout;
    protected V pagerAdapter;

    /**
     * The adapter is assigned before the menu is invalidated so menu code sees it, and the tab
     * layout is linked only after the pager has the adapter.
     */
    private void setUpViewPager() {
        pagerAdapter = createAdapter();
        getActivity().supportInvalidateOptionsMenu();
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        return inflater.inflate(getLayoutResId(), null);
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    @Override
    public View createTabContent(String tag) {
        View v = new View(getActivity().getApplication());
        com.github.kevinsawicki.wishlist.ViewUtils.setGone(v, true);
        return v;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }

    @Override
    protected FragmentProvider getFragmentProvider() {
        // V implements FragmentProvider, so the adapter itself is the provider.
        return pagerAdapter;
    }

    protected void initPager() {
        setUpViewPager();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Zero elevation removes the action bar's shadow above the tabs.
        actionBar.setElevation(0.0F);

        viewPager = view.findViewById(R.id.vp_pages);
        // This fragment receives page changes; onPageSelected forwards them to PagerFragment.
        viewPager.setOnPageChangeListener(this);

        slidingTabLayout = view.findViewById(R.id.sliding_tabs_layout);
        slidingTabLayout.setCustomTabView(R.layout.tab, R.id.tv_tab);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.main_tint));
        // Color 0 is fully transparent, so the dividers are invisible.
        slidingTabLayout.setDividerColors(0);
    }

    /**
     * Subclasses may override this, but the layout must still contain vp_pages and
     * sliding_tabs_layout, which onViewCreated looks up.
     */
    protected int getLayoutResId() {
        return R.layout.pager_with_tabs;
    }

    /**
     * Called on every initPager call, each time replacing the current adapter.
     */
    protected abstract V createAdapter();
}
