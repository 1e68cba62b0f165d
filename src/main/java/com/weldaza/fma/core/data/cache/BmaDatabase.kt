/*
 * Declares the Room database that holds the app's cache tables. The @Database list names every
 * entity Room creates a table for. The @TypeConverters list lets those entities store field types
 * that SQLite has no column type for. Room's generated subclass implements each abstract accessor
 * to return a DAO bound to this database. Callers build one instance and reach every table through
 * these accessors, so a DAO must be declared here to be usable.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.cache.CachedPromoGroup
import app.cache.CachedWapSocialLink
import com.weldaza.fma.core.data.cache.entities.CachedFavoriteWapLocationId
import com.weldaza.fma.core.data.cache.entities.CachedGenderOption
import com.weldaza.fma.core.data.cache.entities.CachedLiabilityWaiverAgreementState
import com.weldaza.fma.core.data.cache.entities.CachedPass
import com.weldaza.fma.core.data.cache.entities.CachedPaymentMethod
import com.weldaza.fma.core.data.cache.entities.CachedPromo
import com.weldaza.fma.core.data.cache.entities.CachedProvince
import com.weldaza.fma.core.data.cache.entities.CachedRelatedUserIdentityInfo
import com.weldaza.fma.core.data.cache.entities.CachedSaleItem
import com.weldaza.fma.core.data.cache.entities.CachedServiceCategory
import com.weldaza.fma.core.data.cache.entities.CachedStaff
import com.weldaza.fma.core.data.cache.entities.CachedSubscriberClientCheckInId
import com.weldaza.fma.core.data.cache.entities.CachedSubscriberUserProfile
import com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings
import com.weldaza.fma.core.data.cache.entities.CachedWapLocation
import com.weldaza.fma.core.data.cache.entities.CachedWapLocationInfo
import com.weldaza.fma.core.data.cache.entities.CachedCountry
import com.weldaza.fma.core.data.cache.entities.CachedClientCreditCard as ClientCreditCard2
import com.weldaza.fma.core.data.cache.entities.GenericCachedSiteSetting
import com.weldaza.fma.core.data.cache.entities.SubscriberTabEntity
import com.weldaza.fma.core.data.cache.entities.UserBusinessLinkEntity as UserBusinessLink
import com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile as UserProfile2
import com.weldaza.fma.core.data.cache.entities.UserSiteEntity
import com.weldaza.fma.core.data.cache.mapper.converters.StringListTypeConverter
import com.mindbodyonline.videoplayer.data.cache.VideoCacheTypeConverter
import converters.DateConverter
import converters.DateTimeConverter

/**
 * Converters declared here apply to every entity and DAO in this database; removing one makes Room
 * reject, at build time, any field that relied on it.
 */
@TypeConverters(
    DateTimeConverter::class, VideoCacheTypeConverter::class, StringListTypeConverter::class,
    DateConverter::class,
)
/**
 * Adding, removing or changing an entity here alters the schema. That change needs the version
 * raised and a migration or destructive fallback supplied where the database is built, or Room
 * fails when it opens an existing file.
 */
@Database(
    entities = [
        CachedWapLocation::class,
        UserProfile2::class,
        CachedWapGlobalSettings::class,
        CachedPass::class,
        UserSiteEntity::class,
        CachedPaymentMethod::class,
        CachedSaleItem::class,
        CachedGenderOption::class,
        CachedFavoriteWapLocationId::class,
        CachedServiceCategory::class,
        CachedCountry::class,
        SubscriberTabEntity::class,
        CachedProvince::class,
        CachedWapLocationInfo::class,
        CachedPromoGroup::class,
        CachedWapSocialLink::class,
        CachedStaff::class,
        GenericCachedSiteSetting::class,
        CachedRelatedUserIdentityInfo::class,
        UserBusinessLink::class,
        CachedLiabilityWaiverAgreementState::class,
        CachedSubscriberUserProfile::class,
        ClientCreditCard2::class,
        CachedSubscriberClientCheckInId::class,
        CachedPromo::class,
    ], version = 45
)
/**
 * Abstract because Room generates the concrete subclass and the body of each accessor below.
 */
abstract class BmaDatabase : RoomDatabase() {
    /**
     * Each accessor returns a DAO over the tables listed above; a DAO query that names a table
     * missing from the entities list fails at build time.
     */
    abstract fun userDao(): UserDao
    abstract fun passesDao(): PassesDao
    abstract fun userSiteDao(): UserSiteDao
    abstract fun paymentMethodDao(): PaymentMethodDao
    abstract fun purchaseHistoryDao(): PurchaseHistoryDao
    abstract fun genderOptionDao(): GenderOptionDao
    abstract fun locationDao(): LocationDao
    abstract fun favoriteWapLocationDao(): FavoriteWapLocationDao
    abstract fun serviceCategoryDao(): ServiceCategoryDao
    abstract fun countryDao(): CountryDao
    abstract fun provinceDao(): ProvinceDao
    abstract fun subscriberTabDao(): SubscriberTabDao
    abstract fun wapLocationInfoDao(): WapLocationInfoDao
    abstract fun promoDao(): PromoDao
    abstract fun wapPromoGroupDao(): WapPromoGroupDao
    abstract fun staffDao(): StaffDao
    abstract fun globalSettingsDao(): GlobalSettingsDao
    abstract fun siteSettingsDao(): SiteSettingsDao
    abstract fun relatedUserDao(): RelatedUserDao
    abstract fun userBusinessLinkDao(): UserBusinessLinkDao
    abstract fun liabilityWaiverAgreementStateDao(): LiabilityWaiverAgreementStateDao
    abstract fun subscriberUserProfileDao(): SubscriberUserProfileDao
    abstract fun clientCreditCardDao(): ClientCreditCardDao
    /**
     * A new DAO needs its own abstract accessor added here before callers can obtain it from the
     * database instance.
     */
    abstract fun clientAssignableIdDao(): ClientAssignableIdDao
}
