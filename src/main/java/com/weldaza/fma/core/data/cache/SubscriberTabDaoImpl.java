/*
 * Maps the `subscriber_tab` table, whose rows this code finds and updates by `site_id` together
 * with `tab_id`, to and from SubscriberTabEntity. The constructor builds an insert adapter, an
 * update adapter and a per-site delete statement. All of them share one IntegerListConverter that
 * stores the type-group id list as a single string column. Writes run in explicit transactions
 * through CoroutinesRoom.execute. rawQuery returns a Flow that runs caller-supplied SQL again each
 * time `subscriber_tab` changes, and it maps each row with __readEntity, which allows for columns
 * the SQL did not select. upsertAll wraps the parent class's logic in one withTransaction block.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.weldaza.fma.core.data.cache.entities.SubscriberTabEntity;

import converters.IntegerListConverter;

@SuppressWarnings("unchecked")
public final class SubscriberTabDaoImpl extends SubscriberTabDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SubscriberTabEntity> insertAdapter;

  /**
   * Used both when writing (fromIntegerList) and when reading (toIntegerList), so stored lists
   * only read back correctly while both directions agree.
   */
  private final IntegerListConverter converter = new IntegerListConverter();

  private final EntityDeletionOrUpdateAdapter<SubscriberTabEntity> updateAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public SubscriberTabDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SubscriberTabEntity>(database) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SubscriberTabEntity value) {
        // Boolean flags are stored as 1 or 0 in positions 4 to 6; the other positions follow the
        // column order in createQuery.
        stmt.bindLong(1, value.getTabId());
        if (value.getConsumerModeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConsumerModeName());
        }
        stmt.bindLong(3, value.getSortOrder());
        final int _tmp = value.isReservation() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.isEnrollment() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isAppointment() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final String _tmp_3;
        // A null list is bound as NULL without calling the converter; a null result from the
        // converter is also bound as NULL.
        if (value.getTypeGroupIds() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = converter.fromIntegerList(value.getTypeGroupIds());
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getTabData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTabData());
        }
        stmt.bindLong(9, value.getSiteId());
        stmt.bindLong(10, value.getTimestamp());
      }

      @Override
      @NonNull
      public String createQuery() {
        // The column list, placeholder count and bind indexes must change together when the schema
        // changes.
        return "INSERT OR IGNORE INTO `subscriber_tab` (`tab_id`,`consumer_mode_name`,`sort_order`,`is_reservation`,`is_enrollment`,`is_appointment`,`type_group_ids`,`tab_data`,`site_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SubscriberTabEntity>(database) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SubscriberTabEntity value) {
        stmt.bindLong(1, value.getTabId());
        if (value.getConsumerModeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConsumerModeName());
        }
        stmt.bindLong(3, value.getSortOrder());
        final int _tmp = value.isReservation() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.isEnrollment() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isAppointment() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final String _tmp_3;
        if (value.getTypeGroupIds() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = converter.fromIntegerList(value.getTypeGroupIds());
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getTabData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTabData());
        }
        stmt.bindLong(9, value.getSiteId());
        stmt.bindLong(10, value.getTimestamp());
        // Positions 11 and 12 fill the WHERE site_id/tab_id placeholders from the same entity, so
        // the row is found by its own composite key.
        stmt.bindLong(11, value.getSiteId());
        stmt.bindLong(12, value.getTabId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE turns a constraint conflict into 0 updated rows instead of an exception.
        return "UPDATE OR IGNORE `subscriber_tab` SET `tab_id` = ?,`consumer_mode_name` = ?,`sort_order` = ?,`is_reservation` = ?,`is_enrollment` = ?,`is_appointment` = ?,`type_group_ids` = ?,`tab_data` = ?,`site_id` = ?,`timestamp` = ? WHERE `site_id` = ? AND `tab_id` = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every tab of one site in a single statement.
        final String _query = "DELETE FROM subscriber_tab WHERE site_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsertAll(final List<? extends SubscriberTabEntity> tabs,
      final Continuation<? super Unit> $completion) {
    // Runs the base upsert logic inside a single database transaction.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> {
      return SubscriberTabDaoImpl.super.upsertAll(tabs, __cont);
    }, $completion);
  }

  @Override
  public Object deleteSubscriberTabs(final long siteId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // siteId is a primitive long, so it needs no null branch, unlike the promo delete.
        _stmt.bindLong(1, siteId);
        database.beginTransaction();
        try {
          // The number of deleted rows is thrown away; callers only learn that the call finished.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Returned to the shared pool in finally, so a failed delete does not keep the statement
          // checked out.
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The assignment below only compiles if RawSqlQuery is a SupportSQLiteQuery, so the caller's SQL
   * and its arguments pass straight to SQLite.
   */
  @Override
  protected Flow<List<SubscriberTabEntity>> rawQuery(final RawSqlQuery query) {
    final RawSqlQuery _rawQuery = query;
    final SupportSQLiteQuery _internalQuery = _rawQuery;
    // Only `subscriber_tab` is watched, so changes there re-run the query; writes to other tables
    // named in the raw SQL do not trigger a new emission.
    return CoroutinesRoom.createFlow(database, false, new String[] {"subscriber_tab"},
        new Callable<List<SubscriberTabEntity>>() {
          @Override
          @NonNull
          public List<SubscriberTabEntity> call() throws Exception {
            // No cancellation signal is used here; the cursor is closed in finally even if mapping
            // a row throws.
            final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
            try {
              final List<SubscriberTabEntity> _result = new ArrayList<SubscriberTabEntity>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                // Each row is mapped by name, so the raw SQL may choose and order its columns
                // freely.
                final SubscriberTabEntity _item = __readEntity(_cursor);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
            }
          }
        });
  }

  @Override
  public Object insert(final SubscriberTabEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final long _result = insertAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SubscriberTabEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          final int _total = updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Looks up each column with getColumnIndex, which returns -1 when a column is absent, and gives
   * it a default instead of throwing. For example, "SELECT tab_id, site_id FROM subscriber_tab"
   * yields entities with sortOrder 0, all three flags false, typeGroupIds and tabData null, and no
   * timestamp set by this method.
   */
  @NonNull
  private SubscriberTabEntity __readEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfTabId = cursor.getColumnIndex("tab_id");
    final int _cursorIndexOfConsumerModeName = cursor.getColumnIndex("consumer_mode_name");
    final int _cursorIndexOfSortOrder = cursor.getColumnIndex("sort_order");
    final int _cursorIndexOfIsReservation = cursor.getColumnIndex("is_reservation");
    final int _cursorIndexOfIsEnrollment = cursor.getColumnIndex("is_enrollment");
    final int _cursorIndexOfIsAppointment = cursor.getColumnIndex("is_appointment");
    final int _cursorIndexOfTypeGroupIds = cursor.getColumnIndex("type_group_ids");
    final int _cursorIndexOfTabData = cursor.getColumnIndex("tab_data");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final SubscriberTabEntity _result;
    final int _tmpTabId;
    if (_cursorIndexOfTabId == -1) {
      _tmpTabId = 0;
    } else {
      _tmpTabId = cursor.getInt(_cursorIndexOfTabId);
    }
    final String _tmpConsumerModeName;
    if (_cursorIndexOfConsumerModeName == -1) {
      _tmpConsumerModeName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfConsumerModeName)) {
        _tmpConsumerModeName = null;
      } else {
        _tmpConsumerModeName = cursor.getString(_cursorIndexOfConsumerModeName);
      }
    }
    final int _tmpSortOrder;
    if (_cursorIndexOfSortOrder == -1) {
      _tmpSortOrder = 0;
    } else {
      _tmpSortOrder = cursor.getInt(_cursorIndexOfSortOrder);
    }
    final boolean _tmpIsReservation;
    if (_cursorIndexOfIsReservation == -1) {
      _tmpIsReservation = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsReservation);
      // Any non-zero stored value counts as true, e.g. 2 reads as true and 0 as false.
      _tmpIsReservation = _tmp != 0;
    }
    final boolean _tmpIsEnrollment;
    if (_cursorIndexOfIsEnrollment == -1) {
      _tmpIsEnrollment = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsEnrollment);
      _tmpIsEnrollment = _tmp_1 != 0;
    }
    final boolean _tmpIsAppointment;
    if (_cursorIndexOfIsAppointment == -1) {
      _tmpIsAppointment = false;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsAppointment);
      _tmpIsAppointment = _tmp_2 != 0;
    }
    final List<Integer> _tmpTypeGroupIds;
    if (_cursorIndexOfTypeGroupIds == -1) {
      _tmpTypeGroupIds = null;
    } else {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfTypeGroupIds)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfTypeGroupIds);
      }
      // The converter is called even when the column holds NULL, so what a NULL cell becomes is up
      // to toIntegerList.
      _tmpTypeGroupIds = converter.toIntegerList(_tmp_3);
    }
    final String _tmpTabData;
    if (_cursorIndexOfTabData == -1) {
      _tmpTabData = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTabData)) {
        _tmpTabData = null;
      } else {
        _tmpTabData = cursor.getString(_cursorIndexOfTabData);
      }
    }
    final long _tmpSiteId;
    if (_cursorIndexOfSiteId == -1) {
      _tmpSiteId = 0L;
    } else {
      _tmpSiteId = cursor.getLong(_cursorIndexOfSiteId);
    }
    // The constructor takes no timestamp, so the timestamp is applied separately below.
    _result = new SubscriberTabEntity(_tmpTabId,_tmpConsumerModeName,_tmpSortOrder,_tmpIsReservation,_tmpIsEnrollment,_tmpIsAppointment,_tmpTypeGroupIds,_tmpTabData,_tmpSiteId);
    // When the query did not select `timestamp`, the value the constructor left in place is kept.
    if (_cursorIndexOfTimestamp != -1) {
      _result.setTimestamp(cursor.getLong(_cursorIndexOfTimestamp));
    }
    return _result;
  }

  /**
   * Reports an empty list; the converter this class uses is built directly by its own field.
   */
  @NonNull
  public static List<Class<?>> getRequiredTypeConverters() {
    return Collections.emptyList();
  }
}
