// Stand-in for the datafans timeline library (net.datafans.android.timeline, not served by any
// registry here), under the short names its callers use: the timeline fragment. It shows a header
// (y0(): cover h0, avatar c(String), texts z0() and A0(), owner a(long)), the lines added with
// a(item) (or a(item, index)) in the list Z (pull down to refresh, load more at the end), and a
// comment bar opened by b(itemId, userId). Subclasses fetch the lines and react to:
//   a()                      refresh asked (pull down)      b()             more lines asked
//   b(itemId)                a line clicked                 e(userId)       an avatar or name clicked
//   a(itemId, imageIndex)    a picture clicked              d(itemId)       a line's blessing clicked
//   a(itemId, userId)        a line's comment count clicked
//   a(itemId, userId, text)  a comment sent from the comment bar
// After adding lines, C0() shows them and ends the refresh or load; D0() removes all lines.
package net.datafans.android.timeline.c;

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

import net.datafans.android.timeline.d.a;
import net.datafans.android.timeline.view.TimelineListView;

import java.util.ArrayList;
import java.util.List;

public class c extends Fragment {
    /** The header's cover; subclasses set its background. Null when y0() gives no header. */
    protected View h0;
    /** The list of lines. */
    protected TimelineListView Z;

    private final List<a> items = new ArrayList<>();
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

        TimelineListView old = Z;
        Z = new TimelineListView(context, items, new TimelineListView.Listener() {
            @Override
            public void onLoadMore() {
                b();
            }

            @Override
            public void onItemClick(long itemId) {
                b(itemId);
            }

            @Override
            public void onUserClick(long userId) {
                e(userId);
            }

            @Override
            public void onImageClick(long itemId, int imageIndex) {
                a(itemId, imageIndex);
            }

            @Override
            public void onCommentClick(long itemId, long userId) {
                a(itemId, userId);
            }

            @Override
            public void onLikeClick(long itemId) {
                d(itemId);
            }
        });
        View header = y0();
        if (header != null) {
            Z.addHeaderView(header, null, false);
        }
        // the lines outlive the view, and so does whether more of them can be loaded
        if (old != null) {
            Z.a(old.hasMore());
        }

        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(Z);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                a();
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
    protected View y0() {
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
                e(headerUserId);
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
        h0 = cover;
        return cover;
    }

    /** Shows the image at this URI as the header's avatar. */
    public void c(String avatarUri) {
        if (avatarView != null) {
            ImageLoader.getInstance().displayImage(avatarUri, avatarView);
        }
    }

    /** The user id the header's avatar reports when clicked. */
    public void a(long userId) {
        headerUserId = userId;
    }

    /** The header's title text. */
    public TextView z0() {
        return titleView;
    }

    /** The header's name text. */
    public TextView A0() {
        return nameView;
    }

    /** Adds a line at the end; C0() shows it. */
    public void a(a item) {
        items.add(item);
    }

    /** Adds a line at this index (0 for the top); C0() or Z.h() shows it. */
    public void a(a item, int index) {
        items.add(index, item);
    }

    /** Shows the lines as they are now and ends a running refresh or load. */
    public void C0() {
        if (Z != null) {
            Z.finishLoading();
            Z.h();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** Removes all lines. */
    public void D0() {
        items.clear();
        if (Z != null) {
            Z.h();
        }
    }

    /** Refresh asked; subclasses fetch the first page again (and then call C0()). */
    public void a() {
    }

    /** More lines asked; subclasses fetch the next page (and then call C0()). */
    public void b() {
    }

    /** Opens the comment bar for a comment on this line (or a reply to this comment). */
    public void b(long itemId, long userId) {
        commentItemId = itemId;
        commentUserId = userId;
        if (commentBar != null) {
            commentBar.setVisibility(View.VISIBLE);
            commentInput.requestFocus();
        }
    }

    /** A line's comment count was clicked. */
    protected void a(long itemId, long userId) {
    }

    /** A comment was sent from the comment bar for the line b(itemId, userId) opened it for. */
    protected void a(long itemId, long userId, String text) {
    }

    /** A line was clicked. */
    protected void b(long itemId) {
    }

    /** A picture of a line was clicked. */
    protected void a(long itemId, int imageIndex) {
    }

    /** The blessing of a line was clicked. */
    protected void d(long itemId) {
    }

    /** An avatar or user name was clicked. */
    protected void e(long userId) {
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
        a(commentItemId, commentUserId, text);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
