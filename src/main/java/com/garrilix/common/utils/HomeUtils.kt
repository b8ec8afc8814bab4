package com.garrilix.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.XPopup
import unnamed.AppConfigManager
import unnamed.DensityUtils
import unnamed.SpHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The ad switches of the app config, by name. */
object AdConfigSwitch {
    /**
     * False when the config has no switch list at all; true only when the key is listed.
     */
    @JvmStatic
    fun isOpen(key: String): Boolean = AppConfigManager.appConfig.open_ad_switches?.contains(key) == true
}

object DateUtils {
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    @JvmStatic
    fun checkDailyFlag(flag: Int): Boolean {
        // Each flag has its own stored date, so flags don't affect one another.
        val key = "KEY_DAILY_FLAG_$flag"
        val today = getCurrentDate()
        // The first call on a calendar day records the day and returns false; later calls that day
        // return true. The day is in the default time zone, so it turns over at local midnight.
        if (SpHelper.getString(key, "") == today) return true
        SpHelper.putString(key, today)
        return false
    }
}

object DialogUtils {
    @JvmStatic
    fun createPopupBuilder(activity: Context): XPopup.Builder = XPopup.Builder(activity)
}

object MoneyUtils {
    @JvmStatic
    fun format(money: String): String = String.format(Locale.US, "%.2f", money.toDoubleOrNull() ?: 0.0)
}

/**
 * Rate limits of the home page's pop-ups and refreshes: each gate lets one call through and then
 * closes for its interval, so events that arrive together open one dialog, not several.
 */
object ShowLimitUtils {
    /**
     * The last time each gate passed, on the uptime clock, keyed by gate name.
     */
    private val lastPass = HashMap<String, Long>()

    private fun pass(gate: String, intervalMs: Long): Boolean {
        val now = SystemClock.uptimeMillis()
        val last = lastPass[gate]
        // A clock that went back (a new process) opens the gate again.
        if (last != null && now >= last && now - last < intervalMs) return false
        lastPass[gate] = now
        return true
    }

    @JvmStatic fun canShowGoldDialog() = pass("gold_dialog", 500)
    @JvmStatic fun canShowGuideDialog() = pass("guide_dialog", 500)
    @JvmStatic fun canShowGoldResult() = pass("gold_result", 500)
    @JvmStatic fun canShowHintDialog() = pass("hint_dialog", 500)
    /**
     * Ads and the lottery wait 1 s, refresh-on-visible waits 3 s, and the rest wait 500 ms.
     */
    @JvmStatic fun canShowVideoAd() = pass("video_ad", 1000)
    @JvmStatic fun canShowRedPackAnswer() = pass("red_pack_answer", 500)
    @JvmStatic fun canShowNineLottery() = pass("nine_lottery", 1000)
    @JvmStatic fun canClickTask() = pass("task_click", 500)
    @JvmStatic fun canRefreshOnVisible() = pass("refresh_on_visible", 3000)
    @JvmStatic fun canShowSignGold() = pass("sign_gold", 500)
}

/** A toast drawn as a dark rounded tip in the middle of the screen. */
object TipToastUtils {
    /**
     * The most recent toast shown, kept so that getView can return its view. It is null before the
     * first show.
     */
    private var toast: Toast? = null
    @JvmStatic
    fun getView(): View? = toast?.view

    @JvmStatic
    fun show(msg: String) {
        val context = AppConfig.instance
        val text = TextView(context).apply {
            text = msg
            // White text on a mostly opaque black background.
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xCC000000.toInt())
            val pad = DensityUtils.dp2px(12)
            setPadding(pad, pad, pad, pad)
        }
        // Each call builds a new toast rather than reusing the previous one.
        toast = Toast(context).apply {
            view = text
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }
}

object AppUtils {
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        // Throws NameNotFoundException when the package is absent. A package hidden from this app
        // by package-visibility rules also counts as not installed.
        AppConfig.instance.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
