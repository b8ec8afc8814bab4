package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.ydcd.R;

public abstract class SwitchButtonLayoutBinding extends ViewDataBinding {
    protected SwitchButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SwitchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SwitchButtonLayoutBinding>inflateInternal(inflater, R.layout.switch_button_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
