/*
 * Pages a user's memorials for UserMemorialListFragment, with results coming back through
 * MemorialFetchCallback, which reaches the fragment through this pager.
 */
package com.zenneno.memory.ui.user;

import com.zenneno.memory.model.resource.SWGResourcePager;

import io.swagger.client.model.Memorial;

class MemorialPager extends SWGResourcePager<Memorial> {
    final UserMemorialListFragment fragment;

    MemorialPager(UserMemorialListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Uses the memorial id as the resource's identity for the base pager.
     */
    @Override
    protected Object getId(Memorial resource) {
        return resource.getId();
    }

    @Override
    protected void fetchItems(Integer pageIndex) {
        // Each page index becomes a listMemorials call for the presenter's user id, so the
        // fragment's presenter must be set before the first page is fetched.
        fragment.presenter.getApi().listMemorials(fragment.presenter.getUserId(), pageIndex).subscribe(new MemorialFetchCallback(this));
    }
}
