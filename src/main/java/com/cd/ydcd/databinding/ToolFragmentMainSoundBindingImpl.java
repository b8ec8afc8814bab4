/*
 * Connects the main sound screen's inflated views to its binding. A static table assigns the root,
 * one included title bar and three id-tagged views to slots of a five-entry array. The constructor
 * casts those slots into the base class's fields. A single dirty-flag word, guarded by the object
 * lock, drives rebinding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on the title bar binding too, so the include is checked and bound alongside this one.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.cd.ydcd.BR;

public class ToolFragmentMainSoundBindingImpl extends ToolFragmentMainSoundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and hosts the one include, whose layout fills slot 1; the id table
        // below fills slots 2 to 4, so the size 5 covers indices 0 to 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cd.ydcd.R.id.flTranslucent, 2);
        sViewsWithIds.put(com.cd.ydcd.R.id.appCompatImageView, 3);
        sViewsWithIds.put(com.cd.ydcd.R.id.rvSound, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ToolFragmentMainSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array laid out by the slot numbers above;
        // index 0 holds the ConstraintLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMainSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the title bar binding, which is why
        // onFieldChange handles only case 0; the views are passed in the base constructor's order,
        // not slot order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Registers the included binding as tracked field 0, so its changes reach onFieldChange
        // and it is rebound with this binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag the library read while mapping, so the root keeps no leftover tag.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found again from the view.
        setRootTag(root);
        // Without this first invalidation no bind would run until the title bar reported a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; the nonzero value keeps
                // hasPendingBindings true until executeBindings sets it to 0.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then the include's, so pending work in either one
            // counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the vm and click ids. For example, setVariable(BR.vm, model) casts
        // and forwards the value, an object of the wrong type throws ClassCastException, and any
        // other id returns false.
        if (BR.vm == variableId) {
            setViewModel((com.cd.ydcd.viewmodel.ToolMainSoundViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.cd.ydcd.fragment.ToolMainSoundFragment.MainSoundClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.ydcd.viewmodel.ToolMainSoundViewModel ViewModel) {
    }
    @Override
    public void setFragment(@Nullable com.cd.ydcd.fragment.ToolMainSoundFragment.MainSoundClickHandler Fragment) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the title bar so its bindings follow this screen's lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding TitleBar, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true to request a rebind;
        // any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so a change that arrives during the
            // bind sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings within this pass, keeping the include in step.
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleBar);
    }
}
