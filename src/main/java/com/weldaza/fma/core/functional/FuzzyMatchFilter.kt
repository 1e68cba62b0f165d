/*
 * Scores each searchable item's upper-cased strings against an upper-cased query and keeps only
 * the strong matches. Scores come from the similarity matcher; a substring hit is then boosted.
 * Strong matches at 0.9 or above win outright, and only if none exist do results above the
 * configured threshold pass.
 */
package com.weldaza.fma.core.functional

import similarity.QueryScorer
import similarity.SimilarityMatcher
import java.util.Locale

class FuzzyMatchFilter<T : Any>(
    private val matcher: SimilarityMatcher<Double>,
    private val threshold: Double,
    getOriginalValues: () -> List<AutoCompleteAdapter.SearchItem<T>>,
    onFilterResults: (List<SimilarityFilter.SimilarityResult<T>>) -> Unit
) : SimilarityFilter<T>(getOriginalValues, onFilterResults) {

    override fun filterResults(constraint: CharSequence): List<SimilarityFilter.SimilarityResult<T>> {
        // Both sides are upper-cased with the default locale so matching ignores case.
        val queryUpperCase = constraint.toString().uppercase(Locale.getDefault())
        return originalValues().map {
            SimilarityFilter.SimilarityResult(
                it,
                it.upperCaseMatchingStrings.associateWith { matchingString ->
                    val score = QueryScorer(matcher, queryUpperCase).score(matchingString).let { score ->
                        if (queryUpperCase in matchingString) {
                            // Boost the score for substring matches
                            score + (1 - score * 0.5)
                        } else {
                            score
                        }
                    }
                    score
                })
        }.filterSuspicious()
    }

    private fun List<SimilarityFilter.SimilarityResult<T>>.filterSuspicious(): List<SimilarityFilter.SimilarityResult<T>> {
        // If any result reaches 0.9, weaker ones are dropped even when they pass the threshold.
        val filtered = filter { it.score >= 0.9 }
        if (filtered.isNotEmpty()) return filtered
        return filter { it.score > threshold }
    }
}
