/*
 * Ignores the typed text and always returns every original item with zero scores, so the
 * suggestion list never narrows.
 */
package com.weldaza.fma.core.functional

class UnfilteredSimilarityFilter<T : Any>(
    getOriginalValues: () -> List<AutoCompleteAdapter.SearchItem<T>>,
    onFilterResults: (List<SimilarityFilter.SimilarityResult<T>>) -> Unit
) : SimilarityFilter<T>(getOriginalValues, onFilterResults) {

    override fun filterResults(constraint: CharSequence): List<SimilarityResult<T>> {
        return buildInitialResults()
    }
}
