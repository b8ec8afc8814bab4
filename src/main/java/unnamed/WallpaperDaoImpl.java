/*
 * Room implementation of the wallpaper DAO. Inserts go through a prepared insertion adapter inside
 * a transaction. The id query reads each row's wallpaperId into a list.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for table wallpaper.
 */
public final class WallpaperDaoImpl implements WallpaperDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WallpaperEntity> __insertionAdapterOfWallpaperEntity;

  public WallpaperDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallpaperEntity = new EntityInsertionAdapter<WallpaperEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next row id. OR ABORT
        // makes an insert with an existing id fail.
        return "INSERT OR ABORT INTO `wallpaper` (`id`,`wallpaperId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final WallpaperEntity value) {
        stmt.bindLong(1, value.getId());
        // bindString needs a non-null wallpaperId, and the entity's default is an empty string.
        stmt.bindString(2, value.getWallpaperId());
      }
    };
  }

  @Override
  public void insert(final WallpaperEntity entity) {
    // The transaction makes the insert all-or-nothing: without setTransactionSuccessful,
    // endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWallpaperEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> downloadedIds() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select wallpaperId from wallpaper", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizes the list to the row count. An empty table gives an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
