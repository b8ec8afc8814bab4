package com.common.withdraw.tixian

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseVmDbFragment

/** A page that withdraws prizes through its [WithdrawViewModel]: a refused withdraw is toasted. */
abstract class WithdrawBaseFragment<VM : WithdrawViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    override fun initView(savedInstanceState: Bundle?) {}

    override fun createObserver() {
        // Observed with the fragment as owner, so failure toasts stop once the fragment is
        // destroyed. Subclasses overriding this must call super.
        mViewModel.withdrawFailLiveData.observe(this) { ToastHelper.show(it) }
    }
}
