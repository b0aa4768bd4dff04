/*
 * Assigns the presenter and the lazy fragment provider into a SearchResultActivity's
 * package-visible fields. Each method sets one field, so the two can run in either order.
 */
package com.zenneno.memory.ui.main;

import dagger.Lazy;

/**
 * Writes SearchResultActivity's injected fields directly, so those fields cannot be private.
 */
public final class SearchResultActivity_MembersInjector {
    public static void injectFragmentProvider(SearchResultActivity instance, Lazy<SearchResultListFragment> fragmentProvider) {
        instance.fragmentProvider = fragmentProvider;
    }

    public static void injectPresenter(SearchResultActivity instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }
}
