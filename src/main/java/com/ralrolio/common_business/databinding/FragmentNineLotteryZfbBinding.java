/*
 * Exposes the views of the fragment_nine_lottery_zfb layout as public final fields for the code
 * that owns the screen. A generated subclass finds each view and passes them all through the
 * protected constructor in its slot order, 1 to 11. inflate inflates the layout and returns that
 * binding. The binding sets no text, adapter or listener, so all behaviour lives in its owner.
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

public abstract class FragmentNineLotteryZfbBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView autoIcon;

    @NonNull
    public final android.widget.LinearLayout autoLotteryBtn;

    @NonNull
    public final android.widget.ImageView backIv;

    @NonNull
    public final android.widget.TextView btnJbText;

    @NonNull
    public final android.widget.LinearLayout czLayout;

    /**
     * The app's own CzView, typed here so its owner can call its methods without a cast.
     */
    @NonNull
    public final com.ralrolio.common_business.ninelottery_zfb.view.CzView czView;

    @NonNull
    public final android.view.View flStatusBar;

    @NonNull
    public final android.widget.TextView guizeText;

    /**
     * A GridView with no adapter set by the binding; its owner must provide the cells.
     */
    @NonNull
    public final android.widget.GridView lotteryList;

    @NonNull
    public final android.widget.TextView payText;

    @NonNull
    public final android.widget.ImageView startIv;

    /**
     * _localFieldCount is 0 because nothing observable is bound. The view parameters follow slots
     * 1 to 11 of the subclass, so changing their order breaks the casts or swaps fields.
     */
    protected FragmentNineLotteryZfbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView autoIcon, android.widget.LinearLayout autoLotteryBtn, android.widget.ImageView backIv, android.widget.TextView btnJbText, android.widget.LinearLayout czLayout, com.ralrolio.common_business.ninelottery_zfb.view.CzView czView, android.view.View flStatusBar, android.widget.TextView guizeText, android.widget.GridView lotteryList, android.widget.TextView payText, android.widget.ImageView startIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoIcon = autoIcon;
        this.autoLotteryBtn = autoLotteryBtn;
        this.backIv = backIv;
        this.btnJbText = btnJbText;
        this.czLayout = czLayout;
        this.czView = czView;
        this.flStatusBar = flStatusBar;
        this.guizeText = guizeText;
        this.lotteryList = lotteryList;
        this.payText = payText;
        this.startIv = startIv;
    }

    @NonNull
    public static FragmentNineLotteryZfbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_nine_lottery_zfb with the default component. With attachToRoot false,
        // the view is only returned, leaving it to the caller to attach.
        return ViewDataBinding.<FragmentNineLotteryZfbBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery_zfb, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
