package similarity

/**
 * Scores a candidate against a query: the best similarity of the query to the whole candidate
 * or to any of its words.
 */
class QueryScorer(
    private val matcher: SimilarityMatcher<Double>,
    private val query: String,
) {
    fun score(candidate: String): Double {
        val words = candidate.split(' ', '-', ',').filter { it.isNotBlank() }
        return (words + candidate).maxOf { matcher.similarity(query, it) }
    }
}
