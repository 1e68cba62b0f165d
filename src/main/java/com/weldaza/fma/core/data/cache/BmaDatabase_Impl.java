/*
 * Stores the app's local cache in SQLite through Room: it creates, checks, drops and empties 25
 * tables and hands out 24 DAO objects that read and write them. Room calls createOpenHelper once
 * per database instance, and the RoomOpenHelper delegate built there creates the schema for a new
 * file, checks it against expected TableInfo descriptions after migrations, and sets up the
 * invalidation tracker on each open. createInvalidationTracker names the same 25 tables, so
 * observers of a table hear about writes to it. The DAO getters share one lock, this instance, and
 * each builds its implementation at most once. clearAllTables empties every table in one
 * transaction, then checkpoints and vacuums the file.
 */
package com.weldaza.fma.core.data.cache;

import android.database.sqlite.SQLiteDatabase;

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

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
@SuppressWarnings({"unchecked", "deprecation"})
public final class BmaDatabase_Impl extends BmaDatabase {
  // Each DAO field starts null and is set at most once, by its getter, while holding the lock on
  // this instance. volatile lets the getter's unlocked fast path read the field safely: a thread
  // that sees a non-null reference also sees the fully built DAO behind it.
  private volatile UserDao _userDao;

  private volatile PassesDao _passesDao;

  private volatile UserSiteDao _userSiteDao;

  private volatile PaymentMethodDao _paymentMethodDao;

  private volatile PurchaseHistoryDao _purchaseHistoryDao;

  private volatile GenderOptionDao _genderOptionDao;

  // Declared as LocationDao but filled with a WapLocationDaoImpl in locationDao(); it is the only
  // field whose impl class name does not follow its interface name.
  private volatile LocationDao _locationDao;

  private volatile FavoriteWapLocationDao _favoriteWapLocationDao;

  private volatile ServiceCategoryDao _serviceCategoryDao;

  private volatile CountryDao _countryDao;

  private volatile ProvinceDao _provinceDao;

  private volatile SubscriberTabDao _subscriberTabDao;

  private volatile WapLocationInfoDao _wapLocationInfoDao;

  private volatile PromoDao _promoDao;

  private volatile WapPromoGroupDao _wapPromoGroupDao;

  private volatile StaffDao _staffDao;

  private volatile GlobalSettingsDao _globalSettingsDao;

  private volatile SiteSettingsDao _siteSettingsDao;

  private volatile RelatedUserDao _relatedUserDao;

  private volatile UserBusinessLinkDao _userBusinessLinkDao;

  private volatile LiabilityWaiverAgreementStateDao _liabilityWaiverAgreementStateDao;

  private volatile SubscriberUserProfileDao _subscriberUserProfileDao;

  private volatile ClientCreditCardDao _clientCreditCardDao;

  private volatile ClientAssignableIdDao _clientAssignableIdDao;

