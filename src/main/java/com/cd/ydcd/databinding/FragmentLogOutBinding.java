/*
 * Public binding type for fragment_log_out. It gives typed access to a translucent View, a
 * TitleBar and a content TextView, each set once by the constructor. inflate inflates that layout
 * through ViewDataBinding.inflateInternal with the default binding component, so callers get this
 * type without naming the implementation class.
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

public abstract class FragmentLogOutBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View flTranslucent;

    @NonNull
    public final com.hjq.bar.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvContent;

    protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View flTranslucent, com.hjq.bar.TitleBar titleBar, android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
    }

    @NonNull
    public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater's rule: when it is true, the inflated layout is
        // added to root.
        return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
