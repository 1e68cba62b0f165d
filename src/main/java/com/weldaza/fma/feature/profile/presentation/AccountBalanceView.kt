/*
 * Display data pairing a location name with its balance text and color.
 */
package com.weldaza.fma.feature.profile.presentation

import androidx.annotation.ColorInt

data class AccountBalanceView(
    val locationName: String,
    val balance: String,
    @param:ColorInt val balanceColor: Int,
)
