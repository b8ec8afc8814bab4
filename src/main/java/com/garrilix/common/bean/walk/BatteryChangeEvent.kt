package com.garrilix.common.bean.walk

/**
 * A charging event: [status] 4 charger connected, 2 charged full, 5 charger disconnected, 7 battery
 * low; [isBatteryChanging] whether the battery is charging.
 */
class BatteryChangeEvent(val status: Int, val isBatteryChanging: Boolean)
