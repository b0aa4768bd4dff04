/*
 * Maps each TimelineFragment callback onto an empty hook that subclasses override: refresh and
 * load-more requests, clicks on a line, on its comments, blessing, images, avatar or name, and
 * text sent from the comment bar. Data goes the other way through addItem, showEmptyState and
 * onDataChanged, which wrap addLine, clearLines and endLoading. The only state is the load-more
 * switch.
 */
package com.zenneno.memory.ui.component;

import android.view.View;

import net.datafans.android.timeline.fragment.TimelineFragment;
import net.datafans.android.timeline.item.TimelineItem;

/**
 * Timeline of an item and its comments, or of messages, with a comment bar to write one. The
 * timeline's callbacks are passed on under the names below; subclasses fetch the lines, add them
 * with addItem and then call onDataChanged.
 */
public abstract class CommentViewFragment extends TimelineFragment {
    /**
     * Starts true; while false, end-of-list requests are dropped without calling loadMore, for
     * example after the last page.
     */
    private boolean loadMoreEnabled = true;

    @Override
    protected View createTimelineHeader() {
        // The timeline asks for its header here, so subclasses override only createHeaderView.
        return createHeaderView();
    }

    /**
     * @return the view above the lines, or null for none
     */
    protected View createHeaderView() {
        return null;
    }

    @Override
    public void onRefreshRequested() {
        refresh();
    }

    /**
     * Pull to refresh: subclasses fetch the first page again.
     */
    public void refresh() {
    }

    @Override
    public void onLoadMoreRequested() {
        if (loadMoreEnabled)
            loadMore();
    }

    /**
     * The end of the list was reached: subclasses fetch the next page.
     */
    public void loadMore() {
    }

    /**
     * Whether reaching the end of the list asks for more lines.
     */
    protected void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    protected void onLineClick(long itemId) {
        onMessageClick(itemId);
    }

    /**
     * A line was clicked.
     */
    protected void onMessageClick(long itemId) {
    }

    @Override
    protected void onLineCommentsClick(long itemId, long userId) {
        onCommentClick(itemId, userId);
    }

    /**
     * The comment count of a line was clicked.
     */
    protected void onCommentClick(long itemId, long userId) {
    }

    @Override
    protected void onLineBlessClick(long itemId) {
        // The blessing click arrives in subclasses as onTopicClick, under a different name for the
        // same event.
        onTopicClick(itemId);
    }

    /**
     * The blessing of a line was clicked.
     */
    protected void onTopicClick(long itemId) {
    }

    @Override
    protected void onLineImageClick(long itemId, int imageIndex) {
        // Only the picture's index is passed on: the item id is dropped and the int index widens
        // to long.
        onImageClick(imageIndex);
    }

    /**
     * A picture of a line was clicked.
     */
    protected void onImageClick(long imageIndex) {
    }

    @Override
    protected void onAvatarOrNameClick(long userId) {
        onUserClick(userId);
    }

    /**
     * An avatar or user name was clicked.
     */
    protected void onUserClick(long userId) {
    }

    @Override
    protected void onCommentSent(long itemId, long userId, String text) {
        // The item and user ids from the timeline are passed on unchanged.
        sendMessage(itemId, userId, text);
    }

    /**
     * The comment bar sent this text, for the line and user that openCommentBar opened it for.
     */
    protected void sendMessage(long itemId, long userId, String text) {
    }

    /**
     * Adds a line at the end; onDataChanged shows it.
     */
    protected void addItem(TimelineItem item) {
        addLine(item);
    }

    /**
     * Adds a line at this index, e.g. 0 for the top; onDataChanged or listView.redrawLines() shows it.
     */
    protected void addItem(TimelineItem item, int index) {
        addLine(item, index);
    }

    /**
     * Removes all lines, before the first page is added.
     */
    protected void showEmptyState() {
        // Only clears the lines and ends no loading, so onDataChanged is still needed after the
        // new page is added.
        clearLines();
    }

    /**
     * Shows the lines as they are now and ends a running refresh or load.
     */
    protected void onDataChanged() {
        // Meant to be called once after a batch of addItem calls rather than after each one.
        endLoading();
    }
}
