package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** A piece of home data kept for the next start: [json] under its [id]. */
@Entity(tableName = "home")
class HomeEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var json: String = ""
}

@Dao
interface HomeDao {
    /**
     * REPLACE overwrites the row with the same id; an id of 0 inserts a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(entity: HomeEntity)

    @Query("select * from home where id = ?")
    fun find(id: Long): HomeEntity?
}
