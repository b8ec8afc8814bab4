/*
 * A Room database at schema version 1 with one MusicEntity table, reached through MusicDao. Its
 * schema is not exported.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.MusicDao
import unnamed.MusicEntity

@Database(entities = [MusicEntity::class], version = 1, exportSchema = false)
abstract class DownloadDatabase : RoomDatabase() {

    abstract fun musicDao(): MusicDao
}
