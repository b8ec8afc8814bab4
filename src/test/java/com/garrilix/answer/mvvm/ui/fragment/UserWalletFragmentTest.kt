/*
 * Puts a new UserWalletFragment on screen with host and checks what it shows and does against the
 * account seeded on the test backend. openWallet waits until the tier list has rows, the empty
 * view is visible, or the state layout reports ERROR, so one helper serves loaded, empty and
 * failed starts. Tapping a tier button leads down a path chosen by the seeded account: the limited
 * challenge dialog, the quiz fragment, the energy dialog, or a withdrawal that may first ask for a
 * captcha or a phone check. Each path is checked by its visible result and by the server's lists
 * of withdrawals or checked tiers.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.view.View
import android.widget.TextView
import com.cd.ydcd.host
import com.cd.ydcd.hostedFragment
import com.cd.ydcd.nextStarted
import com.cd.ydcd.wxapi.WXEntryActivity
import com.garrilix.answer.R
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.popup
import com.garrilix.answer.pullToRefresh
import com.garrilix.answer.row
import com.garrilix.answer.tap
import com.garrilix.answer.viewWithText
import com.garrilix.common.bean.ConfigBean
import com.garrilix.server.ServerRule
import com.garrilix.server.awaitMain
import com.garrilix.server.bmCgStatus
import com.garrilix.server.cashFen
import com.garrilix.server.lives
import com.garrilix.server.restart
import com.garrilix.server.setUser
import com.garrilix.server.withdrawals
import com.garrilix.server.checkedTiers
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.GoldEvent
import org.greenrobot.eventbus.EventBus
import com.cd.ydcd.idleMain
import com.google.gson.Gson
import com.netease.nis.captcha.Captcha
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfigManager

@RunWith(RobolectricTestRunner::class)
class UserWalletFragmentTest {

    @get:Rule
    val server = ServerRule()

    /**
     * The application, used to read started activities and to grant permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * AppConfigManager.appConfig is global and aRefusedPayoutSaysWhy replaces it, so it is reset
     * to a default ConfigBean after every test.
     */
    @After
    fun restoreConfig() {
        AppConfigManager.appConfig = ConfigBean()
    }

    private fun openWallet(): UserWalletFragment {
        val wallet = host(UserWalletFragment())
        // Returns on whichever of the three end states comes first. If none arrives, awaitMain
        // fails after its 5 s default.
        awaitMain { wallet.mDatabind.rvTaskWithList.adapter!!.itemCount > 0 || wallet.mDatabind.tvNoData.visibility == View.VISIBLE || failed(wallet) }
        return wallet
    }

    /**
     * A null stateLayout makes the comparison false, so the load is never counted as failed.
     */
    private fun failed(wallet: UserWalletFragment) = wallet.mDatabind.stateLayout?.getDataStatus() == com.garrilix.common.network.Status.ERROR

    private fun UserWalletFragment.tierButton(index: Int) = mDatabind.rvTaskWithList.row(index).findViewById<TextView>(R.id.stv_status_btn)

    private fun UserWalletFragment.money() = mDatabind.tvMoney.text.toString()

    /**
     * The class name of the next activity the app started, or null if there is none. Each call
     * consumes one entry from Robolectric's queue, so consecutive calls see consecutive starts.
     */
    private fun startedClass() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun opensWithTheBalanceAndTheTiersOfTheServer() {
        // 150 fen is shown as "1.50". With 3 levels passed, the first two of the four tiers read
        // "提现" and the other two "去赚钱".
        server.setUser(cashFen = 150, levelsPassed = 3)
        val wallet = openWallet()
        assertEquals("1.50", wallet.money())
        assertEquals("闯关提现", wallet.mDatabind.tvTopTitle.text.toString())
        assertEquals(4, wallet.mDatabind.rvTaskWithList.adapter!!.itemCount)
        assertEquals(listOf("提现", "提现", "去赚钱", "去赚钱"), (0..3).map { wallet.tierButton(it).text.toString() })
    }

    @Test
    fun pullToRefreshShowsTheNewBalance() {
        val wallet = openWallet()
        // No cash is seeded, so the default account shows 0.00.
        assertEquals("0.00", wallet.money())
        server.setUser(cashFen = 320)
        pullToRefresh(wallet.mDatabind.smartRefreshLayout)
        awaitMain { wallet.money() == "3.20" }
        // Once the new balance shows, the refresh indicator has stopped.
        assertEquals(false, wallet.mDatabind.smartRefreshLayout.isRefreshing)
    }

    @Test
    fun withdrawDetailAndWithdrawOpenTheirRoutes() {
        val wallet = openWallet()
        tap(wallet.mDatabind.tvWithdrawDetail)
        // Each tap starts exactly one activity, and startedClass takes them in order, so the
        // second check sees only the second start.
        assertEquals("com.garrilix.walk.home.activity.NewWithDrawDataActivity", startedClass())
        tap(wallet.mDatabind.tvBtnWithdraw)
        assertEquals("com.garrilix.walk.home.activity.AtmWithDrawActivity", startedClass())
    }

    @Test
    fun aFailedLoadOffersRetry() {
        server.server.stop()
        val wallet = openWallet()
        val retry = viewWithText(wallet.requireView(), "加载失败，点击重试")
        assertEquals(View.VISIBLE, retry.visibility)
        // The balance is seeded before restart, so the reload after tapping retry shows 88 fen as
        // "0.88".
        server.setUser(cashFen = 88)
        server.restart()
        tap(retry)
        awaitMain { wallet.money() == "0.88" }
        assertEquals(View.GONE, retry.visibility)
    }

    @Test
    fun aTierNotReachedJoinsTheLimitedChallengeOrReadsItsRules() {
        val wallet = openWallet()
        // Tier index 2 is not reached by default, so the tap opens LimitedActivityDialog. Its rule
        // link opens WebActivity at baseUrl + "pages/cg-rules.html". Its submit sets bmCgStatus to
        // 2, closes the dialog and starts AnswerQYActivity.
        tap(wallet.tierButton(2))
        val dialog = wallet.requireActivity().popup<LimitedActivityDialog>()!!
        tap(dialog.findViewById(R.id.ruleTv))
        val web = nextStarted(WebActivity::class.java)!!
        assertEquals(server.baseUrl + "pages/cg-rules.html", web.intent.getStringExtra("web_url"))
        tap(dialog.findViewById(R.id.submitTv))
        awaitMain { server.bmCgStatus() == 2 && wallet.requireActivity().popup<LimitedActivityDialog>() == null }
        assertEquals(AnswerQYActivity::class.java.name, startedClass())
    }

    @Test
    fun aTierNotReachedGoesToTheQuizWhileEnergyLasts() {
        // With bmCgStatus 0 and lives left, the same tap hosts AnswerIdiomNewFragment instead.
        server.setUser(bmCgStatus = 0, lives = 2)
        val wallet = openWallet()
        tap(wallet.tierButton(2))
        assert(hostedFragment() is AnswerIdiomNewFragment)
    }

    @Test
    fun withoutEnergyTheEnergyPopupClaimsMore() {
        // With no lives and videoDayNum 1, the tap shows the energy dialog. Its submit takes the
        // server from 0 to 5 lives and closes the dialog.
        server.setUser(bmCgStatus = 0, lives = 0, videoDayNum = 1)
        val wallet = openWallet()
        tap(wallet.tierButton(2))
        val dialog = wallet.requireActivity().popup<EnergyOverDialog>()!!
        tap(dialog.findViewById(R.id.submitTv))
        awaitMain { ShadowToast.getTextOfLatestToast() == "免费领能量成功" }
        assertEquals(5, server.lives())
        assertNull(wallet.requireActivity().popup<EnergyOverDialog>())

        // Lives are set back to 0 and the wallet reloads. After that, the same tap only toasts
        // that the claimable energy has run out.
        server.setUser(lives = 0)
        pullToRefresh(wallet.mDatabind.smartRefreshLayout)
        awaitMain { !wallet.mDatabind.smartRefreshLayout.isRefreshing }
        tap(wallet.tierButton(2))
        assertEquals("可领取的体力值已领取完毕！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSmallWithdrawalBindsAlipayThenPaysOut() {
        // 5 fen is shown as "0.05元" in the account dialog. In each withdrawal record, the first
        // field is the button index plus one and the second is the amount in fen, so index 0 with
        // 5 fen gives "1:5:2".
        server.setUser(cashFen = 5)
        val wallet = openWallet()
        tap(wallet.tierButton(0))
        awaitMain { wallet.requireActivity().popup<WithdrawAccountDialog>() != null }
        assertEquals("0.05元", wallet.requireActivity().popup<WithdrawAccountDialog>()!!.findViewById<TextView>(R.id.moneyTv).text.toString())
        assertEquals(listOf("1:5:2"), server.withdrawals())
        // After the payout, the balance reads 0.00 and the tier's button reads "已提现".
        awaitMain { wallet.money() == "0.00" && wallet.tierButton(0).text.toString() == "已提现" }
    }

    @Test
    fun aWithdrawalBindsWeChatAndWatchesTheRewardVideo() {
        // 30 fen with 3 levels passed reaches tier index 1. The tap starts WXEntryActivity before
        // the withdrawal, and the whole 30 fen is paid out, leaving 0.
        server.setUser(cashFen = 30, levelsPassed = 3)
        val wallet = openWallet()
        tap(wallet.tierButton(1))
        nextStarted(WXEntryActivity::class.java)
        awaitMain { wallet.requireActivity().popup<WithdrawAccountDialog>() != null }
        assertEquals(listOf("2:30:1"), server.withdrawals())
        assertEquals(0L, server.cashFen())
    }

    @Test
    fun aWithdrawalAskingForTheCaptchaWaitsForIt() {
        // Ten levels and a bound account reach tier index 2. No withdrawal is recorded until the
        // captcha's slider is tapped.
        server.setUser(cashFen = 100, levelsPassed = 10, wxBound = true)
        val wallet = openWallet()
        tap(wallet.tierButton(2))
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(emptyList<String>(), server.withdrawals())
        // The slider is found by Captcha.TAG_SLIDER under the content view of the latest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content).findViewWithTag(Captcha.TAG_SLIDER))
        awaitMain { wallet.requireActivity().popup<WithdrawAccountDialog>() != null }
        assertEquals(listOf("3:100:1"), server.withdrawals())
    }

    @Test
    fun aWithdrawalAskingForThePhoneVerifiesItFirst() {
        server.setUser(cashFen = 500, levelsPassed = 30, wxBound = true)
        // The phone-number permission is granted before the tier index 3 withdrawal starts its
        // phone check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        val wallet = openWallet()
        tap(wallet.tierButton(3))
        awaitMain { wallet.requireActivity().popup<WithdrawAccountDialog>() != null }
        assertEquals(listOf("4:500:1"), server.withdrawals())
    }

    @Test
    fun aRefusedPayoutSaysWhy() {
        // With verify_phone_switch off in the config, the same tier index 3 withdrawal ends in a
        // toast asking for phone verification and records nothing.
        AppConfigManager.appConfig = Gson().fromJson("{\"verify_phone_switch\":false}", ConfigBean::class.java)
        server.setUser(cashFen = 500, levelsPassed = 30, wxBound = true)
        val wallet = openWallet()
        tap(wallet.tierButton(3))
        awaitMain { ShadowToast.getTextOfLatestToast() == "请先验证手机号" }
        assertEquals(emptyList<String>(), server.withdrawals())
    }

    @Test
    fun onlyTheWalletsOwnSmsVerificationResumesTheWithdrawal() {
        // carrierAvailable is a global flag, so finally resets it even when an assertion fails.
        YiDunAuthUtil.carrierAvailable = false
        try {
            server.setUser(cashFen = 500, levelsPassed = 30, wxBound = true)
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
            val wallet = openWallet()
            tap(wallet.tierButton(3))
            // A verification event tagged for another screen must leave the tiers unchecked. Only
            // the event tagged GoldEvent.WALLET_AUTH makes the server check tier 4.
            EventBus.getDefault().post(UserVerityEvent(true, "NewHomeStepFragment"))
            idleMain()
            assertEquals(emptySet<Int>(), server.checkedTiers())
            EventBus.getDefault().post(UserVerityEvent(true, GoldEvent.WALLET_AUTH.toString()))
            awaitMain { server.checkedTiers() == setOf(4) }
        } finally {
            YiDunAuthUtil.carrierAvailable = true
        }
    }

    @Test
    fun tooLittleMoneyStopsTheWithdrawal() {
        // 10 fen is too little for tier index 1, where 30 fen succeeds above. The tap toasts the
        // low balance and starts no activity.
        server.setUser(cashFen = 10, levelsPassed = 3)
        val wallet = openWallet()
        tap(wallet.tierButton(1))
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
