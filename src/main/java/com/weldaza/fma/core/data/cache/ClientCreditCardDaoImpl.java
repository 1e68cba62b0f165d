/*
 * Stores client card details in the client_credit_card table through Room, keyed by the pair of
 * site id and client id. Each operation is a suspend call handed to CoroutinesRoom.execute: writes
 * run inside an explicit transaction on the shared database, and reads run a bound query and map
 * the cursor through one converter. The insert and update adapters share one binder that fills
 * parameters 1 to 12 in column order, and the update adds the key as parameters 13 and 14.
 * upsertAll wraps the inherited upsert logic in a single transaction.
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
import com.weldaza.fma.core.data.cache.entities.CachedClientCreditCard;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientCreditCardDaoImpl extends ClientCreditCardDao {
  // The database every operation runs against; the write adapters and the delete statement below
  // are all created from it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedClientCreditCard> __insertionAdapterOfCachedClientCreditCard;

  private final EntityDeletionOrUpdateAdapter<CachedClientCreditCard> __updateAdapterOfCachedClientCreditCard;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCreditCards;

  public ClientCreditCardDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedClientCreditCard = new EntityInsertionAdapter<CachedClientCreditCard>(__db) {
      @Override
      public @NonNull String createQuery() {
        // On a key conflict the existing row is kept and nothing is written, so insertAndReturnId
        // returns -1 instead of a row id.
        return "INSERT OR IGNORE INTO `client_credit_card` (`site_id`,`client_id`,`card_type`,`last_four`,`card_holder`,`exp_month`,`exp_year`,`billing_address`,`billing_city`,`billing_state`,`billing_postal_code`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedClientCreditCard entity) {
        bindCachedClientCreditCard(statement, entity);
      }
    };
    this.__updateAdapterOfCachedClientCreditCard = new EntityDeletionOrUpdateAdapter<CachedClientCreditCard>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The WHERE key is bound after the twelve SET values; if no row has that client and site,
        // nothing changes and handle returns 0.
        return "UPDATE OR IGNORE `client_credit_card` SET `site_id` = ?,`client_id` = ?,`card_type` = ?,`last_four` = ?,`card_holder` = ?,`exp_month` = ?,`exp_year` = ?,`billing_address` = ?,`billing_city` = ?,`billing_state` = ?,`billing_postal_code` = ?,`timestamp` = ? WHERE `client_id` = ? AND `site_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedClientCreditCard entity) {
        bindCachedClientCreditCard(statement, entity);
        // Parameter 13 is client_id and 14 is site_id, matching the order in the WHERE clause.
        statement.bindString(13, entity.getClientId());
        statement.bindString(14, entity.getSiteId());
      }
    };
    this.__preparedStmtOfDeleteCreditCards = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no parameters and empties the whole table, for every site and client.
        return "DELETE FROM client_credit_card";
      }
    };
  }

  @Override
  public Object insert(final CachedClientCreditCard obj, final Continuation<? super Long> $completion) {
    // true tells Room this block writes inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedClientCreditCard.insertAndReturnId(obj);
          // Marked successful only after the insert returns; if the adapter throws, endTransaction
          // in finally rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedClientCreditCard obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds obj through the update adapter and returns the number of rows changed.
          final Integer _result = __updateAdapterOfCachedClientCreditCard.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the upsert body inherited from ClientCreditCardDao; upsertAll is its only caller and
  // supplies the transaction.
  private Object upsertAllInTransaction(final List<? extends CachedClientCreditCard> objs, final Continuation<? super Unit> $completion) {
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedClientCreditCard> objs, final Continuation<? super Unit> $completion) {
    // Every write made by the inherited body commits or rolls back together; calling super through
    // the helper rather than this.upsertAll keeps the override from calling itself.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ClientCreditCardDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  @Override
  public Object getCreditCard(final String siteId, final String clientId, final Continuation<? super CachedClientCreditCard> $completion) {
    // Null arguments are bound as NULL, and site_id = NULL matches no row in SQL, so a null siteId
    // or clientId always yields a null result.
    final String _sql = "SELECT * FROM client_credit_card WHERE site_id = ? AND client_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    if (clientId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, clientId);
    }
    // The cancellation signal lets a cancelled coroutine abort the running query; false marks this
    // as a read outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedClientCreditCard>() {
      @Override
      public CachedClientCreditCard call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CachedClientCreditCard _result;
          // LIMIT 1 leaves at most one row; an empty cursor gives null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_CachedClientCreditCard(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and statement are released on every path, including a failing conversion.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCreditCards(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is compiled once and reused; it is released in finally so a later
        // call can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCreditCards.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCreditCards.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empty because every column is a plain string or long, needing no type converters.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills parameters 1 to 12 in the column order of both the INSERT and the SET list; the entity's
  // address, city, state and postal code go to the billing_ columns.
  private static void bindCachedClientCreditCard(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedClientCreditCard entity) {
    // The two key values are bound without a null check, unlike the optional columns, so the
    // entity must supply them.
    statement.bindString(1, entity.getSiteId());
    statement.bindString(2, entity.getClientId());
    if (entity.getCardType() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getCardType());
    }
    if (entity.getLastFour() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getLastFour());
    }
    if (entity.getCardHolder() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getCardHolder());
    }
    if (entity.getExpMonth() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getExpMonth());
    }
    if (entity.getExpYear() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getExpYear());
    }
    if (entity.getAddress() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getAddress());
    }
    if (entity.getCity() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getCity());
    }
    if (entity.getState() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getState());
    }
    if (entity.getPostalCode() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getPostalCode());
    }
    statement.bindLong(12, entity.getTimestamp());
  }

  // Columns are found by name, so the column order of SELECT * does not matter, and a missing
  // column throws. Nullable text columns map SQL NULL to null; the key columns are read directly.
  private static CachedClientCreditCard __entityCursorConverter_CachedClientCreditCard(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
    final int _cursorIndexOfLastFour = CursorUtil.getColumnIndexOrThrow(_cursor, "last_four");
    final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "card_holder");
    final int _cursorIndexOfExpMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "exp_month");
    final int _cursorIndexOfExpYear = CursorUtil.getColumnIndexOrThrow(_cursor, "exp_year");
    final int _cursorIndexOfBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_address");
    final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_city");
    final int _cursorIndexOfBillingState = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_state");
    final int _cursorIndexOfBillingPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_postal_code");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final CachedClientCreditCard _entity = new CachedClientCreditCard(
        _cursor.getString(_cursorIndexOfSiteId),
        _cursor.getString(_cursorIndexOfClientId),
        _cursor.isNull(_cursorIndexOfCardType) ? null : _cursor.getString(_cursorIndexOfCardType),
        _cursor.isNull(_cursorIndexOfLastFour) ? null : _cursor.getString(_cursorIndexOfLastFour),
        _cursor.isNull(_cursorIndexOfCardHolder) ? null : _cursor.getString(_cursorIndexOfCardHolder),
        _cursor.isNull(_cursorIndexOfExpMonth) ? null : _cursor.getString(_cursorIndexOfExpMonth),
        _cursor.isNull(_cursorIndexOfExpYear) ? null : _cursor.getString(_cursorIndexOfExpYear),
        _cursor.isNull(_cursorIndexOfBillingAddress) ? null : _cursor.getString(_cursorIndexOfBillingAddress),
        _cursor.isNull(_cursorIndexOfBillingCity) ? null : _cursor.getString(_cursorIndexOfBillingCity),
        _cursor.isNull(_cursorIndexOfBillingState) ? null : _cursor.getString(_cursorIndexOfBillingState),
        _cursor.isNull(_cursorIndexOfBillingPostalCode) ? null : _cursor.getString(_cursorIndexOfBillingPostalCode));
    // timestamp is not a constructor argument, so it is copied in afterwards from the cursor.
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }
}
