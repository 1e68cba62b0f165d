/*
 * Reads and writes CachedWapLocation rows in the wap_location table through Room, as the
 * implementation of LocationDao. The constructor prepares an insert adapter, an update adapter and
 * a shared DELETE statement on a single RoomDatabase. Each write runs inside its own transaction
 * and commits only after its statement succeeds. Delete-all borrows the shared statement and must
 * hand it back after every call. Raw queries can run once or as a Flow that repeats on each change
 * to wap_location, and both paths share a converter that fills in defaults for any column the
 * query omits.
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

import com.weldaza.fma.core.data.cache.entities.CachedWapLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WapLocationDaoImpl extends LocationDao {
  // Every adapter, statement and query callable in this class runs against this database.
  private final RoomDatabase __db;

  // Writes all twelve columns; the same entity fields feed the update adapter, so a new column has
  // to be added to both queries, both bind methods and the cursor converter.
  private final EntityInsertionAdapter<CachedWapLocation> __insertionAdapterOfCachedWapLocation;

  private final EntityDeletionOrUpdateAdapter<CachedWapLocation> __updateAdapterOfCachedWapLocation;

  // Single DELETE statement shared across calls; each caller acquires it and must release it after
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocations;

  public WapLocationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedWapLocation = new EntityInsertionAdapter<CachedWapLocation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE skips, without an error, any row that breaks a table constraint, such as an id
        // that already exists, and the stored row stays as it was.
        return "INSERT OR IGNORE INTO `wap_location` (`id`,`location_name`,`country`,`city`,`state`,`address`,`site_id`,`location_id`,`latitude`,`longitude`,`is_favorite`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedWapLocation entity) {
        // Positions track the column list in the query: 1 id, 2 location_name (from getName), 3
        // country, 4 city, 5 state, 6 address, 7 site_id, 8 location_id, 9 latitude, 10 longitude,
        // 11 is_favorite, 12 timestamp.
        statement.bindLong(1, entity.getId());
        // Each nullable text field is bound as SQL NULL explicitly instead of going through
        // bindString.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCountry());
        }
        if (entity.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getState());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        statement.bindLong(7, entity.getSiteId());
        statement.bindLong(8, entity.getLocationId());
        // Coordinates are bound as doubles, so the value the entity holds is passed through
        // unchanged.
        statement.bindDouble(9, entity.getLatitude());
        statement.bindDouble(10, entity.getLongitude());
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(11, _tmp);
        statement.bindLong(12, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedWapLocation = new EntityDeletionOrUpdateAdapter<CachedWapLocation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Setting id to the value it is matched by keeps the primary key unchanged; OR IGNORE
        // turns a constraint conflict into a no-op that reports zero changed rows.
        return "UPDATE OR IGNORE `wap_location` SET `id` = ?,`location_name` = ?,`country` = ?,`city` = ?,`state` = ?,`address` = ?,`site_id` = ?,`location_id` = ?,`latitude` = ?,`longitude` = ?,`is_favorite` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedWapLocation entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCountry());
        }
        if (entity.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getState());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        // Positions 7 to 12 repeat the insert binding exactly, so both adapters must be edited
        // together.
        statement.bindLong(7, entity.getSiteId());
        statement.bindLong(8, entity.getLocationId());
        statement.bindDouble(9, entity.getLatitude());
        statement.bindDouble(10, entity.getLongitude());
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(11, _tmp);
        statement.bindLong(12, entity.getTimestamp());
        // The thirteenth parameter is the WHERE id, the only thing that chooses the target row.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllLocations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wap_location";
        return _query;
      }
    };
  }

  // Column indices are looked up by name for each row, so a raw query may select columns in any
  // order or omit some; each missing column (index -1) falls back to a default instead of
  // throwing.
  private CachedWapLocation __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedWapLocation(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfLocationName = cursor.getColumnIndex("location_name");
    final int _cursorIndexOfCountry = cursor.getColumnIndex("country");
    final int _cursorIndexOfCity = cursor.getColumnIndex("city");
    final int _cursorIndexOfState = cursor.getColumnIndex("state");
    final int _cursorIndexOfAddress = cursor.getColumnIndex("address");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOfLocationId = cursor.getColumnIndex("location_id");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfIsFavorite = cursor.getColumnIndex("is_favorite");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final CachedWapLocation _entity;
    final long _tmpId;
    // A missing id, site_id or location_id gives 0, and a missing latitude or longitude gives 0.0.
    _tmpId = _cursorIndexOfId == -1 ? 0 : cursor.getLong(_cursorIndexOfId);
    final String _tmpLocationName;
    // Text columns check for a missing column and for a stored NULL separately, but both cases end
    // as null.
    if (_cursorIndexOfLocationName != -1) {
      if (cursor.isNull(_cursorIndexOfLocationName)) {
        _tmpLocationName = null;
      } else {
        _tmpLocationName = cursor.getString(_cursorIndexOfLocationName);
      }
    } else {
      _tmpLocationName = null;
    }
    final String _tmpCountry;
    if (_cursorIndexOfCountry != -1) {
      if (cursor.isNull(_cursorIndexOfCountry)) {
        _tmpCountry = null;
      } else {
        _tmpCountry = cursor.getString(_cursorIndexOfCountry);
      }
    } else {
      _tmpCountry = null;
    }
    final String _tmpCity;
    if (_cursorIndexOfCity != -1) {
      if (cursor.isNull(_cursorIndexOfCity)) {
        _tmpCity = null;
      } else {
        _tmpCity = cursor.getString(_cursorIndexOfCity);
      }
    } else {
      _tmpCity = null;
    }
    final String _tmpState;
    if (_cursorIndexOfState != -1) {
      if (cursor.isNull(_cursorIndexOfState)) {
        _tmpState = null;
      } else {
        _tmpState = cursor.getString(_cursorIndexOfState);
      }
    } else {
      _tmpState = null;
    }
    final String _tmpAddress;
    if (_cursorIndexOfAddress != -1) {
      if (cursor.isNull(_cursorIndexOfAddress)) {
        _tmpAddress = null;
      } else {
        _tmpAddress = cursor.getString(_cursorIndexOfAddress);
      }
    } else {
      _tmpAddress = null;
    }
    final long _tmpSiteId;
    _tmpSiteId = _cursorIndexOfSiteId == -1 ? 0 : cursor.getLong(_cursorIndexOfSiteId);
    final long _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 ? 0L : cursor.getLong(_cursorIndexOfLocationId);
    final double _tmpLatitude;
    _tmpLatitude = _cursorIndexOfLatitude == -1 ? 0.0 : cursor.getDouble(_cursorIndexOfLatitude);
    final double _tmpLongitude;
    _tmpLongitude = _cursorIndexOfLongitude == -1 ? 0.0 : cursor.getDouble(_cursorIndexOfLongitude);
    final boolean _tmpIsFavorite;
    final int _tmp;
    // Any non-zero stored value reads as true (1 gives true, 0 gives false), and a missing column
    // gives false.
    if (_cursorIndexOfIsFavorite != -1) {
      _tmp = cursor.getInt(_cursorIndexOfIsFavorite);
      _tmpIsFavorite = _tmp != 0;
    } else {
      _tmpIsFavorite = false;
    }
    // The timestamp is not a constructor argument, so it is set afterwards and only when selected;
    // otherwise the entity keeps its constructor's value.
    _entity = new CachedWapLocation(_tmpId,_tmpLocationName,_tmpCountry,_tmpCity,_tmpState,_tmpAddress,_tmpSiteId,_tmpLocationId,_tmpLatitude,_tmpLongitude,_tmpIsFavorite);
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to a long, double, boolean or String, so no type converters are required.
    return Collections.emptyList();
  }

  @Override
  @Nullable
  public Object upsertAll(@NonNull final List<? extends CachedWapLocation> list,
      @NonNull final Continuation<? super Unit> continuation) {
    // Runs the base implementation inside a single transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WapLocationDaoImpl.super.upsertAll(list, __cont), continuation);
  }

  @Override
  @NonNull
  public Flow<List<CachedWapLocation>> observeRawQuery(@NonNull final RawSqlQuery rawQuery) {
    final SupportSQLiteQuery _internalQuery = rawQuery;
    // Room runs the callable again after every change it records on wap_location, and the Flow
    // emits a new full list each time; a raw query that also reads other tables does not run again
    // when only those tables change.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wap_location"}, new Callable<List<CachedWapLocation>>() {
      @Override
      @NonNull
      public List<CachedWapLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // The list is presized to the cursor's row count, and an empty result still gives an
          // empty list.
          final List<CachedWapLocation> _result = new ArrayList<CachedWapLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedWapLocation _item = __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedWapLocation(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a row fails to convert.
          _cursor.close();
        }
      }
    });
  }

  @Override
  @Nullable
  public Object getRawQuery(@NonNull final RawSqlQuery rawQuery,
      @NonNull final Continuation<? super List<CachedWapLocation>> continuation) {
    final SupportSQLiteQuery _internalQuery = rawQuery;
    // Cancelling the calling coroutine signals this object, which aborts a query that is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedWapLocation>>() {
      @Override
      @NonNull
      public List<CachedWapLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<CachedWapLocation> _result = new ArrayList<CachedWapLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedWapLocation _item = __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedWapLocation(_cursor);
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
  public Object deleteAllLocations(@NonNull final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocations.acquire();
        __db.beginTransaction();
        try {
          // The number of rows removed is discarded, so callers get Unit and cannot tell how many
          // locations were deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release happens after endTransaction and inside finally, so a failed delete still
          // returns the shared statement.
          __preparedStmtOfDeleteAllLocations.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  @Nullable
  public Object insert(@NonNull final CachedWapLocation location,
      @NonNull final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfCachedWapLocation.insertAndReturnId(location);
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
  public Object update(@NonNull final CachedWapLocation location,
      @NonNull final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count is 1 when a location with this id exists, and 0 when none exists
          // or the update was ignored.
          final Integer _result = __updateAdapterOfCachedWapLocation.handle(location);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
