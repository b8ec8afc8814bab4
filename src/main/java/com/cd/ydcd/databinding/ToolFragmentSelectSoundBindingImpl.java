/*
 * Binds the sound selection screen's inflated views. A static table assigns the root, one included
 * title bar and four id-tagged views to slots of a six-entry array. The constructor casts those
 * slots into the base class's fields and registers the title bar as tracked field 0. mDirtyFlags,
 * read and written under the object lock, records pending work. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings also act on the title bar binding, keeping it in step with
 * this one.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.cd.ydcd.BR;
import com.example.library_mvvm.R;

public class ToolFragmentSelectSoundBindingImpl extends ToolFragmentSelectSoundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the included title bar at 1, and ids 2 to 5 from the table
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_white"},
            new int[] {1},
            new int[] {R.layout.title_bar_transparent_white});
        // Each id-tagged view is stored at the slot given here when mapBindings scans the tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cd.ydcd.R.id.flTranslucent, 2);
        sViewsWithIds.put(com.cd.ydcd.R.id.appCompatImageView, 3);
        sViewsWithIds.put(com.cd.ydcd.R.id.magicIndicator, 4);
        sViewsWithIds.put(com.cd.ydcd.R.id.vpNews, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ToolFragmentSelectSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The returned array is indexed by those slots, with the ConstraintLayout root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSelectSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the title bar binding, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Tracking the include as field 0 routes its change notifications into onFieldChange.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that was used to locate the root during mapping.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Queues the first bind so the screen does not wait for a title bar change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits; the nonzero result keeps hasPendingBindings true
                // until executeBindings clears it.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        // Schedules executeBindings for a later pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero own word or pending work in the title bar both report true.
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
        // Example: setVariable(BR.click, handler) casts to SelectSoundClickHandler and returns
        // true, while an unknown id returns false without touching the value.
        if (BR.vm == variableId) {
            setViewModel((com.cd.ydcd.viewmodel.ToolSelectSoundViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.cd.ydcd.fragment.ToolSelectSoundFragment.SelectSoundClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.ydcd.viewmodel.ToolSelectSoundViewModel ViewModel) {
    }
    @Override
    public void setFragment(@Nullable com.cd.ydcd.fragment.ToolSelectSoundFragment.SelectSoundClickHandler Fragment) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar binding gets the same owner, so both bindings share one lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 is the title bar registered in the constructor; other fields are not
                // tracked.
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding TitleBar, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and asks for a rebind by returning
        // true.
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
            // Cleared before binding, so a change made during the pass raises the flags again.
            mDirtyFlags = 0;
        }
        // Runs any pending title bar bindings as part of this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleBar);
    }
}
