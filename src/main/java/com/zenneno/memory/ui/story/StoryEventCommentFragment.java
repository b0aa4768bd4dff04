package com.zenneno.memory.ui.story;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.zenneno.memory.R;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.ui.component.CommentViewFragment;
import com.zenneno.memory.util.ImageUtils;
import com.zenneno.memory.util.ToastUtils;

import io.swagger.client.model.Comment;
import io.swagger.client.model.Event;
import io.swagger.client.model.ListCommentApiResp;
import io.swagger.client.model.NewComment;
import io.swagger.client.model.PostCommentApiResp;
import io.swagger.client.model.Resource;

import javax.inject.Inject;

import net.datafans.android.timeline.d.a;
import net.datafans.android.timeline.d.b;
import net.datafans.android.timeline.d.d;

/**
 * Comment view of one event. The event itself is the first item, followed by its comments fetched
 * page by page.
 */
public class StoryEventCommentFragment extends CommentViewFragment implements StoryContract.FragmentView {

    private Event event;
    private StoryContract.Presenter presenter;
    protected SWGResourcePager<Comment> pager;

    @Inject
    public StoryEventCommentFragment() {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (presenter.isOwner()) {
            setHasOptionsMenu(true);
        }

        // With no event, for example after it was deleted in the editor, the fragment backs out.
        if (event == null) {
            ((StoryActivity)getActivity()).handleBack();
        } else if (pager == null) {
            pager = createPager();
            pager.next();
        } else {
            reloadHeader();
        }
    }

    public void setEvent(Event event){
        this.event = event;
        // A new event drops the old pager, so the next onActivityCreated fetches comments for this event
        // instead of reusing the previous event's.
        pager = null;
    }

    public void setPresenter(StoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setPresenter(((StoryActivity)getActivity()).getPresenter());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_text, menu);
        menu.findItem(R.id.action_text).setTitle(getResources().getString(R.string.action_edit));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_text) {
            ((StoryActivity) getActivity()).showEditor(event, new StoryEventEditorFragment.EventEditorListener() {
                @Override
                public void onEventSaved(Event event) {
                    // A saved edit replaces the shown event. A deletion clears it, so the next
                    // onActivityCreated backs out.
                    StoryEventCommentFragment.this.event = event;
                }

                @Override
                public void onEventDeleted() {
                    StoryEventCommentFragment.this.event = null;
                }
            });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCommentClick(long refId, long userId) {

    }

    @Override
    protected void sendMessage(long refId, long userId, String content) {
        NewComment newComment = new NewComment();
        newComment.setContent(content);
        // The event's own item carries its negated id (see toEventItem), so replying to it posts a
        // top-level comment. Any other id is sent as the referenced comment. For example, event 42
        // is listed as -42, and a refId of -42 sets no reference.
        if(refId != -event.getId()) {
            newComment.setRefCommentId(refId);
        }

        presenter.getApi().commentEventAsyn(event.getId(), newComment).subscribe(new rx.Observer<PostCommentApiResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(StoryEventCommentFragment.this.getActivity(), R.string.post_reply_failed);
            }

            @Override
            public void onNext(PostCommentApiResp postCommentApiResp) {
                Comment resp = postCommentApiResp.getCommentOrPost();
                // Only a returned comment is added; a null result adds nothing and shows no
                // message.
                if(resp!=null) {
                    StoryEventCommentFragment.this.a(toCommentItem(resp));
                    Z.h();
                }
            }
        });
    }

    @Override
    public void loadMore() {
        super.loadMore();

        pager.next();
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected void onMessageClick(long id) {
        b(id, 0L);
    }

    @Override
    protected void onTopicClick(long postId) {

    }

    @Override
    protected void onUserClick(long userId) {
        Log.d("timeline","user-click: "+userId);
    }

    @Override
    public void refresh() {
        super.refresh();

        pager.reset();
        pager.next();

    }

    /**
     * Implementation of {@link SWGResourcePager} for comments.
     */
    protected SWGResourcePager<Comment> createPager() {

        return new SWGResourcePager<Comment>() {
            @Override
            protected Object getId(final Comment resource) {
                return resource.getId();
            }

            @Override
            protected void fetchItems(Integer page) {
                presenter.getApi().listEventComments(event.getId(), page).subscribe(new rx.Observer<ListCommentApiResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getActivity(), e, R.string.error_defaut);
                        C0();
                    }

                    @Override
                    public void onNext(ListCommentApiResp listCommentApiResp) {
                        // Only when nothing is loaded yet is the event item inserted, ahead of the
                        // first page of comments.
                        if (size() == 0){
                            D0();
                            a e = toEventItem();
                            if(e!=null) {
                                StoryEventCommentFragment.this.a(e);
                                StoryEventCommentFragment.this.b(e.a, 0l);
                            }
                        }
                        for (Comment resp : feedItems(listCommentApiResp.getResults(), listCommentApiResp.getCount())) {
                            StoryEventCommentFragment.this.a(toCommentItem(resp));
                        }
                        Z.a(hasMore());
                        C0();
                    }
                });
            }
        };
    }

    /**
     * Maps a comment to a timeline item. The referenced user's name is set only when the comment
     * replies to another comment.
     */
    private a toCommentItem(Comment e) {
        b item = new b();
        item.a = e.getId();
        item.e = e.getUserId();
        Resource avatar = e.getUserAvatarUrl();
        if(avatar!=null){
            item.c = ImageUtils.getSmall(avatar);
        }
        item.f = e.getUserDisplayname();
        item.h = e.getContent();
        if(e.getRefCommentId()!=null){
            item.g = e.getRefUserDisplayname();
        }
        item.d = e.getDatetime();

        return item;
    }


    /**
     * Builds the event as the header item. Its id is negated so it can be told apart from comments
     * when a reply is posted.
     */
    private d toEventItem(){
        d item = new d();
        item.a = -event.getId();
        item.f = event.getName();
        item.q = event.getInfo();
        item.s = true;
        item.m = event.getCommentCount();
        Resource pictureUrl = event.getPictureUrl();
        if (pictureUrl != null) {
            item.r = ImageUtils.getOriginal(pictureUrl);
            ImageUtils.getMedium(pictureUrl);
        }
        item.h = event.getDate();
        String location = event.getLocation();
        if (location != null) {
            item.g = location;
        }
        return item;
    }

    /**
     * Rebuilds the header from the current event, for example after an edit, and passes false to
     * Z.a.
     */
    private void reloadHeader(){
        D0();
        a e = toEventItem();
        if(e!=null) {
            a(e);
            b(e.a, 0l);
        }
        Z.a(false);
        C0();
    }
}
