/*
 * Supplies SettingFragment instances. create hands out one shared factory from a holder class,
 * while get and newInstance build a new fragment with the no-argument constructor on each call.
 */
package com.zenneno.memory.ui.main;

import dagger.internal.Factory;

/**
 * One shared factory INSTANCE is reused. get() still returns a new fragment on every call.
 */
public final class SettingFragment_Factory implements Factory<SettingFragment> {
    public static SettingFragment_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public SettingFragment get() {
        return newInstance();
    }

    /**
     * Initialised on the first use of INSTANCE, which gives one factory per class loader without
     * explicit locking.
     */
    private static final class InstanceHolder {
        private static final SettingFragment_Factory INSTANCE = new SettingFragment_Factory();
    }
}
