// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm): the fragment base with a view model and a data binding.
package me.hgj.jetpackmvvm.base.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A fragment whose view is the data binding [DB] and whose state lives in the view model [VM], both
 * found from the subclass's type arguments.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mActivity: AppCompatActivity
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    private var firstResume = true
    private var loadingDialog: Dialog? = null
    open fun layoutId(): Int = 0
    abstract fun initView(savedInstanceState: Bundle?)
    open fun initData() {}
    open fun createObserver() {}
    open fun lazyLoadData() {}
    open fun showLoading(message: String) {
        loadingDialog?.dismiss()
        loadingDialog = AlertDialog.Builder(mActivity)
            .setMessage(message)
            .setCancelable(false)
            .show()
    }
    open fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = layoutId()
        mDatabind = if (layout != 0) {
            DataBindingUtil.inflate(inflater, layout, container, false)
        } else {
            @Suppress("UNCHECKED_CAST")
            typeArgument(1)
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, container, false) as DB
        }
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstResume = true
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[typeArgument(0) as Class<VM>]
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        dismissLoading()
        super.onDestroyView()
    }

    /**
     * The class bound to type parameter [index] of this base (0 = VM, 1 = DB), following the
     * subclass chain up from the concrete class.
     */
    private fun typeArgument(index: Int): Class<*> {
        val bound = HashMap<TypeVariable<*>, Type>()
        var type: Class<*> = javaClass
        while (type != BaseVmDbFragment::class.java) {
            val parent = type.genericSuperclass
            if (parent is ParameterizedType) {
                val raw = parent.rawType as Class<*>
                raw.typeParameters.forEachIndexed { i, variable -> bound[variable] = parent.actualTypeArguments[i] }
            }
            type = type.superclass
        }
        var argument: Type = BaseVmDbFragment::class.java.typeParameters[index]
        while (argument is TypeVariable<*>) {
            argument = bound[argument] ?: error("${javaClass.name} does not fix type parameter $index of BaseVmDbFragment")
        }
        return when (argument) {
            is Class<*> -> argument
            is ParameterizedType -> argument.rawType as Class<*>
            else -> error("unexpected type argument $argument in ${javaClass.name}")
        }
    }
}
