/*
 * Gives typed access to the settings layout's views: the translucent view, the title bar, and
 * three TextViews for cache size, privacy and logout. It also holds a UserMeSettingModel and a
 * ToolSettingFragment.SettingClickHandler that the layout can bind. Create it with inflate. The
 * subclass implements setVm and setClick and turns the handler into click listeners on the three
 * TextViews.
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

public abstract class FragmentToolSettingNewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View flTranslucent;

    @NonNull
    public final com.hjq.bar.TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvCacheSize;

    @NonNull
    public final android.widget.TextView tvLogout;

    @NonNull
    public final android.widget.TextView tvPrivacy;

    /**
     * Held for getVm; null until setVm runs.
     */
    @Bindable
    protected com.cd.ydcd.viewmodel.UserMeSettingModel mVm;

    /**
     * Null until setClick runs; after a binding pass with a null handler, the three TextViews
     * carry no click listener.
     */
    @Bindable
    protected com.cd.ydcd.fragment.ToolSettingFragment.SettingClickHandler mClick;

    protected FragmentToolSettingNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View flTranslucent, com.hjq.bar.TitleBar titleBar, android.widget.TextView tvCacheSize, android.widget.TextView tvLogout, android.widget.TextView tvPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.titleBar = titleBar;
        this.tvCacheSize = tvCacheSize;
        this.tvLogout = tvLogout;
        this.tvPrivacy = tvPrivacy;
    }

    public abstract void setVm(@Nullable com.cd.ydcd.viewmodel.UserMeSettingModel vm);

    @Nullable
    public com.cd.ydcd.viewmodel.UserMeSettingModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.cd.ydcd.fragment.ToolSettingFragment.SettingClickHandler click);

    @Nullable
    public com.cd.ydcd.fragment.ToolSettingFragment.SettingClickHandler getClick() {
        return mClick;
    }

    /**
     * Inflates fragment_tool_setting_new with the default binding component and returns the
     * layout's concrete subclass with its five view fields set.
     */
    @NonNull
    public static FragmentToolSettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentToolSettingNewBinding>inflateInternal(inflater, R.layout.fragment_tool_setting_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
