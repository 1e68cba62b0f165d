/*
 * Bundles a cached WAP location's info with its promo groups and social links as a Room relation
 * result rather than a table of its own. Room fills info from the embedded columns, then loads
 * each related list by matching the info's id column. The duration comes straight from the info.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.Embedded
import androidx.room.Relation
import app.cache.CachedPromoGroup
import app.cache.CachedWapSocialLink

/**
 * promoGroups holds rows whose promo_group_gym_id equals the info's id, and socialLinks holds rows
 * whose own id equals it; either list is empty when nothing matches.
 */
class CachedLocationInfoWithSettings(
    @Embedded val info: CachedWapLocationInfo,
    @Relation(
        parentColumn = "id",
        entityColumn = "promo_group_gym_id"
    )
    val promoGroups: List<CachedPromoGroup>,
    @Relation(
        parentColumn = "id",
        entityColumn = "id"
    )
    val socialLinks: List<CachedWapSocialLink>
) : CacheEntry {

    /**
     * Delegates to the embedded info, so the whole bundle shares the duration of the info row.
     */
    override val duration: Long
        get() = info.duration

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedLocationInfoWithSettings) return false

        if (info != other.info) return false
        // List equality is element by element and depends on order, so the same promo groups
        // loaded in a different order compare unequal.
        if (promoGroups != other.promoGroups) return false
        if (socialLinks != other.socialLinks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = info.hashCode()
        result = 31 * result + promoGroups.hashCode()
        result = 31 * result + socialLinks.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedLocationInfoWithSettings(info=$info, promoGroups=$promoGroups, socialLinks=$socialLinks)"
    }
}
