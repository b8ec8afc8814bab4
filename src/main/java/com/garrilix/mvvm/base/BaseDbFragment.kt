/*
 * Reads its own generic superclass to find the view model and binding classes. onCreateView
 * inflates the binding, ties it to the view lifecycle and gets the view model scoped to this
 * fragment; onViewCreated then calls initView, createObserver and initData in that order.
 * mActivity is set on attach, and isDestroy records whether the current view has been torn down.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * A data-binding fragment with its view model: the binding is inflated from [layoutId], or from the
 * binding class's own inflate when that is 0; the view model is made from the first type argument.
 */
abstract class BaseDbFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mDatabind: DB
    lateinit var mViewModel: VM
    lateinit var mActivity: AppCompatActivity
    /**
     * False from onCreateView until onDestroyView; lets callbacks tell whether the view is gone.
     */
    var isDestroy = false

    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an AppCompatActivity makes this cast throw ClassCastException.
        mActivity = context as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same fragment can get a new view after onDestroyView, so the flag is cleared each
        // time.
        isDestroy = false
        // The arguments come from the runtime class's direct superclass, so the instantiated class
        // must extend a base with concrete VM and DB types, or the cast fails.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        } else {
            (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, inflater, container, false) as DB
        }
        // The view lifecycle, not the fragment's, so bound LiveData stops updating once the view
        // is destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // Scoped to this fragment, so the same instance serves each new view until the fragment
        // itself is gone.
        mViewModel = ViewModelProvider(this).get(types[0] as Class<VM>)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observers are registered, and data is loaded last, once results
        // have somewhere to go.
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onDestroyView() {
        isDestroy = true
        super.onDestroyView()
    }
}
