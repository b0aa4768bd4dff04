package com.zenneno.memory.inject;

import com.zenneno.memory.ui.main.MainContract;

import l.b.c;
import l.b.e;

/**
 * get() delegates to the static method, so both entry points return the same MainContract.View.
 */
public final class PresenterModule_ProvideMainContractViewFactory
    implements c<MainContract.View> {
  private ViewProvider module;

  /**
   * Returns whatever module.mainView() yields, after passing it through e.b.
   */
  public static MainContract.View provideMainContractView(final ViewProvider module) {
    return e.b(module.mainView());
  }

  @Override
  public MainContract.View get() {
    return provideMainContractView(module);
  }
}
