/*
 * Display settings for the passes list, holding only whether a buy button is shown.
 */
package com.weldaza.fma.feature.profile.presentation

data class PassesViewConfig(
    val showBuyButton: Boolean
)
