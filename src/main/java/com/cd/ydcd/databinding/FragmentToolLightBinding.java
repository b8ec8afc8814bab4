/*
 * Holds typed references to the views of the tool light layout and two bindable variables that the
 * layout can read: a ToolLightViewModel and a ToolLightFragment.ClickProxy. Callers get an
 * instance through inflate and then pass the variables in with setVm and setClick. The concrete
 * subclass decides what each setter changes on the next binding pass.
 */
package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cd.ydcd.R;

public abstract class FragmentToolLightBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View flTranslucent;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLightItemData;

    /**
     * Set through the subclass's setVm and returned by getVm; it stays null until a view model is
     * supplied.
     */
    @Bindable
    protected com.cd.ydcd.viewmodel.ToolLightViewModel mVm;

    /**
     * Stored by setClick; the subclass turns it into the back button's click listener.
     */
    @Bindable
    protected com.cd.ydcd.fragment.ToolLightFragment.ClickProxy mClick;

    protected FragmentToolLightBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View flTranslucent, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvLightItemData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.ivBack = ivBack;
        this.rvLightItemData = rvLightItemData;
    }

    public abstract void setVm(@Nullable com.cd.ydcd.viewmodel.ToolLightViewModel vm);

    @Nullable
    public com.cd.ydcd.viewmodel.ToolLightViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.cd.ydcd.fragment.ToolLightFragment.ClickProxy click);

    @Nullable
    public com.cd.ydcd.fragment.ToolLightFragment.ClickProxy getClick() {
        return mClick;
    }

    /**
     * Inflates fragment_tool_light with the default binding component, so the returned object is
     * the layout's concrete subclass with its view fields already filled.
     */
    @NonNull
    public static FragmentToolLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentToolLightBinding>inflateInternal(inflater, R.layout.fragment_tool_light, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
