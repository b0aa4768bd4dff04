// Stand-in for the datafans timeline library (net.datafans.android.timeline, not served by any
// registry here): the list a timeline (TimelineFragment, field listView) shows its lines in, built
// in code. Members as the callers use them: setHasMore(boolean) turns "load more" at the end of the
// list on or off (hasMore() reads it back, for a list made anew with its fragment's view),
// redrawLines() draws the lines again after they changed. Comment lines (CommentItem), event lines
// (EventItem) and post lines (PostItem) are drawn with Universal Image Loader for the pictures;
// clicks go to the Listener.
package net.datafans.android.timeline.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.datafans.android.common.helper.DateHelper;
import net.datafans.android.timeline.item.CommentItem;
import net.datafans.android.timeline.item.EventItem;
import net.datafans.android.timeline.item.PostItem;
import net.datafans.android.timeline.item.TimelineItem;

import java.util.List;

public class TimelineListView extends ListView {

    /** What the list reports; the timeline fragment passes it on to its callbacks. */
    public interface Listener {
        void onLoadMore();

        void onItemClick(long itemId);

        void onUserClick(long userId);

        void onImageClick(long itemId, int imageIndex);

        void onCommentClick(long itemId, long userId);

        void onLikeClick(long itemId);
    }

    private final List<TimelineItem> items;
    private final Listener listener;
    private final LineAdapter adapter = new LineAdapter();
    private final TextView footer;
    private boolean hasMore;
    private boolean loading;

    public TimelineListView(Context context, List<TimelineItem> items, Listener listener) {
        super(context);
        this.items = items;
        this.listener = listener;

        footer = new TextView(context);
        footer.setText("…");
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, dp(12), 0, dp(12));
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footer, null, false);
        setAdapter(adapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the footer came into sight
                if (!items.isEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    /** Whether more lines can be loaded at the end of the list. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        footer.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    /** Whether more lines can be loaded; as last set with setHasMore(boolean). */
    public boolean hasMore() {
        return hasMore;
    }

    /** Draws the lines again. */
    public void redrawLines() {
        adapter.notifyDataSetChanged();
    }

    /** The requested page has arrived (or failed): loading more may be asked again. */
    public void finishLoading() {
        loading = false;
    }

    private void loadMore() {
        if (hasMore && !loading) {
            loading = true;
            listener.onLoadMore();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class LineAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TimelineItem item = items.get(position);
            View view;
            if (item instanceof CommentItem) {
                view = commentLine((CommentItem) item);
            } else if (item instanceof EventItem) {
                view = eventLine((EventItem) item);
            } else if (item instanceof PostItem) {
                view = postLine((PostItem) item);
            } else {
                view = new View(getContext());
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item.id);
                }
            });
            return view;
        }
    }

    private View commentLine(final CommentItem item) {
        LinearLayout line = new LinearLayout(getContext());
        line.setPadding(item.topLevel ? dp(12) : dp(40), dp(8), dp(12), dp(8));
        line.addView(avatar(item.avatarUrl, item.userId), new LinearLayout.LayoutParams(dp(40), dp(40)));

        LinearLayout body = column();
        String name = item.userName == null ? "" : item.userName;
        if (item.replyToName != null) {
            name += " @" + item.replyToName;
        }
        body.addView(userName(name, item.userId));
        body.addView(text(item.text));
        body.addView(small(time(item.time)));
        line.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return line;
    }

    private View eventLine(final EventItem item) {
        LinearLayout line = column();
        line.setPadding(dp(12), dp(12), dp(12), dp(12));
        TextView name = text(item.name);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        line.addView(name);
        String date = item.date == null ? "" : DateHelper.formatDate(item.date.toLocalDateTime());
        line.addView(small(join(date, item.place)));
        TextView info = text(item.text);
        if (!item.showFullText) {
            info.setMaxLines(4);
            info.setEllipsize(TextUtils.TruncateAt.END);
        }
        line.addView(info);
        if (item.pictureUrl != null) {
            line.addView(picture(item.pictureUrl, item.id, 0), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160)));
        }
        if (item.commentCount != null) {
            line.addView(comments(item.commentCount, item.id, 0));
        }
        return line;
    }

    private View postLine(final PostItem item) {
        LinearLayout line = column();
        line.setPadding(dp(12), dp(12), dp(12), dp(12));

        LinearLayout writer = new LinearLayout(getContext());
        writer.setGravity(Gravity.CENTER_VERTICAL);
        writer.addView(avatar(item.avatarUrl, item.userId), new LinearLayout.LayoutParams(dp(40), dp(40)));
        TextView name = userName(item.userName, item.userId);
        name.setPadding(dp(8), 0, 0, 0);
        writer.addView(name);
        line.addView(writer);

        line.addView(text(item.html == null ? "" : Html.fromHtml(item.html)));
        if (!item.thumbnailUrls.isEmpty()) {
            LinearLayout pictures = new LinearLayout(getContext());
            for (int i = 0; i < item.thumbnailUrls.size(); i++) {
                pictures.addView(picture(item.thumbnailUrls.get(i), item.id, i), new LinearLayout.LayoutParams(dp(80), dp(80)));
            }
            line.addView(pictures);
        }
        line.addView(small(join(join(time(item.time), item.place), item.memorialTitle)));

        LinearLayout actions = new LinearLayout(getContext());
        TextView bless = small((Boolean.TRUE.equals(item.blessed) ? "♥ " : "♡ ") + (item.blessCount == null ? 0 : item.blessCount));
        bless.setPadding(0, dp(4), dp(24), dp(4));
        bless.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClick(item.id);
            }
        });
        actions.addView(bless);
        actions.addView(comments(item.commentCount == null ? 0 : item.commentCount, item.id, item.userId));
        line.addView(actions);
        return line;
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp(8), 0, 0, 0);
        return column;
    }

    private ImageView avatar(String uri, final long userId) {
        ImageView avatar = new ImageView(getContext());
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (uri != null) {
            ImageLoader.getInstance().displayImage(uri, avatar);
        }
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(userId);
            }
        });
        return avatar;
    }

    private TextView userName(String name, final long userId) {
        TextView view = text(name);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(userId);
            }
        });
        return view;
    }

    private ImageView picture(String uri, final long itemId, final int index) {
        ImageView picture = new ImageView(getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setPadding(0, dp(4), dp(4), 0);
        ImageLoader.getInstance().displayImage(uri, picture);
        picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(itemId, index);
            }
        });
        return picture;
    }

    private TextView comments(int count, final long itemId, final long userId) {
        TextView view = small("✎ " + count);
        view.setPadding(0, dp(4), dp(24), dp(4));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(itemId, userId);
            }
        });
        return view;
    }

    private TextView text(CharSequence value) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setText(value == null ? "" : value);
        return view;
    }

    private TextView small(String value) {
        TextView view = text(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(Color.GRAY);
        return view;
    }

    private String time(org.threeten.bp.OffsetDateTime time) {
        return DateHelper.formatDateTime(getContext(), time);
    }

    private static String join(String first, String second) {
        if (second == null || second.isEmpty()) {
            return first == null ? "" : first;
        }
        if (first == null || first.isEmpty()) {
            return second;
        }
        return first + "  " + second;
    }
}
