package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public abstract class DialogRedWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView confirmView;

    @NonNull
    public final android.widget.TextView ensureTv;

    @NonNull
    public final android.widget.TextView tvText;

    @NonNull
    public final android.widget.TextView typeTv;

    protected DialogRedWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView confirmView, android.widget.TextView ensureTv, android.widget.TextView tvText, android.widget.TextView typeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.ensureTv = ensureTv;
        this.tvText = tvText;
        this.typeTv = typeTv;
    }

    @NonNull
    public static DialogRedWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogRedWithdrawBinding>inflateInternal(inflater, R.layout.dialog_red_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
