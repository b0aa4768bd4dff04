package com.zenneno.memory.ui.login;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * All three providers are resolved on every get(), so each call builds a new presenter.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private Provider<AccountDataManager> managerProvider;
  private Provider<ServerApi> apiProvider;
  private Provider<BatchFileUploader> uploaderProvider;

  public static LoginPresenter newInstance(AccountDataManager accountDataManager, ServerApi serverApi, BatchFileUploader fileUploader) {
    return new LoginPresenter(accountDataManager, serverApi, fileUploader);
  }

  @Override
  public LoginPresenter get() {
    return newInstance(managerProvider.get(), apiProvider.get(), uploaderProvider.get());
  }
}
