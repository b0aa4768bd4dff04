/*
 * Lists the posts of one memorial on top of the shared post list, using an anonymous
 * SWGResourcePager that fetches pages for the presenter's memorial id. Each page response goes
 * through the pager, the posts are turned into timeline items, and the list's has-more flag and
 * loading state are updated. An error shows a toast and ends loading. Tapping a post or the add
 * action opens PostCommentActivity for this memorial, with id 0 passed for the add action.
 */
package com.zenneno.memory.ui.memorial;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenneno.memory.R;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.ui.main.PostListFragment;
import com.zenneno.memory.ui.post.PostCommentActivity;
import com.zenneno.memory.util.ToastUtils;

import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.Post;

import rx.Observer;

public class MemorialPostListFragment extends PostListFragment
        implements MemorialContract.FragmentView {

    private MemorialContract.Presenter presenter;

    public void setPresenter(MemorialContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a MemorialActivity host; createPager reads the memorial id through this
        // presenter.
        setPresenter(((MemorialActivity) getActivity()).getPresenter());
    }

    @Override
    protected SWGResourcePager<Post> createPager() {
        // Read once, when the pager is created; every later page fetch uses this value.
        final Long memorialId = presenter.getMemorialId();

        return new SWGResourcePager<Post>() {
            @Override
            protected Object getId(Post resource) {
                // Keys items by post id, which lets openPostComments find a post with pager.item.
                return resource.getId();
            }

            @Override
            protected void fetchItems(Integer page) {
                presenter.getServerApi().listMemorialPosts(memorialId, page)
                        .subscribe(new Observer<ListPostApiResp>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error no items are added and hasMore stays as it was; the
                                // loading state ends with a message.
                                ToastUtils.show(getActivity(), e, R.string.error_defaut);
                                finishLoading();
                            }

                            @Override
                            public void onNext(ListPostApiResp resp) {
                                // The page's results and total count are passed to the pager, and
                                // only the posts it returns are appended.
                                for (Post item : feedItems(resp.getResults(), resp.getCount())) {
                                    addItem(toTimelineItem(item));
                                }

                                // Set after the items are added, so the flag reflects the pager's
                                // updated state.
                                listView.setHasMore(hasMore());
                                finishLoading();
                            }
                        });
            }
        };
    }

    @Override
    protected void openPostComments(Long postId) {
        Post post = pager.item(postId);
        // Ignores ids the pager has no post for.
        if (post != null) {
            startActivity(PostCommentActivity.createIntentForMemorial(post.getId(), presenter.getMemorial()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // With no memorial loaded nothing opens, but the action is still reported as handled.
            if (presenter.getMemorial() != null) {
                startActivity(PostCommentActivity.createIntentForMemorial(0, presenter.getMemorial()));
            }

            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }
}
