/*
 * A Room database at schema version 1 with one SettingEntity table, reached through SettingDao.
 * Its schema is not exported.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.SettingDao
import unnamed.SettingEntity

@Database(entities = [SettingEntity::class], version = 1, exportSchema = false)
abstract class SettingDatabase : RoomDatabase() {

    abstract fun settingDao(): SettingDao
}
