/*
 * Reads and writes cached province rows in the `province` table of the Room database passed to the
 * constructor. The constructor prepares three statements: an insert that skips conflicting rows,
 * an update matched on id that also skips conflicts, and a delete of the whole table. Each
 * suspending write runs its statement inside its own database transaction through CoroutinesRoom.
 * Reads run a caller-supplied raw query, either once or as a Flow that re-queries when `province`
 * changes, and both paths map rows with the same cursor converter. upsertAll runs the inherited
 * upsert inside one transaction, so the whole batch commits or rolls back together.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entities.CachedProvince;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvinceDaoImpl extends ProvinceDao {
  private final RoomDatabase __db;

  // Inserts with OR IGNORE: a row that breaks a key or constraint is skipped instead of throwing,
  // and insertAndReturnId then yields -1.
  private final EntityInsertionAdapter<CachedProvince> __insertionAdapterOfCachedProvince;

  private final EntityDeletionOrUpdateAdapter<CachedProvince> __updateAdapterOfCachedProvince;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProvinces;

  public ProvinceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedProvince = new EntityInsertionAdapter<CachedProvince>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Parameter positions 1 to 6 follow this column list, and bind must use the same order.
        return "INSERT OR IGNORE INTO `province` (`id`,`name`,`code`,`countryCode`,`countryId`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedProvince entity) {
        statement.bindLong(1, entity.getId());
        // Nullable strings are bound with bindNull because bindString does not accept null.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountryCode());
        }
        // countryId and timestamp are primitives, so they are bound on every call with no null
        // check.
        statement.bindLong(5, entity.getCountryId());
        statement.bindLong(6, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedProvince = new EntityDeletionOrUpdateAdapter<CachedProvince>(__db) {
      @Override
      public @NonNull String createQuery() {
        // OR IGNORE means an update that would break a constraint is skipped, and that entity adds
        // 0 to the count returned by handle.
        return "UPDATE OR IGNORE `province` SET `id` = ?,`name` = ?,`code` = ?,`countryCode` = ?,`countryId` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedProvince entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountryCode());
        }
        statement.bindLong(5, entity.getCountryId());
        statement.bindLong(6, entity.getTimestamp());
        // Position 7 feeds the WHERE clause with the same id as position 1, so the row is found by
        // the entity's id and its key is rewritten to itself.
        statement.bindLong(7, entity.getId());
      }
    };
    // The delete is compiled once and reused; every acquire must be paired with a release.
    this.__preparedStmtOfDeleteProvinces = new SharedSQLiteStatement(__db) {
      @Override
      public @NonNull String createQuery() {
        final String _query = "DELETE FROM province";
        return _query;
      }
    };
  }

  // Uses getColumnIndex, which returns -1 for an absent column, because raw queries may select any
  // subset of columns. Missing ints become 0 and missing strings become null. For example, "SELECT
  // name FROM province" yields id 0, code and countryCode null, and countryId 0.
  private CachedProvince __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedProvince(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfCountryCode = cursor.getColumnIndex("countryCode");
    final int _cursorIndexOfCountryId = cursor.getColumnIndex("countryId");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final CachedProvince _entity;
    final int _tmpProvinceId;
    if (_cursorIndexOfId == -1) {
      _tmpProvinceId = 0;
    } else {
      _tmpProvinceId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpProvinceName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpProvinceName = null;
    } else {
      _tmpProvinceName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpCode;
    if (_cursorIndexOfCode == -1 || cursor.isNull(_cursorIndexOfCode)) {
      _tmpCode = null;
    } else {
      _tmpCode = cursor.getString(_cursorIndexOfCode);
    }
    final String _tmpCountryCode;
    if (_cursorIndexOfCountryCode == -1 || cursor.isNull(_cursorIndexOfCountryCode)) {
      _tmpCountryCode = null;
    } else {
      _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
    }
    final int _tmpCountryId;
    if (_cursorIndexOfCountryId == -1) {
      _tmpCountryId = 0;
    } else {
      _tmpCountryId = cursor.getInt(_cursorIndexOfCountryId);
    }
    _entity = new CachedProvince(_tmpProvinceId,_tmpProvinceName,_tmpCode,_tmpCountryCode,_tmpCountryId);
    // timestamp is not a constructor argument. It is set afterward only when the column is
    // present; otherwise the value the constructor gave stays.
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }

  // The entity needs no type converters, so the list is empty.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the inherited upsertAll. Its only caller is the transaction block in upsertAll, which
  // passes the transaction's continuation.
  private Object upsertInTransaction(final List<? extends CachedProvince> items,
      final Continuation<? super Unit> p1) {
    return super.upsertAll(items, p1);
  }

  @Override
  public Object upsertAll(final List<? extends CachedProvince> items,
      final Continuation<? super Unit> p1) {
    // If the inherited upsert throws, withTransaction rolls back and none of the items are kept.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProvinceDaoImpl.this.upsertInTransaction(items, __cont), p1);
  }

  @Override
  protected Flow<List<CachedProvince>> observeRawQuery(final RawSqlQuery sqlQuery) {
    final SupportSQLiteQuery _internalQuery = sqlQuery;
    // The Flow is invalidated only by changes to `province`, so a raw query that reads other
    // tables will not re-emit when those tables change.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"province"}, new Callable<List<CachedProvince>>() {
      @Override
      public List<CachedProvince> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // getCount only sizes the list; an empty result gives an empty list, not null.
          final List<CachedProvince> _result = new ArrayList<CachedProvince>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedProvince _item;
            _item = __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedProvince(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when row conversion throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected Object rawQuery(final RawSqlQuery sqlQuery,
      final Continuation<? super List<CachedProvince>> continuation) {
    final SupportSQLiteQuery _internalQuery = sqlQuery;
    // The signal lets the running query be aborted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedProvince>>() {
      @Override
      public List<CachedProvince> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<CachedProvince> _result = new ArrayList<CachedProvince>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedProvince _item;
            _item = __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedProvince(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteProvinces(final Continuation<? super Integer> p0) {
    // Returns the number of rows deleted, which is 0 when the table is already empty.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction begins and released only after it ends,
        // in the finally block, so a failed delete still returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProvinces.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProvinces.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object insert(final CachedProvince data, final Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfCachedProvince.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final CachedProvince data, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed: 0 when no row has this id or the update was
          // ignored, and 1 otherwise.
          final Integer _result = __updateAdapterOfCachedProvince.handle(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }
}
