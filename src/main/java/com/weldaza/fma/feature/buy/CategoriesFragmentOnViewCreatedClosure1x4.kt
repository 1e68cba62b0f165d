/*
 * Shows or hides the toolbar's location selector menu item to match a Boolean value.
 */
package com.weldaza.fma.feature.buy

import com.weldaza.properrideshop.R
import app.binding.CategoryScreenBinding

internal class CategoriesFragmentOnViewCreatedClosure1x4(
    private val binding: CategoryScreenBinding
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // The !! makes a null value throw, so the source must only emit true or false.
        updateLocationSelectorVisibility(value!!)
    }

    private fun updateLocationSelectorVisibility(isLocationSelectorVisible: Boolean) {
        // The toolbar menu must already hold the locationSelector item, or this access throws.
        binding.appToolbar.toolbar.menu.findItem(R.id.locationSelector).isVisible =
            isLocationSelectorVisible
    }
}
