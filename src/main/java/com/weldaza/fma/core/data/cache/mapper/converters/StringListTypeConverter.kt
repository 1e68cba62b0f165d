/*
 * Room converters that turn a string list into text like ["a","b"] and parse such text back into
 * string or integer lists.
 */
package com.weldaza.fma.core.data.cache.mapper.converters

import androidx.room.TypeConverter

class StringListTypeConverter {
    @TypeConverter
    fun fromStringList(value: List<String>) : String {
        return value.joinToString(",", "[", "]") { "\"$it\"" }
    }

    @TypeConverter
    fun toIntegerList(value: String): List<Int> {
        // Brackets are stripped, then the text is split on commas and blank pieces dropped, so
        // "[]" gives an empty list and "[\"1\",\"2\"]" gives [1, 2]; a non-numeric item throws
        // NumberFormatException.
        val unwrapped = value.removeSurrounding("[", "]")
        return unwrapped.split(",")
            .filter { it.isNotBlank() }
            .map { item -> item.removeSurrounding("\"").toInt() }
    }

    @TypeConverter
    fun toStringList(value: String): List<String> {
        val unwrapped = value.removeSurrounding("[", "]")
        if (unwrapped.isEmpty()) return emptyList()
        return unwrapped.removeSurrounding("\"").split("\",\"")
    }
}
