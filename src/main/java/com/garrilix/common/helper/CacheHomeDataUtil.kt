/*
 * Keeps the latest home user info in memory and as JSON in a one-row Room table. Saving updates
 * memory at once and writes the row on a single background thread. Reading serves memory first and
 * falls back to that row. The database is rebuilt, and the memory copy dropped, whenever
 * AppConfig.instance is a different object from the one it was built for.
 */
package com.garrilix.common.helper

import androidx.room.Room
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.mvvm.room.database.HomeDatabase
import com.google.gson.Gson
import unnamed.HomeEntity
import java.util.concurrent.Executors

/** The home header last loaded from the server, for pages that need the user's account. */
object CacheHomeDataUtil {
    /**
     * Reads and writes always address this same key, so only one row is ever used.
     */
    private const val ID = 1L
    private val gson = Gson()
    private val writer = Executors.newSingleThreadExecutor()
    private var userInfo: NewHomeMainUserInfo? = null
    private var databaseOf: Any? = null
    private lateinit var homeDatabase: HomeDatabase
    private val database: HomeDatabase
        get() {
            if (databaseOf !== AppConfig.instance) {
                databaseOf = AppConfig.instance
                userInfo = null
                // The single small row is read on the main thread when nothing is in memory yet.
                homeDatabase = Room.databaseBuilder(AppConfig.instance, HomeDatabase::class.java, "home_cache.db")
                    .allowMainThreadQueries().fallbackToDestructiveMigration().build()
            }
            return homeDatabase
        }

    @JvmStatic
    fun getHomeUserInfo(): NewHomeMainUserInfo? {
        // Touching database before checking memory lets a changed AppConfig.instance clear the old
        // memory copy before it could be returned.
        val dao = database.homeDao
        userInfo?.let { return it }
        // Null when no save has reached the table yet; a save still queued on the writer is
        // already served from memory instead.
        val row = dao.find(ID) ?: return null
        return gson.fromJson(row.json, NewHomeMainUserInfo::class.java).also { userInfo = it }
    }

    @JvmStatic
    fun saveHomeUserInfo(info: NewHomeMainUserInfo?) {
        info ?: return
        val dao = database.homeDao
        userInfo = info
        val row = HomeEntity().apply {
            id = ID
            json = gson.toJson(info)
        }
        writer.execute { dao.save(row) }
    }
}
