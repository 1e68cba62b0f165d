package similarity

/** Scores how similar two strings are; higher is more similar. */
fun interface SimilarityMatcher<T : Comparable<T>> {
    fun similarity(first: String, second: String): T
}
