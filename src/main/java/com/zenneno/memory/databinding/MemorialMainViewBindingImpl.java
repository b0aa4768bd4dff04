/*
 * Binds the memorial main layout, which has no variables. mapBindings walks the root once into a
 * nine-slot array, with the root RelativeLayout in slot 0 and eight views with ids in slots 1 to
 * 8; the constructor passes them up and the base class keeps six. invalidateAll, executeBindings
 * and hasPendingBindings share mDirtyFlags under the instance lock, so it only ever holds all bits
 * set, 1 or 0.
 */
package com.zenneno.memory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.BounceBackViewPager;

public class MemorialMainViewBindingImpl extends MemorialMainViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        // The view with id vp_pages takes slot 2, which the constructor casts to
        // BounceBackViewPager and stores as pages.
        sViewsWithIds.put(R.id.vp_pages, 2);
        sViewsWithIds.put(R.id.memorial_id, 3);
        sViewsWithIds.put(R.id.family_index, 4);
        sViewsWithIds.put(R.id.heart, 5);
        sViewsWithIds.put(R.id.memorial_action, 6);
        sViewsWithIds.put(R.id.story_button, 7);
        sViewsWithIds.put(R.id.flower_button, 8);
    }
    // views
    private final RelativeLayout rootLayout;

    public MemorialMainViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MemorialMainViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 (heart) and 6 (memorial_action) are passed in, but the base class does not keep
        // them.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (Button) bindings[8]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (Button) bindings[7]
            , (BounceBackViewPager) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only marks the binding clean.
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
