/*
 * Finds the section row at or above the first visible row and draws a detached copy of it over the
 * top of the list. The view installs its own scroll listener, forwards events to any listener a
 * caller sets, and recomputes the pin on every scroll and layout; a data-set observer on the
 * adapter drops the copy whenever data changes. updatePinned builds the copy from adapter.getView
 * only when the section changes, and computes an upward offset when the next section row comes
 * within the copy's height. dispatchDraw paints the copy after the children, clipped to that
 * height.
 */
package com.zenneno.memory.ui.component.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List view that keeps the row of the current section at the top while the list scrolls. The
 * next section row pushes it up as it arrives. Rows are section rows when the adapter, or the
 * adapter wrapped by a header and footer adapter, says their view type is pinned.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Adapter that tells which view types are section rows.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener delegateScrollListener;

    /**
     * Copy of the current section row, drawn over the list; null when no section is pinned.
     */
    private View pinnedView;
    /**
     * Adapter position the copy was made from, or -1 when nothing is pinned.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative: how far the next section row has pushed the pinned one up.
     */
    private int pinnedOffset;

    /**
     * Any data change drops the copy, since positions and row contents may no longer match; the
     * next scroll or layout builds it again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            clearPinned();
        }

        @Override
        public void onInvalidated() {
            clearPinned();
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The internal listener goes in through super because this class's override only stores a
        // caller's listener.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (delegateScrollListener != null)
                    delegateScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (delegateScrollListener != null)
                    delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                            totalItemCount);
                // Runs after the caller's listener, on every scroll step.
                updatePinned(firstVisibleItem, visibleItemCount);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The internal listener stays installed and calls this one; passing null only stops the
        // forwarding.
        delegateScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so a replaced adapter can no
        // longer clear this list's pin.
        ListAdapter old = getAdapter();
        if (old != null)
            old.unregisterDataSetObserver(dataObserver);
        super.setAdapter(adapter);
        if (adapter != null)
            adapter.registerDataSetObserver(dataObserver);
        clearPinned();
    }

    private void clearPinned() {
        pinnedView = null;
        pinnedPosition = -1;
        pinnedOffset = 0;
        invalidate();
    }

    private PinnedSectionListAdapter getPinnedAdapter() {
        ListAdapter adapter = getAdapter();
        // Only the wrapped adapter is asked which types are pinned; positions, types and views
        // still come from the outer adapter.
        if (adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private boolean isSection(ListAdapter adapter, PinnedSectionListAdapter pinned, int position) {
        int type = adapter.getItemViewType(position);
        // Header and footer rows of a HeaderViewListAdapter, and ignored rows, report a negative
        // type, so they are never sections and the pinned adapter is never asked about them.
        return type >= 0 && pinned.isItemViewTypePinned(type);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout can move children without a scroll event, so the pin is worked out again from the
        // laid-out children.
        updatePinned(getFirstVisiblePosition(), getChildCount());
    }

    private void updatePinned(int firstVisible, int visibleCount) {
        ListAdapter adapter = getAdapter();
        PinnedSectionListAdapter pinned = getPinnedAdapter();
        // Nothing can be pinned without a section-aware adapter or with no visible rows, and a
        // first position at or past the count has no row to ask about.
        if (adapter == null || pinned == null || visibleCount == 0
                || firstVisible >= adapter.getCount()) {
            if (pinnedView != null)
                clearPinned();
            return;
        }

        // The section of the first visible row is the nearest section row at or above it.
        int section = -1;
        // Walks up from the first visible row: with sections at 0 and 5 and row 8 first visible,
        // it checks 8, 7, 6 and stops at 5. With no section above, the walk runs down to 0.
        for (int i = firstVisible; i >= 0; i--) {
            if (isSection(adapter, pinned, i)) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            if (pinnedView != null)
                clearPinned();
            return;
        }

        // The copy is measured to the list's inner width and its own natural height.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A new copy is built only when the section changes, so scrolling inside one section keeps
        // the same view.
        if (section != pinnedPosition || pinnedView == null) {
            // A null convertView makes the adapter create a fresh view, so the copy is never one
            // of the list's own rows.
            View view = adapter.getView(section, null, this);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Laid out at the origin; dispatchDraw moves it into place with a translation.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
        }

        // The next section row on screen pushes the pinned one up once it reaches it.
        pinnedOffset = 0;
        // Clamped so no position at or past the adapter's count is asked for.
        int last = Math.min(firstVisible + visibleCount, adapter.getCount());
        for (int i = firstVisible + 1; i < last; i++) {
            if (isSection(adapter, pinned, i)) {
                // Child indexes start at the first visible position, so row i is child i -
                // firstVisible.
                View next = getChildAt(i - firstVisible);
                // A missing child counts as far away, which leaves the offset at zero.
                int top = next != null ? next.getTop() - getPaddingTop() : Integer.MAX_VALUE;
                // With a 60 px copy and the next section row 40 px below the top padding, the
                // offset is 40 - 60 = -20 and the copy draws 20 px higher; at 60 px or more it
                // stays at 0.
                if (top < pinnedView.getHeight())
                    pinnedOffset = top - pinnedView.getHeight();
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the copy lies over them.
        super.dispatchDraw(canvas);

        if (pinnedView != null) {
            canvas.save();
            // The clip runs from the top padding down the copy's height, so a pushed-up copy loses
            // its upper part instead of drawing into the padding.
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getPaddingTop() + pinnedView.getHeight());
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
