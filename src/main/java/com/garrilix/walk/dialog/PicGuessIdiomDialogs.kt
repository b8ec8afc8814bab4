package com.garrilix.walk.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup

/** The whole picture idiom game is answered; confirming leaves it. */
class PicGuessIdiomFinishDialog(context: Context, private val onConfirm: () -> Unit) : SimplePopup(context) {
    override fun title() = "恭喜你已答完全部题目"
    override fun buttons() = listOf(DialogButton("确定") {
        dismiss()
        onConfirm()
    })
}

/** A right answer; [name] is what is left to the stage's red packet. */
class PicGuessIdiomNextDialog(
    context: Context, private val name: String, private val rightAnswer: String,
    private val onNext: () -> Unit, private val onClose: () -> Unit
) : SimplePopup(context) {
    override fun title() = "回答正确：$rightAnswer"
    override fun message() = "再答对${name}可领红包"
    /**
     * Every button dismisses before its callback.
     */
    override fun buttons() = listOf(DialogButton("下一题") { dismiss(); onNext() }, DialogButton("关闭") { dismiss(); onClose() })
}

/** The stage's red packet: [totalGold] yuan with a video, or [xGold] without. */
class PicGuessIdiomRedDialog(
    context: Context, private val totalGold: Double, private val xGold: Double, private val exp: Int,
    private val onReceive: () -> Unit, private val onOther: () -> Unit
) : SimplePopup(context) {
    override fun title() = "阶段红包"
    /**
     * Doubles print as Kotlin text, so 0.5 shows "0.5元" and 1.0 shows "1.0元".
     */
    override fun message() = "${totalGold}元红包，+${exp}经验"
    override fun buttons() = listOf(DialogButton("看视频领取") { dismiss(); onReceive() }, DialogButton("直接领${xGold}元") { dismiss(); onOther() })
}

/** The answer of the question, as a tip. */
class PicGuessIdiomTipsDialog(context: Context, private val answer: String, private val onClose: () -> Unit) : SimplePopup(context) {
    override fun title() = "提示"
    override fun message() = "答案：$answer"
    override fun buttons() = listOf(DialogButton("知道了") { dismiss(); onClose() })
}

/** A red packet paid, until confirmed. */
class RewardAccountDialog(context: Context, private val exp: Int?, private val red: String, private val onEnd: () -> Unit) :
    SimplePopup(context) {
    override fun title() = "红包已到账"
    /**
     * A null exp, or one not above 0, drops the experience part. For example, red "0.3" with exp 5
     * gives "+0.3元，+5经验".
     */
    override fun message() = "+${red}元" + if ((exp ?: 0) > 0) "，+${exp}经验" else ""
    override fun buttons() = listOf(DialogButton("开心收下") { dismiss() })
    /**
     * onEnd runs on any dismiss, not only the button's.
     */
    override fun onDismiss() = onEnd()

    companion object {
        @JvmStatic
        fun show(activity: Activity, exp: Int?, red: String, coinView: ImageView, coinText: TextView, onEnd: () -> Unit) {
            // The coin text is updated before the popup shows.
            coinText.text = "+$red"
            XPopup.Builder(activity).asCustom(RewardAccountDialog(activity, exp, red, onEnd)).show()
        }
    }
}
