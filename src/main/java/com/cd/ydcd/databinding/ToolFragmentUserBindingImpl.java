/*
 * Concrete binding for a screen with eight mapped child views under a root LinearLayout, which
 * reach the base class in slot order 1 to 8. It accepts a ToolUserViewModel under BR.vm and a
 * UserClickHandler under BR.click, and flags each change in mDirtyFlags. On rebind it wires only
 * the action image's click to the handler.
 */
package com.cd.ydcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cd.ydcd.BR;
import com.cd.ydcd.R;

/**
 * Binding for the "me" screen: the settings icon calls the click handler's onSettingClick.
 */
public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.subtitleView, 4);
        sViewsWithIds.put(R.id.actionImageView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        // Eight ids fill slots 1 to 8, so mapBindings is called with an array size of 9, counting
        // the root.
        sViewsWithIds.put(R.id.countView, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public ToolFragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order exactly, so actionImageView is bindings[5]. Renumbering the
        // ids above would hand the base class the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, 0x1 marks the view model and 0x2 marks the click
                // handler.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // The variable ids are BR.vm and BR.click, although the setters are named setViewModel and
        // setFragment. Code using setVariable must pass those ids.
        if (BR.vm == variableId) {
            setViewModel((com.cd.ydcd.viewmodel.ToolUserViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.cd.ydcd.fragment.ToolUserFragment.UserClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cd.ydcd.viewmodel.ToolUserViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.cd.ydcd.fragment.ToolUserFragment.UserClickHandler fragment) {
        // The handler is stored before bit 0x2 is raised, so the rebind that the flag triggers
        // reads the new handler.
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The change is announced under BR.click, the same id that setVariable routes to this
        // setter.
        notifyPropertyChanged(BR.click);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.cd.ydcd.fragment.ToolUserFragment.UserClickHandler fragment = mFragment;
        // After setFragment the flags are 0x2, and 0x2 & 0x6 is non-zero, so the listener is
        // replaced. After setViewModel alone the flags are 0x1, so the listener stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null handler the icon has no listener. Otherwise each click calls
            // onSettingClick on the handler captured at this rebind.
            this.actionImageView.setOnClickListener(fragment == null ? null : v -> fragment.onSettingClick());
        }
    }
}
