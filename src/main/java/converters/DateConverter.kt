/*
 * Room converters storing a Date as its epoch milliseconds and back again; null stays null both
 * ways.
 */
package converters

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromDate(value: Date?): Long? = value?.time

    @TypeConverter
    fun toDate(value: Long?): Date? = value?.let { Date(it) }
}
