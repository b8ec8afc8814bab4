/*
 * Declares the binding for the online sound layout. It holds the refresh layout and list taken
 * from the inflated tree, and it names the view model and click handler setters that a concrete
 * binding implements. The static bind and inflate overloads resolve the layout resource and the
 * default binding component. They then hand off to the data binding library, which creates the
 * concrete binding and returns it cast to this type.
 */
package com.cd.ydcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.ydcd.R;
import com.cd.ydcd.fragment.ToolOnlineSoundFragment;
import com.cd.ydcd.viewmodel.ToolOnlineSoundViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentOnlineSoundBinding extends ViewDataBinding {
    /**
     * The refresh container around the list; it is assigned once in the constructor and is not
     * reassigned.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks; the two
     * views arrive already cast from the mapped bindings array.
     */
    protected ToolFragmentOnlineSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations accept null as well as a view model.
     */
    public abstract void setViewModel(
            @Nullable ToolOnlineSoundViewModel viewModel);

    public abstract void setFragment(
            @Nullable ToolOnlineSoundFragment.OnlineSoundClickHandler fragment);

    /**
     * Binds an already inflated view of this layout.
     *
     * @param view The view.
     * @return The ViewDataBinding.
     */
    public static ToolFragmentOnlineSoundBinding bind(@NonNull View view) {
        // The default component is whatever was set through DataBindingUtil, and null if none was
        // set.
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
    public static ToolFragmentOnlineSoundBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from tool_fragment_online_sound for the library to build this binding
        // type.
        return (ToolFragmentOnlineSoundBinding) bind(bindingComponent, view, R.layout.tool_fragment_online_sound);
    }

    @NonNull
    public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout parameters are not resolved
        // against a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentOnlineSoundBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentOnlineSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated tree detached.
        return inflateInternal(inflater, R.layout.tool_fragment_online_sound, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentOnlineSoundBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the tree is added to root, and the returned binding still
        // wraps the layout's own root view.
        return inflateInternal(inflater, R.layout.tool_fragment_online_sound, root, attachToRoot, bindingComponent);
    }

}
