/*
 * Formats a BigDecimal as currency text, using a number format built from the studio locale and
 * region-currency flag in the current location settings.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.Application
import com.weldaza.fma.model.LocationMBOSettings
import com.weldaza.fma.util.CurrencyFormats
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

fun BigDecimal.formatAsCurrency(): String {
    // The settings are read again on each call, so a change of location affects the next value
    // formatted.
    val mboSettings: LocationMBOSettings = Application.instance.credentialsManager.locationSettings
    val formatter = CurrencyFormats.numberFormat(
        mboSettings.studioLocale, mboSettings.useRegionCurrency
    )
    round(MathContext(formatter.maximumFractionDigits, RoundingMode.HALF_UP))
    return formatter.format(this)
}
