/*
 * Sets up a timeline fed by a pager that subclasses create, and turns each Post into a PostItem
 * line. The pager is made once, on the first onActivityCreated, and the first page is asked for
 * only while it holds nothing. Refresh resets the pager and clears the lines before asking for
 * page one again; load-more asks for the next page unless it was turned off. Clicks on a line or
 * its comment count open PostCommentActivity for a post the pager holds, and onCommentAdded
 * changes counts on matching lines in place and redraws without a new fetch.
 */
package com.zenneno.memory.ui.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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

import net.datafans.android.timeline.fragment.TimelineFragment;
import net.datafans.android.timeline.item.PostItem;
import net.datafans.android.timeline.item.TimelineItem;

/**
 * Timeline of posts, fetched page by page through the subclass's pager. A click on a post or on
 * its comment count opens the post with its comments; the add action writes a new post.
 * Subclasses add each page with addItem(toTimelineItem(post)), then set listView.setHasMore(hasMore())
 * and call finishLoading().
 */
public abstract class PostListFragment extends TimelineFragment {
    /**
     * Created once per fragment instance; its item lookup by id serves line clicks.
     */
    protected SWGResourcePager<Post> pager;

    /**
     * Starts true; a subclass can turn it off to stop paging at the end of the list.
     */
    private boolean loadMoreEnabled = true;

    protected abstract SWGResourcePager<Post> createPager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the add action is not offered.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lines outlive a recreated view, so only a list with nothing loaded fetches.
        if (pager == null) {
            pager = createPager();
        }
        // size() counts loaded items, so a recreated view with posts already loaded does not fetch
        // again.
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
    protected View createTimelineHeader() {
        return null;
    }

    /**
     * Pull to refresh: the lines are dropped and the first page is fetched again.
     */
    @Override
    public void onRefreshRequested() {
        // Reset and clear come before the fetch, so the new first page is not added after the old
        // lines.
        pager.reset();
        clearLines();
        pager.next();
    }

    /**
     * The end of the list was reached: the next page is fetched.
     */
    @Override
    public void onLoadMoreRequested() {
        // When turned off the request is ignored; only a refresh fetches again.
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
    protected void onLineClick(long postId) {
        openPostComments(postId);
    }

    @Override
    protected void onLineCommentsClick(long postId, long userId) {
        // Routed through onCommentClick, so a subclass can override what a comment click does.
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
        // The pager finds the post by id; a post it does not hold opens nothing.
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
        ListAdapter lines = listView.getAdapter();
        // Scans every line, so each line carrying that post id is updated, not just the first.
        for (int i = 0; i < lines.getCount(); i++) {
            Object line = lines.getItem(i);
            // Lines of other types are skipped by the instanceof check.
            if (line instanceof PostItem && ((PostItem) line).id == postId) {
                PostItem postLine = (PostItem) line;
                if (comment != null) {
                    // A null count counts as 0, so the first comment shows 1.
                    postLine.commentCount = (postLine.commentCount == null ? 0 : postLine.commentCount) + 1;
                } else {
                    postLine.blessed = true;
                    // A bless marks the line blessed and adds one: 4 becomes 5, and null becomes
                    // 1.
                    postLine.blessCount = (postLine.blessCount == null ? 0 : postLine.blessCount) + 1;
                }
            }
        }
        // The counts were changed on the line objects themselves, so a redraw shows them.
        listView.redrawLines();
    }

    /**
     * Adds a line at the end; finishLoading shows it.
     */
    protected void addItem(TimelineItem item) {
        // Thin wrapper so subclasses add lines through this class rather than the timeline
        // directly.
        addLine(item);
    }

    /**
     * Shows the lines as they are now and ends a running refresh or load.
     */
    protected void finishLoading() {
        endLoading();
    }

    /**
     * The line of a post: the writer, the text, small pictures that open at full size, the time,
     * the place, its memorial and its blessing and comment counts. Its id is the post's id.
     */
    protected PostItem toTimelineItem(Post post) {
        PostItem line = new PostItem();
        // The line's id is the post id; clicks and onCommentAdded find posts by it.
        line.id = post.getId();
        // Narrowed to int, and left unset when the post has no user id.
        if (post.getUserId() != null)
            line.userId = post.getUserId().intValue();
        Resource avatarUrl = post.getUserAvatarUrl();
        if (avatarUrl != null)
            line.avatarUrl = ImageUtils.getSmall(avatarUrl);
        line.userName = post.getUserDisplayname();
        line.title = post.getTitle();
        line.html = post.getContent();
        // Attachments without a URL are skipped, so pictureUrls and thumbnailUrls stay the same
        // length and in step, index by index.
        if (post.getAttachments() != null) {
            for (Attachment attachment : post.getAttachments()) {
                Resource url = attachment.getUrl();
                if (url != null) {
                    line.pictureUrls.add(ImageUtils.getOriginal(url));
                    line.thumbnailUrls.add(ImageUtils.getMedium(url));
                }
            }
        }
        line.time = post.getDatetime();
        line.blessed = post.isBlessed();
        // Counts are copied as given and may be null; onCommentAdded treats null as 0.
        line.blessCount = post.getBlessCount();
        line.commentCount = post.getCommentCount();
        line.memorialTitle = post.getRelatedMemorialTitle();
        Location location = post.getLocation();
        // Only the city is shown; without a location the place stays unset.
        if (location != null)
            line.place = location.getCity();
        return line;
    }
}
