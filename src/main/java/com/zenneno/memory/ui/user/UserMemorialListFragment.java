/*
 * Shows the memorials tied to the user the presenter points at, in two sections: those the user
 * owns, then those owned by others. Pages come from MemorialPager, and each adapter refresh
 * rebuilds both sections from all loaded items. The presenter is taken from the hosting
 * UserActivity in onAttach, so it is in place before pages load or sections rebuild. A successful
 * account update posted on EventBus clears and reloads the list; the fragment listens from
 * onCreate to onDestroy.
 */
package com.zenneno.memory.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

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

public class UserMemorialListFragment extends PagedItemFragment<Memorial> implements UserContract.FragmentView {

    UserContract.Presenter presenter;

    private MemorialListAdapter adapter;

    /**
     * Rebuilds the adapter from scratch in two passes over items, so each memorial lands once, in
     * the first section when its owner id equals the presenter's user id and in the second
     * otherwise, keeping item order. Example: A(owner 5), B(owner 9), C(owner 5) with user 5 give
     * A, C then B. Both titles are set even when a section has no memorials.
     */
    private void rebuildSections() {
        if (adapter == null)
            return;

        adapter.clear();

        //创建的馆
        adapter.setSectionTitle("Ta\u521b\u5efa\u7684\u9986");
        for (Memorial memorial : items) {
            if (memorial.getOwnerId().longValue() == presenter.getUserId()) {
                adapter.setMemorial(memorial);
            }
        }

        //关注的馆
        adapter.setSectionTitle("Ta\u5173\u6ce8\u7684\u9986");
        for (Memorial memorial : items) {
            if (memorial.getOwnerId().longValue() != presenter.getUserId()) {
                adapter.setMemorial(memorial);
            }
        }
    }

    @Override
    protected ItemListFragment<Memorial> refreshAdapter() {
        // Sections are rebuilt before the base refresh so it works on the current rows.
        rebuildSections();

        super.refreshAdapter();
        return this;
    }

    @Override
    protected ResourcePager<Memorial> createPager() {
        return new MemorialPager(this);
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
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setEmptyText(R.string.no_memorial);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread; a failed update leaves the list as it is.
     */
    public void onEventMainThread(AccountUpdateEvent event) {
        if(event.success) {
            clearAndReload();
        }
    }

    @Override
    protected MultiTypeAdapter createItemAdapter() {
        // Assigned before the rebuild below, because rebuildSections returns early while adapter is
        // null.
        adapter = new MemorialListAdapter(getActivity().getLayoutInflater());
        rebuildSections();

        return adapter;
    }

    @Override
    public boolean onListItemLongClick(ListView list, View v, int position, long id) {
        // Returning false leaves long clicks unhandled.
        return false;
    }

    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host must be a UserActivity, or this cast throws.
        setPresenter(((UserActivity) getActivity()).getPresenter());
    }

    @Override
    public void onListItemClick(final ListView l, final View v, final int position,
                                final long id) {
        // Only rows the adapter reports as memorial items are opened, so the cast to Memorial runs
        // on memorial rows alone.
        if(adapter != null && adapter.isMemorialItem(position))
            openMemorial((Memorial)(adapter.getItem(position)));
    }

    /**
     * Opens MemorialActivity for the memorial's id; a null item is ignored.
     */
    private void openMemorial(final Memorial item) {
        if (item == null)
            return;

        startActivity(MemorialActivity.createIntent(item.getId().longValue()));
    }
}
