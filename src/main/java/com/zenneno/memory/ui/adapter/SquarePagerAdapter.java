/*
 * Supplies one pager page per title. Each page is a new SquarePostListFragment whose flag is set
 * from the page index. Because getItemPosition returns POSITION_NONE, the pager treats every
 * existing page as gone and rebuilds it after each data-set change.
 */
package com.zenneno.memory.ui.adapter;

import androidx.fragment.app.Fragment;

import com.zenneno.memory.ui.component.FragmentPagerAdapter;
import com.zenneno.memory.ui.main.SquarePostListFragment;

import java.util.ArrayList;
import java.util.List;

public class SquarePagerAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();

    public SquarePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        SquarePostListFragment fragment = new SquarePostListFragment();

        // Page 0 gets flag false and page 1 gets true; any later page keeps the fragment's default
        // flag.
        if (position==0) {
            fragment.onFlagChanged(false);
        } else if (position==1) {
            fragment.onFlagChanged(true);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < titles.size()) {
            return titles.get(position);
        } else {
            return null;
        }
    }

    public void setTitles(List<String> titles) {
        // Stores the caller's list itself; the page count follows it from then on.
        this.titles = titles;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
