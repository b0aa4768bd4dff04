/*
 * Assigns MainActivity's injected fields directly. Those fields are package-private, so this class
 * must stay in the same package.
 */
package com.zenneno.memory.ui.main;

import dagger.Lazy;

public final class MainActivity_MembersInjector {
    public static void injectTabFragment(MainActivity mainActivity, Lazy<MainTabFragment> tabFragment) {
        mainActivity.tabFragmentProvider = tabFragment;
    }

    public static void injectPresenter(MainActivity mainActivity, MainPresenter presenter) {
        mainActivity.presenter = presenter;
    }
}
