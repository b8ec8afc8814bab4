/*
 * Runs the home tab of HomeActivity under Robolectric against the ServerRule's local server, and
 * checks its rows, dialogs, toasts and started activities. Each test first shapes the server's
 * user with setUser, then calls shown() or startHome, acts through taps, and waits with awaitMain
 * until the expected text or popup appears. row() forces a layout pass before it reads a view
 * holder. press() polls every dialog view and the content view for a button with the given text.
 * freshStart resets the static app config before each test, so one test's config never reaches the
 * next.
 */
package com.garrilix.walk.home.fragment

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.startHome
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.network.RequestHelper
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.cashFen
import com.garrilix.server.setUser
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog
import com.garrilix.answer.popup
import com.garrilix.answer.tap
import com.garrilix.answer.viewWithText
import com.garrilix.common.utils.TipToastUtils
import com.garrilix.walk.guide.GuideMainUtils
import com.cd.ydcd.nextStarted
import com.cd.ydcd.wxapi.WXEntryActivity
import com.ralrolio.common_business.redenveloprain.passCaptcha
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.garrilix.walk.R
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ChargeRewardHintDialog
import com.garrilix.walk.dialog.HomeFloatDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.plays.activity.HbyActivity
import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryAnimDialog
import org.robolectric.shadows.ShadowLog
import org.junit.Before
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import androidx.appcompat.widget.SwitchCompat
import com.garrilix.answer.row
import android.content.Intent
import android.os.BatteryManager
import androidx.fragment.app.FragmentManager
import java.time.LocalDate
import com.ralrolio.common_business.redenveloprain.idleFor
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import org.greenrobot.eventbus.EventBus
import android.content.pm.PackageInfo
import android.view.ViewGroup
import com.garrilix.common.event.BottomTabEvent
import com.garrilix.common.bean.ConfigBean
import com.google.gson.Gson
import unnamed.AppConfigManager
import unnamed.ConfigAnswer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** The home tab (tab 0 of the launcher): its list comes from the backend stand-in's home area. */
@RunWith(RobolectricTestRunner::class)
class NewHomeStepFragmentTest {

    /**
     * Each test gets its own rule instance; setUser, cashFen, baseUrl and the inner server all
     * come from it.
     */
    @get:Rule
    val server = ServerRule()

    /**
     * Only shown() and the failed-load test assign this; any helper called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeActivity

    /**
     * The tab is looked up by its tag on every call, so a recreated fragment is still found. The
     * !! and requireView throw if the tab is not added yet or has no view.
     */
    private fun page(): View = home.supportFragmentManager.findFragmentByTag("home_tab_0")!!.requireView()

    private fun list() = page().findViewById<RecyclerView>(R.id.recycler_view)

