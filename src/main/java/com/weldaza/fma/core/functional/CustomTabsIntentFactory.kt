/*
 * Builds CustomTabsIntent objects styled from a themed context, with optional caller tweaks on
 * top.
 */
package com.weldaza.fma.core.functional

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabsIntent
import browser.branded
import com.weldaza.properrideshop.R

class CustomTabsIntentFactory(
    appContext: Context,
    @StyleRes themeResId: Int = R.style.FitnessBmaTheme
) {

    /**
     * The theme wrapper lets the branding step resolve styled attributes, defaulting to the app
     * theme.
     */
    private val context = ContextThemeWrapper(appContext, themeResId)

    operator fun invoke(builder: CustomTabsIntent.Builder.() -> Unit = {}): CustomTabsIntent {
        return CustomTabsIntent.Builder()
            .branded(context)
            .apply(builder)
            .build()
    }
}
