package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wallpaper")
class WallpaperEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}

@Dao
interface WallpaperDao
