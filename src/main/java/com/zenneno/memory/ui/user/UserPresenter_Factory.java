package com.zenneno.memory.ui.user;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new presenter on every get() call.
 */
public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private Provider<AccountDataManager> managerProvider;

  private Provider<ServerApi> apiProvider;

  private Provider<BatchFileUploader> uploaderProvider;

  @Override
  public UserPresenter get() {
    // Each provider is queried once per call.
    return newUserPresenter(
        managerProvider.get(), apiProvider.get(), uploaderProvider.get());
  }

  public static UserPresenter newUserPresenter(
      AccountDataManager accountManager, ServerApi serverApi, BatchFileUploader uploader) {
    return new UserPresenter(accountManager, serverApi, uploader);
  }
}
