// Stand-in for the XPopup library (com.lxj.xpopup): the base popup view, shown over the activity.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlin.math.min

/**
 * A popup drawn inside the activity: [show] adds it full-screen to the activity's content
 * FrameLayout (`android.R.id.content`) over a dimmed background, with the layout of
 * [getImplLayoutId] (in the activity's theme) in a content box placed by the subclass; [dismiss] removes it again.
 */
abstract class BasePopupView(context: Context?) : FrameLayout(context), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    internal var options = PopupOptions()
    var isShow: Boolean = false
        private set
    lateinit var popupContentView: FrameLayout
        private set
    lateinit var popupImplView: View
        private set

    /** The window of the popup when it is shown in a dialog of its own. */
    val dialog: Dialog? = null

    private var created = false
    private var backCallbackRegistered = false
    protected abstract fun getImplLayoutId(): Int
    protected open fun getMaxWidth(): Int = options.maxWidth
    protected open fun onCreate() {}
    protected open fun beforeShow() {}
    protected open fun onShow() {}
    protected open fun onDismiss() {}
    protected open fun onDestroy() {}
    internal abstract fun contentLayoutParams(): LayoutParams

    /** Shows the popup over its activity. */
    open fun show(): BasePopupView {
        if (isShow || lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return this
        val activity = findActivity(context) ?: findActivity(options.hostContext)
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Log.w(TAG, "no live activity to show ${javaClass.name} in")
            return this
        }
        val host = activity.findViewById<ViewGroup>(android.R.id.content) ?: return this
        if (!created) {
            created = true
            buildContent(activity)
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            watchHost(activity)
            // Unlike XPopup, which also calls the builder's callback with onCreated, beforeShow
            // and onShow, this stub tells the callback only of dismissal.
            onCreate()
        }
        beforeShow()
        setBackgroundColor(options.shadowBgColor)
        (parent as? ViewGroup)?.removeView(this)
        // Added at once with no animation, whereas XPopup animates the shadow and the content in.
        host.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isShow = true
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        if (!backCallbackRegistered) {
            // Without a back dispatcher the back key reaches the popup only while it has focus.
            isFocusableInTouchMode = true
            requestFocus()
        }
        onShow()
        return this
    }
    open fun dismiss() {
        if (!isShow) return
        isShow = false
        (parent as? ViewGroup)?.removeView(this)
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
        onDismiss()
        options.callback?.onDismiss(this)
    }

    private fun buildContent(activity: Activity) {
        val content = ContentBox(context)
        content.layoutParams = contentLayoutParams()
        popupImplView = LayoutInflater.from(activity).inflate(getImplLayoutId(), content, false)
        content.addView(popupImplView)
        popupContentView = content
        addView(content)
    }
    private fun watchHost(activity: Activity) {
        if (activity is OnBackPressedDispatcherOwner) {
            // Active only while this popup is at least STARTED, i.e. while it is shown.
            activity.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBackPressedWhileShown()
            })
            backCallbackRegistered = true
        }
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        destroy()
                    }
                }
            })
        }
    }

    private fun destroy() {
        if (isShow) {
            isShow = false
            (parent as? ViewGroup)?.removeView(this)
        }
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        onDestroy()
    }

    private fun onBackPressedWhileShown() {
        if (options.dismissOnBackPressed) dismiss()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (isShow && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) onBackPressedWhileShown()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && options.dismissOnTouchOutside && created) {
            val box = popupContentView
            val inside = event.x >= box.left && event.x < box.right && event.y >= box.top && event.y < box.bottom
            if (!inside) dismiss()
        }
        return true
    }

    /**
     * The content box: takes the popup width if one is set, else the width the layout asks for
     * (a `match_parent` layout fills the room); never wider than the largest width.
     */
    private inner class ContentBox(context: Context) : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val available = MeasureSpec.getSize(widthMeasureSpec)
            val mode = MeasureSpec.getMode(widthMeasureSpec)
            val fixed = options.popupWidth
            val max = getMaxWidth()
            val fills = popupImplView.layoutParams?.width == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED
            val spec = when {
                fixed > 0 -> MeasureSpec.makeMeasureSpec(if (max > 0) min(fixed, max) else fixed, MeasureSpec.EXACTLY)
                fills -> MeasureSpec.makeMeasureSpec(if (max > 0) min(available, max) else available, MeasureSpec.EXACTLY)
                max <= 0 -> widthMeasureSpec
                mode == MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
                else -> MeasureSpec.makeMeasureSpec(min(available, max), mode)
            }
            super.onMeasure(spec, heightMeasureSpec)
        }
    }

    private companion object {
        const val TAG = "XPopup"

        fun findActivity(context: Context?): Activity? {
            var current = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
