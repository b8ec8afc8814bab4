/*
 * On each posted notification, when the feature is on and the package is among those chosen, it
 * picks the first camera with a flash and schedules on and off switches on the main looper.
 */
package com.cd.ydcd.service

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.cd.ydcd.utils.LightCacheUtil

/**
 * Flashes the camera light when a notification arrives from an app chosen on the flash screen,
 * with the chosen flash count and bright and dark times.
 */
class LightNotificationService : NotificationListenerService() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        if (!LightCacheUtil.isLightNotificationChecked() || sbn.packageName !in LightCacheUtil.getLightPackages()) return
        val camera = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val id = camera.cameraIdList.firstOrNull {
            camera.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        } ?: return
        val bright = LightCacheUtil.getBrightFrequency().toLong()
        val period = bright + LightCacheUtil.getDarkFrequency()
        // Each flash lasts the bright time and starts one bright-plus-dark period after the
        // previous one. With bright 200 and dark 300, three flashes turn on at 0, 500 and 1000 ms
        // and off at 200, 700 and 1200 ms; a count of zero schedules nothing.
        repeat(LightCacheUtil.getLightNum()) { i ->
            handler.postDelayed({ camera.setTorchMode(id, true) }, i * period)
            handler.postDelayed({ camera.setTorchMode(id, false) }, i * period + bright)
        }
    }
}
