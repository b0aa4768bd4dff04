/*
 * Dagger factory for ServerApi: get() takes an AccountDataManager from the provider and passes it
 * to newInstance, which calls the constructor, while create() only wraps a provider into a
 * factory.
 */
package com.zenneno.memory.model;

import com.zenneno.memory.model.resource.AccountDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ServerApi over the current account manager.
 */
public final class ServerApi_Factory implements Factory<ServerApi> {
  /**
   * Queried on every get(), so whether the ServerApis share one manager depends on what this
   * provider returns.
   */
  private final Provider<AccountDataManager> accountDataManagerProvider;

  public ServerApi_Factory(Provider<AccountDataManager> accountDataManagerProvider) {
    this.accountDataManagerProvider = accountDataManagerProvider;
  }

  @Override
  public ServerApi get() {
    return newInstance(accountDataManagerProvider.get());
  }

  public static ServerApi_Factory create(Provider<AccountDataManager> accountDataManagerProvider) {
    return new ServerApi_Factory(accountDataManagerProvider);
  }

  public static ServerApi newInstance(AccountDataManager accountDataManager) {
    return new ServerApi(accountDataManager);
  }
}
