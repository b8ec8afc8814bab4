/*
 * Abstract binding type for a broadcast-settings layout with no named views;
 * FragmentToolBroadcastSetBindingImpl holds the logic.
 */
package com.cd.ydcd.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentToolBroadcastSetBinding extends ViewDataBinding {
    protected FragmentToolBroadcastSetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
