/*
 * Stores ZonedDateTime for Room as ISO zoned text, which has an offset plus a bracketed zone id
 * when the zone is not just an offset. Null or unparseable text reads back as null.
 */
package converters

import androidx.room.TypeConverter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class DateTimeConverter {
    @TypeConverter
    fun fromZonedDateTime(value: ZonedDateTime?): String? = value?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)

    @TypeConverter
    fun toZonedDateTime(value: String?): ZonedDateTime? = value?.let {
        try {
            ZonedDateTime.parse(it, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        } catch (e: DateTimeParseException) {
            null
        }
    }
}
