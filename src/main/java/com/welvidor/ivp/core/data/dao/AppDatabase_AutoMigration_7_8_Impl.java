package com.welvidor.ivp.core.data.dao;

import a8.h_2;

import androidx.annotation.NonNull;

import v7.b_2;
import v7.c_2;

class AppDatabase_AutoMigration_7_8_Impl extends c_2 {
  private final b_2 callback = new AppDatabase.Companion.AutoMigrationFrom7To8();

  public AppDatabase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  /**
   * Renames sentFastMessage to sentMessage by copying rows. The steps must stay in this order:
   * create, copy, drop, rename.
   */
  @Override
  public void migrate(@NonNull final h_2 db) {
    db.s("CREATE TABLE IF NOT EXISTS `_new_local_user` (`userId` TEXT NOT NULL, `sentMessage` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
    // The copy must come before the DROP, or every user row is lost.
    db.s("INSERT INTO `_new_local_user` (`sentMessage`,`userId`) SELECT `sentFastMessage`,`userId` FROM `local_user`");
    db.s("DROP TABLE `local_user`");
    db.s("ALTER TABLE `_new_local_user` RENAME TO `local_user`");
    // The callback runs last, so it sees the renamed local_user with sentMessage.
    callback.a(db);
  }
}
