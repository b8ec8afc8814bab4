/*
 * Wraps the item_tool_light_app layout and exposes its RecyclerView as rvApps. It declares no
 * bindable variables. inflate builds the binding, and code that holds it fills the list through
 * rvApps.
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

public abstract class ItemToolLightAppBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvApps;

    protected ItemToolLightAppBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvApps) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvApps = rvApps;
    }

    /**
     * Inflates item_tool_light_app with the default binding component; attachToRoot decides
     * whether the new view is added to root.
     */
    @NonNull
    public static ItemToolLightAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemToolLightAppBinding>inflateInternal(inflater, R.layout.item_tool_light_app, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
