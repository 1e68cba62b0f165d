/*
 * Stores and reads rows of the wap_global_settings table through Room, mapping each
 * CachedWapGlobalSettings to thirteen columns and back. The constructor builds reusable statement
 * holders over the given database. insert and update hand an entity to them inside a write
 * transaction. observeById and getById run the same SELECT by id and turn the first matching row
 * back into an entity. Boolean settings are stored as 1 or 0 and the two text settings may be
 * NULL; methods taking a Continuation are the Java form of Kotlin suspend functions and return
 * either the result or a suspension marker.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Concrete GlobalSettingsDao; apart from the static helper, every public method overrides the
 * parent.
 */
public final class GlobalSettingsDaoImpl extends GlobalSettingsDao {
    /**
     * Database that every statement, cursor and transaction below runs against.
     */
    private final RoomDatabase database;
    /**
     * Binds an entity to the INSERT statement below; insert goes through it and reuses the
     * compiled statement between calls.
     */
    private final EntityInsertionAdapter<CachedWapGlobalSettings> insertionAdapter;
    /**
     * Runs the UPDATE statement below, keyed by id; update calls its handle method.
     */
    private final EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings> deletionAdapter;
    /**
     * Shared statement that deletes every row of the table.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     * Only builds the three statement holders around the database; no SQL runs here.
     */
    public GlobalSettingsDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CachedWapGlobalSettings>(database) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CachedWapGlobalSettings entity) {
                // Parameter positions follow the column list in createQuery: position 1 is id and
                // position 13 is timestamp, so reordering either side alone breaks the mapping.
                stmt.bindLong(1, entity.getId());
                // Booleans go in as integers, true as 1 and false as 0; the readers below turn
                // them back with a nonzero test.
                final int _tmp = entity.getShowSignedInVisitsOnly() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1 = entity.getShowVisitClassCount() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2 = entity.getDeferAddUser() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3 = entity.getHideFacebookLogin() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                final int _tmp_4 = entity.getHideAppleLogin() ? 1 : 0;
                stmt.bindLong(6, _tmp_4);
                final int _tmp_5 = entity.getHideGoogleLogin() ? 1 : 0;
                stmt.bindLong(7, _tmp_5);
                final int _tmp_6 = entity.getHideHomeScreen() ? 1 : 0;
                stmt.bindLong(8, _tmp_6);
                // A null video tab binds SQL NULL, so bindString only ever receives non-null text.
                if (entity.getVideoTab() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getVideoTab());
                }
                final int _tmp_7 = entity.getSyncCreditCardWithProfile() ? 1 : 0;
                stmt.bindLong(10, _tmp_7);
                final int _tmp_8 = entity.getEnableMetrics() ? 1 : 0;
                stmt.bindLong(11, _tmp_8);
                if (entity.getWhatsHotLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getWhatsHotLabel());
                }
                // Timestamp is a plain long, bound as is.
                stmt.bindLong(13, entity.getTimestamp());
            }

            @NonNull
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that would break a table constraint is skipped without an
                // error, so this statement never overwrites a stored row; changing one goes
                // through update.
                return "INSERT OR IGNORE INTO `wap_global_settings` (`id`,`show_signed_in_visits_only`,`show_visit_class_count`,`defer_add_user`,`hide_facebook_login`,`hide_apple_login`,`hide_google_login`,`hide_home_screen`,`video_tab`,`sync_credit_card_with_profile`,`enable_metrics`,`whats_hot_label`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings>(database) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final CachedWapGlobalSettings entity) {
                // Positions 1 to 13 repeat the insert binding in the same order, matching the SET
                // list; position 14 is then filled with the same id.
                stmt.bindLong(1, entity.getId());
                final int _tmp = entity.getShowSignedInVisitsOnly() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1 = entity.getShowVisitClassCount() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2 = entity.getDeferAddUser() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3 = entity.getHideFacebookLogin() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                final int _tmp_4 = entity.getHideAppleLogin() ? 1 : 0;
                stmt.bindLong(6, _tmp_4);
                final int _tmp_5 = entity.getHideGoogleLogin() ? 1 : 0;
                stmt.bindLong(7, _tmp_5);
                final int _tmp_6 = entity.getHideHomeScreen() ? 1 : 0;
                stmt.bindLong(8, _tmp_6);
                if (entity.getVideoTab() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getVideoTab());
                }
                final int _tmp_7 = entity.getSyncCreditCardWithProfile() ? 1 : 0;
                stmt.bindLong(10, _tmp_7);
                final int _tmp_8 = entity.getEnableMetrics() ? 1 : 0;
                stmt.bindLong(11, _tmp_8);
                if (entity.getWhatsHotLabel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getWhatsHotLabel());
                }
                stmt.bindLong(13, entity.getTimestamp());
                // WHERE `id` = ?
                stmt.bindLong(14, entity.getId());
            }

            @NonNull
            @Override
            public String createQuery() {
                // SET also writes id, with the same value the WHERE clause matches, so the key
                // does not change. OR IGNORE skips the row on a constraint conflict, and when no
                // row has that id nothing changes and handle reports 0.
                return "UPDATE OR IGNORE `wap_global_settings` SET `id` = ?,`show_signed_in_visits_only` = ?,`show_visit_class_count` = ?,`defer_add_user` = ?,`hide_facebook_login` = ?,`hide_apple_login` = ?,`hide_google_login` = ?,`hide_home_screen` = ?,`video_tab` = ?,`sync_credit_card_with_profile` = ?,`enable_metrics` = ?,`whats_hot_label` = ?,`timestamp` = ? WHERE `id` = ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of the table is removed.
                return "DELETE FROM wap_global_settings";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    @NonNull
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public Flow<CachedWapGlobalSettings> observeById(final int id) {
        // The single placeholder is filled with the id argument below.
        final String sql = "SELECT * FROM wap_global_settings where id = ?";
        // Takes a pooled query object sized for one argument; it goes back to the pool only
        // through release.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, (int) 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, id);
        // false means no transaction around the read. The table array names what Room watches:
        // after each change to wap_global_settings the callable runs again and the flow emits the
        // new result, which is null while no row has this id.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"wap_global_settings"}, new Callable<CachedWapGlobalSettings>() {
            // The flow re-runs this query, so the statement is only released once the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }

            @Nullable
            @Override
            public CachedWapGlobalSettings call() throws Exception {
                // These three flags start false and turn true only when their column holds a
                // nonzero value, giving the same result as the direct nonzero tests used for the
                // other flags.
                boolean hideHomeScreen_tmp = false;
                boolean syncCreditCardWithProfile_tmp = false;
                boolean enableMetrics_tmp = false;
                // Runs the pooled statement directly with no cancellation signal; false asks for
                // the cursor without copying it first.
                final Cursor _cursor = DBUtil.query(GlobalSettingsDaoImpl.this.database, statement, false, (CancellationSignal) null);
                try {
                    // Columns are looked up by name, so their order in the table does not matter;
                    // a missing column throws IllegalArgumentException before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfShowSignedInVisitsOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "show_signed_in_visits_only");
                    final int _cursorIndexOfShowVisitClassCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_visit_class_count");
                    final int _cursorIndexOfDeferAddUser = CursorUtil.getColumnIndexOrThrow(_cursor, "defer_add_user");
                    final int _cursorIndexOfHideFacebookLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_facebook_login");
                    final int _cursorIndexOfHideAppleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_apple_login");
                    final int _cursorIndexOfHideGoogleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_google_login");
                    final int _cursorIndexOfHideHomeScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_home_screen");
                    final int _cursorIndexOfVideoTab = CursorUtil.getColumnIndexOrThrow(_cursor, "video_tab");
                    final int _cursorIndexOfSyncCreditCardWithProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_credit_card_with_profile");
                    final int _cursorIndexOfEnableMetrics = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_metrics");
                    final int _cursorIndexOfWhatsHotLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "whats_hot_label");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    CachedWapGlobalSettings _result = null;
                    // Only the first row is mapped; with no match _result stays null.
                    if (_cursor.moveToFirst()) {
                        final int id_tmp = _cursor.getInt(_cursorIndexOfId);
                        // Any nonzero integer reads as true, so a stored 2 gives true just like 1.
                        final boolean showSignedInVisitsOnly_tmp = _cursor.getInt(_cursorIndexOfShowSignedInVisitsOnly) != 0;
                        final boolean showVisitClassCount_tmp = _cursor.getInt(_cursorIndexOfShowVisitClassCount) != 0;
                        final boolean deferAddUser_tmp = _cursor.getInt(_cursorIndexOfDeferAddUser) != 0;
                        final boolean hideFacebookLogin_tmp = _cursor.getInt(_cursorIndexOfHideFacebookLogin) != 0;
                        final boolean hideAppleLogin_tmp = _cursor.getInt(_cursorIndexOfHideAppleLogin) != 0;
                        final boolean hideGoogleLogin_tmp = _cursor.getInt(_cursorIndexOfHideGoogleLogin) != 0;
                        final int _tmp = _cursor.getInt(_cursorIndexOfHideHomeScreen);
                        if (_tmp != 0) {
                            hideHomeScreen_tmp = true;
                        }
                        final String videoTab_tmp;
                        // A NULL column gives a null video tab instead of an empty string.
                        if (_cursor.isNull(_cursorIndexOfVideoTab)) {
                            videoTab_tmp = null;
                        } else {
                            videoTab_tmp = _cursor.getString(_cursorIndexOfVideoTab);
                        }
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfSyncCreditCardWithProfile);
                        if (_tmp_1 != 0) {
                            syncCreditCardWithProfile_tmp = true;
                        }
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfEnableMetrics);
                        if (_tmp_2 != 0) {
                            enableMetrics_tmp = true;
                        }
                        final String whatsHotLabel_tmp;
                        if (_cursor.isNull(_cursorIndexOfWhatsHotLabel)) {
                            whatsHotLabel_tmp = null;
                        } else {
                            whatsHotLabel_tmp = _cursor.getString(_cursorIndexOfWhatsHotLabel);
                        }
                        // The constructor takes every column except timestamp, which is set on the
                        // next line.
                        _result = new CachedWapGlobalSettings(id_tmp, showSignedInVisitsOnly_tmp, showVisitClassCount_tmp, deferAddUser_tmp, hideFacebookLogin_tmp, hideAppleLogin_tmp, hideGoogleLogin_tmp, hideHomeScreen_tmp, videoTab_tmp, syncCreditCardWithProfile_tmp, enableMetrics_tmp, whatsHotLabel_tmp);
                        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                    }
                    return _result;
                } finally {
                    // Runs whether mapping finishes or throws, so the cursor is closed on each
                    // emission.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * One-shot form of observeById: the same query and row mapping run once, and the caller
     * resumes with the entity or null.
     */
    @Nullable
    @Override
    public Object getById(final int id,
            @NonNull final Continuation<? super CachedWapGlobalSettings> continuation) {
        final String sql = "SELECT * FROM wap_global_settings where id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, (int) 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, id);
        // A cancellation signal is created here and handed to execute along with the callable.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a read that runs without a transaction.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<CachedWapGlobalSettings>() {
            @Nullable
            @Override
            public CachedWapGlobalSettings call() throws Exception {
                boolean hideHomeScreen_tmp = false;
                boolean syncCreditCardWithProfile_tmp = false;
                boolean enableMetrics_tmp = false;
                final Cursor _cursor = DBUtil.query(GlobalSettingsDaoImpl.this.database, statement, false, (CancellationSignal) null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfShowSignedInVisitsOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "show_signed_in_visits_only");
                    final int _cursorIndexOfShowVisitClassCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_visit_class_count");
                    final int _cursorIndexOfDeferAddUser = CursorUtil.getColumnIndexOrThrow(_cursor, "defer_add_user");
                    final int _cursorIndexOfHideFacebookLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_facebook_login");
                    final int _cursorIndexOfHideAppleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_apple_login");
                    final int _cursorIndexOfHideGoogleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_google_login");
                    final int _cursorIndexOfHideHomeScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_home_screen");
                    final int _cursorIndexOfVideoTab = CursorUtil.getColumnIndexOrThrow(_cursor, "video_tab");
                    final int _cursorIndexOfSyncCreditCardWithProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_credit_card_with_profile");
                    final int _cursorIndexOfEnableMetrics = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_metrics");
                    final int _cursorIndexOfWhatsHotLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "whats_hot_label");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    CachedWapGlobalSettings _result = null;
                    if (_cursor.moveToFirst()) {
                        final int id_tmp = _cursor.getInt(_cursorIndexOfId);
                        final boolean showSignedInVisitsOnly_tmp = _cursor.getInt(_cursorIndexOfShowSignedInVisitsOnly) != 0;
                        final boolean showVisitClassCount_tmp = _cursor.getInt(_cursorIndexOfShowVisitClassCount) != 0;
                        final boolean deferAddUser_tmp = _cursor.getInt(_cursorIndexOfDeferAddUser) != 0;
                        final boolean hideFacebookLogin_tmp = _cursor.getInt(_cursorIndexOfHideFacebookLogin) != 0;
                        final boolean hideAppleLogin_tmp = _cursor.getInt(_cursorIndexOfHideAppleLogin) != 0;
                        final boolean hideGoogleLogin_tmp = _cursor.getInt(_cursorIndexOfHideGoogleLogin) != 0;
                        final int _tmp = _cursor.getInt(_cursorIndexOfHideHomeScreen);
                        if (_tmp != 0) {
                            hideHomeScreen_tmp = true;
                        }
                        final String videoTab_tmp;
                        if (_cursor.isNull(_cursorIndexOfVideoTab)) {
                            videoTab_tmp = null;
                        } else {
                            videoTab_tmp = _cursor.getString(_cursorIndexOfVideoTab);
                        }
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfSyncCreditCardWithProfile);
                        if (_tmp_1 != 0) {
                            syncCreditCardWithProfile_tmp = true;
                        }
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfEnableMetrics);
                        if (_tmp_2 != 0) {
                            enableMetrics_tmp = true;
                        }
                        final String whatsHotLabel_tmp;
                        if (_cursor.isNull(_cursorIndexOfWhatsHotLabel)) {
                            whatsHotLabel_tmp = null;
                        } else {
                            whatsHotLabel_tmp = _cursor.getString(_cursorIndexOfWhatsHotLabel);
                        }
                        _result = new CachedWapGlobalSettings(id_tmp, showSignedInVisitsOnly_tmp, showVisitClassCount_tmp, deferAddUser_tmp, hideFacebookLogin_tmp, hideAppleLogin_tmp, hideGoogleLogin_tmp, hideHomeScreen_tmp, videoTab_tmp, syncCreditCardWithProfile_tmp, enableMetrics_tmp, whatsHotLabel_tmp);
                        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query object serves a single read, so it returns to the pool as soon as
                    // the cursor closes, even when mapping throws.
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * The caller resumes with the row id that insertAndReturnId reports for the INSERT OR IGNORE.
     */
    @Nullable
    @Override
    public Object insert(@NonNull final CachedWapGlobalSettings settings,
            @NonNull final Continuation<? super Long> continuation) {
        // true marks the callable as a write that runs in a transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Nullable
            @Override
            public Long call() throws Exception {
                // setTransactionSuccessful must come after the write and before endTransaction; if
                // insertAndReturnId throws, endTransaction runs without it and the insert is
                // rolled back.
                GlobalSettingsDaoImpl.this.database.beginTransaction();
                try {
                    long _result = GlobalSettingsDaoImpl.this.insertionAdapter.insertAndReturnId(settings);
                    GlobalSettingsDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    GlobalSettingsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The caller resumes with the number of rows the UPDATE changed, 0 when no row has the
     * entity's id.
     */
    @Nullable
    @Override
    public Object update(@NonNull final CachedWapGlobalSettings settings,
            @NonNull final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Nullable
            @Override
            public Integer call() throws Exception {
                // Same commit order as insert: success is marked only after handle returns, so a
                // throw rolls the update back.
                GlobalSettingsDaoImpl.this.database.beginTransaction();
                try {
                    // handle binds the entity, runs the UPDATE and returns the count of changed
                    // rows.
                    int _result = GlobalSettingsDaoImpl.this.deletionAdapter.handle(settings);
                    GlobalSettingsDaoImpl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    GlobalSettingsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
