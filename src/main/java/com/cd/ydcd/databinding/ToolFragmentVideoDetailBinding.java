/*
 * Abstract binding for tool_fragment_video_detail that exposes an ImageView and a SurfaceView as
 * final fields. A concrete subclass supplies both views, and inflate builds that subclass through
 * the default binding component.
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

public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.view.SurfaceView surfaceView;

    /**
     * Both fields are final and set only here, from views the subclass resolves by id. Callers can
     * keep the references for the binding's lifetime.
     */
    protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.view.SurfaceView surfaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.surfaceView = surfaceView;
    }

    @NonNull
    public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
