/*
 * Exposes twelve views of fragment_user_wallet as final fields, including the title bar as a
 * nested LayoutWalletTitleBinding, and holds two bindable variables: the load state and its retry
 * action. Subclasses set the variables through the abstract setters. inflate creates a binding for
 * this layout, and bind looks one up for an existing view; both use the default component.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.Retryable;
import com.garrilix.mvvm.state.DataUiState;

/** Binding base for fragment_user_wallet: the wallet. */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTaskListBg;

    @NonNull
    public final android.widget.FrameLayout flStatusBar;

    /**
     * This field is a binding, not a view. The included title layout keeps its own binding, which
     * the Impl registers as contained so that it rebinds with this one.
     */
    @NonNull
    public final LayoutWalletTitleBinding includeTitle;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTaskWithList;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout smartRefreshLayout;

    @NonNull
    public final android.widget.TextView tvBtnWithdraw;

    @NonNull
    public final android.widget.TextView tvDes;

    @NonNull
    public final android.widget.TextView tvMoney;

    @NonNull
    public final android.widget.TextView tvNoData;

    @NonNull
    public final android.widget.TextView tvTopTitle;

    @NonNull
    public final android.widget.TextView tvWithdrawDetail;

    /**
     * The Impl reads only getDataStatus() of this state and compares it with Status.ERROR to swap
     * the content for the retry text.
     */
    @Bindable
    protected DataUiState<AnswerWithdrawBean.Result> mStateLayout;

    /**
     * This is the action behind a tap on the retry text. A null value leaves the text without a
     * click listener.
     */
    @Bindable
    protected Retryable mStateClick;

    /**
     * The arguments follow the field order, and the Impl fills them from fixed indices of its
     * bindings array.
     */
    protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clTaskListBg, android.widget.FrameLayout flStatusBar,
            LayoutWalletTitleBinding includeTitle, android.widget.ImageView ivBack,
            androidx.recyclerview.widget.RecyclerView rvTaskWithList,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout smartRefreshLayout,
            android.widget.TextView tvBtnWithdraw, android.widget.TextView tvDes, android.widget.TextView tvMoney,
            android.widget.TextView tvNoData, android.widget.TextView tvTopTitle, android.widget.TextView tvWithdrawDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTaskListBg = clTaskListBg;
        this.flStatusBar = flStatusBar;
        this.includeTitle = includeTitle;
        this.ivBack = ivBack;
        this.rvTaskWithList = rvTaskWithList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvBtnWithdraw = tvBtnWithdraw;
        this.tvDes = tvDes;
        this.tvMoney = tvMoney;
        this.tvNoData = tvNoData;
        this.tvTopTitle = tvTopTitle;
        this.tvWithdrawDetail = tvWithdrawDetail;
    }

    public abstract void setStateLayout(@Nullable DataUiState<AnswerWithdrawBean.Result> stateLayout);

    @Nullable
    public DataUiState<AnswerWithdrawBean.Result> getStateLayout() {
        return mStateLayout;
    }

    public abstract void setStateClick(@Nullable Retryable stateClick);

    @Nullable
    public Retryable getStateClick() {
        return mStateClick;
    }

    @NonNull
    public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentUserWalletBinding>inflateInternal(inflater, R.layout.fragment_user_wallet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserWalletBinding bind(@NonNull View view) {
        // The view must carry the layout/fragment_user_wallet_0 tag, or the module's mapper
        // throws.
        return (FragmentUserWalletBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_user_wallet);
    }
}
