/*
 * Room entity that caches one subscriber tab per site. Its composite key is (site_id, tab_id), so
 * the same tab id can appear on several sites. The name and groupIds columns are also exposed as
 * consumerModeName and typeGroupIds. groupIds is a List<Int>, which Room can store only through a
 * type converter.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "subscriber_tab", primaryKeys = ["site_id", "tab_id"])
data class SubscriberTabEntity(
    @ColumnInfo(name = "tab_id") val tabId: Int,
    @ColumnInfo(name = "consumer_mode_name") val name: String?,
    @ColumnInfo(name = "sort_order") val sortOrder: Int,
    @ColumnInfo(name = "is_reservation") val isReservation: Boolean,
    @ColumnInfo(name = "is_enrollment") val isEnrollment: Boolean,
    @ColumnInfo(name = "is_appointment") val isAppointment: Boolean,
    @ColumnInfo(name = "type_group_ids") val groupIds: List<Int>?,
    @ColumnInfo(name = "tab_data") val tabData: String?,
    @ColumnInfo(name = "site_id") val siteId: Long,
) : CachedEntity() {
    val consumerModeName: String?
        get() = name
    val typeGroupIds: List<Int>?
        get() = groupIds

    companion object
}
