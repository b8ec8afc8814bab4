package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.ydcd.R;

public abstract class HomeBatteryRlLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clBatteryRecord;

    @NonNull
    public final android.widget.TextView tvCurrentBatteryCapacity;

    @NonNull
    public final android.widget.TextView tvMaxBatteryCapacity;

    protected HomeBatteryRlLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView clBatteryRecord, android.widget.TextView tvCurrentBatteryCapacity, android.widget.TextView tvMaxBatteryCapacity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBatteryRecord = clBatteryRecord;
        this.tvCurrentBatteryCapacity = tvCurrentBatteryCapacity;
        this.tvMaxBatteryCapacity = tvMaxBatteryCapacity;
    }

    @NonNull
    public static HomeBatteryRlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBatteryRlLayoutBinding>inflateInternal(inflater, R.layout.home_battery_rl_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
