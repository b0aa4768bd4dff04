/*
 * Binds the web view layout. mapBindings walks the root once into a five-slot array, with the root
 * RelativeLayout in slot 0 and four views with ids in slots 1 to 4; the constructor then passes
 * those to the base class as typed fields. The layout declares no variables, so mDirtyFlags only
 * records whether a rebind is pending: invalidateAll sets 1 and requests one, and executeBindings
 * sets 0.
 */
package com.zenneno.memory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.WebProgress;
import com.zenneno.memory.ui.component.WebView;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four ids take slots 1 to 4; with the root in slot 0, that needs the array size 5 passed
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.wv_content, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 3, the view with id wv_content, becomes webContent; slot 4 becomes
        // pbLoading and slot 2 progress.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[4]
            , (WebProgress) bindings[2]
            , (Toolbar) bindings[1]
            , (WebView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting 1 makes hasPendingBindings true until executeBindings runs.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // No variables and no observed fields: nothing to set, nothing to react to.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
