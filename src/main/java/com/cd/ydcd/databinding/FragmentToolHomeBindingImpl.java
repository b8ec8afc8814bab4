/*
 * Binds fragment_tool_home: a LinearLayout root, four included layouts with their own bindings,
 * and five id'd plain views. There are no variables or expressions at this level. The parent's job
 * is to hold its four child bindings and pass work down to them. Construction links each child to
 * this binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * on to the children in the same order: rl, status, sy, time. A rebind of the parent therefore
 * also brings every included layout up to date.
 */
package com.cd.ydcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cd.ydcd.R;

public class FragmentToolHomeBindingImpl extends FragmentToolHomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the 10 slots. setIncludes(0, ...) says the include tags sit
        // under slot 0, the root, and places the four bindings in slots 1 to 4 in the listed
        // order: rl in 1, status in 2, sy in 3, time in 4.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"home_battery_rl_layout", "home_battery_status_layout", "home_battery_sy_layout", "home_battery_time_layout"},
            new int[] {1, 2, 3, 4},
            new int[] {com.cd.ydcd.R.layout.home_battery_rl_layout, com.cd.ydcd.R.layout.home_battery_status_layout, com.cd.ydcd.R.layout.home_battery_sy_layout, com.cd.ydcd.R.layout.home_battery_time_layout});
        sViewsWithIds = new SparseIntArray();
        // Plain views take slots 5 to 9, after the includes. Index 9, the last one, is the
        // ProgressBar, which is why mapBindings is given 10 slots.
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.wave, 6);
        sViewsWithIds.put(R.id.tvBatteryTop, 7);
        sViewsWithIds.put(R.id.tvCurBattery, 8);
        sViewsWithIds.put(R.id.pbCleanProgress, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public FragmentToolHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, four included bindings and five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentToolHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow field order, not slot order: clBuyConsumable gets slot 3 while
        // clCurBatteryCapacity gets slot 1. A new include or id therefore means updating this list
        // and both slot tables together.
        super(bindingComponent, root, 4
            , (com.cd.ydcd.databinding.HomeBatterySyLayoutBinding) bindings[3]
            , (com.cd.ydcd.databinding.HomeBatteryTimeLayoutBinding) bindings[4]
            , (com.cd.ydcd.databinding.HomeBatteryRlLayoutBinding) bindings[1]
            , (com.cd.ydcd.databinding.HomeBatteryStatusLayoutBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.cd.ydcd.widget.WaveView) bindings[6]
            );
        // setContainedBinding makes each child send its rebind requests through this binding, so
        // invalidating a child schedules the parent's pass.
        setContainedBinding(this.clCurBatteryCapacity);
        setContainedBinding(this.clTemperatureVoltage);
        setContainedBinding(this.clBuyConsumable);
        setContainedBinding(this.clContainer);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Each included binding is invalidated as well, so a full rebind also refreshes the inner
        // layouts.
        clCurBatteryCapacity.invalidateAll();
        clTemperatureVoltage.invalidateAll();
        clBuyConsumable.invalidateAll();
        clContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent's own flags are checked first, then each child in order; the first one with
        // pending work makes the result true.
        if (clCurBatteryCapacity.hasPendingBindings()) {
            return true;
        }
        if (clTemperatureVoltage.hasPendingBindings()) {
            return true;
        }
        if (clBuyConsumable.hasPendingBindings()) {
            return true;
        }
        if (clContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included layouts observe LiveData with the same lifecycle owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        clCurBatteryCapacity.setLifecycleOwner(lifecycleOwner);
        clTemperatureVoltage.setLifecycleOwner(lifecycleOwner);
        clBuyConsumable.setLifecycleOwner(lifecycleOwner);
        clContainer.setLifecycleOwner(lifecycleOwner);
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
        // Runs each child's pending bindings inside the parent's pass; the root layout itself has
        // nothing to set.
        executeBindingsOn(clCurBatteryCapacity);
        executeBindingsOn(clTemperatureVoltage);
        executeBindingsOn(clBuyConsumable);
        executeBindingsOn(clContainer);
    }
}
