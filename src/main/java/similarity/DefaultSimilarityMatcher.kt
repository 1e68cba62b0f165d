/*
 * Computes Jaro-Winkler similarity in three passes: it pairs equal characters within a window,
 * counts order mismatches among the pairs, then raises the Jaro score for a shared prefix of up to
 * four characters.
 */
package similarity

import kotlin.math.max

/**
 * Jaro-Winkler similarity between 0.0 (nothing in common) and 1.0 (equal strings).
 */
class DefaultSimilarityMatcher : SimilarityMatcher<Double> {

    override fun similarity(first: String, second: String): Double {
        if (first == second) return 1.0
        if (first.isEmpty() || second.isEmpty()) return 0.0

        // This is the window half-width. For lengths 5 and 8 it is 8/2-1 = 3. When the longer
        // string has 2 or 3 characters it is 0, so only same-position characters can pair.
        val matchDistance = max(first.length, second.length) / 2 - 1
        val firstMatches = BooleanArray(first.length)
        val secondMatches = BooleanArray(second.length)
        var matches = 0
        for (i in first.indices) {
            val start = max(0, i - matchDistance)
            val end = minOf(i + matchDistance + 1, second.length)
            for (j in start until end) {
                // Each character of second pairs at most once, and the first free equal character
                // in the window wins.
                if (secondMatches[j] || first[i] != second[j]) continue
                firstMatches[i] = true
                secondMatches[j] = true
                matches++
                break
            }
        }
        if (matches == 0) return 0.0

        var transpositions = 0
        var k = 0
        for (i in first.indices) {
            if (!firstMatches[i]) continue
            while (!secondMatches[k]) k++
            if (first[i] != second[k]) transpositions++
            k++
        }
        val m = matches.toDouble()
        val jaro = (m / first.length + m / second.length + (m - transpositions / 2.0) / m) / 3.0

        var prefix = 0
        while (prefix < minOf(4, first.length, second.length) && first[prefix] == second[prefix]) prefix++
        return jaro + prefix * PREFIX_SCALE * (1.0 - jaro)
    }

    private companion object {
        const val PREFIX_SCALE = 0.1
    }
}
