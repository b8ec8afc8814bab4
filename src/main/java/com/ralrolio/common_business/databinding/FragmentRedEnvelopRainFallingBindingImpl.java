/*
 * Builds the binding for an inflated fragment_red_envelop_rain_falling tree. A static table maps
 * ten view IDs to slots, and mapBindings fills an 11-slot array from the tree. The constructor
 * casts slots 1 to 10 into the parent's fields, two of them the app's own view types and one a
 * ConstraintLayout Group. The ConstraintLayout root stays in slot 0. With no variables in the
 * layout, the rebind cycle only sets and clears a dirty flag.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrolio.common_business.R;

public class FragmentRedEnvelopRainFallingBindingImpl extends FragmentRedEnvelopRainFallingBinding {

    /**
     * No included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID's slot must equal the bindings[] index cast for it in the constructor; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clickResultView, 1);
        sViewsWithIds.put(R.id.countdownImage, 2);
        sViewsWithIds.put(R.id.flContainer, 3);
        sViewsWithIds.put(R.id.flStatusBar, 4);
        sViewsWithIds.put(R.id.groupCountdown, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
        sViewsWithIds.put(R.id.redPacketView, 7);
        sViewsWithIds.put(R.id.tvCountdownNum, 8);
        sViewsWithIds.put(R.id.tvCountdownUnit, 9);
        sViewsWithIds.put(R.id.tvTip, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public FragmentRedEnvelopRainFallingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten IDs. Adding a view ID requires a new entry, a larger count
        // and a new cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainFallingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the view's declared type, including the two app view classes, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.ralrolio.common_business.redenveloprain.view.RedClickResultView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root is a ConstraintLayout, which the Group in slot 5 needs in order to control its
        // referenced views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending. Since executeBindings only clears the flag, this
                // changes no view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every ID returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock. No view is written, as the layout has no
        // expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
