package com.garrilix.common.bean

import android.graphics.drawable.Drawable

/** An app whose notifications can flash the light. */
class LightApp(val name: String, val packageName: String, val icon: Drawable)

/** The app-picker card of the notification-flash screen. */
class LightAppList(val apps: List<LightApp>?)

/** The flash-frequency card. */
class LightFrequency

/** The flash-count card. */
class LightNum

/** A card of the tools list. */
class ToolFindItemBean(val iconRes: Int, val title: String, val desc: String, var checked: Boolean)
