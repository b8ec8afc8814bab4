/*
 * Abstract binding for tool_fragment_video_list that exposes a back ImageView, a
 * SmartRefreshLayout, a switch ImageView, two TextViews and a ViewPager2 as final fields. It also
 * holds two bindable variables, a ToolVideoDetailViewModel and a ClickProxy. The setters are
 * abstract and left to a concrete subclass, while the getters return the stored values, which stay
 * null until set.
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

public abstract class ToolFragmentVideoListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;

    /**
     * Typed as the library's SmartRefreshLayout, so refresh callbacks can be attached without a
     * cast.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.ImageView switchView;

    @NonNull
    public final android.widget.TextView tvBattery;

    @NonNull
    public final android.widget.TextView tvSetWallpaper;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Protected, so a subclass can read it directly, while outside code uses getVm.
     */
    @Bindable
    protected com.cd.ydcd.viewmodel.ToolVideoDetailViewModel mVm;

    /**
     * Holds the ClickProxy set through setClick. It is null until then.
     */
    @Bindable
    protected com.cd.ydcd.fragment.ToolVideoListFragment.ClickProxy mClick;

    protected ToolFragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.ImageView switchView, android.widget.TextView tvBattery, android.widget.TextView tvSetWallpaper, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.switchView = switchView;
        this.tvBattery = tvBattery;
        this.tvSetWallpaper = tvSetWallpaper;
        this.viewPager = viewPager;
    }

    /**
     * Abstract, so the concrete subclass supplies both the storing and any rebind request.
     */
    public abstract void setVm(@Nullable com.cd.ydcd.viewmodel.ToolVideoDetailViewModel vm);

    @Nullable
    public com.cd.ydcd.viewmodel.ToolVideoDetailViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.cd.ydcd.fragment.ToolVideoListFragment.ClickProxy click);

    @Nullable
    public com.cd.ydcd.fragment.ToolVideoListFragment.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params even when attachToRoot is false.
        return ViewDataBinding.<ToolFragmentVideoListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
