/*
 * Feeds a pinned-section list with one count header row followed by one row per user. View type 0
 * holds the header string and type 1 holds a User. setFollowers appends both kinds of row, and
 * update binds each row through the child views listed for its type. The order in getChildViewIds
 * therefore fixes the indexes that setText and imageView use in update.
 */
package com.zenneno.memory.ui.adapter;

import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.MultiTypeAdapter;
import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.list.PinnedSectionListView;
import com.zenneno.memory.util.ImageUtils;

import io.swagger.client.model.Resource;
import io.swagger.client.model.User;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FollowerListAdapter extends MultiTypeAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    public FollowerListAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds: 0 for the count header and 1 for a user.
        return 2;
    }

    @Override
    protected int getChildLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.list_item_follower;
        } else {
            return R.layout.list_item_follower_summary;
        }
    }

    @Override
    protected int[] getChildViewIds(int viewType) {
        if (viewType == 1) {
            return new int[]{R.id.iv_avatar, R.id.tv_title};
        } else {
            return new int[]{R.id.tv_title};
        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // No type is pinned, so the header scrolls away with the list.
        return false;
    }

    @Override
    protected void update(int position, Object item, int viewType) {
        if (viewType == 0) {
            setText(0, (String) item);
        } else {
            User user = (User) item;
            if (user != null) {
                Resource avatar = user.getAvatarUrl();
                if (avatar != null) {
                    ImageLoader.getInstance().displayImage(ImageUtils.getSmall(avatar),
                            imageView(0));
                } else {
                    // Both branches set an image, so a reused row never keeps the previous user's
                    // avatar; users without one get a fixed drawable URI.
                    ImageLoader.getInstance().displayImage("drawable://2131230991", imageView(0));
                }

                setText(1, user.getDisplayname());
            }
        }
    }

    public void setFollowers(List<User> followers) {
        // Rows are added on each call, not replaced. With 3 followers the header reads 亲友总数：3位,
        // and a null list throws here.
        addItem(0, "亲友总数：" + followers.size() + "位");
        addItems(1, followers);
    }

    public boolean isFollowerItem(int position) {
        // Lets callers tell user rows apart from the header row.
        return (getItemViewType(position) == 1);
    }
}
