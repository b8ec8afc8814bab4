/*
 * Caches, in memory, the installed apps that AppListUtil reports, as LightApp entries holding a
 * label, a package name and an icon. refreshListData builds the list on the IO dispatcher and
 * replaces the cache. getLightAppList returns null until a list has been set or a refresh has
 * finished.
 */
package com.cd.ydcd.utils

import android.content.Context
import com.common.setting.utils.AppListUtil
import com.garrilix.common.bean.LightApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LightNotificationCacheUtil {
    private var lightAppList: List<LightApp>? = null

    fun setLightAppList(lightAppList: List<LightApp>?) {
        this.lightAppList = lightAppList
    }

    suspend fun refreshListData(context: Context?) {
        // A null context returns at once and leaves any cached list as it is.
        if (context == null) return
        withContext(Dispatchers.IO) {
            val apps = AppListUtil.getAppList(context)
            val lightApps = apps.map { resolveInfo ->
                LightApp(
                    resolveInfo.loadLabel(context.packageManager).toString(),
                    resolveInfo.activityInfo.applicationInfo.packageName,
                    resolveInfo.loadIcon(context.packageManager)
                )
            }
            setLightAppList(lightApps)
        }
    }


    fun getLightAppList(): List<LightApp>? {
        return lightAppList
    }
}
