/*
 * Receives one page of memorial results and passes it to the pager's fragment. onNext runs the
 * results and total count through the pager's feedItems before appending them, onError shows the
 * error, and completion does nothing.
 */
package com.zenneno.memory.ui.user;

import io.swagger.client.model.ListMemorialApiResp;

import rx.Observer;

class MemorialFetchCallback implements Observer<ListMemorialApiResp> {
    final MemorialPager pager;

    MemorialFetchCallback(MemorialPager pager) {
        this.pager = pager;
    }

    @Override
    public void onNext(ListMemorialApiResp resp) {
        pager.fragment.appendItems(pager.feedItems(resp.getResults(), resp.getCount()));
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(final Throwable e) {
        pager.fragment.showError(e);
    }
}