    /** The view of row [i], after a layout pass. */
    private fun row(i: Int): View {
        // Without a measure and layout of the whole window, the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null. The size is fixed at 720 by 1280, so rows
        // that fall below that height still have no holder, and the !! below throws.
        home.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            layout(0, 0, 720, 1280)
        }
        return list().findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * The gesture goes to pull_refresh_layout as down at y 100, moves to 200 and 400, then up at
     * 400: a 300-pixel downward drag at x 100. Every event uses the same timestamp t, for both
     * down time and event time.
     */
    private fun pull() {
        val pull = page().findViewById<View>(R.id.pull_refresh_layout)
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)
            .forEach { (action, y) -> pull.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun shown(): HomeActivity {
        // The phone-state permissions are granted before the activity starts, so the app sees them
        // as already held and never asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_PHONE_NUMBERS)
        home = startHome(0)
        // Waits for more than two adapter items: the header plus at least two task rows. The tests
        // read rows up to index 7 only after this.
        awaitMain { (list().adapter?.itemCount ?: 0) > 2 }
        return home
    }

    /** A fresh start has no config yet (Robolectric keeps the last test's). */
    @Before
    fun freshStart() {
        // DEFAULTS is read through reflection as a static field, since get(null) takes no
        // instance. appConfig is static, so without this reset the value one test sets, such as
        // the RTA config, would carry into the next.
        AppConfigManager.appConfig = AppConfigManager::class.java.getDeclaredField("DEFAULTS").apply { isAccessible = true }.get(null) as ConfigBean
    }

    /**
     * A blocking GET that returns the body as text. The tests use it both to change server state
     * (receiveGold) and to read it (appConfig, withdrawRecords).
     */
    private fun serverGet(path: String) = URL(server.baseUrl + path).readText()

    /** Taps the button [text] of the home page's dialog or pop-up once one shows it. */
    private fun press(text: String) {
        var button: View? = null
        // Each poll gathers the views of the tab's child fragments, then the activity's content
        // view, and takes the first that holds the text. Child dialogs therefore win over pop-ups
        // in the content view. runCatching treats any exception from viewWithText as "not here
        // yet".
        awaitMain {
            button = (tab().childFragmentManager.fragments.mapNotNull { it.view } + home.findViewById<View>(android.R.id.content))
                .firstNotNullOfOrNull { runCatching { viewWithText(it, text) }.getOrNull() }
            button != null
        }
        button!!.performClick()
    }

    /** Withdraws all the header's cash to [account]. */
    private fun withdrawCash(account: String) {
        // Three steps in order: the header's withdraw button, the withdraw-all button, then the
        // account choice named by account.
        tap(row(0).findViewById(R.id.btn_withdraw))
        press("全部提现")
        press(account)
    }

    /**
     * Null while no TaskWithdrawSuccessDialog is up, so awaitMain keeps polling until the success
     * text appears.
     */
    private fun withdrawnTo() = home.popup<TaskWithdrawSuccessDialog>()?.findViewById<TextView>(R.id.desTv)?.text?.toString()

    private fun tab() = home.supportFragmentManager.findFragmentByTag("home_tab_0")!!

    /**
     * By default this looks in the tab's child manager. Dialogs the activity hosts, such as
     * HomeFloatDialogFragment, need home.supportFragmentManager passed in. single throws if two
     * dialogs of type T are added.
     */
    private inline fun <reified T : DialogFragment> shownDialog(manager: FragmentManager = tab().childFragmentManager): View {
        awaitMain { manager.fragments.any { it is T && it.view != null } }
        return manager.fragments.single { it is T }.requireView()
    }

    /**
     * Starts the home tab and idles 400 ms before the sign-in popup is looked for. It returns the
     * popup together with the day label of the first row in its sign list.
     */
    private fun signPopup(): Pair<KNewSignInTaskDialog, String> {
        shown()
        idleFor(400)
        awaitMain { home.popup<KNewSignInTaskDialog>() != null }
        val popup = home.popup<KNewSignInTaskDialog>()!!
        return popup to text(popup.findViewById<RecyclerView>(R.id.signInRv).row(0), R.id.tv_day)
    }

    /**
     * The expected values are the server's defaults for a fresh user: 0 gold, 3680 steps, the
     * random-withdraw chip first in the header, then the task rows in server order.
     */
    @Test
    fun listIsBuiltFromTheServersData() {
        shown()
        assertEquals("0", text(row(0), R.id.tv_gold))
        assertEquals("3680步", text(row(0), R.id.tv_steps))
        assertTrue((row(0).findViewById<LinearLayout>(R.id.ll_header_tasks).getChildAt(0) as TextView).text.startsWith("随机提现 0"))
        assertEquals("每日任务", text(row(1), R.id.tv_title))
        assertEquals("成语闯关", text(row(2), R.id.tv_title))
        assertEquals("领取", text(row(2), R.id.btn_action))
        assertEquals(View.GONE, page().findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun pullToRefreshReloadsTheHeader() {
        shown()
        // Gold is granted on the server directly, so the header still shows the old value until
        // the pull makes the page reload it; 50 is the value after that reload.
        serverGet("home/receiveGold?kind=red")
        pull()
        awaitMain { text(row(0), R.id.tv_gold) == "50" }
    }

    @Test
    fun failedLoadShowsTheEmptyViewAndItsRetryLoadsAgain() {
        // Stopping the server before the start makes the first load fail, which shows the empty
        // view.
        server.server.stop()
        home = startHome(0)
        val empty = page().findViewById<View>(R.id.empty_view)
        awaitMain { empty.visibility == View.VISIBLE }
        // start() returns a new base URL; RequestHelper.baseUrl has to take it, or the retry would
        // still call the stopped address.
        RequestHelper.baseUrl = server.server.start()
        empty.performClick()
        awaitMain { (list().adapter?.itemCount ?: 0) > 2 }
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun rowCountdownsTickEverySecond() {
        shown()
        // Row 3's action text is an m:ss countdown; seconds() turns "02:05" into 2*60+5 = 125.
        val before = text(row(3), R.id.btn_action)
        // 3400 ms holds exactly three whole seconds, so a once-a-second tick yields a value three
        // less. The spare 400 ms keeps the check clear of a fourth tick's boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400))
        val seconds = { clock: String -> clock.substringBefore(':').toInt() * 60 + clock.substringAfter(':').toInt() }
        assertEquals(seconds(before) - 3, seconds(text(row(3), R.id.btn_action)))
    }

    @Test
    fun claimedStepGoldRefreshesTheHeaderGold() {
        shown()
        // The first claim goes through the step button and the red dialog's first popup button,
        // which brings the header to 72 gold.
        row(0).findViewById<View>(R.id.btn_receive_steps).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = home.supportFragmentManager.findFragmentByTag("home_tab_0")!!
        val red = fragment.childFragmentManager.findFragmentByTag("YunDongRedDialogFragment") as DialogFragment
        red.requireView().findViewById<LinearLayout>(R.id.popup_buttons).getChildAt(0).performClick()
        awaitMain { text(row(0), R.id.tv_gold) == "72" }
        // The same red reference is used again, so the test expects the tab to show the same
        // dialog instance for the second claim. That claim ends in the below-100-steps toast.
        tap(row(0).findViewById(R.id.btn_receive_steps))
        red.requireView().findViewById<LinearLayout>(R.id.popup_buttons).getChildAt(0).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "再走一走，满100步可领取" }
    }

    @Test
    fun scrollsToTopOnTheGuideEvent() {
        shown()
        val scroll = page().findViewById<NestedScrollView>(R.id.nested_view)
        // row() is called only for its layout pass, so the scroll view has content tall enough for
        // scrollTo(0, 300) to move.
        row(0)
        scroll.scrollTo(0, 300)
        assertTrue(scroll.scrollY > 0)
        EventBus.getDefault().post(HomeGuideEvent(HomeGuideEvent.Status.END, false, 10000))
        // Checked straight after post with no idle, so the END guide event must scroll to the top
        // while it is being delivered.
        assertEquals(0, scroll.scrollY)
    }

    @Test
    fun floatingWidgetsOpenTheRedEnvelopeAndThePassGame() {
        shown()
        // One second of idle time runs before each floating widget is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page().findViewById<View>(R.id.floatingWidget).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = home.supportFragmentManager.findFragmentByTag("home_tab_0")!!
        assertTrue(fragment.childFragmentManager.fragments.any { it is RedPackAnswerDialogFragment && it.isShowing() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page().findViewById<View>(R.id.fw_thousands_yuan_pass).performClick()
        val game = hostedFragment()
        assertTrue(game is AnswerPicGuessIdiomFragment)
        // The default EventBus is process-wide, so the hosted game fragment is unregistered here;
        // otherwise its subscription would outlive this test.
        EventBus.getDefault().unregister(game)
    }

    @Test
    fun tabEventsFollowTheHomeTab() {
        shown()
        val fragment = home.supportFragmentManager.findFragmentByTag("home_tab_0") as NewHomeStepFragment
        assertTrue(fragment.isFragmentVisible)
        // BottomTabEvent(1, 2) switches the activity to tab 2 and hides the home fragment; tapping
        // tab_step brings it back.
        EventBus.getDefault().post(BottomTabEvent(1, 2))
        assertEquals(2, home.currentTab)
        assertFalse(fragment.isFragmentVisible)
        home.findViewById<View>(R.id.tab_step).performClick()
        assertTrue(fragment.isFragmentVisible)
    }

    @Test
    fun rtaTargetWithdrawalPaysOutWhenAlipayIsInstalled() {
        // Installing this package makes the package manager report it as present. The config is
        // set after freshStart has run, and before shown(), so the first load reads it.
        val alipay = PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(alipay)
        AppConfigManager.appConfig = Gson().fromJson("{\"zfb_rta_switch\":true,\"is_rta_target\":true}", ConfigBean::class.java)
        shown()
        val content = home.findViewById<ViewGroup>(android.R.id.content)
        // The RTA panel is added to the activity's content view and shows 1.00. After the payout
        // its withdraw button is gone from the hierarchy.
        awaitMain { content.findViewById<View>(R.id.withdraw_button) != null }
        assertEquals("1.00元", content.findViewById<TextView>(R.id.money_text).text.toString())
        content.findViewById<View>(R.id.withdraw_button).performClick()
        awaitMain { content.findViewById<TextView>(R.id.popup_message)?.text?.toString() == "1.00元已到账" }
        assertEquals(null, content.findViewById<View>(R.id.withdraw_button))
    }

    @Test
    fun cashWithdrawBindsAlipayPassesTheChecksAndPaysOut() {
        // 50 fen is 0.50 of cash; once the withdrawal is paid, the header shows 0.00.
        server.setUser(cashFen = 50)
        shown()
        withdrawCash("支付宝")
        awaitMain { ShadowToast.getTextOfLatestToast() == "绑定支付宝成功" }
        passCaptcha()
        awaitMain { withdrawnTo() == "已提现到支付宝，请注意查收" }
        awaitMain { text(row(0), R.id.tv_money) == "0.00元" }
    }

    @Test
    fun cashWithdrawRefusalsShowTheServersMessageOrTheRiskDialog() {
        // 10 fen is under the server's minimum, so the first attempt is refused with the
        // minimum-amount tip.
        server.setUser(cashFen = 10, zfbBound = true)
        shown()
        withdrawCash("支付宝")
        passCaptcha()
        awaitMain { (TipToastUtils.getView() as? TextView)?.text?.toString() == "最低提现0.30元" }
        // With risk = 2 the same flow stops at the risk dialog. cashFen staying at 50 proves
        // nothing was paid out.
        server.setUser(cashFen = 50, risk = 2)
        withdrawCash("支付宝")
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_msg)?.text?.toString() == "系统检测账号状态异常" }
        assertEquals(50L, server.cashFen())
    }

    @Test
    fun dailyTaskWithdrawBindsWeChatAndPaysInTwoSteps() {
        shown()
        // Row 5 is the daily withdraw task. Binding shows up as the WXEntryActivity start, and the
        // row then reads as completed.
        tap(row(5).findViewById(R.id.btn_action))
        nextStarted(WXEntryActivity::class.java)
        awaitMain { withdrawnTo() == "已提现到微信，请注意查收" }
        awaitMain { text(row(5), R.id.btn_action) == "已完成" }
    }

    @Test
    fun zeroThresholdRedEnvelopeBindsWeChatAndWithdraws() {
        // The main guide is finished before the start; with that state the header's iv_guide_lmk
        // marker is expected to be visible.
        GuideMainUtils.finish()
        shown()
        val marker = row(0).findViewById<View>(R.id.iv_guide_lmk)
        assertEquals(View.VISIBLE, marker.visibility)
        tap(marker)
        press("开")
        press("立即提现")
        nextStarted(WXEntryActivity::class.java)
        awaitMain { ShadowToast.getTextOfLatestToast() == "0.30元提现成功" }
        // The zero-threshold payout takes the cash balance down to 0 fen on the server.
        assertEquals(0L, server.cashFen())
    }

    @Test
    fun homeFlowSignsTodayThenShowsItsPopUps() {
        // A fresh user's first sign row reads as today. Signing grants 30 gold, then the gold
        // dialog, the activity-level float dialog, and finally the charge reward hint appear in
        // that order.
        val (popup, day) = signPopup()
        assertEquals("今天", day)
        popup.findViewById<View>(R.id.signInBtn).performClick()
        awaitMain { text(row(0), R.id.tv_gold) == "30" }
        val gold = shownDialog<ShowSignGoldDialogFragment>()
        assertEquals("+30 金币", text(gold, R.id.popup_message))
        viewWithText(gold, "开心收下").performClick()
        viewWithText(shownDialog<HomeFloatDialogFragment>(home.supportFragmentManager), "知道了").performClick()
        awaitMain { home.popup<ChargeRewardHintDialog>() != null }
    }

    @Test
    fun signInReminderAsksForTheCalendarAndPaysItsGold() {
        val switch = signPopup().first.findViewById<SwitchCompat>(R.id.reminder_sign_switch)
        assertTrue(switch.thumbDrawable != null)
        switch.performClick()
        // The switch triggers a runtime permission request. The test grants what was asked for and
        // replays the result, where 0 is PERMISSION_GRANTED for each of the two entries.
        // intArrayOf holds two values, so exactly two permissions are assumed.
        val ask = shadowOf(home).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*ask.requestedPermissions)
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(0, 0))
        awaitMain { text(row(0), R.id.tv_gold) == "100" }
    }

    @Test
    fun aSecondSignTodayIsRefused() {
        // A user already signed today sees the signed label on the first row, and a second sign
        // only gets the refusal toast.
        server.setUser(signedToday = true, signedDays = 1)
        val (popup, day) = signPopup()
        assertEquals("已签到", day)
        popup.findViewById<View>(R.id.signInBtn).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "今天已签到" }
    }

