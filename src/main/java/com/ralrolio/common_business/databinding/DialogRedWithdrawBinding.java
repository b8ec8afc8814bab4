/*
 * Abstract binding for the dialog_red_withdraw layout that exposes its four TextViews; the mapper
 * builds DialogRedWithdrawBindingImpl once the root tag matches.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRedWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView confirmView;

    @NonNull
    public final android.widget.TextView ensureTv;

    @NonNull
    public final android.widget.TextView tvText;

    @NonNull
    public final android.widget.TextView typeTv;

    /**
     * Passes the component, root and local observable field count to ViewDataBinding, then keeps
     * each TextView, which must be non-null.
     */
    protected DialogRedWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView confirmView, android.widget.TextView ensureTv, android.widget.TextView tvText, android.widget.TextView typeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.ensureTv = ensureTv;
        this.tvText = tvText;
        this.typeTv = typeTv;
    }
}
