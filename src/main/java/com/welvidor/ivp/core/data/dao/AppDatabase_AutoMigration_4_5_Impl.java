package com.welvidor.ivp.core.data.dao;

import a8.h_2;

import androidx.annotation.NonNull;

import v7.c_2;

class AppDatabase_AutoMigration_4_5_Impl extends c_2 {
  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final h_2 db) {
    // SQLite rejects ADD COLUMN NOT NULL without a default. Existing gifts get hide = 0.
    db.s("ALTER TABLE `social_gift` ADD COLUMN `hide` INTEGER NOT NULL DEFAULT 0");
  }
}
