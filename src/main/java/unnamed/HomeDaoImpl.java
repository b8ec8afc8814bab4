/*
 * Room's implementation of HomeDao over the home table. save runs the insertion adapter's
 * insert-or-replace inside a transaction. find binds the id into a one-parameter query and maps
 * the first row, or returns null when there is none.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for table home: save replaces the row of its id, find reads one row.
 */
public final class HomeDaoImpl implements HomeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeEntity> __insertionAdapterOfHomeEntity;

  public HomeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeEntity = new EntityInsertionAdapter<HomeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so an entity still at its default id receives a new
        // generated id, while any other id replaces that row.
        return "INSERT OR REPLACE INTO `home` (`id`,`json`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final HomeEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getJson());
      }
    };
  }

  @Override
  public void save(final HomeEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // The transaction commits only when setTransactionSuccessful ran, so an insert that throws
      // is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public HomeEntity find(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from home where id = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      HomeEntity _result = null;
      // Only the first row is read; id is the primary key, so there is at most one.
      if (_cursor.moveToFirst()) {
        _result = new HomeEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setJson(_cursor.getString(_cursorIndexOfJson));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
