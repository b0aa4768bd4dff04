/*
 * Lists posts written by the user the presenter points at, using PostListFragment's timeline
 * display. Its pager asks listPosts for each page index and turns every post into a timeline item,
 * and both the success and the error path end with finishLoading so the fragment leaves its
 * loading state. The presenter comes from the hosting UserActivity in onAttach, and load-more is
 * switched off after the activity is created.
 */
package com.zenneno.memory.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.zenneno.memory.R;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.ui.main.PostListFragment;
import com.zenneno.memory.util.ToastUtils;

import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.Post;

import javax.inject.Inject;

import rx.Observer;

public class UserPostListFragment extends PostListFragment implements UserContract.FragmentView {
    private UserContract.Presenter presenter;

    @Inject
    public UserPostListFragment() {
        super();
    }

    @Override
    protected SWGResourcePager<Post> createPager() {
        // This pager reads the presenter field when a page is fetched, so setPresenter must
        // already have run.
        return new SWGResourcePager<Post>() {
            @Override
            protected Object getId(Post resource) {
                return resource.getId();
            }

            @Override
            protected void fetchItems(Integer pageIndex) {
                presenter.getApi().listPosts(presenter.getUserId(), pageIndex)
                        .subscribe(new Observer<ListPostApiResp>() {
                    @Override
                    public void onError(final Throwable error) {
                        // The error is shown with a generic fallback message.
                        ToastUtils.show(getActivity(), error, R.string.error_defaut);
                        finishLoading();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(final ListPostApiResp resp) {
                        // hasMore is read after feedItems has taken this page's total count, so
                        // the list's load-more flag reflects that count.
                        for (final Post post : feedItems(resp.getResults(), resp.getCount()))
                            addItem(toTimelineItem(post));
                        listView.setHasMore(hasMore());
                        finishLoading();
                    }
                });
            }
        };
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after super, so it overrides whatever the base fragment set.
        setLoadMoreEnabled(false);
    }

    /**
     * Left empty, so this fragment adds no menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        setPresenter(((UserActivity) getActivity()).getPresenter());
    }
}
