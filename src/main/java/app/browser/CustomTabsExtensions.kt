/*
 * Adds a builder extension that colours the Custom Tab toolbar with the theme's brand colour
 * attribute and shows the page title. An object wrapper exposes the same call as a plain function.
 */
package app.browser

import android.content.Context
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.share.resolveColorAttribute
import com.weldaza.properrideshop.R

fun CustomTabsIntent.Builder.applyBrandColorScheme(context: Context): CustomTabsIntent.Builder {
    val colorSchemeParams = CustomTabColorSchemeParams.Builder()
        .setToolbarColor(context.resolveColorAttribute(R.attr.brandColor))
        .build()
    setDefaultColorSchemeParams(colorSchemeParams)
    setShowTitle(true)
    // Returns the same builder, so further builder settings can be chained after this call.
    return this
}

object CustomTabsExtensions {
    fun applyBrandColorScheme(builder: CustomTabsIntent.Builder, context: Context): CustomTabsIntent.Builder =
        builder.applyBrandColorScheme(context)
}
