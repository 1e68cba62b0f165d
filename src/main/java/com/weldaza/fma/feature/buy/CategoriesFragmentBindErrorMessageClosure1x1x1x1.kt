package com.weldaza.fma.feature.buy

/**
 * Loads the categories again after an error.
 */
internal class CategoriesFragmentBindErrorMessageClosure1x1x1x1(private val fragment: CategoriesFragment) : () -> Unit {
    override fun invoke() {
        fragment.buyViewModel.fetchCategories(true)
    }
}
