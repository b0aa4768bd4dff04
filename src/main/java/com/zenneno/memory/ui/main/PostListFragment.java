package com.zenneno.memory.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.zenneno.memory.R;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.ui.post.PostCommentActivity;
import com.zenneno.memory.util.ImageUtils;

import io.swagger.client.model.Attachment;
import io.swagger.client.model.Comment;
import io.swagger.client.model.Location;
import io.swagger.client.model.Post;
import io.swagger.client.model.Resource;

import net.datafans.android.timeline.c.c;
import net.datafans.android.timeline.d.a;
import net.datafans.android.timeline.d.e;
import net.datafans.android.timeline.view.TimelineListView;

/**
 * Timeline of posts, fetched page by page through the subclass's pager. A click on a post or on
 * its comment count opens the post with its comments; the add action writes a new post.
 * Subclasses add each page with addItem(toTimelineItem(post)), then set refreshLayout.a(hasMore())
 * and call finishLoading().
 */
public abstract class PostListFragment extends c {
    protected SWGResourcePager<Post> pager;

    /**
     * The timeline's list: a(hasMore) turns loading more on or off, h() draws the lines again.
     * Set when the view is created.
     */
    protected TimelineListView refreshLayout;

    private boolean loadMoreEnabled = true;

    protected abstract SWGResourcePager<Post> createPager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = Z;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lines outlive a recreated view, so only a list with nothing loaded fetches.
        if (pager == null) {
            pager = createPager();
        }
        if (pager.size() == 0) {
            pager.next();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_post_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Post id 0 opens the editor for a new post.
            startActivity(PostCommentActivity.createIntentForPost(0, false));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts have no header above them.
     */
    @Override
    protected View y0() {
        return null;
    }

    /**
     * Pull to refresh: the lines are dropped and the first page is fetched again.
     */
    @Override
    public void a() {
        pager.reset();
        D0();
        pager.next();
    }

    /**
     * The end of the list was reached: the next page is fetched.
     */
    @Override
    public void b() {
        if (loadMoreEnabled) {
            pager.next();
        }
    }

    /**
     * Whether reaching the end of the list asks for the next page.
     */
    protected void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    protected void b(long postId) {
        openPostComments(postId);
    }

    @Override
    protected void a(long postId, long userId) {
        onCommentClick(postId);
    }

    /**
     * The comment count of a post was clicked; it opens the post's comments.
     */
    protected void onCommentClick(long postId) {
        openPostComments(postId);
    }

    /**
     * Opens the post with its comments, if the pager holds it.
     */
    protected void openPostComments(Long postId) {
        Post post = pager.item(postId);
        if (post != null) {
            startActivity(PostCommentActivity.createIntentForPost(post.getId(), false));
        }
    }

    /**
     * A comment was added to the post: its line counts one comment more. Without a comment (the
     * square's bless) the post was blessed: its line shows the blessing and counts one more.
     */
    protected void onCommentAdded(long postId, Comment comment) {
        ListAdapter lines = refreshLayout.getAdapter();
        for (int i = 0; i < lines.getCount(); i++) {
            Object line = lines.getItem(i);
            if (line instanceof e && ((e) line).a == postId) {
                e postLine = (e) line;
                if (comment != null) {
                    postLine.m = (postLine.m == null ? 0 : postLine.m) + 1;
                } else {
                    postLine.o = true;
                    postLine.n = (postLine.n == null ? 0 : postLine.n) + 1;
                }
            }
        }
        refreshLayout.h();
    }

    /**
     * Adds a line at the end; finishLoading shows it.
     */
    protected void addItem(a item) {
        a(item);
    }

    /**
     * Shows the lines as they are now and ends a running refresh or load.
     */
    protected void finishLoading() {
        C0();
    }

    /**
     * The line of a post: the writer, the text, small pictures that open at full size, the time,
     * the place, its memorial and its blessing and comment counts. Its id is the post's id.
     */
    protected e toTimelineItem(Post post) {
        e line = new e();
        line.a = post.getId();
        if (post.getUserId() != null)
            line.c = post.getUserId().intValue();
        Resource avatarUrl = post.getUserAvatarUrl();
        if (avatarUrl != null)
            line.e = ImageUtils.getSmall(avatarUrl);
        line.d = post.getUserDisplayname();
        line.f = post.getTitle();
        line.q = post.getContent();
        if (post.getAttachments() != null) {
            for (Attachment attachment : post.getAttachments()) {
                Resource url = attachment.getUrl();
                if (url != null) {
                    line.s.add(ImageUtils.getOriginal(url));
                    line.t.add(ImageUtils.getMedium(url));
                }
            }
        }
        line.h = post.getDatetime();
        line.o = post.isBlessed();
        line.n = post.getBlessCount();
        line.m = post.getCommentCount();
        line.p = post.getRelatedMemorialTitle();
        Location location = post.getLocation();
        if (location != null)
            line.g = location.getCity();
        return line;
    }
}
