/*
 * Binds the handler variable to two click listeners: setHandler marks bit 0 dirty and asks for a
 * rebind, and executeBindings later reads and clears the flags and reattaches both listeners. Bit
 * 1 stands for a full invalidation, which the constructor sets so the first pass always runs.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.DataBinderMapperImpl;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;

/**
 * Binding for the RTA target withdrawal: the withdraw button calls the handler's onWithdrawClick,
 * the close icon its onCloseClick.
 */
public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 of the bindings array receive these views by id; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.money_text, 2);
        sViewsWithIds.put(R.id.withdraw_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public DialogTargetWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogTargetWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing here watches observables, so onFieldChange always answers
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the handler id 22 is accepted; a value of another type there fails the cast, and
        // other ids return false.
        if (DataBinderMapperImpl.handlerBrId == variableId) {
            setHandler((TargetWithdrawDialog.ButtonHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable TargetWithdrawDialog.ButtonHandler handler) {
        // The field is written before the flag, so the pass triggered by requestRebind reads the
        // new handler.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBinderMapperImpl.handlerBrId);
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
            // Flags are copied and reset under the lock, so a change made while binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TargetWithdrawDialog.ButtonHandler handler = mHandler;
        // 0x3 covers bit 0 (handler) and bit 1 (invalidateAll); just after construction the flags
        // are 0x2, so listeners are attached, or cleared while the handler is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.withdrawButton.setOnClickListener(handler == null ? null : v -> handler.onWithdrawClick());
            this.closeButton.setOnClickListener(handler == null ? null : v -> handler.onCloseClick());
        }
    }
}
