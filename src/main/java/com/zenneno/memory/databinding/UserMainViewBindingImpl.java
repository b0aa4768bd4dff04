package com.zenneno.memory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneno.memory.R;
import com.zenneno.memory.ui.component.ViewPager;
import com.zenneno.memory.ui.component.tab.SlidingTabLayout;

/**
 * Binding for the user main layout: the root plus seven views looked up by id.
 */
public class UserMainViewBindingImpl extends UserMainViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set; any nonzero value makes hasPendingBindings() report pending work
     * until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user, 1);
        sViewsWithIds.put(R.id.userAvatar, 2);
        sViewsWithIds.put(R.id.userNick, 3);
        sViewsWithIds.put(R.id.userLocation, 4);
        sViewsWithIds.put(R.id.userInfo, 5);
        sViewsWithIds.put(R.id.sliding_tabs_layout, 6);
        sViewsWithIds.put(R.id.vp_pages, 7);
    }

    public UserMainViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout, so view slots run 1 to 7 and the array size is 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // dirtyFlags is only read or written under the instance lock.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The flag is already set when requestRebind() runs.
        requestRebind();
    }

    private UserMainViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must follow the slot numbers in sViewsWithIds, or views swap or fail to
        // cast.
        super(bindingComponent, root, 0
                , (SlidingTabLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ViewPager) bindings[7]
        );
        rootLayout = (RelativeLayout) bindings[0];
        // setRootTag then tags the root with this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() leaves the flag at 0x1, pending until executeBindings() runs.
        invalidateAll();
    }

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
