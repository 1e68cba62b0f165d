/*
 * Room DAO implementation for the blocked_reviews table, backing the suspend methods of
 * BlockedReviewDao. Each insert or update runs in its own transaction on Room's coroutine
 * executor. They use statement adapters created once in the constructor and shared by every call.
 * upsertAll opens a transaction and runs the superclass upsertAll inside it, so its writes commit
 * or roll back together. getBlockedReviewIds is a read-only query for one site and location.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.weldaza.fma.core.data.cache.entities.CachedBlockedReview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockedReviewDaoImpl extends BlockedReviewDao {
  // Every statement and transaction goes through this database, and both adapters are bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedBlockedReview> __insertionAdapterOfCachedBlockedReview;

  private final EntityDeletionOrUpdateAdapter<CachedBlockedReview> __updateAdapterOfCachedBlockedReview;

  public BlockedReviewDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedBlockedReview = new EntityInsertionAdapter<CachedBlockedReview>(__db) {
      @Override
      public @NonNull String createQuery() {
        // OR IGNORE skips a row that would break a constraint, such as a duplicate key. Instead of
        // throwing, insertAndReturnId then returns -1.
        return "INSERT OR IGNORE INTO `blocked_reviews` (`review_id`,`site_id`,`location_id`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedBlockedReview entity) {
        bindCachedBlockedReview(statement, entity);
      }
    };
    this.__updateAdapterOfCachedBlockedReview = new EntityDeletionOrUpdateAdapter<CachedBlockedReview>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The WHERE key is the entity's own review id, so the row with that id gets the new
        // values. A conflict is ignored and counts as zero rows changed.
        return "UPDATE OR IGNORE `blocked_reviews` SET `review_id` = ?,`site_id` = ?,`location_id` = ?,`timestamp` = ? WHERE `review_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedBlockedReview entity) {
        bindCachedBlockedReview(statement, entity);
        // Parameters 1 to 4 are the SET values; parameter 5 is the row key.
        statement.bindString(5, entity.getReviewId());
      }
    };
  }

  @Override
  public Object insert(final CachedBlockedReview obj, final Continuation<? super Long> $completion) {
    // The true flag marks this as a write, so Room runs the callable on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new row id, or -1 when OR IGNORE skipped the insert.
          final Long _result = __insertionAdapterOfCachedBlockedReview.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction in finally rolls back when setTransactionSuccessful was not reached,
          // such as after an exception from the adapter.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedBlockedReview obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of rows changed: 0 when no row has this review id.
          final Integer _result = __updateAdapterOfCachedBlockedReview.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  private Object upsertAllInTransaction(final List<? extends CachedBlockedReview> objs, final Continuation<? super Unit> $completion) {
    // Runs the superclass upsertAll. It is only reached through upsertAll below, so it always runs
    // inside that transaction.
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedBlockedReview> objs, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BlockedReviewDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  @Override
  public Object getBlockedReviewIds(final String siteId, final String locationId, final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT review_id FROM blocked_reviews WHERE site_id = ? AND location_id = ?";
    // Two placeholders, for site and location. The query object comes from Room's pool and is
    // released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, siteId);
    _statement.bindString(2, locationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read outside a transaction. The cancellation signal lets a cancelled
    // coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count. No matching rows gives an empty list, never null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Column 0 is review_id, the only column selected.
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed and the statement returned to the pool even when reading throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static @NonNull List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is bound as a plain string or long.
    return Collections.emptyList();
  }

  // Shared by insert and update. It fixes the parameter order as 1 review_id, 2 site_id, 3
  // location_id, 4 timestamp, matching both SQL strings.
  private static void bindCachedBlockedReview(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedBlockedReview entity) {
    statement.bindString(1, entity.getReviewId());
    statement.bindString(2, entity.getSiteId());
    statement.bindString(3, entity.getLocationId());
    statement.bindLong(4, entity.getTimestamp());
  }
}
