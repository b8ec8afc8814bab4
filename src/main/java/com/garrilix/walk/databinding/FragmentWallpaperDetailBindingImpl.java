/*
 * Binds one LiveData, the view model's showAllScreenLiveData, to the visibility of flTranslucent:
 * setVm registers it as observed field 0, and each change marks the binding dirty so
 * executeBindings recomputes the visibility.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;

/**
 * Binding for the wallpaper pager: the title bar shows unless vm.showAllScreenLiveData is true.
 */
public class FragmentWallpaperDetailBindingImpl extends FragmentWallpaperDetailBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 1);
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public FragmentWallpaperDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWallpaperDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which setVm fills; slots 1 to 3 of the bindings array are
        // the three views with ids.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.hjq.bar.TitleBar) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 marks a full invalidation; executeBindings ignores which bit is set, so
                // any non-zero value leads to the same recomputation.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirtyFlags != 0;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    public void setVm(WallpaperDetailViewModel vm) {
        this.mVm = vm;
        // Passing null drops the earlier registration, so a later change on the old view model no
        // longer marks this binding dirty.
        updateLiveDataRegistration(0, vm == null ? null : vm.showAllScreenLiveData());
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setClick(WallpaperDetailFragment.ClickProxy click) {
        this.mClick = click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Only one field exists, so any change sets bit 0 regardless of localFieldId.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A null vm or a value that is null or false counts as not full screen: null keeps
        // flTranslucent VISIBLE, while true hides it with GONE.
        boolean allScreen = mVm != null && Boolean.TRUE.equals(mVm.showAllScreenLiveData().getValue());
        flTranslucent.setVisibility(allScreen ? View.GONE : View.VISIBLE);
    }
}
