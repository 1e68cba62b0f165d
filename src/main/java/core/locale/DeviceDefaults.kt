package core.locale

import androidx.annotation.RestrictTo
import androidx.core.os.LocaleListCompat

import java.util.Locale

import logging.Logger

/**
 * A wrapper around various system defaults which we rely on.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class DeviceDefaults {

    /**
     * The first locale in the system's preference, or null if there is none
     */
    fun getPrimaryLocale(): Locale? {
        // The adjusted default list puts the current default locale first, so index 0 is the
        // primary locale.
        val locales = LocaleListCompat.getAdjustedDefault()
        return if (locales.isEmpty) null else locales[0]
    }

    /**
     * Create an instance of the Logger
     */
    fun createLogger(enableLogging: Boolean) =
        Logger.create(enableLogging)
}
