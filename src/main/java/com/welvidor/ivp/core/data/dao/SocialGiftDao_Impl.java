/*
 * Manages the social_gift table of gifts, each with a number, name, giftSendCur value, weiXinType
 * value and a hide flag stored as 0 or 1. Writes use one shared insert adapter that replaces
 * conflicting rows, either for a single gift or for a whole list. A reusable DELETE statement
 * empties the table. Reads come in two forms: a suspending query that returns all gifts ordered by
 * giftSendCur, and a blocking lookup of one gift by number. deletePreGiftThenInsert wraps the
 * interface's default body in one coroutine transaction.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.welvidor.ivp.core.data.RemoteSocialGift;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SocialGiftDao_Impl implements SocialGiftDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteSocialGift> __insertionAdapterOfRemoteSocialGift;

  /**
   * Compiled once and reused by clear. Each use must acquire the statement and release it
   * afterwards so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SocialGiftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteSocialGift = new EntityInsertionAdapter<RemoteSocialGift>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteSocialGift remoteSocialGift) {
        // giftSn, giftSendCur and weiXinType are bound as integers with no null check, and the
        // hide flag is written as 1 for true and 0 for false.
        stmt.bindLong(1, remoteSocialGift.getGiftSn());
        if (remoteSocialGift.getGiftName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, remoteSocialGift.getGiftName());
        }
        stmt.bindLong(3, remoteSocialGift.getGiftSendCur());
        stmt.bindLong(4, remoteSocialGift.getWeiXinType());
        final int _tmp = remoteSocialGift.getHide() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `social_gift` (`giftSn`,`giftName`,`giftSendCur`,`weiXinType`,`hide`) VALUES (?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM social_gift";
        return _query;
      }
    };
  }

  @Override
  public Object deletePreGiftThenInsert(final List<RemoteSocialGift> giftList,
      final Continuation<? super Unit> continuation) {
    // The whole default body runs in one transaction, so a failure anywhere in it rolls back every
    // write it made.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SocialGiftDao.DefaultImpls.deletePreGiftThenInsert(SocialGiftDao_Impl.this, giftList, __cont), continuation);
  }

  @Override
  public Object insert(final RemoteSocialGift gift,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemoteSocialGift.insert(gift);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void clear() {
    // This is a blocking call. Room rejects it while a suspending transaction is active, unless it
    // comes from inside that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row, and on an empty table it simply affects nothing. endTransaction and
      // release both run in finally, so a failed delete rolls back and the statement still goes
      // back for reuse.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Object insertAll(final List<RemoteSocialGift> giftList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted inside one transaction, so a failure on any gift rolls back
          // all of them. An empty list writes nothing.
          __insertionAdapterOfRemoteSocialGift.insert(giftList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getGiftList(final Continuation<? super List<RemoteSocialGift>> continuation) {
    // Rows come back sorted by giftSendCur from smallest to largest, and SQL gives no order among
    // rows with equal values.
    final String _sql = "SELECT * FROM social_gift ORDER BY giftSendCur ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemoteSocialGift>>() {
      @Override
      public List<RemoteSocialGift> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGiftSn = CursorUtil.getColumnIndexOrThrow(_cursor, "giftSn");
          final int _cursorIndexOfGiftName = CursorUtil.getColumnIndexOrThrow(_cursor, "giftName");
          final int _cursorIndexOfGiftSendCur = CursorUtil.getColumnIndexOrThrow(_cursor, "giftSendCur");
          final int _cursorIndexOfWeiXinType = CursorUtil.getColumnIndexOrThrow(_cursor, "weiXinType");
          final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
          // Sized from the cursor's row count. An empty table yields an empty list, never null.
          final List<RemoteSocialGift> _result = new ArrayList<RemoteSocialGift>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RemoteSocialGift _item;
            final int _tmpGiftSn;
            _tmpGiftSn = _cursor.getInt(_cursorIndexOfGiftSn);
            final String _tmpGiftName;
            if (_cursor.isNull(_cursorIndexOfGiftName)) {
              _tmpGiftName = null;
            } else {
              _tmpGiftName = _cursor.getString(_cursorIndexOfGiftName);
            }
            final int _tmpGiftSendCur;
            _tmpGiftSendCur = _cursor.getInt(_cursorIndexOfGiftSendCur);
            final int _tmpWeiXinType;
            _tmpWeiXinType = _cursor.getInt(_cursorIndexOfWeiXinType);
            final boolean _tmpHide;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHide);
            // Any non-zero stored value reads as hidden, so a stored 1 or 2 both give true.
            _tmpHide = _tmp != 0;
            _item = new RemoteSocialGift(_tmpGiftSn,_tmpGiftName,_tmpGiftSendCur,_tmpWeiXinType,_tmpHide);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public RemoteSocialGift queryGift(final int giftSn) {
    final String _sql = "SELECT * FROM social_gift WHERE giftSn=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, giftSn);
    // Unlike getGiftList, this runs on the caller's thread and blocks until the cursor is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGiftSn = CursorUtil.getColumnIndexOrThrow(_cursor, "giftSn");
      final int _cursorIndexOfGiftName = CursorUtil.getColumnIndexOrThrow(_cursor, "giftName");
      final int _cursorIndexOfGiftSendCur = CursorUtil.getColumnIndexOrThrow(_cursor, "giftSendCur");
      final int _cursorIndexOfWeiXinType = CursorUtil.getColumnIndexOrThrow(_cursor, "weiXinType");
      final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
      final RemoteSocialGift _result;
      // Only the first row for the number is used, and with no row the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpGiftSn;
        _tmpGiftSn = _cursor.getInt(_cursorIndexOfGiftSn);
        final String _tmpGiftName;
        if (_cursor.isNull(_cursorIndexOfGiftName)) {
          _tmpGiftName = null;
        } else {
          _tmpGiftName = _cursor.getString(_cursorIndexOfGiftName);
        }
        final int _tmpGiftSendCur;
        _tmpGiftSendCur = _cursor.getInt(_cursorIndexOfGiftSendCur);
        final int _tmpWeiXinType;
        _tmpWeiXinType = _cursor.getInt(_cursorIndexOfWeiXinType);
        final boolean _tmpHide;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHide);
        _tmpHide = _tmp != 0;
        _result = new RemoteSocialGift(_tmpGiftSn,_tmpGiftName,_tmpGiftSendCur,_tmpWeiXinType,_tmpHide);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column is a plain integer or text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