  // Called by Room while it sets the database up from the builder's configuration; the helper
  // returned here is what getOpenHelper() hands back later, for example in clearAllTables. Nothing
  // is opened yet: the RoomOpenHelper callback runs only when the helper first opens a connection,
  // and at that moment it creates, migrates or validates the schema depending on the version
  // stored in the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 45, which SQLite keeps in the file's user_version. When
    // the file holds a lower version, RoomOpenHelper looks for migrations in the configuration;
    // without a full path it either drops and recreates everything through dropAllTables and
    // createAllTables or fails, whichever the builder allowed. The two strings after the delegate
    // are the identity hash and the legacy hash; each open compares them with the row stored in
    // room_master_table, and a mismatch stops the open because the schema changed while the
    // version did not.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(45) {
      // Runs only when the file has no schema yet, or right after dropAllTables in a destructive
      // recreate, inside the transaction the open helper holds for creation, so a failure part way
      // leaves no half-built schema. IF NOT EXISTS makes each statement harmless to repeat. Every
      // table's column names, types, NOT NULL flags, key order and indexes here must agree exactly
      // with the TableInfo built for it in onValidateSchema, or the next migration reports a
      // mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Statements on a platform SQLiteDatabase go through New Relic's instrumentation.
        if ((Object) _db instanceof SQLiteDatabase) {
          // wap_location is keyed by id alone and keeps both site_id and location_id as ordinary
          // columns, along with an is_favorite flag; favorites are also held in
          // favorite_wap_location_id, and no foreign key ties the two tables together.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `wap_location` (`id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `address` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `is_favorite` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location` (`id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `address` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `is_favorite` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // user is keyed by id; its First_name column starts with a capital letter, unlike the
        // other user columns, and that spelling is repeated in onValidateSchema and must be used
        // as is in any query or migration touching it.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `username` TEXT NOT NULL, `First_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `gender` TEXT NOT NULL, `country` TEXT NOT NULL, `marketing_opt_in` INTEGER NOT NULL, `mobile_phone` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `identity_user_id` TEXT NOT NULL, `corporation_names` TEXT NOT NULL, `birth_date` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `username` TEXT NOT NULL, `First_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `gender` TEXT NOT NULL, `country` TEXT NOT NULL, `marketing_opt_in` INTEGER NOT NULL, `mobile_phone` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `identity_user_id` TEXT NOT NULL, `corporation_names` TEXT NOT NULL, `birth_date` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // The index on identity_user_id is not unique, so several user rows may share one identity
        // id. onValidateSchema expects it under exactly this name, on this one column, ascending;
        // renaming it here alone would fail validation after the next migration.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_user_identity_user_id` ON `user` (`identity_user_id`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_identity_user_id` ON `user` (`identity_user_id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // wap_global_settings is keyed by id with every column NOT NULL; the yes-or-no looking
          // columns such as hide_google_login are INTEGER, since SQLite has no boolean type, and
          // video_tab and whats_hot_label are its only TEXT settings.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `wap_global_settings` (`id` INTEGER NOT NULL, `show_signed_in_visits_only` INTEGER NOT NULL, `show_visit_class_count` INTEGER NOT NULL, `defer_add_user` INTEGER NOT NULL, `hide_facebook_login` INTEGER NOT NULL, `hide_apple_login` INTEGER NOT NULL, `hide_google_login` INTEGER NOT NULL, `hide_home_screen` INTEGER NOT NULL, `video_tab` TEXT NOT NULL, `sync_credit_card_with_profile` INTEGER NOT NULL, `enable_metrics` INTEGER NOT NULL, `whats_hot_label` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_global_settings` (`id` INTEGER NOT NULL, `show_signed_in_visits_only` INTEGER NOT NULL, `show_visit_class_count` INTEGER NOT NULL, `defer_add_user` INTEGER NOT NULL, `hide_facebook_login` INTEGER NOT NULL, `hide_apple_login` INTEGER NOT NULL, `hide_google_login` INTEGER NOT NULL, `hide_home_screen` INTEGER NOT NULL, `video_tab` TEXT NOT NULL, `sync_credit_card_with_profile` INTEGER NOT NULL, `enable_metrics` INTEGER NOT NULL, `whats_hot_label` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // passes is keyed by id alone, so a row is identified without regard to user_id, client_id
        // or site_id; two passes with the same id for different users cannot both be stored.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `passes` (`id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `total_sessions` INTEGER NOT NULL, `sessions_remaining` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `expiration_date` TEXT NOT NULL, `activated_date` TEXT NOT NULL, `payment_date` TEXT NOT NULL, `is_unlimited` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `program_type` TEXT NOT NULL, `site_name` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `passes` (`id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `total_sessions` INTEGER NOT NULL, `sessions_remaining` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `expiration_date` TEXT NOT NULL, `activated_date` TEXT NOT NULL, `payment_date` TEXT NOT NULL, `is_unlimited` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `program_type` TEXT NOT NULL, `site_name` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // user_site has its own id key; nothing constrains the pairing of connect_user_id with
        // site_id, so the same pair may appear in several rows.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `user_site` (`id` INTEGER NOT NULL, `connect_user_id` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `site_client_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `user_site` (`id` INTEGER NOT NULL, `connect_user_id` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `site_client_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // payment_method is keyed by a TEXT id while billing_info_id is an INTEGER; every column
        // is NOT NULL, so rows must carry non-null strings for the credit card columns and for
        // gift_card_id and balance alike.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `payment_method` (`id` TEXT NOT NULL, `billing_info_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `credit_card_type` TEXT NOT NULL, `credit_card_last_four_digits` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, `gift_card_id` TEXT NOT NULL, `balance` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method` (`id` TEXT NOT NULL, `billing_info_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `credit_card_type` TEXT NOT NULL, `credit_card_last_four_digits` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, `gift_card_id` TEXT NOT NULL, `balance` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // purchase_history is one of two tables with an AUTOINCREMENT key. Because id is declared
        // INTEGER PRIMARY KEY without NOT NULL, inserting a row with a null id makes SQLite assign
        // the next number, and AUTOINCREMENT stops numbers from being reused after deletes;
        // onValidateSchema therefore records id with notNull false. site_id is the only other
        // nullable column, and it is TEXT here.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `purchase_history` (`description` TEXT NOT NULL, `sale_date` INTEGER NOT NULL, `purchase_amount` TEXT NOT NULL, `site_id` TEXT, `user_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_history` (`description` TEXT NOT NULL, `sale_date` INTEGER NOT NULL, `purchase_amount` TEXT NOT NULL, `site_id` TEXT, `user_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL)");
        }
        // genderOptions is keyed by the pair (site_id, id), so the same option id may exist once
        // per site; key positions 1 and 2 in onValidateSchema follow this order, not the
        // declaration order. The table name is camelCase and must be written that way in every
        // statement.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `genderOptions` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `gender_option_name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `is_system` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `genderOptions` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `gender_option_name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `is_system` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `id`))");
        }
        // favorite_wap_location_id holds one row per wap_location_id because that column is the
        // whole key; storing the same id twice cannot produce a second row, and the DAO's conflict
        // strategy decides whether the second write fails or replaces.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `favorite_wap_location_id` (`wap_location_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`wap_location_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_wap_location_id` (`wap_location_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`wap_location_id`))");
        }
        // service_categories is keyed by (category_id, gym_id), so one category id may appear once
        // for each gym id.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `service_categories` (`category_id` INTEGER NOT NULL, `gym_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `gym_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `service_categories` (`category_id` INTEGER NOT NULL, `gym_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `gym_id`))");
        }
        // phone_code is the only nullable column in country; onValidateSchema mirrors it with
        // notNull false.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `phone_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `phone_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // subscriber_tab declares tab_id first but is keyed by (site_id, tab_id), so in
        // onValidateSchema site_id has key position 1 and tab_id position 2; type_group_ids and
        // tab_data are its only nullable columns.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `subscriber_tab` (`tab_id` INTEGER NOT NULL, `consumer_mode_name` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `is_reservation` INTEGER NOT NULL, `is_enrollment` INTEGER NOT NULL, `is_appointment` INTEGER NOT NULL, `type_group_ids` TEXT, `tab_data` TEXT, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `tab_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_tab` (`tab_id` INTEGER NOT NULL, `consumer_mode_name` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `is_reservation` INTEGER NOT NULL, `is_enrollment` INTEGER NOT NULL, `is_appointment` INTEGER NOT NULL, `type_group_ids` TEXT, `tab_data` TEXT, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `tab_id`))");
        }
        // province keeps both countryCode and countryId; countryId is indexed by the next
        // statement but has no foreign key to country, so a province row may name a country id
        // that no country row holds.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `province` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `province` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // Non-unique ascending index on countryId, expected under this exact name by
        // onValidateSchema.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_province_countryId` ON `province` (`countryId`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_province_countryId` ON `province` (`countryId`)");
        }
        // wap_location_info is by far the widest table, 73 columns, all NOT NULL and none with a
        // DEFAULT: 45 INTEGER, 26 TEXT and the two REAL coordinates. SHOW_INSTRUCTOR_NAME is upper
        // case while its neighbours are lower case, and both spellings must be kept as they are.
        // SQLite's ALTER TABLE ADD COLUMN refuses a NOT NULL column without a non-null DEFAULT,
        // which any migration adding a column here has to take into account.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `wap_location_info` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `address_2` TEXT NOT NULL, `comments` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `website` TEXT NOT NULL, `monday` TEXT NOT NULL, `tuesday` TEXT NOT NULL, `wednesday` TEXT NOT NULL, `thursday` TEXT NOT NULL, `friday` TEXT NOT NULL, `saturday` TEXT NOT NULL, `sunday` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `fitmetrix_button_label` TEXT NOT NULL, `fitmetrix_url_template` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `appointment_description_lines` INTEGER NOT NULL, `appointments_days_ahead` INTEGER NOT NULL, `enable_add_to_calendar` INTEGER NOT NULL, `enable_appointment_booking` INTEGER NOT NULL, `enable_appointments` INTEGER NOT NULL, `enable_book_multiple` INTEGER NOT NULL, `enable_buy` INTEGER NOT NULL, `enable_cc_payments` INTEGER NOT NULL, `enable_class_booking` INTEGER NOT NULL, `enable_class_reviews` INTEGER NOT NULL, `enable_classes` INTEGER NOT NULL, `enable_create_account` INTEGER NOT NULL, `enable_edit_profile` INTEGER NOT NULL, `enable_enrollment_booking` INTEGER NOT NULL, `enable_enrollments` INTEGER NOT NULL, `enable_geo_fence` INTEGER NOT NULL, `enable_membership_card` INTEGER NOT NULL, `enable_perkville` INTEGER NOT NULL, `enable_single_day_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_appointments` INTEGER NOT NULL, `enable_subscriber_tabs_classes` INTEGER NOT NULL, `enable_subscriber_tabs_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_management` INTEGER NOT NULL, `enable_whats_hot` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `feedback_email` TEXT NOT NULL, `group_appointment_programs` INTEGER NOT NULL, `mbo_tabs_deny_list` TEXT NOT NULL, `service_categories_ids_filter` TEXT NOT NULL, `show_appointment_length` INTEGER NOT NULL, `show_book_filter` INTEGER NOT NULL, `show_canceled_classes` INTEGER NOT NULL, `show_class_capacity` INTEGER NOT NULL, `show_class_duration` INTEGER NOT NULL, `show_class_room_information` INTEGER NOT NULL, `SHOW_INSTRUCTOR_NAME` INTEGER NOT NULL, `show_map` INTEGER NOT NULL, `show_membership_card_profile_info` INTEGER NOT NULL, `show_user_photo` INTEGER NOT NULL, `sort_appointments_by_date` INTEGER NOT NULL, `barcode_type` TEXT NOT NULL, `services_sort_order` TEXT NOT NULL, `geo_fence_alarm_threshold_min` INTEGER NOT NULL, `geo_fence_radius_meters` INTEGER NOT NULL, `autopay_first` INTEGER NOT NULL, `autopay_label` TEXT NOT NULL, `autopay_subheader` TEXT NOT NULL, `non_autopay_label` TEXT NOT NULL, `non_autopay_subheader` TEXT NOT NULL, `enable_messenger_ai` INTEGER NOT NULL, `messenger_ai_token` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location_info` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `address_2` TEXT NOT NULL, `comments` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `website` TEXT NOT NULL, `monday` TEXT NOT NULL, `tuesday` TEXT NOT NULL, `wednesday` TEXT NOT NULL, `thursday` TEXT NOT NULL, `friday` TEXT NOT NULL, `saturday` TEXT NOT NULL, `sunday` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `fitmetrix_button_label` TEXT NOT NULL, `fitmetrix_url_template` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `appointment_description_lines` INTEGER NOT NULL, `appointments_days_ahead` INTEGER NOT NULL, `enable_add_to_calendar` INTEGER NOT NULL, `enable_appointment_booking` INTEGER NOT NULL, `enable_appointments` INTEGER NOT NULL, `enable_book_multiple` INTEGER NOT NULL, `enable_buy` INTEGER NOT NULL, `enable_cc_payments` INTEGER NOT NULL, `enable_class_booking` INTEGER NOT NULL, `enable_class_reviews` INTEGER NOT NULL, `enable_classes` INTEGER NOT NULL, `enable_create_account` INTEGER NOT NULL, `enable_edit_profile` INTEGER NOT NULL, `enable_enrollment_booking` INTEGER NOT NULL, `enable_enrollments` INTEGER NOT NULL, `enable_geo_fence` INTEGER NOT NULL, `enable_membership_card` INTEGER NOT NULL, `enable_perkville` INTEGER NOT NULL, `enable_single_day_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_appointments` INTEGER NOT NULL, `enable_subscriber_tabs_classes` INTEGER NOT NULL, `enable_subscriber_tabs_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_management` INTEGER NOT NULL, `enable_whats_hot` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `feedback_email` TEXT NOT NULL, `group_appointment_programs` INTEGER NOT NULL, `mbo_tabs_deny_list` TEXT NOT NULL, `service_categories_ids_filter` TEXT NOT NULL, `show_appointment_length` INTEGER NOT NULL, `show_book_filter` INTEGER NOT NULL, `show_canceled_classes` INTEGER NOT NULL, `show_class_capacity` INTEGER NOT NULL, `show_class_duration` INTEGER NOT NULL, `show_class_room_information` INTEGER NOT NULL, `SHOW_INSTRUCTOR_NAME` INTEGER NOT NULL, `show_map` INTEGER NOT NULL, `show_membership_card_profile_info` INTEGER NOT NULL, `show_user_photo` INTEGER NOT NULL, `sort_appointments_by_date` INTEGER NOT NULL, `barcode_type` TEXT NOT NULL, `services_sort_order` TEXT NOT NULL, `geo_fence_alarm_threshold_min` INTEGER NOT NULL, `geo_fence_radius_meters` INTEGER NOT NULL, `autopay_first` INTEGER NOT NULL, `autopay_label` TEXT NOT NULL, `autopay_subheader` TEXT NOT NULL, `non_autopay_label` TEXT NOT NULL, `non_autopay_subheader` TEXT NOT NULL, `enable_messenger_ai` INTEGER NOT NULL, `messenger_ai_token` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        // wap_promo_groups is one of only two tables without a timestamp column, the other being
        // wap_location_info_links; its INTEGER ids differ from promos, which stores its ids as
        // TEXT.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `wap_promo_groups` (`promo_group_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `promo_group_gym_id` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`promo_group_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_promo_groups` (`promo_group_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `promo_group_gym_id` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`promo_group_id`))");
        }
        // link_id is INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, so unlike purchase_history.id it
        // is recorded with notNull true in onValidateSchema. The column named id is an ordinary
        // NOT NULL column here, not the key, so many link rows may share one id.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `wap_location_info_links` (`link_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location_info_links` (`link_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL)");
        }
        // staff is keyed by (id, site_id) with site_id as TEXT, while tables such as wap_location
        // and passes store site_id as INTEGER, so the same site is held as a string here and as a
        // number there. sort_order is TEXT in this table but INTEGER in subscriber_tab and
        // wap_promo_groups.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `staff` (`id` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `name` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `image_url` TEXT NOT NULL, `gender` TEXT NOT NULL, `bio` TEXT NOT NULL, `sort_order` TEXT NOT NULL, `is_assistant` INTEGER NOT NULL, `is_reservation_staff` INTEGER NOT NULL, `is_appointment_staff` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `staff` (`id` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `name` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `image_url` TEXT NOT NULL, `gender` TEXT NOT NULL, `bio` TEXT NOT NULL, `sort_order` TEXT NOT NULL, `is_assistant` INTEGER NOT NULL, `is_reservation_staff` INTEGER NOT NULL, `is_appointment_staff` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        }
        // site_settings holds one row per (site_id, name): each setting name occurs at most once
        // per site, with its value kept as TEXT and its kind in the type column.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `site_settings` (`site_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `name`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `site_settings` (`site_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `name`))");
        }
        // related_user_identity_info is keyed by a TEXT id, with every column NOT NULL, so rows
        // need non-null names and role.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `related_user_identity_info` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `role` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `related_user_identity_info` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `role` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // user_business_link is keyed by cache_id rather than id, so id and client_id may repeat
        // across rows; whatever code builds cache_id decides which rows collapse into one.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `user_business_link` (`cache_id` TEXT NOT NULL, `id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`cache_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `user_business_link` (`cache_id` TEXT NOT NULL, `id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`cache_id`))");
        }
        // liability_waiver_agreement_state has only its composite key (id, site_id) and a
        // timestamp, so the presence of a row for a pair is the whole stored fact.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `liability_waiver_agreement_state` (`id` TEXT NOT NULL, `site_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `liability_waiver_agreement_state` (`id` TEXT NOT NULL, `site_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        }
        // subscriber_user_profile uses camelCase column names such as userId and siteId instead of
        // snake_case, and is keyed by (userId, siteId); queries and migrations must use these
        // exact spellings.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `subscriber_user_profile` (`userId` TEXT NOT NULL, `siteId` TEXT NOT NULL, `addressLine` TEXT NOT NULL, `birthDate` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `email` TEXT NOT NULL, `emailOptIn` INTEGER NOT NULL, `emergencyContactInfoEmail` TEXT NOT NULL, `emergencyContactInfoName` TEXT NOT NULL, `emergencyContactInfoPhone` TEXT NOT NULL, `emergencyContactInfoRelationship` TEXT NOT NULL, `firstName` TEXT NOT NULL, `gender` TEXT NOT NULL, `homePhone` TEXT NOT NULL, `isCompany` INTEGER NOT NULL, `isMale` INTEGER NOT NULL, `lastName` TEXT NOT NULL, `liabilityRelease` INTEGER NOT NULL, `middleName` TEXT NOT NULL, `mobilePhone` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `referredBy` TEXT NOT NULL, `state` TEXT NOT NULL, `workPhone` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `siteId`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_user_profile` (`userId` TEXT NOT NULL, `siteId` TEXT NOT NULL, `addressLine` TEXT NOT NULL, `birthDate` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `email` TEXT NOT NULL, `emailOptIn` INTEGER NOT NULL, `emergencyContactInfoEmail` TEXT NOT NULL, `emergencyContactInfoName` TEXT NOT NULL, `emergencyContactInfoPhone` TEXT NOT NULL, `emergencyContactInfoRelationship` TEXT NOT NULL, `firstName` TEXT NOT NULL, `gender` TEXT NOT NULL, `homePhone` TEXT NOT NULL, `isCompany` INTEGER NOT NULL, `isMale` INTEGER NOT NULL, `lastName` TEXT NOT NULL, `liabilityRelease` INTEGER NOT NULL, `middleName` TEXT NOT NULL, `mobilePhone` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `referredBy` TEXT NOT NULL, `state` TEXT NOT NULL, `workPhone` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `siteId`))");
        }
        // client_credit_card is keyed by (client_id, site_id) although site_id is declared first;
        // all card and billing columns are nullable, so a row may hold nothing but its key and
        // timestamp.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `client_credit_card` (`site_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `card_type` TEXT, `last_four` TEXT, `card_holder` TEXT, `exp_month` TEXT, `exp_year` TEXT, `billing_address` TEXT, `billing_city` TEXT, `billing_state` TEXT, `billing_postal_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `site_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `client_credit_card` (`site_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `card_type` TEXT, `last_four` TEXT, `card_holder` TEXT, `exp_month` TEXT, `exp_year` TEXT, `billing_address` TEXT, `billing_city` TEXT, `billing_state` TEXT, `billing_postal_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `site_id`))");
        }
        // client_assignable_id uses the same key layout as client_credit_card, (client_id,
        // site_id), with exactly one NOT NULL check_in_id per pair.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `client_assignable_id` (`site_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `check_in_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `site_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `client_assignable_id` (`site_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `check_in_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`client_id`, `site_id`))");
        }
        // promos is keyed by a TEXT id alone, and gym_id and group_id are TEXT as well, while
        // wap_promo_groups stores promo_group_id and promo_group_gym_id as INTEGER.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `promos` (`id` TEXT NOT NULL, `gym_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `number` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `link` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `promos` (`id` TEXT NOT NULL, `gym_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `number` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `link` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // room_master_table is Room's own bookkeeping table rather than an entity table; it is
        // created last and is not dropped by dropAllTables, emptied by clearAllTables or listed in
        // the invalidation tracker.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE keeps room_master_table at one row under its fixed id; the stored
        // value is the same identity hash passed to RoomOpenHelper below, and each later open
        // compares the two.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7f52c3923d1c49d1180f0dda92bdc09')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7f52c3923d1c49d1180f0dda92bdc09')");
        }
      }

      // Used by RoomOpenHelper only for a destructive recreate, when no migration reaches version
      // 45 and the builder permits dropping data; createAllTables runs right after. No table
      // declares a foreign key, so the drop order carries no constraint. Every cached row is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `wap_location`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `wap_location`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `user`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `user`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `wap_global_settings`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `wap_global_settings`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `passes`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `passes`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `user_site`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `user_site`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `payment_method`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `payment_method`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `purchase_history`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `purchase_history`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `genderOptions`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `genderOptions`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `favorite_wap_location_id`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `favorite_wap_location_id`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `service_categories`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `service_categories`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `country`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `country`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `subscriber_tab`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `subscriber_tab`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `province`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `province`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `wap_location_info`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `wap_location_info`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `wap_promo_groups`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `wap_promo_groups`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `wap_location_info_links`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `wap_location_info_links`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `staff`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `staff`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `site_settings`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `site_settings`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `related_user_identity_info`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `related_user_identity_info`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `user_business_link`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `user_business_link`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `liability_waiver_agreement_state`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `liability_waiver_agreement_state`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `subscriber_user_profile`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `subscriber_user_profile`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `client_credit_card`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `client_credit_card`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `client_assignable_id`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `client_assignable_id`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `promos`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `promos`");
        }
        // Callbacks hear of the destructive migration only after all 25 tables are gone;
        // mCallbacks stays null when the builder registered none, hence the check before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after createAllTables on a new file and only forwards to registered callbacks,
      // so seeding rows belongs in a callback, where every table already exists.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation, migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeping the handle in mDatabase lets RoomDatabase methods such as isOpen work on this
        // connection.
        mDatabase = _db;
        // Sets up the invalidation tracker's bookkeeping on this connection before the callbacks
        // run, so writes made inside an onOpen callback are already tracked for observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and drops any FTS sync triggers Room keeps; no table in this schema
      // is an FTS table, as the empty shadow-table map in createInvalidationTracker also shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no views or FTS tables whose helpers need rebuilding after a
      // migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the live one from the file, and
      // returns on the first mismatch with a message naming the table, its entity class and both
      // descriptions; RoomOpenHelper then throws instead of finishing the open. The tables are
      // checked in the order createAllTables creates them, so when several differ only the first
      // is reported. A valid result comes back only if all 25 comparisons match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 12 equals the number of wap_location columns put below, so the map never
        // rehashes; it is a size hint and does not limit the map.
        final HashMap<String, TableInfo.Column> _columnsWapLocation = new HashMap<String, TableInfo.Column>(12);
        // TableInfo.Column takes name, declared type, notNull, primary key position, default value
        // and origin. Position 0 means the column is not in the key, and 1, 2 give its place
        // inside PRIMARY KEY; here id with 1 is the sole key of wap_location. The default is null
        // for every column because no CREATE statement has a DEFAULT clause.
        _columnsWapLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // wap_location declares no foreign keys or indexes, and TableInfo.equals compares these
        // sets too, so adding either to the CREATE statement requires the same entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapLocation = new TableInfo("wap_location", _columnsWapLocation, _foreignKeysWapLocation, _indicesWapLocation);
        // TableInfo.read asks SQLite for the live columns, foreign keys and indexes of the named
        // table; a table missing from the file comes back with no columns and so fails the
        // comparison below.
        final TableInfo _existingWapLocation = TableInfo.read(_db, "wap_location");
        // Equality covers the table name, every column's type, notNull flag and key position, the
        // foreign keys and the indexes; one differing detail is enough to fail.
        if (! _infoWapLocation.equals(_existingWapLocation)) {
          // The message pairs the table with its entity class and prints both descriptions, so a
          // failure report shows where the file and the code diverge.
          return new RoomOpenHelper.ValidationResult(false, "wap_location(com.weldaza.fma.core.data.cache.entities.CachedWapLocation).\n"
                  + " Expected:\n" + _infoWapLocation + "\n"
                  + " Found:\n" + _existingWapLocation);
        }
        // 17 entries, one per user column, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(17);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("First_name", new TableInfo.Column("First_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("marketing_opt_in", new TableInfo.Column("marketing_opt_in", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile_phone", new TableInfo.Column("mobile_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("identity_user_id", new TableInfo.Column("identity_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("corporation_names", new TableInfo.Column("corporation_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("birth_date", new TableInfo.Column("birth_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        // The one expected user index: name index_user_identity_user_id, not unique (false), on
        // identity_user_id ascending; it must match the CREATE INDEX statement in all four.
        _indicesUser.add(new TableInfo.Index("index_user_identity_user_id", false, Arrays.asList("identity_user_id"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // 13 entries for wap_global_settings, all notNull true, as every column in its CREATE
        // statement is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsWapGlobalSettings = new HashMap<String, TableInfo.Column>(13);
        _columnsWapGlobalSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("show_signed_in_visits_only", new TableInfo.Column("show_signed_in_visits_only", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("show_visit_class_count", new TableInfo.Column("show_visit_class_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("defer_add_user", new TableInfo.Column("defer_add_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_facebook_login", new TableInfo.Column("hide_facebook_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_apple_login", new TableInfo.Column("hide_apple_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_google_login", new TableInfo.Column("hide_google_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_home_screen", new TableInfo.Column("hide_home_screen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("video_tab", new TableInfo.Column("video_tab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("sync_credit_card_with_profile", new TableInfo.Column("sync_credit_card_with_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("enable_metrics", new TableInfo.Column("enable_metrics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("whats_hot_label", new TableInfo.Column("whats_hot_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapGlobalSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapGlobalSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapGlobalSettings = new TableInfo("wap_global_settings", _columnsWapGlobalSettings, _foreignKeysWapGlobalSettings, _indicesWapGlobalSettings);
        final TableInfo _existingWapGlobalSettings = TableInfo.read(_db, "wap_global_settings");
        if (! _infoWapGlobalSettings.equals(_existingWapGlobalSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_global_settings(com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings).\n"
                  + " Expected:\n" + _infoWapGlobalSettings + "\n"
                  + " Found:\n" + _existingWapGlobalSettings);
        }
        // passes: 17 entries with id as its only key column; no indexes, so lookups by user_id or
        // site_id scan the table.
        final HashMap<String, TableInfo.Column> _columnsPasses = new HashMap<String, TableInfo.Column>(17);
        _columnsPasses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("total_sessions", new TableInfo.Column("total_sessions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("sessions_remaining", new TableInfo.Column("sessions_remaining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("activated_date", new TableInfo.Column("activated_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("payment_date", new TableInfo.Column("payment_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("is_unlimited", new TableInfo.Column("is_unlimited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("program_type", new TableInfo.Column("program_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPasses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPasses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPasses = new TableInfo("passes", _columnsPasses, _foreignKeysPasses, _indicesPasses);
        final TableInfo _existingPasses = TableInfo.read(_db, "passes");
        if (! _infoPasses.equals(_existingPasses)) {
          return new RoomOpenHelper.ValidationResult(false, "passes(com.weldaza.fma.core.data.cache.entities.CachedPass).\n"
                  + " Expected:\n" + _infoPasses + "\n"
                  + " Found:\n" + _existingPasses);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSite = new HashMap<String, TableInfo.Column>(6);
        _columnsUserSite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("connect_user_id", new TableInfo.Column("connect_user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("site_client_id", new TableInfo.Column("site_client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSite = new TableInfo("user_site", _columnsUserSite, _foreignKeysUserSite, _indicesUserSite);
        final TableInfo _existingUserSite = TableInfo.read(_db, "user_site");
        if (! _infoUserSite.equals(_existingUserSite)) {
          return new RoomOpenHelper.ValidationResult(false, "user_site(com.weldaza.fma.core.data.cache.entities.CachedUserSite).\n"
                  + " Expected:\n" + _infoUserSite + "\n"
                  + " Found:\n" + _existingUserSite);
        }
        // payment_method's key column is TEXT, so its Column carries type TEXT and position 1.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethod = new HashMap<String, TableInfo.Column>(11);
        _columnsPaymentMethod.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("billing_info_id", new TableInfo.Column("billing_info_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("credit_card_type", new TableInfo.Column("credit_card_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("credit_card_last_four_digits", new TableInfo.Column("credit_card_last_four_digits", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("gift_card_id", new TableInfo.Column("gift_card_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethod = new TableInfo("payment_method", _columnsPaymentMethod, _foreignKeysPaymentMethod, _indicesPaymentMethod);
        final TableInfo _existingPaymentMethod = TableInfo.read(_db, "payment_method");
        if (! _infoPaymentMethod.equals(_existingPaymentMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_method(com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod).\n"
                  + " Expected:\n" + _infoPaymentMethod + "\n"
                  + " Found:\n" + _existingPaymentMethod);
        }
        // purchase_history: 7 entries; the key column id is put sixth, matching its place in the
        // CREATE statement, and put order in the map has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsPurchaseHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsPurchaseHistory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("sale_date", new TableInfo.Column("sale_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("purchase_amount", new TableInfo.Column("purchase_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false because site_id is declared plain TEXT without NOT NULL.
        _columnsPurchaseHistory.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false with key position 1, matching the CREATE statement where the AUTOINCREMENT
        // key lacks NOT NULL; recording true here would fail against a file built by
        // createAllTables.
        _columnsPurchaseHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseHistory = new TableInfo("purchase_history", _columnsPurchaseHistory, _foreignKeysPurchaseHistory, _indicesPurchaseHistory);
        final TableInfo _existingPurchaseHistory = TableInfo.read(_db, "purchase_history");
        if (! _infoPurchaseHistory.equals(_existingPurchaseHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_history(com.weldaza.fma.core.data.cache.entities.CachedSaleItem).\n"
                  + " Expected:\n" + _infoPurchaseHistory + "\n"
                  + " Found:\n" + _existingPurchaseHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsGenderOptions = new HashMap<String, TableInfo.Column>(6);
        // Key positions follow PRIMARY KEY(site_id, id), not declaration order: id gets 2 and
        // site_id on the next line gets 1 although id is declared first.
        _columnsGenderOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("gender_option_name", new TableInfo.Column("gender_option_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("is_system", new TableInfo.Column("is_system", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenderOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenderOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenderOptions = new TableInfo("genderOptions", _columnsGenderOptions, _foreignKeysGenderOptions, _indicesGenderOptions);
        final TableInfo _existingGenderOptions = TableInfo.read(_db, "genderOptions");
        if (! _infoGenderOptions.equals(_existingGenderOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "genderOptions(com.weldaza.fma.core.data.cache.entities.CachedGenderOption).\n"
                  + " Expected:\n" + _infoGenderOptions + "\n"
                  + " Found:\n" + _existingGenderOptions);
        }
        // favorite_wap_location_id has just two columns, with wap_location_id as the whole key.
        final HashMap<String, TableInfo.Column> _columnsFavoriteWapLocationId = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteWapLocationId.put("wap_location_id", new TableInfo.Column("wap_location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWapLocationId.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteWapLocationId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteWapLocationId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteWapLocationId = new TableInfo("favorite_wap_location_id", _columnsFavoriteWapLocationId, _foreignKeysFavoriteWapLocationId, _indicesFavoriteWapLocationId);
        final TableInfo _existingFavoriteWapLocationId = TableInfo.read(_db, "favorite_wap_location_id");
        if (! _infoFavoriteWapLocationId.equals(_existingFavoriteWapLocationId)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_wap_location_id(com.weldaza.fma.core.data.cache.entities.CachedFavoriteWapLocationId).\n"
                  + " Expected:\n" + _infoFavoriteWapLocationId + "\n"
                  + " Found:\n" + _existingFavoriteWapLocationId);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceCategories = new HashMap<String, TableInfo.Column>(5);
        // category_id is key position 1 and gym_id position 2, following PRIMARY KEY(category_id,
        // gym_id).
        _columnsServiceCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("gym_id", new TableInfo.Column("gym_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceCategories = new TableInfo("service_categories", _columnsServiceCategories, _foreignKeysServiceCategories, _indicesServiceCategories);
        final TableInfo _existingServiceCategories = TableInfo.read(_db, "service_categories");
        if (! _infoServiceCategories.equals(_existingServiceCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "service_categories(com.weldaza.fma.core.data.cache.entities.CachedServiceCategory).\n"
                  + " Expected:\n" + _infoServiceCategories + "\n"
                  + " Found:\n" + _existingServiceCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(5);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // phone_code is the only country column with notNull false.
        _columnsCountry.put("phone_code", new TableInfo.Column("phone_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "country(com.weldaza.fma.core.data.cache.entities.CachedCountry).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscriberTab = new HashMap<String, TableInfo.Column>(10);
        // tab_id takes key position 2 and site_id, put further down, position 1, following PRIMARY
        // KEY(site_id, tab_id).
        _columnsSubscriberTab.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("consumer_mode_name", new TableInfo.Column("consumer_mode_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("is_reservation", new TableInfo.Column("is_reservation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("is_enrollment", new TableInfo.Column("is_enrollment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("is_appointment", new TableInfo.Column("is_appointment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type_group_ids and tab_data are the only subscriber_tab columns recorded with notNull
        // false.
        _columnsSubscriberTab.put("type_group_ids", new TableInfo.Column("type_group_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("tab_data", new TableInfo.Column("tab_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriberTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriberTab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriberTab = new TableInfo("subscriber_tab", _columnsSubscriberTab, _foreignKeysSubscriberTab, _indicesSubscriberTab);
        final TableInfo _existingSubscriberTab = TableInfo.read(_db, "subscriber_tab");
        if (! _infoSubscriberTab.equals(_existingSubscriberTab)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriber_tab(com.weldaza.fma.core.data.cache.entities.CachedSubscriberTab).\n"
                  + " Expected:\n" + _infoSubscriberTab + "\n"
                  + " Found:\n" + _existingSubscriberTab);
        }
        final HashMap<String, TableInfo.Column> _columnsProvince = new HashMap<String, TableInfo.Column>(6);
        _columnsProvince.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvince = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvince = new HashSet<TableInfo.Index>(1);
        // The expected province index: index_province_countryId, not unique, on countryId
        // ascending, matching its CREATE INDEX statement.
        _indicesProvince.add(new TableInfo.Index("index_province_countryId", false, Arrays.asList("countryId"), Arrays.asList("ASC")));
        final TableInfo _infoProvince = new TableInfo("province", _columnsProvince, _foreignKeysProvince, _indicesProvince);
        final TableInfo _existingProvince = TableInfo.read(_db, "province");
        if (! _infoProvince.equals(_existingProvince)) {
          return new RoomOpenHelper.ValidationResult(false, "province(com.weldaza.fma.core.data.cache.entities.CachedProvince).\n"
                  + " Expected:\n" + _infoProvince + "\n"
                  + " Found:\n" + _existingProvince);
        }
        // 73 equals the number of wap_location_info columns put below; every one of them is
        // recorded notNull true, in line with its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsWapLocationInfo = new HashMap<String, TableInfo.Column>(73);
        _columnsWapLocationInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("address_2", new TableInfo.Column("address_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("monday", new TableInfo.Column("monday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("tuesday", new TableInfo.Column("tuesday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("wednesday", new TableInfo.Column("wednesday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("thursday", new TableInfo.Column("thursday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("friday", new TableInfo.Column("friday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("saturday", new TableInfo.Column("saturday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("sunday", new TableInfo.Column("sunday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("fitmetrix_button_label", new TableInfo.Column("fitmetrix_button_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("fitmetrix_url_template", new TableInfo.Column("fitmetrix_url_template", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("appointment_description_lines", new TableInfo.Column("appointment_description_lines", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("appointments_days_ahead", new TableInfo.Column("appointments_days_ahead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_add_to_calendar", new TableInfo.Column("enable_add_to_calendar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_appointment_booking", new TableInfo.Column("enable_appointment_booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_appointments", new TableInfo.Column("enable_appointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_book_multiple", new TableInfo.Column("enable_book_multiple", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_buy", new TableInfo.Column("enable_buy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_cc_payments", new TableInfo.Column("enable_cc_payments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_class_booking", new TableInfo.Column("enable_class_booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_class_reviews", new TableInfo.Column("enable_class_reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_classes", new TableInfo.Column("enable_classes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_create_account", new TableInfo.Column("enable_create_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_edit_profile", new TableInfo.Column("enable_edit_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_enrollment_booking", new TableInfo.Column("enable_enrollment_booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_enrollments", new TableInfo.Column("enable_enrollments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_geo_fence", new TableInfo.Column("enable_geo_fence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_membership_card", new TableInfo.Column("enable_membership_card", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_perkville", new TableInfo.Column("enable_perkville", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_single_day_enrollments", new TableInfo.Column("enable_single_day_enrollments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_appointments", new TableInfo.Column("enable_subscriber_tabs_appointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_classes", new TableInfo.Column("enable_subscriber_tabs_classes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_enrollments", new TableInfo.Column("enable_subscriber_tabs_enrollments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_management", new TableInfo.Column("enable_subscriber_tabs_management", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_whats_hot", new TableInfo.Column("enable_whats_hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("feedback_email", new TableInfo.Column("feedback_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("group_appointment_programs", new TableInfo.Column("group_appointment_programs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("mbo_tabs_deny_list", new TableInfo.Column("mbo_tabs_deny_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("service_categories_ids_filter", new TableInfo.Column("service_categories_ids_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_appointment_length", new TableInfo.Column("show_appointment_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_book_filter", new TableInfo.Column("show_book_filter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_canceled_classes", new TableInfo.Column("show_canceled_classes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_class_capacity", new TableInfo.Column("show_class_capacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_class_duration", new TableInfo.Column("show_class_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_class_room_information", new TableInfo.Column("show_class_room_information", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Upper-case column name, spelled exactly as in the CREATE statement.
        _columnsWapLocationInfo.put("SHOW_INSTRUCTOR_NAME", new TableInfo.Column("SHOW_INSTRUCTOR_NAME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_map", new TableInfo.Column("show_map", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_membership_card_profile_info", new TableInfo.Column("show_membership_card_profile_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_user_photo", new TableInfo.Column("show_user_photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("sort_appointments_by_date", new TableInfo.Column("sort_appointments_by_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("barcode_type", new TableInfo.Column("barcode_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("services_sort_order", new TableInfo.Column("services_sort_order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("geo_fence_alarm_threshold_min", new TableInfo.Column("geo_fence_alarm_threshold_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("geo_fence_radius_meters", new TableInfo.Column("geo_fence_radius_meters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("autopay_first", new TableInfo.Column("autopay_first", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("autopay_label", new TableInfo.Column("autopay_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("autopay_subheader", new TableInfo.Column("autopay_subheader", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("non_autopay_label", new TableInfo.Column("non_autopay_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("non_autopay_subheader", new TableInfo.Column("non_autopay_subheader", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_messenger_ai", new TableInfo.Column("enable_messenger_ai", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("messenger_ai_token", new TableInfo.Column("messenger_ai_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapLocationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapLocationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapLocationInfo = new TableInfo("wap_location_info", _columnsWapLocationInfo, _foreignKeysWapLocationInfo, _indicesWapLocationInfo);
        final TableInfo _existingWapLocationInfo = TableInfo.read(_db, "wap_location_info");
        if (! _infoWapLocationInfo.equals(_existingWapLocationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_location_info(com.weldaza.fma.core.data.cache.entities.CachedWapLocationInfo).\n"
                  + " Expected:\n" + _infoWapLocationInfo + "\n"
                  + " Found:\n" + _existingWapLocationInfo);
        }
        // wap_promo_groups: 4 entries and no timestamp column, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsWapPromoGroups = new HashMap<String, TableInfo.Column>(4);
        _columnsWapPromoGroups.put("promo_group_id", new TableInfo.Column("promo_group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapPromoGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapPromoGroups.put("promo_group_gym_id", new TableInfo.Column("promo_group_gym_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapPromoGroups.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapPromoGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapPromoGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapPromoGroups = new TableInfo("wap_promo_groups", _columnsWapPromoGroups, _foreignKeysWapPromoGroups, _indicesWapPromoGroups);
        final TableInfo _existingWapPromoGroups = TableInfo.read(_db, "wap_promo_groups");
        if (! _infoWapPromoGroups.equals(_existingWapPromoGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_promo_groups(com.weldaza.fma.core.data.cache.entities.CachedPromoGroup).\n"
                  + " Expected:\n" + _infoWapPromoGroups + "\n"
                  + " Found:\n" + _existingWapPromoGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsWapLocationInfoLinks = new HashMap<String, TableInfo.Column>(4);
        // notNull true with key position 1 because this AUTOINCREMENT key is declared NOT NULL,
        // unlike purchase_history.id.
        _columnsWapLocationInfoLinks.put("link_id", new TableInfo.Column("link_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id here is an ordinary NOT NULL column with position 0, not part of the key.
        _columnsWapLocationInfoLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfoLinks.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfoLinks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapLocationInfoLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapLocationInfoLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapLocationInfoLinks = new TableInfo("wap_location_info_links", _columnsWapLocationInfoLinks, _foreignKeysWapLocationInfoLinks, _indicesWapLocationInfoLinks);
        final TableInfo _existingWapLocationInfoLinks = TableInfo.read(_db, "wap_location_info_links");
        if (! _infoWapLocationInfoLinks.equals(_existingWapLocationInfoLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_location_info_links(com.weldaza.fma.core.data.cache.entities.CachedWapSocialLink).\n"
                  + " Expected:\n" + _infoWapLocationInfoLinks + "\n"
                  + " Found:\n" + _existingWapLocationInfoLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsStaff = new HashMap<String, TableInfo.Column>(14);
        // Positions follow PRIMARY KEY(id, site_id): id is 1 and site_id on the next line is 2.
        // site_id is TEXT in staff, so changing its CREATE type to INTEGER would fail this check.
        _columnsStaff.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("bio", new TableInfo.Column("bio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("sort_order", new TableInfo.Column("sort_order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("is_assistant", new TableInfo.Column("is_assistant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("is_reservation_staff", new TableInfo.Column("is_reservation_staff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("is_appointment_staff", new TableInfo.Column("is_appointment_staff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaff = new TableInfo("staff", _columnsStaff, _foreignKeysStaff, _indicesStaff);
        final TableInfo _existingStaff = TableInfo.read(_db, "staff");
        if (! _infoStaff.equals(_existingStaff)) {
          return new RoomOpenHelper.ValidationResult(false, "staff(com.weldaza.fma.core.data.cache.entities.CachedStaff).\n"
                  + " Expected:\n" + _infoStaff + "\n"
                  + " Found:\n" + _existingStaff);
        }
        final HashMap<String, TableInfo.Column> _columnsSiteSettings = new HashMap<String, TableInfo.Column>(5);
        // site_id is key position 1 and name position 2, from PRIMARY KEY(site_id, name).
        _columnsSiteSettings.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteSettings = new TableInfo("site_settings", _columnsSiteSettings, _foreignKeysSiteSettings, _indicesSiteSettings);
        final TableInfo _existingSiteSettings = TableInfo.read(_db, "site_settings");
        if (! _infoSiteSettings.equals(_existingSiteSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "site_settings(com.weldaza.fma.core.data.cache.entities.GenericCachedSiteSetting).\n"
                  + " Expected:\n" + _infoSiteSettings + "\n"
                  + " Found:\n" + _existingSiteSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsRelatedUserIdentityInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsRelatedUserIdentityInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelatedUserIdentityInfo.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelatedUserIdentityInfo.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelatedUserIdentityInfo.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelatedUserIdentityInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelatedUserIdentityInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelatedUserIdentityInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelatedUserIdentityInfo = new TableInfo("related_user_identity_info", _columnsRelatedUserIdentityInfo, _foreignKeysRelatedUserIdentityInfo, _indicesRelatedUserIdentityInfo);
        final TableInfo _existingRelatedUserIdentityInfo = TableInfo.read(_db, "related_user_identity_info");
        if (! _infoRelatedUserIdentityInfo.equals(_existingRelatedUserIdentityInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "related_user_identity_info(com.weldaza.fma.core.data.cache.entities.CachedRelatedUserIdentityInfo).\n"
                  + " Expected:\n" + _infoRelatedUserIdentityInfo + "\n"
                  + " Found:\n" + _existingRelatedUserIdentityInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUserBusinessLink = new HashMap<String, TableInfo.Column>(5);
        // cache_id alone is the key, so id below carries position 0 even though it holds an id.
        _columnsUserBusinessLink.put("cache_id", new TableInfo.Column("cache_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBusinessLink.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBusinessLink.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBusinessLink.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBusinessLink.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBusinessLink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBusinessLink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBusinessLink = new TableInfo("user_business_link", _columnsUserBusinessLink, _foreignKeysUserBusinessLink, _indicesUserBusinessLink);
        final TableInfo _existingUserBusinessLink = TableInfo.read(_db, "user_business_link");
        if (! _infoUserBusinessLink.equals(_existingUserBusinessLink)) {
          return new RoomOpenHelper.ValidationResult(false, "user_business_link(com.weldaza.fma.core.data.cache.entities.CachedUserBusinessLink).\n"
                  + " Expected:\n" + _infoUserBusinessLink + "\n"
                  + " Found:\n" + _existingUserBusinessLink);
        }
        final HashMap<String, TableInfo.Column> _columnsLiabilityWaiverAgreementState = new HashMap<String, TableInfo.Column>(3);
        // Both key columns of liability_waiver_agreement_state are TEXT, id at position 1 and
        // site_id at 2.
        _columnsLiabilityWaiverAgreementState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiabilityWaiverAgreementState.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiabilityWaiverAgreementState.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiabilityWaiverAgreementState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiabilityWaiverAgreementState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiabilityWaiverAgreementState = new TableInfo("liability_waiver_agreement_state", _columnsLiabilityWaiverAgreementState, _foreignKeysLiabilityWaiverAgreementState, _indicesLiabilityWaiverAgreementState);
        final TableInfo _existingLiabilityWaiverAgreementState = TableInfo.read(_db, "liability_waiver_agreement_state");
        if (! _infoLiabilityWaiverAgreementState.equals(_existingLiabilityWaiverAgreementState)) {
          return new RoomOpenHelper.ValidationResult(false, "liability_waiver_agreement_state(com.weldaza.fma.core.data.cache.entities.CachedLiabilityWaiverAgreementState).\n"
                  + " Expected:\n" + _infoLiabilityWaiverAgreementState + "\n"
                  + " Found:\n" + _existingLiabilityWaiverAgreementState);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscriberUserProfile = new HashMap<String, TableInfo.Column>(26);
        // userId and siteId are the key columns, positions 1 and 2, spelled in camelCase as in the
        // CREATE statement.
        _columnsSubscriberUserProfile.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("addressLine", new TableInfo.Column("addressLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("birthDate", new TableInfo.Column("birthDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emailOptIn", new TableInfo.Column("emailOptIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emergencyContactInfoEmail", new TableInfo.Column("emergencyContactInfoEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emergencyContactInfoName", new TableInfo.Column("emergencyContactInfoName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emergencyContactInfoPhone", new TableInfo.Column("emergencyContactInfoPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("emergencyContactInfoRelationship", new TableInfo.Column("emergencyContactInfoRelationship", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("homePhone", new TableInfo.Column("homePhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("isCompany", new TableInfo.Column("isCompany", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("isMale", new TableInfo.Column("isMale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("liabilityRelease", new TableInfo.Column("liabilityRelease", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("middleName", new TableInfo.Column("middleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("mobilePhone", new TableInfo.Column("mobilePhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("postalCode", new TableInfo.Column("postalCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("referredBy", new TableInfo.Column("referredBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("workPhone", new TableInfo.Column("workPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberUserProfile.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriberUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriberUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriberUserProfile = new TableInfo("subscriber_user_profile", _columnsSubscriberUserProfile, _foreignKeysSubscriberUserProfile, _indicesSubscriberUserProfile);
        final TableInfo _existingSubscriberUserProfile = TableInfo.read(_db, "subscriber_user_profile");
        if (! _infoSubscriberUserProfile.equals(_existingSubscriberUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriber_user_profile(com.weldaza.fma.core.data.cache.entities.CachedSubscriberClientProfile).\n"
                  + " Expected:\n" + _infoSubscriberUserProfile + "\n"
                  + " Found:\n" + _existingSubscriberUserProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsClientCreditCard = new HashMap<String, TableInfo.Column>(12);
        // site_id gets position 2 and client_id position 1, from PRIMARY KEY(client_id, site_id),
        // although site_id is put first.
        _columnsClientCreditCard.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The nine card and billing columns from here down are recorded notNull false, matching
        // their plain TEXT declarations.
        _columnsClientCreditCard.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("last_four", new TableInfo.Column("last_four", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("card_holder", new TableInfo.Column("card_holder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("exp_month", new TableInfo.Column("exp_month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("exp_year", new TableInfo.Column("exp_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("billing_address", new TableInfo.Column("billing_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("billing_city", new TableInfo.Column("billing_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("billing_state", new TableInfo.Column("billing_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("billing_postal_code", new TableInfo.Column("billing_postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientCreditCard.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientCreditCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientCreditCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientCreditCard = new TableInfo("client_credit_card", _columnsClientCreditCard, _foreignKeysClientCreditCard, _indicesClientCreditCard);
        final TableInfo _existingClientCreditCard = TableInfo.read(_db, "client_credit_card");
        if (! _infoClientCreditCard.equals(_existingClientCreditCard)) {
          return new RoomOpenHelper.ValidationResult(false, "client_credit_card(com.weldaza.fma.core.data.cache.entities.CachedClientCreditCard).\n"
                  + " Expected:\n" + _infoClientCreditCard + "\n"
                  + " Found:\n" + _existingClientCreditCard);
        }
        final HashMap<String, TableInfo.Column> _columnsClientAssignableId = new HashMap<String, TableInfo.Column>(4);
        // Same key layout as client_credit_card: client_id position 1, site_id position 2.
        _columnsClientAssignableId.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientAssignableId.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientAssignableId.put("check_in_id", new TableInfo.Column("check_in_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClientAssignableId.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClientAssignableId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClientAssignableId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClientAssignableId = new TableInfo("client_assignable_id", _columnsClientAssignableId, _foreignKeysClientAssignableId, _indicesClientAssignableId);
        final TableInfo _existingClientAssignableId = TableInfo.read(_db, "client_assignable_id");
        if (! _infoClientAssignableId.equals(_existingClientAssignableId)) {
          return new RoomOpenHelper.ValidationResult(false, "client_assignable_id(com.weldaza.fma.core.data.cache.entities.CachedSubscriberClientCheckInId).\n"
                  + " Expected:\n" + _infoClientAssignableId + "\n"
                  + " Found:\n" + _existingClientAssignableId);
        }
        final HashMap<String, TableInfo.Column> _columnsPromos = new HashMap<String, TableInfo.Column>(8);
        // promos is keyed by a TEXT id alone; gym_id and group_id are ordinary TEXT columns.
        _columnsPromos.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromos.put("gym_id", new TableInfo.Column("gym_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromos.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromos.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromos.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromos.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromos.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromos.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromos = new TableInfo("promos", _columnsPromos, _foreignKeysPromos, _indicesPromos);
        final TableInfo _existingPromos = TableInfo.read(_db, "promos");
        if (! _infoPromos.equals(_existingPromos)) {
          return new RoomOpenHelper.ValidationResult(false, "promos(com.weldaza.fma.core.data.cache.entities.CachedPromo).\n"
                  + " Expected:\n" + _infoPromos + "\n"
                  + " Found:\n" + _existingPromos);
        }
        // Reached only when all 25 comparisons matched; the null message is never shown.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7f52c3923d1c49d1180f0dda92bdc09", "492b616eb15c085a9aa1d7f22da4bf38");
    // Context and name come from the builder; with the default framework factory a null name opens
    // an in-memory database, so nothing survives the process.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration decides which helper, and so which database handle
    // type, the callback sees; that handle type is what the instanceof checks throughout test,
    // while the callback itself stays the same.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes can be reported to observers; registering an observer on a name
  // missing from this list fails, so every table created above is named here.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table is an FTS table with shadow tables to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match the CREATE TABLE names exactly, including the camelCase genderOptions;
    // room_master_table is left out as Room's own table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wap_location","user","wap_global_settings","passes","user_site","payment_method","purchase_history","genderOptions","favorite_wap_location_id","service_categories","country","subscriber_tab","province","wap_location_info","wap_promo_groups","wap_location_info_links","staff","site_settings","related_user_identity_info","user_business_link","liability_waiver_agreement_state","subscriber_user_profile","client_credit_card","client_assignable_id","promos");
  }

  // Empties all 25 tables but keeps their structure and room_master_table, so the version and
  // identity hash survive and the next open needs no recreate. DELETE FROM does not reset the
  // counters SQLite keeps for AUTOINCREMENT keys, so purchase_history and wap_location_info_links
  // continue numbering where they stopped.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can take long.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, which can run creation, migration
    // and validation before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begun through RoomDatabase rather than on _db directly, so Room's invalidation tracker
      // syncs its triggers first and, once the outermost transaction ends, tells observers that
      // every emptied table changed.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `wap_location`");
      } else {
        _db.execSQL("DELETE FROM `wap_location`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user`");
      } else {
        _db.execSQL("DELETE FROM `user`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `wap_global_settings`");
      } else {
        _db.execSQL("DELETE FROM `wap_global_settings`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `passes`");
      } else {
        _db.execSQL("DELETE FROM `passes`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user_site`");
      } else {
        _db.execSQL("DELETE FROM `user_site`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `payment_method`");
      } else {
        _db.execSQL("DELETE FROM `payment_method`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `purchase_history`");
      } else {
        _db.execSQL("DELETE FROM `purchase_history`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `genderOptions`");
      } else {
        _db.execSQL("DELETE FROM `genderOptions`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `favorite_wap_location_id`");
      } else {
        _db.execSQL("DELETE FROM `favorite_wap_location_id`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `service_categories`");
      } else {
        _db.execSQL("DELETE FROM `service_categories`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `country`");
      } else {
        _db.execSQL("DELETE FROM `country`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `subscriber_tab`");
      } else {
        _db.execSQL("DELETE FROM `subscriber_tab`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `province`");
      } else {
        _db.execSQL("DELETE FROM `province`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `wap_location_info`");
      } else {
        _db.execSQL("DELETE FROM `wap_location_info`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `wap_promo_groups`");
      } else {
        _db.execSQL("DELETE FROM `wap_promo_groups`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `wap_location_info_links`");
      } else {
        _db.execSQL("DELETE FROM `wap_location_info_links`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `staff`");
      } else {
        _db.execSQL("DELETE FROM `staff`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `site_settings`");
      } else {
        _db.execSQL("DELETE FROM `site_settings`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `related_user_identity_info`");
      } else {
        _db.execSQL("DELETE FROM `related_user_identity_info`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `user_business_link`");
      } else {
        _db.execSQL("DELETE FROM `user_business_link`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `liability_waiver_agreement_state`");
      } else {
        _db.execSQL("DELETE FROM `liability_waiver_agreement_state`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `subscriber_user_profile`");
      } else {
        _db.execSQL("DELETE FROM `subscriber_user_profile`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `client_credit_card`");
      } else {
        _db.execSQL("DELETE FROM `client_credit_card`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `client_assignable_id`");
      } else {
        _db.execSQL("DELETE FROM `client_assignable_id`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `promos`");
      } else {
        _db.execSQL("DELETE FROM `promos`");
      }
      // Marks success only after all 25 deletes ran; if any statement throws, endTransaction in
      // finally rolls every delete back, so no table is left cleared while others still hold rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or threw; on a throw the steps below still run before
      // the exception leaves the method.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction; when the caller already had a transaction
      // open, endTransaction above closed only the inner level, so VACUUM is skipped and the freed
      // space stays in the file until a later call.
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  // Double-checked locking: the unlocked read returns the DAO once it exists, and only the first
  // callers enter the synchronized block. All 24 getters lock on this same instance, so first
  // calls to two different getters briefly wait for each other.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unlocked read and taking the lock; without it two UserDaoImpl objects could be built.
        if(_userDao == null) {
          // The DAO gets this database instance and runs its queries and transactions through it,
          // so it lives exactly as long as this instance.
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy pattern as userDao: one PassesDaoImpl per database instance.
  @Override
  public PassesDao passesDao() {
    if (_passesDao != null) {
      return _passesDao;
    } else {
      synchronized(this) {
        if(_passesDao == null) {
          _passesDao = new PassesDaoImpl(this);
        }
        return _passesDao;
      }
    }
  }

  @Override
  public UserSiteDao userSiteDao() {
    if (_userSiteDao != null) {
      return _userSiteDao;
    } else {
      synchronized(this) {
        if(_userSiteDao == null) {
          _userSiteDao = new UserSiteDaoImpl(this);
        }
        return _userSiteDao;
      }
    }
  }

  @Override
  public PaymentMethodDao paymentMethodDao() {
    if (_paymentMethodDao != null) {
      return _paymentMethodDao;
    } else {
      synchronized(this) {
        if(_paymentMethodDao == null) {
          _paymentMethodDao = new PaymentMethodDaoImpl(this);
        }
        return _paymentMethodDao;
      }
    }
  }

  @Override
  public PurchaseHistoryDao purchaseHistoryDao() {
    if (_purchaseHistoryDao != null) {
      return _purchaseHistoryDao;
    } else {
      synchronized(this) {
        if(_purchaseHistoryDao == null) {
          _purchaseHistoryDao = new PurchaseHistoryDaoImpl(this);
        }
        return _purchaseHistoryDao;
      }
    }
  }

  @Override
  public GenderOptionDao genderOptionDao() {
    if (_genderOptionDao != null) {
      return _genderOptionDao;
    } else {
      synchronized(this) {
        if(_genderOptionDao == null) {
          _genderOptionDao = new GenderOptionDaoImpl(this);
        }
        return _genderOptionDao;
      }
    }
  }

  // Same lazy pattern, but the object built is a WapLocationDaoImpl, matching the LocationDao
  // field declared above.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new WapLocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public FavoriteWapLocationDao favoriteWapLocationDao() {
    if (_favoriteWapLocationDao != null) {
      return _favoriteWapLocationDao;
    } else {
      synchronized(this) {
        if(_favoriteWapLocationDao == null) {
          _favoriteWapLocationDao = new FavoriteWapLocationDaoImpl(this);
        }
        return _favoriteWapLocationDao;
      }
    }
  }

  @Override
  public ServiceCategoryDao serviceCategoryDao() {
    if (_serviceCategoryDao != null) {
      return _serviceCategoryDao;
    } else {
      synchronized(this) {
        if(_serviceCategoryDao == null) {
          _serviceCategoryDao = new ServiceCategoryDaoImpl(this);
        }
        return _serviceCategoryDao;
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDaoImpl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public ProvinceDao provinceDao() {
    if (_provinceDao != null) {
      return _provinceDao;
    } else {
      synchronized(this) {
        if(_provinceDao == null) {
          _provinceDao = new ProvinceDaoImpl(this);
        }
        return _provinceDao;
      }
    }
  }

  @Override
  public SubscriberTabDao subscriberTabDao() {
    if (_subscriberTabDao != null) {
      return _subscriberTabDao;
    } else {
      synchronized(this) {
        if(_subscriberTabDao == null) {
          _subscriberTabDao = new SubscriberTabDaoImpl(this);
        }
        return _subscriberTabDao;
      }
    }
  }

  @Override
  public WapLocationInfoDao wapLocationInfoDao() {
    if (_wapLocationInfoDao != null) {
      return _wapLocationInfoDao;
    } else {
      synchronized(this) {
        if(_wapLocationInfoDao == null) {
          _wapLocationInfoDao = new WapLocationInfoDaoImpl(this);
        }
        return _wapLocationInfoDao;
      }
    }
  }

  @Override
  public PromoDao promoDao() {
    if (_promoDao != null) {
      return _promoDao;
    } else {
      synchronized(this) {
        if(_promoDao == null) {
          _promoDao = new PromoDaoImpl(this);
        }
        return _promoDao;
      }
    }
  }

  @Override
  public WapPromoGroupDao wapPromoGroupDao() {
    if (_wapPromoGroupDao != null) {
      return _wapPromoGroupDao;
    } else {
      synchronized(this) {
        if(_wapPromoGroupDao == null) {
          _wapPromoGroupDao = new WapPromoGroupDaoImpl(this);
        }
        return _wapPromoGroupDao;
      }
    }
  }

  @Override
  public StaffDao staffDao() {
    if (_staffDao != null) {
      return _staffDao;
    } else {
      synchronized(this) {
        if(_staffDao == null) {
          _staffDao = new StaffDaoImpl(this);
        }
        return _staffDao;
      }
    }
  }

  // GlobalSettingsDao follows the same pattern; its converter list comes from a differently named
  // method, see getRequiredTypeConverters.
  @Override
  public GlobalSettingsDao globalSettingsDao() {
    if (_globalSettingsDao != null) {
      return _globalSettingsDao;
    } else {
      synchronized(this) {
        if(_globalSettingsDao == null) {
          _globalSettingsDao = new GlobalSettingsDaoImpl(this);
        }
        return _globalSettingsDao;
      }
    }
  }

  @Override
  public SiteSettingsDao siteSettingsDao() {
    if (_siteSettingsDao != null) {
      return _siteSettingsDao;
    } else {
      synchronized(this) {
        if(_siteSettingsDao == null) {
          _siteSettingsDao = new SiteSettingsDaoImpl(this);
        }
        return _siteSettingsDao;
      }
    }
  }

  @Override
  public RelatedUserDao relatedUserDao() {
    if (_relatedUserDao != null) {
      return _relatedUserDao;
    } else {
      synchronized(this) {
        if(_relatedUserDao == null) {
          _relatedUserDao = new RelatedUserDaoImpl(this);
        }
        return _relatedUserDao;
      }
    }
  }

  @Override
  public UserBusinessLinkDao userBusinessLinkDao() {
    if (_userBusinessLinkDao != null) {
      return _userBusinessLinkDao;
    } else {
      synchronized(this) {
        if(_userBusinessLinkDao == null) {
          _userBusinessLinkDao = new UserBusinessLinkDaoImpl(this);
        }
        return _userBusinessLinkDao;
      }
    }
  }

  @Override
  public LiabilityWaiverAgreementStateDao liabilityWaiverAgreementStateDao() {
    if (_liabilityWaiverAgreementStateDao != null) {
      return _liabilityWaiverAgreementStateDao;
    } else {
      synchronized(this) {
        if(_liabilityWaiverAgreementStateDao == null) {
          _liabilityWaiverAgreementStateDao = new LiabilityWaiverAgreementStateDaoImpl(this);
        }
        return _liabilityWaiverAgreementStateDao;
      }
    }
  }

  @Override
  public SubscriberUserProfileDao subscriberUserProfileDao() {
    if (_subscriberUserProfileDao != null) {
      return _subscriberUserProfileDao;
    } else {
      synchronized(this) {
        if(_subscriberUserProfileDao == null) {
          _subscriberUserProfileDao = new SubscriberUserProfileDaoImpl(this);
        }
        return _subscriberUserProfileDao;
      }
    }
  }

  @Override
  public ClientCreditCardDao clientCreditCardDao() {
    if (_clientCreditCardDao != null) {
      return _clientCreditCardDao;
    } else {
      synchronized(this) {
        if(_clientCreditCardDao == null) {
          _clientCreditCardDao = new ClientCreditCardDaoImpl(this);
        }
        return _clientCreditCardDao;
      }
    }
  }

  @Override
  public ClientAssignableIdDao clientAssignableIdDao() {
    if (_clientAssignableIdDao != null) {
      return _clientAssignableIdDao;
    } else {
      synchronized(this) {
        if(_clientAssignableIdDao == null) {
          _clientAssignableIdDao = new ClientAssignableIdDaoImpl(this);
        }
        return _clientAssignableIdDao;
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports; Room checks this
  // map against converters the builder supplied through addTypeConverter when the database is set
  // up, failing early when one is missing. Keys are interfaces, not impl classes, so LocationDao
  // maps to WapLocationDaoImpl's list.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    // PassesDaoImpl reports its list through getDependencies; the list is entered under PassesDao
    // like any other.
    _typeConvertersMap.put(PassesDao.class, PassesDaoImpl.getDependencies());
    _typeConvertersMap.put(UserSiteDao.class, UserSiteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodDao.class, PaymentMethodDaoImpl.getRequiredConverters());
    // PurchaseHistoryDaoImpl, and GlobalSettingsDaoImpl further down, report their lists through
    // emptyClassList instead of getRequiredConverters; what they return is entered under their
    // interfaces like any other list.
    _typeConvertersMap.put(PurchaseHistoryDao.class, PurchaseHistoryDaoImpl.emptyClassList());
    _typeConvertersMap.put(GenderOptionDao.class, GenderOptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, WapLocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteWapLocationDao.class, FavoriteWapLocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ServiceCategoryDao.class, ServiceCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProvinceDao.class, ProvinceDaoImpl.getRequiredConverters());
    // SubscriberTabDaoImpl, PromoDaoImpl and WapPromoGroupDaoImpl name their method
    // getRequiredTypeConverters; the map treats their lists the same way.
    _typeConvertersMap.put(SubscriberTabDao.class, SubscriberTabDaoImpl.getRequiredTypeConverters());
    _typeConvertersMap.put(WapLocationInfoDao.class, WapLocationInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PromoDao.class, PromoDaoImpl.getRequiredTypeConverters());
    _typeConvertersMap.put(WapPromoGroupDao.class, WapPromoGroupDaoImpl.getRequiredTypeConverters());
    _typeConvertersMap.put(StaffDao.class, StaffDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GlobalSettingsDao.class, GlobalSettingsDaoImpl.emptyClassList());
    _typeConvertersMap.put(SiteSettingsDao.class, SiteSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RelatedUserDao.class, RelatedUserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserBusinessLinkDao.class, UserBusinessLinkDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LiabilityWaiverAgreementStateDao.class, LiabilityWaiverAgreementStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubscriberUserProfileDao.class, SubscriberUserProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClientCreditCardDao.class, ClientCreditCardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClientAssignableIdDao.class, ClientAssignableIdDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so no AutoMigrationSpec instance has to be passed to the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so version changes rely only on migrations added to the builder or
  // on destructive recreation through dropAllTables and createAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments gives an empty fixed-size list, so callers cannot add to
    // it.
    return Arrays.asList();
  }
}
