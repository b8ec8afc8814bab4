package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.ydcd.R;

public abstract class HomeBatteryStatusLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clMainSound;

    @NonNull
    public final android.widget.TextView tvTemperature;

    @NonNull
    public final android.widget.TextView tvVoltage;

    protected HomeBatteryStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView clMainSound, android.widget.TextView tvTemperature, android.widget.TextView tvVoltage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMainSound = clMainSound;
        this.tvTemperature = tvTemperature;
        this.tvVoltage = tvVoltage;
    }

    @NonNull
    public static HomeBatteryStatusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBatteryStatusLayoutBinding>inflateInternal(inflater, R.layout.home_battery_status_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
