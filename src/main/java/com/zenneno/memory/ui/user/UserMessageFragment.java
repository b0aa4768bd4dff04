/*
 * Message list for a conversation with the user the presenter points at. Once that user is loaded,
 * the activity is titled with the user's display name and the comment bar opens; sending posts a
 * NewMessage to the user and, on success, puts the returned message at the top of the list.
 * Load-more is enabled in onCreate, and the list asks for the "unread" message type.
 */
package com.zenneno.memory.ui.user;

import android.os.Bundle;

import com.zenneno.memory.R;
import com.zenneno.memory.util.ToastUtils;

import io.swagger.client.model.Message;
import io.swagger.client.model.NewMessage;
import io.swagger.client.model.PostMessageApiResp;
import io.swagger.client.model.User;

import javax.inject.Inject;

import rx.Observer;

public class UserMessageFragment extends MessageListFragment {

    @Inject
    public UserMessageFragment() {
        super();
    }

    @Override
    protected long getPeerId() {
        return presenter.getUserId();
    }

    /*
    预加载消息
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final User user = presenter.getUser();
        // Until the user has loaded, neither the title is set nor the comment bar opened.
        if (user == null)
            return;

        getActivity().setTitle(getResources().getString(R.string.message_to) + user.getDisplayname());

        openCommentBar(0L, 0L);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoadMoreEnabled(true);
    }

    @Override
    protected void sendMessage(final long senderId, final long recipientId, final String content) {
        final NewMessage newMessage = new NewMessage();
        newMessage.setTitle(content);
        newMessage.setContent(content);
        newMessage.setRecipient(presenter.getUserId());

        presenter.getApi().messagePostAsyn(newMessage).subscribe(new Observer<PostMessageApiResp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable e) {
                // A failed send only shows a toast; the list is not changed.
                ToastUtils.show(getActivity(), R.string.message_send_fail);
            }

            @Override
            public void onNext(final PostMessageApiResp resp) {
                final Message sentMessage = resp.getMessage();
                // A response without a message adds nothing; a returned one is inserted at index 0
                // and the list's lines are redrawn.
                if (sentMessage != null) {
                    addItem(convertMessage(sentMessage), 0);
                    listView.redrawLines();
                }
            }
        });
    }

    @Override
    protected String getMessageType() {
        return "unread";
    }
}
