/*
 * Declares the binding for the user screen layout. It exposes a frame, text and image views, a
 * list and a count label taken from the inflated tree. It holds the view model and click handler
 * in bindable protected fields for a concrete binding to set and read. The static bind and inflate
 * overloads supply the default component and the tool_fragment_user layout id, then defer to the
 * data binding library, which creates the concrete binding.
 */
package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.ydcd.R;
import com.cd.ydcd.fragment.ToolUserFragment;
import com.cd.ydcd.viewmodel.ToolUserViewModel;

public abstract class ToolFragmentUserBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final AppCompatImageView actionImageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView countView;

    @Bindable
    protected ToolUserViewModel mViewModel;

    /**
     * Holds the click handler in the same way, as a bindable property.
     */
    @Bindable
    protected ToolUserFragment.UserClickHandler mFragment;

    /**
     * Views arrive already cast from the mapped bindings array in the order of these parameters,
     * and _localFieldCount tells the base class how many observed fields the subclass tracks.
     */
    protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      FrameLayout frameLayout, TextView textView, AppCompatImageView imageView,
                                      TextView subtitleView, AppCompatImageView actionImageView,
                                      RecyclerView recyclerView, AppCompatImageView imageView2, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.actionImageView = actionImageView;
        this.recyclerView = recyclerView;
        this.countView = countView;
    }

    /**
     * Implementations accept null as well as a view model.
     */
    public abstract void setViewModel(
            @Nullable ToolUserViewModel viewModel);

    public abstract void setFragment(
            @Nullable ToolUserFragment.UserClickHandler fragment);

    /**
     * Binds an already inflated view of this layout.
     *
     * @param view The view.
     * @return The ViewDataBinding.
     */
    public static ToolFragmentUserBinding bind(@NonNull View view) {
        // The default component comes from DataBindingUtil and is null unless one was set there.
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
    public static ToolFragmentUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from tool_fragment_user for this binding type to be
        // built.
        return (ToolFragmentUserBinding) bind(bindingComponent, view, R.layout.tool_fragment_user);
    }

    @NonNull
    public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentUserBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the parent and attach flag unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach give the same detached result as the single-argument
        // overload.
        return inflateInternal(inflater, R.layout.tool_fragment_user, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentUserBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root, and the binding still wraps the
        // layout's own root view.
        return inflateInternal(inflater, R.layout.tool_fragment_user, root, attachToRoot, bindingComponent);
    }

}
