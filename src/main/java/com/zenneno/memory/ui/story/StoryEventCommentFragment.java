/*
 * Shows one story event followed by its comments and lets the user reply to the event or to a
 * comment. setEvent chooses the event, and onActivityCreated then backs out if there is none,
 * loads the first comment page if no pager exists, or otherwise rebuilds only the event header.
 * The event is the first line, and its id is negated so it can't be mistaken for a comment id;
 * sendMessage uses that sign to decide whether a reply targets the event or a comment. The owner
 * gets an edit menu that opens the editor and receives the saved or deleted event back through a
 * listener.
 */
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

import net.datafans.android.timeline.item.CommentItem;
import net.datafans.android.timeline.item.EventItem;
import net.datafans.android.timeline.item.TimelineItem;

public class StoryEventCommentFragment extends CommentViewFragment implements StoryContract.FragmentView {

    /**
     * The event whose comments are shown; set by setEvent or by the editor listener, and null
     * after a deletion.
     */
    private Event event;
    private StoryContract.Presenter presenter;
    /**
     * Pager of this event's comments, keyed by comment id; null means the next onActivityCreated
     * starts a new load.
     */
    protected SWGResourcePager<Comment> pager;

    @Inject
    public StoryEventCommentFragment() {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (presenter.isOwner()) {
            setHasOptionsMenu(true);
        }

        // With no event, for example after a deletion in the editor, handleBack pops this view,
        // returning to the previous fragment or closing the activity.
        if (event == null) {
            ((StoryActivity)getActivity()).handleBack();
        } else if (pager == null) {
            pager = createPager();
            pager.next();
        } else {
            // The pager is kept, as when coming back from the editor, so only the header is
            // rebuilt from the possibly edited event.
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
        // The generic text menu item is renamed to serve as the edit button.
        menu.findItem(R.id.action_text).setTitle(getResources().getString(R.string.action_edit));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the editor on the current event; the listener updates the field that
        // onActivityCreated reads when this view returns.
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
        // The header line's id is the negated event id, so a reply aimed at the header posts on
        // the event with no referenced comment; for event 42, refId -42 sends no ref id, while
        // refId 7 replies to comment 7.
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
                // Only a non-null returned comment is appended, added locally with no page reload.
                Comment resp = postCommentApiResp.getCommentOrPost();
                if(resp!=null) {
                    StoryEventCommentFragment.this.addLine(toCommentItem(resp));
                    listView.redrawLines();
                }
            }
        });
    }

    @Override
    public void loadMore() {
        super.loadMore();

        // Requests the next comment page; its lines arrive in onNext.
        pager.next();
    }

    @Override
    protected View createHeaderView() {
        // There is no separate header view; the event appears as the first line instead.
        return null;
    }

    @Override
    protected void onMessageClick(long id) {
        // Tapping a line points the comment bar at it with 0 as the user id, so the next
        // sendMessage replies to that line.
        openCommentBar(id, 0L);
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

        // Reset followed by next reloads from the first page, and onNext rebuilds the header once
        // the pager is empty.
        pager.reset();
        pager.next();

    }

    /**
     * Implementation of {@link SWGResourcePager} for comments.
     */
    protected SWGResourcePager<Comment> createPager() {

        // Comments are keyed by id, and each fetch asks for one page of the current event's
        // comments, so event must be non-null whenever next() runs.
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
                        // endLoading also runs on failure so the loading indicator stops.
                        endLoading();
                    }

                    @Override
                    public void onNext(ListCommentApiResp listCommentApiResp) {
                        // Before the first comments of a load, the list is cleared and the event
                        // header is added with the comment bar opened on it, which makes the event
                        // the default reply target.
                        if (size() == 0){
                            clearLines();
                            TimelineItem eventItem = toEventItem();
                            if(eventItem!=null) {
                                StoryEventCommentFragment.this.addLine(eventItem);
                                StoryEventCommentFragment.this.openCommentBar(eventItem.id, 0L);
                            }
                        }
                        for (Comment resp : feedItems(listCommentApiResp.getResults(), listCommentApiResp.getCount())) {
                            StoryEventCommentFragment.this.addLine(toCommentItem(resp));
                        }
                        // hasMore keeps load-more enabled only while more comments remain.
                        listView.setHasMore(hasMore());
                        endLoading();
                    }
                });
            }
        };
    }

    private TimelineItem toCommentItem(Comment comment) {
        CommentItem item = new CommentItem();
        item.id = comment.getId();
        item.userId = comment.getUserId();
        Resource avatar = comment.getUserAvatarUrl();
        if(avatar!=null){
            item.avatarUrl = ImageUtils.getSmall(avatar);
        }
        item.userName = comment.getUserDisplayname();
        item.text = comment.getContent();
        // The reply-to name is set only for comments that reference another comment.
        if(comment.getRefCommentId()!=null){
            item.replyToName = comment.getRefUserDisplayname();
        }
        item.time = comment.getDatetime();

        return item;
    }


    private EventItem toEventItem(){
        EventItem item = new EventItem();
        // The negated id keeps the header apart from comment ids; sendMessage checks for the same
        // negated value.
        item.id = -event.getId();
        item.name = event.getName();
        item.text = event.getInfo();
        // showFullText shows the event text in full, which the event list's lines do not set.
        item.showFullText = true;
        item.commentCount = event.getCommentCount();
        Resource pictureUrl = event.getPictureUrl();
        if (pictureUrl != null) {
            item.pictureUrl = ImageUtils.getOriginal(pictureUrl);
            ImageUtils.getMedium(pictureUrl);
        }
        item.date = event.getDate();
        String location = event.getLocation();
        if (location != null) {
            item.place = location;
        }
        return item;
    }

    /**
     * Rebuilds the header from the current event, for example after an edit, and passes false to
     * listView.setHasMore.
     */
    private void reloadHeader(){
        // Clears every line, comments included, so only the header remains and load-more is
        // switched off.
        clearLines();
        TimelineItem eventItem = toEventItem();
        if(eventItem!=null) {
            addLine(eventItem);
            openCommentBar(eventItem.id, 0L);
        }
        listView.setHasMore(false);
        endLoading();
    }
}
