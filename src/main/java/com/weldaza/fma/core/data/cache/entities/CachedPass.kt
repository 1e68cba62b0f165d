/*
 * Stores one purchased pass per row of the passes table, keyed by its numeric id. Alongside the
 * product, program, site, client and user ids, it keeps session counts, active and unlimited
 * flags, and three dates held as plain strings with no parsing here. Equality, hashing and
 * printing all walk the same sixteen columns in declaration order, so adding a column means
 * updating equals, hashCode and toString together.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity class to represent a pass the user purchased.
 */
@Entity(tableName = "passes")
class CachedPass(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "product_id")
    val productId: Long,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "total_sessions")
    val totalSessions: Int,

    @ColumnInfo(name = "sessions_remaining")
    val sessionsRemaining: Int,

    @ColumnInfo(name = "is_active")
    val isActive: Boolean,

    @ColumnInfo(name = "expiration_date")
    val expirationDate: String,

    @ColumnInfo(name = "activated_date")
    val activatedDate: String,

    @ColumnInfo(name = "payment_date")
    val paymentDate: String,

    @ColumnInfo(name = "is_unlimited")
    val isUnlimited: Boolean,

    @ColumnInfo(name = "program_id")
    val programId: Int,

    @ColumnInfo(name = "program_type")
    val programType: String,

    @ColumnInfo(name = "site_name")
    val siteName: String,

    @ColumnInfo(name = "site_id")
    val siteId: Long,

    @ColumnInfo(name = "client_id")
    val clientId: Long,

    @ColumnInfo(name = "user_id")
    val userId: String
) : CachedEntity() {

    /**
     * Every column takes part, so a pass whose sessionsRemaining drops from 5 to 4 no longer
     * equals its earlier copy even though the id is unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedPass) return false
        if (id != other.id) return false
        if (productId != other.productId) return false
        if (name != other.name) return false
        if (totalSessions != other.totalSessions) return false
        if (sessionsRemaining != other.sessionsRemaining) return false
        if (isActive != other.isActive) return false
        if (expirationDate != other.expirationDate) return false
        if (activatedDate != other.activatedDate) return false
        if (paymentDate != other.paymentDate) return false
        if (isUnlimited != other.isUnlimited) return false
        if (programId != other.programId) return false
        if (programType != other.programType) return false
        if (siteName != other.siteName) return false
        if (siteId != other.siteId) return false
        if (clientId != other.clientId) return false
        if (userId != other.userId) return false
        return true
    }

    /**
     * Long columns go through Long.hashCode, which folds the high and low 32 bits together; Int
     * columns are added as they are, and booleans as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        // For example, id 1 and productId 2 give 1, then 31*1+2 = 33, before the name hash is
        // mixed in. Larger values overflow and wrap silently, which still keeps the hash
        // consistent with equals.
        result = 31 * result + productId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + totalSessions
        result = 31 * result + sessionsRemaining
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + activatedDate.hashCode()
        result = 31 * result + paymentDate.hashCode()
        result = 31 * result + (if (isUnlimited) 1 else 0)
        result = 31 * result + programId
        result = 31 * result + programType.hashCode()
        result = 31 * result + siteName.hashCode()
        result = 31 * result + siteId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    /**
     * Prints every column, including userId and clientId, in constructor order.
     */
    override fun toString(): String {
        return "CachedPass(id=$id, productId=$productId, name=$name, totalSessions=$totalSessions, sessionsRemaining=$sessionsRemaining, isActive=$isActive, expirationDate=$expirationDate, activatedDate=$activatedDate, paymentDate=$paymentDate, isUnlimited=$isUnlimited, programId=$programId, programType=$programType, siteName=$siteName, siteId=$siteId, clientId=$clientId, userId=$userId)"
    }

    companion object
}
