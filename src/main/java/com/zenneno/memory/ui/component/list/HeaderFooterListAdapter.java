/*
 * Extends the platform header-and-footer adapter so footers can be added after the list has its
 * adapter. The public constructor creates the footer list, hands it to the superclass and keeps
 * the same list object, so adding to it changes what the superclass counts and shows. Headers
 * start empty and nothing here fills them. After each add or removal, a change notice on the
 * wrapped adapter makes the list read the new counts.
 */
package com.zenneno.memory.ui.component.list;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * List adapter that wraps another adapter and can add and remove footer views after the list has
 * its adapter.
 *
 * @param <E> wrapped adapter type
 */
public class HeaderFooterListAdapter<E extends BaseAdapter> extends HeaderViewListAdapter {

    private final ListView list;

    /**
     * Same list object the superclass holds; adding to it is how addFooter makes a footer appear.
     */
    private final ArrayList<ListView.FixedViewInfo> footers;

    private final E wrapped;

    /**
     * Create header footer adapter
     *
     * @param view    list the adapter is set on
     * @param adapter adapter of the rows between header and footer views
     */
    public HeaderFooterListAdapter(ListView view, E adapter) {
        // Two new empty lists: the first for headers, the second for footers.
        this(new ArrayList<ListView.FixedViewInfo>(), new ArrayList<ListView.FixedViewInfo>(), view, adapter);
    }

    private HeaderFooterListAdapter(ArrayList<ListView.FixedViewInfo> headerViewInfos,
                                    ArrayList<ListView.FixedViewInfo> footerViewInfos,
                                    ListView view, E adapter) {
        super(headerViewInfos, footerViewInfos, adapter);

        footers = footerViewInfos;
        list = view;
        wrapped = adapter;
    }

    /**
     * Add a footer view that can not be selected; the list shows it at once.
     *
     * @param view
     * @return this adapter
     */
    public HeaderFooterListAdapter<E> addFooter(View view) {
        // FixedViewInfo is an inner class of ListView, so it has to be made through a list
        // instance.
        ListView.FixedViewInfo info = list.new FixedViewInfo();
        info.view = view;
        info.data = null;
        info.isSelectable = false;

        footers.add(info);
        // The superclass registers observers on the wrapped adapter, so notifying it makes the
        // list re-read the count that now includes the new footer.
        wrapped.notifyDataSetChanged();
        return this;
    }

    @Override
    public boolean removeFooter(View view) {
        // The superclass removes the footer whose view matches and reports whether it found one;
        // the list is told of a change only then.
        boolean removed = super.removeFooter(view);
        if (removed)
            wrapped.notifyDataSetChanged();
        return removed;
    }

    @Override
    public E getWrappedAdapter() {
        // Returns the typed wrapped adapter, so callers need no cast.
        return wrapped;
    }
}
