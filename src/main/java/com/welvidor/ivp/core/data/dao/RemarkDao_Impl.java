/*
 * Stores and reads one remark record per user in the remark table, keeping the record's HashMap of
 * strings in a single text column. A HashMapTypeConverter supplied by the database turns the map
 * into text and back. It is fetched lazily on first use, then shared by both write adapters and
 * the read. Inserts replace a conflicting row, updates match on the current userId, and the read
 * returns the first matching row or null. All three are suspending calls run through
 * CoroutinesRoom.execute.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.welvidor.ivp.core.data.HashMapTypeConverter;
import com.welvidor.ivp.core.data.Remark;

import kotlin.Unit;

import java.util.Arrays;
import java.util.HashMap;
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

public final class RemarkDao_Impl implements RemarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Remark> __insertionAdapterOfRemark;

  private final EntityDeletionOrUpdateAdapter<Remark> __updateAdapterOfRemark;

  /**
   * Assigned on first use by __getHashMapTypeConverter and read only through that method, so
   * callers never see it unset.
   */
  private HashMapTypeConverter __hashMapTypeConverter;

  public RemarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemark = new EntityInsertionAdapter<Remark>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Remark remark) {
        if (remark.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, remark.getUserId());
        }
        // When the converter returns null, the remarks column is stored as SQL NULL rather than as
        // text.
        final String _tmp = __getHashMapTypeConverter().mapToString(remark.getRemarks());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remark` (`userId`,`remarks`) VALUES (?,?)";
      }
    };
    // The third placeholder repeats userId for the WHERE clause, so the update finds the row by id
    // and rewrites both columns. When no row matches, nothing is written.
    this.__updateAdapterOfRemark = new EntityDeletionOrUpdateAdapter<Remark>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Remark remark) {
        if (remark.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, remark.getUserId());
        }
        final String _tmp = __getHashMapTypeConverter().mapToString(remark.getRemarks());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (remark.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, remark.getUserId());
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `remark` SET `userId` = ?,`remarks` = ? WHERE `userId` = ?";
      }
    };
  }

  @Override
  public Object getRemark(final String userId, final Continuation<? super Remark> continuation) {
    final String _sql = "SELECT * FROM remark WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which matches no row because userId=NULL is never true, so the
    // result is null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Remark>() {
      @Override
      public Remark call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final Remark _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final HashMap<String, String> _tmpRemarks;
            final String _tmp;
            // A NULL remarks column is passed to stringToMap as null, and the converter decides
            // what map, if any, comes back.
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRemarks);
            }
            _tmpRemarks = __getHashMapTypeConverter().stringToMap(_tmp);
            _result = new Remark(_tmpUserId,_tmpRemarks);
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
  public Object insertRemark(final Remark remark, final Continuation<? super Unit> continuation) {
    // The insert runs on Room's write path inside an explicit transaction. An exception skips
    // setTransactionSuccessful, so endTransaction rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemark.insert(remark);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRemark(final Remark remark, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The update is wrapped the same way as the insert, so a constraint failure under OR
          // ABORT leaves the row unchanged.
          __updateAdapterOfRemark.handle(remark);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Synchronized so that the adapters and the read, which can run on different threads, fetch the
   * converter from the database at most once.
   */
  private synchronized HashMapTypeConverter __getHashMapTypeConverter() {
    if (__hashMapTypeConverter == null) {
      __hashMapTypeConverter = __db.getTypeConverter(HashMapTypeConverter.class);
    }
    return __hashMapTypeConverter;
  }

  /**
   * Lists HashMapTypeConverter as the one converter this DAO needs from the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(HashMapTypeConverter.class);
  }
}
