/*
 * Runs a list screen that switches between a progress bar, an empty text view and a list view,
 * driven by the items list and the listShown flag. onViewCreated finds the views, wires
 * swipe-to-refresh and item clicks to overridable hooks, and installs a HeaderFooterListAdapter
 * wrapping the adapter from createItemAdapter. Loading is left to loadItems in subclasses, which
 * report back through setItems or showError; these stop the refresh spinner, notify the wrapped
 * adapter and choose the visible view. onDestroyView nulls the view fields, so methods that touch
 * views first check isUsable() or null.
 */
package com.zenneno.memory.ui.component.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.kevinsawicki.wishlist.MultiTypeAdapter;
import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.DialogFragment;
import com.zenneno.memory.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class to display collections of elements in a list view fragment
 * @param <E> Item list family
 */
public abstract class ItemListFragment<E> extends DialogFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * setItems replaces this reference with the caller's list, so later clear calls empty
     * whichever list was passed in last.
     */
    protected List<E> items = new ArrayList<E>();

    protected TextView emptyView;

    protected ProgressBar progressBar;

    protected PinnedSectionListView listView;

    /**
     * True once setListShown has shown content (list or empty view) rather than the progress bar.
     */
    protected boolean listShown;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Hide view
     * @param view
     * @return fragment
     */
    private ItemListFragment<E> hideView(View view) {
        // Differs from showView only in the flag passed to setGone.
        com.github.kevinsawicki.wishlist.ViewUtils.setGone(view, true);
        return this;
    }

    /**
     * Show view
     * @param view
     * @return fragment
     */
    private ItemListFragment<E> showView(View view) {
        com.github.kevinsawicki.wishlist.ViewUtils.setGone(view, false);
        return this;
    }

    /**
     * Does nothing here; subclasses start a load and later call setItems or showError. args is
     * null from reload and holds "forceRefresh" set to true from forceRefresh.
     */
    protected void loadItems(Bundle args) {
    }

    /**
     * Get header and footer adapter wrapper for current adapter
     * @return header and footer adapter
     */
    @SuppressWarnings("unchecked")
    protected HeaderFooterListAdapter<MultiTypeAdapter> getHeaderFooterAdapter() {
        // Null before the view exists and after onDestroyView. The cast relies on setupAdapter having
        // installed a HeaderFooterListAdapter.
        return listView != null
                ? (HeaderFooterListAdapter<MultiTypeAdapter>) listView.getAdapter()
                : null;
    }

    /**
     * Only the wrapped item adapter is notified; with no list view or no wrapped adapter nothing
     * happens.
     */
    protected ItemListFragment<E> refreshAdapter() {
        HeaderFooterListAdapter<MultiTypeAdapter> adapter = getHeaderFooterAdapter();
        if (adapter != null) {
            BaseAdapter wrapped = adapter.getWrappedAdapter();
            if (wrapped != null) wrapped.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Reload the list items
     */
    public void reload() {
        loadItems(null);
    }

    /**
     * Clear the list and reload items
     */
    protected void clearAndReload() {
        items.clear();
        // Puts the progress bar up with a fade before the load starts; items is already empty, so
        // a late result can't mix with old rows.
        setListShownAnimated(false);
        reload();
    }

    /**
     * Update list state
     */
    protected void updateListState() {
        // Shows the list or the empty view, depending on items; isResumed() decides whether to animate.
        setListShown(true, isResumed());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied; the
        // layout must hold the swipe, list, progress and empty ids looked up in onViewCreated.
        return inflater.inflate(R.layout.item_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Items kept across a view recreation are shown at once, without animation, instead of the
        // progress bar.
        if (!items.isEmpty())
            setListShown(true, false);
    }

    @Override
    public void onDestroyView() {
        // Resetting the flag makes the next setListShown(true, ...) on a new view take the full
        // transition path rather than the early return.
        listShown = false;

        emptyView = null;
        progressBar = null;
        listView = null;

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Show empty view with given text message
     * @param text
     * @return fragment
     */
    protected ItemListFragment<E> setEmptyText(final int text) {
        if (emptyView != null)
            emptyView.setText(text);
        return this;
    }

    /**
     * Set whether or not the list is shown, and whether or not to animate the
     * transition
     * @param shown
     * @return fragment
     */
    public ItemListFragment<E> setListShownAnimated(final boolean shown) {
        return setListShown(shown, true);
    }

    protected void forceRefresh() {
        Bundle args = new Bundle();
        args.putBoolean("forceRefresh", true);

        // Items are emptied before loading so the next setItems or appendItems starts from an
        // empty list.
        items.clear();
        loadItems(args);
    }

    @Override
    public void onRefresh() {
        forceRefresh();
    }

    private ItemListFragment<E> animateView(View view, boolean animate) {
        // Views that are null, before creation or after onDestroyView, are ignored.
        if (view == null) return this;

        if (animate) {
            view.startAnimation(AnimationUtils.loadAnimation(this.getActivity(),
                    android.R.anim.fade_in));
        } else {
            view.clearAnimation();
        }
        return this;
    }

    /**
     * Set whether or not the list is shown, and whether or not to animate the
     * transition
     * @param shown
     * @param animate
     * @return fragment
     */
    public ItemListFragment<E> setListShown(boolean shown, boolean animate) {
        if (!isUsable())
            return this;

        // Unchanged state only re-checks the shown case: if items went from 0 to 3 while shown,
        // the empty view hides and the list shows, with no animation and the progress bar
        // untouched; a repeated hide does nothing.
        if (shown == listShown) {
            if (shown) {
                if (items.isEmpty()) {
                    hideView(listView);
                    showView(emptyView);
                } else {
                    hideView(emptyView);
                    showView(listView);
                }
            }
            return this;
        }

        listShown = shown;
        // For example, going from loading to shown with no items hides the progress bar and list,
        // then fades in the empty view if animate is true.
        if (shown) {
            if (!items.isEmpty()) {
                hideView(progressBar);
                hideView(emptyView);
                animateView(listView, animate);
                showView(listView);
            } else {
                hideView(progressBar);
                hideView(listView);
                animateView(emptyView, animate);
                showView(emptyView);
            }
        } else {
            // Hiding leaves only the progress bar visible.
            hideView(listView);
            hideView(emptyView);
            animateView(progressBar, animate);
            showView(progressBar);
        }

        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // SwipeRefreshLayout
        refreshLayout = view.findViewById(R.id.swipe_item);
        // A pull gesture calls onRefresh, which runs forceRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                R.color.pager_title_background_top_start,
                R.color.pager_title_background_end,
                R.color.text_link,
                R.color.pager_title_background_end);

        listView = view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The cast holds because the listener is registered on listView, which getListView
                // returns as a ListView.
                onListItemClick((ListView) parent, view, position, id);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                return onListItemLongClick((ListView) parent, view, position, id);
            }
        });

        progressBar = view.findViewById(R.id.pb_loading);
        emptyView = view.findViewById(android.R.id.empty);

        // Must run after listView is assigned, since setupAdapter reads the list view and
        // getHeaderFooterAdapter depends on it.
        setupAdapter(getActivity(), getListView());
    }

    protected void setupAdapter(Activity activity, ListView list) {
        MultiTypeAdapter adapter = createItemAdapter();

        // Built as a raw type; getHeaderFooterAdapter later casts the list's adapter back to this
        // wrapper.
        list.setAdapter(new HeaderFooterListAdapter(getListView(), adapter));
    }

    protected void setItems(final List<E> items) {
        if ( !isUsable())
            return;

        // refreshLayout is not nulled in onDestroyView, so the isUsable check above is what keeps
        // this from running without a view.
        refreshLayout.setRefreshing(false);
        this.items = items;

        // The new list is not passed to the adapter here; refreshAdapter only notifies the wrapped
        // adapter, then updateListState picks the list or empty view.
        refreshAdapter();

        updateListState();
    }

    public void showError(Throwable exception) {
        if ( !isUsable())
            return;

        refreshLayout.setRefreshing(false);
        // A null exception only stops the spinner; the visible view is left as it was, for example
        // the progress bar stays up.
        if (exception != null) {
            showToast(exception, getErrorMessageResId());
            updateListState();
        }
    }

    protected void showToast(Throwable e, int resId) {
        ToastUtils.show(getActivity(), e, resId);
    }

    /**
     * String resource shown in the toast when showError gets an exception.
     */
    protected abstract int getErrorMessageResId();

    protected abstract MultiTypeAdapter createItemAdapter();

    /**
     * Default does nothing; subclasses override to react to taps.
     */
    public void onListItemClick(ListView list, View view, int position, long id) {

    }

    /**
     * Returns false so the long click is not consumed.
     */
    public boolean onListItemLongClick(ListView list, View view, int position, long id) {
        return false;
    }

    /**
     * Null before onViewCreated and after onDestroyView.
     */
    public ListView getListView() {
        return this.listView;
    }
}
