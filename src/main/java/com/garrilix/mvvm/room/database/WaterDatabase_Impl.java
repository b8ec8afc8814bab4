/*
 * Connects WaterDatabase to Room for the water table, whose only column is the autoincrement id;
 * one static SCHEMA, shared by all instances, serves the open, invalidation and clearing hooks.
 */
package com.garrilix.mvvm.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.WaterDao;

/**
 * Room's implementation of WaterDatabase (Room finds it by its name): table `water` of WaterEntity.
 */
public final class WaterDatabase_Impl extends WaterDatabase {
  private static final OneTableSchema SCHEMA = new OneTableSchema("water", "unnamed.WaterEntity", 1,
      "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
      OneTableSchema.column("id", "INTEGER", 1));
  /**
   * One DAO object per database; waterDao hands back this same instance on every call.
   */
  private final WaterDao _waterDao = new WaterDao() {
  };

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The open callback sets mDatabase first, then starts invalidation tracking on the same db.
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
  public WaterDao waterDao() {
    return _waterDao;
  }
}
