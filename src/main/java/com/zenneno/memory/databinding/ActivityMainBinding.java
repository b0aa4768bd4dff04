/*
 * Holds the main layout's drawer, progress bar and toolbar as public final fields for callers. A
 * subclass passes them in once after mapping the view tree; the RelativeLayout argument,
 * rootLayout, is accepted but not stored, so callers reach the root through drawerLayout.
 */
package com.zenneno.memory.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public final ProgressBar pbLoading;

  public final Toolbar toolbar;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, RelativeLayout rootLayout, ProgressBar pbLoading,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
  }
}
