/*
 * Holds final, non-null references to six views of the dialog_withdraw_success_new layout, one
 * ImageView and five TextViews, assigned only in the constructor. It defines no binding variables,
 * so DialogWithdrawSuccessNewBindingImpl only has to find these views and pass them up.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCancel;

    @NonNull
    public final android.widget.TextView moneyTv;

    @NonNull
    public final android.widget.TextView mtvGame;

    @NonNull
    public final android.widget.TextView tvPayType;

    @NonNull
    public final android.widget.TextView tvText;

    @NonNull
    public final android.widget.TextView tvTip;

    /**
     * The argument order must match the slots 1 to 6 that the Impl casts.
     */
    protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCancel, android.widget.TextView moneyTv, android.widget.TextView mtvGame, android.widget.TextView tvPayType, android.widget.TextView tvText, android.widget.TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.moneyTv = moneyTv;
        this.mtvGame = mtvGame;
        this.tvPayType = tvPayType;
        this.tvText = tvText;
        this.tvTip = tvTip;
    }
}
