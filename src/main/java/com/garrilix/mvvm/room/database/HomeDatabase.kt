package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.HomeDao
import unnamed.HomeEntity

/**
 * Home data has a single table (cached home data as JSON by id) at schema version 2.
 */
@Database(entities = [HomeEntity::class], version = 2, exportSchema = false)
abstract class HomeDatabase : RoomDatabase() {

    abstract fun homeDao(): HomeDao

    /**
     * The lazy returns the same DAO instance on every read.
     */
    val homeDao: HomeDao by lazy { homeDao() }
}
