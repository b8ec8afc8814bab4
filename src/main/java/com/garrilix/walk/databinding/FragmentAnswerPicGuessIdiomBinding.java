/*
 * Abstract binding for fragment_answer_pic_guess_idiom: the views reached by id, the included top
 * bar's own binding, and the view model and click proxy variables; the generated subclass supplies
 * the setters and all view updates.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment;
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel;

public abstract class FragmentAnswerPicGuessIdiomBinding extends ViewDataBinding {
    public final View flTranslucent;
    /**
     * A separate binding object for the included layout, built by the subclass from the include's
     * root view.
     */
    public final IncludeRewardTopBarBinding includeRewardTopBar;
    public final RecyclerView rvAnswer;
    public final RecyclerView rvIdiom;
    public final View topAnchor;

    /**
     * Both variables hold whatever was last passed to their setters and stay null until then.
     */
    protected AnswerPicGuessIdiomViewModel mViewModel;

    protected AnswerPicGuessIdiomFragment.ActionHandler mClickProxy;

    protected FragmentAnswerPicGuessIdiomBinding(Object _bindingComponent, View _root, int _localFieldCount, View flTranslucent,
            IncludeRewardTopBarBinding includeRewardTopBar, RecyclerView rvAnswer, RecyclerView rvIdiom, View topAnchor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.includeRewardTopBar = includeRewardTopBar;
        this.rvAnswer = rvAnswer;
        this.rvIdiom = rvIdiom;
        this.topAnchor = topAnchor;
    }

    public abstract void setViewModel(AnswerPicGuessIdiomViewModel viewModel);

    public AnswerPicGuessIdiomViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClickProxy(AnswerPicGuessIdiomFragment.ActionHandler clickProxy);

    public AnswerPicGuessIdiomFragment.ActionHandler getClickProxy() {
        return mClickProxy;
    }

    public static FragmentAnswerPicGuessIdiomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component; attachToRoot behaves as in LayoutInflater,
        // and root may be null when not attaching.
        return ViewDataBinding.<FragmentAnswerPicGuessIdiomBinding>inflateInternal(inflater, R.layout.fragment_answer_pic_guess_idiom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
