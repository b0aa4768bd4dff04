/*
 * Supplies MainContract.View by calling mainView() on the held ViewProvider on every get(), with
 * no caching. checkNotNullFromProvides throws if that call returns null, so injection never
 * receives a null view.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.main.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideMainContractViewFactory
    implements Factory<MainContract.View> {
  private final ViewProvider module;

  public PresenterModule_ProvideMainContractViewFactory(ViewProvider module) {
    this.module = module;
  }

  /**
   * Returns whatever module.mainView() yields, after passing it through checkNotNullFromProvides.
   */
  public static MainContract.View provideMainContractView(final ViewProvider module) {
    return Preconditions.checkNotNullFromProvides(module.mainView());
  }

  @Override
  public MainContract.View get() {
    return provideMainContractView(module);
  }
}
