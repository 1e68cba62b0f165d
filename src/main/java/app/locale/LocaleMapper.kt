/*
 * Maps locale codes to Locale objects, falling back to the system or JVM default when no code is
 * given.
 */
package app.locale

import android.content.res.Resources
import android.os.Build
import java.util.Locale

fun Locale?.orDefault(): Locale {
    return this ?: Locale.getDefault()
}

/**
 * A null or empty code uses the system's first locale, and each listed code gets its region. Any
 * other string becomes the language alone, so "fr" gives French.
 */
fun String?.toLocale(): Locale {
    return when {
        this.isNullOrEmpty() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }
        }

        this == "de_CH" -> Locale("de", "CH")
        this == "fr_CA" -> Locale.CANADA_FRENCH
        this == "pt_BR" -> Locale("pt", "BR")
        this == "sl_SI" -> Locale("sl", "SI")
        this == "zh_CN" -> Locale.SIMPLIFIED_CHINESE
        this == "zh_TW" -> Locale.TRADITIONAL_CHINESE

        else -> Locale(this)
    }
}
