// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm): the fragment base with a view model and a data binding.
package me.hgj.jetpackmvvm.base.fragment

import androidx.databinding.ViewDataBinding
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A [BaseDbFragment] with the library's hooks that the app's fragments override. */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {
    open fun lazyLoadData() {}
    open fun showLoading(message: String) {}
    open fun dismissLoading() {}
}
