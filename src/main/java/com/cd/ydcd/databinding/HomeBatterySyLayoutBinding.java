/*
 * Exposes two TextViews of a battery layout, the current consumable model and the monthly cost
 * figure, with no variables and no inflate method.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBatterySyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCurConsumableModel;

    @NonNull
    public final android.widget.TextView tvMonthCostNum;

    protected HomeBatterySyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCurConsumableModel, android.widget.TextView tvMonthCostNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCurConsumableModel = tvCurConsumableModel;
        this.tvMonthCostNum = tvMonthCostNum;
    }
}
