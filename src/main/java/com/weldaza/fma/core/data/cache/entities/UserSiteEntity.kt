/*
 * Room entity that caches one site linked to a connect user. It is keyed by id alone, which
 * userSiteId exposes again, and it inherits CachedEntity's one-day staleness.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_site")
data class UserSiteEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "connect_user_id") val connectUserId: String,
    @ColumnInfo(name = "site_id") val siteId: Long,
    @ColumnInfo(name = "site_name") val siteName: String,
    @ColumnInfo(name = "site_client_id") val siteClientId: Long,
) : CachedEntity() {
    val userSiteId: Long
        get() = id

    companion object
}
