/*
 * Exposes the views of the fragment_red_envelop_rain_falling layout as public final fields. The
 * constructor receives them from a generated subclass, which locates them by ID in slots 1 to 10
 * in the same order. inflate inflates the layout and returns that binding. Two fields hold the
 * app's own RedClickResultView and RedPacketFallingView. A ConstraintLayout Group is also exposed,
 * so its owner can show or hide several countdown views with one call.
 */
package com.ralrolio.common_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public abstract class FragmentRedEnvelopRainFallingBinding extends ViewDataBinding {
    /**
     * The app's own view type, exposed so its owner can call its methods directly.
     */
    @NonNull
    public final com.ralrolio.common_business.redenveloprain.view.RedClickResultView clickResultView;

    @NonNull
    public final android.widget.ImageView countdownImage;

    @NonNull
    public final android.widget.FrameLayout flContainer;

    @NonNull
    public final android.view.View flStatusBar;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, which
     * is why the countdown views can be toggled together through this one field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupCountdown;

    @NonNull
    public final android.widget.ImageView ivClose;

    /**
     * The app's own falling-packet view; nothing in the binding starts or stops it.
     */
    @NonNull
    public final com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView redPacketView;

    @NonNull
    public final android.widget.TextView tvCountdownNum;

    @NonNull
    public final android.widget.TextView tvCountdownUnit;

    @NonNull
    public final android.widget.TextView tvTip;

    /**
     * _localFieldCount is 0 because nothing observable is bound. The view parameters follow the
     * subclass's slots 1 to 10, so reordering them breaks the casts or swaps fields.
     */
    protected FragmentRedEnvelopRainFallingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrolio.common_business.redenveloprain.view.RedClickResultView clickResultView, android.widget.ImageView countdownImage, android.widget.FrameLayout flContainer, android.view.View flStatusBar, androidx.constraintlayout.widget.Group groupCountdown, android.widget.ImageView ivClose, com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView redPacketView, android.widget.TextView tvCountdownNum, android.widget.TextView tvCountdownUnit, android.widget.TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickResultView = clickResultView;
        this.countdownImage = countdownImage;
        this.flContainer = flContainer;
        this.flStatusBar = flStatusBar;
        this.groupCountdown = groupCountdown;
        this.ivClose = ivClose;
        this.redPacketView = redPacketView;
        this.tvCountdownNum = tvCountdownNum;
        this.tvCountdownUnit = tvCountdownUnit;
        this.tvTip = tvTip;
    }

    @NonNull
    public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_red_envelop_rain_falling with the default component. With attachToRoot
        // false, root only supplies layout parameters and the view is returned unattached.
        return ViewDataBinding.<FragmentRedEnvelopRainFallingBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_falling, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
