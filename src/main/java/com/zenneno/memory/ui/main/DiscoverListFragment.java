/*
 * Shows the discover tab: a paged list of memorials preceded by a separate recommended section.
 * DiscoverPager fetches both lists through the presenter taken from the hosting MainActivity in
 * onAttach. Its listeners write recommendedList and append paged items back into this fragment,
 * and each adapter refresh rebuilds both sections from scratch. Tapping a memorial opens
 * MemorialActivity, and a successful account update clears and reloads the list. The host activity
 * must be a MainActivity, since onAttach and the help menu item cast to it.
 */
package com.zenneno.memory.ui.main;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.github.kevinsawicki.wishlist.MultiTypeAdapter;
import com.zenneno.memory.R;
import com.zenneno.memory.event.AccountUpdateEvent;
import com.zenneno.memory.model.helper.ResourcePager;
import com.zenneno.memory.ui.adapter.MemorialListAdapter;
import com.zenneno.memory.ui.component.list.ItemListFragment;
import com.zenneno.memory.ui.component.list.PagedItemFragment;
import com.zenneno.memory.ui.memorial.MemorialActivity;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.Memorial;

import java.util.Collections;
import java.util.List;

public class DiscoverListFragment
        extends PagedItemFragment<Memorial> implements MainContract.FragmentView {
    MainContract.Presenter presenter;
    /**
     * Filled by RecommendListener. It starts as an empty immutable list, and DiscoverPager keeps
     * requesting recommendations while it is still empty.
     */
    protected List<Memorial> recommendedList = Collections.emptyList();
    /**
     * Created in createItemAdapter and null until then, so rebuildSections does nothing before the
     * adapter exists.
     */
    MemorialListAdapter listAdapter;

    @Override
    protected ItemListFragment<Memorial> refreshAdapter() {
        // The adapter is refilled from recommendedList and items before the base class refresh
        // runs.
        rebuildSections();
        super.refreshAdapter();
        return this;
    }

    @Override
    protected ResourcePager<Memorial> createPager() {
        // The pager holds this fragment to reach its presenter and to deliver results back, so the
        // presenter must already be set, which onAttach does.
        return new DiscoverPager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        // Registered so that onEventMainThread(AccountUpdateEvent) is called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so the bus holds this fragment only until it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Get error message
     *
     * @return resource id
     */
    @Override
    protected int getErrorMessageResId() {
        return R.string.error_defaut;
    }

    /**
     * Get loading message
     *
     * @return resource id
     */
    @Override
    protected int getLoadingTextResId() {
        return R.string.loading_items;
    }

    /**
     * Failed updates change nothing. A successful one clears the list and fetches it again under
     * the new account state.
     */
    public void onEventMainThread(AccountUpdateEvent event) {
        if (event.success) {
            clearAndReload();
        }
    }

    // Rebuilds the adapter with the recommended section followed by the paged items.
    private void rebuildSections() {
        if (null != listAdapter) {
            // Clearing first keeps repeated rebuilds from stacking duplicate titles and items.
            listAdapter.clear();
            // Section headers take list positions too, so onListItemClick checks isMemorialItem before
            // casting.
            listAdapter.setSectionTitle("推荐");
            listAdapter.setMemorials(this.recommendedList);
            listAdapter.setSectionTitle("每日怀念");
            listAdapter.setMemorials(this.items);
        }
    }

    @Override
    public boolean onListItemLongClick(ListView l, View v, int position, long id) {
        // Returning false leaves long clicks unhandled.
        return false;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (null != this.listAdapter && this.listAdapter.isMemorialItem(position)) {
            final Memorial memorial = (Memorial) this.listAdapter.getItem(position);
            openMemorial(memorial);
        }
    }

    private void openMemorial(Memorial memorial) {
        // Null items are ignored.
        if (null == memorial) {
            return;
        }

        // The memorial screen is opened by the memorial's numeric id only.
        Intent intent = MemorialActivity.createIntent(memorial.getId().longValue());
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so the discover menu is not added on
        // top of them.
        menu.clear();
        inflater.inflate(R.menu.menu_discover, menu);
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.m_search));
        // Search uses the searchable configuration of the hosting activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setQueryHint(getResources().getString(R.string.hint_search));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.m_help:
                ((MainActivity) getActivity()).sendFeedback();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Create adapter to display items
     *
     * @return adapter
     */
    @Override
    protected MultiTypeAdapter createItemAdapter() {
        // Uses the activity's inflater. The sections are filled at once from whatever lists are
        // already loaded, and both may still be empty.
        listAdapter = new MemorialListAdapter(getActivity().getLayoutInflater());
        rebuildSections();
        return listAdapter;
    }

    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Takes the presenter from MainActivity at attach time, before DiscoverPager can fetch any
        // page through it.
        setPresenter(((MainActivity) getActivity()).getPresenter());
    }
}
