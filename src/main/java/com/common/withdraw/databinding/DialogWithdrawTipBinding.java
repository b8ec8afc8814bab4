package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCancel;

    @NonNull
    public final android.widget.TextView mtvGame;

    @NonNull
    public final android.widget.TextView tvText;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCancel, android.widget.TextView mtvGame, android.widget.TextView tvText, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.mtvGame = mtvGame;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
