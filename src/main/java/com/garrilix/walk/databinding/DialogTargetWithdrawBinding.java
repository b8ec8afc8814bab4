/*
 * Abstract binding for the dialog_target_withdraw layout: it holds the three views found by id and
 * the handler variable, while the generated subclass supplies setHandler and the rebinding.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

/**
 * Binding base for dialog_target_withdraw: the amount, the withdraw and close buttons, and the
 * button handler variable.
 */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final TextView withdrawButton;

    @Bindable
    protected TargetWithdrawDialog.ButtonHandler mHandler;

    protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeButton, TextView moneyText, TextView withdrawButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.moneyText = moneyText;
        this.withdrawButton = withdrawButton;
    }

    public abstract void setHandler(@Nullable TargetWithdrawDialog.ButtonHandler handler);

    @Nullable
    public TargetWithdrawDialog.ButtonHandler getHandler() {
        return mHandler;
    }

    public static DialogTargetWithdrawBinding bind(@NonNull View view) {
        // Uses the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTargetWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes through the data-binding mapper, which builds a DialogTargetWithdrawBindingImpl
        // only when the view's tag is layout/dialog_target_withdraw_0; the cast then holds, and a
        // wrong tag throws.
        return (DialogTargetWithdrawBinding) bind(component, view, R.layout.dialog_target_withdraw);
    }
}
