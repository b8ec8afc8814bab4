/*
 * Connects WallpaperDatabase to Room for the wallpaper table, with an autoincrement id and a
 * non-null text wallpaperId; the static SCHEMA carries both column definitions and serves the
 * open, invalidation and clearing hooks.
 */
package com.garrilix.mvvm.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.WallpaperDao;
import unnamed.WallpaperDaoImpl;

/**
 * Room's implementation of WallpaperDatabase (Room finds it by its name): table `wallpaper` of WallpaperEntity.
 */
public final class WallpaperDatabase_Impl extends WallpaperDatabase {
  private static final OneTableSchema SCHEMA = new OneTableSchema("wallpaper", "unnamed.WallpaperEntity", 1,
      "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallpaperId` TEXT NOT NULL",
      OneTableSchema.column("id", "INTEGER", 1),
      OneTableSchema.column("wallpaperId", "TEXT", 0));
  /**
   * Built once per database and given this instance; wallpaperDao returns this same object on
   * every call.
   */
  private final WallpaperDao _wallpaperDao = new WallpaperDaoImpl(this);

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Reads mCallbacks through a supplier, so the value it holds when the lambda runs is used
    // rather than the one it holds now.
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
  public WallpaperDao wallpaperDao() {
    return _wallpaperDao;
  }
}
