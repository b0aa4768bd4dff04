/*
 * Shows a paged list of the memorial's followers. createPager returns a FollowerPager, whose
 * observer appends each fetched page through this fragment. refreshAdapter pushes the fragment's
 * items into a FollowerListAdapter before the base refresh. Tapping a follower opens that user's
 * profile, and a successful AccountUpdateEvent clears the list and reloads it.
 */
package com.zenneno.memory.ui.memorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.MultiTypeAdapter;
import com.zenneno.memory.R;
import com.zenneno.memory.event.AccountUpdateEvent;
import com.zenneno.memory.model.helper.ResourcePager;
import com.zenneno.memory.ui.adapter.FollowerListAdapter;
import com.zenneno.memory.ui.component.list.ItemListFragment;
import com.zenneno.memory.ui.component.list.PagedItemFragment;
import com.zenneno.memory.ui.user.UserActivity;

import io.swagger.client.model.User;

import javax.inject.Inject;

public class MemorialFollowerListFragment extends PagedItemFragment<User> implements
        MemorialContract.FragmentView {
    /**
     * Read by FollowerPager for the server API and the memorial id; set in onAttach.
     */
    MemorialContract.Presenter presenter;

    private FollowerListAdapter adapter;

    @Inject
    public MemorialFollowerListFragment() {
    }

    /**
     * Does nothing until createItemAdapter has run. After that, it calls clear() on the adapter before
     * handing it the current items.
     */
    private void updateAdapterItems() {
        if (adapter != null) {
            adapter.clear();
            adapter.setFollowers(this.items);
        }
    }

    /**
     * Updates the adapter's followers before calling the base refresh, then returns this fragment.
     */
    @Override
    protected ItemListFragment<User> refreshAdapter() {
        updateAdapterItems();
        super.refreshAdapter();
        return this;
    }

    @Override
    protected ResourcePager<User> createPager() {
        return new FollowerPager(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * A failed account update leaves the list as it is.
     */
    public void onEventMainThread(AccountUpdateEvent event) {
        if (event.success) {
            clearAndReload();
        }
    }

    @Override
    protected MultiTypeAdapter createItemAdapter() {
        adapter = new FollowerListAdapter(getActivity().getLayoutInflater());
        // Fills the new adapter at once with any items that are already loaded.
        updateAdapterItems();
        return adapter;
    }

    @Override
    public boolean onListItemLongClick(ListView list, View v, int position, long id) {
        return false;
    }

    public void setPresenter(MemorialContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setPresenter(((MemorialActivity) getActivity()).getPresenter());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the options menu passed in and adds nothing to it.
        menu.clear();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Only positions that the adapter reports as follower items open a profile; taps on other
        // rows do nothing.
        if (adapter != null && adapter.isFollowerItem(position)) {
            openUserProfile((User) adapter.getItem(position));
        }
    }

    private void openUserProfile(User user) {
        // A null user is ignored, so no activity is started.
        if (user == null) {
            return;
        }
        Intent intent = UserActivity.createIntent(user.getId(),
                "com.zenneno.memory.extra.user.fragment.main");
        startActivity(intent);
    }

    @Override
    protected int getErrorMessageResId() {
        return R.string.error_defaut;
    }

    @Override
    protected int getLoadingTextResId() {
        return R.string.loading_items;
    }
}
