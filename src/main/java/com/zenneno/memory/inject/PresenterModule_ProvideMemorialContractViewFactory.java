package com.zenneno.memory.inject;

import com.zenneno.memory.ui.memorial.MemorialContract;

import l.b.c;
import l.b.e;

/**
 * get() delegates to the static method, so both entry points return the same
 * MemorialContract.View.
 */
public final class PresenterModule_ProvideMemorialContractViewFactory
    implements c<MemorialContract.View> {
  private ViewProvider module;

  /**
   * Returns whatever module.memorialView() yields, after passing it through e.b.
   */
  public static MemorialContract.View provideMemorialContractView(final ViewProvider module) {
    return e.b(module.memorialView());
  }

  @Override
  public MemorialContract.View get() {
    return provideMemorialContractView(module);
  }
}
