/*
 * Reads and writes purchase_history rows for CachedSaleItem through Room. Purchase amounts pass
 * through BigDecimalConverter as text in both directions. The sale item id lives in the id column,
 * which update also uses as its key. Single-row insert, update and the full clear each run in
 * their own write transaction, while upsertAll and purgeAndStorePurchaseHistory wrap the parent
 * class's own bodies in one transaction each through private helpers that call super.
 * observePurchaseHistory maps whatever caller-built query it receives into a list that is emitted
 * again when the table changes.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.SaleItemEntity;

import com.weldaza.fma.core.data.cache.entities.CachedSaleItem;

import converters.BigDecimalConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PurchaseHistoryDaoImpl extends PurchaseHistoryDao {
    /**
     * Converts purchase amounts between BigDecimal and the text kept in purchase_amount; one
     * instance serves both adapters and the reader.
     */
    private final BigDecimalConverter decimalConverter;
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CachedSaleItem> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CachedSaleItem> deletionAdapter;
    /**
     * Shared DELETE statement reused by deleteAllPurchaseHistory.
     */
    private final SharedSQLiteStatement clearStatement;

    public PurchaseHistoryDaoImpl(@NonNull final RoomDatabase database) {
        this.decimalConverter = new BigDecimalConverter();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CachedSaleItem>(database) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CachedSaleItem entity) {
                // Positions 1 to 7 follow the column list in createQuery, where id comes sixth,
                // after user_id, not first.
                if (entity.getDescription() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getDescription());
                }
                stmt.bindLong(2, entity.getSaleDate());
                // The amount is stored as the converter's text; when the converter returns null,
                // position 3 binds NULL.
                final String _tmp = PurchaseHistoryDaoImpl.this.decimalConverter.fromBigDecimal(entity.getPurchaseAmount());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (entity.getSiteId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getSiteId());
                }
                if (entity.getUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getUserId());
                }
                // A null sale item id binds NULL to id; otherwise the Integer is widened to long.
                if (entity.getSaleItemId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, (long) entity.getSaleItemId());
                }
                stmt.bindLong(7, entity.getTimestamp());
            }

            @NonNull
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that breaks a table constraint without an error, so insert
                // never replaces an existing row.
                return "INSERT OR IGNORE INTO `purchase_history` (`description`,`sale_date`,`purchase_amount`,`site_id`,`user_id`,`id`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CachedSaleItem>(database) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CachedSaleItem entity) {
                // Positions 1 to 7 repeat the insert binding in the same order to fill the SET
                // list; position 8 is the WHERE key.
                if (entity.getDescription() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getDescription());
                }
                stmt.bindLong(2, entity.getSaleDate());
                final String _tmp = PurchaseHistoryDaoImpl.this.decimalConverter.fromBigDecimal(entity.getPurchaseAmount());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (entity.getSiteId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getSiteId());
                }
                if (entity.getUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getUserId());
                }
                if (entity.getSaleItemId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, (long) entity.getSaleItemId());
                }
                stmt.bindLong(7, entity.getTimestamp());
                // WHERE `id` = ?
                if (entity.getSaleItemId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, (long) entity.getSaleItemId());
                }
            }

            @NonNull
            @Override
            public String createQuery() {
                // id is set to the same value it is matched on, so the key stays unchanged.
                return "UPDATE OR IGNORE `purchase_history` SET `description` = ?,`sale_date` = ?,`purchase_amount` = ?,`site_id` = ?,`user_id` = ?,`id` = ?,`timestamp` = ? WHERE `id` = ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM purchase_history";
            }
        };
    }

    @NonNull
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    // Runs the default implementation of the DAO; called from inside a transaction.
    private final Object replaceHistoryInTransaction(final String userId,
            final String siteId, final List<SaleItemEntity> items,
            final Continuation<? super Unit> continuation) {
        // Calling super rather than this class's override runs the parent body once, without
        // starting another withTransaction.
        return super.purgeAndStorePurchaseHistory(userId, siteId, items, continuation);
    }

    // Runs the default implementation of the DAO; called from inside a transaction.
    private final Object insertAllInTransaction(final List<? extends CachedSaleItem> items,
            final Continuation<? super Unit> continuation) {
        return super.upsertAll(items, continuation);
    }

    @Nullable
    @Override
    public Object upsertAll(@NonNull final List<? extends CachedSaleItem> items,
            @NonNull final Continuation<? super Unit> continuation) {
        // withTransaction opens a database transaction, runs the lambda with a continuation bound
        // to it, and commits only if the lambda completes; a throw rolls back every write the
        // parent's upsertAll made.
        return RoomDatabaseKt.withTransaction(this.database,
                transactionContinuation -> insertAllInTransaction(items, transactionContinuation), continuation);
    }

    @NonNull
    @Override
    public Flow<List<CachedSaleItem>> observePurchaseHistory(final SupportSQLiteQuery query) {
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"purchase_history"}, new Callable<List<CachedSaleItem>>() {
            @NonNull
            @Override
            public List<CachedSaleItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(PurchaseHistoryDaoImpl.this.database, query, false, null);
                try {
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSaleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_date");
                    final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_amount");
                    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfSaleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Presized to the row count; an empty result gives an empty list, not null.
                    final List<CachedSaleItem> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String description_tmp;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            description_tmp = null;
                        } else {
                            description_tmp = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final long saleDate_tmp = _cursor.getLong(_cursorIndexOfSaleDate);
                        // A NULL amount passes null to the converter, so whatever it returns for
                        // null becomes the field's value.
                        final String _tmp = _cursor.isNull(_cursorIndexOfPurchaseAmount) ? null : _cursor.getString(_cursorIndexOfPurchaseAmount);
                        final BigDecimal purchaseAmount_tmp = PurchaseHistoryDaoImpl.this.decimalConverter.toBigDecimal(_tmp);
                        final String siteId_tmp;
                        if (_cursor.isNull(_cursorIndexOfSiteId)) {
                            siteId_tmp = null;
                        } else {
                            siteId_tmp = _cursor.getString(_cursorIndexOfSiteId);
                        }
                        final String userId_tmp;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            userId_tmp = null;
                        } else {
                            userId_tmp = _cursor.getString(_cursorIndexOfUserId);
                        }
                        // The constructor covers five fields; id and timestamp are set after it.
                        final CachedSaleItem _item = new CachedSaleItem(description_tmp, saleDate_tmp, purchaseAmount_tmp, siteId_tmp, userId_tmp);
                        // A NULL id column yields a null sale item id rather than 0.
                        if (_cursor.isNull(_cursorIndexOfSaleItemId)) {
                            _item.setSaleItemId(null);
                        } else {
                            _item.setSaleItemId(_cursor.getInt(_cursorIndexOfSaleItemId));
                        }
                        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Nullable
    @Override
    public Object purgeAndStorePurchaseHistory(@NonNull final String userId,
            @NonNull final String siteId, @NonNull final List<SaleItemEntity> items,
            @NonNull final Continuation<? super Unit> continuation) {
        // All writes made by the parent's purge-and-store body commit together or roll back
        // together when it throws.
        return RoomDatabaseKt.withTransaction(this.database,
                transactionContinuation -> replaceHistoryInTransaction(userId, siteId, items, transactionContinuation), continuation);
    }

    @Nullable
    @Override
    public Object deleteAllPurchaseHistory(@NonNull final Continuation<? super Unit> continuation) {
        // The caller resumes with Unit once the DELETE has committed.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Nullable
            @Override
            public Unit call() throws Exception {
                // The shared statement is taken before the transaction and handed back in finally
                // after endTransaction, so it is returned even when the delete throws.
                final SupportSQLiteStatement _stmt = PurchaseHistoryDaoImpl.this.clearStatement.acquire();
                PurchaseHistoryDaoImpl.this.database.beginTransaction();
                try {
                    // Removes every row; the affected-row count it returns is not used.
                    _stmt.executeUpdateDelete();
                    PurchaseHistoryDaoImpl.this.database.setTransactionSuccessful();
                    Unit _result = Unit.INSTANCE;
                    return _result;
                } finally {
                    PurchaseHistoryDaoImpl.this.database.endTransaction();
                    PurchaseHistoryDaoImpl.this.clearStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Nullable
    @Override
    public Object insert(@NonNull final CachedSaleItem item,
            @NonNull final Continuation<? super Long> continuation) {
        // Same transaction pattern as deleteAllPurchaseHistory; the caller resumes with the id
        // that insertAndReturnId reports.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Nullable
            @Override
            public Long call() throws Exception {
                PurchaseHistoryDaoImpl.this.database.beginTransaction();
                try {
                    long _result = PurchaseHistoryDaoImpl.this.insertionAdapter.insertAndReturnId(item);
                    PurchaseHistoryDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    PurchaseHistoryDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Nullable
    @Override
    public Object update(@NonNull final CachedSaleItem item,
            @NonNull final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Nullable
            @Override
            public Integer call() throws Exception {
                PurchaseHistoryDaoImpl.this.database.beginTransaction();
                try {
                    // Returns the count of rows the UPDATE changed, 0 for a missing or null id.
                    int _result = PurchaseHistoryDaoImpl.this.deletionAdapter.handle(item);
                    PurchaseHistoryDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    PurchaseHistoryDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
