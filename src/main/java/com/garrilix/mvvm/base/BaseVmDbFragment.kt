package com.garrilix.mvvm.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.lxj.xpopup.XPopup

/**
 * A [BaseDbFragment] whose subclasses name their layout and observe their view model themselves.
 */
abstract class BaseVmDbFragment<VM : ViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {

    abstract override fun layoutId(): Int

    abstract override fun createObserver()
    fun isActivityDestroyed(): Boolean {
        val host = activity
        // Also true after the view is destroyed, or when the fragment has no activity.
        return isDestroy || host == null || host.isFinishing || host.isDestroyed
    }
    /**
     * requireActivity throws if the fragment is not attached.
     */
    fun createPopupBuilder(): XPopup.Builder = XPopup.Builder(requireActivity())
}
