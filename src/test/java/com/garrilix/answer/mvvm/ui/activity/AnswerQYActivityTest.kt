/*
 * Drives AnswerQYActivity under Robolectric against the test backend that ServerRule starts. Each
 * test first seeds the account with setUser, then opens the activity through openChallenge, and
 * then taps through the task dialog, the level red packet dialog or the leave dialog. Replies
 * arrive off the main thread, so every check that depends on them is wrapped in awaitMain, which
 * idles the main looper until the condition holds. openTasks and leave are the entry helpers the
 * tests build on, and the GameTaskDialog extensions read its RecyclerView rows by position.
 * Effects on the server are read back through ServerRule helpers such as cashFen and signedToday.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.idleMain
import com.cd.ydcd.resetClickGuard
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.answer.popup
import com.garrilix.answer.pullToRefresh
import com.garrilix.answer.row
import com.garrilix.answer.tap
import com.garrilix.answer.viewWithText
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.cashFen
import com.garrilix.server.restart
import com.garrilix.server.setUser
import com.garrilix.server.signedToday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The quiz challenge as the home tab and the wallet open it (an Intent of AnswerQYActivity): its
 * game tasks, its level red packet, and the popup shown to a user who leaves.
 */
@RunWith(RobolectricTestRunner::class)
class AnswerQYActivityTest {

    /**
     * Gives each test a fresh backend and a fresh EventBus, and repoints RequestHelper.baseUrl at
     * that backend.
     */
    @get:Rule
    val server = ServerRule()

    /**
     * Seeds bmCgStatus as 2 before the activity exists, so its first requests already see that
     * state. It returns only once questionTv has text, which means the first question has loaded.
     */
    private fun openChallenge(): AnswerQYActivity {
        server.setUser(bmCgStatus = 2)
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and tapped straight away.
        val activity = Robolectric.buildActivity(AnswerQYActivity::class.java, Intent(app, AnswerQYActivity::class.java)).setup().get()
        awaitMain { activity.findViewById<TextView>(R.id.questionTv).text.isNotEmpty() }
        return activity
    }

    /**
     * Waits until the list has rows or the retry text is visible, so the same helper works whether
     * the server is up or was stopped, as in aFailedListOffersRetry.
     */
    private fun AnswerQYActivity.openTasks(): GameTaskDialog {
        tap(findViewById(R.id.taskTv))
        // The !! fails the test here if no GameTaskDialog is showing.
        val dialog = popup<GameTaskDialog>()!!
        awaitMain { dialog.list().adapter!!.itemCount > 0 || retryView(dialog).visibility == View.VISIBLE }
        // the first tab loads twice on opening (on create and on show): the later answer lands too
        repeat(20) { Thread.sleep(25); idleMain() }
        return dialog
    }

    private fun GameTaskDialog.list() = findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Reads the title of each adapter position from 0 to itemCount - 1, in order, so a whole tab
     * can be compared as one list.
     */
    private fun GameTaskDialog.titles() = (0 until list().adapter!!.itemCount).map { list().row(it).findViewById<TextView>(R.id.titleTv).text.toString() }

    /**
     * The action button of row index. Tests read its label, for example "领取" once the day's
     * sign-in is done.
     */
    private fun GameTaskDialog.button(index: Int) = list().row(index).findViewById<TextView>(R.id.stv_btn)

    private fun retryView(root: View): View = viewWithText(root, "加载失败，点击重试")

    @Test
    fun theTasksHaveTwoTabs() {
        val dialog = openChallenge().openTasks()
        assertEquals(listOf("每日签到(0/1)", "答对5题(0/5)", "完成一次提现(0/1)"), dialog.titles())
        tap(viewWithText(dialog, "闯关任务"))
        awaitMain { dialog.titles().first().startsWith("闯过3关") }
        assertEquals(3, dialog.list().adapter!!.itemCount)
    }

    @Test
    fun pullToRefreshReloadsTheTasks() {
        val dialog = openChallenge().openTasks()
        // The flag is flipped after the list has loaded, so only a reload can turn the first
        // button into "领取". The pull is what triggers that reload.
        server.setUser(signedToday = true)
        pullToRefresh(dialog.findViewById(R.id.refreshLayout))
        awaitMain { dialog.button(0).text.toString() == "领取" }
    }

    @Test
    fun goDoingTheWithdrawTaskOpensTheWallet() {
        val activity = openChallenge()
        val dialog = activity.openTasks()
        // Index 2 is "完成一次提现(0/1)" in the daily tab. Tapping it closes the dialog and puts
        // UserWalletFragment into the host.
        tap(dialog.button(2))
        assertNull(activity.popup<GameTaskDialog>())
        assertTrue(hostedFragment() is UserWalletFragment)
    }

    @Test
    fun claimingATaskPaysItAndKeepsTheListWhileTasksRemain() {
        // Seeded before the activity opens, so the sign-in task can be claimed from the first
        // load.
        server.setUser(signedToday = true)
        val activity = openChallenge()
        val dialog = activity.openTasks()
        val tabs = listOf("每日任务", "闯关任务").map { viewWithText(dialog, it) }
        tap(tabs[1])
        awaitMain { dialog.titles().first().startsWith("闯过3关") }
        tap(tabs[0])
        // the other tab is opened before the reward arrives
        resetClickGuard()
        dialog.button(0).performClick()
        tap(tabs[1])
        // The toast confirms 0.05元, which is the 5 fen that server.cashFen() reports below.
        awaitMain { ShadowToast.getTextOfLatestToast() == "恭喜您领了0.05元" }
        // The reward arrived while the level tab was showing, and that tab's rows were left as
        // they were.
        assertTrue(dialog.titles().first().startsWith("闯过3关"))
        tap(tabs[0])
        assertEquals("已领取", dialog.button(0).text.toString())
        assertEquals(5L, server.cashFen())
        // The claim also writes an analytics event under the "Analytics" log tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "cgtasklist_dlqbutton_click" })
        // the other two tasks are still to do: the list stays open
        assertTrue(dialog.isShow)
    }

