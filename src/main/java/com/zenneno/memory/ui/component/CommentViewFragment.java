package com.zenneno.memory.ui.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.datafans.android.timeline.c.c;
import net.datafans.android.timeline.d.a;
import net.datafans.android.timeline.view.TimelineListView;

/**
 * Timeline of an item and its comments, or of messages, with a comment bar to write one. The
 * timeline's callbacks are passed on under the names below; subclasses fetch the lines, add them
 * with addItem and then call onDataChanged.
 */
public abstract class CommentViewFragment extends c {
    /**
     * The timeline's list: a(hasMore) turns loading more on or off, h() draws the lines again.
     * Set when the view is created.
     */
    protected TimelineListView refreshLayout;

    private boolean loadMoreEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = Z;
        return view;
    }

    @Override
    protected View y0() {
        return createHeaderView();
    }

    /**
     * @return the view above the lines, or null for none
     */
    protected View createHeaderView() {
        return null;
    }

    @Override
    public void a() {
        refresh();
    }

    /**
     * Pull to refresh: subclasses fetch the first page again.
     */
    public void refresh() {
    }

    @Override
    public void b() {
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
    protected void b(long itemId) {
        onMessageClick(itemId);
    }

    /**
     * A line was clicked.
     */
    protected void onMessageClick(long itemId) {
    }

    @Override
    protected void a(long itemId, long userId) {
        onCommentClick(itemId, userId);
    }

    /**
     * The comment count of a line was clicked.
     */
    protected void onCommentClick(long itemId, long userId) {
    }

    @Override
    protected void d(long itemId) {
        onTopicClick(itemId);
    }

    /**
     * The blessing of a line was clicked.
     */
    protected void onTopicClick(long itemId) {
    }

    @Override
    protected void a(long itemId, int imageIndex) {
        onImageClick(imageIndex);
    }

    /**
     * A picture of a line was clicked.
     */
    protected void onImageClick(long imageIndex) {
    }

    @Override
    protected void e(long userId) {
        onUserClick(userId);
    }

    /**
     * An avatar or user name was clicked.
     */
    protected void onUserClick(long userId) {
    }

    @Override
    protected void a(long itemId, long userId, String text) {
        sendMessage(itemId, userId, text);
    }

    /**
     * The comment bar sent this text, for the line and user that openCommentBar opened it for.
     */
    protected void sendMessage(long itemId, long userId, String text) {
    }

    /**
     * Opens the comment bar for a comment on this line, or a reply to it.
     */
    protected void openCommentBar(long itemId, long userId) {
        b(itemId, userId);
    }

    /**
     * Adds a line at the end; onDataChanged shows it.
     */
    protected void addItem(a item) {
        a(item);
    }

    /**
     * Adds a line at this index, e.g. 0 for the top; onDataChanged or refreshLayout.h() shows it.
     */
    protected void addItem(a item, int index) {
        a(item, index);
    }

    /**
     * Removes all lines, before the first page is added.
     */
    protected void showEmptyState() {
        D0();
    }

    /**
     * Shows the lines as they are now and ends a running refresh or load.
     */
    protected void onDataChanged() {
        C0();
    }
}
