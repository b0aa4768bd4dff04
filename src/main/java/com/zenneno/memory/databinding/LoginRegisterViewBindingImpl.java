/*
 * Binds the login and register layout, which has no variables. mapBindings walks the root once
 * into an eight-slot array, with the root RelativeLayout in slot 0 and the seven views with ids in
 * slots 1 to 7. The constructor hands those views to the base class as typed fields. After that
 * only mDirtyFlags changes: invalidateAll sets it to 1 and executeBindings sets it to 0.
 */
package com.zenneno.memory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneno.memory.R;

public class LoginRegisterViewBindingImpl extends LoginRegisterViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indexes follow these put calls, so a new view id needs its own index and a larger
        // array size in the constructor below.
        sViewsWithIds.put(R.id.bnClose, 1);
        sViewsWithIds.put(R.id.editUsername, 2);
        sViewsWithIds.put(R.id.editPassword, 3);
        sViewsWithIds.put(R.id.editCaptcha, 4);
        sViewsWithIds.put(R.id.buttonCaptcha, 5);
        sViewsWithIds.put(R.id.buttonRegister, 6);
        sViewsWithIds.put(R.id.textUserProtocol, 7);
    }
    // views
    private final RelativeLayout rootLayout;

    public LoginRegisterViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginRegisterViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type in the layout, or a ClassCastException is thrown
        // here; for example, slot 4, editCaptcha, must be an EditText.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind.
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
