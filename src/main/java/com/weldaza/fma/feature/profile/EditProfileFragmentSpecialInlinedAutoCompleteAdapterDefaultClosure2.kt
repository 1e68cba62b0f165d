/*
 * When invoked, builds an AutoCompleteAdapter over provinces, imported here as ProvinceEntity,
 * using the captured resources, similarity matcher, threshold and auto-fix callback.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.mapper.toAutoCompleteOptions
import app.model2.Province2 as ProvinceEntity
import similarity.SimilarityMatcher

class EditProfileFragmentSpecialInlinedAutoCompleteAdapterDefaultClosure2(
    private val fragment: Fragment,
    private val resource: Int,
    private val textViewResourceId: Int,
    private val items: List<ProvinceEntity>,
    private val filterSimilarityMatcher: SimilarityMatcher<Double>,
    private val filterSimilarityThreshold: Double,
    private val afterValidationAutoFix: (ProvinceEntity?) -> Unit,
) : () -> AutoCompleteAdapter<ProvinceEntity> {

    override fun invoke(): AutoCompleteAdapter<ProvinceEntity> {
        // Unlike the country builder, items are mapped with toAutoCompleteOptions. The result is
        // copied into a new mutable list on each call, and the inflater is taken from the fragment
        // at that moment.
        return AutoCompleteAdapter(
            layoutInflater = fragment.layoutInflater,
            resource = resource,
            textViewResourceId = textViewResourceId,
            items = items.toAutoCompleteOptions().toMutableList(),
            filterSimilarityMatcher = filterSimilarityMatcher,
            filterSimilarityThreshold = filterSimilarityThreshold,
            afterValidationAutoFix = afterValidationAutoFix,
        )
    }
}
