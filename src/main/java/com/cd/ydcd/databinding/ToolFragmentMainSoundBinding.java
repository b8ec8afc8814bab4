/*
 * Abstract binding that gives callers typed access to an image view, a FrameLayout spacer, an
 * included title bar and a RecyclerView. It also declares setters for a ToolMainSoundViewModel and
 * a MainSoundClickHandler. The included title bar is held as its own binding object rather than a
 * View, so its children are reached through titleBar's fields. A subclass supplies all four in its
 * constructor, and inflate creates it for tool_fragment_main_sound.
 */
package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.ydcd.R;
import com.cd.ydcd.fragment.ToolMainSoundFragment;
import com.cd.ydcd.viewmodel.ToolMainSoundViewModel;
import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding;

/**
 * Binding base for tool_fragment_main_sound: the header image, the status-bar spacer, the included
 * title bar and the list of charging events.
 */
public abstract class ToolFragmentMainSoundBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final FrameLayout flTranslucent;

    /**
     * Binding of the included title-bar layout from the library_mvvm module. Its views are reached
     * through its own fields, not through this binding.
     */
    @NonNull
    public final TitleBarTransparentWhiteBinding titleBar;

    @NonNull
    public final RecyclerView rvSound;

    /**
     * Each view field is final and assigned only here, from views the subclass has already
     * resolved.
     */
    protected ToolFragmentMainSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppCompatImageView appCompatImageView, FrameLayout flTranslucent,
                                           TitleBarTransparentWhiteBinding titleBar, RecyclerView rvSound) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageView = appCompatImageView;
        this.flTranslucent = flTranslucent;
        this.titleBar = titleBar;
        this.rvSound = rvSound;
    }

    /**
     * These setters have no matching getters or stored fields in this class, so callers that need
     * the values must keep their own reference.
     */
    public abstract void setViewModel(@Nullable ToolMainSoundViewModel viewModel);

    public abstract void setFragment(@Nullable ToolMainSoundFragment.MainSoundClickHandler fragment);

    @NonNull
    public static ToolFragmentMainSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root now or returned for the
        // caller to attach.
        return ViewDataBinding.<ToolFragmentMainSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_main_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
