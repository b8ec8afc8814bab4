/*
 * Room access to the battery table: it inserts and updates readings, gives the earliest and latest
 * reading time, and lists readings between two times. queryRecords sorts that range by time,
 * because queryBetween's SQL has no order by.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BatteryDao {
    @Update
    fun update(vararg batteries: BatteryRecord)

    @Insert
    fun insertAndReturnIds(vararg battery: BatteryRecord): List<Long>

    @Query("select time from battery order by time asc limit 1")
    fun getEarliestTime(): Long

    @Query("select * from battery where time>=? and time <=?")
    fun queryBetween(start: Long, end: Long): List<BatteryRecord>

    @Query("select time from battery order by time desc limit 1")
    fun getLatestTime(): Long
    fun queryRecords(start: Long, end: Long): List<BatteryRecord> = queryBetween(start, end).sortedBy { it.time }
}
