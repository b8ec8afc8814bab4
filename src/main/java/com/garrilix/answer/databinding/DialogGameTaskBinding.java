/*
 * Holds the dialog's list and refresh views as final fields and its five bindable variables as
 * protected fields. The Impl subclass stores each variable through its abstract setter, and each
 * getter returns the value last stored. bind asks the default binding component for the
 * dialog_game_task binding of a view and casts the result to this type.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.network.Retryable;

/**
 * Binding base for dialog_game_task: the two tabs of the task list ({@code type} 1 or 2, switched
 * through {@code click}), the list, and the retry text of a failed load ({@code networkResult},
 * {@code mUi}).
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @Bindable
    protected Retryable mMUi;

    /**
     * May be null; the Impl treats null the same as 1, so the first tab shows as selected.
     */
    @Bindable
    protected Integer mType;

    @Bindable
    protected AnswerHomeViewModel mVm;

    @Bindable
    protected GameTaskDialog.TabSwitcher mClick;

    /**
     * The Impl reads only its status, and only Status.ERROR shows the retry text.
     */
    @Bindable
    protected NetworkResult<GameTaskBean.Result> mNetworkResult;

    protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The setters are abstract so that the Impl can store the value, mark its own dirty bit and
     * request a rebind in one call.
     */
    public abstract void setMUi(@Nullable Retryable mUi);

    @Nullable
    public Retryable getMUi() {
        return mMUi;
    }

    public abstract void setType(@Nullable Integer type);

    @Nullable
    public Integer getType() {
        return mType;
    }

    public abstract void setVm(@Nullable AnswerHomeViewModel vm);

    @Nullable
    public AnswerHomeViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable GameTaskDialog.TabSwitcher click);

    @Nullable
    public GameTaskDialog.TabSwitcher getClick() {
        return mClick;
    }

    public abstract void setNetworkResult(@Nullable NetworkResult<GameTaskBean.Result> networkResult);

    @Nullable
    public NetworkResult<GameTaskBean.Result> getNetworkResult() {
        return mNetworkResult;
    }

    public static DialogGameTaskBinding bind(@NonNull View view) {
        return (DialogGameTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_task);
    }
}
