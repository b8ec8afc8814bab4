/*
 * Public binding type for fragment_tool_home. Four of its fields are the bindings of included
 * battery layouts, and five are plain views: a translucent View, a ProgressBar, two TextViews and
 * a WaveView. Included layouts are exposed as their own binding types, so callers reach their
 * inner views through them. The constructor takes the fields in alphabetical order of their names,
 * not in the order of the slots they are filled from. inflate uses the default binding component.
 */
package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.ydcd.R;

public abstract class FragmentToolHomeBinding extends ViewDataBinding {
    @NonNull
    public final com.cd.ydcd.databinding.HomeBatterySyLayoutBinding clBuyConsumable;

    @NonNull
    public final com.cd.ydcd.databinding.HomeBatteryTimeLayoutBinding clContainer;

    @NonNull
    public final com.cd.ydcd.databinding.HomeBatteryRlLayoutBinding clCurBatteryCapacity;

    @NonNull
    public final com.cd.ydcd.databinding.HomeBatteryStatusLayoutBinding clTemperatureVoltage;

    @NonNull
    public final android.view.View flTranslucent;

    @NonNull
    public final android.widget.ProgressBar pbCleanProgress;

    @NonNull
    public final android.widget.TextView tvBatteryTop;

    @NonNull
    public final android.widget.TextView tvCurBattery;

    @NonNull
    public final com.cd.ydcd.widget.WaveView wave;

    protected FragmentToolHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cd.ydcd.databinding.HomeBatterySyLayoutBinding clBuyConsumable, com.cd.ydcd.databinding.HomeBatteryTimeLayoutBinding clContainer, com.cd.ydcd.databinding.HomeBatteryRlLayoutBinding clCurBatteryCapacity, com.cd.ydcd.databinding.HomeBatteryStatusLayoutBinding clTemperatureVoltage, android.view.View flTranslucent, android.widget.ProgressBar pbCleanProgress, android.widget.TextView tvBatteryTop, android.widget.TextView tvCurBattery, com.cd.ydcd.widget.WaveView wave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBuyConsumable = clBuyConsumable;
        this.clContainer = clContainer;
        this.clCurBatteryCapacity = clCurBatteryCapacity;
        this.clTemperatureVoltage = clTemperatureVoltage;
        this.flTranslucent = flTranslucent;
        this.pbCleanProgress = pbCleanProgress;
        this.tvBatteryTop = tvBatteryTop;
        this.tvCurBattery = tvCurBattery;
        this.wave = wave;
    }

    @NonNull
    public static FragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding together with its inflated view tree; attachToRoot decides whether
        // that tree is added to root.
        return ViewDataBinding.<FragmentToolHomeBinding>inflateInternal(inflater, R.layout.fragment_tool_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
