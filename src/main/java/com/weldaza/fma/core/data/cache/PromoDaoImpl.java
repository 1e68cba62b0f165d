/*
 * Maps rows of the `promos` table to and from CachedPromo through Room's SQLite layer. The
 * constructor compiles one insert adapter, one update adapter and one delete statement, and the
 * methods reuse them on the shared database. Each write runs through CoroutinesRoom.execute inside
 * an explicit transaction and returns its count or row id to the suspended caller. getPromos binds
 * a pooled query, reads every column by name on the query executor and builds one CachedPromo per
 * row. upsertAll runs the parent class's logic inside a single withTransaction block, so any
 * insert or update it calls joins that transaction.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.weldaza.fma.core.data.cache.entities.CachedPromo;

@SuppressWarnings("unchecked")
public final class PromoDaoImpl extends PromoDao {
  /**
   * Shared by every adapter, statement and query in this class; all writes and reads go through
   * it.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR IGNORE, so a row that breaks a uniqueness constraint is skipped rather than
   * replacing the stored one.
   */
  private final EntityInsertionAdapter<CachedPromo> insertAdapter;

  /**
   * Matches rows by `id` alone; the entity's other fields overwrite the stored ones.
   */
  private final EntityDeletionOrUpdateAdapter<CachedPromo> updateAdapter;

  /**
   * One compiled DELETE that is reused: acquire must always be paired with release, or the next
   * caller recompiles it.
   */
  private final SharedSQLiteStatement deleteStatement;

  public PromoDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<CachedPromo>(database) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CachedPromo value) {
        // Bind positions 1 to 8 follow the column order in createQuery; a null Kotlin string
        // becomes SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGymId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGymId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        // number and timestamp are primitives, so they are bound without a null check.
        stmt.bindLong(4, value.getNumber());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLink());
        }
        stmt.bindLong(8, value.getTimestamp());
      }

      @Override
      @NonNull
      public String createQuery() {
        // If a column is added, the column list, the placeholders and the bind indexes above must
        // change together.
        return "INSERT OR IGNORE INTO `promos` (`id`,`gym_id`,`group_id`,`number`,`title`,`url`,`link`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedPromo>(database) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CachedPromo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGymId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGymId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        stmt.bindLong(4, value.getNumber());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLink());
        }
        stmt.bindLong(8, value.getTimestamp());
        // Position 9 is the WHERE `id` = ? placeholder, bound from the same id written into SET,
        // so the row keeps its key.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE makes a constraint conflict leave the row untouched, and the update then
        // counts 0 rows.
        return "UPDATE OR IGNORE `promos` SET `id` = ?,`gym_id` = ?,`group_id` = ?,`number` = ?,`title` = ?,`url` = ?,`link` = ?,`timestamp` = ? WHERE `id` = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is group first, then gym, which deletePromos relies on when binding.
        final String _query = "DELETE FROM promos WHERE group_id = ? AND gym_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsertAll(final List<? extends CachedPromo> promos,
      final Continuation<? super Unit> $completion) {
    // Runs the base upsert logic inside a single database transaction.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> {
      return PromoDaoImpl.super.upsertAll(promos, __cont);
    }, $completion);
  }

  @Override
  public Object deletePromos(final String groupId, final String gymId,
      final Continuation<? super Integer> $completion) {
    // The true flag asks Room to run this on its transaction executor; the callable also opens its
    // own transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and `group_id = NULL` is never true in SQL, so a null groupId or
        // gymId deletes nothing.
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        _argIndex = 2;
        if (gymId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, gymId);
        }
        // The finally block ends the transaction and returns the statement to the pool even if the
        // delete throws.
        database.beginTransaction();
        final Integer _result;
        try {
          _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
        // Number of rows removed, e.g. 3 when three promos matched both the group and the gym.
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object getPromos(final String groupId, final String gymId,
      final Continuation<? super List<CachedPromo>> $completion) {
    final String _sql = "SELECT * FROM promos WHERE group_id = ? AND gym_id = ?";
    // Takes a pooled query sized for two arguments; it is released only after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (gymId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gymId);
    }
    // Lets cancelling the calling coroutine abort the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CachedPromo>>() {
      @Override
      @NonNull
      public List<CachedPromo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Throws if a column is absent, unlike the tolerant lookup used for subscriber tabs.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "gym_id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Presized to the row count so the list does not grow while it is filled.
          final List<CachedPromo> _result = new ArrayList<CachedPromo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedPromo _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpGymId;
            if (_cursor.isNull(_cursorIndexOfGymId)) {
              _tmpGymId = null;
            } else {
              _tmpGymId = _cursor.getString(_cursorIndexOfGymId);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            // The constructor takes no timestamp, so it is copied in from the cursor right
            // afterwards.
            _item = new CachedPromo(_tmpId,_tmpGymId,_tmpGroupId,_tmpNumber,_tmpTitle,_tmpUrl,_tmpLink);
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final CachedPromo entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the new rowid, or -1 when OR IGNORE skipped the row.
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
  public Object update(final CachedPromo entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // Count of rows changed: 1 when the id exists, 0 when it does not or when a conflict was
          // ignored.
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
   * This DAO uses no type converters, so it reports an empty list.
   */
  @NonNull
  public static List<Class<?>> getRequiredTypeConverters() {
    return Collections.emptyList();
  }
}