    @Test
    fun signingInFromTheListReloadsItWhenShownAgain() {
        val activity = openChallenge()
        val dialog = activity.openTasks()
        // Tapping the unsigned sign-in task hides the dialog at once. The sign-in then completes
        // on the server and shows its toast.
        tap(dialog.button(0))
        assertFalse(dialog.isShow)
        awaitMain { server.signedToday() && ShadowToast.getTextOfLatestToast() == "签到成功" }
        // The same dialog instance is shown again and reloads, so its first button now reads "领取".
        activity.openTasks()
        awaitMain { dialog.button(0).text.toString() == "领取" }
    }

    @Test
    fun aFailedListOffersRetry() {
        val activity = openChallenge()
        // Stopping the server before the dialog opens makes the task request fail, so openTasks
        // returns with the retry view visible.
        server.server.stop()
        val dialog = activity.openTasks()
        val retry = retryView(dialog)
        assertEquals(View.VISIBLE, retry.visibility)
        // restart brings the server up on a new port and repoints RequestHelper, so the request
        // the retry sends reaches it.
        server.restart()
        tap(retry)
        awaitMain { retry.visibility == View.GONE && dialog.list().adapter!!.itemCount == 3 }
    }

    @Test
    fun aRightAnswerPassesTheLevelWithARedPacket() {
        val activity = openChallenge()
        val question = activity.findViewById<TextView>(R.id.questionTv).text.toString()
        assertEquals("一□一意", question)
        // "心" fills the blank correctly. Passing the level shows the red packet dialog with a
        // balance of 0.10元, and confirming it loads the next question.
        tap(viewWithText(activity.findViewById(R.id.answerContainer), "心"))
        awaitMain { activity.popup<AnswerCashPacketDialog>() != null }
        val red = activity.popup<AnswerCashPacketDialog>()!!
        assertEquals("账户余额：0.10元", red.findViewById<TextView>(R.id.userRedTv).text.toString())
        tap(red.findViewById(R.id.submitTv))
        awaitMain { activity.findViewById<TextView>(R.id.questionTv).text.toString() == "画蛇□足" }
    }

    private fun AnswerQYActivity.leave(): AnswerBackDialog {
        // Goes through the dispatcher as the back key does. That opens AnswerBackDialog instead of
        // finishing the activity.
        onBackPressedDispatcher.onBackPressed()
        awaitMain { popup<AnswerBackDialog>() != null }
        return popup()!!
    }

    @Test
    fun leavingRightAfterALevelCountsDownTheRedPacket() {
        // A level passed 5 s ago starts the dialog's countdown at 600 - 5 = 595 s. The accepted
        // range 590..595 allows for the time spent opening the activity.
        server.setUser(lastPassAt = System.currentTimeMillis() - 5_000)
        val activity = openChallenge()
        val dialog = activity.leave()
        val title = dialog.findViewById<TextView>(R.id.titleTv)
        // Turns "MM:SS" in the title into seconds, for example "09:55" gives 9 * 60 + 55 = 595.
        val left = Regex("(\\d\\d):(\\d\\d)").find(title.text)!!.groupValues.let { it[1].toInt() * 60 + it[2].toInt() }
        assertTrue(left in 590..595)
        // Moves the looper clock on by 3 s, after which the title must show left - 3, for example
        // 595 becomes "09:52".
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(3))
        val after = left - 3
        assertEquals("下一关红包%02d:%02d后消失".format(after / 60, after % 60), title.text.toString())
        // While the countdown runs, the dialog shows the notify button and hides cancel.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.openNotifyIv).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.cancelBtnIv).visibility)
    }

    @Test
    fun theNotifyButtonSetsTheReminder() {
        server.setUser(lastPassAt = System.currentTimeMillis() - 5_000, signedToday = true)
        val activity = openChallenge()
        tap(activity.leave().findViewById(R.id.openNotifyIv))
        assertEquals("已开启提醒，红包到期前通知您", ShadowToast.getTextOfLatestToast())
        // with the reminder set, leaving again shows the plain nudge
        assertEquals(View.VISIBLE, activity.leave().findViewById<View>(R.id.cancelBtnIv).visibility)
        // Neither leave dialog finished the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun cancelLeavesTheChallenge() {
        val activity = openChallenge()
        // Cancel finishes the activity; it does not just dismiss the dialog.
        tap(activity.leave().findViewById(R.id.cancelBtnIv))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun continueStaysAndDoesWhatTheButtonSays() {
        val activity = openChallenge()
        val dialog = activity.leave()
        // With the default account, continue performs the sign-in, which shows up as signedToday
        // on the server. The dialog closes and the activity stays open.
        tap(dialog.findViewById(R.id.submitBtnIv))
        awaitMain { server.signedToday() }
        assertFalse(dialog.isShow)
        assertFalse(activity.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "cganswer_continue_click" })
    }

    @Test
    fun theCloseButtonOnlyCloses() {
        val activity = openChallenge()
        val dialog = activity.leave()
        tap(dialog.findViewById(R.id.closeIv))
        // Runs any queued work, after which there is still no sign-in on the server: close only
        // hides the dialog.
        idleMain()
        assertFalse(dialog.isShow)
        assertFalse(activity.isFinishing)
        assertFalse(server.signedToday())
    }
}