    @Test
    fun chargeRewardAtItsDailyLimitShowsItsTipUntilTheNextDay() {
        // Three charge claims are already used, which is the daily limit here.
        server.setUser(claims = mapOf("charge" to 3))
        // The sticky ACTION_BATTERY_CHANGED broadcast with EXTRA_PLUGGED 1 (BATTERY_PLUGGED_AC)
        // makes the device read as charging for anyone querying the sticky intent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 1))
        shown()
        row(0).findViewById<View>(R.id.tv_charge).performClick()
        awaitMain { (ShadowToast.getLatestToast()?.view as? TextView)?.text == "今日充电赚钱已达上限,请明日继续" }
        // Moving the user's day back by one makes the stored claims belong to yesterday, so the
        // next tap pays again, bringing the header to 40.
        server.setUser(day = LocalDate.now().minusDays(1))
        idleFor(1000)
        row(0).findViewById<View>(R.id.tv_charge).performClick()
        awaitMain { text(row(0), R.id.tv_gold) == "40" }
    }

    @Test
    fun floatingHongbaoGoldReachesTheHeaderUntilItsDailyLimit() {
        // Two float claims are already used; the first video reaches 66 gold, and the next one
        // meets the daily-limit toast.
        server.setUser(claims = mapOf("float_hb" to 2))
        shown()
        val watch = {
            idleFor(1000)
            page().findViewById<View>(R.id.floatingWidget).performClick()
            viewWithText(shownDialog<RedPackAnswerDialogFragment>(), "看视频领取").performClick()
        }
        watch()
        awaitMain { text(row(0), R.id.tv_gold) == "66" }
        watch()
        awaitMain { ShadowToast.getTextOfLatestToast() == "今日已领完，明天再来吧" }
    }

