/*
 * Lists the active user's memorials, fetched page by page by an SWGResourcePager built in
 * createPager, and regroups all loaded items into two titled sections each time the adapter is
 * refreshed. The presenter, taken from the host MainActivity on attach, gives the user id, whether
 * anyone is signed in, and the server API. Login, logout and successful account updates arrive
 * over EventBus on the main thread and call clearAndReload. Clicks open MemorialActivity only for
 * rows that hold a memorial.
 */
package com.zenneno.memory.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.MultiTypeAdapter;
import com.zenneno.memory.R;
import com.zenneno.memory.event.AccountUpdateEvent;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.event.LogoutEvent;
import com.zenneno.memory.model.helper.ResourcePager;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.ui.adapter.MemorialListAdapter;
import com.zenneno.memory.ui.component.list.ItemListFragment;
import com.zenneno.memory.ui.component.list.PagedItemFragment;
import com.zenneno.memory.ui.memorial.MemorialActivity;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.ListMemorialApiResp;
import io.swagger.client.model.Memorial;

import java.util.Collections;

import rx.Observer;

/**
 * Home tab: the signed-in user's memorials in two sections, the ones they own, then the ones they
 * follow. Signed out, the list is empty. It reloads when the user signs in or out.
 */
public class MyListFragment extends PagedItemFragment<Memorial> implements MainContract.FragmentView {

    /**
     * Set in onAttach and read on every rebuild and fetch, so it has to be there before the first
     * page loads.
     */
    MainContract.Presenter presenter;

    /**
     * Null until createItemAdapter runs; kept so sections can be rebuilt on each refresh.
     */
    private MemorialListAdapter adapter;

    /**
     * Rebuilds the adapter from all loaded items. Does nothing until createItemAdapter has run.
     */
    private void rebuildSections() {
        if (adapter == null)
            return;

        // Everything is cleared and re-added, so both sections always match the full items list in
        // its current order.
        adapter.clear();

        //创建的馆
        adapter.setSectionTitle("我创建的馆");
        // Each memorial lands in exactly one section: owned when its owner id equals the active
        // user id, followed otherwise. With user 7 and owners 7, 3, 7, the first section gets two
        // rows and the second one, each in load order.
        for (Memorial memorial : items) {
            if (memorial.getOwnerId().longValue() == presenter.getActiveUserId()) {
                adapter.setMemorial(memorial);
            }
        }

        //关注的馆
        adapter.setSectionTitle("我关注的馆");
        for (Memorial memorial : items) {
            if (memorial.getOwnerId().longValue() != presenter.getActiveUserId()) {
                adapter.setMemorial(memorial);
            }
        }
    }

    @Override
    protected ItemListFragment<Memorial> refreshAdapter() {
        // Regrouping runs first, then the superclass's refresh, on every refresh.
        rebuildSections();

        super.refreshAdapter();
        return this;
    }

    @Override
    protected ResourcePager<Memorial> createPager() {
        // getId gives each memorial's id as its key in the pager.
        return new SWGResourcePager<Memorial>() {
            @Override
            protected Object getId(Memorial memorial) {
                return memorial.getId();
            }

            @Override
            protected void fetchItems(Integer page) {
                // Signed out there is nobody whose memorials could be listed.
                if (!presenter.hasActiveUser()) {
                    // An empty page with a count of 0 is appended instead of sending any request.
                    appendItems(feedItems(Collections.<Memorial>emptyList(), 0));
                    return;
                }
                // Asks for the active user's memorials at the page number the pager passes;
                // results and the server's total count go to feedItems.
                presenter.getServerApi().listMemorials(presenter.getActiveUserId(), page).subscribe(new Observer<ListMemorialApiResp>() {
                    @Override
                    public void onNext(ListMemorialApiResp resp) {
                        appendItems(feedItems(resp.getResults(), resp.getCount()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page goes to the fragment's error display and appends nothing.
                        showError(e);
                    }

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration spans onCreate to onDestroy, which includes times when the fragment has no
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setEmptyText(R.string.no_memorial);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the superclass runs means no event reaches the fragment from here
        // on.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    public void onEventMainThread(LoginEvent.Success event) {
        clearAndReload();
    }

    public void onEventMainThread(LogoutEvent.Success event) {
        clearAndReload();
    }

    public void onEventMainThread(AccountUpdateEvent event) {
        // A failed account update leaves the list as it is.
        if (event.success) {
            clearAndReload();
        }
    }

    @Override
    protected MultiTypeAdapter createItemAdapter() {
        // Uses the activity's inflater, so the fragment must be attached here.
        adapter = new MemorialListAdapter(getActivity().getLayoutInflater());
        // Items loaded before the adapter existed are grouped at once.
        rebuildSections();

        return adapter;
    }

    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter comes from the host, which must be a MainActivity.
        setPresenter(((MainActivity) getActivity()).getPresenter());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Section titles take positions too; only memorial rows open anything.
        if (adapter != null && adapter.isMemorialItem(position)) {
            // isMemorialItem filters out section title rows before the cast to Memorial.
            openMemorial((Memorial) adapter.getItem(position));
        }
    }

    private void openMemorial(Memorial memorial) {
        // A null item opens nothing.
        if (memorial == null)
            return;

        // The memorial's Long id is unboxed for the intent.
        startActivity(MemorialActivity.createIntent(memorial.getId().longValue()));
    }
}
