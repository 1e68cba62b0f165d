/*
 * Records one liability waiver agreement per pair of id and site_id, both strings that form the
 * composite primary key. Unlike the other entities, it has a protected no-argument constructor,
 * passes 0L to CachedEntity, and receives its two columns through lateinit properties set after
 * construction.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "liability_waiver_agreement_state", primaryKeys = ["id", "site_id"])
class CachedLiabilityWaiverAgreementState protected constructor() : CachedEntity(0L) {

    /**
     * Must be assigned before equals, hashCode or toString run, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    @ColumnInfo(name = "id")
    lateinit var id: String

    @ColumnInfo(name = "site_id")
    lateinit var siteId: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedLiabilityWaiverAgreementState) return false

        if (id != other.id) return false
        if (siteId != other.siteId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + siteId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedLiabilityWaiverAgreementState(id=$id, siteId=$siteId)"
    }

    companion object
}
