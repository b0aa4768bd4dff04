/*
 * Holds the fragment host layout's progress bar and toolbar as public final fields for callers. A
 * subclass passes the views in after mapping the view tree; the rootLayout argument is accepted
 * but not stored.
 */
package com.zenneno.memory.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFragmentHostBinding extends ViewDataBinding {
  public final ProgressBar pbLoading;

  public final Toolbar toolbar;

  protected ActivityFragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ProgressBar pbLoading, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
  }
}
