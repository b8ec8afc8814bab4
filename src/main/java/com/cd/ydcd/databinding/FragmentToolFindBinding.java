/*
 * Public binding type for fragment_tool_find. It exposes a translucent View and the RecyclerView
 * as final fields, set once by the constructor. inflate hands fragment_tool_find and the default
 * binding component to ViewDataBinding.inflateInternal, so callers get this type without naming
 * the implementation class.
 */
package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.ydcd.R;

public abstract class FragmentToolFindBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View flTranslucent;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    protected FragmentToolFindBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View flTranslucent, androidx.recyclerview.widget.RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.recycler = recycler;
    }

    @NonNull
    public static FragmentToolFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is used because no per-call DataBindingComponent is supplied.
        return ViewDataBinding.<FragmentToolFindBinding>inflateInternal(inflater, R.layout.fragment_tool_find, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
