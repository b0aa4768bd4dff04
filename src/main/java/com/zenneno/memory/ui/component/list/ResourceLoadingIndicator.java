package com.zenneno.memory.ui.component.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenneno.memory.R;

/**
 * Indicator that is displayed in the footer of a list view while resources are
 * loaded
 * <p>The indicator can be toggled on and off using
 * {@link #setFooterVisible(boolean)}.</p>
 */
public class ResourceLoadingIndicator {

    private final View loadingView;
    private final TextView textView;
    /**
     * Tracks whether loadingView is currently a footer of adapter, so footers are added or removed
     * only on a change.
     */
    private boolean footerVisible;
    private HeaderFooterListAdapter<?> adapter;

    /**
     * Create loading indicator using context and text message for a progress
     * message
     *
     * @param context
     * @param textResId
     */
    public ResourceLoadingIndicator(final Context context, final int textResId) {
        loadingView = LayoutInflater.from(context).inflate(
                R.layout.loading_item, null);
        textView = loadingView.findViewById(R.id.tv_loading);
        textView.setText(textResId);
    }

    /**
     * Attach indicator to list view adapter
     *
     * @param adapter
     * @return indicator
     */
    public ResourceLoadingIndicator attachAdapter(
            final HeaderFooterListAdapter<?> adapter) {
        this.adapter = adapter;
        // The footer is added at once, so the indicator starts visible; calling this again adds
        // loadingView again.
        adapter.addFooter(loadingView);
        footerVisible = true;
        return this;
    }

    /**
     * Toggle visibility of loading indicator view in the list
     *
     * @param visible
     * @return indicator
     */
    public ResourceLoadingIndicator setFooterVisible(final boolean visible) {
        // With no adapter, only the flag is recorded; attachAdapter later adds the footer anyway
        // and sets the flag to true.
        if (footerVisible != visible && adapter != null)
            if (visible)
                adapter.addFooter(loadingView);
            else
                adapter.removeFooter(loadingView);
        footerVisible = visible;
        return this;
    }
}
