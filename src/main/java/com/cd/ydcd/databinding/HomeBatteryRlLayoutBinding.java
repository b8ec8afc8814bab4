/*
 * Holds three TextViews of a battery layout, a record entry and the current and maximum capacity
 * labels. There are no bindable variables and no inflate method, so code reaches these views only
 * through the fields.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBatteryRlLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clBatteryRecord;

    @NonNull
    public final android.widget.TextView tvCurrentBatteryCapacity;

    @NonNull
    public final android.widget.TextView tvMaxBatteryCapacity;

    /**
     * Parameters come in alphabetical order rather than layout order.
     */
    protected HomeBatteryRlLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView clBatteryRecord, android.widget.TextView tvCurrentBatteryCapacity, android.widget.TextView tvMaxBatteryCapacity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBatteryRecord = clBatteryRecord;
        this.tvCurrentBatteryCapacity = tvCurrentBatteryCapacity;
        this.tvMaxBatteryCapacity = tvMaxBatteryCapacity;
    }
}
