package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Link between an identity user and a client of one site; [cacheId] joins both so each link is one row. */
@Entity(tableName = "user_business_link")
data class UserBusinessLinkEntity(
    @PrimaryKey @ColumnInfo(name = "cache_id") val cacheId: String,
    @ColumnInfo(name = "id") val identityUserId: String,
    @ColumnInfo(name = "client_id") val clientId: String,
    @ColumnInfo(name = "site_id") val siteId: Long,
) : CachedEntity() {

    constructor(identityUserId: String, clientId: String, siteId: Long) :
        this(cacheIdOf(identityUserId, clientId, siteId), identityUserId, clientId, siteId)

    companion object {
        fun cacheIdOf(identityUserId: String, clientId: String, siteId: Long): String =
            "$identityUserId:$siteId:$clientId"
    }
}
