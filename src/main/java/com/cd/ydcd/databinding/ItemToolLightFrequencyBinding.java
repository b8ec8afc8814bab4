/*
 * Abstract binding for item_tool_light_frequency that exposes two SeekBar and TextView pairs, one
 * bright and one dark, as final public fields. A concrete subclass supplies the views through the
 * constructor. inflate builds that subclass with the library's default component, so callers read
 * the fields directly instead of looking views up by id.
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

public abstract class ItemToolLightFrequencyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.SeekBar sbBright;

    @NonNull
    public final android.widget.SeekBar sbDark;

    @NonNull
    public final android.widget.TextView tvBright;

    @NonNull
    public final android.widget.TextView tvDark;

    protected ItemToolLightFrequencyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.SeekBar sbBright, android.widget.SeekBar sbDark, android.widget.TextView tvBright, android.widget.TextView tvDark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sbBright = sbBright;
        this.sbDark = sbDark;
        this.tvBright = tvBright;
        this.tvDark = tvDark;
    }

    @NonNull
    public static ItemToolLightFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal chooses the concrete binding from the layout id. With attachToRoot
        // false, root only supplies layout params and the caller attaches the view.
        return ViewDataBinding.<ItemToolLightFrequencyBinding>inflateInternal(inflater, R.layout.item_tool_light_frequency, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
