package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

/**
 * Reports to the view model when the custom tab is hidden.
 */
class CustomTabsNavigationCallback internal constructor(private val fragment: ClassDetailFragment) : CustomTabsCallback() {

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
        if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
            fragment.viewModelOf().reportNavigation(
                fragment.args.classId,
                fragment.args.classStartDateTime,
                fragment.args.markRegistered)
        }
    }
}
