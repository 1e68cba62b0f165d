/*
 * Implements ServiceCategoryDao for service_categories, whose rows are identified by the pair
 * category_id and gym_id. Single inserts and updates are suspending writes, each in its own
 * transaction, and they share one binder for the five columns. upsertAll runs the superclass logic
 * inside one transaction. observeRawQuery turns a caller-built query into a Flow that runs again
 * whenever service_categories changes. deleteByGym removes every category of one gym through a
 * reused prepared statement.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.weldaza.fma.core.data.cache.entities.CachedServiceCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceCategoryDaoImpl extends ServiceCategoryDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE: inserting a category_id and gym_id pair that is already stored leaves the
  // stored row unchanged.
  private final EntityInsertionAdapter<CachedServiceCategory> __insertionAdapterOfCachedServiceCategory;

  // Matches on both key columns; for example, category 5 in gym 2 updates only the row (5, 2) and
  // not category 5 in other gyms.
  private final EntityDeletionOrUpdateAdapter<CachedServiceCategory> __updateAdapterOfCachedServiceCategory;

  // Bound to one gym id per call and released after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGym;

  public ServiceCategoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedServiceCategory = new EntityInsertionAdapter<CachedServiceCategory>(__db) {
      @Override
      public @NonNull String createQuery() {
        return "INSERT OR IGNORE INTO `service_categories` (`category_id`,`gym_id`,`type`,`name`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedServiceCategory entity) {
        bindCachedServiceCategory(statement, entity);
      }
    };
    this.__updateAdapterOfCachedServiceCategory = new EntityDeletionOrUpdateAdapter<CachedServiceCategory>(__db) {
      @Override
      public @NonNull String createQuery() {
        return "UPDATE OR IGNORE `service_categories` SET `category_id` = ?,`gym_id` = ?,`type` = ?,`name` = ?,`timestamp` = ? WHERE `category_id` = ? AND `gym_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedServiceCategory entity) {
        bindCachedServiceCategory(statement, entity);
        // Parameters 6 and 7 fill the WHERE category_id and gym_id, after the five SET values from
        // the shared binder.
        statement.bindLong(6, entity.getCategoryId());
        statement.bindLong(7, entity.getGymId());
      }
    };
    this.__preparedStmtOfDeleteByGym = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM service_categories WHERE gym_id = ?";
      }
    };
  }

  @Override
  public Object insert(final CachedServiceCategory obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Rowid of the new row, or -1 when the pair already existed and the insert was ignored.
          final Long _result = __insertionAdapterOfCachedServiceCategory.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedServiceCategory obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Rows changed; 0 when no row has this category_id and gym_id.
          final Integer _result = __updateAdapterOfCachedServiceCategory.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reached only from upsertAll, inside the transaction that method opens.
  private Object upsertAllInTransaction(final List<? extends CachedServiceCategory> objs, final Continuation<? super Unit> $completion) {
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedServiceCategory> objs, final Continuation<? super Unit> $completion) {
    // The whole list commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ServiceCategoryDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  @Override
  protected Flow<List<CachedServiceCategory>> observeRawQuery(final RawSqlQuery sql) {
    // The caller's query runs as given. Only service_categories is watched, so the Flow emits
    // again after writes to that table but not after writes to any other table the query reads.
    final SupportSQLiteQuery _internalQuery = sql;
    // The false flag means no transaction; each emission runs the query again and builds a new
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"service_categories"}, new Callable<List<CachedServiceCategory>>() {
      @Override
      public List<CachedServiceCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // An empty result gives an empty list.
          final List<CachedServiceCategory> _result = new ArrayList<CachedServiceCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_CachedServiceCategory(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor is closed; the query object passed in is not released here, so it
          // stays usable for every rerun of the flow.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object deleteByGym(final long gymId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The gym id is bound before the transaction begins; for example, gymId 7 deletes every
        // row with gym_id 7, and the call returns Unit whatever the count, zero included.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGym.acquire();
        _stmt.bindLong(1, gymId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so the shared statement can be reused even when
          // the delete throws.
          __preparedStmtOfDeleteByGym.release(_stmt);
        }
      }
    }, $completion);
  }

  public static @NonNull List<Class<?>> getRequiredConverters() {
    // Reports no converters the database must supply, since every column maps directly to a long
    // or a String.
    return Collections.emptyList();
  }

  private static void bindCachedServiceCategory(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedServiceCategory entity) {
    // Order matches the INSERT column list: both ids as longs, type and name as strings, then the
    // timestamp.
    statement.bindLong(1, entity.getCategoryId());
    statement.bindLong(2, entity.getGymId());
    statement.bindString(3, entity.getType());
    statement.bindString(4, entity.getName());
    statement.bindLong(5, entity.getTimestamp());
  }

  private static CachedServiceCategory __entityCursorConverter_CachedServiceCategory(@NonNull final Cursor _cursor) {
    // Lookup by name means a raw query that returns these columns in any order, or with extra
    // columns, still maps; a query missing one of the five throws.
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
    final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final CachedServiceCategory _entity = new CachedServiceCategory(
        _cursor.getLong(_cursorIndexOfCategoryId),
        _cursor.getLong(_cursorIndexOfGymId),
        _cursor.getString(_cursorIndexOfType),
        _cursor.getString(_cursorIndexOfName));
    // Timestamp is set after construction, because the constructor takes only the other four
    // columns.
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }
}
