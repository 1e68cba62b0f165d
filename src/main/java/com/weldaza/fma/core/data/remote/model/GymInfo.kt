/*
 * Holds a gym payload read by Gson: contacts, settings, promo groups and a live-edit block that is
 * parsed through its own adapter. Getters derive a single contact, the unwrapped promo groups and
 * integer site and location ids from these fields.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.core.data.remote.model.gsonadapter.GymLiveEditAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GymInfo(
    @SerializedName("contacts")
    val contacts: Contacts?,

    @SerializedName("settings")
    val settings: GymSettings?,

    @SerializedName("live_edit")
    @JsonAdapter((GymLiveEditAdapter::class))
    val liveEdit: GymLiveEdit?,

    @SerializedName("promos_groups")
    val promoGroups: List<PromoGroup>?
) : Serializable {
    val contact: Contact?
        get() = contacts?.contact
    /**
     * A new list is mapped on every read, and the result is null when promos_groups is absent.
     */
    val promosGroups: List<PromosGroup>?
        get() = promoGroups?.map { it.promoGroup }

    val siteId: Int
        get() {
            return try {
                // A missing contact or id gives 0, as does an id that toInt cannot parse.
                contact?.siteId?.toInt() ?: 0
            } catch (e: NumberFormatException) {
                0
            }
        }

    val siteLocationId: Int
        get() {
            return try {
                contact?.locationId?.toInt() ?: 0
            } catch (e: NumberFormatException) {
                0
            }
        }
}
