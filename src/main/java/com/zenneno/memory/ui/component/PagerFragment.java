/*
 * Base for fragments that host a pager. Of the page-change callbacks it acts only on selection,
 * rebuilding the host activity's options menu, and subclasses supply the page fragments through
 * getFragmentProvider.
 */
package com.zenneno.memory.ui.component;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

/**
 * Fragment that shows pages; the options menu is rebuilt when another page is selected.
 */
public abstract class PagerFragment extends DialogFragment implements OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        FragmentActivity activity = getActivity();
        // Skipped while the fragment is not attached.
        if (activity != null)
            activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * @return provider of the page fragments
     */
    protected abstract FragmentProvider getFragmentProvider();
}
