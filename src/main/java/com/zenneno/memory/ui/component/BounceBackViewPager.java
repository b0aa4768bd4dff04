/*
 * Pages can be pulled past the first and last page by moving the page views themselves. Touch
 * moves at an end add a damped share of the finger's travel to overscroll, which is applied as a
 * translation to every child. Lifting or cancelling animates them back to 0. Every event is still
 * passed on to the base pager, which does the normal paging.
 */
package com.zenneno.memory.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager that lets the first and last page be pulled a little past the edge and springs back
 * when released.
 */
public class BounceBackViewPager extends ViewPager {

    /**
     * Share of the finger's travel that moves the page past the edge.
     */
    private static final float DAMPING = 0.4f;

    /**
     * Length of the spring-back animation, in milliseconds.
     */
    private static final int BOUNCE_DURATION = 250;

    /**
     * X of the previous event; each move uses only the change since then.
     */
    private float lastX;

    /**
     * Distance the pages are pulled past the edge: positive at the first page, negative at the last.
     */
    private float overscroll;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                boolean atStart = !canScrollHorizontally(-1);
                boolean atEnd = !canScrollHorizontally(1);
                // An overscroll that has begun follows the finger both ways. A new one starts only
                // when pulling away from the content at that end: rightwards at the first page,
                // leftwards at the last.
                if ((atStart && (dx > 0 || overscroll > 0)) || (atEnd && (dx < 0 || overscroll < 0))) {
                    // Example: at the first page a 50 px move to the right adds 20. A following 80
                    // px move to the left gives 20 - 32 = -12, which the check below turns into 0.
                    float next = overscroll + dx * DAMPING;
                    // Pulling back past the rest position ends the overscroll.
                    if (overscroll != 0 && Math.signum(next) != Math.signum(overscroll))
                        next = 0;
                    setOverscroll(next);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscroll != 0)
                    bounceBack();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setOverscroll(float value) {
        overscroll = value;
        // All children move together, so every laid-out page shifts, not only the one shown.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setTranslationX(value);
    }

    private void bounceBack() {
        // Reset at once, before the animation ends, so a new pull starts from 0 even while the
        // views are still sliding back.
        overscroll = 0;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).animate().translationX(0).setDuration(BOUNCE_DURATION).start();
    }
}
