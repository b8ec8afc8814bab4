/*
 * Shows a fragment in a fresh copy of this activity: start parks it in a static map under a key
 * sent in the intent, and onCreate takes it out and commits it into a frame container. With the
 * top bar enabled, back presses and finish calls become closeEvent instead of closing;
 * finishLiveData reports a real finish.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.library_mvvm.R
import com.garrilix.common.app.ActivityStack

/**
 * Hosts one fragment full screen in its own activity.
 */
open class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        // remove makes each key single-use; a missing extra (-1) or an already-taken key falls
        // back to defaultFragment, which is null unless a subclass overrides it.
        val fragment = pending.remove(intent.getIntExtra(KEY_FRAGMENT, -1)) ?: defaultFragment()
        // On recreation the fragment manager restores the earlier fragment, so nothing is added.
        if (savedInstanceState == null) {
            if (fragment == null) {
                finish()
                return
            }
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        }
    }

    companion object {
        private const val KEY_FRAGMENT = "fragment"
        private val pending = HashMap<Int, Fragment>()
        private var nextKey = 0
        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?) {
            activity ?: return
            // Keys count up from 0 within the process, first call 0, then 1; the fragment waits in
            // pending until that activity's onCreate removes it.
            val key = nextKey++
            pending[key] = fragment
            activity.startActivity(Intent(activity, BaseReplaceFragmentActivity::class.java).putExtra(KEY_FRAGMENT, key))
        }
    }
    protected open fun defaultFragment(): Fragment? = null

    private val finishing = MutableLiveData<Boolean>()
    fun finishLiveData(): LiveData<Boolean> = finishing

    override fun finish() {
        // While enabled, finish only emits a close request; to really close, turn the top bar off
        // first and then call finish.
        if (topBarEnabled) {
            closeRequests.value = true
            return
        }
        if (!isFinishing) finishing.value = true
        super.finish()
    }

    private var topBarEnabled = false
    private val closeRequests = MutableLiveData<Boolean>()
    private val backToPage = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            closeRequests.value = true
        }
    }

    /**
     * While on, the host's own closing (back, [finish]) becomes [closeEvent] and the page decides
     * (a retention dialog, say); off, closing closes the host.
     */
    fun setTopBarEnabled(enabled: Boolean) {
        topBarEnabled = enabled
        backToPage.isEnabled = enabled
        if (!backToPageAdded) {
            backToPageAdded = true
            onBackPressedDispatcher.addCallback(this, backToPage)
        }
    }

    private var backToPageAdded = false
    val closeEvent: LiveData<Boolean>
        get() = closeRequests
    fun canClose(): Boolean = ActivityStack.getInstance().hasOther(this)
}
