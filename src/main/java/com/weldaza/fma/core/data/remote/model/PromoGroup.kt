/*
 * Gson models for promos: a group wrapped under promos_group with its id, name, description and
 * sort order, and a response listing Promo items under promos.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoGroup(
    @SerializedName("promos_group")
    val promoGroup: PromosGroup
) : Serializable

data class PromosGroup(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("sort_order")
    val sortOrder: Int?
) : Serializable

data class PromoResponse(
    @SerializedName("promos")
    val promos: List<com.weldaza.fma.model.Promo>?
)
