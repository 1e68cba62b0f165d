/*
 * Shows or hides the toolbar's location selector menu item. A menu without that item is left
 * untouched, because the lookup result is null-checked.
 */
package com.weldaza.fma.feature.video

import binding.VideoCategoriesBinding
import com.weldaza.properrideshop.R

internal class VideoCategoriesFragmentOnViewCreatedClosure1x7(
    private val binding: VideoCategoriesBinding,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        updateLocationItemVisibility(visible)
    }

    fun updateLocationItemVisibility(visible: Boolean) {
        val locationItem = binding.toolbarLayout.toolbar.menu.findItem(R.id.locationSelector)
        locationItem?.isVisible = visible
    }
}
