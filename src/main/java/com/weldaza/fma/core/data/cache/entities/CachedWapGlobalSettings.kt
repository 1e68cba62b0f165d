/*
 * Defines a Room table holding a row of app-wide settings (sign-in display flags, login-option
 * visibility, home screen and metrics switches, a video tab value and a label), so these values
 * can be read from the local database; each constructor property maps to one named column.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id column is the primary key, so the table holds at most one row per id value, and since no
 * property is nullable, Room declares every column NOT NULL.
 */
@Entity(tableName = "wap_global_settings")
data class CachedWapGlobalSettings(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "show_signed_in_visits_only")
    val showSignedInVisitsOnly: Boolean,
    @ColumnInfo(name = "show_visit_class_count")
    val showVisitClassCount: Boolean,
    @ColumnInfo(name = "defer_add_user")
    val deferAddUser: Boolean,
    @ColumnInfo(name = "hide_facebook_login")
    val hideFacebookLogin: Boolean,
    @ColumnInfo(name = "hide_apple_login")
    val hideAppleLogin: Boolean,
    @ColumnInfo(name = "hide_google_login")
    val hideGoogleLogin: Boolean,
    @ColumnInfo(name = "hide_home_screen")
    val hideHomeScreen: Boolean,
    @ColumnInfo(name = "video_tab")
    val videoTab: String,
    @ColumnInfo(name = "sync_credit_card_with_profile")
    val syncCreditCardWithProfile: Boolean,
    @ColumnInfo(name = "enable_metrics")
    val enableMetrics: Boolean,
    @ColumnInfo(name = "whats_hot_label")
    val whatsHotLabel: String,
) : CachedEntity()
