/*
 * Abstract binding for item_tool_light_num that exposes one SeekBar and its TextView as final
 * fields. A concrete subclass fills them, and inflate builds that subclass through the default
 * binding component.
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

public abstract class ItemToolLightNumBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.SeekBar sbNum;

    @NonNull
    public final android.widget.TextView tvNum;

    /**
     * _localFieldCount sets how many observable slots the base class reserves, and the subclass
     * shown passes 0. Each view field is final and is set only here.
     */
    protected ItemToolLightNumBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.SeekBar sbNum, android.widget.TextView tvNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sbNum = sbNum;
        this.tvNum = tvNum;
    }

    @NonNull
    public static ItemToolLightNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemToolLightNumBinding>inflateInternal(inflater, R.layout.item_tool_light_num, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
