/*
 * Upgrades schema version 4 to 5 by adding a hide column to social_gift. DEFAULT 0 gives existing
 * rows a value, so NOT NULL holds.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `social_gift` ADD COLUMN `hide` INTEGER NOT NULL DEFAULT 0");
  }
}
