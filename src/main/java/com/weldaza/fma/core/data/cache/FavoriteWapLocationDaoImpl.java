/*
 * Keeps the set of favourite location ids in the favorite_wap_location_id table, each row an id
 * with a timestamp. Writes go through CoroutinesRoom.execute inside explicit transactions: insert
 * and update use adapters that share one binder, delete uses a shared statement bound with the id,
 * and upsertAll runs the inherited upsert body inside one Room transaction. getFavorites reads
 * every row back through the cursor converter.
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
import com.weldaza.fma.core.data.cache.entities.CachedFavoriteWapLocationId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteWapLocationDaoImpl extends FavoriteWapLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedFavoriteWapLocationId> __insertionAdapterOfCachedFavoriteWapLocationId;

  private final EntityDeletionOrUpdateAdapter<CachedFavoriteWapLocationId> __updateAdapterOfCachedFavoriteWapLocationId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteByLocationId;

  public FavoriteWapLocationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedFavoriteWapLocationId = new EntityInsertionAdapter<CachedFavoriteWapLocationId>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Saving an id already present keeps the old row and its timestamp; insertAndReturnId then
        // returns -1.
        return "INSERT OR IGNORE INTO `favorite_wap_location_id` (`wap_location_id`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedFavoriteWapLocationId entity) {
        bindCachedFavoriteWapLocationId(statement, entity);
      }
    };
    this.__updateAdapterOfCachedFavoriteWapLocationId = new EntityDeletionOrUpdateAdapter<CachedFavoriteWapLocationId>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The id is both a SET value and the WHERE key, so an update in effect only refreshes the
        // timestamp of an existing id, and changes nothing for an unknown one.
        return "UPDATE OR IGNORE `favorite_wap_location_id` SET `wap_location_id` = ?,`timestamp` = ? WHERE `wap_location_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedFavoriteWapLocationId entity) {
        bindCachedFavoriteWapLocationId(statement, entity);
        // Parameter 3 repeats the id for the WHERE clause after the two SET values.
        statement.bindLong(3, entity.getWapLocationId());
      }
    };
    this.__preparedStmtOfDeleteFavoriteByLocationId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // One parameter, the location id; an id not in the table deletes nothing.
        return "DELETE FROM favorite_wap_location_id WHERE wap_location_id=?";
      }
    };
  }

  @Override
  public Object insert(final CachedFavoriteWapLocationId obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedFavoriteWapLocationId.insertAndReturnId(obj);
          // Only reached when the insert returns normally; otherwise endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedFavoriteWapLocationId obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the number of rows the update changed, 0 when the id is not stored.
          final Integer _result = __updateAdapterOfCachedFavoriteWapLocationId.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  private Object upsertAllInTransaction(final List<? extends CachedFavoriteWapLocationId> objs, final Continuation<? super Unit> $completion) {
    // Runs the upsert body inherited from FavoriteWapLocationDao; upsertAll supplies the
    // transaction around it.
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedFavoriteWapLocationId> objs, final Continuation<? super Unit> $completion) {
    // All writes of one upsertAll call commit or roll back together; going through the private
    // helper keeps the override from calling itself.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FavoriteWapLocationDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  @Override
  public Object getFavorites(final Continuation<? super List<CachedFavoriteWapLocationId>> $completion) {
    final String _sql = "SELECT * FROM favorite_wap_location_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read outside a transaction; the cancellation signal lets a cancelled caller
    // abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedFavoriteWapLocationId>>() {
      @Override
      public List<CachedFavoriteWapLocationId> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<CachedFavoriteWapLocationId> _result = new ArrayList<CachedFavoriteWapLocationId>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_CachedFavoriteWapLocationId(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement and cursor are released whether conversion succeeds or throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFavoriteByLocationId(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteByLocationId.acquire();
        // The id is bound before the transaction starts; the statement is released in finally so
        // later deletes can reuse it.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFavoriteByLocationId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty because both columns are longs.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills parameter 1 with the id and 2 with the timestamp, the order shared by the INSERT and the
  // SET list.
  private static void bindCachedFavoriteWapLocationId(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedFavoriteWapLocationId entity) {
    statement.bindLong(1, entity.getWapLocationId());
    statement.bindLong(2, entity.getTimestamp());
  }

  // Reads columns by name and throws if one is missing; the timestamp is not a constructor
  // argument, so it is set afterwards.
  private static CachedFavoriteWapLocationId __entityCursorConverter_CachedFavoriteWapLocationId(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfWapLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "wap_location_id");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final CachedFavoriteWapLocationId _entity = new CachedFavoriteWapLocationId(
        _cursor.getLong(_cursorIndexOfWapLocationId));
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }
}
