/*
 * Abstract binding for tool_fragment_local_sound that exposes the sound RecyclerView and the
 * permission TextView. It also holds two bindable variables, a ToolLocalSoundViewModel and a
 * PermissionRequester. The setters are abstract so the subclass can mark the binding dirty on each
 * assignment. The getters here just return the stored values, which stay null until set.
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

public abstract class ToolFragmentLocalSoundBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSound;

    @NonNull
    public final android.widget.TextView tvPermission;

    /**
     * Set through setVm, or through setVariable with BR.vm.
     */
    @Bindable
    protected com.cd.ydcd.viewmodel.ToolLocalSoundViewModel mVm;

    /**
     * The subclass turns this handler into the permission TextView's click listener.
     */
    @Bindable
    protected com.cd.ydcd.fragment.ToolLocalSoundFragment.PermissionRequester mClick;

    protected ToolFragmentLocalSoundBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvSound, android.widget.TextView tvPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSound = rvSound;
        this.tvPermission = tvPermission;
    }

    /**
     * Implementations store the value and request a rebind. The subclass shown raises bit 0x1 for
     * it.
     */
    public abstract void setVm(@Nullable com.cd.ydcd.viewmodel.ToolLocalSoundViewModel vm);

    @Nullable
    public com.cd.ydcd.viewmodel.ToolLocalSoundViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.cd.ydcd.fragment.ToolLocalSoundFragment.PermissionRequester click);

    @Nullable
    public com.cd.ydcd.fragment.ToolLocalSoundFragment.PermissionRequester getClick() {
        return mClick;
    }

    /**
     * The returned binding starts with both variables null, so the permission text has no click
     * listener until setClick is called and the binding rebinds.
     */
    @NonNull
    public static ToolFragmentLocalSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ToolFragmentLocalSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_local_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
