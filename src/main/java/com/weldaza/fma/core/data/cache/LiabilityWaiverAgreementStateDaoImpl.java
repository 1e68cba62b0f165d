/*
 * Room data access for rows of `liability_waiver_agreement_state`, each holding an id, a site id
 * and a timestamp. Single inserts and updates run as suspend calls through CoroutinesRoom, each in
 * its own transaction. upsertAll runs the superclass's own body inside one withTransaction block,
 * so a batch commits or rolls back as a whole. Both adapters share one binder that fills the first
 * three statement parameters in column order.
 */
package com.weldaza.fma.core.data.cache;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.weldaza.fma.core.data.cache.entities.CachedLiabilityWaiverAgreementState;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LiabilityWaiverAgreementStateDaoImpl extends LiabilityWaiverAgreementStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedLiabilityWaiverAgreementState> __insertionAdapterOfCachedLiabilityWaiverAgreementState;

  private final EntityDeletionOrUpdateAdapter<CachedLiabilityWaiverAgreementState> __updateAdapterOfCachedLiabilityWaiverAgreementState;

  public LiabilityWaiverAgreementStateDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedLiabilityWaiverAgreementState = new EntityInsertionAdapter<CachedLiabilityWaiverAgreementState>(__db) {
      @Override
      public @NonNull String createQuery() {
        // OR IGNORE turns a conflicting insert into a no-op, for which insertAndReturnId yields -1
        // instead of throwing.
        return "INSERT OR IGNORE INTO `liability_waiver_agreement_state` (`id`,`site_id`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedLiabilityWaiverAgreementState entity) {
        bindCachedLiabilityWaiverAgreementState(statement, entity);
      }
    };
    this.__updateAdapterOfCachedLiabilityWaiverAgreementState = new EntityDeletionOrUpdateAdapter<CachedLiabilityWaiverAgreementState>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The WHERE key is bound from the same entity as the SET values, so id and site_id are
        // rewritten to what they already hold and only timestamp changes on a matching row.
        return "UPDATE OR IGNORE `liability_waiver_agreement_state` SET `id` = ?,`site_id` = ?,`timestamp` = ? WHERE `id` = ? AND `site_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedLiabilityWaiverAgreementState entity) {
        bindCachedLiabilityWaiverAgreementState(statement, entity);
        // Parameters 4 and 5 follow the three set by the shared binder; e.g. id "a", site "s"
        // updates only the row with id "a" and site id "s".
        statement.bindString(4, entity.getId());
        statement.bindString(5, entity.getSiteId());
      }
    };
  }

  @Override
  public Object insert(final CachedLiabilityWaiverAgreementState obj, final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedLiabilityWaiverAgreementState.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ending without setTransactionSuccessful, as when the insert throws, rolls the
          // transaction back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedLiabilityWaiverAgreementState obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of rows changed, 0 when no row has this id and site id.
          final Integer _result = __updateAdapterOfCachedLiabilityWaiverAgreementState.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  private Object upsertAllInTransaction(final List<? extends CachedLiabilityWaiverAgreementState> objs, final Continuation<? super Unit> $completion) {
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedLiabilityWaiverAgreementState> objs, final Continuation<? super Unit> $completion) {
    // withTransaction suspends until the whole batch finishes, and a throw from the superclass
    // body rolls back every upsert in it.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> LiabilityWaiverAgreementStateDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  // Empty because every bound column is a String or a long.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Binds parameters 1 to 3 in the column order both queries share: id, site id, timestamp.
  private static void bindCachedLiabilityWaiverAgreementState(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedLiabilityWaiverAgreementState entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getSiteId());
    statement.bindLong(3, entity.getTimestamp());
  }

}
