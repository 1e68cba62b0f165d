/*
 * Caches location details per gym in `wap_location_info`, together with two child tables: promo
 * groups in `wap_promo_groups` and links in `wap_location_info_links`, both keyed back to the gym
 * id. The constructor builds the writers once: insert-or-ignore and insert-or-replace adapters for
 * location rows, an update matched on id, replace inserts for both child lists, and shared DELETE
 * statements that clear one gym's children. Reads map the location row and then use
 * __locationInfoWithSettings to run one query per child table, all inside one transaction so the
 * three results agree. storeWapInfo and upsertAll run superclass logic inside a Room transaction
 * so their writes commit together.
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
import app.cache.CachedPromoGroup;
import app.cache.CachedWapLocationSettings;
import app.cache.CachedWapSocialLink;
import com.weldaza.fma.core.data.cache.entities.CachedLocationInfoWithSettings;
import com.weldaza.fma.core.data.cache.entities.CachedWapLocationInfo;
import app.model2.WapLocationInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WapLocationInfoDaoImpl extends WapLocationInfoDao {
  // The single database that every adapter, shared statement and query in this class runs against.
  private final RoomDatabase __db;

  // The INSERT OR IGNORE writer used by insert. When the key already exists, the stored row is
  // kept and the insert yields -1.
  private final EntityInsertionAdapter<CachedWapLocationInfo> __insertionAdapterOfCachedWapLocationInfo;

  // The update writer, matched on id. Its statement has 74 parameters: 73 columns plus the id in
  // the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<CachedWapLocationInfo> __updateAdapterOfCachedWapLocationInfo;

  // The same column list as the first adapter, but with OR REPLACE. insertWapLocationInfo uses it,
  // so an existing row with the same key is overwritten instead of kept.
  private final EntityInsertionAdapter<CachedWapLocationInfo> __insertionAdapterOfCachedWapLocationInfo_1;

  // Writes promo groups with OR REPLACE, so a group whose key is already stored is replaced by the
  // new values.
  private final EntityInsertionAdapter<CachedPromoGroup> __insertionAdapterOfCachedPromoGroup;

  // Writes links with OR REPLACE. Its SQL turns a zero link id into NULL before inserting.
  private final EntityInsertionAdapter<CachedWapSocialLink> __insertionAdapterOfCachedWapSocialLink;

  // Removes all promo groups of one gym, matched on promo_group_gym_id.
  private final SharedSQLiteStatement __preparedStmtOfDeletePromoGroups;

  // Removes all links of one gym. In the links table, the `id` column holds the gym id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLinks;

  public WapLocationInfoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedWapLocationInfo = new EntityInsertionAdapter<CachedWapLocationInfo>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The 73 placeholders follow bindCachedWapLocationInfo. Positions 1 to 22 are the entity's
        // own fields, ending with timestamp, and positions 23 to 73 come from its settings object.
        // The column list and the binder must change together and keep the same order.
        return "INSERT OR IGNORE INTO `wap_location_info` (`id`,`site_id`,`location_id`,`name`,`address`,`address_2`,`comments`,`phone`,`email`,`website`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`latitude`,`longitude`,`fitmetrix_button_label`,`fitmetrix_url_template`,`timestamp`,`appointment_description_lines`,`appointments_days_ahead`,`enable_add_to_calendar`,`enable_appointment_booking`,`enable_appointments`,`enable_book_multiple`,`enable_buy`,`enable_cc_payments`,`enable_class_booking`,`enable_class_reviews`,`enable_classes`,`enable_create_account`,`enable_edit_profile`,`enable_enrollment_booking`,`enable_enrollments`,`enable_geo_fence`,`enable_membership_card`,`enable_perkville`,`enable_single_day_enrollments`,`enable_subscriber_tabs_appointments`,`enable_subscriber_tabs_classes`,`enable_subscriber_tabs_enrollments`,`enable_subscriber_tabs_management`,`enable_whats_hot`,`enabled`,`feedback_email`,`group_appointment_programs`,`mbo_tabs_deny_list`,`service_categories_ids_filter`,`show_appointment_length`,`show_book_filter`,`show_canceled_classes`,`show_class_capacity`,`show_class_duration`,`show_class_room_information`,`SHOW_INSTRUCTOR_NAME`,`show_map`,`show_membership_card_profile_info`,`show_user_photo`,`sort_appointments_by_date`,`barcode_type`,`services_sort_order`,`geo_fence_alarm_threshold_min`,`geo_fence_radius_meters`,`autopay_first`,`autopay_label`,`autopay_subheader`,`non_autopay_label`,`non_autopay_subheader`,`enable_messenger_ai`,`messenger_ai_token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedWapLocationInfo entity) {
        bindCachedWapLocationInfo(statement, entity);
      }
    };
    this.__updateAdapterOfCachedWapLocationInfo = new EntityDeletionOrUpdateAdapter<CachedWapLocationInfo>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Placeholders 1 to 73 fill the SET list in binder order, and placeholder 74 in the WHERE
        // clause selects the row by id.
        return "UPDATE OR IGNORE `wap_location_info` SET `id` = ?,`site_id` = ?,`location_id` = ?,`name` = ?,`address` = ?,`address_2` = ?,`comments` = ?,`phone` = ?,`email` = ?,`website` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ?,`sunday` = ?,`latitude` = ?,`longitude` = ?,`fitmetrix_button_label` = ?,`fitmetrix_url_template` = ?,`timestamp` = ?,`appointment_description_lines` = ?,`appointments_days_ahead` = ?,`enable_add_to_calendar` = ?,`enable_appointment_booking` = ?,`enable_appointments` = ?,`enable_book_multiple` = ?,`enable_buy` = ?,`enable_cc_payments` = ?,`enable_class_booking` = ?,`enable_class_reviews` = ?,`enable_classes` = ?,`enable_create_account` = ?,`enable_edit_profile` = ?,`enable_enrollment_booking` = ?,`enable_enrollments` = ?,`enable_geo_fence` = ?,`enable_membership_card` = ?,`enable_perkville` = ?,`enable_single_day_enrollments` = ?,`enable_subscriber_tabs_appointments` = ?,`enable_subscriber_tabs_classes` = ?,`enable_subscriber_tabs_enrollments` = ?,`enable_subscriber_tabs_management` = ?,`enable_whats_hot` = ?,`enabled` = ?,`feedback_email` = ?,`group_appointment_programs` = ?,`mbo_tabs_deny_list` = ?,`service_categories_ids_filter` = ?,`show_appointment_length` = ?,`show_book_filter` = ?,`show_canceled_classes` = ?,`show_class_capacity` = ?,`show_class_duration` = ?,`show_class_room_information` = ?,`SHOW_INSTRUCTOR_NAME` = ?,`show_map` = ?,`show_membership_card_profile_info` = ?,`show_user_photo` = ?,`sort_appointments_by_date` = ?,`barcode_type` = ?,`services_sort_order` = ?,`geo_fence_alarm_threshold_min` = ?,`geo_fence_radius_meters` = ?,`autopay_first` = ?,`autopay_label` = ?,`autopay_subheader` = ?,`non_autopay_label` = ?,`non_autopay_subheader` = ?,`enable_messenger_ai` = ?,`messenger_ai_token` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedWapLocationInfo entity) {
        bindCachedWapLocationInfo(statement, entity);
        // Position 74 repeats the id bound at position 1, so the update rewrites the row without
        // changing its key.
        statement.bindLong(74, entity.getId());
      }
    };
    this.__insertionAdapterOfCachedWapLocationInfo_1 = new EntityInsertionAdapter<CachedWapLocationInfo>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The same 73 columns and binder as the IGNORE insert. Only the conflict rule differs: a
        // row with a clashing key is deleted and written again with the new values.
        return "INSERT OR REPLACE INTO `wap_location_info` (`id`,`site_id`,`location_id`,`name`,`address`,`address_2`,`comments`,`phone`,`email`,`website`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`latitude`,`longitude`,`fitmetrix_button_label`,`fitmetrix_url_template`,`timestamp`,`appointment_description_lines`,`appointments_days_ahead`,`enable_add_to_calendar`,`enable_appointment_booking`,`enable_appointments`,`enable_book_multiple`,`enable_buy`,`enable_cc_payments`,`enable_class_booking`,`enable_class_reviews`,`enable_classes`,`enable_create_account`,`enable_edit_profile`,`enable_enrollment_booking`,`enable_enrollments`,`enable_geo_fence`,`enable_membership_card`,`enable_perkville`,`enable_single_day_enrollments`,`enable_subscriber_tabs_appointments`,`enable_subscriber_tabs_classes`,`enable_subscriber_tabs_enrollments`,`enable_subscriber_tabs_management`,`enable_whats_hot`,`enabled`,`feedback_email`,`group_appointment_programs`,`mbo_tabs_deny_list`,`service_categories_ids_filter`,`show_appointment_length`,`show_book_filter`,`show_canceled_classes`,`show_class_capacity`,`show_class_duration`,`show_class_room_information`,`SHOW_INSTRUCTOR_NAME`,`show_map`,`show_membership_card_profile_info`,`show_user_photo`,`sort_appointments_by_date`,`barcode_type`,`services_sort_order`,`geo_fence_alarm_threshold_min`,`geo_fence_radius_meters`,`autopay_first`,`autopay_label`,`autopay_subheader`,`non_autopay_label`,`non_autopay_subheader`,`enable_messenger_ai`,`messenger_ai_token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedWapLocationInfo entity) {
        bindCachedWapLocationInfo(statement, entity);
      }
    };
    this.__insertionAdapterOfCachedPromoGroup = new EntityInsertionAdapter<CachedPromoGroup>(__db) {
      @Override
      public @NonNull String createQuery() {
        // The four columns follow bindCachedPromoGroup: the group's id, name, gym id and sort
        // order.
        return "INSERT OR REPLACE INTO `wap_promo_groups` (`promo_group_id`,`name`,`promo_group_gym_id`,`sort_order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedPromoGroup entity) {
        bindCachedPromoGroup(statement, entity);
      }
    };
    this.__insertionAdapterOfCachedWapSocialLink = new EntityInsertionAdapter<CachedWapSocialLink>(__db) {
      @Override
      public @NonNull String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 as link_id when the entity's id is 0. Any other
        // id, such as 12, is stored as given.
        return "INSERT OR REPLACE INTO `wap_location_info_links` (`link_id`,`id`,`label`,`url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedWapSocialLink entity) {
        bindCachedWapSocialLink(statement, entity);
      }
    };
    this.__preparedStmtOfDeletePromoGroups = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Promo groups are matched on promo_group_gym_id, the same column
        // __fetchRelationshipCachedPromoGroup filters on.
        return "DELETE FROM wap_promo_groups where promo_group_gym_id = ?";
      }
    };
    this.__preparedStmtOfDeleteLinks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Links are matched on their `id` column, which bindCachedWapSocialLink fills with the gym
        // id at position 2.
        return "DELETE FROM wap_location_info_links where id = ?";
      }
    };
  }

  // Inserts one location row with OR IGNORE and resolves to its row id, or to -1 when a row with
  // that key already existed.
  @Override
  public Object insert(final CachedWapLocationInfo obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The transaction commits only after the insert returns. If the insert throws,
        // endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedWapLocationInfo.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Resolves to the number of location rows updated, which is 0 when no row has the entity's id.
  @Override
  public Object update(final CachedWapLocationInfo obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Integer _result = __updateAdapterOfCachedWapLocationInfo.handle(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Calls the superclass upsertAll. It is only reached from inside the transaction that upsertAll
  // opens below.
  private Object upsertAllInTransaction(final List<? extends CachedWapLocationInfo> objs, final Continuation<? super Unit> $completion) {
    return super.upsertAll(objs, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedWapLocationInfo> objs, final Continuation<? super Unit> $completion) {
    // withTransaction makes the superclass writes commit as one unit, or roll back together if any
    // of them throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WapLocationInfoDaoImpl.this.upsertAllInTransaction(objs, __cont), $completion);
  }

  // Writes one location row with OR REPLACE and returns Unit. Unlike insert, an existing row with
  // the same key is overwritten.
  @Override
  public Object insertWapLocationInfo(final CachedWapLocationInfo info, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert is used rather than insertAndReturnId, so the row id is discarded.
          __insertionAdapterOfCachedWapLocationInfo_1.insert(info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so a failure on any item rolls back the ones
  // already written. An empty list writes nothing.
  @Override
  public Object insertPromoGroups(final List<CachedPromoGroup> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter loops over the list and binds each group into the same compiled REPLACE
          // statement.
          __insertionAdapterOfCachedPromoGroup.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts all links in one transaction with REPLACE. A zero link id in any item is stored as
  // NULL by the SQL's nullif.
  @Override
  public Object insertLinks(final List<CachedWapSocialLink> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedWapSocialLink.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Calls the superclass storeWapInfo. It is only reached from inside the transaction that
  // storeWapInfo opens below.
  private Object storeWapInfoInTransaction(final WapLocationInfoEntity info, final Continuation<? super Unit> $completion) {
    return super.storeWapInfo(info, $completion);
  }

  @Override
  public Object storeWapInfo(final WapLocationInfoEntity info, final Continuation<? super Unit> $completion) {
    // Database calls made on this transaction's thread inside the block join the same transaction.
    // Whatever writes the superclass performs therefore commit together, or roll back if it
    // throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WapLocationInfoDaoImpl.this.storeWapInfoInTransaction(info, __cont), $completion);
  }

  // Resolves to the location row with this id together with its promo groups and links, or to null
  // when no row has the id. In that case the child queries are not run.
  @Override
  public Object getWapLocationInfo(final int gymId, final Continuation<? super CachedLocationInfoWithSettings> $completion) {
    final String _sql = "SELECT * FROM wap_location_info WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int gym id is bound as a long, because SQLite integer parameters are 64-bit.
    _statement.bindLong(1, gymId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true runs the read on Room's transaction executor, because it issues three SELECTs that must
    // see the same data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<CachedLocationInfoWithSettings>() {
      @Override
      public CachedLocationInfoWithSettings call() throws Exception {
        // The transaction keeps writes on other connections from landing between the main query
        // and the two child queries.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final CachedLocationInfoWithSettings _result;
            if (_cursor.moveToFirst()) {
              // Mapping the row runs two more queries on this thread, inside the transaction
              // opened above.
              _result = __locationInfoWithSettings(_cursor);
            } else {
              _result = null;
            }
            // Marking success after a read-only run lets endTransaction finish normally instead of
            // rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor and returns the query to the pool. The outer
            // finally then ends the transaction, so cleanup happens in that order even on failure.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the location with its children and emits again after any change to
  // the location table or either child table. It emits null while no row has the id.
  @Override
  public Flow<CachedLocationInfoWithSettings> observeWapLocationInfo(final int gymId) {
    final String _sql = "SELECT * FROM wap_location_info WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, gymId);
    // All three tables are watched. Adding a promo group or link for this gym re-emits even when
    // the location row itself has not changed.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"wap_promo_groups", "wap_location_info_links", "wap_location_info"}, new Callable<CachedLocationInfoWithSettings>() {
      @Override
      public CachedLocationInfoWithSettings call() throws Exception {
        // Each re-run opens its own transaction, so every emitted value comes from one consistent
        // read of the three tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final CachedLocationInfoWithSettings _result;
            if (_cursor.moveToFirst()) {
              _result = __locationInfoWithSettings(_cursor);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The bound statement must survive for the next
            // re-run.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement goes back to the pool only when this callable is garbage-collected, because
      // the flow reuses it for every run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every promo group tied to this gym and resolves to the count removed; for example, a
  // gym with three groups gives 3, and a gym with none gives 0.
  @Override
  public Object deletePromoGroups(final int gymId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Binding happens before the transaction starts. The shared statement is released in
        // finally after endTransaction, so it is always returned for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromoGroups.acquire();
        _stmt.bindLong(1, gymId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePromoGroups.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every link whose `id` column equals this gym id and resolves to the number of links
  // removed.
  @Override
  public Object deleteLinks(final int gymId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The gym id is bound into the shared statement before the transaction starts, and the
        // statement is released after endTransaction in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLinks.acquire();
        _stmt.bindLong(1, gymId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLinks.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns an empty list because this class uses no type converters.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Binds all 73 columns shared by the IGNORE insert, the REPLACE insert and the update.
  // getSettings must be non-null, because positions 23 to 73 are read from it.
  private static void bindCachedWapLocationInfo(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedWapLocationInfo entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getSiteId());
    statement.bindLong(3, entity.getLocationId());
    statement.bindString(4, entity.getName());
    statement.bindString(5, entity.getAddress());
    statement.bindString(6, entity.getAddress2());
    statement.bindString(7, entity.getComments());
    statement.bindString(8, entity.getPhone());
    statement.bindString(9, entity.getEmail());
    statement.bindString(10, entity.getWebsite());
    statement.bindString(11, entity.getBusinessHourMonday());
    statement.bindString(12, entity.getBusinessHourTuesday());
    statement.bindString(13, entity.getBusinessHourWednesday());
    statement.bindString(14, entity.getBusinessHourThursday());
    statement.bindString(15, entity.getBusinessHourFriday());
    statement.bindString(16, entity.getBusinessHourSaturday());
    statement.bindString(17, entity.getBusinessHourSunday());
    // Latitude and longitude are bound as doubles and read back with getDouble in the mapper.
    statement.bindDouble(18, entity.getLatitude());
    statement.bindDouble(19, entity.getLongitude());
    statement.bindString(20, entity.getFitmetrixButtonLabel());
    statement.bindString(21, entity.getFitmetrixUrlTemplate());
    // The timestamp goes to position 22. The mapper does not pass it to the constructor; it sets
    // it afterwards.
    statement.bindLong(22, entity.getTimestamp());
    // The settings start at position 23. Their integer fields are bound directly as longs.
    statement.bindLong(23, entity.getSettings().getAppointmentDescriptionLines());
    statement.bindLong(24, entity.getSettings().getAppointmentsDaysAhead());
    // Each boolean setting becomes 1 or 0; for example, getEnableAddToCalendar true binds 1 at
    // position 25. The mapper reads any nonzero value back as true.
    statement.bindLong(25, entity.getSettings().getEnableAddToCalendar() ? 1 : 0);
    statement.bindLong(26, entity.getSettings().getEnableAppointmentBooking() ? 1 : 0);
    statement.bindLong(27, entity.getSettings().getEnableAppointments() ? 1 : 0);
    statement.bindLong(28, entity.getSettings().getEnableBookMultiple() ? 1 : 0);
    statement.bindLong(29, entity.getSettings().getEnableBuy() ? 1 : 0);
    statement.bindLong(30, entity.getSettings().getEnableCCPayments() ? 1 : 0);
    statement.bindLong(31, entity.getSettings().getEnableClassBooking() ? 1 : 0);
    statement.bindLong(32, entity.getSettings().getEnableClassReviews() ? 1 : 0);
    statement.bindLong(33, entity.getSettings().getEnableClasses() ? 1 : 0);
    statement.bindLong(34, entity.getSettings().getEnableCreateAccount() ? 1 : 0);
    statement.bindLong(35, entity.getSettings().getEnableEditProfile() ? 1 : 0);
    statement.bindLong(36, entity.getSettings().getEnableEnrollmentBooking() ? 1 : 0);
    statement.bindLong(37, entity.getSettings().getEnableEnrollments() ? 1 : 0);
    statement.bindLong(38, entity.getSettings().getEnableGeoFence() ? 1 : 0);
    statement.bindLong(39, entity.getSettings().getEnableMembershipCard() ? 1 : 0);
    statement.bindLong(40, entity.getSettings().getEnablePerkville() ? 1 : 0);
    statement.bindLong(41, entity.getSettings().getEnableSingleDayEnrollments() ? 1 : 0);
    statement.bindLong(42, entity.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0);
    statement.bindLong(43, entity.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0);
    statement.bindLong(44, entity.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0);
    statement.bindLong(45, entity.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0);
    statement.bindLong(46, entity.getSettings().getEnableWhatsHot() ? 1 : 0);
    statement.bindLong(47, entity.getSettings().getEnabled() ? 1 : 0);
    // Position 48 is a text setting, placed between the boolean flags because of where its column
    // sits in the SQL list.
    statement.bindString(48, entity.getSettings().getFeedbackEmail());
    statement.bindLong(49, entity.getSettings().getGroupAppointmentPrograms() ? 1 : 0);
    statement.bindString(50, entity.getSettings().getMboTabsDenyList());
    statement.bindString(51, entity.getSettings().getServiceCategoriesIdsFilter());
    statement.bindLong(52, entity.getSettings().getShowAppointmentLength() ? 1 : 0);
    statement.bindLong(53, entity.getSettings().getShowBookFilter() ? 1 : 0);
    statement.bindLong(54, entity.getSettings().getShowCanceledClasses() ? 1 : 0);
    statement.bindLong(55, entity.getSettings().getShowClassCapacity() ? 1 : 0);
    statement.bindLong(56, entity.getSettings().getShowClassDuration() ? 1 : 0);
    statement.bindLong(57, entity.getSettings().getShowClassRoomInformation() ? 1 : 0);
    statement.bindLong(58, entity.getSettings().getShowInstructorName() ? 1 : 0);
    statement.bindLong(59, entity.getSettings().getShowMap() ? 1 : 0);
    statement.bindLong(60, entity.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0);
    statement.bindLong(61, entity.getSettings().getShowUserPhoto() ? 1 : 0);
    statement.bindLong(62, entity.getSettings().getSortAppointmentsByDate() ? 1 : 0);
    // The two text settings at positions 63 and 64 are followed by the two integer settings at 65
    // and 66.
    statement.bindString(63, entity.getSettings().getBarcodeType());
    statement.bindString(64, entity.getSettings().getServicesSortOrder());
    statement.bindLong(65, entity.getSettings().getGeoFenceAlarmThresholdMin());
    statement.bindLong(66, entity.getSettings().getGeoFenceRadiusMeters());
    statement.bindLong(67, entity.getSettings().getAutopayFirst() ? 1 : 0);
    statement.bindString(68, entity.getSettings().getAutopayLabel());
    statement.bindString(69, entity.getSettings().getAutopaySubheader());
    statement.bindString(70, entity.getSettings().getNonAutopayLabel());
    statement.bindString(71, entity.getSettings().getNonAutopaySubheader());
    // Position 73 is the last column. The update binds its WHERE id at 74, right after it.
    statement.bindLong(72, entity.getSettings().getEnableMessengerAi() ? 1 : 0);
    statement.bindString(73, entity.getSettings().getMessengerAiToken());
  }

  // Binds a promo group. Its gym id goes to position 3, the promo_group_gym_id column that the
  // delete and the fetch filter on.
  private static void bindCachedPromoGroup(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedPromoGroup entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getName());
    statement.bindLong(3, entity.getGymId());
    statement.bindLong(4, entity.getSortOrder());
  }

  // Binds a link. The entity id at position 1 passes through nullif in the SQL, and the gym id at
  // position 2 fills the column named `id`.
  private static void bindCachedWapSocialLink(@NonNull final SupportSQLiteStatement statement, @NonNull final CachedWapSocialLink entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getGymId());
    statement.bindString(3, entity.getLabel());
    statement.bindString(4, entity.getUrl());
  }

  // Finds every column by name, so the order of SELECT * does not matter. It builds the location
  // from the top-level columns and a nested settings object made from the remaining ones, reading
  // id as an int and site id as a long.
  private static CachedWapLocationInfo __entityCursorConverter_CachedWapLocationInfo(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
    final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_2");
    final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
    final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
    final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
    final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
    final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
    final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
    final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
    final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final int _cursorIndexOfFitmetrixButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitmetrix_button_label");
    final int _cursorIndexOfFitmetrixUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "fitmetrix_url_template");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfAppointmentDescriptionLines = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_description_lines");
    final int _cursorIndexOfAppointmentsDaysAhead = CursorUtil.getColumnIndexOrThrow(_cursor, "appointments_days_ahead");
    final int _cursorIndexOfEnableAddToCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_add_to_calendar");
    final int _cursorIndexOfEnableAppointmentBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_appointment_booking");
    final int _cursorIndexOfEnableAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_appointments");
    final int _cursorIndexOfEnableBookMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_book_multiple");
    final int _cursorIndexOfEnableBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_buy");
    final int _cursorIndexOfEnableCcPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_cc_payments");
    final int _cursorIndexOfEnableClassBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_class_booking");
    final int _cursorIndexOfEnableClassReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_class_reviews");
    final int _cursorIndexOfEnableClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_classes");
    final int _cursorIndexOfEnableCreateAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_create_account");
    final int _cursorIndexOfEnableEditProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_edit_profile");
    final int _cursorIndexOfEnableEnrollmentBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_enrollment_booking");
    final int _cursorIndexOfEnableEnrollments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_enrollments");
    final int _cursorIndexOfEnableGeoFence = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_geo_fence");
    final int _cursorIndexOfEnableMembershipCard = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_membership_card");
    final int _cursorIndexOfEnablePerkville = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_perkville");
    final int _cursorIndexOfEnableSingleDayEnrollments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_single_day_enrollments");
    final int _cursorIndexOfEnableSubscriberTabsAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_appointments");
    final int _cursorIndexOfEnableSubscriberTabsClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_classes");
    final int _cursorIndexOfEnableSubscriberTabsEnrollments = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_enrollments");
    final int _cursorIndexOfEnableSubscriberTabsManagement = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_subscriber_tabs_management");
    final int _cursorIndexOfEnableWhatsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_whats_hot");
    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
    final int _cursorIndexOfFeedbackEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_email");
    final int _cursorIndexOfGroupAppointmentPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "group_appointment_programs");
    final int _cursorIndexOfMboTabsDenyList = CursorUtil.getColumnIndexOrThrow(_cursor, "mbo_tabs_deny_list");
    final int _cursorIndexOfServiceCategoriesIdsFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "service_categories_ids_filter");
    final int _cursorIndexOfShowAppointmentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "show_appointment_length");
    final int _cursorIndexOfShowBookFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "show_book_filter");
    final int _cursorIndexOfShowCanceledClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "show_canceled_classes");
    final int _cursorIndexOfShowClassCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_capacity");
    final int _cursorIndexOfShowClassDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_duration");
    final int _cursorIndexOfShowClassRoomInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "show_class_room_information");
    final int _cursorIndexOfShowInstructorName = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_INSTRUCTOR_NAME");
    final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "show_map");
    final int _cursorIndexOfShowMembershipCardProfileInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "show_membership_card_profile_info");
    final int _cursorIndexOfShowUserPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "show_user_photo");
    final int _cursorIndexOfSortAppointmentsByDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_appointments_by_date");
    final int _cursorIndexOfBarcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_type");
    final int _cursorIndexOfServicesSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "services_sort_order");
    final int _cursorIndexOfGeoFenceAlarmThresholdMin = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_fence_alarm_threshold_min");
    final int _cursorIndexOfGeoFenceRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_fence_radius_meters");
    final int _cursorIndexOfAutopayFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "autopay_first");
    final int _cursorIndexOfAutopayLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "autopay_label");
    final int _cursorIndexOfAutopaySubheader = CursorUtil.getColumnIndexOrThrow(_cursor, "autopay_subheader");
    final int _cursorIndexOfNonAutopayLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "non_autopay_label");
    final int _cursorIndexOfNonAutopaySubheader = CursorUtil.getColumnIndexOrThrow(_cursor, "non_autopay_subheader");
    final int _cursorIndexOfEnableMessengerAi = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_messenger_ai");
    final int _cursorIndexOfMessengerAiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "messenger_ai_token");
    // The settings object is built inline, with its arguments in the same order that the binder
    // writes them at positions 23 to 73.
    final CachedWapLocationInfo _entity = new CachedWapLocationInfo(
      _cursor.getInt(_cursorIndexOfId),
      _cursor.getLong(_cursorIndexOfSiteId),
      _cursor.getInt(_cursorIndexOfLocationId),
      _cursor.getString(_cursorIndexOfName),
      _cursor.getString(_cursorIndexOfAddress),
      _cursor.getString(_cursorIndexOfAddress2),
      _cursor.getString(_cursorIndexOfComments),
      _cursor.getString(_cursorIndexOfPhone),
      _cursor.getString(_cursorIndexOfEmail),
      _cursor.getString(_cursorIndexOfWebsite),
      _cursor.getString(_cursorIndexOfMonday),
      _cursor.getString(_cursorIndexOfTuesday),
      _cursor.getString(_cursorIndexOfWednesday),
      _cursor.getString(_cursorIndexOfThursday),
      _cursor.getString(_cursorIndexOfFriday),
      _cursor.getString(_cursorIndexOfSaturday),
      _cursor.getString(_cursorIndexOfSunday),
      _cursor.getDouble(_cursorIndexOfLatitude),
      _cursor.getDouble(_cursorIndexOfLongitude),
      _cursor.getString(_cursorIndexOfFitmetrixButtonLabel),
      _cursor.getString(_cursorIndexOfFitmetrixUrlTemplate),
      new CachedWapLocationSettings(
        _cursor.getInt(_cursorIndexOfAppointmentDescriptionLines),
        _cursor.getInt(_cursorIndexOfAppointmentsDaysAhead),
        _cursor.getInt(_cursorIndexOfEnableAddToCalendar) != 0,
        _cursor.getInt(_cursorIndexOfEnableAppointmentBooking) != 0,
        _cursor.getInt(_cursorIndexOfEnableAppointments) != 0,
        _cursor.getInt(_cursorIndexOfEnableBookMultiple) != 0,
        _cursor.getInt(_cursorIndexOfEnableBuy) != 0,
        _cursor.getInt(_cursorIndexOfEnableCcPayments) != 0,
        _cursor.getInt(_cursorIndexOfEnableClassBooking) != 0,
        _cursor.getInt(_cursorIndexOfEnableClassReviews) != 0,
        _cursor.getInt(_cursorIndexOfEnableClasses) != 0,
        _cursor.getInt(_cursorIndexOfEnableCreateAccount) != 0,
        _cursor.getInt(_cursorIndexOfEnableEditProfile) != 0,
        _cursor.getInt(_cursorIndexOfEnableEnrollmentBooking) != 0,
        _cursor.getInt(_cursorIndexOfEnableEnrollments) != 0,
        _cursor.getInt(_cursorIndexOfEnableGeoFence) != 0,
        _cursor.getInt(_cursorIndexOfEnableMembershipCard) != 0,
        _cursor.getInt(_cursorIndexOfEnablePerkville) != 0,
        _cursor.getInt(_cursorIndexOfEnableSingleDayEnrollments) != 0,
        _cursor.getInt(_cursorIndexOfEnableSubscriberTabsAppointments) != 0,
        _cursor.getInt(_cursorIndexOfEnableSubscriberTabsClasses) != 0,
        _cursor.getInt(_cursorIndexOfEnableSubscriberTabsEnrollments) != 0,
        _cursor.getInt(_cursorIndexOfEnableSubscriberTabsManagement) != 0,
        _cursor.getInt(_cursorIndexOfEnableWhatsHot) != 0,
        _cursor.getInt(_cursorIndexOfEnabled) != 0,
        _cursor.getString(_cursorIndexOfFeedbackEmail),
        _cursor.getInt(_cursorIndexOfGroupAppointmentPrograms) != 0,
        _cursor.getString(_cursorIndexOfMboTabsDenyList),
        _cursor.getString(_cursorIndexOfServiceCategoriesIdsFilter),
        _cursor.getInt(_cursorIndexOfShowAppointmentLength) != 0,
        _cursor.getInt(_cursorIndexOfShowBookFilter) != 0,
        _cursor.getInt(_cursorIndexOfShowCanceledClasses) != 0,
        _cursor.getInt(_cursorIndexOfShowClassCapacity) != 0,
        _cursor.getInt(_cursorIndexOfShowClassDuration) != 0,
        _cursor.getInt(_cursorIndexOfShowClassRoomInformation) != 0,
        _cursor.getInt(_cursorIndexOfShowInstructorName) != 0,
        _cursor.getInt(_cursorIndexOfShowMap) != 0,
        _cursor.getInt(_cursorIndexOfShowMembershipCardProfileInfo) != 0,
        _cursor.getInt(_cursorIndexOfShowUserPhoto) != 0,
        _cursor.getInt(_cursorIndexOfSortAppointmentsByDate) != 0,
        _cursor.getString(_cursorIndexOfBarcodeType),
        _cursor.getString(_cursorIndexOfServicesSortOrder),
        _cursor.getInt(_cursorIndexOfGeoFenceAlarmThresholdMin),
        _cursor.getInt(_cursorIndexOfGeoFenceRadiusMeters),
        _cursor.getInt(_cursorIndexOfAutopayFirst) != 0,
        _cursor.getString(_cursorIndexOfAutopayLabel),
        _cursor.getString(_cursorIndexOfAutopaySubheader),
        _cursor.getString(_cursorIndexOfNonAutopayLabel),
        _cursor.getString(_cursorIndexOfNonAutopaySubheader),
        _cursor.getInt(_cursorIndexOfEnableMessengerAi) != 0,
        _cursor.getString(_cursorIndexOfMessengerAiToken)));
    // timestamp is not a constructor argument, so it is copied from its column after the location
    // is built.
    _entity.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
    return _entity;
  }

  // Builds a promo group from the current row, with its columns found by name.
  private static CachedPromoGroup __entityCursorConverter_CachedPromoGroup(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfPromoGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_group_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfPromoGroupGymId = CursorUtil.getColumnIndexOrThrow(_cursor, "promo_group_gym_id");
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
    final CachedPromoGroup _entity = new CachedPromoGroup(
        _cursor.getLong(_cursorIndexOfPromoGroupId),
        _cursor.getString(_cursorIndexOfName),
        _cursor.getInt(_cursorIndexOfPromoGroupGymId),
        _cursor.getInt(_cursorIndexOfSortOrder));
    return _entity;
  }

  // Builds a link from the current row. The `id` column is read into the second constructor slot,
  // where the binder's gym id came from.
  private static CachedWapSocialLink __entityCursorConverter_CachedWapSocialLink(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "link_id");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final CachedWapSocialLink _entity = new CachedWapSocialLink(
        _cursor.getInt(_cursorIndexOfLinkId),
        _cursor.getInt(_cursorIndexOfId),
        _cursor.getString(_cursorIndexOfLabel),
        _cursor.getString(_cursorIndexOfUrl));
    return _entity;
  }

  // Loads every promo group for one gym, on the caller's thread and inside the caller's
  // transaction. It returns an empty list, never null, when the gym has none.
  private List<CachedPromoGroup> __fetchRelationshipCachedPromoGroup(final int gymId) {
    final String _sql = "SELECT * FROM `wap_promo_groups` WHERE `promo_group_gym_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, gymId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count so it does not grow while rows are added.
      final List<CachedPromoGroup> _result = new ArrayList<CachedPromoGroup>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is mapped, including the first.
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_CachedPromoGroup(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every link whose `id` column equals the gym id. It returns an empty list, never null,
  // when the gym has no links.
  private List<CachedWapSocialLink> __fetchRelationshipCachedWapSocialLink(final int gymId) {
    final String _sql = "SELECT * FROM `wap_location_info_links` WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, gymId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CachedWapSocialLink> _result = new ArrayList<CachedWapSocialLink>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_CachedWapSocialLink(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released on both success and failure.
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the row the cursor points at, then fetches its children using that row's id. Because both
  // callers filter `id = ?` on the gym id, the children match the requested gym; for example,
  // gymId 7 makes both child queries bind 7. The cursor must already be on a row.
  private CachedLocationInfoWithSettings __locationInfoWithSettings(@NonNull final Cursor _cursor) {
    final CachedWapLocationInfo _info = __entityCursorConverter_CachedWapLocationInfo(_cursor);
    return new CachedLocationInfoWithSettings(_info,
        __fetchRelationshipCachedPromoGroup(_info.getId()),
        __fetchRelationshipCachedWapSocialLink(_info.getId()));
  }
}
