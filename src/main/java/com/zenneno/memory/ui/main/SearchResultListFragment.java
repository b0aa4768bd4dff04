/*
 * Lists memorials matching a search query, page by page, and opens the one tapped. onAttach takes
 * the presenter and query from the hosting SearchResultActivity. The pager built in createPager
 * then calls searchMemorials with that query and each page number, and appends every response's
 * results to the base class's items. refreshAdapter and createItemAdapter both point the
 * MemorialListAdapter at that same items list, so the rows follow whatever has been loaded. A
 * failed page goes to showError.
 */
package com.zenneno.memory.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.MultiTypeAdapter;
import com.zenneno.memory.R;
import com.zenneno.memory.model.helper.ResourcePager;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.ui.adapter.MemorialListAdapter;
import com.zenneno.memory.ui.component.list.ItemListFragment;
import com.zenneno.memory.ui.component.list.PagedItemFragment;
import com.zenneno.memory.ui.memorial.MemorialActivity;

import io.swagger.client.model.ListMemorialApiResp;
import io.swagger.client.model.Memorial;

import javax.inject.Inject;

import rx.Observer;

/**
 * The memorials found for the host's query, paged; a tap opens the memorial.
 */
public class SearchResultListFragment extends PagedItemFragment<Memorial> implements MainContract.FragmentView {
    /**
     * Package-visible and set through setPresenter from onAttach. fetchItems dereferences it, so
     * it must be set before any page is fetched.
     */
    MainContract.Presenter presenter;

    /**
     * Read once in onAttach from the host's intent. It may be null when the intent carried no
     * query, and it is passed unchanged to searchMemorials.
     */
    private String query;

    /**
     * Null until createItemAdapter runs, which is why refreshAdapter and onListItemClick both
     * check it.
     */
    private MemorialListAdapter adapter;

    @Inject
    public SearchResultListFragment() {
    }

    @Override
    protected ItemListFragment<Memorial> refreshAdapter() {
        // The rows are rebuilt from all loaded items before the base class refreshes.
        if (adapter != null) {
            adapter.clear();
            adapter.setMemorials(items);
        }
        super.refreshAdapter();
        return this;
    }

    @Override
    protected ResourcePager<Memorial> createPager() {
        return new SWGResourcePager<Memorial>() {
            @Override
            protected Object getId(Memorial memorial) {
                // The pager keys each item by the memorial's server id.
                return memorial.getId();
            }

            @Override
            protected void fetchItems(Integer page) {
                // page comes from the pager. Each response goes through feedItems together with
                // the total from resp.getCount(), and the result is appended.
                presenter.getServerApi().searchMemorials(query, page).subscribe(new Observer<ListMemorialApiResp>() {
                    @Override
                    public void onNext(ListMemorialApiResp resp) {
                        appendItems(feedItems(resp.getResults(), resp.getCount()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is only reported through showError, and nothing is
                        // appended for it.
                        showError(e);
                    }

                    // Nothing is needed on completion, because each page's items arrive in onNext.
                    @Override
                    public void onCompleted() {
                    }
                });
            }
        };
    }

    @Override
    protected int getErrorMessageResId() {
        return R.string.error_defaut;
    }

    @Override
    protected int getLoadingTextResId() {
        return R.string.loading_items;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The empty text is shown when the search returns no memorials.
        setEmptyText(R.string.no_memorial);
    }

    @Override
    protected MultiTypeAdapter createItemAdapter() {
        // Built with the activity's inflater, so getActivity() must be non-null here. The adapter
        // is kept in a field for refreshAdapter and item clicks.
        adapter = new MemorialListAdapter(getActivity().getLayoutInflater());
        adapter.setMemorials(items);
        return adapter;
    }

    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchResultActivity; it holds the presenter and the query.
        SearchResultActivity activity = (SearchResultActivity) getActivity();
        setPresenter(activity.getPresenter());
        query = activity.getQuery();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Only rows that isMemorialItem accepts are opened. Other row types in the multi-type
        // adapter are ignored, and a click before the adapter exists does nothing.
        if (adapter != null && adapter.isMemorialItem(position)) {
            openMemorial((Memorial) adapter.getItem(position));
        }
    }

    private void openMemorial(Memorial memorial) {
        if (memorial == null)
            return;

        // MemorialActivity receives the memorial's id converted to a primitive long.
        startActivity(MemorialActivity.createIntent(memorial.getId().longValue()));
    }
}
