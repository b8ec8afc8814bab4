/*
 * Runs the new-user guide on the home page and the guides tied to one home activity.
 * GuideMainUtils keeps process-wide state: a stored SpHelper flag marks the guide done, the
 * attached overlay marks it showing, and the application's guideMode is on between showGuide and
 * finish. GuideHomeHelper keeps one helper per activity in a WeakHashMap. Its companion flags are
 * shared by every helper, and showGuide posts GuideStartEvent only once per
 * setNeedShowHomeGuide(true).
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.app.BaseApplication
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.event.GuideStartEvent
import com.garrilix.walk.dialog.DialogButton
import com.garrilix.walk.dialog.SimplePopup
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.SpHelper
import java.util.WeakHashMap

/**
 * The new-user guide: until the user finished it, [showGuide] lays a hint over the home page; a tap
 * on the hint ends the guide.
 */
object GuideMainUtils {
    private const val KEY_DONE = "KEY_NEW_USER_GUIDE_DONE"
    /**
     * Held in memory only, so it returns to true when the process restarts.
     */
    private var canShow = true
    private var overlay: TextView? = null

    @JvmStatic
    fun isNewUserGuide(): Boolean = !SpHelper.getBoolean(KEY_DONE, false)

    @JvmStatic
    fun setCanShowGuide(can: Boolean) {
        canShow = can
    }

    @JvmStatic
    fun canShowGuide(): Boolean = canShow

    /**
     * True only while the overlay is attached to a parent. After finish the reference is null, so
     * this is false.
     */
    @JvmStatic
    fun isGuideShowing(): Boolean = overlay?.parent != null

    @JvmStatic
    fun showGuide(root: ViewGroup, activity: FragmentActivity?) {
        // Returns early when the guide is done, an overlay is already attached, or there is no
        // activity, so there is at most one overlay.
        if (!isNewUserGuide() || isGuideShowing() || activity == null) return
        BaseApplication.instance.guideMode = true
        val hint = TextView(activity).apply {
            text = "点击领取你的第一笔走路奖励"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            // The alpha 0x99 makes the overlay translucent black, so the home page stays visible
            // underneath it.
            setBackgroundColor(0x99000000.toInt())
            setOnClickListener { finish() }
        }
        overlay = hint
        // The hint fills the root and takes its taps, so any tap on it ends the guide.
        root.addView(hint, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
    @JvmStatic
    fun finish() {
        // Persisted first, so isNewUserGuide is false from here on. Calling finish without an
        // overlay still marks the guide done and posts END.
        SpHelper.putBoolean(KEY_DONE, true)
        BaseApplication.instance.guideMode = false
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
        EventBus.getDefault().post(HomeGuideEvent(HomeGuideEvent.Status.END, false, 10000))
    }
}

/** The home page's guides of one activity: the withdraw-page guide and the random-withdrawal offer. */
class GuideHomeHelper private constructor(private val activity: Activity) {
    private var popup: SimplePopup? = null
    fun startGuide(launcher: ActivityResultLauncher<Intent>?) {
        // With a null launcher nothing happens, and guiding stays as it was.
        launcher ?: return
        // A companion flag, so it is shared by every helper until a release clears it.
        guiding = true
        launcher.launch(Intent(activity, AtmWithDrawActivity::class.java).putExtra("from_guide", true))
    }
    fun showRandomTxGuide(onGo: () -> Unit) {
        // Adds 1 to the stored count each time this popup is shown. Other code can read the count
        // through the public key.
        SpHelper.putInt(KEY_RANDOM_COUNT, SpHelper.getInt(KEY_RANDOM_COUNT, 0) + 1)
        val dialog = object : SimplePopup(activity) {
            override fun title() = "随机提现"
            override fun message() = "金币已到账，去试试随机提现"
            override fun buttons() = listOf(DialogButton("去提现") {
                dismiss()
                onGo()
            }, DialogButton("稍后") { dismiss() })
        }
        XPopup.Builder(activity).asCustom(dialog)
        // Kept so release can dismiss the popup if it is still open.
        popup = dialog
        dialog.show()
    }
    fun showGuide() {
        if (needShowHomeGuide && GuideMainUtils.isNewUserGuide()) {
            // Cleared before posting, so repeated calls post nothing more until
            // setNeedShowHomeGuide(true) is called again.
            needShowHomeGuide = false
            GuideMainUtils.setCanShowGuide(true)
            EventBus.getDefault().post(GuideStartEvent(true))
        }
    }

    fun release() {
        guiding = false
        popup?.dismiss()
        popup = null
        // Removing the entry makes the next getInstance for this activity build a fresh helper.
        helpers.remove(activity)
    }

    companion object {
        const val KEY_RANDOM_COUNT = "SHOW_RANDOM_TX_DIALOG_COUNT"
        /**
         * Weak keys let an entry go once its activity is garbage-collected, even without release.
         */
        private val helpers = WeakHashMap<Activity, GuideHomeHelper>()
        private var guiding = false
        private var needShowHomeGuide = false

        @JvmStatic
        fun getInstance(activity: Activity?): GuideHomeHelper {
            // A null activity throws an IllegalStateException.
            val host = activity ?: throw IllegalStateException("no activity for the home guide")
            return helpers.getOrPut(host) { GuideHomeHelper(host) }
        }

        @JvmStatic
        fun isGuiding(): Boolean = guiding

        @JvmStatic
        fun setNeedShowHomeGuide(need: Boolean) {
            needShowHomeGuide = need
        }

        @JvmStatic
        fun isNeedShowHomeGuide(): Boolean = needShowHomeGuide
    }
}
