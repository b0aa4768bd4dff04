/*
 * Static setters that store an AccountDataManager and a ServerApi into a WebViewActivity's
 * package-visible fields; both must run before onCreate, which uses them.
 */
package com.zenneno.memory.ui.component;

import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

/**
 * Writes WebViewActivity's injected fields directly, so those fields cannot be private.
 */
public final class WebViewActivity_MembersInjector {
    public static void injectAccountDataManager(WebViewActivity instance, AccountDataManager accountDataManager) {
        instance.accountDataManager = accountDataManager;
    }

    public static void injectServerApi(WebViewActivity instance, ServerApi serverApi) {
        instance.serverApi = serverApi;
    }
}
