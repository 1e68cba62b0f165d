/*
 * Context helpers for theme lookups, drawable tinting and language setup. Font and color values
 * come from resolving a theme attribute into a TypedValue; resolveFontFamily uses the private
 * resolveFontResource to get a font resource id, then loads that font. applyLanguageContext reads
 * the saved language from the default shared preferences, makes it the default locale and returns
 * a new context configured with it.
 */
package app.share

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.preference.PreferenceManager
import com.weldaza.properrideshop.R
import logging.Logger
import java.util.Locale
import app.locale.toLocale

/**
 * Resolves the default font family for this context's theme.
 *
 * @return the typeface
 */
fun Context.resolveFontFamily(): Typeface? {
    // Any failure while looking up or loading the font becomes a null result.
    return try {
        ResourcesCompat.getFont(this, resolveFontResource(android.R.attr.fontFamily))
    } catch (ignored: Exception) {
        null
    }
}

fun Context.tintDrawable(@ColorInt tintColor: Int, @DrawableRes drawableId: Int): Drawable? {
    // Returns null when the drawable can't be loaded; the tint is applied only when it loads.
    return AppCompatResources.getDrawable(this, drawableId)?.also {
        DrawableCompat.setTint(it, tintColor)
    }
}

@FontRes
private fun Context.resolveFontResource(fontAttribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(fontAttribute, typedValue, true)
    // Stays 0 when the attribute does not resolve.
    return typedValue.resourceId
}

fun Context.applyLanguageContext(): Context {
    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
    // An absent preference falls back to an empty string.
    val preferredLang = sharedPrefs.getString(
        getString(R.string.preference_key_language),
        ""
    )
    Logger.d("Language selected: %s", preferredLang)

    val locale = preferredLang.toLocale()
    // This also changes the default locale for the whole process.
    Locale.setDefault(locale)

    val config = Configuration()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.setLocales(
            LocaleList(
                locale
            )
        )
    } else {
        config.locale = locale
    }

    // The receiver is left unchanged, so callers must use the returned context.
    return createConfigurationContext(config)
}

@ColorInt
fun Context.resolveColorAttribute(@AttrRes colorAttr: Int): Int {
    val typedVal = TypedValue()
    this.theme.resolveAttribute(colorAttr, typedVal, true)
    return typedVal.data
}
