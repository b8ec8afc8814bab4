/*
 * Exposes the lingdong tool layout's views as final fields: the title bar, the translucent view
 * and four SeekBars for x location, y location, x width and y height. It also holds two bindable
 * variables, a LingdongModel and a ToolLingdongFragment.ClickProxy. inflate creates the binding
 * for fragment_tool_lingdong, and callers then pass the variables through the abstract setters.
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

public abstract class FragmentToolLingdongBinding extends ViewDataBinding {
    @NonNull
    public final com.hjq.bar.TitleBar clLingdong;

    @NonNull
    public final android.view.View flTranslucent;

    /**
     * The binding itself never sets these SeekBars, so code that holds the binding works with them
     * directly through these fields.
     */
    @NonNull
    public final android.widget.SeekBar sbXLocation;

    @NonNull
    public final android.widget.SeekBar sbXWidth;

    @NonNull
    public final android.widget.SeekBar sbYHeight;

    @NonNull
    public final android.widget.SeekBar sbYLocation;

    @Bindable
    protected com.cd.ydcd.viewmodel.LingdongModel mVm;

    @Bindable
    protected com.cd.ydcd.fragment.ToolLingdongFragment.ClickProxy mClick;

    /**
     * Views arrive in alphabetical parameter order; the subclass reads each one from its own array
     * slot, and those slots follow a different order.
     */
    protected FragmentToolLingdongBinding(Object _bindingComponent, View _root, int _localFieldCount, com.hjq.bar.TitleBar clLingdong, android.view.View flTranslucent, android.widget.SeekBar sbXLocation, android.widget.SeekBar sbXWidth, android.widget.SeekBar sbYHeight, android.widget.SeekBar sbYLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLingdong = clLingdong;
        this.flTranslucent = flTranslucent;
        this.sbXLocation = sbXLocation;
        this.sbXWidth = sbXWidth;
        this.sbYHeight = sbYHeight;
        this.sbYLocation = sbYLocation;
    }

    public abstract void setVm(@Nullable com.cd.ydcd.viewmodel.LingdongModel vm);

    @Nullable
    public com.cd.ydcd.viewmodel.LingdongModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable com.cd.ydcd.fragment.ToolLingdongFragment.ClickProxy click);

    @Nullable
    public com.cd.ydcd.fragment.ToolLingdongFragment.ClickProxy getClick() {
        return mClick;
    }

    /**
     * Inflates fragment_tool_lingdong with the default binding component and returns the concrete
     * subclass for that layout, with all six view fields set.
     */
    @NonNull
    public static FragmentToolLingdongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentToolLingdongBinding>inflateInternal(inflater, R.layout.fragment_tool_lingdong, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
