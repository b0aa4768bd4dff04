/*
 * Dagger factory for MemorialPresenter. It keeps providers for the presenter's three dependencies
 * and, on every get(), asks each provider for an instance and passes them to the injected
 * constructor.
 */
package com.zenneno.memory.ui.memorial;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MemorialPresenter_Factory implements Factory<MemorialPresenter> {
  /**
   * Providers are read on every get(), not once, so each presenter gets whatever the providers
   * return at that moment.
   */
  private final Provider<AccountDataManager> accountProvider;
  private final Provider<ServerApi> serverApiProvider;
  private final Provider<BatchFileUploader> uploaderProvider;

  public MemorialPresenter_Factory(
      Provider<AccountDataManager> accountProvider,
      Provider<ServerApi> serverApiProvider,
      Provider<BatchFileUploader> uploaderProvider) {
    this.accountProvider = accountProvider;
    this.serverApiProvider = serverApiProvider;
    this.uploaderProvider = uploaderProvider;
  }

  @Override
  public MemorialPresenter get() {
    // The arguments are passed in the constructor's order: account manager, server API, uploader.
    return newInstance(
        accountProvider.get(), serverApiProvider.get(), uploaderProvider.get());
  }

  public static MemorialPresenter_Factory create(
      Provider<AccountDataManager> accountProvider,
      Provider<ServerApi> serverApiProvider,
      Provider<BatchFileUploader> uploaderProvider) {
    // Each call returns a new factory bound to the given providers.
    return new MemorialPresenter_Factory(accountProvider, serverApiProvider, uploaderProvider);
  }

  public static MemorialPresenter newInstance(
      AccountDataManager accountManager, ServerApi serverApi, BatchFileUploader uploader) {
    // Static path that builds a presenter from ready instances without providers.
    return new MemorialPresenter(accountManager, serverApi, uploader);
  }
}
