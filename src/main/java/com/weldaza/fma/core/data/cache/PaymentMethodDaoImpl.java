/*
 * Caches payment methods in the `payment_method` SQLite table through Room and reads them back as
 * CachedPaymentMethod objects. The constructor builds an insert adapter, an update adapter and two
 * reusable delete statements, all tied to one RoomDatabase. Insert, update and both deletes each
 * pass a Callable to CoroutinesRoom.execute and wrap their statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception rolls the change back. Reads take a
 * caller-built RawSqlQuery, run it with DBUtil.query and turn each cursor row into an entity
 * through mapCursorRow, either once or as a Flow that queries again when `payment_method` changes.
 * storePaymentMethods runs the parent class's implementation inside a single withTransaction
 * block.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodDaoImpl extends PaymentMethodDao {
  // Database shared by every adapter and statement below; all transactions here begin and end on
  // it.
  private final RoomDatabase __db;

  // Binds all eleven entity columns in declaration order; with OR IGNORE, a row that breaks a
  // constraint such as a duplicate key is skipped instead of raising an error.
  private final EntityInsertionAdapter<CachedPaymentMethod> __insertionAdapterOfCachedPaymentMethod;

  // Rewrites every column of the row whose `id` matches the entity's own id; OR IGNORE skips the
  // row rather than failing on a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<CachedPaymentMethod> __updateAdapterOfCachedPaymentMethod;

  // Compiled once and reused through acquire and release, so repeated single-row deletes do not
  // rebuild the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentMethod;

  // Same reuse scheme as the single-row delete, for a statement with no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPaymentMethods;

  public PaymentMethodDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Each `?` is filled by bind below, so the column list in the query and the bind indices 1 to
    // 11 must stay in the same order.
    this.__insertionAdapterOfCachedPaymentMethod = new EntityInsertionAdapter<CachedPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `payment_method` (`id`,`billing_info_id`,`type`,`credit_card_type`,`credit_card_last_four_digits`,`expiration_date`,`gift_card_id`,`balance`,`site_id`,`site_name`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedPaymentMethod value) {
        // Nullable string columns get bindNull instead of bindString; billing_info_id, site_id and
        // timestamp are primitives and are always bound with bindLong.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getBillingInfoId());
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getCreditCardType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCreditCardType());
        }
        if (value.getCreditCardLastFourDigits() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCreditCardLastFourDigits());
        }
        if (value.getExpirationDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getExpirationDate());
        }
        if (value.getGiftCardId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGiftCardId());
        }
        if (value.getBalance() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getBalance());
        }
        statement.bindLong(9, value.getSiteId());
        if (value.getSiteName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSiteName());
        }
        statement.bindLong(11, value.getTimestamp());
      }
    };
    // Shares the insert adapter's bind layout for indices 1 to 11 and adds a twelfth parameter for
    // the WHERE clause.
    this.__updateAdapterOfCachedPaymentMethod = new EntityDeletionOrUpdateAdapter<CachedPaymentMethod>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `payment_method` SET `id` = ?,`billing_info_id` = ?,`type` = ?,`credit_card_type` = ?,`credit_card_last_four_digits` = ?,`expiration_date` = ?,`gift_card_id` = ?,`balance` = ?,`site_id` = ?,`site_name` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedPaymentMethod value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getBillingInfoId());
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
        if (value.getCreditCardType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCreditCardType());
        }
        if (value.getCreditCardLastFourDigits() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCreditCardLastFourDigits());
        }
        if (value.getExpirationDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getExpirationDate());
        }
        if (value.getGiftCardId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGiftCardId());
        }
        if (value.getBalance() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getBalance());
        }
        statement.bindLong(9, value.getSiteId());
        if (value.getSiteName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSiteName());
        }
        statement.bindLong(11, value.getTimestamp());
        // Index 12 is the WHERE `id` = ? value, so the entity's id is bound twice: once as the new
        // value and once to find the row. A null id makes the WHERE match no row, because `= NULL`
        // is never true in SQL.
        if (value.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeletePaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method WHERE payment_method.id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPaymentMethods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method";
        return _query;
      }
    };
  }

  // All mapped fields are strings or integers that SQLite stores directly, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final CachedPaymentMethod paymentMethod,
      final Continuation<? super Long> $completion) {
    // The second argument asks Room to run the Callable in a transaction context; the explicit
    // begin/end inside then nests within it.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the insert, passed straight back to the
          // suspended caller.
          long _result = __insertionAdapterOfCachedPaymentMethod.insertAndReturnId(paymentMethod);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedPaymentMethod paymentMethod,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE once and returns the number of rows it changed, so 0 means no
          // row had that id or the update was ignored.
          int _result = __updateAdapterOfCachedPaymentMethod.handle(paymentMethod);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePaymentMethod(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Parameters are bound before the transaction opens; the statement is handed back in the
        // finally block on every path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentMethod.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL, which matches nothing in `id=?`, so the result is 0 rows.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // The returned count is the number of rows removed: 1 when the id existed, 0 otherwise.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the shared statement is not reused while its
          // transaction is still open.
          __preparedStmtOfDeletePaymentMethod.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  protected Flow<List<CachedPaymentMethod>> observeRawPaymentMethods(final RawSqlQuery query) {
    // Room watches the `payment_method` table and runs this Callable again whenever that table is
    // invalidated, so the Flow emits a fresh list after each write.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"payment_method"}, new Callable<List<CachedPaymentMethod>>() {
      @Override
      public List<CachedPaymentMethod> call() throws Exception {
        // The query comes wholly from the caller; this method neither checks nor changes its SQL,
        // so the columns it selects decide which fields mapCursorRow can fill.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Sized from the row count up front; an empty result yields an empty list, not null.
          final List<CachedPaymentMethod> _result = new ArrayList<CachedPaymentMethod>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(mapCursorRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected Object loadRawPaymentMethods(final RawSqlQuery query,
      final Continuation<? super List<CachedPaymentMethod>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same cursor-to-list loop as observeRawPaymentMethods, run once as a non-transactional
    // suspend call instead of a Flow.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedPaymentMethod>>() {
      @Override
      public List<CachedPaymentMethod> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<CachedPaymentMethod> _result = new ArrayList<CachedPaymentMethod>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(mapCursorRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  protected Object deleteRawPaymentMethods(final RawSqlQuery query,
      final Continuation<? super Integer> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Runs the caller's query as a read and takes an integer from its result rather than
        // running an update statement.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final Integer _result;
          // Only the first column of the first row is read, so the query must put the count there;
          // any further rows or columns are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // A query that returns no rows is reported as 0.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllPaymentMethods(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement has no parameters, so it is acquired and executed directly; the
        // deleted-row count is discarded and Unit is returned.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPaymentMethods.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllPaymentMethods.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object storePaymentMethods(final int siteId, final List<CachedPaymentMethod> paymentMethods,
      final Continuation<? super Unit> $completion) {
    // Wraps the parent's logic in one withTransaction block, so every statement it issues commits
    // together or is rolled back together if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> replaceAllDefault(siteId, paymentMethods, __cont), $completion);
  }

  // Builds one entity from the cursor's current row; the caller must already have moved the cursor
  // onto a valid row.
  private CachedPaymentMethod mapCursorRow(final Cursor cursor) {
    // Column positions are looked up by name on each call, so projections that select columns in
    // any order, or only some of them, still map correctly.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfBillingInfoId = cursor.getColumnIndex("billing_info_id");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfCreditCardType = cursor.getColumnIndex("credit_card_type");
    final int _cursorIndexOfCreditCardLastFourDigits = cursor.getColumnIndex("credit_card_last_four_digits");
    final int _cursorIndexOfExpirationDate = cursor.getColumnIndex("expiration_date");
    final int _cursorIndexOfGiftCardId = cursor.getColumnIndex("gift_card_id");
    final int _cursorIndexOfBalance = cursor.getColumnIndex("balance");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOfSiteName = cursor.getColumnIndex("site_name");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final String _tmpId;
    // getColumnIndex returns -1 when the query did not select a column; a missing string column
    // becomes null, as does a stored NULL.
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
    } else {
      _tmpId = null;
    }
    final long _tmpBillingInfoId;
    if (_cursorIndexOfBillingInfoId != -1) {
      // billing_info_id is read as a long with no null check; if the column is missing the field
      // falls back to 0, as site_id does below.
      _tmpBillingInfoId = cursor.getLong(_cursorIndexOfBillingInfoId);
    } else {
      _tmpBillingInfoId = 0;
    }
    final String _tmpType;
    if (_cursorIndexOfType != -1) {
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getString(_cursorIndexOfType);
      }
    } else {
      _tmpType = null;
    }
    final String _tmpCreditCardType;
    if (_cursorIndexOfCreditCardType != -1) {
      if (cursor.isNull(_cursorIndexOfCreditCardType)) {
        _tmpCreditCardType = null;
      } else {
        _tmpCreditCardType = cursor.getString(_cursorIndexOfCreditCardType);
      }
    } else {
      _tmpCreditCardType = null;
    }
    final String _tmpCreditCardLastFourDigits;
    if (_cursorIndexOfCreditCardLastFourDigits != -1) {
      if (cursor.isNull(_cursorIndexOfCreditCardLastFourDigits)) {
        _tmpCreditCardLastFourDigits = null;
      } else {
        _tmpCreditCardLastFourDigits = cursor.getString(_cursorIndexOfCreditCardLastFourDigits);
      }
    } else {
      _tmpCreditCardLastFourDigits = null;
    }
    final String _tmpExpirationDate;
    if (_cursorIndexOfExpirationDate != -1) {
      if (cursor.isNull(_cursorIndexOfExpirationDate)) {
        _tmpExpirationDate = null;
      } else {
        _tmpExpirationDate = cursor.getString(_cursorIndexOfExpirationDate);
      }
    } else {
      _tmpExpirationDate = null;
    }
    final String _tmpGiftCardId;
    if (_cursorIndexOfGiftCardId != -1) {
      if (cursor.isNull(_cursorIndexOfGiftCardId)) {
        _tmpGiftCardId = null;
      } else {
        _tmpGiftCardId = cursor.getString(_cursorIndexOfGiftCardId);
      }
    } else {
      _tmpGiftCardId = null;
    }
    final String _tmpBalance;
    if (_cursorIndexOfBalance != -1) {
      if (cursor.isNull(_cursorIndexOfBalance)) {
        _tmpBalance = null;
      } else {
        _tmpBalance = cursor.getString(_cursorIndexOfBalance);
      }
    } else {
      _tmpBalance = null;
    }
    final int _tmpSiteId;
    if (_cursorIndexOfSiteId != -1) {
      _tmpSiteId = cursor.getInt(_cursorIndexOfSiteId);
    } else {
      _tmpSiteId = 0;
    }
    final String _tmpSiteName;
    if (_cursorIndexOfSiteName != -1) {
      if (cursor.isNull(_cursorIndexOfSiteName)) {
        _tmpSiteName = null;
      } else {
        _tmpSiteName = cursor.getString(_cursorIndexOfSiteName);
      }
    } else {
      _tmpSiteName = null;
    }
    // The constructor takes ten values; timestamp is not among them and is applied afterwards.
    final CachedPaymentMethod _result = new CachedPaymentMethod(_tmpId,_tmpBillingInfoId,_tmpType,_tmpCreditCardType,_tmpCreditCardLastFourDigits,_tmpExpirationDate,_tmpGiftCardId,_tmpBalance,_tmpSiteId,_tmpSiteName);
    // When the query omits `timestamp`, setTimestamp is never called and the field keeps whatever
    // value the constructor left in it.
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _result.setTimestamp(_tmpTimestamp);
    }
    return _result;
  }

  // Gives storePaymentMethods a way to reach the parent's implementation, so running inside
  // withTransaction does not call this class's override again and recurse.
  private Object replaceAllDefault(final int siteId, final List<CachedPaymentMethod> paymentMethods,
      final Continuation<? super Unit> $completion) {
    return super.storePaymentMethods(siteId, paymentMethods, $completion);
  }
}
