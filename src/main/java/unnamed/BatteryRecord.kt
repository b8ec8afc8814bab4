package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One battery reading: when, the power used and charged, and the day's charge count.
 */
@Entity(tableName = "battery")
class BatteryRecord {
    /**
     * An id of 0 lets Room assign one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var time: Long = 0
    var powerConsumption: Int = 0
    var chargingCapacity: Int = 0
    var todayChargingNum: Int = 0
}
