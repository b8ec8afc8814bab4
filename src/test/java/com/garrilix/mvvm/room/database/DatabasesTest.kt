/*
 * Opens each Room database in memory and checks that its table exists and its DAO works. open
 * builds a new database on every call and allows main-thread queries, so the DAOs are called
 * directly, and each database is closed after use. The battery test walks through insert, earliest
 * and latest time, range queries and update, using times from 100 to 400.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Room
import androidx.room.RoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.BatteryRecord

@RunWith(RobolectricTestRunner::class)
class DatabasesTest {

    private fun <T : RoomDatabase> open(type: Class<T>): T =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), type).allowMainThreadQueries().build()

    /**
     * Builds a record without an id, so the database assigns ids 1, 2, 3, ... in insert order.
     */
    private fun record(time: Long, power: Int = 0) = BatteryRecord().apply { this.time = time; powerConsumption = power }

    @Test
    fun batteryRecordsAreStoredAndQueried() {
        val db = open(BatteryDatabase::class.java)
        val dao = db.batteryDao
        // An empty table gives 0 for both earliest and latest time, not null.
        assertEquals(0L, dao.getEarliestTime())
        assertEquals(0L, dao.getLatestTime())

        // Ids follow insert order, not time: record(300) gets id 1 and record(100) gets id 2.
        val ids = dao.insertAndReturnIds(record(300), record(100), record(200), record(400))
        assertEquals(listOf(1L, 2L, 3L, 4L), ids)
        assertEquals(100L, dao.getEarliestTime())
        assertEquals(400L, dao.getLatestTime())

        // Both ranges include their bounds 100 and 300. queryBetween is compared as a set, while
        // queryRecords must come back sorted by time.
        assertEquals(setOf(100L, 200L, 300L), dao.queryBetween(100, 300).map { it.time }.toSet())
        assertEquals(listOf(100L, 200L, 300L), dao.queryRecords(100, 300).map { it.time })

        // Id 3 was record(200). Updating it to time 250 puts it alone in the range 250..250.
        dao.update(record(250, power = 7).apply { id = 3 })
        val updated = dao.queryBetween(250, 250).single()
        assertEquals(3, updated.id)
        assertEquals(7, updated.powerConsumption)
        // The batteryDao property and the batteryDao() method return the same DAO object.
        assertSame(dao, db.batteryDao())
        db.close()
    }

    @Test
    fun eachDatabaseOpensWithItsTableAndDao() {
        val tables = mapOf(
            DownloadDatabase::class.java to "music", HomeDatabase::class.java to "home",
            SettingDatabase::class.java to "setting", WallpaperDatabase::class.java to "wallpaper",
            WaterDatabase::class.java to "water"
        )
        tables.forEach { (type, table) ->
            val db = open(type)
            // count(*) fails if the table is missing and returns 0 in a new database.
            db.openHelper.writableDatabase.query("select count(*) from `$table`").use {
                it.moveToFirst()
                assertEquals(0, it.getInt(0))
            }
            db.close()
        }
        open(DownloadDatabase::class.java).let { assertNotNull(it.musicDao()); it.close() }
        open(SettingDatabase::class.java).let { assertNotNull(it.settingDao()); it.close() }
        open(WaterDatabase::class.java).let { assertNotNull(it.waterDao()); it.close() }
        open(HomeDatabase::class.java).let {
            assertSame(it.homeDao(), it.homeDao)
            it.homeDao.save(unnamed.HomeEntity().apply { id = 1; json = "{}" })
            // Saving id 1 a second time keeps the second JSON, so save replaces the row by id.
            it.homeDao.save(unnamed.HomeEntity().apply { id = 1; json = "{\"a\":1}" })
            assertEquals("{\"a\":1}", it.homeDao.find(1)?.json)
            it.close()
        }
        open(WallpaperDatabase::class.java).let { assertSame(it.wallpaperDao(), it.wallpaperDao); it.close() }
    }
}
