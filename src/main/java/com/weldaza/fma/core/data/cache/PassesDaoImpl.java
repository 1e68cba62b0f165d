/*
 * Stores and reads cached pass rows in the SQLite table `passes` through Room, implementing the
 * abstract PassesDao. The constructor builds four reusable statements tied to one RoomDatabase: an
 * insert and an update that write all seventeen columns of a CachedPass, and two deletes. Each
 * single write runs on Room's coroutine executor inside its own transaction, while upsertAll and
 * purgeAndStoreUserPasses run the base class's logic inside one transaction through private
 * helpers. Reads go through observeRaw, which turns a caller-built query into a Flow that queries
 * again whenever `passes` changes, mapping each row with the cursor converter near the end.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entities.CachedPass;

import app.model2.PassEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PassesDaoImpl extends PassesDao {
  // Database that owns every adapter and statement below; it also supplies the transactions and
  // the table-change tracking that observeRaw relies on.
  private final RoomDatabase __db;

  // Insert adapter whose OR IGNORE clause makes a row that hits a constraint conflict be skipped,
  // leaving the existing row untouched rather than replacing it.
  private final EntityInsertionAdapter<CachedPass> __insertionAdapterOfCachedPass;

  // Update adapter that matches rows by id; OR IGNORE makes a constraint conflict skip that row
  // instead of aborting the statement.
  private final EntityDeletionOrUpdateAdapter<CachedPass> __updateAdapterOfCachedPass;

  // Compiled once and reused across calls; each use must acquire it and then release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPasses;

  // Reusable delete whose two placeholders are bound on every call, so values from an earlier call
  // never carry over.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForUser;

  public PassesDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedPass = new EntityInsertionAdapter<CachedPass>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The seventeen placeholders follow this column order, and bind() below must fill
        // positions 1 to 17 in exactly the same order.
        return "INSERT OR IGNORE INTO `passes` (`id`,`product_id`,`name`,`total_sessions`,`sessions_remaining`,`is_active`,`expiration_date`,`activated_date`,`payment_date`,`is_unlimited`,`program_id`,`program_type`,`site_name`,`site_id`,`client_id`,`user_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions are 1-based and mirror the column list; nullable strings use bindNull so SQL
      // NULL is stored instead of an empty string.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedPass entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getTotalSessions());
        statement.bindLong(5, entity.getSessionsRemaining());
        // Booleans are stored as integers, so true becomes 1 and false becomes 0; the cursor
        // converter reads any nonzero value back as true.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getExpirationDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExpirationDate());
        }
        if (entity.getActivatedDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getActivatedDate());
        }
        if (entity.getPaymentDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPaymentDate());
        }
        final int _tmp_1 = entity.isUnlimited() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        statement.bindLong(11, entity.getProgramId());
        if (entity.getProgramType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProgramType());
        }
        if (entity.getSiteName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSiteName());
        }
        statement.bindLong(14, entity.getSiteId());
        statement.bindLong(15, entity.getClientId());
        if (entity.getUserId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUserId());
        }
        statement.bindLong(17, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedPass = new EntityDeletionOrUpdateAdapter<CachedPass>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first seventeen placeholders set every column, and the eighteenth is the WHERE key,
        // so a row is located by its current id.
        return "UPDATE OR IGNORE `passes` SET `id` = ?,`product_id` = ?,`name` = ?,`total_sessions` = ?,`sessions_remaining` = ?,`is_active` = ?,`expiration_date` = ?,`activated_date` = ?,`payment_date` = ?,`is_unlimited` = ?,`program_id` = ?,`program_type` = ?,`site_name` = ?,`site_id` = ?,`client_id` = ?,`user_id` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedPass entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProductId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getTotalSessions());
        statement.bindLong(5, entity.getSessionsRemaining());
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getExpirationDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExpirationDate());
        }
        if (entity.getActivatedDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getActivatedDate());
        }
        if (entity.getPaymentDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPaymentDate());
        }
        final int _tmp_1 = entity.isUnlimited() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        statement.bindLong(11, entity.getProgramId());
        if (entity.getProgramType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProgramType());
        }
        if (entity.getSiteName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSiteName());
        }
        statement.bindLong(14, entity.getSiteId());
        statement.bindLong(15, entity.getClientId());
        if (entity.getUserId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getUserId());
        }
        statement.bindLong(17, entity.getTimestamp());
        // Repeats the id for the WHERE clause, so a pass with id 7 updates only the row whose id
        // is 7 and rewrites that id as 7.
        statement.bindLong(18, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllPasses = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM passes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only the rows that match both the user and the active flag, so a user's active
        // and inactive passes can be cleared separately.
        final String _query = "DELETE FROM passes WHERE user_id = ? AND is_active = ?";
        return _query;
      }
    };
  }

  // Suspends until the row is written and resumes with its row id; when OR IGNORE skips the row,
  // Android's insert reports -1 instead of an id.
  @Override
  public Object insert(final CachedPass pass, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Without setTransactionSuccessful, the endTransaction in the finally block rolls the work
        // back, so any exception from the adapter undoes the write.
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfCachedPass.insertAndReturnId(pass);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resumes with the number of rows changed: 0 when no row has this id or the conflict was
  // ignored, otherwise 1.
  @Override
  public Object update(final CachedPass pass, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE, returning the count of affected rows.
          final int _total = __updateAdapterOfCachedPass.handle(pass);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the inherited upsertAll logic in one transaction, so either all of its writes commit or
  // none do.
  @Override
  public Object upsertAll(final List<? extends CachedPass> passes,
      final Continuation<? super Unit> $completion) {
    final PassesDaoImpl _dao = this;
    // withTransaction suspends, runs the lambda with a fresh continuation, and commits only if the
    // lambda completes without throwing.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> _dao.insertAllInTransaction(passes, __cont), $completion);
  }

  // Wraps the inherited purge-and-store logic in one transaction, so other readers never see the
  // user's passes half deleted and half stored.
  @Override
  public Object purgeAndStoreUserPasses(final String userId, final List<PassEntity> passes,
      final boolean isActive, final Continuation<? super Unit> $completion) {
    final PassesDaoImpl _dao = this;
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> _dao.replacePassesInTransaction(userId, passes, isActive, __cont), $completion);
  }

  @Override
  public Object deleteAllPasses(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the finally block
        // after it ends, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPasses.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllPasses.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes one user's passes that have the given active flag, running on Room's executor inside a
  // transaction.
  @Override
  public Object deleteForUser(final String userId, final boolean isActive,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForUser.acquire();
        // A null userId binds NULL, and because `user_id = NULL` is never true in SQL, that call
        // deletes no rows.
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        final int _tmp = isActive ? 1 : 0;
        _stmt.bindLong(2, _tmp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  // Builds a Flow from a caller-supplied query; RawSqlQuery is passed to Room as a
  // SupportSQLiteQuery.
  @Override
  protected Flow<List<CachedPass>> observeRaw(@NonNull final RawSqlQuery rawQuery) {
    final SupportSQLiteQuery _internalQuery = rawQuery;
    // false means the query does not run in a transaction; only `passes` is watched, so changes to
    // any other table a raw query reads will not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"passes"}, new Callable<List<CachedPass>>() {
      @Override
      @NonNull
      public List<CachedPass> call() throws Exception {
        // Runs the query on the database; the null argument means no cancellation signal is
        // attached.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Presizes the list to the row count, so a result of 0 rows returns an empty list rather
          // than null.
          final List<CachedPass> _result = new ArrayList<CachedPass>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedPass _item;
            _item = __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedPass(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a row fails to convert.
          _cursor.close();
        }
      }
    });
  }

  // Runs the base implementation; called from within the transaction.
  private Object replacePassesInTransaction(String userId, List passes, boolean isActive,
      Continuation $completion) {
    // Calls super explicitly, because calling purgeAndStoreUserPasses here would reach this
    // class's override and wrap itself in another withTransaction.
    return super.purgeAndStoreUserPasses(userId, passes, isActive, $completion);
  }

  // Runs the base implementation; called from within the transaction.
  private Object insertAllInTransaction(List passes, Continuation $completion) {
    // Same reason as above: super avoids looping back into this class's transaction wrapper around
    // upsertAll.
    return super.upsertAll(passes, $completion);
  }

  // Maps the current cursor row to a CachedPass by looking up columns by name, so a raw query may
  // select columns in any order or leave some out.
  @NonNull
  private CachedPass __entityCursorConverter_comWeldazaFmaCoreDataCacheEntitiesCachedPass(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfProductId = cursor.getColumnIndex("product_id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfTotalSessions = cursor.getColumnIndex("total_sessions");
    final int _cursorIndexOfSessionsRemaining = cursor.getColumnIndex("sessions_remaining");
    final int _cursorIndexOfIsActive = cursor.getColumnIndex("is_active");
    final int _cursorIndexOfExpirationDate = cursor.getColumnIndex("expiration_date");
    final int _cursorIndexOfActivatedDate = cursor.getColumnIndex("activated_date");
    final int _cursorIndexOfPaymentDate = cursor.getColumnIndex("payment_date");
    final int _cursorIndexOfIsUnlimited = cursor.getColumnIndex("is_unlimited");
    final int _cursorIndexOfProgramId = cursor.getColumnIndex("program_id");
    final int _cursorIndexOfProgramType = cursor.getColumnIndex("program_type");
    final int _cursorIndexOfSiteName = cursor.getColumnIndex("site_name");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOfClientId = cursor.getColumnIndex("client_id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final long _tmpId;
    // getColumnIndex returns -1 for an absent column, which gives defaults: a query selecting only
    // `name` yields id 0, both flags false and every other string null.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final long _tmpProductId;
    if (_cursorIndexOfProductId == -1) {
      _tmpProductId = 0;
    } else {
      _tmpProductId = cursor.getLong(_cursorIndexOfProductId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      // Strings check isNull first, so a stored NULL stays null in the entity instead of being
      // read as text.
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final int _tmpTotalSessions;
    if (_cursorIndexOfTotalSessions == -1) {
      _tmpTotalSessions = 0;
    } else {
      _tmpTotalSessions = cursor.getInt(_cursorIndexOfTotalSessions);
    }
    final int _tmpSessionsRemaining;
    if (_cursorIndexOfSessionsRemaining == -1) {
      _tmpSessionsRemaining = 0;
    } else {
      _tmpSessionsRemaining = cursor.getInt(_cursorIndexOfSessionsRemaining);
    }
    final boolean _tmpIsActive;
    if (_cursorIndexOfIsActive == -1) {
      _tmpIsActive = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsActive);
      // Any nonzero integer counts as true; for example a stored 2 reads as active.
      _tmpIsActive = _tmp != 0;
    }
    final String _tmpExpirationDate;
    if (_cursorIndexOfExpirationDate == -1) {
      _tmpExpirationDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfExpirationDate)) {
        _tmpExpirationDate = null;
      } else {
        _tmpExpirationDate = cursor.getString(_cursorIndexOfExpirationDate);
      }
    }
    final String _tmpActivatedDate;
    if (_cursorIndexOfActivatedDate == -1) {
      _tmpActivatedDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfActivatedDate)) {
        _tmpActivatedDate = null;
      } else {
        _tmpActivatedDate = cursor.getString(_cursorIndexOfActivatedDate);
      }
    }
    final String _tmpPaymentDate;
    if (_cursorIndexOfPaymentDate == -1) {
      _tmpPaymentDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPaymentDate)) {
        _tmpPaymentDate = null;
      } else {
        _tmpPaymentDate = cursor.getString(_cursorIndexOfPaymentDate);
      }
    }
    final boolean _tmpIsUnlimited;
    if (_cursorIndexOfIsUnlimited == -1) {
      _tmpIsUnlimited = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsUnlimited);
      _tmpIsUnlimited = _tmp_1 != 0;
    }
    final int _tmpProgramId;
    if (_cursorIndexOfProgramId == -1) {
      _tmpProgramId = 0;
    } else {
      // Program id is read as an int, while site and client ids are read as longs, matching the
      // types the constructor takes.
      _tmpProgramId = cursor.getInt(_cursorIndexOfProgramId);
    }
    final String _tmpProgramType;
    if (_cursorIndexOfProgramType == -1) {
      _tmpProgramType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfProgramType)) {
        _tmpProgramType = null;
      } else {
        _tmpProgramType = cursor.getString(_cursorIndexOfProgramType);
      }
    }
    final String _tmpSiteName;
    if (_cursorIndexOfSiteName == -1) {
      _tmpSiteName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSiteName)) {
        _tmpSiteName = null;
      } else {
        _tmpSiteName = cursor.getString(_cursorIndexOfSiteName);
      }
    }
    final long _tmpSiteId;
    if (_cursorIndexOfSiteId == -1) {
      _tmpSiteId = 0;
    } else {
      _tmpSiteId = cursor.getLong(_cursorIndexOfSiteId);
    }
    final long _tmpClientId;
    if (_cursorIndexOfClientId == -1) {
      _tmpClientId = 0;
    } else {
      _tmpClientId = cursor.getLong(_cursorIndexOfClientId);
    }
    final String _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
    }
    // The constructor takes every column except timestamp, which is applied afterwards through its
    // setter.
    final CachedPass _result = new CachedPass(_tmpId,_tmpProductId,_tmpName,_tmpTotalSessions,_tmpSessionsRemaining,_tmpIsActive,_tmpExpirationDate,_tmpActivatedDate,_tmpPaymentDate,_tmpIsUnlimited,_tmpProgramId,_tmpProgramType,_tmpSiteName,_tmpSiteId,_tmpClientId,_tmpUserId);
    // When the query does not select `timestamp`, the entity keeps whatever value its constructor
    // sets.
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _result.setTimestamp(_tmpTimestamp);
    }
    return _result;
  }

  // Returns an empty list, meaning this DAO declares no extra classes it depends on.
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
