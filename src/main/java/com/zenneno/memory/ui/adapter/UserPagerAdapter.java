/*
 * Supplies one pager page per title. Index 0 is a memorial list and every other index is a post
 * list, each built new on request.
 */
package com.zenneno.memory.ui.adapter;

import androidx.fragment.app.Fragment;

import com.zenneno.memory.ui.component.FragmentPagerAdapter;
import com.zenneno.memory.ui.user.UserMemorialListFragment;
import com.zenneno.memory.ui.user.UserPostListFragment;

import java.util.ArrayList;
import java.util.List;

public class UserPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();

    public UserPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new UserMemorialListFragment();
        } else {
            return new UserPostListFragment();
        }
    }

    @Override
    public int getCount() {
        // The count comes only from titles, so the starting empty list yields no pages until
        // setTitles is called.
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
        this.titles = titles;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone, so all pages are rebuilt after a
        // data-set change.
        return POSITION_NONE;
    }
}
