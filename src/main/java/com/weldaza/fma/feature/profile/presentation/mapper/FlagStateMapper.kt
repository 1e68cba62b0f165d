/*
 * Shows the buy button only when settings exist and enableBuy is true; a null receiver gives
 * false.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.PassesViewConfig
import app.model2.WapLocationSettingsEntity

fun WapLocationSettingsEntity?.toFlagState() = PassesViewConfig(
    showBuyButton = this?.enableBuy ?: false,
)
