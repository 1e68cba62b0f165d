package comparison

object ComparatorUtils {
    /** Compares two values of the same comparable type; a missing value sorts first. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun compare(first: Comparable<*>?, second: Comparable<*>?): Int = when {
        first === second -> 0
        first == null -> -1
        second == null -> 1
        else -> (first as Comparable<Any>).compareTo(second)
    }

    @JvmStatic
    fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int = when {
        first === second -> 0
        first == null -> -1
        second == null -> 1
        else -> first.compareTo(second)
    }
}
