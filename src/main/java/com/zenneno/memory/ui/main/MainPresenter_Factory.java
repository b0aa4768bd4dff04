package com.zenneno.memory.ui.main;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() builds a new MainPresenter from the current provider values.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private Provider<AccountDataManager> managerProvider;
    private Provider<ServerApi> apiProvider;
    private Provider<BatchFileUploader> uploaderProvider;

    @Override
    public MainPresenter get() {
        return createPresenter(managerProvider.get(), apiProvider.get(), uploaderProvider.get());
    }

    /**
     * Arguments follow the MainPresenter constructor order: account manager, server API, uploader.
     */
    public static MainPresenter createPresenter(AccountDataManager mgr,
                                                ServerApi api,
                                                BatchFileUploader uploader) {
        return new MainPresenter(mgr, api, uploader);
    }
}
