/*
 * Connects SettingDatabase to Room through one static SCHEMA for the setting table, shared by
 * every instance of this class; the open, invalidation and clearing hooks all delegate to it.
 */
package com.garrilix.mvvm.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.SettingDao;

/**
 * Room's implementation of SettingDatabase (Room finds it by its name): table `setting` of SettingEntity.
 */
public final class SettingDatabase_Impl extends SettingDatabase {
  private static final OneTableSchema SCHEMA = new OneTableSchema("setting", "unnamed.SettingEntity", 1,
      "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
      OneTableSchema.column("id", "INTEGER", 1));
  private final SettingDao _settingDao = new SettingDao() {
  };

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // mCallbacks goes in as a supplier, so its value is read when the lambda runs; the open
    // callback stores the database in mDatabase before starting invalidation tracking on it.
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
  public SettingDao settingDao() {
    return _settingDao;
  }
}
