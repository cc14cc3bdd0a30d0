package com.welvidor.ivp.core.data.dao;

import a8.h_2;

import androidx.annotation.NonNull;

import v7.c_2;

class AppDatabase_AutoMigration_6_7_Impl extends c_2 {
  public AppDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final h_2 db) {
    // Schema 6→7 adds fate_info, keyed by conversation_id, one row per conversation.
    db.s("CREATE TABLE IF NOT EXISTS `fate_info` (`conversation_id` INTEGER NOT NULL, `unread_num` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`))");
  }
}
