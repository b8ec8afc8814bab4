/*
 * Wraps an already inflated reward top bar and looks up its seven child views once by id, so
 * callers reach them as public fields instead of searching the tree themselves. The static bind is
 * the only way in: it hands the root to the private constructor, and getRoot returns that same
 * root.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garrilix.walk.R;

/**
 * View binding for include_reward_top_bar: the coin, balance and level shown while a reward arrives.
 */
public final class IncludeRewardTopBarBinding implements ViewBinding {
    private final View rootView;
    public final View flStatusBar;
    public final View gpExp;
    public final ImageView ivCoin;
    public final ProgressBar progressBar;
    public final TextView tvCoin;
    public final TextView tvLevel;
    public final TextView tvMoney;

    private IncludeRewardTopBarBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is absent from the root's tree, so any of these
        // fields can be null if bind receives a root that lacks that view.
        flStatusBar = rootView.findViewById(R.id.flStatusBar);
        gpExp = rootView.findViewById(R.id.gpExp);
        ivCoin = rootView.findViewById(R.id.ivCoin);
        progressBar = rootView.findViewById(R.id.progressBar);
        tvCoin = rootView.findViewById(R.id.tvCoin);
        tvLevel = rootView.findViewById(R.id.tvLevel);
        tvMoney = rootView.findViewById(R.id.tvMoney);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludeRewardTopBarBinding bind(View rootView) {
        return new IncludeRewardTopBarBinding(rootView);
    }
}
