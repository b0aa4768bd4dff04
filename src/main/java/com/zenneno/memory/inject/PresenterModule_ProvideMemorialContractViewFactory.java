/*
 * Supplies MemorialContract.View by calling memorialView() on the held ViewProvider on every
 * get(), with no caching. checkNotNullFromProvides throws if that call returns null, so an
 * injected field never receives a null view.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.ui.memorial.MemorialContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideMemorialContractViewFactory
    implements Factory<MemorialContract.View> {
  private final ViewProvider module;

  public PresenterModule_ProvideMemorialContractViewFactory(ViewProvider module) {
    this.module = module;
  }

  /**
   * Returns whatever module.memorialView() yields, after passing it through checkNotNullFromProvides.
   */
  public static MemorialContract.View provideMemorialContractView(final ViewProvider module) {
    return Preconditions.checkNotNullFromProvides(module.memorialView());
  }

  @Override
  public MemorialContract.View get() {
    return provideMemorialContractView(module);
  }
}
