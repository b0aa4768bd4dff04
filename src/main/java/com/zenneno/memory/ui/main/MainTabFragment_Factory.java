/*
 * A Dagger factory for MainTabFragment, shared as one instance, whose get() still creates a new
 * fragment on every call.
 */
package com.zenneno.memory.ui.main;

import dagger.internal.Factory;

public final class MainTabFragment_Factory implements Factory<MainTabFragment> {
    public static MainTabFragment_Factory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MainTabFragment newInstance() {
        return new MainTabFragment();
    }

    @Override
    public MainTabFragment get() {
        return newInstance();
    }

    /**
     * The holder class delays building the shared factory until getInstance is first called.
     */
    private static final class InstanceHolder {
        private static final MainTabFragment_Factory INSTANCE =
                new MainTabFragment_Factory();
    }
}
