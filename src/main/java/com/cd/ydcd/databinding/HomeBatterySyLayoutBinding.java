package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.ydcd.R;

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

    @NonNull
    public static HomeBatterySyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBatterySyLayoutBinding>inflateInternal(inflater, R.layout.home_battery_sy_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
