/*
 * Caches user profiles in the `user` table with Room. An insert-or-ignore adapter and an
 * update-by-id adapter share one binder, and a shared DELETE statement empties the whole table.
 * Two lookups by identity user id return either a single suspend result or a Flow that re-runs the
 * query whenever the table changes. Two fields are converted to text on the way in and out: the
 * corporation name list goes through the StringListTypeConverter held in a field here, and the
 * birth date is stored as its LocalDate text and parsed back. Because they use that converter
 * field, the binder and the cursor mapper are instance methods.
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
import com.weldaza.fma.core.data.cache.mapper.converters.StringListTypeConverter;
import com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile;
import java.time.LocalDate;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl extends UserDao {
  // The single database shared by all adapters, statements and queries in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedConnectUserProfile> __insertionAdapterOfCachedConnectUserProfile;

  private final EntityDeletionOrUpdateAdapter<CachedConnectUserProfile> __updateAdapterOfCachedConnectUserProfile;

  // One converter instance does both directions: fromStringList when binding and toStringList when
  // reading. Stored text is therefore written and parsed by the same pair.
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  // A compiled `DELETE FROM user` that is reused. deleteUsers acquires it and releases it around
  // each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  public UserDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedConnectUserProfile = new EntityInsertionAdapter<CachedConnectUserProfile>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The seventeen placeholders follow bindCachedConnectUserProfile's order. The column is
        // spelled `First_name` here and in the mapper's lookup, and both must keep the same
        // spelling.
        return "INSERT OR IGNORE INTO `user` (`id`,`username`,`First_name`,`last_name`,`address`,`city`,`state`,`zip`,`gender`,`country`,`marketing_opt_in`,`mobile_phone`,`profile_image_url`,`identity_user_id`,`corporation_names`,`birth_date`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedConnectUserProfile entity) {
        bindCachedConnectUserProfile(statement, entity);
      }
    };
    this.__updateAdapterOfCachedConnectUserProfile = new EntityDeletionOrUpdateAdapter<CachedConnectUserProfile>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Placeholders 1 to 17 fill the SET list, and placeholder 18 in the WHERE clause selects
        // the row by id.
        return "UPDATE OR IGNORE `user` SET `id` = ?,`username` = ?,`First_name` = ?,`last_name` = ?,`address` = ?,`city` = ?,`state` = ?,`zip` = ?,`gender` = ?,`country` = ?,`marketing_opt_in` = ?,`mobile_phone` = ?,`profile_image_url` = ?,`identity_user_id` = ?,`corporation_names` = ?,`birth_date` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedConnectUserProfile entity) {
        bindCachedConnectUserProfile(statement, entity);
        // Position 18 is the WHERE key. It is the same id bound at position 1, so the row's id
        // does not change.
        statement.bindLong(18, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM user";
      }
    };
  }

  // Resolves to the new row id, or to -1 when OR IGNORE skipped a row whose key is already stored.
  @Override
  public Object insert(final CachedConnectUserProfile obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The transaction commits only after the insert succeeds. If the insert throws,
        // endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedConnectUserProfile.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to the number of profiles updated: 1 when a row has the entity's id, and 0 when none
  // does.
  @Override
  public Object update(final CachedConnectUserProfile obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Integer _result = __updateAdapterOfCachedConnectUserProfile.handle(obj);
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
  private Object upsertAllInTransaction(final List<? extends CachedConnectUserProfile> objs, final Continuation<? super Unit> $completion) {
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedConnectUserProfile> objs, final Continuation<? super Unit> $completion) {
    // The superclass writes commit as one unit. If the block throws, withTransaction rolls back
    // and passes the exception to the caller.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  // Returns a Flow that runs the query when collected and again each time the `user` table is
  // invalidated. It emits null while no profile has this identity user id.
  @Override
  public Flow<CachedConnectUserProfile> observeUserByIdentityId(final String identityUserId) {
    // LIMIT 1 means at most one profile is read even if several rows share the identity user id.
    final String _sql = "SELECT * FROM user WHERE identity_user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null identityUserId binds SQL NULL. `identity_user_id = NULL` matches nothing, so the flow
    // then only emits null.
    if (identityUserId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, identityUserId);
    }
    // The string array lists the tables whose changes re-run the query. Only `user` is listed,
    // because this query reads no other table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user"}, new Callable<CachedConnectUserProfile>() {
      @Override
      public CachedConnectUserProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CachedConnectUserProfile _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_CachedConnectUserProfile(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Each run closes its own cursor, but the bound statement is kept, because the next
          // table change runs it again.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected. The flow may
      // re-run the same bound statement for every change, so returning it to the pool after the
      // first run would hand out a statement that is still in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the profile once, with the same SQL and null handling as observeUserByIdentityId, and
  // resolves to null when no row matches.
  @Override
  public Object getUserByIdentityId(final String identityUserId, final Continuation<? super CachedConnectUserProfile> $completion) {
    final String _sql = "SELECT * FROM user WHERE identity_user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (identityUserId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, identityUserId);
    }
    // Cancelling the calling coroutine triggers this signal, which aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedConnectUserProfile>() {
      @Override
      public CachedConnectUserProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CachedConnectUserProfile _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_CachedConnectUserProfile(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Here the statement is released right after the single read, unlike the flow version,
          // which keeps it for re-runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes every row in the `user` table and resolves to the number removed; for example, three
  // cached profiles give 3.
  @Override
  public Object deleteUsers(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The shared statement is acquired before the transaction begins. The finally block
        // releases it after endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsers.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns an empty list because the string-list converter is created directly as a field of this
  // class.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Binds the seventeen columns in the order both SQL strings list them. It is an instance method
  // because it uses the converter field.
  private void bindCachedConnectUserProfile(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedConnectUserProfile entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getUsername());
    statement.bindString(3, entity.getFirstName());
    statement.bindString(4, entity.getLastName());
    statement.bindString(5, entity.getAddress());
    statement.bindString(6, entity.getCity());
    statement.bindString(7, entity.getState());
    statement.bindString(8, entity.getZip());
    statement.bindString(9, entity.getGender());
    statement.bindString(10, entity.getCountry());
    // The boolean is stored as an integer: true binds 1 and false binds 0. The mapper reads a
    // nonzero value back as true.
    statement.bindLong(11, entity.getMarketingOptIn() ? 1 : 0);
    statement.bindString(12, entity.getMobilePhone());
    statement.bindString(13, entity.getProfileImageUrl());
    statement.bindString(14, entity.getIdentityUserId());
    // The list is stored as the single string the converter produces, and toStringList turns it
    // back into a list in the mapper.
    statement.bindString(15, __stringListTypeConverter.fromStringList(entity.getCorporationNames()));
    // LocalDate.toString gives ISO text, such as "1990-04-05" for 5 April 1990. LocalDate.parse in
    // the mapper reads that same form back.
    statement.bindString(16, entity.getBirthDate().toString());
    statement.bindLong(17, entity.getTimestamp());
  }

  // Finds each column by name and reverses the binder's conversions: a nonzero integer becomes
  // true, the stored string becomes a list, and the ISO text becomes a LocalDate.
  private CachedConnectUserProfile __entityCursorConverter_CachedConnectUserProfile(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "First_name");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
    final int _cursorIndexOfMarketingOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_opt_in");
    final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_phone");
    final int _cursorIndexOfProfileImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image_url");
    final int _cursorIndexOfIdentityUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "identity_user_id");
    final int _cursorIndexOfCorporationNames = CursorUtil.getColumnIndexOrThrow(_cursor, "corporation_names");
    final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final CachedConnectUserProfile _entity = new CachedConnectUserProfile(
        _cursor.getLong(_cursorIndexOfId),
        _cursor.getString(_cursorIndexOfUsername),
        _cursor.getString(_cursorIndexOfFirstName),
        _cursor.getString(_cursorIndexOfLastName),
        _cursor.getString(_cursorIndexOfAddress),
        _cursor.getString(_cursorIndexOfCity),
        _cursor.getString(_cursorIndexOfState),
        _cursor.getString(_cursorIndexOfZip),
        _cursor.getString(_cursorIndexOfGender),
        _cursor.getString(_cursorIndexOfCountry),
        _cursor.getInt(_cursorIndexOfMarketingOptIn) != 0,
        _cursor.getString(_cursorIndexOfMobilePhone),
        _cursor.getString(_cursorIndexOfProfileImageUrl),
        _cursor.getString(_cursorIndexOfIdentityUserId),
        __stringListTypeConverter.toStringList(_cursor.getString(_cursorIndexOfCorporationNames)),
        LocalDate.parse(_cursor.getString(_cursorIndexOfBirthDate)));
    // timestamp is not a constructor argument, so it is copied from its column after the profile
    // is built.
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }
}
