/*
 * Dialog fragments that show gold, cash and red-envelope results on the home page, each drawing
 * BaseDialogFragment's simple card by overriding title, message and buttons. GoldResultDialog
 * holds the gold text, source and claimed flag, which subclasses fill through set before the
 * dialog is shown. When a result dialog closes, onClosed posts a GoldCloseEvent on EventBus, and
 * GoldDialogFragment posts a RefreshHomeEvent after it. NewLmkGoldResultDialogFragment can start a
 * reward video whose callback posts a GoldEvent, and QueueDialogFragment closes itself from a
 * main-thread timer.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.GoldEvent
import org.greenrobot.eventbus.EventBus
import unnamed.playRewardVideo

/**
 * A gold result: "claim" or closing ends it; on close it posts GoldCloseEvent(source, claimed, gold),
 * which the home page matches by source.
 */
open class GoldResultDialog : BaseDialogFragment() {
    /**
     * Kept as text because the message shows it unchanged. onClosed converts it with toIntOrNull,
     * so "12.5" or "abc" is posted as 0.
     */
    protected var gold: String = "0"
    protected var source: String = ""
    /**
     * Only the claim button sets this (the withdraw button does too in the lmk subclass). Closing
     * by back, by an outside tap or by another button posts false.
     */
    protected var claimed = false
    private var position = 0
    fun getPosition(): Int = position

    protected fun set(gold: String?, position: Int, source: String) {
        // Null gold becomes "0", so the message reads "+0 金币".
        this.gold = gold ?: "0"
        this.position = position
        this.source = source
    }

    override fun title() = "恭喜获得"
    override fun message(): String? = "+$gold 金币"
    override fun buttons() = listOf(DialogButton("开心收下") {
        // Set before dismissing, so onClosed sees true whenever the dismissal reaches it.
        claimed = true
        dismissAllowingStateLoss()
    })

    override fun onClosed() {
        // BaseDialogFragment.onDismiss calls this once per show, after any dismiss listener has
        // run.
        EventBus.getDefault().post(GoldCloseEvent(source, claimed, gold.toIntOrNull() ?: 0))
    }
}

/** Gold from another page (a GoldEvent); closing also refreshes the home list. */
class GoldDialogFragment : GoldResultDialog() {
    private var refreshPosition = 0
    var type: String = ""
        private set

    fun setData(type: String, gold: String?, position: Int, taskId: String, pkgName: String, refreshPosition: Int, source: String) {
        this.type = type
        this.refreshPosition = refreshPosition
        set(gold, position, source)
    }

    override fun onClosed() {
        // Calling super first means GoldCloseEvent is posted before RefreshHomeEvent.
        super.onClosed()
        EventBus.getDefault().post(RefreshHomeEvent(true, refreshPosition))
    }

    companion object {
        @JvmStatic
        fun newInstance() = GoldDialogFragment()
    }
}

/** The gold result of the home page's own claims: plain gold, luck rewards (shouqi), sign-in gold. */
class ShowGoldDialogFragment : GoldResultDialog() {
    var type: String = "gold"
        private set
    private var showAd = false
    private var extra = ""
    var did: String = ""
        private set
    /**
     * Returns the flag as the text "1" or "0".
     */
    fun getShowAd(): String = if (showAd) "1" else "0"

    /**
     * Each of the three setters replaces type, showAd and extra, so the last setter called before
     * show decides the message.
     */
    fun setShouQiData(gold: String, position: Int, source: String, qpgg: String, did: String, showAd: Boolean) {
        type = "shouqi"
        this.did = did
        this.showAd = showAd
        extra = "手气奖励 x$qpgg"
        set(gold, position, source)
    }

    fun setGoldData(gold: String, position: Int, showAd: Boolean, source: String, did: String, extra: String, isRewardAll: Int, isDouble: Boolean) {
        // Only isRewardAll == 1 gives "reward_all". Any other value, such as 0 or 2, gives "gold".
        type = if (isRewardAll == 1) "reward_all" else "gold"
        this.did = did
        this.showAd = showAd
        this.extra = extra
        set(gold, position, source)
    }

    fun setSignData(gold: String, position: Int, showAd: Boolean, source: String) {
        // did is left as it was, so a did from an earlier setter call on this instance stays
        // readable.
        type = "sign"
        this.showAd = showAd
        extra = "签到成功"
        set(gold, position, source)
    }

    /**
     * With gold "30" and extra "签到成功", the message is "+30 金币\n签到成功". An empty extra falls back to
     * the base "+30 金币".
     */
    override fun message(): String? = if (extra.isEmpty()) super.message() else "+$gold 金币\n$extra"

