package com.welvidor.ivp.core.data.dao;

import a8.h_2;

import androidx.annotation.NonNull;

import v7.c_2;

class AppDatabase_AutoMigration_5_6_Impl extends c_2 {
  public AppDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final h_2 db) {
    // Schema 5→6 adds local_user. IF NOT EXISTS tolerates an existing table.
    db.s("CREATE TABLE IF NOT EXISTS `local_user` (`userId` TEXT NOT NULL, `sentFastMessage` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
  }
}
