/*
 * Sets the toolbar title from an optional string.
 */
package com.weldaza.fma.feature.buy

import com.weldaza.properrideshop.R
import app.binding.CategoryScreenBinding

internal class CategoriesFragmentOnViewCreatedClosure1x6(
    private val binding: CategoryScreenBinding, private val fragment: CategoriesFragment
) : (String?) -> Unit {
    override fun invoke(title: String?) {
        val toolbar = binding.appToolbar.toolbar
        // A title "X" yields buy_for_user formatted with "X". A null title falls back to the plain
        // navigation_tab_buy text.
        val function = title?.let { fragment.getString(R.string.buy_for_user, it) }
            ?: fragment.getString(R.string.navigation_tab_buy)
        toolbar.title = function
    }
}
