/*
 * A Room database at schema version 1 with one WallpaperEntity table. The wallpaperDao property
 * lazily caches the generated DAO, so each access returns the same instance.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.WallpaperDao
import unnamed.WallpaperEntity

@Database(entities = [WallpaperEntity::class], version = 1, exportSchema = false)
abstract class WallpaperDatabase : RoomDatabase() {

    abstract fun wallpaperDao(): WallpaperDao

    val wallpaperDao: WallpaperDao by lazy { wallpaperDao() }
}
