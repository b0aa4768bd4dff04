/*
 * Shows one post followed by its comments in a timeline list, and lets the user reply to it, bless
 * it or edit it. The presenter comes from the hosting PostCommentActivity in onAttach.
 * onActivityCreated builds the comment pager the first time and fetches page one, whose handler
 * puts a header item built from the post ahead of the comments. loadMore and refresh advance or
 * reset that same pager. sendMessage posts a new comment and appends the comment the server
 * returns. The edit menu is turned on only when the presenter reports the post as the user's own.
 */
package com.zenneno.memory.ui.post;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zenneno.memory.R;
import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.ui.component.CommentViewFragment;
import com.zenneno.memory.ui.user.UserActivity;
import com.zenneno.memory.util.ImageUtils;
import com.zenneno.memory.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.Attachment;
import io.swagger.client.model.Comment;
import io.swagger.client.model.ListCommentApiResp;
import io.swagger.client.model.Location;
import io.swagger.client.model.NewComment;
import io.swagger.client.model.Post;
import io.swagger.client.model.PostCommentApiResp;
import io.swagger.client.model.Resource;

import javax.inject.Inject;

import net.datafans.android.timeline.item.CommentItem;
import net.datafans.android.timeline.item.PostItem;
import net.datafans.android.timeline.item.TimelineItem;

import rx.Observer;

public class PostCommentFragment extends CommentViewFragment implements PostContract.FragmentView {

    /**
     * Created once in onActivityCreated and reused afterwards; null before that.
     */
    private SWGResourcePager<Comment> commentPager;
    private PostContract.Presenter presenter;

    @Inject
    public PostCommentFragment() {
    }

    private PostItem createPostHeader() {
        Post post = presenter.getPost();

        // Without a loaded post no header is built, and the first page then shows only comments.
        if (post == null)
            return null;

        // sendMessage later compares against the header's id to tell a reply to the post from a
        // reply to a comment.
        PostItem headerItem = new PostItem();
        // the post itself is listed as the header item under its negated id
        headerItem.id = -post.getId();

        // The user id is narrowed to an int with intValue, so it must be non-null.
        headerItem.userId = post.getUserId().intValue();
        Resource avatarUrl = post.getUserAvatarUrl();
        if (avatarUrl != null)
            headerItem.avatarUrl = ImageUtils.getSmall(avatarUrl);
        headerItem.userName = post.getUserDisplayname();
        headerItem.title = post.getTitle();
        // The HTML body starts empty, gets the title as an h1 heading when there is one, and then
        // the content.
        headerItem.html = "";
        if (post.getTitle() != null)
            headerItem.html += "<h1>" + post.getTitle() + "</h1>";
        headerItem.html += post.getContent();
        // Each attachment that has a URL adds its original-size image to both the thumbnail list
        // and the picture list, so the two lists stay the same length; attachments without a URL
        // are skipped.
        for (Attachment attachment : post.getAttachments()) {
            Resource url = attachment.getUrl();
            if (url != null) {
                headerItem.thumbnailUrls.add(ImageUtils.getOriginal(url));
                headerItem.pictureUrls.add(ImageUtils.getOriginal(url));
            }
        }
        headerItem.time = post.getDatetime();
        headerItem.blessed = post.isBlessed();
        headerItem.blessCount = post.getBlessCount();
        headerItem.commentCount = post.getCommentCount();
        headerItem.memorialTitle = post.getRelatedMemorialTitle();
        Location location = post.getLocation();
        if (location != null)
            headerItem.place = location.getCity();

        return headerItem;
    }

    /**
     * Copies the display fields of a server comment into a timeline comment item; the avatar stays
     * unset when the comment has no avatar resource.
     */
    private TimelineItem toCommentItem(Comment comment) {
        CommentItem commentItem = new CommentItem();
        commentItem.id = comment.getId();
        commentItem.userId = comment.getUserId();
        Resource userAvatarUrl = comment.getUserAvatarUrl();
        if (userAvatarUrl != null)
            commentItem.avatarUrl = ImageUtils.getSmall(userAvatarUrl);
        commentItem.userName = comment.getUserDisplayname();
        commentItem.replyToName = comment.getRefUserDisplayname();
        commentItem.text = comment.getContent();
        commentItem.time = comment.getDatetime();

        return commentItem;
    }

    @Override
    protected void onMessageClick(long cid) {
        // Clicking a comment does the same as selecting it: openCommentBar for that id with 0L.
        this.openCommentBar(cid, 0L);
    }

