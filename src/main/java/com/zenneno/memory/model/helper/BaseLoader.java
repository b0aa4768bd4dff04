/*
 * Bridges AsyncTaskLoader to a single abstract load() and caches the last result. deliverResult
 * stores each result and passes it on only while started. onStartLoading replays the cache and
 * loads again when there is nothing cached or the content changed. onReset cancels and clears.
 */
package com.zenneno.memory.model.helper;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loader that runs load() off the main thread and hands the result to the callbacks. A result is
 * kept and delivered again when loading restarts.
 *
 * @param <D> result type
 */
public abstract class BaseLoader<D> extends AsyncTaskLoader<D> {
    /**
     * Last delivered result, which lets a restarted loader show it at once.
     */
    private D data;

    public BaseLoader(Context context) {
        super(context);
    }

    /**
     * Does the work; runs on a background thread.
     */
    public abstract D load();

    @Override
    public D loadInBackground() {
        return load();
    }

    @Override
    public void deliverResult(D data) {
        // A result that finishes after reset is dropped and not cached.
        if (isReset()) {
            return;
        }
        this.data = data;
        // While stopped the result is only cached; the next onStartLoading delivers it.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // A null result counts as no data, so a load that returns null runs again on every start.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        // Cleared after cancelling, so the next start loads afresh.
        data = null;
    }
}
