/*
 * Implements SiteSettingsDao for site_settings, where a row is identified by site_id and name and
 * its type is stored as text through the nested type converter. Single inserts and updates are
 * protected suspending writes, each in its own transaction. upsertAll and storeSettings run the
 * superclass implementations inside withTransaction so each batch is atomic. Settings for one site
 * can be read once with querySettings, observed as a Flow that queries again on each change to
 * site_settings, or deleted all at once with deleteSettings. Binding and cursor mapping are
 * instance helpers because both need the converter held in a field.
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
import com.weldaza.fma.core.data.cache.entities.GenericCachedSiteSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SiteSettingsDaoImpl extends SiteSettingsDao {
  private final RoomDatabase __db;

  // One converter instance, shared by binding and cursor mapping, turns a setting type into the
  // text stored in the type column and back.
  private final GenericCachedSiteSetting.SiteSettingType.TypeConverter __siteSettingTypeConverter = new GenericCachedSiteSetting.SiteSettingType.TypeConverter();

  // INSERT OR IGNORE: a site_id and name pair that is already stored keeps its stored row.
  private final EntityInsertionAdapter<GenericCachedSiteSetting> __insertionAdapterOfGenericCachedSiteSetting;

  // Keyed by site_id and name, so a setting with the same name under another site is not touched.
  private final EntityDeletionOrUpdateAdapter<GenericCachedSiteSetting> __updateAdapterOfGenericCachedSiteSetting;

  // Deletes every setting of one site; bound per call and returned to the pool afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSettings;

  public SiteSettingsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenericCachedSiteSetting = new EntityInsertionAdapter<GenericCachedSiteSetting>(__db) {
      @Override
      public @NonNull String createQuery() {
        return "INSERT OR IGNORE INTO `site_settings` (`site_id`,`name`,`type`,`value`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GenericCachedSiteSetting entity) {
        bindGenericCachedSiteSetting(statement, entity);
      }
    };
    this.__updateAdapterOfGenericCachedSiteSetting = new EntityDeletionOrUpdateAdapter<GenericCachedSiteSetting>(__db) {
      @Override
      public @NonNull String createQuery() {
        return "UPDATE OR IGNORE `site_settings` SET `site_id` = ?,`name` = ?,`type` = ?,`value` = ?,`timestamp` = ? WHERE `site_id` = ? AND `name` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GenericCachedSiteSetting entity) {
        bindGenericCachedSiteSetting(statement, entity);
        statement.bindString(6, entity.getSiteId());
        // Parameters 6 and 7 fill the WHERE clause after the five SET values; SET writes both key
        // columns from the same getters, so the key is unchanged.
        statement.bindString(7, entity.getName());
      }
    };
    this.__preparedStmtOfDeleteSettings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM site_settings WHERE site_id=?";
      }
    };
  }

  @Override
  protected Object insertSetting(final GenericCachedSiteSetting obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Rowid of the new row, or -1 when the insert was ignored for an existing site_id and
          // name.
          final Long _result = __insertionAdapterOfGenericCachedSiteSetting.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  protected Object updateSetting(final GenericCachedSiteSetting obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns 1 when the setting existed, else 0.
          final Integer _result = __updateAdapterOfGenericCachedSiteSetting.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the superclass upsert; reached only through upsertAll, inside its transaction.
  private Object upsertAllInTransaction(final List<? extends SiteSetting> objs, final Continuation<? super Unit> $completion) {
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends SiteSetting> objs, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SiteSettingsDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  // Runs the superclass storeSettings; reached only inside the transaction opened by storeSettings
  // below.
  private Object storeSettingsInTransaction(final String siteId, final List<? extends SiteSetting> settings, final Continuation<? super Unit> $completion) {
    return super.storeSettings(siteId, settings, $completion);
  }

  @Override
  public Object storeSettings(final String siteId, final List<? extends SiteSetting> settings, final Continuation<? super Unit> $completion) {
    // Every write the superclass makes for this call commits or rolls back together, so a failure
    // part way leaves the site's stored settings as they were before the call.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SiteSettingsDaoImpl.this.storeSettingsInTransaction(siteId, settings, __cont), $completion);
  }

  @Override
  protected Object querySettings(final String siteId, final Continuation<? super List<GenericCachedSiteSetting>> $completion) {
    final String _sql = "SELECT * FROM site_settings WHERE site_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null site id is bound as SQL NULL; site_id=NULL matches no row, so the result is an empty
    // list.
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read outside any transaction; the statement is used once and released in finally.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GenericCachedSiteSetting>>() {
      @Override
      public List<GenericCachedSiteSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GenericCachedSiteSetting> _result = new ArrayList<GenericCachedSiteSetting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_GenericCachedSiteSetting(_cursor));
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
  protected Flow<List<GenericCachedSiteSetting>> querySettingsFlow(final String siteId) {
    final String _sql = "SELECT * FROM site_settings WHERE site_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Same null handling as querySettings, but the statement is bound once here and reused by
    // every rerun of the flow.
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    // Runs the query again whenever site_settings changes and emits a fresh list each time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"site_settings"}, new Callable<List<GenericCachedSiteSetting>>() {
      @Override
      public List<GenericCachedSiteSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GenericCachedSiteSetting> _result = new ArrayList<GenericCachedSiteSetting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_GenericCachedSiteSetting(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement is kept for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when the garbage collector finalizes this
        // callable, because the flow may run it again at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteSettings(final String siteId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSettings.acquire();
        // For example, a site id "a" removes every setting of site "a"; a null id matches no row
        // and deletes nothing.
        if (siteId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, siteId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so the shared statement is back in the pool even
          // when the delete throws.
          __preparedStmtOfDeleteSettings.release(_stmt);
        }
      }
    }, $completion);
  }

  public static @NonNull List<Class<?>> getRequiredConverters() {
    // Reports no converters the database must supply; the one this class uses is created in its
    // own field.
    return Collections.emptyList();
  }

  // An instance method, because binding the type needs the converter field; the enum is stored as
  // the text fromEnum returns.
  private void bindGenericCachedSiteSetting(@NonNull final SupportSQLiteStatement statement, @NonNull final GenericCachedSiteSetting entity) {
    statement.bindString(1, entity.getSiteId());
    statement.bindString(2, entity.getName());
    statement.bindString(3, __siteSettingTypeConverter.fromEnum(entity.getValueType()));
    statement.bindString(4, entity.getValue());
    statement.bindLong(5, entity.getTimestamp());
  }

  private GenericCachedSiteSetting __entityCursorConverter_GenericCachedSiteSetting(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final GenericCachedSiteSetting _entity = new GenericCachedSiteSetting(
        _cursor.getString(_cursorIndexOfSiteId),
        _cursor.getString(_cursorIndexOfName),
        __siteSettingTypeConverter.toEnum(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)),
        _cursor.getString(_cursorIndexOfValue));
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }
}
