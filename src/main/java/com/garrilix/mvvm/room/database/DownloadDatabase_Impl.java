/*
 * Uses the shared OneTableSchema for table music at version 1, holding only an autoincrement id
 * primary key. The open helper, invalidation tracker and clearing follow the same steps as the
 * other one-table databases, and the DAO is made once per database instance.
 */
package com.garrilix.mvvm.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.MusicDao;

/**
 * Room's implementation of DownloadDatabase (Room finds it by its name): table `music` of MusicEntity.
 */
public final class DownloadDatabase_Impl extends DownloadDatabase {
  private static final OneTableSchema SCHEMA = new OneTableSchema("music", "unnamed.MusicEntity", 1,
      "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
      OneTableSchema.column("id", "INTEGER", 1));
  /**
   * An anonymous class with no members; it compiles only while MusicDao has no abstract methods.
   */
  private final MusicDao _musicDao = new MusicDao() {
  };

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The hook sets mDatabase and starts invalidation tracking before user callbacks see the
    // database.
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
  public MusicDao musicDao() {
    return _musicDao;
  }
}
