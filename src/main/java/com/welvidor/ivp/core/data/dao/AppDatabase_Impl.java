/*
 * Backs the Room database at schema version 8 with six SQLite tables. createOpenHelper wires a
 * delegate into RoomOpenHelper that creates or drops the tables and checks, on each open, that
 * every table's columns match the entities. It also runs the auto-migrations from
 * getAutoMigrations when an older file is found. createInvalidationTracker lists the same six
 * tables so observers hear about writes, and each DAO getter builds its DAO once and then reuses
 * it. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase's implementation in the shape Room's compiler gives: schema version 8, its six
 * tables, their validation on open, and one DAO instance each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the unlocked null check in getAvOrderDao sees a fully built DAO set by another
  // thread; the same holds for the five fields below.
  private volatile AVOrderDao _aVOrderDao;

  private volatile SocialGiftDao _socialGiftDao;

  private volatile RemarkDao _remarkDao;

  private volatile AliasGreetDao _aliasGreetDao;

  private volatile LocalUserInfoDao _localUserInfoDao;

  private volatile FateInfoDao _fateInfoDao;

  // The 8 given to the delegate is the version this code expects: a file at a lower version is
  // migrated up to it, and a new file is created directly at it. The helper comes from the
  // configured factory, so only the name and callback are set here.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The identity hash is the MD5 of the six CREATE TABLE statements below; Room stores it in
    // room_master_table and checks it on every open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Runs when a file is first created and again after a destructive drop; IF NOT EXISTS keeps
      // a rerun from failing on tables that are already there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every table has a one-column primary key, so a second row with an existing key, such as
        // the same from_user_id in orders, conflicts rather than being added as a duplicate; how
        // that resolves depends on the DAO's insert strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`from_user_id` TEXT NOT NULL, `video` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, PRIMARY KEY(`from_user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `social_gift` (`giftSn` INTEGER NOT NULL, `giftName` TEXT NOT NULL, `giftSendCur` INTEGER NOT NULL, `weiXinType` INTEGER NOT NULL, `hide` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`giftSn`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `remark` (`userId` TEXT NOT NULL, `remarks` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `alias_greet` (`userId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `startMills` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_user` (`userId` TEXT NOT NULL, `sentMessage` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `fate_info` (`conversation_id` INTEGER NOT NULL, `unread_num` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row at id 42 holds the identity hash. It must be the same string passed to
        // RoomOpenHelper at the end of this method, or a freshly created file would fail the
        // identity check on its next open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66bc7e6f5ce9877df78bda02daa5635d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the six entity tables; room_master_table stays until createAllTables rewrites
        // its row.
        db.execSQL("DROP TABLE IF EXISTS `orders`");
        db.execSQL("DROP TABLE IF EXISTS `social_gift`");
        db.execSQL("DROP TABLE IF EXISTS `remark`");
        db.execSQL("DROP TABLE IF EXISTS `alias_greet`");
        db.execSQL("DROP TABLE IF EXISTS `local_user`");
        db.execSQL("DROP TABLE IF EXISTS `fate_info`");
        // mCallbacks is copied to a local first. Callbacks hear onDestructiveMigration after the
        // drop, when the data is already gone and before the tables are rebuilt.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // onCreate callbacks run only for a newly created file, after createAllTables has built
        // the tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker started before user callbacks run, so a
        // callback that queries or observes tables already works.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrating; this schema declares no FTS tables, so none
        // are found.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each column is described as name, SQL type, not-null, position in the primary key (1 for
        // the key column, 0 otherwise), default value and origin. The expected TableInfo built
        // from these is then compared with what TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(3);
        _columnsOrders.put("from_user_id", new TableInfo.Column("from_user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("video", new TableInfo.Column("video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(db, "orders");
        // Checking stops at the first table that differs. The message names the table and its
        // entity class and prints both layouts, and Room will not open the database with a failed
        // result.
        if (!_infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.welvidor.ivp.core.data.AVOrder).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        final HashMap<String, TableInfo.Column> _columnsSocialGift = new HashMap<String, TableInfo.Column>(5);
        _columnsSocialGift.put("giftSn", new TableInfo.Column("giftSn", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialGift.put("giftName", new TableInfo.Column("giftName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialGift.put("giftSendCur", new TableInfo.Column("giftSendCur", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialGift.put("weiXinType", new TableInfo.Column("weiXinType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" mirrors DEFAULT 0 in createAllTables; defaults are compared here, so the
        // two must change together.
        _columnsSocialGift.put("hide", new TableInfo.Column("hide", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialGift = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialGift = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialGift = new TableInfo("social_gift", _columnsSocialGift, _foreignKeysSocialGift, _indicesSocialGift);
        final TableInfo _existingSocialGift = TableInfo.read(db, "social_gift");
        if (!_infoSocialGift.equals(_existingSocialGift)) {
          return new RoomOpenHelper.ValidationResult(false, "social_gift(com.welvidor.ivp.core.data.RemoteSocialGift).\n"
                  + " Expected:\n" + _infoSocialGift + "\n"
                  + " Found:\n" + _existingSocialGift);
        }
        final HashMap<String, TableInfo.Column> _columnsRemark = new HashMap<String, TableInfo.Column>(2);
        _columnsRemark.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemark.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemark = new TableInfo("remark", _columnsRemark, _foreignKeysRemark, _indicesRemark);
        final TableInfo _existingRemark = TableInfo.read(db, "remark");
        if (!_infoRemark.equals(_existingRemark)) {
          return new RoomOpenHelper.ValidationResult(false, "remark(com.welvidor.ivp.core.data.Remark).\n"
                  + " Expected:\n" + _infoRemark + "\n"
                  + " Found:\n" + _existingRemark);
        }
        final HashMap<String, TableInfo.Column> _columnsAliasGreet = new HashMap<String, TableInfo.Column>(3);
        _columnsAliasGreet.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliasGreet.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliasGreet.put("startMills", new TableInfo.Column("startMills", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAliasGreet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAliasGreet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAliasGreet = new TableInfo("alias_greet", _columnsAliasGreet, _foreignKeysAliasGreet, _indicesAliasGreet);
        final TableInfo _existingAliasGreet = TableInfo.read(db, "alias_greet");
        if (!_infoAliasGreet.equals(_existingAliasGreet)) {
          return new RoomOpenHelper.ValidationResult(false, "alias_greet(com.welvidor.ivp.core.data.AliasGreeting).\n"
                  + " Expected:\n" + _infoAliasGreet + "\n"
                  + " Found:\n" + _existingAliasGreet);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalUser = new HashMap<String, TableInfo.Column>(2);
        _columnsLocalUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalUser.put("sentMessage", new TableInfo.Column("sentMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalUser = new TableInfo("local_user", _columnsLocalUser, _foreignKeysLocalUser, _indicesLocalUser);
        final TableInfo _existingLocalUser = TableInfo.read(db, "local_user");
        if (!_infoLocalUser.equals(_existingLocalUser)) {
          return new RoomOpenHelper.ValidationResult(false, "local_user(com.welvidor.ivp.core.data.LocalUserInfo).\n"
                  + " Expected:\n" + _infoLocalUser + "\n"
                  + " Found:\n" + _existingLocalUser);
        }
        final HashMap<String, TableInfo.Column> _columnsFateInfo = new HashMap<String, TableInfo.Column>(3);
        // fate_info is keyed by an INTEGER conversation_id, unlike the TEXT user ids that key
        // orders, remark, alias_greet and local_user.
        _columnsFateInfo.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFateInfo.put("unread_num", new TableInfo.Column("unread_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFateInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFateInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFateInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFateInfo = new TableInfo("fate_info", _columnsFateInfo, _foreignKeysFateInfo, _indicesFateInfo);
        final TableInfo _existingFateInfo = TableInfo.read(db, "fate_info");
        if (!_infoFateInfo.equals(_existingFateInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "fate_info(com.welvidor.ivp.core.data.FateInfo).\n"
                  + " Expected:\n" + _infoFateInfo + "\n"
                  + " Found:\n" + _existingFateInfo);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "66bc7e6f5ce9877df78bda02daa5635d");
    // The helper is built from the app's configured factory with this database's name and the
    // callback above; no file is opened until the database is first used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables or views; only the six
    // listed tables are watched for writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "orders","social_gift","remark","alias_greet","local_user","fate_info");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless main-thread queries were allowed when the database
    // was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs share one transaction, so a failure part-way leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `social_gift`");
      _db.execSQL("DELETE FROM `remark`");
      _db.execSQL("DELETE FROM `alias_greet`");
      _db.execSQL("DELETE FROM `local_user`");
      _db.execSQL("DELETE FROM `fate_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletions into the main file,
      // and VACUUM then shrinks it. SQLite refuses VACUUM inside a transaction, so it is skipped
      // while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO reports the type converter classes it needs, and Room checks that the builder
    // supplied each of them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AVOrderDao.class, AVOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SocialGiftDao.class, SocialGiftDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemarkDao.class, RemarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AliasGreetDao.class, AliasGreetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalUserInfoDao.class, LocalUserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FateInfoDao.class, FateInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // AutoMigrationFrom7To8 is made by its migration itself, so no spec must be provided.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Room chains these by version, so a file at version 5 runs 5 to 6, 6 to 7 and 7 to 8, in that
    // order, to reach 8.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_5_6_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_6_7_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_7_8_Impl());
    return _autoMigrations;
  }

  @Override
  public AVOrderDao getAvOrderDao() {
    // Double-checked locking: the first check skips the lock once the DAO exists. The second
    // check, under the lock, stops two first callers from each building one. The other getters
    // below follow the same pattern.
    if (_aVOrderDao != null) {
      return _aVOrderDao;
    } else {
      synchronized(this) {
        if(_aVOrderDao == null) {
          _aVOrderDao = new AVOrderDao_Impl(this);
        }
        return _aVOrderDao;
      }
    }
  }

  @Override
  public SocialGiftDao getSocialGiftDao() {
    if (_socialGiftDao != null) {
      return _socialGiftDao;
    } else {
      synchronized(this) {
        if(_socialGiftDao == null) {
          _socialGiftDao = new SocialGiftDao_Impl(this);
        }
        return _socialGiftDao;
      }
    }
  }

  @Override
  public RemarkDao getRemarkDao() {
    if (_remarkDao != null) {
      return _remarkDao;
    } else {
      synchronized(this) {
        if(_remarkDao == null) {
          _remarkDao = new RemarkDao_Impl(this);
        }
        return _remarkDao;
      }
    }
  }

  @Override
  public AliasGreetDao getAliasGreetDao() {
    if (_aliasGreetDao != null) {
      return _aliasGreetDao;
    } else {
      synchronized(this) {
        if(_aliasGreetDao == null) {
          _aliasGreetDao = new AliasGreetDao_Impl(this);
        }
        return _aliasGreetDao;
      }
    }
  }

  @Override
  public LocalUserInfoDao getLocalUserInfoDao() {
    if (_localUserInfoDao != null) {
      return _localUserInfoDao;
    } else {
      synchronized(this) {
        if(_localUserInfoDao == null) {
          _localUserInfoDao = new LocalUserInfoDao_Impl(this);
        }
        return _localUserInfoDao;
      }
    }
  }

  @Override
  public FateInfoDao getFateInfoDao() {
    if (_fateInfoDao != null) {
      return _fateInfoDao;
    } else {
      synchronized(this) {
        if(_fateInfoDao == null) {
          _fateInfoDao = new FateInfoDao_Impl(this);
        }
        return _fateInfoDao;
      }
    }
  }
}
