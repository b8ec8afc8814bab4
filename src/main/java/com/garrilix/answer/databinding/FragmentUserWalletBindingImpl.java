/*
 * Binds the wallet page. setStateLayout and setStateClick store their value, set dirty bits 0x2
 * and 0x4 and request a rebind, and invalidateAll sets 0x8. executeBindings then updates only the
 * views whose mask includes a set bit. The included title bar has its own binding, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass on to it, so
 * the title rebinds and reports pending work together with the page.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.network.Status;
import com.garrilix.mvvm.state.DataUiState;

/**
 * Binding for the wallet: a failed load shows the retry text (binding_2) in place of the content
 * (binding_1), and a tap on it calls {@code stateClick.retry()}.
 */
public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_wallet_title at bindings index 3, so mapBindings
        // builds that nested binding instead of a plain view. The count of 15 covers indices 0 to
        // 14.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"layout_wallet_title"},
            new int[] {3},
            new int[] {R.layout.layout_wallet_title});
        sViewsWithIds = new SparseIntArray();
        // Views found only by id take indices 4 to 14. Indices 1 and 2 are the content view and
        // the retry text that the expressions update.
        sViewsWithIds.put(R.id.flStatusBar, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvWithdrawDetail, 6);
        sViewsWithIds.put(R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(R.id.tvMoney, 8);
        sViewsWithIds.put(R.id.tvBtnWithdraw, 9);
        sViewsWithIds.put(R.id.clTaskListBg, 10);
        sViewsWithIds.put(R.id.tvTopTitle, 11);
        sViewsWithIds.put(R.id.tvDes, 12);
        sViewsWithIds.put(R.id.rvTaskWithList, 13);
        sViewsWithIds.put(R.id.tvNoData, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public FragmentUserWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentUserWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and a change on field 0 reaches
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (LayoutWalletTitleBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Makes the title binding part of this one, so a rebind that the title requests is routed
        // to this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone redraws everything, because both view masks, 0xa and 0xc, include it.
                mDirtyFlags = 0x8L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with none of its own bits set, the page reports pending work while the title
        // binding has some.
        return includeTitle.hasPendingBindings();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.stateLayout == variableId) {
            setStateLayout((DataUiState<AnswerWithdrawBean.Result>) variable);
        }
        else if (BR.stateClick == variableId) {
            setStateClick((Retryable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStateLayout(@Nullable DataUiState<AnswerWithdrawBean.Result> stateLayout) {
        this.mStateLayout = stateLayout;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.stateLayout);
        super.requestRebind();
    }

    @Override
    public void setStateClick(@Nullable Retryable stateClick) {
        this.mStateClick = stateClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.stateClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the title binding under the same lifecycle as the page.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (_all) on field 0 marks bit 0x1 and returns true to ask for a
        // rebind; any other field id is ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DataUiState<AnswerWithdrawBean.Result> stateLayout = mStateLayout;
        final Retryable stateClick = mStateClick;
        if ((dirtyFlags & 0xaL) != 0) {
            // A null state counts as not failed. For example, a state whose getDataStatus() is
            // Status.ERROR hides the content view with GONE and shows the retry text, and any
            // other status does the reverse.
            boolean failed = stateLayout != null && stateLayout.getDataStatus() == Status.ERROR;
            this.mboundView1.setVisibility(failed ? View.GONE : View.VISIBLE);
            this.mboundView2.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The listener captures stateClick as of this rebind, and a null value removes the
            // listener.
            this.mboundView2.setOnClickListener(stateClick == null ? null : v -> stateClick.retry());
        }
        // The title binding runs its own pending bindings last, after the page's views are set.
        executeBindingsOn(includeTitle);
    }
}
