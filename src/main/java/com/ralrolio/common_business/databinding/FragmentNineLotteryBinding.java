/*
 * Holds the views of the fragment_nine_lottery layout as public final fields, each typed as the
 * layout declares it. A generated subclass locates the views after inflation and passes them
 * through the protected constructor. The order of its parameters matches that subclass's slots 1
 * to 13. Callers obtain an instance through inflate, which inflates the layout and returns the
 * binding attached to it. No data variables are declared, so all content and listeners must be set
 * on these fields by the code that owns the binding.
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

public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView adText;

    @NonNull
    public final android.widget.LinearLayout autoBtn;

    @NonNull
    public final android.widget.ImageView autoIcon;

    @NonNull
    public final android.widget.FrameLayout bottomAdContainer;

    @NonNull
    public final android.widget.ImageView closeBtn;

    @NonNull
    public final android.widget.TextView countText;

    /**
     * A plain View rather than a container, so it can only be sized, coloured or shown, not hold
     * children.
     */
    @NonNull
    public final android.view.View flStatusBar;

    /**
     * A Lottie animation view; playback is started and stopped through this field, as the binding
     * itself never touches it.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView giftAnim;

    @NonNull
    public final android.widget.FrameLayout giftLayout;

    /**
     * The binding sets no adapter, so the GridView stays empty until its owner gives it one.
     */
    @NonNull
    public final android.widget.GridView lotteryGrid;

    /**
     * The app's own MarqueeView; lines reach it only through its setTexts method.
     */
    @NonNull
    public final com.ralrolio.common_business.ninelottery.view.MarqueeView marquee;

    @NonNull
    public final android.widget.LinearLayout marqueeLayout;

    @NonNull
    public final android.widget.ImageView startIv;

    /**
     * _localFieldCount is 0 in the subclass because nothing observable is bound. The view
     * arguments follow the subclass's slot numbers, so reordering them would put views into the
     * wrong fields or fail a cast.
     */
    protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView adText, android.widget.LinearLayout autoBtn, android.widget.ImageView autoIcon, android.widget.FrameLayout bottomAdContainer, android.widget.ImageView closeBtn, android.widget.TextView countText, android.view.View flStatusBar, com.airbnb.lottie.LottieAnimationView giftAnim, android.widget.FrameLayout giftLayout, android.widget.GridView lotteryGrid, com.ralrolio.common_business.ninelottery.view.MarqueeView marquee, android.widget.LinearLayout marqueeLayout, android.widget.ImageView startIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adText = adText;
        this.autoBtn = autoBtn;
        this.autoIcon = autoIcon;
        this.bottomAdContainer = bottomAdContainer;
        this.closeBtn = closeBtn;
        this.countText = countText;
        this.flStatusBar = flStatusBar;
        this.giftAnim = giftAnim;
        this.giftLayout = giftLayout;
        this.lotteryGrid = lotteryGrid;
        this.marquee = marquee;
        this.marqueeLayout = marqueeLayout;
        this.startIv = startIv;
    }

    @NonNull
    public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_nine_lottery with the default binding component. With attachToRoot
        // false, root only supplies layout parameters, which suits a fragment's onCreateView
        // returning binding.getRoot().
        return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
