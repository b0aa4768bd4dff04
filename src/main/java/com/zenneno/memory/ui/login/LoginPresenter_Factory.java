/*
 * Dagger-style factory for LoginPresenter that pulls all three dependencies from their providers.
 */
package com.zenneno.memory.ui.login;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<AccountDataManager> managerProvider;
  private final Provider<ServerApi> apiProvider;
  private final Provider<BatchFileUploader> uploaderProvider;

  /**
   * Keeps the providers rather than values, so each get asks them again.
   */
  public LoginPresenter_Factory(Provider<AccountDataManager> managerProvider, Provider<ServerApi> apiProvider, Provider<BatchFileUploader> uploaderProvider) {
    this.managerProvider = managerProvider;
    this.apiProvider = apiProvider;
    this.uploaderProvider = uploaderProvider;
  }

  /**
   * Builds a presenter from values the caller already has, without going through the providers.
   */
  public static LoginPresenter newInstance(AccountDataManager accountDataManager, ServerApi serverApi, BatchFileUploader fileUploader) {
    return new LoginPresenter(accountDataManager, serverApi, fileUploader);
  }

  @Override
  public LoginPresenter get() {
    // Every call builds a new presenter; whether the dependencies are shared depends on the
    // providers.
    return newInstance(managerProvider.get(), apiProvider.get(), uploaderProvider.get());
  }
}
