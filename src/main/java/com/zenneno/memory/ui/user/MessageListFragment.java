/*
 * Shows a paged timeline of messages for one peer and one message type, fetched through the
 * presenter's server API and drawn as comment items. The pager built by createPager requests a
 * page, passes the results and total count to feedItems, and appends only messages whose id is not
 * yet in messagesById. That map therefore both filters repeats and lets subclasses find the
 * message behind a clicked item. onActivityCreated builds the pager once and loads the first page
 * only when logged in, and loadMore and refresh drive later loads. The presenter is taken from the
 * hosting UserActivity in onAttach, which must run before any fetch.
 */
package com.zenneno.memory.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zenneno.memory.R;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.ui.component.CommentViewFragment;
import com.zenneno.memory.util.ImageUtils;
import com.zenneno.memory.util.ToastUtils;

import io.swagger.client.model.ListMessageApiResp;
import io.swagger.client.model.Message;
import io.swagger.client.model.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.datafans.android.timeline.item.CommentItem;
import net.datafans.android.timeline.item.TimelineItem;

import rx.Observer;

public class MessageListFragment extends CommentViewFragment implements UserContract.FragmentView {
  /**
   * Shown messages keyed by id. Refresh clears it, so a reload can add the same ids again.
   */
  protected Map<Long, Message> messagesById = new HashMap<>();
  /**
   * Created in onActivityCreated and kept when the view is recreated, so a non-null pager means
   * items were already requested.
   */
  private SWGResourcePager<Message> pages;
  protected UserContract.Presenter presenter;

  @Override protected View createHeaderView() {
    return null;
  }

  protected SWGResourcePager<Message> createPager() {
    return new SWGResourcePager<Message>() {
      @Override protected Object getId(Message item) {
        return item.getId();
      }

      // next is the page cursor passed straight to listMessage; peer id and type come from
      // getPeerId and getMessageType, which subclasses can override.
      @Override protected void fetchItems(Integer next) {
        presenter.getApi()
            .listMessage(getPeerId(), getMessageType(), next)
            .subscribe(new Observer<ListMessageApiResp>() {
              @Override public void onCompleted() {

              }

              @Override public void onError(Throwable e) {
                ToastUtils.show(getActivity(), e, R.string.error_defaut);
                // On failure the list is still told its data changed, even though nothing was
                // added.
                onDataChanged();
              }

              @Override public void onNext(ListMessageApiResp listMessageApiResp) {
                List<Message> newMessages = feedItems(listMessageApiResp.getResults(), listMessageApiResp.getCount());
                if (messagesById.isEmpty()) {
                  showEmptyState();
                }

                // skip messages that are already shown
                for (Message message : newMessages) {
                  // With ids 5 and 6 already shown, a page holding 6 and 7 adds only 7.
                  if (!messagesById.containsKey(message.getId())) {
                    addItem(convertMessage(message));
                    messagesById.put(message.getId(), message);
                  }
                }
                listView.setHasMore(hasMore());
                onDataChanged();
              }
            });
      }
    };
  }

  @Override protected void onMessageClick(long publicMessageId) {

  }

  @Override protected void onImageClick(long imageIndex) {

  }

  @Override protected void onUserClick(long userId) {
    Log.d("timeline", "user-click: " + userId);
  }

  @Override protected void onTopicClick(long publicMessageId) {
  }

  @Override protected void onCommentClick(long referencingMessageId, long commentId) {
    openCommentBar(referencingMessageId, 0);
  }

  @Override protected void sendMessage(long peerId, long publicMessageId, String text) {
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // On the first creation a pager is built; on a recreated view the pager and items are kept and
    // only the lines are redrawn.
    if (pages == null) {
      this.pages = createPager();
      if (presenter.isLoggedIn()) {
        pages.next();
      }
    } else {
      listView.redrawLines();
    }
  }

  @Override public void setPresenter(UserContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a UserActivity, or the cast throws.
    setPresenter(((UserActivity) getActivity()).getPresenter());
  }

  /**
   * Copies the sender's fields onto a top-level CommentItem; avatarUrl stays unset when the
   * message has no avatar.
   */
  protected TimelineItem convertMessage(Message message) {
    CommentItem item = new CommentItem();
    item.id = message.getId();
    item.userId = message.getSender();
    Resource avatar = message.getSenderAvatarUrl();
    if (avatar != null) {
      item.avatarUrl = ImageUtils.getSmall(avatar);
    }
    item.userName = message.getSenderDisplayname();
    item.text = message.getContent();
    item.time = message.getDate();
    item.topLevel = true;
    return item;
  }

  @Override public void loadMore() {
    super.loadMore();
    if (presenter.isLoggedIn()) {
      pages.next();
    }
  }

  /**
   * Resets the pager cursor and the id map before requesting the first page again; unlike
   * loadMore, this does not check login.
   */
  @Override public void refresh() {
    super.refresh();
    pages.reset();
    messagesById.clear();
    pages.next();
  }

  /**
   * Default type "session" and peer 0 are what the pager sends unless a subclass overrides them.
   */
  protected String getMessageType() {
    return "session";
  }

  protected long getPeerId() {
    return 0L;
  }
}
