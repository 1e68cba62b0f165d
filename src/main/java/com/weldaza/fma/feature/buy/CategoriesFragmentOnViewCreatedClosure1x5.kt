/*
 * Renders the result of loading the categories list. On success it updates the empty state and
 * fills the list; on error it passes the error to the fragment; null or any other result does
 * nothing. The first success has no adapter yet, so the adapter is built only once the view model
 * supplies the autopay label. Later successes reuse the existing adapter.
 */
package com.weldaza.fma.feature.buy

import com.weldaza.fma.core.functional.Result2
import app.binding.CategoryScreenBinding
import app.model2.SettingsEntry

/**
 * Shows the loaded categories, or the error when loading them failed.
 */
internal class CategoriesFragmentOnViewCreatedClosure1x5(
    private val binding: CategoryScreenBinding,
    private val fragment: CategoriesFragment
) : (Result2<List<SettingsEntry>>?) -> Unit {
    override fun invoke(result: Result2<List<SettingsEntry>>?) {
        if (result is Result2.Success) {
            if (binding.categoryList.adapter == null) {
                // The adapter is created once the autopay label is known
                fragment.buyViewModel.getAutopayLabel { label ->
                    fragment.updateEmptyState(result.value.isEmpty())
                    val recyclerView = binding.categoryList
                    val adapter = CategoriesAdapter(label) { categoryItem, autopayLabel ->
                        fragment.launchCategory(categoryItem, autopayLabel)
                    }
                    val value = result.value
                    // Items are set before the adapter is attached, so the list's first layout
                    // already has the data.
                    adapter.setItems(value)
                    recyclerView.setAdapter(adapter)
                }
            } else {
                val value = result.value
                fragment.updateEmptyState(value.isEmpty())
                val recyclerView = binding.categoryList
                val adapter = recyclerView.adapter
                // An adapter of any other type is left untouched, and its items are not replaced.
                if (adapter is CategoriesAdapter) {
                    adapter.setItems(result.value)
                }
            }
        } else if (result is Result2.Error) {
            // Only Error results reach the fragment's error display.
            fragment.showFragmentError(result.error)
        }
    }
}
