/*
 * Maps AliasGreeting objects to rows of the alias_greet table (userId, targetId, startMills)
 * through Room. insert and delete suspend through CoroutinesRoom.execute and wrap one adapter call
 * in a transaction that rolls back if the call throws. getAllGreetings binds its user id first,
 * then runs a cancellable read through Room's coroutine executor, which releases the pooled query
 * when the callable finishes.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.welvidor.ivp.core.data.AliasGreeting;

import kotlin.Unit;

import java.util.ArrayList;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AliasGreetDao_Impl implements AliasGreetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AliasGreeting> __insertionAdapterOfAliasGreeting;

  private final EntityDeletionOrUpdateAdapter<AliasGreeting> __deletionAdapterOfAliasGreeting;

  public AliasGreetDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: the 3-to-4 migration made userId the primary key, so inserting a second
    // greeting for the same userId replaces the first.
    this.__insertionAdapterOfAliasGreeting = new EntityInsertionAdapter<AliasGreeting>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `alias_greet` (`userId`,`targetId`,`startMills`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AliasGreeting entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getTargetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTargetId());
        }
        statement.bindLong(3, entity.getStartMills());
      }
    };
    // Deletes by userId alone; the passed greeting's targetId and startMills are ignored.
    this.__deletionAdapterOfAliasGreeting = new EntityDeletionOrUpdateAdapter<AliasGreeting>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alias_greet` WHERE `userId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AliasGreeting entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
      }
    };
  }

  @Override
  public Object insert(final AliasGreeting greeting, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAliasGreeting.insert(greeting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final AliasGreeting greeting, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAliasGreeting.handle(greeting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllGreetings(final String userId,
      final Continuation<? super List<AliasGreeting>> continuation) {
    // Filters on userId, which the 3-to-4 schema makes the primary key, so the list holds zero or
    // one greeting. A null userId matches no row.
    final String _sql = "SELECT * FROM alias_greet WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The signal lets Room abort a running query when the calling coroutine is cancelled. The
    // false flag means this read opens no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AliasGreeting>>() {
      @Override
      public List<AliasGreeting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfStartMills = CursorUtil.getColumnIndexOrThrow(_cursor, "startMills");
          final List<AliasGreeting> _result = new ArrayList<AliasGreeting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AliasGreeting _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final long _tmpStartMills;
            _tmpStartMills = _cursor.getLong(_cursorIndexOfStartMills);
            _item = new AliasGreeting(_tmpUserId,_tmpTargetId,_tmpStartMills);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released inside the callable because it runs once and is the statement's last user.
          // The orders Flow query differs, since it reruns its statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because every column maps straight to a String or long with no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
