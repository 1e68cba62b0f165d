/*
 * Stores and reads CachedSubscriberUserProfile objects as rows of the subscriber_user_profile
 * table through Room, with each operation written in the Java form of a suspend function. The
 * constructor builds one insert adapter, one update adapter and shared statements; insert, update
 * and deleteAll reuse them inside a transaction passed to CoroutinesRoom.execute. All writes bind
 * the same 26 columns in one fixed order. findProfile reads those columns back by name and
 * rebuilds the object. birthDate goes through a Converters instance in both directions, and the
 * three-plus-one boolean flags are stored as 1 or 0. Both update and findProfile find a row by the
 * pair userId and siteId.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entities.CachedSubscriberUserProfile;

import converters.Converters;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each overridden method returns Object and takes a Continuation as its last argument, so Kotlin
 * callers see these methods as suspend functions that return the value the Continuation is typed
 * with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriberUserProfileDaoImpl extends SubscriberUserProfileDao {
  // Every adapter, shared statement and query in this class runs against this one database, and
  // its beginTransaction, setTransactionSuccessful and endTransaction calls frame each write.
  private final RoomDatabase __db;

  // One instance serves both bind methods and findProfile, so birthDate is written and read back
  // with the same String conversion.
  private final Converters __converters = new Converters();

  // Built once in the constructor and reused for every insert call, so the INSERT text is compiled
  // only when the adapter needs it.
  private final EntityInsertionAdapter<CachedSubscriberUserProfile> __insertionAdapterOfCachedSubscriberUserProfile;

  // Despite the field name, the statement this adapter binds is an UPDATE of every column, matched
  // on userId and siteId.
  private final EntityDeletionOrUpdateAdapter<CachedSubscriberUserProfile> __deletionAdapterOfCachedSubscriberUserProfile;

  // Shared, reusable statement that empties the whole table, acquired and released around each
  // deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  // Only builds the adapters and statements; none of them touches the database until one of the
  // DAO methods runs.
  public SubscriberUserProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedSubscriberUserProfile = new EntityInsertionAdapter<CachedSubscriberUserProfile>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a table constraint is skipped without an exception,
        // and the insert then reports no new row. The 26 placeholders follow the column list
        // order, and bind must fill them in exactly that order.
        return "INSERT OR IGNORE INTO `subscriber_user_profile` (`userId`,`siteId`,`addressLine`,`birthDate`,`city`,`country`,`email`,`emailOptIn`,`emergencyContactInfoEmail`,`emergencyContactInfoName`,`emergencyContactInfoPhone`,`emergencyContactInfoRelationship`,`firstName`,`gender`,`homePhone`,`isCompany`,`isMale`,`lastName`,`liabilityRelease`,`middleName`,`mobilePhone`,`postalCode`,`referredBy`,`state`,`workPhone`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedSubscriberUserProfile value) {
        // bindString on an Android SQLite statement does not accept null, so each nullable String
        // is checked and bound as SQL NULL instead. This same pattern repeats for every String
        // column below.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getAddressLine() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressLine());
        }
        // birthDate is never bound directly; the converter turns it into a String first, and a
        // null result from the converter is stored as SQL NULL.
        final String _tmp = __converters.fromLocalDate(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        // Booleans have no SQLite type, so each flag is stored as an integer; for example,
        // emailOptIn true binds 1 at position 8 and false binds 0.
        final int _tmp_1 = value.isEmailOptIn() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getEmergencyContactInfoEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmergencyContactInfoEmail());
        }
        if (value.getEmergencyContactInfoName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmergencyContactInfoName());
        }
        if (value.getEmergencyContactInfoPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmergencyContactInfoPhone());
        }
        if (value.getEmergencyContactInfoRelationship() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmergencyContactInfoRelationship());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFirstName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGender());
        }
        if (value.getHomePhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHomePhone());
        }
        final int _tmp_2 = value.isCompany() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3 = value.isMale() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getLastName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastName());
        }
        final int _tmp_4 = value.isLiabilityRelease() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        if (value.getMiddleName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMiddleName());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMobilePhone());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPostalCode());
        }
        if (value.getReferredBy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReferredBy());
        }
        if (value.getState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getState());
        }
        if (value.getWorkPhone() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWorkPhone());
        }
        // timestamp is read as a primitive long, so it needs no null check and is always bound as
        // an integer in the last slot, 26.
        stmt.bindLong(26, value.getTimestamp());
      }
    };
    // Binds all 26 columns in the same order as the insert adapter, then adds the two key values
    // at positions 27 and 28 for the WHERE clause.
    this.__deletionAdapterOfCachedSubscriberUserProfile = new EntityDeletionOrUpdateAdapter<CachedSubscriberUserProfile>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE here means an update that would break a constraint leaves the row as it was
        // instead of throwing. The SET list rewrites userId and siteId too, but with the same
        // values the WHERE clause matched on.
        return "UPDATE OR IGNORE `subscriber_user_profile` SET `userId` = ?,`siteId` = ?,`addressLine` = ?,`birthDate` = ?,`city` = ?,`country` = ?,`email` = ?,`emailOptIn` = ?,`emergencyContactInfoEmail` = ?,`emergencyContactInfoName` = ?,`emergencyContactInfoPhone` = ?,`emergencyContactInfoRelationship` = ?,`firstName` = ?,`gender` = ?,`homePhone` = ?,`isCompany` = ?,`isMale` = ?,`lastName` = ?,`liabilityRelease` = ?,`middleName` = ?,`mobilePhone` = ?,`postalCode` = ?,`referredBy` = ?,`state` = ?,`workPhone` = ?,`timestamp` = ? WHERE `userId` = ? AND `siteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedSubscriberUserProfile value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteId());
        }
        if (value.getAddressLine() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressLine());
        }
        final String _tmp = __converters.fromLocalDate(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        final int _tmp_1 = value.isEmailOptIn() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getEmergencyContactInfoEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmergencyContactInfoEmail());
        }
        if (value.getEmergencyContactInfoName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmergencyContactInfoName());
        }
        if (value.getEmergencyContactInfoPhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmergencyContactInfoPhone());
        }
        if (value.getEmergencyContactInfoRelationship() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmergencyContactInfoRelationship());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFirstName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGender());
        }
        if (value.getHomePhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHomePhone());
        }
        final int _tmp_2 = value.isCompany() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3 = value.isMale() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getLastName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastName());
        }
        final int _tmp_4 = value.isLiabilityRelease() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        if (value.getMiddleName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMiddleName());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMobilePhone());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPostalCode());
        }
        if (value.getReferredBy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReferredBy());
        }
        if (value.getState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getState());
        }
        if (value.getWorkPhone() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWorkPhone());
        }
        stmt.bindLong(26, value.getTimestamp());
        // The WHERE key comes from the same profile being written, so a profile can only overwrite
        // the row it already identifies. If userId or siteId is null, NULL is bound, and because
        // SQL `= NULL` never matches, nothing is updated and the count is 0.
        if (value.getUserId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUserId());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSiteId());
        }
      }
    };
    // SharedSQLiteStatement hands out one compiled statement at a time; a caller must release it
    // after use so the next call can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscriber_user_profile";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscriber_user_profile WHERE userId = ? AND siteId = ?";
        return _query;
      }
    };
  }

  // Inserts one profile and gives the caller the row ID that SQLite returns for the new row.
  @Override
  public Object insert(final CachedSubscriberUserProfile profile,
      Continuation<? super Long> continuation) {
    // The true flag tells Room that the callable runs in a transaction, so Room runs it on the
    // dispatcher it uses for transactions.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The adapter call sits between begin and setTransactionSuccessful, so if it throws,
        // endTransaction in the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          // When OR IGNORE skips a conflicting row, the Android insert call returns -1 instead of
          // a row ID, so callers can tell an ignored insert from a new one.
          final long _result = __insertionAdapterOfCachedSubscriberUserProfile.insertAndReturnId(profile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the profile through the UPDATE OR IGNORE adapter and returns the number of changed rows.
  @Override
  public Object update(final CachedSubscriberUserProfile profile,
      Continuation<? super Integer> continuation) {
    // Same transaction pattern as insert: the work is marked successful only after the adapter
    // returns, and it always ends in finally.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the profile into the UPDATE and returns how many rows it changed; a
          // profile whose key pair is not in the table gives 0.
          final int _total = __deletionAdapterOfCachedSubscriberUserProfile.handle(profile);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every cached profile and returns Unit once the delete has been committed.
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction starts and given back in the
        // finally block, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, but that count is dropped here
          // and the caller only learns that the delete finished.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement stays held until the transaction
          // has been closed.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up a single profile by its userId and siteId and returns it, or null when no row
  // matches.
  @Override
  public Object findProfile(final String userId, final String siteId,
      Continuation<? super CachedSubscriberUserProfile> continuation) {
    final String _sql = "SELECT * FROM subscriber_user_profile WHERE userId = ? AND siteId = ?";
    // Acquires a pooled query sized for two arguments; it must be released after use, which
    // happens in the finally block of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL, and since `userId = NULL` matches no row, such a lookup
    // always ends in the null result below. The siteId binding works the same way.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read is not wrapped in a transaction, unlike the three write methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedSubscriberUserProfile>() {
      @Override
      public CachedSubscriberUserProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than position, so the order of SELECT * does not
          // matter; a column missing from the table makes this throw instead of reading the wrong
          // data.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOptIn");
          final int _cursorIndexOfEmergencyContactInfoEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactInfoEmail");
          final int _cursorIndexOfEmergencyContactInfoName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactInfoName");
          final int _cursorIndexOfEmergencyContactInfoPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactInfoPhone");
          final int _cursorIndexOfEmergencyContactInfoRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContactInfoRelationship");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
          final int _cursorIndexOfIsMale = CursorUtil.getColumnIndexOrThrow(_cursor, "isMale");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfLiabilityRelease = CursorUtil.getColumnIndexOrThrow(_cursor, "liabilityRelease");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobilePhone");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfReferredBy = CursorUtil.getColumnIndexOrThrow(_cursor, "referredBy");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfWorkPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "workPhone");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedSubscriberUserProfile _result;
          // Only the first row is used; if the query returns no rows, the method returns null
          // instead of throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpAddressLine;
            if (_cursor.isNull(_cursorIndexOfAddressLine)) {
              _tmpAddressLine = null;
            } else {
              _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            }
            final String _tmp;
            // birthDate is first read as a nullable String and only then passed to the converter,
            // so the converter sees null for a NULL column.
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBirthDate);
            }
            final LocalDate _tmpBirthDate;
            _tmpBirthDate = __converters.toLocalDate(_tmp);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailOptIn;
            final int _tmp_1;
            // Flags are read back as integers, and any non-zero value becomes true, so a stored 1
            // gives true and a stored 0 gives false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmailOptIn);
            _tmpEmailOptIn = _tmp_1 != 0;
            final String _tmpEmergencyContactInfoEmail;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactInfoEmail)) {
              _tmpEmergencyContactInfoEmail = null;
            } else {
              _tmpEmergencyContactInfoEmail = _cursor.getString(_cursorIndexOfEmergencyContactInfoEmail);
            }
            final String _tmpEmergencyContactInfoName;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactInfoName)) {
              _tmpEmergencyContactInfoName = null;
            } else {
              _tmpEmergencyContactInfoName = _cursor.getString(_cursorIndexOfEmergencyContactInfoName);
            }
            final String _tmpEmergencyContactInfoPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactInfoPhone)) {
              _tmpEmergencyContactInfoPhone = null;
            } else {
              _tmpEmergencyContactInfoPhone = _cursor.getString(_cursorIndexOfEmergencyContactInfoPhone);
            }
            final String _tmpEmergencyContactInfoRelationship;
            if (_cursor.isNull(_cursorIndexOfEmergencyContactInfoRelationship)) {
              _tmpEmergencyContactInfoRelationship = null;
            } else {
              _tmpEmergencyContactInfoRelationship = _cursor.getString(_cursorIndexOfEmergencyContactInfoRelationship);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpHomePhone;
            if (_cursor.isNull(_cursorIndexOfHomePhone)) {
              _tmpHomePhone = null;
            } else {
              _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            }
            final boolean _tmpIsCompany;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompany);
            _tmpIsCompany = _tmp_2 != 0;
            final boolean _tmpIsMale;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMale);
            _tmpIsMale = _tmp_3 != 0;
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final boolean _tmpLiabilityRelease;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLiabilityRelease);
            _tmpLiabilityRelease = _tmp_4 != 0;
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpMobilePhone;
            if (_cursor.isNull(_cursorIndexOfMobilePhone)) {
              _tmpMobilePhone = null;
            } else {
              _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            final String _tmpReferredBy;
            if (_cursor.isNull(_cursorIndexOfReferredBy)) {
              _tmpReferredBy = null;
            } else {
              _tmpReferredBy = _cursor.getString(_cursorIndexOfReferredBy);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpWorkPhone;
            if (_cursor.isNull(_cursorIndexOfWorkPhone)) {
              _tmpWorkPhone = null;
            } else {
              _tmpWorkPhone = _cursor.getString(_cursorIndexOfWorkPhone);
            }
            // The constructor takes 25 values in column order but not timestamp, which must be set
            // on the new object in a separate step.
            _result = new CachedSubscriberUserProfile(_tmpUserId,_tmpSiteId,_tmpAddressLine,_tmpBirthDate,_tmpCity,_tmpCountry,_tmpEmail,_tmpEmailOptIn,_tmpEmergencyContactInfoEmail,_tmpEmergencyContactInfoName,_tmpEmergencyContactInfoPhone,_tmpEmergencyContactInfoRelationship,_tmpFirstName,_tmpGender,_tmpHomePhone,_tmpIsCompany,_tmpIsMale,_tmpLastName,_tmpLiabilityRelease,_tmpMiddleName,_tmpMobilePhone,_tmpPostalCode,_tmpReferredBy,_tmpState,_tmpWorkPhone);
            // Without this setter call the cached timestamp would be lost, because the constructor
            // never receives it.
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both happen even when reading a
          // column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list, so Room is given no converter classes that this DAO needs from it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
