package com.welvidor.ivp.core.data.dao;

import a8.h_2;

import androidx.annotation.NonNull;

import v7.c_2;

/**
 * Schema 3→4: adds alias_greet with one row per userId.
 */
class AppDatabase_AutoMigration_3_4_Impl extends c_2 {
  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final h_2 db) {
    // IF NOT EXISTS lets this run harmlessly where the table already exists.
    db.s("CREATE TABLE IF NOT EXISTS `alias_greet` (`userId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `startMills` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
  }
}