    companion object {
        @JvmStatic
        fun newInstance() = ShowGoldDialogFragment()
    }
}

/** The sign-in gold when no calendar reminder is offered. */
class ShowSignGoldDialogFragment : GoldResultDialog() {
    fun setData(gold: String, position: Int, showAd: Boolean, source: String) = set(gold, position, source)

    override fun title() = "签到成功"

    companion object {
        @JvmStatic
        fun newInstance() = ShowSignGoldDialogFragment()
    }
}

/** The cash of a zero-threshold red envelope, with a button to withdraw it (and, with a did, to double it after a video). */
class NewLmkGoldResultDialogFragment : GoldResultDialog() {
    private var onWithdraw: (() -> Unit)? = null
    private var money = 0.0
    private var did = ""

    fun setData(bean: GoldBean, position: Int, source: String) {
        money = bean.user_money
        did = bean.did ?: ""
        set(bean.gold.toString(), position, source)
    }

    fun setOnWithdrawListener(listener: () -> Unit) {
        onWithdraw = listener
    }

    /**
     * %.2f rounds, so 3.456 shows "红包余额 3.46 元". Without an explicit locale, the decimal separator
     * follows the device's default locale.
     */
    override fun message(): String? = String.format("红包余额 %.2f 元", money)
    /**
     * takeIf returns null when did is empty, and listOfNotNull then drops the double button. The
     * dialog shows two buttons without a did and three with one.
     */
    override fun buttons() = listOfNotNull(DialogButton("立即提现") {
        claimed = true
        dismissAllowingStateLoss()
        onWithdraw?.invoke()
    }, DialogButton("稍后再说") { dismissAllowingStateLoss() }, DialogButton("看视频翻倍") {
        // The activity is looked up before the dismiss below. The GoldEvent is posted only from
        // the video's callback, with this dialog's gold and did. This path leaves claimed false.
        playRewardVideo(requireActivity(), GoldEvent.CONTINUE_TYPE) {
            EventBus.getDefault().post(GoldEvent(GoldEvent.POSITION_LMK_HONGBAO, true, "lmk", gold, did, "", ""))
        }
        dismissAllowingStateLoss()
    }.takeIf { did.isNotEmpty() })

    companion object {
        @JvmStatic
        fun newInstance() = NewLmkGoldResultDialogFragment()
    }
}

/** The hundred-yuan red envelope activity's pop-up. */
class NewBYHongBaoDialogFragment : BaseDialogFragment() {
    private var data: BaiYuanListBean? = null
    private var title = ""

    fun setData(title: String, type: Int, data: BaiYuanListBean) {
        this.title = title
        this.data = data
    }

    /**
     * The title comes from setData when that is non-empty, otherwise from the bean, and otherwise
     * falls back to "百元红包".
     */
    override fun title() = title.ifEmpty { data?.title ?: "百元红包" }
    /**
     * Null data or null money gives a null message, which fillSimple hides.
     */
    override fun message(): String? = data?.money?.let { "$it 元" }

    companion object {
        @JvmStatic
        fun newInstance() = NewBYHongBaoDialogFragment()
    }
}

/** The gold fly-in: full screen, it closes itself after [seconds] (or on a tap) and runs its close action. */
class QueueDialogFragment : BaseDialogFragment() {
    private var onClose: (() -> Unit)? = null
    /**
     * Used as the auto-close delay in seconds. It stays 1 when setParam is not called.
     */
    private var seconds = 1
    /**
     * Uses the main looper, so the delayed close runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun setParam(onClose: () -> Unit, seconds: Int) {
        this.onClose = onClose
        this.seconds = seconds
    }

    override fun title() = "金币到账"
    override fun buttons() = listOf(DialogButton("好的") { close() })

    private fun close() {
        // Clears the pending auto-close, so a tap and the timer do not both close the dialog.
        handler.removeCallbacksAndMessages(null)
        // With no close action this only dismisses. With an action, the action runs in place of
        // the dismiss. Clearing onClose first makes any later close just dismiss the dialog.
        val action = onClose ?: return dismissAllowingStateLoss()
        onClose = null
        action()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delay is seconds times 1000 ms, so 3 gives 3000 ms. The isAdded check skips the
        // close when the fragment is no longer attached by then.
        handler.postDelayed({ if (isAdded) close() }, seconds * 1000L)
    }

    companion object {
        @JvmStatic
        fun newInstance() = QueueDialogFragment()
    }
}
