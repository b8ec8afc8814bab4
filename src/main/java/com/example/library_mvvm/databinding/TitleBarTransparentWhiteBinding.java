package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;

public abstract class TitleBarTransparentWhiteBinding extends ViewDataBinding {
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;

    protected TitleBarTransparentWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.bar.TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    @NonNull
    public static TitleBarTransparentWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TitleBarTransparentWhiteBinding>inflateInternal(inflater, R.layout.title_bar_transparent_white, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
