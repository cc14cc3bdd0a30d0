/*
 * Maps AVOrder objects to rows of the orders table through Room, one row per from_user_id, video
 * and expireTime. The constructor builds one statement holder for each kind of write. insert,
 * delete and update suspend through CoroutinesRoom.execute, and each wraps a single adapter call
 * in a begin, set-successful, end sequence, so an exception rolls the write back. deleteUserOrder
 * and clear borrow shared prepared statements and give them back in finally blocks. getAllOrders
 * and getUserOrder are blocking reads that each take a pooled query and release it.
 * getAllOrdersFlow instead reruns one statement whenever the orders table changes, and
 * deletePreOrderThenInsert runs the interface's default logic inside one Room transaction.
 */
package com.welvidor.ivp.core.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import kotlinx.coroutines.flow.Flow;

import com.welvidor.ivp.core.data.AVOrder;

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
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AVOrderDao_Impl implements AVOrderDao {
    /**
     * Shared by every method: writes open their transactions on this database and reads query it
     * directly.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every call to insert.
     */
    private final EntityInsertionAdapter<AVOrder> __insertionAdapterOfAVOrder;

    /**
     * Both this adapter and the update adapter below locate their row by from_user_id alone.
     */
    private final EntityDeletionOrUpdateAdapter<AVOrder> __deletionAdapterOfAVOrder;

    private final EntityDeletionOrUpdateAdapter<AVOrder> __updateAdapterOfAVOrder;

    /**
     * Shared prepared statements for the two bulk deletes. A caller must acquire, bind, execute
     * and then release one, so the next caller can reuse the compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUserOrder;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public AVOrderDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE replaces a row that breaks a uniqueness constraint on orders instead
        // of raising an error.
        this.__insertionAdapterOfAVOrder = new EntityInsertionAdapter<AVOrder>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `orders` (`from_user_id`,`video`,`expireTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AVOrder entity) {
                // A null user id is bound as SQL NULL rather than throwing. The slot numbers
                // follow the column order in the query above.
                if (entity.getFromUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getFromUserId());
                }
                // SQLite has no boolean type, so video is stored as 1 for true and 0 for false.
                // The readers turn any nonzero value back into true.
                final int _tmp = entity.getVideo() ? 1 : 0;
                statement.bindLong(2, _tmp);
                statement.bindLong(3, entity.getExpireTime());
            }
        };
        // Only from_user_id decides which row is deleted; the passed order's other fields play no
        // part. handle returns a count, so a user with no row deletes nothing and raises no error.
        this.__deletionAdapterOfAVOrder = new EntityDeletionOrUpdateAdapter<AVOrder>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `orders` WHERE `from_user_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AVOrder entity) {
                if (entity.getFromUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getFromUserId());
                }
            }
        };
        this.__updateAdapterOfAVOrder = new EntityDeletionOrUpdateAdapter<AVOrder>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort the statement and throw, and the
                // surrounding transaction then rolls back.
                return "UPDATE OR ABORT `orders` SET `from_user_id` = ?,`video` = ?,`expireTime` = ? WHERE `from_user_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AVOrder entity) {
                if (entity.getFromUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getFromUserId());
                }
                final int _tmp = entity.getVideo() ? 1 : 0;
                statement.bindLong(2, _tmp);
                statement.bindLong(3, entity.getExpireTime());
                // Slot 4 is the WHERE key and takes the same from_user_id as slot 1, so the row is
                // found by its current id and that id is rewritten unchanged. For example, the
                // order ("u1", true, 500) sets video=1 and expireTime=500 on the row whose
                // from_user_id is "u1".
                if (entity.getFromUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFromUserId());
                }
            }
        };
        // Does the same delete as the deletion adapter, but binds a bare user id so a caller
        // doesn't need to build an AVOrder.
        this.__preparedStmtOfDeleteUserOrder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM orders WHERE from_user_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM orders";
                return _query;
            }
        };
    }

    /**
     * A Kotlin suspend function seen from Java: it returns the Unit result or a suspension marker,
     * and the continuation resumes the caller. The true flag makes Room run the callable in its
     * transaction context.
     */
    @Override
    public Object insert(final AVOrder order, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and the endTransaction in
                // finally rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAVOrder.insert(order);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes the row whose from_user_id equals the order's, using the same transaction pattern as
     * insert.
     */
    @Override
    public Object delete(final AVOrder order, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfAVOrder.handle(order);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Rewrites video and expireTime on the row with the same from_user_id. Zero matching rows
     * changes nothing and raises no error.
     */
    @Override
    public Object update(final AVOrder order, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfAVOrder.handle(order);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Calls the interface's default implementation with this DAO inside withTransaction, so
     * whatever deletes and inserts that default performs commit or roll back together.
     */
    @Override
    public Object deletePreOrderThenInsert(final AVOrder order, final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(__db, (richContinuation) -> {
            return AVOrderDao.DefaultImpls.deletePreOrderThenInsert(this, order, richContinuation);
        }, continuation);
    }

    @Override
    public Object deleteUserOrder(final String userId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserOrder.acquire();
                // A null userId binds NULL, and in SQL the test from_user_id = NULL is never true,
                // so no row is deleted.
                if (userId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, userId);
                }
                // The statement is bound before the transaction opens. The release in finally runs
                // even when the delete throws, so the shared statement is freed on every path.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteUserOrder.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every row in orders and, unlike the suspend writes, blocks the calling thread.
     */
    @Override
    public void clear() {
        // Throws if called from a coroutine context inherited from a suspending transaction, where
        // this blocking call would run outside that transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    /**
     * Blocking read of every row; an empty table yields an empty list, not null.
     */
    @Override
    public List<AVOrder> getAllOrders() {
        final String _sql = "SELECT * FROM orders";
        // Takes a pooled query with zero bind arguments. The finally block below releases it along
        // with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once by name before the row loop. A missing column
            // throws instead of reading the wrong field.
            final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user_id");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
            // Sized to the cursor's row count, so the loop adds rows without the list regrowing.
            final List<AVOrder> _result = new ArrayList<AVOrder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AVOrder _item;
                final String _tmpFromUserId;
                if (_cursor.isNull(_cursorIndexOfFromUserId)) {
                    _tmpFromUserId = null;
                } else {
                    _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
                }
                final boolean _tmpVideo;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfVideo);
                // Any nonzero stored value reads as true, which matches the 1 or 0 that bind
                // writes.
                _tmpVideo = _tmp != 0;
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _item = new AVOrder(_tmpFromUserId, _tmpVideo, _tmpExpireTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A cold Flow that runs the query when first collected and again each time Room marks the
     * orders table invalidated, emitting a fresh list each time.
     */
    @Override
    public Flow<List<AVOrder>> getAllOrdersFlow() {
        final String _sql = "SELECT * FROM orders";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The statement here outlives one query. call() closes only its cursor, and _statement.release()
        // waits for finalize(), so call() can run more than once on it.
        return CoroutinesRoom.createFlow(__db, false, new String[] {
                "orders"
        }, new Callable<List<AVOrder>>() {
            @Override
            public List<AVOrder> call() throws Exception {
                // Each rerun opens a new cursor on the same statement and closes it in finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user_id");
                    final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
                    final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                    final List<AVOrder> _result = new ArrayList<AVOrder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AVOrder _item;
                        final String _tmpFromUserId;
                        if (_cursor.isNull(_cursorIndexOfFromUserId)) {
                            _tmpFromUserId = null;
                        } else {
                            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
                        }
                        final boolean _tmpVideo;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfVideo);
                        _tmpVideo = _tmp != 0;
                        final long _tmpExpireTime;
                        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                        _item = new AVOrder(_tmpFromUserId, _tmpVideo, _tmpExpireTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking lookup by user id that reads only the first matching row. It returns null when no
     * row matches, including when userId is null, because from_user_id = NULL matches nothing.
     */
    @Override
    public AVOrder getUserOrder(final String userId) {
        final String _sql = "SELECT * FROM orders WHERE from_user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user_id");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
            final AVOrder _result;
            if (_cursor.moveToFirst()) {
                final String _tmpFromUserId;
                if (_cursor.isNull(_cursorIndexOfFromUserId)) {
                    _tmpFromUserId = null;
                } else {
                    _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
                }
                final boolean _tmpVideo;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfVideo);
                _tmpVideo = _tmp != 0;
                final long _tmpExpireTime;
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _result = new AVOrder(_tmpFromUserId, _tmpVideo, _tmpExpireTime);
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
     * Empty because every column maps straight to a String, boolean or long with no type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
