/*
 * Binds the task-list dialog. Each setter except setVm stores its variable, sets its own dirty bit
 * and requests a rebind; executeBindings later reads those bits and updates only the views that
 * depend on changed variables. Bits 0x1, 0x2, 0x8 and 0x10 belong to mUi, type, click and
 * networkResult, and 0x20 is the full-invalidate bit. Every view mask includes 0x20, so a full
 * rebind updates every view. The refresh layout and the list go to the base class, while this
 * class keeps the root and the three text views.
 */
package com.garrilix.answer.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.network.Retryable;
import com.garrilix.common.network.Status;

/**
 * Binding for the task list: the tabs (binding_1, binding_2) call {@code click.selectFirstTab()} and
 * {@code click.selectSecondTab()} and show which {@code type} is on; the retry text (binding_3)
 * shows for a failed load and calls {@code mUi.retry()}.
 */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {

    /**
     * The selected tab gets TAB_ON and bold type, and the other tab gets TAB_OFF and default type.
     */
    private static final int TAB_ON = 0xFFFF5722;
    private static final int TAB_OFF = 0xFF757575;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id take indices 4 and 5 of the bindings array. Indices 0 to 3 are
        // the root and the three tagged text views, which gives the count of 6 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public DialogGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough for a full refresh, because each block in
                // executeBindings includes that bit in its mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Sends a BR id to its typed setter. An id this layout does not use returns false, and a
        // value of the wrong type throws ClassCastException.
        if (BR.mUi == variableId) {
            setMUi((Retryable) variable);
        }
        else if (BR.type == variableId) {
            setType((Integer) variable);
        }
        else if (BR.vm == variableId) {
            setVm((AnswerHomeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((GameTaskDialog.TabSwitcher) variable);
        }
        else if (BR.networkResult == variableId) {
            setNetworkResult((NetworkResult<GameTaskBean.Result>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMUi(@Nullable Retryable mUi) {
        this.mMUi = mUi;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mUi);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable Integer type) {
        this.mType = type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable AnswerHomeViewModel vm) {
        // Unlike the other setters, this one sets no dirty bit, sends no change notice and
        // requests no rebind, so a new vm changes no view.
        this.mVm = vm;
    }

    @Override
    public void setClick(@Nullable GameTaskDialog.TabSwitcher click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setNetworkResult(@Nullable NetworkResult<GameTaskBean.Result> networkResult) {
        this.mNetworkResult = networkResult;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.networkResult);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during binding
            // sets fresh bits that the next rebind will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Retryable mUi = mMUi;
        final Integer type = mType;
        final GameTaskDialog.TabSwitcher click = mClick;
        final NetworkResult<GameTaskBean.Result> networkResult = mNetworkResult;
        if ((dirtyFlags & 0x22L) != 0) {
            // Null and 1 select the first tab, and any other value selects the second. For
            // example, type 2 makes first false, so tab two gets TAB_ON and bold type while tab
            // one gets TAB_OFF and default type.
            boolean first = type == null || type == 1;
            this.mboundView1.setTextColor(first ? TAB_ON : TAB_OFF);
            this.mboundView1.setTypeface(first ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            this.mboundView2.setTextColor(first ? TAB_OFF : TAB_ON);
            this.mboundView2.setTypeface(first ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Both listeners are replaced whenever click changes. A null click removes them, so a
            // tap on a tab then does nothing.
            this.mboundView1.setOnClickListener(click == null ? null : v -> click.selectFirstTab());
            this.mboundView2.setOnClickListener(click == null ? null : v -> click.selectSecondTab());
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null result or any status other than ERROR hides the retry text with GONE, so it
            // takes no space.
            boolean failed = networkResult != null && networkResult.getStatus() == Status.ERROR;
            this.mboundView3.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The lambda captures mUi as read at this rebind, so a later setMUi reaches the
            // listener only through its own rebind.
            this.mboundView3.setOnClickListener(mUi == null ? null : v -> mUi.retry());
        }
    }
}
