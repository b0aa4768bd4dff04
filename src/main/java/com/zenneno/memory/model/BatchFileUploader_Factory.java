/*
 * Dagger's generated factory for BatchFileUploader: the component passes providers to create, and
 * get() resolves them into a constructor call.
 */
package com.zenneno.memory.model;

import com.zenneno.memory.model.resource.AccountDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new uploader from the current provider values.
 */
public final class BatchFileUploader_Factory implements Factory<BatchFileUploader> {
  private final Provider<ServerApi> serverApiProvider;
  private final Provider<AccountDataManager> accountDataManagerProvider;

  public BatchFileUploader_Factory(Provider<ServerApi> serverApiProvider,
      Provider<AccountDataManager> accountDataManagerProvider) {
    this.serverApiProvider = serverApiProvider;
    this.accountDataManagerProvider = accountDataManagerProvider;
  }

  @Override
  public BatchFileUploader get() {
    // Each call creates a separate uploader with its own OkHttpClient, Handler and delegate slot,
    // so a delegate set on one uploader is not seen by another.
    return newInstance(serverApiProvider.get(), accountDataManagerProvider.get());
  }

  public static BatchFileUploader_Factory create(Provider<ServerApi> serverApiProvider,
      Provider<AccountDataManager> accountDataManagerProvider) {
    return new BatchFileUploader_Factory(serverApiProvider, accountDataManagerProvider);
  }

  /**
   * Builds from instances already in hand; get() goes through this same constructor path.
   */
  public static BatchFileUploader newInstance(ServerApi serverApi,
      AccountDataManager accountDataManager) {
    return new BatchFileUploader(serverApi, accountDataManager);
  }
}
