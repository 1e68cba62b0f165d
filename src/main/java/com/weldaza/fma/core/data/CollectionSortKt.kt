/*
 * Sorts by the comparator when present; null keeps iteration order.
 */
package com.weldaza.fma.core.data

fun <T> Iterable<T>.sortedList(comparator: Comparator<in T>?): List<T> =
    if (comparator != null) sortedWith(comparator) else toList()
