/*
 * Implements BatteryDao over a Room table named battery, whose rows hold an id, a time and three
 * integer counters. The insert and update adapters are built once in the constructor and reused.
 * Writes run inside a transaction opened and closed around each call. Reads acquire a
 * RoomSQLiteQuery, run it through DBUtil, and always close the cursor and release the statement in
 * finally. The range query maps each row into a new BatteryRecord through setters, and the two
 * time lookups return 0 when the table is empty.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatteryDaoImpl implements BatteryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BatteryRecord> __insertionAdapterOfBatteryRecord;

  private final EntityDeletionOrUpdateAdapter<BatteryRecord> __updateAdapterOfBatteryRecord;

  public BatteryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatteryRecord = new EntityInsertionAdapter<BatteryRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record still carrying id 0 is inserted
        // without that value. OR ABORT makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `battery` (`id`,`time`,`powerConsumption`,`chargingCapacity`,`todayChargingNum`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BatteryRecord value) {
        // Bind positions must follow the column order in the query: id, time, powerConsumption,
        // chargingCapacity, todayChargingNum.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getPowerConsumption());
        stmt.bindLong(4, value.getChargingCapacity());
        stmt.bindLong(5, value.getTodayChargingNum());
      }
    };
    this.__updateAdapterOfBatteryRecord = new EntityDeletionOrUpdateAdapter<BatteryRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `battery` SET `id` = ?,`time` = ?,`powerConsumption` = ?,`chargingCapacity` = ?,`todayChargingNum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BatteryRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getPowerConsumption());
        stmt.bindLong(4, value.getChargingCapacity());
        stmt.bindLong(5, value.getTodayChargingNum());
        // The sixth placeholder feeds the WHERE clause, so each row is matched by the record's own
        // id; a record whose id matches no row changes nothing.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void update(final BatteryRecord... batteries) {
    // Room's guard that fails fast if this blocking transaction is started from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records are updated in one transaction. If any update throws, endTransaction runs
      // without setTransactionSuccessful and the whole batch rolls back.
      __updateAdapterOfBatteryRecord.handleMultiple(batteries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIds(final BatteryRecord... battery) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per record, in argument order, and the batch commits or rolls back
      // together.
      List<Long> _result = __insertionAdapterOfBatteryRecord.insertAndReturnIdsList(battery);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getEarliestTime() {
    // Ascending order with limit 1 yields the smallest time. An empty table returns 0L, which
    // callers cannot tell apart from a stored time of 0.
    final String _sql = "select time from battery order by time asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BatteryRecord> queryRecords(final long start, final long end) {
    // Delegates to the interface's DefaultImpls helper, passing this so the helper can call the
    // other DAO queries.
    return BatteryDao.DefaultImpls.queryRecords(this, start, end);
  }

  @Override
  public List<BatteryRecord> queryBetween(final long start, final long end) {
    // Both bounds are inclusive: with start=100 and end=200, rows at time 100 and at 200 are both
    // returned. There is no ORDER BY, so the query does not fix the row order.
    final String _sql = "select * from battery where time>=? and time <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, and an exception is thrown if a
      // column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "powerConsumption");
      final int _cursorIndexOfChargingCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingCapacity");
      final int _cursorIndexOfTodayChargingNum = CursorUtil.getColumnIndexOrThrow(_cursor, "todayChargingNum");
      final List<BatteryRecord> _result = new ArrayList<BatteryRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BatteryRecord _item;
        _item = new BatteryRecord();
        final int _tmpId;
        // id is read back as an int, although the adapters bind it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpPowerConsumption;
        _tmpPowerConsumption = _cursor.getInt(_cursorIndexOfPowerConsumption);
        _item.setPowerConsumption(_tmpPowerConsumption);
        final int _tmpChargingCapacity;
        _tmpChargingCapacity = _cursor.getInt(_cursorIndexOfChargingCapacity);
        _item.setChargingCapacity(_tmpChargingCapacity);
        final int _tmpTodayChargingNum;
        _tmpTodayChargingNum = _cursor.getInt(_cursorIndexOfTodayChargingNum);
        _item.setTodayChargingNum(_tmpTodayChargingNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLatestTime() {
    // Mirrors getEarliestTime with descending order, so it yields the largest time, or 0L when
    // there are no rows.
    final String _sql = "select time from battery order by time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Reports that no type converters are needed, since every column is a plain number.
    return Collections.emptyList();
  }
}
