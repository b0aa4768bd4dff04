/*
 * Shows the visitors of a memorial as a paged list, and opens a post or a user profile when a
 * visitor row is tapped. In onAttach the fragment takes its presenter from the hosting
 * MemorialActivity. The VisitorPager it creates asks that presenter's server API for one page of
 * the memorial's records at a time. The nested observer passes each page through feedItems to
 * appendItems, or sends a failure to showError. Each refreshAdapter call rebuilds the adapter from
 * the fragment's items and the pager's total count, and a successful account update clears and
 * reloads the whole list.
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
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.ui.adapter.VisitorListAdapter;
import com.zenneno.memory.ui.component.list.ItemListFragment;
import com.zenneno.memory.ui.component.list.PagedItemFragment;
import com.zenneno.memory.ui.post.PostCommentActivity;
import com.zenneno.memory.ui.user.UserActivity;

import io.swagger.client.model.ListUserWithActionApiResp;
import io.swagger.client.model.ObjectId;
import io.swagger.client.model.User;
import io.swagger.client.model.UserWithAction;

import javax.inject.Inject;

import rx.Observer;

public class MemorialVisitorListFragment extends PagedItemFragment<UserWithAction> implements MemorialContract.FragmentView {
    /**
     * Pager bound to this fragment: it reads the presenter through the fragment reference each
     * time it fetches, so fetchItems depends on onAttach having set the presenter first.
     */
    class VisitorPager extends SWGResourcePager<UserWithAction> {
        final MemorialVisitorListFragment fragment;

        VisitorPager(MemorialVisitorListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected Object getId(UserWithAction action) {
            return action.toString();
        }

        @Override
        protected void fetchItems(Integer nextPage) {
            // Requests page nextPage for the presenter's memorial id; nothing is returned here,
            // and the response arrives in a new VisitorPageObserver.
            fragment.presenter.getServerApi().listTimelines(fragment.presenter.getMemorialId(), nextPage)
                    .subscribe(new VisitorPageObserver(this));
        }


        /**
         * Receives one page response: a failure goes to the fragment's showError, and a result
         * goes through the pager's feedItems with the reported total count before the items are
         * appended to the fragment.
         */
        class VisitorPageObserver implements Observer<ListUserWithActionApiResp> {
            final VisitorPager pager;

            VisitorPageObserver(VisitorPager pager) {
                this.pager = pager;
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                pager.fragment.showError(e);
            }

            @Override
            public void onNext(ListUserWithActionApiResp timelinePageApiResp) {
                pager.fragment.appendItems(pager.feedItems(timelinePageApiResp.getResults(), timelinePageApiResp.getCount()));
            }
        }
    }

    private VisitorListAdapter adapter;
    MemorialContract.Presenter presenter;

    @Inject
    public MemorialVisitorListFragment() {
    }

    /**
     * Only a successful account update triggers clearAndReload; a failed one leaves the list as it
     * is.
     */
    public void onEventMainThread(AccountUpdateEvent event) {
        if (event.success)
            clearAndReload();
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the options menu callback, where onCreateOptionsMenu empties the menu it is
        // given.
        setHasOptionsMenu(true);
    }

    @Override
    protected MultiTypeAdapter createItemAdapter() {
        adapter = new VisitorListAdapter(getActivity().getLayoutInflater());
        // The adapter field is assigned first because refillAdapter does nothing while the adapter
        // is null.
        refillAdapter();

        return adapter;
    }

    @Override
    public boolean onListItemLongClick(ListView listView, View view, int position, long id) {
        return false;
    }

    /**
     * Replaces the adapter's content with the current items and the pager's total count, so pager
     * must already exist whenever the adapter is non-null.
     */
    private void refillAdapter() {
        if (adapter != null) {
            adapter.clear();
            adapter.setVisitors(items, pager.getAllCount());
        }
    }

    @Override
    protected ItemListFragment<UserWithAction> refreshAdapter() {
        // Refills the adapter before running the superclass refresh, then returns this fragment.
        refillAdapter();
        super.refreshAdapter();

        return this;
    }

    @Override
    protected ResourcePager<UserWithAction> createPager() {
        return new VisitorPager(this);
    }

    @Override
    public void setPresenter(MemorialContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the hosting activity to be a MemorialActivity; any other host throws
        // ClassCastException here.
        MemorialActivity memorialActivity = (MemorialActivity) getActivity();
        setPresenter(memorialActivity.getPresenter());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (adapter == null)
            return;

        // Only rows the adapter marks as visitor items react. A visitor whose redirect carries a
        // post id opens that post's comments under this memorial; any other visitor opens the
        // user's profile.
        if (adapter.isVisitorItem(position)) {
            UserWithAction user = (UserWithAction) adapter.getItem(position);
            ObjectId redir = user.getRedirectTo();
            if (redir != null && redir.getPostId() != null) {//to timeline
                openPostComment(redir.getPostId());
            }
            else {//to user
                openUserProfile(user.getUser());
            }
        }
    }

    private void openPostComment(long postId) {
        // The intent carries the presenter's memorial, whose id and title PostCommentActivity then
        // passes on as the post's source.
        startActivity(PostCommentActivity.createIntentForMemorial(postId, presenter.getMemorial()));
    }

    private void openUserProfile(User user) {
        // A visitor record without a user opens nothing.
        if (user == null)
            return;

        Intent intent = UserActivity.createIntent(user.getId(), "com.zenneno.memory.extra.user.fragment.main");
        startActivity(intent);
    }
}
