/*
 * Custom Tabs callback that tells the edit-profile view model when the opened tab is hidden; every
 * other navigation event reaches only the base callback.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

class TabNavigationCallback(private val fragment: EditProfileFragment) : CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
        if (navigationEvent == TAB_HIDDEN) {
            fragment.viewModel.onTabHidden()
        }
    }
}
