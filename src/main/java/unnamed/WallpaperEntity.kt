package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A downloaded wallpaper, by the server's [wallpaperId]. */
@Entity(tableName = "wallpaper")
class WallpaperEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * Nothing keeps the same wallpaperId from being stored twice.
     */
    var wallpaperId: String = ""
}

@Dao
interface WallpaperDao {
    @Insert
    fun insert(entity: WallpaperEntity)

    /**
     * Returns the ids of every row, repeats included.
     */
    @Query("select wallpaperId from wallpaper")
    fun downloadedIds(): List<String>
}
