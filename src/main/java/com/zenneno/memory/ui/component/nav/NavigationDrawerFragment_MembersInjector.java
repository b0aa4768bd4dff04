/*
 * Assigns the AccountDataManager into a NavigationDrawerFragment's field, which must happen before
 * its header or observer uses it.
 */
package com.zenneno.memory.ui.component.nav;

import com.zenneno.memory.model.resource.AccountDataManager;

public final class NavigationDrawerFragment_MembersInjector {
    public static void injectAccountDataManager(NavigationDrawerFragment instance, AccountDataManager accountDataManager) {
        instance.accountDataManager = accountDataManager;
    }
}
