/*
 * Exposes the memorial main layout's views to callers: the background image, the family index and
 * memorial id texts, the story and flower buttons, and the pages pager, a BounceBackViewPager. The
 * constructor also receives heart and memorialAction but stores neither, so only these six views
 * are reachable from the binding.
 */
package com.zenneno.memory.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenneno.memory.ui.component.BounceBackViewPager;

public abstract class MemorialMainViewBinding extends ViewDataBinding {
  public final ImageView background;

  public final TextView familyIndex;

  public final Button flowerButton;

  public final TextView memorialId;

  public final Button storyButton;

  public final BounceBackViewPager pages;

  protected MemorialMainViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, TextView familyIndex, Button flowerButton, ImageView heart,
      LinearLayout memorialAction, TextView memorialId, Button storyButton,
      BounceBackViewPager pages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.familyIndex = familyIndex;
    this.flowerButton = flowerButton;
    this.memorialId = memorialId;
    this.storyButton = storyButton;
    this.pages = pages;
  }
}
