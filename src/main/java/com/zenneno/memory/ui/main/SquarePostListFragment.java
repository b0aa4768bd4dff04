/*
 * Shows a paged list of square posts in a list fragment. The pager that createPager returns keys
 * each item by post id and loads each page through the presenter's server API. onAttach takes that
 * presenter from the host MainActivity, so it is set before any page is fetched. A comment tap
 * either blesses the post in place or opens its comment screen, depending on what the presenter
 * returns.
 */
package com.zenneno.memory.ui.main;

import android.content.Context;

import com.zenneno.memory.R;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.util.ToastUtils;

import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.Post;

import rx.Observer;

public class SquarePostListFragment extends PostListFragment implements MainContract.FragmentView {

    private MainContract.Presenter presenter;

    @Override
    protected SWGResourcePager<Post> createPager() {
        // Because getId keys items by post id, onCommentClick can look a post up with
        // pager.item(postId).
        return new SWGResourcePager<Post>() {
            @Override
            protected Object getId(Post post) {
                return post.getId();
            }

            @Override
            protected void fetchItems(Integer position) {
                // The position is passed as the page cursor along with two empty strings. onNext
                // and onError both call finishLoading, so loading ends whether the fetch succeeds
                // or fails. onCompleted has nothing to do.
                presenter.getServerApi().listSquarePosts(position, "", "").subscribe(new Observer<ListPostApiResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.show(getActivity(), throwable, R.string.error_defaut);
                        finishLoading();
                    }

                    @Override
                    public void onNext(ListPostApiResp listPostApiResp) {
                        // Each post that feedItems returns for this page's results and total count
                        // is turned into a timeline item. After that, setHasMore tells the list
                        // whether to ask for another page.
                        for (Post post : feedItems(listPostApiResp.getResults(), listPostApiResp.getCount())) {
                            addItem(toTimelineItem(post));
                        }

                        listView.setHasMore(hasMore());
                        finishLoading();
                    }
                });
            }
        };
    }

    @Override
    protected void onCommentClick(long postId) {
        Post post = pager.item(postId);
        // A true result marks the post blessed in place; otherwise the comment screen opens.
        if (presenter.blessPost(post)) {
            onCommentAdded(postId, null);
        } else {
            openPostComments(postId);
        }
    }

    public void onFlagChanged(Boolean value) {

    }

    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException unless getActivity() returns a MainActivity; fetchItems needs this
        // presenter to be set.
        setPresenter(((MainActivity) getActivity()).getPresenter());
    }
}
