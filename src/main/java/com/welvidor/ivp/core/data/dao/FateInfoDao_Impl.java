package com.welvidor.ivp.core.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvidor.ivp.core.data.FateInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for fate_info, in the shape Room's compiler gives for FateInfoDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FateInfoDao_Impl implements FateInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FateInfo> __insertionAdapterOfFateInfo;

  private final EntityDeletionOrUpdateAdapter<FateInfo> __deletionAdapterOfFateInfo;

  private final EntityDeletionOrUpdateAdapter<FateInfo> __updateAdapterOfFateInfo;

  public FateInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFateInfo = new EntityInsertionAdapter<FateInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fate_info` (`conversation_id`,`unread_num`,`uid`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FateInfo entity) {
        statement.bindLong(1, entity.getConversationId());
        statement.bindLong(2, entity.getUnreadNum());
        statement.bindLong(3, entity.getUid());
      }
    };
    this.__deletionAdapterOfFateInfo = new EntityDeletionOrUpdateAdapter<FateInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `fate_info` WHERE `conversation_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FateInfo entity) {
        statement.bindLong(1, entity.getConversationId());
      }
    };
    this.__updateAdapterOfFateInfo = new EntityDeletionOrUpdateAdapter<FateInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `fate_info` SET `conversation_id` = ?,`unread_num` = ?,`uid` = ? WHERE `conversation_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FateInfo entity) {
        statement.bindLong(1, entity.getConversationId());
        statement.bindLong(2, entity.getUnreadNum());
        statement.bindLong(3, entity.getUid());
        statement.bindLong(4, entity.getConversationId());
      }
    };
  }

  @Override
  public Object insert(final FateInfo fateInfo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFateInfo.insert(fateInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FateInfo fateInfo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFateInfo.handle(fateInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final FateInfo fateInfo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFateInfo.handle(fateInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearUnreadCount(final int conversationId,
      final Continuation<? super Unit> $completion) {
    // The interface's default body runs inside one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FateInfoDao.DefaultImpls.clearUnreadCount(FateInfoDao_Impl.this, conversationId, __cont), $completion);
  }

  @Override
  public Object deleteById(final int conversationId, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FateInfoDao.DefaultImpls.deleteById(FateInfoDao_Impl.this, conversationId, __cont), $completion);
  }

  @Override
  public Object getFateInfo(final int conversationId,
      final Continuation<? super FateInfo> $completion) {
    final String _sql = "SELECT * FROM fate_info WHERE conversation_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FateInfo>() {
      @Override
      @Nullable
      public FateInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final FateInfo _result;
          if (_cursor.moveToFirst()) {
            final int _tmpConversationId;
            _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
            final int _tmpUnreadNum;
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _result = new FateInfo(_tmpConversationId,_tmpUnreadNum,_tmpUid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<Integer> totalUnreadCountLiveData(final int uid) {
    final String _sql = "SELECT SUM(unread_num) FROM FATE_INFO WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    // Re-runs whenever fate_info changes while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FATE_INFO"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object totalUnreadCount(final int uid, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT SUM(unread_num) FROM FATE_INFO WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
