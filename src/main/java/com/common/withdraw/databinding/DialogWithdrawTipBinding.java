/*
 * Holds final, non-null references to four views of dialog_withdraw_tip, an ImageView and three
 * TextViews, which the constructor assigns once.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCancel;

    @NonNull
    public final android.widget.TextView mtvGame;

    @NonNull
    public final android.widget.TextView tvText;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The argument order matches slots 1 to 4 as cast by DialogWithdrawTipBindingImpl.
     */
    protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCancel, android.widget.TextView mtvGame, android.widget.TextView tvText, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.mtvGame = mtvGame;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }
}
