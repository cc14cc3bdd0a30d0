package com.welvidor.ivp.core.data.dao;

import a8.m_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.welvidor.ivp.core.data.AliasGreeting;

import g00.r1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import p00.d_2;

import t7.h0_2;
import t7.l0_2;
import t7.m0_2;
import t7.p1_2;
import t7.t1_2;

import x7.b_2;
import x7.c_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AliasGreetDao_Impl implements AliasGreetDao {
  private final p1_2 __db;

  private final m0_2<AliasGreeting> __insertionAdapterOfAliasGreeting;

  private final l0_2<AliasGreeting> __deletionAdapterOfAliasGreeting;

  public AliasGreetDao_Impl(final p1_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAliasGreeting = new m0_2<AliasGreeting>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `alias_greet` (`userId`,`targetId`,`startMills`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final m_2 statement, final AliasGreeting entity) {
        if (entity.getUserId() == null) {
          statement.V0(1);
        } else {
          statement.v0(1, entity.getUserId());
        }
        // Migration 3→4 declares targetId NOT NULL, the same as userId.
        if (entity.getTargetId() == null) {
          statement.V0(2);
        } else {
          statement.v0(2, entity.getTargetId());
        }
        statement.F0(3, entity.getStartMills());
      }
    };
    this.__deletionAdapterOfAliasGreeting = new l0_2<AliasGreeting>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on userId alone. Under the 3→4 key that removes the user's single row
        // whatever its targetId.
        return "DELETE FROM `alias_greet` WHERE `userId` = ?";
      }

      @Override
      public void bind(final m_2 statement, final AliasGreeting entity) {
        if (entity.getUserId() == null) {
          statement.V0(1);
        } else {
          statement.v0(1, entity.getUserId());
        }
      }
    };
  }

  @Override
  public Object insert(final AliasGreeting greeting, final d_2<? super r1_2> continuation) {
    return h0_2.c(__db, true, new Callable<r1_2>() {
      @Override
      public r1_2 call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAliasGreeting.insert(greeting);
          __db.setTransactionSuccessful();
          return r1_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final AliasGreeting greeting, final d_2<? super r1_2> continuation) {
    return h0_2.c(__db, true, new Callable<r1_2>() {
      @Override
      public r1_2 call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAliasGreeting.handle(greeting);
          __db.setTransactionSuccessful();
          return r1_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllGreetings(final String userId,
      final d_2<? super List<AliasGreeting>> continuation) {
    // Despite returning a list, under the 3→4 key this yields zero or one row.
    final String _sql = "SELECT * FROM alias_greet WHERE userId = ?";
    final t1_2 _statement = t1_2.d(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.V0(_argIndex);
    } else {
      _statement.v0(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = c_2.a();
    return h0_2.b(__db, false, _cancellationSignal, new Callable<List<AliasGreeting>>() {
      @Override
      public List<AliasGreeting> call() throws Exception {
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = b_2.e(_cursor, "userId");
          final int _cursorIndexOfTargetId = b_2.e(_cursor, "targetId");
          final int _cursorIndexOfStartMills = b_2.e(_cursor, "startMills");
          // An unknown user gives an empty list, not null.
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
          // The statement is released after one run, so unlike getAllOrdersFlow this query is
          // one-shot.
          _cursor.close();
          _statement.j();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
