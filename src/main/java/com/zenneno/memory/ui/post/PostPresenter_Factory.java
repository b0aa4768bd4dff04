/*
 * Dagger factory that builds a PostPresenter from three providers: get() pulls an account manager,
 * a server API and an uploader from them on each call and passes them to newInstance(), which
 * calls the injected constructor.
 */
package com.zenneno.memory.ui.post;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostPresenter_Factory implements Factory<PostPresenter> {
    private final Provider<AccountDataManager> managerProvider;
    private final Provider<ServerApi> apiProvider;
    private final Provider<BatchFileUploader> uploaderProvider;

    public PostPresenter_Factory(Provider<AccountDataManager> managerProvider, Provider<ServerApi> apiProvider, Provider<BatchFileUploader> uploaderProvider) {
        this.managerProvider = managerProvider;
        this.apiProvider = apiProvider;
        this.uploaderProvider = uploaderProvider;
    }

    @Override
    public PostPresenter get() {
        return newInstance(managerProvider.get(), apiProvider.get(), uploaderProvider.get());
    }

    /**
     * Usable without providers when the three dependencies are already at hand.
     */
    public static PostPresenter newInstance(AccountDataManager accountDataManager, ServerApi serverApi, BatchFileUploader fileUploader) {
        return new PostPresenter(accountDataManager, serverApi, fileUploader);
    }
}
