/*
 * Hint and red-envelope dialog fragments of the home page, each a BaseDialogFragment card with its
 * own title, message and buttons. Choices reach the caller in one of two ways: through a listener
 * set before showing (an index lambda, a DataRequestCallback or an interface), or through
 * EventBus, where RedEnvelopeDialog and its two subclasses post a YunDongEvent when the envelope
 * is opened. CountDownDialogFragment runs a CountDownTimer from onStart until it closes, then
 * reports the milliseconds left.
 */
package com.garrilix.walk.dialog

import android.os.CountDownTimer
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.YunDongEvent
import org.greenrobot.eventbus.EventBus
import unnamed.DataRequestCallback
import unnamed.HomeFloatListener

/** The withdrawal guide: 0 random withdrawal, 1 withdraw now. */
class TxGuideDialogFragment : BaseDialogFragment() {
    private var onSelect: ((Int) -> Unit)? = null

    fun setOnSelectListener(listener: (index: Int) -> Unit) {
        onSelect = listener
    }

    override fun title() = "提现攻略"
    override fun message() = "金币可以兑换现金，微信或支付宝到账"
    override fun buttons() = listOf(
        DialogButton("随机提现") { pick(0) },
        DialogButton("立即提现") { pick(1) })

    private fun pick(index: Int) {
        // Both buttons pass through here, so the dialog is always dismissed before the listener
        // hears 0 or 1.
        dismissAllowingStateLoss()
        onSelect?.invoke(index)
    }

    companion object {
        @JvmStatic
        fun newInstance() = TxGuideDialogFragment()
    }
}

/** Counts down the time until the next reward; the listener hears the time left when it closes. */
class CountDownDialogFragment : BaseDialogFragment() {
    private var listener: DataRequestCallback<Long>? = null
    /**
     * Time left in milliseconds. showDialog sets it, each tick updates it, and it is set to 0 when
     * the timer finishes.
     */
    private var left = 0L
    private var type = ""
    private var timer: CountDownTimer? = null

    fun isDialogShowing() = isShowing()

    fun setListener(listener: DataRequestCallback<Long>) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String, residueTime: Long, type: String) {
        // Stored before show, so message(), which is read when the view is created, sees the new
        // values.
        left = residueTime
        this.type = type
        show(manager, tag)
    }

    override fun title() = "下一个奖励"
    /**
     * Integer division, so 65_500 ms shows "65 秒后可领取". The text is built once when the view is
     * created, so ticks do not change it.
     */
    override fun message() = "${left / 1000} 秒后可领取"

    override fun onStart() {
        super.onStart()
        // onStart runs again when the host returns to the foreground. Cancelling first keeps a
        // single timer, and the new one counts from the last stored left.
        timer?.cancel()
        timer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                left = millisUntilFinished
            }

            override fun onFinish() {
                // Zeroed before dismissing, so a natural finish reports 0 to the listener.
                left = 0
                dismissAllowingStateLoss()
            }
        }.start()
    }

    override fun onClosed() {
        // Stops further ticks, then reports the remaining milliseconds together with the code 1.
        timer?.cancel()
        listener?.onDataSuccess(left, 1)
    }

    companion object {
        @JvmStatic
        fun newInstance() = CountDownDialogFragment()
    }
}

/** A red envelope to open: opening claims it (a YunDongEvent with isShowVideo). */
open class RedEnvelopeDialog : BaseDialogFragment() {
    protected var taskId = ""
    protected var position = 0

    fun showDialog(manager: FragmentManager, tag: String, taskId: String, position: Int) {
        // Stored before show, because the open button reads both values when it posts its event.
        this.taskId = taskId
        this.position = position
        show(manager, tag)
    }

    override fun title() = "恭喜获得红包"
    override fun buttons() = listOf(DialogButton("开") {
        dismissAllowingStateLoss()
        // The first argument is true for every envelope opened here, with this dialog's position
        // and taskId.
        EventBus.getDefault().post(YunDongEvent(true, position, taskId, "0", null))
    })
}

/** The zero-threshold red envelope. */
class NewLmkHongbaoDialogFragment : RedEnvelopeDialog() {
    override fun message() = "零门槛红包，可直接提现"

    companion object {
        @JvmStatic
        fun newInstance() = NewLmkHongbaoDialogFragment()
    }
}

/** The step red envelope. */
class NewYunDongRedDialogFragment : RedEnvelopeDialog() {
    override fun message() = "走路赚到的运动红包"

    companion object {
        @JvmStatic
        fun newInstance() = NewYunDongRedDialogFragment()
    }
}

/** The floating red envelope's question: watch a video to open it. */
class RedPackAnswerDialogFragment : BaseDialogFragment() {
    interface OnAnswerListener {
        fun onWatchVideo()
        fun onClose()
    }

    private var listener: OnAnswerListener? = null

    fun isAnswerDialogShowing() = isShowing()

    fun setListener(listener: OnAnswerListener) {
        this.listener = listener
    }

    override fun title() = "红包来啦"
    override fun message() = "看视频打开红包"
    override fun buttons() = listOf(
        DialogButton("看视频领取") {
            // Each button dismisses first and then calls exactly one listener method. Because
            // onClosed is not overridden, other ways of closing call neither method.
            dismissAllowingStateLoss()
            listener?.onWatchVideo()
        },
        DialogButton("放弃") {
            dismissAllowingStateLoss()
            listener?.onClose()
        })

    companion object {
        @JvmStatic
        fun newInstance() = RedPackAnswerDialogFragment()
    }
}

/** The floating red envelope's own pop-up. */
class HomeFloatDialogFragment : BaseDialogFragment() {
    private var listener: HomeFloatListener? = null

    fun setListener(listener: HomeFloatListener) {
        this.listener = listener
    }

    /**
     * Always uses the same tag for this fragment.
     */
    fun show(manager: FragmentManager) = show(manager, "HomeFloatDialogFragment")

    override fun title() = "限时红包"
    override fun message() = "完成今日任务，领取更多红包"

    override fun onClosed() {
        // Runs on every close, whether by a button, by back or by an outside tap.
        listener?.onClose()
    }

    companion object {
        @JvmStatic
        fun newInstance() = HomeFloatDialogFragment()
    }
}

/** The rules of the home tab. */
class HelpDialogFragment : BaseDialogFragment() {
    fun isDialogShowing() = isShowing()

    override fun title() = "活动规则"
    override fun message() = "走路、签到和完成任务可获得金币，金币可兑换现金提现。"

    companion object {
        @JvmStatic
        fun newInstance() = HelpDialogFragment()
    }
}
