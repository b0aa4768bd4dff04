/*
 * Delivers one page of a memorial's followers to the pager's fragment, which appends the page or
 * shows any error.
 */
package com.zenneno.memory.ui.memorial;

import io.swagger.client.model.ListUserApiResp;

import rx.Observer;

class FollowerPageObserver implements Observer<ListUserApiResp> {
    final FollowerPager pager;

    FollowerPageObserver(FollowerPager pager) {
        this.pager = pager;
    }

    @Override
    public void onNext(ListUserApiResp model) {
        // Passes the page's results and its reported total count to the pager's feedItems, and
        // appends whatever that returns.
        pager.fragment.appendItems(pager.feedItems(model.getResults(), model.getCount()));
    }

    @Override
    public void onError(Throwable error) {
        // The fragment reports the error itself; nothing is retried here.
        pager.fragment.showError(error);
    }

    @Override
    public void onCompleted() {
    }
}
