/*
 * Binds the video-list screen layout: it finds the six id-tagged views under a frame-layout root,
 * hands them to the base class and wires the back, toggle and set-wallpaper views to the click
 * proxy. Setters record which variable changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and reapplies only what they cover;
 * the view model drives no view here.
 */
package com.cd.ydcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cd.ydcd.BR;

import com.cd.ydcd.R;

public class ToolFragmentVideoListBindingImpl extends ToolFragmentVideoListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the array that mapBindings fills is the root, so six ids need seven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvBattery, 4);
        sViewsWithIds.put(R.id.switchView, 5);
        sViewsWithIds.put(R.id.tvSetWallpaper, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ToolFragmentVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's order rather than slot order, and the 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind and sits above vm 0x1 and click 0x2; the
                // constructor's call sets it so the first pass applies everything.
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
        // An id this layout does not declare returns false; a value of the wrong type for a known
        // id fails in the cast.
        if (BR.vm == variableId) {
            setVm((com.cd.ydcd.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.cd.ydcd.fragment.ToolVideoListFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cd.ydcd.viewmodel.ToolVideoDetailViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.cd.ydcd.fragment.ToolVideoListFragment.ClickProxy click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.cd.ydcd.fragment.ToolVideoListFragment.ClickProxy click = mClick;
        // The mask 0x6 covers the click bit and the full-rebind bit. setVm alone (0x1 & 0x6 = 0)
        // leaves the listeners as they are, while setClick or invalidateAll reattaches all three.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null proxy removes the listener; otherwise the lambda calls the proxy captured in
            // this pass.
            this.ivBack.setOnClickListener(click == null ? null : v -> click.onBackClick());
            this.switchView.setOnClickListener(click == null ? null : v -> click.onToggleClick());
            this.tvSetWallpaper.setOnClickListener(click == null ? null : v -> click.onSetWallpaperClick());
        }
    }
}
