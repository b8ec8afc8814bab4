/*
 * Builds the binding for an inflated fragment_nine_lottery_zfb tree. The static table assigns each
 * of the eleven view IDs a slot, and mapBindings fills a 12-slot array from the tree. The
 * constructor casts slots 1 to 11 into the parent's fields and keeps slot 0, the ScrollView root,
 * privately. The layout has no variables, so the rebind cycle only sets and clears one dirty flag.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrolio.common_business.R;

public class FragmentNineLotteryZfbBindingImpl extends FragmentNineLotteryZfbBinding {

    /**
     * No included layouts, so mapBindings receives null.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 here must match the indices cast in the private constructor. Slot 0 is the
        // root and needs no ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autoIcon, 1);
        sViewsWithIds.put(R.id.autoLotteryBtn, 2);
        sViewsWithIds.put(R.id.backIv, 3);
        sViewsWithIds.put(R.id.btnJbText, 4);
        sViewsWithIds.put(R.id.czLayout, 5);
        sViewsWithIds.put(R.id.czView, 6);
        sViewsWithIds.put(R.id.flStatusBar, 7);
        sViewsWithIds.put(R.id.guizeText, 8);
        sViewsWithIds.put(R.id.lotteryList, 9);
        sViewsWithIds.put(R.id.payText, 10);
        sViewsWithIds.put(R.id.startIv, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public FragmentNineLotteryZfbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven IDs. A new view ID needs a new table entry, a larger
        // count and a matching cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNineLotteryZfbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ralrolio.common_business.ninelottery_zfb.view.CzView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.GridView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Slot 0 holds the root, a ScrollView. A ScrollView takes a single direct child, so the
        // other views sit inside that child.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero value means pending work; executeBindings resets it to 0 without
                // writing to any view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings pass, then again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Rejects every variable ID, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. There are no expressions, so no view changes
        // here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
