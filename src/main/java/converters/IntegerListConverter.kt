/*
 * Room converters storing an int list as text like "[1,2,3]". Reading trims each entry and drops
 * any that is not an integer, so "[]" reads back as an empty list.
 */
package converters

import androidx.room.TypeConverter

class IntegerListConverter {
    @TypeConverter
    fun fromIntegerList(value: List<Int>?): String? = value?.joinToString(",", "[", "]")

    @TypeConverter
    fun toIntegerList(value: String?): List<Int>? = value?.removeSurrounding("[", "]")
        ?.split(",")
        ?.mapNotNull { it.trim().toIntOrNull() }
}
