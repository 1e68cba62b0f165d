/*
 * Caches rows that tie a user id and a client id to a site id in the `user_business_link` table,
 * keyed by the text column cache_id. An INSERT OR IGNORE adapter and an UPDATE OR IGNORE adapter
 * matched on cache_id share one five-column binder. Bulk upserts run the superclass logic inside a
 * Room transaction. A lookup by user id and site id turns the first matching row into an entity
 * through a shared cursor mapper. Each call runs on Room's coroutine executors and finishes
 * through the given Continuation.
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
import com.weldaza.fma.core.data.cache.entities.UserBusinessLinkEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserBusinessLinkDaoImpl extends UserBusinessLinkDao {
  // The single database that every adapter and query in this class uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserBusinessLinkEntity> __insertionAdapterOfUserBusinessLinkEntity;

  private final EntityDeletionOrUpdateAdapter<UserBusinessLinkEntity> __updateAdapterOfUserBusinessLinkEntity;

  public UserBusinessLinkDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBusinessLinkEntity = new EntityInsertionAdapter<UserBusinessLinkEntity>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The five placeholders follow the binder's order: cache_id, id, client_id, site_id,
        // timestamp.
        return "INSERT OR IGNORE INTO `user_business_link` (`cache_id`,`id`,`client_id`,`site_id`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserBusinessLinkEntity entity) {
        bindUserBusinessLinkEntity(statement, entity);
      }
    };
    this.__updateAdapterOfUserBusinessLinkEntity = new EntityDeletionOrUpdateAdapter<UserBusinessLinkEntity>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Placeholders 1 to 5 fill the SET list, and placeholder 6 in the WHERE clause selects the
        // row by cache_id alone.
        return "UPDATE OR IGNORE `user_business_link` SET `cache_id` = ?,`id` = ?,`client_id` = ?,`site_id` = ?,`timestamp` = ? WHERE `cache_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserBusinessLinkEntity entity) {
        bindUserBusinessLinkEntity(statement, entity);
        // Position 6 repeats the cache id bound at position 1, so an update keeps the key of the
        // row it matches.
        statement.bindString(6, entity.getCacheId());
      }
    };
  }

  // Resolves to the new row id, or to -1 when a row with the same key already exists and OR IGNORE
  // skipped the insert.
  @Override
  public Object insert(final UserBusinessLinkEntity obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The transaction only commits after the insert returns. If the insert throws, the finally
        // block rolls it back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUserBusinessLinkEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to the number of rows updated, which is 0 when no row has the entity's cache_id.
  @Override
  public Object update(final UserBusinessLinkEntity obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Integer _result = __updateAdapterOfUserBusinessLinkEntity.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Calls the superclass upsertAll. It is only reached from inside the transaction that upsertAll
  // opens below.
  private Object upsertAllInTransaction(final List<? extends UserBusinessLinkEntity> objs, final Continuation<? super Unit> $completion) {
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends UserBusinessLinkEntity> objs, final Continuation<? super Unit> $completion) {
    // All writes made by the superclass logic commit together. If it throws, withTransaction rolls
    // them back and passes the exception to the caller.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserBusinessLinkDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  // The SQL has no LIMIT, so when several rows share the user id and site id, only the first one
  // the cursor returns is mapped. With no rows, the result is null.
  @Override
  public Object getUserBusinessLink(final String userId, final long siteId, final Continuation<? super UserBusinessLinkEntity> $completion) {
    final String _sql = "SELECT * FROM user_business_link WHERE id = ? AND site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null userId binds SQL NULL. `id = NULL` matches no row, so the call then resolves to null.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    _statement.bindLong(2, siteId);
    // Cancelling the calling coroutine uses this signal to abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserBusinessLinkEntity>() {
      @Override
      public UserBusinessLinkEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserBusinessLinkEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_UserBusinessLinkEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query is returned to Room's pool even when mapping
          // throws. After this the statement must not be used.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because this class uses no type converters.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The column named `id` receives the identity user id, not the cache key. cache_id at position 1
  // is the key that the update's WHERE clause matches.
  private static void bindUserBusinessLinkEntity(@NonNull final SupportSQLiteStatement statement, @NonNull final UserBusinessLinkEntity entity) {
    statement.bindString(1, entity.getCacheId());
    statement.bindString(2, entity.getIdentityUserId());
    statement.bindString(3, entity.getClientId());
    statement.bindLong(4, entity.getSiteId());
    statement.bindLong(5, entity.getTimestamp());
  }

  // Finds each column by name, so the order of SELECT * does not matter. It reads the four
  // constructor fields and then sets timestamp, because the constructor does not take it.
  private static UserBusinessLinkEntity __entityCursorConverter_UserBusinessLinkEntity(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final UserBusinessLinkEntity _entity = new UserBusinessLinkEntity(
        _cursor.getString(_cursorIndexOfCacheId),
        _cursor.getString(_cursorIndexOfId),
        _cursor.getString(_cursorIndexOfClientId),
        _cursor.getLong(_cursorIndexOfSiteId));
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }
}
