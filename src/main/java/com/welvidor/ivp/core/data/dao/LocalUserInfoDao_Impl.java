/*
 * Reads and writes rows of the local_user table, each a user id plus a sentMessage flag stored as
 * 0 or 1. Every method is a suspending call that hands its work to Room through
 * CoroutinesRoom.execute and completes the given continuation with the result. The writes use two
 * statement adapters built once in the constructor and run inside a transaction. The read binds
 * the id into a pooled query and maps at most one row.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.welvidor.ivp.core.data.LocalUserInfo;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LocalUserInfoDao_Impl implements LocalUserInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalUserInfo> __insertionAdapterOfLocalUserInfo;

  private final EntityDeletionOrUpdateAdapter<LocalUserInfo> __updateAdapterOfLocalUserInfo;

  public LocalUserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds userId to the first placeholder and the flag to the second, writing 1 for true and 0
    // for false. When an existing row conflicts on a unique key, the REPLACE clause overwrites it
    // instead of failing.
    this.__insertionAdapterOfLocalUserInfo = new EntityInsertionAdapter<LocalUserInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUserInfo localUserInfo) {
        if (localUserInfo.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, localUserInfo.getUserId());
        }
        final int _tmp = localUserInfo.getSentMessage() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_user` (`userId`,`sentMessage`) VALUES (?,?)";
      }
    };
    // Binds userId twice, once for the SET list and once for the WHERE clause, so the row is
    // matched by its current id. A record whose id matches no row changes nothing and raises no
    // error.
    this.__updateAdapterOfLocalUserInfo = new EntityDeletionOrUpdateAdapter<LocalUserInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalUserInfo localUserInfo) {
        if (localUserInfo.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, localUserInfo.getUserId());
        }
        final int _tmp = localUserInfo.getSentMessage() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (localUserInfo.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, localUserInfo.getUserId());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `local_user` SET `userId` = ?,`sentMessage` = ? WHERE `userId` = ?";
      }
    };
  }

  @Override
  public Object getLocalUserInfo(final String userId,
      final Continuation<? super LocalUserInfo> continuation) {
    final String _sql = "SELECT * FROM local_user WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and userId=NULL is never true in SQL, so the query finds no
    // row and the result is null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read outside a transaction, and the cancellation signal lets a
    // cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalUserInfo>() {
      @Override
      public LocalUserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSentMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "sentMessage");
          final LocalUserInfo _result;
          // Only the first matching row is read, and no match yields null rather than an
          // exception. Any non-zero stored flag reads back as true.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final boolean _tmpSentMessage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSentMessage);
            _tmpSentMessage = _tmp != 0;
            _result = new LocalUserInfo(_tmpUserId,_tmpSentMessage);
          } else {
            _result = null;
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
  public Object insertLocalUserInfo(final LocalUserInfo localUserInfo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalUserInfo.insert(localUserInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateLocalUserInfo(final LocalUserInfo localUserInfo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLocalUserInfo.handle(localUserInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are needed, because both columns map directly to text and integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
