/*
 * Caches the user's site links in the `user_site` table of the Room database passed to the
 * constructor. The structure is the same as the province cache: prepared insert-or-ignore,
 * update-or-ignore and whole-table delete statements, with each write wrapped in its own
 * transaction. Reads come from one fixed query that streams the whole table as a Flow, re-running
 * whenever `user_site` changes. upsertAll runs the inherited upsert inside a single transaction.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;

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

import com.weldaza.fma.core.data.cache.entities.UserSiteEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSiteDaoImpl extends UserSiteDao {
  private final RoomDatabase __db;

  // Its insert uses OR IGNORE, so a conflicting row is skipped and insertAndReturnId gives -1 for
  // it.
  private final EntityInsertionAdapter<UserSiteEntity> __insertionAdapterOfUserSiteEntity;

  private final EntityDeletionOrUpdateAdapter<UserSiteEntity> __updateAdapterOfUserSiteEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserSiteDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSiteEntity = new EntityInsertionAdapter<UserSiteEntity>(__db) {
      @Override
      public @NonNull String createQuery() {
        return "INSERT OR IGNORE INTO `user_site` (`id`,`connect_user_id`,`site_id`,`site_name`,`site_client_id`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserSiteEntity entity) {
        // Bind order follows the column list. connect_user_id and site_name are null-checked,
        // while id, site_id, site_client_id and timestamp are primitives and are always bound.
        statement.bindLong(1, entity.getId());
        if (entity.getConnectUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConnectUserId());
        }
        statement.bindLong(3, entity.getSiteId());
        if (entity.getSiteName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSiteName());
        }
        statement.bindLong(5, entity.getSiteClientId());
        statement.bindLong(6, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfUserSiteEntity = new EntityDeletionOrUpdateAdapter<UserSiteEntity>(__db) {
      @Override
      public @NonNull String createQuery() {
        // OR IGNORE skips an update that would break a constraint, leaving that row unchanged.
        return "UPDATE OR IGNORE `user_site` SET `id` = ?,`connect_user_id` = ?,`site_id` = ?,`site_name` = ?,`site_client_id` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserSiteEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getConnectUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConnectUserId());
        }
        statement.bindLong(3, entity.getSiteId());
        if (entity.getSiteName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSiteName());
        }
        statement.bindLong(5, entity.getSiteClientId());
        statement.bindLong(6, entity.getTimestamp());
        // Position 7 is the WHERE id and repeats the id from position 1, so the row is matched on
        // the entity's own id.
        statement.bindLong(7, entity.getId());
      }
    };
    // The whole-table delete is compiled once and reused through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public @NonNull String createQuery() {
        final String _query = "DELETE FROM user_site";
        return _query;
      }
    };
  }

  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object upsertInTransaction(final List<? extends UserSiteEntity> items,
      final Continuation<? super Unit> p1) {
    return super.upsertAll(items, p1);
  }

  @Override
  public Object upsertAll(final List<? extends UserSiteEntity> items,
      final Continuation<? super Unit> p1) {
    // Each item's write shares one transaction; an exception rolls back the whole list.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserSiteDaoImpl.this.upsertInTransaction(items, __cont), p1);
  }

  @Override
  public Flow<List<UserSiteEntity>> observeUserSites() {
    final String _sql = "SELECT * FROM user_site";
    // The query has no arguments. It is kept for the life of the Flow because the callable re-runs
    // it on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_site"}, new Callable<List<UserSiteEntity>>() {
      @Override
      public List<UserSiteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses getColumnIndexOrThrow because SELECT * over this table always returns these
          // columns, so a missing one is an error rather than a default.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConnectUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_user_id");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "site_name");
          final int _cursorIndexOfSiteClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_client_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<UserSiteEntity> _result = new ArrayList<UserSiteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserSiteEntity _item;
            final long _tmpId;
            // id is read as a long, while site_id and site_client_id are read as ints, matching
            // the entity's constructor.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpConnectUserId;
            if (_cursor.isNull(_cursorIndexOfConnectUserId)) {
              _tmpConnectUserId = null;
            } else {
              _tmpConnectUserId = _cursor.getString(_cursorIndexOfConnectUserId);
            }
            final int _tmpSiteId;
            _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
            final String _tmpSiteName;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _tmpSiteName = null;
            } else {
              _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
            }
            final int _tmpSiteClientId;
            _tmpSiteClientId = _cursor.getInt(_cursorIndexOfSiteClientId);
            // timestamp is not a constructor argument, so it is set on the entity after it is
            // built.
            _item = new UserSiteEntity(_tmpId,_tmpConnectUserId,_tmpSiteId,_tmpSiteName,_tmpSiteClientId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is garbage collected, since the Flow may run it
      // any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final UserSiteEntity userSite, final Continuation<? super Long> p1) {
    // Returns the new rowid, or -1 when the insert was ignored.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUserSiteEntity.insertAndReturnId(userSite);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final UserSiteEntity userSite, final Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns 1 when a row with this id was updated, and 0 when none matched or the update
          // was ignored.
          final Integer _result = __updateAdapterOfUserSiteEntity.handle(userSite);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }
}
