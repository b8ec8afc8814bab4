/*
 * Binds layout_wallet_title, exposing no views and holding no variables. bind finds the binding
 * for a view inflated from that layout, whose root must carry the layout's tag or the module's
 * mapper throws.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Binding base for layout_wallet_title, the wallet's title bar.
 */
public abstract class LayoutWalletTitleBinding extends ViewDataBinding {

    protected LayoutWalletTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static LayoutWalletTitleBinding bind(@NonNull View view) {
        return (LayoutWalletTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_wallet_title);
    }
}
