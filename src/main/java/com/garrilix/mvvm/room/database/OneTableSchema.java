/*
 * Holds one table's name, entity name, version, column SQL and expected columns. openHelper builds
 * a RoomOpenHelper delegate: creating makes the table plus room_master_table with an identity hash
 * derived from table and version, dropping removes the table and tells callbacks, opening runs the
 * database's own hook before user callbacks, and validation compares the file's table with the
 * expected columns. invalidationTracker watches only this table, and clearAllTables empties it in
 * a transaction before checkpointing and vacuuming.
 */
package com.garrilix.mvvm.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * What the _Impl classes of the one-table databases share, in the shape room-compiler generates:
 * the table's schema (created, dropped, validated against its entity), the open helper built on it,
 * the invalidation tracker and the clearing.
 */
final class OneTableSchema {
  private final String table;
  private final String entity;
  private final int version;
  private final String columnsSql;
  /**
   * Expected columns, compared with the file on each validation; their names must match
   * columnsSql.
   */
  private final TableInfo.Column[] columns;

  OneTableSchema(String table, String entity, int version, String columnsSql, TableInfo.Column... columns) {
    this.table = table;
    this.entity = entity;
    this.version = version;
    this.columnsSql = columnsSql;
    this.columns = columns;
  }

  /**
   * Every column is NOT NULL with no default; primaryKeyPosition 1 marks the key column, 0 a plain
   * one.
   */
  static TableInfo.Column column(String name, String type, int primaryKeyPosition) {
    return new TableInfo.Column(name, type, true, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
  }

  SupportSQLiteOpenHelper openHelper(DatabaseConfiguration config,
      Supplier<List<? extends RoomDatabase.Callback>> callbacks, Consumer<SupportSQLiteDatabase> onOpen) {
    // E.g. "battery-v1", used as both identity and legacy hash; a file whose stored hash differs
    // is rejected when opened.
    final String hash = table + "-v" + version;
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(version) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (" + columnsSql + ")");
        // Room reads the identity hash from row 42 of this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {hash});
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only this table is dropped; room_master_table stays and is written again by
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        final List<? extends RoomDatabase.Callback> _callbacks = callbacks.get();
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = callbacks.get();
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database's own hook runs first, so mDatabase is set and tracking has started before
        // user callbacks run.
        onOpen.accept(db);
        final List<? extends RoomDatabase.Callback> _callbacks = callbacks.get();
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops Room's full-text sync triggers before any migration; this table defines none.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Keyed by column name, the form TableInfo.read produces for the file.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length);
        for (TableInfo.Column _column : columns) {
          _columns.put(_column.name, _column);
        }
        // No foreign keys or indices are expected, so any found on the file's table fail
        // validation.
        final TableInfo _info = new TableInfo(table, _columns,
            new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, table);
        // The failure message shows the expected and the found table for comparison.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
              + " Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, hash, hash);
    // Opens the file named in the Room configuration, with Room's callback attached.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
        .builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  InvalidationTracker invalidationTracker(RoomDatabase database) {
    // No view tables and no shadow tables: only this table is tracked.
    return new InvalidationTracker(database, new HashMap<String, String>(0),
        new HashMap<String, java.util.Set<String>>(0), table);
  }

  void clearAllTables(RoomDatabase database) {
    // Throws on the main thread unless main-thread queries were allowed when building the
    // database.
    database.assertNotMainThread();
    final SupportSQLiteDatabase _db = database.getOpenHelper().getWritableDatabase();
    try {
      database.beginTransaction();
      // DELETE empties the table but keeps it and its schema.
      _db.execSQL("DELETE FROM `" + table + "`");
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Runs in finally, even when the delete throws; the FULL checkpoint writes the log into the
      // main file before VACUUM, and the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
