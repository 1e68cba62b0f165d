/*
 * Serves as the base for Android autocomplete filters that score each search item's matching
 * strings against the typed text. performFiltering uses the subclass's filterResults for real text
 * and an all-zero baseline for null or blank text. publishResults hands the resulting list to
 * onFilterResults.
 */
package com.weldaza.fma.core.functional

import android.widget.Filter

abstract class SimilarityFilter<T : Any>(
    protected val originalValues: () -> List<AutoCompleteAdapter.SearchItem<T>>,
    private val onFilterResults: (List<SimilarityResult<T>>) -> Unit
) : Filter() {

    // filterResults is where the string comparison algorithm should be run
    abstract fun filterResults(constraint: CharSequence): List<SimilarityResult<T>>

    /**
     * Gives every matching string a score of 0.0, so each result's overall score is also 0.0.
     */
    protected fun buildInitialResults(): List<SimilarityResult<T>> =
        originalValues().map { searchItem ->
            SimilarityResult(
                searchItem,
                searchItem.matchingStrings.associateWith { 0.0 }
            )
        }

    /**
     * Calls performFiltering directly on the calling thread rather than through filter(), and
     * returns null when there are no items.
     */
    fun bestMatch(constraint: CharSequence): SimilarityResult<T>? =
        performFiltering(constraint).values.let { it as List<SimilarityResult<T>> }
            .maxByOrNull { it.score }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val foundMatches = if (constraint.isNullOrBlank()) {
            buildInitialResults()
        } else {
            filterResults(constraint)
        }

        return FilterResults().apply {
            count = foundMatches.count()
            values = foundMatches
        }

    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        val similarityResults = results.values as List<SimilarityResult<T>>
        onFilterResults(similarityResults)
    }

    /**
     * By default, score is the highest per-string score, so {a=0.2, b=0.7} gives 0.7, and an item
     * with no strings gives 0.0.
     */
    data class SimilarityResult<T : Any>(
        val item: AutoCompleteAdapter.SearchItem<T>,
        val matchScores: Map<String, Double>,
        val score: Double = matchScores.values.maxOrNull() ?: 0.0
    )
}
