/*
 * Loads discover pages for DiscoverListFragment through the presenter's ServerApi, and also asks
 * for the recommended list while the fragment has none. Results return through RecommendListener
 * and MemorialsListener.
 */
package com.zenneno.memory.ui.main;

import com.zenneno.memory.model.resource.SWGResourcePager;

import io.swagger.client.model.Memorial;

class DiscoverPager extends SWGResourcePager<Memorial> {
    final DiscoverListFragment fragment;

    DiscoverPager(DiscoverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object getId(Memorial item) {
        return item.getId();
    }

    @Override
    protected void fetchItems(Integer page) {
        // Recommendations are requested at page 0 until a response fills the list, so a missing
        // result is requested again on the next page fetch.
        if (fragment.recommendedList.isEmpty()) {
            fragment.presenter.getServerApi().recommendMemorials(0).subscribe(new RecommendListener(this));
        }
        fragment.presenter.getServerApi().getMemorials(page).subscribe(new MemorialsListener(this));
    }
}
