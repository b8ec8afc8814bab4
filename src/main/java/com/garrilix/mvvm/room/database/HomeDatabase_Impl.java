/*
 * Uses the shared OneTableSchema for table home at version 2, with an autoincrement id primary key
 * and a NOT NULL json text column. The open helper stores the opened database and starts
 * invalidation tracking before user callbacks run; the DAO is made once per database instance.
 */
package com.garrilix.mvvm.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.HomeDao;
import unnamed.HomeDaoImpl;

/**
 * Room's implementation of HomeDatabase (Room finds it by its name): table `home` of HomeEntity.
 */
public final class HomeDatabase_Impl extends HomeDatabase {
  /**
   * Version 2 is compared with the file's stored version when it is opened, and it makes the
   * identity hash "home-v2".
   */
  private static final OneTableSchema SCHEMA = new OneTableSchema("home", "unnamed.HomeEntity", 2,
      "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json` TEXT NOT NULL",
      OneTableSchema.column("id", "INTEGER", 1),
      OneTableSchema.column("json", "TEXT", 0));
  /**
   * Made once with this database, so each homeDao call returns the same object.
   */
  private final HomeDao _homeDao = new HomeDaoImpl(this);

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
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
  public HomeDao homeDao() {
    return _homeDao;
  }
}
