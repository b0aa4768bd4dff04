// Stand-in for the datafans timeline library (net.datafans.android.timeline, not served by any
// registry here): the timeline fragment. It shows a header (createTimelineHeader(): cover
// headerCover, avatar setHeaderAvatar(String), texts getHeaderTitle() and getHeaderName(), owner
// setHeaderUserId(long)), the lines added with addLine(item) (or addLine(item, index)) in listView
// (pull down to refresh, load more at the end), and a comment bar opened by openCommentBar(itemId,
// userId). Subclasses fetch the lines and react to:
//   onRefreshRequested()                     refresh asked (pull down)
//   onLoadMoreRequested()                    more lines asked
//   onLineClick(itemId)                      a line clicked
//   onAvatarOrNameClick(userId)              an avatar or name clicked
//   onLineImageClick(itemId, imageIndex)     a picture clicked
//   onLineBlessClick(itemId)                 a line's blessing clicked
//   onLineCommentsClick(itemId, userId)      a line's comment count clicked
//   onCommentSent(itemId, userId, text)      a comment sent from the comment bar
// After adding lines, endLoading() shows them and ends the refresh or load; clearLines() removes
// all lines.
package net.datafans.android.timeline.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.datafans.android.timeline.item.TimelineItem;
import net.datafans.android.timeline.view.TimelineListView;

import java.util.ArrayList;
import java.util.List;

public class TimelineFragment extends Fragment {
    /** The header's cover; subclasses set its background. Null when createTimelineHeader() gives no header. */
    protected View headerCover;
    /** The list of lines. */
    protected TimelineListView listView;

    private final List<TimelineItem> items = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private ImageView avatarView;
    private TextView titleView;
    private TextView nameView;
    private long headerUserId;
    private LinearLayout commentBar;
    private EditText commentInput;
    private long commentItemId;
    private long commentUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TimelineListView old = listView;
        listView = new TimelineListView(context, items, new TimelineListView.Listener() {
            @Override
            public void onLoadMore() {
                onLoadMoreRequested();
            }

            @Override
            public void onItemClick(long itemId) {
                onLineClick(itemId);
            }

            @Override
            public void onUserClick(long userId) {
                onAvatarOrNameClick(userId);
            }

            @Override
            public void onImageClick(long itemId, int imageIndex) {
                onLineImageClick(itemId, imageIndex);
            }

            @Override
            public void onCommentClick(long itemId, long userId) {
                onLineCommentsClick(itemId, userId);
            }

            @Override
            public void onLikeClick(long itemId) {
                onLineBlessClick(itemId);
            }
        });
        View header = createTimelineHeader();
        if (header != null) {
            listView.addHeaderView(header, null, false);
        }
        // the lines outlive the view, and so does whether more of them can be loaded
        if (old != null) {
            listView.setHasMore(old.hasMore());
        }

        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(listView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshRequested();
            }
        });
        root.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        commentBar = new LinearLayout(context);
        commentBar.setGravity(Gravity.CENTER_VERTICAL);
        commentBar.setVisibility(View.GONE);
        commentInput = new EditText(context);
        commentBar.addView(commentInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageButton send = new ImageButton(context);
        send.setImageResource(android.R.drawable.ic_menu_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        commentBar.addView(send);
        root.addView(commentBar);
        return root;
    }

    /**
     * The view above the lines: a cover with the avatar, a title and a name. Subclasses return
     * null for no header.
     */
    protected View createTimelineHeader() {
        Context context = getContext();
        FrameLayout cover = new FrameLayout(context);
        cover.setMinimumHeight(dp(200));
        cover.setBackgroundColor(Color.DKGRAY);

        LinearLayout owner = new LinearLayout(context);
        owner.setGravity(Gravity.CENTER_VERTICAL);
        owner.setPadding(dp(16), dp(16), dp(16), dp(16));
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarOrNameClick(headerUserId);
            }
        });
        owner.addView(avatarView, new LinearLayout.LayoutParams(dp(64), dp(64)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(12), 0, 0, 0);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        nameView = new TextView(context);
        texts.addView(titleView);
        texts.addView(nameView);
        owner.addView(texts);
        cover.addView(owner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        cover.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        headerCover = cover;
        return cover;
    }

    /** Shows the image at this URI as the header's avatar. */
    public void setHeaderAvatar(String avatarUri) {
        if (avatarView != null) {
            ImageLoader.getInstance().displayImage(avatarUri, avatarView);
        }
    }

    /** The user id the header's avatar reports when clicked. */
    public void setHeaderUserId(long userId) {
        headerUserId = userId;
    }

    /** The header's title text. */
    public TextView getHeaderTitle() {
        return titleView;
    }

    /** The header's name text. */
    public TextView getHeaderName() {
        return nameView;
    }

    /** Adds a line at the end; endLoading() shows it. */
    public void addLine(TimelineItem item) {
        items.add(item);
    }

    /** Adds a line at this index (0 for the top); endLoading() or listView.redrawLines() shows it. */
    public void addLine(TimelineItem item, int index) {
        items.add(index, item);
    }

    /** Shows the lines as they are now and ends a running refresh or load. */
    public void endLoading() {
        if (listView != null) {
            listView.finishLoading();
            listView.redrawLines();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** Removes all lines. */
    public void clearLines() {
        items.clear();
        if (listView != null) {
            listView.redrawLines();
        }
    }

    /** Refresh asked; subclasses fetch the first page again (and then call endLoading()). */
    public void onRefreshRequested() {
    }

    /** More lines asked; subclasses fetch the next page (and then call endLoading()). */
    public void onLoadMoreRequested() {
    }

    /** Opens the comment bar for a comment on this line (or a reply to this comment). */
    public void openCommentBar(long itemId, long userId) {
        commentItemId = itemId;
        commentUserId = userId;
        if (commentBar != null) {
            commentBar.setVisibility(View.VISIBLE);
            commentInput.requestFocus();
        }
    }

    /** A line's comment count was clicked. */
    protected void onLineCommentsClick(long itemId, long userId) {
    }

    /** A comment was sent from the comment bar for the line openCommentBar(itemId, userId) opened it for. */
    protected void onCommentSent(long itemId, long userId, String text) {
    }

    /** A line was clicked. */
    protected void onLineClick(long itemId) {
    }

    /** A picture of a line was clicked. */
    protected void onLineImageClick(long itemId, int imageIndex) {
    }

    /** The blessing of a line was clicked. */
    protected void onLineBlessClick(long itemId) {
    }

    /** An avatar or user name was clicked. */
    protected void onAvatarOrNameClick(long userId) {
    }

    private void sendComment() {
        String text = commentInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        commentInput.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
        onCommentSent(commentItemId, commentUserId, text);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
