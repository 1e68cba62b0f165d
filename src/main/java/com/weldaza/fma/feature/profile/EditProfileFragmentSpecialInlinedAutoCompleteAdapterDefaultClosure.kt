/*
 * When invoked, builds an AutoCompleteAdapter over CountryEntity items, using the captured layout
 * and text view resources, similarity matcher, threshold and auto-fix callback.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.mapper.toAutoCompleteItems
import app.model2.CountryEntity
import similarity.SimilarityMatcher

class EditProfileFragmentSpecialInlinedAutoCompleteAdapterDefaultClosure(
    private val fragment: Fragment,
    private val resource: Int,
    private val textViewResourceId: Int,
    private val items: List<CountryEntity>,
    private val filterSimilarityMatcher: SimilarityMatcher<Double>,
    private val filterSimilarityThreshold: Double,
    private val afterValidationAutoFix: (CountryEntity?) -> Unit,
) : () -> AutoCompleteAdapter<CountryEntity> {

    override fun invoke(): AutoCompleteAdapter<CountryEntity> {
        // The fragment's layoutInflater is read only when invoke runs. Each call maps items
        // through toAutoCompleteItems into a new mutable list, so every adapter gets its own list
        // and edits to it leave the captured list unchanged.
        return AutoCompleteAdapter(
            layoutInflater = fragment.layoutInflater,
            resource = resource,
            textViewResourceId = textViewResourceId,
            items = items.toAutoCompleteItems().toMutableList(),
            filterSimilarityMatcher = filterSimilarityMatcher,
            filterSimilarityThreshold = filterSimilarityThreshold,
            afterValidationAutoFix = afterValidationAutoFix
        )
    }
}
