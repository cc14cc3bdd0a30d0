/*
 * Upgrades schema version 6 to 7 by creating fate_info, keyed by conversation_id, with integer
 * unread_num and uid columns; IF NOT EXISTS makes the step a no-op for an existing table.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

class AppDatabase_AutoMigration_6_7_Impl extends Migration {
  public AppDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `fate_info` (`conversation_id` INTEGER NOT NULL, `unread_num` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`))");
  }
}
