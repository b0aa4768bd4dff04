/*
 * Static setters that write each dependency straight into a package-private field of
 * MemorialActivity, one method for each of its seven @Inject fields: the presenter and six Lazy
 * fragment holders. Whatever calls them must do so before onCreate, which uses the presenter
 * immediately. The methods keep no state and do no checks: each assigns exactly what it is given.
 */
package com.zenneno.memory.ui.memorial;

import dagger.Lazy;

public final class MemorialActivity_MembersInjector {

    public static void injectPresenter(MemorialActivity instance,
                                       MemorialPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Stores the Lazy wrapper itself. The fragment is not built until the activity calls get().
     */
    public static void injectTabFragmentProvider(MemorialActivity instance,
                                                 Lazy<MemorialTabFragment> tabFragmentProvider) {
        instance.tabFragmentProvider = tabFragmentProvider;
    }

    public static void injectQuickCreateFragmentProvider(MemorialActivity instance,
                                                         Lazy<MemorialQuickCreateFragment> quickCreateFragmentProvider) {
        instance.quickCreateFragmentProvider = quickCreateFragmentProvider;
    }

    public static void injectEditFragmentProvider(MemorialActivity instance,
                                                  Lazy<MemorialEditFragment> editFragmentProvider) {
        instance.editFragmentProvider = editFragmentProvider;
    }

    public static void injectEditPeopleFragmentProvider(MemorialActivity instance,
                                                        Lazy<MemorialEditPeopleFragment> editPeopleFragmentProvider) {
        instance.editPeopleFragmentProvider = editPeopleFragmentProvider;
    }

    public static void injectFollowerListFragmentProvider(MemorialActivity instance,
                                                          Lazy<MemorialFollowerListFragment> followerListFragmentProvider) {
        instance.followerListFragmentProvider = followerListFragmentProvider;
    }

    public static void injectVisitorListFragmentProvider(MemorialActivity instance,
                                                         Lazy<MemorialVisitorListFragment> visitorListFragmentProvider) {
        instance.visitorListFragmentProvider = visitorListFragmentProvider;
    }
}
