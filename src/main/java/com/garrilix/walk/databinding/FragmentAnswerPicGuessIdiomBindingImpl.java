/*
 * Drives the idiom game screen: setViewModel registers thirteen LiveData values as observed fields
 * 0 to 12, and any of them changing sets its dirty bit. executeBindings then rewrites every text,
 * the progress bar, the picture and the red packet visibility together, while a click proxy change
 * only reattaches listeners. Views 1 to 5 are reached by id, views 6 to 16 by position.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel;

import unnamed.ImageLoader;

/**
 * Binding for the idiom game: views 6-16 follow the view model's LiveData (fields 0-12) and click proxy.
 */
public class FragmentAnswerPicGuessIdiomBindingImpl extends FragmentAnswerPicGuessIdiomBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_reward_top_bar, 1);
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.rvAnswer, 3);
        sViewsWithIds.put(R.id.rvIdiom, 4);
        sViewsWithIds.put(R.id.topAnchor, 5);
    }
    // progress text, progress, picture, withdraw limit, tip, removal, close, red packets 1-4
    private final View[] mboundViews = new View[17];
    // pending rebind flags: bits 0-12 the LiveData, 13 viewModel, 14 clickProxy, 15 all
    private long mDirtyFlags = -1L;

    public FragmentAnswerPicGuessIdiomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: 0 is the root, 1 to 5 the views with ids, 6 to 16 the views without ids that
        // mboundViews keeps; entries 0 to 5 of mboundViews stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerPicGuessIdiomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (View) bindings[2]
            , IncludeRewardTopBarBinding.bind((View) bindings[1])
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (View) bindings[5]
            );
        for (int i = 6; i < 17; i++) {
            mboundViews[i] = (View) bindings[i];
            mboundViews[i].setTag(null);
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 15 alone is enough: executeBindings checks it in both the listener mask
                // 0xc000 and the view mask 0xbfff.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirtyFlags != 0;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    public void setViewModel(AnswerPicGuessIdiomViewModel vm) {
        this.mViewModel = vm;
        // Array order fixes the field ids: topic 0, progress label 1, total questions 2, progress
        // 3, withdraw limit 4, tip times 5, tip ad flag 6, removal times 7, removal ad flag 8, red
        // packets 9 to 12; reordering moves the dirty bits. A null view model gives 13 nulls,
        // dropping every earlier registration.
        LiveData<?>[] data = vm == null ? new LiveData<?>[13] : new LiveData<?>[] {
            vm.getTopic(), vm.getProgressLabel(), vm.getTotalQuestions(), vm.getProgress(), vm.getWithdrawLimit(),
            vm.getTipTimes(), vm.getTipAdEnabled(), vm.getRemoveTimes(), vm.getRemoveAdEnabled(),
            vm.getRedPaper1(), vm.getRedPaper2(), vm.getRedPaper3(), vm.getRedPaper4()};
        for (int i = 0; i < data.length; i++) {
            // LiveData is only observed once the binding has a lifecycle owner.
            updateLiveDataRegistration(i, data[i]);
        }
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickProxy(AnswerPicGuessIdiomFragment.ActionHandler clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Each field owns one bit, so progress (field 3) sets 1 << 3 = 0x8; returning true
            // asks for a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private static String text(LiveData<?> data) {
        // A missing value shows as an empty string, otherwise as its toString, so an Integer 7
        // becomes 7.
        return data.getValue() == null ? "" : data.getValue().toString();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AnswerPicGuessIdiomFragment.ActionHandler click = mClickProxy;
        if ((dirtyFlags & 0xc000L) != 0) {
            mboundViews[10].setOnClickListener(click == null ? null : v -> click.onTipClick());
            mboundViews[11].setOnClickListener(click == null ? null : v -> click.onRemoveClick());
            mboundViews[12].setOnClickListener(click == null ? null : v -> click.onCloseClick());
            for (int i = 13; i < 17; i++) {
                // All four red packets share onWatchAdForHint; a null proxy clears all seven
                // listeners.
                mboundViews[i].setOnClickListener(click == null ? null : v -> click.onWatchAdForHint());
            }
        }
        AnswerPicGuessIdiomViewModel vm = mViewModel;
        // 0xbfff is every bit but 14, so any LiveData, view model or full invalidation rebinds all
        // views together; with no view model the views keep what they showed.
        if (vm == null || (dirtyFlags & 0xbfffL) == 0) {
            return;
        }
        // A null topic leaves the picture as it was. Below, progress label 3 and total questions 2
        // give 3，还差2得红包, a null progress sets the bar to 0, and tip times 2 with the ad flag not
        // true gives 提示(2).
        if (vm.getTopic().getValue() != null) {
            ImageLoader.getInstance().load(getRoot().getContext(), vm.getTopic().getValue(), (ImageView) mboundViews[8], 16);
        }
        ((TextView) mboundViews[6]).setText(text(vm.getProgressLabel()) + "，还差" + text(vm.getTotalQuestions()) + "得红包");
        ((ProgressBar) mboundViews[7]).setProgress(vm.getProgress().getValue() == null ? 0 : vm.getProgress().getValue());
        ((TextView) mboundViews[9]).setText("满" + text(vm.getWithdrawLimit()) + "可提现");
        ((TextView) mboundViews[10]).setText(Boolean.TRUE.equals(vm.getTipAdEnabled().getValue()) ? "看视频得提示" : "提示(" + text(vm.getTipTimes()) + ")");
        ((TextView) mboundViews[11]).setText(Boolean.TRUE.equals(vm.getRemoveAdEnabled().getValue()) ? "看视频去干扰" : "去干扰(" + text(vm.getRemoveTimes()) + ")");
        LiveData<?>[] red = {vm.getRedPaper1(), vm.getRedPaper2(), vm.getRedPaper3(), vm.getRedPaper4()};
        for (int i = 0; i < 4; i++) {
            // A packet shows only when its value is exactly true; false or null hides it with
            // GONE, so it takes no space.
            mboundViews[13 + i].setVisibility(Boolean.TRUE.equals(red[i].getValue()) ? View.VISIBLE : View.GONE);
        }
    }
}
