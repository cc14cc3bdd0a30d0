/*
 * Upgrades schema version 5 to 6 by creating local_user, keyed by userId, with an integer
 * sentFastMessage column; IF NOT EXISTS skips an existing table.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

class AppDatabase_AutoMigration_5_6_Impl extends Migration {
  public AppDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `local_user` (`userId` TEXT NOT NULL, `sentFastMessage` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
  }
}
