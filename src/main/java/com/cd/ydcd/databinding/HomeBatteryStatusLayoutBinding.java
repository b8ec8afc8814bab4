/*
 * Holds three TextViews of a battery status layout: a sound entry, a temperature label and a
 * voltage label. It has no variables and no inflate method.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBatteryStatusLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clMainSound;

    @NonNull
    public final android.widget.TextView tvTemperature;

    @NonNull
    public final android.widget.TextView tvVoltage;

    /**
     * Takes the views in alphabetical order; the subclass supplies them from its slot array.
     */
    protected HomeBatteryStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView clMainSound, android.widget.TextView tvTemperature, android.widget.TextView tvVoltage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMainSound = clMainSound;
        this.tvTemperature = tvTemperature;
        this.tvVoltage = tvVoltage;
    }
}
