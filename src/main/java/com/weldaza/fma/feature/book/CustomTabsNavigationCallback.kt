package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

/**
 * Reloads the class when the custom tab (livestream or Fitmetrix) is hidden.
 */
class CustomTabsNavigationCallback internal constructor(private val fragment: ClassDetailFragment) : CustomTabsCallback() {

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        // Only TAB_HIDDEN triggers the reload; other navigation events just reach the base
        // callback.
        super.onNavigationEvent(navigationEvent, extras)
        if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
            fragment.onCustomTabHidden()
        }
    }
}
