/*
 * Mirrors a nullable Boolean onto the swipe-to-refresh spinner.
 */
package com.weldaza.fma.feature.buy

import app.binding.CategoryScreenBinding

internal class CategoriesFragmentOnViewCreatedClosure1x3(
    private val binding: CategoryScreenBinding
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // Null counts as false, so no value stops the spinner.
        binding.swipeContainer.isRefreshing = value == true
    }
}
