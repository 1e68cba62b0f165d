/*
 * Room row caching a client's card and billing details for one site.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key is client_id plus site_id, so a client keeps at most one card row per site. Every detail
 * column accepts null, so a row can hold only part of the card data.
 */
@Entity(tableName = "client_credit_card", primaryKeys = ["client_id", "site_id"])
data class CachedClientCreditCard(
    @ColumnInfo(name = "site_id") val siteId: String,
    @ColumnInfo(name = "client_id") val clientId: String,
    @ColumnInfo(name = "card_type") val cardType: String?,
    @ColumnInfo(name = "last_four") val lastFour: String?,
    @ColumnInfo(name = "card_holder") val cardHolder: String?,
    @ColumnInfo(name = "exp_month") val expMonth: String?,
    @ColumnInfo(name = "exp_year") val expYear: String?,
    @ColumnInfo(name = "billing_address") val address: String?,
    @ColumnInfo(name = "billing_city") val city: String?,
    @ColumnInfo(name = "billing_state") val state: String?,
    @ColumnInfo(name = "billing_postal_code") val postalCode: String?,
) : CachedEntity() {
    companion object
}
