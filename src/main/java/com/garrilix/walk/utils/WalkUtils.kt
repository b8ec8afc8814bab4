/*
 * CountdownTimer schedules repeating main-thread ticks. PermissionHelper and CalendarRemindUtils
 * run the sign-in reminder: enabling needs both calendar permissions, a missing grant starts a
 * request, and a full grant in onPermissionResult writes the reminder through setReminder.
 * RiskTipUtils shows a tip toast.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.utils.TipToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.Logger
import unnamed.SpHelper
import java.util.Calendar
import java.util.TimeZone

/** Runs a tick on the main thread after [delay] ms and then every [period] ms, until [cancel]; one ticker at a time. */
class CountdownTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var ticker: Runnable? = null

    fun start(delay: Long, period: Long, tick: () -> Unit) {
        // Cancel first so a restart never leaves two tickers posting.
        cancel()
        val runnable = object : Runnable {
            override fun run() {
                tick()
                // removeCallbacks only drops pending posts; this identity check stops a tick
                // already running from rescheduling after cancel or a new start.
                if (ticker === this) handler.postDelayed(this, period)
            }
        }
        ticker = runnable
        // The first tick waits the longer of the two: delay 0 with period 1000 ticks at 1000 ms;
        // delay 3000 ticks at 3000 ms, then every 1000.
        handler.postDelayed(runnable, maxOf(delay, period))
    }

    fun cancel() {
        ticker?.let { handler.removeCallbacks(it) }
        ticker = null
    }
}

/** The daily sign-in reminder in the phone's calendar. */
class PermissionHelper {
    fun toggleReminder(requestCode: Int, activity: Activity, fragment: Fragment?, enable: Boolean) {
        if (!enable) {
            setReminder(activity, false)
            return
        }
        if (CalendarRemindUtils.hasCalendarPermission(activity)) {
            setReminder(activity, true)
        } else if (fragment != null) {
            // Asked through the fragment so the result reaches the fragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(PERMISSIONS, requestCode)
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
        }
    }

    companion object {
        val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        private const val KEY_REMINDER = "KEY_SIGN_IN_REMINDER"

        @JvmStatic
        fun isReminderEnabled(context: Context): Boolean =
            SpHelper.getBoolean(KEY_REMINDER, false) && CalendarRemindUtils.hasCalendarPermission(context)
        fun setReminder(context: Context, on: Boolean) {
            // The flag is saved before the write, so it stays on even if the insert fails; turning
            // off returns before the event post.
            SpHelper.putBoolean(KEY_REMINDER, on)
            if (!on) return
            try {
                // Tomorrow at 09:00 local time with seconds and milliseconds kept from now:
                // 14:37:12 on the 3rd gives 09:00:12 on the 4th.
                val start = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, 1)
                    set(Calendar.HOUR_OF_DAY, 9)
                    set(Calendar.MINUTE, 0)
                }.timeInMillis
                val event = ContentValues().apply {
                    put(CalendarContract.Events.CALENDAR_ID, 1)
                    put(CalendarContract.Events.TITLE, "签到领金币")
                    put(CalendarContract.Events.DTSTART, start)
                    // A repeating event takes DURATION instead of an end time: ten minutes, every
                    // day.
                    put(CalendarContract.Events.DURATION, "PT10M")
                    put(CalendarContract.Events.RRULE, "FREQ=DAILY")
                    put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                }
                context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
            } catch (e: RuntimeException) {
                Logger.w("PermissionHelper", "calendar event not written: $e")
            }
            EventBus.getDefault().post(CalendarRemindEvent())
        }
    }
}

object CalendarRemindUtils {
    @JvmStatic
    fun hasCalendarPermission(context: Context): Boolean = PermissionHelper.PERMISSIONS.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
    @JvmStatic
    fun onPermissionResult(activity: FragmentActivity?, fragment: Fragment?, grantResults: IntArray) {
        activity ?: return
        // An empty result, as from a cancelled request, or any denial leaves the reminder
        // unwritten.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            PermissionHelper.setReminder(activity, true)
        }
    }
}

object RiskTipUtils {
    @JvmStatic
    fun showTip(activity: FragmentActivity, msg: String) = TipToastUtils.show(msg)
}
