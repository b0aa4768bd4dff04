/*
 * Exposes the user main layout's avatar image and its info, location and nick texts. The
 * constructor also takes the SlidingTabLayout, a content LinearLayout and the app's ViewPager but
 * stores none of them, so the tab and pager views cannot be reached through this binding.
 */
package com.zenneno.memory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenneno.memory.ui.component.ViewPager;
import com.zenneno.memory.ui.component.tab.SlidingTabLayout;

public abstract class UserMainViewBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final TextView infoText;

  public final TextView locationText;

  public final TextView nickText;

  protected UserMainViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout, LinearLayout contentLayout, ImageView avatar, TextView infoText,
      TextView locationText, TextView nickText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.infoText = infoText;
    this.locationText = locationText;
    this.nickText = nickText;
  }
}
