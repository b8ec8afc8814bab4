/*
 * Exposes the TitleBar of title_bar_transparent_white as a non-null final field, which the
 * subclass constructor fills once; the layout has no bindable variables.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarTransparentWhiteBinding extends ViewDataBinding {
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;

    protected TitleBarTransparentWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.bar.TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
}
