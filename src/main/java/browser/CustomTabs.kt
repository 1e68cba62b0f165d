/*
 * Extension that sets up a Custom Tabs intent builder with the theme's toolbar colour and the page
 * title shown.
 */
package browser

import android.content.Context
import android.util.TypedValue
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/** Colours the custom tab's toolbar with the app's primary colour. */
fun CustomTabsIntent.Builder.branded(context: Context): CustomTabsIntent.Builder {
    val typedValue = TypedValue()
    // The resolve flag follows attribute references to the final colour; if the theme has no
    // colorPrimary, the tab keeps its default colours.
    if (context.theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)) {
        setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(typedValue.data)
                .build()
        )
    }
    // The title is shown whether or not a colour was found.
    return setShowTitle(true)
}
