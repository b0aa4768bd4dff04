/*
 * Binds the main layout, whose root is the DrawerLayout in slot 0, and which declares no
 * variables. mapBindings fills a four-slot array from the root once, and the typed views go to the
 * base class. invalidateAll sets mDirtyFlags to 1 and requests a rebind, executeBindings sets it
 * back to 0, and hasPendingBindings is true while it is non-zero.
 */
package com.zenneno.memory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zenneno.memory.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes drawerLayout; slot 2 goes to the RelativeLayout parameter, 3
        // to pbLoading and 1 to toolbar.
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (ProgressBar) bindings[3]
            , (Toolbar) bindings[1]
            );
        // The root is reached through the drawerLayout field the base constructor just set, so
        // there is no separate root field; its layout tag is cleared before setRootTag links the
        // view to this binding.
        this.drawerLayout.setTag(null);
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
