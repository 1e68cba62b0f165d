/*
 * Turns (column, ascending) pairs into SQL ordering text: toSqlItem renders one pair, toSql adds
 * the ORDER BY prefix, and toSqlString omits it.
 */
package com.weldaza.fma.core.data.cache

/**
 * An empty iterable yields an empty string, so callers can splice the result in unconditionally.
 */
fun Iterable<Pair<String, Boolean>>.toSql(): String {
    return if (iterator().hasNext()) {
        "ORDER BY " + this.joinToString(", ") { it.toSqlItem() }
    } else {
        ""
    }
}

fun Pair<String, Boolean>.toSqlItem(): String {
    return "$first ${if (second) "ASC" else "DESC"}"
}

fun Iterable<Pair<String, Boolean>>.toSqlString(): String {
    return if (iterator().hasNext()) {
        this.joinToString(", ") { it.toSqlItem() }
    } else {
        ""
    }
}
