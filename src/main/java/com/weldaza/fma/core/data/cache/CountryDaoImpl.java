/*
 * Maps CachedCountry objects to and from rows of the country table through Room, with
 * suspend-style insert, update, delete-all and one-shot raw queries, plus a Flow that runs its
 * query again when the table changes. The constructor builds three reusable statement helpers on
 * the shared RoomDatabase. Each write method runs its helper between begin, mark-successful and
 * end transaction calls, so an exception thrown before the success mark rolls the write back. Both
 * raw-query paths pass their Cursor to one private converter, which tolerates missing columns so
 * that a query may select any subset of the table.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entities.CachedCountry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDaoImpl extends CountryDao {
  // Shared by every adapter and callable below, so all reads, writes and transactions go through
  // this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedCountry> __insertionAdapterOfCachedCountry;

  private final EntityDeletionOrUpdateAdapter<CachedCountry> __updateAdapterOfCachedCountry;

  // Reused DELETE statement: each use must acquire it and then release it, so that later calls can
  // take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCountries;

  public CountryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedCountry = new EntityInsertionAdapter<CachedCountry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE skips, without raising an error, a row that breaks a key or other constraint,
        // so inserting an id that already exists leaves the stored row untouched.
        return "INSERT OR IGNORE INTO `country` (`id`,`name`,`code`,`phone_code`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedCountry entity) {
        // Bind positions follow the column order in the query above (1 id, 2 name, 3 code, 4
        // phone_code, 5 timestamp); if either side is reordered, values are silently stored in the
        // wrong columns.
        statement.bindLong(1, entity.getId());
        // A null string is bound as SQL NULL explicitly rather than being passed to bindString.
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
        if (entity.getPhoneCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhoneCode());
        }
        statement.bindLong(5, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedCountry = new EntityDeletionOrUpdateAdapter<CachedCountry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is both reassigned and used as the WHERE key, so an update never moves a row to
        // another id; with OR IGNORE, a constraint conflict leaves the row as it was.
        return "UPDATE OR IGNORE `country` SET `id` = ?,`name` = ?,`code` = ?,`phone_code` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedCountry entity) {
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
        if (entity.getPhoneCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhoneCode());
        }
        statement.bindLong(5, entity.getTimestamp());
        // The sixth parameter fills the WHERE clause and matches the row by the entity's own id.
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCountries = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM country";
        return _query;
      }
    };
  }

  // Builds one CachedCountry from the cursor's current row and looks columns up by name, because a
  // raw query may return them in any order or leave some out; getColumnIndex gives -1 for a
  // missing column.
  private CachedCountry __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedCountry(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfPhoneCode = cursor.getColumnIndex("phone_code");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final CachedCountry _entity;
    final int _tmpId;
    // A missing id column gives 0, and missing text columns give null, the same result as a stored
    // NULL.
    _tmpId = _cursorIndexOfId == -1 ? 0 : cursor.getInt(_cursorIndexOfId);
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    } else {
      _tmpName = null;
    }
    final String _tmpCode;
    if (_cursorIndexOfCode != -1) {
      if (cursor.isNull(_cursorIndexOfCode)) {
        _tmpCode = null;
      } else {
        _tmpCode = cursor.getString(_cursorIndexOfCode);
      }
    } else {
      _tmpCode = null;
    }
    final String _tmpPhoneCode;
    if (_cursorIndexOfPhoneCode != -1) {
      if (cursor.isNull(_cursorIndexOfPhoneCode)) {
        _tmpPhoneCode = null;
      } else {
        _tmpPhoneCode = cursor.getString(_cursorIndexOfPhoneCode);
      }
    } else {
      _tmpPhoneCode = null;
    }
    // The timestamp is not a constructor argument, so it is applied afterwards and only when the
    // query selected it; otherwise the entity keeps whatever its constructor assigns.
    _entity = new CachedCountry(_tmpId,_tmpName,_tmpCode,_tmpPhoneCode);
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to an int, a long or a String.
    return Collections.emptyList();
  }

  @Override
  @Nullable
  public Object upsertAll(@NonNull final List<? extends CachedCountry> list,
      @NonNull final Continuation<? super Unit> continuation) {
    // Runs the base implementation inside a single transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CountryDaoImpl.super.upsertAll(list, __cont), continuation);
  }

  @Override
  @NonNull
  protected Flow<List<CachedCountry>> observeRawQuery(@NonNull final RawSqlQuery rawQuery) {
    // The callable runs again each time Room reports a change to the country table, and the Flow
    // emits the fresh list; changes to other tables that a raw query might join do not trigger a
    // new run.
    final SupportSQLiteQuery _internalQuery = rawQuery;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"country"}, new Callable<List<CachedCountry>>() {
      @Override
      @NonNull
      public List<CachedCountry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // The list is sized to the row count, and an empty result gives an empty list, not null.
          final List<CachedCountry> _result = new ArrayList<CachedCountry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedCountry _item = __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedCountry(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when conversion throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  @Nullable
  protected Object getRawQuery(@NonNull final RawSqlQuery rawQuery,
      @NonNull final Continuation<? super List<CachedCountry>> continuation) {
    final SupportSQLiteQuery _internalQuery = rawQuery;
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedCountry>>() {
      @Override
      @NonNull
      public List<CachedCountry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<CachedCountry> _result = new ArrayList<CachedCountry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedCountry _item = __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedCountry(_cursor);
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
  @Nullable
  public Object deleteAllCountries(@NonNull final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCountries.acquire();
        __db.beginTransaction();
        try {
          // Returns the number of rows deleted: for example 3 when the table held three countries,
          // or 0 when it was empty.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, even on failure, so the shared
          // statement is not left held.
          __preparedStmtOfDeleteAllCountries.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  @Nullable
  public Object insert(@NonNull final CachedCountry country,
      @NonNull final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfCachedCountry.insertAndReturnId(country);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  @Nullable
  public Object update(@NonNull final CachedCountry country,
      @NonNull final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed: 1 when a row with this id exists, 0 when
          // none does or the update was ignored.
          final Integer _result = __updateAdapterOfCachedCountry.handle(country);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
