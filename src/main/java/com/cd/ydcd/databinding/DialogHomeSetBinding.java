/*
 * Abstract binding type for a dialog layout that exposes no named views; DialogHomeSetBindingImpl
 * supplies the behaviour.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogHomeSetBinding extends ViewDataBinding {
    protected DialogHomeSetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
