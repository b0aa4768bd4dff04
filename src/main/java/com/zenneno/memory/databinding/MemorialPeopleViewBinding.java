/*
 * Exposes the image and text views of the memorial people layout; the constructor accepts the
 * ScrollView argument, scroll, but does not store it.
 */
package com.zenneno.memory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MemorialPeopleViewBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView text;

  protected MemorialPeopleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ScrollView scroll, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }
}