    private fun <T : Activity> started(type: Class<T>): T {
        // Waits until a start is queued before taking it, since the starts in these flows can come
        // after more main-thread work.
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }
        return nextStarted(type)!!
    }

    /** The app's config as the server answers it (the app loads it once a run). */
    private fun loadConfig() {
        // ConfigAnswer wraps the ConfigBean in data; the parsed server config replaces the
        // defaults set by freshStart.
        AppConfigManager.appConfig = Gson().fromJson(serverGet("home/appConfig"), ConfigAnswer::class.java).data
    }

    /** Opens the header's ready red envelope and keeps its gold: the withdraw guide follows. */
    private fun claimRedGold() {
        loadConfig()
        // redAt = 0 makes the header's red envelope ready at once. The three presses open it, keep
        // the gold and dismiss the next prompt, which leaves the withdraw guide on screen.
        server.setUser(redAt = 0)
        shown()
        row(0).findViewById<View>(R.id.tv_red_time).performClick()
        press("开")
        press("开心收下")
        press("好的")
    }

    @Test
    fun withdrawGuideBindsWechatAndOpensTheAtmPage() {
        claimRedGold()
        press("立即提现")
        started(WXEntryActivity::class.java)
        // The balance is raised only after the bind, so the ATM page reads 150 fen and the success
        // dialog shows +1.50.
        server.setUser(cashFen = 150)
        val atm = started(AtmWithDrawActivity::class.java)
        awaitMain { runCatching { viewWithText(atm.window.decorView, "提现到微信").performClick() }.isSuccess }
        awaitMain { atm.popup<KNewTxSuccessDialog>() != null }
        val done = atm.popup<KNewTxSuccessDialog>()!!
        assertEquals("+1.50 提醒我明日签到", text(done, R.id.moneyTv) + " " + text(done, R.id.submitBtnTv))
        done.findViewById<View>(R.id.close_btn).performClick()
        // Closing the success dialog sets the ATM activity's result to RESULT_WITHDRAWN.
        assertEquals(AtmWithDrawActivity.RESULT_WITHDRAWN, shadowOf(atm).resultCode)
    }

    @Test
    fun randomWithdrawGuideBindsWechatThenTheHomeGuideFollows() {
        claimRedGold()
        press("随机提现")
        idleFor(400)
        press("去提现")
        started(WXEntryActivity::class.java)
        val atm = started(AtmWithDrawActivity::class.java)
        assertTrue(atm.intent.getBooleanExtra("from_guide_random", false))
        // The first ATM page, opened with from_guide_random, is answered with RESULT_CANCELED. The
        // home then starts a second ATM page flagged from_guide.
        shadowOf(home).receiveResult(atm.intent, Activity.RESULT_CANCELED, null)
        assertTrue(started(AtmWithDrawActivity::class.java).intent.getBooleanExtra("from_guide", false))
        // GuideHomeHelper.getInstance returns a shared instance, so it is released here to keep
        // the guide out of later tests.
        GuideHomeHelper.getInstance(home).release()
    }

    @Test
    fun randomWithdrawChipWaitsItsCountdownAndPaysOrSaysWhyNot() {
        shown()
        val chip = { row(0).findViewById<LinearLayout>(R.id.ll_header_tasks).getChildAt(0) as TextView }
        // While the chip's countdown runs, tapping it opens no HomeRandomTxDialog.
        chip().performClick()
        idleFor(400)
        assertEquals(null, home.popup<HomeRandomTxDialog>())
        // randomTxAt = 0 ends the countdown on the server, and the pull reloads the header so the
        // chip loses its timer.
        server.setUser(randomTxAt = 0)
        pull()
        awaitMain { chip().text == "随机提现" }
        chip().performClick()
        idleFor(400)
        press("立即提现")
        press("确认提现")
        press("去绑定")
        press("继续领取")
        started(InnerSplashActivityNew::class.java)
        // The payout appears in the server's withdraw records.
        assertTrue(serverGet("home/withdrawRecords").contains("随机提现"))
        // A second attempt right after a payout is refused with the not-yet-time toast.
        chip().performClick()
        idleFor(400)
        press("立即提现")
        press("确认提现")
        awaitMain { ShadowToast.getTextOfLatestToast() == "还未到提现时间" }
    }

    @Test
    fun rtaDialogBindsAlipayAndPaysAfterTheVideo() {
        loadConfig()
        shown()
        // The header's second chip opens the RTA dialog; this needs loadConfig first so the
        // server's config is in place.
        row(0).findViewById<LinearLayout>(R.id.ll_header_tasks).getChildAt(1).performClick()
        press("立即提现")
        awaitMain { home.findViewById<View>(android.R.id.content).findViewById<TextView>(R.id.popup_message)?.text == "1.00元已到账" }
    }

    @Test
    fun zeroThresholdCashDoublesAfterAVideo() {
        GuideMainUtils.finish()
        shown()
        tap(row(0).findViewById(R.id.iv_guide_lmk))
        press("开")
        press("看视频翻倍")
        // Watching the video doubles the zero-threshold cash, and the result dialog reports a
        // balance of 0.50.
        assertEquals("红包余额 0.50 元", text(shownDialog<NewLmkGoldResultDialogFragment>(), R.id.popup_message))
    }

    @Test
    fun offeredBaiyuanHongbaoPopsUp() {
        server.setUser(baiyuan = true)
        shown()
        assertEquals("100 元", text(shownDialog<NewBYHongBaoDialogFragment>(), R.id.popup_message))
    }

    @Test
    fun taskRowsShowTimeLeftCountVideosAndOpenTheLottery() {
        shown()
        // Row 3's countdown is parsed, and the countdown dialog must quote the same total in
        // seconds: "01:30" gives 90.
        val (m, s) = text(row(3), R.id.btn_action).split(':').map { it.toInt() }
        tap(row(3).findViewById(R.id.btn_action))
        assertEquals("${m * 60 + s} 秒后可领取", text(shownDialog<CountDownDialogFragment>(), R.id.popup_message))
        tap(row(6).findViewById(R.id.btn_action))
        // Row 6's video counts toward row 3's task, whose description then starts with 3/5.
        awaitMain { text(row(3), R.id.tv_desc).startsWith("3/5") }
        row(7).performClick()
        assertTrue(hostedFragment() is NineLotteryFragment)
    }

    @Test
    fun closingTheRainAsksForTheBackInterstitial() {
        shown()
        tap(row(4).findViewById(R.id.btn_action))
        nextStarted(HbyActivity::class.java)!!.findViewById<View>(R.id.ivClose).performClick()
        // Closing the rain page is checked only through the log line it writes under the InterAd
        // tag.
        assertTrue(ShadowLog.getLogsForTag("InterAd").any { it.msg == "full-screen 1017" })
    }

    @Test
    fun alipayUsersGetTheLotteryPopUpOnTab0() {
        server.setUser(zfbBound = true)
        shown()
        // Leaving tab 0 and returning to it is what shows the lottery popup to a user with a bound
        // account.
        home.findViewById<View>(R.id.tab_tools).performClick()
        home.findViewById<View>(R.id.tab_step).performClick()
        assertTrue(home.popup<NineLotteryAnimDialog>() != null)
    }
}
