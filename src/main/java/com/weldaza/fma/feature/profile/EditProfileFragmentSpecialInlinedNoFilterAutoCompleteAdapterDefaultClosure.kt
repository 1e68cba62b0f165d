/*
 * When invoked, builds an AutoCompleteAdapter over GenderOptionEntity items from the captured
 * resources and list.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.mapper.toAutoCompleteItems
import app.model2.GenderOptionEntity

class EditProfileFragmentSpecialInlinedNoFilterAutoCompleteAdapterDefaultClosure(
    private val fragment: Fragment,
    private val resource: Int,
    private val textViewResourceId: Int,
    private val items: List<GenderOptionEntity>,
) : () -> AutoCompleteAdapter<GenderOptionEntity> {

    override fun invoke(): AutoCompleteAdapter<GenderOptionEntity> {
        // Filtering is turned off by passing no matcher and a zero threshold. No auto-fix callback
        // is given, so the adapter's default for it applies, and each call copies the mapped items
        // into a new list.
        return AutoCompleteAdapter(
            layoutInflater = fragment.layoutInflater,
            resource = resource,
            textViewResourceId = textViewResourceId,
            items = items.toAutoCompleteItems().toMutableList(),
            filterSimilarityMatcher = null,
            filterSimilarityThreshold = 0.0,
        )
    }
}
