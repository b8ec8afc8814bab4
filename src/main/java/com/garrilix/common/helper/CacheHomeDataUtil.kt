package com.garrilix.common.helper

import com.garrilix.common.bean.walk.NewHomeMainUserInfo

/** The home header last loaded from the server, for pages that need the user's account. */
object CacheHomeDataUtil {
    private var userInfo: NewHomeMainUserInfo? = null

    @JvmStatic
    fun getHomeUserInfo(): NewHomeMainUserInfo? = userInfo

    @JvmStatic
    fun saveHomeUserInfo(info: NewHomeMainUserInfo?) {
        userInfo = info
    }
}
