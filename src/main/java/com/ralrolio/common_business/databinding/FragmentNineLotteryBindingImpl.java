/*
 * Turns an inflated fragment_nine_lottery tree into its binding. mapBindings walks the tree and
 * fills a 14-slot array using the view-ID table. The private constructor casts slots 1 to 13 into
 * the parent's fields and keeps slot 0, the FrameLayout root, for itself. Because the layout binds
 * no variables, invalidateAll, hasPendingBindings and executeBindings only manage a single dirty
 * flag.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralrolio.common_business.R;

public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view ID is mapped to the index its view takes in bindings[]. Slot 0 is not listed
        // because the root fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adText, 1);
        sViewsWithIds.put(R.id.autoBtn, 2);
        sViewsWithIds.put(R.id.autoIcon, 3);
        sViewsWithIds.put(R.id.bottomAdContainer, 4);
        sViewsWithIds.put(R.id.closeBtn, 5);
        sViewsWithIds.put(R.id.countText, 6);
        sViewsWithIds.put(R.id.flStatusBar, 7);
        sViewsWithIds.put(R.id.giftAnim, 8);
        sViewsWithIds.put(R.id.giftLayout, 9);
        sViewsWithIds.put(R.id.lotteryGrid, 10);
        sViewsWithIds.put(R.id.marquee, 11);
        sViewsWithIds.put(R.id.marqueeLayout, 12);
        sViewsWithIds.put(R.id.startIv, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public FragmentNineLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen IDs above. Adding an ID to the layout needs a new
        // entry, a larger count and a new cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentNineLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.GridView) bindings[10]
            , (com.ralrolio.common_business.ninelottery.view.MarqueeView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending. executeBindings only clears the flag, so this
                // schedules no visible change.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every ID is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change is never reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock. No views are written, since the layout has
        // no binding expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
