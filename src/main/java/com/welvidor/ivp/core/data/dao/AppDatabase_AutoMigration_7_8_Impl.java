/*
 * Upgrades schema version 7 to 8 by renaming local_user's sentFastMessage column to sentMessage.
 * It builds a new table, copies each row across, drops the old table and renames the new one into
 * place.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

class AppDatabase_AutoMigration_7_8_Impl extends Migration {
  private final AutoMigrationSpec callback = new AppDatabase.Companion.AutoMigrationFrom7To8();

  public AppDatabase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_local_user` (`userId` TEXT NOT NULL, `sentMessage` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
    db.execSQL("INSERT INTO `_new_local_user` (`sentMessage`,`userId`) SELECT `sentFastMessage`,`userId` FROM `local_user`");
    db.execSQL("DROP TABLE `local_user`");
    db.execSQL("ALTER TABLE `_new_local_user` RENAME TO `local_user`");
    // Runs after the rename, so the callback sees the final local_user table.
    callback.onPostMigrate(db);
  }
}
