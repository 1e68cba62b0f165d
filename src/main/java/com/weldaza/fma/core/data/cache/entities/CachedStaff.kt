/*
 * Room entity that caches each staff member's profile and role flags in the "staff" table, with
 * one row per staff id per site.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key pairs id with site_id, so one staff id may hold a separate row at each site.
 */
@Entity(
    tableName = "staff",
    primaryKeys = ["id", "site_id"],
)
/**
 * sortOrder is stored as text, so ordering on that column is lexical, which puts "10" before "9".
 */
data class CachedStaff(
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "site_id")
    val siteId: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "first_name")
    val firstName: String,
    @ColumnInfo(name = "last_name")
    val lastName: String,
    @ColumnInfo(name = "email")
    val email: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
    @ColumnInfo(name = "gender")
    val gender: String,
    @ColumnInfo(name = "bio")
    val bio: String,
    @ColumnInfo(name = "sort_order")
    val sortOrder: String,
    @ColumnInfo(name = "is_assistant")
    val isAssistant: Boolean,
    @ColumnInfo(name = "is_reservation_staff")
    val isReservationStaff: Boolean,
    @ColumnInfo(name = "is_appointment_staff")
    val isAppointmentStaff: Boolean,
) : CachedEntity() {
    companion object
}
