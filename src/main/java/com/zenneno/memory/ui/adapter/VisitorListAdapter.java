/*
 * Turns a list of user visits into a pinned-section list with three row types. Type 0 is a summary
 * header with total and today counts, type 1 is a pinned date header, and type 2 is a visitor row.
 * setVisitors computes todayCount and adds a date header each time the formatted day differs from
 * the previous visit's day. Input that is not grouped by day therefore gets repeated headers.
 * update reads the two count fields when it binds the summary, so setVisitors must run before that
 * row is drawn.
 */
package com.zenneno.memory.ui.adapter;

import android.view.LayoutInflater;

import com.github.kevinsawicki.wishlist.MultiTypeAdapter;
import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.list.PinnedSectionListView;
import com.zenneno.memory.util.ImageUtils;

import io.swagger.client.model.Resource;
import io.swagger.client.model.User;
import io.swagger.client.model.UserWithAction;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.datafans.android.common.helper.DateHelper;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

public class VisitorListAdapter extends MultiTypeAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * The total comes from the caller; todayCount counts today's visits only among the rows passed
     * to setVisitors. The summary row shows both.
     */
    private long totalCount = 0;
    private long todayCount = 0;

    public VisitorListAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    protected int getChildLayoutId(int viewType) {
        if (viewType == 2) {
            return R.layout.list_item_visitor;
        } else if (viewType == 1) {
            return R.layout.list_item_visitor_date;
        } else {
            return R.layout.list_item_visitor_summary;
        }
    }

    @Override
    protected int[] getChildViewIds(int viewType) {
        if (viewType == 2) {
            return new int[]{R.id.iv_avatar, R.id.tv_title, R.id.tv_name};
        } else if (viewType == 1) {
            return new int[]{R.id.tv_title};
        } else {
            return new int[]{R.id.tv_title, R.id.tv_name};
        }
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return (viewType == 1);
    }

    @Override
    protected void update(int position, Object item, int viewType) {
        if (viewType == 1) {
            setText(0, (String) item);
        } else if (viewType == 2) {
            UserWithAction action = (UserWithAction) item;
            User user = action.getUser();
            if (user != null) {
                Resource avatar = user.getAvatarUrl();
                if (avatar != null) {
                    ImageLoader.getInstance().displayImage(ImageUtils.getSmall(avatar),
                            imageView(0));
                } else {
                    ImageLoader.getInstance().displayImage("drawable://2131230991", imageView(0));
                }

                setText(1, user.getDisplayname());
            }
            // The summary is the time, then a space, then the note. With no time it starts with a
            // space, and with neither it is empty.
            String summary = "";
            OffsetDateTime actionTime = action.getActionTime();
            if (actionTime != null) {
                // The offset time is converted to the device's local zone before formatting, so
                // the shown time follows the local clock.
                summary += DateHelper.formatDateTime(LocalDateTime.ofInstant(actionTime.toInstant(), ZoneId.systemDefault()));
            }
            if (action.getSummary() != null) {
                summary += " " + action.getSummary();
            }

            setText(2, summary);
        } else {
            // Counts come from the fields: a total of 10 with 3 today shows 总数：10 and 今日：3.
            setText(0, "总数：" + totalCount);
            setText(1, "今日：" + todayCount);
        }
    }

    public void setVisitors(List<UserWithAction> userWithActions, long totalCount) {
        this.totalCount = totalCount;
        this.todayCount = 0;

        String lastDateString = "";
        // The summary row holds an empty placeholder, because update fills it from the count
        // fields rather than the item.
        addItem(0, "");
        // Today is compared as a formatted date string. Two timestamps are the same day when they
        // format the same in the local zone.
        String nowString = DateHelper.formatDate(LocalDateTime.now());
        for (UserWithAction action : userWithActions) {
            OffsetDateTime actionTime = action.getActionTime();
            // A visit without a time is dropped: it is neither counted nor shown.
            if (actionTime != null) {
                String dateString = DateHelper.formatDate(LocalDateTime.ofInstant(actionTime.toInstant(), ZoneId.systemDefault()));
                if (dateString.equalsIgnoreCase(nowString)) {
                    this.todayCount++;
                }

                // A date header is added whenever the day changes
                if (lastDateString.isEmpty() || !dateString.equalsIgnoreCase(lastDateString)) {
                    // Days A, A, B give header A, two rows, header B, one row. Days A, B, A would
                    // give header A twice.
                    addItem(1, dateString);
                    lastDateString = dateString;
                }
                addItem(2, action);
            }
        }
    }

    public boolean isVisitorItem(int position) {
        return (getItemViewType(position) == 2);
    }
}