    /**
     * Builds the pager that lists the post's comments page by page; each response updates the list
     * inside its observer instead of being returned.
     */
    protected SWGResourcePager<Comment> createCommentPager() {
        return new SWGResourcePager<Comment>() {
            @Override
            protected Object getId(Comment comment) {
                return comment.getId();
            }

            @Override
            protected void fetchItems(Integer nextPage) {
                presenter.getServerApi()
                        .listPostComments(presenter.getPostId(), nextPage)
                        .subscribe(new Observer<ListCommentApiResp>() {
                            @Override
                            public void onNext(ListCommentApiResp commentPageApiResult) {
                                // When size() reports 0, the empty state is shown and the post
                                // header is added before any comment. The comment bar opens on the
                                // header's id, so a reply goes to the post itself.
                                if (size() == 0) {
                                    showEmptyState();
                                    TimelineItem commentHeader = createPostHeader();
                                    if (commentHeader != null) {
                                        addItem(commentHeader);
                                        openCommentBar(commentHeader.id, 0L);
                                    }
                                }

                                // feedItems takes the page's results and total count and yields
                                // the comments to add; hasMore then tells the list view whether to
                                // offer another page.
                                for (Comment comment : feedItems(commentPageApiResult.getResults(),
                                        commentPageApiResult.getCount())) {
                                    addItem(toCommentItem(comment));
                                }

                                listView.setHasMore(hasMore());
                                onDataChanged();
                            }

                            @Override
                            public void onCompleted() {

                            }

                            // A failed page fetch leaves the list unchanged and ends the loading
                            // with a message.
                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.show(getActivity(), e, R.string.error_defaut);
                                onDataChanged();
                            }
                        });
            }
        };
    }

    @Override
    protected void onCommentClick(long cid, long userId) {
        this.openCommentBar(cid, 0L);
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected void onTopicClick(long itemId) {
        // Any click on the topic item blesses the post, whatever itemId is passed.
        presenter.blessPost();
    }

    @Override
    protected void onImageClick(long imageIndex) {

    }

    @Override
    protected void onUserClick(long uid) {
        Log.d("timeline", "user-click: " + uid);

        startActivity(UserActivity.createIntent(uid, "com.zenneno.memory.extra.user.fragment.main"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a post that the presenter reports as the user's own gets the edit menu.
        if (presenter.isOwnPost())
            setHasOptionsMenu(true);

        // Three cases: with no post the activity closes, on the first call the pager is built and
        // page one is requested, and on any later call the existing lines are only redrawn.
        if (presenter.getPost() == null) {
            getActivity().finish();
        } else if (this.commentPager == null) {
            this.commentPager = createCommentPager();
            this.commentPager.next();
        } else {
            listView.redrawLines();
        }
    }

    @Override
    public void setPresenter(PostContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a PostCommentActivity.
        setPresenter(((PostCommentActivity) getActivity()).getPresenter());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();

        // Reuses the text menu and retitles its action_text item with the edit label.
        inflater.inflate(R.menu.menu_text, menu);

        MenuItem postEdit = menu.findItem(R.id.action_text);
        postEdit.setTitle(getResources().getString(R.string.action_edit));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_text://编辑
                final PostCommentActivity activity = (PostCommentActivity) getActivity();
                // Opens the editor for the current post. Saving stores the returned post in the
                // presenter and deleting clears it; both then post a MemorialUpdateEvent before
                // finishIfUnhandled closes the editor or the activity.
                activity.showPostEditor(new PostEditorFragment.PostChangeListener() {
                    @Override
                    public void onPostSaved(Post post) {
                        presenter.setPost(post);

                        EventBus.getDefault().post(new MemorialUpdateEvent());
                        activity.finishIfUnhandled();
                    }

                    @Override
                    public void onPostDeleted() {
                        presenter.setPost(null);
                        EventBus.getDefault().post(new MemorialUpdateEvent());
                        activity.finishIfUnhandled();
                    }
                });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();

        // Relies on commentPager having been created in onActivityCreated; the same applies to refresh.
        this.commentPager.next();
    }

    @Override
    public void refresh() {
        super.refresh();

        // reset clears the pager's paging state, and next then fetches from the first page again.
        commentPager.reset();
        commentPager.next();
    }

    @Override
    protected void sendMessage(long cid, long userId, String message) {
        NewComment newComment = new NewComment();
        newComment.setContent(message);
        // A cid equal to the negated post id is the header, so the comment replies to the post;
        // any other cid becomes the referenced comment. For example, with post 42, cid -42 sends
        // no reference id and cid 7 sends reference id 7.
        if (cid != -presenter.getPostId())//reply to comment
            newComment.setRefCommentId(cid);

        presenter.getServerApi()
                .commentPostAsyn(presenter.getPostId(), newComment)
                .subscribe(new Observer<PostCommentApiResp>() {
                    @Override
                    public void onNext(PostCommentApiResp commentApiResp) {
                        // The new comment is appended at the end without refetching the list; a
                        // response without a comment adds nothing.
                        Comment comment = commentApiResp.getCommentOrPost();
                        if (comment != null) {
                            addItem(toCommentItem(comment));
                            listView.redrawLines();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed send only shows a toast, and the message is not sent again.
                        ToastUtils.show(getActivity(), R.string.post_reply_failed);
                    }
                });
    }
}
