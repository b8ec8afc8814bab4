/*
 * Abstract binding for fragment_wallpaper_detail: two frame layouts and the TitleBar reached by
 * id, plus the vm and click variables; the generated subclass supplies both setters and the bound
 * visibility.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;
import com.hjq.bar.TitleBar;

public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
    public final FrameLayout flContainer;
    public final FrameLayout flTranslucent;
    /**
     * From the com.hjq.bar TitleBar library; the binding only exposes it and never sets its state.
     */
    public final TitleBar titleBar;

    /**
     * Both variables hold the last value given to their setters, null before that.
     */
    protected WallpaperDetailViewModel mVm;

    protected WallpaperDetailFragment.ClickProxy mClick;

    protected FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flContainer, FrameLayout flTranslucent, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.flTranslucent = flTranslucent;
        this.titleBar = titleBar;
    }

    public abstract void setVm(WallpaperDetailViewModel vm);

    public WallpaperDetailViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(WallpaperDetailFragment.ClickProxy click);

    public WallpaperDetailFragment.ClickProxy getClick() {
        return mClick;
    }

    public static FragmentWallpaperDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component; the mapper's tag check then yields the Impl
        // subclass for this layout.
        return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
