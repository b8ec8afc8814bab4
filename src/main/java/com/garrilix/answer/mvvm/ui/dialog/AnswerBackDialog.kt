/*
 * A centered popup that shows an AnswerBackBean.Outres: its mode value p decides which buttons are
 * visible and which code string the callback receives. onCreate renders the title and subtitle as
 * HTML, wires four click targets and switches their visibility by p. For p 5 it also tries to read
 * an "mm:ss" time from the title and runs a countdown that rewrites that time each second. The
 * timer lives in a field, so it starts at most once and is cancelled in onDismiss. Every click
 * dismisses the dialog.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.TimeUtils

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.Analytics

@SuppressLint("ViewConstructor")
class AnswerBackDialog(val activity: Activity, val dataBean: AnswerBackBean.Outres, private val callback: (String) -> Unit) : BaseCenterPopupView(activity) {

    /**
     * The close icon only dismisses; unlike the cancel button and cancel text, it never invokes
     * the callback.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_back
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            onCloseClick(it)
        }
        val msg = dataBean.tip_obj.title_msg
        val msgSub = dataBean.tip_obj.title_msg_sub
        if (!msg.isNullOrEmpty()){
            val titleTv = findViewById<TextView>(R.id.titleTv)
            if (dataBean.p==5){
                try {
                    val indexOf = msg?.indexOf(":")
                    // Takes the two characters before and the two after the first colon, e.g.
                    // "left 05:30 now" has its colon at index 7, giving substring(5, 10) =
                    // "05:30". A colon within the first two characters, a missing colon or too
                    // short a tail throws, and the catch below takes over.
                    val substring = indexOf?.let { msg.substring(it-2,it+3) }//00:00
                    val split = substring?.split(":")
                    // "05:30" splits into ["05", "30"], giving 5 * 60 + 30 = 330 seconds; a
                    // non-numeric part makes toInt throw and falls back to the catch.
                    val time = if (split?.size!! > 1) {
                        split[0].toInt() * 60 + split[1].toInt()
                    } else {
                        split[0].toInt()
                    }
                    substring?.let {
                        startCountDown(it,time,msg,titleTv)
                    }
                }catch (e:Exception){
                    // Any parse failure leaves a static title with no countdown.
                    titleTv?.text = Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT)
                }

            }else{
                titleTv?.text = Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT)
            }
        }
        val descTV = findViewById<TextView>(R.id.desTv)
        if (!msgSub.isNullOrEmpty()){
            descTV.visible()
            descTV.text = Html.fromHtml(msgSub, Html.FROM_HTML_MODE_COMPACT)
        }else{
            descTV.gone()
        }
        val cancelBtn = findViewById<ImageView>(R.id.cancelBtnIv)
        val continueBtn = findViewById<ImageView>(R.id.submitBtnIv)
        val openNotifyBtn = findViewById<ImageView>(R.id.openNotifyIv)
        val cancelTxt = findViewById<TextView>(R.id.cancelBtnTv)
        cancelTxt.setOnClickListener { 
            onCancelTvClick(it)
        }
        cancelBtn.setOnClickListener {
            onCancelClick(it)
        }
        continueBtn.setOnClickListener {
            onContinueClick(it)
        }
        openNotifyBtn.setOnClickListener {
            onNotifyClick(it)
        }
        // Values 0 to 4 and any other p show cancel plus continue, with a continue image picked by
        // p; only 5 swaps these for the notify button and the cancel text.
        when(dataBean.p){
            0->{
                cancelBtn.visible()
                continueBtn.visible()
                openNotifyBtn.gone()
                cancelTxt.gone()
                continueBtn.setImageResource(R.mipmap.al_btn_jxcg)
            }
            1->{
                continueBtn.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtn.visible()
                continueBtn.visible()
                openNotifyBtn.gone()
                cancelTxt.gone()
            }
            2->{
                cancelBtn.visible()
                continueBtn.visible()
                openNotifyBtn.gone()
                cancelTxt.gone()
                continueBtn.setImageResource(R.mipmap.al_btn_qcj)
            }
            3->{
                cancelBtn.visible()
                continueBtn.visible()
                openNotifyBtn.gone()
                cancelTxt.gone()
                continueBtn.setImageResource(R.mipmap.al_btn_ksp)
            }
            4->{
                cancelBtn.visible()
                continueBtn.visible()
                openNotifyBtn.gone()
                cancelTxt.gone()
                continueBtn.setImageResource(R.mipmap.al_btn_qqd)
            }
            5->{
                cancelBtn.gone()
                continueBtn.gone()
                openNotifyBtn.visible()
                cancelTxt.visible()
            }
            else->{
                cancelBtn.visible()
                continueBtn.visible()
                openNotifyBtn.gone()
                cancelTxt.gone()
                continueBtn.setImageResource(R.mipmap.al_btn_jxcg)
            }
        }
    }

    /**
     * Stays non-null from the first start until onDismiss, so a second startCountDown call is
     * ignored.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * timeText is the "mm:ss" text to replace in title, seconds is the duration; each tick
     * re-renders the whole HTML title with the remaining time in place of timeText.
     */
    private fun startCountDown(timeText: String, seconds:Int, title: String, titleTv: TextView?) {
        if (countDownTimer != null) {
            // 如果已经在计时，就不必重复启动
            return
        }

        // 初始化并启动倒计时器
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L // 每秒更新一次
        ) {
            // Remaining millis are truncated to whole seconds before formatting; replace works on
            // the untouched original title, so each tick swaps the same timeText for the new
            // value.
            override fun onTick(millisUntilFinished: Long) {
                val newText = title.replace(timeText, TimeUtils.formatTime(millisUntilFinished / 1000))
                titleTv?.text = Html.fromHtml(newText, Html.FROM_HTML_MODE_COMPACT)
            }

            // Writes "00:00" explicitly, since the last onTick may fire before the remaining time
            // reaches zero.
            override fun onFinish() {
                val newText = title.replace(timeText, "00:00")
                titleTv?.text = Html.fromHtml(newText, Html.FROM_HTML_MODE_COMPACT)
            }
        }.start()
    }

    /**
     * Cancelling before super stops later ticks from writing to the dismissed title; resetting to
     * null lets a new countdown start if onCreate runs again.
     */
    override fun onDismiss() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss()
    }

    private fun onContinueClick(view: View) {
        // For p 0, 1 or any value other than 2 to 4, no callback fires; the click is only logged
        // and the dialog dismissed.
        when(dataBean.p){
            2->{
                callback.invoke("qcj")
            }
            3->{
                callback.invoke("ksp")
            }
            4->{
                callback.invoke("qqd")
            }
        }
        // Logged on every continue click, whatever p is.
        Analytics.getInstance().onEvent(AppConfig.instance,"cganswer_continue_click")
        dismiss()
    }

    /**
     * The notify button is only visible when p is 5, so "txw" is the only code this handler can
     * send.
     */
    private fun onNotifyClick(view: View?) {
        when(dataBean.p){
            5->{
                callback.invoke("txw")
            }
        }
        dismiss()
    }
    private fun onCancelTvClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }
}
