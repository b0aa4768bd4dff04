/*
 * Stores the injected presenter and lazy SettingFragment provider into a SettingActivity's
 * package-visible fields. Each method sets one field, and they can run in any order.
 */
package com.zenneno.memory.ui.main;

import dagger.Lazy;

/**
 * Writes SettingActivity's injected fields directly, so those fields cannot be private.
 */
public final class SettingActivity_MembersInjector {
    public static void injectFragmentProvider(SettingActivity instance, Lazy<SettingFragment> fragmentProvider) {
        instance.fragmentProvider = fragmentProvider;
    }

    public static void injectPresenter(SettingActivity instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }
}
