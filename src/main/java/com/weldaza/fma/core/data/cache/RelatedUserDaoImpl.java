/*
 * Implements RelatedUserDao against related_user_identity_info, where rows are keyed by the text
 * id. Each single write suspends the caller while CoroutinesRoom.execute runs it in its own
 * database transaction. The insert and update adapters share one binder that fills columns 1 to 5
 * in table order, and the update binds the id again for its WHERE clause. upsertAll runs the
 * superclass implementation inside withTransaction, so a whole batch commits or rolls back
 * together. Reads map each cursor row through one converter that finds columns by name, so the
 * column order of SELECT * does not matter.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.weldaza.fma.core.data.cache.entities.CachedRelatedUserIdentityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RelatedUserDaoImpl extends RelatedUserDao {
  // The database that every adapter, shared statement and query in this class is bound to.
  private final RoomDatabase __db;

  // INSERT OR IGNORE: a row whose id is already stored is left untouched rather than raising a
  // constraint error.
  private final EntityInsertionAdapter<CachedRelatedUserIdentityInfo> __insertionAdapterOfCachedRelatedUserIdentityInfo;

  // UPDATE OR IGNORE matched on id; when no row has that id nothing changes and the returned count
  // is 0.
  private final EntityDeletionOrUpdateAdapter<CachedRelatedUserIdentityInfo> __updateAdapterOfCachedRelatedUserIdentityInfo;

  // One compiled DELETE reused across calls; each acquire must be paired with a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRelatedUsers;

  public RelatedUserDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedRelatedUserIdentityInfo = new EntityInsertionAdapter<CachedRelatedUserIdentityInfo>(__db) {
      @Override
      public @NonNull String createQuery() {
        return "INSERT OR IGNORE INTO `related_user_identity_info` (`id`,`first_name`,`last_name`,`role`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedRelatedUserIdentityInfo entity) {
        // Parameters 1 to 5 follow the column list of the INSERT above.
        bindCachedRelatedUserIdentityInfo(statement, entity);
      }
    };
    this.__updateAdapterOfCachedRelatedUserIdentityInfo = new EntityDeletionOrUpdateAdapter<CachedRelatedUserIdentityInfo>(__db) {
      @Override
      public @NonNull String createQuery() {
        return "UPDATE OR IGNORE `related_user_identity_info` SET `id` = ?,`first_name` = ?,`last_name` = ?,`role` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedRelatedUserIdentityInfo entity) {
        bindCachedRelatedUserIdentityInfo(statement, entity);
        // Parameter 6 fills WHERE `id` = ?, after the five SET values; SET writes id from the same
        // getter, so the key stays unchanged.
        statement.bindString(6, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRelatedUsers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM related_user_identity_info";
      }
    };
  }

  @Override
  public Object insert(final CachedRelatedUserIdentityInfo obj, final Continuation<? super Long> $completion) {
    // The true flag marks a write, so Room runs it on its transaction dispatcher. The Long is the
    // new rowid, or -1 when the insert was ignored because the id already exists.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedRelatedUserIdentityInfo.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedRelatedUserIdentityInfo obj, final Continuation<? super Integer> $completion) {
    // Returns the rows changed: 1 when a row with that id existed, 0 when none did.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Integer _result = __updateAdapterOfCachedRelatedUserIdentityInfo.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the superclass upsert; it is reached only from upsertAll, inside the transaction that
  // method opens.
  private Object upsertAllInTransaction(final List<? extends CachedRelatedUserIdentityInfo> objs, final Continuation<? super Unit> $completion) {
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedRelatedUserIdentityInfo> objs, final Continuation<? super Unit> $completion) {
    // withTransaction holds every write in the batch in one transaction, so a failure part way
    // leaves none of this call's rows written.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RelatedUserDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  @Override
  public Object deleteAllRelatedUsers(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the statement
        // goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRelatedUsers.acquire();
        __db.beginTransaction();
        try {
          // Count of rows removed; 0 on an empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllRelatedUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllRelatedUsers(final Continuation<? super List<CachedRelatedUserIdentityInfo>> $completion) {
    final String _sql = "SELECT * FROM related_user_identity_info";
    // The query has no bind arguments, so it is acquired with 0 parameters; it is released in
    // finally once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets the read stop if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read, so no transaction is opened; an empty table gives an empty
    // list, never null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedRelatedUserIdentityInfo>>() {
      @Override
      public List<CachedRelatedUserIdentityInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count so filling the list does not reallocate.
          final List<CachedRelatedUserIdentityInfo> _result = new ArrayList<CachedRelatedUserIdentityInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_CachedRelatedUserIdentityInfo(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports no converters the database must supply, since every column maps directly to a String
  // or a long.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Parameter order matches the column lists of both the INSERT and the UPDATE SET clause.
  private static void bindCachedRelatedUserIdentityInfo(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedRelatedUserIdentityInfo entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getFirstName());
    statement.bindString(3, entity.getLastName());
    statement.bindString(4, entity.getRole());
    statement.bindLong(5, entity.getTimestamp());
  }

  // Columns are looked up by name on each call, so any column order in the result works; a missing
  // column throws.
  private static CachedRelatedUserIdentityInfo __entityCursorConverter_CachedRelatedUserIdentityInfo(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
    final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    // Timestamp is not a constructor argument, so it is set afterwards from the INTEGER column.
    final CachedRelatedUserIdentityInfo _entity = new CachedRelatedUserIdentityInfo(
        _cursor.getString(_cursorIndexOfId),
        _cursor.getString(_cursorIndexOfFirstName),
        _cursor.getString(_cursorIndexOfLastName),
        _cursor.getString(_cursorIndexOfRole));
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }
}
