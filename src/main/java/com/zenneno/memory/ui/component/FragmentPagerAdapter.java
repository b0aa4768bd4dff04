/*
 * Records the page that the ViewPager makes primary and exposes it through
 * FragmentProvider.getSelected. Each change of that page rebuilds the activity's options menu, so
 * the menu follows the page shown.
 */
package com.zenneno.memory.ui.component;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Pager adapter over the child fragments of a fragment. It remembers the page shown, and the
 * options menu is rebuilt when that page changes.
 */
public abstract class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter
        implements FragmentProvider {

    private final FragmentActivity activity;

    private Fragment selected;

    /**
     * @param fragment the fragment whose child fragment manager holds the pages
     */
    public FragmentPagerAdapter(final Fragment fragment) {
        super(fragment.getChildFragmentManager());

        // Taken once here; when the fragment has no activity yet this is null and menu rebuilds
        // are skipped.
        activity = fragment.getActivity();
    }

    @Override
    public Fragment getSelected() {
        return selected;
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position,
                               final Object object) {
        super.setPrimaryItem(container, position, object);

        Fragment shown = object instanceof Fragment ? (Fragment) object : null;
        // The ViewPager calls setPrimaryItem often for the same page, so the menu is rebuilt only
        // when the page really changes.
        if (shown != selected) {
            selected = shown;
            if (activity != null)
                activity.supportInvalidateOptionsMenu();
        }
    }
}
