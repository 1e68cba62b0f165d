/*
 * Caches staff records in the SQLite `staff` table through Room and maps them to and from
 * CachedStaff objects, with each call finishing through a Kotlin Continuation. The constructor
 * builds two write adapters once: an insert that skips a row whose key already exists, and an
 * update matched on both id and site id. Both adapters fill their first fourteen parameters from
 * one shared binder, so the column order lives in a single place. Bulk upserts run the superclass
 * logic inside a Room transaction, and the single-row lookup runs with a cancellation signal
 * outside any transaction.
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

import com.weldaza.fma.core.data.cache.entities.CachedStaff;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StaffDaoImpl extends StaffDao {
  // The one database that every adapter, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Its SQL is INSERT OR IGNORE, so inserting a staff member whose key is already stored leaves
  // the existing row unchanged.
  private final EntityInsertionAdapter<CachedStaff> __insertionAdapterOfCachedStaff;

  // Its SQL is UPDATE OR IGNORE, so a constraint conflict skips the row instead of failing the
  // call.
  private final EntityDeletionOrUpdateAdapter<CachedStaff> __updateAdapterOfCachedStaff;

  public StaffDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedStaff = new EntityInsertionAdapter<CachedStaff>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The fourteen placeholders follow bindStaff's order: 1 is id, 2 is site_id, and so on up
        // to 14, which is timestamp. Adding or moving a column means changing bindStaff in the
        // same order.
        return "INSERT OR IGNORE INTO `staff` (`id`,`site_id`,`name`,`first_name`,`last_name`,`email`,`image_url`,`gender`,`bio`,`sort_order`,`is_assistant`,`is_reservation_staff`,`is_appointment_staff`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedStaff entity) {
        bindStaff(statement, entity);
      }
    };
    this.__updateAdapterOfCachedStaff = new EntityDeletionOrUpdateAdapter<CachedStaff>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Placeholders 1 to 14 in the SET list are filled by bindStaff, and 15 and 16 in the WHERE
        // clause select the row by its id and site id.
        return "UPDATE OR IGNORE `staff` SET `id` = ?,`site_id` = ?,`name` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`image_url` = ?,`gender` = ?,`bio` = ?,`sort_order` = ?,`is_assistant` = ?,`is_reservation_staff` = ?,`is_appointment_staff` = ?,`timestamp` = ? WHERE `id` = ? AND `site_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedStaff entity) {
        bindStaff(statement, entity);
        // Positions 15 and 16 use the same getters as positions 1 and 2, so the SET clause writes
        // back the same key it matched on.
        statement.bindLong(15, entity.getId());
        statement.bindString(16, entity.getSiteId());
      }
    };
  }

  // Binds the fourteen columns that both the insert and the update share, in the order their SQL
  // lists them. Booleans become 1 or 0 because SQLite stores them as integers; for example,
  // isAssistant true binds 1 at position 11.
  private static void bindStaff(@NonNull final SupportSQLiteStatement statement,
      @NonNull final CachedStaff entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getSiteId());
    statement.bindString(3, entity.getName());
    statement.bindString(4, entity.getFirstName());
    statement.bindString(5, entity.getLastName());
    statement.bindString(6, entity.getEmail());
    statement.bindString(7, entity.getImageUrl());
    statement.bindString(8, entity.getGender());
    statement.bindString(9, entity.getBio());
    statement.bindString(10, entity.getSortOrder());
    statement.bindLong(11, entity.isAssistant() ? 1 : 0);
    statement.bindLong(12, entity.isReservationStaff() ? 1 : 0);
    statement.bindLong(13, entity.isAppointmentStaff() ? 1 : 0);
    statement.bindLong(14, entity.getTimestamp());
  }

  // Returns an empty list because this class uses no type converters.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Calls the superclass upsertAll. It is only reached from the transaction opened by upsertAll
  // below, so its writes commit or roll back as one unit.
  private Object upsertInTransaction(final List<? extends CachedStaff> items,
      final Continuation<? super Unit> p1) {
    return super.upsertAll(items, p1);
  }

  @Override
  public Object upsertAll(final List<? extends CachedStaff> items,
      final Continuation<? super Unit> p1) {
    // withTransaction suspends until the block ends. If the block throws, the transaction rolls
    // back and the exception reaches the caller through the continuation.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StaffDaoImpl.this.upsertInTransaction(items, __cont), p1);
  }

  // Inserts one staff row on Room's transaction executor. The result is the new row id, or -1 when
  // OR IGNORE skipped the row because its key already existed.
  @Override
  public Object insert(final CachedStaff staff, final Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful only runs after the insert returns. If the insert throws,
        // endTransaction in the finally block rolls it back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedStaff.insertAndReturnId(staff);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // The result is the number of rows changed: 1 when a row with the entity's id and site id
  // exists, and 0 when none does.
  @Override
  public Object update(final CachedStaff staff, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Integer _result = __updateAdapterOfCachedStaff.handle(staff);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Resolves to the staff member with this id and site id, or to null when no row matches.
  @Override
  public Object getStaff(final long staffId, final String siteId,
      final Continuation<? super CachedStaff> p2) {
    final String _sql = "SELECT * FROM staff WHERE staff.id = ? AND staff.site_id = ? LIMIT 1";
    // The query comes from Room's pool with two arguments. It must be released exactly once, which
    // the finally block below does after the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, staffId);
    // A null siteId binds SQL NULL. Because `site_id = NULL` is never true in SQL, the lookup then
    // finds nothing and resolves to null.
    if (siteId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, siteId);
    }
    // Cancelling the calling coroutine triggers this signal, which aborts a query that is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read does not open a transaction, because it runs a single SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedStaff>() {
      @Override
      public CachedStaff call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order in SELECT * does not matter. A
          // missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfIsAssistant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_assistant");
          final int _cursorIndexOfIsReservationStaff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reservation_staff");
          final int _cursorIndexOfIsAppointmentStaff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_appointment_staff");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedStaff _result;
          // LIMIT 1 returns at most one row, so only moveToFirst is checked. An empty cursor gives
          // null.
          if (_cursor.moveToFirst()) {
            _result = new CachedStaff(
                _cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfSiteId),
                _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfFirstName),
                _cursor.getString(_cursorIndexOfLastName),
                _cursor.getString(_cursorIndexOfEmail),
                _cursor.getString(_cursorIndexOfImageUrl),
                _cursor.getString(_cursorIndexOfGender),
                _cursor.getString(_cursorIndexOfBio),
                _cursor.getString(_cursorIndexOfSortOrder),
                _cursor.getInt(_cursorIndexOfIsAssistant) != 0,
                _cursor.getInt(_cursorIndexOfIsReservationStaff) != 0,
                _cursor.getInt(_cursorIndexOfIsAppointmentStaff) != 0);
            // timestamp is not a constructor argument, so it is set on the object after it is
            // built.
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing and releasing happen in finally even if mapping throws. The release returns
          // the query to the pool, so nothing may touch _statement after it.
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }
}
