package com.zenneno.memory.ui.component.list;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zenneno.memory.model.helper.ResourcePager;

import java.util.List;

/**
 * Base class to display collections of elements in a list fragment which are
 * broken up into pages of elements
 * @param <E> Item family in list
 */
public abstract class PagedItemFragment<E> extends ItemListFragment<E>
        implements AbsListView.OnScrollListener {
    protected ResourcePager<E> pager;

    private ResourceLoadingIndicator loadingIndicator;

    /**
     * True while a page request is outstanding; setItems clears it so onScroll can ask for the
     * next page.
     */
    private Boolean loadingMore = false;

    /**
     * Load the next page of items
     */
    private void loadNextPage() {
        loadingMore = true;
        pager.next();
    }

    @Override
    protected void clearAndReload() {
        super.clearAndReload();

        loadingMore = false;
    }

    /**
     * Restarts paging and asks for the first page, after the list has been emptied.
     */
    @Override
    protected void loadItems(Bundle args) {
        pager.reset();
        pager.next();
    }

    @Override
    protected void setupAdapter(Activity activity, ListView list) {
        super.setupAdapter(activity, list);

        loadingIndicator = new ResourceLoadingIndicator(activity,
                getLoadingTextResId());

        loadingIndicator.attachAdapter(getHeaderFooterAdapter());
        loadingIndicator.setFooterVisible(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getListView().setOnScrollListener(this);
        getListView().setFastScrollEnabled(true);

        // Uses pager, so createPager must already have run in onCreate.
        clearAndReload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pager = createPager();
    }

    protected abstract ResourcePager<E> createPager();

    protected abstract int getLoadingTextResId();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (!isUsable())
            return;

        if (!pager.hasMore())
            return;

        if (loadingMore)
            return;

        // If nearly at the end of the list then add the next page of items
        if (listView != null && pager.size() > 0 &&
                listView.getLastVisiblePosition() >= pager.size())
            loadNextPage();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected void forceRefresh() {
        // super clears items, then loadItems refetches from the first page.
        super.forceRefresh();
    }

    /**
     * Called when another page of items is available
     * @param items
     */
    public void appendItems(final List<E> items) {
        if (items != null) {
            // Appends to the current list and hands that same list back to setItems.
            this.items.addAll(items);
            setItems(this.items);
        }
    }

    @Override
    protected void setItems(final List<E> newItems) {
        super.setItems(newItems);

        // The footer shows only while the pager reports more pages.
        loadingIndicator.setFooterVisible(pager.hasMore());
        loadingMore = false;
    }
}
