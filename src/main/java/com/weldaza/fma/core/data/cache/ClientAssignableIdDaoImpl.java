/*
 * Room DAO implementation for the client_assignable_id table, which maps a site and client pair to
 * a check-in id with a timestamp. Writes follow the same pattern as BlockedReviewDaoImpl: adapters
 * are built once in the constructor, and each insert or update runs in its own transaction on
 * Room's coroutine executor. upsertAll wraps the superclass logic in one transaction.
 * getClientAssignableId reads at most one row for a site and client, maps it back to an entity, or
 * returns null.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.weldaza.fma.core.data.cache.entities.CachedSubscriberClientCheckInId;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientAssignableIdDaoImpl extends ClientAssignableIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedSubscriberClientCheckInId> __insertionAdapterOfCachedSubscriberClientCheckInId;

  private final EntityDeletionOrUpdateAdapter<CachedSubscriberClientCheckInId> __updateAdapterOfCachedSubscriberClientCheckInId;

  public ClientAssignableIdDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedSubscriberClientCheckInId = new EntityInsertionAdapter<CachedSubscriberClientCheckInId>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Column order here must match the parameter indexes set in
        // bindCachedSubscriberClientCheckInId. An existing row is left as it is, and the insert
        // returns -1.
        return "INSERT OR IGNORE INTO `client_assignable_id` (`site_id`,`client_id`,`check_in_id`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedSubscriberClientCheckInId entity) {
        bindCachedSubscriberClientCheckInId(statement, entity);
      }
    };
    this.__updateAdapterOfCachedSubscriberClientCheckInId = new EntityDeletionOrUpdateAdapter<CachedSubscriberClientCheckInId>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Rows are keyed by client and site together. Parameters 5 and 6 bind the entity's client
        // id and site id into the WHERE clause after the four SET values.
        return "UPDATE OR IGNORE `client_assignable_id` SET `site_id` = ?,`client_id` = ?,`check_in_id` = ?,`timestamp` = ? WHERE `client_id` = ? AND `site_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedSubscriberClientCheckInId entity) {
        bindCachedSubscriberClientCheckInId(statement, entity);
        statement.bindString(5, entity.getClientId());
        // Index 6 is site_id in the WHERE clause, the reverse of the 1/2 order in the SET list.
        // Swapping these binds would look for a row whose client_id equals the site id.
        statement.bindString(6, entity.getSiteId());
      }
    };
  }

  @Override
  public Object insert(final CachedSubscriberClientCheckInId obj, final Continuation<? super Long> $completion) {
    // The write runs in a transaction on Room's coroutine executor, and endTransaction in finally
    // rolls it back if the adapter throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns -1 when that site and client pair already exists and OR IGNORE skipped the
          // row.
          final Long _result = __insertionAdapterOfCachedSubscriberClientCheckInId.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedSubscriberClientCheckInId obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of rows updated: 0 when no row has this client and site.
          final Integer _result = __updateAdapterOfCachedSubscriberClientCheckInId.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  private Object upsertAllInTransaction(final List<? extends CachedSubscriberClientCheckInId> objs, final Continuation<? super Unit> $completion) {
    // Runs the superclass upsertAll. upsertAll below wraps this in withTransaction, so a failure
    // partway through rolls back every row written so far.
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedSubscriberClientCheckInId> objs, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ClientAssignableIdDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  @Override
  public Object getClientAssignableId(final String siteId, final String clientId, final Continuation<? super CachedSubscriberClientCheckInId> $completion) {
    // LIMIT 1 returns at most one row even if several match.
    final String _sql = "SELECT * FROM client_assignable_id WHERE site_id = ? AND client_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Null arguments are bound as SQL NULL. Since site_id = NULL is never true in SQL, a null site
    // or client id finds no row, and the method returns null.
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    if (clientId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, clientId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag reads outside a transaction. The cancellation signal lets a cancelled
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedSubscriberClientCheckInId>() {
      @Override
      public CachedSubscriberClientCheckInId call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CachedSubscriberClientCheckInId _result;
          // No match leaves the cursor empty, so the result is null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_CachedSubscriberClientCheckInId(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed and the pooled statement released even when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static @NonNull List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because each column is a plain string or long.
    return Collections.emptyList();
  }

  private static void bindCachedSubscriberClientCheckInId(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedSubscriberClientCheckInId entity) {
    // Parameter order is 1 site_id, 2 client_id, 3 check_in_id, 4 timestamp, matching the INSERT
    // column list and the update's SET list.
    statement.bindString(1, entity.getSiteId());
    statement.bindString(2, entity.getClientId());
    statement.bindString(3, entity.getCheckInId());
    statement.bindLong(4, entity.getTimestamp());
  }

  private static CachedSubscriberClientCheckInId __entityCursorConverter_CachedSubscriberClientCheckInId(@NonNull final Cursor _cursor) {
    // Columns are found by name, so the column order of SELECT * does not matter. A missing column
    // throws IllegalArgumentException.
    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
    final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_id");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    // The constructor takes the three ids. The timestamp is then set through its setter, so the
    // entity carries the value stored in the row.
    final CachedSubscriberClientCheckInId _entity = new CachedSubscriberClientCheckInId(
        _cursor.getString(_cursorIndexOfSiteId),
        _cursor.getString(_cursorIndexOfClientId),
        _cursor.getString(_cursorIndexOfCheckInId));
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }
}
