/*
 * Abstract binding with no exposed child views or variables. It only forwards its constructor
 * arguments to ViewDataBinding.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolAboutUsFragmentBinding extends ViewDataBinding {
    protected ToolAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
