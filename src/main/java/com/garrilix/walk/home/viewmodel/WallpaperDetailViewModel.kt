/*
 * Keeps the wallpaper detail screen's downloaded ids and full-screen flag. Reads and inserts run
 * on one single-thread executor shared by all instances, so they run one at a time in call order:
 * a loadData after saveDownload sees the new row. Results come back through postValue because they
 * are produced off the main thread.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.Room
import com.garrilix.common.app.AppConfig
import com.garrilix.mvvm.room.database.WallpaperDatabase
import unnamed.WallpaperEntity
import java.util.concurrent.Executors

/** The wallpaper pager's downloads (in WallpaperDatabase) and full-screen mode. */
class WallpaperDetailViewModel : ViewModel() {
    private val downloaded = MutableLiveData<List<String>>()
    private val changed = MutableLiveData<Boolean>()
    private val showAllScreen = MutableLiveData(false)

    fun downloadedIds(): LiveData<List<String>> = downloaded
    fun dataChanged(): LiveData<Boolean> = changed
    fun showAllScreenLiveData(): MutableLiveData<Boolean> = showAllScreen

    fun loadData() = io.execute { downloaded.postValue(dao().downloadedIds()) }

    fun saveDownload(id: String) = io.execute { dao().insert(WallpaperEntity().apply { wallpaperId = id }) }

    companion object {
        private val io = Executors.newSingleThreadExecutor()
        private var db: Pair<Any, WallpaperDatabase>? = null
        /**
         * Room builds the database lazily on the io thread and reuses it while AppConfig.instance
         * is the same object; only io tasks call this, so db is touched from one thread.
         */
        private fun dao() = db?.takeIf { it.first === AppConfig.instance }?.second?.wallpaperDao
            ?: Room.databaseBuilder(AppConfig.instance, WallpaperDatabase::class.java, "wallpaper.db").build()
                .also { db = AppConfig.instance to it }.wallpaperDao
    }
}
