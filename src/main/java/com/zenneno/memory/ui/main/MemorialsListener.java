/*
 * Receives one page of memorials for DiscoverPager. It passes the results and total count through
 * the pager's feedItems and appends what that returns to the fragment, and the fragment shows any
 * error.
 */
package com.zenneno.memory.ui.main;

import io.swagger.client.model.ListMemorialApiResp;

import rx.Observer;

class MemorialsListener implements Observer<ListMemorialApiResp> {
    final DiscoverPager pager;

    MemorialsListener(DiscoverPager pager) {
        this.pager = pager;
    }

    @Override
    public void onNext(ListMemorialApiResp listMemorialApiResp) {
        pager.fragment.appendItems(pager.feedItems(listMemorialApiResp.getResults(), listMemorialApiResp.getCount()));
    }

    @Override
    public void onError(Throwable e) {
        pager.fragment.showError(e);
    }

    @Override
    public void onCompleted() {

    }
}
