/*
 * Runs as a started service that owns one BroadcastReceiver, registered in onCreate and
 * unregistered in onDestroy, for four battery and power actions. Plugging in, unplugging and low
 * battery each post one BatteryChangeEvent with a fixed charging flag. Every battery-changed
 * broadcast sets the view-model flag from the plug extra, but posts the full event only when the
 * full state begins. Calling startService again while the service runs does not call onCreate
 * again, so one receiver stays registered.
 */
package com.cd.ydcd.charge

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.IBinder
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Turns the system's battery broadcasts into the app's charging events: every battery change goes
 * to [appViewModel]'s battery event, and connect, full, disconnect and low become
 * [BatteryChangeEvent]s on EventBus.
 */
class ChargeService : Service() {

    /**
     * Remembers whether the last battery-changed broadcast was both charging and full, so repeated
     * full broadcasts post only once.
     */
    private var fullReported = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_POWER_CONNECTED -> post(4, true)
                Intent.ACTION_POWER_DISCONNECTED -> post(5, false)
                Intent.ACTION_BATTERY_LOW -> post(7, false)
                Intent.ACTION_BATTERY_CHANGED -> {
                    // EXTRA_PLUGGED is zero on battery power and nonzero for any power source. A
                    // missing extra defaults to 0 and counts as not charging.
                    val charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                    appViewModel.batteryEvent().value = charging
                    val full = charging && intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0) == BatteryManager.BATTERY_STATUS_FULL
                    // Example: the broadcasts full, full, then unplugged post once, on the first
                    // full. fullReported goes true, stays true, then returns to false, so a later
                    // full posts again.
                    if (full && !fullReported) post(2, true)
                    fullReported = full
                }
            }
        }
    }

    private fun post(status: Int, charging: Boolean) = EventBus.getDefault().post(BatteryChangeEvent(status, charging))

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter().apply {
            // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered right
            // after registration, not only on the next change.
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_LOW)
        }
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Returning null refuses every bind; the companion's startService is the way this service is
     * run.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        fun startService(context: Context) {
            context.startService(Intent(context, ChargeService::class.java))
        }
    }
}
