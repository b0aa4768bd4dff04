/*
 * Lists the current user's messages labelled with the other party. A sent message shows the
 * recipient's name and avatar with a reply prefix, and a received one shows the sender's. Clicking
 * an item looks up the message by id in the inherited map and opens the message screen for that
 * other party.
 */
package com.zenneno.memory.ui.user;

import android.os.Bundle;

import com.zenneno.memory.R;
import com.zenneno.memory.util.ImageUtils;

import io.swagger.client.model.Message;
import io.swagger.client.model.Resource;

import javax.inject.Inject;

import net.datafans.android.timeline.item.CommentItem;
import net.datafans.android.timeline.item.TimelineItem;

public class UserMeMessageFragment extends MessageListFragment {
	@Inject
	public UserMeMessageFragment() {
	}

	@Override protected TimelineItem convertMessage(Message message) {
		CommentItem item = new CommentItem();
		item.id = message.getId();

		long sender = message.getSender();
		// own messages are shown from the recipient's side
		if (presenter.isSelf(sender)) {
			item.userId = message.getRecipient();
			Resource avatar = message.getRecipientAvatarUrl();
			if (avatar != null) {
				item.avatarUrl = ImageUtils.getSmall(avatar);
			}
			item.userName = message.getRecipientDisplayname();
			item.text = getResources().getString(R.string.message_reply) + message.getContent();
		} else {
			item.userId = sender;
			Resource avatar = message.getSenderAvatarUrl();
			if (avatar != null) {
				item.avatarUrl = ImageUtils.getSmall(avatar);
			}
			item.userName = message.getSenderDisplayname();
			item.text = message.getContent();
		}

		item.time = message.getDate();
		item.topLevel = true;

		return item;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override protected void onMessageClick(long messageId) {
		// Ids missing from the map, such as after a refresh cleared it, do nothing.
		Message message = messagesById.get(messageId);
		if (message != null) {
			long sender = message.getSender();
			// Opens the other party: the recipient when the user sent the message, otherwise the
			// sender.
			startActivity(UserActivity.createIntent(presenter.isSelf(sender) ? message.getRecipient() : sender, "com.zenneno.memory.extra.user.fragment.message"));
		}
	}
}
