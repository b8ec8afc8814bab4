/*
 * Holds final, non-null references to seven views of the dialog_withdraw_select_pay_type layout,
 * two LinearLayouts and five TextViews, assigned once by the constructor.
 * DialogWithdrawSelectPayTypeBindingImpl supplies them from the views it finds by id; no binding
 * variables are declared.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llWxType;

    @NonNull
    public final android.widget.LinearLayout llZfbType;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @NonNull
    public final android.widget.TextView tvMinDesc;

    @NonNull
    public final android.widget.TextView tvTypeWx;

    @NonNull
    public final android.widget.TextView tvTypeZfb;

    /**
     * _localFieldCount goes to ViewDataBinding, and DialogWithdrawSelectPayTypeBindingImpl passes
     * 0 because it observes no fields; the view arguments must follow its slot order 1 to 7.
     */
    protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llWxType, android.widget.LinearLayout llZfbType, android.widget.TextView tvCancel, android.widget.TextView tvConfirm, android.widget.TextView tvMinDesc, android.widget.TextView tvTypeWx, android.widget.TextView tvTypeZfb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llWxType = llWxType;
        this.llZfbType = llZfbType;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMinDesc = tvMinDesc;
        this.tvTypeWx = tvTypeWx;
        this.tvTypeZfb = tvTypeZfb;
    }
}
