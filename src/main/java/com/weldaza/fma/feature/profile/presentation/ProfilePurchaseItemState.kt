/*
 * Holds the display strings of one purchase row: name, date and price.
 */
package com.weldaza.fma.feature.profile.presentation

data class ProfilePurchaseItemState(
    val name: String,
    val date: String,
    val price: String,
)
