/*
 * Declares the typed handle for the video-type screen layout, with public references to its
 * translucent spacer, indicator, title bar and pager. It also holds the view model and click proxy
 * slots, which the implementing class fills through setVm and setClick. inflate builds it from the
 * layout with the default binding component.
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

public abstract class ToolFragmentVideoTypeBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View flTranslucent;

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

    @NonNull
    public final com.hjq.bar.TitleBar titleBar;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpNews;

    /**
     * Protected and marked bindable so that the subclass setter can store it and notify listeners
     * under the vm id; getVm only reads it back.
     */
    @Bindable
    protected com.cd.ydcd.viewmodel.VideoTypeViewModel mVm;

    @Bindable
    protected com.cd.ydcd.fragment.ToolVideoTypeFragment.TypeClickProxy mClick;

    protected ToolFragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View flTranslucent, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, com.hjq.bar.TitleBar titleBar, androidx.viewpager2.widget.ViewPager2 vpNews) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.magicIndicator = magicIndicator;
        this.titleBar = titleBar;
        this.vpNews = vpNews;
    }

    public abstract void setVm(@Nullable com.cd.ydcd.viewmodel.VideoTypeViewModel vm);

    @Nullable
    public com.cd.ydcd.viewmodel.VideoTypeViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.cd.ydcd.fragment.ToolVideoTypeFragment.TypeClickProxy click);

    @Nullable
    public com.cd.ydcd.fragment.ToolVideoTypeFragment.TypeClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the parent only supplies layout params and the view is not
        // added to it.
        return ViewDataBinding.<ToolFragmentVideoTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
