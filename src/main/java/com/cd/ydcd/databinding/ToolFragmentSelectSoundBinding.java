/*
 * Declares the binding for the sound selection layout. It exposes a translucent frame, an included
 * title bar binding, an indicator and a ViewPager2 taken from the inflated tree. It also names the
 * view model and click handler setters that a concrete binding implements. The static bind and
 * inflate overloads fill in the default component and the tool_fragment_select_sound layout id.
 * They then defer to the data binding library, which builds and returns the concrete binding.
 */
package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cd.ydcd.R;
import com.cd.ydcd.fragment.ToolSelectSoundFragment;
import com.cd.ydcd.viewmodel.ToolSelectSoundViewModel;
import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentSelectSoundBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flTranslucent;

    /**
     * This is the included layout's binding rather than a view, so the title bar's own views are
     * reached through it.
     */
    @NonNull
    public final TitleBarTransparentWhiteBinding titleBar;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 vpNews;

    /**
     * Views arrive already cast from the mapped bindings array, and _localFieldCount gives the
     * base class the number of observed fields the subclass tracks.
     */
    protected ToolFragmentSelectSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             AppCompatImageView appCompatImageView, FrameLayout flTranslucent,
                                             TitleBarTransparentWhiteBinding titleBar, MagicIndicator magicIndicator,
                                             ViewPager2 vpNews) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.titleBar = titleBar;
        this.magicIndicator = magicIndicator;
        this.vpNews = vpNews;
    }

    /**
     * Implementations accept null as well as a view model.
     */
    public abstract void setViewModel(
            @Nullable ToolSelectSoundViewModel viewModel);

    public abstract void setFragment(
            @Nullable ToolSelectSoundFragment.SelectSoundClickHandler fragment);

    /**
     * Binds an already inflated view of this layout.
     *
     * @param view The view.
     * @return The ViewDataBinding.
     */
    public static ToolFragmentSelectSoundBinding bind(@NonNull View view) {
        // The default component is null unless one was set through DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout with the given component.
     *
     * @param view            The view.
     * @param bindingComponent The binding component (or null).
     * @return The ViewDataBinding.
     */
    @Deprecated
    public static ToolFragmentSelectSoundBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding fails for a view that was not inflated from tool_fragment_select_sound.
        return (ToolFragmentSelectSoundBinding) bind(bindingComponent, view, R.layout.tool_fragment_select_sound);
    }

    @NonNull
    public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container, so the result starts detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentSelectSoundBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the parent and attach flag unchanged and adds only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentSelectSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false attach, matching the single-argument inflate.
        return inflateInternal(inflater, R.layout.tool_fragment_select_sound, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentSelectSoundBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree joins root, while the binding still wraps the layout's
        // own root view.
        return inflateInternal(inflater, R.layout.tool_fragment_select_sound, root, attachToRoot, bindingComponent);
    }

}
