/*
 * Pages through the users of the current memorial. fetchItems asks the presenter's server API for
 * one page and subscribes a FollowerPageObserver, which hands the result back to the fragment held
 * here. getId keys each user by its id.
 */
package com.zenneno.memory.ui.memorial;

import com.zenneno.memory.model.resource.SWGResourcePager;

import io.swagger.client.model.User;

class FollowerPager extends SWGResourcePager<User> {
    /**
     * Shared with FollowerPageObserver, which calls the fragment's appendItems and showError
     * through this field.
     */
    final MemorialFollowerListFragment fragment;

    FollowerPager(MemorialFollowerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object getId(User resource) {
        return resource.getId();
    }

    @Override
    protected void fetchItems(Integer page) {
        fragment.presenter.getServerApi().listMemorialUsers(fragment.presenter.getMemorialId(), page)
                .subscribe(new FollowerPageObserver(this));
    }
}
