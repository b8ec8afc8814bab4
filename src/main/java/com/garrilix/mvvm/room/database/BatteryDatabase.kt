/*
 * A Room database with a single BatteryRecord table. batteryDao caches the generated DAO lazily,
 * so each access returns the same instance.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.BatteryDao
import unnamed.BatteryRecord

@Database(entities = [BatteryRecord::class], version = 1, exportSchema = false)
abstract class BatteryDatabase : RoomDatabase() {

    abstract fun batteryDao(): BatteryDao

    val batteryDao: BatteryDao by lazy { batteryDao() }
}
