/*
 * Stores the recommended memorials for DiscoverListFragment when a response arrives.
 */
package com.zenneno.memory.ui.main;

import io.swagger.client.model.ListMemorialApiResp;

import java.util.Collections;

import rx.Observer;

class RecommendListener implements Observer<ListMemorialApiResp> {
    final DiscoverPager pager;

    RecommendListener(DiscoverPager pager) {
        this.pager = pager;
    }

    @Override
    public void onNext(ListMemorialApiResp listMemorialApiResp) {
        // A null result list leaves recommendedList empty, so DiscoverPager asks for
        // recommendations again on its next fetch.
        if (null != listMemorialApiResp.getResults()) {
            pager.fragment.recommendedList = listMemorialApiResp.getResults();
        }

        // Only recommendedList has changed, so an empty append adds no paged items.
        pager.fragment.appendItems(Collections.emptyList());
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
