/*
 * Hosts the quiz fragment in challenge mode and adds a task list and a leave flow around it. The
 * activity and the fragment get the same AnswerHomeViewModel, so question reloads started here
 * reach the fragment's observer. Both the back icon and the system back press go through
 * requestLeave, which asks the server for a leave tip. A null tip finishes the activity; otherwise
 * AnswerBackDialog is shown and its choice string is handled in onLeaveChoice. Sign-in can start
 * from the task dialog or from the leave dialog, and both end in the same toast.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.garrilix.answer.R
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.SpHelper

/**
 * The thousand-yuan quiz challenge: the quiz in challenge mode, its game tasks, and a popup that
 * tries to keep a leaving user.
 */
class AnswerQYActivity : AppCompatActivity() {

    private lateinit var viewModel: AnswerHomeViewModel
    private var taskDialog: BasePopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_qy)
        viewModel = ViewModelProvider(this)[AnswerHomeViewModel::class.java]
        // After a recreation the fragment manager restores the fragment with its arguments, so a
        // new one is added only on first creation; commitNow adds it before onCreate goes on.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.answerContainer, AnswerIdiomNewFragment.newInstance(AnswerIdiomNewFragment.MODE_CG))
                .commitNow()
        }
        findViewById<View>(R.id.backIv).setOnClickListener { requestLeave() }
        findViewById<View>(R.id.taskTv).setOnClickListener { showGameTasks() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = requestLeave()
        })
        viewModel.backTipLiveData.observe(this) { tip ->
            if (tip == null) {
                // A failed request and a response without outres both post null, so either one
                // lets the user leave without a prompt.
                finish()
                return@observe
            }
            XPopup.Builder(this).asCustom(AnswerBackDialog(this, tip) { onLeaveChoice(it) }).show()
        }
        viewModel.signInLiveData.observe(this) { ToastHelper.show(if (it) "签到成功" else "签到失败，请稍后再试") }
    }

    private fun showGameTasks() {
        // The popup is built once and kept in taskDialog, so later taps show the same popup again.
        val shown = taskDialog ?: XPopup.Builder(this).asCustom(
            GameTaskDialog(this, viewModel,
                goAnswerListener = {},
                goAnswerWithdraw = { BaseReplaceFragmentActivity.start(UserWalletFragment(), this) },
                takeSuccessListener = { viewModel.loadQuestion(AnswerIdiomNewFragment.MODE_CG) },
                goSignInListener = { viewModel.signIn() })
        ).also { taskDialog = it }
        shown.show()
    }

    private fun requestLeave() {
        // Sends whether the reminder was turned on by an earlier "txw" choice.
        viewModel.loadBackTip(SpHelper.getBoolean(KEY_REMIND))
    }
    private fun onLeaveChoice(choice: String) {
        // Any string other than the three listed does nothing here.
        when (choice) {
            "finish" -> finish()
            "qqd" -> viewModel.signIn()
            "txw" -> {
                // Stored so that later leave requests send remind as 1.
                SpHelper.putBoolean(KEY_REMIND, true)
                ToastHelper.show("已开启提醒，红包到期前通知您")
            }
        }
    }

    companion object {
        const val KEY_REMIND = "KEY_ANSWER_REMIND"
    }
}
