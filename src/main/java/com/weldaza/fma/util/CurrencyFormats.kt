package com.weldaza.fma.util

import com.weldaza.fma.model.LocationMBOSettings
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormats {

    /**
     * Currency format of the studio: its locale ("en-US") decides the symbol and separators. When the studio
     * does not use its region's currency ([useRegionCurrency] is 0), the number keeps the studio format but the
     * device locale's currency is shown.
     */
    @JvmStatic
    fun numberFormat(studioLocale: String?, useRegionCurrency: Int?): NumberFormat {
        val locale = LocationMBOSettings.getLocale(studioLocale) ?: Locale.getDefault()
        val format = NumberFormat.getCurrencyInstance(locale)
        if (useRegionCurrency == 0) {
            runCatching { Currency.getInstance(Locale.getDefault()) }.getOrNull()?.let { format.currency = it }
        }
        return format
    }

    @JvmStatic
    fun getFormatter(studioLocale: String?, useRegionCurrency: Int?): NumberFormat =
        numberFormat(studioLocale, useRegionCurrency)
}
