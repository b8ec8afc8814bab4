/*
 * Concrete binding for the online sound layout. A static table maps the refresh layout and list
 * ids to slots 1 and 2 of a three-entry array, and slot 0 holds the shape layout root. The
 * constructor hands those views to the base class. With no includes and no tracked fields, the
 * dirty-flag word is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cd.ydcd.BR;
import com.cd.ydcd.R;

public class ToolFragmentOnlineSoundBindingImpl extends ToolFragmentOnlineSoundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves views by id only.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rvSound, 2);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout rootLayout;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ToolFragmentOnlineSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 covers the root at index 0 plus the two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolFragmentOnlineSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        // Drops the mapping tag from the root once its view has been found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting with pending work makes the first scheduled pass run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. After this call hasPendingBindings returns
                // true until executeBindings resets the word to 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the vm and click ids and returns false for any other id; a value of the wrong
        // type fails its cast with ClassCastException.
        if (BR.vm == variableId) {
            setViewModel((com.cd.ydcd.viewmodel.ToolOnlineSoundViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.cd.ydcd.fragment.ToolOnlineSoundFragment.OnlineSoundClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.ydcd.viewmodel.ToolOnlineSoundViewModel ViewModel) {
    }
    @Override
    public void setFragment(@Nullable com.cd.ydcd.fragment.ToolOnlineSoundFragment.OnlineSoundClickHandler Fragment) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole bind; no view property is written in this pass.
            mDirtyFlags = 0;
        }
    }
}
