/*
 * Dagger factory for StoryPresenter that holds one provider for each constructor argument. get
 * asks every provider for a fresh value on each call and passes the values to the injected
 * constructor. Whether presenters share a manager, API or uploader therefore depends on how those
 * providers are scoped. newInstance builds a presenter from values the caller already holds.
 */
package com.zenneno.memory.ui.story;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StoryPresenter_Factory implements Factory<StoryPresenter> {
  private final Provider<AccountDataManager> accountDataManagerProvider;

  private final Provider<ServerApi> serverApiProvider;

  private final Provider<BatchFileUploader> batchFileUploaderProvider;

  public StoryPresenter_Factory(Provider<AccountDataManager> accountDataManagerProvider, Provider<ServerApi> serverApiProvider, Provider<BatchFileUploader> batchFileUploaderProvider) {
    this.accountDataManagerProvider = accountDataManagerProvider;
    this.serverApiProvider = serverApiProvider;
    this.batchFileUploaderProvider = batchFileUploaderProvider;
  }

  @Override
  public StoryPresenter get() {
    // Arguments are passed in constructor order: account manager, then API, then uploader.
    return newInstance(accountDataManagerProvider.get(), serverApiProvider.get(), batchFileUploaderProvider.get());
  }

  public static StoryPresenter newInstance(AccountDataManager accountDataManager, ServerApi serverApi, BatchFileUploader batchFileUploader) {
    return new StoryPresenter(accountDataManager, serverApi, batchFileUploader);
  }
}
