/*
 * Sets up the Room store for the single blocked_reviews table. createOpenHelper wraps a schema
 * delegate at version 1 in a RoomOpenHelper and passes it to the configured open-helper factory.
 * That delegate creates, drops, opens and validates the schema when the database is opened. The
 * invalidation tracker watches the same table, clearAllTables empties it, and getCacheDao lazily
 * builds one shared BlockedReviewDaoImpl bound to this database. No migrations or auto-migrations
 * are declared, so the expected table in onValidateSchema must match the one createAllTables
 * builds, column for column.
 */
package com.weldaza.fma.core.data.cache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersistentBmaDatabase_Impl extends PersistentBmaDatabase {
  // Created at most once by getCacheDao; volatile so a thread reading it outside the lock sees a
  // fully built instance.
  private volatile BlockedReviewDao _blockedReviewDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version; the two hash strings after it are what
    // RoomOpenHelper compares with the identity stored in room_master_table to detect a schema
    // that does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_reviews` (`review_id` TEXT NOT NULL, `site_id` TEXT NOT NULL, `location_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`review_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash is the same first hash passed to RoomOpenHelper below, so a
        // later open finds a matching identity.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d0b2d2f2e6f4c1a9e1d5b7a8c4f6e21')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `blocked_reviews`");
        // Registered callbacks are told the table was dropped so they can react to the data loss;
        // mCallbacks is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored and the invalidation tracker is set up on it before any
        // user callback sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before migrating; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of blocked_reviews: every column NOT NULL, review_id at primary-key
        // position 1 and the others at 0, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsBlockedReviews = new HashMap<String, TableInfo.Column>(4);
        _columnsBlockedReviews.put("review_id", new TableInfo.Column("review_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedReviews.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedReviews.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedReviews.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedReviews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedReviews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedReviews = new TableInfo("blocked_reviews", _columnsBlockedReviews, _foreignKeysBlockedReviews, _indicesBlockedReviews);
        final TableInfo _existingBlockedReviews = TableInfo.read(_db, "blocked_reviews");
        // Any difference from the on-disk table, such as a missing column or a changed type, fails
        // validation with a message showing both shapes.
        if (! _infoBlockedReviews.equals(_existingBlockedReviews)) {
          return new RoomOpenHelper.ValidationResult(false, "blocked_reviews(com.weldaza.fma.core.data.cache.entities.CachedBlockedReview).\n"
                  + " Expected:\n" + _infoBlockedReviews + "\n"
                  + " Found:\n" + _existingBlockedReviews);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3d0b2d2f2e6f4c1a9e1d5b7a8c4f6e21", "8e1f0c6b2a4d7e9f3b5c1a2d4e6f8a0b");
    // The callback goes in with the database name, so creation, migration and validation all run
    // when the helper first opens the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker reports changes only for blocked_reviews.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "blocked_reviews");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a Room transaction so it commits as one unit.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `blocked_reviews`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies committed pages into the main
      // file; VACUUM runs only when no outer transaction is still open, since SQLite refuses
      // VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BlockedReviewDao getCacheDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside the lock stops two threads from each building a DAO.
    if (_blockedReviewDao != null) {
      return _blockedReviewDao;
    } else {
      synchronized(this) {
        if(_blockedReviewDao == null) {
          _blockedReviewDao = new BlockedReviewDaoImpl(this);
        }
        return _blockedReviewDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO class to the converter classes its implementation reports; only
    // BlockedReviewDao is listed.
    _typeConvertersMap.put(BlockedReviewDao.class, BlockedReviewDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, like the list returned by getAutoMigrations, because no auto-migrations are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }
}
