/*
 * Holds four TextViews of a battery time layout: the current charging time, last charging time,
 * time to full and next full time. No variables are bound and no inflate method is offered, so
 * code reaches these views only through the fields.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBatteryTimeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCurrentChargingTime;

    @NonNull
    public final android.widget.TextView tvFilledBatteryTime;

    @NonNull
    public final android.widget.TextView tvLastChargingTime;

    @NonNull
    public final android.widget.TextView tvNextFilledBatteryTime;

    /**
     * Parameters are in alphabetical order, so they differ from the slot numbers the subclass
     * uses.
     */
    protected HomeBatteryTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCurrentChargingTime, android.widget.TextView tvFilledBatteryTime, android.widget.TextView tvLastChargingTime, android.widget.TextView tvNextFilledBatteryTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCurrentChargingTime = tvCurrentChargingTime;
        this.tvFilledBatteryTime = tvFilledBatteryTime;
        this.tvLastChargingTime = tvLastChargingTime;
        this.tvNextFilledBatteryTime = tvNextFilledBatteryTime;
    }
}
