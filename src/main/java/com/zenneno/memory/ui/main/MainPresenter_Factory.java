/*
 * A Dagger Factory that builds MainPresenter from providers for its three constructor
 * dependencies.
 */
package com.zenneno.memory.ui.main;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<AccountDataManager> managerProvider;
    private final Provider<ServerApi> apiProvider;
    private final Provider<BatchFileUploader> uploaderProvider;

    public MainPresenter_Factory(Provider<AccountDataManager> managerProvider, Provider<ServerApi> apiProvider, Provider<BatchFileUploader> uploaderProvider) {
        this.managerProvider = managerProvider;
        this.apiProvider = apiProvider;
        this.uploaderProvider = uploaderProvider;
    }

    @Override
    public MainPresenter get() {
        // Each get() asks every provider again and builds a new presenter; nothing is cached here.
        return createPresenter(managerProvider.get(), apiProvider.get(), uploaderProvider.get());
    }

    /**
     * Constructs the presenter from dependencies that are already resolved; get() goes through
     * this same path.
     */
    public static MainPresenter createPresenter(AccountDataManager mgr,
                                                ServerApi api,
                                                BatchFileUploader uploader) {
        return new MainPresenter(mgr, api, uploader);
    }
}
