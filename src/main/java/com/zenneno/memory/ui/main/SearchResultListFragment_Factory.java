/*
 * Supplies SearchResultListFragment instances for injection. create returns one shared factory
 * kept in a holder class. get and newInstance construct a new fragment on every call, since the
 * fragment's constructor takes no dependencies.
 */
package com.zenneno.memory.ui.main;

import dagger.internal.Factory;

/**
 * One shared factory INSTANCE is reused. get() still returns a new fragment on every call.
 */
public final class SearchResultListFragment_Factory implements Factory<SearchResultListFragment> {
    public static SearchResultListFragment_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SearchResultListFragment newInstance() {
        return new SearchResultListFragment();
    }

    @Override
    public SearchResultListFragment get() {
        return newInstance();
    }

    /**
     * The holder class is initialised only on the first access to INSTANCE, so the factory is
     * built once, on the first create call, under the JVM's class-initialisation locking.
     */
    private static final class InstanceHolder {
        private static final SearchResultListFragment_Factory INSTANCE = new SearchResultListFragment_Factory();
    }
}
