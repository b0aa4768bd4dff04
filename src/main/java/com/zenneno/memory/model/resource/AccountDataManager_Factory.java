/*
 * Dagger factory for AccountDataManager, whose constructor takes no arguments.
 */
package com.zenneno.memory.model.resource;

import dagger.internal.Factory;

/**
 * Builds a new AccountDataManager per get(); the component wraps it so the app keeps one.
 */
public final class AccountDataManager_Factory implements Factory<AccountDataManager> {
  /**
   * One shared factory is enough because it holds no state: create() always returns it, yet get()
   * still makes a new manager each time.
   */
  private static final AccountDataManager_Factory INSTANCE = new AccountDataManager_Factory();

  @Override
  public AccountDataManager get() {
    return newInstance();
  }

  public static AccountDataManager_Factory create() {
    return INSTANCE;
  }

  public static AccountDataManager newInstance() {
    return new AccountDataManager();
  }
}
