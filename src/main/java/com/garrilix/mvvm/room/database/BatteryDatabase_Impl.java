/*
 * Hands all schema work to a shared OneTableSchema describing table battery at version 1, with
 * five integer columns, all NOT NULL and id the autoincrement primary key. The open helper's
 * onOpen hook stores the opened database in mDatabase and starts invalidation tracking before user
 * callbacks run. clearAllTables empties the one table.
 */
package com.garrilix.mvvm.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.BatteryDaoImpl;
import unnamed.BatteryDao;

/**
 * Room's implementation of BatteryDatabase (Room finds it by its name): table `battery` of BatteryRecord.
 */
public final class BatteryDatabase_Impl extends BatteryDatabase {
  /**
   * The column SQL and the column list must describe the same table, or schema validation fails
   * when the file is opened.
   */
  private static final OneTableSchema SCHEMA = new OneTableSchema("battery", "unnamed.BatteryRecord", 1,
      "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `powerConsumption` INTEGER NOT NULL, `chargingCapacity` INTEGER NOT NULL, `todayChargingNum` INTEGER NOT NULL",
      OneTableSchema.column("id", "INTEGER", 1),
      OneTableSchema.column("time", "INTEGER", 0),
      OneTableSchema.column("powerConsumption", "INTEGER", 0),
      OneTableSchema.column("chargingCapacity", "INTEGER", 0),
      OneTableSchema.column("todayChargingNum", "INTEGER", 0));
  /**
   * Made once with this database, so each batteryDao call returns the same object.
   */
  private final BatteryDao _batteryDao = new BatteryDaoImpl(this);

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // mCallbacks is read through a supplier, so its value at callback time is used, not its value
    // when the helper is built.
    return SCHEMA.openHelper(config, () -> mCallbacks, db -> {
      mDatabase = db;
      internalInitInvalidationTracker(db);
    });
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return SCHEMA.invalidationTracker(this);
  }

  @Override
  public void clearAllTables() {
    SCHEMA.clearAllTables(this);
  }

  @Override
  public BatteryDao batteryDao() {
    return _batteryDao;
  }
}
