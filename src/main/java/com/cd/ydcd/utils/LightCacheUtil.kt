/*
 * Stores light-flash settings through SpHelper and builds the notification-permission prompt. The
 * package-name set is read once when the object is first used and then kept in memory. Each add or
 * remove changes that in-memory set and writes the whole set back under one key. The two
 * frequencies, the notification flag and the count are read and written straight through SpHelper
 * on every call, each with a fixed default.
 */
package com.cd.ydcd.utils

import android.app.Activity
import com.cd.ydcd.dialog.PermissionDialog
import com.common.setting.utils.NotificationPermissionUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.SpHelper

object LightCacheUtil {

    private val KEY_LIGHT_LIST = "TOOL_LIGHT_SET"
    private val KEY_LIGHT_FREQUENCY_DARK = "TOOL_LIGHT_FREQUENCY_DARK"
    private val KEY_LIGHT_FREQUENCY_BRIGHT = "TOOL_LIGHT_FREQUENCY_BRIGHT"
    private val IS_LIGHT_NOTIFICATION_CHECK = "IS_LIGHT_NOTIFICATION_CHECK"
    private val KEY_LIGHT_NUM = "TOOL_LIGHT_NUM"


    /**
     * Loaded on first access to the object; when nothing is stored an empty mutable set is used,
     * and nothing is written until the first add or remove.
     */
    private val lightPackages: MutableSet<String> = SpHelper.getStringSet(KEY_LIGHT_LIST) ?: mutableSetOf()

    fun addPackage(packageName: String) {
        lightPackages.add(packageName)
        SpHelper.putStringSet(KEY_LIGHT_LIST, lightPackages)
    }

    fun removePackage(packageName: String) {
        lightPackages.remove(packageName)
        SpHelper.putStringSet(KEY_LIGHT_LIST, lightPackages)
    }


    /**
     * Returns the live set behind a read-only type, so later addPackage or removePackage calls
     * show up through a reference the caller already holds.
     */
    fun getLightPackages(): Set<String> {
        return lightPackages
    }

    fun setDarkFrequency(frequency: Int) {
        SpHelper.putInt(KEY_LIGHT_FREQUENCY_DARK, frequency)
    }

    fun getDarkFrequency(): Int {
        // Falls back to 500 until setDarkFrequency has stored a value; getBrightFrequency uses the
        // same default.
        return SpHelper.getInt(KEY_LIGHT_FREQUENCY_DARK, 500)
    }

    fun setBrightFrequency(frequency: Int) {
        SpHelper.putInt(KEY_LIGHT_FREQUENCY_BRIGHT, frequency)
    }

    fun getBrightFrequency(): Int {
        return SpHelper.getInt(KEY_LIGHT_FREQUENCY_BRIGHT, 500)
    }

    fun setLightNotificationChecked(check: Boolean) {
        SpHelper.putBoolean(IS_LIGHT_NOTIFICATION_CHECK, check)
    }

    fun isLightNotificationChecked(): Boolean {
        return SpHelper.getBoolean(IS_LIGHT_NOTIFICATION_CHECK, false)
    }

    fun setLightNum(num: Int) {
        SpHelper.putInt(KEY_LIGHT_NUM, num)
    }

    fun getLightNum(): Int {
        // Defaults to 5 when no count has been stored.
        return SpHelper.getInt(KEY_LIGHT_NUM, 5)
    }

    /**
     * The popup cannot be closed by an outside touch or the back key. Its confirm callback opens
     * the notification settings for this activity. The dialog is returned without being shown, so
     * the caller has to show it.
     */
    fun getPermissionDialog(activity: Activity): BasePopupView {
        val builder = XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)

        val confirmAndCancelDialog = PermissionDialog(
            activity,
            "提示",
            "为确保通知闪光功能正常工作，你必须开启通知权限，是否前往开启？",
            { dialog ->
                NotificationPermissionUtil.openNotificationSettings(activity)
            })

        // asCustom applies the no-dismiss options to the dialog; its result is dropped because the
        // same dialog instance is returned below.
        builder.asCustom(confirmAndCancelDialog)

        return confirmAndCancelDialog
    }


}
