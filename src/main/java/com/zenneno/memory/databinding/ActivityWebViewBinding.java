/*
 * Gives callers typed access to the web view layout's loading bar, progress indicator, toolbar and
 * content view. WebProgress and WebView are the com.zenneno.memory.ui.component classes imported
 * above. The constructor stores each of the four arguments it receives from the subclass.
 */
package com.zenneno.memory.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zenneno.memory.ui.component.WebProgress;
import com.zenneno.memory.ui.component.WebView;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
  public final ProgressBar pbLoading;

  public final WebProgress progress;

  public final Toolbar toolbar;

  public final WebView webContent;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, WebProgress progress, Toolbar toolbar, WebView webContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webContent = webContent;
  }
}
