package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.ydcd.R;

/**
 * Binding base for item_tool_light_app.
 */
public abstract class ItemToolLightAppBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvApps;

    protected ItemToolLightAppBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvApps) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvApps = rvApps;
    }

    @NonNull
    public static ItemToolLightAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemToolLightAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemToolLightAppBinding>inflateInternal(inflater, R.layout.item_tool_light_app, root, attachToRoot, component);
    }

    @NonNull
    public static ItemToolLightAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemToolLightAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemToolLightAppBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemToolLightAppBinding) bind(component, view, R.layout.item_tool_light_app);
    }
}
