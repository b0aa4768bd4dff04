/*
 * Dagger factory for UserPresenter: it keeps one provider per constructor dependency and, on each
 * get, asks every provider for a value and passes them in constructor order to newUserPresenter,
 * so every call builds a new presenter. Whether the dependencies are shared objects depends on how
 * the providers are bound.
 */
package com.zenneno.memory.ui.user;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<AccountDataManager> managerProvider;

  private final Provider<ServerApi> apiProvider;

  private final Provider<BatchFileUploader> uploaderProvider;

  public UserPresenter_Factory(Provider<AccountDataManager> managerProvider, Provider<ServerApi> apiProvider, Provider<BatchFileUploader> uploaderProvider) {
    this.managerProvider = managerProvider;
    this.apiProvider = apiProvider;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public UserPresenter get() {
    return newUserPresenter(
        managerProvider.get(), apiProvider.get(), uploaderProvider.get());
  }

  /**
   * Static, so a UserPresenter can be built from given dependencies without a factory instance.
   */
  public static UserPresenter newUserPresenter(
      AccountDataManager accountManager, ServerApi serverApi, BatchFileUploader uploader) {
    return new UserPresenter(accountManager, serverApi, uploader);
  }
}
