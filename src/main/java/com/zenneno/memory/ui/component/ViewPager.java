/*
 * Thin subclass of the AndroidX ViewPager that adds no behaviour.
 */
package com.zenneno.memory.ui.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's view pager, named by the layouts; BounceBackViewPager builds on it.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(final Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so it must stay for the pager to be
     * used in XML.
     */
    public ViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
