/*
 * Caches per-site gender options in the genderOptions table, keyed by site_id and id. Insert,
 * update and upsertAll write through CoroutinesRoom.execute inside explicit or Room-managed
 * transactions, with one binder shared by both write adapters. There is no fixed SELECT: reads go
 * through getRawQuery, which runs the RawSqlQuery a caller builds and maps each row through the
 * cursor converter.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.weldaza.fma.core.data.cache.entities.CachedGenderOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GenderOptionDaoImpl extends GenderOptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedGenderOption> __insertionAdapterOfCachedGenderOption;

  private final EntityDeletionOrUpdateAdapter<CachedGenderOption> __updateAdapterOfCachedGenderOption;

  public GenderOptionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedGenderOption = new EntityInsertionAdapter<CachedGenderOption>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Booleans are stored as integers; an option whose key pair already exists is left
        // unchanged and insertAndReturnId returns -1.
        return "INSERT OR IGNORE INTO `genderOptions` (`id`,`site_id`,`gender_option_name`,`is_active`,`is_system`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedGenderOption entity) {
        bindCachedGenderOption(statement, entity);
      }
    };
    this.__updateAdapterOfCachedGenderOption = new EntityDeletionOrUpdateAdapter<CachedGenderOption>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The key pair is bound after the six SET values; no matching row means no change and a
        // count of 0.
        return "UPDATE OR IGNORE `genderOptions` SET `id` = ?,`site_id` = ?,`gender_option_name` = ?,`is_active` = ?,`is_system` = ?,`timestamp` = ? WHERE `site_id` = ? AND `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedGenderOption entity) {
        bindCachedGenderOption(statement, entity);
        // Parameter 7 is site_id and 8 is id, in the WHERE clause's order.
        statement.bindLong(7, entity.getSiteId());
        statement.bindLong(8, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final CachedGenderOption obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // A throwing insert skips setTransactionSuccessful, so endTransaction in finally rolls
          // back.
          final Long _result = __insertionAdapterOfCachedGenderOption.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedGenderOption obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Integer _result = __updateAdapterOfCachedGenderOption.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  private Object upsertAllInTransaction(final List<? extends CachedGenderOption> objs, final Continuation<? super Unit> $completion) {
    // Runs the upsert body inherited from GenderOptionDao; upsertAll wraps it in a transaction.
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedGenderOption> objs, final Continuation<? super Unit> $completion) {
    // One transaction covers every write of the call; the private helper calls super so the
    // override does not call itself.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> GenderOptionDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  @Override
  protected Object getRawQuery(final RawSqlQuery sql, final Continuation<? super List<CachedGenderOption>> $completion) {
    // RawSqlQuery is used directly as a SupportSQLiteQuery; there are no arguments to bind here.
    final SupportSQLiteQuery _internalQuery = sql;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction; the cancellation signal lets a cancelled caller
    // abort it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedGenderOption>>() {
      @Override
      public List<CachedGenderOption> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Sized to the row count; a query that matches nothing gives an empty list.
          final List<CachedGenderOption> _result = new ArrayList<CachedGenderOption>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_CachedGenderOption(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Empty because every column is an integer or string.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Parameter order 1 to 6 follows both the INSERT column list and the SET list; name is bound
  // without a null check.
  private static void bindCachedGenderOption(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedGenderOption entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getSiteId());
    statement.bindString(3, entity.getName());
    // true is stored as 1 and false as 0.
    statement.bindLong(4, entity.isActive() ? 1 : 0);
    statement.bindLong(5, entity.isSystem() ? 1 : 0);
    statement.bindLong(6, entity.getTimestamp());
  }

  private static CachedGenderOption __entityCursorConverter_CachedGenderOption(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
    final int _cursorIndexOfGenderOptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "gender_option_name");
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_system");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    // Flags read back as true for any non-zero value, so a stored 2 becomes true; id and site_id
    // are read as int.
    final CachedGenderOption _entity = new CachedGenderOption(
        _cursor.getInt(_cursorIndexOfId),
        _cursor.getInt(_cursorIndexOfSiteId),
        _cursor.getString(_cursorIndexOfGenderOptionName),
        _cursor.getInt(_cursorIndexOfIsActive) != 0,
        _cursor.getInt(_cursorIndexOfIsSystem) != 0);
    // timestamp is not a constructor argument, so it is set afterwards from the cursor.
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }
}
